package com.teldalio.kid.market.app.activity.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.remote.ApiClient;
import app.remote.MarketApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/** What the buying and after-buying job tests do as a person: open screens, tap rows and popups. */
public final class Buyer {

    private Buyer() {
    }

    public static MarketApi api() {
        return ApiClient.get().appNetService();
    }

    /** The result of a call made as the app makes it (for checking what the stand-in holds). */
    public static <T> T call(Call<ApiResult<T>> call) {
        ApiResult<T> result;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        assertTrue(result.message, result.success);
        return result.result;
    }

    /** Alipay's app is on the phone: something answers its alipays: links. */
    public static void installAlipay() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.SchemeLauncherActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        pm.addIntentFilterForActivity(alipay, filter);
    }

    /**
     * Places an order (as the order confirmation sends it, paid delivery) for {@code perSize} pieces
     * of every size of the colours given, to Fuzhou; returns its id.
     */
    public static String placeOrder(String matId, int perSize, String... colorIds) {
        GoodsModel goods = call(api().getMatByIDNewVersion(matId));
        List<Map<String, Object>> colours = new ArrayList<>();
        for (String colorId : colorIds) {
            List<Map<String, Object>> sizes = new ArrayList<>();
            for (GoodsMeasuresModel m : goods.getMeasures()) {
                Map<String, Object> size = new HashMap<>();
                size.put("fMeasureDetailID", m.getFMeasureDetailID());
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
        order.put("goodsList", Collections.singletonList(item));
        return call(api().orderAddNewVersion(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(order)))).getFOrderID();
    }

    /** The screen {@code from} started last, brought up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        TestSession.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the screen settle: the main looper runs for a moment of real time, so replies to
     * requests already sent (a list loads twice when first shown) land before the next tap.
     */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            TestSession.waitFor(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        TestSession.waitFor(() -> true);
    }

    /** The view {@code id} in the popup or dialog shown last. */
    public static <T extends View> T inPopup(int id) {
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Waits until the dialog shown last is one with view {@code id}, then taps that view. */
    public static void tapInPopup(int id) {
        click(inPopup(id));
    }

    /** The row at {@code position} of {@code list}, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSession.waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView message = view instanceof TextView ? (TextView) view
                : view == null ? null : view.findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** Taps the view showing {@code text} in the dialog shown last (popups built in code have no ids). */
    public static void tapText(String text) {
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Whether the dialog shown last shows {@code text}. */
    public static boolean popupShows(String text) {
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Swipes the row at {@code position} of a swipe-menu list to the left, as a finger does, and
     * taps item {@code item} of the menu that slides out.
     */
    public static void swipeAndTap(RecyclerView list, int position, int item, int itemWidth) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 5;
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        touch(list, t, MotionEvent.ACTION_MOVE, x - 40, y);
        touch(list, t, MotionEvent.ACTION_MOVE, 0, y);
        touch(list, t, MotionEvent.ACTION_UP, 0, y);
        TestSession.waitFor(() -> true);
        float menuX = row.getRight() + row.getTranslationX() + itemWidth * item + itemWidth / 2f;
        touch(list, t, MotionEvent.ACTION_DOWN, menuX, y);
        touch(list, t, MotionEvent.ACTION_UP, menuX, y);
        TestSession.waitFor(() -> true);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
