/*
 * Hands out strings from a deduplicated pool one by one, remembering the last ten handed out.
 * addAll appends strings not seen before and sets whether the pool may start over. nextItem
 * returns null when disabled, empty, or exhausted without wrapping.
 */
package com.telvedex.mindlib.widget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RotatingStringPool {
    private final List<String> items = new ArrayList<>();
    /**
     * Duplicates stay rejected until reset, even after a wrap.
     */
    private final Set<String> seen = new HashSet<>();
    private final List<String> recent = new ArrayList<>();
    private int cursor;
    private boolean cyclic;

    public String nextItem(boolean enabled) {
        if (!enabled || items.isEmpty()) return null;
        if (cursor >= items.size()) {
            // Only larger pools start over once exhausted
            if (!cyclic || items.size() <= 10) return null;
            cursor = 0;
        }
        String item = items.get(cursor++);
        // Removing before adding keeps each string once in recent, oldest first, trimmed to ten.
        recent.remove(item);
        recent.add(item);
        while (recent.size() > 10) recent.remove(0);
        return item;
    }

    public void addAll(List<String> source, boolean reuseAfterExhaustion) {
        for (String item : source) {
            if (item != null && !item.isEmpty() && seen.add(item)) items.add(item);
        }
        cyclic = reuseAfterExhaustion;
    }

    public boolean hasMore() {
        return cursor < items.size() || (cyclic && items.size() > 10);
    }

    public int remaining() {
        // Counts only up to the end of the list and ignores any wrap.
        return Math.max(0, items.size() - cursor);
    }

    public List<String> getRecent() {
        return new ArrayList<>(recent);
    }

    public void reset() {
        items.clear();
        seen.clear();
        recent.clear();
        cursor = 0;
        cyclic = false;
    }
}
