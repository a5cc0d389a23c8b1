// Stand-in for the swipe-menu library's older API (recyclerview-swipe 1.0.x, not served): an
// adapter that makes a row's content view and its holder in two steps. The served 1.1.4
// SwipeMenuRecyclerView wraps any adapter and adds the menus itself.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The content view goes straight to the holder, while the 1.0.x library first wraps it in
        // a SwipeMenuLayout with the menus.
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }

    /** A bind with payloads; an empty list means a full bind through onBindViewHolder. */
    public void onCompatBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onCompatBindViewHolder(holder, position, payloads);
    }
}
