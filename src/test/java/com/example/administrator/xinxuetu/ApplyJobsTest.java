/*
 * Robolectric tests of the enrolment screen. They choose industry, profession and class from
 * drop-downs, tick subjects, check the total, pick a recruiting teacher and submit to payment.
 * Each test logs in, opens ApplyUI from the home tab and uses waitFor wherever an answer from the
 * stub server must arrive first. The helpers at the end act as a user would: pick taps a row in
 * the newest popup, row lays out the subject list to find a row by its text, tick clicks that row,
 * and chooseTeacher goes through SelectApplyTeacherUI and hands its result back by hand.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ApplyUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ClassDetailsUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.SelectApplyTeacherUI;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest {

    /** Industry, profession, class, details, teacher, subjects, work unit, Alipay; paid by the platform's notice. */
    @Test
    public void enrolInAClassAndPay() {
        // Starts from a user made for this test, whose purchases the test then controls.
        String phone = newUser();
        TabActivity tab = loggedIn(phone, PASS);
        ApplyUI apply = openApply(tab);
        pick(apply, R.id.industryText, "建筑施工");
        assertEquals("施工员", text(apply, R.id.professionText));
        waitFor("the classes", () -> "施工员全科班".equals(text(apply, R.id.classSelectText)));
        tick(apply, "建筑施工基础");
        tick(apply, "建筑工程识图");
        // 450.0 is the package price for both subjects of the class, not their sum; the next test
        // shows 200.0 and 300.0 for each alone.
        assertEquals("450.0", text(apply, R.id.totalPriceText));

        click(apply, R.id.classDetailText);
        ClassDetailsUI details = follow(waitForNext(apply, ClassDetailsUI.class));
        assertTrue(text(details, R.id.classDetailsText).startsWith("施工员岗位培训"));

        chooseTeacher(apply, "1363333", "赵老师");
        type(apply, R.id.workUnitText, "第一建筑公司");
        click(apply, R.id.applySubmitButton);
        // Submitting opens the payment-choice dialog; Alipay is chosen before confirming.
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.selectAlipayPayImage).performClick();
        pay.findViewById(R.id.affirmButton).performClick();
        // The app reports the payment as failed and the screen stays open, but the order stays
        // open on the stub server.
        waitForToast("支付失败，请重新支付或联系客服");
        assertFalse(apply.isFinishing());

        StubServer server = server();
        // The newest still-open order marked "BM" is the one this submit created.
        String order = server.payments.lastOpen("BM");
        assertNotNull(order);
        // The failed payment in the app must not have enrolled the user.
        assertFalse(server.catalog.isEnrolled(userId(phone), 101));
        // Confirming on the server stands for the platform's payment notice; after it, the
        // server's subject endpoint lists both chosen subjects.
        server.payments.confirmPayment(order);
        JsonObject chosen = post(StubServer.FLAGS.getUserChooseSubjectRequestFlag, "userId=" + userId(phone), null);
        assertEquals(2, chosen.getAsJsonArray("data").size());

        click(tab, R.id.myRadio);
        // The My tab loads its course list later, so the first row may not exist yet.
        waitFor("my courses", () -> tab.findViewById(R.id.curriculumTextOne) != null
                && "建筑施工基础".equals(text(tab, R.id.curriculumTextOne)));
        assertEquals("建筑工程识图", text(tab, R.id.curriculumTextTwo));
    }

    /** Submitting stops at the first missing entry: work unit, teacher, then a subject; no order dialog opens. */
    @Test
    public void submitNeedsWorkUnitTeacherAndSubject() {
        ApplyUI apply = openApply(loggedIn("13900139000", "654321"));
        click(apply, R.id.applySubmitButton);
        assertEquals("请输入工作单位", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.workUnitText, "会计师事务所");
        click(apply, R.id.applySubmitButton);
        assertEquals("请选择招生老师", ShadowToast.getTextOfLatestToast());

        click(apply, R.id.applyTeacherLayout);
        SelectApplyTeacherUI teachers = follow(waitForNext(apply, SelectApplyTeacherUI.class));
        // Searching with an empty query shows a dialog, not a toast.
        click(teachers, R.id.searchButton);
        assertTrue(latestDialogText().contains("请输入电话号码"));
        ShadowDialog.getLatestDialog().dismiss();
        chooseTeacher(apply, "1361111", "王招生");
        // If the dialog count is unchanged, the missing subject stopped the submit before any
        // order dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(apply, R.id.applySubmitButton);
        assertEquals("请选择要报名的科目或科目已报名", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The total is the sum of the ticked subjects, the package price when all are ticked, and 0 on a new class. */
    @Test
    public void priceTotalFollowsTheTickedSubjects() {
        ApplyUI apply = openApply(loggedIn("13900139000", "654321"));
        pick(apply, R.id.industryText, "建筑施工");
        waitFor("the classes", () -> "施工员全科班".equals(text(apply, R.id.classSelectText)));
        tick(apply, "建筑工程识图");
        // Traced totals: 识图 alone is 200.0; both together are 450.0, the package price, below 200
        // + 300 = 500; unticking 识图 leaves 施工基础 at 300.0.
        assertEquals("200.0", text(apply, R.id.totalPriceText));
        tick(apply, "建筑施工基础");
        assertEquals("450.0", text(apply, R.id.totalPriceText));
        tick(apply, "建筑工程识图");
        assertEquals("300.0", text(apply, R.id.totalPriceText));

        pick(apply, R.id.professionText, "安全员");
        waitFor("the classes", () -> "安全员速成班".equals(text(apply, R.id.classSelectText)));
        // A new profession loads a new class and resets the total to "0.00", the nothing-ticked
        // form, unlike the one-decimal sums.
        assertEquals("0.00", text(apply, R.id.totalPriceText));
        tick(apply, "安全生产法规");
        assertEquals("260.0", text(apply, R.id.totalPriceText));

        pick(apply, R.id.industryText, "汽车维修");
        // An industry without professions shows placeholder texts for profession and class, and
        // the total stays 0.00.
        assertEquals("暂时行业没有职业", text(apply, R.id.professionText));
        waitFor("no classes", () -> "暂时没有开班".equals(text(apply, R.id.classSelectText)));
        assertEquals("0.00", text(apply, R.id.totalPriceText));
    }

    /** A subject already bought is marked, cannot be ticked, and keeps the package price out of the total; WeChat ends unpaid. */
    @Test
    public void subjectAlreadyBoughtCannotBeChosenAgain() {
        String phone = newUser();
        // Seeds a purchase for this user before the screen opens, so the subject list comes back
        // with one row marked bought.
        enrolled(phone, "C23", 104);
        ApplyUI apply = openApply(loggedIn(phone, PASS));
        pick(apply, R.id.industryText, "财务会计");
        waitFor("the bought mark", () -> row(apply, "初级会计实务") != null
                && row(apply, "初级会计实务").findViewById(R.id.haveBoughtImaeg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(apply, "经济法基础").findViewById(R.id.haveBoughtImaeg).getVisibility());
        tick(apply, "初级会计实务");
        // Ticking the bought subject changes nothing and the total stays "0.00"; the other subject
        // alone then gives 350.0, with no package price.
        assertEquals("0.00", text(apply, R.id.totalPriceText));
        tick(apply, "经济法基础");
        assertEquals("350.0", text(apply, R.id.totalPriceText));

        chooseTeacher(apply, "159", "钱老师");
        type(apply, R.id.workUnitText, "财务公司");
        click(apply, R.id.applySubmitButton);
        // Confirming without choosing a method uses WeChat, which the app finds not installed; the
        // order exists but stays unpaid, and the user is not enrolled in 105.
        ShadowDialog.getLatestDialog().findViewById(R.id.affirmButton).performClick();
        waitForToast("请先安装微信客户端");
        String order = server().payments.lastOpen("BM");
        assertNotNull(order);
        assertFalse(server().payments.isPaid(order));
        assertFalse(server().catalog.isEnrolled(userId(phone), 105));
    }

    private static ApplyUI openApply(TabActivity tab) {
        click(tab, R.id.applyLayout);
        ApplyUI apply = follow(waitForNext(tab, ApplyUI.class));
        // dataBean is filled when the industry list arrives; until then the drop-downs have
        // nothing to pick.
        waitFor("the industries", () -> apply.dataBean != null);
        return apply;
    }

    /** Opens the drop-down behind the view and taps the row with the text. */
    private static void pick(ApplyUI apply, int id, String item) {
        click(apply, id);
        // The popup opened by the click above is the application's newest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listView_selector);
        ListAdapter adapter = list.getAdapter();
        for (int k = 0; k < adapter.getCount(); k++) {
            // Rows match on their trimmed text, and the first exact match wins.
            if (item.equals(textOf(adapter.getView(k, null, list)).trim())) {
                // Passing k as both position and id fires the list's item listener without a real
                // touch.
                list.performItemClick(null, k, k);
                waitFor("the popup to close", () -> !popup.isShowing());
                return;
            }
        }
        // Fails at once instead of leaving the drop-down open with nothing chosen.
        throw new AssertionError("no " + item + " in the drop-down");
    }

    private static View row(ApplyUI apply, String subject) {
        RecyclerView list = apply.findViewById(R.id.mClassRecyclerview);
        // The list is measured 600 px wide with unbounded height and laid out by hand, so it
        // creates its rows even though the test draws nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int k = 0; k < list.getChildCount(); k++) {
            // A row matches when any of its text contains the subject name; null is returned if
            // none does.
            if (textOf(list.getChildAt(k)).contains(subject)) {
                return list.getChildAt(k);
            }
        }
        return null;
    }

    private static void tick(ApplyUI apply, String subject) {
        View row = row(apply, subject);
        assertNotNull(subject, row);
        // Clicking a row toggles its tick, so clicking the same row twice removes it, as the price
        // test relies on.
        row.performClick();
    }

    /** Finds the recruiting teacher by (part of) the phone in SelectApplyTeacherUI and hands the choice back. */
    private static void chooseTeacher(ApplyUI apply, String phone, String name) {
        click(apply, R.id.applyTeacherLayout);
        Intent asked = waitForNext(apply, SelectApplyTeacherUI.class);
        SelectApplyTeacherUI teachers = follow(asked);
        ((SearchView) teachers.findViewById(R.id.searchView)).setQuery(phone, false);
        click(teachers, R.id.searchButton);
        RecyclerView list = teachers.findViewById(R.id.mTeacherRecyclerview);
        waitFor("the teachers", () -> list.getChildCount() > 0 && textOf(list.getChildAt(0)).contains(name));
        // The first result is taken once it shows the expected name.
        list.getChildAt(0).performClick();
        assertTrue(teachers.isFinishing());
        // Robolectric does not pass results between activities by itself, so the teacher screen's
        // result code and intent are handed to ApplyUI here, after which it shows the name.
        shadowOf(apply).receiveResult(asked, shadowOf(teachers).getResultCode(), shadowOf(teachers).getResultIntent());
        assertEquals(name, text(apply, R.id.teacherText));
    }
}
