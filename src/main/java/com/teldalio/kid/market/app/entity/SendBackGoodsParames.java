/*
 * Groups five String values for a send-back request, thCode, expressCode, consignee, phone and
 * destination, with plain getters and setters; nothing is validated, and unset values stay null.
 */
package com.teldalio.kid.market.app.entity;

public class SendBackGoodsParames {
    public String thCode;
    public String expressCode;
    public String consignee;
    public String phone;
    public String destination;

    public String getThCode() {
        return thCode;
    }

    public void setThCode(String thCode) {
        this.thCode = thCode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}
