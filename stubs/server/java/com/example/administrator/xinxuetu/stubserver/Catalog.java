/*
 * Part of the backend stand-in (see StubServer): the training catalogue (industries, professions, subjects and the
 * classes that sell them) and each user's enrolled subjects. A subject becomes enrolled only when its class order is
 * paid (Payments.confirmPayment).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Catalog {
    public final JsonArray classifies;
    public final JsonArray trades;
    public final JsonArray subjects;
    public final JsonArray classes;
    private final Map<Integer, JsonArray> enrolled = new HashMap<>();

    Catalog(JsonObject seed) {
        classifies = Json.arr(seed, "classifies");
        trades = Json.arr(seed, "trades");
        subjects = Json.arr(seed, "subjects");
        classes = Json.arr(seed, "classes");
    }

    void register(StubServer server) {
        // the subjects the user has chosen (bought), with the class each was bought in
        server.on(StubServer.FLAGS.getUserChooseSubjectRequestFlag, req -> Json.ok(enrolments(req.i("userId", -1))));
    }

    public JsonObject classify(int id) {
        return Json.find(classifies, "id", String.valueOf(id));
    }

    public JsonObject trade(int id) {
        return Json.find(trades, "id", String.valueOf(id));
    }

    public JsonObject subject(int id) {
        return Json.find(subjects, "id", String.valueOf(id));
    }

    public JsonObject clazz(String id) {
        return Json.find(classes, "id", id);
    }

    /** Keeps an unpaid order for the class's chosen subjects; they become the user's when it is paid. */
    public String openClassOrder(Payments payments, int userId, String classId, List<Integer> subjectIds) {
        return payments.open("BM", () -> enrol(userId, classId, subjectIds));
    }

    private synchronized void enrol(int userId, String classId, List<Integer> subjectIds) {
        JsonArray list = enrolled.computeIfAbsent(userId, k -> new JsonArray());
        for (int subjectId : subjectIds) {
            if (!isEnrolled(userId, subjectId)) {
                list.add(Json.obj("subjectId", subjectId, "classId", classId));
            }
        }
    }

    public synchronized boolean isEnrolled(int userId, int subjectId) {
        for (JsonElement e : enrolments(userId)) {
            if (e.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                return true;
            }
        }
        return false;
    }

    /** [{subjectId, classId}] of the user's enrolled subjects. */
    public synchronized JsonArray enrolments(int userId) {
        JsonArray list = enrolled.get(userId);
        return list == null ? new JsonArray() : list.deepCopy();
    }
}
