/*
 * Lists what the notification detail presenter may ask of its view: show alarm text and a humiture
 * reading, and play a device, a URI or a local file path.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.net.Uri;

import com.zaldefen.ulifeplus.entity.Device;

public interface NotificationDetailContract {
    interface View2 {

        void showMessageInfo(String messageType, String time, String fromDevice);

        void playDevice(Device device);

        void showHumiture(double humitureValue, int alarmType);

        void playUri(Uri playUri, boolean autoPlay, long l);

        void playPath(String absolutePath);
    }

}
