/*
 * Robolectric tests of the home tab and the screens it opens, run against the stub server's seeded
 * data. They cover the banner, the notice marquee, the category grid, the news list, pull to
 * refresh, news articles and sharing, the community tile, categories with their trade tabs and
 * subject grids, the industry search, and the rule that decides whether a subject page shows a
 * question bank tab. Most tests start from home(), which logs in a fixed seeded user and waits for
 * the news list. The one test that adds a category to the server's catalog removes it again in a
 * finally block, so later tests see the seeded list.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.stubserver.Json;
import com.example.administrator.xinxuetu.ui.login.ui.LoginUI;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ClassifyListUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.SearchIndustryUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.WebViewUI;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.google.gson.JsonObject;
import com.kwinbon.projectlibrary.util.SharedCache;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The home tab of user 2 once its whole chain of requests has answered (the news list is the last). */
    private static TabActivity home() {
        // A seeded user with a fixed phone and password, the same in every test, so the data
        // asserted here comes from the server's seed.
        TabActivity tab = loggedIn("13900139000", "654321");
        RecyclerView news = tab.findViewById(R.id.mHomeRecyclerview);
        waitFor("the news list", () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0);
        return tab;
    }

    private static void clickItem(RecyclerView list, int position) {
        // A position has a view holder only once the list has laid it out, so the click waits for
        // one.
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pages(Banner banner) {
        // The banner's first child is taken as its pager; the count is 0 until an adapter is set.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** A finger pulls the view down from its top by 600 px and lets go. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Goes down at y 20, moves in 40 px steps from 60 to 620, and lets go at 620: a 600 px
        // pull. Each event's time in ms equals its y.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 60; y <= 620; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 620, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabs(Activity screen) {
        // Joins the tab titles with commas, as in "施工员,安全员".
        return tabTitles(screen.findViewById(R.id.type_tablayout));
    }

    @Test
    public void homeFeedFillsBannerMarqueeGridAndNewsAndPullToRefreshReloadsThem() {
        TabActivity tab = home();
        // Two banner pages are expected.
        assertEquals("the app's banners only", 2, pages(tab.findViewById(R.id.banner)));
        assertTrue(textOf(tab.findViewById(R.id.textBanner)).contains("关于五一假期直播课程调整的通知"));
        RecyclerView grid = tab.findViewById(R.id.recycler_view);
        waitFor("the category grid", () -> textOf(grid).contains("汽车维修"));
        assertTrue(textOf(grid).contains("建筑施工"));
        RecyclerView news = tab.findViewById(R.id.mHomeRecyclerview);
        assertEquals(3, news.getAdapter().getItemCount());
        waitFor("the news rows", () -> textOf(news).contains("住建部发布施工现场安全新规"));
        assertTrue(textOf(news).contains("2024-04-18"));

        // the platform adds an industry; a pull on the feed brings it
        JsonObject added = Json.obj("id", 9, "name", "消防设施", "img", "", "imgApp", "");
        // The new category lives in the shared server's catalog, and the finally block takes it
        // out again whatever the outcome.
        server().catalog.classifies.add(added);
        try {
            pullDown(tab.findViewById(R.id.smartRefreshLayout));
            waitFor("the new industry after the pull", () -> textOf(grid).contains("消防设施"));
            // Waiting for the loading dialog to close makes sure the whole refresh chain has
            // finished before the news count is checked.
            waitFor("the chain to end", () -> !ShadowDialog.getLatestDialog().isShowing());
            // Still three news items after the refresh: the reload replaces the list instead of
            // adding to it.
            assertEquals(3, news.getAdapter().getItemCount());
        } finally {
            server().catalog.classifies.remove(added);
        }
    }

    @Test
    public void newsItemOpensItsArticleAndShareGoesToTheShareService() {
        TabActivity tab = home();
        clickItem(tab.findViewById(R.id.mHomeRecyclerview), 0);
        Intent next = waitForNext(tab, WebViewUI.class);
        WebViewUI page = follow(next);
        assertTrue(textOf(page.findViewById(R.id.titleText)).contains("住建部发布施工现场安全新规"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("安全生产责任制"));

        // Clearing the log first makes the first OnekeyShare entry the one written by this click.
        ShadowLog.clear();
        click(page, R.id.rightLayout);
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("share cancelled: 住建部发布施工现场安全新规"));
    }

    // The banner and the marquee open their own item
    @Test
    public void bannerOpensItsUrlAndMarqueeItsNotice() {
        TabActivity tab = home();
        Banner banner = tab.findViewById(R.id.banner);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        WebViewUI page = follow(waitForNext(tab, WebViewUI.class));
        assertEquals("https://www.example.com/news/sgy-2024.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        click(tab, R.id.informTextButton);
        Intent notice = waitForNext(tab, WebViewUI.class);
        assertEquals("关于五一假期直播课程调整的通知", notice.getStringExtra("title"));
        assertTrue(notice.getStringExtra("details").contains("顺延一周"));
    }

    @Test
    public void communityTileOpensTheBlogForTheUsersPhoneElseLogin() {
        TabActivity tab = home();
        click(tab, R.id.communityLayout);
        String blog = waitForNext(tab, WebViewUI.class).getStringExtra("url");
        // The blog address ends with the logged-in user's phone.
        assertTrue(blog.startsWith("https://") && blog.endsWith("blog/index?phone=13900139000"));

        // With the cached user record cleared, the same tile opens the login screen instead.
        SharedCache.clearString(tab, SproutNewAppConstant.getInstance().GTE_USER_MSG_PATH);
        click(tab, R.id.communityLayout);
        waitForNext(tab, LoginUI.class);
    }

    @Test
    public void categoryOpensItsTradesAsTabsWithSubjectGrids() {
        TabActivity tab = home();
        // Item 0 of the grid is category 1, whose trades become the tabs.
        clickItem(tab.findViewById(R.id.recycler_view), 0);
        Intent next = waitForNext(tab, ClassifyListUI.class);
        assertEquals("1", next.getStringExtra("classifyId"));
        ClassifyListUI list = follow(next);
        assertEquals("施工员,安全员", tabs(list));
        assertTrue(textOf(list.findViewById(R.id.titleText)).contains("建筑施工"));
        RecyclerView subjects = list.findViewById(R.id.mClassifyRecyclerview);
        // The subject list carries one more item than its two subjects: the footer banner.
        assertEquals("two subjects and the footer banner", 3, subjects.getAdapter().getItemCount());
        Banner footer = subjects.findViewById(R.id.banner);
        waitFor("the footer banner", () -> pages(footer) == 2);

        // Item 1 is the second subject, bank 102, which also hands on its name and category.
        clickItem(subjects, 1);
        Intent subject = waitForNext(list, QuestionBankUI.class);
        assertEquals("102", subject.getStringExtra("bankId"));
        assertEquals("建筑工程识图", subject.getStringExtra("classifyName"));
        assertEquals("1", subject.getStringExtra("classifyId"));
    }

    // An industry with no trades yet
    @Test
    public void categoryWithoutTradesShowsTheNotYetDialog() {
        TabActivity tab = home();
        // Item 3 is a category without trades: a dialog shows and no screen starts.
        clickItem(tab.findViewById(R.id.recycler_view), 3);
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && latestDialogText().contains("暂未开发该课程"));
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void industrySearchListsTheMatchesAndOpensOne() {
        TabActivity tab = home();
        click(tab, R.id.searchImage);
        SearchIndustryUI search = follow(waitForNext(tab, SearchIndustryUI.class));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("会计", false);
        click(search, R.id.searchButton);
        RecyclerView found = search.findViewById(R.id.mIndustryRecyclerview);
        waitFor("the match", () -> textOf(found).contains("财务会计"));
        assertEquals(1, found.getAdapter().getItemCount());

        clickItem(found, 0);
        ClassifyListUI list = follow(waitForNext(search, ClassifyListUI.class));
        assertEquals("会计实务", tabs(list));
    }

    // Nothing matches
    @Test
    public void industrySearchWithNoMatchShowsTheEmptyList() {
        // The search screen is launched on its own, without the home tab.
        SearchIndustryUI search = launch(SearchIndustryUI.class);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("航空", false);
        click(search, R.id.searchButton);
        RecyclerView found = search.findViewById(R.id.mIndustryRecyclerview);
        // An empty result puts the no-data layout into the list.
        waitFor("the empty view", () -> found.findViewById(R.id.noDataLayout) != null);
        assertFalse(textOf(found).contains("建筑施工"));
    }

    @Test
    public void subjectOpensItsPageWithTheTabsOfItsCategory() {
        TabActivity tab = home();
        clickItem(tab.findViewById(R.id.recycler_view), 1);
        ClassifyListUI list = follow(waitForNext(tab, ClassifyListUI.class));
        clickItem(list.findViewById(R.id.mClassifyRecyclerview), 0);
        QuestionBankUI subject = follow(waitForNext(list, QuestionBankUI.class));
        assertEquals("初级会计实务", textOf(subject.findViewById(R.id.titleText)).trim());
        // Category 2 has no question bank, so only the video tab shows.
        assertEquals("a category without a question bank", "视频课程", tabs(subject));
        // The first fragment receives the category and subject ids as string arguments.
        Bundle handedOn = subject.getSupportFragmentManager().getFragments().get(0).getArguments();
        assertEquals("2", handedOn.getString("categoryId"));
        assertEquals("104", handedOn.getString("subjectId"));
    }

    // The question bank tab shows for industries 1 and 6, or for trade 1 or 2 (a single trade also 10)
    @Test
    public void subjectPageShowsTheQuestionBankTabByTheCodesRule() {
        loggedIn("13900139000", "654321");
        // Category 1 or 6 gets the bank tab, and category 3 does not. With no category, trade 10
        // on its own gets it but 10 with 5 does not, and any list holding 2 gets it while 3 alone
        // does not. A null trade id is accepted like an empty one.
        assertEquals("视频课程,题库", tabs(subjectPage("1", "")));
        assertEquals("视频课程,题库", tabs(subjectPage("6", null)));
        assertEquals("视频课程", tabs(subjectPage("3", "")));
        assertEquals("视频课程,题库", tabs(subjectPage("", "10")));
        assertEquals("视频课程", tabs(subjectPage("", "10,5")));
        assertEquals("视频课程,题库", tabs(subjectPage("", "3,2")));
        assertEquals("视频课程", tabs(subjectPage("", "3")));
    }

    private static QuestionBankUI subjectPage(String classifyId, String tradeId) {
        // Only the category and trade ids change between calls; the name and bank id stay fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionBankUI.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyName", "建筑施工基础");
        intent.putExtra("bankId", "101");
        intent.putExtra("tradeId", tradeId);
        return launch(QuestionBankUI.class, intent);
    }
}
