/*
 * Methods the playback-date presenter calls to update its screen.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import com.obravia.platform.device.model.MonthFileList;

import java.util.List;

public class BackPlayDatesContract {

	interface BackPlayDatesView {


		void showDates(List<MonthFileList.MonthFile> list);

		void showNoSdDialog();
	}


}
