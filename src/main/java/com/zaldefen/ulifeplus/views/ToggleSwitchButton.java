package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;

import com.suke.widget.SwitchButton;

/**
 * The player's on/off switch; the library's SwitchButton under the app's own name.
 */
public class ToggleSwitchButton extends SwitchButton {

    public ToggleSwitchButton(Context context) {
        super(context);
    }

    public ToggleSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
