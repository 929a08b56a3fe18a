/*
 * Carries one delivery way from the server plus two flags the screens set on it. Each getter and
 * setter touches only its own field, so ordering by fSeq and the rules tied to field9 and field10
 * are applied by the screens, not here.
 */
package com.teldalio.kid.market.app.entity;

/**
 * One delivery way offered when placing an order.
 */
public class DeliveryModel {

    public String id;
    public String title;
    /**
     * Sort key: the way with the highest fSeq is offered first.
     */
    public int fSeq;
    /**
     * field9: the way packs several orders together, so the buyer must leave a message.
     * field10: the way is offered for orders without freight; ways without it for orders with
     * freight.
     */
    public boolean field9;
    public boolean field10;
    /**
     * Selection state and the "needs a message" flag are kept with the data by the screens; they
     * are not sent by the server.
     */
    public boolean checked;
    /**
     * needMsg is separate from field9: setting one does not change the other.
     */
    public boolean needMsg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getfSeq() {
        return fSeq;
    }

    public boolean isField9() {
        return field9;
    }

    public boolean isField10() {
        return field10;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isNeedMsg() {
        return needMsg;
    }

    public void setNeedMsg(boolean needMsg) {
        this.needMsg = needMsg;
    }
}
