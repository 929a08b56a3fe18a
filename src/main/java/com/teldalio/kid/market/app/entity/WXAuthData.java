/*
 * Holder for an authorisation response with a token string, a relcode string and four fields typed
 * Object, each reached through a plain getter and setter.
 */
package com.teldalio.kid.market.app.entity;

public class WXAuthData {

    /**
     * Fields typed Object keep whatever value is assigned to them, so a reader must test the type
     * with instanceof before casting, or the cast throws ClassCastException.
     */
    public Object avatar;
    public Object openIdtoken;
    public Object pname;
    public String relcode;
    public Object status;
    public String token;

    public Object getAvatar() {
        return avatar;
    }

    public Object getOpenIdtoken() {
        return openIdtoken;
    }

    public Object getPname() {
        return pname;
    }

    public String getRelcode() {
        return relcode;
    }

    public Object getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setOpenIdtoken(Object openIdtoken) {
        this.openIdtoken = openIdtoken;
    }

    public void setPname(Object pname) {
        this.pname = pname;
    }

    public void setRelcode(String relcode) {
        this.relcode = relcode;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
