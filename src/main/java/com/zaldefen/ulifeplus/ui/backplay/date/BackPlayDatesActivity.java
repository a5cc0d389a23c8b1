/*
 * Lists the days that have playback recordings on a device's SD card and opens the type list for a
 * tapped day. On setup it builds a no-card dialog and the list adapter, then asks the presenter to
 * load dates. The presenter answers through showDates or showNoSdDialog. The list shown and the
 * list used for taps are the same adapter data, so positions line up.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obravia.platform.device.model.MonthFileList;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.ui.backplay.type.BackPlayTypesActivityCM;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class BackPlayDatesActivity extends BaseActivity<BackPlayDatesPresenter> implements OnItemClickListener, BackPlayDatesContract.BackPlayDatesView {

	@BindView(R.id.lrv_view)
	LRecyclerView lrvView;
	@BindView(R.id.back_img)
	ImageView backImg;
	@BindView(R.id.text_title)
	TextView textTitle;
	@BindView(R.id.right_img)
	ImageView rightImg;

	private SingleLayoutAdapter<MonthFileList.MonthFile> dateAdapter;
	private LRecyclerViewAdapter recyclerAdapter;
	private Dialog noSdDialog;

	/**
	 * Always launches the CM subclass, passing the device id under the EXTRA_DEVICE_ID key.
	 */
	public static void start(Activity activity, String deviceId) {
		Intent intent = new Intent(activity, BackPlayDatesActivityCM.class);
		intent.putExtra("EXTRA_DEVICE_ID", deviceId);
		activity.startActivity(intent);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_back_play_dates_and_types;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		rightImg.setVisibility(View.GONE);
		textTitle.setText(R.string.back_play_title);

		//无sd卡提示对话框
		View noSdTipView = LayoutInflater.from(this).inflate(R.layout.layout_no_sd_dialog, null);
		// Confirming the no-card dialog closes both the dialog and this screen, since there are no
		// dates to show.
		noSdTipView.findViewById(R.id.tv_no_sd_sure_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noSdDialog.dismiss();
				finish();
			}
		});
		// Built once here and only shown later, so showNoSdDialog relies on initData having run
		// first.
		noSdDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).setView(noSdTipView).create();

		// Starts with null data; rows appear only after showDates supplies the list.
		dateAdapter = new SingleLayoutAdapter<MonthFileList.MonthFile>(this, R.layout.item_file_dates, null) {
			@Override
			protected void convert(CommonViewHolder holder, MonthFileList.MonthFile month, int position) {
				// monthTime is parsed as yyyyMMdd and shown as yyyy/MM/dd, so an eight-digit day
				// string gets slashes between year, month and day.
				holder.setText2(R.id.tv_date, TimeUtils.formatDate(TimeUtils.parseDate(month.monthTime, new SimpleDateFormat("yyyyMMdd")), new SimpleDateFormat("yyyy/MM/dd")));
			}
		};
		recyclerAdapter = new LRecyclerViewAdapter(dateAdapter);
		lrvView.setAdapter(recyclerAdapter);
		// The presenter delivers the whole list in one result, so pull-to-refresh and load-more
		// are turned off.
		lrvView.setPullRefreshEnabled(false);
		lrvView.setLoadMoreEnabled(false);
		lrvView.setLayoutManager(new LinearLayoutManager(this));
		recyclerAdapter.setOnItemClickListener(this);

		presenter.loadDates();
	}

	public void openTypes(String time) {
		// Uses the presenter's deviceId so the type screen talks to the same device.
		BackPlayTypesActivityCM.start(this, time, presenter.deviceId);
	}

	@Override
	public void showDates(List<MonthFileList.MonthFile> list) {
		// The outer LRecyclerViewAdapter wraps dateAdapter, so it is the one that must be told the
		// data changed.
		dateAdapter.setData(list);
		recyclerAdapter.notifyDataSetChanged();

	}

	@Override
	public void showNoSdDialog() {
		noSdDialog.show();
	}

	@Override
	public void onItemClick(View v, int position) {
		// Position indexes the list set by showDates, which the presenter has already sorted and
		// filtered.
		MonthFileList.MonthFile item = dateAdapter.getData().get(position);
		openTypes(item.monthTime);
	}

}
