/*
 * Holds freight settings (first and second amounts and piece counts, a freight value, a manypie
 * count and two inclusion flags), each with a plain getter and setter. Nothing in it computes a
 * charge from these numbers.
 */
package com.teldalio.kid.market.app.entity;

/**
 * com.teldalio.kid.market.app.entity
 */

public class FreightModel {

    /**
     * firstAmount : 0
     * firstPiece : 0
     * freight : 0
     * isInclPostage : 0
     * manypie : 0
     * secondAmount : 0
     * secondPiece : 0
     * isInclPostageByIf
     */

    public Double firstAmount;
    /**
     * Counts are Integer and amounts Double, all boxed so they can be null; unboxing one in a
     * calculation without a null check throws NullPointerException.
     */
    public Integer firstPiece;
    public Double freight;
    public Integer isInclPostage;
    /**
     * This is the only primitive field, so unlike isInclPostage it reads as 0, never null, when
     * the source omits it.
     */
    public int isInclPostageByIf;
    public Integer manypie;
    public Double secondAmount;
    public Integer secondPiece;

    public int getIsInclPostageByIf() {
        return isInclPostageByIf;
    }

    public void setIsInclPostageByIf(int isInclPostageByIf) {
        this.isInclPostageByIf = isInclPostageByIf;
    }

    public Double getFirstAmount() {
        return firstAmount;
    }

    public void setFirstAmount(Double firstAmount) {
        this.firstAmount = firstAmount;
    }

    public Integer getFirstPiece() {
        return firstPiece;
    }

    public void setFirstPiece(Integer firstPiece) {
        this.firstPiece = firstPiece;
    }

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public Integer getIsInclPostage() {
        return isInclPostage;
    }

    public void setIsInclPostage(Integer isInclPostage) {
        this.isInclPostage = isInclPostage;
    }

    public Integer getManypie() {
        return manypie;
    }

    public void setManypie(Integer manypie) {
        this.manypie = manypie;
    }

    public Double getSecondAmount() {
        return secondAmount;
    }

    public void setSecondAmount(Double secondAmount) {
        this.secondAmount = secondAmount;
    }

    public Integer getSecondPiece() {
        return secondPiece;
    }

    public void setSecondPiece(Integer secondPiece) {
        this.secondPiece = secondPiece;
    }
}
