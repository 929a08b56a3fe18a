/*
 * Lets the user pick a cover frame from a video and returns it as a saved image file. init opens
 * the video with MediaMetadataRetriever, then loadFrames grabs one frame per whole second on a
 * background thread, storing each in frames and posting it to the horizontal strip on the main
 * thread. Tapping a strip item or dragging the seek bar both update selectedIndex and the large
 * preview, with seek position p mapping to frame p-1. On confirm the chosen frame is written as a
 * JPEG and its path is handed back through setResult to the activity that called start.
 */
package com.teldalio.kid.market.app.activity.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import app.adapter.FrameAdapter;

import app.util.DateUtils;

import com.lxj.xpopup.XPopup;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

public class GetVideoCorverImageActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult by start; the caller matches it in its result
     * handler and reads the path stored under COVER_IMG_KEY.
     */
    public static final  int                REQUEST_CODE    = 10010;
    public static final  String             COVER_IMG_KEY   = "cover_img";

    /**
     * Frame i is the picture at i seconds. The worker thread appends to this list while the main
     * thread reads it, and its indexes line up with the strip adapter's positions because both are
     * filled in the same order.
     */
    public        List<Bitmap>              frames          = new ArrayList<>();

    @BindView(R.id.pv_video_cover_holder) public PhotoView          videoThumbView;
    @BindView(R.id.skb_video_progress)    public SeekBar            sbVideoProgress;
    @BindView(R.id.tv_video_end)          public TextView           tvVideoEndTime;
    @BindView(R.id.tv_video_pregress)     public TextView           tvVideoProgress;
    @BindView(R.id.rv_horizontal_video_frame_list)
    public RecyclerView       rvHorizontalViewFrameList;
    public FrameAdapter       frameAdapter;
    public MediaMetadataRetriever retriever;
    /**
     * Index into frames of the frame to save; it stays 0 until a tap or a seek bar move changes
     * it.
     */
    public int                selectedIndex;

    /**
     * Sets the end-time label and the seek bar range from the duration, then extracts frames off
     * the main thread behind a loading popup that closes once extraction ends.
     */
    private void loadFrames(final MediaMetadataRetriever retriever) {
        int duration    = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String endTime = getTime(duration);
        tvVideoEndTime.setText(endTime);
        // Only whole seconds count: 12500 ms gives 12 frames at 0 to 11 s and a seek bar max of
        // 12, while a clip under 1000 ms gives no frames, so no preview is shown.
        final int totalFrameNum = duration / 1000;
        sbVideoProgress.setMax(totalFrameNum);
        final XPopup loading = XPopup.get(this).asLoading();
        loading.show();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Adapter and view updates are posted to the main looper because only the main
                // thread may touch them.
                Handler handler     = new Handler(Looper.getMainLooper());
                for (int i = 0; i < totalFrameNum; i++) {
                    // getFrameAtTime takes microseconds, so second i becomes i times one million.
                    long          time  = i * 1000 * 1000;
                    final Bitmap ret = retriever.getFrameAtTime(time);
                    frames.add(ret);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            frameAdapter.addData(ret);
                        }
                    });
                }
                try {
                    // The retriever is closed once every frame is taken; nothing reads it
                    // afterwards.
                    retriever.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // Posted after every addData, so it runs last on the main queue: the popup closes
                // only when the strip is full, and the first frame then becomes the preview.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        if (!frames.isEmpty()) {
                            videoThumbView.setImageBitmap(frames.get(0));
                        }
                    }
                });
            }
        });
    }


    /**
     * Lays the frames out horizontally. A tap shows that frame, selects it and moves the seek bar
     * to position + 1, which is the inverse of the seek bar's progress - 1 mapping.
     */
    private void setupFrameList() {
        rvHorizontalViewFrameList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        frameAdapter  = new FrameAdapter();
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bitmap bitmap   = (Bitmap) adapter.getItem(position);
                videoThumbView.setImageBitmap(bitmap);
                // When the progress actually changes, onProgressChanged also runs and updates the
                // time label; the line below sets the index even when it does not.
                sbVideoProgress.setProgress(position + 1);
                selectedIndex  = position;
            }
        });
        rvHorizontalViewFrameList.setAdapter(frameAdapter);
    }

    /**
     * The context is cast to Activity, so it must be one; the result comes back to it under
     * REQUEST_CODE.
     */
    public static void start(Context context, String videoPath) {
        Intent intent = new Intent(context,GetVideoCorverImageActivity.class);
        intent.putExtra("video_path",videoPath);
        ((Activity)context).startActivityForResult(intent,REQUEST_CODE);
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        String videoPath    = getIntent().getStringExtra("video_path");
        retriever           = new MediaMetadataRetriever();
        // Values beginning with "http" are opened as a remote URL with no extra headers; anything
        // else is opened as a local path.
        if(videoPath.startsWith("http")){
            retriever.setDataSource(videoPath,new HashMap<String, String>());
        } else {
            retriever.setDataSource(videoPath);
        }
        // This can run before setupFrameList because the posted addData calls execute only after
        // init returns on the main thread, by which time frameAdapter exists.
        loadFrames(retriever);
        setupFrameList();
        sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.i("滑块位置："+progress);
                // Progress p shows frame p-1, clamped at 0, so 0 and 1 both show the first frame,
                // and the max (12 for 12 frames) shows index 11.
                selectedIndex = Math.max(progress -1,0);
                Bitmap bitmap = frames.get(Math.max(progress - 1, 0));
                videoThumbView.setImageBitmap(bitmap);
                // Progress counts seconds, so it is turned into milliseconds for getTime.
                tvVideoProgress.setText(getTime(progress * 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Saves the selected frame as a JPEG with a random UUID name in the public Downloads
     * directory. If there is no frame or saving fails, no result is set and the screen stays open.
     */
    @OnClick({R.id.tv_comfirm_thumb})
    public void onClick(View view){
        if(view.getId() == R.id.tv_comfirm_thumb && !frames.isEmpty()){
            Bitmap bitmap           = frames.get(selectedIndex);
            File imgFile            = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +  UUID.randomUUID()+".jpg");
            if (ImageUtils.save(bitmap,imgFile, Bitmap.CompressFormat.JPEG, true)){
                Intent intent           = new Intent();
                // The absolute path is the only result data; callers read it under COVER_IMG_KEY.
                intent.putExtra(COVER_IMG_KEY,imgFile.getAbsolutePath());
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    /**
     * <p>毫秒转分秒的方法</p>
     */
    public String getTime(long millisecond){
        return DateUtils.formatDate(millisecond,"mm:ss");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_get_video_corver_image;
    }
}
