/*
 * Part of the backend stand-in (see StubServer): shopping mall (issue 15).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class MallModule extends Module {
    MallModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
