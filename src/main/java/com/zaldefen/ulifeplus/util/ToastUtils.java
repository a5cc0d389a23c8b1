/*
 * Shows either a plain platform toast or a custom one with an icon above its text in the screen
 * centre. Every icon variant, whatever its name, goes through the four-argument showToast, and
 * showToast(Context, String) uses the short duration.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int textRes, int duration) {
        Toast.makeText(context, textRes, duration).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int textRes, int duration) {
        show(context, textRes, duration);
    }

    /**
     * show, showIconToast and showResultToast differ only in name, and each builds the same icon
     * toast.
     */
    public static void show(Context context, int iconRes, String text, int textSizeRes) {
        showToast(context, iconRes, text, textSizeRes);
    }

    public static void showIconToast(Context context, int iconRes, String text, int textSizeRes) {
        showToast(context, iconRes, text, textSizeRes);
    }

    public static void showResultToast(Context context, int iconRes, String text, int textSizeRes) {
        showToast(context, iconRes, text, textSizeRes);
    }

    /** A centred message under an icon, its text size given as a dimension resource. */
    public static void showToast(Context context, int iconRes, String text, int textSizeRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setText(text);
        // getDimension already returns pixels, so the size is set in pixels to keep it from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        // Centre gravity with zero offsets replaces the toast's usual placement.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The duration is always short, since the icon variants take no duration.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
