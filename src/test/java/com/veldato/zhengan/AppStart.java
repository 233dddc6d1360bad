/*
 * Starts the app under Robolectric, either through the manifest's launcher or straight at a named
 * Activity built with string extras, and idles the main looper so posted and delayed work runs. It
 * then reports the result: the decor view of the Activity is walked for visible, non-empty texts,
 * and the latest dialog, if it is still showing, is walked the same way and drawn to a second PNG.
 * Native graphics mode lets View.draw paint real pixels into the bitmaps.
 */
package com.veldato.zhengan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: not a test of its own (surefire's default names leave it out).
 * Starts the application, then the launcher Activity of the manifest, or the screen named by
 * -Dscreen=CLASS (extras as -Dextras=key=value,key=value), lets the app's timers run, prints the
 * visible texts and any open dialog, and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "");
        Activity activity;
        if (screen.isEmpty()) {
            // the manifest's launcher, as a person starts the app
            activity = TestApp.launch();
            // Advances the main looper's clock by five seconds and runs every task that falls due,
            // so a delayed timer such as a splash screen's fires before the screen is read.
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        } else {
            // behind the launch checks: the launcher's start() loads the config, then the screen
            TestApp.startBehindChecks();
            Intent intent = new Intent();
            // Each comma-separated pair splits at its first '=', so url=a=b gives the key url and
            // the value a=b. Pairs without '=' are skipped, and so is the empty string left when
            // the property is missing. Every value goes in as a String extra.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            intent.setClassName(RuntimeEnvironment.getApplication(), screen);
            // setup() takes the Activity through create, start, resume and visible, so it has a
            // window and views before its texts are read.
            activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        }
        Activity shown = activity;
        System.out.println("== screen: " + shown.getClass().getName());
        // peek leaves the Intent queued. A screen that forwards elsewhere is reported here, while
        // the printed texts still come from this Activity.
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("== it started: " + next.getComponent());
        printTexts(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        // Only the most recent dialog is checked; one that was shown and then dismissed fails the
        // isShowing test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== open dialog:");
            printTexts(dialog.getWindow().getDecorView());
            root = dialog.getWindow().getDecorView();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        shot(shown.getWindow().getDecorView(), new File(dir, "start.png"));
        // This is an identity comparison. root differs from the decor view only when a showing
        // dialog replaced it, so start-dialog.png is written only in that case.
        if (root != shown.getWindow().getDecorView()) shot(root, new File(dir, "start-dialog.png"));
        System.out.println("== screenshot: " + new File(dir, "start.png").getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree, so children of an invisible parent
        // are never printed, even if they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void shot(View view, File file) throws Exception {
        // Clamping to 1 keeps createBitmap from throwing on a view that has not been laid out and
        // has zero width or height.
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
