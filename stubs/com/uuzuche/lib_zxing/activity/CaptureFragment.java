package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing, not served on Maven Central):
 * the app's camera layout over a camera preview that decodes QR codes with zxing core (the
 * QRCodeView stand-in). A camera that cannot be opened is reported as a failed scan.
 */
public class CaptureFragment extends Fragment implements QRCodeView.Delegate {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private QRCodeView scanner;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        scanner = new QRCodeView(inflater.getContext());
        scanner.setDelegate(this);
        frame.addView(scanner);
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        // With no layout id in the arguments only the bare preview shows, while lib_zxing falls
        // back to its own default capture layout.
        if (layoutId != 0) frame.addView(inflater.inflate(layoutId, frame, false));
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanner.startCamera();
        scanner.startSpotAndShowRect();
    }

    @Override
    public void onPause() {
        scanner.stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        scanner.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The bitmap handed on is always null here, unlike lib_zxing, which passes the frame the
        // code was decoded from.
        if (analyzeCallback != null) analyzeCallback.onAnalyzeSuccess(null, result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        if (analyzeCallback != null) analyzeCallback.onAnalyzeFailed();
    }
}
