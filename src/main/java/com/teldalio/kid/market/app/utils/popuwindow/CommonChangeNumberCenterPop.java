/*
 * Centered dialog for editing the quantity of one size entry from an add-to-cart model. It shows
 * the size value, starts from the entry's current number, and lets the user step the number with
 * minus and plus buttons or type it. The final value goes to a SubmitListener. The count field
 * holds the current value: button taps change it and write it into the text field, and the text
 * watcher parses the text back into it.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;

import com.orhanobut.logger.Logger;

public class CommonChangeNumberCenterPop extends CenterPopupView {


    /**
     * The edited quantity, initialized from bean.getfNum(). This class does not write it back to
     * the bean.
     */
    public int count;
    public SubmitListener listener;
    public final AddCartModelNewVersion.MeasureCountDetailBean measureBean;

    public CommonChangeNumberCenterPop(@NonNull Context context, AddCartModelNewVersion.MeasureCountDetailBean bean, SubmitListener listener) {
        super(context);
        this.listener = listener;
        this.count = bean.getfNum();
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
        title.setText("尺码：" + measureBean.getfMeasureTypeValue() + " 修改数量");
        EditText et_number = findViewById(R.id.et_number);
        et_number.setText(String.valueOf(count));
        findViewById(R.id.tv_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before submit is called, and submit receives the count
                // as last parsed from the text field. A null listener just closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.submit(count);
                }
            }
        });

        findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a count of 3 becomes 2. setText then fires the watcher, which
                // parses "2" and stores 2 again, so the field and the text stay in step.
                count--;
                et_number.setText(String.valueOf(count));
            }
        });
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                et_number.setText(String.valueOf(count));
            }
        });

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // falls back to 0 when the input is not a number
                int number = 0;
                // Anything Integer.parseInt rejects is logged and leaves number at 0. Examples are
                // an empty field while the user clears it, or "3000000000", which is beyond int
                // range.
                try {
                    number = Integer.parseInt(str);
                } catch (Exception e) {
                    Logger.i(e.getMessage());
                } finally {
                    // The finally block assigns in both paths, so an unparsable entry resets count
                    // to 0 rather than keeping the last valid value. The text shown is not
                    // changed.
                    count = number;
                }

            }
        });
    }

    /**
     * Returns the live count, including edits not yet submitted.
     */
    public int getCount() {
        return count;
    }

    public interface SubmitListener {
        void submit(int count);
    }
}
