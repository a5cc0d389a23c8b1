package com.zaldefen.ulifeplus.data.cloud;

/*
 * Stand-in for the cloud-storage HTTP server that CloudModule talks to (plans, orders and
 * payments, each device's cloud service, stored alarm and normal video, storage credentials).
 * A small server on 127.0.0.1 that keeps its state in memory. No payment ever succeeds here:
 * orders stay unpaid unless a test marks one paid with setOrderPaid; only free plans start
 * without paying. Stored segments are served as files of the player stand-in's frames.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudServer {

    static class Plan {
        final String planId, price, originalPrice, dataLife, serviceLife;

        Plan(String planId, String price, String originalPrice, String dataLife, String serviceLife) {
            this.planId = planId;
            this.price = price;
            this.originalPrice = originalPrice;
            this.dataLife = dataLife;
            this.serviceLife = serviceLife;
        }

        JSONObject json() throws JSONException {
            return new JSONObject().put("planId", planId).put("price", price).put("originalPrice", originalPrice)
                    .put("dataLife", dataLife).put("serviceLife", serviceLife);
        }
    }

    static class Order {
        String orderNo, deviceId, status = "0";
        Plan plan;
        int count;
        boolean free;
    }

    static class Segment {
        final long start, end;
        final int alarmType;

        Segment(long start, long end, int alarmType) {
            this.start = start;
            this.end = end;
            this.alarmType = alarmType;
        }
    }

    private final HttpServer server;
    private final Map<String, Plan> plans = new LinkedHashMap<>();
    private final Plan freePlan = new Plan("free-7", "0", "0", "3", "7");
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> services = new HashMap<>();
    private final Map<String, List<Segment>> segments = new HashMap<>();
    private final List<String> freeUsed = new ArrayList<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1000);

    private CloudServer(int port) throws IOException {
        addPlan(new Plan("plan-7-30", "19.9", "29.9", "7", "30"));
        addPlan(new Plan("plan-30-30", "49.9", "59.9", "30", "30"));
        addPlan(new Plan("plan-7-365", "199", "299", "7", "365"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void addPlan(Plan plan) {
        plans.put(plan.planId, plan);
    }

    /** Marks an order paid, as only a test may, and starts its plan. */
    public synchronized void setOrderPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order != null && !"1".equals(order.status))
            startService(order);
    }

    /** Stores a recorded span of a device (seconds); alarmType 0 is plain recording. */
    public synchronized void addSegment(String deviceId, long start, long end, int alarmType) {
        List<Segment> list = segments.get(deviceId);
        if (list == null)
            segments.put(deviceId, list = new ArrayList<>());
        list.add(new Segment(start, end, alarmType));
    }

    private void startService(Order order) {
        order.status = "1";
        long now = System.currentTimeMillis() / 1000;
        long expires = now + Long.parseLong(order.plan.serviceLife) * 86400L * Math.max(1, order.count);
        JSONObject service = new JSONObject();
        try {
            service.put("deviceId", order.deviceId).put("planId", order.plan.planId).put("status", "1")
                    .put("startTime", String.valueOf(now)).put("preinvalidTime", String.valueOf(expires - 3 * 86400L))
                    .put("dataExpiredTime", String.valueOf(expires)).put("dateLife", order.plan.dataLife)
                    .put("timeStamp", String.valueOf(now)).put("orderNo", order.orderNo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        List<JSONObject> list = services.get(order.deviceId);
        if (list == null)
            services.put(order.deviceId, list = new ArrayList<>());
        list.add(service);
    }

    /** A device's services with the status of now: "1" in use, "0" expired. */
    private List<JSONObject> servicesOf(String deviceId) throws JSONException {
        List<JSONObject> list = services.containsKey(deviceId) ? services.get(deviceId) : new ArrayList<JSONObject>();
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject service : list) {
            if (Long.parseLong(service.getString("dataExpiredTime")) <= now)
                service.put("status", "0");
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        InputStream in = exchange.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        parseForm(query, params);
        parseForm(body, params);
        byte[] video = video(exchange.getRequestURI().getPath());
        if (video != null) {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
            return;
        }
        String answer;
        int status = 200;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), params);
        } catch (Exception e) {
            answer = "{\"code\":-1,\"msg\":\"" + e + "\"}";
        }
        if (answer == null) {
            status = 404;
            answer = "{\"code\":404}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The stored file of a segment, fetched by its key (deviceId/start.mp4) at the end of the path
     * (presigned URLs keep the endpoint's host only, so tests reach this as their HTTP proxy):
     * frames as the player stand-in reads them, one 320x240 key frame a second (32-byte
     * little-endian header: key flag, video, codec 11, 1 fps, time stamp ms, width, height, size).
     */
    private synchronized byte[] video(String path) {
        for (Map.Entry<String, List<Segment>> e : segments.entrySet()) {
            for (Segment s : e.getValue()) {
                if (!path.endsWith("/" + e.getKey() + "/" + s.start + ".mp4"))
                    continue;
                java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate((int) (s.end - s.start) * 48)
                        .order(java.nio.ByteOrder.LITTLE_ENDIAN);
                for (int sec = 0; sec < s.end - s.start; sec++) {
                    out.putInt(1).putInt(1).putInt(11).putInt(1).putInt(sec * 1000)
                            .putShort((short) 320).putShort((short) 240).putInt(0).putInt(16).put(new byte[16]);
                }
                return out.array();
            }
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String ok(Object data) throws JSONException {
        JSONObject json = new JSONObject().put("code", 0);
        if (data != null)
            json.put("data", data);
        return json.toString();
    }

    private static String fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    private synchronized String answer(String path, Map<String, String> p) throws JSONException {
        String deviceId = p.get("deviceId");
        Order order = p.get("orderNo") == null ? null : orders.get(p.get("orderNo"));
        switch (path) {
            case "plan/list": {
                JSONArray array = new JSONArray();
                for (Plan plan : plans.values())
                    array.put(plan.json());
                return ok(array);
            }
            case "plan/free":
                return freeUsed.contains(deviceId) ? fail(1, "free plan used") : ok(freePlan.json());
            case "order/create":
            case "order/free": {
                boolean free = path.equals("order/free");
                Plan plan = free ? (freePlan.planId.equals(p.get("planId")) ? freePlan : null) : plans.get(p.get("planId"));
                if (plan == null || deviceId == null)
                    return fail(1, "no such plan");
                if (free && freeUsed.contains(deviceId))
                    return fail(1, "free plan used");
                Order created = new Order();
                created.orderNo = "ORD" + nextOrder.incrementAndGet();
                created.deviceId = deviceId;
                created.plan = plan;
                created.free = free;
                created.count = parseInt(p.get("count"), 1);
                orders.put(created.orderNo, created);
                return ok(new JSONObject().put("orderNo", created.orderNo));
            }
            case "order/query":
                return order == null ? fail(1, "no such order") : ok(new JSONObject().put("status", order.status));
            case "order/payFree":
                if (order == null || !order.free)
                    return fail(1, "not a free order");
                if (!"1".equals(order.status)) {
                    freeUsed.add(order.deviceId);
                    startService(order);
                }
                return ok(null);
            case "pay/paypal/token":
                return order == null ? fail(1, "no such order") : ok("sandbox-token-" + order.orderNo);
            case "pay/paypal/pay":
                return order != null && "1".equals(order.status) ? ok(null) : fail(2, "payment declined");
            case "pay/weixin/order":
                if (order == null)
                    return fail(1, "no such order");
                return ok(new JSONObject().put("appid", "wx-app").put("partnerid", "partner")
                        .put("prepayid", "prepay-" + order.orderNo).put("package", "Sign=WXPay")
                        .put("noncestr", Integer.toHexString(order.orderNo.hashCode()))
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", "unsigned"));
            case "pay/ali/order":
                return order == null ? fail(1, "no such order")
                        : ok(new JSONObject().put("signParam", "out_trade_no=" + order.orderNo + "&total_amount=" + order.plan.price));
            case "pay/ali/verify": {
                String result = p.get("result");
                for (Order o : orders.values()) {
                    if (result != null && result.contains(o.orderNo) && "1".equals(o.status))
                        return ok(null);
                }
                return fail(2, "not paid");
            }
            case "service/all": {
                JSONArray array = new JSONArray();
                for (String id : services.keySet()) {
                    for (JSONObject service : servicesOf(id))
                        array.put(service);
                }
                return ok(array);
            }
            case "service/list": {
                List<JSONObject> list = servicesOf(deviceId);
                return list.isEmpty() ? fail(1204, "no cloud service") : ok(new JSONArray(list));
            }
            case "service/current": {
                List<JSONObject> list = servicesOf(deviceId);
                return list.isEmpty() ? fail(1204, "no cloud service") : ok(list.get(list.size() - 1));
            }
            case "service/transfer": {
                List<JSONObject> list = services.remove(deviceId);
                if (list == null)
                    return fail(1204, "no cloud service");
                for (JSONObject service : list)
                    service.put("deviceId", p.get("toDeviceId"));
                services.put(p.get("toDeviceId"), list);
                return ok(null);
            }
            case "oss/info": {
                for (JSONObject service : servicesOf(deviceId)) {
                    if ("1".equals(service.getString("status")))
                        return ok(new JSONObject().put("endPoint", getUrl() + "oss").put("key", "key-" + deviceId)
                                .put("secret", Integer.toHexString(deviceId.hashCode())).put("token", "sts-" + nextOrder.get())
                                .put("durationSeconds", 3600));
                }
                return fail(1200, "cloud service expired");
            }
            case "video/events":
            case "video/streams":
                return ok(segmentsOf(deviceId, p, path.equals("video/events")));
            default:
                return null;
        }
    }

    /** Segments from startTime up to endTime, or the next count of them; alarms only if asked. */
    private JSONArray segmentsOf(String deviceId, Map<String, String> p, boolean events) throws JSONException {
        long start = parseLong(p.get("startTime"), 0);
        long end = parseLong(p.get("endTime"), Long.MAX_VALUE);
        int count = parseInt(p.get("count"), Integer.MAX_VALUE);
        boolean alarmOnly = "1".equals(p.get("alarmOnly"));
        List<Segment> list = segments.containsKey(deviceId) ? new ArrayList<>(segments.get(deviceId)) : new ArrayList<Segment>();
        list.sort((a, b) -> Long.compare(a.start, b.start));
        JSONArray array = new JSONArray();
        for (Segment s : list) {
            if (s.end <= start || s.start >= end || array.length() >= count || (alarmOnly && s.alarmType == 0))
                continue;
            JSONObject json = new JSONObject().put("startTime", s.start).put("endTime", s.end);
            if (events)
                json.put("alarmType", String.valueOf(s.alarmType));
            else
                json.put("bucket", "cloud-video").put("key", deviceId + "/" + s.start + ".mp4");
            array.put(json);
        }
        return array;
    }

    private static int parseInt(String text, int def) {
        try {
            return text == null ? def : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long parseLong(String text, long def) {
        try {
            return text == null ? def : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
