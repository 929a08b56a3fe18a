/*
 * Binds each ShowBean to a full-page video row. It fills the title, address and like count, starts
 * a looping player on the first URL with the cover as its thumbnail, and wires the back, cart,
 * like and side-action buttons. A like tap goes through the static handleLikeClick into sendLike.
 * sendLike shows a loading popup kept in the shared likeDialog field and sends the supportShow
 * request. On success it flips the bean's liked flag, stores the count the server returned,
 * redraws that row's views and posts the bean on the default EventBus.
 */
package app.show;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.view.JzvdStdTikTok;

import java.util.Objects;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import retrofit2.Call;
import com.lxj.xpopup.XPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import org.greenrobot.eventbus.EventBus;
import cn.jzvd.JZDataSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JzvdShowAdapter extends BaseQuickAdapter<ShowBean, BaseViewHolder> {

    public static final String TAG = "ShowVideoAdapter";

    public JzvdShowAdapter() {
        super(R.layout.adapter_jzvd_video_show_item);
    }

    /**
     * Runs on each bind. Every listener is created again here so that it captures this row's bean
     * and views, replacing the listeners set when the view was last bound.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, ShowBean showVideoBean) {

        Logger.i("再次加载");

        //初始化视频播放器
        JzvdStdTikTok fullScreenVideoPlayer = baseViewHolder.getView(R.id.full_screen_video_player);
        //返回按钮
        ImageView ivBack = baseViewHolder.getView(R.id.iv_back);
        //喜欢按钮
        ImageView ivLike = baseViewHolder.getView(R.id.iv_like_icon);
        //添加商品到购物车按钮
        ImageView ivAddCart = baseViewHolder.getView(R.id.iv_add_cart);
        ImageView rightAction = baseViewHolder.getView(R.id.right_action);
        //媒体标题
        TextView tvShowTitle = baseViewHolder.getView(R.id.tv_show_title);
        //显示媒体的位置
        TextView tvLocation = baseViewHolder.getView(R.id.tv_location);
        //显示媒体的喜欢数量
        TextView tvLikeCount = baseViewHolder.getView(R.id.tv_show_global_like_count);
        //显示媒体的评论数量
        TextView tvCommentCount = baseViewHolder.getView(R.id.tv_show_global_comment_count);
        //定义视频播放的位置的控制条
        SeekBar seekBar = baseViewHolder.getView(R.id.sb_video_seek_bar);

        // Only the like count comes from the bean; the comment count is set to the constant 0.
        tvLikeCount.setText(String.valueOf(showVideoBean.getLikeCount()));
        tvCommentCount.setText(String.valueOf(0));
        tvLocation.setText(showVideoBean.getAddress());
        tvShowTitle.setText(showVideoBean.getShowTitle());
        // An isLiked value of 1 shows the liked icon, and any other value shows the white outline
        // icon.
        if (showVideoBean.getIsLiked() == 1) {
            ivLike.setBackgroundResource(R.mipmap.liked_icon);
        } else {
            ivLike.setBackgroundResource(R.mipmap.show_white_like_icon);
        }

        // The position is read with getAdapterPosition when the tap happens, not at bind time, so
        // it still matches the row after items move.
        baseViewHolder.getView(R.id.ll_like_show_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //发起点赞请求
                handleLikeClick(JzvdShowAdapter.this, showVideoBean, baseViewHolder.getAdapterPosition(), tvLikeCount, ivLike);
            }
        });

        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws NullPointerException if no item-child click listener was
                // registered, so one must be set before this button can be tapped.
                Objects.requireNonNull(getOnItemChildClickListener()).onItemChildClick(JzvdShowAdapter.this,v,baseViewHolder.getAdapterPosition());
            }
        });


        // Finishing the screen casts mContext to Activity, so the adapter must be attached from an
        // Activity or this throws ClassCastException.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getActivityContext(JzvdShowAdapter.this)).finish();
            }
        });
        //isMat为1时展示商品按钮
        if (showVideoBean.getIsMat() == 1) {
            ivAddCart.setVisibility(View.VISIBLE);
        } else {
            ivAddCart.setVisibility(View.GONE);
        }
        // The listener is attached even while the button is hidden. It opens goods detail for the
        // bean's matId, with an empty string as the last argument.
        ivAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(getGoodsContext(JzvdShowAdapter.this), showVideoBean.getMatId(), "");
            }
        });

        // getUrls() must hold at least one entry, or get(0) throws. The player is first set up
        // with the plain URL and title, then set up again below with a data source that carries
        // the same values.
        fullScreenVideoPlayer.setUp(showVideoBean.getUrls().get(0), showVideoBean.getShowTitle());
        JZDataSource jzDataSource = new JZDataSource(showVideoBean.getUrls().get(0), showVideoBean.getShowTitle());
        //循环播放
        jzDataSource.looping = true;
        // This second setUp passes the looping data source at index 0, which is what makes the row
        // repeat its video.
        fullScreenVideoPlayer.setUp(jzDataSource, 0);
        // The cover picture goes into the player's thumbnail view.
        Glide.with(mContext).load(showVideoBean.getCoverPic()).into(fullScreenVideoPlayer.thumbImageView);
        ImageView ivBrandProfile = baseViewHolder.getView(R.id.iv_video_owner_profile);
        // If the brand image fails to load, the launcher icon is shown instead.
        Glide.with(mContext).load(showVideoBean.getBrandUrl()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(ivBrandProfile);


    }

    /**
     * Updates the row through the TextView and ImageView passed in, not by notifying the adapter,
     * so those views must still show this bean when the reply arrives.
     */
    private void sendLike(ShowBean showVideoBean, int adapterPosition, TextView tvLikeCount, ImageView ivLike) {
        //点击要点赞
        likeDialog = XPopup.get(mContext).asLoading()
                .dismissOnTouchOutside(false);
        // Touching outside cannot close the popup; only the failure or success callback below
        // dismisses it.
        likeDialog.show();
        new ApiRequestDialog<ApiResult<Integer>>(mContext, new ApiRequestDialog.ApiCallback<Integer>() {
            @Override
            public void onFailure(Call<ApiResult<Integer>> call, Throwable t) {
                likeDialog.dismiss();
                // The popup is dismissed first, then the base callback handles the failure.
                super.onFailure(call, t);
            }

            @Override
            public void success(ApiResult<Integer> result) {

                likeDialog.dismiss();

                // The reply is treated as a toggle: the local flag is inverted (1 becomes 0,
                // anything else becomes 1) and the count is replaced. For example, a reply of 12
                // shows 12 whatever the old count was.
                if (showVideoBean.getIsLiked() == 1) {
                    showVideoBean.setIsLiked(0);
                } else {
                    showVideoBean.setIsLiked(1);
                }
                showVideoBean.setLikeCount(result.result);

                tvLikeCount.setText(String.valueOf(showVideoBean.getLikeCount()));
                if (showVideoBean.getIsLiked() == 1) {
                    ivLike.setBackgroundResource(R.mipmap.liked_icon);
                } else {
                    ivLike.setBackgroundResource(R.mipmap.show_white_like_icon);
                }

                // Posts the changed bean on the default EventBus so any ShowBean subscriber can
                // update its own copy of this show.
                EventBus.getDefault().post(showVideoBean);
            }
        }) {
            @Override
            public Call<ApiResult<Integer>> createCall() {
                // The same call is sent whether the show is currently liked or not; it carries
                // only the show id.
                return ApiClient.get().appNetService().supportShow(showVideoBean.getShowId());
            }
        }.show();
    }

    /**
     * Static accessors that hand the adapter's inherited mContext to the anonymous listeners.
     */
    public static Context getGoodsContext(JzvdShowAdapter showVideoAdapter) {
        return showVideoAdapter.mContext;
    }

    public static Context getActivityContext(JzvdShowAdapter showVideoAdapter) {
        return showVideoAdapter.mContext;
    }


    /**
     * Holds the most recent loading popup. Each like tap overwrites it, and the callbacks dismiss
     * whatever popup it holds when they run.
     */
    public XPopup likeDialog;

    public static XPopup getLikeDialog(JzvdShowAdapter showVideoAdapter) {
        return showVideoAdapter.likeDialog;
    }

    /**
     * Route from the like button's listener into the private sendLike.
     */
    public static void handleLikeClick(JzvdShowAdapter showVideoAdapter, ShowBean showVideoBean, int adapterPosition, TextView tvLikeCount, ImageView ivLike) {
        showVideoAdapter.sendLike(showVideoBean, adapterPosition, tvLikeCount, ivLike);
    }
}
