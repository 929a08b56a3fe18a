/*
 * Holds two unrelated helpers: one hands picture and video URLs to the app's FileDownloader one by
 * one, and the other runs a list of upload tasks on a small pool while a separate thread waits on
 * a CountDownLatch and then runs a completion step. The latch links the tasks to that step: each
 * task that succeeds counts it down, so its count must equal the number of tasks that will count
 * down, or the completion step runs early or never.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.teldalio.kid.market.app.utils.downloader.FileDownloader;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Saving a goods' or show's pictures and videos to the phone, and running a batch of upload tasks
 * with a completion step.
 */
public class DownloadUtils {

    private static final String TAG = "DownloadUtils";
    /**
     * Uploads that run at the same time in a batch.
     */
    public static final int BATCH_THREADS = 3;

    /**
     * Progress and outcome of the downloads started here; they go through the app's
     * FileDownloader, whose listener MyApplication sets.
     */
    public interface DownloadListener extends com.teldalio.kid.market.app.utils.downloader.DownloadListener {
    }

    /**
     * The two executors of a batch. Calling shutdownNow on both stops the batch: running tasks are
     * interrupted and the completion step is skipped.
     */
    public static class BatchTask {
        /**
         * Waits for the latch, then runs the completion step.
         */
        public final ExecutorService waitExecutor;
        /**
         * Runs the tasks, {@link #BATCH_THREADS} at a time.
         */
        public final ExecutorService taskExecutor;

        public BatchTask(ExecutorService waitExecutor, ExecutorService taskExecutor) {
            this.waitExecutor = waitExecutor;
            this.taskExecutor = taskExecutor;
        }
    }

    /**
     * Downloads each non-empty url with the app's FileDownloader into its folder (the public
     * Pictures folder), where the gallery shows it.
     */
    public static void beginDownload(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        FileDownloader downloader = FileDownloader.getInstance();
        // getInstance gives null until the downloader has been built, so early calls only log.
        if (downloader == null) {
            Log.w(TAG, "no FileDownloader built yet; nothing downloaded");
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                downloader.download(url);
            }
        }
    }

    /**
     * Runs the tasks on a pool of {@link #BATCH_THREADS} threads and, on a second executor, waits
     * until the latch reaches zero (each task counts it down when it succeeds) and then runs
     * onAllDone on that waiting thread. Both executors are shut down after onAllDone. If the
     * batch is stopped with shutdownNow on both, the wait is interrupted and onAllDone does not
     * run.
     *
     * @param name used in the thread names
     */
    public static BatchTask bathTaskExecutor(final CountDownLatch latch, List<? extends Runnable> tasks,
                                             final Runnable onAllDone, final String name) {
        // Thread names run "name #1", "name #2", "name #3", taken from the counter, which starts
        // at 1.
        final ExecutorService taskExecutor = Executors.newFixedThreadPool(BATCH_THREADS, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + " #" + count.getAndIncrement());
            }
        });
        final ExecutorService waitExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, name + " wait"));
        // Queued before the tasks, so the waiter is already blocked when the first task can count
        // the latch down; with a latch already at zero, onAllDone runs at once.
        waitExecutor.execute(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // The interruption comes from shutdownNow on the wait executor; returning here
                // skips onAllDone and the shutdowns below.
                return;
            }
            try {
                // onAllDone runs on the wait thread, not the main thread, so UI work inside it has
                // to be posted.
                onAllDone.run();
            } finally {
                // shutdown, not shutdownNow, so tasks still queued or running can finish; the
                // finally shuts both down even if onAllDone throws.
                taskExecutor.shutdown();
                waitExecutor.shutdown();
            }
        });
        for (Runnable task : tasks) {
            taskExecutor.execute(task);
        }
        return new BatchTask(waitExecutor, taskExecutor);
    }
}
