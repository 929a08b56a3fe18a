/*
 * Downloads the new APK with OkDownload as soon as the popup is created, shows the progress and
 * starts installing the file once it completes. The file goes into the public Downloads folder,
 * and the task is kept in a field so that starting again or closing the popup cancels it. The
 * popup registers with EventBus on creation and unregisters when dismissed, so progress events
 * reach it only while it is shown; they update the same bar as the download callbacks.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CheckUpdateAppModel;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

import app.event.DownloadProgressEvent;

/**
 * Description:使用OkDownload下载
 */
public class UpdateAppPopupViewV2 extends CenterPopupView {

    public final CheckUpdateAppModel.DataBean dataBean;
    /**
     * Compared against each DownloadProgressEvent's id; only events carrying this value update the
     * bar.
     */
    public long downloadId;
    public LinearLayout progressLayout;
    public DownloadTask downloadTask;

    public UpdateAppPopupViewV2(@NonNull Context context, CheckUpdateAppModel.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_update_app_v2;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Returning early here means the popup never registers with EventBus, although onDismiss
        // still calls unregister.
        if (dataBean == null)
            return;

        progressBar = findViewById(R.id.progressBar);
        percentText = findViewById(R.id.tv_pregress_percent);
        progressLayout = findViewById(R.id.ll_progress_layout);

        // Registered before the download starts so posted progress events are received during it.
        EventBus.getDefault().register(this);

        startDownload();
    }

    public ProgressBar progressBar;
    public TextView percentText;

    private void startDownload() {

        String downloadUrl = dataBean.getApkUrl();
        File parentFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Cancelling any earlier task means only one download runs for this popup at a time.
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }

        // The filename keeps the slash found by lastIndexOf, e.g. ".../files/app.apk" gives
        // "/app.apk". Progress callbacks come at most every 30 ms, and passing is turned off, so
        // an already downloaded file is fetched again.
        downloadTask = new DownloadTask.Builder(downloadUrl, parentFile)
                .setFilename(downloadUrl.substring(downloadUrl.lastIndexOf("/")))
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();


        downloadTask.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull @NotNull DownloadTask task, @NonNull @NotNull Listener1Assist.Listener1Model model) {
                Logger.i("下载开始");
            }

            @Override
            public void connected(@NonNull @NotNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull @NotNull DownloadTask task, long currentOffset, long totalLength) {
                // Sizes are cast to int for the ProgressBar, so the bar is accurate only while the
                // length fits in an int.
                progressBar.setMax((int) totalLength);
                progressBar.setProgress((int) currentOffset);
                // Float division keeps the fraction: 512 of 2048 bytes gives 0.25 * 100 = 25%,
                // where integer division would give 0.
                int percent = (int) (currentOffset / (float) totalLength * 100);
                percentText.setText(percent + "%");
            }

            @Override
            public void retry(@NonNull @NotNull DownloadTask task, @NonNull @NotNull ResumeFailedCause cause) {

            }

            @Override
            public void fetchEnd(@NonNull @NotNull DownloadTask task, int blockIndex, long contentLength) {
                super.fetchEnd(task, blockIndex, contentLength);
            }


            @Override
            public void taskEnd(@NonNull @NotNull DownloadTask task, @NonNull @NotNull EndCause cause, @Nullable @org.jetbrains.annotations.Nullable Exception realCause, @NonNull @NotNull Listener1Assist.Listener1Model model) {
                // On completion the file is handed to the installer and the cleanup below is
                // skipped.
                if (cause == EndCause.COMPLETED) {
                    AppUtils.installApp(task.getFile());
                    return;
                }
                Logger.e(realCause, "下载错误：" + cause);
                // CANCELED is the end cause after dismiss cancels the task, so closing the popup
                // shows no failure toast.
                if (cause != EndCause.CANCELED) {
                    ToastUtils.showShort("下载失败");
                }
                // Marks the partial file for deletion only when the process exits, not at once.
                Objects.requireNonNull(task.getFile()).deleteOnExit();
            }
        });

    }


    @Override
    public void dismiss() {
        // Cancelling the task as well means closing the popup also stops the download.
        super.dismiss();
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadProgress(DownloadProgressEvent event) {
        // Events are filtered by id, so progress for other downloads leaves this bar unchanged.
        if (event.getmDownloadID() == downloadId) {
            Logger.i("进度：" + event.getmProgress());
            progressBar.setProgress(event.getmProgress());
            percentText.setText(event.getmProgress() + "%");
        }
    }


    @Override
    public void onDismiss() {
        // Pairs with the register in onCreate so the dismissed popup no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }
}
