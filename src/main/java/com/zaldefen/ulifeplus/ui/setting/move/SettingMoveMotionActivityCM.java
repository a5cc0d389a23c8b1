/*
 * Extends the motion settings screen with a description text that ends in an inline image.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.zaldefen.ulifeplus.R;

/**
 * 移动侦测
 */
public class SettingMoveMotionActivityCM extends SettingMoveMotionActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvMoveDescription.setVisibility(View.VISIBLE);
        // The image getter below reads the img tag's source back as a drawable resource id.
        String htmlText = getResources().getString(R.string.move_description) + "<img src='2131231467'>";
        Spanned sp = Html.fromHtml(htmlText, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = ContextCompat.getDrawable(SettingMoveMotionActivityCM.this, id);
                // Scales the image to two thirds of its intrinsic size; for example, 60 by 30
                // pixels becomes 40 by 20, with integer division truncating.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                return drawable;
            }
        }, null);
        mTvMoveDescription.setText(sp);
    }
}
