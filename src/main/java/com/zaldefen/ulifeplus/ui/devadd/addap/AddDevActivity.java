/*
 * Guides adding a device through its own Wi-Fi network. A polled scan collects the access points a
 * filter keeps, and the user picks one. The phone joins it with retries, then a repeating LAN
 * search waits for the device whose id matches the shared AddDeviceInfo. On a match,
 * proceedAfterBind either shows a blocking notice and closes the screen or opens the Wi-Fi setup
 * screen. The steps share scanCount, connectAttempts and connectHandled; onStop ends the scan
 * poll, and back or destroy ends the LAN search.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldefen.lan.LanConnection;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.contact.DevType;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.RxSchedulers;
import com.zaldefen.ulifeplus.util.WifiConnector;
import com.zaldefen.ulifeplus.util.WifiHelper;
import com.zaldefen.ulifeplus.util.WifiUtils;
import com.zaldefen.ulifeplus.util.wifi.WifiScanner;
import com.zaldefen.ulifeplus.views.DialogFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ulife.zaldefen.com.loglib.AppLogger;

public class AddDevActivity extends BaseActivity {

    /**
     * A value of 1 opens the scan dialog at once in initData; any other value waits for a button
     * press.
     */
    private int from;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.heard_tv)
    Button mHeardTv;
    @BindView(R.id.voice_tv)
    TextView mVoiceTv;
    @BindView(R.id.gif_view)
    ImageView mGifView;

    private int scanCount; // 扫描次数
    private Disposable scanSubscription; // wifi扫描
    private Dialog wifiListDialog; // 显示扫描到的VR机列表
    private SingleLayoutAdapter<ScanResult> wifiAdapter; // wifi列表适配器
    private WifiManager wifiManager;
    private WifiConnector wifiConnector;
    private List<ScanResult> scanResults = new ArrayList<>(); // 扫描到的ssid列表
    private RecyclerView wifiListView;
    private WifiScanner setupHelper;
    private int connectAttempts; // 连接wifi超时次数
    /**
     * Guards proceedAfterBind so that it runs at most once per attempt, and it is cleared again
     * whenever a new network is picked.
     */
    private boolean connectHandled; // 是否已进入下一步
    private ScanResult selectedScanResult;   //选择的设备
    private WifiHelper lanHelper;
    Disposable lanSearchSubscription;
    private Dialog resetDialog;

    /**
     * Launches the CM subclass rather than this class, so that subclass's location permission
     * request runs as well.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, AddDevActivityCM.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dev;
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.from = intent.getIntExtra("from", 0);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_device);
        setupHelper = new WifiScanner(this);
        Glide.with(this).load(Integer.valueOf(R.drawable.vr)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGifView);
        // The Wi-Fi service is taken from the application context, so the manager is not tied to
        // this activity's context.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiConnector = new WifiConnector(wifiManager);
        lanHelper = WifiHelper.getInstance(this);

        if (from == 1) {
            showWifiScanDialog();
        }
    }


    // 选择wifi ssid
    private void setupWifiList() {
        wifiListView.setLayoutManager(new LinearLayoutManager(this));
        wifiAdapter = new SingleLayoutAdapter<ScanResult>(this, R.layout.item_dlg_dev, scanResults) {
            @Override
            protected void convert(CommonViewHolder holder, ScanResult scanResult, int position) {
                holder.setText2(R.id.ssid_tv, scanResult.SSID);
            }
        };
        wifiAdapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 选择某个VR设备开始连接wifi
                showLoading();
                selectedScanResult = (ScanResult) wifiAdapter.getData().get(position);
                // If the phone is already on the chosen network, the connect step is skipped and
                // the LAN search starts at once. Otherwise connecting starts with a fresh attempt
                // count. In both cases connectHandled is cleared so the next match can proceed.
                if (selectedScanResult.SSID.equals(WifiConnector.getCurrentSsid(AddDevActivity.this))) {
                    // 先搜索设备
                    connectHandled = false;
                    searchLanDevice();
                } else {
                    // 开始连接wifi
                    connectHandled = false;
                    connectAttempts = 0;
                    connectWifi(selectedScanResult);
                }
                wifiListDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onSettingClick(View view, int position) {

            }
        });
        wifiListView.setAdapter(wifiAdapter);
    }

    //开启定时器，每4秒去搜索，设备是否上线
    private void searchLanDevice() {
        AppLogger.logObjects(new Object[]{"AddDevTag",
                "\u641c\u7d22\u8bbe\u5907\u53bb\u4e86\u54df\u5662\u5662\u5662\u5662"});
        // The first search runs immediately, then every 4 s. It never stops by itself and ends
        // only on a match, a back press or the screen's end.
        Observable timerObservable = Observable.interval(0, 4000, TimeUnit.MILLISECONDS);//毫秒
        lanSearchSubscription = timerObservable.compose(new RxSchedulers().transformer).subscribeOn(Schedulers.io()).map(new Function<Long, Boolean>() {
            @Override
            public Boolean apply(Long aLong) throws Exception {
                // Each tick runs a LAN search with a 2000 ms limit. A device counts only when its
                // id equals the uid stored in AddDeviceInfo, and the match is written back there
                // for proceedAfterBind.
                List<LanDevice> lanDevices = LanConnection.searchLanDevice(DevType.ALL, 2000);
                if (lanDevices != null && lanDevices.size() > 0) {
                    for (LanDevice mLanDevice : lanDevices) {
                        if (mLanDevice.szDevID != null && mLanDevice.szDevID.equals(AddDeviceInfo.getInfo().devUid)) {
                            AddDeviceInfo.getInfo().mLanDevice = mLanDevice;
                            AddDeviceInfo.getInfo().devUid = mLanDevice.szDevID;
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
        }).compose(new RxSchedulers().transformer).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A false tick is ignored and polling goes on. A match hides loading, proceeds
                // once and disposes the search.
                if (aBoolean) {
                    // 找到设备，进入下一步
                    hideLoading2();
                    if (!connectHandled) {
                        connectHandled = true;
                        proceedAfterBind();
                    }
                    if (lanSearchSubscription != null)
                        lanSearchSubscription.dispose();
                }
            }
        });
    }

    // 显示扫描到的WiFi网络
    private void showWifiScanDialog() {
        scanCount = 0;
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_select_wifi, null);
        wifiListView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        setupWifiList();

        wifiListDialog = DialogFactory.create(this, inflate);

        showLoading();
        Observable timerObservable = Observable.interval(2000, 2000, TimeUnit.MILLISECONDS).map(new Function<Long, List<ScanResult>>() {
            @Override
            public List<ScanResult> apply(Long aLong) throws Exception {
                wifiManager.startScan();
                scanCount++;
                List<ScanResult> results = wifiManager.getScanResults();
                results = WifiUtils.filterVrScanResults(results);
                return results;
            }
        });
        scanSubscription = timerObservable.compose(new RxSchedulers().transformer).subscribe(new Consumer<List<ScanResult>>() {
            @Override
            public void accept(List<ScanResult> scanResults) throws Exception {
                if (scanResults.size() > 0) {
                    scanSubscription.dispose();
                    hideLoading2();
                    wifiListDialog.show();
                    wifiAdapter.setData(scanResults);
                }
                if (scanCount >= 3 && scanResults.size() <= 0) {
                    scanSubscription.dispose();
                    scanCount = 0;
                    hideLoading2();
                    Toast.makeText(AddDevActivity.this, getString(R.string.find_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows an animated reset hint whose button closes the hint and restarts the Wi-Fi scan, the
     * same path the main heard_tv button takes.
     */
    private void showResetDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_show_reset, null);
        ImageView gifImg = (ImageView) v.findViewById(R.id.gif_img);
        Glide.with(this).load(Integer.valueOf(R.drawable.voice)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifImg);
        resetDialog = DialogFactory.create(this, v);
        resetDialog.show();
        v.findViewById(R.id.heard_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog.dismiss();
                showWifiScanDialog();
            }
        });
    }


    // 连接wifi
    private void connectWifi(final ScanResult scanResult) {
        if (connectAttempts >= 4) {
            hideLoading2();
            connectAttempts = 0;
            Toast.makeText(AddDevActivity.this, getString(R.string.connect_fails), Toast.LENGTH_SHORT).show();
            return;
        }
        connectAttempts++;
        wifiConnector.connect(scanResult.SSID, "", WifiConnector.getCipherType(this, scanResult.SSID));
        // take(1) turns the interval into a single 4 s delay.
        Observable timerObservable = Observable.interval(4000, 4000, TimeUnit.MILLISECONDS).take(1);
        timerObservable.compose(new RxSchedulers().transformer).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                String ssid = WifiConnector.getCurrentSsid(AddDevActivity.this);
                AppLogger.logObjects(new Object[]{"AddDevTag", "是否成功切换WIFI：" + ssid + " : " + scanResult.SSID});
                if (scanResult.SSID.equals(ssid)) {
                    searchLanDevice();
                } else {
                    connectWifi(scanResult);
                }
            }
        });
    }

    /**
     * 进行绑定后的流程
     */
    void proceedAfterBind() {
        if (AddDeviceInfo.getInfo().mLanDevice.ybindFlag == 0 && !AddDeviceInfo.getInfo().isUnbind && AddDeviceInfo.getInfo().isSupportHardUnbind) {
            final Dialog dialog = new Dialog(this, R.style.Dialog_FS);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            View customView = View.inflate(this, R.layout.dialog_dev_un_reset, null);

            dialog.setContentView(customView);
            customView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AddDevActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            openActivity(SetWifisActivityCM.class);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The LAN search keeps polling until disposed: a find, back, or the screen's end stops it.
        if (lanSearchSubscription != null)
            lanSearchSubscription.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lanSearchSubscription != null)
            lanSearchSubscription.dispose();
    }

    /**
     * Only the scan poll stops here; the LAN search lives on past onStop and ends on a match, back
     * or destroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (scanSubscription != null)
            scanSubscription.dispose();
    }


    /**
     * AddDevActivity_ViewBinding routes both clicks here. heard_tv rescans directly, while
     * voice_tv shows the reset hint first.
     */
    @OnClick({R.id.heard_tv, R.id.voice_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heard_tv:
                showWifiScanDialog(); // 表示有声音
                break;
            case R.id.voice_tv:
                showResetDialog();
                break;
        }
    }
}
