/*
 * Holds one sort option: a sort condition (sales or price) set by the constructor, a direction
 * that starts out ascending, and a selection flag.
 */
package com.teldalio.kid.market.app.entity;

/**
 * 排序类型Model类
 */
public class SortTypeInnerClass {
    /**
     * The constructor always overwrites this default. There is no setter for it, although the
     * field itself is public.
     */
    public int mSorttingCondition = SELL_COUNT_SORT; //0:按销量排序; 1:按价格排序
    public int mSortType = SORT_ASC; //0:升序; 1:降序
    public static final int SELL_COUNT_SORT = 0;
    public static final int PRICE_SORT = 1;
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;
    public boolean isSelected;   //popu是否被选中

    public SortTypeInnerClass(int sorttingCondition){
        this.mSorttingCondition = sorttingCondition;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getSortType() {
        return mSortType;
    }

    public int getSorttingCondition() {
        return mSorttingCondition;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortType(int sortType) {
        mSortType = sortType;
    }
}
