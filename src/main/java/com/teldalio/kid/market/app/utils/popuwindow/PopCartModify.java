/*
 * Centered dialog for editing a cart line's quantity. The constructor seeds the count from the
 * line, onCreate shows it in an EditText, and a text watcher keeps currentNum in step with what is
 * typed. The plus and minus buttons only rewrite the text, so every change passes through the
 * watcher. Cancel dismisses, and confirm runs the caller's listener, which reads the value through
 * getEtTotal or currentNum.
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
import com.teldalio.kid.market.app.entity.CartModel;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 购物车编辑尺码数量弹框
 */
public class PopCartModify extends CenterPopupView {

    public EditText totalEdit;
    /**
     * Fallback value the watcher restores when zero or a negative number is typed.
     */
    public int num = 1;
    /**
     * Static, so every instance shares it; each new dialog overwrites it in its constructor.
     */
    public static int currentNum = 1;
    public View.OnClickListener confirmListener;
    public final CartModel.CartsBean.DetailListBean detail;

    public EditText getEtTotal() {
        return totalEdit;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_cart_modify;
    }

    public PopCartModify(@NonNull Context context, CartModel.CartsBean.DetailListBean detail, View.OnClickListener confirmListener) {
        super(context);
        this.detail = detail;
        // The starting quantity is taken from the cart line before the layout is inflated, so onCreate()
        // can show it.
        currentNum = detail.getFNum();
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
                // Empty text leaves currentNum unchanged, so clearing the field keeps the last
                // value.
                String content = s.toString().trim();
                if (content.length() > 0) {
                    try {
                        // Example: typing 0 fails this test, so the field is reset to 1 and
                        // currentNum becomes 1. That setText fires this watcher again, which then
                        // sees 1 and keeps it.
                        if (Integer.parseInt(content) > 0) {
                            currentNum = Integer.parseInt(content);
                        } else {
                            currentNum = num;
                            totalEdit.setText(String.valueOf(num));
                            totalEdit.setSelection(String.valueOf(num).length());
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("超过最大库存");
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
                // There is no upper limit here; the new text goes through the watcher, which
                // updates currentNum.
                int i = currentNum + 1;
                totalEdit.setText(String.valueOf(i));
                totalEdit.setSelection(String.valueOf(i).length());
            }
        });

        findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 1, so the minus button never produces 0 in this dialog.
                if (currentNum > 1) {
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
