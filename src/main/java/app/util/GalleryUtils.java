/*
 * Turns a picked uri into a readable file path, names files in the app cache, and copies files
 * into the shared image or video collection. getFilePathFromUri tries a file-scheme path first,
 * then the MediaStore DATA column, and last copies the content into a getTempFile file. saveMedia
 * inserts a MediaStore row and streams the file into it. Both methods copy through the private
 * copy loop.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files of the gallery: picked ones, temporary capture files, and saving into it. */
public final class GalleryUtils {
    private GalleryUtils() {
    }

    /** A file path for a picked uri; content that has none is copied into the cache first. */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A null uri gives null, not an exception.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The DATA path is used only when it is present and readable. Otherwise the content is
            // copied below.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no DATA column: copy below
        }
        // The copy is named "pick_" plus the current millisecond clock, so picks made in different
        // milliseconds get separate files. Any read or write failure returns null.
        File copy = getTempFile(context, "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            copy(in, out);
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A file in the app's cache (shared through the FileProvider's cache paths). */
    public static File getTempFile(Context context, String name) {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used then.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name);
    }

    /** Copies a downloaded image or video into the shared gallery. */
    public static void saveMedia(Context context, boolean isVideo, String path, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The MIME type comes from the name, and the check is case-sensitive: "a.png" gives
        // image/png, but "a.PNG" and "a.jpg" give image/jpeg. Videos are always video/mp4.
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : (name.endsWith(".png") ? "image/png" : "image/jpeg"));
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // RELATIVE_PATH exists only from Android Q, so before Q the provider chooses where the
        // file goes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        }
        Uri item = context.getContentResolver().insert(collection, values);
        if (item == null) {
            // An IOException reports a refused row insert to the caller instead of returning a
            // null uri.
            throw new IOException("gallery refused " + name);
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(item)) {
            // openOutputStream can return null, and that case is also reported as an IOException.
            if (out == null) {
                throw new IOException("cannot write " + item);
            }
            copy(in, out);
        }
    }

    /**
     * Reads 8 KB chunks until read returns -1 and writes only the n bytes read. The callers'
     * try-with-resources close both streams.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
