/*
 * Shows two tabbed child feeds and starts the flow for publishing a new show. initView builds a
 * pager adapter holding RecommendShowFragment and NearbyShowFragment, with ARG_SHOW_STATE 1 and 2,
 * and links it to the tab strip. Tapping the add button opens a popup offering the album or a
 * video. Each choice dismisses the popup and opens PictureSelector, whose callback checks file
 * sizes and, if they pass, starts ShowPublishActivity with type 0 for a video or 1 for images.
 */
package com.teldalio.kid.market.app.activity.show;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.show.childFragment.NearbyShowFragment;
import com.teldalio.kid.market.app.activity.show.childFragment.RecommendShowFragment;
import com.teldalio.kid.market.app.utils.popuwindow.ShowPopTakeMedia;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.image.GlideEngineFactory;
import app.media.PicItem;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

public class ShowFragment extends BaseFragment {
    @BindView(R.id.viewpagertab)
    public SmartTabLayout viewpagertab;
    @BindView(R.id.rv_show_fragments)
    public ViewPager rvShowFragments;
    /**
     * Reassigned each time the popup is built. The popup's click listener reads this field, so it
     * dismisses the most recently shown popup.
     */
    public XPopup takeMediaDialog;//拍摄图片还是拍摄视频的提示框

    public static ShowFragment newInstance() {
        Bundle bundle = new Bundle();
        ShowFragment fragment = new ShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xiu_fragment_layout;
    }

    @Override
    public void initView(View view, @NonNull Bundle savedInstanceState) {
        Bundle bundle0 = new Bundle();
        // ARG_SHOW_STATE tells the two children apart: 1 goes to the first tab and 2 to the
        // second.
        bundle0.putInt("ARG_SHOW_STATE", 1);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("ARG_SHOW_STATE", 2);
        // The child fragment manager scopes the pages to this fragment. Tab order follows the
        // order of the add calls.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("秀", RecommendShowFragment.class, bundle0)
                        .add("附近", NearbyShowFragment.class, bundle1)
                        .create());
        rvShowFragments.setAdapter(adapter);
        // Called after setAdapter, so the tab strip can read the pager's titles.
        viewpagertab.setViewPager(rvShowFragments);
    }


    @OnClick(R.id.iv_add_show)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add_show) {
            showTakeMediaDialog();
        }
    }

    /**
     * 选择拍摄图片还是拍摄视频
     */
    private void showTakeMediaDialog() {
        (takeMediaDialog = XPopup.get(getActivity()).asCustom(new ShowPopTakeMedia(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_photo_album:
                        // The popup is dismissed before the picker opens, so it is not left
                        // showing behind the picker.
                        takeMediaDialog.dismiss();
                        launchImagePicker(); // 启动图片选择器
                        break;
                    case R.id.tv_take_video:
                        takeMediaDialog.dismiss();
                        launchVideoPicker();
                        break;
                    // Taps on any other id leave the popup open.
                    default:
                }
            }
        }))).show();
    }

    /**
     * 启动视频选择
     */
    private void launchVideoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .selectionMode(1)
                .isPreviewVideo(true)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMaxSecond(61)
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Integer division truncates to whole megabytes. A 20.9 MB file becomes 20
                        // and passes, while a 21 MB file becomes 21 and is rejected. Reading index
                        // 0 relies on minSelectNum(1).
                        long size = result.get(0).getSize() / 1024 / 1024;
                        if (size > 20) {
                            ToastUtils.showLong("选取的视频文件大小超过20M，请选择较小视频文件替代");
                        } else {
                            ArrayList<LocalMedia> medias = new ArrayList<>();
                            medias.addAll(result);
                            // Type 0 is passed for a video; the image path below passes 1.
                            ShowPublishActivity.start(getActivity(), 0, medias);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 启动图片选择
     */
    private void launchImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .withAspectRatio(1, 1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)
                .scaleEnabled(true)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)
                .synOrAsy(false)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG())
                .cropImageWideHigh(800, 800)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            // The size comes from the file at PicItem.pathOf in fractional
                            // megabytes, so anything above exactly 1 MB fails. For example, 1.2 MB
                            // is rejected.
                            float size = new File(PicItem.pathOf(result.get(i))).length() / 1024f / 1024f;
                            if (size > 1) {
                                // The first oversized image ends the check and the whole selection
                                // is dropped. The message uses a 1-based position, so index 2 is
                                // reported as the third image.
                                ToastUtils.showLong("选取的第" + (i + 1) + "张效果图文件大小超过1M，请选择较小图片替代");
                                return;
                            }
                        }
                        ArrayList<LocalMedia> localMedias = new ArrayList<>();
                        localMedias.addAll(result);
                        // Reached only when every image is 1 MB or smaller.
                        ShowPublishActivity.start(getActivity(), 1, localMedias);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
