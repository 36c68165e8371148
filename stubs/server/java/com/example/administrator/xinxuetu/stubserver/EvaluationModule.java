/*
 * Part of the backend stand-in (see StubServer): evaluations and company info (issue 17).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class EvaluationModule extends Module {
    EvaluationModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
