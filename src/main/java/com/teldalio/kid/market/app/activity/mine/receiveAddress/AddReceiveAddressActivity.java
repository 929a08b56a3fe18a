/*
 * Shows a form for one receive address, used both to create a new address and to edit one passed
 * in by the caller, and submits it to the server. actionStart packs the mode, the model and the
 * request code into the Intent, and init reads them back before initViews fills the form in edit
 * mode. The region lives in the province, city and district name and code fields: the picker
 * callback overwrites them and addReceiveAddress reads them when it builds the request. After a
 * successful response the activity sets RESULT_OK and finishes, so the calling list can reload.
 */
package com.teldalio.kid.market.app.activity.mine.receiveAddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ReceiveAddressModel;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ActivityStack;
import app.util.AddressPickTask;
import app.util.ClickUtils;
import app.util.RegexUtils;

public class AddReceiveAddressActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_RECEIVE_ADDRESS_MODEL = "extra_receive_address_model";
    public static final String EXTRA_ADD_OR_EDIT = "extra_add_or_edit";

    /**
     * Compared with "edit" in initViews and with "add" in onClick, so it must not be null; a value
     * that is neither gets the add title but is saved with addressId.
     */
    public String mode;
    public ReceiveAddressModel model;

    /**
     * Mirrors the default switch, 1 when on and 0 when off, and is sent to the server as the
     * string "1" or "0".
     */
    public int defaultFlag = 0;
    public SwitchCompat switchDefault;

    public LinearLayout areaLayout;

    /**
     * These six fields start with fixed default values and are sent as they are if no pick
     * replaces them; the three names are also handed to the picker as its starting selection.
     */
    public String provinceName = "北京市";
    public String provinceCode = "110000";

    public String cityName = "北京市";
    public String cityCode = "110000";

    public String districtName = "东城区";
    public String districtCode = "110101";

    public TextView tvArea;
    public EditText etDetail, etName, etPhone;

    public boolean areaSelected = false;//点击过地区选择框 即为true

    /**
     * Set only from the model in edit mode; add mode sends an empty string instead.
     */
    public String addressId;
    public int requestCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_receive_adress;
    }

    /**
     * The request code goes both into the extra and to startActivityForResult, so the caller's
     * onActivityResult receives it; model may be null when adding.
     */
    public static void actionStart(Activity context, String mode, ReceiveAddressModel model, int requestCode) {

        Intent intent = new Intent(context, AddReceiveAddressActivity.class);
        intent.putExtra(EXTRA_ADD_OR_EDIT, mode);
        intent.putExtra(EXTRA_RECEIVE_ADDRESS_MODEL, model);
        intent.putExtra("EXTRA_ARG1", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init(@NonNull Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "AddReceiveAddressActivity");
        initToolbar();


        Intent intent = getIntent();
        mode = intent.getStringExtra(EXTRA_ADD_OR_EDIT);
        // May be null, in which case edit mode shows an empty form and saves with a null
        // addressId.
        model = intent.getParcelableExtra(EXTRA_RECEIVE_ADDRESS_MODEL);
        requestCode = intent.getIntExtra("EXTRA_ARG1", 0);

        initViews();


    }

    private void initViews() {
        //确定按钮
        findViewById(R.id.tv_sure).setOnClickListener(this);
        //地区选择布局
        areaLayout = findViewById(R.id.addRAdrLlArea);
        areaLayout.setOnClickListener(this);


        //地区
        tvArea = findViewById(R.id.addRAdrTvArea);

        //详细地址
        etDetail = findViewById(R.id.addRAdrEtDetailAd);

        //联系人
        etName = findViewById(R.id.addRAdrEtName);

        //联系电话
        etPhone = findViewById(R.id.addRAdrEtPhone);

        //默认地址开关
        switchDefault = findViewById(R.id.toggleButton);
        // The listener is installed before edit mode calls setChecked, so checking the switch from
        // the model also sets defaultFlag to 1.
        switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultFlag = 1;

                } else {
                    defaultFlag = 0;

                }
            }
        });


        if (mode.equals("edit")) {
            setTitle(R.string.titleEditReceiveAddress);

            // The region names and codes are copied from the model, so an address saved without
            // a new pick keeps its region.
            if (model != null) {
                provinceName = model.getFProviceName();
                provinceCode = model.getFProviceCode();
                cityName = model.getFCityName();
                cityCode = model.getFCityCode();
                districtName = model.getFDistrictName();
                districtCode = model.getFDistrictCode();

                String area = model.getFProviceName() + model.getFCityName() + model.getFDistrictName();
                addressId = model.getFReceiveAddressID();

                tvArea.setText(area);
                etDetail.setText(model.getFDetailsAddress());
                etName.setText(model.getFReceiverName());
                etPhone.setText(model.getFMobile());
                // Only the value 1 counts as default; any other value leaves the switch off and
                // defaultFlag at 0.
                if (model.getFIsDefault() == 1) {
                    switchDefault.setChecked(true);
                } else {
                    switchDefault.setChecked(false);
                }
            }

        } else {
            setTitle(R.string.titleAddReceiveAddress);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.addRAdrLlArea:
                // Set as soon as the row is tapped, before the picker returns. Edit mode also
                // starts with false, so an edit can be saved only after the area row has been
                // tapped once.
                areaSelected = true;
                KeyboardUtils.hideSoftInput(this);
                showPickerView();
                break;
            case R.id.tv_sure:

                // If the guard returns false, the tap is ignored entirely and no validation or
                // request happens.
                if (ClickUtils.noDoubleClick()) {
                    String area = tvArea.getText().toString();
                    String detailAdr = etDetail.getText().toString();
                    String consignee = etName.getText().toString();
                    String mobile = etPhone.getText().toString();
                    // The checks run in a fixed order: name, empty phone, phone format, area
                    // tapped, detail. Only the first failing check shows a toast, and nothing is
                    // sent until all of them pass.
                    if (TextUtils.isEmpty(consignee)) {
                        ToastUtils.showShort("请输入收货人姓名");
                    } else if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showShort("请输入联系电话");
                    } else if (!RegexUtils.isPhoneNumber(mobile)) {
                        ToastUtils.showShort(R.string.toast_mobile_error);
                    } else if (!areaSelected) {
                        ToastUtils.showShort("请选择省、市、区");
                    } else if (TextUtils.isEmpty(detailAdr)) {
                        ToastUtils.showShort("请填写详细地址");
                    } else {
                        // Add passes an empty id; any other mode passes the id taken from the
                        // model.
                        if (mode.equals("add")) {
                            addReceiveAddress("", consignee, mobile, detailAdr, defaultFlag);
                        } else {//edit
                            addReceiveAddress(addressId, consignee, mobile, detailAdr, defaultFlag);
                        }
                    }
                }

                break;
        }
    }

    public void showPickerView() {

        AddressPickTask picker = new AddressPickTask(this);

        //不隐藏省和县
        picker.setHideProvince(false);
        picker.setHideCounty(false);

        picker.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {


                // With no county, only the province and city fields change. The district name and
                // code keep their earlier value (default, from the model, or a previous pick) and
                // are still sent on save.
                if (county == null) {

                    provinceName = province.getAreaName();
                    // The picker's numeric ids are stored as strings to match the code fields sent
                    // to the server.
                    provinceCode = String.valueOf(province.getId());
                    cityName = city.getAreaName();
                    cityCode = String.valueOf(city.getId());

                    tvArea.setText(province.getAreaName() + city.getAreaName());

                } else {
                    provinceName = province.getAreaName();
                    provinceCode = String.valueOf(province.getId());
                    cityName = city.getAreaName();
                    cityCode = String.valueOf(city.getId());
                    districtName = county.getAreaName();
                    districtCode = String.valueOf(county.getId());

                    tvArea.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }


            }
        });

        // Passing the current names lets the picker start from the region already chosen.
        picker.execute(provinceName, cityName, districtName);
    }

    /**
     * The defaultFlag parameter hides the field of the same name, but onClick always passes the
     * field. The region values are read from the fields, not from parameters.
     */
    public void addReceiveAddress(final String addressId, String contactName, String mobile, String deatalAdr, int defaultFlag) {
        ApiClient.get().appNetService().addReceiveAddress(
                addressId,
                contactName,
                mobile,
                provinceName,
                provinceCode,
                cityName,
                cityCode,
                districtName,
                districtCode,
                deatalAdr,
                String.valueOf(defaultFlag)


        ).enqueue(new Callback<ApiResult<ReceiveAddressModel>>() {
            @Override
            public void onResponse(Call<ApiResult<ReceiveAddressModel>> call, Response<ApiResult<ReceiveAddressModel>> response) {
                // Retrofit returns a null body for non-2xx responses. In that case, and when
                // success is false, the form simply stays open with no message.
                ApiResult<ReceiveAddressModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        Intent intent = new Intent();
                        // No data is returned; the caller only checks RESULT_OK and fetches the
                        // list again.
                        setResult(Activity.RESULT_OK);
                        finish();

                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ReceiveAddressModel>> call, Throwable t) {

            }
        });
    }


}
