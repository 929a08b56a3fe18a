/*
 * Hosts MyShowShareGoodsHomeFragment in fl_fragment_layout and adds nothing of its own.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.fragment.MyShowShareGoodsHomeFragment;
import com.teldalio.kid.market.app.base.BaseActivity;

/**
 * description: 分享店铺商品
 */
public class ShareShopGoodsActivity extends BaseActivity {


    public static void startIntent(Context context) {
        Intent starter = new Intent(context, ShareShopGoodsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_shop_goods;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState != null) return;
        MyShowShareGoodsHomeFragment fragment = MyShowShareGoodsHomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_layout, fragment).commit();

    }
}
