/*
 * Manages a grid of shop photos that also holds an add tile. TYPE_PIC items show an image and a
 * delete button, and TYPE_ADD items show the add background with no delete button. Deleting a
 * picture removes its row. When three pictures were present, it also appends a fresh add item, so
 * the grid gets its add tile back.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopPhotoAdapter extends BaseQuickAdapter<ShopPhotoAdapter.ShopPhotoItem,BaseViewHolder> {

    public ShopPhotoAdapter(){
        super(R.layout.item_shop_photo);
    }

    @Override
    public void convert(final BaseViewHolder helper, ShopPhotoItem item) {
        ImageView ivPhoto=helper.getView(R.id.iv_shop_photo);
        final ImageView ivDelete=helper.getView(R.id.iv_delete);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts the pictures before removal. With three pictures, deleting one leaves two
                // pictures followed by a new add tile; with two pictures, the row is only removed.
                int imageNum=0;
                for (int i=0;i<getItemCount();i++){
                    if (ShopPhotoItem.typeOf(getItem(i))==ShopPhotoItem.TYPE_PIC){

                        imageNum++;
                    }
                }
                if (imageNum==3) {

                    // getAdapterPosition is read at click time, so earlier removals that shifted
                    // this row are taken into account.
                    remove(helper.getAdapterPosition());
                    // A new ShopPhotoItem has type 0, which equals TYPE_ADD, so no setType call is
                    // needed.
                    ShopPhotoItem defaultAddItem=new ShopPhotoItem();
                    addData(defaultAddItem);
                }else {
                    remove(helper.getAdapterPosition());
                }
            }
        });

        String uri="";
        switch (item.getType()){
            case ShopPhotoItem.TYPE_ADD:
                uri="";
                ivDelete.setVisibility(View.GONE);
                break;
            case ShopPhotoItem.TYPE_PIC:
                ivDelete.setVisibility(View.VISIBLE);

                // A locally picked LocalMedia takes precedence, using its cropped path; otherwise
                // the stored remote URL is used.
                uri=item.getPic()==null?item.getrUrl():item.getPic().getCutPath();
                break;
        }
        // The placeholder and the error image are both add_shop_photo_bg, so add tiles and
        // pictures that fail to load show that background.
        Glide.with(mContext)
                .load(uri)
                .apply(new RequestOptions().error(R.mipmap.add_shop_photo_bg).placeholder(R.mipmap.add_shop_photo_bg))
                .into(ivPhoto);
    }


    /**
     * Holds one grid cell: type marks it as the add tile or a picture, and a picture's image comes
     * from pic if set, otherwise from url.
     */
    public static class ShopPhotoItem{
        public static final int TYPE_ADD=0;
        public static final int TYPE_PIC=1;
        public int type;
        public LocalMedia pic;
        public String url;

        public static int typeOf(ShopPhotoItem item){
            return item.getType();
        }

        public LocalMedia getPic() {
            return pic;
        }

        public int getType() {
            return type;
        }

        public String getrUrl() {
            return url;
        }

        public void setPic(LocalMedia pic) {
            this.pic = pic;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setrUrl(String url) {
            this.url = url;
        }
    }
}
