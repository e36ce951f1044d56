/*
 * Routes the app's update query to an official update function and checks what comes back.
 * rewriteUpdateRequest turns a POST to getAppUpdate on the API origin into a POST to
 * getOfficialAppUpdate that carries only whitelisted fields. After the network call,
 * handleUpdateResponse reads that endpoint's reply. It turns a 404 or a not-ready error into a
 * synthetic "no update" answer. It also replaces an offered update whose identity or manifest
 * fails validation with a failure answer. Synthetic answers nest their JSON as a string under
 * "result", the same shape the parser unwraps.
 */
package com.telvedex.mindlib.inject.builder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public final class OfficialUpdateHelper {
    /**
     * Used for the rewritten request body and for every synthetic response.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Accepts only HTTPS on one fixed host at port 443, with no user info, query or fragment. The
	 * path must be /files/, then 32 lowercase hex characters, then a single segment ending in
	 * .apk. For example, "/files/<32 hex>/app.apk" passes, but ".../a/b.apk" fails because [^/]+
	 * cannot span a slash. An unparseable string gives null and fails.
	 */
	public static boolean isValidApkUrl(String urlString) {
		HttpUrl url = HttpUrl.parse(urlString);
        return url != null
                && "https".equals(url.scheme())
                && "updates.example".equals(url.host())
                && url.port() == 443
                && url.username().isEmpty()
                && url.password().isEmpty()
                && url.query() == null
                && url.fragment() == null
                && url.encodedPath().matches("/files/[a-f0-9]{32}/[^/]+\\.apk");
	}

	/**
	 * The response argument only supplies the request, protocol and headers that the synthetic
	 * reply keeps through newBuilder.
	 */
	private static Response buildNotReadyResponse(Response response) {
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("update", false);
        dataObject.addProperty("versionCode", 0);
        dataObject.addProperty("onlyQuery", true);
        dataObject.addProperty("autoInstall", false);
        dataObject.addProperty("force", false);
        dataObject.addProperty("silent", false);
        dataObject.addProperty("ingore", true);
        dataObject.addProperty("noUpdateTips", "正式更新通道尚未启用，请稍后重试");
		return buildUpdateResponse(response, "succeed", "OFFICIAL_UPDATE_NOT_READY",
                "正式更新通道尚未启用，请稍后重试", dataObject);
	}

    private static boolean isOfficialUpdateApi(Request request) {
        return "https".equals(request.url().scheme())
                && HttpUrl.get(RetrofitProvider.BASE_URL).host().equals(request.url().host())
                && request.url().port() == HttpUrl.get(RetrofitProvider.BASE_URL).port();
    }

    /**
     * Every response other than the official update function's passes through untouched.
     */
    public static Response handleUpdateResponse(Request request, Response response) throws IOException {
        if (!isOfficialUpdateApi(request)
                || !"/1/functions/getOfficialAppUpdate".equals(request.url().encodedPath())) {
            return response;
        }
        // A 404 is treated as the channel not being enabled yet; the real reply is closed and a
        // synthetic one returned.
        if (response.code() == 404) {
            response.close();
            return buildNotReadyResponse(response);
        }
        if (response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        byte[] bytes;
        // The body is limited to 128 * 1024 = 131,072 bytes. The check runs before each chunk is
        // written, so a 131,073-byte body fails when the chunk that crosses the limit arrives.
        // Reading consumes the stream, which is why the bytes are reattached at the end.
        try (InputStream input = body.byteStream();
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (output.size() + read > 128 * 1024) {
                    throw new IOException("OFFICIAL_UPDATE_RESPONSE_LIMIT");
                }
                output.write(buffer, 0, read);
            }
            bytes = output.toByteArray();
        }
        try {
            // The data may be the root object itself, or a JSON string under "result" as
            // buildUpdateResponse writes it. A non-string result or non-object JSON throws a
            // RuntimeException, which is handled below.
            JsonObject root = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject dataObject = root.has("result") ? new JsonParser().parse(root.get("result").getAsString()).getAsJsonObject() : root;
            if (dataObject.has("err") && "OFFICIAL_UPDATE_NOT_READY".equals(dataObject.get("err").getAsString())) {
                return buildNotReadyResponse(response);
            }
            JsonObject object = dataObject.has("dataObject") && dataObject.get("dataObject").isJsonObject()
                    ? dataObject.getAsJsonObject("dataObject") : null;
            // An offered update must name this app, its signing certificate and a well-formed package manifest
            if (response.code() == 200 && object != null && object.has("update") && object.get("update").getAsBoolean()) {
                // The package must equal the app's own name, and the signing digest must match the
                // fixed value ignoring case.
                if (!object.has("appPackage") || !"com.telvedex.mindlib".equals(object.get("appPackage").getAsString())
                        || !object.has("appSigningSha256")
                        || !"7170f8649b3057587fffac437b39ea3a8fbe5f94ece9eb79a0b25fdeed818ddf".equalsIgnoreCase(object.get("appSigningSha256").getAsString())) {
                    return buildUpdateResponse(response, "fail", "OFFICIAL_UPDATE_IDENTITY_MISMATCH",
                            "更新包身份校验未通过，请稍后重试", null);
                }
                // The manifest must have a sha256 of exactly 64 lowercase hex characters and an
                // md5 of 32 hex characters in either case. Size must be from 1 to 134,217,728
                // bytes (128 MiB), and versionCode above 500. For example, size 0 or versionCode
                // 500 is rejected.
                if (!object.has("url") || !isValidApkUrl(object.get("url").getAsString())
                        || !object.has("sha256") || !object.get("sha256").getAsString().matches("[a-f0-9]{64}")
                        || !object.has("md5") || !object.get("md5").getAsString().matches("[a-fA-F0-9]{32}")
                    || !object.has("size") || object.get("size").getAsLong() < 1
                    || object.get("size").getAsLong() > 128L * 1024L * 1024L
                    || !object.has("versionCode") || object.get("versionCode").getAsLong() <= 500L) {
                    return buildUpdateResponse(response, "fail", "OFFICIAL_UPDATE_MANIFEST_INVALID",
                            "更新信息校验未通过，请稍后重试", null);
                }
            }
        } catch (RuntimeException exception) {
            // Gson parse and type errors are RuntimeExceptions; turning them into an IOException
            // fails the call through OkHttp's normal error path.
            throw new IOException("OFFICIAL_UPDATE_RESPONSE_INVALID");
        }
        // The buffered bytes are reattached with the original content type, since the first stream
        // was already consumed.
        return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
    }

	/**
	 * Any request that is not a POST to getAppUpdate on the API origin is returned as is.
	 */
	public static Request rewriteUpdateRequest(Request request) throws IOException {
        if (!isOfficialUpdateApi(request) || !"POST".equals(request.method())
                || !"/1/functions/getAppUpdate".equals(request.url().encodedPath())) {
			return request;
		}
        // Forward only the whitelisted fields to the official update endpoint
        JsonObject dataObject = new JsonObject();
        // With no body, the forwarded body is the empty object "{}".
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // The whole body is copied into the buffer before its size is compared with the
            // 131,072-byte limit.
            if (buffer.size() > 128 * 1024) {
                throw new IOException("OFFICIAL_UPDATE_REQUEST_LIMIT");
            }
            try {
                JsonObject data = new JsonParser().parse(buffer.readUtf8()).getAsJsonObject();
                // Only these three keys are copied, with their JSON values as given; all other
                // fields are dropped, and missing keys are simply left out.
                for (String key : new String[] {"deviceType", "appVersion", "appVersionName"}) {
                    if (data.has(key)) {
                        dataObject.add(key, data.get(key));
                    }
                }
            } catch (RuntimeException exception) {
                throw new IOException("OFFICIAL_UPDATE_REQUEST_INVALID");
            }
        }
        // The path is replaced and the query dropped. Content-Length is removed because the old
        // length no longer matches the new JSON body.
        return request.newBuilder()
                .url(request.url().newBuilder()
                        .encodedPath("/1/functions/getOfficialAppUpdate")
                        .query(null)
						.build())
                .post(RequestBody.create(JSON_MEDIA_TYPE, dataObject.toString()))
                .removeHeader("Content-Length")
				.build();
	}

    /**
     * Builds a 200 reply from the original one whose body nests the result as a string, for
     * example {"result":"{\"msg\":\"fail\",\"err\":...}"}. The stale Content-Length is removed and
     * no-store is set.
     */
    private static Response buildUpdateResponse(Response response, String message, String error,
            String tips, JsonObject dataObject) {
        JsonObject result = new JsonObject();
        result.addProperty("msg", message);
        result.addProperty("err", error);
        result.addProperty("tips", tips);
        if (dataObject != null) {
            result.add("dataObject", dataObject);
        }
        JsonObject responseObject = new JsonObject();
        responseObject.addProperty("result", result.toString());
        return response.newBuilder()
                .code(200)
                .message("Official update policy")
                .removeHeader("Content-Length")
                .header("Cache-Control", "no-store")
				.body(ResponseBody.create(JSON_MEDIA_TYPE, responseObject.toString()))
				.build();
	}
}
