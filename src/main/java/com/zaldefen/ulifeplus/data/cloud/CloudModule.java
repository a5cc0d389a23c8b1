/*
 * A lazily made singleton client. Each public call builds a form body, queues it on one OkHttp
 * client and returns at once, true unless the address is invalid. When the answer or failure
 * arrives, a ResultFactory turns it into an ApiResult on OkHttp's thread. deliver then hands that
 * same result to every registered callback on the main thread, so callbacks must be added before
 * the call and must pick out the results they want. The last group of methods forwards to the
 * calls above under other names.
 */
package com.zaldefen.ulifeplus.data.cloud;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.ApiResult.Command;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.cloud.request.AlarmVideoEventsRequest;
import com.zaldefen.ulifeplus.data.cloud.request.AliOrderInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.AllDevicesSetMenuInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudCurrentServiceRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudOssInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudSetMenuInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudStreamUrlListRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CreateOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CreateWeixinOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.FreeOrderCreateRequest;
import com.zaldefen.ulifeplus.data.cloud.request.FreePlanRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PaymentFreeRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PaypalServerPayRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PaypalTokenRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PlanRequest;
import com.zaldefen.ulifeplus.data.cloud.request.VerifyAliOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudstoreServiceRequest;
import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;
import com.zaldefen.ulifeplus.entity.Device;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ulife.zaldefen.com.loglib.AppLogger;

/**
 * Client of the cloud-storage server: plans, orders and payments, each device's service, its
 * stored video and the storage credentials. Each call posts a form to the server and hands the
 * parsed answer (the request classes of data.cloud.request, built with the HTTP status) to every
 * callback on the main thread. The server's address is the cloud_server_url setting.
 */
public class CloudModule {

    /** Builds the result of one call from the HTTP status (-1 when unreachable) and the body. */
    interface ResultFactory {
        /**
         * Runs on OkHttp's callback thread before the result is posted to the main thread, so any
         * parsing in it happens off the main thread.
         */
        ApiResult create(int httpStatus, String body);
    }

    /**
     * Made on the first getInstance and never cleared.
     */
    private static CloudModule instance;
    /**
     * Null until setServerUrl or the first getServerUrl; once set, it always ends with a slash.
     */
    private static String serverUrl;

    /**
     * A concurrent queue, so callbacks may be added or removed from any thread while deliver
     * iterates on the main thread.
     */
    private final ConcurrentLinkedQueue<ResultCallback> callbacks = new ConcurrentLinkedQueue<>();
    /**
     * Shared by every call; a connect over 10 s or a read over 20 s ends in onFailure and a status
     * of -1.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * deliver uses it to run callbacks on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CloudModule() {
    }

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized CloudModule getInstance() {
        if (instance == null)
            instance = new CloudModule();
        return instance;
    }

    /** The server's base address, ending with "/". */
    public static synchronized String getServerUrl() {
        // Read from resources only on first use, through setServerUrl so the slash rule applies.
        if (serverUrl == null)
            setServerUrl(UlifeplusApp.instance.getString(R.string.cloud_server_url));
        return serverUrl;
    }

    public static synchronized void setServerUrl(String url) {
        // Adds a slash only when missing: base becomes base/, and base/ stays as it is. A null url
        // throws NullPointerException. Only requests built afterwards use the new address.
        serverUrl = url.endsWith("/") ? url : url + "/";
    }

    public void addCallback(ResultCallback callback) {
        // A callback already present by equals is not added twice, so it gets each result once.
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void removeCallback(ResultCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Posts params (name, value pairs; null values are left out) to path. Returns false only when
     * the address cannot be built.
     */
    private boolean post(String path, final ResultFactory factory, String... params) {
        // Names sit at even indexes with their values after them. A pair with a null value, or a
        // trailing name with no value, is skipped: token, t, userName, null sends only token=t.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null)
                form.add(params[i], params[i + 1]);
        }
        Request request;
        try {
            // OkHttp rejects a malformed address with IllegalArgumentException; then nothing is
            // queued and no callback hears of it.
            request = new Request.Builder().url(getServerUrl() + path).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            AppLogger.log("CloudModule", "bad address: " + e.getMessage());
            return false;
        }
        // Queued, so this method returns before any answer; one of the two handlers below runs
        // later.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.log("CloudModule", call.request().url() + " failed: " + e.getMessage());
                // On a network failure or timeout, factories get status -1 and a null body.
                deliver(factory.create(-1, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every status, not only 200, goes to the factory; if reading the body throws, the
                // exception leaves this handler before deliver runs.
                String body = response.body() == null ? null : response.body().string();
                AppLogger.log("CloudModule", call.request().url() + " -> " + response.code() + " " + body);
                deliver(factory.create(response.code(), body));
            }
        });
        return true;
    }

