/*
 * Shows a device-type screen whose one handled choice, the Wi-Fi plug item, opens
 * AddWifiPlugActivity. Callers enter through start with just a Context; no extras are sent and
 * handleIntent reads none.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.type.iot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.adddev.AddWifiPlugActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class IotTypeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, IotTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plug_type_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("选择设备类型");
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Set by IotTypeActivity_ViewBinding; initData writes the title into it.
     */
    @BindView(R.id.text_title)
    TextView mTvTitle;
    @BindView(R.id.wifi_plug)
    SettingItemView sivWifiPlug;

    @OnClick({R.id.wifi_plug})
    public void onClick(View view) {
        // Only wifi_plug is listed in the OnClick annotation, so it is the only id that reaches
        // this switch.
        switch (view.getId()) {
            case R.id.wifi_plug:
                Intent intent = new Intent(this, AddWifiPlugActivity.class);
                startActivity(intent);
                break;
        }
    }
}
