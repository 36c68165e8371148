/*
 * Part of the backend stand-in (see StubServer): enrolment and payment (issue 10).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class ApplyModule extends Module {
    ApplyModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
