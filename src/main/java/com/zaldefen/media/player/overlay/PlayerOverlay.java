/*
 * Builds a stack of overlay views in code on a given RelativeLayout for one camera player cell: a
 * background, a snapshot image, an info bar with a network icon, a loading spinner, retry, delete
 * and add buttons, a REC label, and a camera-off panel with a switch. Subclasses supply the
 * onRetry, onAddDevice, onDeleteDevice and onCameraOn hooks that the buttons and the switch
 * trigger. setStatus, setRecording, setBackgroundVisibility and showAddButton post their changes
 * through the handler, so they can be called off the UI thread. The other methods touch views
 * directly and must run on the UI thread. The class is also the Runnable that hides the delete
 * button after a delay.
 */
package com.zaldefen.media.player.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.InfoBar;
import com.zaldefen.ulifeplus.views.ToggleSwitchButton;
import com.netvision.cam.R;
import com.suke.widget.SwitchButton;
import ulife.zaldefen.com.loglib.AppLogger;

public abstract class PlayerOverlay implements SwitchButton.OnCheckedChangeListener,
		Runnable {
	private TextView recIndicator;
	private LinearLayout loadingLayout;
	private ImageView netLinkIcon;
	private Button retryButton, deleteButton, addButton;
	private ImageView secondaryIcon, snapshotView;
	private InfoBar infoBar;
	private RelativeLayout rootLayout, closedOverlay;
	private View screenBackground;
	private Context context;
	private Handler handler;
	private SwitchButton enableSwitch;

	/**
	 * Views are added to rootLayout in drawing order, so later ones sit on top: background,
	 * snapshot, icon row, loading, button container, REC label, then the closed overlay. Of the
	 * controls, only the add button is left visible at the end.
	 */
	public PlayerOverlay(Context context, RelativeLayout rootLayout,
			Handler handler) {

		this.handler = handler;
		this.context = context;
		this.rootLayout = rootLayout;
		screenBackground = new View(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		screenBackground.setLayoutParams(params);
		screenBackground.setBackgroundResource(R.drawable.shape_player_screen_bg);
		rootLayout.addView(screenBackground);

		snapshotView = new ImageView(context);
		snapshotView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootLayout.addView(snapshotView);
		snapshotView.setVisibility(View.INVISIBLE);

		LinearLayout iconContainer = new LinearLayout(context);
		params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The icon row is pinned to the bottom-end corner. Its margins are raw pixels, with no
		// density conversion.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_END);
		params.bottomMargin = 15;
		params.rightMargin = 10;
		iconContainer.setLayoutParams(params);
		rootLayout.addView(iconContainer);
		infoBar = new InfoBar(context);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		infoBar.setLayoutParams(barParams);
		iconContainer.addView(infoBar);
		infoBar.setVisibility(View.INVISIBLE);

		netLinkIcon = new ImageView(context);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setIconBottomMargin later edits this bottomMargin in place.
		params2.setMarginStart(10);
		params2.bottomMargin = 30;
		netLinkIcon.setLayoutParams(params2);
		iconContainer.addView(netLinkIcon);
		netLinkIcon.setVisibility(View.INVISIBLE);

		secondaryIcon = new ImageView(context);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params3.setMarginStart(10);
		params3.bottomMargin = 30;
		secondaryIcon.setLayoutParams(params3);
		iconContainer.addView(secondaryIcon);
		secondaryIcon.setVisibility(View.GONE);

		loadingLayout = new LinearLayout(context);
		loadingLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingLayout.setLayoutParams(loadingParams);
		ProgressBar progressBar = new ProgressBar(context);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		progressParams.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(progressParams);
		TextView loadingText = new TextView(context);
		loadingText.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setTextColor(Color.WHITE);
		loadingText.setSingleLine();
		loadingText.setText(context.getString(R.string.play_load_ing));
		loadingLayout.addView(progressBar);
		loadingLayout.addView(loadingText);
		rootLayout.addView(loadingLayout);
		loadingLayout.setVisibility(View.INVISIBLE);

		// All three buttons sit centred in one shared container, so they occupy the same spot and
		// are told apart only by visibility.
		RelativeLayout retryBtnContainer = new RelativeLayout(context);
		LayoutParams rlParams = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(retryBtnContainer);
		retryBtnContainer.setLayoutParams(rlParams);

		retryButton = new Button(context);
		LayoutParams layoutParams = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		retryButton.setLayoutParams(layoutParams);
		retryButton.setText(R.string.retry);
		retryButton.setTextColor(context.getResources().getColor(
				R.color.color_main_add_txt));
		retryButton.setBackgroundResource(R.drawable.main_button_selector);
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onRetry();
			}
		});

		retryBtnContainer.addView(retryButton);
		retryButton.setVisibility(View.INVISIBLE);

		deleteButton = new Button(context);
		LayoutParams layoutParams2 = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		deleteButton.setLayoutParams(layoutParams2);
		deleteButton.setText(R.string.del_device);
		deleteButton.setTextColor(context.getResources().getColor(
				R.color.color_main_add_txt));
		deleteButton.setBackgroundResource(R.drawable.main_button_selector);
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteDevice();
			}
		});
		retryBtnContainer.addView(deleteButton);
		deleteButton.setVisibility(View.INVISIBLE);

		addButton = new Button(context);

		LayoutParams layoutParams3 = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
		addButton.setLayoutParams(layoutParams3);

		addButton.setText(R.string.add_device);
		addButton.setTextColor(context.getResources().getColor(
				R.color.color_main_add_txt));
		addButton.setBackgroundResource(R.drawable.main_button_selector);
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddDevice();
			}
		});
		retryBtnContainer.addView(addButton);

		recIndicator = new TextView(context);
		LayoutParams recParams = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		recParams.topMargin = 5;
		recParams.rightMargin = 5;
		recParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		recIndicator.setLayoutParams(recParams);
		recIndicator.setTextColor(Color.RED);
		recIndicator.setText(" REC");
		Drawable d = recIndicator.getResources().getDrawable(
				R.drawable.shape_record_rec);
		recIndicator.setCompoundDrawablesWithIntrinsicBounds(d, null, null,
				null);
		rootLayout.addView(recIndicator);
		recIndicator.setVisibility(View.INVISIBLE);

		// 设备关闭

		closedOverlay = new RelativeLayout(context);
		RelativeLayout.LayoutParams closedLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		closedLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		closedLayoutParams.setMargins(1, 1, 1, 1);
		closedOverlay.setBackgroundColor(context.getResources().getColor(
				R.color.black));
		// Swallows clicks so they do not reach the views below the overlay
		closedOverlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		closedOverlay.setLayoutParams(closedLayoutParams);
		rootLayout.addView(closedOverlay);

		// An invisible 500x1 pixel spacer with an id. The text is placed above it and the switch
		// below it, so the two sit on either side of the panel's centre.
		View switchsbView = new View(context);
		LayoutParams switchParams = new RelativeLayout.LayoutParams(
				500, 1);
		switchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		switchsbView.setLayoutParams(switchParams);
		switchsbView.setPadding(0, 15, 0, 15);
		switchsbView.setId(R.id.id_dev_switch_sb);
		closedOverlay.addView(switchsbView);

		TextView closedTextView = new TextView(context);
		closedTextView.setText(R.string.dev_camera_already_close);
		closedTextView.setTextColor(context.getResources()
				.getColor(R.color.white));
		closedOverlay.addView(closedTextView);

		// After addView the parent has given the text view default RelativeLayout params, which is
		// what makes this cast valid.
		RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) closedTextView.getLayoutParams();
		viewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewParams.addRule(RelativeLayout.ABOVE, R.id.id_dev_switch_sb);
		closedTextView.setLayoutParams(viewParams);
		enableSwitch = new ToggleSwitchButton(context);
		// Checked changes go to onCheckedChanged, which calls onCameraOn only when the switch
		// turns on.
		enableSwitch.setOnCheckedChangeListener(this);
		RelativeLayout.LayoutParams switchButtonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		switchButtonParams.addRule(RelativeLayout.BELOW, R.id.id_dev_switch_sb);
		switchButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		enableSwitch.setLayoutParams(switchButtonParams);

		closedOverlay.addView(enableSwitch);

		closedOverlay.setVisibility(View.INVISIBLE);
	}

	public abstract void onRetry();

	public void setStatus(final int status) {
		AppLogger.log("s_play",  "status=" + status);
		// Status 20 shows the spinner, 22 hides both the spinner and retry, 24 swaps the spinner
		// for retry, and any other value changes neither. In every case the REC label and the add
		// button are hidden.
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (20 == status) {
					loadingLayout.bringToFront();
					loadingLayout.setVisibility(View.VISIBLE);
					retryButton.setVisibility(View.INVISIBLE);
				} else if (22 == status) {
					loadingLayout.setVisibility(View.INVISIBLE);
					retryButton.setVisibility(View.INVISIBLE);
				} else if (24 == status) {
					loadingLayout.setVisibility(View.INVISIBLE);
					retryButton.bringToFront();
					retryButton.setVisibility(View.VISIBLE);
				}

				recIndicator.setVisibility(View.INVISIBLE);
				addButton.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void setRecording(final long vodStartTime,final boolean recording) {

		// When recording is on, the label is brought forward and pulses its alpha from 1 to 0.1
		// over 1.5 seconds, reversing forever; when off, the animation is cleared. The add button
		// is hidden either way.
		handler.post(new Runnable() {

			@Override
			public void run() {
				recIndicator.bringToFront();
				recIndicator.setVisibility(recording ? View.VISIBLE
						: View.INVISIBLE);
				if (recording) {
					// 闪烁动画
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
					alphaAnimation.setDuration(1500);
					alphaAnimation
							.setRepeatCount(AlphaAnimation.INFINITE);
					alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
					recIndicator.startAnimation(alphaAnimation);
				} else {
					recIndicator.clearAnimation();
				}

				addButton.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void showInfo(String info, boolean show) {
		// The info bar stays visible once shown; the show flag goes only to InfoBar.setInfo. This
		// method touches views directly, so call it on the UI thread.
		if (infoBar.getVisibility() != View.VISIBLE) {
			infoBar.setVisibility(View.VISIBLE);
		}
		infoBar.setInfo(info, show);
	}

	public void setCameraClosed(boolean closed) {
		// Delegates with the switch left visible unless the user-type check hides it.
		setCameraState(closed, false);
		
	}

	public void setCameraState(boolean closed, boolean hideSwitch) {
		closedOverlay.bringToFront();
		closedOverlay.setVisibility(closed ? View.INVISIBLE
				: View.VISIBLE);

		// The switch is hidden when requested or when AppUtils reports a restricted user type; in
		// that case, if the user_type resource is 16, the panel itself is hidden as well.
		if(hideSwitch||!AppUtils.isNotRestrictedUserType()){
			enableSwitch.setVisibility(View.GONE);
			if(UlifeplusApp.instance.getResources().getInteger(R.integer.user_type)==16){
			closedOverlay.setVisibility(View.INVISIBLE);
			}
		}
		
		enableSwitch.setEnabled(!closed);
		enableSwitch.setClickable(!closed);
		enableSwitch.setChecked(closed);
		
		retryButton.setClickable(closed);
		retryButton.setEnabled(closed);
		
		addButton.setClickable(closed);
		addButton.setEnabled(closed);
		
		deleteButton.setClickable(closed);
		deleteButton.setEnabled(closed);
	}

	public abstract void onAddDevice();

	public void setBackgroundVisibility(final int visibility) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The background is raised only when shown, so hiding it leaves the stacking order
				// unchanged.
				if (visibility == View.VISIBLE) {
					screenBackground.bringToFront();
				}
				screenBackground.setVisibility(visibility);
			}
		});
	}

	public abstract void onDeleteDevice();

	public void setDeleteButtonVisible(boolean visible) {
		// Any pending auto-hide is cancelled first, so this explicit choice is not undone three
		// seconds later.
		handler.removeCallbacks(this);
		deleteButton.setVisibility(visible ? View.VISIBLE: View.INVISIBLE);
	}
	
	public void showDeleteButton(boolean show) {
		// Acts as a toggle when show is true: an already visible button is hidden and nothing is
		// scheduled. Otherwise showing it schedules run() after 3000 ms to hide it again, and
		// show=false simply hides it.
		handler.removeCallbacks(this);
		
		if (show && deleteButton.getVisibility() == View.VISIBLE) {
			deleteButton.setVisibility(View.INVISIBLE);
			return;
		}
		deleteButton.setVisibility(show ? View.VISIBLE: View.INVISIBLE);
		if (show) {
			handler.postDelayed(this, 3000);
		}
	}

	// 更改网络状态图片
	public void setNetLinkLevel(int level) {
		if (netLinkIcon.getVisibility() != View.VISIBLE) {
			netLinkIcon.setVisibility(View.VISIBLE);
		}

		// A level below 25, negatives included, keeps level_4; 25 to 49 gives level_3, 50 to 74
		// gives level_2, and 75 or more gives level_1. For example, 60 gives level_2.
		int resId = R.drawable.ic_dev_netlink_level_4;
		if (level >= 25 && level < 50) {
			resId = R.drawable.ic_dev_netlink_level_3;
		} else if (level >= 50 && level < 75) {
			resId = R.drawable.ic_dev_netlink_level_2;
		} else if (level >= 75) {
			resId = R.drawable.ic_dev_netlink_level_1;
		}
		netLinkIcon.setImageResource(resId);
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		AppLogger.log("dev_switch",  "onCheckedChanged 2::" + isChecked);

		// Only the switch turning on is reported; turning off does nothing.
		if (isChecked) {
			onCameraOn();
		}
	}

	public abstract void onCameraOn();

	public void setIconBottomMargin(int margin) {
		// The params are changed in place without setLayoutParams, so the new margin shows on the
		// next layout pass.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) netLinkIcon
				.getLayoutParams();
		params.bottomMargin = margin;
	}

	public void setScreenFocused(boolean focused) {
		this.screenBackground
				.setBackgroundResource(focused ? R.drawable.shape_player_screen_bg_focuse
						: R.drawable.shape_player_screen_bg);
	}

	public void destroy() {
		// Afterwards handler is null, so setStatus, setRecording, setBackgroundVisibility,
		// showAddButton and the delete-button methods would throw. The view fields still point at
		// the now-detached views.
		rootLayout.removeAllViews();
		handler = null;
		rootLayout = null;
	}

	public void showAddButton() {
		// Hides the spinner, retry button, REC label and info bar and empties the info text,
		// leaving only the add button on screen.
		handler.post(new Runnable() {

			@Override
			public void run() {
				loadingLayout.setVisibility(View.INVISIBLE);
				retryButton.setVisibility(View.INVISIBLE);
				recIndicator.setVisibility(View.INVISIBLE);
				infoBar.setVisibility(View.INVISIBLE);
				infoBar.setInfo("", false);

				addButton.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void run() {
		if (deleteButton != null) {
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}
	
}
