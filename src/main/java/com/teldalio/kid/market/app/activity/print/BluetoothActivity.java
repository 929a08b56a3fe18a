/*
 * Turns the base activity's init hook into initData, which every printer screen must implement and
 * which receives the same saved state.
 */
package com.teldalio.kid.market.app.activity.print;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseActivity;

/**
 * Base of the screens that print on the Bluetooth receipt printer; they set themselves up in
 * initData.
 */
public abstract class BluetoothActivity extends BaseActivity {

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
