/*
 * Plays one video from a URL passed in the starting Intent. start packs the URL and title into
 * extras, and init reads them back, shows the title, makes the toolbar's navigation button finish
 * the screen and starts playback through the JzvdStd view. Leaving the screen works with Jzvd's
 * shared player state: onPause releases every video, and a back press is first offered to Jzvd.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

public class GoodsDetailVideoActivity extends BaseActivity {
    /**
     * Extra keys shared by start and init. Both must use the same constant, or init reads null.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    @BindView(R.id.jz_video)
    public JzvdStd jzVideo;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public String url;
    public String title;

    public static void start(Context context,String url,String title)
    {
        Intent intent=new Intent(context,GoodsDetailVideoActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_video;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Either extra is null if the activity was started without these keys, and that null is
        // passed on unchanged to setText and playVideo.
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        tvVideoTitle.setText(title);

        playVideo(url, title);
    }

    private void playVideo(String url, String title) {
        // setUp must come before startVideoAfterPreloading, which plays the source that setUp
        // configured.
        jzVideo.setUp(url, title);
        jzVideo.startVideoAfterPreloading();
    }

    private void setVideoInfo(String url, String title) {
    }

    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        videoPlayer.startWindowFullscreen(this, false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the @BindView fields stay null until this line
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd keeps playback state statically, so this releases every player and not only
        // jzVideo.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressedSupport() {
        // backPress returns true when Jzvd consumed the press, for example by leaving its
        // fullscreen mode, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }
}
