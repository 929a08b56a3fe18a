/*
 * Binds each ShowBean to a full-page row built on the ShowCoverVideo player. It fills title,
 * address and like count, sets up a looping player tagged with TAG and the row's position, drives
 * the row's SeekBar from the player's progress callback, and loads the cover into the player's
 * thumbnail view. A like tap goes through the static handleLikeClick to sendLike, which keeps a
 * loading popup in the shared likeDialog field and sends supportShow. On success it toggles the
 * liked flag, stores the returned count, redraws that row's views and posts the bean on the
 * default EventBus.
 */
package app.show;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.view.ShowCoverVideo;

import java.util.Objects;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import retrofit2.Call;
import com.lxj.xpopup.XPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.orhanobut.logger.Logger;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShowCoverVideoAdapter extends BaseQuickAdapter<ShowBean, BaseViewHolder> {

    /**
     * Play tag given to every player in this adapter; together with the play position it marks
     * which list row a player belongs to.
     */
    public static final String TAG = "ShowVideoAdapter";

    public ShowCoverVideoAdapter() {
        super(R.layout.adapter_video_show_item);
    }

    /**
     * Runs on each bind and replaces all listeners, so each one captures this row's bean and
     * views.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, ShowBean showVideoBean) {

        Logger.i("再次加载");
        //初始化视频播放器
        ShowCoverVideo videoPlayer = baseViewHolder.getView(R.id.full_screen_video_player);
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

        // The comment count is the constant 0; the other texts come straight from the bean.
        tvLikeCount.setText(String.valueOf(showVideoBean.getLikeCount()));
        tvCommentCount.setText(String.valueOf(0));
        tvLocation.setText(showVideoBean.getAddress());
        tvShowTitle.setText(showVideoBean.getShowTitle());


        // Player setup: loop the video, let a tap on the thumbnail start playback, tag the player
        // with this row's bind-time position, choose fullscreen by video size, turn off touch
        // gestures, and release the player when audio focus is lost.
        videoPlayer.setLooping(true);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setPlayTag(TAG);
        videoPlayer.setPlayPosition(baseViewHolder.getAdapterPosition());
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setReleaseWhenLossAudio(true);


        // An isLiked value of 1 shows the liked icon; any other value shows the white outline
        // icon.
        if (showVideoBean.getIsLiked() == 1) {
            ivLike.setBackgroundResource(R.mipmap.liked_icon);
        } else {
            ivLike.setBackgroundResource(R.mipmap.show_white_like_icon);
        }

        // The position is read when the tap happens, so it still matches the row after items move.
        baseViewHolder.getView(R.id.ll_like_show_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //发起点赞请求
                handleLikeClick(ShowCoverVideoAdapter.this, showVideoBean, baseViewHolder.getAdapterPosition(), tvLikeCount, ivLike);
            }
        });

        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws NullPointerException unless an item-child click listener
                // was registered beforehand.
                Objects.requireNonNull(getOnItemChildClickListener()).onItemChildClick(ShowCoverVideoAdapter.this,v,baseViewHolder.getAdapterPosition());
            }
        });


        // Finishing casts mContext to Activity, so the adapter must be attached from an Activity
        // or this throws ClassCastException.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getActivityContext(ShowCoverVideoAdapter.this)).finish();
            }
        });
        //isMat为1时展示商品按钮
        if (showVideoBean.getIsMat() == 1) {
            ivAddCart.setVisibility(View.VISIBLE);
        } else {
            ivAddCart.setVisibility(View.GONE);
        }
        // Attached even while the button is hidden. It opens goods detail for the bean's matId,
        // with an empty string as the last argument.
        ivAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(getGoodsContext(ShowCoverVideoAdapter.this), showVideoBean.getMatId(), "");
            }
        });

        // Keeps the SeekBar in step with playback by using the duration as its max and the current
        // position as its progress. For example, a duration of 30000 and a position of 12000 fill
        // it 40%.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                //进度监听器
                seekBar.setMax(duration);
                seekBar.setProgress(currentPosition);
            }
        });

        //设置视频封面
        ImageView imageView;
        // A thumbnail ImageView is created once per player and reused on later binds, so a rebind
        // only reloads the cover into it.
        if (videoPlayer.getThumbImageView() == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoPlayer.setThumbImageView(imageView);
        } else {
            // An existing thumbnail view must be an ImageView, or this cast throws
            // ClassCastException.
            imageView = (ImageView) videoPlayer.getThumbImageView();
        }
        Glide.with(mContext).load(showVideoBean.getCoverPic()).into(imageView);


        ImageView ivOwnerProfile = baseViewHolder.getView(R.id.iv_video_owner_profile);
        // The launcher icon replaces a brand image that fails to load.
        Glide.with(mContext).load(showVideoBean.getBrandUrl()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(ivOwnerProfile);


        // Setup comes last, after the thumbnail and listeners are in place. getUrls() must hold at
        // least one entry; the boolean argument is false and the title is empty.
        videoPlayer.setUp(showVideoBean.getUrls().get(0), false, "");

    }

    /**
     * Updates the row through the views passed in rather than notifying the adapter, so those
     * views must still show this bean when the reply arrives.
     */
    private void sendLike(ShowBean showVideoBean, int adapterPosition, TextView tvLikeCount, ImageView ivLike) {
        //点击要点赞
        likeDialog = XPopup.get(mContext).asLoading()
                .dismissOnTouchOutside(false);
        // Touching outside cannot close the popup; only the callbacks below dismiss it.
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

                // The local flag is inverted (1 becomes 0, anything else becomes 1) and the count
                // is taken from the reply. For example, a reply of 5 shows 5 whatever was shown
                // before.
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
                // update its own copy.
                EventBus.getDefault().post(showVideoBean);
            }
        }) {
            @Override
            public Call<ApiResult<Integer>> createCall() {
                // The same call is sent for liking and unliking; only the show id is passed.
                return ApiClient.get().appNetService().supportShow(showVideoBean.getShowId());
            }
        }.show();
    }

    /**
     * Static accessors that hand the inherited mContext to the anonymous listeners.
     */
    public static Context getGoodsContext(ShowCoverVideoAdapter showVideoAdapter) {
        return showVideoAdapter.mContext;
    }

    public static Context getActivityContext(ShowCoverVideoAdapter showVideoAdapter) {
        return showVideoAdapter.mContext;
    }


    /**
     * Holds the most recent loading popup; each like tap overwrites it, and the callbacks dismiss
     * whatever it holds when they run.
     */
    public XPopup likeDialog;

    public static XPopup getLikeDialog(ShowCoverVideoAdapter showVideoAdapter) {
        return showVideoAdapter.likeDialog;
    }

    /**
     * Route from the like button's listener into the private sendLike.
     */
    public static void handleLikeClick(ShowCoverVideoAdapter showVideoAdapter, ShowBean showVideoBean, int adapterPosition, TextView tvLikeCount, ImageView ivLike) {
        showVideoAdapter.sendLike(showVideoBean, adapterPosition, tvLikeCount, ivLike);
    }


}
