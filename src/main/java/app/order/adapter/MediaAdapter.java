/*
 * Shows a grid of picked media items, each loaded from its path with Glide, with a delete button
 * shown only for items that have a path. Deleting removes the tapped item. When three or more
 * type-2 items with paths were present, it also appends an ExplosionPicItem to the end of the
 * list.
 */
package app.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import app.media.PicItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.media.ExplosionPicItem;

public class MediaAdapter extends BaseQuickAdapter<PicItem<LocalMedia>, BaseViewHolder> {
    public MediaAdapter(int icon_add_pic) {
        super(icon_add_pic);
    }

    @Override
    public void convert(final BaseViewHolder holder, final PicItem<LocalMedia> item) {
        String path = item.getPath();

        ImageView pic = holder.getView(R.id.iv_pic);
        // When loading fails, the add-picture icon is shown.
        RequestOptions options = new RequestOptions().error(R.mipmap.icon_add_pic_main);

        Glide.with(mContext)
                .load(path)
                .apply(options)
                .into(pic);
        // Both branches set the visibility, so a recycled cell never keeps a delete button from an
        // item that had a path.
        if(!TextUtils.isEmpty(item.getPath())) {
           holder.getView(R.id.delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.delete).setVisibility(View.GONE);
        }

        // getAdapterPosition is read at click time, so the position reflects any removals made
        // since this cell was bound.
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Count picked pictures (item type 2) that have a path
                int count = 0;
                // The count runs before removal, so it includes the item being deleted.
                for(int i=0;i<MediaAdapter.this.getData().size();i++){
                    PicItem<LocalMedia> media =  MediaAdapter.this.getData().get(i);
                    if(!TextUtils.isEmpty(media.getPath()) && media.getItemType() == 2) {
                        count++;
                    }
                }
                // With three type-2 items that have paths, count is 3: the tapped item is removed
                // and an ExplosionPicItem is appended, so the list length stays the same. With
                // two, the list just shrinks by one.
                if(count>=3) {
                    MediaAdapter.this.remove(holder.getAdapterPosition());
                    MediaAdapter.this.addData(new ExplosionPicItem());

                } else {
                    MediaAdapter.this.remove(holder.getAdapterPosition());
                }

            }
        });

    }
}
