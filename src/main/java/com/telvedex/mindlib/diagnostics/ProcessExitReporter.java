/*
 * Turns the system's record of recent process deaths into diagnostic events, at most one per
 * stored session. reportProcessExits walks the sessions from DiagnosticsStore and considers only
 * unimported sessions of the current owner. It matches each one to an exit by package, pid, time
 * window and the process state summary tag. It then builds a process_exit event and marks the
 * session imported only once the store accepts that event. For native crashes parseNativeFrames
 * reads the binary tombstone through ProtoReader, and for ANRs parseJavaFrames reads the text
 * trace; both cap input with readFully and keep at most 12 frames.
 */
package com.telvedex.mindlib.diagnostics;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProcessExitReporter {

    public static void reportProcessExits(Context context, DiagnosticsStore store) {
        // getHistoricalProcessExitReasons and ApplicationExitInfo need API 30, so older devices
        // import nothing.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Passing pid 0 asks for exits of any pid; at most the 20 most recent are returned, so
            // older exits are never seen.
            List<ApplicationExitInfo> exits = am.getHistoricalProcessExitReasons(context.getPackageName(), 0, 20);
            JSONArray sessions = store.loadSessions();
            // Only sessions whose stored owner equals this value are considered; sessions of other
            // owners are left untouched.
            String owner = DiagnosticsIdentity.readCredentialsFromPrefsFile(context).owner;
            for (int index = 0; index < sessions.length(); index++) {
                JSONObject session = sessions.getJSONObject(index);
                // Sessions already imported or flagged ambiguous are skipped here and left as they
                // are.
                if (session.optBoolean("imported") || session.optBoolean("ambiguous") || !owner.equals(session.optString("owner"))) {
                    continue;
                }
                long start = session.optLong("start");
                // The window ends at the next session's start, so it only fits if loadSessions
                // returns sessions ordered by start; the last session's window runs to now. E.g.
                // starts 1000 and 5000 give the first session the inclusive range 1000..5000.
                long end = index + 1 < sessions.length() ? sessions.getJSONObject(index + 1).optLong("start") : System.currentTimeMillis();
                for (ApplicationExitInfo exit : exits) {
                    // Only the process named exactly as the package, with the session's pid and a
                    // timestamp inside the window, qualifies.
                    if (!context.getPackageName().equals(exit.getProcessName()) || exit.getPid() != session.optInt("pid")
                            || exit.getTimestamp() < start || exit.getTimestamp() > end) {
                        continue;
                    }
                    // The summary must equal "illu:" plus the session id in UTF-8, so an exit of
                    // another run that happened to reuse the pid does not match.
                    byte[] summary = exit.getProcessStateSummary();
                    if (summary == null || !Arrays.equals(summary, ("illu:" + session.optString("id")).getBytes(StandardCharsets.UTF_8))) {
                        continue;
                    }
                    int reason = exit.getReason();
                    // A reason with no name marks the session imported as not counted, and no
                    // later exit is tried for it.
                    String code = exitReasonName(reason);
                    if (code == null) {
                        store.markSessionImported(session.optString("id"), false);
                        break;
                    }
                    // The id is a random UUID without hyphens, 32 hex characters. getInt and
                    // getString throw if build or owner is missing, and the outer catch turns that
                    // into a silent end of the whole import.
                    JSONObject event = new JSONObject()
                            .put("id", UUID.randomUUID().toString().replace("-", ""))
                            .put("kind", "process_exit").put("occurredAtMs", exit.getTimestamp())
                            .put("build", session.getInt("build")).put("code", code).put("screen", "startup");
                    // Status is kept only within 0..255; other values are omitted, not clamped.
                    if (exit.getStatus() >= 0 && exit.getStatus() <= 255) {
                        event.put("exitStatus", exit.getStatus());
                    }
                    // PSS and RSS are in kilobytes; the bound 1024^4 KB is 1 PiB, and negative
                    // values are dropped.
                    if (exit.getPss() >= 0 && exit.getPss() <= 1024L * 1024L * 1024L * 1024L) {
                        event.put("pssKb", exit.getPss());
                    }
                    if (exit.getRss() >= 0 && exit.getRss() <= 1024L * 1024L * 1024L * 1024L) {
                        event.put("rssKb", exit.getRss());
                    }
                    // Try-with-resources closes the stream; any read or parse failure is swallowed
                    // here, so the event is still recorded without frames.
                    try (InputStream trace = exit.getTraceInputStream()) {
                        // Native frames are read only from API 31, and the exit's pid is passed so
                        // that a tombstone for another process yields nothing.
                        if (trace != null && reason == ApplicationExitInfo.REASON_CRASH_NATIVE && Build.VERSION.SDK_INT >= 31) {
                            JSONArray nativeFrames = parseNativeFrames(trace, exit.getPid());
                            if (nativeFrames.length() > 0) {
                                event.put("nativeFrames", nativeFrames);
                            }
                        } else if (trace != null && reason == ApplicationExitInfo.REASON_ANR) {
                            JSONArray frames = parseJavaFrames(trace);
                            if (frames.length() > 0) {
                                event.put("frames", frames);
                            }
                        }
                    } catch (Exception ignored) {
                        // 读取 trace 失败时仍记录事件。
                    }
                    // counted needs EXIT_CRASH, EXIT_NATIVE_CRASH or reason 7, a session not
                    // flagged healthy, and an exit at most 120000 ms (two minutes) after session
                    // start; e.g. start 1000 and exit 90000 give 89000, so it counts.
                    boolean counted = (reason == ApplicationExitInfo.REASON_CRASH
                            || reason == ApplicationExitInfo.REASON_CRASH_NATIVE
                            || reason == 7)
                            && !session.optBoolean("healthy") && exit.getTimestamp() - start <= 120000L;
                    // The session is marked only when recordEvent reports success, so a refused
                    // event leaves it to be tried on a later run.
                    if (store.recordEvent(session.getString("owner"), event)) {
                        store.markSessionImported(session.getString("id"), counted);
                    }
                    // At most one exit is imported per session.
                    break;
                }
            }
        } catch (Throwable ignored) {
            // 导入失败时静默返回。
        }
    }

    /**
     * Collects up to 12 frames from the main thread's stack in an ANR text trace. Input over 64
     * KiB yields no frames at all rather than a partial parse.
     */
    static JSONArray parseJavaFrames(InputStream inputStream) throws Exception {
        JSONArray frames = new JSONArray();
        byte[] bytes = readFully(inputStream, 65536);
        if (bytes == null) {
            return frames;
        }
        // The limit of 1000 caps the number of pieces; text past the 999th newline stays joined in
        // the last piece and is not examined line by line.
        String[] lines = new String(bytes, StandardCharsets.UTF_8).split("\n", 1000);
        // Matches lines like "  at pkg.Foo.bar(Foo.java:42)": group 1 is pkg.Foo, group 2 bar,
        // group 3 42; group 3 is absent for "(Native Method)" or "(Unknown Source)".
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^\\s*at ([A-Za-z0-9_.$]+)\\.([A-Za-z_$<>][A-Za-z0-9_$<>]*)\\([^\\r\\n)]*?(?::([0-9]{1,8}))?\\)\\s*$");
        boolean mainThread = false;
        for (String line : lines) {
            // Lines starting with a double quote are thread headers; the first header after the
            // main section ends the scan. The closing quote in the prefix means a thread named
            // "main2" is not taken as main.
            if (line.startsWith("\"")) {
                if (mainThread) {
                    break;
                }
                mainThread = line.startsWith("\"main\"");
                continue;
            }
            if (!mainThread) {
                continue;
            }
            java.util.regex.Matcher matcher = pattern.matcher(line);
            if (!matcher.matches()) {
                continue;
            }
            // frameSymbol decides the final text; a result of "unknown" drops the frame without
            // counting it.
            String symbol = DiagnosticReport.frameSymbol(matcher.group(1), matcher.group(2));
            if ("unknown".equals(symbol)) {
                continue;
            }
            JSONObject frame = new JSONObject().put("symbol", symbol);
            if (matcher.group(3) != null) {
                // Up to 8 digits allows 99999999, so values above 10000000 lose their line while
                // the frame itself is kept.
                long lineNumber = Long.parseLong(matcher.group(3));
                if (lineNumber <= 10000000L) {
                    frame.put("line", lineNumber);
                }
            }
            frames.put(frame);
            if (frames.length() == 12) {
                break;
            }
        }
        return frames;
    }

    /**
     * Reads the stream in 4 KiB chunks and returns null as soon as the total would pass maximum;
     * exactly maximum bytes is allowed, and an empty stream gives an empty array. With maximum
     * 65536 and 65537 bytes, the read that crosses the limit returns null. The stream is left open
     * for the caller to close.
     */
    static byte[] readFully(InputStream inputStream, int maximum) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (true) {
            int read = inputStream.read(chunk);
            if (read == -1) {
                return buffer.toByteArray();
            }
            if (buffer.size() + read > maximum) {
                return null;
            }
            buffer.write(chunk, 0, read);
        }
    }

    /**
     * Pulls up to 12 native frames from a protobuf tombstone of at most 2 MiB. The first pass
     * reads a pid (tag 40) and a thread id (tag 48) from top-level fields, with the last
     * occurrence winning. A pid other than occurrencePid or a thread id of 0 returns nothing. The
     * second pass finds the entry for that thread and reads its frames. Malformed data throws
     * IOException from ProtoReader.
     */
    static JSONArray parseNativeFrames(InputStream inputStream, int occurrencePid) throws Exception {
        JSONArray frames = new JSONArray();
        byte[] tombstone = readFully(inputStream, 2 * 1024 * 1024);
        if (tombstone == null) {
            return frames;
        }
        ProtoReader tombstoneReader = new ProtoReader(tombstone, 0, tombstone.length);
        long recordPid = 0;
        long threadId = 0;
        while (tombstoneReader.hasRemaining()) {
            int tag = tombstoneReader.readTag();
            // Both tags have wire type 0 (40 & 7 and 48 & 7), so they are read as varints; every
            // other field is skipped by its wire type.
            if (tag == 40) {
                recordPid = tombstoneReader.readVarint();
            } else if (tag == 48) {
                threadId = tombstoneReader.readVarint();
            } else {
                tombstoneReader.skipField(tag);
            }
        }
        if (recordPid != occurrencePid || threadId <= 0) {
            return frames;
        }
        ProtoReader topReader = new ProtoReader(tombstone, 0, tombstone.length);
        while (topReader.hasRemaining()) {
            int tag = topReader.readTag();
            // Tag 130 has wire type 2 (130 & 7), so it is read as a nested message.
            if (tag != 130) {
                topReader.skipField(tag);
                continue;
            }
            ProtoReader thread = topReader.readSubMessage();
            long id = 0;
            ProtoReader currentThread = null;
            while (thread.hasRemaining()) {
                int entryTag = thread.readTag();
                // Within an entry, tag 8 gives its id and tag 18 the nested message holding
                // frames; if either repeats, the last one wins.
                if (entryTag == 8) {
                    id = thread.readVarint();
                } else if (entryTag == 18) {
                    currentThread = thread.readSubMessage();
                } else {
                    thread.skipField(entryTag);
                }
            }
            // Entries for other threads, or with no nested message, are passed over and the scan
            // continues.
            if (id != threadId || currentThread == null) {
                continue;
            }
            // Only frames that pass the library filter count toward the 12.
            while (currentThread.hasRemaining() && frames.length() < 12) {
                int frameTag = currentThread.readTag();
                if (frameTag != 34) {
                    currentThread.skipField(frameTag);
                    continue;
                }
                ProtoReader frame = currentThread.readSubMessage();
                long pc = 0;
                String library = "";
                String buildId = "";
                while (frame.hasRemaining()) {
                    int frameFieldTag = frame.readTag();
                    if (frameFieldTag == 8) {
                        pc = frame.readVarint();
                    } else if (frameFieldTag == 50) {
                        // readString returns "" for a library over 1024 bytes or a build id over
                        // 128, which then fails the checks below, while still moving past those
                        // bytes.
                        library = frame.readString(1024);
                    } else if (frameFieldTag == 66) {
                        buildId = frame.readString(128);
                    } else {
                        frame.skipField(frameFieldTag);
                    }
                }
                // The name is the text after the later of the last '/' and the last '!'; e.g.
                // "/x/base.apk!lib/arm64/libfoo.so" gives "libfoo.so", and a path with neither
                // keeps the whole string.
                int index = Math.max(library.lastIndexOf('/'), library.lastIndexOf('!'));
                String displayName = library.substring(index + 1);
                // Only lib...so names with a limited character set and no ".." survive; an empty
                // library fails here.
                if (!displayName.matches("lib[A-Za-z0-9_+.-]{1,100}\\.so") || displayName.contains("..")) {
                    continue;
                }
                // pc is written as unsigned hex without prefix; e.g. 4096 becomes "1000".
                JSONObject outputFrame = new JSONObject().put("library", displayName).put("pc", Long.toHexString(pc));
                if (buildId.matches("[a-fA-F0-9]{8,128}")) {
                    outputFrame.put("buildId", buildId);
                }
                frames.put(outputFrame);
            }
            // Stops after the matching thread entry, so later entries are never read.
            break;
        }
        return frames;
    }

    /**
     * Maps a reason to the code stored on the event; null for any reason not listed, which the
     * caller treats as not importable.
     */
    static String exitReasonName(int reason) {
        switch (reason) {
            case ApplicationExitInfo.REASON_SIGNALED:
                return "EXIT_SIGNALED";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "EXIT_LOW_MEMORY";
            case ApplicationExitInfo.REASON_CRASH:
                return "EXIT_CRASH";
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return "EXIT_NATIVE_CRASH";
            case ApplicationExitInfo.REASON_ANR:
                return "EXIT_ANR";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return "EXIT_EXCESSIVE_RESOURCE";
            case 7:
                return "EXIT_OTHER";
            case ApplicationExitInfo.REASON_UNKNOWN:
                return "EXIT_UNKNOWN";
            default:
                return null;
        }
    }

    /**
     * Forward-only protobuf wire reader over a shared byte array. limit is an absolute end index
     * into data, not a length, so nested readers share data and are bounded by position + length.
     * Each read checks against limit and throws IOException rather than run past it.
     */
    static final class ProtoReader {
        final byte[] data;
        final int limit;
        int position;

        ProtoReader(byte[] bytes, int offset, int count) {
            data = bytes;
            position = offset;
            limit = count;
        }

        boolean hasRemaining() {
            return position < limit;
        }

        long readVarint() throws IOException {
            long value = 0;
            for (int index = 0; index < 10; index++) {
                if (position >= limit) {
                    throw new IOException("PROTO_TRUNCATED");
                }
                int current = data[position++] & 0xff;
                // The tenth byte may only supply bit 63, so any bit above its lowest would
                // overflow a long. Example: bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300.
                if (index == 9 && (current & 0xfe) != 0) {
                    throw new IOException("PROTO_OVERFLOW");
                }
                value |= (long) (current & 0x7f) << (index * 7);
                if ((current & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("PROTO_VARINT");
        }

        int readTag() throws IOException {
            long tag = readVarint();
            // A tag of 0 is invalid, and a varint with bit 63 set reads as negative, so both are
            // rejected.
            if (tag <= 0 || tag > Integer.MAX_VALUE) {
                throw new IOException("PROTO_TAG");
            }
            return (int) tag;
        }

        void skipField(int tag) throws IOException {
            // Wire types 3, 4, 6 and 7 are not handled and throw.
            int wire = tag & 7;
            if (wire == 0) {
                readVarint();
            } else if (wire == 2) {
                int length = readLength();
                position += length;
            } else if (wire == 1) {
                skipBytes(8);
            } else if (wire == 5) {
                skipBytes(4);
            } else {
                throw new IOException("PROTO_WIRE");
            }
        }

        /**
         * The nested reader covers exactly the next length bytes, and this reader moves past them,
         * so the sub-message is parsed on its own.
         */
        ProtoReader readSubMessage() throws IOException {
            int length = readLength();
            ProtoReader nested = new ProtoReader(data, position, position + length);
            position += length;
            return nested;
        }

        String readString(int maximum) throws IOException {
            int length = readLength();
            int start = position;
            position += length;
            // An oversize string is skipped and returned as "", not truncated.
            return length > maximum ? "" : new String(data, start, length, StandardCharsets.UTF_8);
        }

        int readLength() throws IOException {
            long length = readVarint();
            // length is checked against the bytes left before this reader's limit, which also
            // keeps position + length from passing limit.
            if (length < 0 || length > limit - position) {
                throw new IOException("PROTO_LENGTH");
            }
            return (int) length;
        }

        private void skipBytes(int count) throws IOException {
            if (count < 0 || count > limit - position) {
                throw new IOException("PROTO_WIRE");
            }
            position += count;
        }
    }
}
