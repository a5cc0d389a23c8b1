/*
 * Shows a full-screen loading dialog with a text label and keeps at most one at a time in a static
 * field. Each show method first dismisses the previous dialog, and dismissLoadingDialog cancels
 * and clears it.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

/**
 * Loading对话框
 */
public class LoadingDialogs {
    /**
     * Holds the single current dialog, which keeps its Activity referenced until dismissed.
     */
    private static Dialog loadingDialog = null;

    /**
     * 显示Loading对话框
     */
    public static Dialog showLoadingDialog(Activity activity) {
        // Any earlier dialog is cancelled first, so two show calls never stack dialogs.
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }

        // 获得布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        // 提示文本
        TextView tvLoadingDialogText = ((TextView) view.findViewById(R.id.id_tv_loading_dialog_text));
        tvLoadingDialogText.setText("加载中...");

        // 对话框
        loadingDialog = new Dialog(activity, R.style.CustomProgressDialog);;
        // The Back key can dismiss it, but touches outside cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 显示
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            loadingDialog.show();
        }

        return loadingDialog;
    }


    /**
     * 显示Loading对话框
     */
    public static Dialog showLoadingDialogWithText(Activity activity, String loadingText, boolean isCancelOnTouched) {
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }

        // 获得布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);

        // 提示文本
        TextView tvLoadingDialogText = ((TextView) view.findViewById(R.id.id_tv_loading_dialog_text));
        tvLoadingDialogText.setText(loadingText);

        // 对话框
        loadingDialog = new Dialog(activity, R.style.CustomProgressDialog);
        // isCancelOnTouched sets whether the Back key cancels the dialog; touching outside never
        // does.
        loadingDialog.setCancelable(isCancelOnTouched);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 显示
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            loadingDialog.show();
        }

        return loadingDialog;
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // cancel() also dismisses the dialog and fires any cancel listener. Clearing the field
            // lets the next show start fresh.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
