/*
 * Gates retries after authentication failures: tryRetry allows one retry for a 401 or 403 until
 * reset clears the counter, and matchesIdentity requires three current identity strings to be
 * non-empty and equal to the registered ones.
 */
package com.telvedex.mindlib.utils.migrationpush;

/** 对 401/403 只允许一次立即重试。 */
public final class AuthRetryGate {
    private int retryCount;

    public static boolean matchesIdentity(
        String currentObjectId, String currentEpoch, String currentSessionHash,
        String registeredObjectId, String registeredEpoch, String registeredSessionHash
    ) {
        return !currentObjectId.isEmpty() && !currentEpoch.isEmpty() && !currentSessionHash.isEmpty()
            && currentObjectId.equals(registeredObjectId)
            && currentEpoch.equals(registeredEpoch)
            && currentSessionHash.equals(registeredSessionHash);
    }

    public synchronized void reset() { retryCount = 0; }

    public synchronized boolean tryRetry(int statusCode) {
        // Other status codes are refused without using up the single retry.
        if (statusCode != 401 && statusCode != 403) return false;
        if (retryCount >= 1) return false;
        retryCount++;
        return true;
    }
}
