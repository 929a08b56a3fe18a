/*
 * Shows poster pages in a ViewPager that has side padding and clipping turned off, so the
 * neighbouring pages show at the edges. setImgResources inflates one poster per image, loads the
 * image with Glide and adds the QR bitmap that createQrCode builds from the listener's url. It
 * then hands a copy of the page list to GalleryAdapter, which only attaches and detaches these
 * prebuilt views. The listener must be set before setImgResources, because the url is read only
 * there.
 */
package com.teldalio.kid.market.app.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.IImageModel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.util.DpUtils;

/**
 * Share-poster gallery: one page per picture, each page a poster (R.id.rl_share2) holding the
 * picture and a QR code of the url the listener gives. The pages beside the current one peek in
 * at the edges.
 */
public class ViewPagerGallery extends FrameLayout {

    public final ViewPager viewPager;
    /**
     * Rebuilt on every setImgResources call. The adapter and the caller each get their own copy,
     * so later changes to this list don't alter the shown pages.
     */
    public final List<View> pages = new ArrayList<>();
    public OnGenerateQRCodeListener qrCodeListener;

    public ViewPagerGallery(Context context) {
        this(context, null);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is off on the gallery, on the pager and on the pager's padding, so neighbour
        // pages drawn into the 40 dp side padding stay visible.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        int side = DpUtils.dipToPixel(context, 40);
        viewPager.setPadding(side, 0, side, 0);
        // Pages are 12 dp apart. An offscreen limit of 2 keeps two pages built on each side, so
        // the peeking neighbours are already laid out.
        viewPager.setPageMargin(DpUtils.dipToPixel(context, 12));
        viewPager.setOffscreenPageLimit(2);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnGenerateQRCodeListener(OnGenerateQRCodeListener listener) {
        this.qrCodeListener = listener;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Replaces the pages with one poster per image, in list order, and returns the page views in
     * that order, so index i of the result is page i of the gallery.
     */
    public List<View> setImgResources(List<? extends IImageModel> images) {
        pages.clear();
        // The url is fetched once and a single bitmap serves every page. A null or empty url, or a
        // failed encode, leaves qrCode null, and the QR view is then hidden on every page.
        String qrUrl = qrCodeListener == null ? null : qrCodeListener.getQrCodeUrl();
        Bitmap qrCode = TextUtils.isEmpty(qrUrl) ? null
                : createQrCode(qrUrl, DpUtils.dipToPixel(getContext(), 80));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (IImageModel image : images) {
            // Inflated with viewPager as the parent so it gets proper layout params, but not
            // attached; the adapter attaches it later.
            View page = inflater.inflate(R.layout.view_gallery_poster, viewPager, false);
            ImageView poster = page.findViewById(R.id.iv_gallery_poster);
            Glide.with(getContext()).load(image.getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_default_list_big).error(R.drawable.img_default_list_big))
                    .into(poster);
            ImageView qrView = page.findViewById(R.id.iv_gallery_qr_code);
            if (qrCode != null) {
                qrView.setImageBitmap(qrCode);
            } else {
                qrView.setVisibility(View.GONE);
            }
            pages.add(page);
        }
        // An empty image list gives an adapter with zero pages and an empty returned list.
        viewPager.setAdapter(new GalleryAdapter(new ArrayList<>(pages)));
        return new ArrayList<>(pages);
    }

    /**
     * Black-on-white QR code of the text, size by size pixels.
     */
    public static Bitmap createQrCode(String text, int size) {
        // The UTF-8 character set lets non-ASCII text be encoded, and MARGIN 1 keeps the border
        // around the code to one module.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height are read back from the matrix instead of being assumed equal to
            // size.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: (x, y) goes to index y * width + x, so x=3,
                    // y=2 in a 160-wide matrix lands at 323.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A failed encode returns null, which setImgResources treats the same as having no
            // url.
            return null;
        }
    }

    public interface OnGenerateQRCodeListener {
        String getQrCodeUrl();
    }

    /**
     * Holds views built in advance. instantiateItem attaches the view at position and returns it
     * as its own key, which isViewFromObject checks by identity.
     */
    public static class GalleryAdapter extends PagerAdapter {
        public final List<View> views;

        public GalleryAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached and stays in views, so it is added again when its page
            // comes back into range.
            container.removeView((View) object);
        }
    }
}
