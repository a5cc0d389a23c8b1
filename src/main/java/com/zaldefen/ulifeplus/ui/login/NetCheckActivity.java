/*
 * Tests whether three servers can be reached and shows a pass or fail summary. initData reads the
 * CMS host and two server configs, shows their masked addresses, then calls startCheck. startCheck
 * spins an icon and, inside an Observable, connects to each server in turn with one shared
 * TelnetClient, posting each result through BaseActivity.handler. When the Observable completes or
 * errors, showResult stops the spinner, renders the summary from allPassed, disconnects the client
 * and disposes the subscription. The retry button resets the status views and calls startCheck
 * again.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.model.ServerInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.NetworkUtils;
import com.zaldefen.ulifeplus.util.RxSchedulers;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.zaldefen.ulifeplus.views.NetCheckStatusView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.net.telnet.TelnetClient;

import ulife.zaldefen.com.loglib.AppLogger;

public class NetCheckActivity extends BaseActivity implements View.OnClickListener {
    /**
     * CMS host, checked on port 6001; if it is empty or null, that check is skipped and counts as
     * failed.
     */
    private String cmsHost;
    /**
     * Address and port of the second server checked; null skips its connect and counts as a
     * failure.
     */
    private ServerInfo cgsaConfig;
    private ServerInfo upsConfig;

    /**
     * Starts true and is cleared only by a failed or skipped check or by an Observable error;
     * showResult reads it, then sets it back to true.
     */
    private boolean allPassed = true;
    /**
     * One client serves all three connects of every run; it is created in startCheck and
     * disconnected in showResult.
     */
    TelnetClient socketChecker;
    /**
     * Subscription of the current run, set in onSubscribe so that showResult can dispose it.
     */
    Disposable disposable;

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    @BindView(R.id.netcheck_cms)
    NetCheckStatusView mNetcheckCms;
    @BindView(R.id.netcheck_cgsa)
    NetCheckStatusView mNetcheckCgsa;
    @BindView(R.id.netcheck_ups)
    NetCheckStatusView mNetcheckUps;
    @BindView(R.id.btn_check_again)
    Button mBtnCheckAgain;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_netcheck_tip0)
    TextView mTvNetcheckTip0;
    @BindView(R.id.fl_netcheck_tip1)
    LinearLayout mFlNetcheckTip1;
    @BindView(R.id.fl_netcheck_tip2)
    LinearLayout mFlNetcheckTip2;
    @BindView(R.id.iv_check_spin)
    ImageView mIvCheckSpin;

    /**
     * Blocking DNS lookup that returns the textual IP, or null when the name can't be resolved; it
     * is called from doInBackground, so it stays off the UI thread.
     */
    private String resolveHostAddress(String hostName) {

        InetAddress addr = null;
        try {
            addr = InetAddress.getByName(hostName);
            String hostAddress = addr.getHostAddress();
            AppLogger.log("NetCheck", "ip=" + hostAddress);
            return hostAddress;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the view a full circle about its centre every 2000 ms, at constant speed and without
     * end, until showResult calls clearAnimation.
     */
    private void startSpinAnimation(View checkSpin) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        checkSpin.startAnimation(animation);
    }

    /**
     * A host counts as reachable only if the TCP connect succeeds; a null checker or any
     * exception, such as a refused or timed-out connect, gives false.
     */
    private boolean pingHost(TelnetClient socketChecker, String ip, int port) {
        if (socketChecker == null) return false;
        try {
            socketChecker.connect(ip, port);
            return socketChecker.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The subscribe body blocks on connects and sleeps, so it never touches views directly and
     * instead posts each status update to BaseActivity.handler.
     */
    private void startCheck() {
        startSpinAnimation(mIvCheckSpin);

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws InterruptedException {
                // The checker is created lazily and kept across runs, with a 5000 ms connect timeout set
                // before its first use.
                if (socketChecker == null) {
                    socketChecker = new TelnetClient();
                    socketChecker.setConnectTimeout(5000);
                }

                boolean cmsResult = false;
                if (TextUtils.isEmpty(cmsHost)) {
                } else {
                    cmsResult = pingHost(socketChecker, cmsHost, 6001);
                }

                // One-second pauses space out the three status updates; each connect may also
                // block for up to the 5000 ms timeout.
                Thread.sleep(1000);
                // cmsResult is reassigned above, so the Runnable needs this final copy; the other
                // two results are copied the same way.
                final boolean finalCmsResult = cmsResult;
                // 101 marks a reachable server, 102 an unreachable one
                BaseActivity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mNetcheckCms.setCheckStatus(finalCmsResult ? 101 : 102);
                    }
                });
                Thread.sleep(1000);

                boolean cgsaResult = false;
                if (cgsaConfig == null) {
                } else {
                    cgsaResult = pingHost(socketChecker, cgsaConfig.serverAddress, cgsaConfig.serverPort);
                }
                final boolean finalCgsaResult = cgsaResult;
                BaseActivity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mNetcheckCgsa.setCheckStatus(finalCgsaResult ? 101 : 102);
                    }
                });
                Thread.sleep(1000);

                boolean upsResult = false;
                if (upsConfig == null) {
                } else {
                    upsResult = pingHost(socketChecker, upsConfig.serverAddress, upsConfig.serverPort);
                }
                final boolean finalUpsResult = upsResult;
                BaseActivity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mNetcheckUps.setCheckStatus(finalUpsResult ? 101 : 102);
                    }
                });

                // Any false result, including a skipped check, makes the summary FAIL.
                if (!cmsResult || !cgsaResult || !upsResult) {
                    allPassed = false;
                }

                // No value is emitted through onNext; completion alone triggers showResult.
                e.onComplete();
            }
        }).compose(RxSchedulers.ioToMain)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the body, such as an interrupted sleep, marks all
                        // three servers as unreachable before the summary is shown.
                        allPassed = false;
                        mNetcheckCms.setCheckStatus(102);
                        mNetcheckCgsa.setCheckStatus(102);
                        mNetcheckUps.setCheckStatus(102);
                        showResult();
                    }

                    @Override
                    public void onComplete() {
                        showResult();
                    }
                });
    }

    /**
     * PASS is shown in white on a white circle; FAIL is shown in yellow on a yellow circle,
     * together with the feedback link, the retry button and the second tip.
     */
    private void showResult() {
        mIvCheckSpin.clearAnimation();
        mIvCheckSpin.setVisibility(View.INVISIBLE);
        mTvCheckStatus.setVisibility(View.VISIBLE);
        mTvNetcheckTip0.setVisibility(View.VISIBLE);

        mTvCheckStatus.setText(allPassed ? "PASS" : "FAIL");
        mTvCheckStatus.setTextColor(allPassed ? getResources().getColor(R.color.white) : getResources().getColor(R.color.yellow));
        mTvCheckStatus.setBackgroundResource(allPassed ? R.drawable.white_circle : R.drawable.yellow_circle);

        mTvFeedback.setVisibility(allPassed ? View.INVISIBLE : View.VISIBLE);
        mBtnCheckAgain.setVisibility(allPassed ? View.INVISIBLE : View.VISIBLE);
        if (!allPassed) {
            mFlNetcheckTip1.setVisibility(View.GONE);
            mFlNetcheckTip2.setVisibility(View.VISIBLE);
        } else {
            mFlNetcheckTip1.setVisibility(View.INVISIBLE);
            mFlNetcheckTip2.setVisibility(View.GONE);
        }

        // Exceptions from disconnect() are swallowed so the summary still finishes.
        if (socketChecker != null) {
            try {
                socketChecker.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A later startCheck stores a fresh subscription in onSubscribe, so disposing this one
        // does not affect reruns.
        if (disposable != null) {
            disposable.dispose();
        }

        // Re-enables the retry button that onClick disabled, and resets allPassed so that the next
        // run starts from passing.
        mBtnCheckAgain.setEnabled(true);
        allPassed = true;
    }

    private void showAddresses() {
        // The first three characters of each address are masked with "***"
        new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object[] aVoid) {
                return resolveHostAddress(cmsHost);
            }

            @Override
            protected void onPostExecute(String cmsIP) {
                mNetcheckCms.setAddress(TextUtils.isEmpty(cmsIP) ? cmsHost :
                        String.format(getResources().getString(R.string.ip_and_port),
                                1, new StringBuilder(cmsIP).replace(0, 3, "***"), 6001));
            }
        }.execute();
        // The other two addresses are masked the same way, without a lookup, using indexes 2 and 3
        // and their configured ports.
        if (cgsaConfig != null)
            mNetcheckCgsa.setAddress(String.format(getResources().getString(R.string.ip_and_port),
                    2, new StringBuilder(cgsaConfig.serverAddress).replace(0, 3, "***"), cgsaConfig.serverPort));
        if (upsConfig != null)
            mNetcheckUps.setAddress(String.format(getResources().getString(R.string.ip_and_port),
                    3, new StringBuilder(upsConfig.serverAddress).replace(0, 3, "***"), upsConfig.serverPort));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_check;
    }

    /**
     * No intent extras are read; all server data comes from ServerConfig.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.net_check));
        mTvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // These fields must be filled before showAddresses and startCheck, which both read them.
        cmsHost = ServerConfig.getInstance().getHost();
        cgsaConfig = ServerConfig.getInstance().getServer(3);
        upsConfig = ServerConfig.getInstance().getServer(4);

        showAddresses();

        // When the network type is -1, only a toast is shown; the check still runs.
        if (NetworkUtils.getNetworkType(this) == -1) {
            ToastUtils.show(this, R.string.netcheck_nonet, Toast.LENGTH_SHORT);
        }

        mBtnCheckAgain.setOnClickListener(this);

        startCheck();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_again:
                mIvCheckSpin.setVisibility(View.VISIBLE);
                mTvCheckStatus.setVisibility(View.INVISIBLE);
                // All three views are set to status 100 before the rerun, which replaces the 101
                // or 102 from the last result.
                mNetcheckCms.setCheckStatus(100);
                mNetcheckUps.setCheckStatus(100);
                mNetcheckCgsa.setCheckStatus(100);

                startCheck();

                // The button stays disabled until showResult ends this run, so it can't start a
                // second check while one is running.
                mBtnCheckAgain.setEnabled(false);
                mFlNetcheckTip1.setVisibility(View.VISIBLE);
                mFlNetcheckTip2.setVisibility(View.GONE);
                mTvNetcheckTip0.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
