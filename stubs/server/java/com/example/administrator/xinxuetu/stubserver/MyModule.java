/*
 * Part of the backend stand-in (see StubServer): my tab. Avatar upload and profile save, the credit history
 * and rules, credit top-ups (kept unpaid until the payment platform's notice, Payments.confirmPayment, adds the
 * credits), the user's team (the users whose parentId is the user) and binding an inviter.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;

final class MyModule extends Module {
    /** Credits bought with one yuan, and the smallest top-up. */
    private static final int CREDITS_PER_YUAN = 10;
    private static final int MIN_CREDITS = 10;

    private final JsonArray creditRules;

    MyModule(StubServer server, JsonObject seed) {
        super(server, seed);
        creditRules = Json.arr(seed, "creditRules");
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.uploadSingleFileRequestFlag, this::upload);
        server.on(StubServer.FLAGS.userFrontSaveRequestFlag, this::saveUser);
        server.on(StubServer.FLAGS.getCreditDetailByUserIdRequestFlag, this::creditHistory);
        server.on(StubServer.FLAGS.creditRuleDataGridRequestFlag,
                req -> Json.ok(Json.page(creditRules, req.i("page", 1), req.i("limit", 20))));
        server.on(StubServer.FLAGS.cashToCreditWxPayToCreditRequestFlag, req -> topUp(req, false));
        server.on(StubServer.FLAGS.cashToCreditAliPayToCreditRequestFlag, req -> topUp(req, true));
        server.on(StubServer.FLAGS.userJuniorGetJuniorsRequestFlag, this::juniors);
        server.on(StubServer.FLAGS.userModifyParentIdRequestFlag, this::bindParent);
    }

    /** Keeps the uploaded file (Base64 in "file") under its directory ("path") and answers the URL serving it. */
    private JsonObject upload(Req req) {
        JsonObject user = req.sessionUser();
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(req.p("file", ""));
        } catch (IllegalArgumentException e) {
            return Json.fail("文件格式错误");
        }
        if (data.length == 0) {
            return Json.fail("请选择要上传的文件");
        }
        String name = req.p("path", "file") + "/" + Json.n(user, "id") + "_" + req.p("name", System.currentTimeMillis() + ".jpg");
        return Json.ok("上传成功", Json.obj("path", server.putFile(name, data)));
    }

    /** Saves the session user's name, gender, job and avatar; a field not sent keeps its value. */
    private JsonObject saveUser(Req req) {
        JsonObject user = req.sessionUser();
        if (req.i("id", -1) != Json.n(user, "id")) {
            return Json.fail("用户不存在");
        }
        synchronized (server.accounts) {
            for (String key : new String[]{"userName", "gender", "job", "avatar"}) {
                if (req.p(key) != null) {
                    user.addProperty(key, req.p(key));
                }
            }
        }
        return Json.ok("修改成功", null);
    }

    /** The user's credit changes, newest first: [{sysExplain, credit, addOrCut (1 gained, 2 spent), updateTime}]. */
    private JsonObject creditHistory(Req req) throws ParseException {
        JsonObject user = req.user("userId");
        if (user == null) {
            return Json.fail("用户不存在");
        }
        JsonArray history;
        synchronized (server.accounts) {
            history = Json.arr(user, "creditHistory").deepCopy();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int k = history.size() - 1; k >= 0; k--) {
            JsonObject change = history.get(k).getAsJsonObject();
            int credit = Json.n(change, "credit");
            list.add(Json.obj("sysExplain", change.get("creditName"), "credit", Math.abs(credit), "addOrCut", credit >= 0 ? 1 : 2,
                    "updateTime", format.parse(Json.s(change, "createTime")).getTime()));
        }
        return Json.ok(list);
    }

    /**
     * Keeps an unpaid top-up order of the credits (at least 10, paid with credits/10 yuan) and answers the payment
     * order: WeChat's pay request as JSON text, or Alipay's order string. The credits come with the payment's notice.
     */
    private JsonObject topUp(Req req, boolean alipay) {
        JsonObject user = req.user("userId");
        int credits = req.i("credit", 0);
        if (user == null) {
            return Json.fail("用户不存在");
        }
        if (credits < MIN_CREDITS) {
            return Json.fail("最小充值" + MIN_CREDITS + "学分");
        }
        double cash = (double) credits / CREDITS_PER_YUAN;
        double asked;
        try {
            asked = Double.parseDouble(req.p("cash", ""));
        } catch (NumberFormatException e) {
            return Json.fail("充值金额错误");
        }
        if (Math.abs(asked - cash) > 0.001) {
            return Json.fail("充值金额错误");
        }
        int userId = Json.n(user, "id");
        String orderNo = server.payments.open("XF", () -> server.accounts.addCredit(userId, credits, "学分充值"));
        if (alipay) {
            // A real Alipay order string carries the merchant's sign, sign_type, timestamp and
            // version. This one has none of them and a fixed app_id, so Alipay's SDK can't pay it.
            // The credits come only through Payments.confirmPayment.
            String orderString = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + Json.obj("out_trade_no",
                    orderNo, "total_amount", String.format("%.2f", cash), "subject", req.p("goods", "学分充值"));
            return Json.ok("下单成功", Json.obj("orderString", orderString));
        }
        // In a real WeChat Pay request, WeChat issues prepayid and its SDK checks sign. Here appid
        // and partnerid are fixed, prepayid is built from the order number, and sign is the text
        // "unsigned".
        return Json.ok("下单成功", Json.obj("appid", "wxstub", "partnerid", "stub", "prepayid", "wx" + orderNo,
                "package", "Sign=WXPay", "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "unsigned").toString());
    }

    /** The users the user invited, in the order they joined: {records: [{userName, userNick, phone}], total}. */
    private JsonObject juniors(Req req) {
        int id = req.i("id", -1);
        JsonArray records = new JsonArray();
        for (JsonElement e : server.accounts.juniors(id)) {
            JsonObject junior = e.getAsJsonObject();
            records.add(Json.obj("userName", junior.get("userName"), "userNick", junior.get("userNick"), "phone", junior.get("phone")));
        }
        JsonArray page = Json.page(records, req.i("startPage", 1), req.i("pageSize", 20));
        return Json.ok(Json.obj("records", page, "total", records.size()));
    }

    /** Binds the inviter (parentId) of the session user, once; the inviter must be another user. */
    private JsonObject bindParent(Req req) {
        JsonObject user = req.sessionUser();
        int parentId = req.i("parentId", -1);
        if (req.i("userId", -1) != Json.n(user, "id")) {
            return Json.fail("用户不存在");
        }
        if (server.accounts.byId(parentId) == null) {
            return Json.fail("推荐人不存在");
        }
        if (parentId == Json.n(user, "id")) {
            return Json.fail("不能绑定自己为推荐人");
        }
        synchronized (server.accounts) {
            if (Json.n(user, "parentId") != 0) {
                return Json.fail("您已绑定推荐人");
            }
            user.addProperty("parentId", parentId);
        }
        return Json.ok("绑定推荐人成功", null);
    }
}
