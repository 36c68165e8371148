/*
 * Part of the backend stand-in (see StubServer): mock exams and history (issue 12).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class ExamModule extends Module {
    ExamModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
