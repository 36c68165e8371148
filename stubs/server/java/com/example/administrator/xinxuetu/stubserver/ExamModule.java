/*
 * Part of the backend stand-in (see StubServer): mock exams and history. Paper types, papers and their
 * questions come from seed/exam.json; the answer cards the app hands in (scored on the phone) are kept here and give
 * the history, the best and newest records and the ranking.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers seven handlers on the server, each bound to a request flag, and keeps handed-in cards
 * in one in-memory list guarded by locking on that list. The read handlers filter the seed arrays,
 * and those for paper types, papers, questions and the question total refuse users whom the
 * catalog does not enroll in the subject. A paper's questions are its seed entries sorted by seq,
 * and rows that gain extra fields are deep copies of the seed entries. History, newest or best
 * record and ranking each take a snapshot of matching cards from cardsOf, oldest first, and fold
 * it: history keeps one row per paper, moves it to the end on each later card and then reverses,
 * so the paper handed in last comes first; ranking keeps each user's first card with their top
 * score. paperQuestionTotal is public and is not registered here.
 */
final class ExamModule extends Module {
    private final JsonArray paperTypes;
    private final JsonArray papers;
    private final JsonArray questions;
    /** The handed-in answer cards, oldest first: {userId, testPaperId, newScore, answerBeginTime, answerEndTime, answers}. */
    private final List<JsonObject> cards = new ArrayList<>();

