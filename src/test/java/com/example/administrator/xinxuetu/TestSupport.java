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

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.start.ui.StartUI;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwinbon.projectlibrary.util.SharedCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** What the tests share: the stub server, waiting for its answers, and walking the app's screens. */
public final class TestSupport {
    /**
     * The seed user's phone and password on the stub server.
     */
    public static final String PHONE = "13800138000";
    public static final String PASS = "123456";

    /**
     * Per JVM, so numbers go on rising across tests, for example 13660000001, 13660000002.
     */
    private static int users;

    private TestSupport() {
    }

    /** The stub server, started once per JVM before the app's first request. */
    public static StubServer server() {
        return StubServer.start();
    }

    /**
     * A request to the stub server as a client: a body starting with "{" goes as JSON, else as a form (sent as it is);
     * with a token, in the session header. Returns the parsed answer.
     */
    public static JsonObject post(int flag, String body, String token) {
        try {
            // baseUrl must end with "/"; the flag becomes the last path segment.
            HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl + "api/" + flag).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json; charset=utf-8"
                    : "application/x-www-form-urlencoded");
            if (token != null) {
                http.setRequestProperty(StubServer.FLAGS.TOKEN, token);
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A status of 400 or more makes getInputStream throw, which surfaces as an
            // AssertionError.
            return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a phone number no user has, password PASS, through the server's SMS-code and register interfaces. */
    public static String newUser() {
        StubServer server = server();
        String phone;
        do {
            phone = String.format("1366%07d", ++users);
        } while (server.accounts.byPhone(phone) != null);
        // The code request goes first, so lastCode returns the code just sent.
        post(StubServer.FLAGS.codeRequestFlag, "phoneNumber=" + phone, null);
        post(StubServer.FLAGS.registerRequestFlag, "phone=" + phone + "&pswd=" + PASS + "&code=" + server.accounts.lastCode(phone), null);
        return phone;
    }

    /** The user (password PASS) logs in through the login interface; the session token. */
    public static String token(String phone) {
        return post(StubServer.FLAGS.loginRequestFlag, "phone=" + phone + "&password=" + PASS, null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    public static int userId(String phone) {
        return server().accounts.byPhone(phone).get("id").getAsInt();
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 15 s; fail throws, ending the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // 10 ms of virtual looper time, then 10 ms of real sleep so the server's threads can
            // answer. The condition is checked before the deadline, so it is always checked at
            // least once.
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
        // The server is up before the activity's first request.
        server();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // setup() takes the activity to resumed; idling runs what onCreate and onResume posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent waitForNext(Activity from, Class<? extends Activity> expected) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the next call sees only later
        // starts.
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        // Any other screen started first fails here, even if the expected one follows.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the screen the intent names, as the app started it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            // A new activity built from the intent; it is not linked back to the screen that
            // started it, so results are not delivered.
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitForToast(String text) {
        // Compares only the latest toast, which may be left from earlier unless ShadowToast is
        // reset.
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user who has been through the guide and logged in before: StartUI logs in by itself and opens the tabs. */
    public static TabActivity loggedIn(String phone, String password) {
        SproutNewAppConstant c = SproutNewAppConstant.getInstance();
        // "1" skips the guide; with phone and password saved, StartUI logs in by itself.
        SharedCache.putString(RuntimeEnvironment.getApplication(), c.START_FLAG, "1");
        SharedCache.putString(RuntimeEnvironment.getApplication(), c.USER_PHONE, phone);
        SharedCache.putString(RuntimeEnvironment.getApplication(), c.USER_PASS, password);
        StartUI start = launch(StartUI.class);
        return follow(waitForNext(start, TabActivity.class));
    }

    /** The user enrolled in the class's subjects: an order for them, paid through the payment platform's notice. */
    public static void enrolled(String phone, String classId, Integer... subjectIds) {
        StubServer server = server();
        // The order is opened and paid directly on the server; no app screen is involved.
        server.payments.confirmPayment(server.catalog.openClassOrder(server.payments, userId(phone), classId, Arrays.asList(subjectIds)));
    }

    /** Sets up the screen the intent names, keeping its lifecycle to pause, resume or stop it later. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the id when the view is not in this screen.
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text, or the nearest one around it that listens for clicks (a list row). */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("\"" + text + "\" in " + textOf(root), view);
        // The text must sit under some view with a click listener; the climb has no other stop.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with the label (a button) in the latest dialog. */
    public static void clickInDialog(String label) {
        // Only shown views match, so a hidden button with the same label is skipped; the label
        // must be present.
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, true);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of every TextView under the view, joined, to assert on what a screen or dialog shows. */
    public static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            // Depth first, one line per TextView; buttons and edit fields are TextViews and are
            // included.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                text.append(textOf(((ViewGroup) view).getChildAt(k)));
            }
        }
        return text.toString();
    }

    /** The first TextView under the view that shows exactly the text, or null. */
    public static TextView withText(View root, String text) {
        return withText(root, text, false);
    }

    private static TextView withText(View view, String text, boolean shownOnly) {
        // Whole-text match, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!shownOnly || view.isShown())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = withText(((ViewGroup) view).getChildAt(k), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                T found = find(((ViewGroup) view).getChildAt(k), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (RecyclerView) that shows exactly the text. */
    public static View rowWith(View list, String text) {
        View view = withText(list, text);
        assertNotNull("\"" + text + "\" in " + textOf(list), view);
        // The text must sit inside a RecyclerView row; the climb stops at the row directly under
        // the list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** What the list shows in the row at position (bound as the list binds it). */
    public static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder bound at the position, so rows that are not on screen can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return textOf(holder.itemView);
    }

    /** The tab titles, joined with ",". */
    public static String tabTitles(TabLayout tabLayout) {
        StringBuilder titles = new StringBuilder();
        for (int k = 0; k < tabLayout.getTabCount(); k++) {
            // For example three tabs give "A,B,C".
            titles.append(k > 0 ? "," : "").append(tabLayout.getTabAt(k).getText());
        }
        return titles.toString();
    }

    /** Waits for a dialog showing the text and returns it. */
    public static Dialog waitForDialog(String text) {
        // Only the latest dialog counts; it must be showing and contain the text.
        waitFor("a dialog with \"" + text + "\"", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && latestDialogText().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return textOf(dialog.getWindow().getDecorView());
    }
}
