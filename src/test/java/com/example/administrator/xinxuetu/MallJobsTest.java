/*
 * Drives the shopping-mall screens under Robolectric: the mall tab's category pages and their
 * paging, goods search, the goods detail with its SKU sheet, ordering and the two payment paths,
 * and the address list the order screen picks from. Tests log in through TestSupport, often as a
 * new user from freshUser with credits and optionally an address already set up, click through the
 * screens, and read the server back with post on StubServer.FLAGS request flags. Activities a
 * screen starts are picked up with waitForNext and run with follow or controller. Results from the
 * address list are passed back by hand with receiveResult, because Robolectric does not deliver
 * them between these activities itself.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyOrderUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ShoppingMallFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.AddressSelectUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.CompileAddressUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.GoodsDetailUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.NewAddressUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.OrderMessageUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.SearchGoodsUI;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The mall tab, goods search, goods detail with its SKU sheet, the order and its payment, addresses. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    // ------------------------------------------------------------------ the mall tab

    @Test
    public void mallTabShowsCategoryTabsAndTheirGoods() {
        // The tab titles are checked joined with commas, in their displayed order, so this asserts
        // both the categories and their order.
        TabActivity tabs = loggedIn(PHONE, PASS);
        ShoppingMallFragmentUI mall = openMall(tabs);
        TabLayout tabLayout = mall.getView().findViewById(R.id.type_tablayout);
        assertEquals("推荐,图书教材,学习用品,劳保工具", tabTitles(tabLayout));

        // Selecting the fourth tab shows the category page that grid(mall, 3) returns.
        tabLayout.getTabAt(3).select();
        RecyclerView grid = grid(mall, 3);
        waitFor("the category's goods", () -> grid.getAdapter().getItemCount() == 3);
        // Newlines are removed because name, price and credits are shown as separate views. The
        // row text doubles as the failure message.
        assertTrue(row(grid, 0), row(grid, 0).replace("\n", "").startsWith("安全帽¥25.0 + 4学分"));
        assertTrue(row(grid, 2).startsWith("劳保手套"));
        idle(100);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first row of this category is goods 2, which the detail screen receives as a string
        // extra.
        assertEquals("2", waitForNext(tabs, GoodsDetailUI.class).getStringExtra("goodsId"));
    }

    @Test
    public void loadMorePagesToTheEndAndRefreshStartsAgain() {
        ShoppingMallFragmentUI mall = openMall(loggedIn(PHONE, PASS));
        RecyclerView grid = grid(mall, 0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) grid.getParent();
        // The "all goods" page loads 20 items per page.
        waitFor("the first page of all goods", () -> grid.getAdapter().getItemCount() == 20);

        // Scrolling to the last row lets the upward drag reach the load-more footer.
        grid.scrollToPosition(19);
        pull(refresh, false);
        // The second page adds the remaining 3 goods, for 23 in total.
        waitFor("the second page", () -> grid.getAdapter().getItemCount() == 23);
        assertTrue(row(grid, 22).startsWith("劳保手套"));
        grid.scrollToPosition(22);
        pull(refresh, false);
        // The count is expected to stay the same, so this waits for the loading to end instead of
        // waiting for a change.
        settle();
        assertEquals("an empty page past the end adds nothing", 23, grid.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        // A downward drag at the top reloads from page 1, replacing the 23 items with the first
        // 20.
        pull(refresh, true);
        waitFor("page 1 again", () -> grid.getAdapter().getItemCount() == 20);
        assertTrue(row(grid, 0).startsWith("建筑施工员考试教材"));
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchFindsGoodsByKeyword() {
        TabActivity tabs = loggedIn(PHONE, PASS);
        openMall(tabs).getView().findViewById(R.id.searchImage).performClick();
        SearchGoodsUI search = follow(waitForNext(tabs, SearchGoodsUI.class));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("教材", true);
        RecyclerView grid = search.findViewById(R.id.mGoodsRecyclerview);
        waitFor("search results", () -> grid.getAdapter().getItemCount() == 3);
        for (int k = 0; k < 3; k++) {
            // The first line of each row is the goods name, so this requires that each hit's name
            // contains the keyword.
            assertTrue(row(grid, k), row(grid, k).split("\n")[0].contains("教材"));
        }
        idle(100);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second result is goods 4.
        assertEquals("4", waitForNext(search, GoodsDetailUI.class).getStringExtra("goodsId"));
    }

    @Test
    public void emptyKeywordAsksForOneAndNoMatchShowsTheEmptyView() {
        loggedIn(PHONE, PASS);
        SearchGoodsUI search = launch(SearchGoodsUI.class);
        // Searching with an empty keyword shows a prompt dialog instead of sending a request.
        click(search, R.id.searchButton);
        assertTrue(latestDialogText().contains("请输入搜索关键字"));

        ((SearchView) search.findViewById(R.id.searchView)).setQuery("没有这种商品", true);
        waitFor("the empty view", () -> search.findViewById(R.id.listNoData).getVisibility() == View.VISIBLE);
        // When nothing matches, the empty view replaces the list.
        assertEquals(View.GONE, search.findViewById(R.id.mGoodsRecyclerview).getVisibility());
    }

    // ------------------------------------------------------------------ goods detail, SKU sheet, share

    @Test
    public void detailShowsTheGoodsSharesItAndTheSkuSheetFollowsTheChosenProperties() {
        loggedIn(PHONE, PASS);
        GoodsDetailUI detail = launch(GoodsDetailUI.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailUI.class)
                .putExtra("goodsId", "2"));
        waitFor("the goods", () -> text(detail, R.id.goodsName).equals("安全帽"));
        assertEquals("25.0", text(detail, R.id.goodsDetailsPrice));
        assertEquals("4.0", text(detail, R.id.goodsCreditText));
        assertTrue(text(detail, R.id.goodsDetailsIntroduce).contains("ABS材质安全帽，符合国标。"));
        // The description is shown as text, with its HTML tags removed.
        assertFalse(text(detail, R.id.goodsDetailsIntroduce).contains("<p>"));

        // The log is cleared so that entry 0 under the OnekeyShare tag is this share.
        ShadowLog.clear();
        click(detail, R.id.shareButton);
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shared, shared.contains("安全帽") && shared.contains("share_shop.html?shopId=2"));

        Dialog sheet = openSheet(detail, "库存：8");
        // The sheet opens on the default SKU, with price and credits on separate lines.
        assertTrue(textOf(sheet.getWindow().getDecorView()).contains("25.0元\n+4.0学分\n"));
        // Choosing size L selects the red/L SKU, which has its own stock (3) and price (26.0).
        clickText(sheet, "L");
        waitFor("the SKU of 红/L", () -> textOf(sheet.getWindow().getDecorView()).contains("库存：3"));
        assertTrue(textOf(sheet.getWindow().getDecorView()).contains("26.0元"));
        clickIn(sheet, R.id.btn_sku_quantity_plus);
        // One tap on plus raises the quantity from 1 to 2.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.et_sku_quantity_input)).getText().toString());
        clickIn(sheet, R.id.btn_submit);

        Intent order = waitForNext(detail, OrderMessageUI.class);
        // The order screen receives the chosen SKU's price, the credits, the quantity and a
        // property string that names each chosen value.
        assertEquals("26.0", order.getStringExtra("price"));
        assertEquals("4.0", order.getStringExtra("priceCredit"));
        assertEquals("2", order.getStringExtra("num"));
        assertEquals("2", order.getStringExtra("goodsId"));
        String property = order.getStringExtra("goodsProperty");
        assertTrue(property, property.contains("颜色:红") && property.contains("尺码:L"));
    }

    @Test
    public void outOfStockSkuCannotBeRaisedNorOrdered() {
        // A new user with 20 credits and an address, so only the stock can block the order.
        String phone = freshUser(20, true);
        loggedIn(phone, PASS);
        GoodsDetailUI detail = launch(GoodsDetailUI.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailUI.class)
                .putExtra("goodsId", "1"));
        Dialog sheet = openSheet(detail, "库存：5");
        clickText(sheet, "2025版");
        waitFor("the sold-out SKU", () -> textOf(sheet.getWindow().getDecorView()).contains("库存：0"));
        // Raising the quantity of a sold-out SKU shows a toast instead of raising it.
        clickIn(sheet, R.id.btn_sku_quantity_plus);
        assertEquals("数量已超过库存", ShadowToast.getTextOfLatestToast());
        // The sheet still opens the order screen, and the refusal comes from the server when the
        // order is submitted.
        clickIn(sheet, R.id.btn_submit);

        OrderMessageUI order = follow(waitForNext(detail, OrderMessageUI.class));
        waitFor("the default address", () -> text(order, R.id.userName).equals("王五"));
        click(order, R.id.btn_submit);
        waitForToast("库存不足");
        // No unpaid order may be left behind by the refusal.
        assertNull(unpaidOf(phone));
    }

    // ------------------------------------------------------------------ order and payment

    @Test
    public void orderIsKeptUnpaidWhateverThePaymentPathAndListedOncePaid() {
        String phone = freshUser(10, true);
        loggedIn(phone, PASS);
        OrderMessageUI order = orderFor("14");
        waitFor("the default address", () -> text(order, R.id.userName).equals("王五"));
        assertEquals("13512345678", text(order, R.id.userPhone));
        assertEquals("1", text(order, R.id.purchaseQuantity));

        // The first submit uses the default payment path. Without the client app installed it
        // stops at a toast, but the order it created is already kept unpaid on the server.
        click(order, R.id.btn_submit);
        waitForToast("请先安装微信客户端");
        String wechatOrder = unpaidOf(phone);
        assertNotNull(wechatOrder);

        // Switching to the other payment path and submitting again creates a second order, so the
        // two order numbers must differ and neither payment may count as paid.
        click(order, R.id.selectAlipayPayImage);
        click(order, R.id.btn_submit);
        waitForToast("支付失败，请重新支付或联系客服");
        String aliOrder = unpaidOf(phone);
        assertFalse(aliOrder.equals(wechatOrder) || server().payments.isPaid(aliOrder));

        MyOrderUI orders = launch(MyOrderUI.class);
        settle();
        // An order list opened while the order is unpaid must not show it.
        assertFalse("unpaid orders are not listed", textOf(orders.getWindow().getDecorView()).contains("中性笔"));
        int credits = server().accounts.credit(userId(phone));
        // Confirming the payment is what takes the goods' credits: 2 for this goods.
        server().payments.confirmPayment(aliOrder);
        assertEquals(credits - 2, server().accounts.credit(userId(phone)));
        MyOrderUI paid = launch(MyOrderUI.class);
        // A new order list is launched after the payment, because the one opened earlier loaded
        // before it.
        waitFor("the paid order", () -> textOf(paid.getWindow().getDecorView()).contains(aliOrder));
        assertTrue(textOf(paid.getWindow().getDecorView()).contains("已付款"));
    }

    @Test
    public void tooFewCreditsOrNoAddressStopTheOrder() {
        // Zero credits and no address, so each of the two checks can be hit on its own.
        String phone = freshUser(0, false);
        loggedIn(phone, PASS);
        OrderMessageUI poor = orderFor("1");
        settle();
        click(poor, R.id.btn_submit);
        settle();
        // With too few credits, the submit is stopped by a dialog asking for a top-up.
        assertTrue(latestDialogText().contains("你的学分不够，请去充值学分"));

        OrderMessageUI nowhere = orderFor("23");
        settle();
        // Without a saved address, the order screen shows its select-address row.
        assertEquals(View.VISIBLE, nowhere.findViewById(R.id.selectDeliveryAddress).getVisibility());
        click(nowhere, R.id.btn_submit);
        settle();
        assertTrue(latestDialogText().contains("请选择收货地址"));
        // Neither refusal may create an order.
        assertNull(unpaidOf(phone));
    }

    // ------------------------------------------------------------------ addresses

    @Test
    public void addressesAreAddedPickedEditedAndDeleted() {
        String phone = freshUser(10, false);
        loggedIn(phone, PASS);
        OrderMessageUI order = orderFor("13");
        settle();
        click(order, R.id.selectRelativeAddress);
        Intent selectIntent = waitForNext(order, AddressSelectUI.class);
        // A controller is kept so the list can be paused and resumed, which makes it reload after
        // the add and edit screens close.
        ActivityController<AddressSelectUI> select = controller(selectIntent);
        settle();
        // A user without addresses sees the empty view.
        assertEquals(View.VISIBLE, select.get().findViewById(R.id.listNoData).getVisibility());

        click(select.get(), R.id.addAddressButton);
        NewAddressUI add = follow(waitForNext(select.get(), NewAddressUI.class));
        settle();
        type(add, R.id.consigneeNameEdit, "赵六");
        type(add, R.id.consigneePhoneEdit, "13612345678");
        type(add, R.id.detailAddressEdit, "人民路8号");
        click(add, R.id.selectAddressLayout);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The first NumberPicker in the dialog is set to index 1. The confirmed text shows which
        // province, city and district that selects.
        province.setValue(1);
        clickText(picker, "确定");
        assertEquals("广东省-广州市-越秀区", text(add, R.id.addressShowText));
        click(add, R.id.addressSubmitButton);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());

        RecyclerView list = select.get().findViewById(R.id.mAddressRecyclerview);
        // Cycling pause and resume reloads the list with the saved address.
        select.pause().resume();
        waitFor("the new address", () -> list.getAdapter().getItemCount() == 1 && row(list, 0).contains("赵六"));
        assertTrue(row(list, 0).contains("广东省-广州市-越秀区-人民路8号"));

        idle(100);
        // The row's compile text opens the edit screen, while a tap on the row itself picks the
        // address.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.compileText).performClick();
        CompileAddressUI edit = follow(waitForNext(select.get(), CompileAddressUI.class));
        assertEquals("人民路8号", text(edit, R.id.detailAddressEdit));
        type(edit, R.id.consigneeNameEdit, "赵小六");
        click(edit, R.id.addressSubmitButton);
        waitForToast("保存成功");
        select.pause().resume();
        waitFor("the edited address", () -> row(list, 0).contains("赵小六"));

        idle(100);
        // Tapping the row picks the address, and the list finishes with a result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.get().isFinishing());
        // The list's result code and intent are handed to the order screen by hand.
        shadowOf(order).receiveResult(selectIntent, shadowOf(select.get()).getResultCode(), shadowOf(select.get()).getResultIntent());
        waitFor("the picked address", () -> text(order, R.id.userName).equals("赵小六"));

        // the picked address deleted from the edit screen: the list comes back empty and leaving it picks nothing
        click(order, R.id.showDeliveryAddress);
        ActivityController<AddressSelectUI> again = controller(waitForNext(order, AddressSelectUI.class));
        RecyclerView list2 = again.get().findViewById(R.id.mAddressRecyclerview);
        waitFor("the list", () -> list2.getAdapter().getItemCount() == 1);
        idle(100);
        list2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.compileText).performClick();
        CompileAddressUI delete = follow(waitForNext(again.get(), CompileAddressUI.class));
        click(delete, R.id.addressDeleteButton);
        clickText(ShadowDialog.getLatestDialog(), "删除");
        waitForToast("删除成功");
        assertTrue(delete.isFinishing());
        again.pause().resume();
        waitFor("the empty list", () -> again.get().findViewById(R.id.listNoData).getVisibility() == View.VISIBLE);
        again.get().finish();
        shadowOf(order).receiveResult(selectIntent, shadowOf(again.get()).getResultCode(), shadowOf(again.get()).getResultIntent());
        // Once the picked address has been deleted, the order screen falls back to its
        // select-address row.
        waitFor("the select-address row", () -> order.findViewById(R.id.selectDeliveryAddress).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingTheAddressListWithoutAChoiceKeepsThePickedAddress() {
        String phone = freshUser(10, true);
        // The new user now has two saved addresses, with 王五 first.
        addAddress(phone, "赵六", "13612345678", "广东省-广州市-越秀区-人民路8号");
        loggedIn(phone, PASS);
        OrderMessageUI order = orderFor("13");
        waitFor("the first address", () -> text(order, R.id.userName).equals("王五"));
        click(order, R.id.showDeliveryAddress);
        Intent selectIntent = waitForNext(order, AddressSelectUI.class);
        AddressSelectUI select = follow(selectIntent);
        RecyclerView list = select.findViewById(R.id.mAddressRecyclerview);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 2);
        idle(100);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(order).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor("the picked address", () -> text(order, R.id.userName).equals("赵六"));

        click(order, R.id.showDeliveryAddress);
        AddressSelectUI again = follow(waitForNext(order, AddressSelectUI.class));
        again.finish(); // back: no result
        // A null intent stands for a back press, and the order screen keeps its current address.
        shadowOf(order).receiveResult(selectIntent, shadowOf(again).getResultCode(), null);
        settle();
        assertEquals("赵六", text(order, R.id.userName));
    }

    // ------------------------------------------------------------------ helpers

    private static ShoppingMallFragmentUI openMall(TabActivity tabs) {
        // In the tab bar, the mall is opened with collegeRadio.
        click(tabs, R.id.collegeRadio);
        ShoppingMallFragmentUI mall = null;
        // The fragment list is scanned for the mall fragment, and the last match is used.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingMallFragmentUI) {
                mall = (ShoppingMallFragmentUI) f;
            }
        }
        assertNotNull(mall);
        TabLayout tabLayout = mall.getView().findViewById(R.id.type_tablayout);
        // More than one tab means the categories loaded from the server have been added.
        waitFor("the category tabs", () -> tabLayout.getTabCount() > 1);
        return mall;
    }

    private static RecyclerView grid(ShoppingMallFragmentUI mall, int page) {
        ViewPager pager = mall.getView().findViewById(R.id.type_viewpager);
        // Takes the adapter's fragment for that page, waits for its view to exist, and returns its
        // goods list.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor("page " + page, () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.mGoodsRecyclerview);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given milliseconds, running anything due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until no loading dialog is left showing (the server has answered). */
    private static void settle() {
        waitFor("the answers", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        // After the loading dialogs are gone, the clock moves on another 600 ms so delayed work
        // queued with the answer runs.
        idle(600);
    }

    /** A finger dragging the list down (refresh) or up (load more) past the header/footer. */
    private static void pull(View layout, boolean down) {
        idle(600);
        float x = layout.getWidth() / 2f;
        // Worked values: a pull down goes from y=20 to y=820, and a pull up goes from 20 pixels
        // above the bottom to 820 pixels above the bottom, in ten equal steps 10 ms apart.
        float from = down ? 20 : layout.getHeight() - 20;
        float by = down ? 800 : -800;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int k = 1; k <= 10; k++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, from + by * k / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, from + by, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "立即购买" and returns the SKU sheet once it shows the expected stock. */
    private static Dialog openSheet(GoodsDetailUI detail, String stock) {
        waitFor("the goods", () -> !text(detail, R.id.goodsName).isEmpty());
        click(detail, R.id.immediatelyLayout);
        // A loading dialog can be the latest dialog, so it is excluded. The sheet counts as shown
        // once it contains the stock text.
        waitFor("the SKU sheet", () -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)
                && textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(stock));
        return ShadowDialog.getLatestDialog();
    }

    /** The order screen for the goods' default SKU, as the detail screen's sheet starts it. */
    private static OrderMessageUI orderFor(String goodsId) {
        GoodsDetailUI detail = launch(GoodsDetailUI.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailUI.class)
                .putExtra("goodsId", goodsId));
        // The bare stock prefix matches any stock figure, so the default SKU is ordered whatever
        // its stock.
        clickIn(openSheet(detail, "库存："), R.id.btn_submit);
        return follow(waitForNext(detail, OrderMessageUI.class));
    }

    /** Clicks the view showing the text (or the list row holding it). */
    private static void clickText(Dialog dialog, String label) {
        idle(100);
        // Fails at once if no view in the dialog shows the label.
        View view = withText(dialog.getWindow().getDecorView(), label);
        assertNotNull("\"" + label + "\" shown", view);
        // Climbs from the matching view to its nearest clickable ancestor, stopping at a list row
        // (a direct child of a RecyclerView), so labels inside rows click their row.
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's newest unpaid goods order, or null. */
    private static String unpaidOf(String phone) {
        for (JsonElement e : post(StubServer.FLAGS.proOrderGetProOrderByUidRequestFlag, "uid=" + userId(phone), null)
                .getAsJsonArray("data")) {
            // An orderStatus of 1 counts as unpaid, and the first such order in the server's list
            // is returned.
            if (e.getAsJsonObject().get("orderStatus").getAsInt() == 1) {
                return e.getAsJsonObject().get("orderNo").getAsString();
            }
        }
        return null;
    }

    /**
     * A new user registered through the server's own SMS-code flow, given credits by the test (as a paid top-up
     * would) and, when asked, one delivery address saved through the server's interface.
     */
    private static String freshUser(int credits, boolean withAddress) {
        String phone = newUser();
        int id = userId(phone);
        // A credit amount of zero skips the top-up entirely.
        if (credits > 0) {
            server().accounts.addCredit(id, credits, "测试充值");
        }
        if (withAddress) {
            addAddress(phone, "王五", "13512345678", "山东省-济南市-历下区-泉城路1号");
        }
        return phone;
    }

    /** A delivery address the user saves through the server's interface. */
    private static void addAddress(String phone, String name, String receiverPhone, String address) {
        // The JSON body is built by string joining, and the request carries the user's token.
        post(StubServer.FLAGS.oftenAddressSaveRequestFlag, "{\"userId\":\"" + userId(phone) + "\",\"receiverName\":\"" + name + "\","
                + "\"receiverPhone\":\"" + receiverPhone + "\",\"address\":\"" + address + "\"}", token(phone));
    }
}
