/*
 * Drives the app from its launcher screen to the main tabs with no fixed script, deciding each
 * step from the screen that opens. Each pass of the loop in run waits for the current screen to
 * start another, opens it with follow and saves it, then acts by what the screen holds: it fills
 * and submits the login form, walks the guide pager to its start button, or taps through the tabs
 * and stops. waitForAny and settle both advance Robolectric's main looper against a wall-clock
 * deadline. save numbers the PNGs in the order the screens are reached.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.ui.start.ui.StartUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (see README): the stub server, then the app from its launcher StartUI in Robolectric. The app's
 * own start chain runs (version check, first start → guide); then, as a user, the guide's start button, a login as
 * the seed user and the four tabs. Each screen reached is printed and saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * Relative to the working directory; created at the start of run, so save can write into it.
     */
    private final File dir = new File("target/screens");
    /**
     * Count of images written so far; pre-incremented in save, so the first file is numbered 01.
     */
    private int shots;

    @Test
    public void run() throws IOException {
        dir.mkdirs();
        // Granted on the application before StartUI is built, so the app holds the permission from
        // its first screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = launch(StartUI.class);
        save(screen, "");
        // Ends either when no screen starts within waitForAny's 10 seconds (null) or after the tab
        // walk below.
        while (true) {
            Intent next = waitForAny(screen);
            if (next == null) {
                break;
            }
            screen = follow(next);
            settle();
            save(screen, "");
            // The screen is told apart by a marker view: the phone field means login, the radio
            // group means the tabs, anything else is treated as a possible guide.
            if (screen.findViewById(R.id.editPhone) != null) {
                click(screen, R.id.checkBoxSelecr);
                // System properties override the seed credentials, so -Dphone and -Dpassword log
                // in as another user; without them PHONE and PASS from TestSupport are used.
                type(screen, R.id.editPhone, System.getProperty("phone", PHONE));
                type(screen, R.id.editPass, System.getProperty("password", PASS));
                click(screen, R.id.loginButton);
            } else if (screen.findViewById(R.id.rgcontroller) != null) {
                // Home comes last, so the final picture shows the home tab; each save takes the
                // tab's resource entry name as its suffix, e.g. "-collegeRadio".
                for (int tab : new int[]{R.id.collegeRadio, R.id.liveBroadcastRadio, R.id.myRadio, R.id.homeRadio}) {
                    click(screen, tab);
                    settle();
                    save(screen, "-" + screen.getResources().getResourceEntryName(tab));
                }
                break;
            } else {
                ViewPager guide = find(screen.getWindow().getDecorView(), ViewPager.class);
                if (guide != null) {
                    // Jumps to the last page, index count minus one (3 for four pages), before
                    // tapping the start button; click fails the test if that button is absent.
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    settle();
                    save(screen, "-last-page");
                    click(screen, R.id.startButton);
                }
            }
        }
    }

    private Intent waitForAny(Activity from) {
        // Up to 10 seconds of real time; each pass lets 50 ms of looper time run, so delayed posts
        // such as a splash timer can fire.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Runs the looper for 1.5 seconds of real time in 100 ms steps; how much looper time passes
     * depends on how many steps fit in that window.
     */
    private void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void save(Activity screen, String suffix) throws IOException {
        View root = screen.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Name is counter, activity class and suffix, e.g. the first shot is "01-StartUI.png" and
        // a guide's last page gets "-last-page".
        File file = new File(dir, String.format("%02d-%s%s.png", ++shots, screen.getClass().getSimpleName(), suffix));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + suffix + " -> " + file);
    }
}
