/*
 * This stub is a concrete FrameLayout that decodes preview frames with zxing itself. In BGAQRCode,
 * by contrast, QRCodeView is an abstract RelativeLayout, and subclasses such as ZXingView and
 * ZBarView do the decoding.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * Stand-in for BGAQRCode's scanner view (cn.bingoogolapple.qrcode.core.QRCodeView, not served on
 * Maven Central): previews the back camera and, while spotting, decodes preview frames with zxing
 * core until a QR code is read; the scan box is drawn as a centred square. Also the camera part
 * of the lib_zxing CaptureFragment stand-in.
 */
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView surface;
    private final Paint boxPaint = new Paint();
    private Delegate delegate;
    private Camera camera;
    private boolean surfaceReady, spotting, showRect;
    private HandlerThread decodeThread;
    private Handler decoder;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(this);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera; a failure goes to the delegate. */
    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new IOException("no camera");
            if (surfaceReady) startPreview();
        } catch (IOException | RuntimeException e) {
            stopCamera();
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void startSpotAndShowRect() {
        showRect = true;
        invalidate();
        if (spotting) return;
        spotting = true;
        decodeThread = new HandlerThread("qrcode-decode");
        decodeThread.start();
        decoder = new Handler(decodeThread.getLooper());
        requestFrame();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        showRect = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void stopSpot() {
        spotting = false;
        if (camera != null) camera.setOneShotPreviewCallback(null);
        if (decodeThread != null) decodeThread.quit();
        decodeThread = null;
        decoder = null;
    }

    private void startPreview() throws IOException {
        camera.setPreviewDisplay(surface.getHolder());
        camera.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (spotting && camera != null && surfaceReady) camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Handler d = decoder;
        if (data == null || cam == null || d == null) return;
        final Camera.Size size = cam.getParameters().getPreviewSize();
        d.post(new Runnable() {
            @Override
            public void run() {
                final String text = QRCodeDecoder.decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!spotting) return;
                        if (text == null) {
                            requestFrame();
                        } else {
                            stopSpot();
                            if (delegate != null) delegate.onScanQRCodeSuccess(text);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showRect) return;
        // Here the scan box is only a white outline, centred, with a side of 60 percent of the
        // shorter side. BGAQRCode's scan box view also draws a shaded mask, corner marks and a
        // moving scan line, all set by its attributes.
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, boxPaint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera == null) return;
        try {
            startPreview();
        } catch (IOException | RuntimeException e) {
            stopCamera();
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) camera.stopPreview();
    }
}
