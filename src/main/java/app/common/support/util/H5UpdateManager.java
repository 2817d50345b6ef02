/*
 * Downloads the bundle zip into the cache folder, unpacks it into a staging folder and swaps that
 * folder in for the installed bundle. The version goes to the session only after the swap
 * succeeds. There is one instance per application context, rebuilt when a different one is passed.
 * The listener hears progress percentages, then either success or a failure message.
 */
package app.common.support.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import mobi.brisatia.mobile.CoreApplication;
import mobi.brisatia.mobile.http.download.DownloadHttpClient;
import mobi.brisatia.mobile.http.download.DownloadResponseHandler;
import mobi.brisatia.mobile.service.session.Session;
import mobi.brisatia.mobile.utils.FileUtils;

/**
 * The deals page's local H5 bundle: a zip from the backend unpacked into files/h5 (index.html at
 * its root, its version in version.txt). Until one is installed the local version is "0" and the
 * url is empty.
 */
public class H5UpdateManager {
    private static H5UpdateManager sInstance;
    private final Context mContext;
    private final Session mSession;

    public interface DownloadListener {
        void onFailure(String msg);

        void onProgress(int progress);

        void onSuccess();
    }

    private H5UpdateManager(Context context) {
        mContext = context.getApplicationContext();
        mSession = ((CoreApplication) mContext).getSession();
    }

    public static synchronized H5UpdateManager getInstance(Context context) {
        // A fresh instance loses nothing, since all state lives in files and the session.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new H5UpdateManager(context);
        }
        return sInstance;
    }

    private File getDir() {
        return new File(mContext.getFilesDir(), "h5");
    }

    public String getUrl() {
        File index = new File(getDir(), "index.html");
        // Empty string rather than null when no bundle is installed.
        return index.exists() ? "file://" + index.getAbsolutePath() : "";
    }

    public String getLocalVersion() {
        return mSession.getString("h5_version", "0");
    }

    public void startDownload(String zipUrl, DownloadListener listener) {
        // The file name is fixed, so every download writes to the same cache path.
        File zip = new File(mContext.getCacheDir(), "h5.zip");
        DownloadHttpClient.build("h5").send("H5UpdateManager", zipUrl, new DownloadResponseHandler() {
            @Override
            public void onProgressUpdate(long totalTime, int percent, int speed) {
                listener.onProgress(percent);
            }

            @Override
            public void onFinish(long totalTime) {
                // Unpacking runs in onFinish, and the version is saved only after installation
                // succeeds, so a failed install keeps the old version and bundle.
                try {
                    String version = unzip(zip, getDir());
                    mSession.saveString("h5_version", version);
                    listener.onSuccess();
                } catch (IOException e) {
                    listener.onFailure(e.getMessage());
                } finally {
                    // The zip is deleted whether or not the install worked.
                    zip.delete();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // The listener gets the handler's content text as its message; the Throwable is
                // not passed on.
                listener.onFailure(content);
            }
        }, 0, zip.getAbsolutePath());
    }

    /** Replaces the bundle with the zip's files; returns the version in its version.txt. */
    private static String unzip(File zip, File dir) throws IOException {
        // Unpacks into a sibling "h5.new" folder so the installed bundle stays intact until the
        // new one is complete; leftovers from an earlier attempt are removed first.
        File staging = new File(dir.getParentFile(), dir.getName() + ".new");
        FileUtils.delete(staging.getPath());
        // Stays "0" when the zip has no root version.txt; only an entry named exactly version.txt
        // counts, not one in a subfolder.
        String version = "0";
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Canonical paths resolve "..", so an entry such as "../x" lands outside staging
                // and is rejected.
                File out = new File(staging, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(staging.getCanonicalPath())) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
                if (entry.getName().equals("version.txt")) {
                    try (InputStream vs = new FileInputStream(out)) {
                        // Read back from the file just written and trimmed, so " 12\n" gives "12".
                        version = new String(vs.readAllBytes(), StandardCharsets.UTF_8).trim();
                    }
                }
            }
        }
        // A bundle without index.html at its root is discarded and the old one is kept.
        if (!new File(staging, "index.html").exists()) {
            FileUtils.delete(staging.getPath());
            throw new IOException("the bundle has no index.html");
        }
        // The old bundle is deleted first and staging is then renamed into its place.
        FileUtils.delete(dir.getPath());
        if (!staging.renameTo(dir)) {
            throw new IOException("cannot install the bundle");
        }
        return version;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks up to the end of the current entry and closes neither stream.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
