/*
 * Wires SensorItemActivity's annotated fields and click handler to views found under the given
 * root. The constructor looks up each required view, casts it to the field's type, stores it on
 * the activity, and attaches debounced listeners that forward clicks to onClick. It keeps its own
 * references to the four clickable views so unbind can detach their listeners later. unbind clears
 * every field the constructor set and throws if it is called a second time.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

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

public class SensorItemActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private SensorItemActivity target;

    /**
     * Held apart from the activity's fields so the listeners can still be removed after those
     * fields are nulled.
     */
    private View viewBtnAdd;
    private View viewIvOne;
    private View viewIvTwo;
    private View viewIvThree;

    @UiThread
    public SensorItemActivity_ViewBinding(final SensorItemActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws if the id is missing or the view has the wrong type, and the quoted text
        // names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif_show, "field 'ivGif'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        viewBtnAdd = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a step
        // image toggles it only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onClick'");
        target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
        viewIvOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onClick'");
        target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
        viewIvTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onClick'");
        target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
        viewIvThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    }

  @Override
  public void unbind() {
    SensorItemActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ivGif = null;
    target.btnAdd = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.llThree = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewIvOne.setOnClickListener(null);
    viewIvOne = null;
    viewIvTwo.setOnClickListener(null);
    viewIvTwo = null;
    viewIvThree.setOnClickListener(null);
    viewIvThree = null;
  }
}
