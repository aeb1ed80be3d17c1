// Stand-in for the betterbarcodes reader view (the library is not served): decodes the QR code in
// each camera frame with ZXing and hands the text to its callback; showSuccess/showNotRelevant
// mark the result on the view.
package com.github.wrdlbrnft.betterbarcodes.views.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.wrdlbrnft.betterbarcodes.views.camera.CameraView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class BarcodeReaderView extends CameraView {

    public interface Callback {
        void onBarcodeRead(String text);
    }

    public static final int STATE_SCANNING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_NOT_RELEVANT = 2;

    private Callback callback;
    private int state = STATE_SCANNING;

    public BarcodeReaderView(Context context) {
        super(context);
    }

    public BarcodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showSuccess() {
        state = STATE_SUCCESS;
    }

    public void showNotRelevant() {
        state = STATE_NOT_RELEVANT;
    }

    public int getState() {
        return state;
    }

    @Override
    public void resume() {
        state = STATE_SCANNING;
        super.resume();
    }

    @Override
    protected void handleFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return;
        }
        if (callback != null) {
            callback.onBarcodeRead(text);
        }
    }
}
