/*
 * Streams a url into a file on a shared worker pool and reports to a DownloadResponseHandler on
 * the main thread. Reports come in this order: onWait before the task is queued, onStart with
 * total and offset, onProgressUpdate at each whole-percent change, then onFinish or onFailure. A
 * positive start offset asks the server for the rest of the file and writes after the bytes
 * already present.
 */
package mobi.brisatia.mobile.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import mobi.brisatia.mobile.service.PoolManager;

/** Downloads a url into a file on a worker pool, resuming from a given offset. */
public class DownloadHttpClient {
    /**
     * One pool shared by every client, either set explicitly or built once by the first send.
     */
    private static PoolManager.Pool sPool;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mName;

    private DownloadHttpClient(String name) {
        mName = name;
    }

    public static DownloadHttpClient build(String name) {
        return new DownloadHttpClient(name);
    }

    public static synchronized void setThreadPool(PoolManager.Pool pool) {
        sPool = pool;
    }

    private static synchronized PoolManager.Pool pool(String name) {
        if (sPool == null) {
            // Later clients reuse this pool, so only the first caller's name is used.
            sPool = PoolManager.buildPool(name, 3);
        }
        return sPool;
    }

    public void send(Object tag, String url, DownloadResponseHandler handler, long from, String saveFile) {
        mHandler.post(handler::onWait);
        pool(mName).execute(() -> download(url, handler, from, saveFile));
    }

    private void download(String url, DownloadResponseHandler handler, long from, String saveFile) {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code);
            }
            // A resume only counts when the server answers 206. A 200 means the whole body
            // follows, so writing restarts at 0. For example, from 1000 with 4000 bytes left gives
            // total 5000 and offset 1000.
            long offset = code == HttpURLConnection.HTTP_PARTIAL ? from : 0;
            long total = offset + connection.getContentLengthLong();
            mHandler.post(() -> handler.onStart(total, offset));
            File file = new File(saveFile);
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Truncates the file to the offset, dropping stale bytes past it, or emptying it
                // on a full restart.
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[8192];
                long done = offset;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Long math avoids overflow: 2500 of 5000 bytes gives 50. An unknown length
                    // (−1) with offset 0 makes total −1, so percent stays 0.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // A floor of 1 ms keeps the speed calculation from dividing by zero. Speed
                        // counts only this session's bytes per second; 500000 bytes in 2000 ms is
                        // 250000.
                        long elapsed = Math.max(1, System.currentTimeMillis() - start);
                        int speed = (int) ((done - offset) * 1000 / elapsed);
                        mHandler.post(() -> handler.onProgressUpdate(elapsed, percent, speed));
                    }
                }
            }
            long time = System.currentTimeMillis() - start;
            mHandler.post(() -> handler.onFinish(time));
        } catch (Exception e) {
            mHandler.post(() -> handler.onFailure(e, e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
