/*
 * Shows four demo entries, loads a circular capture image into each, and keeps the first two
 * images spinning; tapping an entry opens the matching demo screen. The two rotation animators are
 * shared state: initData creates and starts them, a tap on either of the first two entries freezes
 * them at their current angle, onRestart resumes them from there, and onDestroy ends and drops
 * them. As a DevConnListener the class also handles results for the static device held by
 * NvrFourExpActivity. It asks for the channel count after a successful connect, then either marks
 * the device online or closes its connection, depending on the reply.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.goscam.imageloader.ImageLoader;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.nvr.experience.NvrFourExpActivity;
import com.zaldefen.ulifeplus.ui.play.experience.PlayExpActivity;
import com.zaldefen.ulifeplus.ui.vr.VrDemoActivityCM;
import com.zaldefen.ulifeplus.util.FileUtils;

public class ExperienceActivity extends BaseActivity implements DevConnListener {

    @BindView(R.id.item_image)
    ImageView mItemImage;
    @BindView(R.id.item_one)
    RelativeLayout mItemOne;
    @BindView(R.id.item_image_two)
    ImageView mItemImageTwo;
    @BindView(R.id.item_two)
    RelativeLayout mItemTwo;
    @BindView(R.id.item_image_thr)
    ImageView mItemImageThr;
    @BindView(R.id.item_thr)
    RelativeLayout mItemThr;
    @BindView(R.id.item_image_fou)
    ImageView mItemImageFou;
    @BindView(R.id.item_fou)
    RelativeLayout mItemFou;
    /**
     * Spins mItemImage; null before initData and after stopAnimators, which the pause and restart
     * paths check before use.
     */
    private ObjectAnimator rotationAnimator;
    private ObjectAnimator rotationAnimatorTwo;
    /**
     * Opens the ExperienceActivityCM screen from the given context; MainActivity calls this from
     * both of its experience entry points.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExperienceActivityCM.class));
    }

    /**
     * 开始旋转
     */
    private void startRotation() {
        // Each animator turns its image through one full 0–360° circle per 10000 ms and repeats
        // forever. The linear interpolator keeps a constant 36° per second, with no easing at each
        // turn.
        rotationAnimator = ObjectAnimator.ofFloat(mItemImage, "rotation", 0.0f, 360.0f);
        rotationAnimator.setDuration(10000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
        // Only the first two images rotate; the third and fourth stay still.
        rotationAnimatorTwo = ObjectAnimator.ofFloat(mItemImageTwo, "rotation", 0.0f, 360.0f);
        rotationAnimatorTwo.setDuration(10000);
        rotationAnimatorTwo.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimatorTwo.setInterpolator(new LinearInterpolator());
        rotationAnimatorTwo.start();

    }
    /**
     * end() jumps each animator to its final value and stops it. Nulling the fields makes later
     * pause and restart calls skip them.
     */
    private void stopAnimators() {
        if (rotationAnimator != null) {
            rotationAnimator.end();
            rotationAnimator = null;
        }
        if (rotationAnimatorTwo != null) {
            rotationAnimatorTwo.end();
            rotationAnimatorTwo = null;
        }
    }
    /**
     * Freezes each running animator where it is and rebases its range so a later start resumes
     * from that angle. If the first image is at 90°, cancel leaves it there and the range becomes
     * 90→450, so onRestart continues the turn instead of snapping back to 0.
     */
    private void pauseAnimators() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            float currentAngle = (float) rotationAnimator.getAnimatedValue();
            rotationAnimator.setFloatValues(currentAngle, currentAngle+360);
        }
        if (rotationAnimatorTwo != null && rotationAnimatorTwo.isRunning()) {
            rotationAnimatorTwo.cancel();
            float currentAngle = (float) rotationAnimatorTwo.getAnimatedValue();
            rotationAnimatorTwo.setFloatValues(currentAngle, 360 + currentAngle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_experience);
        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        // Without a logged-in user the image URLs are built for the "zaldefen" name.
        String v360Url =FileUtils.getCapturePath(userInfo==null?"zaldefen": userInfo.userName,"v360");
        String v180Url =FileUtils.getCapturePath(userInfo==null?"zaldefen":userInfo.userName,"v180");
        String nvrUrl =FileUtils.getCapturePath(userInfo==null?"zaldefen":userInfo.userName,"nvr");
        String ipcUrl =FileUtils.getCapturePath(userInfo==null?"zaldefen":userInfo.userName,"ipc");
        // Each image view gets its own capture path, with circle_bg passed alongside. The spinning
        // starts right after, without waiting on the images.
        ImageLoader.getmInstance().loadCircleImage(v360Url,R.drawable.circle_bg,mItemImage);
        ImageLoader.getmInstance().loadCircleImage(v180Url,R.drawable.circle_bg,mItemImageTwo);
        ImageLoader.getmInstance().loadCircleImage(nvrUrl,R.drawable.circle_bg,mItemImageThr);
        ImageLoader.getmInstance().loadCircleImage(ipcUrl,R.drawable.circle_bg,mItemImageFou);
        startRotation();
    }

    @Override
    public void onDevResult(String uid, DevResult result) {
        // Dispatches on the command that produced the result; any other command passes through the
        // switch with no action.
        DevResult.DevCmd cmd = result.getDevCmd();
        switch (cmd) {
            case connect:
                ConnectResult connectResult = (ConnectResult) result;
                // A status of 0 counts as a successful connect; only then is the channel-count
                // request issued on the same device's connection.
                if (connectResult.getConnectStatus() == 0) {
                    NvrFourExpActivity.device.getConnection().getDevChnNum();
                }
                break;
            case getDevChnNum:
                // only a device reporting 9 channels is brought online, otherwise it is taken offline
                GetDevChnNumResult getDevChnNumResult = (GetDevChnNumResult) result;
                // If 9 channels were already created, the reply is ignored, so a repeated reply
                // neither recreates channels nor closes the connection.
                if (NvrFourExpActivity.device.createChn == 9) {
                    return;
                }
                if (getDevChnNumResult.getDevChnNum() == 9) {
                    // The value createDevChn returns is stored as createChn, and only a return of
                    // 9 marks the platform device online and exits. A reported count other than 9,
                    // or a return such as 4, falls through to the reset below.
                    int ret = NvrFourExpActivity.device.getConnection().createDevChn(getDevChnNumResult.getDevChnNum());
                    NvrFourExpActivity.device.setCreateChn(ret);
                    if (ret == 9) {
                        NvrFourExpActivity.device.setPlatDevOnline(true);
                        break;
                    }
                }
                // Reset path: the online flag goes off and createChn goes back to 0, so a later
                // reply is not short-circuited by the check above, and the connection is closed.
                NvrFourExpActivity.device.setOnline(false);
                NvrFourExpActivity.device.setCreateChn(0);
                NvrFourExpActivity.device.getConnection().close();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared device may not exist yet; when it does, this listener is detached from its
        // connection so results stop reaching a destroyed activity.
        if (NvrFourExpActivity.device != null){
            NvrFourExpActivity.device.getConnection().removeConnListener(this);
        }
        stopAnimators();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts only animators that exist and are idle; after pauseAnimators this resumes from
        // the saved angle rather than from 0.
        if (rotationAnimator != null && !rotationAnimator.isRunning()){
            rotationAnimator.start();
        }
        if (rotationAnimatorTwo != null && !rotationAnimatorTwo.isRunning()){
            rotationAnimatorTwo.start();
        }
    }

    @OnClick({R.id.item_one, R.id.item_thr, R.id.item_fou,R.id.item_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_one:
                // The first two entries open the VR demo in mode 1 or 2 and pause the spinning
                // while that screen is in front. The other two entries open their screens without
                // pausing.
                VrDemoActivityCM.start(this, 1);
                pauseAnimators();
                break;
            case R.id.item_two:
                VrDemoActivityCM.start(this, 2);
                pauseAnimators();
                break;
            case R.id.item_thr:
                openActivity(NvrFourExpActivity.class);
                break;
            case R.id.item_fou:
                openActivity(PlayExpActivity.class);
                break;
        }
    }
}
