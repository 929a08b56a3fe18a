/*
 * Splash screen for normal launches. On the very first launch it flips a stored flag and hands off
 * to the LauncherActivityV2 guide instead. Otherwise it goes full screen, lays out into display
 * cutouts and fetches splash data in the background. After a fixed delay, or when the countdown
 * view is tapped, it sends the user to MainActivity or to login. jumpToMain, the handler and
 * canJump make sure the jump happens once: canJump and all pending callbacks are cleared before
 * the next screen starts and this one finishes.
 */
package com.teldalio.kid.market.app.activity;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import com.flyco.roundview.RoundTextView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.SplashModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.teldalio.kid.market.app.activity.guide.GuidePagerAdapter;

import app.util.SpUtils;

import app.util.UserManager;

import app.util.HuaweiNotch;
import com.blankj.utilcode.util.RomUtils;
import app.util.XiaomiNotch;

import app.remote.ApiClient;

public class LauncherActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = "LauncherActivity";

    public ViewPager viewPager;
    public ViewGroup pointContainer;

    public ImageButton startButton;
    public ImageView splashImage;
    public List<View> guideViews;
    public ImageView pointImage;
    public ImageView[] pointImages;
    public RoundTextView countdownView;
    public int[] splashImageIds;
    /**
     * Read from shared preferences under isFirstIn_V2; the default is true, so a fresh install
     * sees the guide.
     */
    public boolean isFirstIn = false;
    public String fallbackText = "";
    /**
     * Holds the activity only weakly; all delayed work is posted through it and cleared in
     * jumpToMain and onDestroy.
     */
    public Handler handler = new SafeHandler(this);
    public final static int PERMISSION_REQUEST_CODE = 0;
    public final static int REQUEST_FLAG = 1;
    /**
     * Milliseconds to wait before the automatic jump to the next screen.
     */
    public final static int SPLASH_DELAY = 2000;
    public Call<ApiResult<List<SplashModel>>> splashCall;
    /**
     * Set to false by jumpToMain, so a delayed callback that still runs afterwards doesn't jump a
     * second time.
     */
    public boolean canJump = true;

    public SplashModel splashModel;
    public String placeholderText = "";
    /**
     * Static, so the value is shared by all instances; the countdown resets it to 3 when it
     * reaches the end.
     */
    public static int countdownSeconds = 3;
    /**
     * True only after a response that carries at least one splash entry; it is reset to false at
     * the start of each response.
     */
    public boolean splashLoaded = false;
    // 倒计时，每秒刷新一次跳过按钮，结束后跳转
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run counts down and reposts itself one second later: from 3 it shows 2, then 1,
            // and on the next run it resets to 3 and jumps if canJump is still set. If
            // countdownView is null it stops without reposting.
            if (countdownSeconds > 1) {
                countdownSeconds--;
                if (countdownView != null) {
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.setText(String.valueOf(countdownSeconds) + " 跳过");
                    handler.postDelayed(this, 1000L);
                }
            } else {
                countdownSeconds = 3;
                if (canJump) {
                    jumpToMain();
                }
            }
        }
    };

    /**
     * The two entries match the check for two granted results in onRequestPermissionsResult.
     */
    public static final String[] PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_CONTACTS"
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features such as no-title must be requested before content is set, so this comes
        // before super.onCreate and setContentView; the fullscreen flags hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            disableHiddenApiWarning();
        }
        // 处理刘海屏等异形屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P 原生刘海屏适配
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // On API 28 and above the window extends into the cutout on the short edges. Older
            // devices go through the vendor-specific checks, and other vendors get no cutout
            // handling.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            // 厂商刘海屏适配
            if (RomUtils.isHuawei() && HuaweiNotch.hasNotch(this)) {
                HuaweiNotch.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            } else if (RomUtils.isXiaomi() && XiaomiNotch.hasNotch(this)) {
                XiaomiNotch.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            }
        }
        // The flag is cleared before leaving, so only the first launch opens the guide; the return
        // skips the timer, the view lookups and the splash request for this instance.
        isFirstIn = SpUtils.getBoolean(this, "isFirstIn_V2", true);
        if (isFirstIn) {
            SpUtils.setBoolean(this, "isFirstIn_V2", false);
            LauncherActivityV2.startIntent(this);
            finish();
            return;
        }
        // Jumps after SPLASH_DELAY ms; canJump keeps it from jumping again if another path has
        // already jumped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canJump) {
                    jumpToMain();
                }
            }
        }, SPLASH_DELAY);
        startButton = (ImageButton) findViewById(R.id.guide_ib_start);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        countdownView = (RoundTextView) findViewById(R.id.tv_djs);
        // A tap jumps right away, and jumpToMain removes the delayed jump that is still pending.
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
        // Hidden here; loadSplashData only records the result and does not change this view.
        splashImage.setVisibility(View.GONE);
        loadSplashData();
    }

    /**
     * Two independent reflective steps. The first loads PackageParser$Package and makes its String
     * constructor accessible. The second fetches the current ActivityThread and sets its
     * mHiddenApiWarningShown field to true. Each step has its own try block, so a missing class,
     * method or field is printed without stopping the other step or onCreate.
     */
    private void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSplashData() {
        // 取消之前的请求
        if (splashCall != null && !splashCall.isCanceled()) {
            splashCall.cancel();
        }
        // 发起网络请求
        splashCall = ApiClient.get().appNetService().getSplashList();
        splashCall.enqueue(new Callback<ApiResult<List<SplashModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<SplashModel>>> call, Response<ApiResult<List<SplashModel>>> response) {
                // Retrofit delivers this on the Android main thread, so activity fields are
                // written directly; a null body, an unsuccessful result or an empty list leaves
                // splashLoaded false.
                ApiResult<List<SplashModel>> apiResult = response.body();
                LauncherActivity.this.splashLoaded = false;
                if (apiResult != null && apiResult.success) {
                    List<SplashModel> models = apiResult.result;
                    if (models != null && models.size() > 0) {
                        // Only the first entry is used, and its URL is saved through
                        // UserManager.setLauncherImage.
                        LauncherActivity.this.splashModel = models.get(0);
                        if (LauncherActivity.this.splashModel != null) {
                            UserManager.setLauncherImage(LauncherActivity.this.splashModel.getFUrl());
                        }
                        LauncherActivity.this.splashLoaded = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<SplashModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * Creates one 10x10 dot per guide page with 30px horizontal padding and adds each to the
     * container; guideViews must be filled first, since its size sets the array length.
     */
    private void initPointIndicator() {
        pointContainer = findViewById(R.id.guide_ll_point);
        pointImages = new ImageView[guideViews.size()];
        int size = guideViews.size();
        for (int i = 0; i < size; i++) {
            pointImage = new ImageView(getApplicationContext());
            pointImage.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            pointImage.setPadding(30, 0, 30, 0);
            pointImages[i] = pointImage;
            pointContainer.addView(pointImages[i]);
        }
    }

    /**
     * Builds one full-size ImageView per loading drawable only when isFirstIn is true, hiding the
     * splash image and countdown in that case; otherwise the pager gets an empty list.
     */
    private void initGuidePages() {
        viewPager = (ViewPager) findViewById(R.id.guide_vp);
        splashImageIds = new int[]{
                R.drawable.loading_1, R.drawable.loading_2, R.drawable.loading_3};
        guideViews = new ArrayList<>();
        // initialize layout params
        ViewGroup.LayoutParams iParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isFirstIn) {
            splashImage.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            for (int imageId : splashImageIds) {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setLayoutParams(iParams);
                imageView.setBackgroundResource(imageId);
                guideViews.add(imageView);
            }
        }
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(guideViews);
        viewPager.setAdapter(guidePagerAdapter);
        // The activity itself listens for page changes so that onPageSelected can show the start
        // button on the last page.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pointContainer = null;
        pointImages = null;
        viewPager = null;
        // Removing all handler callbacks keeps the delayed jump and the countdown from firing on a
        // destroyed activity, and cancelling the request keeps its callback from touching it.
        handler.removeCallbacksAndMessages(null);
        if (splashCall != null && !splashCall.isCanceled()) {
            splashCall.cancel();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滑动过程中的回调
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < splashImageIds.length; i++) {
        }
        // 如果切换到最后一张引导页，显示开始按钮
        if (position == splashImageIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToMain();
                }
            });
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滑动状态变化时的回调
    }

    private void jumpToMain() {
        // Cleared before anything else so that later timer or countdown runs skip their jump;
        // removing the callbacks stops them altogether.
        canJump = false;
        handler.removeCallbacksAndMessages(null);
        if (UserManager.isLogined()) {
            // A deep-link Uri on the launch intent is passed on to MainActivity; users who are not
            // logged in go to login, and the Uri is not forwarded.
            Uri data = getIntent().getData();
            if (data != null) {
                MainActivity.start(this, data);
            } else {
                MainActivity.start(this);
            }
        } else {
            LoginActivity.start(this, LoginActivity.TYPE_MAIN);
        }
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // doesn't return here.
        this.finish();
    }

    /**
     * Keeps only a weak reference to the activity, so the handler itself does not keep a finished
     * activity alive; messages get the default handling.
     */
    public static class SafeHandler extends Handler {
        public final WeakReference<LauncherActivity> activityRef;

        public SafeHandler(LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * 检测权限的回调函数
     *
     * @param requestCode    请求码
     * @param permissions    请求的权限集
     * @param grantResults   请求权限的结果集
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only PERMISSION_REQUEST_CODE: both PERMISSIONS entries must come back granted,
        // otherwise a warning is logged. Other request codes go to the superclass.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Log.e(TAG, "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some " +
                        "functions will not work");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
