/*
 * Wraps a PushMessage with list display state: read-indicator visibility, type drawable id,
 * formatted timestamp string and a selection flag. Instances sort by the push message's tsDisplay,
 * and the shown name is chosen between the message's own name and a device's name.
 */
package com.zaldefen.ulifeplus.entity;

import android.support.annotation.NonNull;

import com.zaldefen.ulifeplus.util.AppUtils;

public class MessageData implements Comparable {
    private int messageIsReadImageVisible;
    private int messageTypeDrawableId;
    private PushMessage pushMessage;
    private String timestamp;
    private boolean isSelected = false;

    public MessageData() {
    }

    // Newest first: higher tsDisplay sorts earlier
    @Override
    public int compareTo(@NonNull Object o) {
        // Throws ClassCastException if o is not a MessageData; both objects need a non-null
        // pushMessage or reading tsDisplay throws NullPointerException.
        MessageData foo = (MessageData) o;
        if (this.getPushMessage().tsDisplay > foo.getPushMessage().tsDisplay) {
            return -1;
        } else {
            // Equal tsDisplay values, such as 100 and 100, compare as 0.
            return (this.getPushMessage().tsDisplay < foo.getPushMessage().tsDisplay) ? 1 : 0;
        }
    }

    public int getMessageIsReadImageVisible() {
        return this.messageIsReadImageVisible;
    }

    public void setMessageIsReadImageVisible(int messageIsReadImageVisible) {
        this.messageIsReadImageVisible = messageIsReadImageVisible;
    }

    public int getMessageTypeDrawableId() {
        return this.messageTypeDrawableId;
    }

    public void setMessageTypeDrawableId(int messageTypeDrawableId) {
        this.messageTypeDrawableId = messageTypeDrawableId;
    }

    public String getNameDisplay(Device device) {
        String name = device == null ? this.pushMessage.name : device.deviceName;

        // Message-type alarms always show the push message's name, overriding any device name;
        // pushMessage must be set before calling.
        name = AppUtils.isMessageType(this.pushMessage.alarmType) ? this.pushMessage.name : name;
        return name;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public PushMessage getPushMessage() {
        return this.pushMessage;
    }

    public void setPushMessage(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }
}
