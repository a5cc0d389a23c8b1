package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * Stand-in for lib_zxing's CodeUtils (com.uuzuche.lib_zxing, not served on Maven Central): QR
 * decoding handed on to zxing core (through the QRCodeDecoder stand-in), and the capture
 * fragment's arguments.
 */
public class CodeUtils {

    static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** Gives the capture fragment the app's own camera layout. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) return;
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Decodes the QR code in the picture file at {@code path}. */
    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        Bitmap bitmap = null;
        try (InputStream in = new FileInputStream(path)) {
            // The picture is decoded at its full size, while lib_zxing first scales it down by a
            // sample size before reading the code.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // no picture: reported as a failed scan
        }
        analyzeBitmap(bitmap, analyzeCallback);
    }

    /** Decodes the QR code in {@code bitmap}. */
    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback analyzeCallback) {
        String text = QRCodeDecoder.syncDecodeQRCode(bitmap);
        if (analyzeCallback == null) return;
        if (text != null) analyzeCallback.onAnalyzeSuccess(bitmap, text);
        else analyzeCallback.onAnalyzeFailed();
    }
}
