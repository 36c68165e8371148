/*
 * Drives the app's "my" tab screens end to end under Robolectric, against StubServer. Each test
 * logs a user in with TestSupport helpers and clicks through the screens. It follows each started
 * intent into the next activity, then checks both the views and the server's accounts and
 * payments. Waiting is done by polling conditions with waitFor, and by settle(), which waits until
 * no LoadingDialog is showing. State is shared through the stub server and through the app's
 * SharedCache and UserDataUtils. For that reason most tests start from a fresh account from
 * newUser(); teamListsTheUsersInvited uses the fixed PHONE account.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.qrcode.ScanSampleUI;
import com.example.administrator.xinxuetu.stubserver.Json;
import com.example.administrator.xinxuetu.stubserver.StubServer;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ApplyUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.CreditsDetailFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.CreditsRegulationFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.AllCurriculumsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.ChangePasswordUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.CreditsRechargeUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.GeneralizeUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.ModifiedDataUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyCreditsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyOrderUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyTeamUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.PersonalDataUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.QrCodeUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.SettingHelpUI;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.util.SharedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The my tab, profile, password, credits and top-up, orders, team, invitation and scan. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    // ------------------------------------------------------------------ dashboard and my courses

    @Test
    public void myTabShowsTheUserAndFourCoursesAndAllCoursesListsEveryOne() {
        // Three enrolments give this user five bank ids, 101 to 105, spread over C11, C12 and C23.
        String phone = newUser();
        enrolled(phone, "C11", 101, 102);
        enrolled(phone, "C12", 103);
        enrolled(phone, "C23", 104, 105);
        TabActivity tabs = loggedIn(phone, PASS);
        click(tabs, R.id.myRadio);
        // The table only becomes visible once the course answer has been applied, so this wait
        // guards every text read below it.
        waitFor("my courses", () -> tabs.findViewById(R.id.curriculumsTable).getVisibility() == View.VISIBLE);
        // The expected name is the prefix followed by the phone from its eighth character on, so a
        // phone ending in 1234 gives a name ending in 1234.
        assertEquals("姓名：学员" + phone.substring(7), text(tabs, R.id.userName));
        assertEquals("电话：" + phone, text(tabs, R.id.userPhone));
        assertEquals(View.GONE, tabs.findViewById(R.id.NoCurriculumsHint).getVisibility());
        // The dashboard has slots only up to a fourth; the fourth holds bank 104's name here, and
        // the fifth course is reached through the all-courses screen below.
        assertEquals("初级会计实务", text(tabs, R.id.curriculumTextFour));

        click(tabs, R.id.culumLayoutTwo);
        // waitForNext returns the intent the tab started. The second slot passes bank 102 and its
        // subject name as extras.
        Intent bank = waitForNext(tabs, QuestionBankUI.class);
        assertEquals("102", bank.getStringExtra("bankId"));
        assertEquals("建筑工程识图", bank.getStringExtra("classifyName"));

        click(tabs, R.id.allCurriculumsText);
        AllCurriculumsUI all = follow(waitForNext(tabs, AllCurriculumsUI.class));
        RecyclerView grid = all.findViewById(R.id.mAllRecyclerview);
        // The all-courses list holds all five enrolled banks, not just the four on the dashboard.
        waitFor("all five courses", () -> grid.getAdapter().getItemCount() == 5);
        assertTrue(row(grid, 4).contains("经济法基础"));
        // The 100 ms of looper time let the grid lay out; without them the holder at position 4
        // may not exist yet and the click would hit null.
        idle(100);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("105", waitForNext(all, QuestionBankUI.class).getStringExtra("bankId"));
    }

    @Test
    public void withoutCoursesTheHintLeadsToEnrolment() {
        TabActivity tabs = loggedIn(newUser(), PASS);
        click(tabs, R.id.myRadio);
        // A hidden table cannot be waited for directly, so settle() waits until the loading
        // dialogs close, which means the empty course answer has been applied.
        settle();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.NoCurriculumsHint).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.curriculumsTable).getVisibility());
        click(tabs, R.id.NoCurriculumsHint);
        waitForNext(tabs, ApplyUI.class);

        // Launched directly rather than from the tab. With no enrolments the screen ends on its
        // empty view.
        AllCurriculumsUI all = launch(AllCurriculumsUI.class);
        waitFor("the empty view", () -> all.findViewById(R.id.listNoData).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ personal data and avatar

    @Test
    public void profileIsEditedWithAnUploadedAvatarAndTheStoredUserFollows() throws Exception {
        String phone = newUser();
        TabActivity tabs = loggedIn(phone, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.personalDataLayout);
        ActivityController<PersonalDataUI> personal = controller(waitForNext(tabs, PersonalDataUI.class));
        assertEquals("学员" + phone.substring(7), text(personal.get(), R.id.userName));
        assertEquals(phone, text(personal.get(), R.id.userPhone));

        click(personal.get(), R.id.modifiedDataButton);
        ModifiedDataUI edit = follow(waitForNext(personal.get(), ModifiedDataUI.class));
        // Tapping the avatar opens a dialog. Its album option starts an ACTION_GET_CONTENT request
        // for a result, which is answered below with the file URI of a 300 by 200 picture.
        click(edit, R.id.userImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.selectAlbumLayout).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers the picker's answer to the activity as if the picker had
        // returned, and that triggers the upload.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(edit, 300, 200))));
        waitForToast("上传成功,请点击提交修改");

        type(edit, R.id.userNameEdit, "王小明");
        click(edit, R.id.womanRadio);
        type(edit, R.id.workUnitEdit, "第三建筑公司");
        click(edit, R.id.submitButton);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());

        // Reads the server's copy of the account directly, without going through the app.
        JsonObject saved = server().accounts.byPhone(phone);
        assertEquals("王小明", saved.get("userName").getAsString());
        assertEquals("女", saved.get("gender").getAsString());
        assertEquals("第三建筑公司", saved.get("job").getAsString());
        String avatar = saved.get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(server().baseUrl + "files/avatar/"));
        // Downloads the served avatar. The 300 by 200 upload comes back as 200 by 200, a square
        // the size of its shorter side.
        BufferedImage served = ImageIO.read(new ByteArrayInputStream(new URL(avatar).openStream().readAllBytes()));
        assertEquals("cropped square", 200, served.getWidth());
        assertEquals(200, served.getHeight());

        // The cached login user in UserDataUtils is updated along with the server.
        LoginEntity.DataBean.UserBean stored = UserDataUtils.getInstance().getUserMsg(edit).getData().getUser();
        assertEquals("王小明", stored.getUserName());
        assertEquals(avatar, stored.getAvatar());
        click(personal.get(), R.id.modifiedDataButton);
        ModifiedDataUI again = follow(waitForNext(personal.get(), ModifiedDataUI.class));
        type(again, R.id.userNameEdit, "王明");
        type(again, R.id.workUnitEdit, ""); // a blank field is not sent, and the server and the cache keep it
        click(again, R.id.submitButton);
        waitFor("the second save", again::isFinishing);
        // The second save sends no new picture, yet the cached avatar is still the first upload.
        assertEquals(avatar, UserDataUtils.getInstance().getUserMsg(again).getData().getUser().getAvatar());
        // After a pause and resume, the screen shows the second save's name together with the
        // first save's gender and work unit, which the blank field left unchanged.
        personal.pause().resume();
        assertEquals("王明", text(personal.get(), R.id.userName));
        assertEquals("女", text(personal.get(), R.id.userSex));
        assertEquals("第三建筑公司", text(personal.get(), R.id.workUnit));
    }

    // ------------------------------------------------------------------ change password

    @Test
    public void passwordIsChangedWithTheOldOne() {
        String phone = newUser();
        TabActivity tabs = loggedIn(phone, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.settingHelpLayout);
        SettingHelpUI settings = follow(waitForNext(tabs, SettingHelpUI.class));
        click(settings, R.id.changePasswordLayout);
        ChangePasswordUI change = follow(waitForNext(settings, ChangePasswordUI.class));
        // The arguments are the old password, the new one and its repeat.
        fillPasswords(change, PASS, "new5678", "new5678");
        click(change, R.id.submitChangeButton);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // The new password replaces the cached one under USER_PASS. From now on the server's login
        // accepts only the new password.
        assertEquals("new5678", SharedCache.getString(change, SproutNewAppConstant.getInstance().USER_PASS));
        assertTrue(canLogIn(phone, "new5678"));
        assertFalse(canLogIn(phone, PASS));
    }

    @Test
    public void wrongOldPasswordOrUnequalNewOnesChangeNothing() {
        String phone = newUser();
        loggedIn(phone, PASS);
        ChangePasswordUI change = launch(ChangePasswordUI.class);
        // The server refuses a wrong old password with a toast, and the screen stays open so the
        // user can retry.
        fillPasswords(change, "wrong00", "new5678", "new5678");
        click(change, R.id.submitChangeButton);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());

        // Two new passwords that differ are answered with a dialog showing ConstantClass's
        // two_pass_no text, not with a toast.
        fillPasswords(change, PASS, "new5678", "new5679");
        click(change, R.id.submitChangeButton);
        assertTrue(latestDialogText().contains(ConstantClass.getInstance().two_pass_no));
        settle();
        // Both failures left the cached password and the server's login unchanged.
        assertEquals(PASS, SharedCache.getString(change, SproutNewAppConstant.getInstance().USER_PASS));
        assertTrue(canLogIn(phone, PASS));
    }

    // ------------------------------------------------------------------ credits and top-up

    @Test
    public void creditsShowHistoryAndRulesAndATopUpCountsOnlyOncePaid() {
        String phone = newUser();
        TabActivity tabs = loggedIn(phone, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.myCreditsLayout);
        MyCreditsUI credits = follow(waitForNext(tabs, MyCreditsUI.class));
        // A fresh user's balance is 2, and the history's login row carries the matching +2.
        waitFor("the balance", () -> "2".equals(text(credits, R.id.creditsText)));
        // Both pager fragments use the same recycler id, so list() tells them apart by fragment
        // class.
        RecyclerView history = list(credits, CreditsDetailFragmentUI.class, R.id.mCreditsRecyclerview);
        waitFor("the history", () -> rows(history).contains("每日登录"));
        assertTrue(rows(history).contains("+2"));
        RecyclerView rules = list(credits, CreditsRegulationFragmentUI.class, R.id.mCreditsRecyclerview);
        waitFor("the rules", () -> rows(rules).contains("学分充值"));
        assertTrue(rows(rules).contains("1元可充值10学分"));

        click(credits, R.id.withdrawText);
        CreditsRechargeUI recharge = follow(waitForNext(credits, CreditsRechargeUI.class));
        type(recharge, R.id.inputCreditsEdit, "50");
        // The cash amount follows the rule shown in the rules list: 50 credits divided by 10
        // credits per unit gives 5.0.
        assertEquals("5.0", text(recharge, R.id.cashText));
        click(recharge, R.id.submitRechargeCreditsButton);
        // The first attempt keeps the dialog's default payment option and ends in the
        // install-client toast. Even so, an XF order is opened on the server.
        clickIn(ShadowDialog.getLatestDialog(), R.id.affirmButton);
        waitForToast("请先安装微信客户端");
        StubServer server = server();
        String wechat = server.payments.lastOpen("XF");
        click(recharge, R.id.submitRechargeCreditsButton);
        // The second attempt chooses the Alipay option and fails with the payment-failed toast. It
        // opens a new XF order with a different number, while the balance stays 2 because neither
        // order is paid.
        clickIn(ShadowDialog.getLatestDialog(), R.id.selectAlipayPayImage);
        clickIn(ShadowDialog.getLatestDialog(), R.id.affirmButton);
        waitForToast("支付失败，请重新支付或联系客服");
        String alipay = server.payments.lastOpen("XF");
        assertNotEquals(wechat, alipay);
        assertEquals(2, server.accounts.credit(userId(phone)));
        // A new attempt shows the default option again, so the earlier Alipay choice does not
        // carry over.
        click(recharge, R.id.submitRechargeCreditsButton);
        clickIn(ShadowDialog.getLatestDialog(), R.id.affirmButton);
        waitForToast("请先安装微信客户端");

        // Confirming the second order adds its 50 credits, 2 + 50 = 52, and the top-up becomes the
        // first history row.
        server.payments.confirmPayment(alipay);
        MyCreditsUI after = launch(MyCreditsUI.class);
        waitFor("the new balance", () -> "52".equals(text(after, R.id.creditsText)));
        RecyclerView newHistory = list(after, CreditsDetailFragmentUI.class, R.id.mCreditsRecyclerview);
        waitFor("the top-up in the history", () -> rows(newHistory).startsWith("学分充值"));
        assertTrue(rows(newHistory).contains("+50"));
    }

    @Test
    public void fewerThanTenCreditsOpenNoOrder() {
        loggedIn(newUser(), PASS);
        CreditsRechargeUI recharge = launch(CreditsRechargeUI.class);
        // The last open XF order before any attempt. Because it is unchanged at the end, neither
        // refusal opened an order.
        String before = server().payments.lastOpen("XF");
        click(recharge, R.id.submitRechargeCreditsButton);
        assertTrue(latestDialogText().contains("请输入需要充值的学分"));
        type(recharge, R.id.inputCreditsEdit, "9");
        // Nine credits show 0.0, which matches whole-number division by ten (9 / 10 = 0).
        assertEquals("0.0", text(recharge, R.id.cashText));
        click(recharge, R.id.submitRechargeCreditsButton);
        // An empty field and an amount under ten are both refused in a dialog before any order is
        // opened.
        assertTrue(latestDialogText().contains("最小充值10学分"));
        assertEquals(before, server().payments.lastOpen("XF"));
    }

    // ------------------------------------------------------------------ my orders

    @Test
    public void orderTabsFilterTheMallOrdersByStatus() {
        String phone = newUser();
        TabActivity tabs = loggedIn(phone, PASS);
        // Goods 13 stays unpaid and goods 14 is paid through confirmPayment. Both are ordered
        // through the server interface, not the UI.
        String unpaid = mallOrder(phone, "13");
        String paid = mallOrder(phone, "14");
        server().payments.confirmPayment(paid);

        click(tabs, R.id.myRadio);
        click(tabs, R.id.myOrderLayout);
        MyOrderUI orders = follow(waitForNext(tabs, MyOrderUI.class));
        ViewPager pager = orders.findViewById(R.id.type_viewpager);
        // All four pages are read through the pager's adapter. Every page, even an empty one, ends
        // up with at least one row (the no-data row), so the non-empty wait finishes for each.
        String[] tab = new String[4];
        for (int k = 0; k < 4; k++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(k);
            waitFor("page " + k, () -> page.getView() != null);
            RecyclerView list = page.getView().findViewById(R.id.mOrderRecyclerview);
            waitFor("the orders of page " + k, () -> !rows(list).isEmpty());
            tab[k] = rows(list);
        }
        // The first tab lists the paid order with its goods and paid status, and leaves the unpaid
        // one out entirely.
        assertTrue(tab[0], tab[0].contains(paid) && tab[0].contains("中性笔") && tab[0].contains("已付款"));
        assertFalse("全部 leaves out the unpaid", tab[0].contains(unpaid) || tab[0].contains("笔记本"));
        assertTrue(tab[1].contains(paid));
        // The third and fourth tabs show only the no-data row.
        assertTrue(tab[2], tab[2].contains("暂无数据") && !tab[2].contains(paid));
        assertTrue(tab[3].contains("暂无数据"));
    }

    // ------------------------------------------------------------------ my team

    @Test
    public void teamListsTheUsersInvited() {
        TabActivity tabs = loggedIn(PHONE, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.myteamLayout);
        MyTeamUI team = follow(waitForNext(tabs, MyTeamUI.class));
        // The expected count comes from the server's juniors of user id 1, so the check holds
        // whatever that list contains.
        String count = String.valueOf(server().accounts.juniors(1).size());
        waitFor("the team", () -> count.equals(text(team, R.id.teamNumberText)));
        String members = rows(team.findViewById(R.id.mTeamRecyclerview));
        assertTrue(members, members.contains("李四\n139****9000"));
    }

    // ------------------------------------------------------------------ invitation, QR code and scan

    @Test
    public void inviteSharesAndShowsTheQrCodeAndAScannedIdBindsTheInviter() throws Exception {
        String inviter = newUser();
        String member = newUser();
        TabActivity tabs = loggedIn(member, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.generalizeLayout);
        GeneralizeUI invite = follow(waitForNext(tabs, GeneralizeUI.class));
        // Clearing the log first makes the first OnekeyShare entry the one this click writes.
        ShadowLog.clear();
        click(invite, R.id.directshareLayout);
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        // The shared link carries the member's own user id as parentId.
        assertTrue(shared, shared.contains("share_register.html?parentId=" + userId(member)));

        click(invite, R.id.scanLayout);
        QrCodeUI qr = follow(waitForNext(invite, QrCodeUI.class));
        ImageView code = qr.findViewById(R.id.iv_qrcode);
        waitFor("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The image's pixels are copied out and decoded with zxing's QRCodeReader. The code holds
        // the bare user id and nothing else.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        assertEquals(String.valueOf(userId(member)), decoded.getText());

        // The camera permission is granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(invite, R.id.rightLayout);
        ScanSampleUI scan = follow(waitForNext(invite, ScanSampleUI.class));
        // dealDecode is called directly with a made-up Result, without the camera. Scanning the
        // inviter's id binds the inviter as the member's parent.
        scan.dealDecode(scanned(String.valueOf(userId(inviter))), null, 1f);
        confirm(waitForDialog("绑定推荐人成功"));
        assertTrue(scan.isFinishing());

        // The inviter logs in afterwards and sees one team member. The member's phone is shown as
        // its first three characters, four asterisks, and the rest from the eighth character on.
        TabActivity inviterTabs = loggedIn(inviter, PASS);
        click(inviterTabs, R.id.myRadio);
        click(inviterTabs, R.id.myteamLayout);
        MyTeamUI team = follow(waitForNext(inviterTabs, MyTeamUI.class));
        waitFor("the new member", () -> "1".equals(text(team, R.id.teamNumberText)));
        assertTrue(rows(team.findViewById(R.id.mTeamRecyclerview)).contains(member.substring(0, 3) + "****" + member.substring(7)));
    }

    @Test
    public void aScanThatIsNotAnotherUsersIdBindsNobody() {
        String phone = newUser();
        loggedIn(phone, PASS);
        ScanSampleUI scan = launch(ScanSampleUI.class);
        // The scanned text is not a user id. Idling runs the posted work before the dialog is
        // looked for.
        scan.dealDecode(scanned("https://example.com/app"), null, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        confirm(waitForDialog("请扫描新学途APP的二维码"));
        assertTrue(scan.isFinishing());

        ScanSampleUI unknown = launch(ScanSampleUI.class);
        // A numeric id with no account is refused, and so is the user's own id; after both, the
        // account's parentId is still 0.
        unknown.dealDecode(scanned("987654"), null, 1f);
        waitForDialog("推荐人不存在");
        ScanSampleUI self = launch(ScanSampleUI.class);
        self.dealDecode(scanned(String.valueOf(userId(phone))), null, 1f);
        waitForDialog("不能绑定自己为推荐人");
        assertEquals(0, Json.n(server().accounts.byPhone(phone), "parentId"));
    }

    // ------------------------------------------------------------------ helpers

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs the tasks that become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until no loading dialog is left showing (the server has answered). */
    private static void settle() {
        // Polls every dialog shown so far; a LoadingDialog still showing means an answer is still
        // pending.
        waitFor("the answers", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        // The extra 300 ms run the UI work the answer posts after its dialog closes.
        idle(300);
    }

    /**
     * Row texts are joined with no separator, and the callers only use contains and startsWith on
     * the result.
     */
    private static String rows(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            all.append(row(list, k));
        }
        return all.toString();
    }

    /** The list in the screen's pager page of the given fragment class. */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        // A one-element array lets the lambda store the view it found. If several fragments match,
        // the last one with a view wins.
        View[] found = new View[1];
        waitFor(page.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView().findViewById(id);
                }
            }
            return found[0] != null;
        });
        return (RecyclerView) found[0];
    }

    /** Taps the dialog's "确定". */
    private static void confirm(Dialog dialog) {
        // The button is found by its label "确定" anywhere in the dialog's window.
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    private static void fillPasswords(ChangePasswordUI change, String old, String fresh, String again) {
        type(change, R.id.oldPassEdit, old);
        type(change, R.id.newPassEdit, fresh);
        type(change, R.id.affirmPassEdit, again);
    }

    /** What the zxing stand-in hands to dealDecode for a scanned QR code. */
    private static Result scanned(String text) {
        // The raw bytes and result points are null. Only the text and the QR_CODE format are set.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    /** A picture in the gallery, as a file the picker hands back. */
    private static File picture(Activity activity, int width, int height) throws Exception {
        // A solid-colour PNG at full quality, written to the cache dir. Every call overwrites the
        // same file name.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean canLogIn(String phone, String password) {
        // Posts form fields straight to the server's login flag, without the UI, and reads the
        // success field of the reply.
        return post(StubServer.FLAGS.loginRequestFlag, "phone=" + phone + "&password=" + password, null).get("success").getAsBoolean();
    }

    /** An unpaid goods order (one of the goods' standard SKU) made through the mall's order interface; its number. */
    private static String mallOrder(String phone, String goodsId) {
        // The JSON body embeds properties as an escaped string. The key paymentMothed is spelled
        // as the interface reads it.
        JsonObject answer = post(StubServer.FLAGS.proOrderOrderGenerationRequestFlag, "{\"userId\":\"" + userId(phone)
                + "\",\"productId\":\"" + goodsId + "\",\"num\":\"1\",\"properties\":\"[{\\\"nameValue\\\":\\\"规格:标准\\\"}]\","
                + "\"receiverName\":\"王五\",\"receiverPhone\":\"13512345678\",\"receiverAddress\":\"泉城路1号\",\"paymentMothed\":\"2\"}", null);
        // orderStatus true means the order was created. Its number is then read as the last open
        // SP order.
        assertTrue(answer.toString(), answer.getAsJsonObject("data").get("orderStatus").getAsBoolean());
        return server().payments.lastOpen("SP");
    }
}
