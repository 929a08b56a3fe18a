/*
 * Shows a centered order dialog and exposes its remark, amount, switch and radio group to the
 * caller, which reads them inside its own click listener on tv_btn2. The fields are filled in
 * onCreate, so the getters return null until the popup has been created. Checking rbBffk shows the
 * amount row and unchecking it hides it again, while tv_btn1 only dismisses.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

public class CenterAddOrderPop extends CenterPopupView {

    /**
     * Public view references, assigned in onCreate and also reachable through the getters below.
     */
    public LinearLayout amountLayout;
    public EditText amountEdit;
    public SwitchCompat switchLydy;
    public RadioGroup radioGroup;
    public EditText remarkEdit;
    public View.OnClickListener clickListener;

    public CenterAddOrderPop(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_order;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        RadioButton rbWfk = findViewById(R.id.rb_wfk);
        RadioButton rbYfk = findViewById(R.id.rb_yfk);
        RadioButton rbBffk = findViewById(R.id.rb_bffk);
        remarkEdit = findViewById(R.id.et_remark);
        amountLayout = findViewById(R.id.ll_amount);
        amountEdit = findViewById(R.id.et_amount);
        switchLydy = findViewById(R.id.switch_lydy);
        radioGroup = findViewById(R.id.rg_group);

        // Visibility follows rbBffk's checked state, so the amount row shows only while that
        // option is selected.
        rbBffk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    amountLayout.setVisibility(VISIBLE);
                } else {
                    amountLayout.setVisibility(GONE);
                }
            }
        });
        radioGroup.getCheckedRadioButtonId();
        // The confirm button goes to the caller and does not dismiss, so the caller decides when
        // to close.
        findViewById(R.id.tv_btn2).setOnClickListener(clickListener);
        // Cancel only dismisses, without calling the caller's listener.
        findViewById(R.id.tv_btn1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public EditText getEtAmount() {
        return amountEdit;
    }

    public EditText getEtRemark() {
        return remarkEdit;
    }

    public LinearLayout getLlAmount() {
        return amountLayout;
    }

    public RadioGroup getRgGroup() {
        return radioGroup;
    }

    public SwitchCompat getSwitchLydy() {
        return switchLydy;
    }


}
