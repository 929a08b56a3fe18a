package com.teldalio.kid.market.app.activity.account.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;

import androidx.fragment.app.FragmentTransaction;

import app.util.ActivityStack;

public class BindAccountActivity extends BaseActivity {
    /**
     * Sends the open ID, union ID and account; init passes all three on to the
     * register-and-bind fragment.
     */
    public static void start(Context context, String wxOpenID, String wxUnionID, AccountModel user) {
        Intent starter = new Intent(context, BindAccountActivity.class);
        starter.putExtra("EXTRA_ARG1", wxOpenID);
        starter.putExtra("EXTRA_ARG2", wxUnionID);
        starter.putExtra("user", user);
        context.startActivity(starter);
    }

    /**
     * In this variant the token travels in the same slot as the union ID, and no account is sent,
     * so accountModel is null on arrival.
     */
    public static void start(Context context, String wxOpenID, String wxToken) {
        Intent starter = new Intent(context, BindAccountActivity.class);
        starter.putExtra("EXTRA_ARG1", wxOpenID);
        starter.putExtra("EXTRA_ARG2", wxToken);
        context.startActivity(starter);
    }

    public ImageView statusBg;
    public AccountModel accountModel;
    public String arg1;
    public String arg2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_regis;
    }

    @Override
    public void init(@Nullable Bundle bundle) {
        // Registering under this name lets the stack close this screen together with the rest
        // after a successful bind.
        ActivityStack.addActivity(this, "BindAccountActivity");
        arg1 = getIntent().getStringExtra("EXTRA_ARG1");
        arg2 = getIntent().getStringExtra("EXTRA_ARG2");
        // May be null when started through the two-string start method; the fragment receives it
        // as is.
        accountModel =  getIntent().getParcelableExtra("user");

        statusBg = findViewById(R.id.iv_status_bg);

        // A restored screen keeps its restored fragment and what was typed into it.
        if (bundle != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses replace rather than add, so a repeat of init leaves only one fragment in the
        // container.
        ft.replace(R.id.container, RegisterBindFragment.newInstance(arg1,arg2,accountModel));
        ft.commit();
    }

    public ImageView getImageView() {
        return statusBg;
    }

    public void setImageView(ImageView statusBg) {
        this.statusBg = statusBg;
    }
}
