/*
 * Contract for list items that track their upload through three STATUS values.
 */
package com.teldalio.kid.market.app.activity.mine.adapter;

public interface IUploadAdapterItem {
    boolean isUploaded();
    void setStatus(STATUS status);
    public enum STATUS {
        IDEL,
        UPLOADING,
        UPLOADED
    }
}
