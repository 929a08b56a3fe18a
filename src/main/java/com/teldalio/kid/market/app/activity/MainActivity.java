/*
 * Hosts the app's five-page bottom-tab screen and the start-up work around it. On launch it shows
 * a consent popup until agreement has been stored. After that it waits 500 ms, then runs SDK setup
 * and a once-per-day update check on a background thread. Tab taps and event-bus handlers all go
 * through the select*Tab methods, which set label states and colours and move the pager to a fixed
 * index. While the home page is showing and the activity is resumed, a single-thread scheduler
 * polls AppMessageQueue every 5 seconds, and each message it yields shows in a small banner for 2
 * seconds.
 */
package com.teldalio.kid.market.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tbruyelle.rxpermissions2.Permission;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LocalWebActivity;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.home.HomeFragment;
import com.teldalio.kid.market.app.activity.mine.MyFragment;
import com.teldalio.kid.market.app.activity.reserve.CartFragmentNewVersion;
import com.teldalio.kid.market.app.activity.shop.ShopFragmentV2;
import com.teldalio.kid.market.app.activity.show.ShowFragment;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.CheckUpdateAppModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtn2Pop;
import com.teldalio.kid.market.app.utils.popuwindow.PopUpdateQZ;
import com.teldalio.kid.market.app.view.NoScrollViewPager;
import com.teldalio.kid.market.app.view.UpdateAppPopupView;
import com.teldalio.kid.market.app.view.UpdateAppPopupViewV2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.event.CartEvent;
import app.event.CartRefreshEvent;
import app.event.ShopStatusEvent;
import app.event.UpdateAppEvent;

import com.zzhoujay.richtext.RichText;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.PermissionCallback;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.UserManager;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.DarkModeUtils;
import app.util.PermissionUtils;
import app.util.SdkInitializer;
import app.util.SpUtils;

public class MainActivity extends BaseActivity {
    public static final String TAG = "MainActivity";
    public static final int DEFAULT_TAB = 0;
    /**
     * Shared handler that showToast uses to post the banner-hiding task; a no-argument Handler
     * binds to the looper of the thread that creates it.
     */
    public static Handler mainHandler = new Handler();

