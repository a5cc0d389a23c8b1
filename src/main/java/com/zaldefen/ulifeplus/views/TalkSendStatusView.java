/*
 * Shows a round send-status indicator built from child views added in code after inflation.
 * startCountdown runs a 50-second countdown with a circular progress ring when a status listener
 * is set, and otherwise shows a start icon; showProgress switches to a spinner, and hideAndStop
 * hides everything and cancels ticks. The countdown is a self-rescheduling Handler message that
 * fires every 100 ms, updates the text and progress, and notifies the listener when time reaches
 * zero. While forceGone is set, the show/hide methods and setVisibility do nothing, so the view
 * stays GONE.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

public class TalkSendStatusView extends RelativeLayout {

	private final int tickWhat = 100;
	/**
	 * totalDurationMs must stay a multiple of tickDelayMs, because ticking stops only when
	 * remainingMs equals 0 exactly. 50000 / 100 gives 500 ticks, matching progressMax, so each
	 * tick advances the ring by 1.
	 */
	private final int totalDurationMs = 50000;
	private final int tickDelayMs = 100;
	private final int progressMax = 500;
	private ImageView bgImage;
	private ImageView startIcon;
	private ProgressBar progressBar;
	private CircleProgressBar circleProgress;
	private TextView countdownText;
	private int remainingMs;
	OnTalkStatusListener talkStatusListener;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the view, so tick
	 * callbacks run on that thread and can touch the child views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == tickWhat) {
				remainingMs -= tickDelayMs;
				// The label changes only on whole seconds; for example, 49900 is skipped and 49000
				// shows "49s".
				if (remainingMs % 1000 == 0) {
					countdownText.setText(remainingMs / 1000 + "s");
				}
				// Float math keeps the fraction: at 49900 ms left, the elapsed share is 100/50000,
				// giving progress 1 of 500, and the full 500 is reached at 0.
				int newProgress = (int) (progressMax * ((totalDurationMs - (float) remainingMs) / totalDurationMs));
				if (newProgress != circleProgress.getProgress()) {
					circleProgress.setProgress(newProgress);
				}
				if (remainingMs == 0) {
					handler.removeMessages(tickWhat);
					if (talkStatusListener != null) {
						// At zero the listener gets tickWhat (100) as what and 0 as arg, and no
						// further tick is posted.
						talkStatusListener.onTalkStatusChanged(tickWhat, 0);
					}
				} else {
					handler.sendEmptyMessageDelayed(tickWhat, tickDelayMs);
				}
			}
		}
	};

	public TalkSendStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startCountdown() {
		if (forceGone) {
			return;
		}
		if (talkStatusListener != null) {
			progressBar.setVisibility(INVISIBLE);
			// Clearing pending ticks first stops a restart from running two tick chains at once,
			// which would count down twice as fast.
			handler.removeMessages(tickWhat);
			circleProgress.setMax(progressMax);
			circleProgress.setProgress(0);
			circleProgress.setVisibility(VISIBLE);
			countdownText.setVisibility(VISIBLE);
			remainingMs = totalDurationMs;
			countdownText.setText(totalDurationMs / 1000 + "s");
			handler.sendEmptyMessageDelayed(tickWhat, tickDelayMs);
		} else {
			startIcon.setVisibility(VISIBLE);
			progressBar.setVisibility(INVISIBLE);
		}
		setVisibility(VISIBLE);
	}

	public void showProgress() {
		if (forceGone) {
			return;
		}
		startIcon.setVisibility(INVISIBLE);
		progressBar.setVisibility(VISIBLE);
		countdownText.setVisibility(INVISIBLE);
		circleProgress.setVisibility(INVISIBLE);
		setVisibility(VISIBLE);
	}

	public void hideAndStop() {
		if (forceGone) {
			return;
		}
		startIcon.setVisibility(INVISIBLE);
		progressBar.setVisibility(INVISIBLE);
		countdownText.setVisibility(INVISIBLE);
		circleProgress.setVisibility(INVISIBLE);
		setVisibility(INVISIBLE);
		handler.removeMessages(tickWhat);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Children added later draw on top, so the countdown text appears over the ring; all five
		// children are centred in this view.
		bgImage = new ImageView(getContext());
		LayoutParams bgLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bgLp.addRule(CENTER_IN_PARENT);
		bgImage.setLayoutParams(bgLp);
		bgImage.setImageResource(R.drawable.ic_play_speak_bg);
		addView(bgImage);

		startIcon = new ImageView(getContext());
		LayoutParams ivParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ivParams.addRule(CENTER_IN_PARENT);
		startIcon.setLayoutParams(ivParams);
		startIcon.setImageResource(R.drawable.ic_play_speak_start);
		addView(startIcon);

		circleProgress = new CircleProgressBar(getContext());
		LayoutParams cpParams = new LayoutParams((int) getResources().getDimension(R.dimen.w_130px), (int) getResources().getDimension(R.dimen.w_130px));
		cpParams.addRule(CENTER_IN_PARENT);
		circleProgress.setLayoutParams(cpParams);
		addView(circleProgress);

		progressBar = new ProgressBar(getContext());
		LayoutParams pbParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pbParams.addRule(CENTER_IN_PARENT);
		progressBar.setLayoutParams(pbParams);
		addView(progressBar);

		countdownText = new TextView(getContext());
		LayoutParams tvParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tvParams.addRule(CENTER_IN_PARENT);
		countdownText.setLayoutParams(tvParams);
		countdownText.setTextColor(getResources().getColor(R.color.white));
		addView(countdownText);

		startIcon.setVisibility(INVISIBLE);
		progressBar.setVisibility(INVISIBLE);
		countdownText.setVisibility(INVISIBLE);
		circleProgress.setVisibility(INVISIBLE);
		setVisibility(INVISIBLE);
	}

	boolean forceGone;

	public void setForceGone(boolean forceGone) {
		// Clearing the flag does not make the view visible again; it stays GONE until a later show
		// call or setVisibility.
		this.forceGone = forceGone;
		if (forceGone) {
			// The overridden setVisibility ignores calls while forced gone
			super.setVisibility(GONE);
		}
	}

	public void setOnTalkStatusListener(OnTalkStatusListener listener) {
		this.talkStatusListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		if (forceGone) {
			return;
		}
		super.setVisibility(visibility);
	}

	public static interface OnTalkStatusListener {
		void onTalkStatusChanged(int what, int arg);
	}
}
