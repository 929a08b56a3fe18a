/*
 * Shows a rejection screen either for a sample request or for an agent application, chosen by a
 * boolean extra passed through start. init reads the extras, sets the title and text, and decides
 * whether the single empty button or the bottom bar is visible. btnClick then routes taps. In
 * sample mode, a logged-in user gets a popup to choose which kind of sample to add. Otherwise the
 * tracked activities are cleared and the agent application screen is started. The tv_dpqy tap
 * opens SqdpStepActivity in either mode.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.ApplySellsAgentActivity;
import com.teldalio.kid.market.app.activity.shop.SqdpStepActivity;
import com.teldalio.kid.market.app.activity.shop.release.SampleAddActivity;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.utils.popuwindow.PopReleaseType;

import com.lxj.xpopup.XPopup;
import app.util.UserManager;
import app.util.ActivityStack;

public class ApplyFailActivity extends BaseActivity {
    /**
     * Read from EXTRA_ARG1 in init; it is false when the screen was opened with the no-argument
     * start.
     */
    public boolean isSample;
    /**
     * Read from EXTRA_ARG2; it is null when no extra was passed, and it is shown only in sample
     * mode.
     */
    public String message;
    @BindView(R.id.btn_empty)
    public TextView btnEmpty;
    @BindView(R.id.btn_empty2)
    public TextView btnEmpty2;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    /**
     * Kept in a field so the popup's own click listener can dismiss it after a choice.
     */
    public XPopup popupView;
    @BindView(R.id.RlUnNet)
    public RelativeLayout RlUnNet;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_empty_img)
    public ImageView ivEmptyImg;
    @BindView(R.id.iv_right_action)
    public ImageView ivRightAction;
    @BindView(R.id.rl_toolbar)
    public LinearLayout rlToolbar;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_dpqy)
    public TextView tvDpqy;
    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;
    @BindView(R.id.tv_empty_name)
    public TextView tvEmptyName;
    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;

    /**
     * btn_empty and btn_empty2 share one branch, so whichever of them is visible behaves the same
     * way.
     */
    @OnClick({R.id.btn_empty2, R.id.tv_dpqy, R.id.btn_empty})
    public void btnClick(View v) {
        switch(v.getId()) {
            case R.id.btn_empty:
            case R.id.btn_empty2: {
                if(this.isSample) {
                    // A user who is not logged in gets no popup and no feedback from this tap.
                    if(!UserManager.isLogined()) {
                        return;
                    }
                    (this.popupView = XPopup.get(this).asCustom(new PopReleaseType(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            // finish runs before the id check, so any click the popup forwards,
                            // even one with an unmatched id, closes this screen.
                            ApplyFailActivity.this.finish();
                            switch(clicked.getId()) {
                                // tv_kuzhi starts SampleAddActivity with false and tv_yifu with
                                // true; both dismiss the popup first.
                                case R.id.tv_kuzhi: {
                                    ApplyFailActivity.this.popupView.dismiss();
                                    SampleAddActivity.start(ApplyFailActivity.this, false);
                                    break;
                                }
                                case R.id.tv_yifu: {
                                    ApplyFailActivity.this.popupView.dismiss();
                                    SampleAddActivity.start(ApplyFailActivity.this, true);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }))).show();
                }
                else {
                    // Runs only outside sample mode. This screen registered itself in init, so it
                    // is among the activities the stack call handles before the application screen
                    // starts.
                    ActivityStack.removeAllActivity(false);
                    ApplySellsAgentActivity.start(this);
                }

                break;
            }
            case R.id.tv_dpqy: {
                SqdpStepActivity.start(this);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_wshtg;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registers under a fixed name so ActivityStack calls made elsewhere can reach this
        // screen.
        ActivityStack.addActivity(this, "ApplyFailActivity");
        this.initToolbar();
        // A missing extra defaults to false, which selects the agent-application layout.
        this.isSample = this.getIntent().getBooleanExtra("EXTRA_ARG1", false);
        this.message = this.getIntent().getStringExtra("EXTRA_ARG2");
        if(this.isSample) {
            this.setTitle("申请提样");
            this.tvEmptyName.setText(this.message);
            // 8 is View.GONE and 0 is View.VISIBLE, so sample mode shows only btnEmpty and hides
            // the bottom bar.
            this.llBottom.setVisibility(8);
            this.btnEmpty.setVisibility(0);
        }
        else {
            this.setTitle("申请代理");
            this.btnEmpty.setVisibility(8);
            this.llBottom.setVisibility(View.VISIBLE);
            // If getRejectReason returns null, Java string concatenation appends the text "null".
            this.tvEmptyName.setText("根据代理规则，抱歉，您的申请未通过。未通过原因为：" + UserManager.getRejectReason());
        }
    }

    /**
     * z becomes EXTRA_ARG1 (sample mode) and str becomes EXTRA_ARG2 (the message shown in sample
     * mode).
     */
    public static void start(Context context, boolean z, String str) {
        Intent intent = new Intent(context, ApplyFailActivity.class);
        intent.putExtra("EXTRA_ARG1", z);
        intent.putExtra("EXTRA_ARG2", str);
        context.startActivity(intent);
    }

    /**
     * Puts no extras, so init falls back to agent mode with a null message.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyFailActivity.class));
    }

}
