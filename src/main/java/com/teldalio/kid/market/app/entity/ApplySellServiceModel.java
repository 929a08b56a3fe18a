/*
 * Holds four strings, backAddress, name, phone and thCode, with accessors that only read or write
 * them; it implements no serialization interface, and every field is null until set.
 */
package com.teldalio.kid.market.app.entity;

public class ApplySellServiceModel {

    public String backAddress;
    public String name;
    public String phone;
    public String thCode;

    public String getBackAddress() {
        return backAddress;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getThCode() {
        return thCode;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setThCode(String thCode) {
        this.thCode = thCode;
    }
}
