/*
 * Plain holder for one page of server records; only pages, total and records have getters, and the
 * other counts are read as fields.
 */
package com.teldalio.kid.market.app.api;

import java.util.List;

/**
 * One page of a paged list as the server sends it: the records of this page plus the paging
 * counts. Entities such as GoodsPageModel extend it with their record type.
 */
public class PageData<T> {

    /**
     * pages is the number of pages, total the number of records over all pages, size the page
     * size and current the number of this page, counted from 1.
     */
    public int pages;
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    /**
     * Null if the server omits it.
     */
    public List<T> records;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getRecords() {
        return records;
    }
}
