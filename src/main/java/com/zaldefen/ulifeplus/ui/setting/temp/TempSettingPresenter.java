/*
 * Presenter for the temperature alarm screen: reads the device's temperature settings, builds the
 * lists of selectable limit values, converts summaries between Celsius and Fahrenheit, and writes
 * new settings back to the device. Until getTemperature() is answered with responseCode 0 in
 * onDevResult, every read falls back to defaultTempInfo, whose limits are 50/-10 in Celsius and
 * 122/14 in Fahrenheit. fillTempInfo turns the screen state (unit button id, two switch states,
 * two limit strings) into a TempInfo, and both setTemperature and isTempChanged rely on it.
 * loadTempList works on a background pool and then hands its results to the UI thread.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.thread.ThreadPools;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetTempResult;
import com.obravia.platform.device.result.SetTemperatureResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ulife.zaldefen.com.loglib.AppLogger;

public class TempSettingPresenter extends BasePresenter<TempSettingContract.TempSettingView> {

    // 设置的温度信息
    private TempInfo tempInfo;
    /**
     * Fallback settings used when no device reading is stored; setTemperature writes into this
     * object in place when tempInfo is null, so later reads see the modified values.
     */
    private TempInfo defaultTempInfo = new TempInfo();

    /**
     * 构造器，初始化默认温度信息
     */
    public TempSettingPresenter() {
        // The Fahrenheit defaults match the Celsius ones under the conversions below: 50 gives 122
        // and -10 gives 14.
        defaultTempInfo.alarmEnable = 0;
        defaultTempInfo.temperatureType = 0;
        defaultTempInfo.celMaxValue = 50;
        defaultTempInfo.fahMaxValue = 122;
        defaultTempInfo.celMinValue = -10;
        defaultTempInfo.fahMinValue = 14;
        defaultTempInfo.maxAlarmValue = 50.0;
        defaultTempInfo.minAlarmValue = -10.0;
    }

    /**
     * 解析温度字符串中数字
     *
     * @param temp
     * @return
     */
    private int parseTemp(String temp) {
        // Keeps only minus signs and digits, so "-10" followed by a unit suffix becomes -10; empty
        // or null input gives 0, while a string with no digits at all makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(Pattern.compile("[^-0-9]").matcher(temp).replaceAll("").trim());
    }

    /**
     * 温度摄氏度转华氏度换算（四舍五入）
     *
     * @param celsius
     * @return
     */
    private long celsiusToFahrenheit(double celsius) {
        // Rounds to the nearest whole degree, for example 30 becomes 86 and -10 becomes 14.
        return Math.round(32.0 + celsius * 1.8);
    }

    /**
     * 温度华氏度转摄氏度换算（四舍五入）
     *
     * @param fahrenheit
     * @return
     */
    private long fahrenheitToCelsius(double fahrenheit) {
        // For example 122 becomes 50 and 100 becomes 37.78, which rounds to 38.
        return Math.round((fahrenheit - 32.0) / 1.8);
    }

    /**
     * 构建温度集合
     *
     * @param startTemp
     * @param endTemp
     * @return
     */
    private List<String> buildTempList(int startTemp, int endTemp, String degree) {
        List<String> tempList = new ArrayList<>();
        // Both ends are inclusive, so (48, 50, degree) yields three entries, 48, 49 and 50, each
        // followed by degree; if startTemp is greater than endTemp the list is empty.
        for (; startTemp <= endTemp; startTemp++) {
            tempList.add(startTemp + degree);
        }
        return tempList;
    }

    /**
     * 构建TempInfo，方便与设备做交互
     *
     * @param unitRadioBtnId
     * @param upperLimitBtnChecked
     * @param lowerLimitBtnChecked
     * @param upperTempLimitStr
     * @param lowerTempLimitStr
     */
    private void fillTempInfo(TempInfo tempInfo, int unitRadioBtnId, boolean upperLimitBtnChecked, boolean lowerLimitBtnChecked, String upperTempLimitStr, String lowerTempLimitStr) {
        int alarmSwitch;
        // The switches map to a bit mask: upper alone is 1, lower alone is 2, both are 3 and
        // neither is 0.
        if (upperLimitBtnChecked && lowerLimitBtnChecked) {
            alarmSwitch = 3;
        } else if (upperLimitBtnChecked && !lowerLimitBtnChecked) {
            alarmSwitch = 1;
        } else if (!upperLimitBtnChecked && lowerLimitBtnChecked) {
            alarmSwitch = 2;
        } else {
            alarmSwitch = 0;
        }
        int upperTemp = parseTemp(upperTempLimitStr);
        int lowerTemp = parseTemp(lowerTempLimitStr);
        double tempD = upperTemp;
        // The alarm values keep the numbers in the unit that was selected; only the per-unit
        // fields below are converted.
        tempInfo.maxAlarmValue = tempD;
        double tempX = lowerTemp;
        tempInfo.minAlarmValue = tempX;
        // With any other id, temperatureType and the four per-unit fields keep their previous values, but
        // the two alarm values above have already been overwritten.
        switch (unitRadioBtnId) {
            case R.id.radioBtn_temp_c:
                // 设备使用的温度单位，0表示摄氏度，1表示华氏度
                tempInfo.temperatureType = 0;
                // For example an upper limit of 30 in Celsius stores celMaxValue 30 and
                // fahMaxValue 86.
                tempInfo.celMaxValue = upperTemp;
                tempInfo.celMinValue = lowerTemp;
                // 由摄氏度换算出华氏度
                tempInfo.fahMaxValue = (int) celsiusToFahrenheit(tempD);
                tempInfo.fahMinValue = (int) celsiusToFahrenheit(tempX);
                break;
            case R.id.radioBtn_temp_f:
                // 设备使用的温度单位，0表示摄氏度，1表示华氏度
                tempInfo.temperatureType = 1;
                tempInfo.fahMaxValue = upperTemp;
                tempInfo.fahMinValue = lowerTemp;
                // 由华氏度换算出摄氏度
                tempInfo.celMaxValue = (int) fahrenheitToCelsius(tempD);
                tempInfo.celMinValue = (int) fahrenheitToCelsius(tempX);
                break;
        }
        // 温度报警开关，0表示都不勾选，1表示只设置上限报警，2表示只设置下限报警，3表示上下限都设置
        tempInfo.alarmEnable = alarmSwitch;

    }

    /**
     * 显示当前温度信息
     */
    public void showCurrentTempInfo() {
        // Shows the device reading once one has arrived, otherwise the defaults.
        view.showTempInfo((tempInfo == null) ? defaultTempInfo : tempInfo);
    }

    /**
     * 将温度数字升序加载（描述：根据用户选择的温度单位加载温度集合）
     *
     * @param rdbtnUnitId
     * @param rdbtnUpperOrLowerLimitId
     */
    public void loadTempList(final int rdbtnUnitId, final int rdbtnUpperOrLowerLimitId, final String selectTemp) {
        // The list is built on a background pool and then handed to the UI thread through
        // activity.runOnUiThread; the view getters are called on the background thread.
        ThreadPools.getSecondPool().execute(new Runnable() {
            @Override
            public void run() {
                final List<String> tempList = new ArrayList<>();
                // The upper-limit list runs from the current lower limit up to 50 or 122 and the
                // lower-limit list from -10 or 14 up to the current upper limit, so neither list
                // can cross the other limit.
                if (rdbtnUpperOrLowerLimitId == R.id.radioBtn_upperLimit) {
                    tempList.addAll((rdbtnUnitId == R.id.radioBtn_temp_c) ?
                            buildTempList(parseTemp(view.getLowerTempLimit()), 50, activity.getString(R.string.temp_setting_centigrade)) :
                            buildTempList(parseTemp(view.getLowerTempLimit()), 122, activity.getString(R.string.temp_setting_degrees_F)));
                } else {
                    tempList.addAll((rdbtnUnitId == R.id.radioBtn_temp_c) ?
                            buildTempList(-10, parseTemp(view.getUpperTempLimit()), activity.getString(R.string.temp_setting_centigrade)) :
                            buildTempList(14, parseTemp(view.getUpperTempLimit()), activity.getString(R.string.temp_setting_degrees_F)));
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String temp : tempList) {
                            AppLogger.log("TempSettingPresenter", "tempList >>> temp=" + temp);
                        }
                        view.setTitle((rdbtnUpperOrLowerLimitId == R.id.radioBtn_upperLimit) ?
                                activity.getString(R.string.temp_setting_upper_limit_setting) : activity.getString(R.string.temp_setting_lower_limit_setting));
                        view.setTempList(tempList);
                        int position;
                        // When the stored lower limit is above the upper one, the chosen value is
                        // not in the new list, so both limits are set to the other value; for
                        // example lower 20 and upper 15 in Celsius build the list -10 through 15
                        // and select 15, the last entry.
                        if (rdbtnUpperOrLowerLimitId == R.id.radioBtn_lowerLimit && parseTemp(view.getLowerTempLimit()) > parseTemp(view.getUpperTempLimit())) {
                            AppLogger.log("TempSettingPresenter", "tempList.indexOf(view.getUpperTempLimit())=" + tempList.indexOf(view.getUpperTempLimit()));
                            view.showSummary(view.getUpperTempLimit(), view.getUpperTempLimit());
                            position = tempList.indexOf(view.getUpperTempLimit());
                        } else if (rdbtnUpperOrLowerLimitId == R.id.radioBtn_upperLimit && parseTemp(view.getLowerTempLimit()) > parseTemp(view.getUpperTempLimit())) {
                            AppLogger.log("TempSettingPresenter", "tempList.indexOf(view.getLowerTempLimit())=" + tempList.indexOf(view.getLowerTempLimit()));
                            view.showSummary(view.getLowerTempLimit(), view.getLowerTempLimit());
                            position = tempList.indexOf(view.getLowerTempLimit());
                        } else {
                            // indexOf needs an exact string match, number plus unit suffix, and
                            // returns -1 when selectTemp is not in the list; that -1 is passed on
                            // unchanged.
                            position = tempList.indexOf(selectTemp);
                        }
                        view.setSelectedPosition(position);
                    }
                });
            }
        });
    }

    /**
     * 显示摘要（描述：根据设置的温度值换算摘要信息，纯数字需要加上温度单位）
     *
     * @param tempUnitRdBtnId
     * @param upperTempLimit
     * @param lowerTempLimit
     */
    public void showSummary(int tempUnitRdBtnId, String upperTempLimit, String lowerTempLimit) {
        String upperTempSummary;
        String lowerTempSummary;
        String degree;
        // The given strings are read as values in the other unit and converted to the selected
        // one, for example "122" becomes 50 in Celsius and "-10" becomes 14 in Fahrenheit; an
        // empty string uses the default limit for the selected unit.
        if (tempUnitRdBtnId == R.id.radioBtn_temp_c) {
            degree = activity.getString(R.string.temp_setting_centigrade);
            upperTempSummary = (TextUtils.isEmpty(upperTempLimit) ? defaultTempInfo.celMaxValue : Math.round(fahrenheitToCelsius(parseTemp(upperTempLimit)))) + degree;
            lowerTempSummary = (TextUtils.isEmpty(lowerTempLimit) ? defaultTempInfo.celMinValue : Math.round(fahrenheitToCelsius(parseTemp(lowerTempLimit)))) + degree;
        } else {
            degree = activity.getString(R.string.temp_setting_degrees_F);
            upperTempSummary = (TextUtils.isEmpty(upperTempLimit) ? defaultTempInfo.fahMaxValue : Math.round(celsiusToFahrenheit(parseTemp(upperTempLimit)))) + degree;
            lowerTempSummary = (TextUtils.isEmpty(lowerTempLimit) ? defaultTempInfo.fahMinValue : Math.round(celsiusToFahrenheit(parseTemp(lowerTempLimit)))) + degree;
        }
        view.showSummary(upperTempSummary, lowerTempSummary);
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    /**
     * hideLoading() runs for every device result, including commands not handled below.
     */
    @Override
    public void onDevResult(String uid, DevResult result) {
        // ----- 请求/设置温度结果 -----
        hideLoading();
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        if (DevResult.DevCmd.getDevTemperature == devCmd) {
            GetTempResult tempResult = (GetTempResult) result;
            if (responseCode == 0) {
                // A successful reading replaces the defaults for every later call to
                // showCurrentTempInfo, setTemperature and isTempChanged.
                this.tempInfo = tempResult.getTempInfo();
                view.showTempInfo(this.tempInfo);
            } else {
                ToastUtils.showToast(this.activity, R.drawable.ic_set_failed, this.activity.getString(R.string.request_info_failed), R.dimen.w_22px);
            }
        } else if (DevResult.DevCmd.setDevTemperature == devCmd) {
            SetTemperatureResult setTempResult = (SetTemperatureResult) result;
            // A write counts as successful only when both the transport response code and the
            // command's own result code are 0; only then is the screen finished after a delay.
            if (responseCode == 0 && setTempResult.getResultCode() == 0) {
                ToastUtils.showToast(this.activity, R.drawable.ic_set_success, this.activity.getString(R.string.set_success), R.dimen.w_22px);
                finishDelayed();
            } else {
                ToastUtils.showToast(this.activity, R.drawable.ic_set_failed, this.activity.getString(R.string.set_failed), R.dimen.w_22px);
            }
        }
    }

    /**
     * 设置温度
     *
     * @param rdbtnId
     * @param upperLimitBtnChecked
     * @param lowerLimitBtnChecked
     * @param upperTempLimitStr
     * @param lowerTempLimitStr
     * @return
     */
    public boolean setTemperature(int rdbtnId, boolean upperLimitBtnChecked, boolean lowerLimitBtnChecked, String upperTempLimitStr, String lowerTempLimitStr) {
        onScanSuccess();
        // The screen values are written into the stored object, or into defaultTempInfo itself,
        // before the device confirms the write.
        TempInfo tempInfo = (this.tempInfo == null) ? defaultTempInfo : this.tempInfo;
        fillTempInfo(tempInfo, rdbtnId, upperLimitBtnChecked, lowerLimitBtnChecked, upperTempLimitStr, lowerTempLimitStr);
        // Only alarmEnable, temperatureType and the two alarm values go to the device; the per-unit
        // fields are not passed.
        return device.setDevTemperature(0, tempInfo.alarmEnable, tempInfo.temperatureType, tempInfo.maxAlarmValue, tempInfo.minAlarmValue);
    }

    /**
     * 获取温度
     *
     * @return
     */
    public boolean getTemperature() {
        // Returns only whether the request was issued; the reading arrives later through
        // onDevResult.
        onScanSuccess();
        return device.getDevTemperature(0);
    }

    /**
     * 判断温度设置是否改变（比较报警开关、温度单位及上下限值）
     *
     * @param rdbtnId
     * @param upperLimitBtnChecked
     * @param lowerLimitBtnChecked
     * @param upperTempLimitStr
     * @param lowerTempLimitStr
     * @return
     */
    public boolean isTempChanged(int rdbtnId, boolean upperLimitBtnChecked, boolean lowerLimitBtnChecked, String upperTempLimitStr, String lowerTempLimitStr) {
        // A fresh TempInfo is filled so the comparison does not change the stored settings.
        TempInfo screenTempInfo = new TempInfo();
        fillTempInfo(screenTempInfo, rdbtnId, upperLimitBtnChecked, lowerLimitBtnChecked, upperTempLimitStr, lowerTempLimitStr);

        final TempInfo storedTempInfo = this.tempInfo == null ? defaultTempInfo : this.tempInfo;

        AppLogger.log("TempSettingPresenter", "screenTempInfo.alarmEnable=" + screenTempInfo.alarmEnable + " >>> storedTempInfo.alarmEnable=" + storedTempInfo.alarmEnable);
        AppLogger.log("TempSettingPresenter", "screenTempInfo.temperatureType=" + screenTempInfo.temperatureType + " >>> storedTempInfo.temperatureType=" + storedTempInfo.temperatureType);
        AppLogger.log("TempSettingPresenter", "screenTempInfo.maxAlarmValue=" + screenTempInfo.maxAlarmValue + " >>> storedTempInfo.maxAlarmValue=" + storedTempInfo.maxAlarmValue);
        AppLogger.log("TempSettingPresenter", "screenTempInfo.minAlarmValue=" + screenTempInfo.minAlarmValue + " >>> storedTempInfo.minAlarmValue=" + storedTempInfo.minAlarmValue);
        // Only the four fields sent by setTemperature are compared, and the per-unit fields are
        // ignored; the doubles come from ints, so == is exact. For example, with the defaults
        // stored, Celsius selected, both switches off and limits 50 and -10, nothing differs and
        // the result is false.
        return !(screenTempInfo.alarmEnable == storedTempInfo.alarmEnable && screenTempInfo.temperatureType == storedTempInfo.temperatureType && screenTempInfo.maxAlarmValue == storedTempInfo.maxAlarmValue && screenTempInfo.minAlarmValue == storedTempInfo.minAlarmValue);
    }
}
