/*
 * Holds six string fields and the int fType with plain accessors, and implements Serializable so
 * instances can go through Java object serialization.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class AlipayListModel implements Serializable {
    /**
     * alipay : string
     * bankName : string
     * bankno : string
     * fCardID : string
     * fType : 0
     * fUserID : string
     * userName : string
     */

    public String alipay;
    public String bankName;
    public String bankno;
    public String fCardID;
    /**
     * fType defaults to 0 on a new instance, so an unset value cannot be told apart from an
     * explicit 0.
     */
    public int fType;
    public String fUserID;
    public String userName;

    /**
     * The getters capitalise the leading f of field names, as in getFCardID for fCardID, unlike
     * the getfType style in AlipayQueModel.
     */
    public String getAlipay() {
        return alipay;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankno() {
        return bankno;
    }

    public String getFCardID() {
        return fCardID;
    }

    public int getFType() {
        return fType;
    }

    public String getFUserID() {
        return fUserID;
    }

    public String getUserName() {
        return userName;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public void setFCardID(String fCardID) {
        this.fCardID = fCardID;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
