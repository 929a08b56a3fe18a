/*
 * Holds account-style strings much like AlipayListModel plus a code string and the int fType, and
 * is Serializable. It can be built empty or through a five-argument constructor that fills every
 * field except code.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class AlipayQueModel implements Serializable {
    /**
     * alipay : string
     * bankName : string
     * bankno : string
     * code : string
     * userName : string
     * fType : 0
     */

    public String alipay;
    public String bankName;
    public String bankno;
    public String code;
    public String userName;
    public int fType;

    public AlipayQueModel() {
    }

    /**
     * Parameters come as fType, alipay, bankno, userName, bankName, which is not the field order,
     * so positional calls must follow this signature; code stays null here and needs setCode.
     */
    public AlipayQueModel(int fType, String alipay, String bankno, String userName, String bankName) {
        this.fType = fType;
        this.alipay = alipay;
        this.bankno = bankno;
        this.userName = userName;
        this.bankName = bankName;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankno() {
        return bankno;
    }

    public String getCode() {
        return code;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Accessors put a lower-case f after get or set, as in getfType and setfType.
     */
    public int getfType() {
        return fType;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setfType(int fType) {
        this.fType = fType;
    }
}
