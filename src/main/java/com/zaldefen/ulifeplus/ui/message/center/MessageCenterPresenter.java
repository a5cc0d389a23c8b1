/*
 * Keeps the message center's list of MessageData, filtered to one deviceId and channel, and moves
 * it between the push-message store and the view. Queries and changes go to deviceManager, and
 * their results come back through onDataResult, which reloads the list, inserts a new message,
 * marks one read or releases a waiting delete. Changes to the list are made while holding the
 * list's monitor, and background work is handed to ThreadPools. Deleting the selected rows depends
 * on call order: deleteSelectedPushMsg waits on messages after asking for the delete, and only the
 * deletePushMsgList result, through notifyDataChanged, wakes it.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.push.request.AddPushMsgRequest;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.data.push.request.QueryAllPushMsgRequest;
import com.zaldefen.ulifeplus.data.push.request.UpdatePushMsgRequest;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.manager.ThreadPools;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.NotificationHelper;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;
import com.zaldefen.ulifeplus.ui.notification.IotPushActivity;
import com.zaldefen.ulifeplus.ui.notification.NotificationDetailActivityCM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.MessageCenterView> {

    private  final String tag = "MessageCenterPresenter";
    /**
     * Serves as both the data and the lock: changes to it are made while synchronized on this
     * object, and wait and notifyAll in this class use the same monitor.
     */
    private  List<MessageData> messages = new ArrayList<>();
    /**
     * SimpleDateFormat is not thread-safe; it is used only in toMessageData, and each caller of
     * that method holds the messages lock.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The synchronized modifier covers only handing the task to the pool; the rebuild itself is
     * guarded by the messages lock inside the task.
     */
    protected synchronized void addMessages(final List<PushMessage> pushMessages) {
        ThreadPools.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (messages) {
                    // A null or empty result leaves the current list as it is, yet it is still
                    // shown and the loading indicator is still hidden.
                    if (pushMessages != null && pushMessages.size() > 0) {
                        messages.clear();
                        for (PushMessage m : pushMessages) {
                            // Same filter as the addPushMsg and updatePushMsg branches. A message
                            // is dropped when deviceId and its uid are both non-empty and differ,
                            // or when channel is 0 or above and differs; an empty deviceId with
                            // channel -1 accepts every message.
                            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(m.uid) && !deviceId.equals(m.uid)) {
                                continue;
                            }
                            if (channel > -1 && channel != m.channel) {
                                continue;
                            }
                            MessageData d = toMessageData(m);
                            messages.add(d);
                        }

                        // Sorts the reloaded list by MessageData's natural order.
                        Collections.sort(messages);
                    }
                    AppLogger.log(tag, "deletePushMsg >>> mMessagesDataList.size()=" + messages.size());
                    if (view != null) {
                        view.showMessages(messages);
                    }
                    hideLoading();
                }
            }
        });
    }

    public void deleteSelectedPushMsg() {
        onScanSuccess();
        // Not the default pool: the delete itself runs there while this thread waits.
        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (messages) {
                    List<PushMessage> list = new ArrayList<>();
                    AppLogger.log(tag, "deleteSelectedPushMsg >>> mMessagesDataList.size()=" + messages.size());
                    // Walking from the end keeps the indexes of unvisited entries valid while
                    // entries are removed; with indexes 1 and 3 of five selected, index 3 is
                    // removed first, then index 1.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        MessageData p = messages.get(i);
                        if (p.isSelected()) {
                            PushMessage pushMessage = messages.remove(i).getPushMessage();
                            // The system notification for the message's uid is cancelled, so it
                            // does not outlive the deleted message.
                            NotificationHelper.getInstance().cancelNotification(pushMessage.uid, 0);
                            list.add(pushMessage);
                        }
                    }

                    AppLogger.log(tag, "deleteSelectedPushMsg >>> list.size()=" + list.size());

                    deviceManager.deletePushMessages(list);

                    try {
                        // wait releases the lock on messages, so the delete result handler can
                        // take it; this worker stays parked until notifyDataChanged calls
                        // notifyAll.
                        messages.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private MessageData toMessageData(PushMessage pushMessage) {
        int res = R.drawable.message_type1_image;
        // Picks the row's type icon; any alarm type not listed keeps the type1 icon set above.
        switch (pushMessage.alarmType) {
            case 0:
                // Type 0 is rewritten to 1 on the push message itself and falls through into case
                // 1, so it is kept and shown as type 1.
                pushMessage.alarmType = 1;
            case 1:
                res = R.drawable.message_type1_image;
                break;
            case 2:
            case 3:
                res = R.drawable.message_type2_image;
                break;
            case 4:
                res = R.drawable.message_type3_image;
                break;
            case 22:
                res = R.drawable.ic_alerm_doobell_calling;
                break;
            case 20:
                res = R.drawable.ic_alerm_battery_power_low;
                break;
            case 1001:
            case 1000:
                res = R.drawable.ic_setting_cloud;
                break;
            case 51:
                res = R.drawable.iot_lower_power;
                break;
            case 6:
            case 7:
                res = R.drawable.ic_setting_temperature;//Temperture
                break;
            case 8:
            case 9:
                res = R.drawable.ic_setting_humidity;
                break;
            case 10:
            case 11:

                res = R.drawable.ic_setting_wbgt;
                break;
            case 52:
            case 53:
            case 54:
            case 56:
            case 59:
                // the url field carries the sensor type
                String param = pushMessage.url;
                if (param != null) {
                    try {
                        // A url that is not a number throws and is ignored, keeping the default
                        // icon; numbers other than 1 to 4 also keep it.
                        int iParam = Integer.parseInt(param);

                        if (iParam == 2) {
                            res = R.drawable.iot_door;//Door
                        } else if (iParam == 3) {
                            res = R.drawable.iot_pir;//pir

                        } else if (iParam == 1) {
                            res = R.drawable.iot_alarm;//alrm

                        } else if (iParam == 4) {
                            res = R.drawable.iot_sos_;//sos
                        }

                    } catch (Exception ex) {

                    }

                }


                break;
        }


        MessageData m = new MessageData();
        m.setPushMessage(pushMessage);
        m.setMessageTypeDrawableId(res);
        // tsDisplay is taken as milliseconds since the epoch and printed in the device's default
        // time zone.
        m.setTimestamp(dateFormat.format(new Date(pushMessage.tsDisplay)));
        m.setSelected(false);
        // A read message hides the marker with INVISIBLE, so the row keeps the marker's space.
        m.setMessageIsReadImageVisible(pushMessage.isRead ? View.INVISIBLE : View.VISIBLE);
        return m;
    }

    public void deleteAt(int position) {
        synchronized (messages) {
            AppLogger.log(tag, "deletePushMsg >>> position=" + position);
            // The view is told the exact index that was removed; an index outside the list throws
            // from List.remove before the store or view is touched.
            PushMessage pushMessage = messages.remove(position).getPushMessage();
            NotificationHelper.getInstance().cancelNotification(pushMessage.uid, 0);
            deviceManager.deletePushMessage(pushMessage);
            view.onItemRemoved(position);
        }

    }

    private MessageData getMessageData(int position) {
        MessageData messageData = null;
        // Gives null for -1 from a pending adapter position or a negative binarySearch result, so
        // callers do nothing. It takes no lock itself; its callers already hold messages.
        if (position >= 0 && position < messages.size()) {
            messageData = messages.get(position);
        }
        return messageData;
    }

    private PushMessage markRead(int position) {
        PushMessage pushMessage = null;
        MessageData messageData = getMessageData(position);
        if (messageData != null) {
            pushMessage = messageData.getPushMessage();
            AppLogger.log(tag, "setItemReadStatus >>> pushMessage=" + pushMessage);
            // Only the in-memory flag and the row's marker change, and only on the first read;
            // updateReadStatus stores the change. The message is returned even when it was already
            // read.
            if (!pushMessage.isRead) {
                pushMessage.isRead = true;
                messageData.setMessageIsReadImageVisible(View.INVISIBLE);
                if (view != null) {
                    // Sends only the new visibility, so the row can be updated without a full
                    // rebind.
                    view.updateItem(position, messageData.getMessageIsReadImageVisible());
                }
            }
        }
        return pushMessage;
    }

    /**
     * Sets the flag on every row under the lock; when all is true, the view's showEmpty follows.
     */
    public void setAllSelected(boolean select, boolean all) {
        AppLogger.log(tag, "setAllItemSelectStatus >>> mMessagesDataList.size()=" + messages.size());
        synchronized (messages) {
            for (int i = 0; i < messages.size(); i++) {
                MessageData m = messages.get(i);
                m.setSelected(select);
            }
            if (all) {
                view.showEmpty();
            }
        }

    }

    @Override
    public void onResponse(ApiResult result) {

    }

    /**
     * Reloads the whole list from the store; the result arrives as queryForAllPushMsg in
     * onDataResult.
     */
    public void onScanFailed() {
        onScanSuccess();
        deviceManager.queryAllPushMessages();
    }

    @Override
    public void onDataResult(final DbRequest dataResult) {
        super.onDataResult(dataResult);
        AppLogger.log(tag, "onDataEvent >>> dataResult.getCmd()=" + dataResult.getOperation());
        // The request id is read as the result code: 0 means success, and any other value is
        // turned into an error toast.
        int result = dataResult.getRequestId();
        if (result == 0) {
            switch (dataResult.getOperation()) {
                case addPushMsg:

                    ThreadPools.getDefaultPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (messages) {
                                PushMessage pushMessage = ((AddPushMsgRequest) dataResult).getPushMessage();

                                AppLogger.log(tag, "onDataEvent >>> addPushMsg 000  >>> mDevChn=" + channel + " >>> mDeviceId=" + deviceId + " >>> pushMessage=" + pushMessage);

                                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(pushMessage.uid) && !deviceId.equals(pushMessage.uid)) {
                                    return;
                                }

                                if (channel > -1 && channel != pushMessage.channel) {
                                    return;
                                }

                                AppLogger.log(tag, "onDataEvent >>> addPushMsg 111  >>> mMessagesDataList.size()=" + messages.size());
                                MessageData messageData = toMessageData(pushMessage);
                                // New messages go in at index 0.
                                messages.add(0, messageData);
                                AppLogger.log(tag, "onDataEvent >>> addPushMsg 222 >>> mMessagesDataList.size()=" + messages.size());
                                if (view != null) {
                                    view.removeItem(0);
                                }

                                AppLogger.log(tag, "onDataEvent >>> addPushMsg 333 >>> mMessagesDataList.size()=" + messages.size());
                                try {
                                    // This worker also waits on messages after inserting and stays
                                    // parked until the next notifyDataChanged; the wait releases
                                    // the lock, so other list work can go on.
                                    messages.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    });
                    break;

                case deletePushMsgList:

                    // deleteSelectedPushMsg has already trimmed the list, so the view only needs a
                    // refresh here.
                    view.refresh();

                    hideLoading();
                    // Wakes every thread waiting on messages, including the one in deleteSelectedPushMsg
                    // that started this delete.
                    notifyDataChanged();

                    break;
                case queryForAllPushMsg:
                    QueryAllPushMsgRequest queryallPushMsgRequest = (QueryAllPushMsgRequest) dataResult;
                    List<PushMessage> pushMessages = queryallPushMsgRequest.getPushMessages();
                    addMessages(pushMessages);
                    break;
                case updatePushMsg:
                    final UpdatePushMsgRequest updatePushMsgRequest = (UpdatePushMsgRequest) dataResult;
                    if (updatePushMsgRequest.isNotify()) {
                        return;
                    }

                    ThreadPools.getDefaultPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (messages) {
                                PushMessage pushMessage = updatePushMsgRequest.getPushMessage();
                                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(pushMessage.uid) && !deviceId.equals(pushMessage.uid)) {
                                    return;
                                }

                                if (channel > -1 && channel != pushMessage.channel) {
                                    return;
                                }

                                // The comparator puts higher push ids first, so the search finds
                                // the row only when messages is in descending id order; the new
                                // MessageData serves only as the search key. With ids 9, 7, 4,
                                // searching 7 gives 1, while searching 5 gives -3, which
                                // markRead's bounds check ignores.
                                int position = Collections.binarySearch(messages, toMessageData(pushMessage), new Comparator<MessageData>() {
                                    @Override
                                    public int compare(MessageData m1, MessageData m2) {
                                        if (m1.getPushMessage().id < m2.getPushMessage().id) {
                                            return 1;
                                        } else if (m1.getPushMessage().id > m2.getPushMessage().id) {
                                            return -1;
                                        }
                                        return 0;
                                    }
                                });

                                AppLogger.log(tag, "onDataEvent >>> updatePushMsg >>> position=" + position);

                                markRead(position);
                            }

                        }
                    });
            }
        } else {

            String msg = ErrorMessages.getErrorMessage(result);
            showToast(msg);
            hideLoading();
        }
    }

    @Override
    public void onDevResult(String uid, DevResult result) {

    }

    /**
     * Marks the tapped row read, stores the change, then opens the screen that matches the alarm
     * type. If no device is known for the uid, only an error toast is shown.
     */
    public void updateReadStatus(int position) {
        synchronized (messages) {
            AppLogger.log(tag, "updatePushMsgReadStatus >>> position=" + position);
            PushMessage pushMessage = markRead(position);
            if (pushMessage != null) {
                deviceManager.updatePushMessage(pushMessage, true);
                Device device = DeviceManager.getInstance().findDevice(pushMessage.uid);
                if (device == null) {
                    ToastUtils.show(activity, activity.getString(R.string.error_code_10093), Toast.LENGTH_SHORT);
                } else {

                    // Types 1000 and 1001 are tested first and open the package order screen for
                    // the device. Then come the types accepted by AppUtils.isMessageType.
                    // Otherwise the view shows the message in place when hasMore is true, or a
                    // detail screen opens.
                    if (pushMessage.alarmType == 1001 || pushMessage.alarmType == 1000) {
                        PackageOrderActivityCM.start(activity, device.deviceUid);
                    } else if (AppUtils.isMessageType(pushMessage.alarmType)) {

                        IotPushActivity.start(activity, pushMessage);

                    } else if (view.hasMore()) {
                        view.showPushMessage(device, pushMessage);
                    } else {
                        NotificationDetailActivityCM.start(activity, pushMessage);
                    }
                }
            }
        }
    }

    /**
     * Flips one row's flag and sends the new Boolean to the view's updateItem; a position outside
     * the list does nothing.
     */
    public void toggleSelect(int position) {
        synchronized (messages) {
            AppLogger.log(tag, "setItemSelectStatus >>> position=" + position);
            MessageData messageData = getMessageData(position);
            if (messageData != null) {
                messageData.setSelected(!messageData.isSelected());
                if (view != null) {
                    view.updateItem(position, messageData.isSelected());
                }
            }
        }

    }

    public boolean isAllSelected() {
        synchronized (messages) {
            boolean all = true;
            // An empty list counts as not all selected.
            if (messages.size() == 0) {
                all = false;
            } else {
                for (int i = 0; i < messages.size(); i++) {
                    MessageData m = messages.get(i);
                    if (!m.isSelected()) {
                        all = false;
                        break;
                    }
                }
            }
            return all;
        }
    }

    public void notifyDataChanged() {
        synchronized (messages) {
            // Calling notifyAll without holding this monitor would throw
            // IllegalMonitorStateException, hence the synchronized block.
            messages.notifyAll();
        }
    }

}
