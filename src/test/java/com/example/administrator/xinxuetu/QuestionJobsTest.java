/*
 * Exercises a subject's question bank screens. Each test opens QuestionBankUI with subject extras
 * through bank(), enters a section through entry(), and answers questions on the
 * JRJCarouselFlipper pages by clicking their views. It then checks the answers and analyses shown
 * and the rows that DbChapterAnswerOperationUtils keeps locally. The tests query those rows with
 * flag 0 after chapter practice, 1 after the chapter wrong-answer redo, 2 after the drill and 3
 * after the drill's wrong-answer practice. Calling enrolled() on the server decides which entries
 * and paid chapters open, and which show the enrolment dialog instead.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.db.DbChapterAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.AnswerSheetUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.BeforeExamInscribeAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.BeforeExamInscribeErrorAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ChapterAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ChapterErrorAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ChapterErrorListsUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ChapterListsUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.TestingCentreListsUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.TestingCentreUI;
import com.example.administrator.xinxuetu.view.JRJCarouselFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The question bank of a subject (chapter practice, wrong answers, pre-exam drill, exam points). */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    /** A free chapter is practised; the answer and its explanation show, the record is kept; the card jumps. */
    @Test
    public void chapterPracticeShowsTheAnswerKeepsTheRecordAndTheCardJumps() {
        // This user is not enrolled, yet chapter rows 0 and 1 open as free ones. Row 2 is marked
        // paid.
        QuestionBankUI bank = bank(newUser(), "101");
        ChapterListsUI list = entry(bank, R.id.chapterPracticeLayout, ChapterListsUI.class);
        assertEquals("免费", rowText(list, 0, R.id.chapterState));
        assertEquals("付费", rowText(list, 2, R.id.chapterState));
        ChapterAnswerUI answer = chapter(list, 0);
        View single = page(answer, 0);
        // Option index 1 is B. The right answer is A, so after confirming, the answer and analysis
        // show, and the row is kept with B under flag 0 and chapter 1011.
        pick(single, R.id.singleRadioGroup, 1);
        tap(single, R.id.confirmButton);
        assertEquals("A", text(single, R.id.answerText));
        assertTrue(text(single, R.id.analysisText).contains("TN-S接零保护系统"));
        List<MChapterQuestionEntity.DataBean> rows = saved(answer, "0", "1011");
        assertEquals(1, rows.size());
        assertEquals("B", rows.get(0).getUserAnwer());

        // Tapping the fifth card row finishes the sheet with a result. Robolectric does not pass
        // that result back by itself, so receiveResult hands it to the answer screen. The flipper
        // then shows child 4 and the counter reads 5, because the counter is one-based.
        click(answer, R.id.answerKaText);
        Intent card = waitForNext(answer, AnswerSheetUI.class);
        AnswerSheetUI sheet = follow(card);
        rowOf(sheet, R.id.mSheetRecyclerview, 4).performClick();
        assertTrue(sheet.isFinishing());
        shadowOf(answer).receiveResult(card, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        assertEquals(4, flipper(answer).getDisplayedChild());
        assertEquals("5", text(answer, R.id.selectText));
    }

    /** A chapter's wrong answers come back in its wrong-answer practice, and leave it when answered right. */
    @Test
    public void wrongChapterAnswersComeBackUntilAnsweredRight() {
        String phone = newUser();
        // Enrolment makes the wrong-answer entry open. One of the two answers given in chapter 1
        // is wrong, so the redo screen later shows a total of 1.
        enrolled(phone, "C11", 101);
        QuestionBankUI bank = bank(phone, "101");
        ChapterAnswerUI answer = chapter(entry(bank, R.id.chapterPracticeLayout, ChapterListsUI.class), 1);
        pick(page(answer, 0), R.id.singleRadioGroup, 0);
        tap(page(answer, 0), R.id.confirmButton);
        tap(page(answer, 1), R.id.correctCheck);
        tap(page(answer, 1), R.id.confirmButton);

        ChapterErrorListsUI errors = entry(bank, R.id.chapterPracticeErrorLayout, ChapterErrorListsUI.class);
        rowOf(errors, R.id.mChapterRecyclerview, 1).performClick();
        ChapterErrorAnswerUI redo = follow(waitForNext(errors, ChapterErrorAnswerUI.class));
        waitFor("the wrong answers", () -> "/1".equals(text(redo, R.id.totalText)));
        assertTrue(text(page(redo, 0), R.id.topicText).contains("基坑开挖深度"));
        // Option index 1 is the right answer. The redo is kept under flag 1 and chapter 1012, and
        // the chapter has no wrong answers left.
        pick(page(redo, 0), R.id.singleRadioGroup, 1);
        tap(page(redo, 0), R.id.confirmButton);
        assertEquals(1, saved(redo, "1", "1012").size());

        // Clearing the earlier toasts makes the wait match only the toast this tap produces.
        ShadowToast.reset();
        rowOf(errors, R.id.mChapterRecyclerview, 1).performClick();
        waitForToast("此章节暂未有错题");
        assertNull(shadowOf(errors).getNextStartedActivity());
    }

    /** The pre-exam drill of the subject, its answers posted and kept by subject. */
    @Test
    public void preExamDrillAnswersAreKeptBySubject() {
        String phone = newUser();
        enrolled(phone, "C11", 101);
        BeforeExamInscribeAnswerUI drill = entry(bank(phone, "101"), R.id.beforeExamInscribeLayout, BeforeExamInscribeAnswerUI.class);
        waitFor("the drill", () -> "/3".equals(text(drill, R.id.totalText)));
        // Ticking options 0, 1 and 2 gives A,B,C, which is right. The kept row holds subject 101
        // as its sId.
        pick(page(drill, 1), R.id.multipleLayout, 0, 1, 2);
        tap(page(drill, 1), R.id.confirmButton);
        assertEquals("A,B,C", text(page(drill, 1), R.id.answerText));
        assertTrue(text(page(drill, 1), R.id.analysisText).contains("安全帽、安全带、安全网"));
        List<MChapterQuestionEntity.DataBean> rows = DbChapterAnswerOperationUtils.getInstance().queryData(drill, "2");
        assertEquals(1, rows.size());
        assertEquals(101, rows.get(0).getSId());
        assertEquals("A,B,C", rows.get(0).getUserAnwer());
    }

    /** The drill's wrong answers come back in its wrong-answer practice. */
    @Test
    public void preExamDrillWrongAnswersComeBack() {
        String phone = newUser();
        enrolled(phone, "C11", 101);
        QuestionBankUI bank = bank(phone, "101");
        BeforeExamInscribeAnswerUI drill = entry(bank, R.id.beforeExamInscribeLayout, BeforeExamInscribeAnswerUI.class);
        waitFor("the drill", () -> "/3".equals(text(drill, R.id.totalText)));
        // The true/false answer is 对, so ticking errorCheck is wrong, and the question shows up in
        // the drill's wrong-answer practice.
        tap(page(drill, 2), R.id.errorCheck);
        tap(page(drill, 2), R.id.confirmButton);
        assertEquals("对", text(page(drill, 2), R.id.answerText));

        BeforeExamInscribeErrorAnswerUI wrong = entry(bank, R.id.beforeExamInscribeErrorLayout, BeforeExamInscribeErrorAnswerUI.class);
        waitFor("the wrong answers", () -> "/1".equals(text(wrong, R.id.totalText)));
        assertTrue(text(page(wrong, 0), R.id.topicText).contains("四口"));
        tap(page(wrong, 0), R.id.correctCheck);
        tap(page(wrong, 0), R.id.confirmButton);
        // Answering it right there keeps one row under flag 3.
        assertEquals(1, DbChapterAnswerOperationUtils.getInstance().queryData(wrong, "3").size());
    }

    /** The exam points of a free chapter, shown as its knowledge HTML. */
    @Test
    public void examPointsShowTheChapterKnowledge() {
        TestingCentreListsUI list = entry(bank(newUser(), "101"), R.id.testingCenterLayout, TestingCentreListsUI.class);
        rowOf(list, R.id.mChapterRecyclerview, 0).performClick();
        TestingCentreUI points = follow(waitForNext(list, TestingCentreUI.class));
        WebView web = points.findViewById(R.id.webview);
        // The exam points arrive as HTML through loadDataWithBaseURL, which the WebView shadow
        // records.
        waitFor("the exam points", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("三级配电"));
        assertEquals("第一章 施工现场临时用电", text(points, R.id.titleText));
    }

    /** Every question type is checked as the app grades it; the wrong ones are what the wrong-answer practice gets. */
    @Test
    public void answersAreCheckedPerQuestionType() {
        String phone = newUser();
        enrolled(phone, "C11", 101);
        QuestionBankUI bank = bank(phone, "101");
        ChapterAnswerUI answer = chapter(entry(bank, R.id.chapterPracticeLayout, ChapterListsUI.class), 0);
        pick(page(answer, 0), R.id.singleRadioGroup, 0);          // single: A, right
        tap(page(answer, 0), R.id.confirmButton);
        swipeLeft(answer);
        pick(page(answer, 1), R.id.multipleLayout, 3, 0, 2);      // multiple: D, A, C ticked = A,C,D, right
        tap(page(answer, 1), R.id.confirmButton);
        swipeLeft(answer);
        tap(page(answer, 2), R.id.errorCheck);                  // true/false: 错 for Y, wrong
        tap(page(answer, 2), R.id.confirmButton);
        swipeLeft(answer);
        ((EditText) page(answer, 3).findViewById(R.id.answerEdit)).setText("总配电箱、分配电箱和开关箱三级配电");
        tap(page(answer, 3), R.id.confirmButton);               // short answer, close enough: right
        swipeLeft(answer);
        match(page(answer, 4), 2, 1, 3);                          // matching: 1.C;2.B;3.D, right
        swipeLeft(answer);
        match(page(answer, 5), 1, 1);                             // material: 1.B;2.B for 1.B;2.A, wrong
        swipeLeft(answer);
        match(page(answer, 6), 2, 0);                             // custom: 1.C;2.A for 1.C;2.B, wrong
        assertEquals(6, flipper(answer).getDisplayedChild());
        // Rows come back in answer order, so index 4 is the matching question. Its options 2, 1, 3
        // give the letters C, B, D, with index 0 being A.
        assertEquals("1.C;2.B;3.D", saved(answer, "0", "1011").get(4).getUserAnwer());

        ChapterErrorListsUI errors = entry(bank, R.id.chapterPracticeErrorLayout, ChapterErrorListsUI.class);
        rowOf(errors, R.id.mChapterRecyclerview, 0).performClick();
        ChapterErrorAnswerUI redo = follow(waitForNext(errors, ChapterErrorAnswerUI.class));
        // The three wrong answers (true/false, material, custom) come back in that order.
        waitFor("the wrong answers", () -> "/3".equals(text(redo, R.id.totalText)));
        assertTrue(text(page(redo, 0), R.id.topicText).contains("一机、一闸"));
        assertTrue(text(page(redo, 1), R.id.topicText).contains("漏电动作电流150mA"));
        assertTrue(text(page(redo, 2), R.id.topicText).contains("电缆线路"));
    }

    /** Not enrolled: the entries that need it show the code's dialog; chapters 3 on too, until the subject is paid. */
    @Test
    public void notEnrolledGetsTheDialogButTheFirstTwoChaptersStayFree() {
        String phone = newUser();
        QuestionBankUI bank = bank(phone, "101");
        // Each of the three entries is blocked with the enrolment dialog and starts no activity.
        // The dialog record is reset before each one so the wait sees only the new dialog.
        for (int entry : new int[]{R.id.chapterPracticeErrorLayout, R.id.beforeExamInscribeLayout, R.id.beforeExamInscribeErrorLayout}) {
            ShadowDialog.reset();
            click(bank, entry);
            waitForDialog("你未报名，请去报名");
            assertNull(shadowOf(bank).getNextStartedActivity());
        }
        ChapterListsUI list = entry(bank, R.id.chapterPracticeLayout, ChapterListsUI.class);
        rowOf(list, R.id.mChapterRecyclerview, 2).performClick();
        waitForDialog("你未报名，请去报名");
        assertNull(shadowOf(list).getNextStartedActivity());
        // Chapter row 1 still opens without enrolment.
        chapter(list, 1);

        // Enrolling while the list stays open is enough for row 2 to open, so enrolment is checked
        // again on each tap.
        enrolled(phone, "C11", 101);
        ChapterAnswerUI third = chapter(list, 2);
        assertTrue(text(page(third, 0), R.id.topicText).contains("浇水养护时间"));
    }

    /** Reopening a chapter offers to resume: yes keeps the rows and opens at the last one answered, no deletes them. */
    @Test
    public void resumeKeepsOrDeletesTheSavedRows() {
        ChapterListsUI list = entry(bank(newUser(), "101"), R.id.chapterPracticeLayout, ChapterListsUI.class);
        ChapterAnswerUI first = chapter(list, 0);
        // Questions 0 and 2 are answered and question 1 is skipped, so the last question answered
        // is index 2.
        pick(page(first, 0), R.id.singleRadioGroup, 0);
        tap(page(first, 0), R.id.confirmButton);
        tap(page(first, 2), R.id.correctCheck);
        tap(page(first, 2), R.id.confirmButton);
        first.finish();

        // Choosing 确定 opens at child 2 with the counter at 3. Question 0 shows its kept answer A
        // with its confirm button hidden.
        ChapterAnswerUI resumed = reopen(list, "确定");
        assertEquals(2, flipper(resumed).getDisplayedChild());
        assertEquals("3", text(resumed, R.id.selectText));
        assertEquals(View.GONE, page(resumed, 0).findViewById(R.id.confirmButton).getVisibility());
        assertEquals("A", text(page(resumed, 0), R.id.answerText));
        assertEquals(2, saved(resumed, "0", "1011").size());
        resumed.finish();

        // Choosing 取消 deletes the kept rows and starts again at question 0, with its confirm
        // button showing.
        ChapterAnswerUI fresh = reopen(list, "取消");
        assertEquals(0, saved(fresh, "0", "1011").size());
        assertEquals(0, flipper(fresh).getDisplayedChild());
        assertEquals(View.VISIBLE, page(fresh, 0).findViewById(R.id.confirmButton).getVisibility());
    }

    /** A chapter without questions, without wrong answers, a drill without wrong answers, a chapter without points. */
    @Test
    public void emptyChaptersAndListsSaySo() {
        String phone = newUser();
        // Subject 102 has an empty chapter at row 1, no wrong answers in chapter 0, no drill wrong
        // answers, and no points for chapter 1.
        enrolled(phone, "C11", 102);
        QuestionBankUI bank = bank(phone, "102");
        ChapterListsUI list = entry(bank, R.id.chapterPracticeLayout, ChapterListsUI.class);
        rowOf(list, R.id.mChapterRecyclerview, 1).performClick();
        ChapterAnswerUI empty = follow(waitForNext(list, ChapterAnswerUI.class));
        waitForDialog("此章节暂未提供练习");
        clickInDialog("确定");
        assertTrue(empty.isFinishing());

        ChapterErrorListsUI errors = entry(bank, R.id.chapterPracticeErrorLayout, ChapterErrorListsUI.class);
        rowOf(errors, R.id.mChapterRecyclerview, 0).performClick();
        waitForToast("此章节暂未有错题");
        assertNull(shadowOf(errors).getNextStartedActivity());

        BeforeExamInscribeErrorAnswerUI wrong = entry(bank, R.id.beforeExamInscribeErrorLayout, BeforeExamInscribeErrorAnswerUI.class);
        waitForToast("暂时没有错题哦！继续努力");
        assertTrue(wrong.isFinishing());

        TestingCentreListsUI centre = entry(bank, R.id.testingCenterLayout, TestingCentreListsUI.class);
        rowOf(centre, R.id.mChapterRecyclerview, 1).performClick();
        TestingCentreUI points = follow(waitForNext(centre, TestingCentreUI.class));
        WebView web = points.findViewById(R.id.webview);
        waitFor("the exam points", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("此考点暂无内容", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    // ---------------------------------------------------------------- steps

    /** The user logged in (StartUI), then the subject opened as the subject grid opens it. */
    private static QuestionBankUI bank(String phone, String subjectId) {
        // The extras match what the subject grid sends. tradeId is left empty.
        loggedIn(phone, PASS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionBankUI.class);
        intent.putExtra("classifyId", "1");
        intent.putExtra("classifyName", "建筑施工");
        intent.putExtra("bankId", subjectId);
        intent.putExtra("tradeId", "");
        return launch(QuestionBankUI.class, intent);
    }

    /** Taps one of the bank's entries; its enrolment check passes and the screen opens. */
    private static <T extends Activity> T entry(Activity bank, int id, Class<T> next) {
        click(bank, id);
        return follow(waitForNext(bank, next));
    }

    /** Taps a chapter of the list and waits for its questions. */
    private static ChapterAnswerUI chapter(ChapterListsUI list, int row) {
        rowOf(list, R.id.mChapterRecyclerview, row).performClick();
        ChapterAnswerUI answer = follow(waitForNext(list, ChapterAnswerUI.class));
        // Question pages are added to the flipper only after the questions load, so a child count
        // above zero means they are ready.
        waitFor("the questions", () -> flipper(answer).getChildCount() > 0);
        return answer;
    }

    /** Taps the first chapter again and answers the offer to resume. */
    private static ChapterAnswerUI reopen(ChapterListsUI list, String button) {
        // Resetting the dialog record means the wait below cannot match the dialog from an earlier
        // reopen.
        ShadowDialog.reset();
        rowOf(list, R.id.mChapterRecyclerview, 0).performClick();
        ChapterAnswerUI answer = follow(waitForNext(list, ChapterAnswerUI.class));
        waitForDialog("需加载上一次答题记录吗?");
        clickInDialog(button);
        waitFor("the questions", () -> flipper(answer).getChildCount() > 0);
        return answer;
    }

    private static View rowOf(Activity activity, int recyclerId, int row) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // The holder is kept from inside the lambda. A view type of at least 0 rules out
        // RecyclerView's INVALID_TYPE, which is -1, so the row is bound before it is used.
        waitFor("row " + row, () -> (holder[0] = recycler.findViewHolderForAdapterPosition(row)) != null
                && holder[0].getItemViewType() >= 0);
        return holder[0].itemView;
    }

    private static String rowText(Activity activity, int row, int id) {
        return text(rowOf(activity, R.id.mChapterRecyclerview, row), id);
    }

    private static JRJCarouselFlipper flipper(Activity answer) {
        return answer.findViewById(R.id.viewFlipper);
    }

    private static View page(Activity answer, int index) {
        return flipper(answer).getChildAt(index);
    }

    /** Ticks the options (by index) of a choice question. */
    private static void pick(View page, int groupId, int... options) {
        // Options are clicked in the order given, for example 3, 0, 2, and the children are found
        // by their index in the group.
        ViewGroup group = page.findViewById(groupId);
        for (int option : options) {
            group.getChildAt(option).performClick();
        }
    }

    /** Picks one option per row of a matching, material or custom question and confirms. */
    private static void match(View page, int... optionPerRow) {
        for (int row = 0; row < optionPerRow.length; row++) {
            // Each answer row has its own radio group. optionPerRow[row] picks that row's option
            // by index.
            RadioGroup group = rowOfPage(page, row).findViewById(R.id.answerRadio);
            group.getChildAt(optionPerRow[row]).performClick();
        }
        tap(page, R.id.confirmButton);
    }

    private static View rowOfPage(View page, int row) {
        RecyclerView recycler = page.findViewById(R.id.mAnswerRecyclerview);
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor("answer row " + row, () -> (holder[0] = recycler.findViewHolderForAdapterPosition(row)) != null);
        return holder[0].itemView;
    }

    /** A quick leftward fling over the questions: the next one. */
    private static void swipeLeft(Activity answer) {
        JRJCarouselFlipper flipper = flipper(answer);
        int before = flipper.getDisplayedChild();
        long t = SystemClock.uptimeMillis();
        // A press at x 600 that moves to 400 and lifts at 200 within 20 ms makes a fast 400-pixel
        // fling to the left. Idling lets the flip run, and the check requires a move of exactly
        // one page.
        float y = flipper.getHeight() / 2f;
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, y, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, flipper.getDisplayedChild());
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        // Idling after the click runs the UI updates the click posts, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<MChapterQuestionEntity.DataBean> saved(Activity activity, String topicFlag, String chapterId) {
        return DbChapterAnswerOperationUtils.getInstance().queryTwoData(activity, topicFlag, chapterId);
    }
}
