/*
 * Shows the account tab of the shop app: the profile header, badges with order counts, and a grid
 * of entries that open other screens. Each time the tab becomes visible, and on every
 * HomeRefreshEvent, it switches between the logged-in layout and the guest layout, then reloads
 * account data through Retrofit calls. A successful account response fills the header, saves the
 * shop status and account in UserManager, and posts a ShopStatusEvent. Picking a new avatar
 * uploads the image and reloads the account, which refreshes the header. The two pending calls are
 * kept in fields so that a new request can cancel the old one and so that onDestroyView can cancel
 * both.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.activity.message.MessageListActivity;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.ReceiveAddressActivity;
import com.teldalio.kid.market.app.activity.mine.settings.SettingsActivity;
import com.teldalio.kid.market.app.activity.mine.wallet.WalletActivity;
import com.teldalio.kid.market.app.activity.order.AfterSellServiceListActivity;
import com.teldalio.kid.market.app.activity.order.OrderActivity;
import com.teldalio.kid.market.app.activity.shop.MyShopCodeActivity;
import com.teldalio.kid.market.app.activity.show.MyShowListActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.OrderRedSpotModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterServicePop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.remote.ApiClient;
import app.image.GlideEngineFactory;
import app.util.DatePickerUtils;
import app.util.DownloadUtils;
import app.util.RegexUtils;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.event.HomeRefreshEvent;
import app.event.ShopStatusEvent;

import app.media.ExplosionPicItem;

import app.util.PermissionCallback;

import app.util.UserManager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.Disposable;

public class MyFragment extends BaseFragment {


    public static final String TAG = MyFragment.class.getName();
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.tv_user_type)
    public TextView tvUserType;
    @BindView(R.id.ll_no_login)
    public LinearLayout llNoLogin;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.iv_jiantou)
    public ImageView ivJiantou;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.wait_for_pay_count)
    public TextView waitForPayCount;
    @BindView(R.id.wait_for_delivery_count)
    public TextView waitForDeliveryCount;
    @BindView(R.id.wait_for_take_over_count)
    public TextView waitForTakeOverCount;
    @BindView(R.id.return_goods_count)
    public TextView returnGoodsCount;
    @BindView(R.id.has_take_over_count)
    public TextView hasTakeOverCount;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    public Unbinder unbinder;

    /**
     * Holds the service popup so that the permission callbacks created inside it can dismiss it
     * later. loadingPopup is not assigned anywhere in this class.
     */
    public XPopup popupView, loadingPopup;
    public DownloadUtils.DownloadListener listener;

    /**
     * Created lazily by the first requirePermissions call and reused after that.
     */
    public RxPermissions rxPermissions = null;
    /**
     * The Permission disposable.
     */
    public Disposable permissionDisposable;

    /**
     * The latest account request, kept so that loadUserInfo and onDestroyView can cancel it while
     * it is in flight.
     */
    public Call<ApiResult<AccountModel>> accountCall;
    /**
     * The latest order-count request, cancelled the same way as accountCall.
     */
    public Call<ApiResult<OrderRedSpotModel>> redSpotCall;
    /**
     * Set from the last successful account response and null before that. The referral-code copy
     * action does nothing while it is null.
     */
    public AccountModel accountModel;

    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument Bundle. No arguments are read back.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Registers for EventBus here; onDestroyView unregisters. Registering twice without
     * unregistering would make EventBus throw, so the two calls must stay paired with the view
     * lifecycle.
     */
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        toolbarTitle.setText("我的");

        toolbarTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        // The version label comes from the installed package's version name, for example "V1.2.3".
        tvVersion.setText("当前版本:V" + AppUtils.getAppVersionName());
    }


    /**
     * Runs on each HomeRefreshEvent. It applies the same login-dependent visibility as
     * onSupportVisible, but it only reloads account info, not the order counts.
     */
    @Subscribe
    public void onAccountEvent(HomeRefreshEvent event) {
        if (UserManager.isLogined()) {
            llNoLogin.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            tvMobile.setVisibility(View.VISIBLE);
            loadUserInfo();
        } else {
            // Guest state uses INVISIBLE rather than GONE for the avatar, name and mobile views,
            // so the header keeps its layout space while the login prompt shows.
            llNoLogin.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.INVISIBLE);
            tvMobile.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Pending calls are cancelled before the views are unbound, so their onResponse handlers,
     * which write to the bound views, do not run against released views.
     */
    @Override
    public void onDestroyView() {
        if (this.accountCall != null && !this.accountCall.isCanceled()) {
            this.accountCall.cancel();
        }
        if (this.redSpotCall != null && !this.redSpotCall.isCanceled()) {
            this.redSpotCall.cancel();
        }
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposes the last permission subscription so a late result does not call back into a
        // destroyed view.
        if (this.permissionDisposable != null && !this.permissionDisposable.isDisposed()) {
            this.permissionDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Called each time the tab becomes visible to the user. It refreshes the layout state and,
     * when logged in, fetches both the order counts and the account info.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UserManager.isLogined()) {
            llNoLogin.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            tvMobile.setVisibility(View.VISIBLE);
        } else {
            llNoLogin.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.INVISIBLE);
            tvMobile.setVisibility(View.INVISIBLE);
        }
        if (UserManager.isLogined()) {
            loadOrderCounts();
            loadUserInfo();
        }

    }

    //需要响应点击的控件 id
    @OnClick({R.id.wait_for_pay, R.id.wait_for_delivery, R.id.wait_for_take_over, R.id.has_take_over, R.id.return_goods, R.id.iv_back, R.id.tv_settings, R.id.tv_online_service,
            R.id.tv_collect, R.id.tv_address, R.id.tv_about, R.id.tv_wallet, R.id.rl_my_order, R.id.iv_jiantou, R.id.ll_no_login, R.id.tv_my_thjl, R.id.tv_my_kc,
            R.id.tv_my_unused, R.id.tv_wallet_unused, R.id.ll_my_code, R.id.ll_setting, R.id.ll_notice, R.id.tv_icon_click, R.id.tv_my_show, R.id.tv_my_th})
    public void onViewClicked(View view) {
        // Dispatches by view id. Some entries first check login and return silently for guests,
        // while others open their screen without any check.
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_icon_click:
                // Copies the referral code to the clipboard and shows a success toast. This only
                // works after an account response has been stored.
                if (accountModel == null) {
                    break;
                }
                DatePickerUtils.copy(accountModel.getReferralCode(), getActivity());
                ToastUtils.showLong("复制成功");

                break;
            case R.id.wait_for_pay:
            case R.id.wait_for_delivery:
            case R.id.wait_for_take_over:
            case R.id.has_take_over:
            // All five order entries open the same screen. The tapped id travels as the "viewId"
            // extra so the order screen can pick which list to show.
            case R.id.rl_my_order:
                if (!UserManager.isLogined()) {
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("viewId", view.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            // The arrow next to the avatar starts avatar replacement: pick an image, upload it,
            // then reload the account.
            case R.id.iv_jiantou:
                if (!UserManager.isLogined()) {
                    return;
                }
                openImagePicker();
                break;
            case R.id.tv_about:
                AboutUsActivity.start(getContext());
                break;
            case R.id.tv_collect:
                if (!UserManager.isLogined()) {
                    return;
                }
                GoodsCollectActivity.start(getContext());
                break;
            case R.id.tv_my_kc:
                MyStockActivityNewVersion.start(getActivity());
                break;
            case R.id.tv_my_thjl:
                ReturnRecordNewActivity.start(getContext());
                break;
            case R.id.tv_my_show:
                MyShowListActivity.start(getActivity());
                break;
            case R.id.tv_my_th:
                if (!UserManager.isLogined()) {
                    return;
                }
                AfterSellServiceListActivity.startIntent(getActivity());
                break;
            case R.id.tv_wallet:
                WalletActivity.start(getContext());
                break;
            case R.id.tv_settings: {
                if (!UserManager.isLogined()) {
                    return;
                }
                SettingsActivity.start(getContext());
                break;
            }

            case R.id.tv_address:
                if (!UserManager.isLogined()) {
                    return;
                }
                ReceiveAddressActivity.start(getContext());
                break;


            case R.id.ll_my_code:
                MyShopCodeActivity.start(getContext());
                break;
            case R.id.ll_notice:
                MessageListActivity.start(getContext());
                break;
            case R.id.tv_online_service:
                // The service popup holds a click listener that asks for CALL_PHONE. The number is
                // dialled only when the permission is granted, and every outcome dismisses the
                // popup.
                popupView = XPopup.get(getContext())
                        .asCustom(new CenterServicePop(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requirePermissions(new PermissionCallback() {
                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void granted(Permission permissionResult) {
                                        popupView.dismiss();
                                        PhoneUtils.dial("13800000000");
                                    }

                                    @Override
                                    public void refused(Permission permissionResult) {
                                        popupView.dismiss();
                                    }

                                    @Override
                                    public void shouldShowRequestPermissionRationale(Permission permissionResult) {
                                        popupView.dismiss();
                                    }
                                }, Manifest.permission.CALL_PHONE);

                            }
                        }));
                // Touching outside the popup or pressing back does not close it. It closes only
                // through its own controls or the permission callbacks above.
                popupView.dismissOnTouchOutside(false);
                popupView.dismissOnBackPressed(false);
                popupView.show();
                break;
            case R.id.ll_no_login:
                LoginActivity.start(getContext());
                break;
            case R.id.ll_setting:
                if (!UserManager.isLogined()) {
                    return;
                }
                SettingsActivity.start(getContext());
                break;
        }
    }

    /**
     * Opens the gallery, with the camera allowed, for a single image. The crop starts at 1:1 but
     * can be changed freely, and the chosen media is handed to uploadMediaList.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)
                .withAspectRatio(1, 1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .scaleEnabled(true)
                .isCamera(true)//可拍照
                .isZoomAnim(true)
                .isEnableCrop(true)
                .synOrAsy(false)
                .freeStyleCropEnabled(true)//自自由编辑比例
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        List<ExplosionPicItem> allItems = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            // Integer division truncates the byte size to whole megabytes before
                            // the comparison. A 5.9 MB file is 6186598 bytes, which divides down
                            // to 5 and passes. A file of exactly 6 MB gives 6, which is greater
                            // than 5 and is rejected.
                            if (result.get(i).getSize() / 1024L / 1024L > 5) {
                                // The toast gives the 1-based position of the offending picture,
                                // for example "第1张" for the first one.
                                ToastUtils.showLong("选取的第" + (i + 1) + "张效果图文件大小超过5M，请选择较小图片替代");
                                // Returning here drops the whole selection. Nothing is uploaded if
                                // any picture is too large.
                                return;
                            }
                            LocalMedia media = result.get(i);
                            ExplosionPicItem item = new ExplosionPicItem();
                            item.setData(media);
                            allItems.add(item);
                        }
                        //调用上传图片
                        uploadMediaList(allItems);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadMediaList(List<ExplosionPicItem> mediaList) {
        // Reads the path of the first item only, which matches the picker's limit of one image.
        File file = new File(mediaList.get(0).getPath());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        // The upload goes through the shared app service. Its response is handled on the callback
        // thread Retrofit uses for enqueue.
        ApiClient.get().appNetService().upload(builder.build())
                .enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                        // The body is read as a raw ApiResult, so the payload has to be cast to
                        // UploadFileResultModel below.
                        ApiResult result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.success) {
                            UploadFileResultModel model = ((UploadFileResultModel) result.result);
                            // The returned model is not read further. A non-null model only
                            // triggers a fresh account load, which shows the new avatar, and this
                            // is skipped once the fragment's view is gone.
                            if (model != null && getView() != null) {
                                loadUserInfo();
                            }
                        } else {
                            ToastUtils.showLong(result.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                        ToastUtils.showLong(t.getMessage());
                    }
                });
    }

    /**
     * Cancels any account request still pending before starting a new one, so only the newest
     * response fills the header when loads overlap.
     */
    private void loadUserInfo() {
        if (this.accountCall != null && !this.accountCall.isCanceled()) {
            this.accountCall.cancel();
        }
        this.accountCall = ApiClient.get()
                .appNetService()
                .userIndex();

        this.accountCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        accountModel = apiResult.result;
                        if (accountModel != null) {
                            // The avatar loads from the account URL, and the default head image is
                            // shown if loading fails.
                            Glide.with(getContext()).load(accountModel.getAvatar())
                                    .apply(new RequestOptions().error(R.drawable.img_default_head))
                                    .into(userIcon);
                            //手机号昵称中间四位打码显示
                            String resultStr = "";
                            // A nickname that passes the phone check is masked in its middle. An
                            // 11-digit nickname such as 12345678901 becomes the first three
                            // digits, four asterisks, then everything from index 7 on, which gives
                            // 123****8901.
                            if (RegexUtils.checkPhone(accountModel.getNickName())) {
                                resultStr = accountModel.getNickName().substring(0, 3) + "****" + accountModel.getNickName().substring(7, accountModel.getNickName().length());
                            } else {
                                resultStr = accountModel.getNickName();
                            }
                            userName.setText(resultStr);
                            tvMobile.setText("推荐码：" + accountModel.getReferralCode());
                            // An ischeck value of 2 shows the agent label. Any other value shows
                            // the merchant label.
                            tvUserType.setText(accountModel.getIscheck() == 2 ? "代理商" : "商家");
                            // The account values are stored in UserManager and a ShopStatusEvent is
                            // posted, so other screens can read the shop status.
                            UserManager.setShopStatus(accountModel.getIscheck());
                            UserManager.setIsbindCardPwd(accountModel.getIsbindCardPwd());
                            UserManager.setRejectReason(accountModel.getRejectReason());
                            UserManager.setAccountModel(accountModel);
                            EventBus.getDefault().post(new ShopStatusEvent(accountModel.getIscheck()));
                        }
                    } else {
                        // A response that is present but not successful is treated as a lost
                        // session. The token is cleared and the login flag reset, but the layout
                        // only switches to guest on the next visibility change or
                        // HomeRefreshEvent.
                        ToastUtils.showShort(apiResult.message);
                        UserManager.setToken("");
                        UserManager.setLogined(false);
                    }
                }
            }


            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // A network or parse failure shows a generic error toast and leaves the current
                // header and stored account as they are.
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    /**
     * Guests get no request at all. As with loadUserInfo, any pending count request is cancelled
     * so that only the latest response updates the badges.
     */
    private void loadOrderCounts() {
        if (!UserManager.isLogined()) return;
        if (this.redSpotCall != null && !this.redSpotCall.isCanceled()) {
            this.redSpotCall.cancel();
        }
        this.redSpotCall = ApiClient.get()
                .appNetService()
                .orderRedSpot();

        this.redSpotCall.enqueue(new Callback<ApiResult<OrderRedSpotModel>>() {
            @Override
            public void onResponse(Call<ApiResult<OrderRedSpotModel>> call, Response<ApiResult<OrderRedSpotModel>> response) {
                ApiResult<OrderRedSpotModel> apiResult = response.body();
                if (apiResult != null && apiResult.success) {
                    OrderRedSpotModel model = apiResult.result;
                    if (model != null) {
                        // A badge shows its number only when the count is positive. A count of
                        // zero hides it with GONE, so the entry shows no badge. The return and
                        // received badges are not updated by this response.
                        if (model.getUnpaidNum() > 0) {
                            waitForPayCount.setVisibility(View.VISIBLE);
                            waitForPayCount.setText(String.valueOf(model.getUnpaidNum()));
                        } else {
                            waitForPayCount.setVisibility(View.GONE);
                        }

                        if (model.getUndeliveryNum() > 0) {
                            waitForDeliveryCount.setVisibility(View.VISIBLE);
                            waitForDeliveryCount.setText(String.valueOf(model.getUndeliveryNum()));
                        } else {
                            waitForDeliveryCount.setVisibility(View.GONE);
                        }

                        if (model.getUnreceiveNum() > 0) {
                            waitForTakeOverCount.setVisibility(View.VISIBLE);
                            waitForTakeOverCount.setText(String.valueOf(model.getUnreceiveNum()));
                        } else {
                            waitForTakeOverCount.setVisibility(View.GONE);
                        }
                    }
                }

            }

            // Failures are ignored, so the badges keep whatever state they had before.
            @Override
            public void onFailure(Call<ApiResult<OrderRedSpotModel>> call, Throwable t) {

            }
        });
    }


    /**
     * Asks for all the given permissions together. requestEachCombined emits one combined result,
     * which is granted only if every permission was granted. If any denial may still show a
     * rationale, the rationale callback runs; otherwise the result counts as refused.
     */
    @Override
    public void requirePermissions(PermissionCallback callback, String... permission) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(false);
        }
        // Each request replaces the stored disposable, and onDestroyView disposes the one held at
        // that point.
        permissionDisposable = rxPermissions.requestEachCombined(permission)
                .subscribe(permissionResult -> {
                    if (permissionResult.granted) {
                        //同意
                        callback.granted(permissionResult);
                    } else if (permissionResult.shouldShowRequestPermissionRationale) {
                        callback.shouldShowRequestPermissionRationale(permissionResult);

                    } else {
                        //拒绝了
                        callback.refused(permissionResult);
                    }
                });
    }


    /**
     * Reads the whole stream into memory and uploads it as a JPEG. The file name is the MD5 hex of
     * the bytes plus ".jpg", so identical images always get the same name. A successful result
     * reloads the account info.
     */
    public void uploadImage(InputStream in, Uri uri) {
        Buffer buf = new Buffer();
        try {
            buf.readFrom(in);
            ByteString bs = buf.readByteString();
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("file", bs.md5().hex() + ".jpg", RequestBody.create(MEDIA_TYPE_JPG, bs));

            ApiClient.get().appNetService().upload(builder.build())
                    .enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                        @Override
                        public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                            ApiResult<UploadFileResultModel> apiResult = response.body();
                            if (apiResult != null && apiResult.success) {
                                UploadFileResultModel model = apiResult.result;
                                if (model != null) {
                                    loadUserInfo();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {

                        }
                    });
        } catch (IOException e) {
            // A read failure is only printed, and no request is sent in that case.
            e.printStackTrace();
        }
    }
}
