/*
 * Lists a device's timing plans. Each onResume asks the presenter's device for its timings. A
 * successful reply reaches showTimings, which installs a new adapter. Tapping the add button opens
 * AddTimingActivity for a new plan; tapping a row opens it with that plan's time, execution rules
 * and switch state as extras.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.timing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.device.model.TimingInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.adapter.TimingAdapter;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.addtiming.AddTimingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面：定时计划
 */
public class TimingActivity extends BaseActivity<TimingPresenter> implements AdapterView.OnItemClickListener, TimingContract.TimingView {

    @BindView(R.id.lv_timing)
    ListView lvTiming;

    @BindView(R.id.ll_list_empty)
    View view;

    @BindView(R.id.text_title)
    TextView mTvTitle;

    /**
     * Latest list from showTimings; onItemClick indexes it by row position, so it has to match the
     * adapter's data.
     */
    List<TimingInfo> timings;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TimingActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTvTitle.setText("定时计划");
        // ListView shows this placeholder while it has no rows, including before the first reply
        // arrives.
        lvTiming.setEmptyView(view);
        lvTiming.setOnItemClickListener(this);

    }

    @Override
    public void showTimings(List<TimingInfo> timings) {
        this.timings = timings;
        // Each reply gets a fresh adapter, so the list shows exactly the entries of the last
        // reply.
        TimingAdapter adapter = new TimingAdapter(this, timings);
        this.lvTiming.setAdapter(adapter);
    }

    @OnClick({R.id.btn_add_timing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_timing:
                AddTimingActivity.start(this, this.presenter.deviceId);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, AddTimingActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", presenter.deviceId);
        TimingInfo t = timings.get(i);

        intent.putExtra("time", t.time);
        List<Integer> tempList = t.executionRules;
        // Copied into an ArrayList because putIntegerArrayListExtra takes only ArrayList, whatever
        // List type executionRules holds.
        ArrayList<Integer> executionRule = new ArrayList<>();
        for (Integer rule : tempList) {
            executionRule.add(rule);
        }
        intent.putIntegerArrayListExtra("executionRule", executionRule);
        intent.putExtra("deviceSwitch", t.deviceSwitch);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the list refreshes after returning from AddTimingActivity.
        presenter.device.iotGetTimeing(0, 1);
    }
}
