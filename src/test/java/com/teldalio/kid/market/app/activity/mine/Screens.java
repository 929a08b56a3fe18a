package com.teldalio.kid.market.app.activity.mine;

import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Acting on screens as a person does, for the wallet and mine tab job tests. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen {@code from} started last, brought up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Name of the screen {@code from} started last, or null. */
    public static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    /** The row view at {@code position} of the list {@code listId}, laid out. */
    public static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Object parent, int id) {
        View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id)
                : parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null || ShadowToast.getLatestToast() == null) return text;
        View view = ShadowToast.getLatestToast().getView();
        TextView found = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return found == null ? null : found.getText().toString();
    }
}
