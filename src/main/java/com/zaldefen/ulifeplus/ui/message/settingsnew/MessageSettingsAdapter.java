/*
 * Binds each device push-status entry to a row that shows the device name and a switch, and
 * forwards switch toggles to one registered listener. Rows are filled in convert by looking the
 * device up in the registry by id. The toggle listener is attached once per holder in setListeners
 * and reads the holder's current position when it fires, so a recycled row reports the entry it
 * shows now.
 */
package com.zaldefen.ulifeplus.ui.message.settingsnew;

import android.content.Context;
import android.view.ViewGroup;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.MessagePushStatus;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.suke.widget.SwitchButton;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class MessageSettingsAdapter extends SingleLayoutAdapter<MessagePushStatus> {

  /**
   * Receiver of switch toggles; while it is null, toggles are neither logged nor forwarded.
   */
  private OnItemSwitchListener listener3;

  public interface OnItemSwitchListener {
    void onItemSwitchChanged(SwitchButton view, int position, boolean isChecked);
  }

  public MessageSettingsAdapter(Context context, int layoutId, List<MessagePushStatus> items) {
    super(context, layoutId, items);
  }

  @Override
  protected void setListeners(ViewGroup p, final CommonViewHolder holder, int viewType) {
    SwitchButton switchButton = (SwitchButton) holder.getView(R.id.switch_button);
    switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (listener3 != null) {
          // Read at toggle time, so it can be RecyclerView.NO_POSITION (-1) when the row is not
          // bound; the receiver has to handle that.
          int adapterPosition = holder.getAdapterPosition();
          AppLogger.log("SettingsNewRecyclerViewAdapter",
              "onCheckedChanged >>> position" + adapterPosition + " >>> isChecked="
                  + isChecked);
          listener3.onItemSwitchChanged(view, adapterPosition, isChecked);
        }
      }
    });
  }

  @Override protected void convert(CommonViewHolder holder, MessagePushStatus item, int position) {
    // The name comes from the device registry by id, not from the status entry itself.
    Device device = DeviceManager.getInstance().findDevice(item.getDeviceId());
    holder.setText(R.id.tv_name, device.deviceName);
    SwitchButton switchButton = (SwitchButton) holder.getView(R.id.switch_button);
    switchButton.setChecked(items.get(position).isStatus());
  }

  /**
   * Replaces any earlier listener; only one is kept.
   */
  public void setOnItemClickListener(OnItemSwitchListener listener) {
    this.listener3 = listener;
  }

}
