/*
 * Part of the backend stand-in (see MindStubServer): the app's cloud backend is not part of this
 * tree and can't be had, so this in-memory store takes its place. Tables of JSON objects keyed by
 * objectId, with the filter / sort / page helpers and the reference expansion the functions share.
 * A reference field (author, subject, article, ...) holds the target's objectId and is answered
 * as the target object (or a Bmob pointer when the target is gone). Keys that start with one
 * underscore are internal and never answered.
 */
package com.telvedex.mindlib.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps each table as an insertion-ordered map, so find and first return the stored objects
 * themselves in the order they were added, and changes made to them (touch, increment) change the
 * table directly. The add method gives each object a random ten-character id, timestamps and an
 * internal _seq counter. That counter stands in for createdAt and objectId when sort orders
 * results, and it breaks any remaining ties. Instance methods lock on the store, and view expands
 * each reference by looking up its target through get.
 */
public final class Store {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.of("Asia/Shanghai"));
    private static final Map<String, String> REFS = new HashMap<>();
    private static final Set<String> USER_SECRETS = Set.of("sessionToken", "password", "email", "mobilePhoneNumber");

    static {
        for (String key : new String[] {"author", "owner", "targetUser", "replyTo", "user", "inviter"}) {
            REFS.put(key, "_User");
        }
        REFS.put("subject", "Subject");
        REFS.put("article", "Article");
        REFS.put("series", "ArticleSeries");
        REFS.put("trpgModule", "TrpgModule");
        REFS.put("module", "TrpgModule");
        REFS.put("copyright", "Copyright");
        REFS.put("articleCollect", "ArticleCollect");
        REFS.put("occupation", "TrpgOccupation");
        REFS.put("rule", "TrpgRule");
        REFS.put("skill", "TrpgSkill");
        REFS.put("parentSkill", "TrpgSkill");
        REFS.put("currentTag", "UserTag");
        REFS.put("worksInfo", "WorksInfo");
    }

    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long sequence;

    static String now() {
        return DATE.format(java.time.Instant.now());
    }

    String randomText(int length, String alphabet) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    private Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    /** Stores the object under a new objectId with createdAt/updatedAt and returns it. */
    public synchronized JsonObject add(String table, JsonObject object) {
        String id = randomText(10, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        object.addProperty("objectId", id);
        object.addProperty("createdAt", now());
        object.addProperty("updatedAt", now());
        object.addProperty("_seq", ++sequence);
        table(table).put(id, object);
        return object;
    }

    public synchronized void clear() {
        tables.clear();
    }

    public synchronized JsonObject get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject object : table(table).values()) {
            if (where.test(object)) found.add(object);
        }
        return found;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> where) {
        List<JsonObject> found = find(table, where);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean remove(String table, String id) {
        return id != null && table(table).remove(id) != null;
    }

    static void touch(JsonObject object) {
        object.addProperty("updatedAt", now());
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static int num(JsonObject object, String key, int fallback) {
        JsonElement value = object == null ? null : object.get(key);
        try {
            return value == null || value.isJsonNull() ? fallback : (int) Math.round(value.getAsDouble());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean flag(JsonObject object, String key, boolean fallback) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsBoolean();
    }

    static boolean is(JsonObject object, String key, String value) {
        return value != null && value.equals(str(object, key));
    }

    /** Adds to a count, never going below zero. */
    static void increment(JsonObject object, String key, int by) {
        object.addProperty(key, Math.max(0, num(object, key, 0) + by));
        touch(object);
    }

    /** Sorts by keys like "-priority,createdAt"; createdAt and objectId order by insertion. */
    static List<JsonObject> sort(List<JsonObject> list, String order) {
        Comparator<JsonObject> comparator = null;
        for (String part : order.split(",")) {
            boolean descending = part.startsWith("-");
            String key = part.replaceFirst("^[-+]", "").trim();
            String field = "createdAt".equals(key) || "objectId".equals(key) ? "_seq" : key;
            Comparator<JsonObject> next = (a, b) -> compare(a.get(field), b.get(field));
            next = descending ? next.reversed() : next;
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        list.sort(comparator.thenComparing((a, b) -> compare(a.get("_seq"), b.get("_seq"))));
        return list;
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean aMissing = a == null || a.isJsonNull(), bMissing = b == null || b.isJsonNull();
        if (aMissing || bMissing) return aMissing == bMissing ? 0 : aMissing ? -1 : 1;
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.toString().compareTo(b.toString());
    }

    /** The page the body asks for: skip/limit, else the 1-based page of limit (default 20). */
    static List<JsonObject> page(List<JsonObject> list, JsonObject body) {
        int limit = Math.max(1, Math.min(100, num(body, "limit", 20)));
        int skip = body.has("skip") ? num(body, "skip", 0) : (Math.max(1, num(body, "page", 1)) - 1) * limit;
        return new ArrayList<>(list.subList(Math.min(skip, list.size()), Math.min(skip + limit, list.size())));
    }

    static JsonObject pointer(String table, String id) {
        JsonObject pointer = new JsonObject();
        pointer.addProperty("__type", "Pointer");
        pointer.addProperty("className", table);
        pointer.addProperty("objectId", id);
        return pointer;
    }

    /** The object as answered: internal keys dropped, references expanded two levels deep. */
    public synchronized JsonObject view(String table, JsonObject object) {
        return view(table, object, 2);
    }

    private JsonObject view(String table, JsonObject object, int depth) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String key = entry.getKey();
            if (key.matches("_[^_].*") || "_User".equals(table) && USER_SECRETS.contains(key)) continue;
            String target = "parentComment".equals(key) || "replyComment".equals(key) ? table : REFS.get(key);
            JsonElement value = entry.getValue();
            if (target != null && value.isJsonPrimitive()) {
                JsonObject referenced = get(target, value.getAsString());
                out.add(key, referenced != null && depth > 0 ? view(target, referenced, depth - 1)
                        : pointer(target, value.getAsString()));
            } else {
                out.add(key, value.deepCopy());
            }
        }
        return out;
    }

    static JsonPrimitive text(String value) {
        return new JsonPrimitive(value);
    }
}
