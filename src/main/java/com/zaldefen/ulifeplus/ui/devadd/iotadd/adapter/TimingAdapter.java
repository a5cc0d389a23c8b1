/*
 * ListView adapter that shows one row per TimingInfo: its time of day, the weekday names it
 * repeats on, and whether the action turns something on or off. getView inflates item_timing only
 * when no recycled row is given and keeps the looked-up views in a TimingViewHolder stored as the
 * row's tag. It then fills those views from items at the given position.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obravia.platform.device.model.TimingInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.suke.widget.SwitchButton;

import java.util.List;
import java.util.Locale;

public class TimingAdapter extends BaseAdapter {
    private Context context;
    private List<TimingInfo> items;

    public TimingAdapter(Context context, List<TimingInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null. The list is held, not copied, so changes show after
        // notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimingViewHolder holder;
        // A null convertView means no recycled row; otherwise its tag is the holder set below.
        if (convertView == null) {
            holder = new TimingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_timing, null);
            holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
            holder.ruleText = (TextView)convertView.findViewById(R.id.tv_execution_rule);
            holder.statusText = (TextView)convertView.findViewById(R.id.tv_execution_status);
            holder.switchButton = (SwitchButton)convertView.findViewById(R.id.sb_switch);
            convertView.setTag(holder);
        }
        else {
            holder = (TimingViewHolder)convertView.getTag();
        }

        TimingInfo timingInfo = items.get(position);
        // time is split as seconds: 3725 gives hour 1 and min 2, shown as "01:02". %02d pads to
        // two digits but does not cap them, so 100 hours shows three.
        int hour = timingInfo.time / 3600;
        int min = timingInfo.time % 3600 / 60;
        String hStr = String.format("%02d:", hour);
        String mStr = String.format("%02d", min);
        holder.timeText.setText(hStr + mStr);

        // Looked up on every getView, using the device's current locale.
        String[] days = AppUtils.getWeekDayNames(Locale.getDefault());
        List<Integer> dayList = timingInfo.repeatDays;
        String text = "";
        // A 0 anywhere in repeatDays leaves the rule text empty. Otherwise each entry is a day
        // from 1 (Sunday, days[0]) to 7, and the names are joined with no separator.
        if (dayList.contains(Integer.valueOf(0))) {
            text = "";
        } else {
            for (int i = 0; i < dayList.size(); i++) {
                text +=days[dayList.get(i) - 1];
            }
        }
        holder.ruleText.setText(text);

        // Any action other than 1 shows the off text.
        if (timingInfo.action == 1) {
            holder.statusText.setText(context.getString(R.string.timing_perform_on));
        }
        else {
            holder.statusText.setText(context.getString(R.string.timing_perform_off));
        }

        return convertView;
    }

    class TimingViewHolder {
        public TextView timeText;
        public TextView ruleText;
        public TextView statusText;
        public SwitchButton switchButton;
    }
}
