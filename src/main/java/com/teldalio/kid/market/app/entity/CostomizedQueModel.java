/*
 * Bundles the remark and picture list into one object; the constructor stores the given list
 * itself, so later changes to that list show in the body.
 */
package com.teldalio.kid.market.app.entity;

import java.util.ArrayList;

/**
 * Request body for a new customisation request, sent as JSON: the buyer's remark and the uploaded
 * pictures, the main picture first (PicModel.fIsMain 1).
 */
public class CostomizedQueModel {

    public String remark;
    public ArrayList<PicModel> gallery;

    public CostomizedQueModel(String remark, ArrayList<PicModel> gallery) {
        this.remark = remark;
        this.gallery = gallery;
    }
}
