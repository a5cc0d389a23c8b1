/*
 * RecyclerView adapter that shows one item per weekday name from AppUtils.getWeekDayNames, marking
 * each item selected from a parallel checkedList. onCreateViewHolder and onBindViewHolder pass
 * their work to createDayViewHolder and bindDayViewHolder. The click listener is handed to each
 * holder when the holder is created, and the holder reports clicks with its current adapter
 * position.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;
import java.util.Locale;

import ulife.zaldefen.com.loglib.AppLogger;

public class DayAdapter extends RecyclerView.Adapter{
    private int itemLayoutRes;
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Indexed by the same position as days. It must hold at least days.length non-null entries, or
     * binding throws.
     */
    private List<Boolean> checkedList;
    private String[] days;

    public DayAdapter(Context context,int itemLayoutRes, List<Boolean> checkedList, Locale locale) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
        this.checkedList = checkedList;
        days = AppUtils.getWeekDayNames(locale);
    }

    public DayViewHolder createDayViewHolder(ViewGroup parent, int itemType) {
        DayViewHolder dayViewHolder = new DayViewHolder(LayoutInflater.from(context).inflate(itemLayoutRes, parent, false));
        // The listener is copied into the holder here, so setClickListener must run before holders
        // are created; holders made earlier keep the old listener.
        dayViewHolder.setListener(clickListener);
        return dayViewHolder;
    }

    public void bindDayViewHolder(DayViewHolder holder, int position) {
        // A null entry throws on the booleanValue call in the log line below.
        Boolean aBoolean = checkedList.get(position);
        AppLogger.log("LightRecyclerViewAdapter", "convert >>> position=" + position + " >>> aBoolean=" + aBoolean.booleanValue());
        // Both the row and its text get the selected state, so state-based backgrounds or text
        // colors on either follow checkedList.
        holder.setSelectedState(aBoolean);
        holder.setDayText(days[position]);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the day names, not from checkedList.
        return days.length;
    }

    class DayViewHolder extends RecyclerView.ViewHolder{
        private TextView dayText;
        private View itemView;
        private OnItemClickListener listener;

        public DayViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dayText = (TextView)itemView.findViewById(R.id.tv_day);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is no longer bound to an item, so listeners must check it before
                        // indexing.
                        listener.onItemClick(v, getAdapterPosition(), DayViewHolder.this);
                    }
                }
            });
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void setDayText(String dayName) {
            dayText.setText(dayName);
        }

        public void setSelectedState(boolean selected) {
            itemView.setSelected(selected);
            dayText.setSelected(selected);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, RecyclerView.ViewHolder holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createDayViewHolder.
        bindDayViewHolder((DayViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayViewHolder(parent, viewType);
    }
}
