/*
 * Adds a Wi-Fi smart plug in stages. The user enters the Wi-Fi password, and a background task
 * sends the network details to the plug. A LAN scan then waits for the plug to appear, and the
 * presenter binds it. Each stage reports back through stepHandler, whose message codes 1 to 5 move
 * the progress dialog forward, open the device list on success or show a retry dialog on failure.
 * The help, progress and error dialogs all share the one loadingDialog field, so later steps act
 * on whichever dialog was created last.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adddev;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.imageloader.core.ImageLoader;
import com.wificonfig.smart.task.ConfigListener;
import com.wificonfig.smart.task.ConfigResult;
import com.wificonfig.smart.task.Configurator;
import com.wificonfig.smart.task.PlugConfigurator;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.circle.CircleCountDownView;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.devlist.DevListActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.wifi.WifiHelper;
import com.zaldefen.ulifeplus.ui.setting.addsensor.toast.ToastUtils;
import com.zaldefen.ulifeplus.util.LanScanManager;

import java.util.List;

public class AddWifiPlugActivity extends BaseActivity<AddWifiPlugPresenter> implements View.OnClickListener,
        LanScanManager.ScanCallback,
        AddWifiPlugContract.AddPlugView,
        CircleCountDownView.FinishCallBack {

    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.ll_top_layer)
    View llTopLayer;
    @BindView(R.id.text_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.tv_wifi_setting_ssid)
    TextView tvWifiSettingSsid;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * wifiConfigHelper is created in initData and is then read by onResume and the connect task.
     * The ssid, password, token and connectType fields keep the last attempt so the retry dialog
     * can send it again unchanged.
     */
    WifiHelper wifiConfigHelper;
    String ssid;
    String password;
    String token;
    String connectType;
    /**
     * Set when the scan finds the plug, and passed to the device list once the bind succeeds.
     */
    String devUid;
    /**
     * Makes onDeviceFound act only on the first report. It is only ever set to true, so any later
     * reports are ignored.
     */
    boolean connected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wifi_plug;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("添加设备");
        ImageLoader.with(this)
                .load(R.drawable.ic_plug_anim).into(ivAnim);
        // setFlags replaces the paint's existing flags instead of adding to them, so only the
        // underline flag is left set.
        tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wifiConfigHelper = new WifiHelper(this);
    }

    @OnClick({R.id.tv_help, R.id.btn_ok, R.id.tv_cancel, R.id.btn_confirm_conn, R.id.tv_wifi_setting_ssid})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // btn_ok shows the top layer and tv_cancel hides it. onPreExecute also hides it
                // when a connection starts.
                llTopLayer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                llTopLayer.setVisibility(View.GONE);
                break;
            // btn_confirm is not in the @OnClick list. Its clicks reach this method because the
            // help dialog built in the tv_help case registers this activity as the button's
            // listener.
            case R.id.btn_confirm:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case R.id.tv_wifi_setting_ssid:
                Intent intent = new Intent();
                // Opens the system Wi-Fi picker. The network the user picks appears in tvSsid when
                // onResume runs on return.
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
                break;
            case R.id.btn_confirm_conn:
                String pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.psw_empty));
                    return;
                }
                ssid = tvSsid.getText().toString();
                password = pwd;
                // The BSSID of the current network is sent as the token. The string "1" is parsed
                // back to the integer 1 for the configurator's config call.
                token = wifiConfigHelper.getBssid();
                connectType = "1";
                // The values are saved in fields first so that stepHandler case 5 can retry with
                // the same ssid, token, password and type.
                new ConnectTask().execute(new String[]{ssid, token, password, connectType});
                break;
            case R.id.tv_help:
                loadingDialog = new Dialog(this, R.style.DialogNoBackground);
                loadingDialog.setCanceledOnTouchOutside(false);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_plug_help, null);
                Button btnConfirm = (Button) inflate.findViewById(R.id.btn_confirm);
                btnConfirm.setOnClickListener(this);
                loadingDialog.setContentView(inflate);
                loadingDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onDeviceFound(boolean isDevOnline, String uid, String type, int net_type) {
        if (!connected) {
            connected = true;
            devUid = uid;
            // Stops scanning once the plug is seen, then asks the presenter to bind it. A
            // successful bind comes back through onStepComplete.
            LanScanManager.getInstance().stopScan();
            presenter.startAddPlug(uid, true, "wifi_plug", 5);
        }
    }

    @Override
    public void onStepComplete() {
        // The presenter calls this after a bind reply with code 0. Posting message 2 moves the
        // dialog update onto the handler's thread.
        stepHandler.sendEmptyMessage(2);
    }

    /**
     * The LAN scan and the countdown of the progress dialog both end here; either way the plug
     * was not added, so the retry dialog is shown.
     */
    @Override
    public void onScanTimeout() {
        stepHandler.sendEmptyMessage(5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String ssid = wifiConfigHelper.getSsid();
        // A null SSID shows an empty label rather than the text "null".
        if (ssid != null) {
            tvSsid.setText(ssid);
        } else {
            tvSsid.setText("");
        }
    }

    /**
     * Message 1 follows a successful configuration and message 2 a successful bind. Messages 3 and
     * 4 follow one second apart to finish the ticks, and message 5 means the attempt timed out.
     * Every case except 4 does nothing when loadingDialog is null. The view lookups assume
     * loadingDialog is the progress dialog.
     */
    Handler stepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (loadingDialog != null) {
                        ImageView ivOne = (ImageView) loadingDialog.findViewById(R.id.iv_one);
                        ProgressBar pbOne = (ProgressBar) loadingDialog.findViewById(R.id.pb_one);
                        ProgressBar pbTwo = (ProgressBar) loadingDialog.findViewById(R.id.pb_two);
                        pbOne.setVisibility(View.GONE);
                        ivOne.setVisibility(View.VISIBLE);
                        pbTwo.setVisibility(View.VISIBLE);
                        // The LAN scan starts only after the plug has accepted the network
                        // settings. This activity then receives onDeviceFound or onScanTimeout.
                        LanScanManager.getInstance().startScan(null, AddWifiPlugActivity.this);
                    }
                    break;
                case 2:
                    if (loadingDialog != null) {
                        ProgressBar pbTwo = (ProgressBar) loadingDialog.findViewById(R.id.pb_two);
                        ImageView ivTwo = (ImageView) loadingDialog.findViewById(R.id.iv_two);
                        ProgressBar pbThree = (ProgressBar) loadingDialog.findViewById(R.id.pb_three);
                        pbTwo.setVisibility(View.GONE);
                        ivTwo.setVisibility(View.VISIBLE);
                        pbThree.setVisibility(View.VISIBLE);
                        // Steps 3 and 4 are chained with one-second delays, so the screen closes
                        // about two seconds after the bind.
                        sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                case 3:
                    if (loadingDialog != null) {
                        ImageView ivThree = (ImageView) loadingDialog.findViewById(R.id.iv_three);
                        ProgressBar pbThree = (ProgressBar) loadingDialog.findViewById(R.id.pb_three);
                        pbThree.setVisibility(View.GONE);
                        ivThree.setVisibility(View.VISIBLE);
                        sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
                case 4:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Opens the device list for the bound uid, then finishes this screen.
                    DevListActivity.start(AddWifiPlugActivity.this, devUid);
                    finish();
                    break;
                case 5:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        // These lines change the activity's help link. The local tvHelp declared
                        // below shadows the field only from its declaration onward.
                        tvHelp.setVisibility(View.VISIBLE);
                        tvHelp.setText("如何将指示灯设置为快闪");
                        loadingDialog = new Dialog(AddWifiPlugActivity.this, R.style.DialogNoBackground);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        View dialogView = LayoutInflater.from(AddWifiPlugActivity.this).inflate(R.layout.dialog_plug_add_err, null);
                        TextView tvAddRetry = (TextView) dialogView.findViewById(R.id.tv_add_again);
                        tvAddRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadingDialog.dismiss();
                                // The retry starts a new ConnectTask, which shows a fresh progress
                                // dialog, using the fields saved by the last confirm press.
                                new ConnectTask().execute(new String[]{ssid, token, password, connectType});
                            }
                        });
                        TextView tvHelp = (TextView) dialogView.findViewById(R.id.tv_help);
                        tvHelp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        loadingDialog.setContentView(dialogView);
                        loadingDialog.show();
                    }
                    break;
            }
        }
    };

    /**
     * Runs the network configuration off the main thread. onPreExecute shows the progress dialog,
     * doInBackground runs the blocking configurator, and onPostExecute checks the first result.
     * The raw AsyncTask type receives the String[] given to execute as its Object[] params, so the
     * cast in doInBackground succeeds.
     */
    private class ConnectTask extends AsyncTask {

        private Configurator configurator;
        private final Object lock = new Object();
        private ConfigListener listener = new ConfigListener() {
            @Override
            public void onNotify(ConfigResult result) {
                ConnectTask.this.onNotify(result);
            }
        };

        private void onNotify(final ConfigResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        // params: ssid, token, password, connect type
        protected List<ConfigResult> doConfig(String... params) {
            int connType;
            // The configurator is built and given its listener while the lock is held. The
            // blocking config call runs after the lock is released.
            synchronized (lock) {
                // The helper's getRawSsid converts the displayed SSID before it is sent to the
                // plug.
                String ssid = wifiConfigHelper.getRawSsid(params[0]);
                String token = params[1];
                String password = params[2];
                connType = Integer.parseInt(params[3]);
                configurator = new PlugConfigurator(ssid, token, password, AddWifiPlugActivity.this);
                configurator.setListener(listener);
            }
            return configurator.config(connType);
        }

        protected void handleResult(List<ConfigResult> results) {
            // Only the first result is checked, so an empty list throws IndexOutOfBoundsException
            // here. An error or unsuccessful result sends no message.
            ConfigResult result = results.get(0);
            if (!result.isError() && result.isSuccess()) {
                stepHandler.sendEmptyMessage(1);
            }
        }

        @Override
        protected List<ConfigResult> doInBackground(Object[] objects) {
            return doConfig((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((List<ConfigResult>) o);
        }

        @Override
        protected void onPreExecute() {
            llTopLayer.setVisibility(View.GONE);
            tvHelp.setVisibility(View.INVISIBLE);
            loadingDialog = new Dialog(AddWifiPlugActivity.this, R.style.DialogNoBackground);
            loadingDialog.setCanceledOnTouchOutside(false);
            View inflate = LayoutInflater.from(AddWifiPlugActivity.this).inflate(R.layout.dialog_plug_dev_conn, null);
            ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHelp.setVisibility(View.VISIBLE);
                    // cancel(true) interrupts the background thread. Once a task is cancelled,
                    // AsyncTask calls onCancelled instead of onPostExecute, so no step message
                    // follows.
                    cancel(true);
                    loadingDialog.dismiss();
                }
            });
            CircleCountDownView cpaConn = (CircleCountDownView) inflate.findViewById(R.id.cpa_conn);
            cpaConn.setOnFinishCallBack(AddWifiPlugActivity.this);
            loadingDialog.setContentView(inflate);
            loadingDialog.show();
        }
    }
}
