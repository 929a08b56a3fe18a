/*
 * Binds goods rows for the home feed and the collection list: the name, the formatted price, the
 * picture, a play mark for goods with a video, a special-offer badge and an edit-mode check box.
 * The check box is registered as a child click, so the owning screen handles toggling it. The
 * pre-order button is handled here. It checks login, fetches the full goods record by its FMatID
 * through ApiRequestDialog, and passes the result to GoodsCartPopups with one of the two lists
 * given to the constructor. The adapter holds only references to those lists and passes the same
 * instances on every open.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;

import java.util.List;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.MoneyFormat;
import app.util.SpannableUtils;
import app.util.UserManager;
import home.goods.GoodsCartPopups;
import retrofit2.Call;

/**
 * Goods rows of the home feed and of the collection list (R.layout.item_home). The pre-order
 * button loads the full goods record and opens the cart popup that fits it, filling the list the
 * caller handed in for that kind of goods.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    /**
     * Passed to GoodsCartPopups.cartPop when the fetched goods is not single-code; the same
     * instance is passed on every open.
     */
    public final List<PopCartModel2> popCartList;
    /**
     * Passed to singleMatCodeCartPop instead, when the fetched goods has fIsSingleCode == 1.
     */
    public final List<SingleMatCodeTypePopCartModel> singleMatCodeTypeList;

    public GoodsAdapter(int layoutResId, List<GoodsModel> data, List<PopCartModel2> popCartList,
                        List<SingleMatCodeTypePopCartModel> singleMatCodeTypeList) {
        super(layoutResId, data);
        this.popCartList = popCartList;
        this.singleMatCodeTypeList = singleMatCodeTypeList;
    }

    /**
     * Runs for every bound or rebound row, so each view's visibility is set explicitly on every
     * path, undoing state left by the goods a recycled holder showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, final GoodsModel model) {
        // The check box shows only while the list is in edit mode (collection list).
        holder.setBackgroundRes(R.id.iv_check_box, model.isCancel() ? R.drawable.ic_collect_gou : R.drawable.ic_collect_no_gou);
        // In the library's setGone the flag means visible: true shows the box and false removes it
        // from the layout.
        holder.setGone(R.id.iv_check_box, model.isShowCheckBox());
        holder.addOnClickListener(R.id.iv_check_box);

        holder.setText(R.id.tv_goods_name, model.getFMatName());
        // The money-mark resource formats the text from MoneyFormat.doubleProcess, and
        // SpannableUtils then restyles that string with the size argument 14.
        String price = mContext.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(model.getFPrice()));
        holder.setText(R.id.tv_price, SpannableUtils.getSpannable(mContext, price, 14));

        // "2" marks goods with a video, "1" goods with pictures only.
        model.setfMainUrlType(TextUtils.isEmpty(model.getfVideoUrl()) ? "1" : "2");
        // The detail link and the player are always hidden and the still picture is always shown,
        // so a video is signalled only by the play mark; setVisible(false) keeps the player's
        // space, while setGone(false) removes the link from the layout.
        holder.setGone(R.id.tv_into_detail, false);
        holder.setVisible(R.id.videoplayer, false);
        holder.setGone(R.id.iv_pic, true);
        ImageView ivPicPlay = holder.getView(R.id.iv_pic_play);
        // Reads the type written just above, so the mark follows fVideoUrl: an empty or null url
        // gives "1" and INVISIBLE, which keeps the mark's space so rows keep the same layout.
        if ("2".equals(model.getfMainUrlType())) {
            ivPicPlay.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.bg_home_play_item).into(ivPicPlay);
        } else {
            ivPicPlay.setVisibility(View.INVISIBLE);
        }
        // The badge shows only when fIsSpecial is exactly 1; any other value hides it.
        holder.setGone(R.id.iv_home_xstj, model.getfIsSpecial() == 1);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // The same drawable serves as placeholder and error, so a missing or failed fHomePicUrl
        // still fills the cell.
        Glide.with(mContext).load(model.getfHomePicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.img_default_list_big).error(R.drawable.img_default_list_big))
                .into(ivPic);

        // A new listener is set on each bind so the click uses the goods of this bind, not the
        // goods of an earlier use of the recycled holder.
        holder.setOnClickListener(R.id.iv_add_yugou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCartPopup(model);
            }
        });
    }

    /**
     * Users who are not logged in go to login (117) instead. The list row lacks the colours and
     * sizes the popup needs, so the full record is fetched first.
     */
    private void openCartPopup(final GoodsModel model) {
        final Context context = mContext;
        if (!UserManager.isLogined()) {
            LoginActivity.start(context, LoginActivity.TYPE_FINISH);
            return;
        }
        // show() starts the call built by createCall, and success receives the parsed ApiResult;
        // no failure callback is overridden here.
        new ApiRequestDialog<ApiResult<GoodsModel>>(context, new ApiRequestDialog.ApiCallback<GoodsModel>() {
            @Override
            public void success(ApiResult<GoodsModel> result) {
                GoodsModel goods = result.result;
                // A response with no result opens no popup.
                if (goods == null) {
                    return;
                }
                // Only fIsSingleCode == 1 picks the single-code popup and its list; 0 or any other
                // value picks the multi-code popup.
                if (goods.getfIsSingleCode() == 1) {
                    GoodsCartPopups.singleMatCodeCartPop(context, goods, singleMatCodeTypeList, 2);
                } else {
                    GoodsCartPopups.cartPop(context, goods, popCartList, 2);
                }
            }
        }) {
            @Override
            public Call<ApiResult<GoodsModel>> createCall() {
                // The request is keyed only by the row's FMatID; the colours and sizes in the
                // popup come from the returned record.
                return ApiClient.get().appNetService().getMatByIDNewVersion(model.getFMatID());
            }
        }.show();
    }
}
