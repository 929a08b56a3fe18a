/*
 * Shows a referral code in a fragment and lets the user copy it. On lazy init it sets the toolbar
 * title and hides the back icon. It then fetches the code from the server when a user is logged
 * in, or shows a fixed fallback code otherwise. A click on copy_tjm copies whatever the text view
 * holds and shows a toast, and onResume sets the host activity's status-bar background to white.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.remote.ApiClient;
import app.util.DatePickerUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.api.ApiResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.util.UserManager;

public class ShopWRZFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_tjm)
    public TextView tvTjm;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    /**
     * Arguments are set to an empty bundle, so getArguments() is non-null even though nothing in
     * this class reads from it.
     */
    public static ShopWRZFragment newInstance() {
        Bundle args = new Bundle();
        ShopWRZFragment fragment = new ShopWRZFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Left empty; the screen is set up in onLazyInitView.
     */
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * 获取推荐码
     */
    public void getReferralCode() {
        // If the body is null or success is false, the text stays unchanged and no toast appears;
        // only a failed call reaches onFailure.
        ApiClient.get().appNetService().getReferralCode().enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null && result.success) {
                    String code1 = result.result;

                    // A null or empty code falls back to the same fixed code shown to logged-out
                    // users.
                    if (!TextUtils.isEmpty(code1)) {
                        tvTjm.setText(code1);
                    } else {
                        tvTjm.setText("828475");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        toolbarTitle.setText("超级店铺");
        // INVISIBLE hides the icon but keeps the space it occupies in the toolbar.
        ivBack.setVisibility(View.INVISIBLE);
        if (UserManager.isLogined()) {
            getReferralCode();
        } else {
            tvTjm.setText("828475");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_wrz;
    }

    @Override
    public void onResume() {
        // The host is cast to MainActivity after super, so this fragment must be hosted by
        // MainActivity or a ClassCastException is thrown.
        super.onResume();
        ((MainActivity) getActivity()).getIvStatusBg().setBackgroundResource(R.color.white);

    }

    @OnClick(R.id.copy_tjm)
    public void onViewClicked() {
        // Copies the trimmed displayed text, which is the fallback code whenever the fetch did not
        // replace it.
        DatePickerUtils.copy(tvTjm.getText().toString().trim(), getContext());
        ToastUtils.showShort("推荐码复制成功");
    }
}
