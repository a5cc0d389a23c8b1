/*
 * Shows a device's recorded files in a RecyclerView whose rows can be swiped open to reveal a
 * menu, with each row carrying an alarm icon, timestamp, size and name. The swipe library calls
 * onCreateContentView to inflate the row, then onCompatCreateViewHolder, which wraps it in a
 * CommonViewHolder and hooks the row click. onBindViewHolder then fills the row through bindItem.
 * The adapter keeps the list it was given rather than a copy, so changes the owner makes show up
 * on the next bind. The edit mode decides whether a row shows a selection checkbox or a
 * download/play button.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.obravia.platform.device.model.DayFileList;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.entity.BackPlayData;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class BackPlayFileListAdapter extends SwipeMenuAdapter {
    private List<BackPlayData> dataList;
    private MultiTypeAdapter.OnItemClickListener2 clickListener;
    /**
     * Reads the 14-digit time string each BackPlayData carries; displayFormat below rewrites it
     * with slashes and colons for the tv_timestamp text.
     */
    private SimpleDateFormat parseFormat;
    private SimpleDateFormat displayFormat;

    private int fileTypeFlag = -1;

    public enum Mode {
        NORMAL, EDIT;
    }

    private Mode editMode = Mode.NORMAL;

    public BackPlayFileListAdapter(List<BackPlayData> dataList, int fileTypeFlag) {
        this.dataList = dataList;
        this.fileTypeFlag = fileTypeFlag;
        parseFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    }

    /**
     * The listener field is read at click time, not when the holder is made, so a listener set
     * after rows exist still gets clicks; getAdapterPosition gives the row's current index even
     * after earlier rows were removed.
     */
    private void setItemClickListener(final CommonViewHolder holder) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Picks the row icon in priority order: the user_type resource equal to 16 overrides
     * everything, then the Alexa record type, then the alarm type; any alarm type not matched
     * keeps the record icon set at the start.
     */
    public int getAlarmIcon(int alarmType,int recordType) {
        if (UlifeplusApp.instance.getResources().getInteger(R.integer.user_type) == 16) {
            return R.drawable.ic_picture;
        }

        int id = R.drawable.ic_setting_record;
        if(recordType == DayFileList.RECORD_TYPE_ALEXA){
            id = R.drawable.alexa;
            return id;
        }

        if (alarmType == DayFileList.ALARM_TYPE_RECORD) {
            id = R.drawable.ic_setting_record;
        } else if (alarmType == DayFileList.ALARM_TYPE_MESSAGE_1) {
            id = R.drawable.message_type1_image;
        } else if (alarmType == DayFileList.ALARM_TYPE_MESSAGE_2 || alarmType == DayFileList.ALARM_TYPE_MESSAGE_2B) {
            id = R.drawable.message_type2_image;
        } else if (alarmType == DayFileList.ALARM_TYPE_MESSAGE_3) {
            id = R.drawable.message_type3_image;
        } else if (alarmType == DayFileList.ALARM_TYPE_TEMPERATURE
                || alarmType == DayFileList.ALARM_TYPE_TEMPERATURE_B) {
            id = R.drawable.ic_setting_temperature;
        } else if (alarmType == DayFileList.ALARM_TYPE_DOORBELL_CALL) {
            id = R.drawable.ic_alerm_doobell_calling;
        } else if (alarmType == DayFileList.ALARM_TYPE_HUMIDITY || alarmType == DayFileList.ALARM_TYPE_HUMIDITY_B) {
            id = R.drawable.ic_setting_humidity;
        }else if (alarmType == DayFileList.ALARM_TYPE_WBGT || alarmType == DayFileList.ALARM_TYPE_WBGT_B) {
            id = R.drawable.ic_setting_wbgt;
        }
        return id;
    }

    public CommonViewHolder createViewHolder(View itemView, int viewType) {
        CommonViewHolder holder = CommonViewHolder.createFromView(itemView.getContext(), itemView);
        // The checkbox does not take taps itself, so a tap anywhere on the row goes to the root
        // click listener; the box's checked state comes only from data.isSelected() in bindItem.
        holder.getView(R.id.cbox_select).setClickable(false);
        setItemClickListener(holder);
        return holder;
    }

    public Mode getEditMode() {
        return editMode;
    }

    public void setOnItemClickListener(MultiTypeAdapter.OnItemClickListener2 listener) {
        this.clickListener = listener;
    }

    public void bindItem(CommonViewHolder holder, int position) {
        View itemView = holder.itemView;
        // In edit mode any open menu on a recycled row is closed and swiping is turned off, so the
        // menu cannot be opened while items are being selected; normal mode turns swiping back on.
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) itemView;
            if (editMode == Mode.EDIT) {
                if (menuLayout.isMenuOpen()) {
                    menuLayout.smoothCloseMenu();
                }
                menuLayout.setSwipeEnable(false);
            } else {
                menuLayout.setSwipeEnable(true);
            }
        }

        final BackPlayData data = dataList.get(position);
        // Both branches set the visibility of both views, because a recycled holder may still show
        // the other mode's state.
        if (editMode == Mode.EDIT) {
            ((CheckBox) holder.getView(R.id.cbox_select)).setChecked(data.isSelected());
            holder.setVisibility2(R.id.cbox_select, View.VISIBLE);
            holder.setVisibility2(R.id.iv_download_or_play, View.GONE);
        } else {
            // A file already downloaded gets the play button and any other file gets the download
            // button.
            holder.setImageResource2(R.id.iv_download_or_play, data.isDownloaded() ?
                    R.drawable.play_bt_selector : R.drawable.download_bt_selector);
            holder.setVisibility2(R.id.cbox_select, View.GONE);
            holder.setVisibility2(R.id.iv_download_or_play, View.VISIBLE);
        }

        final int alarmType = data.getAlarmType();
        Log.e("alarmType","alarmtype:"+alarmType);
        holder.setImageResource2(R.id.imageView, getAlarmIcon(alarmType,data.getRecordType()));
        // The stored time string is parsed with parseFormat and printed with displayFormat.
        holder.setText2(R.id.tv_timestamp, TimeUtils.formatDate(TimeUtils.parseDate(data.getTime(), parseFormat), displayFormat));
        holder.setText2(R.id.tv_file_size, data.getFileSize());
        holder.setText2(R.id.tv_name, data.getFileName());
    }

    /**
     * Only stores the mode; rows change when they are bound again, so the caller must trigger a
     * rebind for it to show.
     */
    public void setEditMode(Mode mode) {
        this.editMode = mode;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, parent, false);
        return view;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonViewHolder) holder, position);
    }
}
