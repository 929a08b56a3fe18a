/*
 * Shows a shipment's waybill number and a name taken from intent extras, lets the user copy the
 * number, and opens a tracking screen with the company value. start writes the extras and init
 * reads them back by the same keys. The click handler uses the stored fields.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import app.util.ActivityStack;
import app.util.DatePickerUtils;

/**
 * 物流信息
 */
public class ExpressActivity extends BaseActivity {

    @BindView(R.id.tv_ydh)
    public TextView tvYDH;
    @BindView(R.id.tv_name)
    public TextView tvName;


    /**
     * Read from EXTRA_CODE in init; shown in the header and copied by the copy button.
     */
    public String expressNo;
    /**
     * Read from EXTRA_ARG1 in init and passed on when the tracking screen is opened.
     */
    public String expressCompany;

    /**
     * Extra keys are crossed: the name goes under EXTRA_ID, the waybill number under EXTRA_CODE
     * and the company under EXTRA_ARG1. init reads them back with the same keys.
     */
    public static void start(Context context, String expressCompany, String name, String expressNo) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("EXTRA_ID", name);
        intent.putExtra("EXTRA_CODE", expressNo);
        intent.putExtra("EXTRA_ARG1", expressCompany);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // Registered in ActivityStack under this name, so stack-wide removals such as
        // removeAllActivity can reach it.
        ActivityStack.addActivity(this, "ExpressActivity");

        initToolbar();

        setTitle("物流信息");

        tvName.setText(getIntent().getStringExtra("EXTRA_ID"));
        expressNo = getIntent().getStringExtra("EXTRA_CODE");
        expressCompany = getIntent().getStringExtra("EXTRA_ARG1");
        // The label is prefixed to the number; a missing extra shows as "null".
        tvYDH.setText("运单编号：" + expressNo);
    }

    @OnClick({R.id.copy_no, R.id.tv_kuaidi_chaxuan})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.copy_no:
                // Copies the stored waybill number; the success toast follows without checking the
                // result.
                DatePickerUtils.copy(expressNo, this);
                ToastUtils.showShort("成功复制运单编号");
                break;
            case R.id.tv_kuaidi_chaxuan:
                // Opens the tracking screen with the company value, not the waybill number.
                ExpressShowActivity.actionStart(this, expressCompany);
                break;
        }
    }
}
