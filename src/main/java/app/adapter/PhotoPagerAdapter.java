/*
 * Feeds a ViewPager with one zoomable PhotoView per url. Pages are built in instantiateItem and
 * removed in destroyItem, so only the pages the pager keeps alive exist at any time. The view
 * itself is the key returned to the pager, which is why isViewFromObject compares by identity.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.teldalio.kid.market.app.R;

import java.util.List;

/**
 * Full-screen pages of pictures, one per url; tapping a picture closes the viewer.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public final List<String> urls;
    /**
     * Serves as the context for new views and Glide loads, and is finished when a picture is
     * tapped.
     */
    public final Activity activity;

    public PhotoPagerAdapter(List<String> urls, Activity activity) {
        this.urls = urls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The viewer may be opened without a list; it then shows no page.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // The load is tied to the activity; a failed url shows the default big drawable, and
        // nothing is shown while loading.
        Glide.with(activity).load(urls.get(position))
                .apply(new RequestOptions().error(R.drawable.img_default_list_big))
                .into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The page has to be added to the container here, because the pager does not add the
        // returned object itself.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the PhotoView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
