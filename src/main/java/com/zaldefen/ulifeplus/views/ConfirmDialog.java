/*
 * A dialog in the Dialog_FS style that neither the back key nor an outside touch can dismiss. It
 * puts the device id into a video-failure message, and subclasses supply onConfirm.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

/**
 * Tells that a device could not open its video and offers one confirm button; the caller says
 * in onConfirm what confirming does.
 */
public abstract class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String deviceId) {
        super(context, R.style.Dialog_FS);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.views_confirm_dialog);
        ((TextView) findViewById(R.id.tv_confirm_dialog_message))
                .setText(context.getString(R.string.confirm_dialog_video_failed, deviceId));
        findViewById(R.id.btn_confirm_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss the dialog, so onConfirm must call dismiss if the
                // dialog should close.
                onConfirm();
            }
        });
    }

    public abstract void onConfirm();
}
