/*
 * Binds a list of MsgInfo messages to swipeable rows in a RecyclerView, one row per message. Each
 * row comes from layout_message_item, gets a CommonViewHolder, and is filled by bindItem with the
 * name of the message's device, the message time as local date and time, and a fixed type icon
 * with a visible unread marker. The items list is held by reference, so the count and rows follow
 * whatever that list holds when the RecyclerView asks.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obravia.platform.api.model.MsgInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageCenterAdapter2 extends SwipeMenuAdapter {
    /**
     * Held by reference, not copied; getItemCount and bindItem read it live, so it must not be
     * null.
     */
    private List<MsgInfo> items;


    public MessageCenterAdapter2(List<MsgInfo> items) {
        this.items = items;
    }

    // time is given in seconds since the epoch
    private String formatTime(String time) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, and bindItem
        // does not catch it. Example: "1500" becomes 1500000 ms.
        long l = Long.parseLong(time);
        Date date = new Date(l * 1000);
        // A new formatter on each call, using the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Called from onCompatCreateViewHolder for each new row view.
     */
    public CommonViewHolder createItemHolder(View itemView, int viewType) {
        Context context = itemView.getContext();
        CommonViewHolder holder = CommonViewHolder.createFromView(context, itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        return count;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View itemView = inflater.inflate(R.layout.layout_message_item, parent, false);
        return itemView;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createItemHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createItemHolder.
        bindItem((CommonViewHolder) holder, position);
    }

    public void bindItem(CommonViewHolder holder, int position) {
        MsgInfo data = items.get(position);
        // tv_name shows the device name when a device with data.deviceId is found. Otherwise it
        // is cleared.
        Device device = DeviceManager.getInstance().findDevice(data.deviceId);
        if (device != null) {
            holder.setText2(R.id.tv_name, device.deviceName);
        } else {
            holder.setText2(R.id.tv_name, "");
        }
        holder.setText2(R.id.tv_time, formatTime(data.time));

        // Every row gets the same icon and unread marker, whatever the message holds.
        holder.setImageResource2(R.id.iv_type, R.drawable.message_type1_image);
        holder.setVisibility2(R.id.iv_unread, View.VISIBLE);
    }
}
