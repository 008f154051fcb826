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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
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

    /** Uploaded files by key, served back under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The pictures (PNG names) that the records name; nobody has drawn them, so PLACEHOLDER stands for each. */
    private final Set<String> pictures = new HashSet<>();
    static final String PLACEHOLDER = "stubs/server/placeholder.png";
    private final byte[] placeholder;

    private Backend(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        placeholder = Files.readAllBytes(Paths.get(PLACEHOLDER));
        on("Sendsms", this::sendsms);
        on("Registers", this::registers);
        on("Login", this::login);
        on("CodeLogin", this::codeLogin);
        on("Forgetpwd", this::forgetpwd);
        on("GetToken", this::getToken);
        on("CityList", this::cityList);
        Home.register(this);
        Goods.register(this);
        Shopping.register(this);
        Wallet.register(this);
        Onboarding.register(this);
        Logistics.register(this);
        Malls.register(this);
        Settings.register(this);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/Broadcast/Api/", this::handle);
        server.createContext("/upload", this::upload);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** Answers the call with this name: the path after "api/", or "Broadcast/<action>" for the live-replay GETs. */
    void on(String name, Function<JsonObject, JsonObject> call) {
        calls.put(name, call);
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
        String path = exchange.getRequestURI().getPath();
        JsonObject request = new JsonObject();
        String name;
        if (path.startsWith("/api/")) {
            name = path.substring("/api/".length());
        } else {
            // /Broadcast/Api/<action>/<key>/<value>/...: the values travel in the path.
            String[] parts = path.substring("/Broadcast/Api/".length()).split("/");
            name = "Broadcast/" + parts[0];
            for (int i = 1; i + 1 < parts.length; i += 2) {
                request.addProperty(parts[i], java.net.URLDecoder.decode(parts[i + 1], "UTF-8"));
            }
        }
        Function<JsonObject, JsonObject> call = calls.get(name);
        JsonObject answer;
        if (call == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            if (!body.trim().isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    request.add(e.getKey(), e.getValue());
                }
            }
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

    /** The Qiniu stand-in's upload: the file is the body, the token and key are in the query. */
    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = readAll(in);
        }
        JsonObject answer = new JsonObject();
        int status;
        synchronized (this) {
            if (!tokens.contains(query.getOrDefault("token", ""))) {
                status = 401;
                answer.addProperty("error", "bad token");
            } else {
                String key = query.getOrDefault("key", "");
                if (key.isEmpty()) {
                    key = UUID.randomUUID().toString().replace("-", "");
                }
                files.put(key, body);
                status = 200;
                answer.addProperty("key", key);
                answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(body)));
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An uploaded file, at the url that GetToken answers plus "/" and its key. */
    private void file(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            String key = exchange.getRequestURI().getPath().substring("/files/".length());
            bytes = files.getOrDefault(key, pictures.contains(key) ? placeholder : null);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bytes uploaded under this key, or null. */
    public synchronized byte[] uploaded(String key) {
        return files.get(key);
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

    /** The records of a table, created empty when the data file has none. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first record of the table whose key has this value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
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

    /** The records of the table whose key has this value. */
    java.util.List<JsonObject> where(String table, String key, String value) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement row : table(table)) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The user a request names by user_id, or null. */
    JsonObject user(JsonObject request) {
        return find("users", "id", str(request, "user_id"));
    }

    /** The answer to a request that lacks one of these keys, or null when all are there. */
    static JsonObject missing(JsonObject request, String... keys) {
        for (String key : keys) {
            if (str(request, key).isEmpty()) {
                return fail("缺少参数" + key);
            }
        }
        return null;
    }

    /** The address of a picture that the data file names: the files the stand-in serves. */
    String img(String name) {
        if (name.endsWith(".png") && !name.startsWith("http")) {
            pictures.add(name);
        }
        return name.isEmpty() || name.startsWith("http") ? name : url() + "files/" + name;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Checks and uses up the SMS code sent to the mobile. */
    boolean useSmsCode(String mobile, String code) {
        if (!code.isEmpty() && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- uploads ----

    private final java.util.Set<String> tokens = new java.util.HashSet<>();

    /** A token for one upload and the address the uploaded files are served from. */
    private JsonObject getToken(JsonObject request) {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("url", url() + "files");
        return ok("获取成功", data);
    }

    // ---- regions ----

    /** The regions under the one named by city ("0": the provinces). */
    private JsonObject cityList(JsonObject request) {
        JsonArray data = new JsonArray();
        for (JsonObject region : where("regions", "parent", str(request, "city").isEmpty() ? "0" : str(request, "city"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(region, "id"));
            row.addProperty("name", str(region, "name"));
            data.add(row);
        }
        return ok("获取成功", data);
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
        JsonObject inviter = str(request, "invitation").isEmpty() ? null : find("users", "yaoqing_code", str(request, "invitation"));
        if (!str(request, "invitation").isEmpty() && inviter == null) {
            return fail("邀请码不存在");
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
        user.addProperty("type", "1");
        user.addProperty("coins", "0");
        user.addProperty("money", "0");
        user.addProperty("paypwd", "");
        user.addProperty("yaoqing_code", "LK" + (100000 + random.nextInt(900000)));
        user.addProperty("invitation", str(request, "invitation"));
        user.addProperty("inviter", inviter == null ? "" : str(inviter, "id"));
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
