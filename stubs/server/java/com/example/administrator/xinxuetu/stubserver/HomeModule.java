/*
 * Part of the backend stand-in (see StubServer): home feed, categories and subjects.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeModule extends Module {
    private final JsonArray news;

    HomeModule(StubServer server, JsonObject seed) {
        super(server, seed);
        news = Json.arr(seed, "news");
    }

    @Override
    void register() {
        // banners (newType 2), community tile (6), notices (3) and news (1), for the device asking (showDevice 1 = app)
        server.on(StubServer.FLAGS.getNewsRequestFlag, req -> {
            String newType = req.p("newType", null);
            String device = req.p("showDevice", null);
            return Json.ok(Json.filter(news, n -> (newType == null || newType.equals(Json.s(n, "newType")))
                    && (device == null || device.equals(Json.s(n, "showDevice")))));
        });
        // the industries (categories), all or those whose name holds the keywords
        server.on(StubServer.FLAGS.getAllClassifyRequestFlag, req -> {
            String keywords = req.p("keywords", "").trim();
            return Json.ok(Json.filter(server.catalog.classifies, c -> Json.s(c, "name").contains(keywords)));
        });
        // the trades (professions) of an industry, each with its subjects
        server.on(StubServer.FLAGS.getTradeAndSubjectRequestFlag, req -> {
            String classifyId = req.p("classifyId", "");
            JsonArray trades = new JsonArray();
            for (JsonElement e : Json.filter(server.catalog.trades, t -> classifyId.equals(Json.s(t, "classifyId")))) {
                JsonObject trade = e.getAsJsonObject();
                String tradeId = Json.s(trade, "id");
                trade.add("subjectList", Json.filter(server.catalog.subjects, s -> tradeId.equals(Json.s(s, "tradeId"))));
                trades.add(trade);
            }
            return Json.ok(trades);
        });
    }
}
