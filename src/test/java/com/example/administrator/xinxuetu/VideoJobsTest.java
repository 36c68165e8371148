/*
 * Exercises the video course screens end to end against the stub server: subject courses, the
 * player, its comment, details and share features, the preview limit, and the study progress
 * pages. Each test gets a fresh user through courses, the first helper most tests reach, which
 * registers and logs in once per test instance. The player is driven through ShadowVideoView: play
 * answers the network prompt and fakes a prepared video of a given length, seek moves the position
 * and lets the player's half-second check run, and finish fires completion. Saved positions are
 * checked by asking the server for the watch record through record rather than by reading the
 * screen.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.AllEvaluateUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.CurriculumEvaluationUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.VideoCourseUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.StudyProgressListUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.StudyProgressUI;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

/** Video courses, their details, comments and sharing, and the study progress. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test registers its own user on
     * its first call to courses.
     */
    private String phone;

    // Curricula by year, a curriculum's videos, a video switched and paused, then picked up again where it stopped.
    @Test
    public void browseCurriculaAndWatchWhereYouLeftOff() {
        QuestionBankUI bank = courses("104", "初级会计实务");
        String list = textOf(bank.findViewById(R.id.mVideoRecyclerview));
        // Years appear newest first: "2024年" must come before "2023年" in the joined text.
        assertTrue(list, list.indexOf("2024年") < list.indexOf("2023年") && list.contains("初级会计实务精讲"));
        clickText(bank.getWindow().getDecorView(), "初级会计实务精讲");
        Intent intent = waitForNext(bank, VideoCourseUI.class);
        // "0" here because the new user has not enrolled; the preview test sees "1" after
        // enrolling.
        assertEquals("0", intent.getStringExtra("isSubject"));
        assertEquals("2101", intent.getStringExtra("curriculumId"));

        // Built through a controller instead of follow so the test can pause, stop and destroy
        // this activity later.
        ActivityController<VideoCourseUI> course = Robolectric.buildActivity(VideoCourseUI.class, intent).setup();
        VideoCourseUI player = showing(course.get(), "第一讲 会计概述");
        String directory = textOf(player.findViewById(R.id.mVideoRecyclerview));
        // textOf joins each row's views with newlines, so a title followed by "付费" or "免费" means
        // that row's price label sits right under it.
        assertTrue(directory, directory.contains("第二讲 资产\n付费") && directory.contains("第一讲 会计概述\n免费"));
        play(player, 300);
        seek(player, 50);
        clickText(player.findViewById(R.id.mVideoRecyclerview), "第三讲 负债"); // switching saves the first video
        showing(player, "第三讲 负债");
        // Saving goes over the network, so the server's record is polled; 50 seconds in is stored
        // as 50.0.
        waitFor("the first video's record", () -> record("3101").contains("\"videoTimeEnd\":50.0"));
        play(player, 480);
        seek(player, 90);
        course.pause(); // leaving saves the third
        waitFor("the third video's record", () -> record("3103").contains("\"videoTimeEnd\":90.0"));
        course.stop().destroy();

        // A new activity from the same intent reopens on the third video, the last one saved, and
        // offers to continue from its 90 seconds, read back as 90000 ms.
        VideoCourseUI again = showing(Robolectric.buildActivity(VideoCourseUI.class, intent).setup().get(), "第三讲 负债");
        clickStatus(again, "继续播放");
        assertEquals(90000, video(again).getCurrentPosition());
    }

    // The details tab shows the video's lecturer, with how many courses and students.
    @Test
    public void detailsTabShowsTheLecturer() {
        VideoCourseUI player = openCourse("105", "经济法基础", "经济法基础精讲", "第一讲 总论");
        // Tab index 2 holds the details; the lecturer loads asynchronously, hence the wait on the
        // name.
        selectTab(player, 2);
        waitFor("the lecturer", () -> "周立平".contentEquals(((TextView) player.findViewById(R.id.teacherName)).getText()));
        // The root view covers the whole window, so the check does not depend on which container
        // holds the counts.
        String details = textOf(player.findViewById(R.id.detailedIntroText).getRootView());
        assertTrue(details, details.contains("好评度 98%") && details.contains("课程数 4") && details.contains("注册会计师"));
    }

    // Write a comment, see it among all comments, like one, reply to one and read and like the replies.
    @Test
    public void commentLikeAndReply() {
        VideoCourseUI player = openCourse("104", "初级会计实务", "初级会计实务精讲", "第一讲 会计概述");
        selectTab(player, 1);
        // Tab 1 is the comments; the difficulty line appears once the comment data has arrived.
        waitFor("the comments", () -> "课程难易度：易学".contentEquals(((TextView) player.findViewById(R.id.difficultyLevel)).getText()));
        click(player, R.id.commentText);
        CurriculumEvaluationUI write = follow(waitForNext(player, CurriculumEvaluationUI.class));
        assertEquals("第一讲 会计概述", ((TextView) write.findViewById(R.id.curriculumName)).getText().toString());
        // An untouched bar already reads one star, matching what would be submitted without a
        // change.
        assertEquals("untouched, the bar shows the one star it submits", 1f, ((RatingBar) write.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("简单", text(write, R.id.difficultyLevel));
        ((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
        type(write, R.id.opinionEdit, "例题讲得透彻");
        click(write, R.id.submitButton);
        waitFor("the pending review", () -> ShadowDialog.getLatestDialog() != null && latestDialogText().contains("评论审核中"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the pending-review dialog closes the writing screen.
        assertTrue(write.isFinishing());

        allComments(player).performClick();
        AllEvaluateUI all = follow(waitForNext(player, AllEvaluateUI.class));
        View list = all.findViewById(R.id.allEvaluateRecyclerview);
        waitFor("all comments", () -> textOf(list).contains("例题讲得透彻"));
        // The new comment is listed ahead of the older one about 会计要素.
        assertTrue(textOf(list).indexOf("例题讲得透彻") < textOf(list).indexOf("会计要素"));

        View theirs = rowWith(list, "会计要素那部分需要多听几遍。");
        ImageView heart = theirs.findViewById(R.id.likeImage);
        heart.performClick();
        // The like is judged by the resource the heart image was created from, switching to the
        // selected heart.
        waitFor("the like", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.peach_heart_select);

        theirs.findViewById(R.id.replyText).performClick();
        // Tapping reply opens an input dialog, taken as the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("我也这么觉得");
        input.findViewById(R.id.confrim_btn).performClick();
        waitFor("the reply under review", () -> latestDialogText().contains("回复审核中"));

        TextView replies = theirs.findViewById(R.id.replyNum);
        // The seed comment already has one reply shown collapsed; expanding it also lists the new
        // one.
        assertEquals("--展开1条回复--", replies.getText().toString());
        replies.performClick();
        waitFor("the replies", () -> textOf(theirs).contains("我也这么觉得"));
        assertTrue(textOf(theirs).contains("同感，配合讲义看更好。") && textOf(theirs).contains("--收起--"));
        ImageView replyHeart = rowWith(theirs.findViewById(R.id.childRecyclerview), "我也这么觉得").findViewById(R.id.resultPeachImage);
        replyHeart.performClick();
        waitFor("the reply's like", () -> shadowOf(replyHeart.getDrawable()).getCreatedFromResId() == R.drawable.peach_heart_select);
    }

    // The player's menu shares a page of the video.
    @Test
    public void shareAVideo() {
        VideoCourseUI player = openCourse("105", "经济法基础", "经济法基础精讲", "第一讲 总论");
        click(player, R.id.app_video_menu);
        // The share request is read from the first log entry under the "OnekeyShare" tag rather
        // than from a share screen.
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        // The shared page carries the video's file, cover image and title, all addressed under the
        // stub server's base URL.
        assertTrue(shared, shared.contains("第一讲 总论 / 新学途 / ") && shared.contains("share_video.html?videoUrl="
                + server().baseUrl + "video/3201/v.f30.mp4&videoImage=" + server().baseUrl + "img/video3201.png&videoTitle=第一讲 总论"));
    }

    // The subjects with videos, then how far each watched video of one has got.
    @Test
    public void studyProgress() {
        VideoCourseUI player = openCourse("105", "经济法基础", "经济法基础精讲", "第一讲 总论");
        play(player, 400);
        seek(player, 100);
        // The back key saves the position just like pausing the screen does.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back saves
        waitFor("the record", () -> record("3201").contains("\"videoTimeEnd\":100.0"));

        TabActivity tabs = loggedIn(phone, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.studyProgressLayout);
        StudyProgressListUI subjects = follow(waitForNext(tabs, StudyProgressListUI.class));
        waitFor("the subjects", () -> textOf(subjects.findViewById(R.id.mStudyRecyclerview)).contains("经济法基础"));
        clickText(subjects.findViewById(R.id.mStudyRecyclerview), "经济法基础");
        Intent next = waitForNext(subjects, StudyProgressUI.class);
        assertEquals("105", next.getStringExtra("subjectId"));
        StudyProgressUI progress = follow(next);
        // 100 seconds watched of a 400-second video gives 25.0%.
        waitFor("the progress", () -> textOf(progress.findViewById(R.id.mRecyclerview)).contains("第一讲 总论\n25.0%"));
    }

    // The preview: a paid video stops at 120 s for a user who has not enrolled; a free one, or once enrolled, plays on.
    @Test
    public void paidVideoStopsAfterThePreviewUntilEnrolled() {
        VideoCourseUI player = openCourse("104", "初级会计实务", "初级会计实务精讲", "第一讲 会计概述");
        play(player, 300);
        // 150 seconds into a free video is past the preview limit but still plays.
        seek(player, 150);
        assertTrue(video(player).isPlaying());
        clickText(player.findViewById(R.id.mVideoRecyclerview), "第二讲 资产");
        showing(player, "第二讲 资产");
        play(player, 600);
        seek(player, 119);
        assertTrue(video(player).isPlaying());
        // 119 seconds still plays; 121 seconds is past the 120-second preview, so the status
        // overlay shows and playback stops.
        seek(player, 121);
        assertEquals("试看结束，报名后可观看完整视频", status(player));
        assertFalse(video(player).isPlaying());

        // Pays an order for class C23 covering subject 104, so the course reopens with isSubject
        // "1" and the paid video plays past the preview.
        enrolled(phone, "C23", 104);
        VideoCourseUI paid = openCourse("104", "初级会计实务", "初级会计实务精讲", "第一讲 会计概述");
        assertEquals("1", paid.getIntent().getStringExtra("isSubject"));
        clickText(paid.findViewById(R.id.mVideoRecyclerview), "第二讲 资产");
        showing(paid, "第二讲 资产");
        play(paid, 600);
        seek(paid, 200);
        assertTrue(video(paid).isPlaying());
    }

    // The end of a video: saved as watched to its end, the next one plays; after the last the course says it is done
    // and loads nothing more; chosen again, the last video starts from the beginning. The next button saves and moves on as well.
    @Test
    public void finishedVideoMovesOnToTheNext() {
        QuestionBankUI bank = courses("105", "经济法基础");
        clickText(bank.findViewById(R.id.mVideoRecyclerview), "经济法基础精讲");
        // A controller keeps the lifecycle available for the pause and resume below.
        ActivityController<VideoCourseUI> course = controller(waitForNext(bank, VideoCourseUI.class));
        VideoCourseUI player = showing(course.get(), "第一讲 总论");
        play(player, 420);
        seek(player, 200);
        course.pause(); // leaving saves; back on the screen, the end of a video moves on again
        waitFor("the paused video's record", () -> record("3201").contains("\"videoTimeEnd\":200.0"));
        // Lets the save's answer arrive before resuming, so the resumed screen is the one that
        // reacts to the end of the video.
        settle();
        course.resume();
        // Completion at 419 seconds is saved as the full 420, the video's length.
        seek(player, 419);
        finish(player);
        showing(player, "第二讲 会计法律制度");
        waitFor("the first video's record", () -> record("3201").contains("\"videoTimeEnd\":420.0"));
        play(player, 300);
        seek(player, 60);
        // The next button saves the current position, 60 seconds, before moving to the third
        // video.
        click(player, R.id.app_video_next);
        showing(player, "第三讲 支付结算");
        waitFor("the second video's record", () -> record("3202").contains("\"videoTimeEnd\":60.0"));
        play(player, 360);
        seek(player, 360);
        finish(player);
        // The third video is the last, so its end brings the toast instead of another video.
        waitForToast("此课程视频全部播放完毕");
        waitFor("the last video's record", () -> record("3203").contains("\"videoTimeEnd\":360.0"));
        settle();
        // No status overlay means the finished last video was not loaded again.
        assertEquals("the last video is not loaded again", "", status(player));
        clickText(player.findViewById(R.id.mVideoRecyclerview), "第三讲 支付结算");
        showing(player, "第三讲 支付结算");
        // Sets the position to 0 by hand, as the shadow does not restart the source the way a real
        // engine does.
        video(player).seekTo(0); // the video engine opens the source again at its start
        clickStatus(player, "继续播放");
        assertEquals(0, video(player).getCurrentPosition());
    }

    // A curriculum without videos opens no player; a subject without curricula shows the empty view to tap again.
    @Test
    public void curriculumWithoutVideos() {
        QuestionBankUI bank = courses("104", "初级会计实务");
        clickText(bank.findViewById(R.id.mVideoRecyclerview), "初级会计实务习题课");
        waitForToast("暂无视频课程");
        // Only a toast is shown; no activity was started.
        assertNull(shadowOf(bank).getNextStartedActivity());

        // Subject 106 has no curricula, so courses returns once the empty view shows.
        QuestionBankUI none = courses("106", "低压电工作业");
        waitFor("the empty view", () -> none.findViewById(R.id.listNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.mVideoRecyclerview).getVisibility());
    }

    // An empty comment or reply is not sent.
    @Test
    public void emptyCommentOrReplyIsRefused() {
        VideoCourseUI player = openCourse("101", "建筑施工基础", "建筑施工基础精讲", "第一讲 土方工程");
        selectTab(player, 1);
        waitFor("the comments", () -> !text(player, R.id.difficultyLevel).isEmpty());
        click(player, R.id.commentText);
        CurriculumEvaluationUI write = follow(waitForNext(player, CurriculumEvaluationUI.class));
        click(write, R.id.submitButton);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());

        allComments(player).performClick();
        AllEvaluateUI all = follow(waitForNext(player, AllEvaluateUI.class));
        waitFor("all comments", () -> textOf(all.findViewById(R.id.allEvaluateRecyclerview)).contains("土方计算"));
        rowWith(all.findViewById(R.id.allEvaluateRecyclerview), "土方计算的例题很实用。").findViewById(R.id.replyText).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("   ");
        input.findViewById(R.id.confrim_btn).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
    }

    // ---- helpers ----

    /** A new user who has logged in, and the subject's courses as the home screen's subject list opens them. */
    private QuestionBankUI courses(String subjectId, String name) {
        // Registers and logs in only on the first call in a test; later calls reuse the same user.
        if (phone == null) {
            phone = newUser();
            loggedIn(phone, PASS);
        }
        // Extras as the home screen's subject list sends them; classifyName becomes the subject
        // name shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionBankUI.class);
        intent.putExtra("classifyId", "2");
        intent.putExtra("classifyName", name);
        intent.putExtra("bankId", subjectId);
        intent.putExtra("tradeId", "");
        QuestionBankUI bank = launch(QuestionBankUI.class, intent);
        // Done when either the empty view shows or any curriculum row with a year ("年") has been
        // bound.
        waitFor("the curricula", () -> bank.findViewById(R.id.listNoData).getVisibility() == View.VISIBLE
                || textOf(bank.findViewById(R.id.mVideoRecyclerview)).contains("年"));
        return bank;
    }

    private VideoCourseUI openCourse(String subjectId, String subject, String curriculum, String firstVideo) {
        QuestionBankUI bank = courses(subjectId, subject);
        clickText(bank.findViewById(R.id.mVideoRecyclerview), curriculum);
        VideoCourseUI player = follow(waitForNext(bank, VideoCourseUI.class));
        return showing(player, firstVideo);
    }

    private static VideoCourseUI showing(VideoCourseUI player, String title) {
        // The status overlay must also be showing, since play and clickStatus act through its
        // button.
        waitFor("the player with " + title, () -> title.equals(title(player)) && player.findViewById(R.id.app_video_status).getVisibility() == View.VISIBLE);
        return player;
    }

    /** Lets the replies to what was just sent arrive. */
    private static void settle() {
        // waitFor keeps running the looper until a full second of real time has passed; the
        // condition turns true long before waitFor's own 15-second limit.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the replies", () -> System.currentTimeMillis() > end);
    }

    private static String title(Activity player) {
        return ((TextView) player.findViewById(R.id.app_video_title)).getText().toString();
    }

    private static String status(Activity player) {
        // "" when the overlay is hidden, so callers can assert that nothing is shown.
        return player.findViewById(R.id.app_video_status).getVisibility() == View.VISIBLE
                ? ((TextView) player.findViewById(R.id.app_video_status_text)).getText().toString() : "";
    }

    private static VideoView video(Activity player) {
        return player.findViewById(R.id.app_video_view);
    }

    /** Agrees to play on the mobile network, then the video is ready with its length. */
    private static void play(VideoCourseUI player, int seconds) {
        clickStatus(player, "继续播放");
        ShadowVideoView shadow = shadowOf(video(player));
        // The duration is set in milliseconds before onPrepared fires, so the player reads the
        // length when it prepares; a 300-second video becomes 300000.
        shadow.setDuration(seconds * 1000);
        shadow.getOnPreparedListener().onPrepared(null);
        assertTrue(video(player).isPlaying());
    }

    private static void clickStatus(Activity player, String button) {
        // Waits both for the button's label and for the overlay to be visible, since the same
        // button carries different labels.
        waitFor("the player's " + button, () -> button.contentEquals(((TextView) player.findViewById(R.id.app_video_status_button)).getText())
                && player.findViewById(R.id.app_video_status).getVisibility() == View.VISIBLE);
        click(player, R.id.app_video_status_button);
    }

    /** The video reaches the second; the player looks at it every half second. */
    private static void seek(Activity player, int second) {
        video(player).seekTo(second * 1000);
        // 600 ms of looper time covers at least one of the player's half-second position checks,
        // so the preview limit and saved positions see the new second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void finish(Activity player) {
        // Fires the completion listener directly; the shadow never finishes a video on its own.
        shadowOf(video(player)).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void selectTab(Activity player, int index) {
        ((TabLayout) player.findViewById(R.id.type_tablayout)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The comments tab's "all comments" link, after its list (scrolled to the end). */
    private static View allComments(Activity player) {
        RecyclerView comments = player.findViewById(R.id.evaluateRecyclerview);
        waitFor("the comments' footer", () -> {
            // Scrolls to the last item on every pass so the footer row with the link gets bound
            // and laid out.
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            View link = player.findViewById(R.id.examineText);
            return link != null && link.isShown();
        });
        return player.findViewById(R.id.examineText);
    }

    /** The user's watch record of the video, as the server answers the app. */
    private String record(String videoId) {
        // Asked without a session token, using the user id and video id; the answer is compared as
        // JSON text, e.g. containing "videoTimeEnd":50.0.
        return post(StubServer.FLAGS.getUserWatchRecordRequestFlag, "userId=" + userId(phone) + "&videoId=" + videoId, null)
                .toString();
    }
}
