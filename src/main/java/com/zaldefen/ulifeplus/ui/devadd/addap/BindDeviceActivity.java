/*
 * Drives the screen that shows binding progress for a device being added. On start it registers
 * for network-change events, asks its BindDevicePresenter to begin binding and shows the scanning
 * state. The presenter calls back through the ApContract.View2 methods (showScanning, showRetry,
 * showConnecting, onWifiConnected), and each of these sets the statuses and visibility of the
 * three step views and adjusts the scan button. Stopping the screen cancels the presenter's
 * timeout, and a network change cancels it and restarts binding. On success the screen opens the
 * main activity after one second, and the fail dialog leads to AddDevActivityCM.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.bus.event.NetChangeEvent;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.BindStatusView;
import com.zaldefen.ulifeplus.views.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindDeviceActivity extends BaseActivity<BindDevicePresenter> implements ApContract.View2 {
    @BindView(R.id.bsv_wifi_step_1)
    BindStatusView mBsvWifiStep1;
    @BindView(R.id.bsv_wifi_step_2)
    BindStatusView mBsvWifiStep2;
    @BindView(R.id.bsv_wifi_step_3)
    BindStatusView mBsvWifiStep3;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;
    /**
     * Held in a field so the dialog's own click listener can dismiss it; each call to
     * showFailDialog replaces it with a new dialog.
     */
    private Dialog dialog;

    /**
     * Inflates the failure layout, plays the voice drawable as a GIF inside it through Glide, and
     * shows it with DialogFactory. Tapping heard_tv dismisses the dialog, starts AddDevActivityCM
     * with the argument 1 and finishes this screen, so the user leaves the bind flow.
     */
    private void showFailDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_faile, null);
        ImageView imageView = view.findViewById(R.id.gif_img);

        Glide.with(this)
                .load(R.drawable.voice)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        dialog = DialogFactory.create(this, view);
        dialog.show();
        view.findViewById(R.id.heard_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddDevActivityCM.start(BindDeviceActivity.this, 1);
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration comes before startBind so that a NetChangeEvent arriving during binding
        // reaches onNetChange; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        setTitleRes(R.string.set_wifi);
        // startBind calls showScanning only when it starts a new attempt. The explicit call below
        // also covers the case where binding was already running and startBind did nothing.
        presenter.startBind();

        showScanning();
    }

    @Override
    public void onWifiConnected(boolean success) {
        if (!success) {
            mBsvWifiStep1.setBindStatus(100);
            mBsvWifiStep2.setBindStatus(100);
            mBsvWifiStep3.setBindStatus(100);
            mBsvWifiStep1.setVisibility(View.INVISIBLE);
            mBsvWifiStep2.setVisibility(View.INVISIBLE);
            mBsvWifiStep3.setVisibility(View.INVISIBLE);
            mBtnLanScan.setText(R.string.retry);
            mBtnLanScan.setEnabled(true);
            mBtnLanScan.setVisibility(View.VISIBLE);
        } else {
            mBsvWifiStep1.setBindStatus(102);
            mBsvWifiStep2.setBindStatus(102);
            mBsvWifiStep3.setBindStatus(102);
            mBsvWifiStep1.setVisibility(View.VISIBLE);
            mBsvWifiStep2.setVisibility(View.VISIBLE);
            mBsvWifiStep3.setVisibility(View.VISIBLE);
            // The Handler is created on the UI thread, so the Runnable runs there; the one-second
            // delay leaves the final step states on screen before the screen moves on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 1000);
        }
    }


    @Override
    public void showConnecting() {
        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);


        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);

        showFailDialog();
    }

    @Override
    public void showScanning() {
        mBsvWifiStep1.setBindStatus(101);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);

        mBtnLanScan.setText(R.string.scan_starting_connect);
        mBtnLanScan.setEnabled(false);
        mBtnLanScan.setVisibility(View.INVISIBLE);
        mTvTimeOut.setVisibility(View.VISIBLE);
    }


    @Override
    public void showRetry() {
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // stopSearch releases the shared LanScanManager scan. The presenter's pending timeout was
        // already cancelled in onStop, which runs earlier in the lifecycle.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.stopSearch();
        }
    }

    @Subscribe
    public void onNetChange(NetChangeEvent event) {
        if (presenter != null) {
            presenter.onScanFailed();
            presenter.startBind();
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen cancels the two-minute timeout and clears binding, so a later
        // startBind begins a fresh attempt. A checkDeviceRegister reply that arrives afterwards is
        // not polled again, because the presenter re-sends only while binding is true.
        super.onStop();
        if (presenter != null) {
            presenter.onScanFailed();
        }
    }

    @OnClick({R.id.btn_lan_scan, R.id.tv_time_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_out:
                showFailDialog();
                break;
            case R.id.btn_lan_scan:
                presenter.startBind();
                showScanning();
                break;
        }
    }

}
