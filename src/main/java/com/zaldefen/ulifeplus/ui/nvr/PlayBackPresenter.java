/*
 * Opens the popup pickers for the playback search screen and hands each selection back to the view
 * through PlayBackListener. Every picker is a DatePickerPopupWindow that is seeded with the
 * current time, shown, and given a listener that forwards the chosen value. The date and time
 * pickers scroll cyclically, while the type and channel option lists do not. The API and device
 * result callbacks are empty.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.views.DatePickerPopupWindow;

import java.util.Date;

public class PlayBackPresenter extends BasePresenter<PlayBackCallbacks.PlayBackListener> {

    public void showDatePicker() {
        // activity and view come from BasePresenter; every call builds a new popup.
        DatePickerPopupWindow dateUtilsPopwindow01 = new DatePickerPopupWindow(activity, DatePickerPopupWindow.Type.YEAR_MONTH_DAY);
        dateUtilsPopwindow01.setDate(new Date());
        dateUtilsPopwindow01.setCyclic(true);
        dateUtilsPopwindow01.setCancelable(true);
        dateUtilsPopwindow01.show();
        dateUtilsPopwindow01.setOnTimeSelectListener(new DatePickerPopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The whole Date is passed on, and the view keeps only its year, month and day.
                view.onDateSelected(date);
            }
        });

    }

    /**
     * Network and device replies are not handled for this screen.
     */
    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String operationType, DevResult devResult) {

    }


    public void showStartTimePicker() {
        // Seeded with the current time; the view keeps only the hours and minutes of the result.
        DatePickerPopupWindow dateUtilsPopwindow02 = new DatePickerPopupWindow(activity, DatePickerPopupWindow.Type.HOURS_MINS);
        dateUtilsPopwindow02.setDate(new Date());
        dateUtilsPopwindow02.setCyclic(true);
        dateUtilsPopwindow02.setCancelable(true);
        dateUtilsPopwindow02.show();
        dateUtilsPopwindow02.setOnTimeSelectListener(new DatePickerPopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                view.onStartTimeSelected(date);
            }
        });
    }


    public void showEndTimePicker() {
        DatePickerPopupWindow dateUtilsPopwindow03 = new DatePickerPopupWindow(activity, DatePickerPopupWindow.Type.HOURS_MINS);
        dateUtilsPopwindow03.setDate(new Date());
        dateUtilsPopwindow03.setCyclic(true);
        dateUtilsPopwindow03.setCancelable(true);
        dateUtilsPopwindow03.show();
        dateUtilsPopwindow03.setOnTimeSelectListener(new DatePickerPopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                view.onEndTimeSelected(date);
            }
        });
    }


    public void showTypePicker() {
        DatePickerPopupWindow dateUtilsPopwindow04 = new DatePickerPopupWindow(activity, DatePickerPopupWindow.Type.ALLTYPE);
        dateUtilsPopwindow04.setDate(new Date());
        dateUtilsPopwindow04.setCyclic(false);
        dateUtilsPopwindow04.setCancelable(true);
        dateUtilsPopwindow04.show();
        // The type picker forwards the first option pair, its text and its position.
        dateUtilsPopwindow04.setOnOptionsSelectListener(new DatePickerPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String s, int i, String s1, int i1) {
                view.onTypeSelected(s, i);
            }
        });
    }


    public void showChannelPicker() {
        DatePickerPopupWindow dateUtilsPopwindow05 = new DatePickerPopupWindow(activity, DatePickerPopupWindow.Type.CHN);
        dateUtilsPopwindow05.setDate(new Date());
        dateUtilsPopwindow05.setCyclic(false);
        dateUtilsPopwindow05.setCancelable(true);
        dateUtilsPopwindow05.show();
        dateUtilsPopwindow05.setOnOptionsSelectListener(new DatePickerPopupWindow.OnOptionsSelectListener() {
            // The channel picker forwards the second option pair instead, so s1 and i1 become the
            // channel name and position.
            @Override
            public void onOptionsSelect(String s, int i, String s1, int i1) {
                view.onChannelSelected(s1, i1);
            }
        });
    }
}
