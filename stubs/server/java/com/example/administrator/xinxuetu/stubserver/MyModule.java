/*
 * Part of the backend stand-in (see StubServer): my tab (issue 16).
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

final class MyModule extends Module {
    MyModule(StubServer server, JsonObject seed) {
        super(server, seed);
    }

    @Override
    void register() {
    }
}
