/*
 * Registry of item binders, each keyed by the view type number it received when added. Type lookup
 * and binding both scan from the last added binder back to the first, so a later binder wins
 * whenever several match an item.
 */
package com.zaldefen.ulifeplus.adapter;

import android.support.v4.util.SparseArrayCompat;

public class ItemDelegateManager<T> {

    /**
     * Keys run 0..n-1 with no gaps, because addDelegate uses the current size as the key and
     * nothing removes entries.
     */
    SparseArrayCompat<ItemBinder<T>> delegates = new SparseArrayCompat();//可以避免额外的内存开销

    public int getCount() {
        return delegates.size();
    }

    public int getItemViewType(T item, int position) {

        int delegatesCount = delegates.size();
        // For example, if binders 0 and 1 both accept an item, the loop reaches 1 first and
        // returns type 1.
        for (int i = delegatesCount - 1; i >= 0; i--) { //这个循环，就是区分出itemview的类型。只有数量大于一的相同样式的itemview。比如有10中不同的样式要显示,delegates就有10个ItemBinder
            ItemBinder<T> delegate = delegates.valueAt(i);
            if (delegate.isForItem(item, position)) {
                return delegates.keyAt(i);
            }
        }

        // Also thrown when no binder is registered at all.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemBinder<T> getDelegate(int viewType) {//这个就是直接找同一样式的itemview
        return delegates.get(viewType);
    }


    public ItemDelegateManager<T> addDelegate(ItemBinder<T> delegate) {
        // A null delegate is skipped and doesn't use up a type number.
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public void convert(CommonViewHolder holder, T item, int position) {
        int delegatesCount = delegates.size();
        // Binds with the last added delegate that matches, as in getItemViewType.
        for (int i = delegatesCount - 1; i >= 0; i--) {//绑定数据
            ItemBinder<T> delegate = delegates.valueAt(i);
            if (delegate.isForItem(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }


}
