/*
 * Screen for a device's temperature alarm limits. View mode shows the current upper and lower
 * limits. The toolbar text switches to edit mode, where a unit group, an upper/lower selector, two
 * alarm switches and a wheel picker edit a pair of limit labels. The presenter pushes device data
 * through showTempInfo, picker entries through setTempList and unit conversions through
 * showSummary. The two limit labels are the shared state: the wheel writes them, and saving and
 * change checks read them back as text. The picker layout's visibility serves as the edit-mode
 * flag.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravia.platform.device.model.TempInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.RadioGroup;
import com.suke.widget.SwitchButton;

import java.util.List;

public class TempSettingActivity extends
    BaseActivity<TempSettingPresenter> implements TempSettingContract.TempSettingView {

  @BindView(R.id.back_img)
  ImageView mBackImg;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.right_text)
  TextView mRightText;
  @BindView(R.id.ll_currentTemp)
  LinearLayout mLlCurrentTemp;
  @BindView(R.id.tv_currentUpperLimit)
  TextView mTvCurrentUpperLimit;
  @BindView(R.id.tv_currentLowerLimit)
  TextView mTvCurrentLowerLimit;
  @BindView(R.id.ll_tempSet)
  LinearLayout mLlTempSet;
  @BindView(R.id.radioBtn_temp_c)
  RadioButton mRadioBtnTempC;
  @BindView(R.id.radioBtn_temp_f)
  RadioButton mRadioBtnTempF;
  @BindView(R.id.radioGroup_unit)
  RadioGroup mRadioGroupUnit;
  @BindView(R.id.tv_upper_limit)
  TextView mTvUpperLimit;
  @BindView(R.id.switch_button_upper_limit)
  SwitchButton mSwitchButtonUpperLimit;
  @BindView(R.id.ll_upperLimit)
  LinearLayout mLlUpperLimit;
  @BindView(R.id.radioBtn_upperLimit)
  RadioButton mRadioBtnUpperLimit;
  @BindView(R.id.tv_lower_limit)
  TextView mTvLowerLimit;
  @BindView(R.id.switch_button_lower_limit)
  SwitchButton mSwitchButtonLowerLimit;
  @BindView(R.id.ll_lowerLimit)
  LinearLayout mLlLowerLimit;
  @BindView(R.id.radioBtn_lowerLimit)
  RadioButton mRadioBtnLowerLimit;
  @BindView(R.id.radioGroup_tempLimitSet)
  RadioGroup mRadioGroupTempLimitSet;
  @BindView(R.id.pickerLayout)
  LinearLayout mPickerLayout;
  @BindView(R.id.wheelPicker)
  WheelPicker mWheelPicker;
  @BindView(R.id.tv_set_temp_tip)
  TextView mTvSetTempTip;

  /**
   * 用于启动TempSettingActivityCM的静态方法
   */
  public static void start(Activity activity, String deviceId) {
    Intent intent = new Intent(activity, com.zaldefen.ulifeplus.ui.setting.temp.TempSettingActivityCM.class);
    intent.putExtra("EXTRA_DEVICE_ID", deviceId);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_temp_setting;
  }

  @Override
  public void setSelectedPosition(int position) {
    mWheelPicker.setSelectedItemPosition(position);
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // View mode is set first, so the edit panel and picker stay hidden until the user taps edit.
    setEditMode(false);
    mRightText.setVisibility(View.VISIBLE);
    mTextTitle.setText(getString(R.string.temp_setting_page_title));
    mRightText.setText(getString(R.string.edit));

    presenter.getTemperature();

    mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
      @Override
      public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The picked value replaces only the label that the limit selector points at. For example,
        // with upper selected, picking an entry rewrites the upper label and keeps the lower text
        // as it is.
        boolean upperLimitOption = mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit;
        showSummary(upperLimitOption ? (String) data : AppUtils.getTrimmedText(mTvUpperLimit),
            !upperLimitOption?(String) data : AppUtils.getTrimmedText(mTvLowerLimit));
      }
    });
    presenter.showCurrentTempInfo();
  }

  @Override
  public void showTempInfo(TempInfo info) {
    // A temperature type of 0 selects the Celsius values and unit, and any other value selects
    // Fahrenheit.
    boolean tempCSelected = info.temperatureType == 0;
    String tempUnit = getString((tempCSelected) ? R.string.temp_setting_centigrade : R.string.temp_setting_degrees_F);
    mTvCurrentUpperLimit.setText((tempCSelected ? info.celMaxValue : info.fahMaxValue) + tempUnit);
    mTvCurrentLowerLimit.setText((tempCSelected ? info.celMinValue : info.fahMinValue) + tempUnit);
    // The editable labels start as copies of the displayed current limits.
    mTvUpperLimit.setText(mTvCurrentUpperLimit.getText());
    mTvLowerLimit.setText(mTvCurrentLowerLimit.getText());
    // 3: 上下限都开启, 1: 仅上限, 2: 仅下限
    mSwitchButtonUpperLimit.setChecked(info.alarmEnable == 3 || info.alarmEnable == 1);
    mSwitchButtonLowerLimit.setChecked(info.alarmEnable == 3 || info.alarmEnable == 2);
    // Detached so that the check calls below do not run showSummary or loadTempList with
    // half-set state. The listeners are reattached after, and each call replaces them.
    mRadioGroupUnit.setOnCheckedChangeListener(null);//解除监听
    mRadioGroupTempLimitSet.setOnCheckedChangeListener(null);
    mRadioGroupUnit.check(tempCSelected ? R.id.radioBtn_temp_c : R.id.radioBtn_temp_f);
    // After each refresh, editing starts on the upper limit.
    mRadioGroupTempLimitSet.check(R.id.radioBtn_upperLimit);
    // The listeners are detached at this point, so the wheel list is loaded once here for the
    // checked unit and the upper-limit label.
    presenter.loadTempList(
        mRadioGroupUnit.getCheckedRadioButtonId(),
        mRadioGroupTempLimitSet.getCheckedRadioButtonId(),
        AppUtils.getTrimmedText(mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit ?
            mTvUpperLimit : mTvLowerLimit));
    mRadioGroupUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Convert first so that loadTempList reads the already-converted label text for the new
        // unit.
        presenter.showSummary(checkedId, AppUtils.getTrimmedText(mTvUpperLimit), AppUtils.getTrimmedText(mTvLowerLimit));
        presenter.loadTempList(checkedId, mRadioGroupTempLimitSet.getCheckedRadioButtonId(),
            AppUtils.getTrimmedText(mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit ?
                mTvUpperLimit : mTvLowerLimit));
      }
    });
    // Switching between upper and lower only reloads the wheel for that label's value, because the
    // unit has not changed.
    mRadioGroupTempLimitSet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        presenter.loadTempList(mRadioGroupUnit.getCheckedRadioButtonId(), checkedId,
            AppUtils.getTrimmedText(mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit ?
                mTvUpperLimit : mTvLowerLimit));
      }
    });
  }

  @Override
  public void setTitle(String title) {
    mTvSetTempTip.setText(title);
  }

  @Override
  public void showSummary(String upperSummaryText, String lowerSummaryText) {
    mTvUpperLimit.setText(upperSummaryText);
    mTvLowerLimit.setText(lowerSummaryText);
  }

  @Override
  public void setTempList(List<String> tempList) {
    // The wheel wraps around only when the list has at least 7 entries.
    mWheelPicker.setCyclic(tempList.size()>=7);
    mWheelPicker.setData(tempList);
    mWheelPicker.setVisibility(View.VISIBLE);
  }

  public void setEditMode(boolean inEditMode) {
    mRightText.setText(getString(inEditMode ? R.string.save : R.string.edit));
    mLlCurrentTemp.setVisibility(inEditMode ? View.GONE : View.VISIBLE);
    mLlTempSet.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
    // Outside edit mode the picker is INVISIBLE, not GONE, so it keeps its space, and isShown on
    // this layout reports whether edit mode is active.
    mPickerLayout.setVisibility(inEditMode?View.VISIBLE : View.INVISIBLE);
  }

  /**
   * The unit radio id, both switch states and both label texts are passed as they stand, and the
   * presenter converts them for the device.
   */
  protected void saveSettings() {
    presenter.setTemperature(
        mRadioGroupUnit.getCheckedRadioButtonId(),
        mSwitchButtonUpperLimit.isChecked(),
        mSwitchButtonLowerLimit.isChecked(),
        AppUtils.getTrimmedText(mTvUpperLimit),
        AppUtils.getTrimmedText(mTvLowerLimit));
  }

  /**
   * The edited labels are copied into the view-mode labels before saving, so view mode shows the
   * new values at once.
   */
  public void setCurrentLimits(String upperLimit, String lowerLimit) {
    mTvCurrentUpperLimit.setText(upperLimit);
    mTvCurrentLowerLimit.setText(lowerLimit);
  }

  /**
   * The presenter compares the on-screen selections with what it last loaded.
   */
  protected boolean hasChanges() {
    return presenter.isTempChanged(
        mRadioGroupUnit.getCheckedRadioButtonId(),
        mSwitchButtonUpperLimit.isChecked(),
        mSwitchButtonLowerLimit.isChecked(),
        AppUtils.getTrimmedText(mTvUpperLimit),
        AppUtils.getTrimmedText(mTvLowerLimit)
    );
  }

  @Override
  public String getUpperTempLimit() {
    return AppUtils.getTrimmedText(mTvUpperLimit);
  }

  @Override
  public String getLowerTempLimit() {
    return AppUtils.getTrimmedText(mTvLowerLimit);
  }

  @Override
  public void onBackPressed() {

    if (mPickerLayout.isShown()) {
      // If nothing changed, or if is_voxx is set, edit mode closes and the values are fetched
      // again, which discards any edits.
      if(!hasChanges() || getResources().getBoolean(R.bool.is_voxx)) {
        setEditMode(false);
        presenter.getTemperature();
        return;
      }
      // The first handler saves the edits, and the second leaves edit mode and reloads the device
      // values.
      AppUtils.showSaveDialog(this,
          getString(R.string.save_dialog_title),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              setEditMode(false);
              setCurrentLimits(AppUtils.getTrimmedText(mTvUpperLimit),AppUtils.getTrimmedText(mTvLowerLimit));
              saveSettings();
            }
          },
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              setEditMode(false);
              presenter.getTemperature();
            }
          });
    } else {
      // Outside edit mode, back behaves normally.
      super.onBackPressed();
    }
  }

  @OnClick({R.id.back_img, R.id.right_text, R.id.ll_upperLimit, R.id.ll_lowerLimit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img://返回
        onBackPressed();
        break;
      case R.id.right_text://右, 编辑或保存
        // In edit mode the toolbar text saves; otherwise it enters edit mode.
        if (mPickerLayout.isShown()) {
          setEditMode(false);
          setCurrentLimits(AppUtils.getTrimmedText(mTvUpperLimit),AppUtils.getTrimmedText(mTvLowerLimit));
          saveSettings();
        } else {
          setEditMode(true);
        }
        break;
      case R.id.ll_upperLimit:
        // Checking the radio triggers the limit selector's listener, which reloads the wheel for
        // the upper label.
        mRadioBtnUpperLimit.setChecked(true);
        break;
      case R.id.ll_lowerLimit:
        mRadioBtnLowerLimit.setChecked(true);
        break;
    }
  }
}
