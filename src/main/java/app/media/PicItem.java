/*
 * Keeps three pieces of state: the picked data, the server url and the upload status. getPath
 * decides which file the slot shows, preferring the picked data, while the upload code reads and
 * sets the status through IUploadAdapterItem; picking a new file resets the status so the slot is
 * uploaded again. The data type is generic, and localPathOf reads a path from LocalMedia, File or
 * String data.
 */
package app.media;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.activity.mine.adapter.IUploadAdapterItem;

import java.io.File;

/**
 * One slot of an upload grid (goods video, cover, effect pictures; after-sale and shop photos):
 * either a picked local file ({@link #getData()}), a file already on the server
 * ({@link #setRemoteUrl(String)}), or empty (an "add" slot). The item type tells the grid and the
 * upload which slot it is.
 */
public class PicItem<T> implements MultiItemEntity, IUploadAdapterItem {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_COVER = 3;

    private final int itemType;
    private T data;
    private String remoteUrl;
    /**
     * Starts as not uploaded; setRemoteUrl leaves it unchanged, so a slot filled only from a url
     * reports not uploaded until setStatus is called.
     */
    private STATUS status = STATUS.IDEL;

    public PicItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    /**
     * Puts a picked file in the slot; it has to be uploaded again.
     */
    public void setData(T data) {
        this.data = data;
        this.status = STATUS.IDEL;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /**
     * Where the slot's file is: the local file of the picked data, else the server url, else ""
     * for an empty slot.
     */
    public String getPath() {
        // Example: a slot holding both a newly picked photo and an old server url returns the
        // photo's path, so the replacement is what the grid shows.
        String local = localPathOf(data);
        if (!TextUtils.isEmpty(local)) {
            return local;
        }
        return remoteUrl == null ? "" : remoteUrl;
    }

    @Override
    public boolean isUploaded() {
        return status == STATUS.UPLOADED;
    }

    @Override
    public void setStatus(STATUS status) {
        this.status = status;
    }

    /**
     * Data of any other type, or null, gives null, and getPath then falls back to the url.
     */
    private static String localPathOf(Object data) {
        if (data instanceof LocalMedia) {
            return pathOf((LocalMedia) data);
        }
        if (data instanceof File) {
            return ((File) data).getAbsolutePath();
        }
        if (data instanceof String) {
            return (String) data;
        }
        return null;
    }

    /**
     * The file to use for a picked media: the compressed file when it was compressed, else the
     * cropped one, else the app-private copy made on Android 10 and later, else the original file.
     */
    public static String pathOf(LocalMedia media) {
        if (media == null) {
            return null;
        }
        // A set flag with an empty path falls through to the next choice instead of returning an
        // empty string.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }
}
