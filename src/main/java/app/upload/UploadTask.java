/*
 * Finds the local file of a show item, sends it with FileUpload and keeps the server result. The
 * listener, if set, receives a failure through a post to the main thread's Handler. Success shows
 * only through the latch count and getResultModel, which the caller reads once the latch reaches
 * zero.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

import app.adapter.MediaAdapter;
import app.media.PicItem;

/**
 * Uploads the file of one item of a show (picture, cover, video, or a cover taken from a video
 * frame) on the thread that runs it, then counts the latch down. On failure the latch is not
 * counted down and the listener is told on the main thread; a task stopped by an executor
 * shutdown ends quietly.
 */
public class UploadTask implements Runnable {

    /**
     * Item type of a video cover cut from a frame; its file is the item's path, not its media.
     */
    public static final int TYPE_FRAME_COVER = -3;

    public interface OnUploadTaskListener {
        void onError(Throwable throwable);
    }

    public final CountDownLatch latch;
    public final MediaAdapter.MediaItem showItem;
    private OnUploadTaskListener listener;
    /**
     * volatile so the thread released by the latch sees the value stored on the worker.
     */
    private volatile UploadFileResultModel resultModel;

    public UploadTask(CountDownLatch latch, MediaAdapter.MediaItem showItem) {
        this.latch = latch;
        this.showItem = showItem;
    }

    public void setListener(OnUploadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Frame covers are files cut on the device and held in the path; other items use the local
        // path that PicItem.pathOf derives from their url.
        String path = showItem.getItemType() == TYPE_FRAME_COVER
                ? showItem.getPath()
                : PicItem.pathOf(showItem.getUrl());
        try {
            resultModel = FileUpload.upload(path);
            latch.countDown();
        } catch (IOException e) {
            if (e instanceof InterruptedIOException || Thread.currentThread().isInterrupted()) {
                return;
            }
            // Read once into a local, so the posted runnable calls the listener that was set when
            // the failure happened.
            final OnUploadTaskListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onError(e));
            }
        }
    }

    /**
     * The item given to the constructor, as the item class the caller works with
     * (MediaAdapter.MediaItem on the publish screen, its subclass ShowEditAdapter.ShowItem on the
     * edit screen).
     */
    @SuppressWarnings("unchecked")
    public <T extends MediaAdapter.MediaItem> T getShowItem() {
        // The cast is unchecked: asking for a subclass the item is not fails with
        // ClassCastException at the caller's assignment.
        return (T) showItem;
    }

    /**
     * Where the server stored the file; null until the upload succeeded.
     */
    public UploadFileResultModel getResultModel() {
        return resultModel;
    }
}
