/*
 * Centered dialog that collects a withdrawal password from a PassWordLayout. It is titled for
 * entering an existing password when mode is 0 and for creating one otherwise. The layout's finish
 * callback stores the entered text, and the confirm button runs the caller's listener, which reads
 * it through getCardpwd.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.view.PassWordLayout;

/**
 * describe：设置提现密码页面对话框
 */
public class PopCenterSetPayPwd extends CenterPopupView {


    public String password;
    public int mode;
    public View.OnClickListener confirmListener;

    /**
     * @param mode 0-验证密码 1-创建密码
     */
    public PopCenterSetPayPwd( @NonNull Context context, int mode, View.OnClickListener confirmListener) {
        super(context);
        this.mode = mode;
        this.confirmListener = confirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_set_pay_pwd;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PassWordLayout rwl = findViewById(R.id.rwl_code);
        final TextView title = findViewById(R.id.tv_title);
        // Any mode other than 0, not only 1, shows the create title.
        if(mode != 0){
            title.setText("设置提现密码");
        }else {
            title.setText("请输入提现密码");
        }
        rwl.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onChange(String password) {
                Log.e("密码改变", "change");
            }

            @Override
            public void onFinished(String password) {
                Log.e("密码改变", "结束");
                // Only a completed entry is stored. Later edits through onChange or onNull do not
                // clear it, so the last finished password stays.
                PopCenterSetPayPwd.this.password = password;
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }
        });

        TextView tvbtn2 = findViewById(R.id.tv_btn2);
        tvbtn2.setOnClickListener(confirmListener);

    }

    /**
     * Returns null until the layout reports a finished entry.
     */
    public String getCardpwd() {
        return password;
    }

}
