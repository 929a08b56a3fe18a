/*
 * Shows the return code, return address, receiver phone and receiver name passed as extras, and
 * lets the user enter a waybill number by typing or scanning, then submit it through
 * ExpressSubmitClickListener. startIntent writes the extras that init reads back. init
 * dereferences the bound views directly, so binding must happen before it runs. A scan result
 * arrives in onActivityResult and fills the same input field the submit listener reads at tap
 * time.
 */
package com.teldalio.kid.market.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.tbruyelle.rxpermissions2.Permission;

import app.util.DatePickerUtils;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.utils.popuwindow.CenterServicePop;

import app.util.PermissionCallback;

/**
 * 填写物流代码的页面
 */
public class SendExpressCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_refund_order_id)
    public TextView tvRefundOrderId;
    @BindView(R.id.et_input_express_code)
    public EditText etInputExpressCode;
    @BindView(R.id.iv_btn_scan)
    public ImageView ivBtnScan;
    @BindView(R.id.tv_return_address)
    public TextView tvReturnAddress;
    @BindView(R.id.tv_receiver_phone)
    public TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.tv_copy_express_info)
    public TextView tvCopyExpressInfo;
    @BindView(R.id.btn_show_customer_service_pop)
    public RelativeLayout btnShowCustomerServicePop;
    @BindView(R.id.tv_comfirm_sell_service_express_info)
    public TextView tvComfirmSellServiceExpressInfo;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;

    /**
     * These extra keys are shared by startIntent and init. The boolean flag uses the literal key
     * "is" in both places rather than a constant, so the two strings must be changed together.
     */
    public static final String EXTRA_ADDRESS = "ADDRESS";
    public static final String EXTRA_PHONE = "PHONE";
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_THCODE = "THCODE";

    /**
     * Holds the current customer-service popup so the call-permission callbacks can dismiss it and
     * a repeated tap can replace it.
     */
    public XPopup servicePop;

    /**
     * The is flag is later handed to ExpressSubmitClickListener. After a successful submit it
     * decides whether OrderActivity is opened or this page just finishes.
     */
    public static void startIntent(Context context, String thCode, String address, String phone, String name, boolean is) {
        Intent starter = new Intent(context, SendExpressCodeActivity.class);
        starter.putExtra(EXTRA_ADDRESS, address);
        starter.putExtra(EXTRA_PHONE, phone);
        starter.putExtra(EXTRA_NAME, name);
        starter.putExtra(EXTRA_THCODE, thCode);
        starter.putExtra("is", is);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_express_code;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        String address = getIntent().getStringExtra(EXTRA_ADDRESS);
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String thCode = getIntent().getStringExtra(EXTRA_THCODE);
        // Defaults to false when the extra is missing, which makes a successful submit finish this
        // page.
        boolean is = getIntent().getBooleanExtra("is", false);
        tvRefundOrderId.setText(thCode);
        tvReturnAddress.setText(address);
        tvReceiverPhone.setText(phone);
        tvReceiverName.setText(name);
        ivBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only after the camera permission is granted. The refused and
                // rationale callbacks are empty, so nothing visible happens in those cases.
                requirePermissions(new PermissionCallback() {
                    @Override
                    public void granted(Permission permission) {
                        ScanActivity.startForResult(SendExpressCodeActivity.this);
                    }

                    @Override
                    public void refused(Permission permission) {
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {
                    }
                }, "android.permission.CAMERA");
            }
        });
        tvCopyExpressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the three values with single spaces: address "A", phone "1" and name "B"
                // give "A 1 B". A missing extra appears as "null" because String.format prints
                // null that way.
                DatePickerUtils.copy(String.format("%s %s %s", address, phone, name), v.getContext());
                ToastUtils.showLong("复制成功");
            }
        });
        btnShowCustomerServicePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses and drops any popup from an earlier tap, so the field only references
                // the newest one.
                if (servicePop != null) {
                    servicePop.dismiss();
                    servicePop = null;
                }
                servicePop = XPopup.get(view.getContext())
                        .asCustom(new CenterServicePop(view.getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The callbacks read servicePop when they fire, so they dismiss
                                // whichever popup the field holds at that moment.
                                requirePermissions(new PermissionCallback() {
                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void granted(Permission permission) {
                                        servicePop.dismiss();
                                        PhoneUtils.call("13000000000");
                                    }

                                    @Override
                                    public void refused(Permission permission) {
                                        servicePop.dismiss();
                                    }

                                    @Override
                                    public void shouldShowRequestPermissionRationale(Permission permission) {
                                        servicePop.dismiss();
                                    }
                                }, "android.permission.CALL_PHONE");
                            }
                        }));
                // Outside touches and the back key are both set not to close the popup. The
                // dismiss calls in the permission callbacks are therefore how this code closes it.
                servicePop.dismissOnTouchOutside(false);
                servicePop.dismissOnBackPressed(false);
                servicePop.show();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener captures the extra values as they were at init, not the text views. Of the
        // page's fields, only the waybill input is read when the tap happens.
        tvComfirmSellServiceExpressInfo.setOnClickListener(new ExpressSubmitClickListener(this, thCode, address, name, phone, is));
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens OrderActivity without calling finish on this page.
                Intent starter = new Intent(SendExpressCodeActivity.this, OrderActivity.class);
                SendExpressCodeActivity.this.startActivity(starter);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is used; after a cancelled scan the field keeps its current
        // text.
        if (resultCode == Activity.RESULT_OK) {
            // fill the express code field with the scanned result
            if (requestCode == 256) {
                // setText replaces any waybill number the user had already typed.
                String result = data.getStringExtra("extra_result");
                etInputExpressCode.setText(result);
            }
        }
    }
}
