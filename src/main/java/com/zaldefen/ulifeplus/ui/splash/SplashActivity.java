/*
 * Launch screen that waits for runtime permissions and then asks SplashPresenter for the bs
 * address, whose reply drives the rest of navigation. onCreate records app state 1 and closes the
 * screen if it is not the task root, and handleIntent copies the back-play flag and push message
 * into the presenter. onStart requests permissions and, when requestAllPermissions returns true,
 * continues at once or after a two-second animation. Otherwise the answer comes through
 * onRequestPermissionsResult, which either continues or offers exit and the app settings page.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.splash.userguide.UserGuideActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.DialogUtils;
import com.zaldefen.ulifeplus.util.PermissionUtils;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    boolean showAnimation = true;
    /**
     * Result of the latest permission request in onStart, read again when the splash animation
     * ends.
     */
    boolean hasPermissions;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_splash;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Each extra is read only when present, so a plain launch leaves the presenter's own
        // defaults in place.
        if (intent.hasExtra("EXTRA_JUMP_TO_BACK_PLAY_PAGE")) {
            presenter.jumpToBackPlay = intent.getBooleanExtra("EXTRA_JUMP_TO_BACK_PLAY_PAGE", false);
        }
        if (intent.hasExtra("EXTRA_PUSH_MSG")) {
            presenter.pushMessage = (PushMessage) intent.getSerializableExtra("EXTRA_PUSH_MSG");
        }

        // A missing extra counts as true, so only an explicit false skips the animation.
        showAnimation = intent.getBooleanExtra("isShowAnim", true);
    }

    @Override
    public void goToLogin() {
        openActivityAndFinish(LoginActivityCM.class);
    }

    @Override
    public void goToUserGuide() {
        openActivityWithFade(UserGuideActivityCM.class);
    }

    @Override
    public void goToLoginWithCode(int code) {
        openActivityAndFinish(LoginActivityCM.class);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app state is set before onPreCreate and super.onCreate run.
        AppManager.getInstance().setState(1);
        onPreCreate();
        super.onCreate(savedInstanceState);
        // a splash opened on top of a running task is closed again
        if (!isTaskRoot())
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 5: {
                // If request is cancelled, the result arrays are empty.
                boolean grantSuccess = true;
                // Every permission must be granted; the first denied one ends the scan.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        grantSuccess = false;
                        break;
                    }
                }
                if (grantSuccess) {
                    // all permissions granted, continue startup
                    presenter.requestBsAddress();
                } else if (grantSuccess == false) {
                    // show rationale
                    DialogUtils.showDialogByResIdWithTheme(this, R.string.help, R.string.permission_notice, false,
                            R.string.exit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            }, -1, null, R.string.set_up, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Opens this app's system details page; the splash stays open,
                                    // so coming back from settings runs onStart again and repeats
                                    // the permission request.
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }
                            }, android.R.style.Theme_DeviceDefault_Light_Dialog);
                } //endif

                return;
            }

        } //endswitch
    }

    @Override
    protected void onStart() {
        super.onStart();
        hasPermissions = PermissionUtils.requestAllPermissions(this);
        if (!showAnimation) {
            if (hasPermissions) presenter.requestBsAddress();
            return;
        }

        // A 2000 ms fade from 0.9 to full alpha; startup continues only when it ends, so the
        // screen holds for about two seconds.
        AlphaAnimation aa = new AlphaAnimation(0.9f, 1.0f);
        aa.setDuration(2000);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (hasPermissions) {
                    presenter.requestBsAddress();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mIvSplash.startAnimation(aa);
    }
}
