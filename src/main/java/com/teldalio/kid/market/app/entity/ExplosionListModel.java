/*
 * Holds one list entry as four strings (a time text, a description, a URL and an id), each with a
 * plain getter and setter; because it is Serializable, it can go through standard Java
 * serialization.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

/**
 * com.teldalio.kid.market.app.entity
 */

public class ExplosionListModel implements Serializable {

    /**
     * fDateTime : 2018-07-11 16:00:00
     * fDesc :
     * fUrl :
     */

    public String fDateTime;
    public String fDesc;
    public String fUrl;
    public String fMatCustomizedID;

    /**
     * These accessors capitalise the f prefix, so bean introspection names the property
     * FMatCustomizedID, not fMatCustomizedID.
     */
    public String getFMatCustomizedID() {
        return fMatCustomizedID;
    }

    public void setFMatCustomizedID(String fMatCustomizedID) {
        this.fMatCustomizedID = fMatCustomizedID;
    }

    public String getFDateTime() {
        return fDateTime;
    }

    public void setFDateTime(String fDateTime) {
        this.fDateTime = fDateTime;
    }

    public String getFDesc() {
        return fDesc;
    }

    public void setFDesc(String fDesc) {
        this.fDesc = fDesc;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
