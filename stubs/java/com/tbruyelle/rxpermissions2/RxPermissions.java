/* Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served by any registry), over
 * the served RxJava 2. Permissions already held are answered at once; the others are asked from
 * Android through a view-less fragment, and each answer is emitted as Android gives it. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions2.RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;
    private boolean logging;
    private RxPermissionsFragment holder;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for all the permissions and emits one Permission that combines the answers. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> request(permissions));
    }

    /** Asks for the permissions each time the upstream emits, with one combined answer each. */
    public <T> ObservableTransformer<T, Permission> ensureEachCombined(final String... permissions) {
        return upstream -> upstream.flatMap(trigger -> request(permissions));
    }

    private ObservableSource<Permission> request(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        RxPermissionsFragment asker = null;
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (asker == null) {
                asker = holderFragment();
            }
            Subject<Permission> subject = asker.getSubject(permission);
            if (subject == null) {
                subject = ReplaySubject.create();
                asker.setSubject(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            asker.requestPermissions(toAsk.toArray(new String[0]));
        }
        return Observable.concat(answers).toList().map(RxPermissions::combine).toObservable();
    }

    private static Permission combine(List<Permission> answers) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission answer : answers) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(answer.name);
            granted &= answer.granted;
            rationale |= answer.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }

    /**
     * The view-less fragment of this activity (or fragment), added if there is none yet: at once
     * when the fragment manager is idle, else with its next transactions (requests made before it
     * is attached wait for it).
     */
    private RxPermissionsFragment holderFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (found != null) {
            holder = found;
        } else if (holder == null || holder.isRemoving()) {
            holder = new RxPermissionsFragment();
            try {
                manager.beginTransaction().add(holder, FRAGMENT_TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException executing) {
                manager.beginTransaction().add(holder, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
        holder.logging = logging;
        return holder;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }
}
