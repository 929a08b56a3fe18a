/*
 * Drives the app's screens from tests the way a person and the phone would. It brings activities
 * up through Robolectric controllers, taps, types, swipes and reads views, finds fragments,
 * dialogs and toasts, and fakes gallery files, location and an installed Alipay. The screens it
 * opens sit in a static list tied to the current Application, so closeAll and coverAndUncover
 * reach only this test's controllers. Most actions then run the main looper through
 * TestSession.idle or waitFor, so what they posted has run before the next check. Reading a
 * started screen with next or started consumes its intent; peeking does not.
 */
package com.teldalio.kid.market.app;

import static com.teldalio.kid.market.app.TestSession.idle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.util.ClickUtils;

/** What the job tests do on the screens as a person does, and the phone around them. */
public final class Screens {

    private Screens() {
    }

    /**
     * Holds the controllers of the screens opened since shownBy last changed, in the order they
     * were opened.
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();
    /**
     * Records the Application the list belongs to; Robolectric gives each test a new one, which is
     * how a new test is noticed.
     */
    private static Application shownBy;

    // ---- screens ----

    public static <T extends Activity> T open(Class<T> type) {
        // Uses an explicit intent for type, as a startActivity naming that class would send.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen brought up with {@code intent} as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The earlier controllers are dropped, not destroyed; only closeAll ends screens.
        if (shownBy != RuntimeEnvironment.getApplication()) { // a new test: the last one's screens are its own
            shown.clear();
            shownBy = RuntimeEnvironment.getApplication();
        }
        // setup() runs create, start, post-create and resume, and makes the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** The screen {@code intent} names, brought up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name and must be an
            // Activity subclass.
            return (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes every screen this test opened, so nothing they run (the message poller) reaches later tests. */
    public static void closeAll() {
        for (ActivityController<?> controller : shown) {
            try {
                // Each screen goes through pause, stop and destroy, the order in which Android
                // ends an activity.
                controller.pause().stop().destroy();
            } catch (RuntimeException finishedOrFailed) {
                // a screen that already went away
            }
        }
        // The list is cleared so that a second closeAll in the same test does nothing.
        shown.clear();
    }

    /** Another screen comes over {@code screen} and is closed again: it pauses and stops, then restarts and resumes. */
    public static void coverAndUncover(Activity screen) {
        for (ActivityController<?> controller : shown) {
            // Controllers are matched by identity, so only the exact instance this test opened is
            // found.
            if (controller.get() != screen) continue;
            controller.pause().stop();
            // Each idle runs what onPause/onStop or onRestart/onResume posted, such as a reload
            // started on resume.
            idle();
            controller.restart().resume();
            idle();
            return;
        }
        throw new AssertionError(screen + " was not opened by this test");
    }

    /** The screen the app started last, brought up as Android would. */
    public static <T extends Activity> T next() {
        // Reading removes the intent from the shadow's list, so each start is brought up once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app started no screen", intent);
        return open(intent);
    }

    /** The screen the app started last, which must be a {@code type}, brought up. */
    public static <T extends Activity> T next(Class<T> type) {
        // Peeks first, so a wrong class fails the assertion without using up the intent; next()
        // then consumes it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("the app started no screen", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return next();
    }

    /** The class name of the screen the app started last (taken from the started ones), or null. */
    public static String started() {
        // Consumes the intent as next() does; an intent with no component, such as a link to view,
        // gives null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Waits until the app has started a screen; the intent it started it with. */
    public static Intent awaitStarted() {
        // Peeking inside the wait leaves the intent in place; it is read once, after the wait.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app has started a screen, and brings it up. */
    public static <T extends Activity> T awaitNext() {
        return open(awaitStarted());
    }

    /** The fragment of {@code type} in {@code manager} or in the fragments it holds. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        T found = find(manager, type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    /** Waits until a fragment of {@code type} is in {@code manager} or in the fragments it holds. */
    public static <T extends Fragment> T waitForFragment(FragmentManager manager, Class<T> type) {
        waitFor(() -> find(manager, type) != null);
        return find(manager, type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Searches depth-first in the manager's order and checks each fragment before its
        // children, so the outermost match wins.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside; the child manager of a detached fragment
            // is never reached.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The tab of the main screen that a tap on its label {@code labelId} shows. */
    public static <T extends Fragment> T tab(FragmentActivity main, int labelId, Class<T> type) {
        // The label is clicked before the lookup, since the tab's fragment may only be added by
        // that click.
        click(main.findViewById(labelId));
        return fragment(main.getSupportFragmentManager(), type);
    }

    // ---- taps and typing ----

    /** A tap, then what it posted runs. */
    public static void click(View view) {
        assertNotNull(view);
        // performClick returns true only when a click listener is set, so a view that takes no
        // taps fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** A tap seconds after the last one, as a person's are: the app's double-tap guard lets it through. */
    public static void tap(View view) {
        // The guard compares tap times against this field, so 0 makes any tap look long after the
        // last one.
        ClickUtils.lastClickTime = 0;
        click(view);
    }

    /**
     * Sets the text directly: text watchers run, but no key events or focus change happen, and the
     * view must be an EditText.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    // ---- views and lists ----

    /** The text of the view {@code id} under {@code root}, or null if there is none. */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // The view with that id must be a TextView whenever it exists.
        return view == null ? null : view.getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The views under {@code root} (itself included) that {@code wanted} takes, in layout order. */
    public static List<View> all(View root, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        // Walks in preorder, with a parent before its children, so the list follows the layout's
        // order.
        if (wanted.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), wanted));
        }
        return found;
    }

    /** The views with this id under {@code root}, in layout order. */
    public static List<View> all(View root, int id) {
        return all(root, v -> v.getId() == id);
    }

    /** Lays a list out as on a phone screen, tall enough for its rows. */
    public static void layOut(View list) {
        // The list is 1080 px wide exactly and may grow to 6000 px, so a list of many rows
        // measures to its full height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        // The list is laid out at least 1 px tall, so an empty list still gets a non-zero layout.
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
    }

    /** The row at {@code position} of {@code list}, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolls first so a row beyond the laid-out ones gets bound; layOut repeats inside the
        // wait because replies may change the adapter meanwhile.
        list.scrollToPosition(position);
        waitFor(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Returns the row's view, not its holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** Drags the row at {@code position} of a swipe-menu list to the left, as a finger does; the row. */
    public static View swipeLeft(RecyclerView list, int position) {
        View row = row(list, position);
        // The drag starts 5 px inside the row's right edge, at its vertical centre, in the list's
        // coordinates; for a 1080 px row the x goes 1075, then 1035, then 0.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 5;
        // All four events share this down time, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        touch(list, t, MotionEvent.ACTION_MOVE, x - 40, y);
        touch(list, t, MotionEvent.ACTION_MOVE, 0, y);
        touch(list, t, MotionEvent.ACTION_UP, 0, y);
        idle();
        return row;
    }

    /** A finger's tap at ({@code x}, {@code y}) of {@code view}. */
    public static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, with one down time, make a tap rather than a drag.
        touch(view, t, MotionEvent.ACTION_DOWN, x, y);
        touch(view, t, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Coordinates are relative to the view the event is sent to, and metaState 0 means no keys
        // are held.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, since obtain takes it from a pool.
        event.recycle();
    }

    // ---- popups and toasts ----

    /** Waits until the popup or dialog shown last shows a view {@code id}; that view. */
    public static <T extends View> T inPopup(int id) {
        waitFor(() -> {
            // Only the latest dialog is looked at; an earlier one still open is never searched.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Waits until the popup or dialog shown last shows a view {@code id}, then taps it. */
    public static void tapInPopup(int id) {
        click(inPopup(id));
    }

    /** Turns the district wheel (the third) of the region picker to {@code district} and confirms. */
    public static void pickDistrict(int district) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) all(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker).get(2)).setValue(district);
        // The positive button applies the pick, and click then runs what it posted.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text of the latest toast, once what was posted ran (ToastUtils shows it in a view of its own). */
    public static String toast() {
        // Runs posted work first, since a toast shown through a post is recorded only once that
        // post runs.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        // The toast's own view may be the message itself or hold it under android.R.id.message;
        // when it is neither, the shadow's recorded text is used.
        TextView message = view instanceof TextView ? (TextView) view
                : view == null ? null : view.findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    // ---- the phone ----

    /** A picture in the app's files, as the gallery or the camera leaves one (PNG if so named). */
    public static File picture(String name) {
        // The picture is written into the cache dir under name, replacing any file of that name
        // already there.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is a blank 64x48; any name not ending in .png, .mp4 included, gets JPEG
            // bytes at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(name.endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** A file as the picture picker hands it over: a picture cropped and compressed, or a video. */
    public static LocalMedia picked(String name) {
        File file = picture(name);
        boolean video = name.endsWith(".mp4");
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        // The MIME type follows the suffix: .mp4 gives video, .png gives PNG, and anything else
        // gives JPEG.
        media.setMimeType(video ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg");
        media.setSize(file.length());
        if (!video) {
            // Pictures are marked as cropped, with the crop path pointing to the same file.
            media.setCut(true);
            media.setCutPath(file.getAbsolutePath());
        }
        return media;
    }

    /** Picks "album" in the photo popup of {@code screen} and hands the picture {@code name} back as the gallery does. */
    public static void pickFromAlbum(Activity screen, String name) {
        tapInPopup(R.id.tv_photo_album);
        // The first start read must be the gallery request with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivity().getAction());
        // The for-result record is a separate list; its intent is the one the result has to
        // answer.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The result's data is a file Uri of a freshly written picture.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
        idle();
    }

    /** The phone lets the app locate it, and its GPS found it last at {@code latitude}, {@code longitude}. */
    public static void locatedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted, so a permission check for either one passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time rather than left at 0.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Alipay's app is on the phone: something answers its alipays: links. */
    public static void installAlipay() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.SchemeLauncherActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity is added only once; a second call keeps the existing entry.
        pm.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        // The filter takes VIEW intents of the default category with the alipays scheme, so
        // resolving such a link finds this activity.
        pm.addIntentFilterForActivity(alipay, filter);
    }
}
