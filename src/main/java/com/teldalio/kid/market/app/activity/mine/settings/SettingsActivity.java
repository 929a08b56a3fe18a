/*
 * Runs the account settings screen. init fills the avatar, masked name and masked mobile from
 * UserManager's cached AccountModel. onResume refetches the account through loadUserInfo, which
 * stores it back into UserManager and switches the WeChat and Alipay bind or unbind controls.
 * EventBus handlers for avatar, nick and phone edits redraw the header and set infoChanged, which
 * makes onDestroy post a HomeRefreshEvent. WeChat binding goes through UMShareAPI authorization:
 * onActivityResult forwards the result, authListener receives it, and queryUserInfo takes the
 * openid and unionid. The binding class routes clicks to onViewClicked, which handles navigation,
 * WeChat unbinding, the customer-service call, cache clearing and logout.
 */
package com.teldalio.kid.market.app.activity.mine.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.activity.account.bind.BindAccountActivity;
import com.teldalio.kid.market.app.activity.mine.AboutUsActivity;
import com.teldalio.kid.market.app.activity.mine.wallet.AddAlipayActivity;
import com.teldalio.kid.market.app.activity.mine.EditInfoActivity;
import com.teldalio.kid.market.app.activity.mine.EditNickActivity;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.ReceiveAddressActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.AlipayListModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterServicePop;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import app.event.AvatarEditEvent;
import app.event.NickEditEvent;
import app.event.PhoneEditEvent;
import app.event.ShopStatusEvent;

import app.event.HomeRefreshEvent;

import app.util.RegexUtils;

import com.jaeger.library.StatusBarUtil;

import com.bumptech.glide.Glide;

import app.remote.ApiClient;

import app.util.PermissionCallback;

import com.tbruyelle.rxpermissions2.Permission;

import app.util.UserManager;

