package com.teldalio.kid.market.app.activity.account;

import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.ClickUtils;

/** Acting on the start and account screens as a person does. */
public final class Person {

    private Person() {
    }

    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** The screen the app started last, brought up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app started no screen", intent);
        try {
            return (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Closes every screen opened, so nothing they run (the message poller) reaches later tests. */
    public static void closeAll() {
        for (ActivityController<?> controller : shown) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException finishedOrFailed) {
                // a screen that already went away
            }
        }
        shown.clear();
    }

    public static void tap(View view) {
        ClickUtils.lastClickTime = 0; // a person's taps are seconds apart, no double click
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A view of the popup on top. */
    public static View popup(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Lets {@code ms} of the app's time pass (delays it posted run). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null || ShadowToast.getLatestToast() == null) return text;
        View view = ShadowToast.getLatestToast().getView();
        TextView found = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return found == null ? null : found.getText().toString();
    }
}
