/*
 * Part of the backend stand-in (see StubServer): users, SMS codes, sessions and credits, with the start, login,
 * register, password and logout interfaces.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Accounts {
    private static final int LOGIN_REWARD = 2;
    private final JsonObject seed;
    private final JsonArray users;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(JsonObject seed) {
        this.seed = seed;
        this.users = Json.arr(seed, "users");
    }

    void register(StubServer server) {
        StubServer.Handler version = req -> Json.obj("success", true, "msg", "ok", "android", seed.get("android"));
        server.on(StubServer.FLAGS.getVersionRequestFlag, version);
        server.on(StubServer.FLAGS.codeRequestFlag, req -> sendCode(req.p("phoneNumber")));
        server.on(StubServer.FLAGS.registerRequestFlag, this::registerUser);
        server.on(StubServer.FLAGS.loginRequestFlag, req -> login(req.p("phone"), req.p("password")));
        server.on(StubServer.FLAGS.forgetPassRequestFlag, this::changePassword);
        server.on(StubServer.FLAGS.logoutRequestFlag, req -> {
            synchronized (this) {
                sessions.remove(req.token);
            }
            return Json.ok("退出成功", null);
        });
    }

    /** The last SMS code sent to the phone (what the user reads off the message). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Drops every session, as the server does when the logins are gone. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized JsonObject userOfToken(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : byId(id);
    }

    public synchronized JsonObject byId(int id) {
        return Json.find(users, "id", String.valueOf(id));
    }

    public synchronized JsonObject byPhone(String phone) {
        return phone == null ? null : Json.find(users, "phone", phone);
    }

    /** The users the user invited (whose parentId is the user's id), copied. */
    public synchronized JsonArray juniors(int userId) {
        return Json.filter(users, u -> Json.n(u, "parentId") == userId);
    }

    public synchronized int credit(int userId) {
        return Json.n(byId(userId), "credit");
    }

    /** Adds (or, negative, takes) credits and keeps the change in the user's history; false when too few. */
    public synchronized boolean addCredit(int userId, int amount, String reason) {
        JsonObject user = byId(userId);
        int now = Json.n(user, "credit");
        if (now + amount < 0) {
            return false;
        }
        user.addProperty("credit", now + amount);
        JsonObject entry = Json.obj("credit", amount, "creditName", reason,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Json.arr(user, "creditHistory").add(entry);
        return true;
    }

    /** The user as the app sees it: without the password and the server's own bookkeeping. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("creditHistory");
        copy.remove("lastLoginDay");
        return copy;
    }

    private synchronized JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Json.obj("statuscode", 400, "msg", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // No SMS goes out: the code is only logged and kept in codes, where lastCode reads it
        // back.
        StubServer.log("SMS code for " + phone + ": " + code);
        return Json.obj("statuscode", 200, "msg", "发送成功");
    }

    private synchronized boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private synchronized JsonObject registerUser(Req req) {
        String phone = req.p("phone");
        String password = req.p("pswd");
        if (byPhone(phone) != null) {
            return Json.fail("该手机号已注册");
        }
        if (!takeCode(phone, req.p("code"))) {
            return Json.fail("验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return Json.fail("密码不能为空");
        }
        int id = 1;
        for (JsonElement u : users) {
            id = Math.max(id, u.getAsJsonObject().get("id").getAsInt() + 1);
        }
        users.add(Json.obj("id", id, "phone", phone, "password", password, "userName", "", "userNick", "学员" + phone.substring(7),
                "avatar", "", "gender", "", "job", "", "identityCard", "", "credit", 0));
        return Json.ok("注册成功", null);
    }

    private synchronized JsonObject login(String phone, String password) {
        JsonObject user = byPhone(phone);
        if (user == null || !Json.s(user, "password").equals(password)) {
            return Json.fail("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("id").getAsInt());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject loginMsg = Json.obj("addStatus", 0, "addMsg", "", "mapList", new JsonArray());
        if (!today.equals(Json.s(user, "lastLoginDay"))) {
            user.addProperty("lastLoginDay", today);
            addCredit(user.get("id").getAsInt(), LOGIN_REWARD, "每日登录");
            loginMsg = Json.obj("addStatus", 1, "addMsg", "每日登录，学分+" + LOGIN_REWARD, "mapList", seed.get("loginAds"));
        }
        return Json.ok("登录成功", Json.obj("token", token, "user", publicUser(user), "loginMsg", loginMsg));
    }

    /** changMothed 1: a forgotten password, with an SMS code; 0: a change, with the old password. */
    private synchronized JsonObject changePassword(Req req) {
        JsonObject user = byPhone(req.p("phone"));
        if (user == null) {
            return Json.fail("该手机号未注册");
        }
        if ("0".equals(req.p("changMothed"))) {
            if (!Json.s(user, "password").equals(req.p("oldPassword"))) {
                return Json.fail("原密码错误");
            }
        } else if (!takeCode(req.p("phone"), req.p("code"))) {
            return Json.fail("验证码错误");
        }
        user.addProperty("password", req.p("pswd"));
        return Json.ok("修改成功", null);
    }
}
