package com.teldalio.kid.market.app;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import annotations.Nullable;

import refresh.RefreshFooter;
import refresh.RefreshFooterCreator;
import refresh.RefreshHeader;
import refresh.RefreshHeaderCreator;
import refresh.RefreshLayout;

import app.remote.ApiClient;
import app.remote.MarketApi;
import remote.RemoteServiceProvider;
import remote.WxApiService;

import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import screen.FullScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tools.AppInstaller;
import tools.ToastUtils;

import event.DownloadProgressEvent;

import logging.HttpLogger;

import html.HtmlUtils;

import logger.LogAdapter;
import logger.Logger;

import download.DownloadConfig;
import download.DownloadListener;
import download.FileDownloader;

import eventbus.EventBus;

import watcher.LeakWatcher;

public class MyApplication extends MultiDexApplication {
    public static MyApplication application;
    public List<Activity> activities;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LeakWatcher.install(this);
    }

    public static MyApplication getApplication() {
        return application;
    }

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

    public void quit() {
        if (activities == null) return;
        for (Activity activity : activities) {
            activity.finish();
        }
        activities = null;
    }


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.gray_333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefreshFooterCreator() {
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
        FullScreenUtils.instance();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        HttpLogger.setLogLevel(8);
        this.application = this;
        Utils.init(this);
        if (activities != null) {
            activities = null;
        }
        HtmlUtils.initCacheDir(this);
        activities = new ArrayList<>();
        RemoteServiceProvider provider = new RemoteServiceProvider();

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
                        return url.substring(url.lastIndexOf("/") + 1);
                    }
                })
                .build();
        fileDownloader.setListener(new DownloadListener() {
            @Override
            public void onProgress(long taskId, int percent) {
                EventBus.getDefault().post(new DownloadProgressEvent(taskId, percent));
            }

            @Override
            public void onSuccess(long taskId, String localPath) {
                ToastUtils.showShort("文件" + new File(localPath).getName() + "保存成功");
                // 如果是apk则安装
                if (localPath.toLowerCase().contains("apk")) {
                    AppInstaller.installApp(localPath);
                }
            }

            @Override
            public void onFail(long taskId, int reason) {
            }
        });

        Logger.addLogAdapter(new SilentLogAdapter());
    }

    public static class SilentLogAdapter extends LogAdapter {

        @Override
        public boolean isLoggable(int priority, @Nullable String tag) {
            return false;
        }
    }
}
