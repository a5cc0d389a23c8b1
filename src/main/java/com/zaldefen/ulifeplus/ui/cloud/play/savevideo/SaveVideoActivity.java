/*
 * Collects a name and a clip length for saving a cloud recording, then hands the save to the
 * presenter. The static start method packs the device, channel, play mode and event times into
 * intent extras and keeps the play info in preferences. On creation the presenter reads the
 * intent, supplies the default name and start-time text, and loads the minute and second wheels
 * through showWheels. Each wheel selection is passed back to the presenter, and minute changes may
 * refresh the name. Back and destroy cancel the save and reset the audio mode.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import ulife.zaldefen.com.loglib.AppLogger;

import java.util.List;

public class SaveVideoActivity extends BaseActivity<SaveVideoPresenter> implements SaveVideoContract.View2 {
	private static final String TAG = "SaveVideoActivity";
	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.left_text)
	TextView mLeftText;
	@BindView(R.id.text_title)
	TextView mTextTitle;
	@BindView(R.id.right_img)
	ImageView mRightImg;
	@BindView(R.id.right_text)
	TextView mRightText;
	@BindView(R.id.tool_bar)
	Toolbar mToolBar;
	@BindView(R.id.tv_save_name_tip)
	TextView mTvSaveNameTip;
	@BindView(R.id.et_save_name)
	EditText mEtSaveName;
	@BindView(R.id.tv_save_startTime)
	TextView mTvSaveStartTime;
	@BindView(R.id.tv_save_continueTime)
	TextView mTvSaveContinueTime;
	@BindView(R.id.wheelView_minute)
	WheelPicker mWheelViewMinute;
	@BindView(R.id.wheelView_second)
	WheelPicker mWheelViewSecond;
	@BindView(R.id.ll_WheelViewRooter)
	LinearLayout mLlWheelViewRooter;
	@BindView(R.id.rl_save_continueTimeRooter)
	RelativeLayout mRlSaveContinueTimeRooter;

	/**
	 * Last name filled in automatically; showMinute compares the field against it to tell whether
	 * the user has edited the name.
	 */
	private String mDefaultSaveName;

	/**
	 * 打开保存视频页面，playInfo不为空时缓存，否则清除缓存
	 */
	public static void start(Activity activity, String deviceId, int decChn, int backPlayMode,
	                         long indicateTime, long eventStartTime, long eventEndTime, String playInfo) {
		// The intent targets SaveVideoActivityCM, not this class, so the extras are read by that
		// screen.
		Intent intent = new Intent(activity, SaveVideoActivityCM.class);
		intent.putExtra("EXTRA_DEVICE_ID", deviceId);
		intent.putExtra("EXTRA_DEC_CHN", decChn);
		intent.putExtra("EXTRA_SAVE_VIDEO_BACKPLAY_MODE", backPlayMode);
		intent.putExtra("EXTRA_SAVE_VIDEO_INDICATE_TIME", indicateTime);
		intent.putExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_START_TIME", eventStartTime);
		intent.putExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_END_TIME", eventEndTime);
		AppLogger.log(TAG, "playInfo=" + playInfo);
		// The play info is kept in preferences under a fixed key, not in the intent; an empty or
		// null value removes the key so older info does not carry over.
		if (!TextUtils.isEmpty(playInfo)) {
			PrefsUtil.put("EXTRA_CLOUD_PLAY_INFO", playInfo);
		} else {
			PrefsUtil.remove("EXTRA_CLOUD_PLAY_INFO");
		}
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cloud_save_video;
	}

	@Override
	protected void handleIntent(Intent intent) {
		// The presenter must take the intent before initData, because the default name, start time
		// and wheel data all come from it.
		presenter.a(intent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 保存视频页面, 屏幕保持常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText(getString(R.string.save));

		// The default name is stored as well as shown so later minute changes can tell whether it
		// was changed.
		mDefaultSaveName = presenter.buildDefaultSaveName();
		mEtSaveName.setText(mDefaultSaveName);
		// Puts the cursor after the last character so typing extends the name.
		mEtSaveName.setSelection(mEtSaveName.getText().length());

		// The start-time label shows the string returned by presenter.onScanFailed().
		mTvSaveStartTime.setText(presenter.onScanFailed());

		presenter.loadWheelViewData();

		// Without current-time mode the duration row is disabled, so tapping it does not open the
		// wheels.
		if (!presenter.useCurrentTime) {
			mRlSaveContinueTimeRooter.setEnabled(false);
		}
	}

	@Override
	public void showMinute(String minute) {
		mTvSaveContinueTime.setText(minute);
		// Each minute update rewrites the name field from the presenter only while it still holds
		// the last default name, so a name the user typed is kept.
		if (TextUtils.equals(mDefaultSaveName, mEtSaveName.getText().toString())) {
			mDefaultSaveName = presenter.buildDefaultSaveName();
			setSaveName(mDefaultSaveName);
		}
	}

	@Override
	public void showSecondWheel(List<String> secondList, int secondPosition) {
		// Only lists of seven or more entries wrap around; a list of five seconds stops at both
		// ends.
		mWheelViewSecond.setCyclic(secondList.size() >= 7);
		mWheelViewSecond.setData(secondList);
		mWheelViewSecond.setSelectedItemPosition(secondPosition);
	}

	@Override
	public void showWheels(List<String> minuteList, List<String> secondList, int minutePosition, int secondPosition) {
		AppLogger.log(TAG, "setDataToView >>> minuteList.size()=" + minuteList.size() + " >>> secondList.size()=" + secondList.size());
		AppLogger.log(TAG, "setDataToView >>> minutePosition=" + minutePosition + " >>> secondPosition=" + secondPosition);
		mWheelViewMinute.setCyclic(minuteList.size() >= 7);
		mWheelViewSecond.setCyclic(secondList.size() >= 7);
		mWheelViewMinute.setData(minuteList);
		mWheelViewSecond.setData(secondList);
		mWheelViewMinute.setSelectedItemPosition(minutePosition);
		mWheelViewSecond.setSelectedItemPosition(secondPosition);
		mWheelViewMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				AppLogger.log(TAG, "mWheelViewMinute >>> onItemSelected >>> position=" + position + " >>> Object=" + data);
				// The minute is stored before the seconds reload, so the reload can see the new
				// minute.
				presenter.setMinute((String) data);
				presenter.reloadSecondWheelViewData();
			}
		});
		mWheelViewSecond.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				AppLogger.log(TAG, "mWheelViewSecond >>> onItemSelected >>> position=" + position + " >>> Object=" + data);
				presenter.setSecond((String) data);
			}
		});
	}

	public void setSaveName(String name) {
		mEtSaveName.setText(name);
	}

	@Override
	public void onBackPressed() {
		// The presenter cancels the save before super finishes the screen.
		presenter.cancelSave();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Puts the audio mode back to normal when the screen is destroyed.
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}

	@OnClick({R.id.back_img, R.id.right_text, R.id.rl_save_continueTimeRooter})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				// The back icon goes through onBackPressed so the save is cancelled there too.
				onBackPressed();
				break;
			case R.id.right_text:
				// The name is trimmed before it reaches the presenter.
				presenter.saveVideo(AppUtils.getTrimmedText(mEtSaveName));
				break;
			case R.id.rl_save_continueTimeRooter:
				// Each tap switches the wheel panel between hidden and shown.
				mLlWheelViewRooter.setVisibility(mLlWheelViewRooter.isShown() ? View.GONE : View.VISIBLE);
				break;
		}
	}
}
