/*
 * Orders size entries by the integer value of their titles, ascending, so 90 comes before 110
 * where string order would put 110 first. Every title must parse as an integer.
 */
package com.teldalio.kid.market.app.activity.reserve;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.Comparator;

public class SizeComparator implements Comparator<CartModelNewVersion.CartsBean.FMeasureListBean> {

    private final ChildGoodsAdapter childAdapter;

    public SizeComparator(ChildGoodsAdapter childAdapter) {
        this.childAdapter = childAdapter;
    }

    @Override
    public int compare(CartModelNewVersion.CartsBean.FMeasureListBean o1, CartModelNewVersion.CartsBean.FMeasureListBean o2) {
        return Integer.parseInt(o1.getFMeasureSizeTitle()) - Integer.parseInt(o2.getFMeasureSizeTitle());
    }

}
