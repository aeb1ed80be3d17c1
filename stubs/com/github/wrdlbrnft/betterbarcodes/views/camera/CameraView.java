// Stand-in for the betterbarcodes camera view (the library is not served; there is no camera on
// the JVM): a plain frame that asks for the CAMERA permission when resumed without it, and takes
// its preview frames from outside through onPreviewFrame.
package com.github.wrdlbrnft.betterbarcodes.views.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class CameraView extends FrameLayout {

    public interface CameraPermissionListener {
        void onPermissionRequired(CameraPermissionRequest request);
    }

    private CameraPermissionListener permissionListener;
    private boolean running;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraPermissionHandler(CameraPermissionListener listener) {
        this.permissionListener = listener;
    }

    public void resume() {
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            running = true;
        } else if (permissionListener != null) {
            permissionListener.onPermissionRequired(new CameraPermissionRequest(this));
        }
    }

    public void pause() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    void onPermissionGranted() {
        running = true;
    }

    /** A preview frame from the camera; frames are dropped while the camera is paused. */
    public void onPreviewFrame(Bitmap frame) {
        if (running) {
            handleFrame(frame);
        }
    }

    protected abstract void handleFrame(Bitmap frame);
}
