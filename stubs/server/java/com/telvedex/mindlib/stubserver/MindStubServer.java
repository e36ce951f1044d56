/*
 * Stand-in for the app's backend (the REST service of cloud functions at the app's origin). That
 * service is not part of this tree and can't be had, so this small HTTPS server on the JDK alone
 * takes its place, with an in-memory store (Store) that starts empty but for the users registered
 * through addUser. It serves every cloud function of api/ApiService (POST /1/functions/<name>,
 * answered as {"result":"<JSON text>"}, see CloudFunctions), the file API of api/BmobFileApi and
 * the other paths the app calls on its origin: /1/functions/submitAppFeedback,
 * /1/functions/getOfficialAppUpdate, /api/app/files/upload, /api/app/creator-reading/*,
 * /files/<key>/<name>, /api/images/original/<key> and /api/comment-stickers/.../image; and the
 * session check /api/app/session/verify, which the app sends to an origin of its own
 * (RetrofitProvider.SESSION_BASE_URL) that the tests point here too.
 *
 * Requests are checked as the app signs them (inject/builder/InterceptorFactory): X-Illu-Client-Key
 * must equal the setting mindlib.security.clientKey, and X-Illu-Sign the HMAC-SHA256 under
 * mindlib.security.signKey of "path\ntimestamp\nnonce" (the same settings the native stand-in in
 * stubs/native reads; each setting is a system property, else the environment variable
 * MINDLIB_CLIENT_KEY, MINDLIB_SIGN_KEY, ...). The session is X-Illu-User-Id with
 * "Authorization: Bearer <token>", or loginUserId/sessionToken in the body.
 *
 * TLS: the certificate is a self-signed one for 127.0.0.1/localhost in the PKCS12 keystore named
 * by mindlib.stub.keystore (password mindlib.stub.storepass); when the file is missing, start()
 * makes it with the JDK's keytool. A JVM that calls the server trusts it through
 * javax.net.ssl.trustStore / trustStorePassword pointing at the same file.
 */
