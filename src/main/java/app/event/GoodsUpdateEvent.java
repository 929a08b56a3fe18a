/*
 * Carries the changed GoodsModel to subscribers; the getter and the public field both return the
 * sender's own object.
 */
package app.event;

import com.teldalio.kid.market.app.entity.GoodsModel;

/**
 * A goods item changed: goods lists reload, and the home list swaps in goodsModel for the entry
 * with the same id.
 */
public class GoodsUpdateEvent {

    public GoodsModel goodsModel;

    public GoodsUpdateEvent(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }
}
