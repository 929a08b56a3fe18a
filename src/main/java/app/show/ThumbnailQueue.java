/*
 * Keeps a preload queue in list order plus an identity map of outcomes. add records a show as
 * loading, settle stores its outcome and drains every settled item from the front, and clear drops
 * both so that late outcomes are ignored.
 */
package app.show;

import com.teldalio.kid.market.app.entity.ShowViewModel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows whose thumbnails are preloading, in server order. Each show joins the adapter once its
 * thumbnail and those of every show before it have settled; a show whose thumbnail failed is
 * dropped.
 */
public class ThumbnailQueue {

    /** Items whose thumbnails are still preloading, in server order. */
    private final List<ShowViewModel> pending = new ArrayList<>();
    /** Preload outcome per pending item: null while loading, true when ready, false when failed. */
    private final Map<ShowViewModel, Boolean> settled = new IdentityHashMap<>();

    public void add(ShowViewModel model) {
        pending.add(model);
        settled.put(model, null);
    }

    /** Forgets every pending item, so preloads still running add nothing. */
    public void clear() {
        pending.clear();
        settled.clear();
    }

    /** Records a thumbnail outcome and adds settled items to the adapter in server order. */
    public void settle(ShowViewModel model, boolean ready, ShowAdapter adapter) {
        // An outcome for an item already drained or cleared is ignored.
        if (!settled.containsKey(model)) {
            return;
        }
        settled.put(model, ready);
        // Draining stops at the first item still loading: with A, B, C pending, B ready and then A
        // failed drops A, adds B and leaves C waiting.
        while (!pending.isEmpty() && settled.get(pending.get(0)) != null) {
            ShowViewModel head = pending.remove(0);
            if (settled.remove(head)) {
                adapter.addData(head);
            }
        }
    }
}
