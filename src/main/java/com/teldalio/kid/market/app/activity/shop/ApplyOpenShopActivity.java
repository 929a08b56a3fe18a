/*
 * Runs the form for applying to open a shop, or for resubmitting an earlier application. The form
 * has a horizontal strip of shop photos, text fields, and a region chosen on a map. A cached
 * earlier shop record fills the form and makes submit take the resubmit path, which reuses that
 * shop's id. Submitting first validates the form, then uploads any locally picked photos as a
 * batch, then joins the new and existing photo URLs and posts the request as JSON. The fields
 * province, city, area and selectedPoi are set by prefill or by the map result, and both submit
 * paths read them.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ApplyOpenShopRequestInfo;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import app.adapter.ShopPhotoAdapter;
import app.cart.decoration.TopRightBottomSpaceDecoration;
import app.image.GlideEngineFactory;
import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.DownloadUtils;
import app.util.DpUtils;
import app.util.PermissionUtils;

import com.blankj.utilcode.util.ToastUtils;

import app.util.PermissionCallback;

import app.util.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;

import app.media.ExplosionPicItem;

import app.upload.PicUploadTask;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.tbruyelle.rxpermissions2.Permission;
import retrofit2.Call;

/**
 * 开店流程申请页面
 */
public class ApplyOpenShopActivity extends BaseActivity {

    /**
     * Shown only when the earlier shop record has a non-empty check reason; otherwise it is
     * hidden.
     */
    @BindView(R.id.tv_open_apply_reject_reason)
    public TextView tvRejectReason;
    @BindView(R.id.ll_upload_photo_layout)
    public LinearLayout llUploadPhotoLayout;
    @BindView(R.id.rv_upload_shop_photo_list)
    public RecyclerView rvUploadShopPhotoList;
    @BindView(R.id.et_shop_name)
    public EditText etShopName;
    @BindView(R.id.et_shop_wx)
    public EditText etShopWx;
    @BindView(R.id.ll_choose_area)
    public LinearLayout llChooseArea;
    /**
     * Prefill joins the three region names with no separator, while a map result joins them with
     * spaces.
     */
    @BindView(R.id.tv_chosen_area)
    public TextView tvChosenArea;
    @BindView(R.id.et_input_address_detail)
    public EditText etInputAddressDetail;
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout llBottomLayout;
    @BindView(R.id.tv_submit_apply)
    public TextView tvSubmitApply;
    /**
     * 之前的被拒绝的商店信息，如果没有开过店为空
     */
    public MyShopDetailInfo shopInfo;
    /**
     * 图片列表适配器
     */
    public ShopPhotoAdapter photoAdapter;
    /**
     * 选择的区域信息
     */
    public String province = "北京市", city = "北京市", area = "东城区";
    /**
     * Holds whichever progress dialog is open: upload, submit or resubmit. Each dismissal sets it
     * back to null, so a later dismiss call does nothing.
     */
    public AlertDialog loadingDialog;
    /**
     * Set only by a map result. When it is null, a first submission sends no position and a
     * resubmission sends the earlier shop's position.
     */
    public PoiItem selectedPoi;
    /**
     * Kept so that a failed upload can call shutdownNow on both of the batch's executors.
     */
    public DownloadUtils.BatchTask uploadExecutor;

