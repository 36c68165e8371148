/*
 * Part of the backend stand-in (see StubServer): evaluations and company info. Departments and their
 * lecturers/staff, the users' star ratings and comments on them, replies to the comments and likes; the ranking is by
 * average star; customer-service offices and the company brief.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class EvaluationModule extends Module {
    private final JsonArray departments;
    private final JsonArray lecturers;
    private final JsonArray comments;
    private final JsonArray replies;
    /** Who liked which comment / reply (by id). */
    private final Map<Integer, Set<Integer>> commentLikes = new HashMap<>();
    private final Map<Integer, Set<Integer>> replyLikes = new HashMap<>();

    EvaluationModule(StubServer server, JsonObject seed) {
        super(server, seed);
        departments = Json.arr(seed, "departments");
        lecturers = Json.arr(seed, "lecturers");
        comments = Json.arr(seed, "comments");
        replies = Json.arr(seed, "replies");
        Json.createTimeToMillis(comments);
        Json.createTimeToMillis(replies);
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.queryDepartmentRequestFlag, req -> Json.ok(departments));
        server.on(StubServer.FLAGS.getCommentLecturersRequestFlag, this::ranking);
        server.on(StubServer.FLAGS.queryLecturerListRequestFlag, this::lecturer);
        server.on(StubServer.FLAGS.commentLecturerSaveRequestFlag, this::saveComment);
        server.on(StubServer.FLAGS.commentLecturerReplySaveRequestFlag, this::saveReply);
        server.on(StubServer.FLAGS.commentLecturerParseCountRequestFlag,
                req -> like(comments, commentLikes, req.i("commentLecturerId", -1), req.user("userId")));
        server.on(StubServer.FLAGS.plusReplyParseCountRequestFlag,
                req -> like(replies, replyLikes, req.i("commentLecturerReplyId", -1), req.user("userId")));
        server.on(StubServer.FLAGS.commentLecturerQueryLecturerReplyListRequestFlag, this::replyList);
        server.on(StubServer.FLAGS.customServiceRequestFlag, req -> {
            JsonArray services = Json.arr(seed, "services");
            JsonObject answer = Json.ok(Json.page(services, req.i("page", 1), req.i("limit", 10)));
            answer.addProperty("count", services.size());
            return answer;
        });
        server.on(StubServer.FLAGS.getCompanyInfoRequestFlag, req -> {
            JsonObject company = Json.find(Json.arr(seed, "companies"), "id", req.p("organzationId", ""));
            return company == null ? Json.fail("机构不存在") : Json.ok(Json.obj("brief", Json.s(company, "brief")));
        });
    }

    /** The lecturers/staff (of one department, or all when tDepartmentId is empty), best average star first. */
    private synchronized JsonObject ranking(Req req) {
        String department = req.p("tDepartmentId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : lecturers) {
            JsonObject lecturer = e.getAsJsonObject();
            if (department.isEmpty() || department.equals(Json.s(lecturer, "departmentId"))) {
                List<JsonObject> own = commentsOf(Json.n(lecturer, "userId"));
                rows.add(Json.obj("userId", Json.n(lecturer, "userId"), "avatar", Json.s(lecturer, "avatar"),
                        "name", Json.s(lecturer, "name"), "phone", Json.s(lecturer, "phone"), "avg", average(own),
                        "sum", own.size(), "newContent", own.isEmpty() ? null : Json.s(own.get(0), "content"),
                        "score", score(own)));
            }
        }
        rows.sort((a, b) -> a.get("score").getAsDouble() != b.get("score").getAsDouble()
                ? Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble())
                : Json.n(a, "sum") != Json.n(b, "sum") ? Json.n(b, "sum") - Json.n(a, "sum")
                : Json.n(a, "userId") - Json.n(b, "userId"));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("score");
            list.add(row);
        }
        return Json.ok(Json.page(list, req.i("currPageNo", 1), req.i("pageSize", 10)));
    }

    /** One lecturer's profile, average star and the comments on them (newest first), as the user sees them. */
    private synchronized JsonObject lecturer(Req req) {
        JsonObject lecturer = Json.find(lecturers, "userId", req.p("lecturerId", ""));
        if (lecturer == null) {
            return Json.fail("该人员不存在");
        }
        int viewer = req.i("userId", -1);
        List<JsonObject> own = commentsOf(Json.n(lecturer, "userId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.page(toArray(own), req.i("page", 1), req.i("limit", 10))) {
            JsonObject c = e.getAsJsonObject();
            JsonObject writer = server.accounts.byId(Json.n(c, "userId"));
            list.add(Json.obj("id", Json.n(c, "id"), "userId", Json.n(c, "userId"), "avatar", Json.s(writer, "avatar"),
                    "userName", nameOf(writer), "star", Json.n(c, "star"), "content", Json.s(c, "content"),
                    "createTime", c.get("createTime").getAsLong(), "replyCount", repliesOf(Json.n(c, "id")).size(),
                    "success", likedBy(commentLikes, Json.n(c, "id"), viewer)));
        }
        return Json.ok(Json.obj("avatar", Json.s(lecturer, "avatar"), "userName", Json.s(lecturer, "name"),
                "phone", Json.s(lecturer, "phone"), "teacherInfo", Json.s(lecturer, "teacherInfo"),
                "avg", average(own), "commentLecturerList", list));
    }

    /** A user's star rating (1 to 5) and comment on a lecturer. */
    private synchronized JsonObject saveComment(Req req) {
        JsonObject user = req.user("userId");
        if (user == null) {
            return Json.fail("用户不存在");
        }
        if (Json.find(lecturers, "userId", req.p("lecturerId", "")) == null) {
            return Json.fail("该人员不存在");
        }
        int star = req.i("star", 0);
        if (star < 1 || star > 5) {
            return Json.fail("请点击评分");
        }
        String content = req.p("content", "").trim();
        if (content.isEmpty()) {
            return Json.fail("请输入评论内容");
        }
        comments.add(Json.obj("id", nextId(comments), "lecturerId", req.i("lecturerId", -1), "userId", Json.n(user, "id"),
                "star", star, "content", content, "createTime", System.currentTimeMillis()));
        return Json.ok("评论成功", null);
    }

    /** A user's reply to a comment (replyuserId: the user replied to). */
    private synchronized JsonObject saveReply(Req req) {
        JsonObject user = req.user("userId");
        if (user == null) {
            return Json.fail("用户不存在");
        }
        if (Json.find(comments, "id", req.p("commentId", "")) == null) {
            return Json.fail("评论不存在");
        }
        String content = req.p("content", "").trim();
        if (content.isEmpty()) {
            return Json.fail("请输入回复内容");
        }
        replies.add(Json.obj("id", nextId(replies), "commentId", req.i("commentId", -1), "userId", Json.n(user, "id"),
                "replyuserId", req.i("replyuserId", 0), "content", content, "createTime", System.currentTimeMillis()));
        return Json.ok("回复成功", null);
    }

    /** The replies to one comment, oldest first, each with whether the user liked it. */
    private synchronized JsonObject replyList(Req req) {
        int viewer = req.i("userId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject r : repliesOf(req.i("commentId", -1))) {
            JsonObject writer = server.accounts.byId(Json.n(r, "userId"));
            list.add(Json.obj("id", Json.n(r, "id"), "avatarImg", Json.s(writer, "avatar"), "replyuserName", nameOf(writer),
                    "content", Json.s(r, "content"), "createTime", r.get("createTime").getAsLong(),
                    "success", likedBy(replyLikes, Json.n(r, "id"), viewer)));
        }
        return Json.ok(Json.obj("replyVo", list));
    }

    /** One like per user on a comment or reply. */
    private synchronized JsonObject like(JsonArray items, Map<Integer, Set<Integer>> likes, int id, JsonObject user) {
        if (user == null) {
            return Json.fail("用户不存在");
        }
        if (Json.find(items, "id", String.valueOf(id)) == null) {
            return Json.fail("内容不存在");
        }
        if (!likes.computeIfAbsent(id, k -> new HashSet<>()).add(Json.n(user, "id"))) {
            return Json.fail("您已经点过赞了");
        }
        return Json.ok("点赞成功", null);
    }

    private List<JsonObject> commentsOf(int lecturerId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : comments) {
            if (Json.n(e.getAsJsonObject(), "lecturerId") == lecturerId) {
                own.add(e.getAsJsonObject());
            }
        }
        own.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return own;
    }

    private List<JsonObject> repliesOf(int commentId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : replies) {
            if (Json.n(e.getAsJsonObject(), "commentId") == commentId) {
                own.add(e.getAsJsonObject());
            }
        }
        own.sort((a, b) -> Long.compare(a.get("createTime").getAsLong(), b.get("createTime").getAsLong()));
        return own;
    }

    private static double score(List<JsonObject> own) {
        double total = 0;
        for (JsonObject c : own) {
            total += Json.n(c, "star");
        }
        return own.isEmpty() ? 0 : total / own.size();
    }

    /** The average star with one decimal ("4.5"); null when nobody has rated yet. */
    private static String average(List<JsonObject> own) {
        return own.isEmpty() ? null : String.format(Locale.ROOT, "%.1f", score(own));
    }

    private static boolean likedBy(Map<Integer, Set<Integer>> likes, int id, int userId) {
        Set<Integer> who = likes.get(id);
        return who != null && who.contains(userId);
    }

    private static String nameOf(JsonObject user) {
        if (user == null) {
            return null;
        }
        String nick = Json.s(user, "userNick");
        return nick == null || nick.isEmpty() ? Json.s(user, "userName") : nick;
    }

    private static int nextId(JsonArray items) {
        int id = 1;
        for (JsonElement e : items) {
            id = Math.max(id, Json.n(e.getAsJsonObject(), "id") + 1);
        }
        return id;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(o);
        }
        return out;
    }
}
