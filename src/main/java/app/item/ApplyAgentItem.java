/*
 * Fills the apply row with the agent icon and texts; the button is always shown, and a tap on it
 * or on the row opens ApplyAgentNewVersion from the stored activity.
 */
package app.item;

import android.app.Activity;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.ApplyAgentNewVersion;

/**
 * Apply row for becoming a sales agent; opens the agent application (with its fee payment).
 */
public class ApplyAgentItem extends ApplyItem {

    public ApplyAgentItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemIcon() {
        return R.mipmap.agent_invite_icon;
    }

    @Override
    public String getTitle() {
        return "申请代理";
    }

    @Override
    public String getSubTitle() {
        return "成为代理商，发布商品、接单赚取佣金";
    }

    @Override
    public boolean applyBtnShow() {
        // Never hidden, unlike the shop row while its application is under review.
        return true;
    }

    @Override
    public void applyBtnClick() {
        ApplyAgentNewVersion.start(activity);
    }
}
