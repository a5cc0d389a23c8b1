/*
 * Looks on the local network for the device whose id arrives in the deviceId extra. A search runs
 * on each one-second tick, and when a found device carries that id it is stored in AddDeviceInfo
 * and the result list is passed to the main thread. There, polling is stopped by disposing the
 * shared CompositeDisposable, and a device id is shown in ap_wifi_tv. Taps on that text or its
 * layout open SetWifiActivity only once the text is non-empty.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.lan.LanConnection;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.contact.DevType;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ulife.zaldefen.com.loglib.AppLogger;

public class ConnectDeviceActivity extends BaseActivity {
    @BindView(R.id.ap_wifi_tv)
    TextView mApWifiTv;
    @BindView(R.id.ap_wifi_layout)
    RelativeLayout mApWifiLayout;
    /**
     * One dispose call both stops searching after a match and ends work on destroy. A disposed
     * CompositeDisposable cannot be reused for a new search.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The intent targets ConnectDeviceActivityCM, not this class; handleIntent reads the id back
     * under the same "deviceId" key.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ConnectDeviceActivityCM.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    private String deviceId;


    /**
     * The first tick fires at once and later ticks follow every second. Each tick builds a new
     * Observable whose subscribe runs LanConnection.searchLanDevice with DevType.ALL and 2000,
     * scheduled through RxSchedulers.IO_TO_MAIN.
     */
    private void searchDevices() {
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong->{
                    Observable.create(new ObservableOnSubscribe<List<LanDevice> >() {
                        @Override
                        public void subscribe(ObservableEmitter<List<LanDevice> > emitter)  {
                            List<LanDevice> lanDevices=LanConnection.searchLanDevice(DevType.ALL,2000);
                            AppLogger.log("","" + lanDevices);
                            // A null or empty result emits nothing, so the next tick simply
                            // searches again.
                            if (lanDevices!=null && lanDevices.size()>0) {
                                for (LanDevice lanDevice:lanDevices) {
                                    // szDevID is null-checked because equals is called on it. A
                                    // matching device is saved so that SetWifiActivity can read
                                    // mLanDevice and send Wi-Fi credentials through its
                                    // connection.
                                    if (lanDevice.szDevID!=null && lanDevice.szDevID.equals(deviceId)) {
                                        //ap模式下搜索到设备
                                        AddDeviceInfo.getInfo().mLanDevice= lanDevice;
                                        AddDeviceInfo.getInfo().devUid = lanDevice.szDevID;
                                        emitter.onNext(lanDevices);
                                    }
                                }
                            }
                        }
                    })
                        .compose(RxSchedulers.IO_TO_MAIN)
                        .subscribe(new Consumer<List<LanDevice> >() {
                                       @Override
                                       public void accept(List<LanDevice> lanDevices)  {
                                           // Stops the interval, so no further searches are
                                           // scheduled once the device has been found.
                                           disposables.dispose();
                                           mApWifiTv.setText(lanDevices.get(0).szDevID);
                                           for (LanDevice lanDevice:lanDevices) {

                                           }
                                       }
                                   }
                        );
                }));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_device;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // deviceId stays null if the extra is missing, and then no search result can match.
        deviceId = intent.getStringExtra("deviceId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_fast_set));
        searchDevices();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.ap_wifi_layout, R.id.ap_wifi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ap_wifi_layout:
                // Empty text means no device has been found yet, so the tap is ignored.
                if (TextUtils.isEmpty(mApWifiTv.getText())) {
                    return;
                }
                SetWifiActivityCM.start(this);
                break;
            case R.id.ap_wifi_tv:
                if (TextUtils.isEmpty(mApWifiTv.getText())) {
                    return;
                }
                SetWifiActivityCM.start(this);
                break;
        }
    }
}
