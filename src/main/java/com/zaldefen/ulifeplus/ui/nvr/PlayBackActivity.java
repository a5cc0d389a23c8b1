/*
 * Lets the user pick a day, start and end time, record type and channel for a recording search,
 * then opens the result list. Each text view opens a picker through the presenter. The presenter
 * calls back through PlayBackListener, so this activity updates both the label and the stored
 * search value. The search button joins the stored day and times into two yyyyMMddHHmmss strings
 * and passes them, with the device id, channel and type filter, to BackListActivityCM.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayBackActivity extends BaseActivity<PlayBackPresenter> implements PlayBackCallbacks.PlayBackListener {

    @BindView(R.id.day_Tv)
    TextView mDayTv;
    @BindView(R.id.from_tv)
    TextView mFromTv;
    @BindView(R.id.to_tv)
    TextView mToTv;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.channel_tv)
    TextView mChannelTv;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    /**
     * Rebuilt on each search; they hold the two time strings passed to the result list.
     */
    private StringBuffer startTimeBuffer;
    private StringBuffer endTimeBuffer;

    private String deviceId;
    /**
     * HHmm strings whose defaults cover the whole day and match the 00:00 and 23:59 labels set in
     * initData.
     */
    private String startHhmm = "0000";
    private String endHhmm = "2359";
    private int channel = 0;//默认通道
    /**
     * 255 is the value for type position 0; onTypeSelected replaces it.
     */
    private int typeFilter = 255;//默认类型
    private String dayStamp;//年月日yyyyMMdd
    /**
     * dayFormat gives the day label and dateKeyFormat gives the day part of the search strings;
     * both use the default locale and time zone.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateKeyFormat = new SimpleDateFormat("yyyyMMdd");

    public static void start(Context c, String deviceId) {
        // Launches PlayBackActivityCM rather than this class, passing only the device id.
        Intent intent = new Intent(c, PlayBackActivityCM.class);
        intent.putExtra("deviceId", deviceId);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_back;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_playback);
        // Defaults to today, with the label and dayStamp formatted from the current date.
        mDayTv.setText(dayFormat.format(new Date()));
        dayStamp = dateKeyFormat.format(new Date());
        mFromTv.setText("00:00");
        mToTv.setText("23:59");
        mAllTv.setText(getString(R.string.string_all_txt));
        mChannelTv.setText(getString(R.string.string_chn1));
    }


    @OnClick({R.id.day_Tv, R.id.all_tv, R.id.channel_tv, R.id.from_tv, R.id.to_tv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.day_Tv:
                presenter.showDatePicker();
                break;
            case R.id.all_tv:
                presenter.showTypePicker();
                break;
            case R.id.channel_tv:
                presenter.showChannelPicker();
                break;
            case R.id.from_tv:
                presenter.showStartTimePicker();
                break;
            case R.id.to_tv:
                presenter.showEndTimePicker();
                break;
            case R.id.search_tv:
                startTimeBuffer = new StringBuffer();
                endTimeBuffer = new StringBuffer();
                // Example: the 8-digit yyyyMMdd stamp, then startHhmm 0930, then "00" gives a
                // 14-digit value ending in 093000. The end string also gets seconds 00, so the
                // default 2359 ends at 23:59:00.
                startTimeBuffer.append(dayStamp).append(startHhmm).append("00");
                endTimeBuffer.append(dayStamp).append(endHhmm).append("00");
                BackListActivityCM.start(PlayBackActivity.this, deviceId, channel, typeFilter,
                        startTimeBuffer.toString(), endTimeBuffer.toString());
                break;
        }
    }

    @Override
    public void onTypeSelected(String type, int type_pos) {
        mAllTv.setText(type);
        // Maps the picker position to the filter value: 0 gives 255, 1 and 2 both give 1, and any
        // higher position gives 3.
        switch (type_pos) {
            case 0:
                typeFilter = 255;
                break;
            case 1:
                typeFilter = 1;
                break;
            case 2:
                typeFilter = 1;
                break;
            default:
                typeFilter = 3;
                break;
        }
    }

    @Override
    public void onDateSelected(Date date) {
        mDayTv.setText(dayFormat.format(date));
        dayStamp = dateKeyFormat.format(date);
    }

    @Override
    public void onChannelSelected(String channelName, int pos) {
        mChannelTv.setText(channelName);
        channel = pos;
    }

    @Override
    public void onStartTimeSelected(Date date) {
        // One format with a colon for the label and one without for the search string; only the
        // hour and minute of the picked date are kept.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat startHhmmFormat = new SimpleDateFormat("HHmm");
        mFromTv.setText(timeStampFormat.format(date));
        startHhmm = startHhmmFormat.format(date);
    }

    @Override
    public void onEndTimeSelected(Date date) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat endHhmmFormat = new SimpleDateFormat("HHmm");
        mToTv.setText(timeStampFormat.format(date));
        endHhmm = endHhmmFormat.format(date);
    }
}
