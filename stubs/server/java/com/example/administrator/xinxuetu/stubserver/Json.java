/*
 * Part of the backend stand-in (see StubServer): small JSON builders for its answers.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Static helpers that build the server's JSON answers and read seed data. ok and fail wrap results
 * with success, msg and statuscode 200 or 500; find returns the seed object itself, while filter
 * returns deep copies; s and n read absent or null keys as null and 0.
 */
public final class Json {
    private Json() {
    }

    /** An object from key/value pairs; values are written through Gson. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            o.add((String) keyValues[k], StubServer.GSON.toJsonTree(keyValues[k + 1]));
        }
        return o;
    }

    /** {"success":true,"msg":msg,"data":data} */
    public static JsonObject ok(String msg, Object data) {
        JsonObject o = obj("success", true, "msg", msg, "statuscode", 200);
        if (data != null) {
            o.add("data", StubServer.GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    public static JsonObject fail(String msg) {
        return obj("success", false, "msg", msg, "statuscode", 500);
    }

    public static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    public static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Elements page (1-based) of limit items each. */
    public static JsonArray page(JsonArray items, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * limit);
        for (int k = from; k < items.size() && k < from + limit; k++) {
            out.add(items.get(k));
        }
        return out;
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int n(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** The seed writes createTime as "yyyy-MM-dd HH:mm:ss"; the app reads epoch milliseconds. */
    public static void createTimeToMillis(JsonArray items) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            try {
                item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                        .parse(s(item, "createTime")).getTime());
            } catch (ParseException x) {
                throw new IllegalArgumentException(x);
            }
        }
    }
}
