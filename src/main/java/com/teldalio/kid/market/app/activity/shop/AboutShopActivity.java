/*
 * Screen whose only action is a button that closes it. It registers itself in ActivityStack under
 * its class name once initialised, and the static start method opens it from any Context.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import app.util.ActivityStack;

public class AboutShopActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,AboutShopActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ljsj;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registration happens in init, so the activity is listed only after the base class has
        // set up its layout.
        ActivityStack.addActivity(this,"AboutShopActivity");
    }

    @OnClick({R.id.btn_qwsj})
    public void btnClick(){
        finish();
    }
}
