/*
 * RecyclerView holder that caches child views by id in a SparseArray, so each id normally costs
 * one findViewById per holder. Setters fetch through getView and return the holder so that calls
 * can be chained. The "2" variants only forward to the plain setters.
 */
package com.zaldefen.ulifeplus.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ulife.zaldefen.com.loglib.AppLogger;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    /**
     * Keys are view ids. A lookup that found nothing stores null, and SparseArray.get can't tell
     * that apart from a missing key, so an absent view is searched again on every call.
     */
    private SparseArray<View> views;

    public CommonViewHolder(Context context, View view) {
        super(view);
        this.rootView = view;
        this.views = new SparseArray();
    }

    public static CommonViewHolder createFromView(Context context, View view) {
        return new CommonViewHolder(context, view);
    }
    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and RecyclerView
     * attaches the view itself.
     */
    public static CommonViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, view);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked: asking for the wrong type throws ClassCastException where the caller
     * assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setBackgroundColor(int viewId, @ColorInt int color) {
        View view = getView(viewId);
        // Throws NullPointerException when the id isn't in this layout, unlike setOnClickListener
        // below.
        view.setBackgroundColor(color);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // The null guard lets a layout leave out the view, as MultiTypeAdapter relies on for
        // ibtn_setting.
        if (view != null)
            view.setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setText(int viewId, String text) {
        // Fails with ClassCastException if the id belongs to a view that isn't a TextView.
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setTextAndColor(int viewId, String text, @ColorInt int color) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        tv.setTextColor(color);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int drawableId) {
        ImageView iv = (ImageView) getView(viewId);
        iv.setImageResource(drawableId);
        return this;
    }

    public CommonViewHolder setVisibility(int viewId, int visibility) {
        // Logs the current and the requested visibility; the setter is called only when they
        // differ.
        AppLogger.log("path", "setVisible::" + getView(viewId).getVisibility() + "::" + visibility);
        if (getView(viewId).getVisibility() != visibility)
            getView(viewId).setVisibility(visibility);
        return this;
    }

    // The same setters under the names the row binders use.

    public CommonViewHolder setText2(int viewId, String text) {
        return setText(viewId, text);
    }

    public CommonViewHolder setImageResource2(int viewId, int drawableId) {
        return setImageResource(viewId, drawableId);
    }

    public CommonViewHolder setVisibility2(int viewId, int visibility) {
        return setVisibility(viewId, visibility);
    }
}
