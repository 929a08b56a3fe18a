/*
 * Binds shop VIP customers to rows showing the avatar, nickname, phone and join time. Each row
 * also has a role tag whose text is the level name and whose background colour follows the numeric
 * level.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.ShopVipCustomerInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipListAdapter extends BaseQuickAdapter<ShopVipCustomerInfo,BaseViewHolder> {
    public VipListAdapter() {
        super(R.layout.item_my_vip_list_item_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopVipCustomerInfo item) {
        ImageView ivVip =helper.getView(R.id.iv_vip_profile);
        TextView tvVipRole =helper.getView(R.id.tv_vip_role);
        TextView tvVipName =helper.getView(R.id.tv_vip_nick_name);
        TextView tvPhone=helper.getView(R.id.tv_phone);
        TextView tvTime=helper.getView(R.id.tv_time);

        Glide.with(mContext)
                .load(item.getProfile())
                .into(ivVip);
        tvVipName.setText(item.getNickName());
        tvPhone.setText(item.getPhone());
        tvTime.setText(item.getCreateTime());
        tvVipRole.setText(item.getMemberLevelName());

        // Levels 1 to 4 pick green, orange, violet and gold backgrounds. Any other level matches
        // no case, so the tag keeps the background it had on the recycled row or in the layout.
        switch (item.getLevel()){

            case 1:
                tvVipRole.setBackgroundResource(R.drawable.rectangle_5_green_bg);
                break;
            case 2:
                tvVipRole.setBackgroundResource(R.drawable.rectangle_5_orange_bg);
                break;
            case 3:
                tvVipRole.setBackgroundResource(R.drawable.rectangle_5_violet_bg);
                break;
            case 4:
                tvVipRole.setBackgroundResource(R.drawable.rectangle_5_gold_bg);
                break;
        }

    }
}
