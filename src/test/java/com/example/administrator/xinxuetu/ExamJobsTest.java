/*
 * Robolectric tests that drive the mock-exam screens against the stub server. They walk from the
 * question bank through the paper types, the paper list and the timed answer screen to the answer
 * sheet, the hand-in, the result and the analysis, and they cover the history and ranking screens
 * fed by cards posted straight to the server. Each test makes a fresh user through TestSupport,
 * logs in and enrols, then moves on by clicking views and following the next started activity's
 * intent. Asynchronous loads are awaited with waitFor. Answers are tapped by searching the view
 * tree for an option with a given label, and questions change through a synthetic left fling on
 * the view flipper, whose child k is question k.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.db.DbModelExamAnswerOperationUtils;
import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ExamAnswerSheetUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ExamResultUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ModelExamAnswerUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ModelExamListUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ModelExamTypeListUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.HistoryTestUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.LatestResultsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.RankingUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.TopScoreUI;
import com.example.administrator.xinxuetu.utils.ModelExamCountDownUtils;
import com.google.gson.JsonObject;
import com.kwinbon.projectlibrary.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /** Question bank -> paper types -> papers -> timed exam -> answer sheet -> hand-in -> result -> analysis. */
    @Test
    public void mockExamFromTheQuestionBankToTheAnswerAnalysis() {
        // A fresh user per test keeps every score, count and stored answer asserted below down to
        // this test's own actions.
        String phone = newUser();
        loggedIn(phone, PASS);
        // Enrolment comes before any screen opens, and bank id 101 in the intent below is one of
        // the enrolled subjects.
        enrolled(phone, "C11", 101, 102);
        Intent subject = new Intent(RuntimeEnvironment.getApplication(), QuestionBankUI.class)
                .putExtra("classifyId", "1").putExtra("classifyName", "建筑施工基础").putExtra("bankId", "101").putExtra("tradeId", "");
        QuestionBankUI bank = launch(QuestionBankUI.class, subject);
        click(bank, R.id.modelExamListLayout);
        // follow(waitForNext(...)) waits until the bank starts ModelExamListUI and then builds
        // that screen from the captured intent; the same pair moves every step of the path.
        ModelExamListUI types = follow(waitForNext(bank, ModelExamListUI.class));
        row(types.findViewById(R.id.mExamRecyclerview), "历年真题    近年施工员考试真题").performClick();
        ModelExamTypeListUI papers = follow(waitForNext(types, ModelExamTypeListUI.class));
        row(papers.findViewById(R.id.mExamTypeRecyclerview), "2023年施工员真题（二）").performClick();
        ModelExamAnswerUI exam = follow(waitForNext(papers, ModelExamAnswerUI.class));
        // The total reading "/3" means the paper's three questions have loaded and the flipper
        // holds their pages.
        waitFor("the questions", () -> "/3".equals(text(exam, R.id.totalText)));
        assertEquals("2023年施工员真题（二）", text(exam, R.id.titleText));

        pick(page(exam, 0), "A");
        swipeLeft(exam);
        // selectText is the 1-based position, so after one fling from the first question it reads
        // "2".
        assertEquals("2", text(exam, R.id.selectText));
        pick(page(exam, 1), "A", "B");
        // Answers are stored as they are tapped, before any hand-in: two answered questions give
        // two rows, and the multiple choice keeps its options comma-joined in tap order.
        List<ModelExamAnswerEntity.DataBean> kept = DbModelExamAnswerOperationUtils.getInstance().queryData(exam, "4");
        assertEquals(2, kept.size());
        assertEquals("A,B", kept.get(1).getUserAnwer());

        click(exam, R.id.answerKaText);
        Intent sheetIntent = waitForNext(exam, ExamAnswerSheetUI.class);
        ExamAnswerSheetUI sheet = follow(sheetIntent);
        RecyclerView grid = sheet.findViewById(R.id.mSheetRecyclerview);
        // Answered cells on the sheet take this colour, so cells 01 and 02 match it and the
        // untouched 03 does not.
        int answered = CommonUtils.getColor(R.color.sweet_dialog_bg_color);
        assertEquals(answered, ((TextView) row(grid, "01").findViewById(R.id.sheetText)).getCurrentTextColor());
        assertEquals(answered, ((TextView) row(grid, "02").findViewById(R.id.sheetText)).getCurrentTextColor());
        assertTrue(answered != ((TextView) row(grid, "03").findViewById(R.id.sheetText)).getCurrentTextColor());
        row(grid, "03").performClick();
        // Robolectric does not hand a finished activity's result back by itself, so the sheet's
        // result code and intent are passed to the exam by hand; the exam then jumps to question
        // 3.
        shadowOf(exam).receiveResult(sheetIntent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        assertEquals("3", text(exam, R.id.selectText));

        // Question 3 is still unanswered, so the confirm dialog carries the not-finished warning.
        ExamResultUI result = handIn(exam, "试卷还未做完，是否确认交卷？");
        // One right question earns 10 of the paper's 30 points. The 18 to pass and the 1 right, 1
        // wrong, 1 unanswered split follow, and 1 of 3 gives 33.33%.
        assertEquals("10", text(result, R.id.tv_value));
        assertEquals("30分", text(result, R.id.testExamScore));
        assertEquals("18分", text(result, R.id.passExamScore));
        assertEquals("3题", text(result, R.id.totalExamNumber));
        assertEquals("1题", text(result, R.id.correctExamNumber));
        assertEquals("1题", text(result, R.id.errorExamNumber));
        assertEquals("1题", text(result, R.id.notExamNumber));
        assertEquals("33.33%", text(result, R.id.accuracy));

        click(result, R.id.answerParsingButton);
        LatestResultsUI analysis = follow(waitForNext(result, LatestResultsUI.class));
        RecyclerView rows = analysis.findViewById(R.id.mTopScoreRecyclerview);
        // An incomplete multiple choice shows its own A,B beside the full A,B,C. The unanswered
        // judge question shows an empty own answer and its correct 错.
        assertEquals("A,B", text(row(rows, "安全防护"), R.id.mySelectAnswer));
        assertEquals("A,B,C", text(row(rows, "安全防护"), R.id.correctAnswer));
        assertEquals("错", text(row(rows, "脚手架"), R.id.correctAnswer));
        assertEquals("", text(row(rows, "脚手架"), R.id.mySelectAnswer));
    }

    /** The phone's scoring: exact answers, multiple choice in any order, per-item matching/material, 80 % similar short answers. */
    @Test
    public void handInScoresEachQuestionTypeByItsRule() {
        // single right, choices clicked out of order, judge wrong, short answer 80 % similar, matching one of two,
        // material both, custom (whole answer only) one of two
        ModelExamAnswerUI exam = p101ForANewStudent();
        // Pages run single, multiple, judge, short answer, matching, material, custom; the
        // multiple choice is tapped D, A, C to show that order does not matter.
        answerP101(exam, "C", new String[]{"D", "A", "C"}, "错", "施工组织设计包括工程概况施工部署进度计划",
                new String[]{"A", "B"}, new String[]{"B", "D"}, new String[]{"A", "A"});
        ExamResultUI result = handIn(exam, "是否确认交卷？");
        // Only three of the seven questions count as correct, yet the score is 75 of 100.
        assertEquals("75", text(result, R.id.tv_value));
        assertEquals("3题", text(result, R.id.correctExamNumber));
        assertEquals("4题", text(result, R.id.errorExamNumber));

        // single wrong, a missing choice, judge right, short answer 64 % similar, matching both, material one, custom right
        exam = openPaper("P101", 90, 100, 60, 7);
        answerP101(exam, "B", new String[]{"A", "C"}, "对", "施工组织设计包括工程概况和施工部署",
                new String[]{"A", "C"}, new String[]{"B", "C"}, new String[]{"A", "B"});
        result = handIn(exam, "是否确认交卷？");
        assertEquals("45", text(result, R.id.tv_value));
        // 45.0% equals 45 of the paper's 100 points; in the first test 10 of 30 also gave 33.33%,
        // so the accuracy follows the score.
        assertEquals("45.0%", text(result, R.id.accuracy));
    }

    /** A typed short answer stays out of the answer picked on the next page. */
    @Test
    public void shortAnswerTextStaysOutOfTheNextAnswer() {
        ModelExamAnswerUI exam = p101ForANewStudent();
        // Three flings land on page 3, the short-answer page.
        for (int p = 0; p < 3; p++) {
            swipeLeft(exam);
        }
        ((TextView) page(exam, 3).findViewById(R.id.answerEdit)).setText("施工部署");
        swipeLeft(exam);
        RecyclerView rows = page(exam, 4).findViewById(R.id.mAnswerRecyclerview);
        // The matching page fills its two item rows after it shows, so the pick waits for them.
        waitFor("the items", () -> rows.getChildCount() == 2);
        pick(rows.getChildAt(0), "A");
        List<ModelExamAnswerEntity.DataBean> kept = DbModelExamAnswerOperationUtils.getInstance().queryData(exam, "4");
        // Item answers are kept as item number, dot, option, and the typed short answer must not
        // leak into the newest stored answer.
        assertEquals("1.A", kept.get(kept.size() - 1).getUserAnwer());
    }

    /** Timed papers open only inside their window; a type without papers and a paper without questions close. */
    @Test
    public void papersOutsideTheirWindowOrWithoutQuestionsCannotBeTaken() {
        String phone = newUser();
        loggedIn(phone, PASS);
        enrolled(phone, "C11", 101);
        enrolled(phone, "C64", 106);
        // The timed type lists one paper whose window lies ahead, one already over and one open
        // now.
        ModelExamTypeListUI timed = launch(ModelExamTypeListUI.class, papersOf("101", "T1012", "定时模考"));
        RecyclerView list = timed.findViewById(R.id.mExamTypeRecyclerview);
        row(list, "2099年春季统考").performClick();
        assertTrue(latestDialogText().contains("还未到考试时间"));
        row(list, "2020年冬季统考").performClick();
        assertTrue(latestDialogText().contains("考试时间已过"));
        // Neither refused paper started the answer screen.
        assertNull(shadowOf(timed).getNextStartedActivity());
        row(list, "2025年第一次月考").performClick();
        Intent open = waitForNext(timed, ModelExamAnswerUI.class);
        // The paper that opens hands on its id and its 30-minute time as string extras.
        assertEquals("P103", open.getStringExtra("expapersId"));
        assertEquals("30", open.getStringExtra("testTime"));

        // A type with no papers shows a toast and finishes at once.
        ModelExamTypeListUI none = launch(ModelExamTypeListUI.class, papersOf("101", "T1013", "冲刺押题"));
        waitForToast("暂时无试卷");
        assertTrue(none.isFinishing());

        // A paper whose question list is empty waits for the dialog to be confirmed before it
        // finishes.
        ModelExamAnswerUI empty = launch(ModelExamAnswerUI.class, paperIntent("P110", "106", 45, 100, 60));
        waitFor("the no-questions dialog", () -> ShadowDialog.getLatestDialog() != null
                && textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂时无试卷哦!"));
        clickInDialog("确定");
        assertTrue(empty.isFinishing());
    }

    /** A custom question that is not a single choice gets no page, and no place in the count: the last page stays last. */
    @Test
    public void aCustomQuestionWithoutAPageIsLeftOutOfThePaper() {
        String phone = newUser();
        loggedIn(phone, PASS);
        enrolled(phone, "C64", 106);
        // P109 holds a custom question that is not a single choice, so only two pages are built
        // and the total reads "/2".
        ModelExamAnswerUI exam = launch(ModelExamAnswerUI.class, paperIntent("P109", "106", 45, 25, 12));
        waitFor("the questions", () -> "/2".equals(text(exam, R.id.totalText)));
        swipeLeft(exam);
        swipeLeft(exam);
        // The second fling goes past the last page and only shows the toast, leaving the position
        // at 2.
        waitForToast("最后一个题");
        assertEquals("2", text(exam, R.id.selectText));
    }

    /** The countdown starts at the paper's time, stops at 0:00:00, and the paper can still be handed in. */
    @Test
    public void countdownStopsAtZeroAndThePaperIsStillHandedIn() throws Exception {
        String phone = newUser();
        loggedIn(phone, PASS);
        enrolled(phone, "C11", 101);
        // With a 60-minute paper, the first ticks show 00:59:xx.
        ModelExamAnswerUI exam = openPaper("P102", 60, 30, 18, 3);
        waitFor("the first ticks", () -> clock(exam).startsWith("00:59:"));
        // The countdown singleton's fields are set directly so the clock reaches zero two ticks
        // later instead of after an hour.
        ModelExamCountDownUtils.getInstance().mMin = 0;
        ModelExamCountDownUtils.getInstance().mSecond = 2;
        waitFor("the time to run out", () -> clock(exam).equals("00:00:00"));
        // Sleeping past another tick and then running the main looper shows the clock stays at
        // 00:00:00 rather than going on.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:00", clock(exam));

        // A paper with no answer at all cannot be handed in, even after the time has run out.
        click(exam, R.id.submitPaperText);
        assertTrue(latestDialogText().contains("你还没有做题，不能交卷"));
        clickInDialog("确定");
        pick(page(exam, 0), "A");
        // After one right answer the hand-in works and scores 10.
        assertEquals("10", text(handIn(exam, "试卷还未做完，是否确认交卷？"), R.id.tv_value));
    }

    /** My -> 历史考试, rows with the best and newest scores opening top score, latest results and ranking. */
    @Test
    public void historyShowsBestAndNewestScoresAndOpensTheirRecords() {
        String phone = newUser();
        // Two cards for P101: the best of them is 75 and the newest is 40, and the history row
        // must show both.
        handIn(phone, "P101", 75, "[{\"id\":\"Q10101\",\"userAnswer\":\"C\"},{\"id\":\"Q10103\",\"userAnswer\":\"N\"}]");
        handIn(phone, "P101", 40, "[{\"id\":\"Q10101\",\"userAnswer\":\"A\"},{\"id\":\"Q10103\",\"userAnswer\":\"Y\"}]");
        // P103's row staying out of the list is why it holds two rows below.
        handIn(phone, "P103", 20, "[{\"id\":\"Q10301\",\"userAnswer\":\"C\"}]"); // answers not yet published: hidden
        handIn(phone, "P106", 10, "[{\"id\":\"Q10601\",\"userAnswer\":\"B\"}]");
        TabActivity tabs = loggedIn(phone, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.historyTestLayout);
        HistoryTestUI history = follow(waitForNext(tabs, HistoryTestUI.class));
        RecyclerView list = history.findViewById(R.id.mHistoryRecyclerview);
        View p101 = row(list, "2023年施工员真题（一）");
        assertEquals("75", text(p101, R.id.topScoreText));
        assertEquals("40", text(p101, R.id.latestResultsText));
        assertEquals("10", text(row(list, "2024年第二次月考"), R.id.topScoreText));
        // Only rows for P101 and P106 are listed.
        assertEquals(2, list.getChildCount());
        assertFalse(textOf(list).contains("2025年第一次月考"));

        p101.findViewById(R.id.topScoreLayout).performClick();
        TopScoreUI best = follow(waitForNext(history, TopScoreUI.class));
        RecyclerView bestRows = best.findViewById(R.id.mTopScoreRecyclerview);
        assertEquals("C", text(row(bestRows, "耐火等级"), R.id.mySelectAnswer));
        // The stored N and Y answers of this judge question show as 错 and 对 on the best and the
        // newest record.
        assertEquals("错", text(row(bestRows, "混凝土浇筑"), R.id.mySelectAnswer));

        p101.findViewById(R.id.latestResultsLayout).performClick();
        LatestResultsUI latest = follow(waitForNext(history, LatestResultsUI.class));
        RecyclerView latestRows = latest.findViewById(R.id.mTopScoreRecyclerview);
        assertEquals("A", text(row(latestRows, "耐火等级"), R.id.mySelectAnswer));
        assertEquals("对", text(row(latestRows, "混凝土浇筑"), R.id.mySelectAnswer));

        p101.findViewById(R.id.rankingLayout).performClick();
        RankingUI ranking = follow(waitForNext(history, RankingUI.class));
        RecyclerView places = ranking.findViewById(R.id.mRankingRecyclerview);
        // The ranking rows fill after a request, so the test waits for a first row that holds
        // text.
        waitFor("my place", () -> places.getChildCount() > 0 && !textOf(places.getChildAt(0)).trim().isEmpty());
        assertEquals("75", text(places.getChildAt(0), R.id.topScoreText));
    }

    /** Ranking: users by their best score, a tie to who reached it first; my own place comes first. */
    @Test
    public void rankingOrdersUsersByBestScoreWithMyPlaceOnTop() {
        String a = newUser();
        String b = newUser();
        String c = newUser();
        String me = newUser();
        handIn(a, "P108", 40, "[]");
        handIn(me, "P108", 60, "[]");
        handIn(b, "P108", 70, "[]");
        handIn(a, "P108", 90, "[]");
        handIn(c, "P108", 55, "[]");
        handIn(me, "P108", 70, "[]");
        TabActivity tabs = loggedIn(me, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.historyTestLayout);
        HistoryTestUI history = follow(waitForNext(tabs, HistoryTestUI.class));
        row(history.findViewById(R.id.mHistoryRecyclerview), "低压电工理论考试（二）").findViewById(R.id.rankingLayout).performClick();
        RankingUI ranking = follow(waitForNext(history, RankingUI.class));
        RecyclerView rows = ranking.findViewById(R.id.mRankingRecyclerview);
        waitFor("the ranking", () -> rows.getChildCount() == 4);
        // The first row is my own place: best 70, third. Then a with 90 at 1, b with 70 at 2 ahead
        // of me for reaching it first, and me again at 3.
        String[][] expected = {{"70", "3"}, {"90", "1"}, {"70", "2"}, {"70", "3"}};
        for (int k = 0; k < expected.length; k++) {
            assertEquals(expected[k][0], text(rows.getChildAt(k), R.id.topScoreText));
            assertEquals(expected[k][1], text(rows.getChildAt(k), R.id.rankingText));
        }
    }

    // ---- walking the exam screens

    private static Intent papersOf(String subjectId, String typeId, String name) {
        // The extras the paper-type list reads to fetch one type's papers.
        return new Intent(RuntimeEnvironment.getApplication(), ModelExamTypeListUI.class)
                .putExtra("subjectId", subjectId).putExtra("exPapersTypeId", typeId).putExtra("examName", name);
    }

    /** The extras ModelExamTypeListUI gives a paper it opens. */
    private static Intent paperIntent(String paperId, String subjectId, int testTime, int testScore, int passScore) {
        // Numbers go in as strings, as the type list's own intent carries them.
        return new Intent(RuntimeEnvironment.getApplication(), ModelExamAnswerUI.class).putExtra("subjectId", subjectId)
                .putExtra("expapersId", paperId).putExtra("testTime", testTime + "").putExtra("testScore", testScore + "")
                .putExtra("passScore", passScore + "");
    }

    private static ModelExamAnswerUI openPaper(String paperId, int testTime, int testScore, int passScore, int questions) {
        ModelExamAnswerUI exam = launch(ModelExamAnswerUI.class, paperIntent(paperId, "101", testTime, testScore, passScore));
        // Waiting for "/n" makes sure the questions are loaded before the caller taps anything.
        waitFor("the questions", () -> ("/" + questions).equals(text(exam, R.id.totalText)));
        return exam;
    }

    /** A new student, enrolled in subject 101, opens paper P101. */
    private static ModelExamAnswerUI p101ForANewStudent() {
        String phone = newUser();
        loggedIn(phone, PASS);
        enrolled(phone, "C11", 101);
        // P101 is a 90-minute, 100-point paper with a pass mark of 60 and seven questions.
        return openPaper("P101", 90, 100, 60, 7);
    }

    /** Answers the seven questions of P101, one page after another. */
    private static void answerP101(ModelExamAnswerUI exam, String single, String[] multiple, String judge, String shortAnswer,
                                   String[] matching, String[] material, String[] custom) {
        pick(page(exam, 0), single);
        swipeLeft(exam);
        pick(page(exam, 1), multiple);
        swipeLeft(exam);
        pick(page(exam, 2), judge);
        swipeLeft(exam);
        ((TextView) page(exam, 3).findViewById(R.id.answerEdit)).setText(shortAnswer);
        // Pages 4 to 6 hold a list of items, each with its own options. The array for the page
        // must be as long as its item list, or the wait never ends.
        for (int p = 4; p <= 6; p++) {
            swipeLeft(exam);
            String[] items = p == 4 ? matching : p == 5 ? material : custom;
            RecyclerView rows = page(exam, p).findViewById(R.id.mAnswerRecyclerview);
            waitFor("the items", () -> rows.getChildCount() == items.length);
            for (int k = 0; k < items.length; k++) {
                pick(rows.getChildAt(k), items[k]);
            }
        }
    }

    private static View page(ModelExamAnswerUI exam, int k) {
        // Pages are addressed by child index of the flipper, so page k is question k counted from
        // 0.
        return ((ViewGroup) exam.findViewById(R.id.viewFlipper)).getChildAt(k);
    }

    /** A fling to the left over the questions: the next one. */
    private static void swipeLeft(ModelExamAnswerUI exam) {
        View flipper = exam.findViewById(R.id.viewFlipper);
        long t = SystemClock.uptimeMillis();
        // A fast horizontal drag: down at x 600, then x 400 and x 200 within 40 ms on one y, read
        // as a fling to the next question.
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 400, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 400, 0));
        // Running the main looper lets the page change and the position text update before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the options (radio buttons or check boxes) with these labels. */
    private static void pick(View in, String... labels) {
        for (String label : labels) {
            CompoundButton option = option(in, label);
            option.performClick();
            // Each tap is processed before the next, so the answer is saved in the order the
            // labels are given.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CompoundButton option(View in, String label) {
        // A depth-first search that returns the first option whose text equals the label. It
        // returns null when none matches, and the performClick in pick then fails the test.
        if (in instanceof CompoundButton && label.contentEquals(((CompoundButton) in).getText())) {
            return (CompoundButton) in;
        }
        if (in instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) in).getChildCount(); k++) {
                CompoundButton found = option(((ViewGroup) in).getChildAt(k), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 交卷, confirms the dialog, waits for the server's answer and opens the result screen. */
    private static ExamResultUI handIn(ModelExamAnswerUI exam, String question) {
        click(exam, R.id.submitPaperText);
        assertTrue(latestDialogText().contains(question));
        // The dialog is confirmed with 提交. The result screen's intent is awaited first and the
        // success toast after it.
        clickInDialog("提交");
        Intent next = waitForNext(exam, ExamResultUI.class);
        waitForToast("交卷成功");
        return follow(next);
    }

    private static String clock(ModelExamAnswerUI exam) {
        // Joins the three clock fields as hours:minutes:seconds, for example 00:00:00.
        return text(exam, R.id.hours_tv) + ":" + text(exam, R.id.minutes_tv) + ":" + text(exam, R.id.seconds_tv);
    }

    /** The list's row that shows the text, once the list has it. */
    private static View row(View list, String text) {
        // The one-slot array lets the polled lambda hand back the row it found. Only attached
        // children are searched, so a row scrolled out of view is not found.
        final View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            RecyclerView rows = (RecyclerView) list;
            for (int k = 0; k < rows.getChildCount(); k++) {
                if (textOf(rows.getChildAt(k)).contains(text)) {
                    found[0] = rows.getChildAt(k);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // ---- earlier hand-ins, through the server's own interfaces

    /** The user logs in and hands in a card for the paper with this score and these answers. */
    private static void handIn(String phone, String paperId, int score, String answers) {
        // Builds an answer card like the app's and posts it under the user's token. The answers go
        // as a JSON array inside a string, the score as a string, and fixed begin and end times 30
        // minutes apart.
        JsonObject card = new JsonObject();
        card.addProperty("testPaperId", paperId);
        card.addProperty("userId", String.valueOf(userId(phone)));
        card.addProperty("answerBeginTime", "2025-03-01 09:00:00");
        card.addProperty("answerEndTime", "2025-03-01 09:30:00");
        card.addProperty("newScore", score + "");
        card.addProperty("newAnswerText", answers);
        // The server must report success, or the history built on these cards would be wrong.
        assertTrue(post(StubServer.FLAGS.saveUserAnswerCardRequestFlag, card.toString(), token(phone))
                .get("success").getAsBoolean());
    }
}
