/*
 * Shows the account's phone number, masked by NumberUtils.numberHide, or 未绑定 when there is none,
 * and opens the password change screen. The number is read in onResume rather than in init, so it
 * is read again each time the user comes back to this screen from another one.
 */
package com.teldalio.kid.market.app.activity.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.ChangePasswordActivity;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;

import app.util.NumberUtils;
import app.util.UserManager;

/**
 * 账号与安全: shows the phone the account is registered with and leads to changing the login
 * password.
 */
public class AccountSecurityActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("账号与安全", true);
        findViewById(R.id.ll_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.start(AccountSecurityActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is looked up on every resume instead of being kept in a field.
        TextView tvPhone = findViewById(R.id.tv_account_phone);
        AccountModel account = UserManager.getAccountModel();
        String mobile = account == null ? null : account.getMobile();
        // A missing account and an empty mobile both show 未绑定. Only a non-empty number is masked.
        tvPhone.setText(TextUtils.isEmpty(mobile) ? "未绑定" : NumberUtils.numberHide(mobile));
    }
}
