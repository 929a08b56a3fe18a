/*
 * Entry screen for signing in, either through WeChat authorization via UMShareAPI or by handing
 * off to LoginMainActivity for mobile login. On the WeChat path, wxAuthListener.onComplete stores
 * the openid and unionid, and queryUserInfo then asks the server for a linked account: a match
 * goes to success, and any other result opens BindAccountActivity with both ids. success saves the
 * session in UserManager and routes by loginType, which comes from the EXTRA_ID extra. The back
 * key is taken over, so the app exits only after two presses within two seconds.
 */
package com.teldalio.kid.market.app.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.LoginMainActivity;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.account.bind.BindAccountActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import app.util.UserManager;

import com.jaeger.library.StatusBarUtil;

import app.event.HomeRefreshEvent;

import app.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    /**
     * Routing codes for success: TYPE_MAIN is 116 and TYPE_FINISH is 117, and any other value,
     * including a missing extra, takes the default branch.
     */
    public static final int TYPE_DEFAULT = 115;
    public static final int TYPE_MAIN = TYPE_DEFAULT + 1;
    public static final int TYPE_FINISH = TYPE_DEFAULT + 2;//登录成功后执行finish()


    /**
     * Time of the last back press that showed the exit toast; at 0 the first press always shows
     * it.
     */
    public long lastBackPressTime = 0;
    public int loginType = TYPE_DEFAULT;
    public String openId;
    public String unionId;

    /**
     * The account lookup in flight; each queryUserInfo call replaces it and onDestroy cancels it.
     */
    public Call<ApiResult<AccountModel>> loginCall;
    /**
     * Static accessors for an instance's id fields; the setters return the value they stored.
     */
    public static String getOpenId(LoginActivity loginActivity) {
        return loginActivity.openId;
    }

    public static String setOpenId(LoginActivity loginActivity, String openId) {
        loginActivity.openId = openId;
        return openId;
    }

    public static String getUnionId(LoginActivity loginActivity) {
        return loginActivity.unionId;
    }

    public static String setUnionId(LoginActivity loginActivity, String unionId) {
        loginActivity.unionId = unionId;
        return unionId;
    }

    @Override
    public void init(@Nullable Bundle state) {
        ActivityStack.addActivity(this, "LoginActivity");
        // A launch through start(Context) carries no extra, so loginType stays TYPE_DEFAULT.
        loginType = getIntent().getIntExtra("EXTRA_ID", TYPE_DEFAULT);
    }

    @Override
    public void applyWhiteStatusBar() {
        // Replaces the base status bar styling with a transparent bar, offsetting view_need_offset
        // so its content stays clear of the bar.
        ScrollView scrollView = (ScrollView) findViewById(R.id.view_need_offset);
        StatusBarUtil.setTransparentForImageView(this, scrollView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI has to receive this result to deliver the WeChat authorization to
        // wxAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_mobile_login, R.id.rll_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rll_wx_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, wxAuthListener);
                break;
            case R.id.ll_mobile_login:
                LoginMainActivity.start(this, loginType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature works only before content is added to the window, so it runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending lookup stops a late reply from running success or opening the
        // bind screen after this screen is gone.
        if (loginCall != null && !loginCall.isCanceled()) {
            loginCall.cancel();
        }
        super.onDestroy();
    }

    public UMAuthListener wxAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat results are handled; the ids are read under the keys openid and unionid
            // and are null if the map lacks them.
            if (platform == SHARE_MEDIA.WEIXIN) {
                setOpenId(LoginActivity.this, data.get("openid"));
                setUnionId(LoginActivity.this, data.get("unionid"));
                queryUserInfo(getOpenId(LoginActivity.this), getUnionId(LoginActivity.this));
            }
        }

        // Errors and cancellations are ignored, and the user stays on this screen.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * 后台再次连接，是否已经绑定
     */
    public void queryUserInfo(String openID, String unionID) {
        // Any earlier lookup is cancelled, so only the latest authorization is acted on.
        if (loginCall != null && !loginCall.isCanceled()) {
            loginCall.cancel();
        }
        loginCall = ApiClient.get().appNetService().getWXUserInfo(openID, unionID);
        loginCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                // A null body (a non-2xx reply) or a network failure leaves the screen unchanged
                // with no message, and so does a successful reply with no account. Any
                // unsuccessful result is treated as a WeChat account that is not yet linked.
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel accountModel = result.result;
                        if (accountModel != null) {
                            success(accountModel);
                        }
                    } else {
                        BindAccountActivity.start(LoginActivity.this, openID, unionID);
                    }
                }
            }

            @Override public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the token, shop status, card password flag, reject reason and the account in
     * UserManager before navigating. TYPE_MAIN calls removeAllActivity(true) and then starts
     * MainActivity, TYPE_FINISH only closes this screen, and any other type calls
     * removeAllActivity(). HomeRefreshEvent is posted last in every case.
     */
    public void success(AccountModel accountModel) {
        ToastUtils.showShort("登录成功");
        UserManager.setLogined(true);
        UserManager.setToken(accountModel.getToken());
        UserManager.setShopStatus(accountModel.getIscheck());
        UserManager.setIsbindCardPwd(accountModel.getIsbindCardPwd());
        UserManager.setRejectReason(accountModel.getRejectReason());
        UserManager.setAccountModel(accountModel);
        KeyboardUtils.hideSoftInput(this);
        if (loginType == TYPE_MAIN) {
            ActivityStack.removeAllActivity(true);
            MainActivity.start(this);
        } else if (loginType == TYPE_FINISH) {
            finish();
        } else {
            ActivityStack.removeAllActivity();
        }
        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    /**
     * 点击返回键，退出应用
     */
    private void exit() {
        // Example: a press at 10,000 ms shows the toast and records that time, and a press at
        // 11,500 ms is 1,500 ms later, within 2,000, so the app exits; a press at 12,500 ms would
        // instead show the toast again and restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, getResources().getString(R.string.app_exit_message),
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 关闭所有Activity
            AppUtils.exitApp();
        }
    }


    public static void start(Context context, int loginType) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("EXTRA_ID", loginType);
        // FLAG_ACTIVITY_NEW_TASK allows this to be called with a Context that is not an activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The back key is always consumed here, so the default back handling never runs on this
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 两秒内按两次退出返回键，退出应用
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main;
    }
}
