/*
 * Keeps a working count for one size. It starts at the size's fNum, the minus and plus buttons
 * change it and redraw the field, and typing in the field sets it directly. Confirm dismisses the
 * popup and passes count to the listener, while cancel only dismisses. The text watcher is the one
 * path from the field back into count, so button presses and typing stay in step.
 */
package com.teldalio.kid.market.app.activity.order.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.RequstAfterSellServiceInfo;

/**
 * Dialog to edit how many pieces of one size an after-sale request covers, starting from the
 * size's current count. The count is handed to the listener on confirm; the caller checks it
 * against the ordered quantity.
 */
public class AfterSellServiceChangeNumberCenterPop extends CenterPopupView {

    /**
     * Never negative: minus stops at 0, and typed values are clamped to 0.
     */
    public int count;
    public SubmitListener listener;
    /**
     * Provides the size label for the title and the starting count.
     */
    public final RequstAfterSellServiceInfo.ProListBean.MeasureListBean measureBean;

    public AfterSellServiceChangeNumberCenterPop(@NonNull Context context, RequstAfterSellServiceInfo.ProListBean.MeasureListBean bean, SubmitListener listener) {
        super(context);
        this.listener = listener;
        this.count = bean.getFNum();
        this.measureBean = bean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_change_number_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.tv_change_measure_count);
        title.setText("尺码：" + measureBean.getFMeasureTypeValue() + " 修改数量");
        EditText etNumber = findViewById(R.id.et_number);
        // Setting the text fires the watcher, which parses it back into the same count.
        etNumber.setText(String.valueOf(count));
        findViewById(R.id.tv_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and the listener is called after that.
                dismiss();
                if (listener != null) {
                    listener.submit(count);
                }
            }
        });
        findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A returned size cannot go below zero pieces.
                if (count > 0) {
                    count--;
                }
                etNumber.setText(String.valueOf(count));
            }
        });
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class sets no upper limit on the count.
                count++;
                etNumber.setText(String.valueOf(count));
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not a number counts as 0.
                int number = 0;
                try {
                    number = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException ignored) {
                }
                // Examples: "-3" gives 0, and "abc" or an empty field gives 0. A number too large
                // for int fails to parse and also gives 0. The field itself is not rewritten, so
                // it can show text that differs from count.
                count = Math.max(number, 0);
            }
        });
    }

    /**
     * Returns the current count, which follows the field's text as it is typed.
     */
    public int getCount() {
        return count;
    }

    public interface SubmitListener {
        void submit(int count);
    }
}
