/*
 * Decides whether an original-image ticket may be used. The ticket must be verified and have
 * finite, positive dimensions. Its URL must sit under the original-image path of the Retrofit base
 * URL and end in exactly 48 lowercase hex characters, and its expiry must fall inside the
 * millisecond window checked below.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.inject.builder.RetrofitProvider;

final class OriginalImageValidator {
    static boolean isOriginalImageAllowed(String originalUrl, long expiresAt,
                                          boolean verified, double width, double height,
                                          long now) {
        if (!verified || !Double.isFinite(width) || width <= 0
                || !Double.isFinite(height) || height <= 0
                || originalUrl == null
                || !originalUrl.startsWith(RetrofitProvider.BASE_URL + "api/images/original/")) {
            return false;
        }
        final String token = originalUrl.substring((RetrofitProvider.BASE_URL + "api/images/original/").length());
        // The ticket has to expire between one second and three minutes from now.
        return token.matches("[a-f0-9]{48}")
                && expiresAt > 1000L + now
                && expiresAt <= now + 180000L;
    }
}
