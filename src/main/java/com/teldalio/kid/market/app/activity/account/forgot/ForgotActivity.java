/*
 * Hosts the password-reset flow. It registers itself with ActivityStack under a fixed tag, sets up
 * the toolbar and title, and puts the first-step fragment into its layout's container; the static
 * start method launches it from any Context.
 */
package com.teldalio.kid.market.app.activity.account.forgot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import app.util.ActivityStack;

public class ForgotActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgotActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "ForgotActivity");
        initToolbar();
        setTitle("重置密码");

        // A null bundle means a fresh launch. After recreation the fragment manager restores the
        // current step itself, and replacing it again would throw the user back to step one.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, ForgotOneFragment.newInstance());
            fragmentTransaction.commit();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }


}
