/*
 * Binds each bitmap in the adapter's list to the image view of one R.layout.item_video_frame cell;
 * picking the cover is left to the code that owns the adapter.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;

/**
 * Strip of frames taken from a video, from which a cover is picked.
 */
public class FrameAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public FrameAdapter() {
        super(R.layout.item_video_frame);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bitmap frame) {
        ImageView ivFrame = holder.getView(R.id.iv_frame);
        // The bitmap is set directly, with no loader or scaling, so it must not be recycled while
        // its cell is on screen.
        ivFrame.setImageBitmap(frame);
    }
}
