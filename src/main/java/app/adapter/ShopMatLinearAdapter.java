/*
 * Binds shop items into rows of a list layout and lets each row be shared to WeChat as a
 * mini-program card. convert fills the cover, title, joined colours, size range, formatted price,
 * estimated income and sales count, then wires the share label to shareViaUmeng. The public
 * shareMode field, set by the two-argument constructor, picks both the label text and the
 * fromShare suffix appended to the share path. sendWxMiniProgram is a second route: it loads the
 * cover through Glide, crops and compresses it into a thumbnail, and sends the card through the
 * WeChat SDK directly.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.IWXShopMatModel;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;

import java.util.List;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;

import app.util.MoneyFormat;
import app.util.SpannableUtils;

import app.util.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

public class ShopMatLinearAdapter extends BaseQuickAdapter<IWXShopMatModel, BaseViewHolder> {

    // 0 = share, 1 = distribute
    public int shareMode;

    /**
     * Delegates to the one-argument constructor so the row layout is set first, then stores the
     * mode; the one-argument form leaves shareMode at 0, the share mode.
     */
    public ShopMatLinearAdapter(int shareMode, List<IWXShopMatModel> list) {
        this(list);
        this.shareMode = shareMode;
    }

    public ShopMatLinearAdapter(List<IWXShopMatModel> list) {
        super(R.layout.item_shop_linear_layout, list);
    }

    /**
     * Called for each row as it is bound. Views are reused across rows, so each text is set on
     * every call, and the colour text is cleared explicitly when there are no colours.
     */
    @Override
    public void convert(BaseViewHolder helper, final IWXShopMatModel item) {
        ImageView imageView = helper.getView(R.id.iv_mat_cover);
        TextView tvTitle = helper.getView(R.id.tv_mat_title);
        TextView tvColors = helper.getView(R.id.tv_mat_colors);
        TextView tvMeasure = helper.getView(R.id.tv_mat_measure);
        TextView tvPrice = helper.getView(R.id.tv_mat_price);
        TextView tvIncomePrice = helper.getView(R.id.tv_income_price);
        TextView tvSellCount = helper.getView(R.id.tv_sell_count);
        TextView tvShare = helper.getView(R.id.tv_share_shop_mat);

        Glide.with(mContext).load(item.getCorver()).into(imageView);

        tvTitle.setText(item.getTitle());

        List<String> colors = item.getAllColores();

        // A null or empty list skips this block and the colour text is cleared instead.
        if (colors != null && colors.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int len = colors.size();
            for (int k = 0; k < len; k++) {
                String colorItem = colors.get(k);
                builder.append(colorItem);
                builder.append(" ");
            }
            // Each colour is followed by one space, so the last character is always a trailing
            // space; for [red, blue] the builder holds "red blue " and this leaves "red blue".
            builder.deleteCharAt(builder.length() - 1);
            tvColors.setText(builder.toString());
        } else {
            tvColors.setText("");
        }

        tvMeasure.setText(item.getMeasureRange());
        // getPrice must be non-null because doubleValue is called on it. The formatted amount is
        // inserted into the app_money_mark_plus string resource, and the result is set through the
        // holder rather than through tvPrice.
        String priceStr = mContext.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getPrice().doubleValue()));

        helper.setText(R.id.tv_mat_price, SpannableUtils.getSpannable(mContext, priceStr, 14));
        // %.2f needs a floating or decimal value, so 12.5 shows as "12.50"; the %d below needs an
        // integral sales count, otherwise String.format throws.
        tvIncomePrice.setText(String.format("预估收入 ￥%.2f", item.getIncomePrice()));
        tvSellCount.setText(String.format("销量 %d", item.sellCount()));
        // Only 0 and 1 set the label. Any other value leaves whatever text the reused view already
        // had, while the share path still treats every non-zero mode as platform.
        switch (shareMode) {
            case 0:
                tvShare.setText("分享");
                break;
            case 1:
                tvShare.setText("分销");
                break;
        }
        // The item is captured as final, so a click shares the item bound at that time; rebinding
        // the row replaces the listener.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareViaUmeng(mContext, item);
            }
        });
    }

    /**
     * Builds a mini-program card whose web URL is the bare share URL and whose path adds the mode
     * suffix. The card is titled with the current shop's name from UserManager and shared to
     * WeChat through Umeng. Only errors and cancellation give the user feedback, as long toasts.
     */
    private void shareViaUmeng(Context context, IWXShopMatModel model) {
        UMMin min = new UMMin(model.getShareWXShopUrl());
        min.setThumb(new UMImage(context, model.getCorver()));
        String msg = String.format("来自【%s】的邀请", UserManager.getShopInfo().getShopName());
        min.setTitle(msg);
        // Mode 0 appends &fromShare='shop' and any other mode appends &fromShare='platform',
        // directly after the share URL; the same string is logged next.
        min.setPath(model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'"));
        Logger.i(model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'"));
        min.setUserName("YOUR_MINI_PROGRAM_ID");

        // mContext is cast to Activity, so the context these rows are bound with must be an
        // Activity, or a ClassCastException is thrown.
        ShareAction shareAction = new ShareAction((Activity) mContext);

        shareAction.withMedia(min)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showLong("分享发生错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showLong("取消分享");
                    }
                }).share();
    }

    /**
     * Fetches the cover as a Bitmap with preload, so nothing is displayed, and does all the
     * sending inside onResourceReady; on a load failure it returns false and no message is sent.
     */
    private void sendWxMiniProgram(final Context context, final IWXShopMatModel model) {
        final MyShopDetailInfo shopInfo = UserManager.getShopInfo();

        Glide.with(context).asBitmap().load(model.getCorver()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                Logger.d(model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'"));
                miniProgramObject.webpageUrl = model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'");
                miniProgramObject.miniprogramType = 1;
                miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
                miniProgramObject.path = model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'");

                WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
                mediaMessage.title = String.format("【来自%s的邀请】 %s", shopInfo.getShopName(), model.getTitle());


                int width = 0;
                int height = 0;
                int x = 0;
                int y = 0;

                // For a 300x200 cover, x = 50, y = 0, width = 250 and height = 200 are passed to
                // clip; for 200x300, y = 50, height = 250 and width = 200. Square covers take the
                // else branch with y = 0.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    x = (bitmap.getWidth() - bitmap.getHeight()) / 2;
                    width = x + bitmap.getHeight();
                    height = bitmap.getHeight();
                } else {
                    y = (bitmap.getHeight() - bitmap.getWidth()) / 2;
                    height = y + bitmap.getWidth();
                    width = bitmap.getWidth();
                }

                Bitmap bitmap1 = ImageUtils.clip(bitmap, x, y, width, height);
                // The crop is encoded at quality 2 and decoded back, then re-encoded below as JPEG
                // at quality 100 into thumbData.
                bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap1, 2));

                mediaMessage.thumbData = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction tag, and
                // WXSceneSession targets a chat session.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;

                IWXAPI iwxapi = WXAPIFactory.createWXAPI(ShopMatLinearAdapter.this.mContext, "YOUR_WECHAT_APP_ID");
                iwxapi.sendReq(req);


                // Returning false lets Glide go on to deliver the bitmap to its preload target as
                // usual.
                return false;
            }
        }).preload();
    }


}
