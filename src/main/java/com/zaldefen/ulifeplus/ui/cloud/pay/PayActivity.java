/*
 * Checkout screen for one cloud storage package. It shows the package name and price, lets the
 * user pick a payment channel, and drives the payment through PlatformModule calls, the Braintree
 * PayPal SDK and the WeChat open SDK. Pressing pay either requests the free plan directly or calls
 * createOrder. The view callbacks startPay, startWeixinPay, startPaypal and startPaypalServerPay
 * then continue the chosen channel with the stored orderId. Results return through the Braintree
 * listeners, onActivityResult and a PAY_RESULT broadcast, and each ends in onPaySuccess,
 * onPayFailed or a cancel toast. The receiver and the Braintree fragment are released in
 * onDestroy.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.PayView {

    @BindView(R.id.ll_weixin)
    LinearLayout mLLWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout mLLZhifubao;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView mIvZhifubao;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    /**
     * Created in startWeixinPay from the app id in the server response.
     */
    private IWXAPI wxApi;
    /**
     * Static and overwritten by every startWeixinPay call, so it holds the app id of the latest
     * WeChat request for the whole process.
     */
    public static String wxAppId = "";
    /**
     * PPL, WP and WX are the payType values that startPay branches on.
     */
    private final int requestCodeA = 1000, PPL = 1, WP = 2, WX = 3;
    /**
     * Defaults to WX. initData switches it to PPL when the app language is not Chinese.
     */
    public int payType = WX;

    boolean isChinese;
    BraintreeFragment braintreeFragment;
    /**
     * The unit price times count, without multiply. It is the amount sent in the PayPal request
     * and in the deleteCloudRecord call.
     */
    double totalAmount;
    PackageInfo packageInfo;
    @BindView(R.id.iv_paypal)
    ImageView mIvPaypal;
    @BindView(R.id.ll_paypal)
    LinearLayout mLLPaypal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    /**
     * Read from PACKAGECOUNT, defaulting to 1. It is held as a double, so the price arithmetic
     * stays in floating point.
     */
    double count;
    @BindView(R.id.ll_pay_type)
    LinearLayout mLLPayType;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    /**
     * Set only through startFree. When true, the channel choice is hidden and the pay button takes
     * the free-trial path.
     */
    boolean isFree;

    /**
     * Checks the icon of the row whose id matches and unchecks the other two. An id that matches
     * none of the three rows leaves all of them unchecked.
     */
    private void updatePayTypeIcons(int viewId) {
        mIvWeixin.setImageResource(viewId == R.id.ll_weixin ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
        mIvZhifubao.setImageResource(viewId == R.id.ll_zhifubao ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
        mIvPaypal.setImageResource(viewId == R.id.ll_paypal ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
    }

    /**
     * Read from MULTIPLY, which carries startPaid's day argument, defaulting to 1. It scales the
     * displayed prices and the order's price and expiry count.
     */
    int multiply;

    /**
     * Paid entry point: the device id, package, count and multiplier all travel to PayActivityCM
     * as extras.
     */
    public static void startPaid(Activity act, String deviceid, PackageInfo packageInfo, int count, int day) {
        Intent intent = new Intent(act, PayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceid);
        intent.putExtra("PACKAGEINFO", packageInfo);
        intent.putExtra("PACKAGECOUNT", count);
        intent.putExtra("MULTIPLY", day);
        act.startActivity(intent);
    }

    /**
     * Free entry point: it sends no count or multiplier, so handleIntent falls back to 1 for both.
     */
    public static void startFree(Activity act, String deviceid, PackageInfo packageInfo, boolean free) {
        Intent intent = new Intent(act, PayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceid);
        intent.putExtra("PACKAGEINFO", packageInfo);
        intent.putExtra("ISFREE", free);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void handleIntent(Intent intent) {

        // PackageInfo arrives as a Serializable extra. If it is missing, packageInfo stays null
        // and initData skips the pricing block.
        packageInfo = (PackageInfo) intent.getSerializableExtra("PACKAGEINFO");
        count = intent.getIntExtra("PACKAGECOUNT", 1);
        multiply = intent.getIntExtra("MULTIPLY", 1);
        isFree = intent.getBooleanExtra("ISFREE", false);

    }

    String userToken;

    @Override
    protected void initData(Bundle savedInstanceState) {

        userToken = PrefsUtil.getString(PrefsUtil.PrefKey.USER_TOKEN, "");
        setTitleText(getString(R.string.cloud_recording_package));

        // A null app locale counts as non-Chinese. Otherwise, any language code starting with "zh"
        // keeps the weixin and zhifubao rows and hides PayPal.
        isChinese = LanguageUtils.getAppLocale(this) == null ? false : LanguageUtils.getLanguage(LanguageUtils.getAppLocale(this)).startsWith("zh");
        if (!isChinese) {
            mLLWeixin.setVisibility(View.GONE);
            mLLZhifubao.setVisibility(View.GONE);
            // Non-Chinese users get PayPal preselected, since it is the only channel row left
            // visible.
            payType = PPL;
            updatePayTypeIcons(R.id.ll_paypal);
        } else {
            mLLPaypal.setVisibility(View.GONE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("PAY_RESULT");
        // Registered here and unregistered in onDestroy. The broadcast carries the errCode handled
        // by payResultReceiver.
        registerReceiver(payResultReceiver, filter);

        if (packageInfo != null) {
            try {
                String serviceLife = packageInfo.getServiceLife();
                String dataLife = packageInfo.getDataLife();
                int serviceTime = Integer.parseInt(serviceLife);
                // A month counts as 30 days and a year as 12 such months, using integer division.
                // A service life of "20" shows 20 days, "60" shows 2 months, and "365" gives
                // 365/30 = 12 months, which becomes 1 year.
                serviceTime = serviceTime / 30;
                String recordTime = dataLife + getResources().getString(R.string.day) + getResources().getString(R.string.cloud_storage);
                if (serviceTime < 1) {
                    tv_package_name.setText(recordTime + serviceLife + getString(R.string.day));
                } else {
                    int Year = serviceTime / 12;
                    if (Year < 1) {
                        tv_package_name.setText(recordTime + serviceTime + getString(R.string.months));
                    } else {
                        tv_package_name.setText(recordTime + Year + getString(R.string.string_year));
                    }
                }

                String price = packageInfo.getPrice();
                double priceD = Double.parseDouble(price);
                // For example, with price "10", count 2 and multiply 3, totalAmount is 20.0, the
                // unit cost shows 30.0, and both the total and the amount due show 60.0.
                totalAmount = priceD * count;
                tvPrice.setText(getResources().getString(R.string.unit_cost) + priceD * multiply);
                tvCount.setText(getResources().getString(R.string.amount) + (int) count);
                tvTotalPrice.setText(getResources().getString(R.string.total) + totalAmount * multiply);
                tvNeedPay.setText(getResources().getString(R.string.need_to_pay) + totalAmount * multiply);
                if (isFree) {
                    // Free plans hide the channel choice, and onClick then sends updateCloudPlan
                    // instead of calling createOrder.
                    mLLPayType.setVisibility(View.GONE);
                    mBtnPay.setText(R.string.free_trial);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    String orderId;

    // continues the created order with the selected payment channel
    @Override
    public void startPay(String orderid) {
        // Kept for the later channel calls, the PayPal nonce step, and querySubscription after a
        // successful broadcast.
        this.orderId = orderid;
        // WX runs queryVersion, PPL runs requestPayPal and WP runs queryOrderStatus, and each
        // passes orderId to a PlatformModule call.
        if (payType == WX) {
            queryVersion();
        } else if (payType == PPL) {
            requestPayPal();
        } else if (payType == WP) {
            queryOrderStatus();
        }
    }

    @Override
    public void startWeixinPay(JSONObject jsonObject) {
        if (jsonObject == null) {
            onPayFailed();
            return;
        }
        // Missing keys do not throw here, because every field is read with optString.
        String appid = jsonObject.optString("appid");
        String out_trade_no = jsonObject.optString("out_trade_no");
        wxAppId = appid;
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        // The app id from the response is registered before the install check and before the
        // request is sent.
        wxApi.registerApp(wxAppId);
        boolean wxAppInstalled = wxApi.isWXAppInstalled();
        if (!wxAppInstalled) {
            // Only the loading indicator is dismissed here. No failure callback runs and orderId
            // is kept.
            hideLoading2();
            Toast.makeText(getApplicationContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = jsonObject.optString("partnerid");
        req.prepayId = jsonObject.optString("prepayid");
        req.packageValue = jsonObject.optString("package");
        req.nonceStr = jsonObject.optString("noncestr");
        req.timeStamp = jsonObject.optString("timestamp");
        req.sign = jsonObject.optString("sign");
        wxApi.sendReq(req);
    }

    public void requestPayPal() {
        PlatformModule.getInstance().clearCloudRecords(orderId);
    }

    @Override
    public void startPaypal(String url) {

        try {
            // The fragment and its three listeners are created only on the first call. Later calls
            // reuse them and ignore any different url.
            if (braintreeFragment == null) {
                braintreeFragment = BraintreeFragment.newInstance(this, url);
                braintreeFragment.addListener(nonceCreatedListener);
                braintreeFragment.addListener(cancelListener);
                braintreeFragment.addListener(errorListener);
            }
            // The amount is totalAmount in Java's double-to-string form, so 20.0 becomes "20.0".
            // It is requested in US dollars with the authorize intent.
            PayPalRequest request = new PayPalRequest(totalAmount + "")
                    .currencyCode("USD")
                    .intent("authorize");
            PayPal.requestOneTimePayment(braintreeFragment, request);
        } catch (InvalidArgumentException e) {
            // There was an issue with your authorization string.
        }
    }


    String serverUrl = "http://203.0.113.10:9103/";


    /**
     * Sends the plan, device and price to PlatformModule.updateCloudInfo. With price "10", count 2
     * and multiply 3, it sends expiry count "6" and price "60.0". Any exception, such as a null
     * packageInfo or a non-numeric price, is printed and nothing is sent.
     */
    public void createOrder() {
        showLoading();
        try {
            String price = packageInfo.getPrice();
            double priceD = Double.parseDouble(price);
            // count is cast to int before multiplying, so the expiry count is an integer string
            // such as "6".
            String paySuccessExpTime = (int) count * multiply + "";
            String planId = packageInfo.getPlanId();
            String payPrice = priceD * multiply * count + "";
            PlatformModule.getInstance().updateCloudInfo(presenter.deviceId, planId, paySuccessExpTime, payPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPaypalServerPay() {
        // Called from payResultReceiver when the broadcast reports errCode 0.
        PlatformModule.getInstance().querySubscription(orderId);
    }

    /**
     * When PayPal returns a nonce, shows loading and passes the nonce, totalAmount and orderId to
     * deleteCloudRecord.
     */
    PaymentMethodNonceCreatedListener nonceCreatedListener = new PaymentMethodNonceCreatedListener() {
        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            showLoading();
            String nonce = paymentMethodNonce.getNonce();
            double amount = totalAmount;
            PlatformModule.getInstance().deleteCloudRecord(nonce, amount + "", orderId);
        }

    };
    /**
     * A cancel in the PayPal flow only dismisses loading and shows the cancel toast.
     */
    BraintreeCancelListener cancelListener = new BraintreeCancelListener() {
        @Override
        public void onCancel(int requestCode) {
            hideLoading2();
            ToastUtils.showToast(getApplicationContext(), R.string.pay_cancel, Toast.LENGTH_LONG);
        }
    };

    /**
     * Logs the error message, shows pay_failed, and then calls onPayFailed.
     */
    BraintreeErrorListener errorListener = new BraintreeErrorListener() {
        @Override
        public void onError(Exception error) {
            Log.d("dev", error.getMessage());
            ToastUtils.showToast(getApplicationContext(), R.string.pay_failed, Toast.LENGTH_LONG);
            onPayFailed();
        }
    };

    @Override
    public void onPaySuccess() {
        hideLoading2();
        ToastUtils.showToast(getApplicationContext(), R.string.pay_success, Toast.LENGTH_LONG);
        // Opens the order list for the same device and closes checkout, so going back does not
        // return to the paid order.
        PackageOrderActivityCM.start(this, presenter.deviceId);
        finish();
    }

    @Override
    public void onPayFailed() {
        // Leaves the checkout screen open, so another attempt can be made from the same state.
        hideLoading2();
        ToastUtils.showToast(getApplicationContext(), R.string.pay_failed, Toast.LENGTH_LONG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK without a paymentConfirmation extra does nothing. Result code 2 counts as a
        // failure, and any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            if (confirm != null) {
                try {
                    Log.i("paymentExample", confirm.toJSONObject().toString(4));
                    onPaySuccess();
                } catch (JSONException e) {
                    Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.i("paymentExample", "The user canceled.");
            hideLoading2();
            ToastUtils.showToast(getApplicationContext(), R.string.pay_cancel, Toast.LENGTH_LONG);
        } else if (resultCode == 2) {
            Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            onPayFailed();
        }
    }


    /**
     * Clicks on a channel row only change payType and the check icons. btn_pay starts either the
     * free path or the paid path.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_paypal, R.id.btn_pay, R.id.ll_zhifubao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_paypal:
                payType = PPL;
                updatePayTypeIcons(v.getId());
                break;
            case R.id.ll_weixin:
                payType = WX;
                updatePayTypeIcons(v.getId());
                break;
            case R.id.ll_zhifubao:
                payType = WP;
                updatePayTypeIcons(v.getId());
                break;
            case R.id.btn_pay:
                // The free path skips both createOrder and the channel flow.
                if (isFree) {
                    showLoading();
                    PlatformModule.getInstance().updateCloudPlan(packageInfo.getPlanId(), presenter.deviceId);
                } else {
                    createOrder();
                }
                break;
        }
    }

    /**
     * errCode 0 continues with startPaypalServerPay. A missing extra defaults to -1 and shows
     * pay_failed, -2 shows pay_cancel, and other values are ignored.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errorCode = intent.getIntExtra("errCode", -1);
            String transaction = intent.getStringExtra("transaction");
            if (errorCode == 0) {
                startPaypalServerPay();
            } else if (-1 == errorCode) {
                hideLoading2();
                ToastUtils.showToast(getApplicationContext(), R.string.pay_failed, Toast.LENGTH_LONG);
            } else if (-2 == errorCode) {
                hideLoading2();
                ToastUtils.showToast(getApplicationContext(), R.string.pay_cancel, Toast.LENGTH_LONG);
            }
        }
    };

    private void queryVersion() {
        // Passes the pay_version string resource together with the order id.
        PlatformModule.getInstance().updateCloudAlarm(orderId, getResources().getString(R.string.pay_version));
    }

    private void queryOrderStatus() {
        PlatformModule.getInstance().removeSubscription(orderId);
    }


    @Override
    protected void onDestroy() {
        // Stops PayPalService before the superclass teardown. The receiver is unregistered next,
        // matching the registration in initData.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
        unregisterReceiver(payResultReceiver);

        try {
            // Any exception while removing the listeners or destroying the fragment is printed and
            // swallowed.
            if (braintreeFragment != null) {
                braintreeFragment.removeListener(nonceCreatedListener);
                braintreeFragment.removeListener(cancelListener);
                braintreeFragment.removeListener(errorListener);
                if (braintreeFragment != null) {
                    braintreeFragment.onDestroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
