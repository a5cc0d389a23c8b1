/*
 * Asks the device for its recording days and turns the answer into a list or a message. loadDates
 * shows a loading state and sends the request. The answer comes back through onDeviceResult, which
 * hides loading and hands getFileForMonth results to handleResult. That method branches on the
 * response code to fill the list, show a toast or show the no-card dialog.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.MonthFileList;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetFileForMonthResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class BackPlayDatesPresenter extends BasePresenter<BackPlayDatesContract.BackPlayDatesView> {

	public void loadDates() {
		showLoading();
		// No result is returned here; the reply arrives later through onDeviceResult.
		device.getFileForMonth(0, "");
	}

	/**
	 * 处理SD卡历史回放日期列表结果
	 */
	private void handleResult(DevResult result) {
		if (result == null) {
			return;
		}
		String toastMsg;
		// Code 0 carries the month list, 1 shows the result's text, 2 shows no-data, 3 shows the
		// no-card dialog, and any other code is looked up in ErrorMessages.
		switch (result.getResponseCode()) {
			case 0:
				GetFileForMonthResult result1 = (GetFileForMonthResult) result;

				if (result1 == null) {
					return;
				}
				List<MonthFileList.MonthFile> monthFiles = result1.getFileForMonth().monthFiles;
				// Sorted in place, newest day first, then days with fewer than one file are
				// dropped.
				Collections.sort(monthFiles, new DateComparator());
				for (Iterator<MonthFileList.MonthFile> iterator = monthFiles.iterator(); iterator.hasNext(); ) {
					MonthFileList.MonthFile item = iterator.next();
					// The iterator's remove is used so entries can be deleted while walking the
					// list.
					if (item.fileNum < 1) {
						iterator.remove();
					}
				}
				view.showDates(monthFiles);

				break;
			case 1:
				toastMsg = result.toString();
				showToast(toastMsg);
				break;
			case 2:
				toastMsg = activity.getString(R.string.no_data);
				showToast(toastMsg);
				break;
			case 3:
				view.showNoSdDialog();
				break;
			default:
				toastMsg = ErrorMessages.getErrorMessage(result.getResponseCode());
				showToast(toastMsg);
				break;
		}
	}

	@Override
	public void onResponse(ApiResult apiResult) {

	}

	@Override
	public void onDeviceResult(final String jsonMsg, DevResult result) {
		// Only getFileForMonth replies are handled, so other device commands leave the loading
		// state alone.
		switch (result.getDevCmd()) {
			case getFileForMonth:
				hideLoading();
				handleResult(result);
				break;
		}
	}

	//时间年月日比较器
	class DateComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {

			MonthFileList.MonthFile b1 = (MonthFileList.MonthFile) o1;
			MonthFileList.MonthFile b2 = (MonthFileList.MonthFile) o2;
			// A later date returns -1, so it sorts ahead of an earlier one.
			return TimeUtils.parseDate(b1.monthTime, new SimpleDateFormat("yyyyMMdd")).after(TimeUtils.parseDate(b2.monthTime, new SimpleDateFormat("yyyyMMdd"))) ? -1 : 1;


		}

	}
}
