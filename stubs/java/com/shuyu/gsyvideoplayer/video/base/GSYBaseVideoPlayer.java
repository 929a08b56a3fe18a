/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): a player view
 * that keeps what the app sets (URL, title, cover view, looping and the other flags, listeners),
 * shows the cover, a start button, a title bar and a full-screen button, and reports its state.
 * It decodes no video: starting moves it to the preparing state and then to the error state, as a
 * player without a decoder would. Full screen puts a copy of the player over the activity's
 * content; GSYVideoManager.backFromWindowFull removes it. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class GSYBaseVideoPlayer extends FrameLayout {
    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PREPAREING = 1;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_PAUSE = 5;
    private static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    private static final int CURRENT_STATE_ERROR = 7;

    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView fullscreenButton;
    private View thumbImageView;

    private String url;
    private String title;
    private boolean cacheWithPlay;
    private String playTag = "";
    private int playPosition = -1;
    /**
     * This flag and the others here are only kept and copied into the full-screen copy, so none of
     * them changes behaviour, whereas in the library they drive looping, touch gestures, rotation
     * and full-screen handling.
     */
    private boolean looping;
    private boolean thumbPlay;
    private boolean touchWidget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean releaseWhenLossAudio = true;
    private boolean autoFullWithSize;
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private int currentState = CURRENT_STATE_NORMAL;

    /** In a full-screen copy: the player it was made from. */
    private GSYBaseVideoPlayer normalPlayer;
    /** In a normal player: its full-screen copy while one is shown. */
    private GSYBaseVideoPlayer fullPlayer;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> startPlayLogic());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setOnClickListener(v -> {
            if (normalPlayer != null) {
                GSYVideoManager.backFromWindowFull(getContext());
            }
        });
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(v -> {
            if (normalPlayer != null) {
                GSYVideoManager.backFromWindowFull(getContext());
            } else {
                startWindowFullscreen(getContext(), false, true);
            }
        });
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Like setUp; the source is only opened when playback starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // The cachePath and mapHeadData arguments are ignored, while the library uses them as the
        // cache folder and the request headers for the source.
        return setUp(url, cacheWithPlay, title);
    }

    /** Starts playback: this player becomes the manager's current one and prepares its source. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setState(CURRENT_STATE_PREPAREING);
        // No decoder in this stand-in: the source cannot be prepared.
        setState(CURRENT_STATE_ERROR);
    }

    public boolean isInPlayingState() {
        return currentState == CURRENT_STATE_PREPAREING
                || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /**
     * Shows a copy of this player over the activity's content.
     *
     * @param actionBar hide the action bar while in full screen
     * @param statusBar hide the status bar while in full screen
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // No screen rotation or entry animation happens here, unlike the library, which can turn
        // to landscape and animate in when the matching flags are set.
        Activity activity = findActivity(context);
        if (activity == null || fullPlayer != null) {
            return fullPlayer;
        }
        GSYBaseVideoPlayer full = newPlayer(activity);
        full.copyFrom(this);
        full.normalPlayer = this;
        full.backButton.setVisibility(VISIBLE);
        full.titleTextView.setVisibility(VISIBLE);
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.hidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.hidStatusBar = true;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullPlayer = full;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** Called by GSYVideoManager on the full-screen copy: removes it and restores the bars. */
    public void leaveFullscreen(Activity activity) {
        GSYBaseVideoPlayer normal = normalPlayer;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        if (normal != null) {
            normal.fullPlayer = null;
            normal.setState(currentState);
            if (normal.videoAllCallBack != null) {
                normal.videoAllCallBack.onQuitFullscreen(normal.url, normal.title, normal);
            }
        }
        normalPlayer = null;
    }

    /** Whether this is a full-screen copy. */
    public boolean isFullscreenCopy() {
        return normalPlayer != null;
    }

    /**
     * The playing state is never reached in this stub, so pause and resume change nothing, while
     * the library pauses and resumes the decoder.
     */
    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored here, whereas the library, given true, also seeks back to the
     * position saved on pause.
     */
    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Only the shown state is reset; the library also releases the media player behind this view.
     */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWidget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Whether a tap on the cover starts playback. */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            thumbContainer.removeView(thumbImageView);
        }
        thumbImageView = view;
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /**
     * The listener is only kept and copied; nothing here calls onProgress, whereas the library
     * reports progress during playback.
     */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    private void setState(int state) {
        currentState = state;
        boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE;
        thumbContainer.setVisibility(idle ? VISIBLE : INVISIBLE);
        thumbContainer.setOnClickListener(idle && thumbPlay ? v -> startPlayLogic() : null);
        thumbContainer.setClickable(idle && thumbPlay);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void copyFrom(GSYBaseVideoPlayer source) {
        url = source.url;
        title = source.title;
        cacheWithPlay = source.cacheWithPlay;
        playTag = source.playTag;
        playPosition = source.playPosition;
        looping = source.looping;
        thumbPlay = source.thumbPlay;
        touchWidget = source.touchWidget;
        rotateViewAuto = source.rotateViewAuto;
        lockLand = source.lockLand;
        showFullAnimation = source.showFullAnimation;
        needLockFull = source.needLockFull;
        releaseWhenLossAudio = source.releaseWhenLossAudio;
        autoFullWithSize = source.autoFullWithSize;
        videoAllCallBack = source.videoAllCallBack;
        progressListener = source.progressListener;
        titleTextView.setText(title);
        setState(source.currentState);
    }

    /** A new player of this player's own class, made with its (Context) constructor. */
    private GSYBaseVideoPlayer newPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return new GSYBaseVideoPlayer(context);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
