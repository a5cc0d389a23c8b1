/*
 * Loads and changes per-device message push flags through the platform module and turns its
 * replies into view updates. loadPushStatus shows loading and sends the request. onResponse
 * converts the returned id-to-flag map into a list, stores it, and hands that same list instance
 * to the view. updatePushStatus edits the stored list by row position before sending a one-device
 * change, and a success reply copies every stored flag onto the matching registry devices.
 */
package com.zaldefen.ulifeplus.ui.message.settingsnew;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.GetDevPushStatusResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.MessagePushStatus;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageSettingsNewPresenter
    extends BasePresenter<MessageSettingsContract.MessageSettingsView> {

  /**
   * Holds the screen's row order; adapter positions index into it, so it must be the list last
   * passed to showPushStatuses.
   */
  private List<MessagePushStatus> pushStatusList = new ArrayList<>();

  public void loadPushStatus() {
    showLoading();
    PlatformModule.getInstance().getDevPushStatus();
  }

  @Override public void onDevResult(String s, DevResult result) {

  }

  @Override public void onResponse(ApiResult result) {
    // Hidden for every reply, including replies to commands this screen did not send.
    hideLoading();
    ApiResult.Command cmd = result.getCommand();
    int responseCode = result.getResponseCode();

    if (ApiResult.Command.getDevPushStatus == cmd) {
      // Get_Dev_Push_Status	获取设备推送状态
      if (responseCode == 0) {
        GetDevPushStatusResult getDevPushStatusResult = (GetDevPushStatusResult) result;
        Map<String, Boolean> map = getDevPushStatusResult.getDevPushStatus();
        // A null map ends handling with no toast and no view update, and the stored list stays
        // unchanged.
        if (map != null) {
          Set<String> keySet = map.keySet();
          Iterator<String> iterator = keySet.iterator();
          List<MessagePushStatus> pushStatusList1 = new ArrayList<>();
          // Row order follows the map's key iteration order.
          while (iterator.hasNext()) {
            String devId = iterator.next();
            Boolean status = map.get(devId);
            MessagePushStatus status1 = new MessagePushStatus(devId, status);
            pushStatusList1.add(status1);
          }

          pushStatusList = pushStatusList1;

          view.showPushStatuses(pushStatusList1);
        }
        return;
      }
    } else if (ApiResult.Command.setDevPushStatus == cmd) {
      //Set_Dev_Push_Status	设置某个设备推送开关状态
      if (responseCode == 0) {
        //更新本地数据
        for (int i = 0; pushStatusList != null && i < pushStatusList.size(); i++) {
          // Every stored entry, not only the changed one, is copied onto its device; ids with no
          // device in the registry are skipped.
          MessagePushStatus pushStatus = pushStatusList.get(i);
          Device device = DeviceManager.getInstance().findDevice(pushStatus.getDeviceId());
          if (device != null) {
            device.setPushMsgOpen(pushStatus.isStatus());
          }
        }
        return;
      }
    } else {
      return;
    }
    // Reached only for a non-zero code on either push command; all other commands returned above.
    showToast(ErrorMessages.getErrorMessage(responseCode));
  }

  /**
   * The local entry is set before the request is sent, so the list already holds the new value
   * when the success reply is copied to devices. A position of -1 (an unbound row) is ignored.
   */
  public void updatePushStatus(int position, boolean isChecked) {
    if (position < 0) {
      return;
    }

    showLoading();
    pushStatusList.get(position).setStatus(isChecked);

    String[] devIds = { pushStatusList.get(position).getDeviceId() };
    boolean[] isOpens = { pushStatusList.get(position).isStatus() };
    PlatformModule.getInstance()
        .setDevPushStatus(devIds , isOpens);
  }
}
