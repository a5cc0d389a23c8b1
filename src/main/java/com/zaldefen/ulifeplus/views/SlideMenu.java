/*
 * Extends DrawerLayout so it listens to its own drawer: onFinishInflate registers the listener and
 * unbindDrawerListener removes it. Each slide step scales the drawer and shifts the first child
 * sideways, while the open, close and state callbacks do nothing.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

import com.anim.view.ViewAnimHelper;
import ulife.zaldefen.com.loglib.AppLogger;

import java.util.Locale;

public class SlideMenu extends DrawerLayout implements DrawerLayout.DrawerListener {


    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void unbindDrawerListener(){
        this.removeDrawerListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.addDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        AppLogger.log("slide","slideOffset:"+slideOffset);
        View mContent =getChildAt(0);
        // With scale = 1 - slideOffset, the drawer grows from 0.3 to full size and the content
        // moves by slideOffset times the drawer width. At slideOffset 0.5 the drawer is at 0.65
        // and the content shifts half the drawer width.
        float scale = 1-slideOffset;
        ViewAnimHelper.setScale(drawerView, 0.3f + 0.7f * (1 - scale));
        float offset = drawerView.getMeasuredWidth() * (1 - scale);
        // Mirror the content offset for right-to-left locales
        ViewAnimHelper.setTranslationX(mContent, TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL ? -offset : offset);
        mContent.invalidate();
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


}
