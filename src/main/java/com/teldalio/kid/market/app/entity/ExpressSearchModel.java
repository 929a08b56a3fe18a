/*
 * Three strings per trace step, returned unchanged by the getters; ftime is kept as text, so
 * sorting or date maths needs parsing first.
 */
package com.teldalio.kid.market.app.entity;

/**
 * One step of a parcel's tracking trace: when (ftime, "yyyy-MM-dd HH:mm:ss"), where or what
 * (context), and the stage, such as 揽收, 在途, 派件 or 签收 (status).
 */
public class ExpressSearchModel {

    public String context;
    public String ftime;
    public String status;

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }

    public String getStatus() {
        return status;
    }
}
