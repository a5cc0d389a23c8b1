/*
 * Supplies the swipeable list of push messages for the message center, reading rows from the
 * MessageData list passed to the constructor, which it keeps by reference. Row views are inflated
 * from layout_message_item and wrapped in a CommonViewHolder; a click on the row's root reports
 * the current adapter position to the registered listener. A full bind fills the name, time, type
 * icon, unread marker and, in select mode, the checkbox. A bind with payloads changes only the
 * unread marker or the checkbox. Entering or leaving select mode rebinds the visible rows through
 * refresh.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class MessageCenterAdapter extends SwipeMenuAdapter {
    private static final String TAG = "CenterRecyclerViewAdapter";
    /**
     * Reads lock on this list object, so a writer synchronizing on the same list cannot change it
     * while a row is being read.
     */
    private List<MessageData> messages;
    private boolean selectMode = false;
    private MultiTypeAdapter.OnItemClickListener2 listener;

    public MessageCenterAdapter(List<MessageData> messages) {
        this.messages = messages;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public int getItemCount() {
        synchronized (messages){
            return messages == null ? 0 : messages
                    .size();

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonViewHolder) holder, position);
        return;
    }

    @Override
    public void onCompatBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        CommonViewHolder viewHolder = (CommonViewHolder) holder;
        bindPayload(viewHolder, position, payloads);
    }

    public CommonViewHolder createHolder(View rootView, int viewType) {
        CommonViewHolder holder = CommonViewHolder.createFromView(rootView.getContext
                (), rootView);
        attachClickListener(holder);
        return holder;
    }

    public MessageData getItem(int position) {
        synchronized (messages) {
            if (messages == null || messages.isEmpty())
                return null;
            // Only an empty list is handled; a position past the end throws from List.get.
            return messages.get(position);
        }
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return layoutInflater.inflate(R.layout.layout_message_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return this.createHolder(realContentView, viewType);
    }

    public void enterSelectMode() {
        selectMode = true;
        refresh();
    }

    public void setItemClickListener(MultiTypeAdapter.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    protected void attachClickListener(final CommonViewHolder holder) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, so a row shifted by inserts or
                // removals reports its current index; it can be -1 (RecyclerView.NO_POSITION)
                // while a layout pass is pending.
                int adapterPosition = holder.getAdapterPosition();

                AppLogger.log(TAG, "setOnClickListener >>> viewHolder.getAdapterPosition()=" + holder
                        .getAdapterPosition());
                if (listener != null) {
                    listener.onItemClick(v, holder, adapterPosition);
                }
            }
        });
    }

    public void bindItem(CommonViewHolder holder, int position) {
        View view = holder.itemView;
        // In select mode swipe is disabled and any open menu is closed, so a row cannot be swiped
        // open and ticked at the same time.
        if (view instanceof SwipeMenuLayout) {
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) view;
            if (isSelectMode()) {
                if (menuLayout.isMenuOpen()) {
                    menuLayout.smoothCloseMenu();
                }
                menuLayout.setSwipeEnable(false);
            } else {
                menuLayout.setSwipeEnable(true);
            }

        }

        MessageData messageData = getItem(position);
        // Name lookup order: a per-channel name stored under uid + "_subDevChn=" + channel +
        // "_subDevName" (uid A1, channel 2 gives key A1_subDevChn=2_subDevName), then a name
        // stored under the uid alone, then the name carried in the push message.
        String deviceName = PrefsUtil.getString(messageData.getPushMessage().uid + "_subDevChn=" + messageData.getPushMessage().channel + "_subDevName", "");
        if(TextUtils.isEmpty(deviceName)){
            deviceName = PrefsUtil.getString(messageData.getPushMessage().uid, "");
        }
        holder.setText2(R.id.tv_name, TextUtils.isEmpty(deviceName) ? messageData.getPushMessage().name: deviceName);
        holder.setText2(R.id.tv_time, messageData.getTimestamp());
        holder.setImageResource2(R.id.iv_type, messageData.getMessageTypeDrawableId());

        holder.setVisibility2(R.id.iv_unread, messageData.getMessageIsReadImageVisible());
        // The checkbox is hidden with GONE outside select mode, so it takes no room in the row.
        if (isSelectMode()) {
            holder.setVisibility2(R.id.cbox_select, View.VISIBLE);
            CheckBox checkBox = (CheckBox) holder.getView(R.id.cbox_select);
            checkBox.setChecked(messageData.isSelected());
        } else {
            holder.setVisibility2(R.id.cbox_select, View.GONE);
        }
    }

    public void bindPayload(CommonViewHolder holder, int position, List<Object> payloads) {

        AppLogger.log(TAG, "onCompatBindViewHolder >>> position=" + position + " >>> payloads.isEmpty()=" + payloads.isEmpty());
        // Only the first payload is read. An Integer is taken as a visibility value for the unread
        // marker and a Boolean as the checkbox state; any other type changes nothing.
        if (payloads.isEmpty()) {
            // With no payload the bind is handed to the superclass.
            super.onCompatBindViewHolder(holder, position, payloads);
        } else {
            Object obj = payloads.get(0);
            AppLogger.log(TAG, "onCompatBindViewHolder >>> obj=" + obj);
            if (obj instanceof Integer) {
                holder.setVisibility2(R.id.iv_unread, (Integer) obj);
            } else if (obj instanceof Boolean) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cbox_select);
                checkBox.setChecked((Boolean) obj);
            }

        }
    }

    public void exitSelectMode() {
        selectMode = false;
        refresh();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is how a change of select mode reaches
     * rows already on screen.
     */
    public synchronized void refresh() {
        notifyDataSetChanged();
    }
}
