/*
 * The status is stored once at construction, so a new item is needed when the status changes;
 * getSubTitle, applyBtnShow and applyBtnClick all branch on it.
 */
package app.item;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.ApplyOpenShopActivity;

/**
 * Apply row for opening a WeChat shop, shown while the shop is not open (status 1). Its text
 * follows the shop status from getMyshopInfo: -1 no application yet, 0 application under review,
 * any other value an application that was turned down. Under review there is nothing to do but
 * wait; otherwise the row opens the application form, which shows the earlier entries and the
 * reason for a refusal.
 */
public class ApplyShopItem extends ApplyItem {

    /**
     * Any value other than these two is treated as a refused application wherever the status is
     * checked.
     */
    public static final int STATUS_NONE = -1;
    public static final int STATUS_REVIEWING = 0;

    public final int shopStatus;

    public ApplyShopItem(Activity activity, int shopStatus) {
        super(activity);
        this.shopStatus = shopStatus;
    }

    @Override
    public int getItemIcon() {
        return R.mipmap.open_shop_future_icon;
    }

    @Override
    public String getTitle() {
        return "开通店铺";
    }

    @Override
    public String getSubTitle() {
        // Example: a status of 2 falls to the default branch and shows the refusal text.
        switch (shopStatus) {
            case STATUS_NONE:
                return "开通微信小店，分享商品赚取收入";
            case STATUS_REVIEWING:
                return "开店申请审核中，请耐心等待";
            default:
                return "开店申请未通过，请修改后重新提交";
        }
    }

    @Override
    public boolean applyBtnShow() {
        // Only under review is the button hidden; the row itself stays tappable.
        return shopStatus != STATUS_REVIEWING;
    }

    @Override
    public void applyBtnClick() {
        // A row tap arrives here through ItemClick too, so under review it shows the waiting text
        // as a toast instead of opening the form.
        if (shopStatus == STATUS_REVIEWING) {
            ToastUtils.showShort(getSubTitle());
        } else {
            ApplyOpenShopActivity.start(activity);
        }
    }
}
