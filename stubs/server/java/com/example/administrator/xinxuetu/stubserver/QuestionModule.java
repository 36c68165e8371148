/*
 * Part of the backend stand-in (see StubServer): question bank: the chapters of a subject, chapter practice,
 * the pre-exam drill (考前抽点) of a subject, the answers users post, the wrong answers those decide, and exam points.
 * The first two chapters of a subject are free; the rest, the drill and their exam points need the subject enrolled.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuestionModule extends Module {
    private static final String NOT_ENROLLED = "你未报名，请去报名";
    private final JsonArray chapters;
    private final JsonArray questions;
    private final JsonArray drillQuestions;
    private final JsonArray examPoints;
    /** Mock exams ask for their paper's question total through the same interface (configModel=0). */
    private final ExamModule exam;
    /** Per user, the answers posted: {questionBankId, anwer, isRight, isChapter, chapterId | subjectId}, oldest first. */
    private final Map<Integer, List<JsonObject>> records = new HashMap<>();

    QuestionModule(StubServer server, JsonObject seed, ExamModule exam) {
        super(server, seed);
        this.exam = exam;
        chapters = Json.arr(seed, "chapters");
        questions = Json.arr(seed, "questions");
        drillQuestions = Json.arr(seed, "drillQuestions");
        examPoints = Json.arr(seed, "examPoints");
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.dataGridRequestFlag, req -> {
            JsonArray list = chaptersOf(req.i("subjectId", -1));
            return page(list, req);
        });
        server.on(StubServer.FLAGS.getMChapterQuestionTotalRequestFlag, req -> {
            if ("0".equals(req.p("configModel"))) {
                return exam.paperQuestionTotal(req);
            }
            JsonArray list = questionsFor(req);
            return list == null ? refusal(req) : Json.ok(list.size());
        });
        server.on(StubServer.FLAGS.getMChapterQuestionRequestFlag, req -> {
            JsonArray list = questionsFor(req);
            return list == null ? refusal(req) : page(list, req);
        });
        server.on(StubServer.FLAGS.saveUserChapterQuestionRequestFlag, req -> save(req, "1", "chapterId"));
        server.on(StubServer.FLAGS.newUserExamppintQuestionRequestFlag, req -> save(req, "2", "subjectId"));
        server.on(StubServer.FLAGS.getWrongChapterQuestionRequestFlag, this::wrong);
        server.on(StubServer.FLAGS.newExaminationPointRequestFlag, req -> {
            JsonObject chapter = Json.find(chapters, "id", req.p("chapterId", ""));
            if (chapter == null) {
                return Json.fail("没有此章节");
            }
            if (!open(req, chapter)) {
                return Json.fail(NOT_ENROLLED);
            }
            JsonArray points = Json.filter(examPoints, p -> Json.n(p, "chapterId") == Json.n(chapter, "id"));
            return page(points, req);
        });
    }

    /** The subject's chapters in their order: [{id, name}]. */
    private JsonArray chaptersOf(int subjectId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : chapters) {
            JsonObject c = e.getAsJsonObject();
            if (Json.n(c, "subjectId") == subjectId) {
                list.add(Json.obj("id", Json.n(c, "id"), "name", Json.s(c, "name"), "subjectId", subjectId));
            }
        }
        return list;
    }

    /** Whether the session's user may open the chapter: one of its subject's first two, or the subject enrolled. */
    private boolean open(Req req, JsonObject chapter) {
        int subjectId = Json.n(chapter, "subjectId");
        JsonArray list = chaptersOf(subjectId);
        for (int k = 0; k < list.size() && k < 2; k++) {
            if (Json.n(list.get(k).getAsJsonObject(), "id") == Json.n(chapter, "id")) {
                return true;
            }
        }
        return enrolled(req, subjectId);
    }

    private boolean enrolled(Req req, int subjectId) {
        return server.catalog.isEnrolled(req.sessionUser().get("id").getAsInt(), subjectId);
    }

    /**
     * The questions a practice asks for, as the app parses them (MChapterQuestionEntity.DataBean): isChapter=1 a
     * chapter's, isChapter=2 the subject's pre-exam drill. Null when the user may not have them or the request is not
     * one of these.
     */
    private JsonArray questionsFor(Req req) {
        String isChapter = req.p("isChapter", "");
        if ("1".equals(isChapter)) {
            JsonObject chapter = Json.find(chapters, "id", req.p("chapterId", ""));
            if (chapter == null || !open(req, chapter)) {
                return null;
            }
            return questionsOf(questions, "chapterId", Json.n(chapter, "id"));
        }
        if ("2".equals(isChapter)) {
            int subjectId = req.i("subjectId", -1);
            if (server.catalog.subject(subjectId) == null || !enrolled(req, subjectId)) {
                return null;
            }
            return questionsOf(drillQuestions, "subjectId", subjectId);
        }
        return null;
    }

    private JsonObject refusal(Req req) {
        String isChapter = req.p("isChapter", "");
        return Json.fail("1".equals(isChapter) || "2".equals(isChapter) ? NOT_ENROLLED : "没有此题库");
    }

    private JsonArray questionsOf(JsonArray from, String key, int id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : from) {
            JsonObject q = e.getAsJsonObject();
            if (Json.n(q, key) == id) {
                list.add(toApp(q));
            }
        }
        return list;
    }

    /** A seed question in the fields of MChapterQuestionEntity.DataBean. */
    private JsonObject toApp(JsonObject q) {
        JsonObject chapter = Json.find(chapters, "id", String.valueOf(Json.n(q, "chapterId")));
        int subjectId = chapter != null ? Json.n(chapter, "subjectId") : Json.n(q, "subjectId");
        JsonObject subject = server.catalog.subject(subjectId);
        return Json.obj("id", Json.s(q, "id"), "questionType", Json.n(q, "questionType"), "stem", Json.s(q, "stem"),
                "optionNum", Json.n(q, "optionNum"), "questionNum", Json.n(q, "questionNum"), "anwer", Json.s(q, "anwer"),
                "parse", Json.s(q, "parse"), "isSingle", Json.n(q, "isSingle"), "isChoose", Json.n(q, "isChoose"),
                "isEnabled", 1, "questionParseId", "P" + Json.s(q, "id"), "qestionAnswerId", "A" + Json.s(q, "id"),
                "cId", chapter != null ? Json.n(chapter, "id") : 0, "cName", chapter != null ? Json.s(chapter, "name") : "",
                "sId", subjectId, "sName", subject != null ? Json.s(subject, "name") : "", "updateTime", 0L);
    }

    /** {code, count, msg, data} of the page the request asks for. */
    private static JsonObject page(JsonArray list, Req req) {
        JsonObject answer = Json.ok("", Json.page(list, req.i("page", 1), req.i("limit", list.size())));
        answer.addProperty("code", 0);
        answer.addProperty("count", list.size());
        return answer;
    }

    /** Keeps a posted answer (JSON {userId, questionBankId, anwer, chapterId | subjectId, isRight}). */
    private JsonObject save(Req req, String isChapter, String scopeKey) {
        int userId = req.sessionUser().get("id").getAsInt();
        if (req.i("userId", -1) != userId) {
            return Json.fail("用户不符");
        }
        String scope = req.p(scopeKey, "");
        String questionId = req.p("questionBankId", "");
        JsonObject question = Json.find("1".equals(isChapter) ? questions : drillQuestions, "id", questionId);
        if (question == null || !scope.equals(String.valueOf(Json.n(question, scopeKey)))) {
            return Json.fail("没有此题目");
        }
        JsonObject record = Json.obj("questionBankId", questionId, "anwer", req.p("anwer", ""),
                "isRight", "1".equals(req.p("isRight")) ? 1 : 0, "isChapter", isChapter, scopeKey, scope);
        synchronized (records) {
            records.computeIfAbsent(userId, k -> new ArrayList<>()).add(record);
        }
        return Json.ok("保存成功", null);
    }

    /**
     * The questions of a chapter (isChapter=1) or of a subject's drill (isChapter=2) that the user answered, by their
     * latest answer: errFlag=1 keeps those answered wrong last (a later right answer moves a question out, moveFlag=0).
     */
    private JsonObject wrong(Req req) {
        int userId = req.sessionUser().get("id").getAsInt();
        String isChapter = req.p("isChapter", "");
        String scopeKey = "2".equals(isChapter) ? "subjectId" : "chapterId";
        String scope = req.p(scopeKey, "");
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        synchronized (records) {
            for (JsonObject r : records.getOrDefault(userId, new ArrayList<>())) {
                if (isChapter.equals(Json.s(r, "isChapter")) && scope.equals(Json.s(r, scopeKey))) {
                    latest.put(Json.s(r, "questionBankId"), r);
                }
            }
        }
        boolean onlyWrong = "1".equals(req.p("errFlag"));
        JsonArray list = new JsonArray();
        for (JsonElement e : "2".equals(isChapter) ? drillQuestions : questions) {
            JsonObject r = latest.get(Json.s(e.getAsJsonObject(), "id"));
            if (r != null && (!onlyWrong || Json.n(r, "isRight") == 0)) {
                list.add(toApp(e.getAsJsonObject()));
            }
        }
        return page(list, req);
    }
}
