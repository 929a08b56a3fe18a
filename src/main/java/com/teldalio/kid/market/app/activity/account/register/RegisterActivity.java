package com.teldalio.kid.market.app.activity.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.util.ActivityStack;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    public ImageView statusBackground;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registered under this name in ActivityStack so the register flow can be found or closed
        // by name later.
        ActivityStack.addActivity(this, "RegisterActivity");
        // The status bar background view is stored here because fragments set its drawable in
        // onResume.
        setImageView((ImageView) findViewById(R.id.iv_status_bg));
        // A restored screen keeps its restored fragment and what was typed into it.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //显示注册页面
        transaction.replace(R.id.container, RegisterNewFragment.newInstance());
        // The phone-entry fragment replaces the contents of the container each time the screen
        // is first set up.
        transaction.commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ImageView getImageView() {
        return statusBackground;
    }

    public void setImageView(ImageView imageView) {
        statusBackground = imageView;
    }
}