    /**
     * Starts the screen with no extras, because the form state comes from UserManager.getShopInfo.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyOpenShopActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_open_shop;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        photoAdapter = new ShopPhotoAdapter();
        rvUploadShopPhotoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 5 dp of spacing, converted to pixels, around each photo tile.
        rvUploadShopPhotoList.addItemDecoration(new TopRightBottomSpaceDecoration(DpUtils.dipToPixel(this, 5f)));
        rvUploadShopPhotoList.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopPhotoAdapter.ShopPhotoItem item = (ShopPhotoAdapter.ShopPhotoItem) adapter.getItem(position);
                // Type 0 is the add tile, which opens the gallery. Type 1 is a photo, which opens
                // the full-size viewer.
                switch (item.getType()) {
                    case 0:
                        //添加图片
                        openGalleryPicker();
                        break;
                    case 1:
                        //查看大图
                        ArrayList<String> pictureList = new ArrayList<>();
                        List<ShopPhotoAdapter.ShopPhotoItem> datas = adapter.getData();
                        // Collects every photo tile in order. A newly picked photo gives its
                        // cropped local path, and an earlier one gives its remote URL. The add
                        // tile is always last, so a photo's adapter position equals its index in
                        // this list.
                        for (int index = 0; index < datas.size(); index++) {
                            if (datas.get(index).getType() == 1) {
                                pictureList.add((datas.get(index).getPic() == null ? datas.get(index).getrUrl() : datas.get(index).getPic().getCutPath()));
                            }
                        }
                        PhotoViewActivity.start(ApplyOpenShopActivity.this, pictureList, position);
                        break;
                    default:
                        break;
                }
            }
        });
        // A non-null record means a shop application was made before, so the form is filled from
        // it and submit goes through validateAndResubmit.
        shopInfo = UserManager.getShopInfo();
        if (shopInfo != null) {
            String checkReason = shopInfo.getCheckReason();
            if (TextUtils.isEmpty(checkReason)) {
                tvRejectReason.setVisibility(View.GONE);
            } else {
                tvRejectReason.setVisibility(View.VISIBLE);
                tvRejectReason.setText(checkReason);
            }
            //需要显示自己填写的内容信息
            String shopUrl = shopInfo.getShopUrl();
            if (!TextUtils.isEmpty(shopUrl)) {
                //有店铺图片
                if (shopUrl.contains(";")) {
                    // The saved photo URLs are joined with ";", the same separator the submit
                    // methods use to build shopUrl.
                    String[] split = shopUrl.split(";");
                    //多图的情况
                    for (int index = 0; index < split.length; index++) {
                        ShopPhotoAdapter.ShopPhotoItem item = new ShopPhotoAdapter.ShopPhotoItem();
                        item.setType(1);
                        item.setrUrl(split[index]);
                        photoAdapter.addData(item);
                    }
                    // Removes only the last tile when four or more were added. For example, four
                    // URLs leave three tiles, and five leave four. No add tile exists yet at this
                    // point, so the tile removed is a photo.
                    if (photoAdapter.getData().size() >= 4) {
                        photoAdapter.remove(photoAdapter.getItemCount() - 1);
                    }
                } else {
                    //单图
                    ShopPhotoAdapter.ShopPhotoItem item = new ShopPhotoAdapter.ShopPhotoItem();
                    item.setType(1);
                    item.setrUrl(shopUrl);
                    photoAdapter.addData(item);
                }
            }
            // The add tile is appended only below three items. With exactly three saved photos
            // there is no add tile, so the gallery cannot be opened.
            if (photoAdapter.getItemCount() < 3) {
                //不足3张图片，显示添加按钮
                ShopPhotoAdapter.ShopPhotoItem item = new ShopPhotoAdapter.ShopPhotoItem();
                item.setType(0);
                photoAdapter.addData(item);
            }
            etShopName.setText(shopInfo.getShopName());
            etShopWx.setText(shopInfo.getWeixinCode());
            tvChosenArea.setText(shopInfo.getShopAddressProvince() + shopInfo.getShopAddressCity() + shopInfo.getShopAddressArea());
            etInputAddressDetail.setText(shopInfo.getShopAddress());

            // The saved region is copied into the fields so that a resubmission without a new map
            // pick keeps it.
            province = shopInfo.getShopAddressProvince();
            city = shopInfo.getShopAddressCity();
            area = shopInfo.getShopAddressArea();
        } else {
            //没有之前的商店信息
            ShopPhotoAdapter.ShopPhotoItem item = new ShopPhotoAdapter.ShopPhotoItem();
            item.setType(0);
            photoAdapter.addData(item);
        }

        tvSubmitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopInfo != null) {
                    //上次有提交开店，重新提交，如果有上传的文件则先上传文件
                    validateAndResubmit();
                } else {
                    validateAndUpload();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10029 is read. Its extras carry a PoiItem
        // under the key "poi".
        if (resultCode == RESULT_OK && requestCode == 10029) {
            Logger.i("有数据返回回来");
            if (requestCode == 10029 && data.getExtras() != null) {
                PoiItem poiItem = (PoiItem) data.getExtras().getParcelable("poi");
                if (poiItem != null) {
                    // Saves the POI for its coordinates and replaces the region fields, which both
                    // submit paths send.
                    selectedPoi = poiItem;
                    city = poiItem.getCityName();
                    province = poiItem.getProvinceName();
                    area = poiItem.getAdName();
                    tvChosenArea.setText(poiItem.getProvinceName() + " " + poiItem.getCityName() + " " + poiItem.getAdName());
                    // Fills the detail address from the POI snippet. The user can still edit it
                    // before submitting.
                    etInputAddressDetail.setText(poiItem.getSnippet());
                }
            }
        }
    }

    @OnClick({R.id.ll_choose_area, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_area:
                // Hides the soft keyboard before the map screen is opened.
                KeyboardUtils.hideSoftInput(this);
                //启动地图界面定位
                showPickerView();
                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 校验并且上传
     */
    private void validateAndUpload() {
        // Counts only type 1 photo tiles, so the add tile is not counted. At least three photos
        // are required.
        int imgCounts = 0;
        for (int index = 0; index < photoAdapter.getItemCount(); index++) {
            if (photoAdapter.getItem(index).getType() == 1) {
                imgCounts = imgCounts + 1;
            }
        }
        if (imgCounts < 3) {
            ToastUtils.showShort("请选择至少3张店铺的图片");
            return;
        }
        String shopName = etShopName.getText().toString().trim();
        String shopWx = etShopWx.getText().toString().trim();
        String shopAddress = etInputAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(shopWx)) {
            ToastUtils.showShort("请输入店铺微信号");
            return;
        }
        // The area field starts with a default value, so this check fails only when a picked POI
        // supplied an empty district name.
        if (TextUtils.isEmpty(area)) {
            ToastUtils.showShort("请选择区域地址");
            return;
        }
        if (TextUtils.isEmpty(shopAddress)) {
            ToastUtils.showShort("请输入店铺详细的地址门牌号");
            return;
        }
        //收集需要上传的图片
        List<ShopPhotoAdapter.ShopPhotoItem> chosonUploads = new ArrayList<>();
        int needUploadCount = 0;
        for (int index = 0; index < photoAdapter.getItemCount(); index++) {
            ShopPhotoAdapter.ShopPhotoItem item = photoAdapter.getItem(index);
            // A photo tile with no remote URL is a local pick that still has to be uploaded.
            if (item.getType() == 1 && TextUtils.isEmpty(item.getrUrl())) {
                chosonUploads.add(item);
                needUploadCount++;
            }
        }
        // Flag 0 makes the upload completion call submitApplication.
        uploadChosonPics(chosonUploads, needUploadCount, 0);
    }

    private void showPickerView() {
        // Asks for fine and coarse location. The map picker opens only in the granted callback,
        // and a refusal or a rationale case shows the same toast.
        PermissionUtils.requirePermissions(this, new PermissionCallback() {
            @Override
            public void granted(Permission permission) {
                //用户允许后打开地图选点
                ChooseAMapLocationFromGeoMapActivity.startIntent(ApplyOpenShopActivity.this);
            }

            @Override
            public void refused(Permission permission) {
                ToastUtils.showShort("未获得定位权限，无法地图定位获取当前地址");
            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {
                ToastUtils.showShort("未获得定位权限，无法地图定位获取当前地址");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void openGalleryPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(3 - (photoAdapter.getData().size() - 1))// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .withAspectRatio(1, 1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)
                .synOrAsy(false)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (int index = 0; index < result.size(); index++) {
                            // Integer division floors the size in MB. A 5.9 MB file gives 5 and is
                            // accepted, while a file of 6 MB or more is rejected. Photos before
                            // the rejected one stay added, and the return also skips the trim
                            // below.
                            if (result.get(index).getSize() / 1024 / 1024 > 5) {
                                //大于5M的文件提示并停止添加
                                ToastUtils.showLong("选取的第" + (index + 1) + "张效果图文件大小超过5M，请选择较小图片替代");
                                return;
                            }
                            ShopPhotoAdapter.ShopPhotoItem item = new ShopPhotoAdapter.ShopPhotoItem();
                            item.setPic(result.get(index));
                            item.setType(1);
                            // Inserting at index places the picks at the front in selection order,
                            // ahead of any existing tiles, so the add tile stays last.
                            photoAdapter.addData(index, item);
                        }
                        // Three photos plus the add tile make four items, and removing the last
                        // item then drops the add tile. For example, picking three into an empty
                        // strip leaves just the three photos.
                        if (photoAdapter.getData().size() >= 4) {
                            photoAdapter.remove(photoAdapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds a first-time request from the trimmed fields, the region fields, an optional position
     * and the joined photo URLs, and posts it as JSON. Success closes the screen. Failure closes
     * the dialog after the helper's own failure handling runs.
     */
    private void submitApplication(List<String> uploadedUrls) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("正在提交开店申请");
        loadingDialog = builder.show();
        String shopName = etShopName.getText().toString().trim();
        String shopWx = etShopWx.getText().toString().trim();
        String shopAddress = etInputAddressDetail.getText().toString().trim();
        ApplyOpenShopRequestInfo info = new ApplyOpenShopRequestInfo();
        info.setShopAddress(shopAddress);
        info.setShopAddressArea(area);
        info.setShopAddressCity(city);
        info.setShopAddressProvince(province);
        info.setShopName(shopName);
        if (selectedPoi != null) {
            // The position is written as "longitude,latitude", longitude first.
            info.setShopPosition(selectedPoi.getLatLonPoint().getLongitude() + "," + selectedPoi.getLatLonPoint().getLatitude());
        }
        info.setWeixinCode(shopWx);
        // Each uploaded URL is followed by ";" and the last one is dropped, so three URLs
        // "a","b","c" become "a;b;c". This is the same separator init splits shopUrl on. An
        // empty list leaves nothing to delete, and deleteCharAt(-1) throws. The picture count
        // check in the callers is what keeps this list non-empty.
        StringBuilder builder2 = new StringBuilder();
        for (int index = 0; index < uploadedUrls.size(); index++) {
            builder2.append(uploadedUrls.get(index));
            builder2.append(";");
        }
        builder2.deleteCharAt(builder2.length() - 1);
        info.setShopUrl(builder2.toString());
        // Both callbacks dismiss the submit dialog and clear the field. Only success finishes the
        // activity, so after a failure the form stays open for another try.
        new ApiRequestDialog<ApiResult<Boolean>>(this, new ApiRequestDialog.ApiCallback<Boolean>() {
            @Override
            public void success(ApiResult<Boolean> data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                ApplyOpenShopActivity.this.finish();
            }

            @Override
            public void onFailure(Call<ApiResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }) {
            @Override
            public Call<ApiResult<Boolean>> createCall() {
                // The request object is serialized with Gson only when the call is created. It is
                // sent as an application/json body to the openShop endpoint.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(info));
                return ApiClient.get().appNetService().openShop(body);
            }
        }.show();
    }

    /**
     * 重新提交审核
     */
    private void validateAndResubmit() {
        // Applies the same checks as a first submission, except that the area is not checked,
        // because prefill already set it from the earlier record.
        String shopName = etShopName.getText().toString().trim();
        String shopWx = etShopWx.getText().toString().trim();
        String shopAddress = etInputAddressDetail.getText().toString().trim();
        int imgCounts = 0;
        for (int index = 0; index < photoAdapter.getItemCount(); index++) {
            if (photoAdapter.getItem(index).getType() == 1) {
                imgCounts = imgCounts + 1;
            }
        }
        if (imgCounts < 3) {
            ToastUtils.showShort("请选择至少3张店铺的图片");
            return;
        }
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(shopWx)) {
            ToastUtils.showShort("请输入店铺微信号");
            return;
        }
        if (TextUtils.isEmpty(shopAddress)) {
            ToastUtils.showShort("请输入店铺详细的地址门牌号");
            return;
        }

        //判断是否有图片没上传
        List<ShopPhotoAdapter.ShopPhotoItem> chosonUploads = new ArrayList<>();
        int needUploadCount = 0;
        for (int index = 0; index < photoAdapter.getItemCount(); index++) {
            ShopPhotoAdapter.ShopPhotoItem item = photoAdapter.getItem(index);
            if (item.getType() == 1 && TextUtils.isEmpty(item.getrUrl())) {
                chosonUploads.add(item);
                needUploadCount++;
            }
        }
        // If any local picks have not been uploaded, they are uploaded first with flag 1.
        // Otherwise the saved remote URLs are collected in tile order and resubmitted straight
        // away.
        if (needUploadCount > 0) {
            //存在没有上传的图片，则重新上传剩余的文件
            uploadChosonPics(chosonUploads, needUploadCount, 1);
        } else {
            //所有图片都上传了，直接重新请求提交服务
            List<String> uploadedUrls = new ArrayList<>();
            for (int index = 0; index < photoAdapter.getItemCount(); index++) {
                ShopPhotoAdapter.ShopPhotoItem item = photoAdapter.getItem(index);
                if (item.getType() == 1 && !TextUtils.isEmpty(item.getrUrl())) {
                    uploadedUrls.add(item.getrUrl());
                }
            }
            resubmitApplication(uploadedUrls);
        }
    }

    /**
     * Sends the same openShop request as a first submission, but adds the earlier shop id and
     * falls back to the earlier position. Only success is handled here: it dismisses the dialog
     * and finishes.
     */
    private void resubmitApplication(List<String> uploadedUrls) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("正在重新提交开店申请");
        loadingDialog = builder.show();
        MyShopDetailInfo oldShopInfo = this.shopInfo;
        String shopName = etShopName.getText().toString().trim();
        String shopWx = etShopWx.getText().toString().trim();
        String shopAddress = etInputAddressDetail.getText().toString().trim();
        ApplyOpenShopRequestInfo info = new ApplyOpenShopRequestInfo();
        // Reads the id from the record loaded in init. This method is reached only when that
        // record is non-null.
        info.setShopId(oldShopInfo.getShopId());
        info.setShopAddress(shopAddress);
        info.setShopAddressArea(area);
        info.setShopAddressCity(city);
        info.setShopAddressProvince(province);
        info.setShopName(shopName);
        // A resubmission keeps the previous position unless a new POI was picked, in which case
        // that POI's position is sent along with its region names.
        info.setShopPosition(selectedPoi != null ? selectedPoi.getLatLonPoint().getLongitude() + "," + selectedPoi.getLatLonPoint().getLatitude() : oldShopInfo.getShopPosition());
        info.setWeixinCode(shopWx);
        // Joins the URLs with ";". validateAndResubmit has already required three photos, which
        // keeps this list non-empty before the last character is deleted.
        StringBuilder builder2 = new StringBuilder();
        for (int index = 0; index < uploadedUrls.size(); index++) {
            builder2.append(uploadedUrls.get(index));
            builder2.append(";");
        }
        builder2.deleteCharAt(builder2.length() - 1);
        info.setShopUrl(builder2.toString());
        new ApiRequestDialog<ApiResult<Boolean>>(this, new ApiRequestDialog.ApiCallback<Boolean>() {
            @Override
            public void success(ApiResult<Boolean> data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                ApplyOpenShopActivity.this.finish();
            }
        }) {
            @Override
            public Call<ApiResult<Boolean>> createCall() {
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(info));
                return ApiClient.get().appNetService().openShop(body);
            }
        }.show();
    }

    /**
     * Uploads the given local picks as one batch behind a progress dialog. Each pick is wrapped in
     * a PicUploadTask, and all tasks share one latch. When the batch completes, the URLs are
     * gathered on the UI thread and flag 0 or 1 selects first-time submission or resubmission.
     */
    public void uploadChosonPics(final List<ShopPhotoAdapter.ShopPhotoItem> chosonUploads, int needUploadCount, final int resummitFlag) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("正在上传图片");
        loadingDialog = builder1.show();
        // Both callers pass the size of the list they built, so the latch count equals the number
        // of tasks created below.
        CountDownLatch latch = new CountDownLatch(needUploadCount);
        List<PicUploadTask> uploadTasks = new ArrayList<>();
        for (int index = 0; index < chosonUploads.size(); index++) {
            // Only tiles without a remote URL reach this list, and every one of them came from the
            // gallery with its LocalMedia set.
            LocalMedia post = chosonUploads.get(index).getPic();
            ExplosionPicItem item = new ExplosionPicItem();
            item.setData(post);
            PicUploadTask uploadTask = new PicUploadTask(latch, item, new PicUploadTask.UploadCallback() {
                @Override
                public void uploadFail(Runnable runnable, String tips) {
                    // On failure, shows the reason, stops both executors of the batch, and posts
                    // the dialog dismissal to the UI thread.
                    ToastUtils.showLong("文件上传失败，取消商品发布，错误原因 ：" + tips);
                    if (uploadExecutor != null) {
                        uploadExecutor.waitExecutor.shutdownNow();
                        uploadExecutor.taskExecutor.shutdownNow();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                    });
                }
            });
            uploadTasks.add(uploadTask);
        }
        // Stored in the field that the failure callback reads, which is why that callback checks
        // for null before shutting the executors down.
        uploadExecutor = DownloadUtils.bathTaskExecutor(latch, uploadTasks, new Runnable() {
            @Override
            public void run() {
                // The completion runnable switches to the UI thread before it touches the dialog
                // or the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        List<String> uploadedUrls = new ArrayList<>();
                        for (int index = 0; index < uploadTasks.size(); index++) {
                            UploadFileResultModel resultModel = uploadTasks.get(index).getResult();
                            // A task with no result adds nothing, so its photo is left out of the
                            // URL list.
                            if (resultModel != null) {
                                uploadedUrls.add(resultModel.absolutePath);
                            }
                        }
                        //处理后续需要提交的图片信息
                        for (int index = 0; index < photoAdapter.getItemCount(); index++) {
                            ShopPhotoAdapter.ShopPhotoItem item = photoAdapter.getItem(index);
                            if (!TextUtils.isEmpty(item.getrUrl()) && item.getType() == 1) {
                                uploadedUrls.add(item.getrUrl());
                            }
                        }
                        // Flag 0 sends a first-time request, and any other value resubmits with
                        // the earlier shop's id.
                        if (resummitFlag == 0) {
                            submitApplication(uploadedUrls);
                        } else {
                            resubmitApplication(uploadedUrls);
                        }
                    }
                });
            }
        }, "店铺图片上传");
    }

}
