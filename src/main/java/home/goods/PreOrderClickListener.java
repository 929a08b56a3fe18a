/*
 * Handles a home row's pre-order button. A user who is not logged in is sent to LoginActivity with
 * TYPE_FINISH and no popup opens. Otherwise GoodsCartPopups.cartPop opens with the adapter's
 * context, this goods, the shared popItems list and type 2, which CartPopClickListener's tv_buy
 * treats as buy-now.
 */
package home.goods;

import android.view.View;

import app.util.UserManager;

import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;

public class PreOrderClickListener implements View.OnClickListener {

    public final HomeGoodsAdapter adapter;
    public final GoodsModel goods;

    public PreOrderClickListener(HomeGoodsAdapter adapter, GoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (!UserManager.isLogined()) {
            LoginActivity.start(HomeGoodsAdapter.contextOf(adapter), LoginActivity.TYPE_FINISH);
            return;
        }
        GoodsCartPopups.cartPop(adapter.context, goods, adapter.popItems, 2);
    }
}
