/*
 * Shows a short toast whose view is a centred TextView styled from app resources instead of the
 * platform's default toast layout.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.toast;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldefen.ulifeplus.R;

public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast toast = new Toast(context);

        // Create the TextView
        TextView tv = new TextView(context);
        // Set its text and appearance
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(R.color._332c2b));
        // The size is set in raw pixels, so the dimension resource's pixel value is applied as is,
        // with no further scaling.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.w_32px));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.toast_transparent_bg_shape);

        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
