/*
 * Connects ExperienceActivity to its layout. The constructor looks up the four image views and
 * four entry containers under the given root view and stores them in the activity's fields. It
 * routes clicks on each container to onViewClicked through a DebouncingOnClickListener. It keeps
 * its own references to the clickable containers so unbind can detach their listeners, and unbind
 * also clears the activity's fields.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ExperienceActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the binding as already released.
     */
    private ExperienceActivity target;

    /**
     * Held separately from the activity's fields so listeners can still be removed after those
     * fields are cleared.
     */
    private View itemOneView;
    private View itemTwoView;
    private View itemThrView;
    private View itemFouView;

    @UiThread
    public ExperienceActivity_ViewBinding(ExperienceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // the layout or the view is not an ImageView.
        target.mItemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mItemImage'", ImageView.class);
        View view;
        // The same view serves as the mItemOne field and as the click source; castView checks that
        // it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.item_one, "field 'mItemOne' and method 'onViewClicked'");
        target.mItemOne = Utils.castView(view, R.id.item_one, "field 'mItemOne'", RelativeLayout.class);
        itemOneView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap does not start two demo screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mItemImageTwo = Utils.findRequiredViewAsType(source, R.id.item_image_two, "field 'mItemImageTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_two, "field 'mItemTwo' and method 'onViewClicked'");
        target.mItemTwo = Utils.castView(view, R.id.item_two, "field 'mItemTwo'", RelativeLayout.class);
        itemTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mItemImageThr = Utils.findRequiredViewAsType(source, R.id.item_image_thr, "field 'mItemImageThr'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_thr, "field 'mItemThr' and method 'onViewClicked'");
        target.mItemThr = Utils.castView(view, R.id.item_thr, "field 'mItemThr'", RelativeLayout.class);
        itemThrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mItemImageFou = Utils.findRequiredViewAsType(source, R.id.item_image_fou, "field 'mItemImageFou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_fou, "field 'mItemFou' and method 'onViewClicked'");
        target.mItemFou = Utils.castView(view, R.id.item_fou, "field 'mItemFou'", RelativeLayout.class);
        itemFouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and nulling target first makes a second unbind return early instead of touching
        // views already released.
        ExperienceActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mItemImage = null;
        target.mItemOne = null;
        target.mItemImageTwo = null;
        target.mItemTwo = null;
        target.mItemImageThr = null;
        target.mItemThr = null;
        target.mItemImageFou = null;
        target.mItemFou = null;

        // Listener removal uses the views held by this binding, not the activity fields cleared
        // just above.
        itemOneView.setOnClickListener(null);
        itemOneView = null;
        itemTwoView.setOnClickListener(null);
        itemTwoView = null;
        itemThrView.setOnClickListener(null);
        itemThrView = null;
        itemFouView.setOnClickListener(null);
        itemFouView = null;
    }

}
