/*
 * Full-screen photo pager. start places a list of image URLs, and optionally a start index, in the
 * intent. init reads them back, gives them to a PhotoPagerAdapter in a ViewPager, links the
 * BannerIndicator and moves to the requested page. It then requests external storage read and
 * write permissions. All three callbacks are empty, so the answer has no effect on this screen.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.view.BannerIndicator;

import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions2.Permission;

import app.util.PermissionCallback;

import app.adapter.PhotoPagerAdapter;

/**
 * 图片展示
 */
public class PhotoViewActivity extends BaseActivity {


    /**
     * Read from the "urls" extra in init; null if the intent had no such extra.
     */
    public List<String> urls;
    public int position;

    public static void start(Context context, ArrayList<String> urls) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows start to be called with a non-Activity context, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("urls", urls);
        context.startActivity(intent);
    }
    /**
     * position is the zero-based page to open first.
     */
    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("urls");
        // Falls back to 0, the first photo, when the one-argument start was used.
        position = getIntent().getIntExtra("position", 0);
        ViewPager vpPhotoView = (ViewPager) findViewById(R.id.viewpager);
        BannerIndicator bannerIndicator = (BannerIndicator) findViewById(R.id.indicator);
        vpPhotoView.setAdapter(new PhotoPagerAdapter(urls, this));
        bannerIndicator.setUpWidthViewPager(vpPhotoView);
        // ViewPager clamps an index outside the adapter's range; for example, position 5 with 3
        // URLs shows the last page.
        vpPhotoView.setCurrentItem(position);
        // Asks for storage access; the granted, refused and rationale callbacks all do nothing.
        requirePermissions(new PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void granted(Permission permissionResult) {

            }

            @Override
            public void refused(Permission permissionResult) {

            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permissionResult) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

}
