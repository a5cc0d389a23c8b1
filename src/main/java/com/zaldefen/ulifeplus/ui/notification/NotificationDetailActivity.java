/*
 * Shows the detail of a push notification. handleIntent and onNewIntent pass the show type and
 * PushMessage to NotificationDetailPresenter, which calls back through the View2 methods to fill
 * the text views and to load a picture with Glide, from a Uri or from a file path. The window is
 * set to appear over the lock screen. The camera button asks the presenter to open playback, and
 * both finish and onDestroy call presenter.onScanFailed.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.AppUtils;

import ulife.zaldefen.com.loglib.AppLogger;

public class NotificationDetailActivity extends BaseActivity<NotificationDetailPresenter>implements
        NotificationDetailContract.View2 {

    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_msgType)
    TextView mTvMsgType;
    @BindView(R.id.tv_msgTime)
    TextView mTvMsgTime;
    @BindView(R.id.tv_msgFrom)
    TextView mTvMsgFrom;
    @BindView(R.id.tv_humiture_value)
    TextView mTvHumitureValue;
    @BindView(R.id.iBtn_exit)
    ImageButton mIBtnExit;
    @BindView(R.id.iBtn_camera)
    ImageButton mIBtnCamera;

    /**
     * Launches NotificationDetailActivityCM, not this class, with the message under
     * EXTRA_PUSH_MSG.
     */
    public static void start(Activity activity, PushMessage pushMessage){
        Intent intent = new Intent(activity, NotificationDetailActivityCM.class);
        intent.putExtra("EXTRA_PUSH_MSG", pushMessage);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing EXTRA_PUSH_SHOW_TYPE defaults to 10.
        presenter.showMessage(intent.getIntExtra("EXTRA_PUSH_SHOW_TYPE", 10), (PushMessage) intent
                .getSerializableExtra("EXTRA_PUSH_MSG"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void playUri(Uri url, boolean option, long waterMark) {
        AppLogger.log("PUSH_URL", "url="+url);
        showLoading();
        // The request is sized to screen width by w_480px, skips the memory cache and keeps the
        // resized result on disk, so each load reads from disk or the network.
        DrawableTypeRequest bitmap = Glide.with(this).load(url);
        if(option){
            mIvPicture.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.w_40px));
            bitmap.signature(new StringSignature("" + waterMark));
        }
        // Both callbacks return false, so Glide still does its default handling of setting the
        // image or the error state.
        bitmap.listener(new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target,
                        boolean isFirstResource, boolean isFromMemoryCache) {
                    hideLoading2();
                    return false;
                }

                @Override
                public boolean onException(Exception e, Object model, Target target, boolean
                        isFirstResource) {
                    hideLoading2();
                    return false;
                }
            }).crossFade().override(AppUtils.getScreenSize(this).x,getResources().getDimensionPixelSize(R.dimen.w_480px)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into
                (mIvPicture);
    }

    @Override
    public void playPath(String filePath) {
        // Uses the application context, so the load is not tied to this activity. The current
        // drawable is the placeholder, so the new image fades in over the old one, and
        // ic_fg_device_item shows if loading fails.
        Glide.with(UlifeplusApp.instance).load(filePath)
                .placeholder(mIvPicture.getDrawable())
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(mIvPicture);
    }

    @Override
    public void showHumiture(double humiture, int messageType) {

    }

    @Override
    public void showMessageInfo(String msgType, String msgTime, String msgFrom) {
            // Sets the three lines as given, with no null or empty handling here.
            mTvMsgType.setText(msgType);
            mTvMsgTime.setText(msgTime);
            mTvMsgFrom.setText(msgFrom);
    }

    @Override
    public void playDevice(Device device) {

    }

    @OnClick({R.id.iBtn_exit, R.id.iBtn_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iBtn_exit:
                finish();
                break;
            case R.id.iBtn_camera:
                // isCameraAllowed returns false, so openPlayback always receives false from this
                // button.
                presenter.openPlayback(isCameraAllowed());
                break;
            default:
                break;
        }
    }

    public boolean isCameraAllowed(){
        return false;
    }

    /**
     * Calls onScanFailed before the activity finishes; onDestroy calls it again, so it can run
     * twice for one close.
     */
    @Override
    public void finish() {
        if(presenter != null){
            presenter.onScanFailed();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are added before super.onCreate so they are in place when the window is
        // set up. They let the screen show over the lock screen and dismiss a non-secure keyguard.
        AppManager.getInstance().setState(1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams
                .FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.onScanFailed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new push that reaches the running instance is shown through the same presenter call as
        // handleIntent, with the same default show type of 10.
        presenter.showMessage(intent.getIntExtra("EXTRA_PUSH_SHOW_TYPE", 10), (PushMessage) intent
                .getSerializableExtra("EXTRA_PUSH_MSG"));
    }
}
