/*
 * Lists LAN devices found by LanDevicesPresenter and opens the play screen for a tapped one.
 * initData sets up the list, initializes the native LAN session and starts a search; results come
 * back through onDevicesLoaded. Each row shows the device id, the type and the capture
 * LanDevicePlayAcitity saved for that id. The search is paused in onStop, and onRestart clears the
 * list and searches again. onDestroy ends the search, uninitializes the session and clears the
 * shared current device.
 */
package com.zaldefen.ulifeplus.ui.lan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * Lan设备(监控设备)列表界面
 */
public class LanDevicesActivity extends BaseActivity<LanDevicesPresenter> implements LanDeviceCallbacks.DeviceListListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_lay)
    SwipeRefreshLayout mSwipeRefreshLay;
    /**
     * Backing list, replaced wholesale in onDevicesLoaded; onItemClick indexes it by adapter
     * position, so it must match the adapter's data.
     */
    private List<LanDevice> devices = new ArrayList<>();
    private SingleLayoutAdapter<LanDevice> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landevices;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager
                .getOrientation()));
        adapter = new SingleLayoutAdapter<LanDevice>(this, R.layout.layout_landevices_item, devices) {
            @Override
            protected void convert(CommonViewHolder holder, LanDevice item, int position) {

                // Null or empty ids and types become "", so the text views and the capture path
                // always get a string.
                final String devID = TextUtils.isEmpty(item.szDevID) ? "" : item.szDevID;
                final String deviceType = TextUtils.isEmpty(item.szDeviceType) ? "" : item.szDeviceType;
                holder.setText2(R.id.tv_dev_id, devID);
                holder.setText2(R.id.tv_dev_type, deviceType);

                String thumbPath = FileUtils.getCapturePath("LanDevices",devID);
                File thumbFile = new File(thumbPath);
                ImageView view = holder.getView(R.id.img_dev_view_capture);
                // The file's modification time is the Glide signature, so a rewritten capture
                // changes the cache key and is reloaded. A missing file gives "", and the load
                // ends on the error drawable. The current drawable is the placeholder, so the old
                // image stays visible while loading.
                String thumbSign=thumbFile.exists() ? thumbFile.lastModified()+"" :"";
                Glide.with(UlifeplusApp.instance).load(thumbPath).placeholder(view.getDrawable()).signature(new StringSignature(thumbSign)).crossFade(300).error(R.drawable.ic_fg_device_item).into(view);
            }
        };
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onSettingClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //进入设备视频界面
                LanDevice device = devices.get(position);
                // The play screen reads this static in initData, so it must be set before
                // startActivity.
                LanDevicePlayAcitity.currentDevice = device;
                Intent intent = new Intent(LanDevicesActivity.this, LanDevicePlayAcitity.class);
                intent.putExtra("deviceId", device.szDevID);
                intent.putExtra("deviceType", device.szDeviceType);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts the search; the spinner stops when onDevicesLoaded
                // runs.
                presenter.startSearch();
            }
        });
        // The native session must be up before the first search; onDestroy calls NativeUninit.
        LanSession.NativeInit(true);
        presenter.startSearch();
    }

    @Override
    public void onDevicesLoaded(List<LanDevice> allDevices) {
        // The presenter calls this from its search thread, so every view update is posted to
        // handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading2();
                devices = allDevices;
                adapter.setData(devices);
                AppLogger.log("LanDevicesActivity",devices.size()+"");
                mSwipeRefreshLay.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's searching flag, so a running search thread exits after its
        // current search call.
        if (presenter != null)
            presenter.onScanFailed();
        LanSession.NativeUninit();
        // Drops the static reference the play screen used.
        LanDevicePlayAcitity.currentDevice = null;
        devices = null;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen, the old list is emptied and a new search starts.
        devices.clear();
        adapter.setData(devices);
        presenter.startSearch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the current thread is asked to stop; the searching flag is left as it is.
        if (presenter!=null)
            presenter.pauseSearch();
    }
}
