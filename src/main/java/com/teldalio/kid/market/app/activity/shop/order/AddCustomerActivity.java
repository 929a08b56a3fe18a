/*
 * Collects a customer's mobile number, name, region and street address, plus an optional avatar,
 * and sends them to the server to create or update a billing customer record. Callers start it
 * through actionStart with a mode string and an optional BillingModel; in "edit" mode the form is
 * prefilled and the record id is kept so the save request updates instead of creating. The region
 * text can come from the cascading picker, from a server-side parser fed the pasted text, or from
 * the default province, city and county names, and all three paths meet in fullAddress. A chosen
 * photo is uploaded first, and its returned URL waits in imageUrl until the save request sends it.
 * After a successful save the activity returns result code 5 and finishes.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.utils.ContextUtil;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseTakePhotoActivity;
import com.teldalio.kid.market.app.entity.AddressJXModel;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.PopTakePhoto;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import app.remote.ApiClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import app.util.ActivityStack;
import app.util.AddressPickTask;
import app.util.ClickUtils;
import app.util.TakePhotoHelper;
import app.util.RegexUtils;

import app.util.UserManager;

/**
 * 添加客户
 */
public class AddCustomerActivity extends BaseTakePhotoActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by actionStart and read back in init; the mode value is later
     * compared with "edit" and "add".
     */
    public static final String EXTRA_ADD_OR_EDIT = "extra_add_or_edit";
    public static final String EXTRA_RECEIVE_ADDRESS_MODEL = "extra_receive_address_model";

    /**
     * initViews calls equals on this value, so the launching intent must carry the mode extra or
     * startup throws a NullPointerException.
     */
    private String addOrEditMode;

    private LinearLayout areaLayout;
    private TextView areaView;
    private CircleImageView avatarView;
    private TextView hintView;
    private ImageView hintImage;
    private AppCompatEditText addressEdit;
    private EditText detailAddressEdit;
    private EditText nameEdit;
    private EditText phoneEdit;

    private int index;

    private XPopup popup;
    /**
     * Fallback region: the default names are joined into fullAddress when nothing else set it, and
     * they are also the picker's starting selection; the codes change with the picker but are
     * never sent with the save request.
     */
    private String provinceName = "北京市";// 默认北京
    private String provinceCode = "110000";
    private String cityName = "北京市";
    private String cityCode = "110000";
    private String countyName = "东城区";
    private String countyCode = "110101";

    private boolean areaClicked = false;

    /**
     * Stays empty until an upload succeeds and is sent as-is, so a customer saved without a photo
     * sends an empty string.
     */
    private String imageUrl = "";
    /**
     * Region text sent to the server; written by the parser callback and the picker, and filled
     * from the default names if still empty at save time.
     */
    private String fullAddress = "";
    /**
     * An empty value means create; initViews copies the record id in edit mode, and saveOrUpdate
     * turns empty into null before sending.
     */
    private String billingId = "";
    private BillingModel billingModel;

    /**
     * Uses startActivityForResult so the caller receives result code 5 after a successful save;
     * billingModel may be null when adding.
     */
    public static void actionStart(Activity context, String addOrEdit, BillingModel billingModel, int requestCode) {
        Intent mIntent = new Intent(context, AddCustomerActivity.class);
        mIntent.putExtra(EXTRA_ADD_OR_EDIT, addOrEdit);
        mIntent.putExtra(EXTRA_RECEIVE_ADDRESS_MODEL, billingModel);
        context.startActivityForResult(mIntent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "AddCustomerActivity");
        initToolbar();

        // Both extras must be read before initViews, which uses the mode and the model to pick the
        // title and prefill the form.
        Intent intent = getIntent();
        addOrEditMode = intent.getStringExtra(EXTRA_ADD_OR_EDIT);
        billingModel = (BillingModel) intent.getSerializableExtra(EXTRA_RECEIVE_ADDRESS_MODEL);

        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        areaLayout = findViewById(R.id.addRAdrLlArea);
        areaLayout.setOnClickListener(this);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_addr_sure).setOnClickListener(this);

        areaView = findViewById(R.id.addRAdrTvArea);
        avatarView = findViewById(R.id.civ_avatar);
        hintView = findViewById(R.id.tv_sctx);
        hintImage = findViewById(R.id.iv_sctx);
        addressEdit = findViewById(R.id.et_address);
        detailAddressEdit = findViewById(R.id.addRAdrEtDetailAd);
        nameEdit = findViewById(R.id.addRAdrEtName);
        phoneEdit = findViewById(R.id.addRAdrEtPhone);

        // Any mode other than "edit", including "add" or an unexpected value, gets the add title.
        String title = addOrEditMode.equals("edit") ? "编辑客户" : "添加客户";
        setTitle(title);

        // Prefilling needs both the edit mode and a model; setSelection reads the name's length,
        // so getfCustomerName must not be null here.
        if (addOrEditMode.equals("edit") && billingModel != null) {
            billingId = billingModel.getfUserBillingID();
            areaView.setText(billingModel.getfRegionName());
            // The same colour the picker and parser apply once a region is chosen.
            areaView.setTextColor(ContextCompat.getColor(this, R.color.gray_343434));
            detailAddressEdit.setText(billingModel.getfDetailAddr());
            nameEdit.setText(billingModel.getfCustomerName());
            nameEdit.setSelection(billingModel.getfCustomerName().length());
            phoneEdit.setText(billingModel.getfMobile());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The whole submit path runs only when ClickUtils.noDoubleClick returns true;
                // otherwise the tap is ignored without a message.
                if (ClickUtils.noDoubleClick()) {
                    String detailAddress = detailAddressEdit.getText().toString();
                    String customerName = nameEdit.getText().toString();
                    String mobileNum = phoneEdit.getText().toString();

                    // Because the default names are joined in here first, the empty-region check
                    // further down only fires if those names are themselves empty.
                    if (TextUtils.isEmpty(fullAddress)) {
                        fullAddress = provinceName + cityName + countyName;
                    }

                    // Checks run in a fixed order: phone present, phone format, name, region,
                    // street. The first failure shows a toast and returns, so only one message
                    // appears per tap.
                    if (TextUtils.isEmpty(mobileNum)) {
                        ToastUtils.showShort("请输入手机号码");
                        return;
                    }

                    if (!RegexUtils.isPhoneNumber(mobileNum)) {
                        ToastUtils.showShort(R.string.toast_mobile_error);
                        return;
                    }

                    if (TextUtils.isEmpty(customerName)) {
                        ToastUtils.showShort("请输入客户姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(fullAddress)) {
                        ToastUtils.showShort("请选择省、市、区");
                        return;
                    }

                    if (TextUtils.isEmpty(detailAddress)) {
                        ToastUtils.showShort("请输入街道、门牌号等信息");
                        return;
                    }

                    // Both branches make the same call; create versus update is decided inside
                    // saveOrUpdate by whether billingId is empty.
                    if (addOrEditMode.equals("add")) {
                        saveOrUpdate(customerName, mobileNum, detailAddress);
                    } else {
                        saveOrUpdate(customerName, mobileNum, detailAddress);
                    }
                }

                break;
            case R.id.tv_take_photo:
                // For a user who is not logged in according to UserManager, tapping the photo
                // button does nothing.
                if (!UserManager.isLogined()) {
                    return;
                }

                // This Uri is captured by the popup listener and used as the output for either the
                // camera or the gallery pick, both cropped with the same options; the picked image
                // comes back through takeSuccess.
                Uri uri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());

                // The field is assigned before show, and the inner listener reads it only when an
                // item is tapped, so dismiss always sees the built popup.
                popup = XPopup
                        .get(this)
                        .asCustom(new PopTakePhoto(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_take_photo:
                                        popup.dismiss();
                                        getTakePhoto().onPickFromCaptureWithCrop(uri, TakePhotoHelper.getCropOptions());
                                        break;
                                    //从文件中选择
                                    case R.id.tv_photo_album:
                                        popup.dismiss();
                                        getTakePhoto().onPickFromGalleryWithCrop(uri, TakePhotoHelper.getCropOptions());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }));
                popup.show();
                break;
            case R.id.addRAdrLlArea:
                // The soft keyboard is hidden first so it does not cover the picker.
                areaClicked = true;
                KeyboardUtils.hideSoftInput(this);
                showPickerView();
                break;
            case R.id.tv_addr_sure:
                // Trimming means text that is only whitespace counts as empty and is never sent to
                // the parser.
                String address = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请先粘贴或者输入要解析的地址");
                } else {
                    recognizeAddress(address);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Sends the pasted text as the query parameter "str" in a GET to the URL held in the
     * address_parser string resource, on a new OkHttpClient each time. That resource must hold a
     * valid absolute http or https URL, since HttpUrl.parse returns null otherwise and newBuilder
     * would throw. The JSON reply is read with Gson into AddressJXModel, and if the body, reader,
     * model or its rs part is missing the reply is dropped.
     */
    private void recognizeAddress(String address) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()  //默认get请求，可以不写
                .url(HttpUrl.parse(getString(R.string.address_parser))
                        .newBuilder()
                        .addQueryParameter("str", address)
                        .build())
                .build();
        Call call = okHttpClient.newCall(request);

        //回调
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on a background thread, so every view update below is
                // posted through runOnUiThread.
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    Reader reader = responseBody.charStream();
                    if (reader == null) {
                        return;
                    }

                    AddressJXModel addressJXModel = new Gson().fromJson(reader, AddressJXModel.class);

                    if (addressJXModel != null) {
                        AddressJXModel.RsBean rsBean = addressJXModel.getRs();
                        if (rsBean != null) {
                            AddressJXModel.RsBean.AddrBean addrBean = rsBean.getAddr();


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (addrBean != null) {
                                        // Only fullAddress and the label take the parsed region;
                                        // provinceName, cityName and countyName keep their old
                                        // values, so a later picker still opens at the previous
                                        // pick or at the defaults.
                                        fullAddress = addrBean.getProvince() + addrBean.getCity() + addrBean.getArea();
                                        detailAddressEdit.setText(addrBean.getDetail());
                                        areaView.setText(fullAddress);
                                        areaView.setTextColor(ContextCompat.getColor(AddCustomerActivity.this, R.color.gray_343434));
                                    }

                                    // Name and phone are filled from rs even when the parsed addr
                                    // part is missing.
                                    nameEdit.setText(rsBean.getName());

                                    phoneEdit.setText(rsBean.getPhone());

                                }
                            });

                        }
                    }
                }

            }
        });
    }

    /**
     * Public entry that repeats the region fallback, so it also works when called without going
     * through onClick. A null billingId asks the server to create a record; a non-empty one asks
     * it to update that record.
     */
    public void saveOrUpdate(String customerName, String mobileNum, String detailAddress) {
        if (TextUtils.isEmpty(billingId)) {
            billingId = null;
        }

        if (TextUtils.isEmpty(fullAddress)) {
            fullAddress = provinceName + cityName + countyName;
        }

        ApiClient.get()
                .appNetService()
                .saveOrUpdate(
                        billingId,
                        customerName,
                        mobileNum,
                        fullAddress,
                        detailAddress,
                        imageUrl)
                .enqueue(new retrofit2.Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ApiResult<String>> call, retrofit2.Response<ApiResult<String>> response) {
                        // A result appears only for a non-null body with success true; the toast
                        // wording follows billingId after its empty-to-null change, so an add
                        // always shows the "new" message.
                        ApiResult<String> result = response.body();
                        if (null != result) {
                            if (result.success) {
                                String s = result.result;
                                if (TextUtils.isEmpty(billingId)) {
                                    ToastUtils.showLong("客户新增成功~");
                                } else {
                                    ToastUtils.showLong("客户修改成功~");
                                }

                                // Result code 5 tells the launching screen that a customer was
                                // saved.
                                setResult(5);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ApiResult<String>> call, Throwable t) {

                    }
                });
    }

    /**
     * Opens the province, city and county picker with all three levels shown, starting from the
     * current names. A pick rewrites the name and code fields, the label and fullAddress; a
     * failure to load the region data only shows a toast.
     */
    public void showPickerView() {
        AddressPickTask picker = new AddressPickTask(this);
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county only province and city change and countyName keeps its old
                // value; the label and fullAddress then hold just province plus city.
                if (county == null) {
                    provinceName = province.getAreaName();
                    provinceCode = String.valueOf(province.getId());

                    cityName = city.getAreaName();
                    cityCode = String.valueOf(city.getId());

                    areaView.setText(province.getAreaName() + city.getAreaName());
                } else {
                    provinceName = province.getAreaName();
                    provinceCode = String.valueOf(province.getId());

                    cityName = city.getAreaName();
                    cityCode = String.valueOf(city.getId());

                    countyName = county.getAreaName();
                    countyCode = String.valueOf(county.getId());

                    areaView.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
                // the picked region replaces one the address parser filled in
                fullAddress = areaView.getText().toString();

                areaView.setTextColor(ContextCompat.getColor(AddCustomerActivity.this, R.color.gray_343434));
            }
        });
        // The current names become the starting selection, so reopening the picker shows the last
        // pick, or the defaults before any pick.
        picker.execute(provinceName, cityName, countyName);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Only compressed images are uploaded; an image with isCompressed false is skipped. Each
     * compressed file is opened as a file Uri through the content resolver and uploaded on its
     * own, so with several images the last upload response to arrive sets imageUrl.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> tImages = result.getImages();
        for (TImage image : tImages) {
            if (image.isCompressed()) {
                String path = image.getCompressPath();

                try {
                    File file = new File(path);
                    Uri uri = Uri.fromFile(file);
                    if (uri == null) {
                        continue;
                    }
                    InputStream inputStream = getContentResolver().openInputStream(uri);

                    // uploadImage never reads its second argument, so null is passed.
                    uploadImage(inputStream, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole stream into an okio Buffer and posts it as the multipart part "file" with
     * type image/jpeg. The file name is the MD5 hex of the bytes plus ".jpg", so identical images
     * get the same name. If reading the stream fails, the IOException is printed and no request is
     * sent.
     */
    public void uploadImage(InputStream inputStream, final Uri uri) {
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(inputStream);
            ByteString byteString = buffer.readByteString();
            MediaType mediaTypeMultiPart = MediaType.parse("image/jpeg");//设置数据文件类型
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(mediaTypeMultiPart, byteString));

            ApiClient.get()
                    .appNetService()
                    .picfile(builder.build())
                    .enqueue(new retrofit2.Callback<ApiResult<UploadFileResultModel>>() {
                        @Override
                        public void onResponse(retrofit2.Call<ApiResult<UploadFileResultModel>> call, retrofit2.Response<ApiResult<UploadFileResultModel>> response) {
                            ApiResult<UploadFileResultModel> result = response.body();
                            if (null != result && result.isSuccess()) {

                                UploadFileResultModel resultModel = result.result;
                                if (resultModel != null) {

                                    // imageUrl is stored before the image is shown, so a save made
                                    // after this point includes the avatar URL.
                                    imageUrl = resultModel.absolutePath;

                                    // Glide loads the returned URL using the context from
                                    // ContextUtil and shows img_default_head if loading fails.
                                    Glide.with(ContextUtil.getContext())
                                            .load(resultModel.absolutePath)
                                            .apply(new RequestOptions()
                                                    .error(R.drawable.img_default_head))
                                            .into(avatarView);

                                    // The uploaded avatar replaces the upload hint text and icon.
                                    avatarView.setVisibility(View.VISIBLE);
                                    hintView.setVisibility(View.GONE);
                                    hintImage.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ApiResult<UploadFileResultModel>> call, Throwable t) {

                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
