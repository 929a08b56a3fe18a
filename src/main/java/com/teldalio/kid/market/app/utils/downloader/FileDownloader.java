/*
 * Hands each url to DownloadManager, then tracks it on a private background thread. download
 * enqueues the request and registers the task id. poll then runs every half second on that thread
 * while any task is registered: it reads each task's status, turns changes into listener calls and
 * drops finished tasks. The running map is shared state used only on the worker thread, so every
 * change to it is posted there. Listener calls go to the main thread, and the listener is read
 * afresh for each event, so swapping it mid-download redirects later events.
 */
package com.teldalio.kid.market.app.utils.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files through Android's DownloadManager into the folder the DownloadConfig names,
 * reports progress and the outcome of each task to the listener on the main thread, and lets the
 * gallery index finished files. The downloader built last is the app's, see {@link #getInstance()}.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";
    /**
     * How often running downloads are checked.
     */
    private static final long POLL_INTERVAL_MS = 500L;

    private static volatile FileDownloader instance;

    private final Context context;
    private final boolean notifyVisibility;
    private final DownloadConfig config;
    private final DownloadManager downloadManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Running task ids with the last percent reported (-1 before the first report); only touched
     * on the worker thread.
     */
    private final Map<Long, Integer> running = new HashMap<>();
    /**
     * Created lazily by worker() on the first download; poll reads this field directly, which
     * works because poll only runs after download has created it.
     */
    private Handler worker;
    /**
     * volatile because setListener may run on the main thread while the worker reads it. Each
     * deliver method copies it into a local first, so a listener set to null between the check and
     * the post cannot cause a NullPointerException.
     */
    private volatile DownloadListener listener;

    private FileDownloader(Builder builder) {
        this.context = builder.context.getApplicationContext();
        this.notifyVisibility = builder.notifyVisibility;
        this.config = builder.config;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The downloader the app built at start (the last one built), or null before that.
     */
    public static FileDownloader getInstance() {
        return instance;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Starts downloading the url and returns the task id, or -1 when the target folder cannot be
     * made or the download service is missing.
     */
    public long download(String url) {
        if (downloadManager == null) {
            Log.w(TAG, "no download service");
            return -1L;
        }
        File dir = new File(config.getPublicTypePath(), config.getCacheRootPath());
        // mkdirs runs only when the folder is missing; if it fails, nothing is enqueued.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return -1L;
        }
        File target = new File(dir, config.getFileName(url));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(target.getName())
                .setDestinationUri(Uri.fromFile(target))
                .setNotificationVisibility(notifyVisibility
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN);
        final long taskId = downloadManager.enqueue(request);
        // Registering the id is posted to the worker so that running is only ever touched on that
        // thread.
        worker().post(() -> {
            // A poll loop is started only when the map was empty; otherwise one is already
            // scheduled, and a second would double the polling rate.
            boolean idle = running.isEmpty();
            running.put(taskId, -1);
            if (idle) {
                worker.postDelayed(this::poll, POLL_INTERVAL_MS);
            }
        });
        return taskId;
    }

    /**
     * synchronized so two threads calling download together cannot start two HandlerThreads; the
     * thread is never quit here, so it lives as long as the process.
     */
    private synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("file-downloader");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    /**
     * Reads the state of every running task, reports changes, and checks again later while any
     * task is still running.
     */
    private void poll() {
        if (running.isEmpty()) {
            return;
        }
        // The ids are copied to an array because setFilterById takes one, and because the loop
        // below removes entries from running, which would break iteration over its key set.
        long[] ids = new long[running.size()];
        int i = 0;
        for (Long id : running.keySet()) {
            ids[i++] = id;
        }
        // Records which ids the query returned, so tasks missing from the result can be found
        // after the loop.
        Map<Long, Boolean> seen = new HashMap<>();
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(ids))) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                seen.put(id, true);
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                // Finished tasks leave running before their callback is queued, so the next poll
                // does not report them again.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    running.remove(id);
                    String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    finished(id, localUri);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    running.remove(id);
                    int reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                    deliverFail(id, reason);
                } else {
                    // Any other status, such as pending, running or paused, only reports progress.
                    long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // The total size is not known at first (DownloadManager gives -1), so no
                    // percent is reported until it is.
                    if (total > 0) {
                        // Multiplying before dividing keeps precision in long arithmetic: 1,500 of
                        // 4,000 bytes gives 150000 / 4000 = 37.
                        int percent = (int) (done * 100L / total);
                        Integer last = running.get(id);
                        // Only a changed percent is reported: two polls at 37% give one onProgress
                        // call.
                        if (last == null || last != percent) {
                            running.put(id, percent);
                            deliverProgress(id, percent);
                        }
                    }
                }
            }
        }
        // A task the download service no longer knows was removed (e.g. cancelled by the user).
        for (long id : ids) {
            // This also covers a null cursor: nothing is seen, so every registered task is failed.
            if (!seen.containsKey(id) && running.remove(id) != null) {
                deliverFail(id, DownloadManager.ERROR_UNKNOWN);
            }
        }
        if (!running.isEmpty()) {
            worker.postDelayed(this::poll, POLL_INTERVAL_MS);
        }
    }

    private void finished(long id, String localUri) {
        String path = TextUtils.isEmpty(localUri) ? null : Uri.parse(localUri).getPath();
        // A successful download without a usable local path is reported as a failure with
        // ERROR_FILE_ERROR.
        if (path == null) {
            deliverFail(id, DownloadManager.ERROR_FILE_ERROR);
            return;
        }
        // Asks the media scanner to index the new file; no completion callback is awaited.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        // A final 100% is sent before onSuccess even if the last poll saw less. Both are posted to
        // the same main handler in this order, so they arrive in it.
        deliverProgress(id, 100);
        DownloadListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onSuccess(id, path));
        }
    }

    private void deliverProgress(long id, int percent) {
        DownloadListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onProgress(id, percent));
        }
    }

    private void deliverFail(long id, int reason) {
        DownloadListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onFail(id, reason));
        }
    }

    public static class Builder {
        private Context context;
        private boolean notifyVisibility = true;
        private DownloadConfig config;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Whether the system shows a notification while downloading and when done.
         */
        public Builder setNotifyVisibility(boolean notifyVisibility) {
            this.notifyVisibility = notifyVisibility;
            return this;
        }

        public Builder setConfig(DownloadConfig config) {
            this.config = config;
            return this;
        }

        /**
         * Builds the downloader and makes it the app's ({@link #getInstance()}).
         */
        public FileDownloader build() {
            // Fails fast: the constructor reads the context, and download needs the config.
            if (context == null || config == null) {
                throw new IllegalStateException("FileDownloader needs a context and a DownloadConfig");
            }
            FileDownloader downloader = new FileDownloader(this);
            // Each build replaces the shared instance; earlier downloaders keep working but are no
            // longer returned by getInstance.
            instance = downloader;
            return downloader;
        }
    }
}
