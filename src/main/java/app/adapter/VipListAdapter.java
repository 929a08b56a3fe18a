package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.ShopVipCustomerInfo;

import l6.d_2;
import r7.c_2;
import r7.f_2;

public class VipListAdapter extends c_2<ShopVipCustomerInfo,f_2> {
    public VipListAdapter() {
        super(R.layout.item_my_vip_list_item_layout);
    }

    @Override
    public void m(f_2 helper, ShopVipCustomerInfo item) {
        ImageView ivVip =helper.getView(R.id.iv_vip_profile);
        TextView tvVipRole =helper.getView(R.id.tv_vip_role);
        TextView tvVipName =helper.getView(R.id.tv_vip_nick_name);
        TextView tvPhone=helper.getView(R.id.tv_phone);
        TextView tvTime=helper.getView(R.id.tv_time);

        d_2.with(x)
                .load(item.getProfile())
                .into(ivVip);
        tvVipName.setText(item.getNickName());
        tvPhone.setText(item.getPhone());
        tvTime.setText(item.getCreateTime());
        // The role text comes from the level name, while its colour comes from the numeric level.
        tvVipRole.setText(item.getMemberLevelName());

        // Levels outside 1 to 4 keep whatever background the recycled view last had.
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
