/*
 * Static helpers that put HTML or plain text on the system clipboard and read it back as a String.
 * Only plain-text copies are remembered, so isLastCopied can tell whether a given string was the
 * last text this class copied.
 */
package com.telvedex.mindlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    /**
     * Shared by all callers and set only by copyText, so HTML copies never change what
     * isLastCopied reports.
     */
    private static String lastCopiedText;

    public static boolean copyHtmlToClipboard(Context context, String htmlText, String plainText) {
        if (context == null) return false;

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The plain text goes in beside the HTML so apps that cannot paste HTML still get
            // readable content.
            ClipData clip = ClipData.newHtmlText("Mindlib", plainText, htmlText);
            clipboard.setPrimaryClip(clip);
            return true;
        }
        return false;
    }

    public static boolean copyText(Context context, String text) {
        if (context == null) return false;

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Recorded before the clip is set; when no clipboard service exists, nothing is copied
            // and this value stays as it was.
            lastCopiedText = text;
            ClipData clip = ClipData.newPlainText("MindLib", text);
            clipboard.setPrimaryClip(clip);
            return true;
        }
        return false;
    }

    public static String getClipboardText(Context context) {
        if (context == null) return null;

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // clipboard.getText() may return styled or empty content; HtmlTextUtils.toStringSafe
            // turns it into the String returned here.
            return HtmlTextUtils.toStringSafe(clipboard.getText());
        }
        return null;
    }

    /**
     * A null argument always gives false, and so does any text when nothing has been copied yet.
     */
    public static boolean isLastCopied(String text) {
        return lastCopiedText != null && lastCopiedText.equals(text);
    }
}
