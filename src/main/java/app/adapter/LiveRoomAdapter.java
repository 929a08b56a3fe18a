/*
 * Binds live-room entries into cards: room and anchor names, the share cover and the anchor avatar
 * loaded through Glide, up to two goods covers with a "+N" badge for the rest, and a status icon
 * and label picked from the numeric live status. The size of the goods list decides which goods
 * views are visible. Every goods branch sets visibility explicitly, so a recycled card shows only
 * this room's goods.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.LiveRoomData;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveRoomData.RoomInfoVOSBean,BaseViewHolder> {

    public LiveRoomAdapter() {
        super(R.layout.adapter_live_room_item_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveRoomData.RoomInfoVOSBean bean) {
        View flSecondLayout=helper.getView(R.id.fl_second_layout);
        ImageView ivLiveCover=helper.getView(R.id.iv_live_cover);
        ImageView ivLiveRoomStatus=helper.getView(R.id.iv_live_room_status);
        ImageView ivAuthorCover=helper.getView(R.id.iv_author_cover);
        ImageView ivGoodsFirstCover=helper.getView(R.id.iv_goods_first_cover);
        ImageView ivGoodsSecondCover=helper.getView(R.id.iv_goods_second_cover);
        ImageView ivSecondBg=helper.getView(R.id.iv_second_bg);
        TextView tvLiveRoomShopName=helper.getView(R.id.tv_live_room_shop_name);
        TextView tvActorName=helper.getView(R.id.tv_actor_name);
        TextView tvFeedCount=helper.getView(R.id.tv_feed_count);
        TextView tvLiveRoomStatus=helper.getView(R.id.tv_live_room_status);
        tvLiveRoomShopName.setText(bean.getName());
        tvActorName.setText(bean.getAnchorName());
        Glide.with(mContext)
                .load(bean.getShareImg())
                .into(ivLiveCover);
        // Only the anchor avatar has a placeholder, the launcher icon, which shows while the image
        // loads.
        Glide.with(mContext)
                .load(bean.getAnchorImg())
                .apply( new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(ivAuthorCover);
        // getGoodsVOS must return a non-null list. An empty list hides both goods slots.
        if (bean.getGoodsVOS().size()==0){
            ivGoodsFirstCover.setVisibility(View.GONE);
            flSecondLayout.setVisibility(View.GONE);
        }else {
            ivGoodsFirstCover.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getGoodsVOS().get(0).getCoverImg())
                    .into(ivGoodsFirstCover);
            // Worked cases: 1 goods shows only the first cover; 2 goods show both covers with no
            // badge; 5 goods show both covers, and the badge "+3" with its background over the
            // second slot.
            if (bean.getGoodsVOS().size()>=2){
                flSecondLayout.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(bean.getGoodsVOS().get(1).getCoverImg())
                        .into(ivGoodsSecondCover);

                if (bean.getGoodsVOS().size()>=3){
                    tvFeedCount.setVisibility(View.VISIBLE);
                    ivSecondBg.setVisibility(View.VISIBLE);
                    // The badge counts only the goods beyond the two shown covers, so it is the
                    // size minus 2.
                    tvFeedCount.setText("+"+(bean.getGoodsVOS().size()-2));
                }else {
                    tvFeedCount.setVisibility(View.GONE);
                    ivSecondBg.setVisibility(View.GONE);
                }
            }else {
                flSecondLayout.setVisibility(View.GONE);
            }
        }

        // A code outside 101–107 matches no case, so the icon and label keep what the recycled
        // card showed last.
        switch (bean.getLiveStatus()){
            //直播间状态 101 直播中，102 未开始，103 已结束，104 禁播，105 暂停，106 异常，107 已过期
            case 101:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_begined));
                tvLiveRoomStatus.setText("直播中");
                break;
            case 102:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_will_begin));
                tvLiveRoomStatus.setText("未开始");
                break;
            case 103:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_over));
                tvLiveRoomStatus.setText("已结束");
                break;
            case 104:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_forbiden));
                tvLiveRoomStatus.setText("禁播");
                break;
            case 105:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_pause));
                tvLiveRoomStatus.setText("暂停");
                break;
            case 106:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_erro));
                tvLiveRoomStatus.setText("异常");
                break;
            case 107:
                ivLiveRoomStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.live_room_status_over_time));
                tvLiveRoomStatus.setText("已过期");
                break;
        }
    }
}
