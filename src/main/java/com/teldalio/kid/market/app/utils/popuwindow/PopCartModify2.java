/*
 * Centered dialog for choosing how many of one goods colour to take, seeded from the colour's
 * selected count. As in the cart dialog, a watcher parses the typed text into the static
 * currentNum, and the plus and minus buttons only rewrite the text. Here plus is capped by the
 * colour's getFNum value, and minus may try 0, which the watcher turns back into 1. Cancel
 * dismisses, and confirm runs the caller's listener.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsColorModel;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 购物车编单件尺码数量弹框
 */
public class PopCartModify2 extends CenterPopupView {

    public EditText totalEdit;
    public int num = 1;
    /**
     * Static and shared across instances; the constructor resets it to the colour's getfNumSelect
     * value so that onCreate can show it.
     */
    public static int currentNum = 1;
    public View.OnClickListener confirmListener;
    public final GoodsColorModel color;

    public EditText getEtTotal() {
        return totalEdit;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_cart_modify;
    }

    public PopCartModify2(@NonNull Context context, GoodsColorModel color, View.OnClickListener confirmListener) {
        super(context);
        this.color = color;
        currentNum = color.getfNumSelect();
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        totalEdit = findViewById(R.id.tv_total);
        totalEdit.setText(String.valueOf(currentNum));
        totalEdit.setSelection(String.valueOf(currentNum).length());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                if (content.length() > 0) {
                    try {
                        // Zero or negative input resets both the field and currentNum to num,
                        // which is 1. The setText call re-enters this watcher with "1".
                        if (Integer.parseInt(content) > 0) {
                            currentNum = Integer.parseInt(content);
                        } else {
                            currentNum = num;
                            totalEdit.setText(String.valueOf(num));
                            totalEdit.setSelection(String.valueOf(num).length());
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(R.string.toast_color_num_out);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        totalEdit.addTextChangedListener(watcher);

        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = currentNum + 1;
                // Example: with getFNum() at 5 and currentNum at 5, i is 6, so the text stays
                // unchanged and the toast shows.
                if (i <= color.getFNum()) {
                    totalEdit.setText(String.valueOf(i));
                    totalEdit.setSelection(String.valueOf(i).length());
                } else {
                    ToastUtils.showShort(R.string.toast_color_num_out);
                }

            }
        });

        findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows stepping from 1 to 0; the watcher then rejects 0 and puts 1 back, so the
                // shown count settles at 1.
                if (currentNum > 0) {
                    int i = currentNum - 1;
                    totalEdit.setText(String.valueOf(i));
                    totalEdit.setSelection(String.valueOf(i).length());
                }
            }
        });

        findViewById(R.id.tv_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_btn2).setOnClickListener(confirmListener);
    }
}
