/*
 * Screen for editing a light's daily on and off times and the weekdays the schedule repeats on.
 * Startup loads the current schedule through the presenter, which calls back into showTimeInfo to
 * fill in the times, wire the repeat switch and build the day list. Each time row opens a picker
 * for a result, and the chosen time is both parsed into the presenter and shown in its row. The
 * save text and the save dialog both send the current state through the presenter, while back asks
 * to save only when the presenter reports a difference from the loaded values.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.light.timesetting.TimePickerActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class SettingLightActivity extends BaseActivity<SettingLightPresenter> implements SettingLightContract.SettingLightView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.tv_turn_on_left)
    TextView mTvTurnOnLeft;
    @BindView(R.id.iv_turn_on_right)
    ImageView mIvTurnOnRight;
    @BindView(R.id.tv_turn_on_right)
    TextView mTvTurnOnRight;
    @BindView(R.id.btn_turn_on)
    RelativeLayout mBtnTurnOn;
    @BindView(R.id.tv_turn_off_left)
    TextView mTvTurnOffLeft;
    @BindView(R.id.iv_turn_off_right)
    ImageView mIvTurnOffRight;
    @BindView(R.id.tv_turn_off_right)
    TextView mTvTurnOffRight;
    @BindView(R.id.btn_turn_off)
    RelativeLayout mBtnTurnOff;
    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    LightDayAdapter adapter;
    int textColor;
    int textHintColor;

    /**
     * Launches the CM subclass, not this class, so the English locale override always applies when
     * this entry point is used.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent;
        intent = new Intent(activity, SettingLightActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }


    /**
     * Greys out and disables the time rows, the repeat label and the day list when false; true
     * restores the normal text color.
     */
    private void applyEnabled(boolean enabled) {
        int color;
        if (enabled) {
            color = textColor;
        } else {
            color = textHintColor;
        }
        mTvTurnOnLeft.setTextColor(color);
        mTvTurnOnRight.setTextColor(color);
        mTvTurnOffLeft.setTextColor(color);
        mTvTurnOffRight.setTextColor(color);
        mTvRepeat.setTextColor(color);

        mTvTurnOnRight.setEnabled(enabled);
        mTvTurnOffRight.setEnabled(enabled);
        mBtnTurnOn.setEnabled(enabled);
        mBtnTurnOff.setEnabled(enabled);
        mRecyclerView.setEnabled(enabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_light;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        textColor = getResources().getColor(R.color.textColor);
        textHintColor = getResources().getColor(R.color.textHintColor);
        mTextTitle.setText(getString(R.string.light_setting_page_title));
        mRightText.setText(getString(R.string.save));
        // The colors are read first because the loaded result ends up in applyEnabled, which uses
        // them.
        presenter.loadLightTimeInfo();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void showTimeInfo(final boolean viewEnable, String onTime, String offTime, List<Boolean> weekInfo) {
        AppLogger.log("initView", "viewEnable=" + viewEnable);
        // Checked means no repeat: a schedule with at least one repeat day shows the switch
        // unchecked.
        mSwitchButton.setChecked(!viewEnable);

        // Empty times, as sent when loading fails, leave the rows showing their current text.
        if (!TextUtils.isEmpty(onTime) && !TextUtils.isEmpty(offTime)) {
            mTvTurnOnRight.setText(onTime);
            mTvTurnOffRight.setText(offTime);
        }

        // Only a real touch sets the presenter flag, so programmatic setChecked calls do not run
        // the change handler below until the user has touched the switch.
        mSwitchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                presenter.setEnabled(true);
                return false;
            }
        });

        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!presenter.isEnabled()) {
                    return;
                }
                AppLogger.log("onCheckedChanged", "isChecked=" + isChecked);
                // Checking clears every day and disables the controls; unchecking selects all
                // seven days and re-enables the controls.
                applyEnabled(!isChecked);
                presenter.setAllDays(!isChecked);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_shape));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // weekInfo is the presenter's own day list, so toggleDay and setAllDays change what this
        // adapter shows.
        adapter = new LightDayAdapter(this, R.layout.layout_light_recyclerview_item, weekInfo, presenter.getLocale());
        adapter.setListener(new LightDayAdapter.OnDayClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerView.ViewHolder holder) {
                if (mSwitchButton.isChecked()) {
                    // 重复复选已选中则不可以切换
                    return;
                }
                presenter.toggleDay(position);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Seeds the presenter's hours and minutes from whatever the rows now display, so a save
        // with no edits still sends the shown times.
        presenter.parseOnTime(AppUtils.getTrimmedText(mTvTurnOnRight));
        presenter.parseOffTime(AppUtils.getTrimmedText(mTvTurnOffRight));

        applyEnabled(viewEnable);
    }

    @OnClick({R.id.back_img, R.id.right_text, R.id.btn_turn_off, R.id.btn_turn_on})
    public void onViewClicked(View view) {
        int requestCode;
        String time;
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_turn_off:

                time = mTvTurnOffRight.getText().toString().trim();
                // Request codes 100 and 101 tell onActivityResult which row the picked time
                // belongs to.
                requestCode = 101;
                TimePickerActivity.startForResult(this, time, requestCode);
                break;
            case R.id.btn_turn_on:

                time = mTvTurnOnRight.getText().toString().trim();
                requestCode = 100;
                TimePickerActivity.startForResult(this, time, requestCode);
                break;
            case R.id.right_text:
                // Save: sends the current times and days to the device.
                presenter.onScanFailed();
                break;
        }
    }


    @Override
    public void onDayChanged(boolean allDays, int position) {
        // allDays redraws every cell; otherwise only the toggled position is refreshed.
        if (allDays) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only result code 102 carries a picked time; any other result, such as a cancel, leaves
        // everything unchanged.
        if (resultCode != 102) {
            return;
        }
        String time = data.getStringExtra("time");
        TextView target;
        switch (requestCode) {
            case 100:
                // The presenter value and the row text are updated together, so hasChanges and a
                // later save see the same time.
                presenter.parseOnTime(time);
                target = mTvTurnOnRight;
                break;
            case 101:
                presenter.parseOffTime(time);
                target = mTvTurnOffRight;
                break;
            default:
                return;
        }
        target.setText(time);
    }

    @Override
    public void onBackPressed() {
        // When there are changes, a dialog offers to save through the presenter or to finish
        // without saving; otherwise back behaves normally.
        if (presenter.hasChanges()) {
            String title = getString(R.string.save_dialog_title);

            AppUtils.showSaveDialog(this, title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onScanFailed();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingLightActivity.this.finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
