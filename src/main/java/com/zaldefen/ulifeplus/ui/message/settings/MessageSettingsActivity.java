/*
 * Screen listing the user's devices with a push switch for each. initData sets the title and asks
 * the presenter to load devices; the presenter calls back into showDevices, which builds the
 * adapter on the list it is given and sends each switch change back to the presenter by row
 * position. The back button closes the screen.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.suke.widget.SwitchButton;

import java.util.List;

public class MessageSettingsActivity extends BaseActivity<MessageSettingsPresenter> implements MessageSettingsCallbacks.MessageSettingsView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.divider)
    View divider;

    private DeviceSettingsAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_settings;
    }

    @Override
    protected void initData(Bundle bundle) {
        mTextTitle.setText(R.string.message_settings_title);
        // Loads in the background; the rows appear later through showDevices.
        presenter.loadDevices();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showDevices(List<Device> data) {
        // Layout manager and adapter are replaced on each call.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter's own list, so positions sent to setPushEnabled index the
        // same devices.
        adapter = new DeviceSettingsAdapter(this, R.layout.layout_message_setting_item, data);
        adapter.setOnItemClickListener(new DeviceSettingsAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(SwitchButton view, int pos, boolean isChecked) {
                presenter.setPushEnabled(pos,isChecked);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The divider is shown only when at least one device is listed; otherwise it keeps its
        // layout visibility.
        if (data != null && data.size() > 0) {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
