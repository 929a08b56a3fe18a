/*
 * Base for the app's fragments, built on SupportFragment. onCreateView inflates the subclass
 * layout without attaching it and binds its views with ButterKnife. onViewCreated then calls
 * initView, and onDestroyView releases the binding and the last permission request.
 * requirePermissions wraps RxPermissions so a subclass gets one callback per combined result. The
 * three initEmptyView overloads each build the shared empty-list view from empty_common_view.
 */
package com.teldalio.kid.market.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldalio.kid.market.app.R;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

import app.util.PermissionCallback;

/**
 * Base page inside a screen, the sibling of BaseActivity: inflates the layout, binds views and
 * hands over to initView.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * Created on the first requirePermissions call and null before it.
     */
    public RxPermissions rxPermissions = null;
    /**
     * Subscription of the latest permission request only.
     */
    public Disposable permissionDisposable;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    public Unbinder unbinder;

    /**
     * Layout resource inflated in onCreateView.
     */
    public abstract int getLayoutId();

    /**
     * Runs once the layout is inflated and bound. Pages that set themselves up later (in
     * onLazyInitView) need not override it.
     */
    public void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens here, before initView, so bound fields are ready to use in initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now the view is bound and in the host's hierarchy: some pages look up views of
        // their host activity here.
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unbinds first, then disposes the permission subscription, so no callback reaches views
        // that were already released.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 请求权限
     *
     * @param permissionCallback 权限请求回调
     * @param permissions        权限列表
     */
    public void requirePermissions(PermissionCallback permissionCallback,
                                   String... permissions) {
        // One RxPermissions instance is created lazily and reused.
        if (rxPermissions == null) {
            // Bound to this fragment, so the request runs through the fragment's host.
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(false);
        }
        // Each call replaces permissionDisposable, so only the latest subscription is disposed in
        // onDestroyView.
        permissionDisposable = rxPermissions
                .requestEachCombined(permissions)
                .subscribe(permission -> {
                    // requestEachCombined merges all requested permissions into one Permission,
                    // granted only if every one was granted, so each call gets exactly one
                    // callback. Example: camera granted and storage denied without "never ask
                    // again" goes to shouldShowRequestPermissionRationale.
                    if (permission.granted) {
                        permissionCallback.granted(permission);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        permissionCallback.shouldShowRequestPermissionRationale(permission);
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        permissionCallback.refused(permission);
                    }
                });
    }

    /**
     * emptyView,常用在recyclerView list为空显示
     */
    public View initEmptyView(RecyclerView recyclerView, @DrawableRes int backgroundId, String title, String content, boolean isHideBtn) {
        // Inflated against the RecyclerView's parent without attaching it; the caller must attach
        // the view, for example as an adapter's empty view.
        View view = getLayoutInflater().inflate(R.layout.empty_common_view, (ViewGroup) recyclerView.getParent(), false);
        // The button stays visible unless isHideBtn is set; this overload gives it no text or
        // listener.
        TextView btnEmpty = view.findViewById(R.id.btn_empty);
        if (isHideBtn) {
            btnEmpty.setVisibility(View.GONE);
        }
        // The image is set as the view's background, so it is stretched to the view's bounds
        // rather than scaled like a src image.
        view.findViewById(R.id.iv_empty_img).setBackgroundResource(backgroundId);
        ((TextView) view.findViewById(R.id.tv_empty_name)).setText(title);
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText(content);
        return view;
    }

    /**
     * Same as above, but backgroundColor is a color resource id, not a color value.
     */
    public View initEmptyView(RecyclerView recyclerView, @DrawableRes int backgroundId, String title, String content, boolean isHideBtn, int backgroundColor) {
        View view = getLayoutInflater().inflate(R.layout.empty_common_view, (ViewGroup) recyclerView.getParent(), false);
        RelativeLayout relativeLayout = view.findViewById(R.id.empty_common_view);
        // requireContext throws if the fragment is not attached, so call this overload only while
        // it is.
        relativeLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor));
        TextView btnEmpty = view.findViewById(R.id.btn_empty);
        if (isHideBtn) {
            btnEmpty.setVisibility(View.GONE);
        }
        view.findViewById(R.id.iv_empty_img).setBackgroundResource(backgroundId);
        ((TextView) view.findViewById(R.id.tv_empty_name)).setText(title);
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText(content);
        return view;
    }

    /**
     * In this variant the button is always shown, with the caller's text and click listener.
     */
    public View initEmptyView(RecyclerView recyclerView, @DrawableRes int backgroundId, String title, String content, String btnTxt, View.OnClickListener onClickListener) {
        // Inflated against the RecyclerView's parent without attaching it, as in the other
        // overloads, so its layout params come from that parent.
        View view = getLayoutInflater().inflate(R.layout.empty_common_view, (ViewGroup) recyclerView.getParent(), false);
        TextView btnEmpty = view.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(onClickListener);
        btnEmpty.setText(btnTxt);
        view.findViewById(R.id.iv_empty_img).setBackgroundResource(backgroundId);
        ((TextView) view.findViewById(R.id.tv_empty_name)).setText(title);
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText(content);
        return view;
    }
}
