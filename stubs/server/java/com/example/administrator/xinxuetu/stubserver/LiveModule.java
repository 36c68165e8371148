/*
 * Part of the backend stand-in (see StubServer): live broadcasts (issue 14).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class LiveModule extends Module {
    LiveModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
