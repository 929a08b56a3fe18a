/*
 * Shows a three-step page where tapping one of three step views swaps the header background and
 * reveals the content sections up to that step. A bottom button moves on to
 * ApplyWithdrawalNewActivity. SqdpStepActivity_ViewBinding fills the public view fields and routes
 * the four clicks into onViewClicked. init only sets up the toolbar and title, so every other view
 * starts as the layout defines it.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.withdrawal.ApplyWithdrawalNewActivity;
import com.teldalio.kid.market.app.base.BaseActivity;

public class SqdpStepActivity extends BaseActivity {


    /**
     * Launches with no extras, so the page holds no state beyond what the layout and later step
     * taps give it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SqdpStepActivity.class);
        context.startActivity(starter);
    }


    /**
     * Each bound field is assigned by the binding class from the view with the matching id. It is
     * null before binding and again after unbind.
     */
    @BindView(R.id.view_statusbar)
    public View viewStatusbar;
    @BindView(R.id.btn_first)
    public TextView btnFirst;
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout llBottomLayout;
    @BindView(R.id.view_top_1)
    public View viewTop1;
    @BindView(R.id.view_top_2)
    public View viewTop2;
    @BindView(R.id.view_top_3)
    public View viewTop3;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.rl_toolbar_title)
    public RelativeLayout rlToolbarTitle;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.tv_top_3_title)
    public TextView tvTop3Title;
    @BindView(R.id.ll_top_3_content)
    public LinearLayout llTop3Content;
    @BindView(R.id.ll_top_2_content)
    public LinearLayout llTop2Content;
    @BindView(R.id.tv_top_2_title)
    public TextView tvTop2Title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sqdp_step;
    }

    /**
     * Sets up only the toolbar and title. The step sections keep their layout visibility and
     * background until a step view is tapped.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("代理权益");
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    /**
     * Each step shows its own sections plus every earlier one. Step 1 hides both the step 2 and
     * step 3 title/content pairs. Step 2 shows pair 2 and hides pair 3. Step 3 shows both. Every
     * step branch also sets the llTop background to that step's image, so the header always
     * matches the last tap.
     */
    @OnClick({R.id.btn_first, R.id.view_top_1, R.id.view_top_2, R.id.view_top_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_top_1:
                llTop.setBackgroundResource(R.mipmap.bg_top_1);
                tvTop2Title.setVisibility(View.GONE);
                llTop2Content.setVisibility(View.GONE);
                tvTop3Title.setVisibility(View.GONE);
                llTop3Content.setVisibility(View.GONE);

                break;
            case R.id.view_top_2:
                llTop.setBackgroundResource(R.mipmap.bg_top_2);
                tvTop2Title.setVisibility(View.VISIBLE);
                llTop2Content.setVisibility(View.VISIBLE);
                tvTop3Title.setVisibility(View.GONE);
                llTop3Content.setVisibility(View.GONE);
                break;
            case R.id.view_top_3:
                llTop.setBackgroundResource(R.mipmap.bg_top_3);
                tvTop2Title.setVisibility(View.VISIBLE);
                llTop2Content.setVisibility(View.VISIBLE);
                tvTop3Title.setVisibility(View.VISIBLE);
                llTop3Content.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_first:
                ApplyWithdrawalNewActivity.start(this);
                // Finishing after starting the next screen removes this page from the back stack,
                // so Back from that screen does not return here.
                finish();
                break;
        }
    }
}
