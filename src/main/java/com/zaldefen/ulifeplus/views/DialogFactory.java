package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zaldefen.ulifeplus.R;

/**
 * Builds the app's full-screen-styled dialogs around a content view. They close only through
 * their own buttons.
 */
public class DialogFactory {

    public static Dialog create(Context context, View contentView) {
        Dialog dialog = new Dialog(context, R.style.Dialog_FS);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        return dialog;
    }
}
