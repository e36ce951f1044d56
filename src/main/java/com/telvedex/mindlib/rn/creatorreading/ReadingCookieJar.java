/*
 * Keeps a single visitor cookie for the two reading endpoints, both in memory and in the supplied
 * storage as its Set-Cookie string. The constructor restores the stored cookie and re-checks it.
 * loadForRequest attaches it and drops it once expired. saveFromResponse replaces it only with one
 * well-formed cookie. Both callbacks are synchronized because visitorCookie is shared across
 * requests.
 */
package com.telvedex.mindlib.rn.creatorreading;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

public final class ReadingCookieJar implements CookieJar {
    static final String COOKIE_NAME = "__Host-illu_creator_visitor";
    private static final String HOST = HttpUrl.get(RetrofitProvider.BASE_URL).host();
    /**
     * 90 days in ms (7,776,000,000); a cookie may not claim to live longer than this from now.
     */
    private static final long MAX_COOKIE_WINDOW_MS = 90L * 24L * 60L * 60L * 1000L;

    public interface Clock {
        long now();
    }

    public interface CookieStorage {
        String read();
        void save(String setCookie);
    }

    private final CookieStorage storage;
    private final Clock clock;
    private Cookie visitorCookie;

    public ReadingCookieJar(CookieStorage cookieStorage, Clock cookieClock) {
        if (cookieStorage == null || cookieClock == null) {
            throw new IllegalArgumentException("READING_COOKIE_STORAGE_REQUIRED");
        }
        storage = cookieStorage;
        clock = cookieClock;

        String stored = storage.read();
        if (stored != null && !stored.isEmpty()) {
            HttpUrl origin = HttpUrl.parse("https://" + HOST + "/api/app/creator-reading/begin");
            Cookie cookie = Cookie.parse(origin, stored);
            if (isValidVisitorCookie(cookie) && cookie.expiresAt() > clock.now()) {
                visitorCookie = cookie;
            } else {
                // A stored value that is unparseable, malformed or expired is wiped so it is not
                // read again.
                storage.save("");
            }
        }
    }

    /**
     * Exact match only: any other port, credentials, query, fragment or path gets no cookie and
     * stores none.
     */
    public static boolean isReadingUrl(HttpUrl url) {
        return url != null
            && "https".equals(url.scheme())
            && HOST.equals(url.host())
            && url.port() == HttpUrl.get(RetrofitProvider.BASE_URL).port()
            && url.username().isEmpty()
            && url.password().isEmpty()
            && url.query() == null
            && url.fragment() == null
            && (
                "/api/app/creator-reading/begin".equals(url.encodedPath())
                    || "/api/app/creator-reading/complete".equals(url.encodedPath())
            );
    }

    private boolean hasVisitorCookieShape(Cookie cookie) {
        return cookie != null
            && COOKIE_NAME.equals(cookie.name())
            && HOST.equals(cookie.domain())
            && cookie.hostOnly()
            && cookie.secure()
            && cookie.httpOnly()
            && "/".equals(cookie.path())
            && cookie.persistent();
    }

    /**
     * Adds lifetime and format to the shape check. The value is 1–900 URL-safe characters, a dot
     * and 43 more, so at most 944 characters.
     */
    private boolean isValidVisitorCookie(Cookie cookie) {
        return hasVisitorCookieShape(cookie)
            && cookie.expiresAt() > clock.now()
            && (cookie.expiresAt() - clock.now()) <= MAX_COOKIE_WINDOW_MS
            && cookie.value().length() <= 1024
            && cookie.value().matches("[A-Za-z0-9_-]{1,900}\\.[A-Za-z0-9_-]{43}");
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        if (!isReadingUrl(url)) {
            return Collections.emptyList();
        }
        // Expiry is re-checked on every request, so a restored cookie is dropped and wiped once
        // its time passes.
        if (visitorCookie != null && visitorCookie.expiresAt() <= clock.now()) {
            visitorCookie = null;
            storage.save("");
        }
        return visitorCookie == null ? Collections.emptyList() : Collections.singletonList(visitorCookie);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (!isReadingUrl(url)) {
            return;
        }

        Cookie candidate = null;
        for (Cookie cookie : cookies) {
            if (COOKIE_NAME.equals(cookie.name())) {
                // Two visitor cookies in one response make the whole response ignored, keeping the
                // current cookie.
                if (candidate != null) {
                    return;
                }
                candidate = cookie;
            }
        }

        if (!hasVisitorCookieShape(candidate)) {
            return;
        }

        // A well-shaped cookie whose expiry is already past clears the stored visitor.
        if (candidate.expiresAt() <= clock.now()) {
            visitorCookie = null;
            storage.save("");
            return;
        }

        // Any other invalid candidate, such as one outliving the 90-day window, leaves the current
        // cookie untouched.
        if (!isValidVisitorCookie(candidate)) {
            return;
        }

        visitorCookie = candidate;
        storage.save(candidate.toString());
    }
}
