/*
 * Lists an NVR channel's recorded files for a time range and opens one for playback. initData
 * registers this activity as a listener on the device connection and requests the file list. The
 * reply arrives in onDevResult, which shows the count and fills the list or, on failure, shows a
 * retry button that repeats the request. Tapping a row launches the playback screen for that file,
 * and onDestroy removes the listener.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.model.NvrRecFileList;
import com.obravia.platform.device.model.RecFileInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetNvrRecFileResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.ArrayList;
import java.util.List;

public class BackListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DevConnListener {

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.emptyview)
    TextView mEmptyview;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.number_tv)
    TextView mNumberTv;

    private List<RecFileInfo> recordFiles;
    private FileAdapter adapter;
    private int channel;
    private int type;
    private String startTime;
    private String endTime;
    private String deviceUid;
    private Device device;

    /**
     * Starts BackListActivityCM rather than this class; the extra keys must match the ones read in
     * handleIntent.
     */
    public static void start(Context context, String deviceUid, int channel, int type, String startTime, String endTime) {
        Intent intent = new Intent(context, BackListActivityCM.class);
        intent.putExtra("deviceId", deviceUid);
        intent.putExtra("channel", channel);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_list;
    }

    @Override
    protected void handleIntent(Intent paramIntent) {
        this.deviceUid = paramIntent.getStringExtra("deviceId");
        // channel and type fall back to 0 when missing; the time strings go to the file request
        // unchanged.
        this.channel = paramIntent.getIntExtra("channel", 0);
        this.type = paramIntent.getIntExtra("type", 0);
        this.startTime = paramIntent.getStringExtra("startTime");
        this.endTime = paramIntent.getStringExtra("endTime");
    }

    @Override
    protected void initData(Bundle paramBundle) {
        // The uid must name a known device, since its connection is used below without a null
        // check.
        this.device = DeviceManager.getInstance().findDevice(this.deviceUid);

        setTitleRes(R.string.string_playback);
        this.mBtnRetry.setOnClickListener(this);
        this.mListView.setOnItemClickListener(this);
        this.showLoadingState();
        this.recordFiles = new ArrayList();
        // The listener is added before the request so the reply can reach onDevResult.
        this.device.getConnection().addListener(this);
        this.device.getConnection().getNvrRecFile(this.channel, this.type, this.startTime, this.endTime);
    }

    @Override
    public void onDevResult(String uid, DevResult result) {
        DevResult.DevCmd  devCmd = result.getDevCmd();
        // Only the recorded-file reply is handled; other device results are ignored.
        if(DevResult.DevCmd.getNvrRecFile == devCmd){
            GetNvrRecFileResult fileResult=(GetNvrRecFileResult)result;
            fileResult.getNvrRecFile();
            showRecFiles(result.getResponseCode(),(GetNvrRecFileResult)result);
        }
    }

    /**
     * Success hides the empty layout, shows the total from data.size and appends the files. Any
     * other code leaves the empty layout up with the retry button and shows a toast.
     */
    private void showRecFiles(int responseCode,GetNvrRecFileResult result) {
        NvrRecFileList data =  result.getNvrRecFile();
        if (responseCode == 0) {
            this.mEmptyLayout.setVisibility(View.GONE);
            this.mBtnRetry.setVisibility(View.GONE);
            this.mEmptyview.setVisibility(View.GONE);
            this.mPbLoading.setVisibility(View.GONE);
            //获得总数
            this.mNumberTv.setText(getString(R.string.string_search_number) + data.size);
            showRecords(data);
        } else {
            this.mEmptyLayout.setVisibility(View.VISIBLE);
            this.mBtnRetry.setVisibility(View.VISIBLE);
            this.mEmptyview.setVisibility(View.GONE);
            this.mPbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.string_all));
        }
    }

    private void showRecords(NvrRecFileList data) {
        // Files are appended, not replaced, so each successful reply adds to the rows already
        // listed. The first reply creates the adapter and sets it on the list, and later replies
        // only notify it.
        this.recordFiles.addAll(data.files);
        if (this.adapter == null) {
            this.adapter = new FileAdapter();
            this.mListView.setAdapter(this.adapter);
            return;
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            // Retry reconnects the device connection with 0 and requests the file list again.
            device.getConnection().connect(0);
            this.showLoadingState();
            this.device.getConnection().getNvrRecFile(this.channel, this.type, this.startTime, this.endTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops replies from reaching this activity once it is destroyed.
        if (this.device != null)
            this.device.getConnection().removeListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions match recordFiles indexes, since getItem reads that list directly.
        RecFileInfo fileInfo = (RecFileInfo) this.adapter.getItem(position);
        BackPlayActivityCM.launch(this, this.deviceUid, fileInfo.fileName, TimeUtils.formatTimeOfDay(fileInfo.startTime), TimeUtils.formatTimeOfDay(fileInfo.endTime), fileInfo.length);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the spinner inside the empty layout and hides the retry button and empty text until a
     * reply arrives.
     */
    private void showLoadingState() {
        this.mEmptyLayout.setVisibility(View.VISIBLE);
        this.mPbLoading.setVisibility(View.VISIBLE);
        this.mBtnRetry.setVisibility(View.GONE);
        this.mEmptyview.setVisibility(View.GONE);
    }

    /**
     * Adapter over recordFiles whose rows show each file's start and end time, formatted by
     * TimeUtils, as start - end.
     */
    class FileAdapter extends BaseAdapter {
        FileAdapter() {
        }

        @Override
        public int getCount() {
            return BackListActivity.this.recordFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return BackListActivity.this.recordFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder temp = null;
            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is inflated.
            if (convertView == null) {
                convertView = View.inflate(BackListActivity.this, R.layout.item_sd_file, null);
                temp = new ViewHolder();
                temp.timeView = (TextView) convertView.findViewById(R.id.tv_sd_file_middle);
                convertView.setTag(temp);
            } else {
                temp = (ViewHolder) convertView.getTag();
            }
            RecFileInfo fileInfo = (RecFileInfo) BackListActivity.this.recordFiles.get(position);
            temp.timeView.setText(TimeUtils.formatTimeOfDay(fileInfo.startTime) + " - " + TimeUtils.formatTimeOfDay(fileInfo.endTime));
            return convertView;
        }

        class ViewHolder {
            TextView timeView;

            ViewHolder() {
            }
        }
    }
}
