/*
 * Binds shop items into cells of a staggered layout and lets each cell be shared to WeChat as a
 * mini-program card. convert fills the cover, title, colours wrapped across lines, size range,
 * formatted price, estimated income and sales count, then wires the share label to shareViaUmeng.
 * The public shareMode field, set by the two-argument constructor, chooses the label text and the
 * fromShare suffix of the share path. sendWxMiniProgram loads the cover through Glide, crops and
 * compresses it into a thumbnail, and sends the card through the WeChat SDK directly; loadImage is
 * a disk-cached Glide loader.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

public class ShopMatStaggerAdapter extends BaseQuickAdapter<IWXShopMatModel, BaseViewHolder> {

    // 0 = share, 1 = distribute
    public int shareMode;

    /**
     * Runs the one-argument constructor first so the cell layout is set, then stores the mode;
     * without it, shareMode stays 0, the share mode.
     */
    public ShopMatStaggerAdapter(int shareMode, List<IWXShopMatModel> list) {
        this(list);
        this.shareMode = shareMode;
    }

    public ShopMatStaggerAdapter(List<IWXShopMatModel> list) {
        super(R.layout.item_shop_stagger_layout, list);
    }

    /**
     * Runs for every bound cell. Because views are recycled, each text is rewritten on every call,
     * and colours fall back to an empty string.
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

        // A null or empty list clears the colour view.
        if (colors != null && colors.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int len = colors.size();
            for (int k = 0; k < len; k++) {
                String colorItem = colors.get(k);
                builder.append(colorItem);
                builder.append(" ");

                // A newline follows the space after indexes 3, 6, 9 and so on, never after index
                // 0. For five colours a to e, the builder holds "a b c d \ne ", so the first line
                // carries four entries and later lines three.
                if (k > 0 && k % 3 == 0) {
                    builder.append("\n");
                }
            }
            // Removes only the final character. With five colours this is the trailing space,
            // giving "a b c d \ne". With exactly four it is the newline, leaving "a b c d " with
            // its space.
            builder.deleteCharAt(builder.length() - 1);
            tvColors.setText(builder.toString());
        } else {
            tvColors.setText("");
        }


        // Only modes 0 and 1 set the label text; other values keep whatever the recycled view last
        // showed.
        switch (shareMode) {
            case 0:
                tvShare.setText("分享");
                break;
            case 1:
                tvShare.setText("分销");
                break;
        }

        tvMeasure.setText(item.getMeasureRange());
        // The price object must be non-null for doubleValue. The amount goes into the
        // app_money_mark_plus resource and is applied through the holder instead of tvPrice.
        String priceStr = mContext.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getPrice().doubleValue()));

        helper.setText(R.id.tv_mat_price, SpannableUtils.getSpannable(mContext, priceStr, 14));
        // %.2f requires a floating or decimal income, for example 8 becomes "8.00"; the sales
        // count must be integral for %d, or formatting throws.
        tvIncomePrice.setText(String.format("预估收入 ￥%.2f", item.getIncomePrice()));
        tvSellCount.setText(String.format("销量 %d", item.sellCount()));

        // Captures the final item, so the click shares the item bound to this cell; rebinding
        // installs a new listener.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareViaUmeng(mContext, item);
            }
        });
    }

    /**
     * Shares a mini-program card to WeChat through Umeng, using the bare share URL as its web URL
     * and the suffixed URL as its path, with a title built from the current shop's name in
     * UserManager. Errors and cancellation show long toasts; start and success are ignored.
     */
    private void shareViaUmeng(Context context, IWXShopMatModel model) {
        UMMin min = new UMMin(model.getShareWXShopUrl());
        min.setThumb(new UMImage(context, model.getCorver()));
        String msg = String.format("来自【%s】的邀请", UserManager.getShopInfo().getShopName());
        min.setTitle(msg);
        // Mode 0 gets &fromShare='shop' and every other mode &fromShare='platform', appended
        // directly to the share URL; the line after logs the same path.
        min.setPath(model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'"));
        Logger.i(model.getShareWXShopUrl() + (shareMode == 0 ? "&fromShare='shop'" : "&fromShare='platform'"));
        min.setUserName("YOUR_MINI_PROGRAM_ID");

        // mContext must be an Activity here, or the cast throws ClassCastException.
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
     * DiskCacheStrategy.ALL keeps both the original download and the decoded result in Glide's
     * disk cache, and asBitmap forces a static bitmap even for animated sources.
     */
    private void loadImage(String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).asBitmap().apply(options).load(url).into(view);
    }

    /**
     * Downloads the cover with preload and builds and sends the message only in onResourceReady; a
     * failed load returns false and sends nothing.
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

                // A 400x300 cover gives x = 50, width = 350 and height = 300 for clip; a 300x400
                // cover gives y = 50, height = 350 and width = 300. Equal sides go to the else
                // branch with y = 0.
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
                // The clipped bitmap is compressed at quality 2, decoded again, and then written
                // below as JPEG at quality 100 into thumbData.
                bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap1, 2));

                mediaMessage.thumbData = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The send time in milliseconds is the transaction tag; WXSceneSession sends the
                // card to a chat session.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;

                IWXAPI iwxapi = WXAPIFactory.createWXAPI(ShopMatStaggerAdapter.this.mContext, "YOUR_WECHAT_APP_ID");
                iwxapi.sendReq(req);


                // Returning false leaves Glide's normal delivery to the preload target in place.
                return false;
            }
        }).preload();
    }


}
