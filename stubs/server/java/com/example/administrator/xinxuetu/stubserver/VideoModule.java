/*
 * Part of the backend stand-in (see StubServer): video courses and comments. The curricula of each subject
 * by year, their videos (free when the price is "0") and lecturers come from seed/video.json; each user's watch record
 * per video, the comments on a video, their replies and the likes are kept as the app saves them.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VideoModule extends Module {
    private final JsonArray lecturers;
    private final JsonArray curricula;
    private final JsonArray videos;
    private final JsonArray comments;
    private final JsonArray replies;
    /** "userId:videoId" -> the user's record of the video. */
    private final Map<String, JsonObject> records = new HashMap<>();
    /** "c:commentId:userId" and "r:replyId:userId" for each like. */
    private final Set<String> likes = new HashSet<>();
    /** Orders the records by their last save. */
    private long saves = 0;

    VideoModule(StubServer server, JsonObject seed) {
        super(server, seed);
        lecturers = Json.arr(seed, "lecturers");
        curricula = Json.arr(seed, "curricula");
        videos = Json.arr(seed, "videos");
        comments = Json.arr(seed, "comments");
        replies = Json.arr(seed, "replies");
        Json.createTimeToMillis(comments);
        Json.createTimeToMillis(replies);
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.getCurriculumRecordFlag, req -> Json.ok(curriculaByYear(req.p("subjectId"))));
        server.on(StubServer.FLAGS.getVideoListRequestFlag, req -> Json.ok(videoList(req.p("curriculumId"))));
        server.on(StubServer.FLAGS.getUserWatchVideoRecordLastTimeRequestFlag,
                req -> Json.ok(lastWatched(req.i("userId", -1), req.p("curriculumIds", ""))));
        server.on(StubServer.FLAGS.getUserWatchRecordRequestFlag, req -> Json.ok(record(req.i("userId", -1), req.p("videoId"))));
        server.on(StubServer.FLAGS.saveWatchRecordRequestFlag, this::saveRecord);
        server.on(StubServer.FLAGS.getVideoByVidRequestFlag, req -> details(req.p("vid")));
        server.on(StubServer.FLAGS.commentQueryListCommentRequestFlag, this::commentList);
        server.on(StubServer.FLAGS.commentSaveRequestFlag, this::saveComment);
        server.on(StubServer.FLAGS.commentReplySaveRequestFlag, this::saveReply);
        server.on(StubServer.FLAGS.commentPlusParseCountRequestFlag, req -> like("c", comments, req.p("commentId"), req.i("userId", -1)));
        server.on(StubServer.FLAGS.commentReplyParseCountRequestFlag,
                req -> like("r", replies, req.p("commentReplyId"), req.i("userId", -1)));
        server.on(StubServer.FLAGS.commentQueryLecturerReplyListRequestFlag,
                req -> Json.ok(Json.obj("replyVoList", replyList(req.p("commentId"), req.i("userId", -1)))));
        server.on(StubServer.FLAGS.getVideoCountRequestFlag,
                req -> Json.ok(Json.obj("subjectVideoCountList", subjectCounts(req.i("userId", -1)))));
        server.on(StubServer.FLAGS.getUserWatchVideoRecordRequestFlag,
                req -> Json.ok(progress(req.i("userId", -1), req.i("subjectId", -1))));
    }

    /** [{year, date: [{id, name, newImgUrl}]}], the latest year first. */
    private JsonArray curriculaByYear(String subjectId) {
        List<String> years = new ArrayList<>();
        for (JsonElement e : curricula) {
            String year = Json.s(e.getAsJsonObject(), "year");
            if (String.valueOf(subjectId).equals(Json.s(e.getAsJsonObject(), "subjectId")) && !years.contains(year)) {
                years.add(year);
            }
        }
        years.sort((a, b) -> b.compareTo(a));
        JsonArray out = new JsonArray();
        for (String year : years) {
            JsonArray date = new JsonArray();
            for (JsonElement e : curricula) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(subjectId).equals(Json.s(c, "subjectId")) && year.equals(Json.s(c, "year"))) {
                    date.add(Json.obj("id", Json.n(c, "id"), "name", Json.s(c, "name"), "newImgUrl", Json.s(c, "newImgUrl")));
                }
            }
            out.add(Json.obj("year", year, "date", date));
        }
        return out;
    }

    private JsonArray videoList(String curriculumId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if (String.valueOf(curriculumId).equals(Json.s(v, "curriculumId"))) {
                out.add(Json.obj("id", Json.n(v, "id"), "title", Json.s(v, "title"), "cover", Json.s(v, "cover"),
                        "url", Json.s(v, "url"), "price", Json.s(v, "price")));
            }
        }
        return out;
    }

    /** The user's records of the curricula's videos, the last saved first. */
    private synchronized JsonArray lastWatched(int userId, String curriculumIds) {
        Set<String> wanted = new HashSet<>();
        for (String id : curriculumIds.split(",")) {
            wanted.add(id.trim());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            JsonObject r = records.get(userId + ":" + Json.s(v, "id"));
            if (r != null && wanted.contains(Json.s(v, "curriculumId"))) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("saved").getAsLong(), a.get("saved").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject r : found) {
            out.add(publicRecord(r));
        }
        return out;
    }

    private synchronized JsonArray record(int userId, String videoId) {
        JsonArray out = new JsonArray();
        JsonObject r = records.get(userId + ":" + videoId);
        if (r != null) {
            out.add(publicRecord(r));
        }
        return out;
    }

    private static JsonObject publicRecord(JsonObject r) {
        JsonObject copy = r.deepCopy();
        copy.remove("saved");
        return copy;
    }

    /** Times in seconds: the video's length, where watching began and ended, and the seconds watched this time. */
    private synchronized JsonObject saveRecord(Req req) {
        int userId = req.i("userId", -1);
        JsonObject video = Json.find(videos, "id", req.p("videoId", ""));
        if (server.accounts.byId(userId) == null || video == null) {
            return Json.fail("视频不存在");
        }
        double end = number(req.p("videoTimeEnd"));
        String key = userId + ":" + Json.s(video, "id");
        JsonObject r = records.get(key);
        if (r == null) {
            r = Json.obj("videoId", Json.n(video, "id"), "maxWatchTime", 0.0, "watchTime", 0.0);
            records.put(key, r);
        }
        r.addProperty("videoTime", number(req.p("videoTime")));
        r.addProperty("videoTimeBegin", number(req.p("videoTimeBegin")));
        r.addProperty("videoTimeEnd", end);
        r.addProperty("maxWatchTime", Math.max(r.get("maxWatchTime").getAsDouble(), end));
        r.addProperty("watchTime", r.get("watchTime").getAsDouble() + number(req.p("newWatchTime")));
        r.addProperty("updateTime", now());
        r.addProperty("saved", ++saves);
        return Json.ok("保存成功", null);
    }

    /** The video's lecturer, how many curricula the lecturer gives and how many users watched them. */
    private synchronized JsonObject details(String videoId) {
        JsonObject video = Json.find(videos, "id", String.valueOf(videoId));
        if (video == null) {
            return Json.fail("视频不存在");
        }
        String lecturerId = Json.s(Json.find(curricula, "id", Json.s(video, "curriculumId")), "lecturerId");
        int courses = 0;
        Set<String> lecturerCurricula = new HashSet<>();
        for (JsonElement e : curricula) {
            if (lecturerId.equals(Json.s(e.getAsJsonObject(), "lecturerId"))) {
                courses++;
                lecturerCurricula.add(Json.s(e.getAsJsonObject(), "id"));
            }
        }
        Set<String> students = new HashSet<>();
        for (Map.Entry<String, JsonObject> r : records.entrySet()) {
            JsonObject v = Json.find(videos, "id", Json.s(r.getValue(), "videoId"));
            if (lecturerCurricula.contains(Json.s(v, "curriculumId"))) {
                students.add(r.getKey().substring(0, r.getKey().indexOf(':')));
            }
        }
        return Json.ok(Json.obj("studyCount", students.size(), "courseCount", courses,
                "lecturerInfo", Json.find(lecturers, "id", lecturerId)));
    }

    /** The video's comments, the newest first, with the average of all their stars. */
    private synchronized JsonObject commentList(Req req) {
        String videoId = req.p("videoId", "");
        int userId = req.i("userId", -1);
        List<JsonObject> found = new ArrayList<>();
        double stars = 0;
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (videoId.equals(Json.s(c, "videoId"))) {
                found.add(c);
                stars += c.get("star").getAsDouble();
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            JsonObject user = server.accounts.byId(Json.n(c, "userId"));
            list.add(Json.obj("id", Json.n(c, "id"), "userId", Json.n(c, "userId"), "userName", name(user),
                    "avatar", user == null ? "" : Json.s(user, "avatar"), "content", Json.s(c, "content"),
                    "star", c.get("star").getAsDouble(), "createTime", c.get("createTime").getAsLong(),
                    "replyCount", Json.filter(replies, r -> Json.s(r, "commentId").equals(Json.s(c, "id"))).size(),
                    "parseCount", likeCount("c", Json.s(c, "id")), "success", likes.contains("c:" + Json.s(c, "id") + ":" + userId)));
        }
        double avg = found.isEmpty() ? 0 : BigDecimal.valueOf(stars / found.size()).setScale(1, RoundingMode.HALF_UP).doubleValue();
        return Json.ok(Json.obj("avg", avg, "total", found.size(),
                "listVo", Json.page(list, req.i("page", 1), req.i("limit", 10))));
    }

    /** {topicId (the video), content, star (1 to 5), userId} */
    private synchronized JsonObject saveComment(Req req) {
        JsonObject user = req.user("userId");
        if (user == null || Json.find(videos, "id", req.p("topicId", "")) == null) {
            return Json.fail("视频不存在");
        }
        String content = req.p("content", "").trim();
        int star = req.i("star", 0);
        if (content.isEmpty()) {
            return Json.fail("评论内容不能为空");
        }
        if (star < 1 || star > 5) {
            return Json.fail("请评分");
        }
        comments.add(Json.obj("id", nextId(comments), "videoId", req.i("topicId", 0), "userId", Json.n(user, "id"),
                "content", content, "star", star, "createTime", System.currentTimeMillis()));
        return Json.ok("评论成功", null);
    }

    /** {commentId, content, replyuserId (the comment's author), userId} */
    private synchronized JsonObject saveReply(Req req) {
        JsonObject user = req.user("userId");
        if (user == null || Json.find(comments, "id", req.p("commentId", "")) == null) {
            return Json.fail("评论不存在");
        }
        String content = req.p("content", "").trim();
        if (content.isEmpty()) {
            return Json.fail("回复内容不能为空");
        }
        replies.add(Json.obj("id", nextId(replies), "commentId", req.i("commentId", 0), "userId", Json.n(user, "id"),
                "replyuserId", req.i("replyuserId", 0), "content", content, "createTime", System.currentTimeMillis()));
        return Json.ok("回复成功", null);
    }

    /** A user likes a comment ("c") or a reply ("r") once; a second like is refused. */
    private synchronized JsonObject like(String kind, JsonArray items, String id, int userId) {
        if (server.accounts.byId(userId) == null || Json.find(items, "id", String.valueOf(id)) == null) {
            return Json.fail("评论不存在");
        }
        if (!likes.add(kind + ":" + id + ":" + userId)) {
            return Json.fail("您已经点过赞了");
        }
        return Json.ok("点赞成功", null);
    }

    private int likeCount(String kind, String id) {
        int n = 0;
        for (String like : likes) {
            if (like.startsWith(kind + ":" + id + ":")) {
                n++;
            }
        }
        return n;
    }

    /** The replies to a comment, the oldest first; replyuserName is who wrote the reply. */
    private synchronized JsonArray replyList(String commentId, int userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : replies) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(commentId).equals(Json.s(r, "commentId"))) {
                JsonObject user = server.accounts.byId(Json.n(r, "userId"));
                out.add(Json.obj("id", Json.n(r, "id"), "replyuserName", name(user), "avatarImg", user == null ? "" : Json.s(user, "avatar"),
                        "content", Json.s(r, "content"), "createTime", r.get("createTime").getAsLong(),
                        "parseCount", likeCount("r", Json.s(r, "id")), "success", likes.contains("r:" + Json.s(r, "id") + ":" + userId)));
            }
        }
        return out;
    }

    /** The subjects with videos that the user is enrolled in or has watched, with their video counts. */
    private synchronized JsonArray subjectCounts(int userId) {
        Set<Integer> subjects = new LinkedHashSet<>();
        for (JsonElement e : server.catalog.enrolments(userId)) {
            subjects.add(e.getAsJsonObject().get("subjectId").getAsInt());
        }
        for (JsonObject r : records.values()) {
            subjects.add(subjectOf(Json.find(videos, "id", Json.s(r, "videoId"))));
        }
        JsonArray out = new JsonArray();
        for (JsonElement s : server.catalog.subjects) {
            int subjectId = Json.n(s.getAsJsonObject(), "id");
            int count = 0;
            int watched = 0;
            for (JsonElement e : videos) {
                if (subjectOf(e.getAsJsonObject()) == subjectId) {
                    count++;
                    watched += records.containsKey(userId + ":" + Json.s(e.getAsJsonObject(), "id")) ? 1 : 0;
                }
            }
            if (count > 0 && subjects.contains(subjectId)) {
                out.add(Json.obj("subjectId", subjectId, "name", Json.s(s.getAsJsonObject(), "name"),
                        "videoCount", count, "watchCount", watched));
            }
        }
        return out;
    }

    /** The user's record of each watched video of the subject: the furthest point reached and the video's length. */
    private synchronized JsonArray progress(int userId, int subjectId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            JsonObject r = records.get(userId + ":" + Json.s(v, "id"));
            if (r != null && subjectOf(v) == subjectId) {
                out.add(Json.obj("videoId", Json.n(v, "id"), "title", Json.s(v, "title"),
                        "videoTime", (int) r.get("videoTime").getAsDouble(), "maxWatchTime", r.get("maxWatchTime").getAsDouble(),
                        "updateTime", Json.s(r, "updateTime")));
            }
        }
        return out;
    }

    private int subjectOf(JsonObject video) {
        return Json.n(Json.find(curricula, "id", Json.s(video, "curriculumId")), "subjectId");
    }

    private static String name(JsonObject user) {
        if (user == null) {
            return "";
        }
        String name = Json.s(user, "userName");
        return name == null || name.isEmpty() ? Json.s(user, "userNick") : name;
    }

    private static int nextId(JsonArray items) {
        int id = 0;
        for (JsonElement e : items) {
            id = Math.max(id, Json.n(e.getAsJsonObject(), "id"));
        }
        return id + 1;
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
