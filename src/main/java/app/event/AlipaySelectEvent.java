/*
 * Carries the picked AlipayListModel to subscribed screens; the getter returns the same reference
 * that the constructor stored.
 */
package app.event;

import com.teldalio.kid.market.app.entity.AlipayListModel;

/**
 * An Alipay account was picked from the list for a withdrawal.
 */
public class AlipaySelectEvent {

    public AlipayListModel alipayListModel;

    public AlipaySelectEvent(AlipayListModel alipayListModel) {
        this.alipayListModel = alipayListModel;
    }

    public AlipayListModel getAlipayListModel() {
        return alipayListModel;
    }
}
