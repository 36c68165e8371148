/*
 * Part of the backend stand-in (see StubServer): home feed, categories and subjects (issue 9).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class HomeModule extends Module {
    HomeModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
