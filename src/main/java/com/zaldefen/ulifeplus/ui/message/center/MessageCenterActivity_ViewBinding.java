/*
 * Connects a MessageCenterActivity to the views of its layout. The constructor looks each view up
 * in the source tree, stores it in the activity's field and wires each clickable one to the
 * activity's single onViewClicked handler. Views fetched through Utils.findRequiredView or
 * findRequiredViewAsType must exist in the layout. btn_setting, btn_history_msg, tv_history_msg
 * and tv_settings_title are fetched with findViewById and may be absent. The clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners and clear the
 * activity's fields; a binding can be unbound only once.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;

public class MessageCenterActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private MessageCenterActivity target;
    /**
     * Kept only so unbind can remove the click listener; views that merely fill activity fields
     * need no such reference here.
     */
    private View viewBackImg;
    private View viewRightText;
    private View viewBtnSetting;
    private View viewBtnSelectAll;
    private View viewBtnDelete;
    private View viewBtnHistoryMsg;
    private View viewTvHistoryMsg;
    private View viewTvSettingsTitle;

    @UiThread
    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
        this.target = target;

        // A missing back_img fails here, with the field description in the error, rather than
        // leaving a null field in the activity to fail later.
        View view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        this.viewBackImg = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released, so a quick double tap reaches onViewClicked once; every listener in this class
        // funnels into that one method, which must tell views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        this.viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Optional view: findViewById gives null when this layout has no btn_setting, so the
        // listener and the saved reference are set only when the view exists.
        view = source.findViewById(R.id.btn_setting);
        target.mBtnSetting = Utils.castView(view, R.id.btn_setting, "field 'mBtnSetting'", RelativeLayout.class);
        if (view != null) {
            this.viewBtnSetting = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", GosSwipeMenuRecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_selectAll, "field 'mBtnSelectAll'");
        target.mBtnSelectAll = Utils.castView(view, R.id.btn_selectAll, "field 'mBtnSelectAll'", Button.class);
        this.viewBtnSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        this.viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSelectMenu = Utils.findRequiredViewAsType(source, R.id.select_menu, "field 'mSelectMenu'", RelativeLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");

        // These three optional views get no activity field; they are looked up only to route their
        // clicks to onViewClicked.
        view = source.findViewById(R.id.btn_history_msg);
        if (view != null) {
            this.viewBtnHistoryMsg = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_history_msg);
        if (view != null) {
            this.viewTvHistoryMsg = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        view = source.findViewById(R.id.tv_settings_title);
        if (view != null) {
            this.viewTvSettingsTitle = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's view fields can still
        // be nulled below.
        MessageCenterActivity target = this.target;
        // A second unbind fails fast instead of touching state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightText = null;
        target.mBtnSetting = null;
        target.mRecyclerView = null;
        target.mBtnSelectAll = null;
        target.mBtnDelete = null;
        target.mSelectMenu = null;
        target.divider = null;

        // Required views are always set by the constructor, so their listeners are removed without
        // a null check; the optional ones below are checked first.
        this.viewBackImg.setOnClickListener(null);
        this.viewBackImg = null;
        this.viewRightText.setOnClickListener(null);
        this.viewRightText = null;
        if (this.viewBtnSetting != null) {
            this.viewBtnSetting.setOnClickListener(null);
            this.viewBtnSetting = null;
        }
        this.viewBtnSelectAll.setOnClickListener(null);
        this.viewBtnSelectAll = null;
        this.viewBtnDelete.setOnClickListener(null);
        this.viewBtnDelete = null;
        if (this.viewBtnHistoryMsg != null) {
            this.viewBtnHistoryMsg.setOnClickListener(null);
            this.viewBtnHistoryMsg = null;
        }
        if (this.viewTvHistoryMsg != null) {
            this.viewTvHistoryMsg.setOnClickListener(null);
            this.viewTvHistoryMsg = null;
        }
        if (this.viewTvSettingsTitle != null) {
            this.viewTvSettingsTitle.setOnClickListener(null);
            this.viewTvSettingsTitle = null;
        }
    }
}
