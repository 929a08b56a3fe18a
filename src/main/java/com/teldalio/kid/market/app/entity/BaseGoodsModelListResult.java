/*
 * Holds one list of GoodsModel records together with the int counters pages, total, size and
 * current and the flag searchCount; accessors only read or write these public fields, and nothing
 * here checks that the counters agree with the list.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class BaseGoodsModelListResult {

    public int pages;
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    /**
     * records is null on a new instance, and setRecords keeps the caller's list reference without
     * copying.
     */
    public List<GoodsModel> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<GoodsModel> getRecords() {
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

    public void setRecords(List<GoodsModel> records) {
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
