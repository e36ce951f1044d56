/*
 * Stateless helpers shared by the config classes: closing without throwing, copying a Reader into
 * a Writer, normalizing paths to one leading slash, and mapping a region code or gateway URL to a
 * RoutePolicy.
 */
package app.security.resources;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import app.RoutePolicy;

public final class IoUtils {
    /**
     * Null is ignored; an IOException is logged and swallowed, so callers cannot tell whether
     * closing failed.
     */
    public static void closeQuietly(Closeable close) {
        try {
            if (close != null) {
                close.close();
            }
        } catch (IOException ex) {
            Log.e("Utils", "Exception when closing the 'Closeable'.");
        }
    }

    public static void copy(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096]; // default 4k buffer
        copyWithBuffer(input, output, buffer);
    }

    /**
     * Loops until read returns -1 and writes only the n characters read each time; neither side is
     * closed.
     */
    public static void copyWithBuffer(Reader input, Writer output, char[] buffer) throws IOException {
        while (true) {
            int n = input.read(buffer);
            if (-1 == n) {
                break;
            }
            output.write(buffer, 0, n);
        }
    }

    /**
     * Keys that normalize alike, such as "a" and "/a", collapse to one entry, and the surviving
     * value depends on iteration order. A null map throws a NullPointerException.
     */
    public static Map<String, String> normalizeKeys(Map<String, String> keysMap) {
        Map<String, String> normalizedMap = new HashMap<>();
        for (Map.Entry<String, String> entry : keysMap.entrySet()) {
            normalizedMap.put(normalizePath(entry.getKey()), entry.getValue());
        }
        return normalizedMap;
    }

    /**
     * "///x" gives "/x" and "" gives "/"; a null path throws a NullPointerException.
     */
    public static String normalizePath(String path) {
        int i = 0;
        if (path.length() > 0) {
            while (i < path.length() && path.charAt(i) == '/') {
                i++;
            }
        }
        return "/" + path.substring(i);
    }

    /**
     * The whole stream is held in memory, and the stream is not closed here. An unknown
     * charsetName raises UnsupportedEncodingException.
     */
    public static String readToString(InputStream inputStream, String charsetName)
        throws UnsupportedEncodingException, IOException {
        StringWriter writer = new StringWriter();
        IoUtils.copy(new InputStreamReader(inputStream, charsetName), writer);
        return writer.toString();
    }

    /**
     * A non-null region takes precedence: a region outside the four codes returns UNKNOWN without
     * consulting the URL. Region matching is case-sensitive.
     */
    public static RoutePolicy routePolicyFor(String region, String param) {
        if (region != null) {
            char c = '\uffff';
            switch (region.hashCode()) {
                case 2155:
                    if (region.equals("CN")) {
                        c = 0;
                    }
                    break;
                case 2177:
                    if (region.equals("DE")) {
                        c = 1;
                    }
                    break;
                case 2627:
                    if (region.equals("RU")) {
                        c = 2;
                    }
                    break;
                case 2644:
                    if (region.equals("SG")) {
                        c = 3;
                    }
                    break;
                default:
                    break;
            }
            if (c == 0) {
                return RoutePolicy.CHINA;
            }
            if (c == 1) {
                return RoutePolicy.GERMANY;
            }
            if (c == 2) {
                return RoutePolicy.RUSSIA;
            }
            if (c == 3) {
                return RoutePolicy.SINGAPORE;
            }
            return RoutePolicy.UNKNOWN;
        } else if (param != null) {
            if (param.contains("connect-drcn")) {
                return RoutePolicy.CHINA;
            }
            if (param.contains("connect-dre")) {
                return RoutePolicy.GERMANY;
            }
            if (param.contains("connect-drru")) {
                return RoutePolicy.RUSSIA;
            }
            if (param.contains("connect-dra")) {
                return RoutePolicy.SINGAPORE;
            }
            return RoutePolicy.UNKNOWN;
        } else {
            return RoutePolicy.UNKNOWN;
        }
    }
}
