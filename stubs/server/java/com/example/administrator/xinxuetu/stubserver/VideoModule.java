/*
 * Part of the backend stand-in (see StubServer): video courses and comments (issue 13).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class VideoModule extends Module {
    VideoModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
