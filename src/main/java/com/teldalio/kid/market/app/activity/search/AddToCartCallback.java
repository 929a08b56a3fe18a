package com.teldalio.kid.market.app.activity.search;

import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.GoodsModel;

import dq.b_2;
import dq.d_2;
import dq.l_2;

import k6.o0_2;

import home.goods.GoodsCartPopups;

public class AddToCartCallback implements d_2<ApiResult<GoodsModel>> {

    private final AddToCartClickListener listener;

    public AddToCartCallback(AddToCartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(b_2<ApiResult<GoodsModel>> call, Throwable t) {
        o0_2.showLong(t.getMessage());
    }

    @Override
    public void onResponse(b_2<ApiResult<GoodsModel>> call, l_2<ApiResult<GoodsModel>> response) {
        ApiResult<GoodsModel> result = response.body();
        // response.body() is not null-checked here, unlike the list callbacks.
        if (result.success) {
            GoodsModel goodsModel = result.result;
            // A value of 1 selects the single-code cart popup; each kind shares its own cart list
            // on the fragment, so selections persist across popups.
            if(goodsModel.getfIsSingleCode()==1){
                GoodsCartPopups.singleMatCodeCartPop(listener.adapter.getSingleCartContext(),goodsModel,listener.adapter.fragment.singleCodeCartModels,2);
            }else{
                GoodsCartPopups.cartPop(listener.adapter.getCartContext(),goodsModel,listener.adapter.fragment.cartModels,2);
            }

        } else {
            o0_2.showLong(result.message);
        }
    }
}
