// Stand-in for the betterbarcodes camera permission request (the library is not served): asks the
// fragment for the CAMERA permission and, once granted, lets the camera view go on.
package com.github.wrdlbrnft.betterbarcodes.views.camera;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

public class CameraPermissionRequest {

    static final int REQUEST_CODE = 0x3a11;

    private final CameraView cameraView;

    CameraPermissionRequest(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void askPermission(Fragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.CAMERA.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                cameraView.onPermissionGranted();
                return;
            }
        }
    }
}
