package com.zaldefen.ulifeplus.adapter;

/**
 * One row type of a {@link MultiTypeAdapter}: its layout, which items it shows and how it binds
 * them. Binders name these methods in either of two ways; each pair leads to the one it overrides.
 */
public interface ItemBinder<T> {

    default int getLayoutId() {
        return getItemViewLayoutId();
    }

    default int getItemViewLayoutId() {
        throw new UnsupportedOperationException("no layout");
    }

    default boolean isForViewType(T item, int position) {
        return isForItem(item, position);
    }

    default boolean isForItem(T item, int position) {
        return false;
    }

    default void convert(CommonViewHolder holder, T item, int position) {
        bindView(holder, item, position);
    }

    default void bindView(CommonViewHolder holder, T item, int position) {
    }
}
