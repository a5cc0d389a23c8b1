/*
 * Stacks a background image, speak icon, progress ring, spinner and countdown text in the centre
 * of a relative layout, and runs a 60-second talk countdown over them. onFinishInflate builds
 * every child hidden, so startTalk needs the layout to have been inflated first. startTalk shows
 * only the speak icon when no listener is set. Otherwise it resets the ring and text and starts a
 * handler chain that ticks every 100 ms until the time runs out.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

public class TalkTimerLayout extends RelativeLayout {

    /**
     * Time left in the countdown; it starts at 60,000 and drops by 100 per tick.
     */
    private int remainingMillis;

    private ImageView speakIcon;
    private CircleProgressView talkProgress;
    private ImageView backgroundImage;
    private ProgressBar progressBar;
    private TextView countdownText;
    private Handler handler;

    OnTalkStatusListener listener;

    protected TalkTimerLayout() {
        super(null);
    }

    public TalkTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each 0x64 message takes 100 ms off the countdown and moves the ring and text on.
        handler = new Handler(msg -> {
            remainingMillis -= 100;
            // Progress counts elapsed tenths of a second against a max of 600. After the first
            // tick remainingMillis is 59,900, so progress is 600 - 599 = 1 and the text reads 59s
            // because integer division drops the fraction. At 0 the ring is full and the text
            // shows 0s.
            talkProgress.setProgress(60 * 10 - remainingMillis / 100);
            countdownText.setText(remainingMillis / 1000 + "s");
            // The chain re-arms only while time remains, so it stops by itself after 600 ticks.
            if (remainingMillis > 0) handler.sendEmptyMessageDelayed(0x64, 100);
            return true;
        });
    }

    public void startTalk() {
        if (listener != null) {
            progressBar.setVisibility(INVISIBLE);
            // Removing any pending tick before re-arming keeps a restart from running two chains
            // at once, which would count down twice as fast.
            handler.removeMessages(0x64);
            talkProgress.setMax(60 * 10);
            talkProgress.setProgress(0);
            talkProgress.setVisibility(VISIBLE);
            countdownText.setVisibility(VISIBLE);
            remainingMillis = 60 * 1000;
            countdownText.setText("60s");
            handler.sendEmptyMessageDelayed(0x64, 100);
        } else {
            // Without a listener no countdown runs, and only the speak icon is shown.
            speakIcon.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }
        setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backgroundImage = new ImageView(getContext());
        // -2 is WRAP_CONTENT. All children share the centre, and later ones draw on top of earlier
        // ones.
        RelativeLayout.LayoutParams bgImageParams = new LayoutParams(-2, -2);
        bgImageParams.addRule(CENTER_IN_PARENT);
        backgroundImage.setLayoutParams(bgImageParams);
        backgroundImage.setImageResource(R.drawable.ic_dialog_bg);
        addView(backgroundImage);
        speakIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams speakImageParams = new LayoutParams(-2, -2);
        speakImageParams.addRule(CENTER_IN_PARENT);
        speakIcon.setLayoutParams(speakImageParams);
        speakIcon.setImageResource(R.drawable.ic_play_speak_start);
        addView(speakIcon);
        talkProgress = new CircleProgressView(getContext());
        // The ring is a fixed 210 by 210 pixels, so its radius and stroke width follow from that
        // width.
        LayoutParams pv = new LayoutParams(210, 210);
        pv.addRule(CENTER_IN_PARENT);
        talkProgress.setLayoutParams(pv);
        addView(talkProgress);
        progressBar = new ProgressBar(getContext());
        LayoutParams pbParams = new LayoutParams(-2, -2);
        pbParams.addRule(CENTER_IN_PARENT);
        progressBar.setLayoutParams(pbParams);
        addView(progressBar);
        countdownText = new TextView(getContext());
        LayoutParams tParams = new LayoutParams(-2, -2);
        tParams.addRule(CENTER_IN_PARENT);
        countdownText.setLayoutParams(tParams);
        countdownText.setTextColor(getResources().getColor(R.color.color_green));
        countdownText.setTextSize(20);
        addView(countdownText);
        // Everything starts hidden, including the layout itself, until startTalk makes it visible.
        speakIcon.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        countdownText.setVisibility(INVISIBLE);
        talkProgress.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
    }

    public void setOnTalkStatusListener(OnTalkStatusListener listener) {
        this.listener = listener;
    }

    /**
     * This interface has no methods; startTalk only checks whether a listener is set.
     */
    public interface OnTalkStatusListener {

    }
}
