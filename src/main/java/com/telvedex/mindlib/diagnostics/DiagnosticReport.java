/*
 * Validates diagnostic reports against fixed whitelists and rebuilds each one as a new JSON
 * object, returning null rather than a partial report whenever any check fails. createReport
 * stamps a caller-built base with a random id, the current time and a build number, then runs it
 * through sanitize. sanitize checks kind and code together first, then accepts each optional field
 * only for the kinds allowed to carry it. frameSymbol and sanitizeExceptionClass are shared by
 * stackFrames and sanitize, so frames built here pass the same rules they are later checked
 * against. All members are static and hold no mutable state.
 */
package com.telvedex.mindlib.diagnostics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiagnosticReport {
    /**
     * Top-level keys a report may carry; a key outside this set makes sanitize reject the report
     * before any value is read.
     */
    private static final Set<String> ALLOWED_FIELDS = setOf("id kind occurredAtMs build code screen operation exceptionClass frames httpStatus durationMs api exitStatus pssKb rssKb nativeFrames");
    /**
     * Allowed values for the optional screen and operation fields; any other value, including an
     * empty string, rejects the report.
     */
    private static final Set<String> SCREENS = setOf("startup home profile article drawing trends collection image_viewer feedback editor unknown");
    private static final Set<String> OPERATIONS = setOf("content_read content_write image_preview image_original image_upload feedback_submit unknown");
    /**
     * Accepted as exceptionClass only when kind is js_error.
     */
    private static final Set<String> JS_ERROR_NAMES = setOf("Error TypeError RangeError ReferenceError SyntaxError URIError EvalError AggregateError UnknownError");

    /**
     * Splits on single spaces, so the constants above must use exactly one space between words; a
     * double space would put an empty string into the set.
     */
    static Set<String> setOf(String value) {
        return new HashSet<>(Arrays.asList(value.split(" ")));
    }

    /**
     * Each kind has its own code list, so TIMEOUT passes for api_failure but fails for java_crash;
     * an unknown or empty kind falls to the default and is rejected.
     */
    private static boolean isValidCode(String kind, String code) {
        switch (kind) {
            case "js_error": return setOf("JS_FATAL JS_NON_FATAL").contains(code);
            case "java_crash": return "UNCAUGHT_JAVA_EXCEPTION".equals(code);
            case "api_failure": return setOf("NETWORK_IO TIMEOUT HTTP_4XX HTTP_5XX INVALID_RESPONSE API_REJECTED").contains(code);
            case "image_failure": return setOf("IMAGE_NETWORK IMAGE_DECODE IMAGE_RESOURCE_LIMIT IMAGE_AUTH IMAGE_NOT_FOUND IMAGE_UNKNOWN").contains(code);
            case "process_exit": return setOf("EXIT_CRASH EXIT_NATIVE_CRASH EXIT_ANR EXIT_LOW_MEMORY EXIT_SIGNALED EXIT_EXCESSIVE_RESOURCE EXIT_OTHER EXIT_UNKNOWN").contains(code);
            default: return false;
        }
    }

    public static JSONObject createReport(JSONObject base, int build) {
        try {
            // A base that already has id, occurredAtMs or build is refused, so these three values
            // come only from this method.
            if (base == null || base.has("id") || base.has("occurredAtMs") || base.has("build")) return null;
            // Copying through a string round trip keeps the puts below from changing the caller's
            // object.
            JSONObject full = new JSONObject(base.toString());
            // A UUID string with its hyphens removed is 32 lowercase hex characters, the exact
            // form sanitize's id pattern requires.
            full.put("id", UUID.randomUUID().toString().replace("-", ""))
                    .put("occurredAtMs", System.currentTimeMillis())
                    .put("build", build);
            return sanitize(full);
        } catch (Exception ignored) {
            return null;
        }
    }

    // Rebuilds the report from whitelisted fields only; any invalid field rejects the whole report.
    public static JSONObject sanitize(JSONObject input) {
        try {
            if (input == null || !hasOnlyKeys(input, ALLOWED_FIELDS)) return null;
            String kind = input.optString("kind");
            String code = input.optString("code");
            String id = input.optString("id");
            // id, kind, code, occurredAtMs and build are mandatory; optString gives "" for a
            // missing key, which fails both the id pattern and isValidCode.
            if (!id.matches("[a-f0-9]{32}") || !isValidCode(kind, code)
                    || !isIntegerInRange(input, "occurredAtMs", 1L, 8640000000000000L)
                    || !isIntegerInRange(input, "build", 1L, Integer.MAX_VALUE)) return null;
            // The output is built from scratch, so only fields explicitly copied below can appear
            // in it.
            JSONObject report = new JSONObject().put("id", id).put("kind", kind)
                    .put("occurredAtMs", input.getLong("occurredAtMs"))
                    .put("build", input.getInt("build")).put("code", code);
            if (input.has("screen")) {
                if (!SCREENS.contains(input.optString("screen"))) return null;
                report.put("screen", input.getString("screen"));
            }
            if (input.has("operation")) {
                if (!OPERATIONS.contains(input.optString("operation"))) return null;
                report.put("operation", input.getString("operation"));
            }
            // These flags decide which optional fields each kind may carry; a field present for
            // the wrong kind rejects the whole report.
            boolean javaCrash = "java_crash".equals(kind);
            boolean jsError = "js_error".equals(kind);
            boolean networkFailure = "api_failure".equals(kind) || "image_failure".equals(kind);
            boolean processExit = "process_exit".equals(kind);
            if (input.has("exceptionClass")) {
                String exceptionClass = input.optString("exceptionClass");
                // For java_crash a name passes if it is the placeholder or if
                // sanitizeExceptionClass returns it unchanged, so
                // "java.lang.IllegalStateException" passes and "org.example.Foo" fails; any kind
                // other than js_error or java_crash cannot carry exceptionClass at all.
                if ((jsError && JS_ERROR_NAMES.contains(exceptionClass))
                        || (javaCrash && ("UnknownException".equals(exceptionClass)
                        || exceptionClass.equals(sanitizeExceptionClass(exceptionClass))))) {
                    report.put("exceptionClass", exceptionClass);
                } else return null;
            }
            if (input.has("frames")) {
                // Frames are allowed for java_crash, js_error, and process_exit only when its code
                // is EXIT_ANR.
                if (!javaCrash && !jsError && (!processExit || !"EXIT_ANR".equals(code))) return null;
                JSONArray source = input.optJSONArray("frames");
                JSONArray frames = new JSONArray();
                // Between 1 and 12 frames, the same cap stackFrames applies.
                if (source == null || source.length() < 1 || source.length() > 12) return null;
                for (int i = 0; i < source.length(); i++) {
                    JSONObject frame = source.optJSONObject(i);
                    if (frame == null || !hasOnlyKeys(frame, setOf("symbol line column"))) return null;
                    String symbol = frame.optString("symbol");
                    // A non-JS symbol is split at its first '#' and rebuilt with frameSymbol,
                    // passing only if the result is identical; "java.lang.Thread#run" survives,
                    // while "#run" fails because '#' may not be the first character.
                    boolean valid = "unknown".equals(symbol)
                            || (jsError && symbol.matches("(?:app|react_native)\\.[A-Za-z_$][A-Za-z0-9_.$<>]{0,140}"))
                            || (!jsError && symbol.indexOf('#') > 0
                            && symbol.equals(frameSymbol(symbol.substring(0, symbol.indexOf('#')),
                            symbol.substring(symbol.indexOf('#') + 1))));
                    if (!valid || symbol.length() > 160) return null;
                    JSONObject safeFrame = new JSONObject().put("symbol", symbol);
                    for (String field : new String[]{"line", "column"}) {
                        if (frame.has(field)) {
                            // Since && binds tighter than ||, this rejects a column on any non-JS
                            // frame, and any line or column that is not a whole number in
                            // 0..10,000,000.
                            if ("column".equals(field) && !jsError
                                    || !isIntegerInRange(frame, field, 0L, 10_000_000L)) return null;
                            safeFrame.put(field, frame.getLong(field));
                        }
                    }
                    frames.put(safeFrame);
                }
                report.put("frames", frames);
            }
            // httpStatus (400..599) and durationMs (0..3,600,000) are accepted only for
            // api_failure and image_failure.
            for (String field : new String[]{"httpStatus", "durationMs"}) {
                if (input.has(field)) {
                    if (!networkFailure || !isIntegerInRange(input, field,
                            "httpStatus".equals(field) ? 400L : 0L,
                            "httpStatus".equals(field) ? 599L : 3_600_000L)) return null;
                    report.put(field, input.getLong(field));
                }
            }
            // Narrows the status to the code: with the range check above, HTTP_4XX needs 400..499
            // and HTTP_5XX needs 500..599; HTTP_5XX with httpStatus 404 is rejected, and so is
            // either code with no status.
            if ("HTTP_4XX".equals(code) && (!input.has("httpStatus") || input.getInt("httpStatus") > 499)
                    || "HTTP_5XX".equals(code) && (!input.has("httpStatus") || input.getInt("httpStatus") < 500)) return null;
            if (input.has("api")) {
                String api = input.optString("api");
                // api is allowed only for the two network kinds and only with a name in
                // ApiMethodNames.apiNames.
                if (!networkFailure || !ApiMethodNames.apiNames.contains(api)) return null;
                report.put("api", api);
            }
            // Fields only process_exit may carry; exitStatus must be 0..255 and the two memory
            // sizes 0..1,099,511,627,776.
            for (String field : new String[]{"exitStatus", "pssKb", "rssKb"}) {
                if (input.has(field)) {
                    if (!processExit || !isIntegerInRange(input, field, 0L,
                            "exitStatus".equals(field) ? 255L : 1_099_511_627_776L)) return null;
                    report.put(field, input.getLong(field));
                }
            }
            if (input.has("nativeFrames")) {
                // Native frames are accepted only for process_exit with code EXIT_NATIVE_CRASH.
                if (!processExit || !"EXIT_NATIVE_CRASH".equals(code)) return null;
                JSONArray source = input.optJSONArray("nativeFrames");
                JSONArray frames = new JSONArray();
                if (source == null || source.length() < 1 || source.length() > 12) return null;
                for (int i = 0; i < source.length(); i++) {
                    JSONObject frame = source.optJSONObject(i);
                    if (frame == null || !hasOnlyKeys(frame, setOf("library pc buildId"))) return null;
                    String library = frame.optString("library");
                    String pc = frame.optString("pc");
                    // For example library "libfoo.so" with pc "7f3a" passes; the ".." test rejects
                    // names such as "lib..x.so" that the character class alone would allow, and pc
                    // must be 1 to 16 hex digits.
                    if (!library.matches("lib[A-Za-z0-9_+.-]{1,100}\\.so")
                            || library.contains("..") || !pc.matches("[a-fA-F0-9]{1,16}")) return null;
                    JSONObject safe = new JSONObject().put("library", library).put("pc", pc);
                    if (frame.has("buildId")) {
                        String build = frame.optString("buildId");
                        // buildId is optional but, when present, must be 8 to 128 hex digits.
                        if (!build.matches("[a-fA-F0-9]{8,128}")) return null;
                        safe.put("buildId", build);
                    }
                    frames.put(safe);
                }
                report.put("nativeFrames", frames);
            }
            return report;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Only rejects unexpected keys; required keys are checked by callers, and an empty object
     * passes.
     */
    static boolean hasOnlyKeys(JSONObject value, Set<String> allowed) {
        Iterator<String> keys = value.keys();
        while (keys.hasNext()) if (!allowed.contains(keys.next())) return false;
        return true;
    }

    /**
     * Keeps the name only if it is non-null, at most 160 characters, and starts with one of a
     * fixed set of package prefixes followed by a dot and an identifier character; anything else
     * becomes the "UnknownException" placeholder.
     */
    public static String sanitizeExceptionClass(String className) {
        return className == null || className.length() > 160
                || !className.matches("(?:java|javax|android|androidx|com\\.codingending\\.mindlib|com\\.facebook\\.react|com\\.bumptech\\.glide|okhttp3|okio|kotlin)\\.[A-Za-z_$][A-Za-z0-9_.$]{0,140}")
                ? "UnknownException" : className;
    }

    /**
     * Accepts any Number holding a whole value within [min, max]: 42 and 42.0 pass, 42.5 fails
     * because rint gives 42.0, the string "42" fails because it is not a Number, and NaN or
     * infinity fails.
     */
    private static boolean isIntegerInRange(JSONObject value, String field, long min, long max) {
        Object number = value.opt(field);
        if (!(number instanceof Number)) return false;
        double raw = ((Number) number).doubleValue();
        return !Double.isNaN(raw) && !Double.isInfinite(raw) && raw == Math.rint(raw)
                && raw >= min && raw <= max;
    }

    /**
     * Turns a stack trace into frames in the form sanitize accepts, dropping frames whose symbol
     * is "unknown" and stopping once 12 are collected.
     */
    public static JSONArray stackFrames(Throwable throwable) {
        JSONArray frames = new JSONArray();
        // A throwable raised while walking the trace returns whatever frames were gathered so far.
        try {
            for (StackTraceElement element : throwable.getStackTrace()) {
                String symbol = frameSymbol(element.getClassName(), element.getMethodName());
                if ("unknown".equals(symbol)) continue;
                JSONObject frame = new JSONObject().put("symbol", symbol);
                // StackTraceElement reports a negative line number when it is unknown or native,
                // so such frames go out without a line.
                if (element.getLineNumber() >= 0 && element.getLineNumber() <= 10_000_000) {
                    frame.put("line", element.getLineNumber());
                }
                frames.put(frame);
                if (frames.length() == 12) break;
            }
        } catch (Throwable ignored) {
        }
        return frames;
    }

    /**
     * Joins class and method with '#', returning "unknown" if the class fails
     * sanitizeExceptionClass, the method is null or not 1 to 81 identifier characters, or the
     * joined text exceeds 160; ("java.lang.Thread", "run") gives "java.lang.Thread#run", while
     * method "lambda-1" gives "unknown".
     */
    public static String frameSymbol(String className, String methodName) {
        String frame = className + "#" + methodName;
        return "UnknownException".equals(sanitizeExceptionClass(className)) || methodName == null
                || !methodName.matches("[A-Za-z_$<>][A-Za-z0-9_$<>]{0,80}") || frame.length() > 160
                ? "unknown" : frame;
    }
}
