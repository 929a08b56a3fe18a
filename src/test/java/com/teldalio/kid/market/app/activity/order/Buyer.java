/*
 * Helpers shared by the order tests, acting through the api and the views as a buyer would.
 * placeOrder reads the goods to learn its size ids and builds one line per size for each colour,
 * all at the same count. It then sends the order as JSON with a fixed recipient and delivery, and
 * returns the new order id. The popup helpers search the view tree of the latest dialog for a
 * TextView by its exact text. swipeAndTap works out where a swiped row's menu item lies and
 * touches it there.
 */
package com.teldalio.kid.market.app.activity.order;

import static com.teldalio.kid.market.app.Screens.all;
import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.swipeLeft;
import static com.teldalio.kid.market.app.Screens.touch;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.call;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the buying and after-buying job tests do as a person: place orders, tap rows and popups. */
public final class Buyer {

    /**
     * Holds static helpers only and is never created.
     */
    private Buyer() {
    }

    /**
     * Places an order (as the order confirmation sends it, paid delivery) for {@code perSize} pieces
     * of every size of the colours given, to Fuzhou; returns its id.
     */
    public static String placeOrder(String matId, int perSize, String... colorIds) {
        // The goods is fetched first because the order must name each of its size ids; goods with
        // no sizes gives colours with empty detailBeans.
        GoodsModel goods = call(api().getMatByIDNewVersion(matId));
        List<Map<String, Object>> colours = new ArrayList<>();
        for (String colorId : colorIds) {
            List<Map<String, Object>> sizes = new ArrayList<>();
            for (GoodsMeasuresModel m : goods.getMeasures()) {
                Map<String, Object> size = new HashMap<>();
                size.put("fMeasureDetailID", m.getFMeasureDetailID());
                // Each size gets the same count, so perSize 2 on goods with five sizes puts 10
                // pieces in each colour.
                size.put("fNum", perSize);
                sizes.add(size);
            }
            Map<String, Object> colour = new HashMap<>();
            colour.put("fMatColorID", colorId);
            colour.put("detailBeans", sizes);
            colours.add(colour);
        }
        Map<String, Object> item = new HashMap<>();
        item.put("fMatID", matId);
        item.put("details", colours);
        Map<String, Object> order = new HashMap<>();
        order.put("fRecipient", "张三");
        order.put("fMobile", "13912345678");
        order.put("fAddress", "福建省福州市鼓楼区人民路1号");
        order.put("fDeliveryID", "1");
        order.put("orderType", 0);
        // An order holds one goods item, with every colour asked for in its details.
        order.put("goodsList", Collections.singletonList(item));
        return call(api().orderAddNewVersion(json(new Gson().toJson(order)))).getFOrderID();
    }

    /** The last row of {@code list} (a screen's footer: totals, delivery, buttons). */
    public static View footer(RecyclerView list) {
        // The footer is the adapter's last row, so a list of 3 items gives row 2.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    /** Taps the view showing {@code text} in the dialog shown last (popups built in code have no ids). */
    public static void tapText(String text) {
        // Waits for a dialog and a matching view to exist, since the popup can still be building
        // after the tap; if several views match, the first one found is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !withText(text).isEmpty());
        click(withText(text).get(0));
    }

    /** Whether the dialog shown last shows {@code text}. */
    public static boolean popupShows(String text) {
        // Only the dialog is waited for; the text is then checked once, so a text that shows up
        // later is reported as absent.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return !withText(text).isEmpty();
    }

    private static List<View> withText(String text) {
        // Searches the whole decor view and needs the full text to be equal, not just to contain
        // it.
        return all(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Swipes the row at {@code position} of a swipe-menu list to the left, as a finger does, and
     * taps item {@code item} of the menu that slides out.
     */
    public static void swipeAndTap(RecyclerView list, int position, int item, int itemWidth) {
        // After the swipe the row's translationX is negative, so right + translationX is where the
        // revealed menu starts.
        View row = swipeLeft(list, position);
        // Touches the middle of the item: with right 1080, translation −360, width 180 and item 1,
        // x is 1080 − 360 + 180 + 90 = 990, and y is the row's vertical centre.
        touch(list, row.getRight() + row.getTranslationX() + itemWidth * item + itemWidth / 2f,
                row.getTop() + row.getHeight() / 2f);
    }
}
