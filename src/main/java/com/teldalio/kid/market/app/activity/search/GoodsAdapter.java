/*
 * Binds each GoodsModel to a grid cell for GoodsListFragment: name, price, a sales or income
 * label, a color and size summary and the main image. Binding also wires the add-to-cart and
 * detail buttons to listeners that hold this adapter, through which they reach the fragment and
 * the adapter's context. The fragment owns the goods list shown here.
 */
package com.teldalio.kid.market.app.activity.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.view.SampleCoverVideo;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.MoneyFormat;

public class GoodsAdapter extends BaseQuickAdapter<GoodsModel,BaseViewHolder> {

    /**
     * Package-private so the click listeners and AddToCartCallback can reach the fragment's cart
     * lists, its GoodsIdRequest and its context.
     */
    final GoodsListFragment fragment;

    public GoodsAdapter(GoodsListFragment fragment,int layoutResId, List<GoodsModel> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    /**
     * Each of the four context getters returns the same mContext from BaseQuickAdapter; callers
     * use the one named for their purpose.
     */
    Context getLoginContext() {
        return mContext;
    }

    Context getTaskContext() {
        return mContext;
    }

    Context getSingleCartContext() {
        return mContext;
    }

    Context getCartContext() {
        return mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsModel item) {
        helper.setText(R.id.tv_name, item.getFMatName());
        helper.setText(R.id.tv_price, MoneyFormat.doubleProcess(item.getFPrice()));
        // Writes the media type back onto the model itself: "1" with no video URL and "2" with
        // one; the branch below reads it back.
        if(TextUtils.isEmpty(item.getfVideoUrl())){
            item.setfMainUrlType("1");
        }else{
            item.setfMainUrlType("2");
        }
        RoundTextView tvGoodsIntoDetail=helper.getView(R.id.tv_into_detail);
        //进入详情事件
        tvGoodsIntoDetail.setOnClickListener(new GoodsDetailClickListener(this,item));
        SampleCoverVideo rvVideo = (SampleCoverVideo) helper.getView(R.id.videoplayer);
        RoundedImageView rvuv=(RoundedImageView)helper.getView(R.id.iv_img);
        RoundedImageView rvpv=(RoundedImageView)helper.getView(R.id.iv_pic_play);
        // Both branches hide the detail button and the video player; only a video item shows the
        // play overlay, loaded from a bundled mipmap rather than from the item.
        if("2".equals(item.getfMainUrlType())){
            tvGoodsIntoDetail.setVisibility(View.GONE);
            String videoUrl = item.getfVideoUrl();

            helper.setVisible(R.id.videoplayer,false);
            helper.setVisible(R.id.iv_pic_play,true);
            helper.setGone(R.id.iv_img,true);
            Glide.with(fragment.getActivity()).load(R.mipmap.bg_goodslist_play_item).into(rvpv);
        }else{

            tvGoodsIntoDetail.setVisibility(View.GONE);
            helper.setVisible(R.id.videoplayer,false);
            helper.setVisible(R.id.iv_pic_play,false);
            helper.setGone(R.id.iv_img,true);
        }
        //是否是特价商品
        if (item.getfIsSpecial()==1){
            helper.setGone(R.id.iv_home_xstj,true);
        }else {
            helper.setGone(R.id.iv_home_xstj,false);
        }
        // Tag "4" swaps the sales count for the commission price, formatted into the app's money
        // string resource with an income suffix.
        if("4".equals(fragment.getMatTagId())){
            String str = fragment.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFCommissionPrice()) + " 收入");
            helper.setText(R.id.tv_sale_num,str);
        }else{
            helper.setText(R.id.tv_sale_num, item.getfSaleNum() + " 销量");
        }
        List<GoodsMeasuresModel> measures = item.getMeasures();
        String measureRange = "";
        // A range needs two or more measures and uses the first and last entries, so list order
        // decides it: values 90 and 120 give "90-120", while one measure gives nothing.
        if(measures != null && measures.size()>1){
            GoodsMeasuresModel goodsMeasuresModel1 = measures.get(0);
            GoodsMeasuresModel goodsMeasuresModel2 = measures.get(measures.size() - 1);
            measureRange =  goodsMeasuresModel1.getFMeasureTypeValue() + "-" + goodsMeasuresModel2.getFMeasureTypeValue();
        }
        String colorRange = "";
        List<GoodsColorModel> colors = item.getColors();
        if(colors != null && colors.size()>0){
            // Each color value is followed by a space, so red and blue give "red blue ", and one
            // more space comes before the measure range.
            for (GoodsColorModel color: colors) {
                colorRange += color.getFColorTypeValue()+" ";
            }
        }
        helper.setText(R.id.tv_color_size, colorRange+" "+measureRange);
        Glide.with(fragment.getContext()).load(item.getfMainUrl())
                .apply(new RequestOptions().placeholder(R.drawable.img_default_list_big)
                        .error(R.drawable.img_default_list_big))
                .into(rvuv);
        // A new listener is made on each bind so it holds the item now in this recycled cell.
        helper.setOnClickListener(R.id.iv_add_yugou,new AddToCartClickListener(this,item));
    }
}
