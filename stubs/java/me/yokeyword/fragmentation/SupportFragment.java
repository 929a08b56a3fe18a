/* Stand-in for Fragmentation (me.yokeyword.fragmentation, not served by any registry): an androidx
 * Fragment that tells when the user can see it. onLazyInitView runs once, the first time the
 * fragment becomes visible after its view is made; onSupportVisible runs each time it becomes
 * visible: on resume, when shown again after hide (onHiddenChanged), when its ViewPager page
 * becomes the current one (setUserVisibleHint), and when its parent fragment becomes visible. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!supportVisible && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (supportVisible) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden && supportVisible) {
            dispatchVisible(false);
        } else if (!hidden && !supportVisible && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser && supportVisible) {
            dispatchVisible(false);
        } else if (isVisibleToUser && !supportVisible && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy init.
        lazyInitDone = false;
        supportVisible = false;
    }

    /** Called once, the first time the fragment's view becomes visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    @SuppressWarnings("deprecation")
    private boolean shouldBeVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).supportVisible;
        }
        return parent == null || (parent.isVisible() && parent.getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        supportVisible = visible;
        // When the fragment stops being visible, Fragmentation calls onSupportInvisible; this stub
        // has no such callback and only clears the flag.
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (!(child instanceof SupportFragment) || !child.isResumed()) {
                continue;
            }
            SupportFragment supportChild = (SupportFragment) child;
            if (!visible && supportChild.supportVisible) {
                supportChild.dispatchVisible(false);
            } else if (visible && !supportChild.supportVisible && supportChild.shouldBeVisible()) {
                supportChild.dispatchVisible(true);
            }
        }
    }
}
