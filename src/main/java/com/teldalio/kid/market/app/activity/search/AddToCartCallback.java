/*
 * Handles the reply to the goods lookup made before adding an item to the cart. A successful reply
 * opens a cart popup filled from the fetched goods, and each failure path shows a long toast. The
 * listener that created this callback supplies the adapter, whose context and fragment-owned cart
 * lists are handed to the popup.
 */
package com.teldalio.kid.market.app.activity.search;

import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.GoodsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import home.goods.GoodsCartPopups;

public class AddToCartCallback implements Callback<ApiResult<GoodsModel>> {

    private final AddToCartClickListener listener;

    public AddToCartCallback(AddToCartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ApiResult<GoodsModel>> call, Throwable t) {
        ToastUtils.showLong(t.getMessage());
    }

    @Override
    public void onResponse(Call<ApiResult<GoodsModel>> call, Response<ApiResult<GoodsModel>> response) {
        ApiResult<GoodsModel> result = response.body();
        // response.body() is null-checked here, like the list callbacks.
        if (result == null) {
            ToastUtils.showLong(response.message());
            return;
        }
        if (result.success) {
            GoodsModel goodsModel = result.result;
            // A value of exactly 1 picks the single-code popup with the fragment's
            // singleCodeCartModels; any other value uses the ordinary popup with cartModels.
            if(goodsModel.getfIsSingleCode()==1){
                GoodsCartPopups.singleMatCodeCartPop(listener.adapter.getSingleCartContext(),goodsModel,listener.adapter.fragment.singleCodeCartModels,2);
            }else{
                GoodsCartPopups.cartPop(listener.adapter.getCartContext(),goodsModel,listener.adapter.fragment.cartModels,2);
            }

        } else {
            ToastUtils.showLong(result.message);
        }
    }
}
