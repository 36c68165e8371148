/*
 * Part of the backend stand-in (see StubServer): shopping mall. Goods categories, goods with their properties
 * and SKUs (price, credit price, stock), each user's delivery addresses, and goods orders, which stay unpaid until the
 * payment platform's notice (Payments.confirmPayment); only then are the credits taken and the stock sold.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class MallModule extends Module {
    /** Order statuses as the app's order list reads them: 1 未付款, 2 已付款. */
    private static final int UNPAID = 1;
    private static final int PAID = 2;

    private final JsonArray categories;
    private final JsonArray goods;
    private final JsonArray addresses;
    private final JsonArray orders = new JsonArray();

    MallModule(StubServer server, JsonObject seed) {
        super(server, seed);
        categories = Json.arr(seed, "categories");
        goods = Json.arr(seed, "goods");
        addresses = Json.arr(seed, "addresses");
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.goodsTypeListRequestFlag, req -> Json.ok(Json.filter(categories,
                c -> req.p("level") == null || req.p("level").equals(Json.s(c, "level")))));
        server.on(StubServer.FLAGS.goodsListRequestFlag, this::goodsList);
        server.on(StubServer.FLAGS.getProductByIdRequestFlag, this::product);
        server.on(StubServer.FLAGS.productSkuDataGridRequestFlag, this::skus);
        server.on(StubServer.FLAGS.oftenAddressDataGridRequestFlag, this::addressList);
        server.on(StubServer.FLAGS.oftenAddressSaveRequestFlag, this::saveAddress);
        server.on(StubServer.FLAGS.oftenAddressDeleteRequestFlag, this::deleteAddress);
        server.on(StubServer.FLAGS.creditCountGetCreditByUserIdRequestFlag, req -> {
            JsonObject user = req.user("userId");
            return user == null ? Json.fail("用户不存在") : Json.ok(Json.obj("nowCredit", Json.n(user, "credit")));
        });
        server.on(StubServer.FLAGS.proOrderOrderGenerationRequestFlag, this::generateOrder);
        server.on(StubServer.FLAGS.proOrderGetProOrderByUidRequestFlag, this::ordersOf);
    }

    /** A page of goods: of one category (cid), or whose title holds the keywords, or all. */
    private synchronized JsonObject goodsList(Req req) {
        String cid = req.p("cid");
        String keywords = req.p("keywords");
        JsonArray found = Json.filter(goods, g -> (cid == null || cid.equals(Json.s(g, "cid")))
                && (keywords == null || Json.s(g, "title").contains(keywords.trim())));
        JsonArray page = new JsonArray();
        for (JsonElement e : Json.page(found, req.i("page", 1), req.i("limit", 20))) {
            JsonObject g = e.getAsJsonObject();
            page.add(Json.obj("id", g.get("id"), "img", g.get("img"), "title", g.get("title"), "price", g.get("price"),
                    "priceCredit", g.get("priceCredit")));
        }
        return Json.ok(page);
    }

    private synchronized JsonObject product(Req req) {
        JsonObject g = Json.find(goods, "id", req.p("id", ""));
        if (g == null) {
            return Json.fail("商品不存在");
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement img : Json.arr(g, "pictures")) {
            pictures.add(Json.obj("img", img));
        }
        JsonArray properties = new JsonArray();
        for (JsonElement e : Json.arr(g, "properties")) {
            JsonArray values = new JsonArray();
            for (JsonElement value : Json.arr(e.getAsJsonObject(), "values")) {
                values.add(Json.obj("value", value));
            }
            properties.add(Json.obj("title", e.getAsJsonObject().get("title"), "values", values));
        }
        return Json.ok(Json.obj("id", g.get("id"), "title", g.get("title"), "img", g.get("img"), "price", g.get("price"),
                "priceCredit", g.get("priceCredit"), "desc", g.get("desc"), "productImgList", pictures,
                "propertyNVS", properties));
    }

    /** The SKU of the chosen properties ([{"nameValue":"title:value"}, ...]): a list of one, or empty when none fits. */
    private synchronized JsonObject skus(Req req) {
        JsonArray found = new JsonArray();
        JsonObject sku = sku(Json.find(goods, "id", req.p("productId", "")), req.p("proerties"));
        if (sku != null) {
            found.add(Json.obj("price", sku.get("price"), "priceCredit", sku.get("priceCredit"), "stock", sku.get("stock")));
        }
        return Json.ok(found);
    }

    private static JsonObject sku(JsonObject product, String chosen) {
        if (product == null || chosen == null || chosen.isEmpty()) {
            return null;
        }
        Set<String> wanted = new HashSet<>();
        for (JsonElement e : JsonParser.parseString(chosen).getAsJsonArray()) {
            JsonElement nameValue = e.getAsJsonObject().get("nameValue");
            if (nameValue != null) {
                wanted.add(nameValue.getAsString());
            }
        }
        for (JsonElement e : Json.arr(product, "skus")) {
            Set<String> has = new HashSet<>();
            for (JsonElement p : Json.arr(e.getAsJsonObject(), "properties")) {
                has.add(p.getAsString());
            }
            if (has.equals(wanted)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized JsonObject addressList(Req req) {
        int userId = req.i("userId", -1);
        JsonArray mine = Json.filter(addresses, a -> Json.n(a, "userId") == userId && Json.n(a, "isDel") == 0);
        return Json.ok(Json.page(mine, req.i("page", 1), req.i("limit", 100)));
    }

    /** Adds an address, or (with id) changes one of the user's own. */
    private synchronized JsonObject saveAddress(Req req) {
        int userId = req.i("userId", -1);
        if (server.accounts.byId(userId) == null) {
            return Json.fail("用户不存在");
        }
        JsonObject address;
        if (req.p("id") != null) {
            address = Json.find(addresses, "id", req.p("id"));
            if (address == null || Json.n(address, "userId") != userId || Json.n(address, "isDel") != 0) {
                return Json.fail("收货地址不存在");
            }
        } else {
            int id = 1;
            for (JsonElement e : addresses) {
                id = Math.max(id, Json.n(e.getAsJsonObject(), "id") + 1);
            }
            address = Json.obj("id", id, "userId", userId, "createTime", System.currentTimeMillis(), "isDel", 0);
            addresses.add(address);
        }
        address.addProperty("receiverName", req.p("receiverName"));
        address.addProperty("receiverPhone", req.p("receiverPhone"));
        address.addProperty("address", req.p("address"));
        return Json.ok("保存成功", null);
    }

    private synchronized JsonObject deleteAddress(Req req) {
        JsonObject address = Json.find(addresses, "id", req.p("id", ""));
        if (address == null || Json.n(address, "isDel") != 0
                || Json.n(address, "userId") != req.sessionUser().get("id").getAsInt()) {
            return Json.fail("收货地址不存在");
        }
        address.addProperty("isDel", 1);
        return Json.ok("删除成功", null);
    }

    /**
     * Keeps an unpaid order for the SKU of the chosen properties and answers the payment order for the chosen method
     * (paymentMothed 1 WeChat, 2 Alipay); refuses (orderStatus false, orderMsg) an order without an address, for an
     * unknown SKU, beyond the stock, or beyond the user's credits.
     */
    private JsonObject generateOrder(Req req) {
        JsonObject order;
        JsonObject sku;
        synchronized (this) {
            order = newOrder(req);
            if (order.has("orderMsg")) {
                return Json.ok(order);
            }
            sku = sku(Json.find(goods, "id", req.p("productId", "")), req.p("properties"));
        }
        // opened outside this module's lock: the payment notice takes the locks the other way round
        String orderNo = server.payments.open("SP", () -> paid(order, sku));
        synchronized (this) {
            order.addProperty("orderNo", orderNo);
            orders.add(order);
        }
        double amount = order.get("totalFee").getAsDouble();
        // Neither payment string is signed. A real WeChat Pay app request needs a prepayid issued
        // by WeChat and a sign computed over its fields, and a real Alipay order string carries
        // sign and sign_type with URL-encoded values. Here appid, partnerid, prepayid and sign are
        // fixed or built locally, and the Alipay string has no signature at all.
        String orderString = "2".equals(req.p("paymentMothed"))
                ? "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + Json.obj("out_trade_no", orderNo,
                        "total_amount", String.format("%.2f", amount), "subject", order.get("produectTitle"))
                : Json.obj("appid", "wxstub", "partnerid", "stub", "prepayid", "wx" + orderNo, "package", "Sign=WXPay",
                        "noncestr", order.get("orderId"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "unsigned").toString();
        return Json.ok(Json.obj("orderStatus", true, "orderString", orderString, "orderMsg", "下单成功"));
    }

    /** The unpaid order the request asks for, or the refusal ({orderStatus false, orderMsg}). */
    private JsonObject newOrder(Req req) {
        JsonObject user = req.user("userId");
        JsonObject product = Json.find(goods, "id", req.p("productId", ""));
        JsonObject sku = sku(product, req.p("properties"));
        int num = req.i("num", 0);
        String refused = null;
        if (user == null || product == null) {
            refused = "商品不存在";
        } else if (isBlank(req.p("receiverName")) || isBlank(req.p("receiverPhone")) || isBlank(req.p("receiverAddress"))) {
            refused = "请选择收货地址";
        } else if (sku == null) {
            refused = "请选择商品属性";
        } else if (num < 1 || num > Json.n(sku, "stock")) {
            refused = "库存不足";
        } else if (server.accounts.credit(Json.n(user, "id")) < sku.get("priceCredit").getAsDouble() * num) {
            refused = "你的学分不够，请去充值学分";
        }
        if (refused != null) {
            return Json.obj("orderStatus", false, "orderString", "", "orderMsg", refused);
        }
        int userId = Json.n(user, "id");
        double price = sku.get("price").getAsDouble();
        double priceCredit = sku.get("priceCredit").getAsDouble();
        return Json.obj("orderId", UUID.randomUUID().toString().replace("-", ""), "userId", userId,
                "produectTitle", product.get("title"), "picPath", req.p("picPath", Json.s(product, "img")),
                "num", num, "price", price, "priceCredit", priceCredit, "totalFee", price * num,
                "totalFeeCredit", priceCredit * num, "payment", 0.0, "orderStatus", UNPAID,
                "paymentMothed", req.i("paymentMothed", 1), "proerties", req.p("properties"),
                "receiverName", req.p("receiverName"), "receiverPhone", req.p("receiverPhone"),
                "receiverAddress", req.p("receiverAddress"), "shippingCode", null, "shippingName", null,
                "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis());
    }

    /** The payment platform's notice: the order is paid, its credits taken and its stock sold. */
    private synchronized void paid(JsonObject order, JsonObject sku) {
        int num = Json.n(order, "num");
        server.accounts.addCredit(Json.n(order, "userId"), -(int) Math.ceil(order.get("totalFeeCredit").getAsDouble()),
                "兑换商品：" + Json.s(order, "produectTitle"));
        sku.addProperty("stock", Math.max(0, Json.n(sku, "stock") - num));
        order.addProperty("payment", order.get("totalFee").getAsDouble());
        order.addProperty("orderStatus", PAID);
        order.addProperty("updateTime", System.currentTimeMillis());
    }

    /** The user's goods orders, newest first. */
    private synchronized JsonObject ordersOf(Req req) {
        int uid = req.i("uid", -1);
        JsonArray mine = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            if (Json.n(orders.get(k).getAsJsonObject(), "userId") == uid) {
                JsonObject order = orders.get(k).getAsJsonObject().deepCopy();
                order.remove("userId");
                mine.add(order);
            }
        }
        JsonObject answer = Json.ok(mine);
        answer.addProperty("code", "200");
        return answer;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