package com.telvedex.mindlib.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MindStubServer {
    static final long SESSION_MS = 30L * 24 * 60 * 60 * 1000;
    private final Store store = new Store();
    private final CloudFunctions functions = new CloudFunctions(this, store);
    private final Map<String, byte[]> blobs = new HashMap<>();
    private static MindStubServer shared;
    private HttpsServer server;

    /**
     * One server per JVM (per class loader under Robolectric), started on a free port after
     * useFreshSettings; point RetrofitProvider.BASE_URL at its origin() before the app starts.
     */
    public static synchronized MindStubServer shared() throws Exception {
        if (shared == null) {
            useFreshSettings();
            MindStubServer server = new MindStubServer();
            server.start(0);
            shared = server;
        }
        return shared;
    }

    /**
     * Gives every setting that neither a system property nor the environment sets a fresh random
     * value for this JVM (the keys of the native stand-in and of this server, a keystore in a
     * temporary folder and its password), and makes this JVM trust that keystore.
     */
    public static synchronized void useFreshSettings() throws IOException {
        String[][] settings = {{"mindlib.security.clientKey", "MINDLIB_CLIENT_KEY", "32"},
                {"mindlib.security.signKey", "MINDLIB_SIGN_KEY", "32"}, {"mindlib.security.serverKey", "MINDLIB_SERVER_KEY", "16"},
                {"mindlib.security.serverIv", "MINDLIB_SERVER_IV", "16"}, {"mindlib.security.spKey", "MINDLIB_SP_KEY", "8"},
                {"mindlib.security.spIv", "MINDLIB_SP_IV", "8"}, {"mindlib.stub.storepass", "MINDLIB_STUB_STOREPASS", "16"}};
        Store random = new Store();
        for (String[] setting : settings) {
            if (System.getProperty(setting[0], System.getenv(setting[1])) == null) {
                System.setProperty(setting[0], random.randomText(Integer.parseInt(setting[2]),
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
            }
        }
        if (System.getProperty("mindlib.stub.keystore") == null) {
            System.setProperty("mindlib.stub.keystore",
                    java.nio.file.Files.createTempDirectory("mind-stub-tls").resolve("stub-tls.p12").toString());
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", System.getProperty("mindlib.stub.keystore"));
            System.setProperty("javax.net.ssl.trustStorePassword", setting("mindlib.stub.storepass", "MINDLIB_STUB_STOREPASS"));
        }
    }

    /** Empties the store and the uploaded files, as a fresh server starts (users too). */
    public void reset() {
        synchronized (store) {
            store.clear();
            blobs.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        MindStubServer stub = new MindStubServer();
        int port = stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("MindStubServer listening on https://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Reads a setting: the system property, else the environment variable. */
    static String setting(String property, String variable) {
        String value = System.getProperty(property, System.getenv(variable));
        if (value == null) throw new IllegalStateException("setting " + property + " (or " + variable + ") is not set");
        return value;
    }

    /** Starts on the port (0 = a free one) of 127.0.0.1 and returns the bound port. */
    public synchronized int start(int port) throws Exception {
        setting("mindlib.security.clientKey", "MINDLIB_CLIENT_KEY");
        setting("mindlib.security.signKey", "MINDLIB_SIGN_KEY");
        char[] password = setting("mindlib.stub.storepass", "MINDLIB_STUB_STOREPASS").toCharArray();
        File keystore = new File(System.getProperty("mindlib.stub.keystore", "target/stub-tls.p12"));
        if (!keystore.isFile()) makeKeystore(keystore, new String(password));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "mind-stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The origin the app is pointed at (RetrofitProvider.BASE_URL), with its trailing slash. */
    public String origin() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    private static void makeKeystore(File file, String password) throws Exception {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "mind-stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + output);
    }

    /** Registers a user and signs it in; the answer holds its objectId and sessionToken. */
    public JsonObject addUser(String username, String nickname, int type) {
        synchronized (store) {
            JsonObject user = new JsonObject();
            user.addProperty("username", username);
            user.addProperty("nickname", nickname);
            user.addProperty("type", type);
            user.addProperty("level", 1);
            user.addProperty("experience", 0);
            user.addProperty("coin", 0);
            user.addProperty("devotion", 0);
            user.addProperty("gender", "保密");
            user.addProperty("num", store.find("_User", u -> true).size() + 10001);
            user.addProperty("followCount", 0);
            user.addProperty("followerCount", 0);
            user.addProperty("sessionToken", store.randomText(40, "0123456789abcdef"));
            user.addProperty("_expiresAt", System.currentTimeMillis() + SESSION_MS);
            return store.add("_User", user).deepCopy();
        }
    }

    /**
     * The user record the sign-in page hands to UserInfoModule.updateInfoAfterLogin: username,
     * objectId, sessionToken and contact fields encrypted as "mlet_" + hex of AES/CBC under the
     * settings mindlib.security.serverKey / serverIv, as the backend sends them.
     */
    public String loginPayload(String userId) throws Exception {
        synchronized (store) {
            JsonObject user = store.get("_User", userId);
            JsonObject payload = store.view("_User", user);
            for (String key : new String[] {"username", "objectId", "sessionToken", "mobilePhoneNumber", "email"}) {
                String value = Store.str(user, key);
                if (value != null && !value.isEmpty()) payload.addProperty(key, encrypt(value));
            }
            return payload.toString();
        }
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(setting("mindlib.security.serverKey", "MINDLIB_SERVER_KEY").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(setting("mindlib.security.serverIv", "MINDLIB_SERVER_IV").getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder("mlet_");
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The signed-in user of a request, or null. */
    JsonObject sessionUser(String userId, String token) {
        JsonObject user = store.get("_User", userId);
        return user != null && token != null && token.equals(Store.str(user, "sessionToken"))
                && user.has("_expiresAt") && user.get("_expiresAt").getAsLong() > System.currentTimeMillis()
                ? user : null;
    }

    private JsonObject headerUser(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return sessionUser(exchange.getRequestHeaders().getFirst("X-Illu-User-Id"),
                auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null);
    }

    private static boolean clientKeyValid(HttpExchange exchange) {
        return setting("mindlib.security.clientKey", "MINDLIB_CLIENT_KEY")
                .equals(exchange.getRequestHeaders().getFirst("X-Illu-Client-Key"));
    }

    /** The check of the app's request signature over path, timestamp and nonce. */
    private static boolean signatureValid(HttpExchange exchange) throws Exception {
        String timestamp = exchange.getRequestHeaders().getFirst("X-Illu-Timestamp");
        String nonce = exchange.getRequestHeaders().getFirst("X-Illu-Nonce");
        String sign = exchange.getRequestHeaders().getFirst("X-Illu-Sign");
        if (!clientKeyValid(exchange) || timestamp == null || nonce == null || sign == null) return false;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(setting("mindlib.security.signKey", "MINDLIB_SIGN_KEY").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] expected = mac.doFinal((exchange.getRequestURI().getRawPath() + "\n" + timestamp + "\n" + nonce)
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : expected) hex.append(String.format("%02x", b));
        return MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("GET".equals(method) && path.matches("/files/[a-f0-9]{32}/[^/]+")) {
                serveFile(exchange, path.split("/")[2], false);
            } else if ("GET".equals(method) && path.matches("/api/images/original/[a-f0-9]{48}")) {
                serveOriginal(exchange, path.substring(path.lastIndexOf('/') + 1));
            } else if ("GET".equals(method) && path.startsWith("/api/comment-stickers/") && path.endsWith("/image")) {
                serveSticker(exchange, path);
            } else if (!"POST".equals(method)) {
                send(exchange, 405, error(405, "method not allowed"));
            } else if (path.startsWith("/1/functions/") || path.startsWith("/2/files/")) {
                if (!signatureValid(exchange)) {
                    send(exchange, 401, error(401, "invalid client key or signature"));
                } else if (path.startsWith("/2/files/")) {
                    String name = URLDecoder.decode(path.substring("/2/files/".length()), StandardCharsets.UTF_8);
                    JsonObject file = storeFile(headerUser(exchange), name, body);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("cdn", "stub");
                    answer.addProperty("filename", name);
                    answer.addProperty("url", Store.str(file, "url"));
                    send(exchange, 200, answer);
                } else {
                    callFunction(exchange, path.substring("/1/functions/".length()), body);
                }
            } else if ("/api/app/files/upload".equals(path)) {
                upload(exchange, body);
            } else if ("/api/app/session/verify".equals(path)) {
                verifySession(exchange);
            } else if (path.matches("/api/app/creator-reading/(begin|complete)")) {
                synchronized (store) {
                    functions.creatorReading(exchange, path.endsWith("begin"), JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            } else {
                send(exchange, 404, error(404, "not found"));
            }
        } catch (Exception e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        }
    }

    private void callFunction(HttpExchange exchange, String name, byte[] raw) throws Exception {
        JsonObject body = raw.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        Object answer;
        synchronized (store) {
            JsonObject user = headerUser(exchange);
            if (user == null) user = sessionUser(Store.str(body, "loginUserId"), Store.str(body, "sessionToken"));
            if ("submitAppFeedback".equals(name) && user == null) {
                send(exchange, 401, error(401, "session invalid"));
                return;
            }
            answer = functions.call(name, body, user);
        }
        if (answer == null) {
            send(exchange, 404, error(404, "no such function or nothing to answer: " + name));
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result", answer instanceof JsonElement ? answer.toString() : (String) answer);
        send(exchange, 200, envelope);
    }

    /** Stores uploaded bytes; the file record carries the same-origin URL that downloads use. */
    public JsonObject storeFile(JsonObject owner, String name, byte[] bytes) {
        synchronized (store) {
            String key = store.randomText(32, "0123456789abcdef");
            String safeName = name.replaceAll("[/?#\\\\]", "_");
            JsonObject file = new JsonObject();
            file.addProperty("_key", key);
            file.addProperty("_original", store.randomText(48, "0123456789abcdef"));
            file.addProperty("filename", safeName);
            file.addProperty("url", origin() + "files/" + key + "/" + URLEncoder.encode(safeName, StandardCharsets.UTF_8).replace("+", "%20"));
            file.addProperty("size", bytes.length);
            file.addProperty("contentType", contentType(safeName, bytes));
            if (owner != null) file.addProperty("author", Store.str(owner, "objectId"));
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                if (image != null) {
                    file.addProperty("width", image.getWidth());
                    file.addProperty("height", image.getHeight());
                }
            } catch (IOException ignored) {
                // not an image
            }
            blobs.put(key, bytes);
            return store.add("File", file);
        }
    }

    private static String contentType(String name, byte[] bytes) {
        if (bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P') return "image/png";
        if (bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8) return "image/jpeg";
        if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') return "image/gif";
        if (bytes.length > 11 && bytes[8] == 'W' && bytes[9] == 'E' && bytes[10] == 'B') return "image/webp";
        String guessed = java.net.URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : "application/octet-stream";
    }

    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject user;
        synchronized (store) {
            user = headerUser(exchange);
        }
        if (!clientKeyValid(exchange) || user == null) {
            send(exchange, 401, error(401, "session invalid"));
            return;
        }
        String name = "file";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("name=")) name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
        }
        if (body.length == 0) {
            send(exchange, 400, error(400, "empty file"));
            return;
        }
        JsonObject file = storeFile(user, name, body);
        JsonObject answer = new JsonObject();
        for (String key : new String[] {"url", "filename", "size", "width", "height"}) {
            if (file.has(key)) answer.add(key, file.get(key));
        }
        answer.addProperty("imageVerified", file.has("width"));
        send(exchange, 200, answer);
    }

    private void serveFile(HttpExchange exchange, String key, boolean privateFile) throws IOException {
        JsonObject file;
        byte[] bytes;
        synchronized (store) {
            file = store.first("File", f -> Store.is(f, "_key", key));
            bytes = blobs.get(key);
        }
        if (file == null || bytes == null) {
            send(exchange, 404, error(404, "file not found"));
            return;
        }
        String type = Store.str(file, "contentType");
        String query = exchange.getRequestURI().getQuery();
        if (query != null && query.contains("illu_preview=") && type.startsWith("image/") && file.has("width")) {
            int width = Integer.parseInt(query.replaceAll(".*illu_preview=(\\d+).*", "$1"));
            bytes = preview(bytes, width, type);
            exchange.getResponseHeaders().set("X-Illu-Image-Role", "public_preview");
        }
        int status = 200;
        // A byte range, as a download asks for to learn the whole length, is answered with its part.
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d{1,9}-\\d{0,9}")) {
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            int start = Integer.parseInt(ends[0]);
            int end = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
            if (start <= end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
                bytes = java.util.Arrays.copyOfRange(bytes, start, end + 1);
                status = 206;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", privateFile ? "private, no-store" : "public, max-age=31536000, immutable");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The image scaled down to the preview width (never up), in its own format. */
    private static byte[] preview(byte[] bytes, int width, String type) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null || image.getWidth() <= width || !(type.endsWith("png") || type.endsWith("jpeg"))) return bytes;
        int height = Math.max(1, image.getHeight() * width / image.getWidth());
        BufferedImage scaled = new BufferedImage(width, height, type.endsWith("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        scaled.createGraphics().drawImage(image.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, type.endsWith("png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    /** An original image is served to a signed-in user by its 48-hex key. */
    private void serveOriginal(HttpExchange exchange, String original) throws IOException {
        JsonObject file;
        synchronized (store) {
            file = headerUser(exchange) == null ? null : store.first("File", f -> Store.is(f, "_original", original));
        }
        if (file == null) {
            send(exchange, 404, error(404, "original not found"));
        } else {
            serveFile(exchange, Store.str(file, "_key"), true);
        }
    }

    /** A comment sticker: a Sticker record whose path matches, pointing at an uploaded file. */
    private void serveSticker(HttpExchange exchange, String path) throws IOException {
        JsonObject sticker;
        synchronized (store) {
            String stickerPath = path.substring("/api/comment-stickers/".length(), path.length() - "/image".length());
            sticker = headerUser(exchange) == null ? null : store.first("Sticker", s -> Store.is(s, "path", stickerPath));
        }
        JsonObject file = sticker == null ? null : store.first("File", f -> Store.is(f, "url", Store.str(sticker, "url")));
        if (file == null) {
            send(exchange, 404, error(404, "sticker not found"));
        } else {
            serveFile(exchange, Store.str(file, "_key"), true);
        }
    }

    private void verifySession(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject user = headerUser(exchange);
            if (!clientKeyValid(exchange) || user == null) {
                send(exchange, 401, error(401, "session invalid"));
                return;
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("username", Store.str(user, "username"));
            profile.addProperty("nickname", Store.str(user, "nickname"));
            JsonObject header = user.getAsJsonObject("headerImage");
            profile.addProperty("headerUrl", header == null ? "" : Store.str(header, "url"));
            for (String key : new String[] {"gender", "words", "email", "type", "level", "silent", "abandon"}) {
                if (user.has(key)) profile.add(key, user.get(key));
            }
            if (user.has("mobilePhoneNumber")) profile.add("phone", user.get("mobilePhoneNumber"));
            answer.addProperty("valid", true);
            answer.addProperty("userId", Store.str(user, "objectId"));
            answer.addProperty("expiresAt", user.get("_expiresAt").getAsLong());
            answer.add("profile", profile);
        }
        send(exchange, 200, answer);
    }

    static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return error;
    }

    static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
