/*
 * Turns off the 'calt' and 'ss01' OpenType features on runs of selected punctuation characters.
 * applyPunctuationSpans returns text without such characters unchanged. Otherwise it copies the
 * text, strips earlier spans of this kind and covers each run with one span. At measure and draw
 * time the span adds the two settings to the paint's current features through
 * withPunctuationFeatures.
 */
package com.telvedex.mindlib.rn.bridge;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

final class PunctuationFontFeatures {
    /**
     * Null, blank or normal settings become just the two features. Settings already ending with
     * them are returned unchanged, so repeated calls don't grow the string. Otherwise the features
     * are appended; for example, "'liga' 1" becomes "'liga' 1, 'calt' 0, 'ss01' 0".
     */
    static String withPunctuationFeatures(String fontFeatureSettings) {
        if (fontFeatureSettings == null) {
            return "'calt' 0, 'ss01' 0";
        }
        final String trimmed = fontFeatureSettings.trim();
        if (trimmed.length() == 0 || "normal".equalsIgnoreCase(trimmed)) {
            return "'calt' 0, 'ss01' 0";
        }
        if (trimmed.equals("'calt' 0, 'ss01' 0")
                || trimmed.endsWith(", 'calt' 0, 'ss01' 0")) {
            return fontFeatureSettings;
        }
        return fontFeatureSettings + ", 'calt' 0, 'ss01' 0";
    }

    static CharSequence applyPunctuationSpans(CharSequence text) {
        if (text == null) {
            return null;
        }
        int index = 0;
        while (index < text.length() && !isPunctuation(text.charAt(index))) {
            index++;
        }
        if (index == text.length()) {
            return text;
        }
        final SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        // Removing old spans first stops already processed text from getting overlapping
        // duplicates.
        for (FontFeatureSpan span : spanned.getSpans(0, spanned.length(), FontFeatureSpan.class)) {
            spanned.removeSpan(span);
        }
        // Cover each run of punctuation characters with one span.
        while (index < spanned.length()) {
            if (!isPunctuation(spanned.charAt(index))) {
                index++;
                continue;
            }
            final int start = index;
            index++;
            while (index < spanned.length() && isPunctuation(spanned.charAt(index))) {
                index++;
            }
            spanned.setSpan(new FontFeatureSpan(), start, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    /**
     * Only these five characters count; any other character keeps the font's default features.
     */
    private static boolean isPunctuation(char character) {
        return character == '.' || character == ',' || character == ':'
                || character == '÷' || character == '-';
    }

    private static final class FontFeatureSpan extends MetricAffectingSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            applyFontFeatures(tp);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            applyFontFeatures(tp);
        }

        private void applyFontFeatures(TextPaint paint) {
            final String current = paint.getFontFeatureSettings();
            paint.setFontFeatureSettings(withPunctuationFeatures(current));
        }
    }
}
