/*
 * Loads the stored user id and token, either through SharedPreferences or by parsing the
 * preferences XML directly, and wraps them as still-encrypted StoredCredentials. StoredCredentials
 * derives an owner tag from the encrypted id with SHA-256, so diagnostics can be scoped per user
 * without decrypting anything. Its decrypt() produces plain UserCredentials only when both values
 * decrypt and pass format checks. Every read failure collapses to empty credentials, whose owner
 * is "anonymous" and whose decrypt() returns null.
 */
package com.telvedex.mindlib.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.telvedex.mindlib.utils.safety.DesStringCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public final class DiagnosticsIdentity {
    public static final class UserCredentials {
        public final String userObjectId;
        public final String userToken;
        /**
         * Private, so instances come only from decrypt() after the id and token have passed its
         * checks.
         */
        private UserCredentials(String userObjectId, String userToken) {
            this.userObjectId = userObjectId;
            this.userToken = userToken;
        }
    }

    public static final class StoredCredentials {
        public final String owner;
        private final String encryptedUserId;
        private final String encryptedToken;

        private StoredCredentials(String encryptedUserId, String encryptedToken) {
            this.encryptedUserId = encryptedUserId;
            this.encryptedToken = encryptedToken;
            // Equal encrypted ids always give the same 64-char lowercase hex owner, which is the
            // scope format DiagnosticsStore accepts; an empty id maps to "anonymous" instead.
            owner = this.encryptedUserId.isEmpty() ? "anonymous" : sha256Hex("owner-v1:" + this.encryptedUserId);
        }

        public UserCredentials decrypt() {
            // Either value missing means there is no usable login, so the cipher is never called.
            if (encryptedUserId.isEmpty() || encryptedToken.isEmpty()) return null;
            try {
                DesStringCipher cipher = DesStringCipher.getInstance();
                String userId = cipher.decrypt(encryptedUserId);
                String token = cipher.decrypt(encryptedToken);
                // Ids must be 1–100 letters, digits, underscores or hyphens, and tokens must be
                // 32–4096 chars; for example a 20-char token returns null.
                if (userId == null || !userId.matches("[A-Za-z0-9_-]{1,100}") || token == null || token.length() < 32 || token.length() > 4096) return null;
                return new UserCredentials(userId, token);
            } catch (Throwable ignored) {
                return null;
            }
        }

        public boolean isSameAs(StoredCredentials other) {
            // Compares the encrypted strings, so a changed login is detected without decryption.
            return other != null && encryptedUserId.equals(other.encryptedUserId) && encryptedToken.equals(other.encryptedToken);
        }
    }

    public static String sha256Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(64);
            // Each byte is masked to 0–255 and written as two lowercase hex digits, so -1 becomes
            // "ff" and 32 digest bytes give 64 chars.
            for (byte item : digest) builder.append(String.format(Locale.ROOT, "%02x", item & 0xff));
            return builder.toString();
        } catch (Exception ex) {
            throw new IllegalStateException("DIAGNOSTIC_DIGEST_UNAVAILABLE");
        }
    }

    static StoredCredentials fromPreferences(SharedPreferences prefs) {
        try {
            return new StoredCredentials(prefs.getString("KEY_USER_OBJECT_ID", ""), prefs.getString("KEY_USER_TOKEN", ""));
        } catch (Throwable ignored) {
            return new StoredCredentials("", "");
        }
    }

    // Reads the stored credentials straight from the preferences XML (or its backup) without loading SharedPreferences.
    public static StoredCredentials readCredentialsFromPrefsFile(Context context) {
        try {
            File file = new File(context.getApplicationInfo().dataDir, "shared_prefs/MIND_LIB_PREFS_FILE.xml");
            File backup = new File(file.getPath() + ".bak");
            // When a .bak copy exists it is parsed instead of the main file.
            if (backup.isFile()) file = backup;
            // A missing file or one larger than 1 MiB is not parsed.
            if (!file.isFile() || file.length() > 1024 * 1024) return new StoredCredentials("", "");
            try (InputStream input = new FileInputStream(file)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(input, "UTF-8");
                String userId = "", token = "";
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // Only <string> entries named by the two keys are read, and everything else is
                    // skipped; if a key repeats, the later value wins.
                    if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                        String key = parser.getAttributeValue(null, "name");
                        if ("KEY_USER_OBJECT_ID".equals(key) || "KEY_USER_TOKEN".equals(key)) {
                            String value = parser.nextText();
                            // A value over 8192 chars discards both values, so a partial pair is
                            // never returned.
                            if (value.length() > 8192) return new StoredCredentials("", "");
                            if ("KEY_USER_OBJECT_ID".equals(key)) userId = value; else token = value;
                        }
                    }
                }
                return new StoredCredentials(userId, token);
            }
        } catch (Throwable ignored) {
            // Malformed XML or an I/O error also ends with empty credentials.
            return new StoredCredentials("", "");
        }
    }
}
