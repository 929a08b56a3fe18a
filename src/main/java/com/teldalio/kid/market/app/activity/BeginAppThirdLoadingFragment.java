/*
 * Last page of the first-launch guide: a layout with one button that leaves the guide. Logged-in
 * users go to MainActivity, which is passed any deep-link Uri from the hosting activity's intent.
 * Other users go to the login screen. In both cases the hosting activity is finished afterwards.
 */
package com.teldalio.kid.market.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.util.UserManager;

public class BeginAppThirdLoadingFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_begin_bg;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_btn_2_main)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_2_main:
                navigateNext();
                break;
        }
    }

    /**
     * Needs the fragment to be attached, since getActivity supplies both the launch intent and the
     * context; finishing the host removes the guide from the back stack.
     */
    private void navigateNext() {
        if (UserManager.isLogined()) {
            Uri data = getActivity().getIntent().getData();
            if (data != null) {
                MainActivity.start(getActivity(), data);
            } else {
                MainActivity.start(getActivity());
            }
        } else {
            LoginActivity.start(getActivity(), LoginActivity.TYPE_MAIN);
        }
        getActivity().finish();
    }
}
