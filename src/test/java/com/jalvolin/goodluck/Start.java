/*
 * Each pass waits until the current activity either finishes or starts another, then saves what it
 * shows. It builds the next activity from the intent the current one started, so that intent's
 * extras reach it. The walk ends at the first screen that starts nothing. show gathers the texts
 * of shown views depth first and draws the decor view into a bitmap for the file.
 */
package com.jalvolin.goodluck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.goodluck.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (see README): with the stand-ins running, starts the manifest's launcher
 * under Robolectric, follows each screen the app opens by itself, prints its visible texts and
 * writes a PNG of it under target/screens/. Surefire's default run leaves it out (its name does
 * not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // n numbers the screens in order, giving names such as 1-SplashActivity.png.
        for (int n = 1; activity != null; n++) {
            final Activity current = activity;
            waitFor(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null);
            show(current, new File(dir, n + "-" + current.getClass().getSimpleName() + ".png"));
            // getNextStartedActivity removes the intent that peekNextStartedActivity only looked
            // at; a null intent ends the loop.
            Intent next = shadowOf(current).getNextStartedActivity();
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        // A window that has not been laid out has zero size, and Bitmap.createBitmap rejects a
        // zero width or height. Such a screen gets its texts printed but no file.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   " + png);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out so that blank labels do not pad the printed line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
