/*
 * Drives a Google sign-in from a login activity and checks whether Google Play services and
 * Firebase messaging are ready. signInWithGoogle shows a notice, builds a GoogleApiClient with the
 * sign-in API and starts the sign-in screen with request code 200. The activity passes its result
 * to handleSignInResult, which reacts only to that same code. Success there is judged by whether a
 * Firebase Cloud Messaging token is present, not by the returned Intent.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zaldefen.ulifeplus.R;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * Google Service相关操作类
 */

public class GoogleServiceUtils {

    /**
     * Log tag shared by every log line in this class.
     */
    private static final String TAG = "GoogleServiceUtils";

    /**
     * 使用Google账号登录
     *
     * @param loginActivity 登录界面活动上下文对象
     */
    public static void signInWithGoogle(Activity loginActivity) {
        ToastUtils.show(loginActivity, loginActivity.getString(R.string.login_google_account_notice), Toast.LENGTH_LONG);
        // requestId asks for the account's ID on top of the default sign-in options.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId();
        // The connection callbacks only log and do not affect the sign-in flow.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(loginActivity)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        AppLogger.log(TAG, "onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        AppLogger.log(TAG, "onConnectionSuspended >>> i=" + i);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
                        AppLogger.log(TAG, "onConnectionFailed >>> connectionResult=" + connectionResult.toString());
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, builder.build())
                .build();
        // connect is not called in this method, so the freshly built client is normally
        // unconnected and the sign-in screen opens.
        if (!googleApiClient.isConnected()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // Request code 200 must stay equal to the value tested in handleSignInResult, or the
            // result is ignored.
            loginActivity.startActivityForResult(signInIntent, 200);
        }
    }

    /**
     * 处理google登录结果
     *
     * @param loginActivity 登录界面活动上下文对象
     * @param requestCode   请求码
     * @param resultCode    结果码
     * @param data          数据
     */
    public static void handleSignInResult(Activity loginActivity, int requestCode, int resultCode, Intent data) {
        AppLogger.log(TAG, "handleGoogleSignInResult >>> requestCode=" + requestCode + " >>> resultCode=" + resultCode);
        // Results for any other request code are only logged, and resultCode and data are never
        // read.
        if (requestCode == 200) {
            if (!GoogleServiceUtils.isFcmTokenAvailable()) {
                ToastUtils.show(loginActivity, loginActivity.getString(R.string.login_google_account_failed_notice), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * 检测Google Fcm Token可用性
     *
     * @return true或false
     */
    public static boolean isFcmTokenAvailable() {
        // getToken can return null before a token has been generated, and TextUtils.isEmpty treats
        // null and "" alike as unavailable.
        String token = FirebaseInstanceId.getInstance().getToken();
        AppLogger.log(TAG, "checkFcmTokenAvailability >>> tokenAvailable=" + !TextUtils.isEmpty(token));
        return !TextUtils.isEmpty(token);
    }

    /**
     * 检测Google服务可用性
     *
     * @param context 上下文
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        AppLogger.log(TAG, "checkGoogleApiAvailability >>> resultCode=" + resultCode);
        // A device that needs a Play services update still counts as available; any other status,
        // such as missing or disabled, returns false.
        return resultCode == ConnectionResult.SUCCESS
                || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }
}
