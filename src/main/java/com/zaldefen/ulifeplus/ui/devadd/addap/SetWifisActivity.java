/*
 * Lists nearby Wi-Fi networks and asks for the chosen network's password. It sends those
 * credentials to the LAN device, then moves the phone onto that network before opening
 * BindDeviceActivityCM. initData builds the helpers and the adapter, then asks the presenter for
 * the scan list, which comes back through showWifiList. Tapping a row opens the password dialog.
 * Confirming it runs setDeviceWifiSyn under RxSchedulers.transformer and, on success, connectWifi.
 * connectWifi retries with a one-shot 4-second check until the current SSID matches, counting
 * attempts in retryCount.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.lan.LanConnection;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.RxSchedulers;
import com.zaldefen.ulifeplus.util.WifiConnector;
import com.zaldefen.ulifeplus.util.WifiHelper;
import com.zaldefen.ulifeplus.util.wifi.WifiScanner;
import com.zaldefen.ulifeplus.views.DialogFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ulife.zaldefen.com.loglib.AppLogger;

public class SetWifisActivity extends BaseActivity<SetWifiPresenter> implements WifiListContract.WifiListView {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter at construction; later lists arrive through setItems.
     */
    private List<ScanResult> scanResults = new ArrayList<>();
    private SingleLayoutAdapter wifiAdapter;
    private LanDevice lanDevice;
    private WifiManager wifiManager;
    private WifiConnector wifiHelper;
    private WifiHelper wifiSwitcher;
    /**
     * Counts connect attempts in the current connectWifi chain. It is reset to 0 only when the
     * chain gives up after four attempts.
     */
    private int retryCount;
    private WifiScanner deviceHelper;
    /**
     * Holds the most recent password dialog. Both button handlers dismiss whatever this field
     * holds when they run.
     */
    private Dialog dialog;
    private boolean firstScan = true;

    /**
     * The title reads input_one, then the SSID padded with spaces, then input_two.
     */
    private void showPasswordDialog(String ssid) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_set_wifi, null);
        EditText input = inflate.findViewById(R.id.dialog_input);
        TextView title = inflate.findViewById(R.id.dialog_title);

        dialog = DialogFactory.create(this, inflate);

        StringBuffer inputText = new StringBuffer();
        inputText.append(getString(R.string.input_one));
        inputText.append(" " + ssid + " ");
        inputText.append(getString(R.string.input_two));
        title.setText(inputText);
        dialog.show();

        inflate.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // setDeviceWifiSyn and connectWifi run inside the observable under
                // RxSchedulers.transformer. A value is emitted only when the device was not set, and
                // then the loading indicator is hidden and the failure shown.
                Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) {
                        // The device is read from AddDeviceInfo when the observable is subscribed,
                        // not when the dialog was built.
                        lanDevice = AddDeviceInfo.getInfo().mLanDevice;
                        final LanConnection conn = lanDevice.getConnection();
                        // the device's Wi-Fi can only be set while the phone is on the device's hotspot
                        if (WifiConnector.getCurrentSsid(SetWifisActivity.this).contains("VR")) {
                            // The trimmed password sent to the device is the same text used for
                            // the phone's own connection below.
                            boolean setDeviceWifiSyn = conn.setDeviceWifiSyn(ssid, input.getText().toString().trim(), 1);
                            if (setDeviceWifiSyn) {
                                connectWifi(ssid, input.getText().toString().trim());
                                // Returning without emitting leaves the loading indicator up;
                                // connectWifi hides it when its chain ends.
                                return;
                            }
                        }
                        e.onNext(0);
                    }
                });
                new RxSchedulers();
                observable.compose(RxSchedulers.transformer)
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer result) throws Exception {
                                hideLoading2();
                                showToastRes(R.string.set_failed);
                            }
                        });
                // The dialog closes right after subscribing, without waiting for the device call
                // to finish.
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void connectWifi(final String ssid, final String password) {
        // The guard runs before the increment, so calls one to four try to connect and the fifth
        // gives up. Giving up still opens BindDeviceActivityCM and resets retryCount for a later
        // chain.
        if (retryCount >= 4) {
            hideLoading2();
            retryCount = 0;
            openActivity(BindDeviceActivityCM.class);
            return;
        }
        retryCount++;
        // connected only records what connect returned. The timer below also requires the current
        // SSID to equal ssid.
        final boolean connected = wifiHelper.connect(ssid, password, WifiConnector.getCipherType(this, ssid));
        // check once after 4 seconds whether the phone switched to the network, otherwise retry
        Observable<Long> observable = Observable.interval(4000, 4000, TimeUnit.MILLISECONDS)
                .take(1);
        new RxSchedulers();
        observable.compose(RxSchedulers.transformer)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String currentSsid = WifiConnector.getCurrentSsid(SetWifisActivity.this);
                        AppLogger.c("jdoe", "是否成功切换WIFI：" + currentSsid + " : " + ssid + " : " + ssid.equals(currentSsid));
                        if (connected && ssid.equals(currentSsid)) {
                            hideLoading2();
                            openActivity(BindDeviceActivityCM.class);
                        } else {
                            // Removes the network saved for ssid before the next attempt. The
                            // recursion is bounded by retryCount.
                            WifiHelper.removeNetworkBySsid(wifiManager, ssid);
                            connectWifi(ssid, password);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wifiAdapter = new SingleLayoutAdapter<ScanResult>(this, R.layout.wifi_item, scanResults) {
            @Override
            protected void convert(CommonViewHolder holder, ScanResult data, int position) {
                holder.setText2(R.id.ssid_tv, data.SSID);
                // Icons are chosen by absolute level. For example, -55 gives 55, which falls in 50
                // to 69 and shows signal_2. Values 1 to 49 show signal_3, and 0 or 70 and above
                // set no icon.
                if (Math.abs(data.level) > 0 && Math.abs(data.level) < 50) {
                    holder.setImageResource2(R.id.level_img, R.drawable.ic_wifi_signal_3);
                } else if (50 <= Math.abs(data.level) && Math.abs(data.level) < 70) {
                    holder.setImageResource2(R.id.level_img, R.drawable.ic_wifi_signal_2);
                }
                // Every row shows the fixed label 2.4G.
                holder.setText2(R.id.type_tv, "2.4G");
            }
        };
        wifiAdapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data, which showWifiList replaces.
                ScanResult scanResult = (ScanResult) wifiAdapter.getData().get(position);
                showPasswordDialog(scanResult.SSID);
            }

            @Override
            public void onSettingClick(View view, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(wifiAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wifis;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.net_title);
        mRightText.setText(R.string.string_save);
        // The application context is used so the WifiManager is not tied to this activity.
        wifiManager = (WifiManager) (getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        wifiHelper = new WifiConnector(wifiManager);
        wifiSwitcher = WifiHelper.getInstance(this);
        deviceHelper = new WifiScanner(this);
        initRecyclerView();
        // The adapter must already exist here, because loadWifiList calls showWifiList directly
        // and that uses wifiAdapter.
        presenter.loadWifiList(wifiManager);
    }

    /**
     * Bound to the right-hand text by the view binding; a click does nothing.
     */
    @OnClick(R.id.right_text)
    public void onViewClicked() {
    }


    @Override
    public void showWifiList(List<ScanResult> scanResults) {
        // Replaces the rows with the sorted, filtered list from the presenter.
        wifiAdapter.setItems(scanResults);
    }
}
