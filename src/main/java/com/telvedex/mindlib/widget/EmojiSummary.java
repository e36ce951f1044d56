/*
 * Turns arbitrary text into a small grid of at most nine visible clusters, along with layout hints
 * for drawing it. fromText first collapses whitespace, then splits the text into clusters of a
 * base code point plus its marks and joins. It keeps the first nine clusters and lays them out in
 * rows. The private constructor derives the column count, font size and line spacing from how many
 * clusters were kept. computeRadius is a separate geometry helper that shares no state with the
 * rest.
 */
package com.telvedex.mindlib.widget;

import java.util.ArrayList;
import java.util.List;

public final class EmojiSummary {
    public final String text;
    public final boolean truncated;
    public final int columns;
    public final int fontSize;
    public final int lineSpacing;

    private EmojiSummary(String text, boolean truncated, int itemCount) {
        this.text = text;
        this.truncated = truncated;
        // Columns are ceil(sqrt(count)) clamped to 1..3, the same formula fromText uses for row
        // breaks: 5 items give ceil(2.24)=3, and 0 items give 1.
        columns = Math.max(1, Math.min(3, (int) Math.ceil(Math.sqrt(itemCount))));
        Math.max(1, (itemCount + columns - 1) / columns);
        fontSize = itemCount <= 2 ? 14 : itemCount <= 4 ? 12 : 11;
        // Spacing is the font size times 1.4, rounded up, so font 11 gives ceil(15.4)=16.
        lineSpacing = (int) Math.ceil(fontSize * 1.4);
    }

    /**
     * Negative extents count as 0, and the result is rounded up and never below minimum: (3,4)
     * with padding 1 and minimum 0 gives 5+2=7.
     */
    public static int computeRadius(double maxX, double maxY, double padding, double minimum) {
        double farthest = Math.hypot(Math.max(0, maxX), Math.max(0, maxY));
        return (int) Math.ceil(Math.max(minimum, farthest + padding * 2));
    }

    public static EmojiSummary fromText(String input) {
        if (input == null) input = "";
        StringBuilder normalized = new StringBuilder();
        boolean pendingSpace = false;
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            i += Character.charCount(codePoint);
            if (Character.isWhitespace(codePoint) || Character.isSpaceChar(codePoint)) {
                // A space is only pending after something was appended, and it is only written
                // before the next non-space, so " a \t b " becomes "a b".
                if (normalized.length() > 0) pendingSpace = true;
                continue;
            }
            if (pendingSpace) normalized.append(' ');
            pendingSpace = false;
            normalized.appendCodePoint(codePoint);
        }
        String value = normalized.toString();
        List<String> parts = new ArrayList<>();
        // The single space left between words is itself collected as one part here, so it counts
        // toward the nine-item limit.
        for (int i = 0; i < value.length(); ) {
            int current = value.codePointAt(i);
            int next = i + Character.charCount(current);
            // Two regional indicators form one flag
            if (current >= 0x1F1E6 && current <= 0x1F1FF && next < value.length()) {
                int following = value.codePointAt(next);
                if (following >= 0x1F1E6 && following <= 0x1F1FF) {
                    next += Character.charCount(following);
                }
            }
            // Marks and the listed code points extend the current cluster; 0x200D is taken only
            // when something follows it, and it also swallows that next code point.
            while (next < value.length()) {
                int extension = value.codePointAt(next);
                int type = Character.getType(extension);
                if (type == Character.NON_SPACING_MARK
                        || type == Character.COMBINING_SPACING_MARK
                        || type == Character.ENCLOSING_MARK
                        || extension == 0xFE0E
                        || extension == 0xFE0F
                        || (extension >= 0x1F3FB && extension <= 0x1F3FF)) {
                    next += Character.charCount(extension);
                } else if (extension == 0x200D && next + Character.charCount(extension) < value.length()) {
                    next += Character.charCount(extension);
                    next += Character.charCount(value.codePointAt(next));
                } else break;
            }
            parts.add(value.substring(i, next));
            i = next;
        }
        // Only the first nine parts are shown, and truncated is true when there were more than
        // nine.
        int itemCount = Math.min(9, parts.size());
        StringBuilder summary = new StringBuilder();
        int columns = Math.max(1, Math.min(3, (int) Math.ceil(Math.sqrt(itemCount))));
        for (int i = 0; i < itemCount; i++) {
            // A newline goes before every columns-th item, so five items with 3 columns give
            // "abc\nde".
            if (i > 0 && i % columns == 0) summary.append('\n');
            summary.append(parts.get(i));
        }
        return new EmojiSummary(summary.toString(), parts.size() > 9, itemCount);
    }
}
