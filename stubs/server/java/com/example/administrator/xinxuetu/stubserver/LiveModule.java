/*
 * Part of the backend stand-in (see StubServer): live broadcasts. The rooms with their lecturers, schedules
 * and the classes that give access, viewer counts, watch records, the chat's people and gifts paid in credits. Course
 * times in the seed are minutes from the server's start. Like the real backend, it manages the chat groups and the
 * streams through Tencent's clouds, here their in-process stand-ins (TIMLocalService, TXLiveLocalService).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMLocalService;
import com.tencent.rtmp.TXLiveLocalService;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class LiveModule extends Module {
    private final long started = System.currentTimeMillis();
    private final JsonArray rooms;
    private final JsonArray lecturers;
    private final JsonArray creditRules;
    /** {userId, liveRoomId, nowWatchTime, createTime} in the order saved */
    private final JsonArray watchRecords = new JsonArray();
    /** groupId (live code) -> identifier -> {nick, headurl, phone} */
    private final Map<String, Map<String, JsonObject>> people = new HashMap<>();
    private final Map<String, String> userSigs = new HashMap<>();

    LiveModule(StubServer server, JsonObject seed) {
        super(server, seed);
        rooms = Json.arr(seed, "rooms");
        lecturers = Json.arr(seed, "lecturers");
        creditRules = Json.arr(seed, "creditRules");
    }

    @Override
    void register() {
        server.on(StubServer.FLAGS.liveRoomGetLiveRoomRequestFlag, req -> roomList());
        server.on(StubServer.FLAGS.getLiveCourseListRequestFlag, this::courseList);
        server.on(StubServer.FLAGS.getLiveCourseByLcidRequestFlag, this::roomDetails);
        server.on(StubServer.FLAGS.getClassIdsByLiveCodeRequestFlag, this::classIds);
        server.on(StubServer.FLAGS.getLiveUrlRequestFlag, this::liveUrl);
        server.on(StubServer.FLAGS.getUserSigByUserNameRequestFlag, this::userSig);
        server.on(StubServer.FLAGS.watchCountRequestFlag, this::watchCount);
        server.on(StubServer.FLAGS.getUserWatchTimeRequestFlag, this::watchTime);
        server.on(StubServer.FLAGS.saveWatchLiveRecordRequestFlag, this::saveWatchRecord);
        server.on(StubServer.FLAGS.rewardRequestFlag, this::reward);
        server.on(StubServer.FLAGS.liveChatAddLivePeopleRequestFlag, this::addPeople);
        server.on(StubServer.FLAGS.liveChatDeleteLivePeopleRequestFlag, this::deletePeople);
        server.on(StubServer.FLAGS.liveCourseDataGridRequestFlag, this::courseStatus);
    }

    // ------------------------------------------------------------------ rooms and schedules

    private synchronized JsonObject roomList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            JsonObject lecturer = lecturer(room);
            List<JsonObject> courses = courses(room);
            list.add(Json.obj("id", Json.s(room, "id"), "liveCode", Json.s(room, "liveCode"),
                    "liveTitle", Json.s(room, "liveTitle"), "liveCover", Json.s(room, "liveCover"),
                    "liveCourceBeginTime", courses.isEmpty() ? 0 : courses.get(0).get("beginTime").getAsLong(),
                    "avatar", Json.s(lecturer, "avatar"), "lecturerName", Json.s(lecturer, "lecturerName"),
                    "watchCount", String.valueOf(Json.n(room, "watchCount")),
                    "freeViewingTime", Json.n(room, "freeViewingTime")));
        }
        return Json.ok(list);
    }

    private synchronized JsonObject courseList(Req req) {
        JsonObject room = Json.find(rooms, "id", req.p("liveRoomId", ""));
        if (room == null) {
            return Json.fail("直播间不存在");
        }
        return Json.ok(Json.obj("liveCourses", courses(room)));
    }

    /** The lecturer and the number of learners (the seed's plus everyone who has watched since). */
    private synchronized JsonObject roomDetails(Req req) {
        JsonObject room = Json.find(rooms, "id", req.p("liveRoomId", ""));
        if (room == null) {
            return Json.fail("直播间不存在");
        }
        Set<String> watchers = new HashSet<>();
        for (JsonElement e : watchRecords) {
            if (Json.s(room, "id").equals(Json.s(e.getAsJsonObject(), "liveRoomId"))) {
                watchers.add(Json.s(e.getAsJsonObject(), "userId"));
            }
        }
        return Json.ok(Json.obj("studyCount", Json.n(room, "studyCount") + watchers.size(),
                "courseCount", Json.arr(room, "courses").size(), "lecturerInfo", lecturer(room)));
    }

    /** The classes whose learners may watch the room as full viewers. */
    private synchronized JsonObject classIds(Req req) {
        JsonObject room = Json.find(rooms, "liveCode", req.p("liveCode", ""));
        if (room == null) {
            return Json.fail("直播间不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : Json.arr(room, "classIds")) {
            JsonObject clazz = server.catalog.clazz(id.getAsString());
            if (clazz != null) {
                list.add(Json.obj("id", Json.s(clazz, "id"), "name", Json.s(clazz, "name")));
            }
        }
        return Json.ok(list);
    }

    /**
     * The courses of the room, those still to come or on first (by begin time), then those over. Each carries its
     * status: 2 announced, 1 live (the teacher is pushing the stream), 0 stopped or over.
     */
    private List<JsonObject> courses(JsonObject room) {
        long now = System.currentTimeMillis();
        List<JsonObject> open = new ArrayList<>();
        List<JsonObject> over = new ArrayList<>();
        for (JsonElement e : Json.arr(room, "courses")) {
            JsonObject c = e.getAsJsonObject();
            long begin = started + Json.n(c, "beginMinutes") * 60000L;
            long end = started + Json.n(c, "endMinutes") * 60000L;
            int status = now < begin ? 2 : now > end || !TXLiveLocalService.getInstance().isPushing(Json.s(room, "liveCode")) ? 0 : 1;
            JsonObject course = Json.obj("id", Json.s(c, "id"), "liveRoomId", Json.s(room, "id"), "title", Json.s(c, "title"),
                    "beginTime", begin, "endTime", end, "price", c.get("price").getAsDouble(), "playbackVideoStatus", status);
            List<JsonObject> into = end < now ? over : open;
            int at = 0;
            while (at < into.size() && into.get(at).get("beginTime").getAsLong() <= begin) {
                at++;
            }
            into.add(at, course);
        }
        open.addAll(over);
        return open;
    }

    private JsonObject lecturer(JsonObject room) {
        JsonObject lecturer = Json.find(lecturers, "id", Json.s(room, "lecturerId"));
        return lecturer == null ? new JsonObject() : lecturer.deepCopy();
    }

    /** The room's courses (the one asked for, when an id is given) with their status, for a player that lost its stream. */
    private synchronized JsonObject courseStatus(Req req) {
        JsonObject room = Json.find(rooms, "id", req.p("liveRoomId", ""));
        if (room == null) {
            return Json.fail("直播间不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject course : courses(room)) {
            if (req.p("id", "").isEmpty() || req.p("id").equals(Json.s(course, "id"))) {
                list.add(course);
            }
        }
        JsonObject answer = Json.ok(Json.page(list, req.i("page", 1), req.i("limit", 100)));
        answer.addProperty("count", list.size());
        return answer;
    }

    // ------------------------------------------------------------------ the stream

    /** The play address of the room's stream, signed until txTime (the course's end, in ms), as Tencent's anti-leech URLs are. */
    private synchronized JsonObject liveUrl(Req req) throws Exception {
        JsonObject room = Json.find(rooms, "liveCode", req.p("liveCode", ""));
        if (room == null) {
            return Json.fail("直播间不存在");
        }
        long until;
        try {
            until = Long.parseLong(req.p("txTime", "").trim());
        } catch (NumberFormatException e) {
            until = System.currentTimeMillis() + 24 * 3600 * 1000L;
        }
        String code = Json.s(room, "liveCode");
        String txTime = Long.toHexString(until / 1000).toUpperCase();
        byte[] md5 = MessageDigest.getInstance("MD5").digest((Json.s(seed, "streamKey") + code + txTime).getBytes(StandardCharsets.UTF_8));
        String txSecret = String.format("%032x", new BigInteger(1, md5));
        return Json.ok(Json.s(seed, "streamBase") + code + "?txSecret=" + txSecret + "&txTime=" + txTime);
    }

    // ------------------------------------------------------------------ the chat (Tencent IM accounts and groups)

    /** Imports the IM account (nick and avatar) and gives its signature for the IM login. */
    private synchronized JsonObject userSig(Req req) {
        String identifier = req.p("identifier", "");
        if (server.accounts.byId(req.i("identifier", -1)) == null) {
            return Json.fail("用户不存在");
        }
        TIMLocalService.getInstance().setUserProfile(identifier, req.p("IdentifierNick"), req.p("Headurl"));
        String sig = userSigs.get(identifier);
        if (sig == null) {
            // The signature is a random value kept per identifier. A Tencent IM UserSig, by
            // contrast, is signed with the app's secret key and carries an expiry.
            sig = UUID.randomUUID().toString().replace("-", "");
            userSigs.put(identifier, sig);
        }
        return Json.ok(Json.obj("identifier", identifier, "userSig", sig));
    }

    private synchronized JsonObject addPeople(Req req) {
        String identifier = req.p("identifier", "");
        String group = req.p("groupId", "");
        if (identifier.isEmpty() || Json.find(rooms, "liveCode", group) == null) {
            return Json.fail("直播间不存在");
        }
        people.computeIfAbsent(group, k -> new LinkedHashMap<>())
                .put(identifier, Json.obj("nick", req.p("nick"), "headurl", req.p("headurl"), "phone", req.p("phone")));
        TIMLocalService.getInstance().setUserProfile(identifier, req.p("nick"), req.p("headurl"));
        return Json.ok("加入成功", null);
    }

    /** Takes the person out of the room's chat, and out of its IM group. */
    private JsonObject deletePeople(Req req) {
        String identifier = req.p("identifier", "");
        String group = req.p("groupId", "");
        synchronized (this) {
            Map<String, JsonObject> inRoom = people.get(group);
            if (inRoom == null || inRoom.remove(identifier) == null) {
                return Json.fail("不在直播间");
            }
        }
        TIMLocalService.getInstance().quitGroup(identifier, group);
        return Json.ok("退出成功", null);
    }

    // ------------------------------------------------------------------ viewers and watch time

    private synchronized JsonObject watchCount(Req req) {
        JsonObject room = Json.find(rooms, "id", req.p("id", ""));
        if (room == null) {
            return Json.fail("直播间不存在");
        }
        int count = Json.n(room, "watchCount") + ("1".equals(req.p("isEnter")) ? 1 : -1);
        room.addProperty("watchCount", Math.max(0, count));
        return Json.ok(Json.n(room, "watchCount"));
    }

    /** The watch time the user saved last in the room, in seconds (0 before the first). */
    private synchronized JsonObject watchTime(Req req) {
        long watched = 0;
        for (JsonElement e : watchRecords) {
            JsonObject record = e.getAsJsonObject();
            if (req.p("userId", "").equals(Json.s(record, "userId")) && req.p("liveRoomId", "").equals(Json.s(record, "liveRoomId"))) {
                watched = record.get("nowWatchTime").getAsLong();
            }
        }
        return Json.ok(Json.obj("watchTime", watched));
    }

    private synchronized JsonObject saveWatchRecord(Req req) {
        if (req.user("userId") == null || Json.find(rooms, "id", req.p("liveRoomId", "")) == null) {
            return Json.fail("参数错误");
        }
        long seconds;
        try {
            seconds = Long.parseLong(req.p("nowWatchTime", "0").trim());
        } catch (NumberFormatException e) {
            return Json.fail("观看时间错误");
        }
        watchRecords.add(Json.obj("userId", req.p("userId"), "liveRoomId", req.p("liveRoomId"), "nowWatchTime", seconds,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return Json.ok("保存成功", null);
    }

    // ------------------------------------------------------------------ gifts

    /** A gift to the lecturer, paid in the user's credits at the gift's credit rule; refused when too few. */
    private synchronized JsonObject reward(Req req) {
        JsonObject user = req.user("userId");
        JsonObject rule = Json.find(creditRules, "id", req.p("creditRuleId", ""));
        if (user == null || rule == null) {
            return Json.fail("打赏失败");
        }
        if (!server.accounts.addCredit(user.get("id").getAsInt(), -Json.n(rule, "credit"), "直播打赏-" + Json.s(rule, "name"))) {
            return Json.fail("学分不足");
        }
        return Json.ok("打赏成功", null);
    }
}
