/*
 * Runs the profile editing screen: it shows the cached account's avatar and nickname, uploads a
 * newly picked avatar, and opens the nickname editor. onCreate binds the views and registers on
 * EventBus. Tapping the avatar shows a popup whose album or camera choice hands a cropped pick to
 * the TakePhoto base class, which then calls takeSuccess. takeSuccess streams each compressed
 * image into uploadImage, whose callback posts an AvatarEditEvent with the server path. Nickname
 * changes arrive as NickEditEvent, set avatarChanged, and are posted again from onDestroy before
 * the bindings and the EventBus registration are torn down.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.PopTakePhoto;

import de.hdodenhof.circleimageview.CircleImageView;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.remote.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;

import app.event.AvatarEditEvent;
import app.event.NickEditEvent;

import org.devio.takephoto.model.TResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.jaeger.library.StatusBarUtil;

import app.util.UserManager;

import app.util.ActivityStack;
import app.util.TakePhotoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：编辑个人资料界面
 */
public class EditInfoActivity extends TakePhotoActivity {
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.tv_edit_nick)
    public TextView tvEditNick;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;

    /**
     * Held in a field so the option listener, built before the popup exists, can dismiss it; it is
     * assigned before show, so it is set by the time any option is tapped.
     */
    public XPopup popupView;
    public String logTag = "EditInfoActivity";

    /**
     * 资料是否变更
     */
    public boolean avatarChanged;
    /**
     * Latest nickname: filled from the account model in onCreate, replaced by each NickEditEvent,
     * and sent out again from onDestroy when avatarChanged is true.
     */
    public String nickName;
    public Unbinder unbinder;


    public static void start(Context context) {
        Intent starter = new Intent(context, EditInfoActivity.class);
        context.startActivity(starter);
    }

    /**
     * Loads the image at nick into userIcon, with the default head as the error fallback, then
     * writes nick into the cached account's address and saves the account back through
     * UserManager.
     */
    public void loadAvatar(String address, String nick) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.img_default_head);
        Glide.with(this).load(nick)
                .apply(requestOptions).into(userIcon);
        AccountModel accountModel = UserManager.getAccountModel();
        if (accountModel != null)
            accountModel.setAddress(nick);
        UserManager.setAccountModel(accountModel);
        // Marks the profile as changed so that onDestroy posts a NickEditEvent.
        avatarChanged = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ActivityStack.addActivity(this, "EditInfoActivity");
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toolbarTitle.setText("编辑个人资料");
        AccountModel accountModel = UserManager.getAccountModel();
        // With no cached account the views keep their layout defaults, and nickName stays null
        // until a NickEditEvent arrives.
        if (accountModel != null) {
            Glide.with(this).load(accountModel.getAvatar()).apply(new RequestOptions().error(R.drawable.img_default_head)).into(userIcon);
            nickName = accountModel.getNickName();
            tvEditNick.setText(accountModel.getNickName());
        }
    }

    @Override
    public void onDestroy() {
        // The post runs before unregister, and EventBus delivers it synchronously by default, so
        // this activity's own onEditNickEvent receives it too. That handler writes tvEditNick and
        // sets avatarChanged to true again, which is why the post must come before unbind nulls
        // the views and why the reset follows the post.
        if (avatarChanged) {
            EventBus.getDefault().post(new NickEditEvent(nickName));
            avatarChanged = false;
        }
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    /**
     * Receives every NickEditEvent, whether EditNickActivity or EditNameActivity posted it, on the
     * posting thread; both post from a Retrofit callback, which runs on the main thread, so
     * updating the TextView here is allowed.
     */
    @Subscribe
    public void onEditNickEvent(NickEditEvent nickEvent) {
        nickName = nickEvent.nickName;
        tvEditNick.setText(nickName);
        avatarChanged = true;
    }

    @OnClick({R.id.iv_back, R.id.tv_edit_nick, R.id.user_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit_nick:
                AccountModel accountModel = UserManager.getAccountModel();
                // Opens the editor only while the real-name flag is "0". EditNickActivity sets the
                // flag to "1" after a successful save, so after one change a tap does nothing, and
                // the same holds when no account is cached.
                if (accountModel != null && "0".equals(accountModel.getFIsRealNameAuth())) {
                    EditNickActivity.start(this);
                }
                break;
            case R.id.user_icon:
                // The listener captures this one uri and passes it to both pickers, so album and
                // camera results share one output target and the same crop options.
                Uri uri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());
                popupView = XPopup.get(this).asCustom(new PopTakePhoto(EditInfoActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_photo_album:
                                popupView.dismiss();
                                getTakePhoto().onPickFromGalleryWithCrop(uri, TakePhotoHelper.getCropOptions());
                                break;
                            case R.id.tv_take_photo:
                                popupView.dismiss();
                                getTakePhoto().onPickFromCaptureWithCrop(uri, TakePhotoHelper.getCropOptions());
                                break;
                        }
                    }
                }));
                popupView.show();
                break;
        }
    }

    /**
     * Builds a square crop, since 800:800 reduces to 1:1, using the library's own crop screen; the
     * pickers above take TakePhotoHelper.getCropOptions instead.
     */
    private CropOptions createCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only images the library reports as compressed are uploaded and previewed; for each one,
        // the compressed file path becomes a file Uri that is opened as a stream.
        for (TImage image : result.getImages()) {
            boolean compressed = image.isCompressed();
            if (compressed) {
                String compressPath = image.getCompressPath();
                try {
                    Uri uri = Uri.fromFile(new File(compressPath));
                    if (uri != null) {
                        // Starts the upload first, then shows the local file at once without
                        // waiting for the server; a failed upload puts the stored avatar back.
                        uploadImage(getContentResolver().openInputStream(uri), null);
                        Glide.with(this).load(uri).apply(new RequestOptions().error(R.drawable.img_default_head)).into(userIcon);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //上传照片
    public void uploadImage(InputStream inputStream, Uri uri) {
        // The whole stream is read into memory before the request is built, so the part body has a
        // known length.
        Buffer buf = new Buffer();
        try {
            buf.readFrom(inputStream);
            ByteString byteString = buf.readByteString();
            MediaType mediaType = MediaType.parse("image/jpeg");

            MultipartBody.Builder imgMultipartBuilder = new MultipartBody.Builder();
            // The file name is the hex MD5 of the image bytes followed by ".jpg", that is 32 hex
            // characters then ".jpg", so identical bytes always get the same name. The part is
            // declared image/jpeg whatever the source format was.
            imgMultipartBuilder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(mediaType, byteString));

            Call<ApiResult<UploadFileResultModel>> uploadFileCall = ApiClient.get().appNetService().upload(imgMultipartBuilder.build());

            // Asynchronous: this method returns before the server answers.
            uploadFileCall.enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                @Override
                public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                    // A null body, for example on an HTTP error status, is the only case that
                    // shows the system-error toast; a body with success false is merely logged and
                    // the local preview stays.
                    ApiResult<UploadFileResultModel> body = response.body();
                    if (body != null) {
                        if (body.success) {
                            Log.d(logTag, "----------------------上传照片成功");
                            UploadFileResultModel uploadEntity = body.result;
                            // The event carries the server's absolutePath rather than the local
                            // file; the cached account model is not updated here.
                            if (uploadEntity != null)
                                EventBus.getDefault().post(new AvatarEditEvent(uploadEntity.absolutePath));
                        } else
                            Log.d(logTag, "----------------------上传照片失败");
                    } else
                        ToastUtils.showShort(R.string.toast_system_error);
                }

                @Override
                public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                    ToastUtils.showShort(R.string.toast_system_error);
                    // The server still holds the old avatar, so the preview shows it again.
                    AccountModel accountModel = UserManager.getAccountModel();
                    // Glide.with rejects a destroyed activity, and this callback can run after the
                    // user has left the screen.
                    if (accountModel != null && !isDestroyed()) {
                        Glide.with(EditInfoActivity.this).load(accountModel.getAvatar()).apply(new RequestOptions().error(R.drawable.img_default_head)).into(userIcon);
                    }
                }
            });


        } catch (IOException e) {
            // A read error before the call is built is only logged; no request is sent and no
            // toast is shown.
            e.printStackTrace();
        }
    }
}
