/*
 * Abstract base for activities built on the photo-taking activity. Setup runs in this order:
 * layout from getLayoutId, view binding, keyboard hiding, status bar styling, then the subclass's
 * init. Unlike BaseActivity, an exception from init is not caught here and propagates out of
 * onCreate. It also offers toolbar lookup, page analytics, permission requests with three-way
 * callbacks, empty-state views and cleanup in onDestroy.
 */
package com.teldalio.kid.market.app.base;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.receiver.NetBroadcastReceiver;

import androidx.fragment.app.FragmentManager;

import com.jaeger.library.StatusBarUtil;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import org.devio.takephoto.app.TakePhotoActivity;

import app.util.PermissionCallback;

import app.util.ColorUtils;

/**
 * 添加相机拍摄功能的基类Activity
 */
public abstract class BaseTakePhotoActivity extends TakePhotoActivity implements NetBroadcastReceiver.NetChangeListener {

    /**
     * Set only by onNetChange, and zero until then.
     */
    public int netState;

    /**
     * Built lazily on the first permission request and shared by both request methods.
     */
    public RxPermissions rxPermissions = null;
    /**
     * Overwritten by each request, so onDestroy disposes only the latest subscription.
     */
    public Disposable permissionDisposable;

    public static NetBroadcastReceiver.NetChangeListener netChangeListener;

    public Unbinder unbinder;

    public TextView titleView;
    public ImageView ivBack;
    public LinearLayout toolbar;

    public void applyWhiteStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes first so ButterKnife can find the views it binds.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);
        //隐藏虚拟键盘
        KeyboardUtils.hideSoftInput(this);

        // Runs last, after binding, so subclasses can use bound views. Nothing here catches what
        // it throws.
        init(savedInstanceState);

    }

    public abstract int getLayoutId();

    public abstract void init(@Nullable Bundle savedInstanceState);

    /**
     * 初始化 ToolBar
     *
     */
    public void initToolbar() {
        initToolbar("", true);
    }

    public void initToolbar(int titleId, Boolean backFlag) {
        initToolbar(getString(titleId), backFlag);
    }

    /**
     * Missing toolbar views leave the fields null. The setTitle overrides check titleView, but
     * setTitleBg does not check toolbar.
     */
    public void initToolbar( String title, Boolean backFlag) {
        ivBack = findViewById(R.id.iv_back);
        toolbar = findViewById(R.id.rl_toolbar);

        titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }


    @Override
    public void setTitle(@StringRes int titleId) {
        super.setTitle(titleId);
        // Before initToolbar runs, only the platform title changes.
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleBg(int id) {
        // Needs toolbar from initToolbar; a layout without rl_toolbar makes this throw.
        toolbar.setBackgroundColor(ColorUtils.getColor(this, id));
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册页面

        MobclickAgent.onPageStart(getClass().getName());
        // Opens the analytics page under the concrete class name, and onPause closes it.
        MobclickAgent.onResume(this);
        NetworkUtils.isConnected();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束页面
        KeyboardUtils.hideSoftInput(this);
        // Closes the analytics page opened in onResume.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    /**
     * 请求权限
     *
     * @param permissionCallback 权限请求回调
     * @param permissions        权限列表
     */
    public void requirePermissions(PermissionCallback permissionCallback,
                                   String... permissions) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(false);
        }
        // Yields one combined result for all permissions. Granted needs every one granted.
        // Otherwise it is a rationale case if a denied one can still be asked, else refused, which
        // leaves only the system settings.
        permissionDisposable = rxPermissions
                .requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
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
     * 请求权限
     *
     * @param permissionCallback 权限请求回调
     * @param permissions        权限列表
     */
    public void requirePermissionsWithClick(View view, PermissionCallback permissionCallback,
                                            String... permissions) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(false);
        }
        // Each click on view starts a fresh request, and this subscription takes over the view's
        // click listener.
        permissionDisposable = RxView.clicks(view)
                .compose(rxPermissions.ensureEachCombined(permissions))
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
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


    @CallSuper
    @Override
    public void onDestroy() {
        // Unbinding, disposal and the ImmersionBar release all happen before super.onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @Override
    public void onNetChange(int netMobile) {
        netState = netMobile;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Applied on every setContentView: first the white status bar colour, then dark status bar
        // text.
        super.setContentView(layoutResID);
        applyWhiteStatusBar();
        /**
         * 设置状态栏透明并且状态栏字体颜色为深色,
         */
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public View initEmptyView(RecyclerView recyclerView, @DrawableRes int backgroundId, String title, String content, boolean isHideBtn) {
        // Inflated with the list's parent for layout params but left unattached, for the caller to
        // place.
        View view = getLayoutInflater().inflate(R.layout.empty_common_view, (ViewGroup) recyclerView.getParent(), false);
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
     * The button is shown with the given text and listener.
     */
    public View initEmptyView(RecyclerView recyclerView, @DrawableRes int backgroundId, String title, String content, String btnTxt, View.OnClickListener onClickListener) {
        View view = getLayoutInflater().inflate(R.layout.empty_common_view, (ViewGroup) recyclerView.getParent(), false);
        TextView btnEmpty = view.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(onClickListener);
        btnEmpty.setText(btnTxt);
        view.findViewById(R.id.iv_empty_img).setBackgroundResource(backgroundId);
        ((TextView) view.findViewById(R.id.tv_empty_name)).setText(title);
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText(content);
        return view;

    }

    @Override
    public void onBackPressedSupport() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops a fragment entry if there is one; otherwise the default back handling runs.
        if(fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }else {
            super.onBackPressedSupport();
        }
    }
}
