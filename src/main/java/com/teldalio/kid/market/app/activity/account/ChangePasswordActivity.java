/*
 * Lets a logged-in user change the password for the stored mobile number. init shows the mobile
 * number from UserManager and attaches a watcher to each of the three password fields, and each
 * watcher gives the submit button its active style only when all three fields pass
 * RegexUtils.validate. Tapping the button checks the input again in a fixed order, and if the
 * input passes, changePwd sends the request; a successful reply opens LoginActivity and calls
 * ActivityStack.removeAllActivity. The activity registers itself with ActivityStack in onCreate
 * and cancels any pending request in onDestroy.
 */
package com.teldalio.kid.market.app.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.forgot.ForgotActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import app.util.UserManager;

import androidx.core.content.ContextCompat;

import app.util.ActivityStack;
import app.util.RegexUtils;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_confirm)
    public EditText etPasswordConfirm;
    /**
     * Bound to btn_sure, the submit button that the three watchers restyle.
     */
    @BindView(R.id.btn_sure)
    public TextView btnRegister;

    /**
     * Taken from the stored account in init and sent as the account key in changePwd; it stays
     * null if no account is stored.
     */
    public String mobile;
    /**
     * Holds the one request in flight, so a new submit or onDestroy can cancel it.
     */
    public Call<ApiResult<AccountModel>> changePwdCall;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void init(@Nullable Bundle state) {
        initToolbar();
        setTitle("修改密码");
        //读手机号
        AccountModel accountModel = UserManager.getAccountModel();
        // With no stored account, the phone label keeps its layout text and mobile stays null.
        if (accountModel != null) {
            mobile = accountModel.getMobile();
            tvPhone.setText(mobile);
        }

        // Each of the three watchers applies the same rule from its own field: the active style
        // (btn_bg_common_22, white text) only when the old, new and confirm fields all pass
        // validate after trimming, gray otherwise. Example: a valid old and new password with a
        // confirm that fails validate leaves the button gray. The style is only a hint, because
        // btnClick runs its own checks whatever the button looks like.
        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation uses the trimmed text, the same text btnClick sends, so leading or
                // trailing spaces do not affect the result.
                if (RegexUtils.validate(editable.toString().trim())) {
                    if (RegexUtils.validate(etPassword.getText().toString().trim())) {
                        if (RegexUtils.validate(etPasswordConfirm.getText().toString().trim())) {
                            btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                            btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);
                            btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (RegexUtils.validate(s.toString().trim())) {
                    if (RegexUtils.validate(etOldPassword.getText().toString().trim())) {
                        if (RegexUtils.validate(etPasswordConfirm.getText().toString().trim())) {
                            btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);

                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);

                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);

                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);

                }
            }
        });
        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (RegexUtils.validate(editable.toString().trim())) {
                    if (RegexUtils.validate(etOldPassword.getText().toString().trim())) {
                        if (RegexUtils.validate(etPassword.getText().toString().trim())) {
                            btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                            btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);
                            btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    btnRegister.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                }
            }
        });
    }

    @OnClick({R.id.btn_sure, R.id.tv_forgot})
    public void btnClick(View view) {
        // Handles the two bound views: btn_sure submits and tv_forgot opens ForgotActivity.
        switch (view.getId()) {
            case R.id.btn_sure:
                // The keyboard is hidden before validation, so it closes whether or not the checks
                // pass.
                KeyboardUtils.hideSoftInput(this);
                String oldPassword = etOldPassword.getText().toString().trim();
                String newPassword = etPassword.getText().toString().trim();
                String confirmPassword = etPasswordConfirm.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure with a single
                // toast: empty old, invalid old, empty new, invalid new, empty confirm, then
                // mismatch. The confirm field is never validated on its own, because it must equal
                // the already validated new password.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showShort("原密码不能为空");
                    return;
                }
                if (!RegexUtils.validate(oldPassword)) {
                    ToastUtils.showShort(R.string.toast_old_password_error);
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showShort("新密码不能为空");
                    return;
                }
                if (!RegexUtils.validate(newPassword)) {
                    ToastUtils.showShort(R.string.toast_new_password_error);
                    return;
                }

                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showShort(R.string.toast_confirm_password_empty);
                    return;
                }

                if (!TextUtils.equals(newPassword, confirmPassword)) {
                    ToastUtils.showShort(R.string.toast_confirm_password_error);
                    return;
                }

                // confirmPassword is sent as the new password; the check above makes it equal to
                // newPassword at this point.
                changePwd(oldPassword, confirmPassword);
                break;
            case R.id.tv_forgot:
                ForgotActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any pending request with a new one for mobile, and the reply arrives later through
     * Retrofit's callback.
     */
    public void changePwd(final String oldPassword, final String confirmPassword) {
        // Cancelling first leaves at most one request tracked in changePwdCall.
        if (changePwdCall != null && !changePwdCall.isCanceled()) {
            changePwdCall.cancel();
        }
        changePwdCall = ApiClient.get().appNetService().updatePwd(mobile, oldPassword, confirmPassword);
        changePwdCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                // Retrofit returns a null body for non-2xx replies, so those replies end here with
                // no message.
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        // After a successful change the user must log in again: LoginActivity
                        // starts with its default type, and then ActivityStack.removeAllActivity
                        // runs.
                        LoginActivity.start(ChangePasswordActivity.this);
                        ActivityStack.removeAllActivity();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // Also reached when the call was cancelled, because Retrofit reports a cancelled
                // enqueued call as a failure.
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this, "ChangePasswordActivity");
    }

    @Override
    public void onDestroy() {
        if (changePwdCall != null && !changePwdCall.isCanceled()) {
            changePwdCall.cancel();
        }
        KeyboardUtils.hideSoftInput(this);

        super.onDestroy();
    }
}
