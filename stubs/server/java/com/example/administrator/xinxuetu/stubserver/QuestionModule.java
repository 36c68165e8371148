/*
 * Part of the backend stand-in (see StubServer): question bank (issue 11).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class QuestionModule extends Module {
    QuestionModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
