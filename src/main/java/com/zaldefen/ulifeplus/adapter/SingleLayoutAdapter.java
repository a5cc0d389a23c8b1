/*
 * Single-layout adapter: the constructor registers one binder that accepts every item, uses the
 * given layout and forwards binding to the abstract convert with a position. It also keeps an
 * items list of its own next to the base class data.
 */
package com.zaldefen.ulifeplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局
 * @param <T>
 */
public abstract class SingleLayoutAdapter<T> extends MultiTypeAdapter<T> {//item布局、背景、点击事件等等都是相同的
    protected Context context2;
   protected List<T> items;
    protected LayoutInflater inflater;
    protected int layoutId;

    public SingleLayoutAdapter(Context context, final int layoutId, List<T> datas) {//在定制自己的Adapter来说非常简洁
        super(context, datas);
        this.context2 = context;
        // This is a second copy, separate from the base data list.
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        if (datas!=null && datas.size()>0){
            this.items.addAll(datas);
        }
        // This binder accepts every item, so all rows get view type 0.
        addItemViewDelegate(new ItemBinder<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(CommonViewHolder holder, T t, int position) {
                SingleLayoutAdapter.this.convert(holder,t,position);
            }

            @Override
            public boolean isForItem(T t, int position) {
                return true;
            }
        });
    }

    /**
     * 把所有的item都转真正的视图上。
     * @param holder
     * @param t
     * @param position
     */
    protected abstract void convert(CommonViewHolder holder, T t, int position);

    public List<T> getItems() {
        return items;
    }

    /**
     * setData copies into the base list, but items then points at the caller's list itself, so
     * later edits to it change getItems but not the displayed rows.
     */
    public void setItems(List<T> items) {
        this.setData(items);
        this.items = items;
    }
}
