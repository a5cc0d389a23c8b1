/*
 * Binds PayActivity's three channel rows, pay button, check icons, price labels and package name
 * label to the layout. Clicks on the rows and on the pay button go to PayActivity.onClick. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind also
 * clears every bound field on the target and may run only once.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * Clickable views are kept here only so that unbind can detach their listeners.
     */
    private View weixinView;

    private View zhifubaoView;

    private View paypalView;

    private View payView;

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // If the view is missing, this throws with the quoted description, which names both the
        // field and onClick so the layout error points to each use.
        view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLLWeixin' and method 'onClick'");
        target.mLLWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLLWeixin'", LinearLayout.class);
        weixinView = view;
        // DebouncingOnClickListener filters quick repeated taps before they reach onClick. This
        // matters for btn_pay, since each pay click calls createOrder or updateCloudPlan.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'mLLZhifubao' and method 'onClick'");
        target.mLLZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'mLLZhifubao'", LinearLayout.class);
        zhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_paypal, "field 'mLLPaypal' and method 'onClick'");
        target.mLLPaypal = Utils.castView(view, R.id.ll_paypal, "field 'mLLPaypal'", LinearLayout.class);
        paypalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click binding are found and cast in one call. A widget of the wrong type
        // in the layout throws here.
        target.mLLPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'mLLPayType'", LinearLayout.class);
        target.mIvWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
        target.mIvZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'mIvZhifubao'", ImageView.class);
        target.mIvPaypal = Utils.findRequiredViewAsType(source, R.id.iv_paypal, "field 'mIvPaypal'", ImageView.class);
        // Follows the same pattern as the rows: the button is assigned to mBtnPay and its clicks
        // go to onClick.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These price and count labels are the ones PayActivity.initData fills from the package.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // Blocks a second unbind, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Every field is cleared before any listener is removed. All four click views are non-null
        // here, because the constructor assigned each of them.
        target.mLLWeixin = null;
        target.mLLZhifubao = null;
        target.mLLPaypal = null;
        target.mLLPayType = null;
        target.mIvWeixin = null;
        target.mIvZhifubao = null;
        target.mIvPaypal = null;
        target.mBtnPay = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.tvTotalPrice = null;
        target.tvNeedPay = null;
        target.tv_package_name = null;

        // Removes the forwarding listeners, so clicks after unbind no longer reach the cleared
        // target.
        weixinView.setOnClickListener(null);
        weixinView = null;
        zhifubaoView.setOnClickListener(null);
        zhifubaoView = null;
        paypalView.setOnClickListener(null);
        paypalView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
