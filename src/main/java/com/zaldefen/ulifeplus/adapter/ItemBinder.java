/*
 * isForItem decides which binder handles an item at a position; convert then binds that item into
 * a CommonViewHolder.
 */
package com.zaldefen.ulifeplus.adapter;

/**
 * One row type of a {@link MultiTypeAdapter}: its layout, which items it shows and how it binds
 * them.
 */
public interface ItemBinder<T> {

    int getLayoutId();

    boolean isForItem(T item, int position);

    void convert(CommonViewHolder holder, T item, int position);
}
