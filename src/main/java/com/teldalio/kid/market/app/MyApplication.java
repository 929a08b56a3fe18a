/*
 * Sets up process-wide state when the app starts: multidex loading in attachBaseContext, then in
 * onCreate the video player settings, utility and rich-text caches, the ApiClient holding the two
 * remote services, a file downloader whose callbacks feed EventBus and toasts, and a logger
 * adapter that drops all output. It also keeps a static reference to itself and an ordered list of
 * live activities. Screens register and unregister in that list through addActivity and
 * removeActivity, and quit finishes them all at once. The list exists only after onCreate has run
 * and is null again after quit, so the activity methods silently do nothing outside that window.
 */
package com.teldalio.kid.market.app;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.remote.ApiClient;
import app.remote.MarketApi;
import app.remote.RemoteServiceProvider;
import app.remote.WxApiService;

import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.event.DownloadProgressEvent;

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import com.zzhoujay.richtext.RichText;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import com.teldalio.kid.market.app.utils.downloader.DownloadConfig;
import com.teldalio.kid.market.app.utils.downloader.DownloadListener;
import com.teldalio.kid.market.app.utils.downloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;

import androidx.multidex.MultiDex;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getApplication returns null if it is called before that.
     */
    public static MyApplication application;
    /**
     * Null before onCreate and after quit, which every method checks; the most recently added
     * activity is always last.
     */
    public List<Activity> activities;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context is attached before the secondary dex files are
        // loaded.
        MultiDex.install(this);
    }

    public static MyApplication getApplication() {
        return application;
    }

    /**
     * Removing and then re-adding moves an already tracked activity to the end, so each activity
     * appears once; e.g. [A, B] followed by addActivity(A) gives [B, A].
     */
    public void addActivity(Activity activity) {
        if (activities == null) return;
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities == null) return;
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Finishes every tracked activity in list order and then drops the list, so later add, remove
     * and quit calls are no-ops until onCreate runs again.
     */
    public void quit() {
        if (activities == null) return;
        for (Activity activity : activities) {
            activity.finish();
        }
        activities = null;
    }


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Registered from a static initializer, so it is in place as soon as this class loads,
            // before any refresh layout asks for a default header.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each refresh layout that uses the default header and sets that layout's
                // primary colors from the white and gray_333 resources before the header is
                // returned.
                layout.setPrimaryColorsId(R.color.white, R.color.gray_333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the shared video manager early and sets the full-screen display type globally,
        // so players started later begin with these settings.
        GSYVideoManager.instance();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        IjkPlayerManager.setLogLevel(8);
        // Published before the remaining setup so that code running during the rest of onCreate
        // can already reach the application through getApplication.
        this.application = this;
        Utils.init(this);
        // Any leftover list is discarded and a fresh empty one is created, so tracking always
        // starts empty when the application is created.
        if (activities != null) {
            activities = null;
        }
        RichText.initCacheDir(this);
        activities = new ArrayList<>();
        RemoteServiceProvider provider = new RemoteServiceProvider();

        // Both services are built once, when the anonymous ApiClient is constructed from the
        // provider and the application context, and the same instances are returned on every later
        // call.
        ApiClient.set(new ApiClient() {
            private final MarketApi appService = provider.provideRemoteService(getApplicationContext());
            private final WxApiService wxService = provider.providerWxRemoteService(getApplicationContext());

            @Override
            public MarketApi appNetService() {
                return appService;
            }

            @Override
            public WxApiService wxApiNetService() {
                return wxService;
            }
        });
        final FileDownloader fileDownloader = new FileDownloader
                .Builder()
                .context(this)
                .setNotifyVisibility(true)
                .setConfig(new DownloadConfig() {
                    @Override
                    public String getPublicTypePath() {
                        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    }

                    @Override
                    public String getCacheRootPath() {
                        return File.separator + "XILI/";
                    }

                    //从url中截取出下载文件名
                    @Override
                    public String getFileName(String url) {
                        // Takes everything after the last slash; e.g. a/b/app.apk gives app.apk,
                        // a/b/f.apk?x=1 gives f.apk?x=1, and a URL that ends in a slash gives an
                        // empty name.
                        return url.substring(url.lastIndexOf("/") + 1);
                    }
                })
                .build();
        fileDownloader.setListener(new DownloadListener() {
            @Override
            public void onProgress(long taskId, int percent) {
                // Progress is only forwarded as a DownloadProgressEvent on the default EventBus,
                // keyed by task id, so any screen that shows progress has to subscribe there.
                EventBus.getDefault().post(new DownloadProgressEvent(taskId, percent));
            }

            @Override
            public void onSuccess(long taskId, String localPath) {
                ToastUtils.showShort("文件" + new File(localPath).getName() + "保存成功");
                // 如果是apk则安装
                if (localPath.toLowerCase().contains("apk")) {
                    AppUtils.installApp(localPath);
                }
            }

            @Override
            public void onFail(long taskId, int reason) {
            }
        });

        // Added last; this adapter prints nothing, so Logger calls routed to it produce no output.
        Logger.addLogAdapter(new SilentLogAdapter());
    }

    /**
     * Keeps AndroidLogAdapter's behaviour apart from isLoggable, which rejects every priority and
     * tag.
     */
    public static class SilentLogAdapter extends AndroidLogAdapter {

        @Override
        public boolean isLoggable(int priority, @Nullable String tag) {
            return false;
        }
    }
}
