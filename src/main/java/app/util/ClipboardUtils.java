/*
 * Reads, clears and sets the primary clip of the system clipboard through the ClipboardManager
 * service.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The text on the clipboard, or null. */
    public static String readClipboardText(Context context) {
        // Only the first item is read.
        ClipData clip = manager(context).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also gives a text form for items that hold a uri or an intent.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void clearClipboard(Context context) {
        // Clearing replaces the clip with an empty plain-text clip rather than removing it.
        manager(context).setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public static void copyText(Context context, String text) {
        manager(context).setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
