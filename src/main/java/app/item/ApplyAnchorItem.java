/*
 * Fills the apply row with the live-room icon and texts; the button is always shown, and a tap on
 * it or, through ItemClick, on the row starts CreateLiveRoomActivity from the stored activity.
 */
package app.item;

import android.app.Activity;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.liveRoom.CreateLiveRoomActivity;

/**
 * Apply row for becoming a live-stream anchor (shown while the WeChat user is not one); opens
 * the anchor registration.
 */
public class ApplyAnchorItem extends ApplyItem {

    public ApplyAnchorItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemIcon() {
        return R.mipmap.create_live_room;
    }

    @Override
    public String getTitle() {
        return "开通直播";
    }

    @Override
    public String getSubTitle() {
        return "成为主播，在微信小店直播卖货";
    }

    @Override
    public boolean applyBtnShow() {
        // Fixed true, because this row has no waiting state.
        return true;
    }

    @Override
    public void applyBtnClick() {
        CreateLiveRoomActivity.start(activity);
    }
}
