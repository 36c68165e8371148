/*
 * Stand-in for the app's backend, which can't be had: a plain JDK HttpServer on a free loopback port that answers the
 * paths the replacement of libInterfaceUrl.so gives the app (api/<flag>, the flags of SproutNewAppConstant), from an
 * in-memory store loaded from its seed data (seed/*.json). Each area of the app has its module of handlers.
 */
package com.example.administrator.xinxuetu.stubserver;

import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    /** A handler answers one flag; what it returns is written as JSON (a String is written as it is). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler (or by the session check) when the login is gone: HTTP 401 with LOGIN_ERROR. */
    public static final class OutLogin extends RuntimeException {
    }

    public static final SproutNewAppConstant FLAGS = SproutNewAppConstant.getInstance();
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StubServer instance;

    public final String baseUrl;
    public final Accounts accounts;
    public final Payments payments = new Payments();
    public final Catalog catalog;
    private final HttpServer http;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    /** Starts the server once per JVM and points the app at it (system property xinxuetu.server). */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("xinxuetu.server", instance.baseUrl);
        }
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        accounts = new Accounts(seed("accounts"));
        accounts.register(this);
        catalog = new Catalog(seed("catalog"));
        catalog.register(this);
        new HomeModule(this, seed("home")).register();
        new ApplyModule(this, seed("apply")).register();
        ExamModule exam = new ExamModule(this, seed("exam"));
        exam.register();
        new QuestionModule(this, seed("question"), exam).register();
        new VideoModule(this, seed("video")).register();
        new LiveModule(this, seed("live")).register();
        new MallModule(this, seed("mall")).register();
        new MyModule(this, seed("my")).register();
        new EvaluationModule(this, seed("evaluation")).register();
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/img/", this::picture);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("listening at " + baseUrl);
    }

    public void on(int flag, Handler handler) {
        if (handlers.put(flag, handler) != null) {
            throw new IllegalStateException("flag " + flag + " answered twice");
        }
    }

    /** Keeps bytes (an uploaded picture, say) and returns the URL that serves them. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return baseUrl + "files/" + name;
    }

    public static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    /** The area's seed data; "{server}" in it stands for this server's address (its pictures are under img/). */
    private JsonObject seed(String area) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed/" + area + ".json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStream data = in) {
            String text = new String(readAll(data), StandardCharsets.UTF_8).replace("{server}", baseUrl);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            int flag = Integer.parseInt(exchange.getRequestURI().getPath().substring("/api/".length()));
            Req req = new Req(this, flag, exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst(FLAGS.TOKEN));
            Handler handler = handlers.get(flag);
            if (handler == null) {
                status = 404;
                body = Json.fail("no such interface").toString();
            } else {
                if (req.token != null) {
                    req.sessionUser();
                }
                Object answer = handler.handle(req);
                body = answer instanceof String ? (String) answer
                        : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
            }
            log(flag + " " + abbreviate(String.valueOf(req.params())) + " -> " + abbreviate(body));
        } catch (OutLogin e) {
            status = 401;
            JsonObject answer = Json.fail(FLAGS.LOGIN_ERROR);
            answer.addProperty("statuscode", 401);
            body = answer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Json.fail(String.valueOf(e)).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] data = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** A placeholder picture for the seed data's images: a solid PNG whose colour follows its name. */
    private void picture(HttpExchange exchange) throws IOException {
        int rgb = exchange.getRequestURI().getPath().hashCode() & 0x7f7f7f;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
