/*
 * Robolectric tests of the My tab's evaluation, settings and wallet screens against the stub
 * server. Most tests log in and either open a screen from the My tab or launch it with a
 * lecturerId extra. After acting on it, they open it again from the same Intent to check that the
 * change came back in a later answer. The helpers at the end rate as a user would, read grades and
 * check list order. One test swaps in a WebView shadow that records a POST instead of sending it.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.my.ui.AboutUsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.CashAccountManageUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.ComplaintsSuggestionsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.CustomerServiceUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.EvaluationDetailsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.ServiceEvaluationUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.SettingHelpUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.TeacherEvaluationUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.WalletUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.WithdrawDepositUI;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** Evaluations of staff and teachers, complaints, customer service and about us, the wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class EvaluationJobsTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void staffAreRankedByDepartmentAndEvaluated() {
        TabActivity tabs = loggedIn("13900139000", "654321");
        click(tabs, R.id.myRadio);
        click(tabs, R.id.serviceEvaluationLayout);
        ServiceEvaluationUI ranking = follow(waitForNext(tabs, ServiceEvaluationUI.class));
        TabLayout departments = ranking.findViewById(R.id.type_tablayout);
        // The department tabs come from the server, so their count is awaited before the titles
        // are read.
        waitFor("the department tabs", () -> departments.getTabCount() == 3);
        assertEquals("教学部", departments.getTabAt(0).getText().toString());
        assertEquals("教务部", departments.getTabAt(2).getText().toString());
        waitFor("the top three", () -> text(ranking, R.id.nicknameThree).length() > 0);
        double one = grade(ranking, R.id.gradedTextOne), two = grade(ranking, R.id.gradedTextTwo);
        // The podium is sorted by grade: the first grade is at least the second, and the second at
        // least the third.
        assertTrue(one >= two && two >= grade(ranking, R.id.gradedTextThree));

        // Selecting the third tab switches the pager to 教务部's list, which loads on its own.
        departments.getTabAt(2).select();
        ViewPager pager = ranking.findViewById(R.id.type_viewpager);
        waitFor("the staff of 教务部", () -> textOf(pager).contains("周芳"));
        clickText(rowWith(pager, "周芳"), "查看评价");
        Intent toDetails = waitForNext(ranking, EvaluationDetailsUI.class);
        EvaluationDetailsUI details = follow(toDetails);
        // Profile texts carry their labels, and the phone number arrives with four digits masked.
        waitFor("the profile", () -> text(details, R.id.teacherName).equals("姓名：周芳"));
        assertEquals("电话：136****0506", text(details, R.id.teacherPhone));
        assertEquals("累计0条评论", text(details, R.id.commentTotality));

        click(details, R.id.commentText);
        TeacherEvaluationUI evaluate = follow(waitForNext(details, TeacherEvaluationUI.class));
        assertEquals("周芳", text(evaluate, R.id.teacherName));
        // Four stars map to the label 好.
        rateAsUser(evaluate, 4f);
        assertEquals("好", text(evaluate, R.id.gradedText));
        type(evaluate, R.id.opinionEdit, "排课安排得很合理");
        click(evaluate, R.id.submitButton);
        waitForDialog("评论审核中");
        // The comment still awaits approval, yet the dialog's 确定 finishes the evaluation screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(evaluate.isFinishing());

        // Following the same Intent builds a fresh details screen that reloads from the server; it
        // now counts one comment and, from that single 4-star rating, shows 4.0.
        EvaluationDetailsUI again = follow(toDetails);
        waitFor("the new comment", () -> text(again, R.id.commentTotality).equals("累计1条评论"));
        assertEquals("4.0", text(again, R.id.teacherGrade));
        assertTrue(textOf(again.findViewById(R.id.evaluateRecyclerview)).contains("排课安排得很合理"));
    }

    @Test
    public void repliesAndLikesComeBackInLaterAnswers() {
        loggedIn("13900139000", "654321");
        // Launched directly with lecturer 504, whose list already holds the comment below with no
        // replies.
        Intent toDetails = new Intent(RuntimeEnvironment.getApplication(), EvaluationDetailsUI.class).putExtra("lecturerId", "504");
        EvaluationDetailsUI details = launch(EvaluationDetailsUI.class, toDetails);
        String comment = "回复及时，报名流程说得很清楚。";
        waitFor("the comments", () -> textOf(details.findViewById(R.id.evaluateRecyclerview)).contains(comment));
        View row = rowWith(details.findViewById(R.id.evaluateRecyclerview), comment);
        // replyNum stays hidden while the comment has no replies.
        assertEquals(View.GONE, row.findViewById(R.id.replyNum).getVisibility());

        row.findViewById(R.id.replyText).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // An empty reply is refused with a toast, and the same dialog is then used for the retry.
        input.findViewById(R.id.confrim_btn).performClick();
        waitForToast("请输入回复内容");
        ((TextView) input.findViewById(R.id.et_input_message)).setText("谢谢，我也是这样报上名的");
        input.findViewById(R.id.confrim_btn).performClick();
        waitForDialog("回复审核中");
        ImageView like = row.findViewById(R.id.likeImage);
        // getCreatedFromResId tells which drawable the heart was set from, which is how the test
        // sees liked or not.
        assertEquals(R.drawable.peach_heart_unselect, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        waitFor("the like", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.peach_heart_select);

        EvaluationDetailsUI again = launch(EvaluationDetailsUI.class, toDetails);
        // On the reopened screen the reply count shows as an expander label and the heart is
        // already set, so the like was stored; a second like is refused with a toast.
        waitFor("the comments", () -> textOf(again.findViewById(R.id.evaluateRecyclerview)).contains("--展开1条回复--"));
        View sameRow = rowWith(again.findViewById(R.id.evaluateRecyclerview), comment);
        ImageView liked = sameRow.findViewById(R.id.likeImage);
        assertEquals(R.drawable.peach_heart_select, shadowOf(liked.getDrawable()).getCreatedFromResId());
        liked.performClick();
        waitForToast("您已经点过赞了");

        clickText(sameRow, "--展开1条回复--");
        View replies = sameRow.findViewById(R.id.childRecyclerview);
        waitFor("the reply list", () -> textOf(replies).contains("谢谢，我也是这样报上名的"));
        assertTrue(textOf(replies).contains("小李"));
        ImageView replyLike = replies.findViewById(R.id.resultPeachImage);
        replyLike.performClick();
        waitFor("the reply's like", () -> shadowOf(replyLike.getDrawable()).getCreatedFromResId() == R.drawable.peach_heart_select);
        clickText(sameRow, "--收起--");
        clickText(sameRow, "--展开1条回复--");
        waitFor("the reply list again", () -> replies.getVisibility() == View.VISIBLE);
        // The reply's heart is looked up again after collapsing and expanding, because the child
        // list may have rebuilt its rows; it must still be selected.
        ImageView replyLiked = replies.findViewById(R.id.resultPeachImage);
        assertEquals(R.drawable.peach_heart_select, shadowOf(replyLiked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEvaluationNeedsAStarRatingAndAComment() {
        loggedIn("13900139000", "654321");
        Intent toDetails = new Intent(RuntimeEnvironment.getApplication(), EvaluationDetailsUI.class).putExtra("lecturerId", "505");
        EvaluationDetailsUI details = launch(EvaluationDetailsUI.class, toDetails);
        waitFor("the profile", () -> text(details, R.id.teacherGrade).equals("2.0"));
        click(details, R.id.commentText);
        TeacherEvaluationUI evaluate = follow(waitForNext(details, TeacherEvaluationUI.class));
        RatingBar stars = evaluate.findViewById(R.id.ratingBar);
        // A new evaluation starts at five stars, labelled 非常好.
        assertEquals(5f, stars.getRating(), 0f);
        assertEquals("非常好", text(evaluate, R.id.gradedText));

        rateAsUser(evaluate, 0f);
        assertEquals("请评分", text(evaluate, R.id.gradedText));
        type(evaluate, R.id.opinionEdit, "有问必答");
        // Zero stars show 请评分 and block the submit even with a comment.
        click(evaluate, R.id.submitButton);
        waitForToast("请点击评分");

        rateAsUser(evaluate, 2.5f);
        // The bar rounds 2.5 to 3 stars, labelled 一般, and the saved row later shows 3 as well.
        assertEquals(3f, stars.getRating(), 0f);
        assertEquals("一般", text(evaluate, R.id.gradedText));
        // Two spaces count as no comment at all.
        type(evaluate, R.id.opinionEdit, "  ");
        click(evaluate, R.id.submitButton);
        waitForToast("请输入评论内容");
        assertFalse(evaluate.isFinishing());

        type(evaluate, R.id.opinionEdit, "有问必答");
        click(evaluate, R.id.submitButton);
        waitForDialog("评论审核中");
        EvaluationDetailsUI again = launch(EvaluationDetailsUI.class, toDetails);
        // The lecturer's grade moves from 2.0 to 2.5 once this 3-star rating is in.
        waitFor("the new average", () -> text(again, R.id.teacherGrade).equals("2.5"));
        View row = rowWith(again.findViewById(R.id.evaluateRecyclerview), "有问必答");
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void rankingFollowsTheAverageStar() {
        TabActivity tabs = loggedIn("13900139000", "654321");
        click(tabs, R.id.myRadio);
        click(tabs, R.id.serviceEvaluationLayout);
        Intent toRanking = waitForNext(tabs, ServiceEvaluationUI.class);
        ServiceEvaluationUI ranking = follow(toRanking);
        // 教学部 is the first tab; one of its entries shows a phone number where the others show
        // names.
        waitFor("the 教学部 list", () -> textOf(ranking.findViewById(R.id.type_viewpager)).contains("13600000503"));
        // Before the new rating the order is 陈丽, 王建国, then the phone-number entry.
        assertOrder(ranking, "陈丽", "王建国", "13600000503");

        Intent toEvaluate = new Intent(RuntimeEnvironment.getApplication(), TeacherEvaluationUI.class)
                .putExtra("lecturerId", "502").putExtra("userName", "陈丽");
        TeacherEvaluationUI evaluate = launch(TeacherEvaluationUI.class, toEvaluate);
        // Two stars for 陈丽 (lecturer 502) pull her average down to 3.5, below 王建国, so the two swap
        // places.
        rateAsUser(evaluate, 2f);
        type(evaluate, R.id.opinionEdit, "语速太快，跟不上");
        click(evaluate, R.id.submitButton);
        waitForDialog("评论审核中");

        ServiceEvaluationUI again = follow(toRanking);
        waitFor("the 教学部 list", () -> textOf(again.findViewById(R.id.type_viewpager)).contains("3.5分"));
        assertOrder(again, "王建国", "陈丽", "13600000503");
        // The podium is ranked on its own; its first slot holds 赵敏 and opens the details of
        // lecturer 504.
        waitFor("the top three", () -> text(again, R.id.nicknameOne).equals("赵敏"));
        assertEquals("王建国", text(again, R.id.nicknameTwo));
        click(again, R.id.rankingOneLayout);
        assertEquals("504", waitForNext(again, EvaluationDetailsUI.class).getStringExtra("lecturerId"));
    }

    /** Keeps what a WebView is asked to post instead of sending it (the feedback page is an outside service). */
    @Implements(WebView.class)
    public static class PostKeepingWebView extends ShadowWebView {
        /**
         * Static so the test can read what the shadow kept; each post overwrites the one before.
         */
        static String url;
        static String data;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostKeepingWebView.url = url;
            // Decoded as UTF-8 so the Chinese nickname in the form data compares as text.
            PostKeepingWebView.data = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = PostKeepingWebView.class)
    public void complaintsPostTheUserToTheFeedbackPage() {
        TabActivity tabs = loggedIn("13900139000", "654321");
        click(tabs, R.id.myRadio);
        click(tabs, R.id.complaintsSuggestions);
        ComplaintsSuggestionsUI complaints = follow(waitForNext(tabs, ComplaintsSuggestionsUI.class));
        assertEquals("投诉与建议", text(complaints, R.id.titleText));
        // The page posts as soon as it opens, so the shadow already holds the URL and data.
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID", PostKeepingWebView.url);
        // The form starts with nickname then an http avatar, and ends with openid, which is 2 for
        // this user.
        assertTrue(PostKeepingWebView.data, PostKeepingWebView.data.startsWith("nickname=小李&avatar=http"));
        assertTrue(PostKeepingWebView.data.endsWith("&openid=2"));
    }

    @Test
    public void settingsShowTheNotificationStateVersionCustomerServiceAndAboutUs() {
        TabActivity tabs = loggedIn("13900139000", "654321");
        click(tabs, R.id.myRadio);
        click(tabs, R.id.settingHelpLayout);
        Intent toSettings = waitForNext(tabs, SettingHelpUI.class);
        SettingHelpUI settings = follow(toSettings);
        assertEquals("v1.0", text(settings, R.id.versionNumber));
        // Robolectric reports notifications as enabled by default, so the opened label shows and
        // the switch is hidden.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.OpenedText).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.notificationSwitchButton).getVisibility());

        click(settings, R.id.customerServiceLayout);
        CustomerServiceUI service = follow(waitForNext(settings, CustomerServiceUI.class));
        waitFor("the office", () -> text(service, R.id.customerTitleText).equals("职业培训中心总部"));
        assertEquals("peixun_kefu", text(service, R.id.wechatText));
        assertEquals("400-800-1234", text(service, R.id.phoneText));
        assertEquals("北京市海淀区学院路 18 号", text(service, R.id.addressText));

        click(settings, R.id.aboutUsLayout);
        AboutUsUI about = follow(waitForNext(settings, AboutUsUI.class));
        waitFor("the brief", () -> text(about, R.id.aboutUsText).startsWith("本平台是一家面向建筑"));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off, the reopened screen shows the switch instead of the
        // label.
        shadowOf(notifications).setNotificationsEnabled(false);
        SettingHelpUI off = follow(toSettings);
        assertEquals(View.GONE, off.findViewById(R.id.OpenedText).getVisibility());
        click(off, R.id.notificationSwitchButton);
        Intent system = shadowOf(off).getNextStartedActivity();
        // The switch opens the system details page for this app's own package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:" + off.getPackageName(), system.getDataString());
    }

    @Test
    public void walletOpensWithdrawAndAccountManagement() {
        TabActivity tabs = loggedIn("13900139000", "654321");
        click(tabs, R.id.myRadio);
        click(tabs, R.id.walletLayout);
        WalletUI wallet = follow(waitForNext(tabs, WalletUI.class));
        TabLayout records = wallet.findViewById(R.id.type_tablayout);
        assertEquals("提现记录", records.getTabAt(0).getText().toString());
        assertEquals("收入记录", records.getTabAt(1).getText().toString());
        // Each button is clicked on the wallet itself, and the Intent it starts is checked before
        // the next click.
        click(wallet, R.id.walletButton);
        WithdrawDepositUI withdraw = follow(waitForNext(wallet, WithdrawDepositUI.class));
        assertEquals("提现", text(withdraw, R.id.titleText));
        click(wallet, R.id.withdrawText);
        CashAccountManageUI accounts = follow(waitForNext(wallet, CashAccountManageUI.class));
        assertEquals("提现账户管理", text(accounts, R.id.titleText));
        click(wallet, R.id.backLayout);
        assertTrue(wallet.isFinishing());
    }

    private static void assertOrder(Activity ranking, String... names) {
        // The parent of the first name's row is the whole list, so its text holds every row in
        // order; each name must come after the one before it.
        String list = textOf((View) rowWith(ranking.findViewById(R.id.type_viewpager), names[0]).getParent());
        for (int k = 1; k < names.length; k++) {
            assertTrue(list, list.indexOf(names[k - 1]) < list.indexOf(names[k]));
        }
    }

    /** What a user's drag on the stars tells the screen (setRating alone reports fromUser false). */
    private static void rateAsUser(Activity activity, float rating) {
        RatingBar bar = activity.findViewById(R.id.ratingBar);
        // setRating first, so the bar holds the value rounded to its step (2.5 becomes 3); then
        // the listener hears the raw rating as a user change.
        bar.setRating(rating);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, rating, true);
    }

    private static double grade(Activity activity, int id) {
        // Grades read like "3.5分"; dropping 分 leaves a number to parse, 3.5.
        return Double.parseDouble(text(activity, id).replace("分", ""));
    }
}