    ExamModule(StubServer server, JsonObject seed) {
        super(server, seed);
        paperTypes = Json.arr(seed, "paperTypes");
        papers = Json.arr(seed, "papers");
        questions = Json.arr(seed, "questions");
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.getTestPaperTypeRequestFlag, this::paperTypes);
        server.on(StubServer.FLAGS.getTestPapersRequestFlag, this::papers);
        server.on(StubServer.FLAGS.getChapterQuestionRequestFlag, this::paperQuestions);
        server.on(StubServer.FLAGS.saveUserAnswerCardRequestFlag, this::saveCard);
        server.on(StubServer.FLAGS.getUserDoHistoryExpapersRequestFlag, this::history);
        server.on(StubServer.FLAGS.getMaxOrNewRecordRequestFlag, this::maxOrNewRecord);
        server.on(StubServer.FLAGS.userAnswerCardGetRankingRequestFlag, this::ranking);
    }

    /** getMChapterQuestionTotalRequest with configModel=0: the number of questions of the paper expapersId. */
    public JsonObject paperQuestionTotal(Req req) {
        JsonObject paper = Json.find(papers, "id", req.p("expapersId", ""));
        if (paper == null) {
            return Json.fail("试卷不存在");
        }
        if (!enrolled(req, Json.n(paper, "sId"))) {
            return Json.fail("你未报名该科目");
        }
        return Json.ok(questionsOf(Json.s(paper, "id")).size());
    }

    private boolean enrolled(Req req, int subjectId) {
        return server.catalog.isEnrolled(req.sessionUser().get("id").getAsInt(), subjectId);
    }

    /** The paper types of the subject. */
    private JsonObject paperTypes(Req req) {
        int subjectId = req.i("subjectId", -1);
        if (!enrolled(req, subjectId)) {
            return Json.fail("你未报名该科目");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : paperTypes) {
            JsonObject type = e.getAsJsonObject();
            if (Json.n(type, "subjectId") == subjectId) {
                out.add(Json.obj("id", Json.s(type, "id"), "typeName", Json.s(type, "typeName"), "depict", Json.s(type, "depict")));
            }
        }
        return Json.ok(out);
    }

    /** A page of the papers of one type of the subject: {code, count, msg, data}. */
    private JsonObject papers(Req req) {
        int subjectId = req.i("subjectId", -1);
        if (!enrolled(req, subjectId)) {
            return Json.obj("code", 1, "count", 0, "msg", "你未报名该科目");
        }
        String typeId = req.p("exPapersTypeId", "");
        JsonObject type = Json.find(paperTypes, "id", typeId);
        JsonArray list = new JsonArray();
        for (JsonElement e : papers) {
            JsonObject paper = e.getAsJsonObject();
            if (Json.n(paper, "sId") == subjectId && typeId.equals(Json.s(paper, "typeId"))) {
                list.add(paperRow(paper, type, list.size() + 1));
            }
        }
        return Json.obj("code", 0, "count", list.size(), "msg", "", "data",
                Json.page(list, req.i("page", 1), req.i("limit", 10)));
    }

    private JsonObject paperRow(JsonObject paper, JsonObject type, int index) {
        JsonObject row = paper.deepCopy();
        row.remove("typeId");
        row.addProperty("testTypeId", Json.s(paper, "typeId"));
        row.addProperty("typeName", type == null ? "" : Json.s(type, "typeName"));
        row.addProperty("depict", type == null ? "" : Json.s(type, "depict"));
        row.addProperty("sName", subjectName(Json.n(paper, "sId")));
        row.addProperty("index", index);
        row.addProperty("useStatus", 1);
        return row;
    }

    /** getChapterQuestionRequest: a page of the questions of the paper (configModel=0), in their order. */
    private JsonObject paperQuestions(Req req) {
        JsonObject paper = Json.find(papers, "id", req.p("expapersId", ""));
        if (paper == null) {
            return Json.obj("code", 1, "count", 0, "msg", "试卷不存在");
        }
        if (!enrolled(req, Json.n(paper, "sId"))) {
            return Json.obj("code", 1, "count", 0, "msg", "你未报名该科目");
        }
        List<JsonObject> list = questionsOf(Json.s(paper, "id"));
        JsonArray out = new JsonArray();
        for (JsonObject q : list) {
            JsonObject row = q.deepCopy();
            row.addProperty("tpTitle", Json.s(paper, "title"));
            row.addProperty("sId", Json.n(paper, "sId"));
            row.addProperty("sName", subjectName(Json.n(paper, "sId")));
            row.addProperty("bigQuestionId", Json.s(q, "expapersId") + "-" + Json.s(q, "bigQuestionTitle"));
            row.addProperty("isEnabled", 1);
            out.add(row);
        }
        return Json.obj("code", 0, "count", out.size(), "msg", "", "data",
                Json.page(out, req.i("page", 1), req.i("limit", out.size())));
    }

    /** saveUserAnswerCardRequest (JSON): keeps the card with the score the phone gave it. */
    private JsonObject saveCard(Req req) {
        JsonObject user = req.user("userId");
        JsonObject paper = Json.find(papers, "id", req.p("testPaperId", ""));
        if (user == null || paper == null) {
            return Json.fail("交卷失败，试卷或用户不存在");
        }
        double score;
        JsonArray answers;
        try {
            score = Double.parseDouble(req.p("newScore", "0"));
            answers = JsonParser.parseString(req.p("newAnswerText", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.fail("答题卡格式不正确");
        }
        JsonObject card = Json.obj("userId", user.get("id").getAsInt(), "testPaperId", Json.s(paper, "id"), "newScore", score,
                "answerBeginTime", req.p("answerBeginTime", ""), "answerEndTime", req.p("answerEndTime", ""));
        card.add("answers", answers);
        synchronized (cards) {
            cards.add(card);
        }
        return Json.ok("交卷成功", null);
    }

    /** getUserDoHistoryExpapersRequest: each paper the user handed in, newest first, with the best and newest score. */
    private JsonObject history(Req req) {
        int userId = req.i("userId", -1);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject card : cardsOf(userId, null)) {
            String paperId = Json.s(card, "testPaperId");
            JsonObject row = rows.remove(paperId);
            double score = card.get("newScore").getAsDouble();
            if (row == null) {
                JsonObject paper = Json.find(papers, "id", paperId);
                row = Json.obj("testPaperId", paperId, "title", Json.s(paper, "title"), "maxScore", score,
                        "isTestTime", Json.n(paper, "isTestTime"), "publishAnswerTime", paper.get("publishAnswerTime").getAsLong());
            }
            row.addProperty("maxScore", Math.max(row.get("maxScore").getAsDouble(), score));
            row.addProperty("newScore", score);
            rows.put(paperId, row);
        }
        List<JsonObject> list = new ArrayList<>(rows.values());
        JsonArray out = new JsonArray();
        for (int k = list.size() - 1; k >= 0; k--) {
            out.add(list.get(k));
        }
        return Json.ok(out);
    }

    /** getMaxOrNewRecordRequest: the questions of the user's newest (selType 1) or best (2) card, with the answers given. */
    private JsonObject maxOrNewRecord(Req req) {
        String paperId = req.p("testPaperId", "");
        JsonObject chosen = null;
        for (JsonObject card : cardsOf(req.i("userId", -1), paperId)) {
            // newest: the last card; best: the first card with the highest score
            if (chosen == null || "1".equals(req.p("selType"))
                    || card.get("newScore").getAsDouble() > chosen.get("newScore").getAsDouble()) {
                chosen = card;
            }
        }
        JsonArray out = new JsonArray();
        if (chosen != null) {
            Map<String, String> given = new LinkedHashMap<>();
            for (JsonElement e : chosen.getAsJsonArray("answers")) {
                given.put(Json.s(e.getAsJsonObject(), "id"), Json.s(e.getAsJsonObject(), "userAnswer"));
            }
            for (JsonObject q : questionsOf(paperId)) {
                String answer = given.get(Json.s(q, "id"));
                out.add(Json.obj("title", Json.s(q, "stem"), "parse", Json.s(q, "parse"), "questionType", Json.n(q, "questionType"),
                        "anwer", Json.s(q, "anwer"), "userAnswer", answer == null ? "" : answer));
            }
        }
        return Json.ok(out);
    }

    /** userAnswerCardGetRankingRequest: users by their best score on the paper (ties: who reached it first), with the asker's place. */
    private JsonObject ranking(Req req) {
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject card : cardsOf(-1, req.p("expapersId", ""))) {
            int userId = card.get("userId").getAsInt();
            JsonObject kept = best.get(userId);
            if (kept == null || card.get("newScore").getAsDouble() > kept.get("newScore").getAsDouble()) {
                best.put(userId, card);
            }
        }
        List<JsonObject> order = new ArrayList<>(best.values());
        order.sort(Comparator.comparingDouble((JsonObject c) -> -c.get("newScore").getAsDouble())
                .thenComparingInt(cards::indexOf));
        int me = req.i("userId", -1);
        int limit = req.i("limit", 50);
        JsonArray ranking = new JsonArray();
        JsonArray myRanking = new JsonArray();
        for (int k = 0; k < order.size(); k++) {
            JsonObject card = order.get(k);
            JsonObject user = server.accounts.byId(card.get("userId").getAsInt());
            JsonObject row = Json.obj("avatar", Json.s(user, "avatar"), "userName", Json.s(user, "userName"),
                    "maxScore", card.get("newScore").getAsDouble(), "num", k + 1);
            if (k < limit) {
                ranking.add(row);
            }
            if (card.get("userId").getAsInt() == me) {
                myRanking.add(row.deepCopy());
            }
        }
        return Json.ok(Json.obj("myRanking", myRanking, "ranking", ranking));
    }

    /** The user's cards (any user for -1), of one paper (any for null), oldest first. */
    private List<JsonObject> cardsOf(int userId, String paperId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (cards) {
            for (JsonObject card : cards) {
                if ((userId == -1 || card.get("userId").getAsInt() == userId)
                        && (paperId == null || paperId.equals(Json.s(card, "testPaperId")))) {
                    out.add(card);
                }
            }
        }
        return out;
    }

    private List<JsonObject> questionsOf(String paperId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : questions) {
            if (paperId.equals(Json.s(e.getAsJsonObject(), "expapersId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingInt(q -> Json.n(q, "seq")));
        return out;
    }

    private String subjectName(int subjectId) {
        JsonObject subject = server.catalog.subject(subjectId);
        return subject == null ? "" : Json.s(subject, "name");
    }
}
