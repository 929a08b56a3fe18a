/*
 * Holds two boxed Double values, keti and yugu; either can be null, so callers must check before
 * unboxing to double.
 */
package com.teldalio.kid.market.app.entity;

public class BalanceAmountModel {

    public Double keti;
    public Double yugu;

    public Double getKeti() {
        return keti;
    }

    public Double getYugu() {
        return yugu;
    }

    public void setKeti(Double keti) {
        this.keti = keti;
    }

    public void setYugu(Double yugu) {
        this.yugu = yugu;
    }
}
