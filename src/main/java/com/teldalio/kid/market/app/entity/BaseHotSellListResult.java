/*
 * Holds one list of HotSellGoodsInfo records along with the int counters pages, total, size and
 * current and a searchCount flag, exposed through accessors that do nothing beyond reading or
 * writing the fields.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class BaseHotSellListResult {

    public int pages;
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    /**
     * Null until set; the ints default to 0 and searchCount to false, and setRecords stores the
     * given list without copying.
     */
    public List<HotSellGoodsInfo> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<HotSellGoodsInfo> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<HotSellGoodsInfo> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
