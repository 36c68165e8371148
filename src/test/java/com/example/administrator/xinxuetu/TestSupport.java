package com.example.administrator.xinxuetu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.start.ui.StartUI;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.kwinbon.projectlibrary.util.SharedCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** What the tests share: the stub server, waiting for its answers, and walking the app's screens. */
public final class TestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASS = "123456";

    private TestSupport() {
    }

    /** The stub server, started once per JVM before the app's first request. */
    public static StubServer server() {
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        server();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent waitForNext(Activity from, Class<? extends Activity> expected) {
        final Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the screen the intent names, as the app started it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user who has been through the guide and logged in before: StartUI logs in by itself and opens the tabs. */
    public static TabActivity loggedIn(String phone, String password) {
        SproutNewAppConstant c = SproutNewAppConstant.getInstance();
        SharedCache.putString(RuntimeEnvironment.getApplication(), c.START_FLAG, "1");
        SharedCache.putString(RuntimeEnvironment.getApplication(), c.USER_PHONE, phone);
        SharedCache.putString(RuntimeEnvironment.getApplication(), c.USER_PASS, password);
        StartUI start = launch(StartUI.class);
        return follow(waitForNext(start, TabActivity.class));
    }

    /** The user enrolled in the class's subjects: an order for them, paid through the payment platform's notice. */
    public static void enrolled(String phone, String classId, Integer... subjectIds) {
        StubServer server = server();
        int userId = server.accounts.byPhone(phone).get("id").getAsInt();
        server.payments.confirmPayment(server.catalog.openClassOrder(server.payments, userId, classId, Arrays.asList(subjectIds)));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every TextView under the view, joined, to assert on what a screen or dialog shows. */
    public static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                text.append(textOf(((ViewGroup) view).getChildAt(k)));
            }
        }
        return text.toString();
    }

    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return textOf(dialog.getWindow().getDecorView());
    }
}