    @BindView(R.id.tab_home_label)
    public TextView tabHomeLabel;
    @BindView(R.id.tab_reserve_label)
    public TextView tabReserveLabel;
    @BindView(R.id.tab_shop_label)
    public TextView tabShopLabel;
    @BindView(R.id.tab_me_label)
    public TextView tabMeLabel;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.iv_tab_icon)
    public ImageView tabXiuIcon;
    @BindView(R.id.tv_toast_name)
    public TextView tvToastName;
    @BindView(R.id.civ_toast_avatar)
    public CircleImageView civToastAvatar;
    @BindView(R.id.rll_toast)
    public RoundLinearLayout rllToast;

    /**
     * Set to true only by a tap on the home label, and cleared by every other select method; while
     * true, the next selectHomeTab resets the home fragment's inner page instead of switching
     * tabs.
     */
    public boolean homeTabSelected;//底部导航首页按钮是否选中
    /**
     * Written only by onHomeSwitchEvent, so it keeps the last tab requested by event, not the last
     * tab the user tapped.
     */
    public int currentTab;//当前选中tab标识
    /**
     * Null whenever polling is off; startScheduler and stopScheduler use the null check to keep at
     * most one executor alive.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit toast.
     */
    public long lastBackPressTime = 0;

    /**
     * Owned by this activity; the scheduler thread reads from it and network callbacks fill it,
     * all under its lock.
     */
    public final AppMessageQueue messageQueue = new AppMessageQueue();
    /**
     * Runs on the scheduler thread and may block inside getMsg; only the banner update is moved to
     * the UI thread.
     */
    public final Runnable pollMessageTask = () -> {
        String msg = messageQueue.getMsg();
        if (msg != null) runOnUiThread(() -> showToast(msg));
    };
    public ImageView statusBg;
    /**
     * Set in onPause and cleared in onResume; onComfirmUpdateAppEvent reads it to drop update
     * popups while the activity is not in front.
     */
    public boolean paused;
    public XPopup updatePopup;
    public XPopup agreementPopup;

    /**
     * Gates start-up on consent: initConfig runs only after the stored agreement flag is true, or
     * after the user agrees and the permission request answers with granted or rationale.
     */
    private void showUserAgreement() {
        if (!SpUtils.getBoolean(getApplicationContext(), "user_agreement_permission_key", false)) {
            SpannableString spannableString = new SpannableString("请充分阅读并理解《蓝鹿用户协议》和《蓝鹿隐私政策》点击同意按钮代表你已知悉并同意前述协议以及如下约定：\n 1.在浏览使用时，我们将会通过友盟正规渠道收集设备信息如：IMEI、MAC地址、应用崩溃日志信息，用于统计用户设备、用户操作习惯、应用日志信息来帮助我们优化应用体验提升安全风控。\n 2.我们将会申请存储权限，用于下载以及缓存相关必要的文件，用于减少用户的流量消耗和加快加载数据的速度，提升您的使用体验。我们将会在您保存商品图片、保存商品分享图时、有新版本需要下载更新时，使用系统读取写入权限。\n 3.我们将申请打开设备的摄像机，以及相册，通过读取并上传图片方便您修改自己的用户头像，以及发布上架相关的产品图片，以及扫描二维码方便快捷的识别和定位产品，帮助您快速搜索产品。我们将会在您发布商品，修改个人头像，二维码扫描商品条形码时，通过手机系统使用手机摄像头，相册权限。\n 4.我们将会在申请相关会员权益以及添加个人收货地址等相关信息时，会收集您的个人信息，我们需要审核您的个人信息以保证信息真实可靠，以用于提供相关的服务，收集到的信息，我们只会用于购买产品发货等流程，审核个人信息真伪，我们将保障用户的隐私信息得到保护，不会分享给任何第三方平台。\n 5.我们将会会申请手机的蓝牙连接功能，方便您在使用开单功能时通过蓝牙连接打印设备，打印商品的订单，发货单。我们将会在您使用蓝牙连接打印设备时，通过手机系统使用蓝牙设备权限。\n 6.我们将会申请手机的定位功能，方便您在使用开通微信小店的功能时，不用通过手动输入地址信息，通过地图定位的方式，获取您店铺的精确地图经纬坐标，方便顾客通过地图导航的方式找到您的店铺位置。\n 7.我们将会在应用有新版本需要更新的时候，通过您手动的下载更新包并在安装更新包的时候，申请系统安装应用的权限。");
            // The span offsets are character indexes into the text above: 8 to 16 covers the first
            // bracketed title and 17 to 25 the second, end exclusive. Any edit to the text before
            // them shifts what is clickable.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Type 0 asks LocalWebActivity for the first document; the second span passes
                    // 1.
                    Intent intent = new Intent(MainActivity.this, LocalWebActivity.class);
                    intent.putExtra("LOAD_URL_TYPE", 0);//带参数启动
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Recolours only the span text and removes the underline, so the links show as
                    // yellow words inside the body text.
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow));
                    ds.setUnderlineText(false);//去掉下滑线
                    ds.clearShadowLayer();//有的时候无色下可能会出现在文字下方出现阴影
                }
            }, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(MainActivity.this, LocalWebActivity.class);
                    intent.putExtra("LOAD_URL_TYPE", 1);//带参数启动
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow));
                    ds.setUnderlineText(false);//去掉下滑线
                    ds.clearShadowLayer();//有的时候无色下可能会出现在文字下方出现阴影
                }
            }, 17, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Kept in a field because the button listeners need it to dismiss the popup they
            // belong to.
            agreementPopup = XPopup.get(this)
                    .asCustom(new CenterTwoBtn2Pop(this, "温馨提示", spannableString, "不同意", "同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用户同意了协议
                            SpUtils.setBoolean(getApplicationContext(), "user_agreement_permission_key", true);

                            // The flag is stored before the dismiss and the permission request, so
                            // the popup is not shown again on later launches even if the
                            // permission step is abandoned.
                            agreementPopup.dismiss();

                            //开始申请敏感权限
                            PermissionUtils.requirePermissions(MainActivity.this, new PermissionCallback() {
                                // Delays initConfig by 500 ms, the same delay the already-agreed
                                // path uses.
                                @Override
                                public void granted(Permission permissionResult) {
                                    //当用户同意授予给定权限时调用
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //申请完权限的拒绝和允许后，进行数据的初始化
                                            initConfig();
                                        }
                                    }, 500);
                                }

                                // On this path only a toast is shown and initConfig is not called,
                                // so SDK setup and the update check wait for a later launch.
                                @Override
                                public void refused(Permission permissionResult) {
                                    //给定权益拒绝时调用
                                    ToastUtils.showShort("您拒绝了相关权限申请，我们将会在您使用到具体功能的时候，再次向您申请相关权限，感谢您的支持。");
                                }

                                // Treated like a grant for start-up purposes: the toast is shown
                                // and then initConfig still runs after 500 ms.
                                @Override
                                public void shouldShowRequestPermissionRationale(Permission permissionResult) {
                                    //给定权益拒绝时调用
                                    ToastUtils.showShort("您拒绝了相关权限申请，我们将会在您使用到具体功能的时候，再次向您申请相关权限，感谢您的支持。");

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //申请完权限的拒绝和允许后，进行数据的初始化
                                            initConfig();
                                        }
                                    }, 500);
                                }
                            },
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.ACCESS_NETWORK_STATE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_WIFI_STATE
                            );
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用户点击不同意
                            agreementPopup.dismiss();
                        }
                    }));
            // Neither an outside touch nor back closes the popup, so the user must press one of
            // the two buttons. A refusal leaves the flag false, so the popup returns on the next
            // launch.
            agreementPopup.dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    }).show();

        } else {
            //已同意过协议，直接初始化
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //申请完权限的拒绝和允许后，进行数据的初始化
                    initConfig();
                }
            }, 500);
        }
    }

    /**
     * shutdownNow interrupts a poll blocked in getMsg's wait. Clearing the field lets
     * startScheduler build a fresh executor later, because a shut-down executor cannot be reused.
     */
    private void stopScheduler() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * 两次更新时间
     */
    private static final int TIME_UPDATE = 1000 * 60 * 60 * 24;

    /**
     * 退出程序
     */
    private void exit() {
        // Double-press exit: a press at 10000 ms shows the toast and stores 10000; a second press
        // at 11500 (gap 1500, not over 2000) exits the app, while a press at 12500 (gap 2500) only
        // shows the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, getResources().getString(R.string.app_exit_message), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppUtils.exitApp();
        }
    }

    /**
     * A new single-thread executor is created on every call, and the steps run in order on that
     * thread.
     */
    private void initConfig() {
        //初始化一些需要的sdk
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs before the SDK calls, so the update request is started before the SDK setup
                // work on this thread.
                checkUpdateIfDue();
                //初始umeng 三方统计的sdk
                SdkInitializer.initYMSDK(MainActivity.this);
                //初始化bugly的错误收集bug平台
                SdkInitializer.initBuglySDK(getApplicationContext());
                SdkInitializer.initBoothPrint(getApplicationContext());
            }
        });
    }

    private void checkUpdateIfDue() {
        // Holds the time of the last check that got a code 200 reply; checkAppUpdate is the only
        // place in this class that writes it.
        long last = SpUtils.getLong(MainActivity.this, "LASTTIME_UPDATE_CHECK_TIMESTAMP");
        //是否更新过期(超过24小时)
        long now = System.currentTimeMillis();
        // TIME_UPDATE is 1000*60*60*24 = 86,400,000 ms. A last check 90,000,000 ms ago is expired
        // and a new check runs; one 3,600,000 ms ago returns here.
        boolean isExpire = now - last > TIME_UPDATE;
        if (!isExpire) return;

        //检测版本更新版本更新逻辑，从后台下载
        checkAppUpdate();
    }

    /**
     * Initial delay 0 and period 5 s. Because getMsg can block, a run may outlast the period; the
     * executor then starts the next run late rather than running two at once.
     */
    private void startScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(pollMessageTask, 0, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * Each call makes one request. The retry branch below calls this method again without waking
     * the queue, so a waiting getMsg stays blocked until a later response or failure.
     */
    private void requestServerMessages() {
        ApiClient.get().appNetService().getServerMsg().enqueue(new Callback<ApiResult<List<String>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<String>>> call, Response<ApiResult<List<String>>> response) {
                // A null body, for example from a non-2xx response, is handled like a failure: the
                // waiter is woken with no data.
                ApiResult<List<String>> result = response.body();
                if (result == null) {
                    messageQueue.setNewData(null);
                    return;
                }

                if (!result.success) {
                    Log.i(TAG, "没有后台数据");
                    // A body that reports no success is retried after 5000 ms. A null body or a
                    // network failure wakes getMsg with nothing, and the next round asks again.
                    new Handler().postDelayed(() -> requestServerMessages(), 5000);
                } else {
                    // The list is appended and the waiter is notified; an empty list wakes getMsg
                    // with nothing, so it returns null.
                    messageQueue.setNewData(result.result);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<String>>> call, Throwable t) {
                // Wakes the blocked poll so the scheduler thread can move on; the next tick asks
                // the server again.
                messageQueue.setNewData(null);
                Log.i(TAG, t.getMessage());
            }
        });
    }

    /**
     * A list of pending banner texts, guarded by lock. getMsg consumes them one at a time and
     * refills from the server only when the list is empty.
     */
    public class AppMessageQueue {
        public static final String TAG = "AppMessageScheduleService";
        public final List<String> messages = new ArrayList<>();
        /**
         * The monitor for both wait and notify; setNewData must hold this same object for its
         * notify to reach a waiting getMsg.
         */
        public Object lock = new Object();

        public int getCount() {
            return messages.size();
        }

        /**
         * Called on the scheduler thread, never the UI thread. When the list is empty it starts a
         * server request and blocks on lock until setNewData notifies. It returns null when no
         * message came, and the next round asks again. An interrupt from shutdownNow ends the wait and is only
         * logged.
         */
        public String getMsg() {
            // The request is started while the lock is held. Its callback can only enter
            // setNewData once wait has released the lock, so the notify cannot arrive before the
            // wait.
            synchronized (lock) {
                if (messages.size() == 0) {
                    requestServerMessages();
                    try {
                        Log.i(TAG, "waiting for msg data");
                        lock.wait();
                        Log.i(TAG, "begin pop a msg data");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.i(TAG, "获取到消息");
            // Takes messages in the order the server listed them. With three queued texts, three
            // ticks about 5 s apart show them one by one, and the fourth tick asks the server
            // again.
            return messages.isEmpty() ? null : messages.remove(0);
        }

        /**
         * A null list adds nothing but still notifies. This is how failures and empty replies
         * unblock getMsg.
         */
        public void setNewData(List<String> data) {
            synchronized (lock) {
                if (data != null) messages.addAll(data);
                lock.notify();
            }
        }
    }

    /**
     * List order sets the pager index used by every select method: 0 home, 1 reserve, 2 show, 3
     * shop, 4 me.
     */
    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(CartFragmentNewVersion.newInstance());
        fragmentList.add(ShowFragment.newInstance());
        fragmentList.add(ShopFragmentV2.newInstance());
        fragmentList.add(MyFragment.newInstance());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 5 with five pages keeps every page alive beside the current one.
        viewPager.setOffscreenPageLimit(5);

        // This runs before the page listener below is attached, so no onPageSelected fires for the
        // first page; polling begins from onResume's check of the current item instead.
        selectHomeTab();

        //Fragment切换监听程序
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Polling exists only on page 0. Leaving it hides any banner still showing and stops
            // the scheduler, whose shutdown interrupts a blocked getMsg.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //首页
                    startScheduler();
                } else {
                    hideToast();
                    stopScheduler();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ViewPager适配器
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Kept alongside the list that the adapter serves; getItem returns these stored instances
         * rather than building new ones.
         */
        public final FragmentManager fragmentManager;
        public final List<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt fragment for a position each time, which is why
            // selectHomeTab can cast item 0 to HomeFragment and call into it.
            return fragments.get(position);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The URI is carried as intent data, which onCreate reads to route goods_detail links.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 腾讯bugly的显示弹窗，属于新版本的升级
     */
    private void showUpgradeInfo() {
        final StringBuilder info = new StringBuilder();
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            return;
        }
        info.append("id: ").append(upgradeInfo.id).append("\n");
        info.append("标题: ").append(upgradeInfo.title).append("\n");
        info.append("升级说明: ").append(upgradeInfo.newFeature).append("\n");
        info.append("versionCode: ").append(upgradeInfo.versionCode).append("\n");
        info.append("versionName: ").append(upgradeInfo.versionName).append("\n");
        info.append("发布时间: ").append(upgradeInfo.publishTime).append("\n");
        info.append("安装包Md5: ").append(upgradeInfo.apkMd5).append("\n");
        info.append("安装包下载地址: ").append(upgradeInfo.apkUrl).append("\n");
        info.append("安装包大小: ").append(upgradeInfo.fileSize).append("\n");
        info.append("弹窗间隔（ms）: ").append(upgradeInfo.popInterval).append("\n");
        info.append("弹窗次数: ").append(upgradeInfo.popTimes).append("\n");
        info.append("发布类型（0:测试 1:正式）: ").append(upgradeInfo.publishType).append("\n");
        info.append("弹窗类型（1:建议 2:强制 3:手工）: ").append(upgradeInfo.upgradeType);

        Log.d(TAG, "loadUpgradeInfo: " + info);
        ToastUtils.showLong(info);
        if (upgradeInfo.upgradeType == 2) {
            //展示强制升级弹窗
            updatePopup = XPopup.get(MainActivity.this)
                    .asCustom(new PopUpdateQZ(MainActivity.this));
            updatePopup.dismissOnTouchOutside(false);
            updatePopup.dismissOnBackPressed(false);
            updatePopup.show();
        }
    }

    /**
     * 自定义升级策略
     */
    private void checkAppUpdate() {
        // The 200-code branch stores the check time before comparing versions, so an up-to-date
        // reply also suppresses checks for the next 24 hours. A null body, a non-200 code or a
        // failure stores nothing, so the next launch checks again.
        new ApiRequestDialog<CheckUpdateAppModel>(this, new Callback<CheckUpdateAppModel>() {

            @Override
            public void onResponse(Call<CheckUpdateAppModel> call, Response<CheckUpdateAppModel> response) {

                CheckUpdateAppModel data = response.body();
                if (data == null) return;
                if (data.getCode() == 200) {
                    SpUtils.setLong(MainActivity.this, "LASTTIME_UPDATE_CHECK_TIMESTAMP", System.currentTimeMillis());
                    CheckUpdateAppModel.DataBean dataBean = data.getData();
                    // The stored time has already been written here, so a reply without a version
                    // id also counts as a completed check.
                    if (dataBean.getVersionId() == null) {
                        return;
                    }
                    // Compared as version codes: a server value of 120 against an installed 118
                    // shows a popup; 118 or less shows nothing.
                    int serverVersion = dataBean.getVersionId().intValue();
                    int appVersion = AppUtils.getAppVersionCode();
                    //当前版本大于手机的版本信息的时候，就进行升级
                    if (serverVersion > appVersion) {
                        XPopup view;
                        // Type 2 builds the popup that cannot be closed with back or an outside
                        // touch. Any other type uses the three-argument constructor and the
                        // library's default dismissal.
                        if (dataBean.getType() == 2) {
                            //强制类型的弹窗
                            view = XPopup.get(MainActivity.this).asCustom(new UpdateAppPopupView(MainActivity.this, dataBean));
                            //下面这2个需在show前调用
                            //点击对dialog按返回键后对话框是否消失，默认true
                            view.dismissOnBackPressed(false);
                            //点击对话框以外的区域是否让对话框消失，默认true
                            view.dismissOnTouchOutside(false);
                        } else {
                            //非强制弹窗更新
                            view = XPopup.get(MainActivity.this).asCustom(new UpdateAppPopupView(MainActivity.this, dataBean, true));
                        }
                        view.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckUpdateAppModel> call, Throwable t) {
            }
        }) {
            @Override
            public Call<CheckUpdateAppModel> createCall() {
                // The endpoint is the string resource R.string.update followed by a fixed path,
                // and 0 is sent as the second argument.
                return ApiClient.get().appNetService().getAppNewVersion(MainActivity.this.getString(R.string.update) + "v1/appupdate/checkeAppVersion", 0);
            }
        }.show();
    }

    /**
     * Highlights only the icon for page 2; this tab has no text label to recolour, so all four
     * labels are set to the unselected grey.
     */
    private void selectShowTab() {
        homeTabSelected = false;
        tabHomeLabel.setSelected(false);
        tabReserveLabel.setSelected(false);
        tabShopLabel.setSelected(false);
        tabMeLabel.setSelected(false);
        tabXiuIcon.setSelected(true);
        tabHomeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabReserveLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabShopLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabMeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        viewPager.setCurrentItem(2);
    }

    /**
     * When homeTabSelected is true the labels are not touched; the method only resets HomeFragment
     * to its first inner page. The else branch never sets the flag, so only a tap makes the next
     * home selection do the reset.
     */
    private void selectHomeTab() {
        if (homeTabSelected) {
            MainPagerAdapter adapter = (MainPagerAdapter) viewPager.getAdapter();
            HomeFragment fragment = (HomeFragment) adapter.getItem(0);
            fragment.setCurrentPage(0);
        } else {
            tabHomeLabel.setSelected(true);
            tabXiuIcon.setSelected(false);
            tabReserveLabel.setSelected(false);
            tabShopLabel.setSelected(false);
            tabMeLabel.setSelected(false);
            tabHomeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_000));
            tabReserveLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
            tabShopLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
            tabMeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Every select method follows the same pattern: clear homeTabSelected, mark one label or icon
     * selected and black, set the rest grey, then move to that page's fixed index.
     */
    private void selectMeTab() {
        homeTabSelected = false;
        tabHomeLabel.setSelected(false);
        tabXiuIcon.setSelected(false);
        tabReserveLabel.setSelected(false);
        tabShopLabel.setSelected(false);
        tabMeLabel.setSelected(true);
        tabHomeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabReserveLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabShopLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabMeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_000));
        viewPager.setCurrentItem(4);
    }

    private void selectReserveTab() {
        homeTabSelected = false;
        tabHomeLabel.setSelected(false);
        tabXiuIcon.setSelected(false);
        tabReserveLabel.setSelected(true);
        tabShopLabel.setSelected(false);
        tabMeLabel.setSelected(false);
        tabHomeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabReserveLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_000));
        tabShopLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabMeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        viewPager.setCurrentItem(1);
    }

    private void selectShopTab() {
        homeTabSelected = false;
        tabHomeLabel.setSelected(false);
        tabXiuIcon.setSelected(false);
        tabReserveLabel.setSelected(false);
        tabShopLabel.setSelected(true);
        tabMeLabel.setSelected(false);
        tabHomeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabReserveLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        tabShopLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_000));
        tabMeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_464646));
        viewPager.setCurrentItem(3);
    }

    /**
     * The fifth id, tab_category_label, leads to the page 2 tab, whose selected state is shown on
     * tabXiuIcon.
     */
    @OnClick({R.id.tab_home_label, R.id.tab_reserve_label, R.id.tab_shop_label, R.id.tab_me_label, R.id.tab_category_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home_label:
                selectHomeTab();
                // Set after the switch, so the first tap selects the home tab and a second tap in
                // a row resets the home fragment's page.
                homeTabSelected = true;
                break;
            case R.id.tab_reserve_label:
                selectReserveTab();
                break;
            case R.id.tab_shop_label:
                selectShopTab();
                break;
            case R.id.tab_me_label:
                selectMeTab();
                break;
            case R.id.tab_category_label:
                selectShowTab();
                break;

            default:
                break;

        }
    }

    /**
     * Does nothing if the view binding is absent. Each call posts its own hide after 2000 ms,
     * which ends before the next 5 s poll tick.
     */
    public void showToast(String name) {
        if (rllToast == null) return;
        rllToast.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.icon_toast_header).into(civToastAvatar);
        tvToastName.setText(name);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideToast();
            }
        }, 2000);
    }

    /**
     * Also called when leaving page 0, so a banner shown just before the switch does not stay
     * visible on other tabs.
     */
    public void hideToast() {
        if (rllToast == null) return;
        rllToast.setVisibility(View.GONE);
    }

    /**
     * The shop label starts from the stored shop status: 2 gives one label, any other value the
     * other. onRefershHomeTabEvent later changes it from events.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this,MainActivity.TAG);
        statusBg = (ImageView) findViewById(R.id.iv_status_bg);
        if (UserManager.getShopStatus()==2){
            tabShopLabel.setText("代理商");
        }else{
            tabShopLabel.setText("代理");
        }

        DarkModeUtils.darkMode(this);

        // The pager and its page listener must exist before the agreement step, because initConfig
        // and the polling both run after it.
        setupViewPager();

        //展示用户协议
        showUserAgreement();
    }

    @Override
    public void applyWhiteStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    public ImageView getIvStatusBg() {
        return statusBg;
    }

    /**
     * The popup can still be closed with back, since only outside-touch dismissal is turned off
     * here.
     */
    @Subscribe
    public void onComfirmUpdateAppEvent(UpdateAppEvent model) {
        // An update event that arrives while paused is dropped, not queued, so the popup will not
        // appear when the activity resumes.
        if (!paused) {
            XPopup view = XPopup.get(this).asCustom(new UpdateAppPopupViewV2(this, model.getAppModel()));
            view.dismissOnTouchOutside(false);
            view.show();
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the @Subscribe handlers only fire between
        // those two calls.
        EventBus.getDefault().register(this);
        //通过链接启动时，跳转到对应的页面：
        Uri uri = getIntent().getData();
        if (uri != null) {
            //请求的页面
            String schemaPath = uri.getHost();
            String goodsId = uri.getQueryParameter("id");
            Logger.i("请求的页面：" + schemaPath + "请求的参数：" + goodsId);

            // Any other host is logged and ignored, and the main screen stays in front.
            if ("goods_detail".equals(schemaPath)) {
                GoodsDetailActivity.start(this, goodsId, "");
            }
        }
    }

    @Override
    public void onDestroy() {
        RichText.recycle();
        // Unregistered before super.onDestroy, so no event is delivered while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe
    public void onHomeSwitchEvent(CartEvent model) {
        // The value is stored even when it is not 0 to 4, in which case no case matches and
        // nothing changes.
        currentTab = model.tab;
        switch (currentTab) {
            case 0:
                selectHomeTab();
                break;
            case 1:
                selectReserveTab();
                //刷新购物车的数据
                EventBus.getDefault().post(new CartRefreshEvent());
                break;
            case 2:
                selectShowTab();
                break;
            case 3:
                selectShopTab();
                break;
            case 4:
                selectMeTab();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A video in full-window mode takes the first back press; the exit check only applies once
        // no video needs to leave full screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return true;
        }

        // Back never closes the activity directly; it goes to the two-press exit, and every other
        // key is passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pausing both marks the activity as paused and ends polling, so no banner work runs while the
     * screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Read by onComfirmUpdateAppEvent to skip update popups while paused.
        paused = true;
        GSYVideoManager.onPause();
        // Polling is stopped while the activity is paused. onResume starts it again when the home
        // tab is showing.
        stopScheduler();
    }

    @Subscribe
    public void onRefershHomeTabEvent(ShopStatusEvent model) {
        // A value of 2 gives one label and any other value a different one, replacing the text set
        // in init.
        if (model.getIscheck() == 2) {
            tabShopLabel.setText("代理商");
        } else {
            tabShopLabel.setText("商家");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is only checked and logged, never passed on. Anything other than exactly
        // two results that are both granted logs the warning.
        if (requestCode == 0) {
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        GSYVideoManager.onResume(false);
        // Restarts polling only when page 0 is current, pairing with stopScheduler in onPause; on
        // other pages onPageSelected starts it when the user returns home.
        if (viewPager.getCurrentItem() == 0) startScheduler();
    }

}
