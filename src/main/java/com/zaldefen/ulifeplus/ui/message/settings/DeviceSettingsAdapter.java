/*
 * Lists devices, each row showing the device name and a switch for whether its push messages are
 * on. convert sets the name and the switch state from the device. setListeners gives each new row
 * one switch listener, which reports the row's current position and the new state to the listener
 * set by setOnItemClickListener.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import android.content.Context;
import android.view.ViewGroup;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.Device;
import com.suke.widget.SwitchButton;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class DeviceSettingsAdapter extends SingleLayoutAdapter<Device> {
    /**
     * Null until set; switch changes are then ignored.
     */
    private OnItemCheckedListener listener2;

    public DeviceSettingsAdapter(Context context, int layoutResId, List<Device> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected void setListeners(ViewGroup parent, final CommonViewHolder holder, int viewType) {
        SwitchButton switchButton = (SwitchButton) holder.getView(R.id.switch_button);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (listener2 != null) {
                    // Read at toggle time, not bind time, so a recycled holder reports its current
                    // row; it may be -1 (no position), which setPushEnabled skips.
                    int pos = holder.getAdapterPosition();
                    AppLogger.log("SettingsRecyclerViewAdapter", "onCheckedChanged >>> position" + pos + " >>> isChecked=" + isChecked);
                    listener2.onItemChecked(view,pos,isChecked);

                }
            }
        });
    }

    @Override
    protected void convert(CommonViewHolder holder, Device item, int pos) {
        holder.setText2(R.id.tv_name, item.deviceName);
        SwitchButton button = (SwitchButton) holder.getView(R.id.switch_button);
        // Reads items by position, which is the same device as item.
        button.setChecked(items.get(pos).isPushMsgOpen());
    }


    public interface OnItemCheckedListener {
        void onItemChecked(SwitchButton view, int pos, boolean isChecked);
    }

    public void setOnItemClickListener(OnItemCheckedListener listener) {
        this.listener2 = listener;
    }

}
