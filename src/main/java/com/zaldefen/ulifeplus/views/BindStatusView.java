/*
 * Shows a text label followed by a status icon. The label text comes from the view's first
 * styleable attribute. Both children are built in onFinishInflate, so they exist only once the
 * view has been inflated from a layout. setBindStatus switches between three looks: 100 idle, 101
 * a spinning icon in the connecting color, 102 a still connect icon.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

public class BindStatusView extends LinearLayout {
    Context context;
    TextView statusText;
    ImageView statusIcon;

    int normalColor = R.color.txt_nor_color;
    int connectingColor = R.color._736d90;
    int connectIcon = R.drawable.addev_connect;
    int animationIcon = R.drawable.addev_animationview;
    String text;

    public BindStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BindStatusView);
        if (a != null) {

            // Index 0 of the BindStatusView styleable; it is null when the attribute is absent,
            // which leaves the label empty.
            text = a.getString(0);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.context = getContext();
        statusText = new TextView(context);
        statusText.setText(text);
        statusText.setTextColor(context.getResources().getColor(normalColor));
        addView(statusText);

        statusIcon = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A gap of 10 between label and icon, in raw pixels rather than dp.
        layoutParams.leftMargin = 10;
        statusIcon.setLayoutParams(layoutParams);
        addView(statusIcon);
    }

    /**
     * Needs onFinishInflate to have run; codes other than 100, 101 and 102 change nothing.
     */
    public void setBindStatus(int currentStatus) {

        switch (currentStatus) {
            case 100:
                statusText.setTextColor(context.getResources().getColor(normalColor));
                statusIcon.clearAnimation();
                // INVISIBLE keeps the icon's space, so the label does not shift when the icon
                // returns.
                statusIcon.setVisibility(INVISIBLE);
                break;
            case 101:
                statusText.setTextColor(context.getResources().getColor(connectingColor));
                statusIcon.setImageResource(animationIcon);
                // One full turn around the icon's centre every 2000 ms, repeated until case 100 or
                // case 102 clears it.
                RotateAnimation rotate1 = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate1.setDuration(2000);
                rotate1.setRepeatCount(Animation.INFINITE);
                rotate1.setFillAfter(false);
                statusIcon.startAnimation(rotate1);

                statusIcon.setVisibility(VISIBLE);
                break;
            case 102:
                statusText.setTextColor(context.getResources().getColor(normalColor));
                statusIcon.clearAnimation();
                statusIcon.setImageResource(connectIcon);
                statusIcon.setVisibility(VISIBLE);
                break;
        }
    }
}
