package com.teldalio.kid.market.app.utils.downloader;

/**
 * Where FileDownloader puts files: {@code getPublicTypePath() + getCacheRootPath() +
 * getFileName(url)}.
 */
public interface DownloadConfig {

    /**
     * Absolute path of the shared folder downloads go into (e.g. the public Pictures folder).
     */
    String getPublicTypePath();

    /**
     * The app's sub-folder inside it.
     */
    String getCacheRootPath();

    /**
     * File name for a download url.
     */
    String getFileName(String url);
}
