/*
 * Stand-in for the shop's backend server, which can't be had here (see README.md). It listens on
 * a port of this machine and answers the calls the app makes (POST, a JSON object of strings) with
 * {"code", "msg", "data"}, computed from records loaded from stubs/server/data.json and changed by
 * the calls that write. It also stands in for the SMS gateway: a code it sends is printed here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

public class Backend {

    public static final String DATA = "stubs/server/data.json";

    private final HttpServer server;
    final JsonObject db;
    private final Map<String, Function<JsonObject, JsonObject>> calls = new HashMap<>();
    /** The SMS code last sent to each mobile, until a call uses it. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    /** Starts on the given port of this machine; 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
    }

    private Backend(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        calls.put("Sendsms", this::sendsms);
        calls.put("Registers", this::registers);
        calls.put("Login", this::login);
        calls.put("CodeLogin", this::codeLogin);
        calls.put("Forgetpwd", this::forgetpwd);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The address to put in front of the app's paths, ending in "/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code waiting for this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Function<JsonObject, JsonObject> call = calls.get(name);
        JsonObject answer;
        if (call == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (this) {
                answer = call.apply(request);
            }
        } catch (RuntimeException e) {
            answer = fail("请求格式错误");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- answers ----

    static JsonObject ok(String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        answer.add("data", new Gson().toJsonTree(data));
        return answer;
    }

    static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** A request value, "" when it is missing. */
    static String str(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free id of a table. */
    String nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, Integer.parseInt(str(row.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    /** Checks and uses up the SMS code sent to the mobile. */
    private boolean useSmsCode(String mobile, String code) {
        if (!code.isEmpty() && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- account ----

    private JsonObject sendsms(JsonObject request) {
        String mobile = str(request, "mobile");
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        boolean known = find("users", "mobile", mobile) != null;
        if (str(request, "state").equals("5") && known) {
            return fail("该手机号已注册");
        }
        if (!str(request, "state").equals("5") && !known) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok("验证码已发送", "");
    }

    private JsonObject registers(JsonObject request) {
        String mobile = str(request, "mobile");
        String password = str(request, "password");
        if (mobile.isEmpty() || password.isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (find("users", "mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!useSmsCode(mobile, str(request, "code"))) {
            return fail("验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("headimgurl", "");
        user.addProperty("sex", "0");
        user.addProperty("invitation", str(request, "invitation"));
        table("users").add(user);
        return ok("注册成功", str(user, "id"));
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = find("users", "mobile", str(request, "mobile"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!str(user, "password").equals(str(request, "password"))) {
            return fail("密码错误");
        }
        return session(user);
    }

    private JsonObject codeLogin(JsonObject request) {
        String mobile = str(request, "mobile");
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!useSmsCode(mobile, str(request, "code"))) {
            return fail("验证码错误");
        }
        return session(user);
    }

    private JsonObject forgetpwd(JsonObject request) {
        String mobile = str(request, "mobile");
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (str(request, "password").isEmpty()) {
            return fail("请输入密码");
        }
        if (!useSmsCode(mobile, str(request, "code"))) {
            return fail("验证码错误");
        }
        user.addProperty("password", str(request, "password"));
        return ok("密码已重置", "");
    }

    /** The logged-in user as the app stores it, with a new token. */
    private JsonObject session(JsonObject user) {
        Map<String, String> data = new HashMap<>();
        for (String key : new String[]{"id", "mobile", "nickname", "headimgurl", "sex"}) {
            data.put(key, str(user, key));
        }
        data.put("token", UUID.randomUUID().toString());
        return ok("登录成功", data);
    }
}
