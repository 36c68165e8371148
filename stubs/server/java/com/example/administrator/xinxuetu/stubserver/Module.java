/*
 * Part of the backend stand-in (see StubServer): the handlers of one area of the app, over its seed data.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.google.gson.JsonObject;

abstract class Module {
    protected final StubServer server;
    protected final JsonObject seed;

    Module(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    abstract void register();
}
