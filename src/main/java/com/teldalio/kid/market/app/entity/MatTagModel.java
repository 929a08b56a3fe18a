/*
 * Holds one material tag as an ID and name pair in public mutable fields with matching accessors,
 * and is Serializable so it can go through Java serialization.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class MatTagModel implements Serializable {
    public String fMatTagID;
    public String fMatTagName;

    /**
     * Both values are stored exactly as given, and null is accepted for either.
     */
    public MatTagModel(String fMatTagID, String fMatTagName) {
        this.fMatTagID = fMatTagID;
        this.fMatTagName = fMatTagName;
    }

    public String getFMatTagID() {
        return fMatTagID;
    }

    public String getFMatTagName() {
        return fMatTagName;
    }

    public void setFMatTagID(String fMatTagID) {
        this.fMatTagID = fMatTagID;
    }

    public void setFMatTagName(String fMatTagName) {
        this.fMatTagName = fMatTagName;
    }
}
