/*
 * Declares the view callback through which the settings presenter delivers the loaded push-status
 * list.
 */
package com.zaldefen.ulifeplus.ui.message.settingsnew;

import com.zaldefen.ulifeplus.entity.MessagePushStatus;

import java.util.List;

public class MessageSettingsContract {
  interface MessageSettingsView {
    void showPushStatuses(List<MessagePushStatus> pushStatuses);
  }
}
