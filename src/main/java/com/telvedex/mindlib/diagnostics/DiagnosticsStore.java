/*
 * Keeps per-owner diagnostic event logs, one pending crash-report record per owner, and a short
 * history of launch sessions, all as JSON files in the no-backup directory. Every public operation
 * except the constructor runs inside runLocked. runLocked takes a non-blocking exclusive lock on
 * store.lock, and if the lock is held or anything throws it returns a fallback, so callers get
 * false, null or an empty value (loadEventBundle converts that into an IOException). All files go
 * through AtomicFile and are capped at 32 KiB. Sessions are started, flagged and then checked by
 * isCrashLooping. claimPendingReport creates or reuses a pending report, and finalizePending marks
 * it completed and removes the submitted events from the log.
 */
package com.telvedex.mindlib.diagnostics;

import android.content.Context;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiagnosticsStore {
    private final File storeDir;

    public DiagnosticsStore(Context context) {
        this.storeDir = new File(context.getNoBackupFilesDir(), "diagnostics-v1");
    }

    // At most 32 distinct scopes may have files on disk; known scopes are always accepted.
    private boolean canStoreScope(String scope) {
        Set<String> scopes = new HashSet<>();
        File[] files = storeDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Counts scope names from events and pending files, including their .bak and .new
                // siblings, so one scope counts once however many files it has.
                Matcher matcher = Pattern.compile("(?:events|pending)-([a-f0-9]{64}|anonymous)\\.json(?:\\.bak|\\.new)?").matcher(file.getName());
                if (matcher.matches()) scopes.add(matcher.group(1));
            }
        }
        // With 32 scopes already on disk a new scope is refused, but any of those 32 can still
        // write.
        return scopes.contains(scope) || scopes.size() < 32;
    }

    static JSONObject buildEventsEnvelope(JSONArray events) throws Exception {
        return new JSONObject().put("schemaVersion", 1).put("events", events);
    }

    static JSONObject normalizeBundle(JSONObject raw) throws Exception {
        // Uses DiagnosticReport.hasOnlyKeys to limit the bundle to schemaVersion and events, and
        // requires schemaVersion 1.
        if (raw == null || !DiagnosticReport.hasOnlyKeys(raw, DiagnosticReport.setOf("schemaVersion events")) || raw.optInt("schemaVersion") != 1) return null;
        JSONArray events = raw.optJSONArray("events");
        // A bundle must hold between 1 and 20 events.
        if (events == null || events.length() < 1 || events.length() > 20) return null;
        JSONArray normalized = new JSONArray();
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = DiagnosticReport.sanitize(events.optJSONObject(i));
            // One event that fails sanitize or repeats an id rejects the whole bundle, whereas
            // pruneEvents drops such events one at a time.
            if (event == null || !ids.add(event.getString("id"))) return null;
            normalized.put(event);
        }
        JSONObject envelope = buildEventsEnvelope(normalized);
        // The size limit applies to the UTF-8 bytes of the rebuilt envelope, not to the raw input.
        return envelope.toString().getBytes(StandardCharsets.UTF_8).length <= 16384 ? envelope : null;
    }

    static JSONObject readJsonFile(File file) {
        // AtomicFile.openRead restores a leftover backup before reading; a missing file, bad JSON
        // or more than 32768 bytes all give an empty object.
        try (InputStream in = new AtomicFile(file).openRead()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (out.size() + read > 32768) return new JSONObject();
                out.write(buffer, 0, read);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Returns the events still stored after pruning the log and removing every id listed in the
     * submitted bundle. A null bundle removes nothing, but the log is still pruned and rewritten.
     */
    private JSONArray removeSubmittedEvents(File file, JSONObject submittedBundle) throws Exception {
        Set<String> submittedIds = new HashSet<>();
        if (submittedBundle != null) {
            JSONArray submittedEvents = submittedBundle.optJSONArray("events");
            if (submittedEvents != null) for (int i = 0; i < submittedEvents.length(); i++) {
                JSONObject item = submittedEvents.optJSONObject(i);
                // Events without an id add "" to the set, which matches only stored events that
                // also have no id.
                if (item != null) submittedIds.add(item.optString("id"));
            }
        }
        JSONArray currentEvents = pruneEvents(readJsonFile(file).optJSONArray("events"), System.currentTimeMillis());
        JSONArray remaining = new JSONArray();
        for (int i = 0; i < currentEvents.length(); i++) {
            if (!submittedIds.contains(currentEvents.getJSONObject(i).optString("id"))) remaining.put(currentEvents.get(i));
        }
        // The write result is not checked; the remaining array is returned either way.
        writeJsonFile(file, buildEventsEnvelope(remaining));
        return remaining;
    }

    static int compareEvents(JSONObject first, JSONObject second) {
        // A missing occurredAtMs counts as 0, so such events sort first.
        return Long.compare(first.optLong("occurredAtMs"), second.optLong("occurredAtMs"));
    }

    // Keeps the newest 20 valid, unique events from the last 7 days that fit in 16 KiB.
    static JSONArray pruneEvents(JSONArray events, long now) {
        List<JSONObject> sorted = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        // Only the first 100 entries are examined, however long the stored array is.
        if (events != null) for (int i = 0; i < events.length() && i < 100; i++) {
            JSONObject item = DiagnosticReport.sanitize(events.optJSONObject(i));
            // 604800000 ms is 7 days. Older events, events that fail sanitize, and later copies of
            // an id that was already seen are dropped.
            if (item != null && item.optLong("occurredAtMs") >= now - 604800000L && ids.add(item.optString("id"))) sorted.add(item);
        }
        // After sorting with JsonObjectComparator, entries are removed from the front until 20
        // remain.
        Collections.sort(sorted, JsonObjectComparator.INSTANCE);
        while (sorted.size() > 20) sorted.remove(0);
        JSONArray kept = new JSONArray();
        for (JSONObject item : sorted) kept.put(item);
        try {
            // Keeps dropping the first remaining event until the serialized envelope is at most
            // 16384 UTF-8 bytes; an empty array ends the loop.
            while (kept.length() > 0 && buildEventsEnvelope(kept).toString().getBytes(StandardCharsets.UTF_8).length > 16384) {
                JSONArray trimmed = new JSONArray();
                for (int i = 1; i < kept.length(); i++) trimmed.put(kept.get(i));
                kept = trimmed;
            }
        } catch (Exception e) {
            return new JSONArray();
        }
        return kept;
    }

    static JSONObject buildReportPayload(JSONObject pending) throws Exception {
        // The requestId must be 32 lowercase hex chars, which is the dash-free UUID format that
        // claimPendingReport generates.
        if (!isValidPending(pending) || !pending.optString("requestId").matches("[a-f0-9]{32}")) throw new IOException("DIAGNOSTIC_PENDING_INVALID");
        return new JSONObject()
            .put("content", "应用连续启动异常，无法进入正常页面。用户主动提交启动诊断，请协助检查。")
            .put("deviceInfo", "Android 原生启动恢复页")
            .put("images", "[]")
            .put("diagnostics", normalizeBundle(pending.getJSONObject("payload").getJSONObject("diagnostics")))
            .put("requestId", pending.getString("requestId"));
    }

    static boolean isValidPending(JSONObject pending) throws Exception {
        if (!DiagnosticReport.hasOnlyKeys(pending, DiagnosticReport.setOf("requestId createdAt payload completed"))) return false;
        Object created = pending.opt("createdAt");
        // createdAt must be a whole positive number; for example 1.5 and 0 are both rejected.
        if (!(created instanceof Number) || ((Number) created).doubleValue() != Math.rint(((Number) created).doubleValue()) || ((Number) created).longValue() < 1) return false;
        if (pending.has("completed") && !(pending.opt("completed") instanceof Boolean)) return false;
        JSONObject payload = pending.optJSONObject("payload");
        // The payload keys are restricted, and its diagnostics must pass normalizeBundle.
        return payload != null && DiagnosticReport.hasOnlyKeys(payload, DiagnosticReport.setOf("content deviceInfo images diagnostics")) && normalizeBundle(payload.optJSONObject("diagnostics")) != null;
    }

    static boolean writeJsonFile(File file, JSONObject value) {
        byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        // The limit matches readJsonFile's 32768-byte cap, so anything written can be read back;
        // larger values are refused before the disk is touched.
        if (bytes.length > 32768) return false;
        AtomicFile atomic = new AtomicFile(file);
        FileOutputStream out = null;
        try {
            out = atomic.startWrite();
            out.write(bytes);
            atomic.finishWrite(out);
            return true;
        } catch (Exception e) {
            // failWrite discards the partial new file and leaves the previous contents in place.
            if (out != null) atomic.failWrite(out);
            return false;
        }
    }

    public boolean removeEvents(String scope, Set<String> eventIds) {
        // An invalid scope makes scopeFile throw, and runLocked turns that into false.
        return runLocked(() -> {
            File file = scopeFile(scope);
            JSONArray events = pruneEvents(readJsonFile(file).optJSONArray("events"), System.currentTimeMillis());
            JSONArray remaining = new JSONArray();
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if (!eventIds.contains(event.getString("id"))) remaining.put(event);
            }
            return writeJsonFile(file, buildEventsEnvelope(remaining));
        }, false);
    }

    public boolean recordEvent(String scope, JSONObject event) {
        // Sanitizing happens before the lock is taken, so an invalid event fails without touching
        // disk.
        JSONObject sanitized = DiagnosticReport.sanitize(event);
        if (sanitized == null) return false;
        return runLocked(() -> {
            if (!canStoreScope(scope)) return false;
            File file = scopeFile(scope);
            JSONArray events = readJsonFile(file).optJSONArray("events");
            if (events == null) events = new JSONArray();
            events.put(sanitized);
            // The new event is appended last and then pruned. If its id is already stored, the
            // stored copy is kept; if it is older than 7 days it is dropped. The method still
            // returns true in both cases.
            return writeJsonFile(file, buildEventsEnvelope(pruneEvents(events, System.currentTimeMillis())));
        }, false);
    }

    public void startSession(String id, String owner, int pid, int build) {
        runLocked(() -> {
            JSONArray sessions = readSessions();
            // Every flag starts false; saveSessions then keeps only the 12 newest entries.
            sessions.put(new JSONObject().put("id", id).put("owner", owner).put("pid", pid).put("build", build).put("start", System.currentTimeMillis()).put("healthy", false).put("crashed", false).put("ambiguous", false));
            saveSessions(sessions);
            return null;
        }, null);
    }

    public boolean finalizePending(String scope, String requestId) {
        return runLocked(() -> {
            File eventsFile = scopeFile(scope);
            File pendingFile = new File(storeDir, "pending-" + scope + ".json");
            JSONObject pending = readJsonFile(pendingFile);
            // Any other requestId, or no pending file at all, leaves the files unchanged.
            if (!requestId.equals(pending.optString("requestId"))) return false;
            pending.put("completed", true);
            // The completed flag is written before events are removed. If removal then throws, the
            // record stays completed and claimPendingReport repeats the removal on its next call.
            if (!writeJsonFile(pendingFile, pending)) return false;
            JSONObject submittedBundle = pending.getJSONObject("payload").optJSONObject("diagnostics");
            removeSubmittedEvents(eventsFile, submittedBundle);
            return true;
        }, false);
    }

    public void markSessionImported(String id, boolean ambiguous) {
        runLocked(() -> {
            JSONArray sessions = readSessions();
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject session = sessions.getJSONObject(i);
                if (id.equals(session.optString("id"))) {
                    session.put("imported", true);
                    // An ambiguous import is also counted as a crash for isCrashLooping.
                    if (ambiguous) session.put("crashed", true);
                }
            }
            saveSessions(sessions);
            return null;
        }, null);
    }

    File scopeFile(String scope) {
        // Only a 64-char lowercase hex owner or "anonymous" can form a file name, so a scope can
        // never add path segments.
        if (!scope.matches("[a-f0-9]{64}|anonymous")) throw new IllegalArgumentException("DIAGNOSTIC_SCOPE_INVALID");
        return new File(storeDir, "events-" + scope + ".json");
    }

    public void markSessionFlag(String id, String flag) {
        // Unknown flags are ignored without taking the lock.
        if (!Arrays.asList("healthy", "crashed", "ambiguous").contains(flag)) return;
        runLocked(() -> {
            JSONArray sessions = readSessions();
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject session = sessions.getJSONObject(i);
                if (id.equals(session.optString("id"))) session.put(flag, true);
            }
            saveSessions(sessions);
            return null;
        }, null);
    }

    // Runs the action under an exclusive file lock; any failure yields the fallback.
    <T> T runLocked(LockedAction<T> action, T fallback) {
        try {
            if (!storeDir.isDirectory() && !storeDir.mkdirs()) return fallback;
            // tryLock returns null when another process holds the lock, and the call returns the
            // fallback instead of waiting.
            try (RandomAccessFile file = new RandomAccessFile(new File(storeDir, "store.lock"), "rw"); FileLock lock = file.getChannel().tryLock()) {
                return lock == null ? fallback : action.run();
            }
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    public void markSessionCrashed(String id) {
        runLocked(() -> {
            JSONArray sessions = readSessions();
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject session = sessions.getJSONObject(i);
                // Only sessions that never became healthy and started at most 120000 ms (2
                // minutes) ago are marked; a crash 3 minutes after start is not recorded.
                if (id.equals(session.optString("id")) && !session.optBoolean("healthy") && System.currentTimeMillis() - session.optLong("start") <= 120000L) session.put("crashed", true);
            }
            saveSessions(sessions);
            return null;
        }, null);
    }

    public void cleanupStaleFiles() {
        runLocked(() -> {
            File[] files = storeDir.listFiles();
            if (files == null) return null;
            long staleTime = System.currentTimeMillis() - 604800000L;
            for (File file : files) {
                if (file.getName().matches("(?:events|pending)-([a-f0-9]{64}|anonymous)\\.json(?:\\.bak|\\.new)?")) {
                    boolean stale = file.lastModified() < staleTime;
                    // A pending record also counts as stale when its createdAt is missing or more
                    // than 7 days old, whatever its modification time.
                    if (file.getName().startsWith("pending-") && file.getName().endsWith(".json")) stale |= readJsonFile(file).optLong("createdAt", 0) < staleTime;
                    // .json files are deleted through AtomicFile so their backup goes too; .bak
                    // and .new files are deleted directly.
                    if (stale) if (file.getName().endsWith(".json")) new AtomicFile(file).delete(); else file.delete();
                }
            }
            return null;
        }, null);
    }

    public JSONObject claimPendingReport(String scope, JSONObject runtimeBundle) {
        return runLocked(() -> {
            if (!canStoreScope(scope)) return null;
            File eventsFile = scopeFile(scope);
            File pending = new File(storeDir, "pending-" + scope + ".json");
            JSONObject current = readJsonFile(pending);
            // A pending file or backup that exists but is not a valid record throws, so runLocked
            // returns null and no new report is claimed.
            if ((pending.exists() || new File(pending.getPath() + ".bak").exists()) && (!current.optString("requestId").matches("[a-f0-9]{32}") || !isValidPending(current))) throw new IOException("DIAGNOSTIC_PENDING_INVALID");
            JSONObject bundle;
            // With no usable record (no id, older than 7 days, or no payload), the caller's
            // runtime bundle becomes the source.
            if (!current.optString("requestId").matches("[a-f0-9]{32}") || current.optLong("createdAt") < System.currentTimeMillis() - 604800000L || current.optJSONObject("payload") == null) {
                bundle = runtimeBundle;
            } else {
                if (!isValidPending(current)) throw new IOException("DIAGNOSTIC_PENDING_INVALID");
                // An uncompleted record is returned as is, so retries reuse the same requestId.
                if (!current.optBoolean("completed")) return current;
                JSONObject submittedBundle = current.optJSONObject("payload").optJSONObject("diagnostics");
                JSONArray remaining = removeSubmittedEvents(eventsFile, submittedBundle);
                // When nothing is left after removing the submitted events, the completed record
                // itself is returned.
                if (remaining.length() == 0) return current;
                bundle = buildEventsEnvelope(remaining);
            }
            if (bundle == null || bundle.optJSONArray("events") == null || bundle.optJSONArray("events").length() == 0) return null;
            // The source events are pruned like the stored log, so stale or invalid runtime events
            // can leave nothing to report.
            JSONObject normalized = buildEventsEnvelope(pruneEvents(bundle.optJSONArray("events"), System.currentTimeMillis()));
            if (normalized.getJSONArray("events").length() == 0) return null;
            JSONObject payload = new JSONObject().put("content", "应用连续启动异常，无法进入正常页面。用户主动提交启动诊断，请协助检查。").put("deviceInfo", "Android 原生启动恢复页").put("images", "[]").put("diagnostics", normalized);
            // The requestId is a random UUID without dashes (32 hex chars), and this record
            // replaces any earlier one.
            JSONObject result = new JSONObject().put("requestId", UUID.randomUUID().toString().replace("-", "")).put("createdAt", System.currentTimeMillis()).put("payload", payload);
            if (!writeJsonFile(pending, result)) return null;
            return result;
        }, null);
    }

    // True when the two most recent sessions of this build, started within 10 minutes, both crashed before becoming healthy.
    public boolean isCrashLooping(int build) {
        return runLocked(() -> {
            JSONArray sessions = readSessions();
            long now = System.currentTimeMillis();
            int count = 0;
            for (int i = sessions.length() - 1; i >= 0; i--) {
                JSONObject session = sessions.getJSONObject(i);
                // Walks from the newest session and stops at the first one from another build or
                // older than 600000 ms (10 minutes).
                if (session.optInt("build") != build || session.optLong("start") < now - 600000L) break;
                // A healthy or uncrashed session breaks the run; for example newest-first
                // [crashed, crashed] returns true, while [crashed, healthy] returns false.
                if (session.optBoolean("healthy") || !session.optBoolean("crashed")) break;
                count++;
                if (count >= 2) return true;
            }
            return false;
        }, false);
    }

    boolean saveSessions(JSONArray sessions) throws Exception {
        JSONArray kept = new JSONArray();
        long threshold = System.currentTimeMillis() - 604800000L;
        // Only the last 12 entries are considered; entries among them that are not objects or are
        // older than 7 days are dropped.
        for (int i = Math.max(0, sessions.length() - 12); i < sessions.length(); i++) {
            JSONObject session = sessions.optJSONObject(i);
            if (session != null && session.optLong("start") >= threshold) kept.put(session);
        }
        return writeJsonFile(sessionsFile(), new JSONObject().put("sessions", kept));
    }

    public JSONObject loadEventBundle(String scope) throws IOException {
        JSONObject fallback = new JSONObject();
        JSONObject raw = runLocked(() -> {
            File file = scopeFile(scope);
            boolean present = file.exists() || new File(file.getPath() + ".bak").exists();
            JSONObject bundle = readJsonFile(file);
            // A file that exists but has the wrong shape throws here; runLocked turns that into
            // the fallback, so the caller sees DIAGNOSTIC_UNAVAILABLE.
            if (present && (bundle.optInt("schemaVersion") != 1 || bundle.optJSONArray("events") == null)) throw new IOException("DIAGNOSTIC_READ_FAILED");
            JSONArray pruned = pruneEvents(bundle.optJSONArray("events"), System.currentTimeMillis());
            if (pruned.length() == 0) {
                // An empty log is deleted and null is returned, which callers can tell apart from
                // a failure.
                if (file.exists()) new AtomicFile(file).delete();
                return null;
            }
            JSONObject normalized = buildEventsEnvelope(pruned);
            if (!writeJsonFile(file, normalized)) throw new IOException("DIAGNOSTIC_WRITE_FAILED");
            return normalized;
        }, fallback);
        // Identity comparison with the fallback object marks a lock or I/O failure; a null result
        // means no events.
        if (raw == fallback) throw new IOException("DIAGNOSTIC_UNAVAILABLE");
        return raw;
    }

    File sessionsFile() {
        return new File(storeDir, "sessions.json");
    }

    /**
     * Allows the locked actions to throw checked exceptions, which runLocked catches.
     */
    interface LockedAction<T> { T run() throws Exception; }

    public JSONArray loadSessions() {
        return runLocked(this::readSessions, new JSONArray());
    }

    /**
     * Takes no lock of its own; every caller in this class runs it inside runLocked.
     */
    JSONArray readSessions() {
        JSONArray sessions = readJsonFile(sessionsFile()).optJSONArray("sessions");
        return sessions == null ? new JSONArray() : sessions;
    }
}
