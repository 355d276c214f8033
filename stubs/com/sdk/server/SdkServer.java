// Stand-in for the game SDK's account/payment server: in memory, for the example and tests.
package com.sdk.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.utils.Md5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class SdkServer {
    private static SdkServer instance;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject initJson = new JsonObject();
    public final JsonObject privacyJson = new JsonObject();
    /** When set, init fails with this message. */
    public volatile String initError;
    private final int port;
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> visitors = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private long nextUserId = 10001;
    private int orderCount;
    private boolean paid;

    private static class User {
        long userId;
        String userName, password, nickName, userPhone, idCard, idCardInfo = "{\"isRealUser\":0}";
        boolean loginAdPoppedUp;
        final JsonObject subs = new JsonObject();
    }

    private static class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    private SdkServer(int port) {
        this.port = port;
        reset();
    }

    /** Starts the server once on the port of the system property sdk.base.url (default 18731). */
    public static synchronized SdkServer start() {
        if (instance != null) {
            return instance;
        }
        int port = 18731;
        String url = System.getProperty("sdk.base.url");
        if (url != null && !url.isEmpty()) {
            int p = URI.create(url).getPort();
            port = p > 0 ? p : port;
        }
        SdkServer server = new SdkServer(port);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "SdkServer");
                t.setDaemon(true);
                return t;
            }));
            http.createContext("/", server::handle);
            // started from a daemon thread, so the HTTP dispatcher thread (which inherits it) is a daemon too
            Thread starter = new Thread(http::start, "SdkServer-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("SdkServer cannot listen on port " + port, e);
        }
        System.out.println("[SdkServer] listening on http://127.0.0.1:" + port);
        instance = server;
        return server;
    }

    /** The last SMS code sent to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Billing stand-in: orders answer paid only after setPaid(true). */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Form fields of every request received at that path, in order. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = requests.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Clears users, codes, orders and requests; restores the default init and privacy answers; unpaid. */
    public synchronized void reset() {
        users.clear();
        codes.clear();
        visitors.clear();
        orders.clear();
        requests.clear();
        nextUserId = 10001;
        paid = false;
        initError = null;
        initJson.keySet().clear();
        initJson.addProperty("isMustAuthId", 0);
        initJson.addProperty("isOneKeyLogin", 0);
        initJson.addProperty("payTemplate", 0);
        initJson.add("homePageAd", JsonNull.INSTANCE);
        initJson.add("notice", JsonNull.INSTANCE);
        initJson.add("tFList", new JsonArray());
        privacyJson.keySet().clear();
        privacyJson.addProperty("isOpenPrivacy", 0);
        privacyJson.addProperty("isMustAgree", 0);
        privacyJson.addProperty("privacy", "http://127.0.0.1:" + port + "/privacy.html");
    }

    private void handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        try {
            Map<String, String> form = parse(exchange.getRequestBody());
            synchronized (this) {
                requests.computeIfAbsent(path, k -> new ArrayList<>()).add(form);
                try {
                    answer = answer(path, form);
                } catch (Fail f) {
                    answer = result(1, f.getMessage(), JsonNull.INSTANCE);
                }
            }
        } catch (Exception e) {
            answer = result(1, "服务器错误：" + e, JsonNull.INSTANCE);
        }
        String json = GSON.toJson(answer);
        System.out.println("[SdkServer] " + path + " -> " + json);
        try {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            System.out.println("[SdkServer] " + path + " : " + e);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parse(InputStream in) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            form.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return form;
    }

    private JsonObject answer(String path, Map<String, String> f) throws Fail {
        String phone = f.getOrDefault("phone", "");
        User u;
        switch (path) {
            case "/sdk/privacy":
                return ok(privacyJson.deepCopy());
            case "/sdk/init":
                if (initError != null) {
                    throw new Fail(initError);
                }
                return ok(initJson.deepCopy());
            case "/sdk/sms/send":
                if (phone.isEmpty()) {
                    throw new Fail("请输入手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SdkServer] SMS code for " + phone + ": " + code);
                return ok(JsonNull.INSTANCE);
            case "/sdk/register/account":
                if (byName(f.get("account")) != null) {
                    throw new Fail("账号已存在");
                }
                return ok(login(newUser(f.get("account"), f.get("password"), null), 1, false));
            case "/sdk/register/phone":
                checkCode(f);
                if (byPhone(phone) != null) {
                    throw new Fail("手机号已注册");
                }
                return ok(login(newUser(phone, f.get("password"), phone), 1, false));
            case "/sdk/login/account":
                String account = f.getOrDefault("account", "");
                u = byName(account);
                u = u != null ? u : byPhone(account);
                if (u == null || !u.password.equals(f.get("password"))) {
                    throw new Fail("账号或密码错误");
                }
                return ok(login(u, 1, false));
            case "/sdk/login/sms":
                checkCode(f);
                u = byPhone(phone);
                if (u != null) {
                    return ok(login(u, 1, false));
                }
                return ok(login(newUser(phone, password(), phone), 0, false));
            case "/sdk/login/visitor":
                String device = f.getOrDefault("deviceId", "");
                u = visitors.get(device);
                if (u == null) {
                    u = newUser(null, password(), null);
                    u.userName = u.nickName = "游客" + u.userId;
                    visitors.put(device, u);
                }
                return ok(login(u, 1, true));
            case "/sdk/password/reset":
                checkCode(f);
                u = byPhone(phone);
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                u.password = f.get("password");
                return ok(JsonNull.INSTANCE);
            case "/sdk/realname":
                u = user(f);
                String idCard = f.getOrDefault("idCard", "");
                if (!idCard.matches("\\d{17}[\\dXx]")) {
                    throw new Fail("请输入正确的身份证号");
                }
                u.idCard = idCard;
                JsonObject info = new JsonObject();
                info.addProperty("isRealUser", 1);
                info.addProperty("realName", f.get("realName"));
                u.idCardInfo = info.toString();
                return ok(info(u));
            case "/sdk/sub/select":
                u = user(f);
                String subId = f.getOrDefault("subUserId", "");
                for (JsonElement sub : u.subs.getAsJsonArray("list")) {
                    if (sub.getAsJsonObject().get("subUserId").getAsString().equals(subId)) {
                        u.subs.addProperty("bindId", subId);
                        return ok(u.subs.deepCopy());
                    }
                }
                throw new Fail("小号不存在");
            case "/sdk/sub/add":
                u = user(f);
                String subName = f.getOrDefault("subUserName", "").trim();
                if (subName.isEmpty()) {
                    throw new Fail("请输入小号名称");
                }
                addSub(u, subName);
                return ok(u.subs.deepCopy());
            case "/sdk/nickname":
                user(f).nickName = f.get("nickName");
                return ok(JsonNull.INSTANCE);
            case "/sdk/phone/bind":
                u = user(f);
                checkCode(f);
                u.userPhone = phone;
                return ok(info(u));
            case "/sdk/user/info":
                u = user(f);
                JsonObject answer = ok(info(u));
                u.loginAdPoppedUp = true;
                return answer;
            case "/sdk/role/submit":
            case "/sdk/loginout":
                return ok(JsonNull.INSTANCE);
            case "/sdk/order/create":
                user(f);
                return order(f);
            default:
                return result(1, "接口不存在：" + path, JsonNull.INSTANCE);
        }
    }

    private JsonObject order(Map<String, String> f) throws Fail {
        int price, channel;
        try {
            price = Integer.parseInt(f.getOrDefault("price", ""));
            channel = Integer.parseInt(f.getOrDefault("payChannel", ""));
        } catch (NumberFormatException e) {
            throw new Fail("订单参数错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "SDK" + System.currentTimeMillis() + (++orderCount));
        o.addProperty("cpOrderId", f.get("cpOrderId"));
        o.addProperty("goodsName", f.get("goodsName"));
        o.addProperty("productName", "SDK Game");
        o.addProperty("realAmount", price);
        o.addProperty("amount", price);
        o.addProperty("orderStatus", paid ? 1 : 0);
        o.addProperty("orderStatusMsg", paid ? "已支付" : "未支付");
        o.addProperty("payChannel", channel);
        o.addProperty("payChannelName", channel == 1 ? "支付宝" : channel == 2 ? "微信" : "其他");
        o.addProperty("payType", 0);
        o.addProperty("createTime", System.currentTimeMillis() / 1000);
        orders.put(o.get("orderId").getAsString(), o);
        return result(0, paid ? "支付成功" : "订单未支付", o.deepCopy());
    }

    private void checkCode(Map<String, String> f) throws Fail {
        if (!f.getOrDefault("code", "").equals(codes.get(f.getOrDefault("phone", "")))) {
            throw new Fail("验证码错误");
        }
    }

    private User user(Map<String, String> f) throws Fail {
        String id = f.getOrDefault("userId", "");
        User u = users.stream().filter(x -> String.valueOf(x.userId).equals(id)).findFirst().orElse(null);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private User byName(String name) {
        return users.stream().filter(u -> u.userName != null && u.userName.equals(name)).findFirst().orElse(null);
    }

    private User byPhone(String phone) {
        return users.stream().filter(u -> u.userPhone != null && u.userPhone.equals(phone)).findFirst().orElse(null);
    }

    private User newUser(String name, String password, String phone) {
        User u = new User();
        u.userId = nextUserId++;
        u.userName = u.nickName = name;
        u.password = password;
        u.userPhone = phone;
        u.subs.add("list", new JsonArray());
        u.subs.addProperty("defaultId", addSub(u, "小号1"));
        u.subs.add("bindId", JsonNull.INSTANCE);
        users.add(u);
        return u;
    }

    private long addSub(User u, String name) {
        JsonArray list = u.subs.getAsJsonArray("list");
        JsonObject sub = new JsonObject();
        long id = u.userId * 100 + list.size() + 1;
        sub.addProperty("subUserId", id);
        sub.addProperty("subUserName", name);
        list.add(sub);
        return id;
    }

    private String password() {
        return String.format("%08x", random.nextInt());
    }

    private JsonObject info(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("userName", u.userName);
        o.addProperty("nickName", u.nickName);
        o.addProperty("userPhone", u.userPhone);
        o.addProperty("idCard", u.idCard);
        o.addProperty("idCardInfo", u.idCardInfo);
        o.addProperty("appDownUrl", "http://127.0.0.1:" + port + "/app.apk");
        o.addProperty("loginAdPoppedUp", u.loginAdPoppedUp);
        o.addProperty("needPhoneNumberBindTips", u.userPhone == null || u.userPhone.isEmpty());
        o.add("subUserResponse", u.subs.deepCopy());
        return o;
    }

    private JsonObject login(User u, int isReg, boolean withPassword) {
        JsonObject o = info(u);
        o.addProperty("isReg", isReg);
        if (withPassword) {
            o.addProperty("userPassword", u.password);
        }
        UserInfoBean bean = GSON.fromJson(o, UserInfoBean.class);
        o.addProperty("sign", Md5Util.resultMd5Sign(bean, "&DC=" + u.userId));
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return result(0, "成功", data);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }
}
