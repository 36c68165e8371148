/*
 * Drives the live-broadcast screens end to end under Robolectric. Each test logs in through the
 * TestSupport helpers, opens the live tab, goes to a room's course page and then into the live
 * room, and checks both what the screens show and what the server records. Tests use either the
 * fixed PHONE/PASS account or a user from newUser. The server is read back with post calls on
 * StubServer.FLAGS request flags. The other side of the chat and of the stream is played through
 * TIMLocalService and TXLiveLocalService. A room opened with enter has to be closed with leave, so
 * that its lifecycle runs through destroy and the leaving is saved before later checks read it.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ApplyUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.ui.LiveRoomUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.ui.LiveVideoCourseUI;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.opendanmaku.DanmakuView;
import com.tencent.imsdk.TIMLocalService;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXLiveLocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The live tab's rooms, a room's page and its access rules, the live room (stream, chat, danmaku, gifts, trial). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Toast text shown when a trial viewer's time runs out. The trial test compares the latest
     * toast against it, once to confirm that an early leave did not produce it and once to confirm
     * that the trial really ended.
     */
    private static final String TRIAL_OVER = "您的试看时间已到，无法观看";

    @Test
    public void liveTabListsTheRoomsRefreshesOnPullAndOpensARoom() throws Exception {
        TabActivity tabs = loggedIn(PHONE, PASS);
        click(tabs, R.id.liveBroadcastRadio);
        RecyclerView rooms = tabs.findViewById(R.id.mLiveRecyclerview);
        // row scrolls through the whole adapter and returns null until the title is bound, so this
        // polls until the list has loaded as far as the paid room.
        waitFor("the rooms", () -> row(rooms, "初级会计冲刺班") != null);
        assertTrue(textOf(row(rooms, "施工员公开课")).contains("王建国"));
        assertTrue(textOf(row(rooms, "安全员试听课")).contains("陈安"));
        assertTrue(textOf(row(rooms, "初级会计冲刺班")).contains("刘会"));

        // The shown count is read before the server-side change so the refresh can be checked
        // against an exact value: if 12 is shown, one simulated entry must make the row show 13.
        int viewers = Integer.parseInt(((TextView) row(rooms, "初级会计冲刺班").findViewById(R.id.viewsNumber)).getText().toString());
        post(StubServer.FLAGS.watchCountRequestFlag, "isEnter=1&id=3", null); // someone else comes into the room
        try {
            row(rooms, "施工员公开课"); // back at the top of the list
            pullDown((View) rooms.getParent()); // the live tab's refresh layout (the home tab has one of that id too)
            waitFor("the refreshed count", () -> ((TextView) row(rooms, "初级会计冲刺班").findViewById(R.id.viewsNumber))
                    .getText().toString().equals(String.valueOf(viewers + 1)));
        } finally {
            // The finally block restores room 3's count even when the wait times out, so later
            // reads of watchCount see the value this test started from.
            post(StubServer.FLAGS.watchCountRequestFlag, "isEnter=0&id=3", null);
        }

        // Opening a row passes the room's id, live code and free viewing time to the course page
        // as string extras. For the trial room these are "2", "L1002" and "5".
        row(rooms, "安全员试听课").performClick();
        Intent page = waitForNext(tabs, LiveVideoCourseUI.class);
        assertEquals("2", page.getStringExtra("liveRoomId"));
        assertEquals("L1002", page.getStringExtra("liveCode"));
        assertEquals("5", page.getStringExtra("freeViewingTime"));
    }

    @Test
    public void roomPageShowsScheduleLecturerAndStatusAndOpensAFreeRoom() {
        LiveVideoCourseUI page = roomPage(PHONE, PASS, "施工员公开课");
        assertEquals("王建国", text(page, R.id.teacherName));
        assertEquals("正在直播", text(page, R.id.playingStatus));
        assertEquals("施工组织设计要点", text(page, R.id.roomName));
        // A lower bound rather than an exact number keeps this check valid when other tests have
        // added learners to the room first.
        assertTrue(Integer.parseInt(text(page, R.id.learningNumberText)) >= 36);
        RecyclerView schedule = page.findViewById(R.id.mXRecyclerview);
        waitFor("the schedule", () -> row(schedule, "施工现场质量控制") != null);
        assertTrue(textOf(row(schedule, "施工组织设计要点")).contains("正在直播："));
        assertTrue(textOf(row(schedule, "施工现场质量控制")).contains("直播未开始："));

        // The fixed account is a full viewer of the free lecture room, and the page carries that
        // to the room as isApplyTwo=true together with the live code, live id, lecturer name and
        // teacher id.
        click(page, R.id.playImage);
        Intent room = waitForNext(page, LiveRoomUI.class);
        assertTrue("free room: a full viewer", room.getBooleanExtra("isApplyTwo", false));
        assertEquals("L1001", room.getStringExtra("liveCode"));
        assertEquals("101", room.getStringExtra("liveId"));
        assertEquals("王建国", room.getStringExtra("lecturerName"));
        assertEquals("301", room.getStringExtra("teacherId"));
    }

    @Test
    public void accessIsATrialForAFreeRoomWithTrialTimeAndTheDialogToEnrolForAPaidOneUntilEnrolled() {
        // A brand-new user has no enrolments, so the access rules are tested from nothing.
        String phone = newUser();
        LiveVideoCourseUI trial = roomPage(phone, PASS, "安全员试听课");
        click(trial, R.id.playImage);
        // A default of true makes the assertion fail when the extra is missing, so only an
        // explicit false passes.
        assertFalse("trial viewer", waitForNext(trial, LiveRoomUI.class).getBooleanExtra("isApplyTwo", true));

        LiveVideoCourseUI paid = roomPage(phone, PASS, "初级会计冲刺班");
        click(paid, R.id.playImage);
        waitFor("the dialog to enrol", () -> ShadowDialog.getLatestDialog() != null && latestDialogText().contains("你未报直播课程班级，不能观看"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "报名");
        waitForNext(paid, ApplyUI.class);

        // The page opened above is clicked again after the enrolment and now lets the user in.
        // Access is therefore decided on each click, not fixed when the page loaded.
        enrolled(phone, "C23", 104); // one subject of a class that gives the room
        click(paid, R.id.playImage);
        assertTrue("enrolled: a full viewer", waitForNext(paid, LiveRoomUI.class).getBooleanExtra("isApplyTwo", false));
        click(trial, R.id.playImage); // that class does not give the other room
        assertFalse(waitForNext(trial, LiveRoomUI.class).getBooleanExtra("isApplyTwo", true));
    }

    @Test
    public void liveRoomPlaysTheStreamCarriesChatAndDanmakuTakesGiftsAndIsLeft() throws Exception {
        String phone = newUser();
        int id = userId(phone);
        // The lecturer's side of the chat: user t301, under the lecturer's name, joins the group
        // named by the room's live code, so its group messages reach the room.
        TIMLocalService im = TIMLocalService.getInstance();
        im.setUserProfile("t301", "王建国", null);
        im.joinGroup("t301", "L1001");
        // Both counts are taken before entering so the end can check that leaving restores the
        // viewer count and adds exactly one learner.
        int viewers = roomField(1, "watchCount");
        int learners = details(1).get("studyCount").getAsInt();
        LiveVideoCourseUI page = roomPage(phone, PASS, "施工员公开课");
        click(page, R.id.playImage);
        ActivityController<LiveRoomUI> controller = enter(page);
        LiveRoomUI room = controller.get();
        RecyclerView chat = room.findViewById(R.id.mIMRecyclerview);
        try {
            // The chat's entry notice names a new user by the characters of the phone from index 7
            // onward.
            String me = "学员" + phone.substring(7);
            waitFor("the stream and the chat", () -> room.findViewById(R.id.liveLoading).getVisibility() == View.GONE
                    && textOf(chat).contains(me + "进入聊天室"));
            // The room logs into IM with the numeric user id as its login name.
            assertEquals(String.valueOf(id), TIMManager.getInstance().getLoginUser());

            // sendGroupMessage returns 0 when the message is delivered.
            assertEquals(0, im.sendGroupMessage("t301", "L1001", textMessage("同学们好")));
            waitFor("the teacher's message", () -> textOf(chat).contains("同学们好") && danmaku(room).contains("同学们好"));
            assertTrue(textOf(chat).contains("王建国"));
            // Splitting with limit -1 keeps trailing empty parts, so a single occurrence gives
            // exactly two parts. A message shown twice would give three.
            assertEquals("shown once", 2, textOf(chat).split("同学们好", -1).length);

            click(room, R.id.messageEdit);
            // the room's loading dialog can come after the input box, so the box is found among the shown dialogs
            Dialog input = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.et_input_message) != null).reduce((a, b) -> b).get();
            ((EditText) input.findViewById(R.id.et_input_message)).setText("老师好");
            assertEquals(View.VISIBLE, room.findViewById(R.id.sendButton).getVisibility());
            input.findViewById(R.id.confrim_btn).performClick();
            waitFor("my message", () -> textOf(chat).contains("老师好") && danmaku(room).contains("老师好"));
            // After sending, the room's edit field is left empty.
            assertEquals("", text(room, R.id.messageEdit));
            assertEquals(View.VISIBLE, room.findViewById(R.id.sendFlowersImage).getVisibility());

            // Credits are read just before the gift so the drop of exactly one can be checked.
            int credits = server().accounts.credit(id);
            giveGift(room, 0); // a rose, 1 credit
            waitFor("the rose", () -> textOf(chat).contains("你为王建国送上一朵"));
            assertEquals(credits - 1, server().accounts.credit(id));
            // The gift notice shows only in the chat, so the danmaku layer must not carry this
            // marker text.
            assertFalse(danmaku(room).contains("@xinxuetu"));
        } finally {
            // leave runs in finally so the room is destroyed even after a failed assertion. The
            // checks after this block depend on that.
            leave(controller);
        }
        // The leaving is written to the server after the room is destroyed, so both counts are
        // polled rather than read once.
        waitFor("the leaving saved", () -> roomField(1, "watchCount") == viewers
                && details(1).get("studyCount").getAsInt() == learners + 1);
        // Once the user has left, the user's own IM id is no longer a member of the group, and a
        // send under it is refused with ERR_NOT_GROUP_MEMBER.
        assertEquals("out of the chat group", TIMLocalService.ERR_NOT_GROUP_MEMBER,
                im.sendGroupMessage(String.valueOf(id), "L1001", textMessage("还在吗")));
    }

    @Test
    public void giftWithTooFewCreditsIsRefused() {
        String phone = newUser();
        LiveVideoCourseUI page = roomPage(phone, PASS, "施工员公开课");
        click(page, R.id.playImage);
        ActivityController<LiveRoomUI> controller = enter(page);
        try {
            int credits = server().accounts.byPhone(phone).get("credit").getAsInt();
            // Precondition for the refusal: the doctoral cap at position 4 costs 100 credits, more
            // than a new user has.
            assertTrue(credits < 100);
            giveGift(controller.get(), 4); // a doctoral cap, 100 credits
            waitFor("the refusal", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() // a loading dialog may come over it
                    && textOf(dialog.getWindow().getDecorView()).contains("你的学分不够,不能打赏")));
            // A refused gift must leave the balance exactly as it was.
            assertEquals(credits, server().accounts.byPhone(phone).get("credit").getAsInt());
        } finally {
            leave(controller);
        }
    }

    @Test
    public void trialCountsDownTheTimeLeftAcrossVisitsAndClosesTheRoom() throws Exception {
        String phone = newUser();
        // The user id is kept as a string for the watchTime query.
        String id = server().accounts.byPhone(phone).get("id").getAsString();
        LiveVideoCourseUI page = roomPage(phone, PASS, "安全员试听课");

        click(page, R.id.playImage);
        ActivityController<LiveRoomUI> first = enter(page);
        // The idle time only counts against the trial once timedTask exists, so the test waits for
        // it before advancing the clock.
        waitForCountdown(first.get());
        idle(100);
        assertFalse(first.get().isFinishing());
        leave(first);
        assertNotEquals("leaving early is no trial end", TRIAL_OVER, ShadowToast.getTextOfLatestToast());
        // About 100 s of watching should be saved for room 2, with a tolerance of one second
        // either way.
        waitFor("the watch time saved", () -> Math.abs(watchTime(id, 2) - 100) <= 1);

        click(page, R.id.playImage);
        ActivityController<LiveRoomUI> second = enter(page);
        waitForCountdown(second.get());
        // The whole trial is 300 s, as the later save of 300 shows. With 100 s already used, 200 s
        // remain: after 190 s the room is still open, and 15 s more (205 in total) pass the limit.
        idle(190);
        assertFalse("200 s were left", second.get().isFinishing());
        idle(15);
        assertEquals(TRIAL_OVER, ShadowToast.getTextOfLatestToast());
        assertTrue(second.get().isFinishing());
        // The room is already finishing, so its lifecycle is driven straight to destroy instead of
        // through leave's exit click.
        second.pause().stop().destroy();
        // After the trial has run out, the saved time is exactly the full trial length.
        waitFor("the whole trial saved", () -> watchTime(id, 2) == 300);

        click(page, R.id.playImage);
        ActivityController<LiveRoomUI> third = enter(page);
        // With no time left, a third visit is refused on entry, with a toast that differs from the
        // in-room trial-end text.
        waitForToast("您的试看时间已到或未报名，无法观看");
        assertTrue(third.get().isFinishing());
        third.pause().stop().destroy();
    }

    @Test
    public void lostStreamAsksWhetherTheTeacherLeftOrPlaysOnAfterANetworkBreak() {
        // The test uses a second fixed account.
        LiveVideoCourseUI page = roomPage("13900139000", "654321", "施工员公开课");
        click(page, R.id.playImage);
        ActivityController<LiveRoomUI> controller = enter(page);
        LiveRoomUI room = controller.get();
        View loading = room.findViewById(R.id.liveLoading);
        try {
            waitFor("the stream", () -> loading.getVisibility() == View.GONE);
            TXLiveLocalService.getInstance().dropConnections("L1001"); // the phone's network breaks, the teacher goes on
            waitFor("the player retrying", () -> loading.getVisibility() == View.VISIBLE);
            // Fifty seconds of simulated time let the player retry while the teacher's push is
            // still running.
            idle(50);
            waitFor("the stream again", () -> loading.getVisibility() == View.GONE);
            // A recovered stream must not raise the teacher-left question.
            assertTrue(ShadowDialog.getLatestDialog() == null || !latestDialogText().contains("老师已离开直播间"));

            TXLiveLocalService.getInstance().stopPush("L1001"); // the teacher leaves
            idle(50);
            waitFor("the teacher-left dialog", () -> ShadowDialog.getLatestDialog() != null && latestDialogText().contains("老师已离开直播间,是否退出"));
            // Alongside the dialog, the room's hint text switches to the ended-broadcast message.
            assertEquals("直播已结束，请退出", text(room, R.id.liveHintText));
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "离开");
            assertTrue(room.isFinishing());
        } finally {
            // The push is restarted in finally so later tests find L1001 live again.
            TXLiveLocalService.getInstance().startPush("L1001");
            leave(controller);
        }
    }

    // ------------------------------------------------------------------ the user's ways

    /** The live tab, then the room's row: the room's page once its lecturer and classes have come. */
    private static LiveVideoCourseUI roomPage(String phone, String password, String title) {
        TabActivity tabs = loggedIn(phone, password);
        click(tabs, R.id.liveBroadcastRadio);
        RecyclerView rooms = tabs.findViewById(R.id.mLiveRecyclerview);
        waitFor("the rooms", () -> row(rooms, title) != null);
        row(rooms, title).performClick();
        // follow runs the started intent as an activity, so the page can be inspected.
        LiveVideoCourseUI page = follow(waitForNext(tabs, LiveVideoCourseUI.class));
        // Both the page's liveEntity and the lecturer name are waited for, so that a later tap on
        // play acts on loaded data.
        waitFor("the lecturer and the classes", () -> page.liveEntity != null && !text(page, R.id.teacherName).isEmpty());
        return page;
    }

    /** Opens the live room the page started, keeping its lifecycle to leave it later. */
    private static ActivityController<LiveRoomUI> enter(Activity page) {
        // setup takes the room through create, start and resume with the intent the page started.
        // The returned controller keeps the rest of the lifecycle for leave.
        return Robolectric.buildActivity(LiveRoomUI.class, waitForNext(page, LiveRoomUI.class)).setup();
    }

    /**
     * Leaves through the room's own exit button, drives pause, stop and destroy, and then drains
     * the main looper so work posted while leaving (the saved counts and watch time the tests
     * read) gets run.
     */
    private static void leave(ActivityController<LiveRoomUI> room) {
        // A room already closed by the trial end is finishing, so its exit button is not clicked
        // again.
        if (!room.get().isFinishing()) {
            click(room.get(), R.id.app_video_finish);
        }
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the gift panel and taps the gift at the given position by performing the grid's item
     * click on a view from its adapter.
     */
    private static void giveGift(LiveRoomUI room, int position) {
        click(room, R.id.sendFlowersImage);
        // A one-element array lets the lambda hand the grid it found back out.
        GridView[] gifts = new GridView[1];
        waitFor("the gifts", () -> { // a loading dialog may have come over the panel
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs that are no longer showing are skipped, so a dismissed panel from an
                // earlier search is never chosen.
                gifts[0] = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), GridView.class) : null;
                if (gifts[0] != null) {
                    return true;
                }
            }
            return false;
        });
        // The item id passed is simply the position.
        gifts[0].performItemClick(gifts[0].getAdapter().getView(position, null, gifts[0]), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger from y=20 down to y=620 in 80-pixel steps (60, 140, … 620), timing each event
     * at t+y and lifting at t+700, then drains the looper so the refresh that the release starts
     * gets run.
     */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 60; y <= 620; y += 80) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 620, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls, through reflection, until the room's private timedTask field is set, which is when
     * the trial countdown has been scheduled.
     */
    private static void waitForCountdown(LiveRoomUI room) throws Exception {
        Field task = LiveRoomUI.class.getDeclaredField("timedTask");
        task.setAccessible(true);
        waitFor("the trial countdown", () -> {
            try {
                return task.get(room) != null;
            } catch (IllegalAccessException e) {
                // The checked reflection exception becomes a test failure.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Advances the main looper's clock so delayed tasks, such as countdown ticks, run at once
     * instead of in real time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // ------------------------------------------------------------------ what the screens show

    private static String text(Activity activity, int id) {
        // The text is trimmed, so comparisons ignore surrounding whitespace.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /** The list's row that shows the text, scrolled into view, or null. */
    private static View row(RecyclerView list, String text) {
        // A list without an adapter yet returns null straight away, which lets waitFor keep
        // polling.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            // After each scroll the list is measured and laid out by hand, so the row for that
            // position is bound as a child before its text is searched.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int k = 0; k < list.getChildCount(); k++) {
                if (textOf(list.getChildAt(k)).contains(text)) {
                    return list.getChildAt(k);
                }
            }
        }
        return null;
    }

    /** The texts waiting in or crossing the danmaku layer (the stand-in draws them; nothing else tells them). */
    private static String danmaku(LiveRoomUI room) {
        try {
            DanmakuView view = room.findViewById(R.id.danmakuView);
            StringBuilder text = new StringBuilder();
            // Queued items are in the private list named waiting and items on screen in the one
            // named running. Each item's private content field is read, and the texts are joined
            // one per line.
            for (String queue : new String[]{"waiting", "running"}) {
                Field items = DanmakuView.class.getDeclaredField(queue);
                items.setAccessible(true);
                for (Object item : (List<?>) items.get(view)) {
                    Field content = item.getClass().getDeclaredField("content");
                    content.setAccessible(true);
                    text.append(content.get(item)).append('\n');
                }
            }
            return text.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a group message holding one text element.
     */
    private static TIMMessage textMessage(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    // ------------------------------------------------------------------ the server, as other users and the platform see it

    private static int roomField(int roomId, String field) {
        // Scans every room in the live-room list for the id. A missing room is a test failure, not
        // a zero.
        for (JsonElement room : post(StubServer.FLAGS.liveRoomGetLiveRoomRequestFlag, "", null).getAsJsonArray("data")) {
            if (room.getAsJsonObject().get("id").getAsInt() == roomId) {
                return room.getAsJsonObject().get(field).getAsInt();
            }
        }
        throw new AssertionError("no room " + roomId);
    }

    private static JsonObject details(int roomId) {
        // Room details are fetched with userId fixed at 1. The callers only read the room-wide
        // studyCount.
        return post(StubServer.FLAGS.getLiveCourseByLcidRequestFlag, "liveRoomId=" + roomId + "&userId=1", null).getAsJsonObject("data");
    }

    private static long watchTime(String userId, int roomId) {
        // Returns the watch time the server holds for this user in this room.
        return post(StubServer.FLAGS.getUserWatchTimeRequestFlag, "userId=" + userId + "&liveRoomId=" + roomId, null)
                .getAsJsonObject("data").get("watchTime").getAsLong();
    }
}
