package com.teldalio.kid.market.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teldalio.kid.market.app.activity.LauncherActivity;
import com.teldalio.kid.market.app.activity.LauncherActivityV2;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command: starts the backend stand-in, launches LauncherActivity as the phone's
 * launcher does, lets the splash run and follows each screen the app starts until one stays (on
 * the first run the guide's last page is tapped through as a person would). Prints that screen's
 * view tree with its texts and saves it as target/screenshot-launch.png.
 * With -Dlaunch.login=PHONE:PASSWORD the account is registered and logged in first, so the app
 * starts logged in. Surefire skips this class; run it with -Dtest=LaunchApp or exec:exec@launch.
 */
@RunWith(MarketTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Lets the class run as a plain program: JUnitCore runs the test under its runner, each
     * failure's stack trace is printed, and the exit code is 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BackendServer.start();
        String login = System.getProperty("launch.login", "");
        if (login.contains(":")) {
            // Splitting only at the first colon keeps any further colons inside the password.
            String[] parts = login.split(":", 2);
            TestSession.registerAndLogin(parts[0], parts[1]);
            System.out.println("[launch] registered and logged in as " + parts[0]);
        }
        // setup() takes the activity through create, start and resume, as a launch from the home
        // screen would.
        Activity screen = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // n numbers the per-screen screenshots from 1, so the files keep the order in which the
        // screens came.
        for (int n = 1; ; n++) {
            System.out.println("[launch] screen: " + screen.getClass().getName());
            settle();
            // With the 360x640dp xhdpi qualifiers (2 px per dp) the window, and so each capture,
            // is 720x1280 pixels.
            save(screen.getWindow().getDecorView(), null,
                    new File("target/launch-" + n + "-" + screen.getClass().getSimpleName() + ".png"));
            if (screen instanceof LauncherActivityV2) {
                // the first-run guide: swipe to its last page and tap its button
                ViewPager pager = screen.findViewById(R.id.fl_begin_fragment_layout);
                // The button is tapped only after the pager is on its last page and has settled,
                // as a person would reach it.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                screen.findViewById(R.id.tv_btn_2_main).performClick();
            }
            // getNextStartedActivity removes the intent it returns, so no start is followed twice;
            // null means this screen started nothing and is the one that stays.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) break;
            // The next screen is built from the class the intent's component names, with that same
            // intent, as Android would deliver it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // Only the latest dialog is looked at, and it counts only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("[launch] first screen: " + screen.getClass().getSimpleName());
        print(root, "");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[launch] on top of it, a dialog:");
            print(dialog.getWindow().getDecorView(), "");
        }
        File png = new File("target/screenshot-launch.png");
        save(root, dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null, png);
        System.out.println("[launch] screenshot: " + png.getAbsolutePath());
    }

    /** Runs the main looper through 3 s of app time while the stand-in answers. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View view, String indent) {
        // Returning here skips the whole subtree, children included.
        if (!view.getGlobalVisibleRect(new Rect())) return; // hidden, or off the screen (e.g. other pages)
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids from resources carry a package byte above 0xffffff, while View.generateViewId stays
        // below it, so only resource ids are looked up by name.
        if (view.getId() > 0xffffff) { // a resource id (ids made in code are small)
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Newlines are written as \n so each view stays on one printed line; an empty EditText
            // shows its hint instead.
            if (text.length() > 0) line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
        }
        // The size is in pixels after layout, e.g. [720x1280] for the decor view.
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** Draws the screen and the window of a popup on top of it (its dim shadow included); writes a PNG. */
    private static void save(View root, View popup, File file) throws Exception {
        // root must already be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes under the transparent parts of the window, which would otherwise
        // stay transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The popup's window is drawn from the same top-left corner, on top of the screen.
        if (popup != null) popup.draw(canvas);
        // Creates target/ if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
