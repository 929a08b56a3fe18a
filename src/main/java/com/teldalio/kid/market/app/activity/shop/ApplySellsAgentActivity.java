/*
 * Collects an agent application: real name, ID number, WeChat account, a region chosen in a
 * province/city/county picker, and a street address. It submits these through the shopAudit API.
 * init wires the toolbar back button, the region picker and the submit button. The region name
 * fields start at defaults, the picker callback overwrites them, and the submit handler joins them
 * with the typed address. When the response succeeds, the activity records shop status 1 and an
 * empty reject reason in UserManager, opens UnderReviewActivity and closes. When the server
 * reports failure, its message is shown. init uses the bound view fields, so they must be set
 * before it runs.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.withdrawal.UnderReviewActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.remote.ApiClient;

import com.blankj.utilcode.util.ToastUtils;

import app.util.UserManager;

import app.util.AddressPickTask;
import app.util.ApiRequestDialog;
import app.util.RegexUtils;

public class ApplySellsAgentActivity extends BaseActivity {

    /**
     * The fields are public so the binding class can assign and clear them directly.
     */
    @BindView(R.id.ll_help)
    public LinearLayout llHelp;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_real_name)
    public EditText etRealName;
    @BindView(R.id.et_id)
    public EditText etId;
    @BindView(R.id.et_wx_account)
    public EditText etWxAccount;
    @BindView(R.id.tv_submit_apply)
    public TextView tvSubmitApply;
    @BindView(R.id.rl_choose_address)
    public RelativeLayout rlChooseAddress;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.tv_address_seller_agent)
    public TextView tvAddressSellerAgent;
    /**
     * This is the default region. It is passed to the picker as the starting names and goes into
     * the submitted address if the user never picks a region.
     */
    public String provinceName = "北京市", provinceCode = "110000";
    public String cityName = "北京市", cityCode = "110000";
    public String countyName = "东城区", countyCode = "110101";

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_sell_agent;
    }

    /**
     * Plain explicit intent with no extras; this activity reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplySellsAgentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the picker opens, so an input field's
                // keyboard is not left over it.
                KeyboardUtils.hideSoftInput(ApplySellsAgentActivity.this);
                showPickerView();
            }
        });
        tvSubmitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only spaces count as empty in the checks below.
                String realName = etRealName.getText().toString().trim();
                String idNum = etId.getText().toString().trim();
                String wxNum = etWxAccount.getText().toString().trim();
                String addressDetail = etAddress.getText().toString().trim();
                // The checks run in order, and the first one that fails shows a toast and stops
                // the submit. The WeChat account and the street address are never checked, so
                // either may be sent empty.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idNum)) {
                    ToastUtils.showShort("请输入身份证号码");
                    return;
                }
                // The ID format check runs only after the field is known to be non-empty.
                if (!RegexUtils.verifyID(idNum)) {
                    ToastUtils.showShort("请输入正确的身份证号码");
                    return;
                }
                // These names are only set by the defaults or by the picker, so this check fails
                // only if the picker returns empty names.
                // The county name is empty when the picked city has no county.
                if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
                    ToastUtils.showShort("请选择开店区域");
                    return;
                }
                // Agents apply with a default shop name and the same placeholder image for all three photos
                String shopNameDefault = "默认商家名称";
                // The parts are joined with no separators. With the defaults and "Room 5" typed,
                // this gives "北京市北京市东城区Room 5". After a pick with no county, the county part is
                // empty, so only province, city and street address appear.
                String addressDetailFull = provinceName + cityName + countyName + addressDetail;
                String photo = "https://images.example/EF2ECDEF7455075F36DD73C457242F47.jpg";
                // The argument order here is name first and then shop name; requestShopAudit swaps
                // them when it builds the API call.
                requestShopAudit(realName,shopNameDefault,idNum,photo,photo,photo,addressDetailFull,wxNum);
            }
        });
    }


    /**
     * Each opening passes the current region names to the picker, so the last pick, or the
     * defaults, are handed back to it.
     */
    public void showPickerView() {
        AddressPickTask picker = new AddressPickTask(this);
        // Both the province and the county levels are left visible, so the picker offers all three
        // levels.
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // When no county is picked, the county name and code are cleared so the submitted
                // address matches the label.
                if (county == null) {
                    countyName = "";
                    countyCode = "";
                    provinceName = province.getAreaName();
                    provinceCode = String.valueOf(province.getId());
                    cityName = city.getAreaName();
                    cityCode = String.valueOf(city.getId());
                    // The label shows province and city joined with no separator, for example
                    // "北京市北京市".
                    tvAddressSellerAgent.setText(province.getAreaName()+city.getAreaName());
                } else {
                    // With a county picked, all six name and code fields are replaced and the
                    // label gets all three names.
                    provinceName = province.getAreaName();
                    provinceCode = String.valueOf(province.getId());
                    cityName = city.getAreaName();
                    cityCode = String.valueOf(city.getId());
                    countyName = county.getAreaName();
                    countyCode = String.valueOf(county.getId());
                    tvAddressSellerAgent.setText(province.getAreaName()+city.getAreaName()+county.getAreaName());
                }
            }
        });
        // If the last pick had no county, an empty county name is passed here on the next opening.
        picker.execute(provinceName, cityName, countyName);
    }


    /**
     * ApiRequestDialog gets the outcome callback, and createCall supplies the Retrofit call.
     * show() starts the request; this method returns without waiting for a result.
     */
    private void requestShopAudit(String name, String shopName, String idCard, String affixPhotoFront, String affixPhotoBack, String licensePhoto, String shopDetailAddress, String wechatAccount) {
        new ApiRequestDialog<ApiResult<String>>(this, new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // Retrofit gives a null body for an HTTP error status, and that case falls through
                // with no toast and no change of state.
                if (result != null) {
                    if (result.success) {
                        // On success it stores status 1 and clears any earlier reject reason, then
                        // replaces this screen with the under-review screen.
                        UserManager.setShopStatus(1);
                        UserManager.setRejectReason("");
                        UnderReviewActivity.start(ApplySellsAgentActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // Network or conversion failures show the throwable's message as a long toast, and
                // the form stays open for another try.
                ToastUtils.showLong(t.getMessage());
            }
        }) {

            @Override
            public Call<ApiResult<String>> createCall() {
                // The service call takes the shop name before the person's name, the reverse of
                // this method's parameter order.
                return ApiClient.get().appNetService().shopAudit(shopName, name, idCard, affixPhotoFront, affixPhotoBack, licensePhoto, shopDetailAddress,wechatAccount);
            }
        }.show();
    }
}
