/*
 * Part of the backend stand-in (see StubServer): enrolment and payment. Industries, professions and the
 * classes that sell their subjects come from the catalogue; the recruiting teachers and the payment platforms' app
 * settings from seed/apply.json. An order is kept unpaid (Catalog.openClassOrder): its subjects become the user's only
 * when the payment is confirmed.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ApplyModule extends Module {
    private final JsonArray teachers;
    private final SecureRandom random = new SecureRandom();
    /** The merchant key the Alipay order strings are signed with (RSA2). */
    private KeyPair alipayKey;

    ApplyModule(StubServer server, JsonObject seed) {
        super(server, seed);
        teachers = Json.arr(seed, "teachers");
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.getAllclassifyAndTradeRequestFlag, req -> Json.ok(industries()));
        server.on(StubServer.FLAGS.getClassNumInfoRequestFlag, this::classes);
        server.on(StubServer.FLAGS.userChooseSubjectRequestFlag,
                req -> Json.ok(chosenInClass(req.i("userId", -1), server.catalog.clazz(req.p("classId")))));
        server.on(StubServer.FLAGS.teacherQueryTeacherRequestFlag, req -> Json.ok(teachersByPhone(req.p("phone", ""))));
        server.on(StubServer.FLAGS.payOrderRequestFlag, this::payOrder);
        server.on(StubServer.FLAGS.getMySubjectCateRequestFlag, req -> Json.ok(Json.obj("subjects", mySubjects(req.i("userId", -1)))));
    }

    /** [{classifyId, classifyName, tradeList: [{tId, tName}]}] */
    private JsonArray industries() {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.catalog.classifies) {
            JsonObject classify = e.getAsJsonObject();
            JsonArray trades = new JsonArray();
            for (JsonElement t : server.catalog.trades) {
                JsonObject trade = t.getAsJsonObject();
                if (Json.n(trade, "classifyId") == Json.n(classify, "id")) {
                    trades.add(Json.obj("tId", trade.get("id"), "tName", trade.get("name")));
                }
            }
            list.add(Json.obj("classifyId", classify.get("id"), "classifyName", classify.get("name"), "tradeList", trades));
        }
        return list;
    }

    /** The classes of an industry (categoryId) or of a profession (specialtyId). */
    private JsonObject classes(Req req) {
        String categoryId = req.p("categoryId");
        String key = categoryId != null && !categoryId.isEmpty() ? "classifyId" : "tradeId";
        String id = key.equals("classifyId") ? categoryId : req.p("specialtyId", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : server.catalog.classes) {
            JsonObject clazz = e.getAsJsonObject();
            if (id.equals(Json.s(clazz, key))) {
                JsonArray items = new JsonArray();
                for (JsonElement s : Json.arr(clazz, "subjects")) {
                    JsonObject item = s.getAsJsonObject();
                    JsonObject subject = server.catalog.subject(Json.n(item, "subjectId"));
                    items.add(Json.obj("spId", item.get("spId"), "sName", subject.get("name"), "price", item.get("price"),
                            "subjectId", item.get("subjectId")));
                }
                list.add(Json.obj("cId", clazz.get("id"), "cName", clazz.get("name"), "cTotalPrice", clazz.get("totalPrice"),
                        "classInfo", clazz.get("classInfo"), "spOrCateList", items));
            }
        }
        return Json.ok(list);
    }

    /** [{id: spId}] of the class's items whose subject the user already has. */
    private JsonArray chosenInClass(int userId, JsonObject clazz) {
        JsonArray list = new JsonArray();
        if (clazz != null) {
            for (JsonElement s : Json.arr(clazz, "subjects")) {
                JsonObject item = s.getAsJsonObject();
                if (server.catalog.isEnrolled(userId, Json.n(item, "subjectId"))) {
                    list.add(Json.obj("id", item.get("spId")));
                }
            }
        }
        return list;
    }

    private JsonArray teachersByPhone(String phone) {
        return Json.filter(teachers, t -> !phone.isEmpty() && Json.s(t, "phone").contains(phone));
    }

    /** [{id, name, icon, trade_id}] of the user's enrolled subjects. */
    private JsonArray mySubjects(int userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.catalog.enrolments(userId)) {
            JsonObject subject = server.catalog.subject(Json.n(e.getAsJsonObject(), "subjectId"));
            list.add(Json.obj("id", subject.get("id"), "name", subject.get("name"), "icon", subject.get("icon"),
                    "trade_id", Json.s(subject, "tradeId")));
        }
        return list;
    }

    /** Checks the enrolment, keeps its order unpaid and answers the chosen platform's order string. */
    private JsonObject payOrder(Req req) throws Exception {
        JsonObject user = req.user("userId");
        JsonObject clazz = server.catalog.clazz(req.p("classId"));
        if (user == null) {
            return Json.fail("用户不存在");
        }
        if (Json.find(teachers, "id", req.p("teacherId", "-")) == null) {
            return Json.fail("请选择招生老师");
        }
        if (req.p("companyName", "").trim().isEmpty()) {
            return Json.fail("请输入工作单位");
        }
        if (clazz == null) {
            return Json.fail("班级不存在");
        }
        String subjectInfo = req.p("subjectInfo", "");
        JsonArray chosen = subjectInfo.isEmpty() ? new JsonArray() : JsonParser.parseString(subjectInfo).getAsJsonArray();
        if (chosen.size() == 0) {
            return Json.fail("请选择要报名的科目");
        }
        int userId = Json.n(user, "id");
        JsonArray items = Json.arr(clazz, "subjects");
        Set<Integer> subjectIds = new LinkedHashSet<>();
        double sum = 0;
        for (JsonElement c : chosen) {
            JsonObject item = Json.find(items, "spId", Json.s(c.getAsJsonObject(), "id"));
            if (item == null) {
                return Json.fail("科目不属于该班级");
            }
            if (server.catalog.isEnrolled(userId, Json.n(item, "subjectId"))) {
                return Json.fail("科目已报名");
            }
            if (subjectIds.add(Json.n(item, "subjectId"))) {
                sum += item.get("price").getAsDouble();
            }
        }
        double packagePrice = clazz.get("totalPrice").getAsDouble();
        double price = subjectIds.size() == items.size() && packagePrice != 0 ? packagePrice : sum;
        double asked;
        try {
            asked = Double.parseDouble(req.p("price", ""));
        } catch (NumberFormatException e) {
            asked = -1;
        }
        if (Math.abs(asked - price) > 0.005) {
            return Json.fail("订单金额有误");
        }
        String payMethod = req.p("payMethod", "");
        if (!payMethod.equals("1") && !payMethod.equals("2")) {
            return Json.fail("支付方式有误");
        }
        String orderNo = server.catalog.openClassOrder(server.payments, userId, Json.s(clazz, "id"), new ArrayList<>(subjectIds));
        String goods = req.p("goods", Json.s(clazz, "name"));
        if (payMethod.equals("1")) {
            return Json.ok("下单成功", Json.obj("wxOrderString", wechatOrder(orderNo).toString()));
        }
        return Json.ok("下单成功", Json.obj("zfbOrderString", alipayOrder(orderNo, goods, price)));
    }

    /** The APP-payment request WeChat's SDK takes, signed with the merchant key (MD5). */
    private JsonObject wechatOrder(String orderNo) throws Exception {
        JsonObject wechat = seed.getAsJsonObject("wechat");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", Json.s(wechat, "appid"));
        fields.put("partnerid", Json.s(wechat, "partnerid"));
        // The prepayid is made up here from the time and the order number's digits; with WeChat
        // Pay it is returned by the merchant's unified-order call to WeChat.
        fields.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderNo.replaceAll("\\D", ""));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", new BigInteger(64, random).toString(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((join(fields, false) + "&key=" + Json.s(wechat, "key")).getBytes(StandardCharsets.UTF_8));
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            order.addProperty(f.getKey(), f.getValue());
        }
        order.addProperty("sign", String.format("%032X", new BigInteger(1, digest)));
        return order;
    }

    /** The order-info string Alipay's SDK takes (alipay.trade.app.pay), signed SHA256withRSA. */
    private synchronized String alipayOrder(String orderNo, String goods, double price) throws Exception {
        // The key pair is generated in this process on first use rather than being a merchant key
        // registered with Alipay, so only the shape of the signed string matches what the Alipay
        // SDK takes.
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKey = generator.generateKeyPair();
        }
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", Json.s(seed.getAsJsonObject("alipay"), "appId"));
        fields.put("biz_content", Json.obj("out_trade_no", orderNo, "total_amount", String.format("%.2f", price),
                "subject", goods, "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m").toString());
        fields.put("charset", "utf-8");
        fields.put("format", "json");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fields.put("version", "1.0");
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(alipayKey.getPrivate());
        signature.update(join(fields, false).getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signature.sign());
        return join(fields, true) + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
    }

    private static String join(Map<String, String> fields, boolean encode) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            pairs.add(f.getKey() + "=" + (encode ? URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8) : f.getValue()));
        }
        return String.join("&", pairs);
    }
}
