/*
 * Binds GoodsModel rows of the home list. Each row gets its check box state, name, formatted
 * price, home picture, a play overlay when the goods has a video, a special badge, a detail button
 * and a pre-order button. The pre-order button opens the cart popup through PreOrderClickListener.
 * popItems is held so that listener can pass the same list to GoodsCartPopups.cartPop. bindVideo
 * configures a lazily loaded video player with a full-screen button routed through
 * GoodsCartPopups.
 */
package home.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.view.SampleCoverVideo;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.SpannableUtils;
import app.util.MoneyFormat;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public final List popItems;
    public final Context context;

    public HomeGoodsAdapter(int layoutResId, List data, Context context, List popItems) {
        super(layoutResId, data);
        this.context = context;
        this.popItems = popItems;
    }

    /**
     * Returns the inherited mContext of the base adapter, which is separate from the context field
     * set in the constructor.
     */
    public static Context contextOf(HomeGoodsAdapter adapter) {
        return adapter.mContext;
    }

    private void bindVideo(BaseViewHolder holder, GoodsModel model,
                                 SampleCoverVideo videoplayer, String fVideoUrl) {
        videoplayer.setPlayTag(TAG);
        videoplayer.setPlayPosition(holder.getPosition());
        // A player that is already playing keeps its current source; only an idle one is set up
        // lazily with the new URL and the goods name as title.
        if (!videoplayer.getCurrentPlayer().isInPlayingState())
            videoplayer.setUpLazy(fVideoUrl, false, null, null, model.getFMatName());
        videoplayer.getTitleTextView().setVisibility(View.GONE);//隐藏标题
        videoplayer.getBackButton().setVisibility(View.GONE);//不要显示返回键
        // Full screen goes through GoodsCartPopups.openFullscreen using the adapter's own context
        // field.
        videoplayer.getFullscreenButton().setOnClickListener(v -> GoodsCartPopups.openFullscreen(context, videoplayer));
        videoplayer.setRotateViewAuto(false);
        videoplayer.setLockLand(true);
        videoplayer.setReleaseWhenLossAudio(false);
        videoplayer.setShowFullAnimation(false);
        videoplayer.setIsTouchWiget(false);
        videoplayer.setNeedLockFull(true);
        // The cover is loaded from the video URL itself, with the big default image as the
        // placeholder.
        videoplayer.loadCoverImage(fVideoUrl, R.drawable.img_default_list_big);
        videoplayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                videoplayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsModel model) {
        // isCancel chooses the ticked or unticked background; the box is gone unless
        // isShowCheckBox is set, and its clicks go to the adapter's child-click listener.
        if (model.isCancel()) {
            holder.setBackgroundRes(R.id.iv_check_box, R.drawable.ic_collect_gou);
        } else {
            holder.setBackgroundRes(R.id.iv_check_box, R.drawable.ic_collect_no_gou);
        }
        holder.setGone(R.id.iv_check_box, model.isShowCheckBox());
        holder.addOnClickListener(R.id.iv_check_box);
        // name
		holder.setText(R.id.tv_goods_name, model.getFMatName());
		// price
		String price = context.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(model.getFPrice()));
		holder.setText(R.id.tv_price, SpannableUtils.getSpannable(context, price, 14));
		// video
		String fVideoUrl = model.getfVideoUrl();
		// fMainUrlType is rewritten on every bind, "1" without a video URL and "2" with one, and
		// the branch below reads it back.
		if (TextUtils.isEmpty(fVideoUrl)) {
			model.setfMainUrlType("1");
		} else {
			model.setfMainUrlType("2");
		}
		RoundTextView btnIntoDetail = holder.getView(R.id.tv_into_detail);
		btnIntoDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsDetailActivity.start(context, model.getFMatID(), model.getFMatName());
			}
		});

		final SampleCoverVideo videoplayer = holder.getView(R.id.videoplayer);
		RoundedImageView ivPic = holder.getView(R.id.iv_pic);
		RoundedImageView ivPicPlay = holder.getView(R.id.iv_pic_play);
		// Both branches hide the detail button and keep the player invisible while showing the
		// picture; only video goods show the play overlay with its background image.
		if ("2".equals(model.getfMainUrlType()) ) {
			btnIntoDetail.setVisibility(View.GONE);
			// 视频
			String url = model.getfVideoUrl();
			holder.setVisible(R.id.videoplayer, false);
			holder.setVisible(R.id.iv_pic_play, true);
			holder.setGone(R.id.iv_pic, true);

			Glide.with(context)
					.load( R.mipmap.bg_home_play_item) .into(ivPicPlay);
		} else {
			btnIntoDetail.setVisibility(View.GONE);
			holder.setVisible(R.id.videoplayer, false);
			holder.setVisible(R.id.iv_pic_play, false);
			holder.setGone(R.id.iv_pic, true);
		}
		// fIsSpecial 1 shows the badge; any other value removes it from the layout.
		if(model.getfIsSpecial() ==1){
		    holder.setGone(R.id.iv_home_xstj, true);
        }else {
            holder.setGone(R.id.iv_home_xstj, false);
        }
		// The picture always comes from fHomePicUrl, with the big default image for loading and
		// errors.
		Glide.with(context)
				.load(model.getfHomePicUrl()).apply(new RequestOptions()
				.placeholder(R.drawable.img_default_list_big)
				.error(R.drawable.img_default_list_big)
		).into(ivPic);
		// yugou
		holder.setOnClickListener(R.id.iv_add_yugou, new PreOrderClickListener(this, model));
    }
}
