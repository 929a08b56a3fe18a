/*
 * Every callback carries the task id, so one listener can follow several downloads at once.
 */
package com.teldalio.kid.market.app.utils.downloader;

/**
 * Progress and outcome of FileDownloader tasks, delivered on the main thread. The task id is the
 * one download(url) returned.
 */
public interface DownloadListener {

    void onProgress(long taskId, int percent);

    void onSuccess(long taskId, String localPath);

    /**
     * @param reason DownloadManager's COLUMN_REASON of the failed download
     */
    void onFail(long taskId, int reason);
}
