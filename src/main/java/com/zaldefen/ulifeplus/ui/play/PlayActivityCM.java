/*
 * Extends the base play screen with a landscape control bar, a cloud-service ad image and
 * door-camera status handling. Most overrides call the base method first and then copy the new
 * state onto the landscape buttons, so the portrait and landscape controls show the same
 * recording, sound, talk and quality state. setPlayControls decides which of the landscape bar and
 * the portrait bar is enabled and schedules run(), which hides the landscape bar after a delay,
 * while onViewCleared toggles that bar only while it is enabled. Landscape clicks arrive through
 * the generated view binding and are sent to the presenter, and IDs not handled here fall through
 * to the base onClick.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.obravia.platform.device.result.CheckDoorCamStatusResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceGifActivity;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;

public class PlayActivityCM extends PlayActivity {

    /**
     * Hidden until showErrorPage loads the ad into it and shows it; onPlaybackStart hides it again
     * once playback begins.
     */
    @BindView(R.id.iv_cloud_ad)
    ImageView mImageViewCloudAd;

    /**
     * 横屏布局
     */
    @BindView(R.id.ll_land_ctrl)
    EnableLinearLayout mLlLandCtrl;                               //横屏控制栏
    /**
     * Its icon is set by startRecording, and it is enabled or disabled with the other landscape
     * controls in setSpeakerState.
     */
    @BindView(R.id.iv_land_record)
    ImageView mIvLandRecord;                   //录像
    @BindView(R.id.iv_land_sound)
    ImageView mIvLandSound;                    //声音按钮
    @BindView(R.id.iv_land_talk)
    ImageView mIvLandTalk;                     //对讲按钮
    @BindView(R.id.iv_land_snapshot)
    ImageView mIvLandSnapshot;                 //截屏
    @BindView(R.id.tv_land_quality)
    TextView mTvLandQuality;                   //切换清晰度


    /**
     * Runs the base setup first so the bound views exist, then hides two base views; INVISIBLE
     * keeps their layout space, which GONE would give up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mIvChangeScreen.setVisibility(View.INVISIBLE);
        mRightImg.setVisibility(View.INVISIBLE);
    }

    /**
     * The base class sees every result first; this override reacts only to checkDoorCamStatus.
     * Status 1 shows a modal notice using the battery-low string, status 2 opens
     * AddVoiceGifActivity with argument 11 and closes this screen, and any other status does
     * nothing.
     */
    @Override
    public void onResult(DevResult devResult) {
        super.onResult(devResult);
        DevResult.DevCmd devCmd = devResult.getDevCmd();
        if (DevResult.DevCmd.checkDoorCamStatus == devCmd) {
            //查询设备状态
            CheckDoorCamStatusResult result = (CheckDoorCamStatusResult) devResult;
            if (result.getStatus() == 1) {
                final Dialog dialog = new Dialog(this, R.style.loading_dialog);
                dialog.setContentView(R.layout.dialog_not_wifi_notice);
                TextView textView = (TextView) dialog.findViewById(R.id.tv_tag_msg);
                textView.setText(R.string.door_bell_battery_low_notice);
                // With outside touches and back both disabled, the confirm button is the only way
                // to dismiss the notice.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();

            } else if (result.getStatus() == 2) {
                AddVoiceGifActivity.launch(this, 11);
                // Finishing right after the launch removes this screen, so going back does not
                // return to the player.
                finish();
            }

        }
    }

    /**
     * Always enables the callback row; the cloud status query runs only when the device is both
     * owned and cloud-capable, for example an owned camera without cloud support skips it.
     */
    @Override
    public void showDevice(Device mCurrentDev) {
        super.showDevice(mCurrentDev);
        mLlPlayCallback.enable();
        if (mCurrentDev.isOwn && mCurrentDev.isSuportCloud) {
            presenter.queryCloudStatus();
        }
    }

    @Override
    public void onDeviceStatus(String devId, int channel) {
        super.onDeviceStatus(devId, channel);
        // Channel 1 gives the SD label and any other value gives HD, which matches the 1-to-SD
        // mapping in the quality branch of onClick.
        mTvLandQuality.setText(getString(channel == 1 ? R.string.string_sd : R.string.string_hd));
    }

    /**
     * Returns the base result unchanged. The pressed icon appears only when a start request
     * succeeded; a failed start or any stop request shows the normal icon.
     */
    @Override
    public boolean startRecording(boolean recording, String path, boolean toDevice) {
        boolean startSuccess = super.startRecording(recording, path, toDevice);
        if (recording) {
            mIvLandRecord.setImageResource(startSuccess ? R.drawable.btn_record_pressed_zaldefen : R.drawable.btn_record_normal_zaldefen);
        } else {
            mIvLandRecord.setImageResource(R.drawable.btn_record_normal_zaldefen);
        }
        return startSuccess;
    }

    @Override
    public void onViewCleared() {
        // Runs only while the landscape bar is enabled, which setPlayControls allows only when
        // show is false.
        super.onViewCleared();
        // Toggles on each call while enabled (landscape), so two calls in a row restore the
        // previous visibility.
        if (mLlLandCtrl.isEnabled())
            mLlLandCtrl.setVisibility(mLlLandCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPlayControls(boolean show) {
        super.setPlayControls(show);
        // show is true in portrait. Exactly one of the landscape and portrait bars is enabled at a
        // time. Earlier delayed posts are not removed here, so each call adds another pending run().
        if (!show) {
            mLlLandCtrl.enable();
            mLlPlayCtrl.disable();
            mLlLandCtrl.setVisibility(View.VISIBLE);
        } else {
            mLlLandCtrl.disable();
            mLlLandCtrl.setVisibility(View.GONE);
            mLlPlayCtrl.enable();
        }
        //3秒后执行run()
        mHandler.postDelayed(this, 3000);
    }

    @Override
    public void setTalkingState(boolean isTalking) {
        super.setTalkingState(isTalking);
        // True selects the normal sound icon and false the pressed one, following the same flag
        // the base method receives.
        mIvLandSound.setImageResource(isTalking ? R.drawable.btn_sound_normal_zaldefen : R.drawable.btn_sound_pressed_zaldefen);
    }

    @Override
    public void setFullScreenState(boolean fullScreen) {
        // Only in full-duplex mode does the landscape talk button's selected state follow
        // fullScreen, to match the click toggle that setupSpeakButton installs in that mode.
        super.setFullScreenState(fullScreen);
        if (fullDuplex) {
            mIvLandTalk.setSelected(fullScreen);
        }
    }

    /**
     * All five landscape controls take the same enabled state as the flag passed to the base
     * method, so they switch together.
     */
    @Override
    public void setSpeakerState(boolean microphoneMute) {
        super.setSpeakerState(microphoneMute);
        mIvLandRecord.setEnabled(microphoneMute);
        mIvLandSound.setEnabled(microphoneMute);
        mIvLandTalk.setEnabled(microphoneMute);
        mIvLandSnapshot.setEnabled(microphoneMute);
        mTvLandQuality.setEnabled(microphoneMute);
    }

    /**
     * Chooses the listeners for the landscape talk button and the talk status view by fullDuplex.
     * Each branch clears the other mode's listener, so switching modes leaves only one kind of
     * handler on the button.
     */
    @Override
    protected void setupSpeakButton() {
        super.setupSpeakButton();
        if (fullDuplex) {
            mTalkStatusView.setOnTalkStatusListener(null);
            mIvLandTalk.setOnTouchListener(null);
            mIvLandTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inverts the presenter's current fullScreen value, so each tap flips it.
                    presenter.setFullScreen(!presenter.fullScreen);
                }
            });
        } else {
            mTalkStatusView.setOnTalkStatusListener(new TalkSendStatusView.OnTalkStatusListener() {
                @Override
                public void onTalkStatusChanged(int percent, int codeRate) {
                    // Only a report of exactly 100 percent turns fullScreen off; lower percentages
                    // are ignored.
                    if (100 == percent) {
                        presenter.setFullScreen(false);
                    }
                }
            });
            mIvLandTalk.setOnClickListener(null);
            // Touch events go to this activity's own OnTouchListener, so in this mode the button
            // responds to touches rather than taps.
            mIvLandTalk.setOnTouchListener(this);
        }
    }

    /**
     * Replaces the base error page because super is not called. The ad URL comes from a string
     * resource, and both the memory and disk caches are skipped, so each call downloads it again.
     * A tap opens package ordering for the presenter's current deviceId.
     */
    @Override
    public void showErrorPage() {
        Glide.with(this).load(getString(R.string.cloud_ad_image_url)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageViewCloudAd);
        mImageViewCloudAd.setVisibility(View.VISIBLE);
        mImageViewCloudAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageOrderActivityCM.start(PlayActivityCM.this, presenter.deviceId);
            }
        });
    }

    @Override
    public void onPlaybackStart() {
        // Does not call the base method; its only effect is hiding the ad image.
        mImageViewCloudAd.setVisibility(View.GONE);
    }

    /**
     * The landscape talk button is not in this list; setupSpeakButton sets its handling instead.
     */
    @OnClick({R.id.iv_land_record, R.id.iv_land_sound, R.id.iv_land_snapshot, R.id.tv_land_quality})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_land_record:
                int recordStatus = mMutilViewPlayView.getSingleView().getRecordStatus();
                // Passes true only when the single view reports record status 40, and false for
                // any other status.
                presenter.setRecording(recordStatus == 40);
                break;
            case R.id.iv_land_sound:
                int cStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                // Passes true only when the audio status equals 31.
                presenter.setTalking(cStatus == 31);
                break;
            case R.id.iv_land_snapshot:
                presenter.showRecordPath();
                break;
            case R.id.tv_land_quality:
                // Toggles between qualities 0 and 1 and labels the new one: 0 becomes 1 with the
                // SD label, and 1 becomes 0 with the HD label. Any other value changes nothing.
                // The stored quality and the stream quality are kept equal.
                int videoQuality = mTvVideoQuality.getVideoQuality();
                if (videoQuality == 0) {
                    mTvLandQuality.setText(getString(R.string.string_sd));
                    mTvVideoQuality.setVideoQuality(1);
                    mMutilViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == videoQuality) {
                    mTvLandQuality.setText(getString(R.string.string_hd));
                    mTvVideoQuality.setVideoQuality(0);
                    mMutilViewPlayView.getSingleView().setStreamQuality(0);
                }
                break;
            default:
                // Portrait and toolbar IDs bound by the base binding also reach this method, so
                // they must keep going to the base handler.
                super.onClick(view);
                break;
        }
    }

    /**
     * Called after the 3000 ms delay that setPlayControls posts. It hides the landscape bar even
     * if the bar is disabled.
     */
    @Override
    public void run() {
        super.run();
        mLlLandCtrl.setVisibility(View.GONE);
    }
}
