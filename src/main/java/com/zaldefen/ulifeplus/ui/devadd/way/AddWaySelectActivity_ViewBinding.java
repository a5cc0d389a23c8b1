/*
 * Fills AddWaySelectActivity's annotated fields from the inflated view tree and routes clicks on
 * five views to its onClick(View). The constructor must run before the activity touches any of
 * those fields. unbind clears every field and listener, and a second unbind throws
 * IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddWaySelectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as cleared and is what the
     * double-unbind check tests.
     */
    private AddWaySelectActivity target;

    /**
     * Keeps the five clickable views so unbind can detach their listeners even after the
     * activity's own fields are nulled.
     */
    private View backImgView;
    private View qrScanView;
    private View wifiSmartView;
    private View lanView;
    private View shareView;

    @UiThread
    public AddWaySelectActivity_ViewBinding(AddWaySelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The quoted description
        // names both the field and the click method so that error says what needed the view.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        // castView checks that the found view really is an ImageView before storing it, so a
        // layout type mismatch fails here rather than later.
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        backImgView = view;
        // A debouncing listener ignores clicks that arrive before its posted reset runs, so a
        // quick double tap reaches onClick once and cannot start two add flows.
        backImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view through because onClick tells the buttons apart by view
                // id.
                target.onClick(clickedView);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_add_dev_qr_scan, "field 'mBtnAddDevQrScan' and method 'onClick'");
        target.mBtnAddDevQrScan = Utils.castView(view, R.id.btn_add_dev_qr_scan, "field 'mBtnAddDevQrScan'", Button.class);
        qrScanView = view;
        qrScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_wifi_smart, "field 'mBtnAddDevWifiSmart' and method 'onClick'");
        target.mBtnAddDevWifiSmart = Utils.castView(view, R.id.btn_add_dev_wifi_smart, "field 'mBtnAddDevWifiSmart'", Button.class);
        wifiSmartView = view;
        wifiSmartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_lan, "field 'mBtnAddDevLan' and method 'onClick'");
        target.mBtnAddDevLan = Utils.castView(view, R.id.btn_add_dev_lan, "field 'mBtnAddDevLan'", Button.class);
        lanView = view;
        lanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_dev_share, "field 'mBtnAddDevShare' and method 'onClick'");
        target.mBtnAddDevShare = Utils.castView(view, R.id.btn_add_dev_share, "field 'mBtnAddDevShare'", Button.class);
        shareView = view;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The four row layouts are bound even though no click handler is attached to them.
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.llAddByQr = Utils.findRequiredViewAsType(source, R.id.ll_add_by_qr, "field 'llAddByQr'", LinearLayout.class);
        target.llAddByWifi = Utils.findRequiredViewAsType(source, R.id.ll_add_by_wifi, "field 'llAddByWifi'", LinearLayout.class);
        target.llAddByLan = Utils.findRequiredViewAsType(source, R.id.ll_add_by_lan, "field 'llAddByLan'", LinearLayout.class);
        target.llAddByShare = Utils.findRequiredViewAsType(source, R.id.ll_add_by_share, "field 'llAddByShare'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local, then nulls the field first, so a repeated unbind is caught
        // at the check above.
        AddWaySelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity holds no view references after unbinding.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mToolBar = null;
        target.mBtnAddDevQrScan = null;
        target.mBtnAddDevWifiSmart = null;
        target.mBtnAddDevLan = null;
        target.mBtnAddDevShare = null;
        target.mRightImg = null;
        target.llAddByQr = null;
        target.llAddByWifi = null;
        target.llAddByLan = null;
        target.llAddByShare = null;

        // Detaching the listeners matters because each anonymous listener captures the activity;
        // left attached, they would keep it reachable through the views.
        backImgView.setOnClickListener(null);
        backImgView = null;
        qrScanView.setOnClickListener(null);
        qrScanView = null;
        wifiSmartView.setOnClickListener(null);
        wifiSmartView = null;
        lanView.setOnClickListener(null);
        lanView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
