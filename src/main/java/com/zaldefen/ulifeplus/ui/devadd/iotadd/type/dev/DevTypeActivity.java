/*
 * Lists device types through DevTypeAdapter under a device-type title and opens IotTypeActivity
 * when a row is tapped. initData uses the bound list and title views, so they must be set before
 * it runs.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.type.dev;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.adapter.DevTypeAdapter;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.type.iot.IotTypeActivity;

public class DevTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.lv_dev)
    ListView lvDev;
    @BindView(R.id.text_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DevTypeAdapter devTypeAdapter = new DevTypeAdapter(this);
        lvDev.setAdapter(devTypeAdapter);
        lvDev.setOnItemClickListener(this);
        mTvTitle.setText(R.string.dev_type);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same screen; position and id are ignored, so which row was tapped is
        // not passed on.
        IotTypeActivity.start(this);
    }
}
