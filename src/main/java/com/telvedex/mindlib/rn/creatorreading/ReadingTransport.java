/*
 * The creator-reading module's view of ReadingReporter: the module's identity (visitor id, token,
 * generation) becomes the reporter's Session, and a JS report's five values go to submitReport in
 * order.
 */
package com.telvedex.mindlib.rn.creatorreading;

import okhttp3.OkHttpClient;

public final class ReadingTransport {
    public interface IdentitySupplier {
        ReadingIdentity get();
    }

    public interface ReadingCallback {
        void onSuccess(String result);
        void onError(String result);
    }

    public static final class ReadingIdentity {
        public final String visitorId;
        public final String token;
        public final long generation;

        public ReadingIdentity(String visitorId, String token, long generation) {
            this.visitorId = visitorId;
            this.token = token;
            this.generation = generation;
        }
    }

    private final ReadingReporter reporter;

    public ReadingTransport(OkHttpClient client, ReadingCookieJar cookieJar, IdentitySupplier identity) {
        reporter = new ReadingReporter(client, cookieJar, () -> {
            ReadingIdentity value = identity.get();
            return new ReadingReporter.Session(value.visitorId, value.token, value.generation);
        });
    }

    public void cancelAll() {
        reporter.cancelAll();
    }

    public void reportReadingEvent(String method, String workType, String workId, String ticket, int foregroundMs,
                                   ReadingCallback callback) {
        reporter.submitReport(method, workType, workId, ticket, foregroundMs, new ReadingReporter.ReportCallback() {
            @Override
            public void onSuccess(String resultJson) {
                callback.onSuccess(resultJson);
            }

            @Override
            public void onFailure(String reason) {
                callback.onError(reason);
            }
        });
    }
}
