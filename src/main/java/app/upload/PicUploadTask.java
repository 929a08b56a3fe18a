/*
 * Moves a slot's status to UPLOADING and then to UPLOADED, or back to IDEL, around the upload,
 * records the remote URL on the slot and keeps the server result for the caller. The shared latch
 * drops only for slots that finished, so whoever waits on it learns that every slot either
 * succeeded or had nothing to send.
 */
package app.upload;

import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.activity.mine.adapter.IUploadAdapterItem;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

import app.media.PicItem;

/**
 * Uploads the picked file of one upload-grid slot, on the thread that runs it, and counts the
 * latch down once the slot is done. A slot without a picked file (a server file or an empty slot)
 * has nothing to send and is done at once, with no result. On failure the latch is not counted
 * down and the callback is told, on the worker thread; a task stopped by an executor shutdown
 * ends quietly.
 */
public class PicUploadTask implements Runnable {

    public interface UploadCallback {
        void uploadFail(Runnable task, String msg);
    }

    public final CountDownLatch latch;
    public final PicItem<LocalMedia> item;
    public final UploadCallback callback;
    /**
     * volatile so the thread that waits on the latch reads the value the worker wrote.
     */
    private volatile UploadFileResultModel result;

    public PicUploadTask(CountDownLatch latch, PicItem<LocalMedia> item, UploadCallback callback) {
        this.latch = latch;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A slot with nothing to upload keeps its status and leaves result null.
        if (item.getData() == null) {
            latch.countDown();
            return;
        }
        item.setStatus(IUploadAdapterItem.STATUS.UPLOADING);
        try {
            UploadFileResultModel uploaded = FileUpload.upload(item.getPath());
            // The result and remote URL are stored before the count-down, so a waiter released by
            // the latch sees them.
            result = uploaded;
            item.setRemoteUrl(uploaded.absolutePath);
            item.setStatus(IUploadAdapterItem.STATUS.UPLOADED);
            latch.countDown();
        } catch (IOException e) {
            item.setStatus(IUploadAdapterItem.STATUS.IDEL);
            // An interrupted upload means the batch was stopped, not a failure the user should
            // hear about.
            if (e instanceof InterruptedIOException || Thread.currentThread().isInterrupted()) {
                return;
            }
            if (callback != null) {
                callback.uploadFail(this, e.getMessage());
            }
        }
    }

    /**
     * Where the server stored the file; null until the upload succeeded, and for slots that had
     * nothing to upload.
     */
    public UploadFileResultModel getResult() {
        return result;
    }

    public PicItem<LocalMedia> getDataAdapterItem() {
        return item;
    }
}
