/*
 * Shows an hour and minute wheel picker and returns the chosen time as a zero-padded "HH:mm"
 * string to the calling screen. The caller passes a time string through startForResult, and
 * handleIntent gives it to the presenter. initData styles both wheels, hooks them to the presenter
 * and asks for the wheel data, which comes back through showWheels. The presenter keeps the
 * current hour and minute. Done sets the result before closing, while Cancel closes without one.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class TimePickerActivity extends BaseActivity<TimePickerPresenter> implements
    TimePickerContract.TimePickerView {

  @BindView(R.id.back_img)
  ImageView mBackImg;
  @BindView(R.id.left_text)
  TextView mLeftText;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.right_text)
  TextView mRightText;
  @BindView(R.id.wheelView_hour)
  WheelView mWheelViewHour;
  @BindView(R.id.wheelView_minute)
  WheelView mWheelViewMinute;

  /**
   * Number of rows visible at once in each wheel; both wheels share it so they line up.
   */
  private final int wheelSize = 7;        //the number of item in the WheelView

  /**
   * Launches TimePickerActivityCM rather than this class, passing the current time under
   * EXTRA_TIME. The picked time comes back to the caller in onActivityResult for requestCode.
   */
  public static void startForResult(Activity activity, String time, int requestCode) {
    Intent intent = new Intent(activity, TimePickerActivityCM.class);
    intent.putExtra(TimePickerPresenter.EXTRA_TIME, time);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_light_timepicker;
  }

  @Override
  protected void handleIntent(Intent intent) {
    // The string is only stored here. It reaches the wheels when loadData runs, so this must
    // happen before initData for the passed time to be preselected.
    presenter.setTime(intent.getStringExtra(TimePickerPresenter.EXTRA_TIME));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
    style.holoBorderColor = getResources().getColor(R.color.dividerColor);
    style.selectedTextZoom = 1.2f;
    style.textAlpha = 0.5F;
    mRightText.setVisibility(View.VISIBLE);
    mLeftText.setVisibility(View.VISIBLE);
    mBackImg.setVisibility(View.GONE);
    mTextTitle.setText(getString(R.string.light_setting_time_picker_page_title));
    mLeftText.setText(getString(R.string.cancel));
    mRightText.setText(getString(R.string.done));
    mWheelViewHour.setWheelAdapter(new ArrayWheelAdapter(this));
    mWheelViewHour.setSkin(WheelView.Skin.Holo);
    mWheelViewHour.setWheelSize(wheelSize);
    // Looping lets hour 23 scroll straight on to hour 0.
    mWheelViewHour.setLoop(true);
    mWheelViewHour.setStyle(style);
    mWheelViewHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
      @Override
      public void onItemSelected(int position, Object o) {
        AppLogger.log("TimePickerActivity", "mWheelViewHour >>> onItemSelected "
            + ">>> position=" + position + " >>> Object=" + (String) o);
        // The list holds hours 0 to 23 in order, so the position is the hour itself; for example,
        // position 7 is "7 H".
        presenter.setHour(position);
      }
    });

    mWheelViewMinute.setWheelAdapter(new ArrayWheelAdapter(this));
    mWheelViewMinute.setSkin(WheelView.Skin.Holo);
    mWheelViewMinute.setWheelSize(wheelSize);
    mWheelViewMinute.setLoop(true);
    mWheelViewMinute.setStyle(style);
    mWheelViewMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
      @Override
      public void onItemSelected(int position, Object o) {
        AppLogger.log("TimePickerActivity", "mWheelViewMinute >>> onItemSelected "
            + ">>> position=" + position + " >>> Object=" + (String) o);
        presenter.setMinute(position);
      }
    });
    // Called last so the listeners and style are in place before the data and selection arrive
    // through showWheels.
    presenter.loadData();
  }

  @Override
  public void showWheels(List<String> hours, List<String> minutes, int hour, int minute) {
    mWheelViewHour.setWheelData(hours);
    mWheelViewMinute.setWheelData(minutes);
    // Selection comes after the data because the index refers to the lists just set.
    mWheelViewHour.setSelection(hour);
    mWheelViewMinute.setSelection(minute);
  }

  @OnClick({R.id.left_text, R.id.right_text})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_text:
        onBackPressed();
        break;
      case R.id.right_text:
        // The result must be set before onBackPressed finishes the activity, or the caller would
        // not receive it.
        presenter.setTimeResult();
        this.onBackPressed();
        break;
      default:
        break;
    }
  }
}
