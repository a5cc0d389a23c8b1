/*
 * onCreate runs its steps in a fixed order so that the presenter is attached before handleIntent
 * and initData, which lets initData call the presenter right away. onDestroy undoes each of those
 * steps. While a presenter exists, the screen listens for connectivity broadcasts and passes the
 * network type on to it. The remaining methods are helpers that screens and presenters call for
 * titles, loading dialogs, toasts and navigation.
 */
package com.zaldefen.ulifeplus.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.CountDownHelper;
import com.zaldefen.ulifeplus.util.LoadingDialogs;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.util.NetworkUtils;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, creates the presenter named by the
 * type argument and attaches it, then hands the intent and the saved state to the screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Because this is static, every screen shares the same main-thread handler.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());

    protected P presenter;
    protected Dialog loadingDialog;
    private Unbinder unbinder;

    /**
     * Registered in onCreate and unregistered in onDestroy only when a presenter exists, so the
     * two calls always match.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (presenter != null) {
                presenter.onNetworkChanged(NetworkUtils.getNetworkType(context));
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract void handleIntent(Intent intent);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal from AppManager.activityStack in onDestroy.
        AppManager.getInstance().pushActivity(this);
        setContentView(getLayoutId());
        // Views are bound before the presenter is created, so both attach and initData find them
        // already bound.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        // The screen itself is passed as the presenter's view. attach also reads the device extras
        // from the intent, so this call must come before handleIntent and initData.
        if (presenter != null) {
            presenter.attach(this, this);
        }
        handleIntent(getIntent());
        initData(savedInstanceState);
        if (presenter != null) {
            registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Walks up from the concrete class to the class whose generic superclass is BaseActivity<X>,
     * then creates X with its no-argument constructor. For CountDownActivity that superclass is
     * BaseActivity<CountDownPresenter>, so a CountDownPresenter is built. A class that extends raw
     * BaseActivity, such as DevListActivity, gets a plain Class rather than a ParameterizedType,
     * so the loop reaches BaseActivity and returns null. A type variable as the argument also
     * gives null. A failing constructor is rethrown as a RuntimeException.
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class)) return null;
                try {
                    return (P) ((Class<?>) arg).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /**
     * Full-screen window; called by a screen before super.onCreate.
     */
    protected void onPreCreate() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hides the status and navigation bars; a screen may call it before super.onCreate. */
    protected void hideSystemUi() {
        NavBarUtil.setFullScreen(true, this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive the window.
        if (loadingDialog != null) {
            hideLoading();
        }
        // The presenter is detached and the receiver removed before the views are unbound further
        // down.
        if (presenter != null) {
            unregisterReceiver(netReceiver);
            presenter.detach();
        }
        if (this instanceof CountDownHelper.CountDownCallback && CountDownHelper.timer != null) {
            CountDownHelper.timer.cancel(); // its ticks would reach this screen's unbound views
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Does nothing on layouts that have no text_title.
     */
    public void setTitleText(CharSequence title) {
        TextView titleView = findViewById(R.id.text_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleRes(int titleRes) {
        setTitleText(getString(titleRes));
    }

    public void showLoading() {
        loadingDialog = LoadingDialogs.showLoadingDialog(this);
    }

    public void hideLoading() {
        LoadingDialogs.dismissLoadingDialog();
        loadingDialog = null;
    }

    /**
     * Alias of hideLoading.
     */
    public void hideLoading2() {
        hideLoading();
    }

    /**
     * Alias of hideLoading.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /** The title bar's back button (android:onClick="backClick"). */
    public void backClick(android.view.View view) {
        finish();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityAndFinish(Class<?> cls) {
        openActivity(cls);
        finish();
    }

    /**
     * The fade animations are set after finish, so they apply to the start and finish that were
     * just made.
     */
    public void openActivityWithFade(Class<?> cls) {
        openActivityAndFinish(cls);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void openMainActivity() {
        openActivityAndFinish(MainActivityCM.class);
    }
}
