package com.teldalio.kid.market.app.activity;

import android.os.Bundle;

import com.teldalio.kid.market.app.base.BaseActivity;

import androidx.annotation.Nullable;

/**
 * Returns 0 for the layout id and has an empty init, so this screen has no content of its own.
 */
public class MapChooseLocationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
    }


}
