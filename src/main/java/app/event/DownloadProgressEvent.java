/*
 * Pairs a download id with its progress so a receiver tracking several downloads can tell which
 * one the percentage belongs to.
 */
package app.event;

/**
 * Progress of a file download: the downloader's task id and the percent done (0 to 100).
 */
public class DownloadProgressEvent {

    public long mDownloadID;
    public int mProgress;

    public DownloadProgressEvent(long downloadId, int progress) {
        this.mDownloadID = downloadId;
        this.mProgress = progress;
    }

    public long getmDownloadID() {
        return mDownloadID;
    }

    public int getmProgress() {
        return mProgress;
    }
}
