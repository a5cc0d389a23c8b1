/*
 * Lets the user pick or type a Wi-Fi network and password, sends them to the LAN device found
 * earlier, then tries to join that network on the phone. initData builds the scan-result list,
 * which the presenter fills through showWifiList, and tapping a row copies its SSID into the name
 * field. On save the credentials go to the device; two seconds later the phone connects, and after
 * five more seconds the current SSID decides the next step. On a match it continues to
 * AddWifiActivityCM; otherwise wifiSaved turns false and the next tap opens AddLanActivityCM.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.lan.LanDevice;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addwifi.AddWifiActivityCM;
import com.zaldefen.ulifeplus.util.RxSchedulers;
import com.zaldefen.ulifeplus.util.WifiConnector;
import com.zaldefen.ulifeplus.util.WifiManagerHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SetWifiActivity extends BaseActivity<SetWifiPresenter> implements WifiListContract.WifiListView {
    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.right_text)
    TextView mRightText;

    @BindView(R.id.et_wifi_ssid)
    EditText mEtWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;

    /**
     * Raw type, so onItemClick casts each row back to ScanResult.
     */
    private SingleLayoutAdapter adapter;
    private WifiManager wifiManager;
    /**
     * The initial backing list handed to the adapter; later lists arrive through showWifiList.
     */
    private List<ScanResult> scanResults = new ArrayList<>();

    private WifiConnector wifiConnector;
    /**
     * Starts as true so the first tap sends credentials. It becomes false after a failed join, so
     * the next tap opens AddLanActivityCM instead.
     */
    private boolean wifiSaved = true;
    private WifiManagerHolder wifiStateMonitor;
    private LanDevice lanDevice;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetWifiActivityCM.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wifi;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_fast_set));



        mRightText.setText(R.string.string_save);
        // Fetched from the application context, so the WifiManager does not hold a reference to
        // this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiConnector = new WifiConnector(wifiManager);
        wifiStateMonitor = new WifiManagerHolder(wifiManager);
        initRecycler();
        mCboxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Switching the transformation method moves the cursor, so the next lines put it
                // back at the end.
                mEtWifiPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());

                String pwdStr = mEtWifiPsw.getText().toString().trim();
                CharSequence ch = pwdStr;
                // The trimmed length is never greater than the field's length, so setSelection
                // stays in range; for "ab " it places the cursor at 2 of 3.
                mEtWifiPsw.setSelection(TextUtils.isEmpty(pwdStr) ? 0 : ch.length());
            }
        });
        // The presenter returns its scan results through showWifiList.
        presenter.loadWifiList(wifiManager);

        // Tapping the title skips this step and opens the LAN add screen.
        mTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AddLanActivityCM.class);
            }
        });

    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleLayoutAdapter<ScanResult>(this, R.layout.wifi_item, scanResults) {


            @Override
            protected void convert(CommonViewHolder viewHolder, ScanResult scanResult, int position) {
                viewHolder.setText(R.id.ssid_tv, scanResult.SSID);
                // Shows the signal level as the raw ScanResult.level number.
                viewHolder.setText(R.id.type_tv, "" + scanResult.level);
            }
        };
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onSettingClick(View v, int position) {

            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Reads the row from the adapter's data, which showWifiList updates, so the row
                // matches what is on screen.
                ScanResult scanResult = (ScanResult) adapter.getData().get(position);
                mEtWifiSsid.setText(scanResult.SSID);
            }


        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void showWifiList(List<ScanResult> scanResults) {
        // Called by the presenter once loadWifiList has results; the list goes straight to the
        // adapter.
        adapter.setItems(scanResults);
    }


    @OnClick(R.id.right_text)
    public void onViewClicked() {
        if (!wifiSaved) {
            openActivity(AddLanActivityCM.class);
            return;
        }
        //将当前连接的WiFi密码和账号广播
        showLoading();
        // mLanDevice is the device ConnectDeviceActivity stored when its id matched a LAN search
        // result. The SSID and password are trimmed before they are sent along with the value 1.
        lanDevice = AddDeviceInfo.getInfo().mLanDevice;
        lanDevice.getConnection().setDeviceWifi(mEtWifiSsid.getText().toString().trim(),
                mEtWifiPsw.getText().toString().trim(), 1);
        // The phone starts joining two seconds after the credentials are sent, so the send begins
        // while the phone is still on its current network.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String wifiName = mEtWifiSsid.getText().toString().trim();
                // The connect result is captured once here; the lambda below combines it with the
                // SSID read five seconds later.
                boolean connected = wifiConnector.connect(wifiName, mEtWifiPsw.getText().toString().trim(), WifiConnector.getCipherType(SetWifiActivity.this, wifiName));
                //延迟5S跳转
                Observable.intervalRange(0, 1, 5, 1, TimeUnit.SECONDS)
                        .compose(RxSchedulers.IO_TO_MAIN)
                        .subscribe(aLong -> {
                            String currentSSid = WifiConnector.getCurrentSsid(SetWifiActivity.this);
                            hideLoading();
                            // Success needs both a true connect result and a current SSID equal to
                            // the typed name: if "Home" was typed but the phone is still on
                            // "Office", the join counts as failed.
                            if (connected && wifiName.equals(currentSSid)) {
                                wifiSaved = true;
                                openActivity(AddWifiActivityCM.class);
                                return;
                            } else {
                                wifiSaved = false;
                                // The label changes to the next-step text because the next tap now
                                // opens AddLanActivityCM instead of sending credentials.
                                mRightText.setText(R.string.next_step);
                                Toast.makeText(SetWifiActivity.this, R.string.change_wifi_tips, Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        }, 2000);
    }


}
