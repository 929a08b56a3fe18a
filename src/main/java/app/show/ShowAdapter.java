/*
 * Binds ShowViewModel items to cards. Each card shows the wrapped ShowBean's thumbnail at the
 * model's preset height, plus the brand logo, owner, title, like count and like icon, and a video
 * badge for any non-zero type. Tapping the like area runs a LikeClickListener, which keeps a
 * loading popup in the adapter's likeDialog field and sends a LikeRequest for the show id. Its
 * LikeResultCallback dismisses the popup, stores the server's count, inverts the liked flag and
 * asks the adapter to rebind the card, so convert redraws the card from the updated bean.
 */
package app.show;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ShowViewModel;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import retrofit2.Call;
import retrofit2.Callback;
import com.lxj.xpopup.XPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShowAdapter extends BaseQuickAdapter<ShowViewModel, BaseViewHolder> {


    public ShowAdapter() {
        super(R.layout.adapter_show_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ShowViewModel showViewModel) {
        ImageView ivShowThumb = baseViewHolder.getView(R.id.iv_show_thumb);
        ImageView ivBrandLogo = baseViewHolder.getView(R.id.iv_brand_logo);
        ImageView ivLikeIcon = baseViewHolder.getView(R.id.iv_like_icon);
        // An isLiked value of 1 shows the liked icon; any other value shows the plain like icon.
        if (showViewModel.getShowBean().getIsLiked() == 1){
            ivLikeIcon.setImageResource(R.mipmap.liked_icon);
        }else {
            ivLikeIcon.setImageResource(R.mipmap.like_icon);
        }
        // setGone(id, true) hides the view, so type 0 hides the video badge and every other type
        // shows it.
        if (showViewModel.getShowBean().getType() == 0){
            baseViewHolder.setGone(R.id.iv_is_video,true);
        }else{
            baseViewHolder.setGone(R.id.iv_is_video,false);
        }
        baseViewHolder.setText(R.id.tv_owner_name,showViewModel.getShowBean().getOwnerName());
        // Concatenating with an empty string turns the values into text; a null title would appear
        // as the text null.
        baseViewHolder.setText(R.id.tv_like_count,showViewModel.getShowBean().getLikeCount()+"");
        baseViewHolder.setText(R.id.tv_show_title,showViewModel.getShowBean().getShowTitle()+"");

        // The thumbnail height comes from the model, not from the image. For example, a model
        // height of 420 gives a 420-pixel image view before any picture loads.
        ViewGroup.LayoutParams layoutParams = ivShowThumb.getLayoutParams();
        layoutParams.height = showViewModel.getHeight();
        ivShowThumb.setLayoutParams(layoutParams);

        loadImage(showViewModel.getShowBean().getThumbUrl(), ivShowThumb, baseViewHolder.getAdapterPosition());
        Glide.with(mContext).load(showViewModel.getShowBean().getBrandUrl()).apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(ivBrandLogo);
        // A new listener is attached on each bind so it holds this bind's model and holder.
        baseViewHolder.getView(R.id.ll_like).setOnClickListener(new LikeClickListener(this,showViewModel,baseViewHolder));
    }

    /**
     * As an inner class it can assign the outer adapter's likeDialog directly. It also keeps its
     * own adapter reference for the static accessors.
     */
    public class LikeClickListener implements View.OnClickListener{

        private final ShowAdapter showAdapter;
        private final ShowViewModel model;
        private final BaseViewHolder holder;

        public LikeClickListener(ShowAdapter showAdapter, ShowViewModel showViewModel, BaseViewHolder baseViewHolder) {
            this.showAdapter = showAdapter;
            this.model = showViewModel;
            this.holder = baseViewHolder;
        }

        @Override
        public void onClick(View v) {

            // The popup is a custom LoadingPopupView with an empty message, and touching outside
            // does not close it.
            likeDialog = XPopup.get(getImageContext(showAdapter)).asCustom(new LoadingPopupView(getHostContext(showAdapter),""))
                    .dismissOnTouchOutside(false);
            // The popup is shown before the request is sent, and the callback later dismisses it
            // through the same shared field.
            getLikeDialog(showAdapter).show();
            //点击要点赞
            new LikeRequest(this, getDialogContext(showAdapter), new LikeResultCallback(this)).show();
        }

        /**
         * Supplies the supportShow call for this listener's show id through createCall.
         */
        public class LikeRequest extends ApiRequestDialog<ApiResult<Integer>>{

            private final LikeClickListener likeClickListener;

            public LikeRequest(LikeClickListener likeClickListener, Context context, Callback<ApiResult<Integer>> callback) {
                super(context, callback);
                this.likeClickListener = likeClickListener;
            }

            @Override
            public Call<ApiResult<Integer>> createCall() {

               return ApiClient.get().appNetService().supportShow(likeClickListener.model.getShowBean().getShowId());
            }
        }

        /**
         * Handles the like reply for one listener, using its adapter, model and holder.
         */
        public class LikeResultCallback extends ApiRequestDialog.ApiCallback<Integer>{
            private final LikeClickListener likeClickListener;

            public LikeResultCallback(LikeClickListener likeClickListener) {
                this.likeClickListener = likeClickListener;
            }

            @Override
            public void onFailure(Call<ApiResult<Integer>> call, Throwable t) {
                getLikeDialog(likeClickListener.showAdapter).dismiss();
                super.onFailure(call, t);
            }

            @Override
            public void success(ApiResult<Integer> result) {
                // The new count is stored before the flag is flipped, and convert reads both back
                // on rebind. For example, a liked card with a reply of 7 rebinds as unliked
                // showing 7.
                getLikeDialog(likeClickListener.showAdapter).dismiss();
                //成功后用返回的数量更新点赞数
                likeClickListener.model.getShowBean().setLikeCount(result.result);
                //设置当前点赞状态
                if (likeClickListener.model.getShowBean().getIsLiked() == 1){
                    likeClickListener.model.getShowBean().setIsLiked(0);
                }else{
                    likeClickListener.model.getShowBean().setIsLiked(1);
                }
                // The position is read when the reply arrives, so the rebind targets the card's
                // current slot; if the card has left the list, getAdapterPosition returns
                // RecyclerView's NO_POSITION (-1).
                likeClickListener.showAdapter.notifyItemChanged(likeClickListener.holder.getAdapterPosition());
            }
        }
    }



    /**
     * The most recent loading popup from any card's like tap, shared by all cards.
     */
    public XPopup likeDialog;


    /**
     * Static accessors used by the nested classes; the three context getters each return the same
     * mContext.
     */
    public static XPopup getLikeDialog(ShowAdapter showAdapter) {
        return showAdapter.likeDialog;
    }

    public static Context getHostContext(ShowAdapter showAdapter) {
        return showAdapter.mContext;
    }

    public static Context getImageContext(ShowAdapter showAdapter) {
        return showAdapter.mContext;
    }

    public static Context getDialogContext(ShowAdapter showAdapter) {
        return showAdapter.mContext;
    }

    /**
     * Loads the thumbnail as a bitmap with DiskCacheStrategy.ALL, which caches both the source
     * data and the resized result on disk so a rebound card can reuse them.
     */
    private void loadImage(String imageUrl,ImageView showImage,int position){
        RequestOptions requestOptions=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(imageUrl)
                .into(showImage);
    }



}
