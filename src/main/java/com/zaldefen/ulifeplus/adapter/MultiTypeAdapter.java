/*
 * RecyclerView adapter that keeps its own copy of the data and leaves layout choice and binding to
 * an ItemDelegateManager. onCreateViewHolder goes through createHolder: it inflates the matching
 * binder's layout, runs the onViewBound hook, then wires the listeners. onBindViewHolder goes
 * through bindViewHolder and convert to the manager's convert. Click handlers read the holder's
 * position when the click happens, so recycled holders report their current row.
 */
package com.zaldefen.ulifeplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldefen.ulifeplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以处理不同布局
 * @param <T>
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter { //adapter，数据数量，数据类型，数据来源。


    protected Context context;
     protected List<T> data;
    protected ItemDelegateManager delegateManager;
    protected OnItemClickListener2 listener;
    public MultiTypeAdapter(Context context, List<T> data) {
        this.context = context;
        // The caller's list is copied, so later changes to it don't reach the adapter, while
        // getData returns the internal list itself.
        this.data = new ArrayList<>();
        if (data!=null && data.size()>0){
            this.data.addAll(data);
        }
        this.delegateManager = new ItemDelegateManager();

    }

    public MultiTypeAdapter addItemViewDelegate(ItemBinder<T> itemViewDelegate) {//可以添加一组一样的view类型
        this.delegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public CommonViewHolder createHolder(final ViewGroup parent, int viewType) {
        // Returns null for a view type the manager never assigned, and getLayoutId below would
        // then throw.
        final ItemBinder<T> binder = delegateManager.getDelegate(viewType); //根据itemview的样式的类型获得对应的delegate. 比如左边样式0，右边是1
        CommonViewHolder holder = CommonViewHolder.createFromLayout(context, parent, binder.getLayoutId());
        // Runs once per created holder, before the listeners are attached.
        onViewBound(holder, holder.getRootView());
        setListeners(parent, holder, viewType);
        return holder;
    }


    protected void setListeners(ViewGroup parent, final CommonViewHolder holder, int viewType) {

        // Subclasses can return false for a view type to skip all three listeners for it.
        if (!shouldSetListeners(viewType)) return;
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at click time; RecyclerView reports NO_POSITION (-1) while the layout
                    // is changing, and that value is passed on unchanged.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(v, holder, position);
                }
            }
        });
        // Skipped silently by the holder when the row layout has no ibtn_setting view.
        holder.setOnClickListener(R.id.ibtn_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position =holder.getAdapterPosition();
                    listener.onSettingClick(v, position);
                }
            }
        });

        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    // Returning true consumes the long press, so no plain click follows it.
                    return listener.onItemLongClick(v, holder, position);
                }
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public void bindViewHolder(CommonViewHolder holder, int position) {
        // The item is taken by the bind position, but convert hands the binder the holder's
        // adapter position.
        convert(holder, data.get(position));
    }

    public void onViewBound(CommonViewHolder holder, View view) {
    }


    public void convert(CommonViewHolder holder, T t) {
        delegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected boolean shouldSetListeners(int viewType) {
        return true;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // The copy is made before clear so that setData(getData()) keeps the items: the three
        // entries are copied, the shared list is cleared, and then the copy refills it.
        List<T> copy = data == null ? null : new ArrayList<>(data);
        this.data.clear();
        if (copy!=null && copy.size()>0){
            this.data.addAll(copy);
        }
        notifyDataSetChanged();
    }


    protected boolean hasDelegates() {
        return delegateManager.getCount() > 0;
    }


    @Override
    public int getItemCount() {
        return data==null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no binders the base type 0 is used.
        if (!hasDelegates()) return super.getItemViewType(position);
        //这里就是如果需要同一类型的多个itemview。就重写getItemViewType并通过ItemDelegateManager的getItemViewType来获取
        //同一viewtype的itemview个数，然后和取下来就好.每个itemview的展示数据和这样式都需要从这里走下来
        return delegateManager.getItemViewType( data.get(position), position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position);
        void onSettingClick(View view, int position);
    }

}
