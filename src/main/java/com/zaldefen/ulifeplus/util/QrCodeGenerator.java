/*
 * generate hands this object to the shared cached thread pool. run then renders the text with
 * QRCodeWriter into a black-and-white bitmap and posts the outcome through a Handler on the main
 * looper. The callback therefore always runs on the main thread, once per generate, and gets null
 * and false when encoding failed. encode can also be called directly, and then runs on the
 * caller's thread.
 */
package com.zaldefen.ulifeplus.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaldefen.ulifeplus.manager.ThreadPools;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code of a text off the main thread and hands the picture back on the main thread.
 */
public class QrCodeGenerator implements Runnable {

    public interface QrCodeCallback {
        void onQrCodeGenerated(Bitmap bitmap, boolean success);
    }

    private final String text;
    private final int width;
    private final int height;
    private final QrCodeCallback callback;

    public QrCodeGenerator(String text, int width, int height, QrCodeCallback callback) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public void generate() {
        ThreadPools.getCachedPool().execute(this);
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = encode(text, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        final Bitmap result = bitmap;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no callback, the result is simply dropped.
                if (callback != null)
                    callback.onQrCodeGenerated(result, result != null);
            }
        });
    }

    public static Bitmap encode(String text, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin is the quiet zone in modules around the code; 1 in place of zxing's default
        // of 4 leaves a thin white border.
        hints.put(EncodeHintType.MARGIN, 1);
        // The writer scales the code to the requested size, so the matrix is width by height.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        // One int per pixel in row order: 300x300 takes 90,000 entries, and pixel (x, y) sits at
        // y*width+x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
