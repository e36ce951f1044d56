/*
 * Tracks the signed-in identity for message counts and rejects results that belong to an older
 * identity or request. setIdentity and clearIdentity bump epoch and version, so tokens issued
 * earlier stop being current. newToken also bumps version, so only the latest token passes
 * isCurrent. recordUpdate keeps the last confirmed count and marker, advanceIfNewer keeps a
 * pending count ordered by timestamp, and getTotal adds the two.
 */
package com.telvedex.mindlib.utils.state;

public final class MessageSyncState {
    private long epoch;
    private long version;
    private String owner = "";
    private String token = "";
    private int pendingCount;
    private long lastTimestamp = -1L;
    private int lastCount;
    private String lastMarker = "";
    private boolean hasLast;

    public static final class VersionToken {
        final long epoch;
        final long version;

        private VersionToken(long epoch, long version) {
            this.epoch = epoch;
            this.version = version;
        }
    }

    public static final class UpdateResult {
        public final boolean accepted;
        public final boolean notify;

        private UpdateResult(boolean accepted, boolean notify) {
            this.accepted = accepted;
            this.notify = notify;
        }
    }

    public synchronized void reset() {
        pendingCount = 0;
        lastTimestamp = -1L;
    }

    public synchronized VersionToken newToken() {
        version++;
        return new VersionToken(epoch, version);
    }

    public synchronized boolean setIdentity(String newOwner, String newToken) {
        if (newOwner == null) newOwner = "";
        if (newToken == null) newToken = "";
        // A half-set identity is treated as signed out, and both parts are cleared.
        if (newOwner.isEmpty() || newToken.isEmpty()) {
            newOwner = "";
            newToken = "";
        }
        // Returns false without resetting anything when nothing changed, so outstanding tokens
        // stay valid.
        if (owner.equals(newOwner) && token.equals(newToken)) return false;
        owner = newOwner;
        token = newToken;
        epoch++;
        version++;
        pendingCount = 0;
        lastCount = 0;
        lastTimestamp = -1L;
        hasLast = false;
        lastMarker = "";
        return true;
    }

    public synchronized void clearIdentity() {
        owner = "";
        token = "";
        epoch++;
        version++;
        pendingCount = 0;
        lastCount = 0;
        lastTimestamp = -1L;
        hasLast = false;
        lastMarker = "";
    }

    public synchronized boolean isCurrent(VersionToken tokenValue) {
        // No token is current while signed out, because owner is empty.
        return tokenValue != null && !owner.isEmpty()
                && tokenValue.epoch == epoch && tokenValue.version == version;
    }

    public synchronized UpdateResult recordUpdate(VersionToken tokenValue, int count,
                                                  String marker) {
        if (count < 0 || !isCurrent(tokenValue))
            return new UpdateResult(false, false);
        if (marker == null) marker = "";
        // Notifies only after an earlier update, for a positive count, and when the marker sorts
        // higher by String.compareTo or, with no marker, the count grew. For example, lastMarker
        // "0005" and marker "0007" notify, while the first update after an identity change never
        // does.
        boolean increased = hasLast && count > 0
                && (marker.isEmpty() ? count > lastCount : marker.compareTo(lastMarker) > 0);
        // lastMarker only moves forward; an older or empty marker leaves it alone.
        if (!marker.isEmpty() && marker.compareTo(lastMarker) > 0)
            lastMarker = marker;
        lastCount = count;
        hasLast = true;
        return new UpdateResult(true, increased);
    }

    public synchronized boolean matchesOwner(String value) {
        return !owner.isEmpty() && owner.equals(value);
    }

    public synchronized int getLastCount() {
        return lastCount;
    }

    public synchronized boolean advanceIfNewer(String valueOwner, int count,
                                               long timestamp) {
        if (!matchesOwner(valueOwner) || count < 0 || timestamp < 0
                || timestamp < lastTimestamp) return false;
        lastTimestamp = timestamp;
        pendingCount = count;
        return true;
    }

    public synchronized int getTotal() {
        // Summed in long and capped, so MAX_VALUE plus 1 gives Integer.MAX_VALUE instead of
        // wrapping negative.
        return (int) Math.min(Integer.MAX_VALUE, (long) lastCount + pendingCount);
    }
}