    private void deliver(final ApiResult result) {
        // Each callback gets the same result object, in the order the callbacks were added.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ResultCallback callback : callbacks)
                    callback.onResponse(result);
            }
        });
    }

    /**
     * Factory for calls without their own result class: the body stays raw text and the code comes
     * from codeOf.
     */
    private static ResultFactory plain(final Command command) {
        return new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new ApiResult(command, 0, codeOf(httpStatus, body), body);
            }
        };
    }

    /** The body's "code" on a 200 answer, else the HTTP status. */
    private static int codeOf(int httpStatus, String body) {
        // Status 500 gives 500. A 200 with body {"code":0} gives 0. A 200 whose JSON lacks code,
        // or whose text is not a JSON object, gives -1. A 200 with an empty body gives 200.
        if (httpStatus != 200 || TextUtils.isEmpty(body))
            return httpStatus;
        try {
            return new org.json.JSONObject(body).optInt("code", -1);
        } catch (org.json.JSONException e) {
            return -1;
        }
    }

    // ---- plans and orders

    /** The plans on sale. */
    public boolean getPlans(String token, String userName) {
        // Only the credentials are sent, and a null userName is left out of the form.
        return post("plan/list", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new PlanRequest(httpStatus, body);
            }
        }, "token", token, "userName", userName);
    }

    /** The free plan a device may take. */
    public boolean getFreePlan(String deviceId, String token, String userName) {
        // The answer is wrapped as a FreePlanRequest for the one device asked about.
        return post("plan/free", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new FreePlanRequest(httpStatus, body);
            }
        }, "deviceId", deviceId, "token", token, "userName", userName);
    }

    /** An order of count times a plan for a device; the server keeps it unpaid until paid. */
    public boolean createOrder(String deviceId, String planId, String count, String price, String token, String userName) {
        // count and price are sent as the caller's text, with no check here.
        return post("order/create", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CreateOrderRequest(httpStatus, body);
            }
        }, "deviceId", deviceId, "planId", planId, "count", count, "price", price, "token", token, "userName", userName);
    }

    public boolean queryOrder(String orderNo, String token, String userName) {
        // Looks up one order by number; the answer arrives as a QueryOrderRequest.
        return post("order/query", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new QueryOrderRequest(httpStatus, body);
            }
        }, "orderNo", orderNo, "token", token, "userName", userName);
    }

    public boolean createFreeOrder(String planId, String deviceId, String token, String userName) {
        return post("order/free", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new FreeOrderCreateRequest(httpStatus, body);
            }
        }, "planId", planId, "deviceId", deviceId, "token", token, "userName", userName);
    }

    /** Settles a free order, which starts its plan. */
    public boolean payFreeOrder(String orderNo, String token, String userName) {
        // Only the order number and credentials are sent; the answer arrives as a
        // PaymentFreeRequest.
        return post("order/payFree", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new PaymentFreeRequest(httpStatus, body);
            }
        }, "orderNo", orderNo, "token", token, "userName", userName);
    }

    public boolean getPaypalToken(String orderNo, String token, String userName) {
        return post("pay/paypal/token", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new PaypalTokenRequest(httpStatus, body);
            }
        }, "orderNo", orderNo, "token", token, "userName", userName);
    }

    public boolean paypalServerPay(String nonce, String amount, String orderNo, String token, String userName) {
        // amount is sent as given, together with the order number it pays.
        return post("pay/paypal/pay", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new PaypalServerPayRequest(httpStatus, body);
            }
        }, "nonce", nonce, "amount", amount, "orderNo", orderNo, "token", token, "userName", userName);
    }

    public boolean createWeixinOrder(String orderNo, String payVersion, String token, String userName) {
        // payVersion is left out of the form when null, which is how changeSubscription calls it.
        return post("pay/weixin/order", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CreateWeixinOrderRequest(httpStatus, body);
            }
        }, "orderNo", orderNo, "payVersion", payVersion, "token", token, "userName", userName);
    }

    public boolean getAliOrderInfo(String orderNo, String token, String userName) {
        // queryQuota calls this with a null userName, which is then not sent.
        return post("pay/ali/order", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new AliOrderInfoRequest(httpStatus, body);
            }
        }, "orderNo", orderNo, "token", token, "userName", userName);
    }

    /** Has the server check an Alipay answer (result text, memo, status). */
    public boolean verifyAliOrder(String result, String memo, String status, String token, String userName) {
        // The caller's status goes out under the field name resultStatus.
        return post("pay/ali/verify", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new VerifyAliOrderRequest(httpStatus, body);
            }
        }, "result", result, "memo", memo, "resultStatus", status, "token", token, "userName", userName);
    }

    // ---- services

    /** The plan records of every device, merged with the given list. */
    public boolean getAllDevicesSetMenuInfo(final List<Device> devices, String token, String userName) {
        // The devices list is not sent; the same list reference reaches
        // AllDevicesSetMenuInfoRequest on OkHttp's thread when the answer arrives.
        return post("service/all", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new AllDevicesSetMenuInfoRequest(httpStatus, devices, body);
            }
        }, "token", token, "userName", userName);
    }

    public boolean getCloudCurrentService(String deviceId, String token, String userName) {
        return post("service/current", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CloudCurrentServiceRequest(httpStatus, body);
            }
        }, "deviceId", deviceId, "token", token, "userName", userName);
    }

    public boolean getCloudstoreService(String deviceId, String token, String userName) {
        // Uses the same path and fields as getCloudSetMenuInfo; only the result class differs.
        return post("service/list", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CloudstoreServiceRequest(httpStatus, body);
            }
        }, "deviceId", deviceId, "token", token, "userName", userName);
    }

    /** The plan records of a device, answered as the one in use; type tags the asker. */
    public boolean getCloudSetMenuInfo(String deviceId, final String type, String token, String userName) {
        // type is not sent; it only goes into the CloudSetMenuInfoRequest built from the answer.
        return post("service/list", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CloudSetMenuInfoRequest(httpStatus, body, type);
            }
        }, "deviceId", deviceId, "token", token, "userName", userName);
    }

    public boolean transferCloudService(String fromDeviceId, String toDeviceId, String token, String userName) {
        // The source device goes out as deviceId; the result is a plain ApiResult carrying
        // codeOf's code.
        return post("service/transfer", plain(Command.transferCloudService),
                "deviceId", fromDeviceId, "toDeviceId", toDeviceId, "token", token, "userName", userName);
    }

    // ---- stored video

    public boolean getCloudOssInfo(String deviceId, String token, String userName) {
        // The answer arrives as a CloudOssInfoRequest for the one device asked about.
        return post("oss/info", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CloudOssInfoRequest(httpStatus, body);
            }
        }, "deviceId", deviceId, "token", token, "userName", userName);
    }

    /** Alarm spans of a device in [startTime, endTime) seconds; recent marks a refresh. */
    public boolean getAlarmVideoEvents(String deviceId, long startTime, long endTime, final boolean recent,
                                       String token, String userName) {
        return post("video/events", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                // recent only chooses the Command stamped on the result, not what is sent;
                // alarmOnly is always 1, and the times go out as decimal strings.
                return new AlarmVideoEventsRequest(recent ? Command.getCloudAlarmVideoListByTime
                        : Command.getAllCloudAlarmVideoList, httpStatus, body);
            }
        }, "deviceId", deviceId, "startTime", String.valueOf(startTime), "endTime", String.valueOf(endTime),
                "alarmOnly", "1", "token", token, "userName", userName);
    }

    /**
     * Video segments of a device from startTime: up to endTime, or for stream type 1 the next
     * endTime segments.
     */
    public boolean getCloudStreamUrlList(String deviceId, final int streamType, final long startTime, final long endTime,
                                         String token, String userName) {
        // For streamType 1, the endTime value is sent under the name count: streamType 1 with
        // endTime 20 sends count=20. Otherwise it is sent as endTime. The factory gets all three
        // values for reading the answer.
        return post("video/streams", new ResultFactory() {
            @Override
            public ApiResult create(int httpStatus, String body) {
                return new CloudStreamUrlListRequest(httpStatus, body, streamType, startTime, endTime);
            }
        }, "deviceId", deviceId, "streamType", String.valueOf(streamType), "startTime", String.valueOf(startTime),
                streamType == 1 ? "count" : "endTime", String.valueOf(endTime), "token", token, "userName", userName);
    }

    // ---- the names PlatformModule calls them by

    public boolean refresh(String token, String userName) {
        // Fetches the plan list, which arrives as a PlanRequest.
        return getPlans(token, userName);
    }

    public boolean queryFiles(String deviceId, String token, String userName) {
        // Asks for the free plan of deviceId.
        return getFreePlan(deviceId, token, userName);
    }

    public boolean updateInfo(String deviceId, String planId, String count, String price, String token, String userName) {
        // Creates an order of count times planId for deviceId.
        return createOrder(deviceId, planId, count, price, token, userName);
    }

    public boolean querySubscription(String orderNo, String token, String userName) {
        // Queries the order orderNo.
        return queryOrder(orderNo, token, userName);
    }

    public boolean updatePlan(String planId, String deviceId, String token, String userName) {
        // Creates a free order of planId for deviceId.
        return createFreeOrder(planId, deviceId, token, userName);
    }

    public boolean removeFile(String orderNo, String token, String userName) {
        // Settles the free order orderNo.
        return payFreeOrder(orderNo, token, userName);
    }

    public boolean clearRecords(String orderNo, String token, String userName) {
        // Asks for a PayPal token for orderNo.
        return getPaypalToken(orderNo, token, userName);
    }

    public boolean deleteRecord(String nonce, String amount, String orderNo, String token, String userName) {
        // Pays orderNo through PayPal with nonce and amount.
        return paypalServerPay(nonce, amount, orderNo, token, userName);
    }

    public boolean updateAlarm(String orderNo, String token, String userName, String payVersion) {
        // Creates a Weixin order with the given payVersion.
        return createWeixinOrder(orderNo, payVersion, token, userName);
    }

    public boolean changeSubscription(String orderNo, String token, String userName) {
        // The same Weixin order call, with payVersion left out of the form.
        return createWeixinOrder(orderNo, null, token, userName);
    }

    public boolean removeSubscription(String orderNo, String token, String userName) {
        // Fetches the Ali order info for orderNo.
        return getAliOrderInfo(orderNo, token, userName);
    }

    public boolean queryQuota(String orderNo, String token) {
        // The same Ali order info call, with userName left out of the form.
        return getAliOrderInfo(orderNo, token, null);
    }

    public boolean addDevice(String result, String memo, String status, String userName, String token) {
        // Takes userName before token, unlike verifyAliOrder, and passes each to its own place.
        return verifyAliOrder(result, memo, status, token, userName);
    }

    public boolean deleteFile(String result, String memo, String status, String token) {
        // The same verification, with userName left out of the form.
        return verifyAliOrder(result, memo, status, token, null);
    }

    public boolean syncDevices(List<Device> devices, String token, String userName) {
        // Fetches every device's plan records, to be merged with devices.
        return getAllDevicesSetMenuInfo(devices, token, userName);
    }

    public boolean checkStatus(String deviceId, String token, String userName) {
        // Fetches the current service of deviceId.
        return getCloudCurrentService(deviceId, token, userName);
    }

    public boolean removeAlert(String deviceId, String token, String userName) {
        // Fetches the service list of deviceId as a CloudstoreServiceRequest.
        return getCloudstoreService(deviceId, token, userName);
    }

    public boolean queryDevice(String deviceId, String token, String userName) {
        // Fetches the storage info of deviceId.
        return getCloudOssInfo(deviceId, token, userName);
    }

    public boolean setAlert(String deviceId, String toDeviceId, String token, String userName) {
        // Moves the cloud service from deviceId to toDeviceId.
        return transferCloudService(deviceId, toDeviceId, token, userName);
    }

    public boolean addShare(String deviceId, String token, String userName, String type) {
        // Fetches the plan records of deviceId, tagged with type.
        return getCloudSetMenuInfo(deviceId, type, token, userName);
    }

    /** All alarm spans of a device in the time range. */
    public boolean queryRecords(String deviceId, long startTime, long endTime, String token, String userName) {
        // The result is stamped getAllCloudAlarmVideoList.
        return getAlarmVideoEvents(deviceId, startTime, endTime, false, token, userName);
    }

    public boolean deleteRecords(String deviceId, long startTime, long endTime, String token, String userName) {
        // Sends the same request as queryRecords; only the result is stamped
        // getCloudAlarmVideoListByTime.
        return getAlarmVideoEvents(deviceId, startTime, endTime, true, token, userName);
    }

    public boolean addFile(String deviceId, int streamType, long startTime, long endTime, String token, String userName) {
        // Fetches video segments; getCloudStreamUrlList decides whether endTime goes out as count.
        return getCloudStreamUrlList(deviceId, streamType, startTime, endTime, token, userName);
    }

    /** The newest alarm of a device up to a time, and its type. */
    public boolean addRecord(String deviceId, int alarmType, long time, int count, String token, String userName) {
        // Uses video/events like getAlarmVideoEvents, but sends no startTime, adds alarmType and
        // count, and yields a plain ApiResult stamped getLastCloudAlarm.
        return post("video/events", plain(Command.getLastCloudAlarm), "deviceId", deviceId,
                "alarmType", String.valueOf(alarmType), "endTime", String.valueOf(time), "count", String.valueOf(count),
                "alarmOnly", "1", "token", token, "userName", userName);
    }
}
