package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

/**
 * A dialog with a progress bar, its percentage and a cancel button. It closes only through the
 * cancel button's listener or dismiss().
 */
public class ProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView percentView;
    private final View cancelButton;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.views_progress_dialog);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_dialog);
        percentView = (TextView) findViewById(R.id.tv_progress_dialog_percent);
        cancelButton = findViewById(R.id.btn_progress_dialog_cancel);
        setProgress(0, 100);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /** Shows progress out of max; the value is clamped to 0..max. */
    public void setProgress(int progress, int max) {
        progressBar.setMax(max);
        progressBar.setProgress(Math.max(0, Math.min(max, progress)));
        percentView.setText(progressBar.getProgress() * 100 / Math.max(1, max) + "%");
    }

    public int getProgress() {
        return progressBar.getProgress();
    }
}
