/*
 * Declares what a message center view must do for its presenter: show, update or remove rows, show
 * an empty state or a push message, refresh, and report whether more can load.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.zaldefen.ulifeplus.entity.PushMessage;

import java.util.List;

public class MessageCenterContract {

    interface MessageCenterView {
        void showMessages(List<MessageData> data);

        void updateItem(int position, Object payload);

        void removeItem(int position);

        void showEmpty();

        boolean hasMore();

        void showPushMessage(Device device, PushMessage msg);

        void refresh();

        void onItemRemoved(int position);
    }
}