import app.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.tv_edit_nick)
    public TextView tvEditNick;
    @BindView(R.id.user_level)
    public TextView userLevel;
    @BindView(R.id.view_bind_wx_di)
    public View viewBindWXDi;
    @BindView(R.id.ll_bind_wx)
    public RelativeLayout llBindWX;
    @BindView(R.id.rtv_alipay_unbind)
    public View viewBindAlipay;
    @BindView(R.id.ll_bind_alipay)
    public RelativeLayout llBindAlipay;
    @BindView(R.id.tv_tobind_ali)
    public View bindAli;
    @BindView(R.id.tv_tobind_wx)
    public View bindWx;
    @BindView(R.id.rtv_unbind)
    public View unBindWx;

    /**
     * Holds whichever two-button popup was opened last. Each confirm handler dismisses the popup
     * through this field, so opening a new popup replaces the reference the older handler will
     * use.
     */
    public XPopup dialog;
    /**
     * Kept so that loadUserInfo can cancel a request that is still in flight before it starts
     * another.
     */
    public Call<ApiResult<AccountModel>> userCall;

    public Call<ApiResult<List<AlipayListModel>>> alipayListCall;

    /**
     * Any of the three edit-event handlers sets this flag. onDestroy reads it once to decide
     * whether the home screen is told to refresh.
     */
    public boolean infoChanged = false;
    /**
     * Kept in a field so that the CALL_PHONE permission callbacks can dismiss this popup whatever
     * the request's outcome.
     */
    public XPopup servicePopup;//联系客服

    /**
     * Launches this screen from any Context and passes no extras. All data comes from UserManager
     * and the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registers this activity in ActivityStack under this key. The logout handler later calls
        // ActivityStack.removeAllActivity before it opens the login screen.
        ActivityStack.addActivity(this, "SettingsActivity");
        initToolbar();
        setTitle("设置");

        // Everything below needs a cached account. Without one, the header stays as laid out and
        // no click listeners are set on bindAli, bindWx or viewBindAlipay.
        final AccountModel accountModel = UserManager.getAccountModel();
        if (accountModel != null) {
            // If the avatar fails to load, Glide shows the default head image instead.
            Glide.with(this)
                    .load(accountModel.getAvatar())
                    .apply(new RequestOptions()
                            .error(R.drawable.img_default_head))
                    .into(userIcon);

            String newName = null;
            // A nickname that passes checkPhone is masked as its first three characters, four
            // stars, then everything from index 7 on. For example, 13800001234 becomes
            // 138****1234. substring(7, ...) needs the value to have at least 7 characters.
            if (RegexUtils.checkPhone(accountModel.getNickName())) {
                newName = accountModel.getNickName().substring(0, 3) + "****" + accountModel.getNickName().substring(7, accountModel.getNickName().length());
            } else {
                newName = accountModel.getNickName();
            }
            userName.setText(newName);


            // tvEditNick shows the unmasked nickname only when the real-name flag is "1";
            // otherwise it keeps its layout text. onViewClicked opens EditNickActivity only when
            // the flag is "0".
            if ("1".equals(accountModel.getFIsRealNameAuth())) {
                tvEditNick.setText(accountModel.getNickName());
            }
            // newName is reused here for the masked mobile, which uses the same 3 + stars +
            // index-7 scheme. A mobile that fails checkPhone sets userLevel's text to null.
            if (RegexUtils.checkPhone(accountModel.getMobile())) {
                newName = accountModel.getMobile().substring(0, 3) + "****" + accountModel.getMobile().substring(7, accountModel.getMobile().length());
            } else {
                newName = null;
            }
            userLevel.setText(newName);

            // Replaces the binding's listener on tv_tobind_ali, so a tap opens AddAlipayActivity
            // instead of reaching onViewClicked.
            bindAli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddAlipayActivity.start(SettingsActivity.this);
                }
            });
            // Both this listener and the ButterKnife click binding target the same view; the later
            // setOnClickListener call replaces the earlier one, so which handler runs depends on
            // whether binding happened before init.
            bindWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts WeChat authorization. authListener receives the result only after
                    // onActivityResult hands it to UMShareAPI, and a WeChat success continues in
                    // queryUserInfo.
                    UMShareAPI.get(SettingsActivity.this).getPlatformInfo(SettingsActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }
            });
            viewBindAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = XPopup.get(SettingsActivity.this)
                            .asCustom(new CenterTwoBtnPop(SettingsActivity.this, "是否解绑支付宝授权？", "取消", "解绑",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            ToastUtils.showShort("功能待开发");
                                        }
                                    }));
                    dialog.show();

                }
            });
        }
    }

    public void cardList() {
    }

    @Override
    public void applyWhiteStatusBar() {
        // The view with id view_need_offset is cast to ScrollView, so the layout must use a
        // ScrollView for that id or this cast throws ClassCastException.
        StatusBarUtil.setTransparentForImageView(this, (ScrollView) findViewById(R.id.view_need_offset));
    }

    /**
     * Fire-and-forget: both callbacks are empty, and the logout handler clears local state right
     * after enqueueing without waiting for the reply.
     */
    public void logout() {
        Call<ApiResult<String>> call = ApiClient.get().appNetService().logout();
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {

            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so that WeChat authorization can report back to
        // authListener. Without this call, a bindWx tap gets no callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy. Edit events posted while another
        // screen is on top, such as EditNickActivity, still update this one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // HomeRefreshEvent is posted only if at least one edit event arrived during this
        // activity's life.
        if (infoChanged) {
            EventBus.getDefault().post(new HomeRefreshEvent());
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEditAvatarEvent(AvatarEditEvent event) {
        // Loads the URL carried by the event rather than the cached account's avatar, so the new
        // image shows even if UserManager has not been updated.
        infoChanged = true;

        Glide.with(this)
                .load(event.avatarUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.img_default_head))
                .into(userIcon);
    }

    @Subscribe
    public void onEditNickEvent(NickEditEvent event) {
        // Ignores the event's contents and redraws avatar, name, nick label and mobile from the
        // cached account. It shows whatever UserManager holds when the event is delivered.
        infoChanged = true;

        final AccountModel accountModel = UserManager.getAccountModel();
        if (accountModel != null) {
            Glide.with(this)
                    .load(accountModel.getAvatar())
                    .apply(new RequestOptions()
                            .error(R.drawable.img_default_head))
                    .into(userIcon);

            String newName = null;
            if (RegexUtils.checkPhone(accountModel.getNickName())) {
                newName = accountModel.getNickName().substring(0, 3) + "****" + accountModel.getNickName().substring(7, accountModel.getNickName().length());
            } else {
                newName = accountModel.getNickName();
            }
            userName.setText(newName);
            // Unlike init, the nick label is updated here whatever the real-name flag is.
            tvEditNick.setText(newName);
            if (RegexUtils.checkPhone(accountModel.getMobile())) {
                newName = accountModel.getMobile().substring(0, 3) + "****" + accountModel.getMobile().substring(7, accountModel.getMobile().length());
            } else {
                newName = null;
            }
            userLevel.setText(newName);


        }
    }

    @Subscribe
    public void onEditPhoneEvent(PhoneEditEvent event) {
        // Changes only the mobile label; the cached account is not touched. A phone that fails
        // checkPhone leaves newName null and blanks the label.
        infoChanged = true;

        String newName = null;
        if (RegexUtils.checkPhone(event.phone)) {
            newName = event.phone.substring(0, 3) + "****" + event.phone.substring(7, event.phone.length());
        }
        userLevel.setText(newName);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means changes made in screens opened from here, such as
        // binding or editing, appear when the user returns.
        refreshIfLogined();
    }

    private void loadUserInfo() {
        // Starting loadUserInfo again cancels its previous pending request.
        if (userCall != null && !userCall.isCanceled()) {
            userCall.cancel();
        }

        userCall = ApiClient.get().appNetService().userIndex();
        userCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                // A null body (Retrofit gives one for non-2xx responses) and a result with success
                // false are both ignored without a message.
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        AccountModel accountModel = result.result;
                        // Shop status, card-password flag and reject reason are stored on their
                        // own before the whole model. ShopStatusEvent then broadcasts the check
                        // status to other subscribers.
                        UserManager.setShopStatus(accountModel.getIscheck());
                        UserManager.setIsbindCardPwd(accountModel.getIsbindCardPwd());
                        UserManager.setRejectReason(accountModel.getRejectReason());
                        UserManager.setAccountModel(accountModel);

                        EventBus.getDefault().post(new ShopStatusEvent(accountModel.getIscheck()));
                        AccountModel account = UserManager.getAccountModel();
                        // WeChat counts as bound only when unionid and openid are both non-empty.
                        // If either is missing, the bind button shows and the unbind button hides.
                        if (TextUtils.isEmpty(account.getUnionid()) || TextUtils.isEmpty(account.getWxOpenId())) {
                            unBindWx.setVisibility(View.GONE);
                            bindWx.setVisibility(View.VISIBLE);
                        } else {
                            unBindWx.setVisibility(View.VISIBLE);
                            bindWx.setVisibility(View.GONE);
                        }
                        // Alipay counts as bound whenever the alipay field is non-empty, and the
                        // two Alipay views swap visibility the same way.
                        if (TextUtils.isEmpty(account.getAlipay())) {
                            viewBindAlipay.setVisibility(View.GONE);
                            bindAli.setVisibility(View.VISIBLE);
                        } else {
                            viewBindAlipay.setVisibility(View.VISIBLE);
                            bindAli.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // A failure caused by the cancel in loadUserInfo raises no toast; only other
                // failures report the system error.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    /**
     * Both resume and a successful WeChat link refresh through here, so a user who is not logged
     * in triggers no request.
     */
    private void refreshIfLogined() {
        if (UserManager.isLogined()) {
            loadUserInfo();
        }
    }

    /**
     * ButterKnife's debounced listeners call this method for the ids in this list. tv_tobind_ali
     * and tv_tobind_wx have no case in the switch, so a click that reaches here for them does
     * nothing.
     */
    @OnClick({R.id.tv_edit_info, R.id.tv_edit_nick, R.id.ll_account_security, R.id.ll_addr, R.id.ll_customer_service, R.id.ll_clear_cache, R.id.ll_about_us, R.id.btn_logout, R.id.rtv_unbind, R.id.tv_tobind_ali, R.id.tv_tobind_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_unbind:
                // Only a confirm listener is passed. Confirming dismisses the popup, then calls
                // unbind, which sends the request.
                dialog = XPopup.get(this)
                        .asCustom(new CenterTwoBtnPop(SettingsActivity.this, "是否解绑微信授权？", "取消", "解绑",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        unbind();
                                    }
                                }));
                dialog.show();
                break;
            case R.id.tv_edit_nick:
                final AccountModel accountModel = UserManager.getAccountModel();
                // Nickname editing opens only when the real-name flag is exactly "0". Any other
                // value, or no cached account, ignores the tap.
                if (accountModel != null && "0".equals(accountModel.getFIsRealNameAuth())) {
                    EditNickActivity.start(this);
                }
                break;
            case R.id.tv_edit_info:
                EditInfoActivity.start(this);
                break;
            case R.id.ll_account_security:
                AccountSecurityActivity.start(this);
                break;

            case R.id.ll_addr:
                ReceiveAddressActivity.start(this);
                break;

            case R.id.ll_customer_service:
                // The service popup's listener asks for CALL_PHONE first. Dismissal by touching
                // outside or pressing back is turned off below.
                servicePopup = XPopup.get(this)
                        .asCustom(new CenterServicePop(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every outcome of the permission request dismisses the popup, but
                                // only granted places the call. MissingPermission is suppressed
                                // because this callback runs only after the grant.
                                requirePermissions(new PermissionCallback() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void granted(Permission permissionResult) {
                                        servicePopup.dismiss();
                                        PhoneUtils.call("12345678900");
                                    }

                                    @Override
                                    public void refused(Permission permissionResult) {
                                        servicePopup.dismiss();
                                    }

                                    @Override
                                    public void shouldShowRequestPermissionRationale(Permission permissionResult) {
                                        servicePopup.dismiss();
                                    }
                                }, Manifest.permission.CALL_PHONE);
                            }
                        }));
                servicePopup.dismissOnTouchOutside(false);
                servicePopup.dismissOnBackPressed(false);
                servicePopup.show();
                break;
            case R.id.ll_clear_cache:
                // Clears only the default CacheDiskUtils instance; Glide's image cache and
                // UserManager's data are left as they are.
                CacheDiskUtils.getInstance().clear();
                ToastUtils.showShort("清除缓存成功");
                break;
            case R.id.ll_about_us:
                AboutUsActivity.start(this);
                break;
            case R.id.btn_logout:
                dialog = XPopup.get(this)
                        .asCustom(new CenterTwoBtnPop(SettingsActivity.this, "您将退出当前账号，是否继续？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The server logout is enqueued first. Then the popup
                                        // closes, local session state is cleared and the activity
                                        // stack is emptied, and finally the login screen opens
                                        // with TYPE_MAIN. The request's outcome never changes this
                                        // sequence.
                                        logout();
                                        dialog.dismiss();
                                        UserManager.logout();
                                        ActivityStack.removeAllActivity(true);
                                        LoginActivity.start(SettingsActivity.this, LoginActivity.TYPE_MAIN);
                                    }
                                }));
                dialog.show();
                break;
        }
    }

    /**
     * 解绑
     */
    public void unbind() {
        // On success, the returned model replaces the cached account and its token becomes the
        // current token. The WeChat controls switch to unbound without calling loadUserInfo again.
        // A failed result toasts the server message, and a transport failure toasts the exception
        // message.
        Call<ApiResult<AccountModel>> call = ApiClient.get().appNetService().unbind();
        call.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        bindWx.setVisibility(View.VISIBLE);
                        unBindWx.setVisibility(View.GONE);

                        AccountModel accountModel = result.result;
                        UserManager.setAccountModel(accountModel);

                        UserManager.setToken(accountModel.getToken());
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
        });
    }

    /**
     * Hold the latest openid and unionid from WeChat authorization. queryUserInfo receives them as
     * parameters rather than reading these fields.
     */
    public String openId, unionId;

    /**
     * Only onComplete acts, and only for WeChat. Start, error and cancel do nothing, so a failed
     * or cancelled authorization leaves the screen unchanged.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                // Reads the "openid" and "unionid" keys from the map UMShareAPI returns. A missing
                // key gives null, which is passed on unchanged.
                openId = data.get("openid");
                unionId = data.get("unionid");
                queryUserInfo(openId, unionId);
            }

        }
        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }
        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * A successful result with a model means the WeChat account is linked, so the session is
     * rebuilt from the returned model and the screen reloads. Any unsuccessful result opens
     * BindAccountActivity with the openid, unionid and current cached account. A null body or a
     * transport failure does nothing.
     */
    private void queryUserInfo(final String openId, final String unionId) {
        Call<ApiResult<AccountModel>> wxCall = ApiClient.get().appNetService().getWXUserInfo(openId, unionId);
        wxCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel accountModel = result.result;
                        if (accountModel != null) {
                            ToastUtils.showShort("绑定成功");

                            // setLogined(true) is set first so that refreshIfLogined at the end
                            // passes its check and calls loadUserInfo.
                            UserManager.setLogined(true);
                            UserManager.setToken(accountModel.getToken());
                            UserManager.setShopStatus(accountModel.getIscheck());
                            UserManager.setIsbindCardPwd(accountModel.getIsbindCardPwd());
                            UserManager.setRejectReason(accountModel.getRejectReason());
                            UserManager.setAccountModel(accountModel);
                            refreshIfLogined();
                        }
                    } else {
                        AccountModel account = UserManager.getAccountModel();
                        BindAccountActivity.start(SettingsActivity.this, openId, unionId, account);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {

            }
        });
    }

}
