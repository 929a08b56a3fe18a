/* Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served by any registry): the
 * view-less fragment through which the permissions are asked, so Android's answer comes back to
 * it and not to the app's activity. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.Subject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, Subject<Permission>> subjects = new HashMap<>();
    /** Requests made before this fragment was attached. */
    private final List<String[]> pending = new ArrayList<>();
    boolean logging;

    Subject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, Subject<Permission> subject) {
        subjects.put(permission, subject);
    }

    void requestPermissions(String[] permissions) {
        // Before attach, the request is queued for onAttach; the library's fragment asks Android
        // at once.
        if (getHost() == null) {
            pending.add(permissions);
            return;
        }
        log("requesting " + String.join(", ", permissions));
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        List<String[]> waiting = new ArrayList<>(pending);
        pending.clear();
        for (String[] permissions : waiting) {
            requestPermissions(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String name = permissions[i];
            Subject<Permission> subject = subjects.remove(name);
            // An answer with no waiting request is skipped; RxPermissions 0.10 logs an error and
            // stops handling the remaining answers there.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = shouldShowRequestPermissionRationale(name);
            log("answer " + name + " granted=" + granted);
            subject.onNext(new Permission(name, granted, rationale));
            subject.onComplete();
        }
    }

    private void log(String message) {
        if (logging) {
            Log.d(RxPermissions.TAG, message);
        }
    }
}
