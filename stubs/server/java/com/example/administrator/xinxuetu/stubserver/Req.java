/*
 * Part of the backend stand-in (see StubServer): one request, its form or JSON parameters and its session.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Req {
    public final int flag;
    /** The JSON body, when the app sent one; else null. */
    public final JsonObject json;
    /** The form parameters, when the app sent a form; else empty. */
    public final Map<String, String> form;
    /** The session header, or null when the request carries none. */
    public final String token;
    private final StubServer server;

    Req(StubServer server, int flag, String contentType, byte[] body, String token) {
        this.server = server;
        this.flag = flag;
        this.token = token;
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("application/json") && !text.isEmpty()) {
            JsonElement parsed = JsonParser.parseString(text);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            form = StubServer.parseForm("");
        } else {
            json = null;
            form = StubServer.parseForm(text);
        }
    }

    /** A parameter from the form or the JSON body; null when absent. */
    public String p(String key) {
        if (json != null) {
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return form.get(key);
    }

    /** A parameter, or the given default when it is absent or empty. */
    public String p(String key, String otherwise) {
        String value = p(key);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    public int i(String key, int otherwise) {
        String value = p(key);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The user of the request's session; throws OutLogin when the session header is missing or unknown. */
    public JsonObject sessionUser() {
        JsonObject user = token == null ? null : server.accounts.userOfToken(token);
        if (user == null) {
            throw new StubServer.OutLogin();
        }
        return user;
    }

    /** The user named by the userId parameter (the app sends it with most requests), or null. */
    public JsonObject user(String key) {
        return server.accounts.byId(i(key, -1));
    }

    Object params() {
        return json != null ? json : form;
    }
}
