/*
 * Shows one selectable cell per weekday in a RecyclerView, pairing a localized day name with a
 * flag from a Boolean list. The adapter keeps a reference to the caller's list rather than copying
 * it, so whoever changes that list must then call a notify method for the cells to refresh. Each
 * holder gets the click listener once, when it is created, and reports taps with its current
 * adapter position.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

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

public class LightDayAdapter extends RecyclerView.Adapter<LightDayAdapter.DayViewHolder> {

    private Context context;
    /**
     * Same list object the caller passed in; read by position on every bind.
     */
    private List<Boolean> days;
    private String[] listDays;
    private int layoutId;
    private OnDayClickListener listener;

    public LightDayAdapter(Context context, int layoutId, List<Boolean> days, Locale locale) {
        this.context = context;
        this.layoutId = layoutId;
        this.days = days;
        // The item count follows this array, so days must have at least as many entries or binding
        // throws.
        this.listDays = AppUtils.getWeekDayNames(locale);
    }

    /**
     * The listener is captured here, so setListener must be called before the adapter is attached;
     * holders made earlier keep the old listener.
     */
    public DayViewHolder createDayViewHolder(ViewGroup parent, int viewType) {
        DayViewHolder holder = new DayViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.setClickListener(listener);
        return holder;
    }

    public void bindDayViewHolder(DayViewHolder holder, int position) {
        Boolean aBoolean = days.get(position);
        AppLogger.log("LightRecyclerViewAdapter", "convert >>> position=" + position + " >>> aBoolean=" + aBoolean);
        holder.setChecked(aBoolean);
        holder.setDayText(listDays[position]);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        bindDayViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return listDays.length;
    }

    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public interface OnDayClickListener {
        void onItemClick(final View view, int position, RecyclerView.ViewHolder holder);
    }

    class DayViewHolder extends RecyclerView.ViewHolder {

        private View dayView;
        private TextView dayText;
        private OnDayClickListener clickListener;

        public DayViewHolder(View itemView) {
            super(itemView);
            this.dayView = itemView;
            this.dayText = (TextView) itemView.findViewById(R.id.tv_day);

            dayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, getAdapterPosition(), DayViewHolder.this);
                    }
                }
            });
        }

        public void setClickListener(OnDayClickListener listener) {
            this.clickListener = listener;
        }

        public void setDayText(String text) {
            dayText.setText(text);
        }

        /**
         * Marks both the cell and its label selected, so state lists keyed on selection apply to
         * each.
         */
        public void setChecked(boolean selected) {
            dayView.setSelected(selected);
            dayText.setSelected(selected);
        }
    }
}
