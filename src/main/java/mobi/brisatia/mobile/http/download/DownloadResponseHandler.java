package mobi.brisatia.mobile.http.download;

/** What a download tells as it goes; each call arrives on the main thread. */
public class DownloadResponseHandler {
    /** Queued, not started yet. */
    public void onWait() {
    }

    /**
     * Every callback is empty here, so a subclass overrides only those it needs.
     */
    public void onStart(long totalLength, long currentLength) {
    }

    public void onProgressUpdate(long totalTime, int percent, int speed) {
    }

    public void onStop(long totalTime) {
    }

    public void onFinish(long totalTime) {
    }

    public void onFailure(Throwable error, String content) {
    }
}
