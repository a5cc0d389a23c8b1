/*
 * Builds and shows an AlertDialog with an optional title, message and up to three buttons. The
 * resource-id variants turn each id into a string, using "" for ids not above zero, and pass it on
 * to a string variant. showDialog supplies the Holo light dialog theme. Every path ends in
 * showDialogWithTheme, which adds each part only when its text is non-empty.
 */
package com.zaldefen.ulifeplus.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {

    /**
     * Passing 0 for a button's id gives empty text, so that button is left out; for example,
     * neutralButtonTextResId 0 yields a dialog with no neutral button.
     */
    public static void showDialogByResId(Context context,
                                         int titleResId,
                                         int messageResId,
                                         boolean canceledOnTouchOutside,
                                         int negativeButtonTextResId,
                                         DialogInterface.OnClickListener onClickNegativeButtonListener,
                                         int neutralButtonTextResId,
                                         DialogInterface.OnClickListener onClickNeutralButtonListener,
                                         int positiveButtonTextResId,
                                         DialogInterface.OnClickListener onClickPositiveButtonListener
                                         
                                         ){
    	// getString throws if a positive id names no string resource.
    	String dialogTitle = titleResId > 0 ? context.getString(titleResId) : "";
    	String dialogMessage = messageResId > 0 ? context.getString(messageResId) : "";
    	String negativeButtonText = negativeButtonTextResId > 0 ? context.getString(negativeButtonTextResId) : "";
    	String neutralButtonText = neutralButtonTextResId > 0 ? context.getString(neutralButtonTextResId) : "";
    	String positiveButtonText = positiveButtonTextResId > 0 ? context.getString(positiveButtonTextResId) : "";

    	showDialog(context, dialogTitle, dialogMessage, canceledOnTouchOutside,
                negativeButtonText, onClickNegativeButtonListener,
                neutralButtonText, onClickNeutralButtonListener,
                positiveButtonText, onClickPositiveButtonListener);
    }
	
    /**
     * Same conversion as showDialogByResId, but the caller picks the theme.
     */
    public static void showDialogByResIdWithTheme(Context context,
                                                  int titleResId,
                                                  int messageResId,
                                                  boolean canceledOnTouchOutside,
                                                  int negativeButtonTextResId,
                                                  DialogInterface.OnClickListener onClickNegativeButtonListener,
                                                  int neutralButtonTextResId,
                                                  DialogInterface.OnClickListener onClickNeutralButtonListener,
                                                  int positiveButtonTextResId,
                                                  DialogInterface.OnClickListener onClickPositiveButtonListener,
                                                  int theme ){
    	String dialogTitle = titleResId > 0 ? context.getString(titleResId) : "";
    	String dialogMessage = messageResId > 0 ? context.getString(messageResId) : "";
    	String negativeButtonText = negativeButtonTextResId > 0 ? context.getString(negativeButtonTextResId) : "";
    	String neutralButtonText = neutralButtonTextResId > 0 ? context.getString(neutralButtonTextResId) : "";
    	String positiveButtonText = positiveButtonTextResId > 0 ? context.getString(positiveButtonTextResId) : "";

    	showDialogWithTheme(context, dialogTitle, dialogMessage, canceledOnTouchOutside,
                negativeButtonText, onClickNegativeButtonListener,
                neutralButtonText, onClickNeutralButtonListener,
                positiveButtonText, onClickPositiveButtonListener,theme);
    }

	/**
	 * Uses the Holo light dialog theme, which also gets the transparent window background below.
	 */
	public static void showDialog(Context context, String dialogTitle, String dialogMessage, boolean canceledOnTouchOutside,
			String negativeButtonText, DialogInterface.OnClickListener onClickNegativeButtonListener,
			String neutralButtonText, DialogInterface.OnClickListener onClickNeutralButtonListener,
			String positiveButtonText, DialogInterface.OnClickListener onClickPositiveButtonListener) {

		showDialogWithTheme(context,dialogTitle,dialogMessage,canceledOnTouchOutside,
                negativeButtonText,onClickNegativeButtonListener,
                neutralButtonText,onClickNeutralButtonListener,
                positiveButtonText,onClickPositiveButtonListener,
                android.R.style.Theme_Holo_Light_Dialog);
	}


     /**
      * A listener is attached only when its button text is non-empty; a button given text with a
      * null listener only dismisses the dialog.
      */
     public static void showDialogWithTheme (Context context, String dialogTitle, String dialogMessage, boolean canceledOnTouchOutside,
			String negativeButtonText, DialogInterface.OnClickListener onClickNegativeButtonListener,
		    String neutralButtonText, DialogInterface.OnClickListener onClickNeutralButtonListener,
		    String positiveButtonText, DialogInterface.OnClickListener onClickPositiveButtonListener,int theme) {

    	    AlertDialog.Builder builder = new AlertDialog.Builder(context,theme);
            if (!TextUtils.isEmpty(dialogTitle)) {
                builder.setTitle(dialogTitle);
            }

            if (!TextUtils.isEmpty(dialogMessage)) {
                builder.setMessage(dialogMessage);
            }
            if (!TextUtils.isEmpty(negativeButtonText)) {
                builder.setNegativeButton(negativeButtonText, onClickNegativeButtonListener);
            }
            if (!TextUtils.isEmpty(neutralButtonText)) {
                builder.setNeutralButton(neutralButtonText, onClickNeutralButtonListener);
            }
            if (!TextUtils.isEmpty(positiveButtonText)) {
                builder.setPositiveButton(positiveButtonText, onClickPositiveButtonListener);
            }
            AlertDialog alertDialog = builder.create();
            // Order matters: in Android's Dialog, passing true to setCanceledOnTouchOutside also
            // makes the dialog cancelable again, so the back key is blocked only when
            // canceledOnTouchOutside is false.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The window background is made transparent only for the Holo light dialog theme.
            if (android.R.style.Theme_Holo_Light_Dialog ==  theme) {
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            alertDialog.show();
	}
}
