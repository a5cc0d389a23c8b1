package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small label on the player, e.g. the camera's temperature. An alert shows its text in red.
 */
public class InfoBar extends TextView {

    public InfoBar(Context context) {
        this(context, null);
    }

    public InfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackgroundColor(0x66000000);
        setTextColor(Color.WHITE);
    }

    public void setInfo(String info, boolean alert) {
        setTextColor(alert ? Color.RED : Color.WHITE);
        setText(info);
    }
}
