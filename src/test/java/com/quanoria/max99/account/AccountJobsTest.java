/*
 * Drives account flows end to end under Robolectric. AppDriver launches or starts screens and runs
 * queued work; the tests type into fields, tap views, and check the results against records in the
 * test backend's Store and against what UserInfo and PrefsHelper hold afterwards. Each tap re-arms
 * click debouncing, and each click runs 300 ms of queued work. Pictures pass through the album and
 * crop intents as PNG files written where the screen will read them. The flows rely on seeded
 * accounts, such as uid 1001 with password pass123, and on the SMS codes the backend records per
 * phone.
 */
package com.quanoria.max99.account;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.max99.ui.activity.CompleteUserInfoActivity;
import com.quanoria.max99.ui.activity.CzmmActivity;
import com.quanoria.max99.ui.activity.FeedBackReplyDetailActivity;
import com.quanoria.max99.ui.activity.FeedBackSuccessActivity;
import com.quanoria.max99.ui.activity.FeedbackListActivity;
import com.quanoria.max99.ui.activity.FindPassActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.activity.LoginHomeActivity;
import com.quanoria.max99.ui.activity.ModifyActivity;
import com.quanoria.max99.ui.activity.MyFeedBackActivity;
import com.quanoria.max99.ui.activity.PhoneLogin1Activity;
import com.quanoria.max99.ui.activity.RegisterFirstStepActivity;
import com.quanoria.max99.ui.activity.RegisterSecondStepActivity;
import com.quanoria.max99.ui.activity.SettingActivity;
import com.quanoria.max99.ui.activity.SubmitFeedBackActivity;
import com.quanoria.max99.ui.activity.XgNickActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.stub.backend.Store;
import com.quanoria.stub.backend.routes.AccountRoutes;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, log in and out, passwords, profile editing, feedback, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Upper bound, in milliseconds, for each runUntil or openNext wait.
     */
    static final long WAIT = 15000;
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh driver.
     */
    final AppDriver d = new AppDriver();

    /** The phone has an id, as a device has (HomeRequest2.GetUid sends it after each login). */
    @Before
    public void deviceId() {
        // Set before any screen starts, so code that reads the device id during a flow finds one.
        shadowOf((TelephonyManager) d.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    /** Signed in as the app stores a user after a login reply. */
    void signIn(String uid) {
        try {
            // The backend's user JSON goes through its string form into the org.json object that
            // refinfo takes, so a test starts signed in without the login screen.
            UserRequest.refinfo(d.app(), new JSONObject(AccountRoutes.userJson(d.backend.store, AccountRoutes.user(d.backend.store, uid)).toString()), false);
        } catch (org.json.JSONException e) {
            // A bad user record fails the test at once instead of leaving it signed out.
            throw new IllegalStateException(e);
        }
    }

    /** A tap; ButterKnife's click debouncing is re-armed first, since a tap of an earlier test may have left it off. */
    static void tap(View v) {
        try {
            // The static enabled flag is reset by reflection; if ButterKnife renames it, this
            // throws and every tapping test fails.
            java.lang.reflect.Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Asks any scrolling parent to bring the whole view on screen before the tappability
        // check.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppDriver.assertTappable(v);
        // performClick runs the listener at once; work it posts needs d.run or runUntil.
        v.performClick();
    }

    /**
     * Sets the text directly with no key events, so only text watchers see the change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    void click(Activity a, int id) {
        tap(a.findViewById(id));
        // Runs 300 ms of posted work, such as activity starts and ButterKnife's re-enabling of
        // clicks.
        d.run(300);
    }

    /** Launcher, then the guide that a device without a stored user sees. */
    Activity guide() {
        d.launch();
        Activity guide = d.openNext(WAIT);
        // With no stored user the launcher goes on to the guide, checked here by simple class
        // name.
        assertEquals("GuideActivity", guide.getClass().getSimpleName());
        return guide;
    }

    String lastCode(String phone) {
        // Issued codes sit in the account/sms list keyed by phone; the result is null when no code
        // was issued for the number.
        JsonObject sms = Store.find(d.backend.store.list("account", "sms"), "phone", phone);
        return sms == null ? null : sms.get("code").getAsString();
    }

    @Test
    public void signUpWithPhoneNeedsTheIssuedCodeThenCompletesTheProfile() {
        click(guide(), R.id.btn_register);
        Activity first = d.openNext(WAIT);
        assertTrue(first instanceof RegisterFirstStepActivity);
        type(first, R.id.et1, "13800000001");
        type(first, R.id.et2, "abc123");
        click(first, R.id.btn1);
        // This number belongs to a seeded account, so the backend answers that the phone is
        // already registered.
        assertTrue(d.runUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // Only the phone changes; the password field keeps its text.
        type(first, R.id.et1, "13900000009");
        click(first, R.id.btn1);
        // A shorter wait is enough, because the second step opens once the code is sent.
        Activity second = d.openNext(5000);
        assertTrue(second instanceof RegisterSecondStepActivity);
        String code = lastCode("13900000009");
        assertNotNull(code);

        // Chooses a code that cannot match the issued one: 1111 when the issued code is 0000,
        // otherwise 0000.
        type(second, R.id.et1, code.equals("0000") ? "1111" : "0000");
        click(second, R.id.btn1);
        d.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        // A wrong code must not create the account.
        assertNull(Store.find(d.backend.store.users(), "phone", "13900000009"));

        type(second, R.id.et1, code);
        click(second, R.id.btn1);
        assertTrue(d.runUntil(second::isFinishing, WAIT));
        JsonObject user = Store.find(d.backend.store.users(), "phone", "13900000009");
        // The uid stored on the device must be the one the backend gave the new record.
        assertEquals(user.get("uid").getAsString(), new UserInfo(second).getUidd());

        // A new account has no nickname: the app asks for one and for an avatar, uploaded before the profile is saved.
        Activity complete = d.openNext(WAIT);
        assertTrue(complete instanceof CompleteUserInfoActivity);
        type(complete, R.id.et, "Erin");
        click(complete, R.id.btn1);
        // The missing-avatar check happens without a request, so the toast is read right after the
        // click with no wait.
        assertEquals("请上传头像~", ShadowToast.getTextOfLatestToast());
        click(complete, R.id.img_user);
        // Option tv2 of the photo popup starts the album pick for a result.
        tap(((BaseActivity) complete).popupWindow.getContentView().findViewById(R.id.tv2));
        Intent album = shadowOf(complete).getNextStartedActivityForResult().intent;
        File picked = new File(d.app().getCacheDir(), "picked.png");
        writePng(picked);
        // Answers the album pick with a file URI to the 8 x 8 PNG, after which the screen starts a
        // crop for a result.
        shadowOf(complete).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(complete).getNextStartedActivityForResult().intent;
        // The crop writes to the EXTRA_OUTPUT URI the screen chose, so putting the PNG there plays
        // the crop's part.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(complete).receiveResult(crop, Activity.RESULT_OK, new Intent());
        click(complete, R.id.btn1);
        assertTrue(d.runUntil(complete::isFinishing, WAIT));
        // The record fetched before the profile step is read again, so this relies on the backend
        // updating that same object in place.
        assertEquals("Erin", user.get("nickname").getAsString());
        // the avatar's address serves the uploaded picture (the 8 x 8 one picked, taken at half size), not a placeholder
        assertEquals(4, served(user.get("avatar").getAsString()).getWidth());
    }

    static void writePng(File file) {
        writePng(file, 8);
    }

    static void writePng(File file, int size) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank size x size ARGB PNG; only its dimensions matter to the assertions.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picture that the address serves. */
    static Bitmap served(String url) {
        // Fetches over a real URL connection, so the backend must be serving the address;
        // readAllBytes needs Java 9 or later.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            byte[] bytes = in.readAllBytes();
            // decodeByteArray returns null for bytes that are not an image, which then fails at
            // getWidth.
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a picture of size x size from the album for the screen's popup (opened by a tap), through the crop. */
    void pickPicture(Activity a, int size) {
        // Same album-then-crop sequence as the sign-up test, except that the crop output is also
        // written at the requested size.
        tap(((BaseActivity) a).popupWindow.getContentView().findViewById(R.id.tv2));
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        // The file name is reused, so each pick overwrites the previous one.
        File picked = new File(d.app().getCacheDir(), "picked.png");
        writePng(picked, size);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), size);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void signUpWithEmailRegistersDirectlyOnce() {
        // Started directly, without the launcher and guide.
        Activity first = d.start(new Intent(d.app(), RegisterFirstStepActivity.class));
        type(first, R.id.et1, "alice@example.com");
        type(first, R.id.et2, "abc123");
        click(first, R.id.btn1);
        // The first address belongs to a seeded account, so the backend answers that the email is
        // already registered.
        assertTrue(d.runUntil(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()), WAIT));

        type(first, R.id.et1, "erin@example.com");
        click(first, R.id.btn1);
        // An email sign-up finishes from this first screen, with no code step.
        assertTrue(d.runUntil(first::isFinishing, WAIT));
        JsonObject user = Store.find(d.backend.store.users(), "email", "erin@example.com");
        // The backend record keeps the password exactly as typed.
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals(user.get("uid").getAsString(), new UserInfo(first).getUidd());
    }

    @Test
    public void logInRefusesAWrongPasswordThenSettingsClearTheCacheNameTheDeviceAndLogOut() {
        click(guide(), R.id.btn_login);
        Activity login = d.openNext(WAIT);
        assertTrue(login instanceof LoginHomeActivity);
        type(login, R.id.et_email, "alice@example.com");
        type(login, R.id.et_pass, "wrong1");
        click(login, R.id.btn);
        // The wait's result is not asserted; the empty uid below is what shows that the wrong
        // password left the user signed out.
        d.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals("", new UserInfo(login).getUidd());

        type(login, R.id.et_pass, "pass123");
        click(login, R.id.btn);
        assertTrue(d.runUntil(login::isFinishing, WAIT));
        // Seeded uid 1001 signs in with this password and brings its nickname with it.
        assertEquals("1001", new UserInfo(login).getUidd());
        assertEquals("Alice", new UserInfo(login).getNickname());

        Activity settings = d.start(new Intent(login, SettingActivity.class));
        // A marker file in the app's SD-card directory; clearing the cache must delete it.
        java.io.File cached = new java.io.File(AppConfig.getSDCardPath(settings), "cached.json");
        try {
            assertTrue(cached.createNewFile());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        click(settings, R.id.rl_cache);
        // In this dialog the negative button is the one that confirms the clear, as the next
        // assertion shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        d.run(300);
        assertFalse(cached.exists());
        click(settings, R.id.rl_custom);
        // The device-name screen is started from the intent that settings recorded.
        Activity device = d.start(shadowOf(settings).getNextStartedActivity());
        type(device, R.id.et, "Alice's phone");
        click(device, R.id.tv_save);
        // The name is saved under the "dev" preference key.
        assertEquals("Alice's phone", new PrefsHelper(device).getValue("dev"));
        click(settings, R.id.rl_login_logout);
        // The negative button again confirms, and logging out empties the stored uid.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        d.run(300);
        assertEquals("", new UserInfo(settings).getUidd());
    }

    @Test
    public void emailLoginScreenLogsInAndItsRegisterScreenUploadsTheAvatarFirst() {
        Activity login = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.EmailLoginActivity.class));
        type(login, R.id.et_email, "alice@example.com");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.tv_login);
        assertTrue(d.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals("", new UserInfo(login).getUidd());
        type(login, R.id.et_password, "pass123");
        click(login, R.id.tv_login);
        assertTrue(d.runUntil(login::isFinishing, WAIT));
        assertEquals("1001", new UserInfo(login).getUidd());

        // The logged-in screen has closed: register from the login screen opened again.
        Activity again = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.EmailLoginActivity.class));
        click(again, R.id.tv_regist);
        Activity register = d.start(shadowOf(again).getNextStartedActivity());
        type(register, R.id.et_nick, "Zed");
        type(register, R.id.et_email, "zed@example.com");
        type(register, R.id.et_password, "zed123");
        click(register, R.id.tv_regist);
        // As in phone sign-up, the missing-avatar toast appears without a wait.
        assertEquals("请上传头像~", ShadowToast.getTextOfLatestToast());
        click(register, R.id.img_user);
        tap(((BaseActivity) register).popupWindow.getContentView().findViewById(R.id.tv2));
        Intent album = shadowOf(register).getNextStartedActivityForResult().intent;
        File picked = new File(d.app().getCacheDir(), "picked.png");
        writePng(picked);
        shadowOf(register).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(register).getNextStartedActivityForResult().intent;
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, new Intent());
        click(register, R.id.tv_regist);
        // The confirmation shows the email and password; confirming uploads the avatar, then registers.
        tap(shadowOf(d.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_regist));
        // The register screen finishes only after the confirmation popup's button is tapped.
        assertTrue(d.runUntil(register::isFinishing, WAIT));
        JsonObject user = Store.find(d.backend.store.users(), "email", "zed@example.com");
        assertEquals("Zed", user.get("nickname").getAsString());
        // Half of the 8-pixel picture, as in phone sign-up.
        assertEquals(4, served(user.get("avatar").getAsString()).getWidth());
        assertEquals(user.get("uid").getAsString(), new UserInfo(register).getUidd());
    }

    @Test
    public void loginScreenReportsItsResultAndWeChatIsUnavailable() {
        Activity back = d.start(new Intent(d.app(), LoginActivity.class));
        click(back, R.id.img_back);
        // Leaving by the back arrow gives RESULT_CANCELED with LOGIN_RESULT 819, while the login
        // below gives RESULT_OK with 546.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertEquals(819, shadowOf(back).getResultIntent().getIntExtra("LOGIN_RESULT", 0));

        Activity login = d.start(new Intent(d.app(), LoginActivity.class));
        click(login, R.id.btn_wechat);
        // The test device has no WeChat client, so the screen answers with the not-installed
        // toast.
        assertTrue(d.runUntil(() -> "没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // The email field also takes a phone number; seeded account 1004 logs in with it.
        type(login, R.id.et_email, "13800000004");
        type(login, R.id.et_pass, "pass123");
        click(login, R.id.btn);
        assertTrue(d.runUntil(login::isFinishing, WAIT));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(546, shadowOf(login).getResultIntent().getIntExtra("LOGIN_RESULT", 0));
        assertEquals("1004", new UserInfo(login).getUidd());
    }

    @Test
    public void logInByPhoneWithSmsCode() {
        Activity home = d.start(new Intent(d.app(), LoginHomeActivity.class));
        click(home, R.id.tv_phone);
        Activity phone = d.start(shadowOf(home).getNextStartedActivity());
        type(phone, R.id.et, "13800000003");
        click(phone, R.id.btn);
        // The code screen opens once the backend has issued a code for the phone.
        Activity code = d.openNext(5000);
        assertTrue(code instanceof PhoneLogin1Activity);
        // Types back the code that the backend issued for this phone.
        type(code, R.id.et1, lastCode("13800000003"));
        click(code, R.id.btn1);
        assertTrue(d.runUntil(code::isFinishing, WAIT));
        assertEquals("1003", new UserInfo(code).getUidd());
    }

    @Test
    public void resetPasswordWithSmsCode() {
        // The phone arrives as an extra, so one tap sends the code.
        Activity find = d.start(new Intent(d.app(), FindPassActivity.class).putExtra("phone", "13800000002"));
        click(find, R.id.btn);
        Activity czmm = d.openNext(5000);
        assertTrue(czmm instanceof CzmmActivity);
        type(czmm, R.id.et1, lastCode("13800000002"));
        type(czmm, R.id.et2, "newpass9");
        click(czmm, R.id.btn1);
        assertTrue(d.runUntil(czmm::isFinishing, WAIT));
        // The new password must replace the old one on seeded account 1002.
        assertEquals("newpass9", Store.find(d.backend.store.users(), "uid", "1002").get("password").getAsString());
    }

    @Test
    public void editNicknameIsSavedToTheAccount() {
        signIn("1001");
        Activity modify = d.start(new Intent(d.app(), ModifyActivity.class));
        click(modify, R.id.rl_1);
        Intent nickIntent = shadowOf(modify).getNextStartedActivity();
        Activity nick = d.start(nickIntent);
        assertTrue(nick instanceof XgNickActivity);
        type(nick, R.id.et, "AliceNew");
        click(nick, R.id.tv_save);
        // The nickname screen was started for a result, so its result intent is handed to
        // ModifyActivity by hand.
        shadowOf(modify).receiveResult(nickIntent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        click(modify, R.id.tv_save);
        // Waits until saving updates the locally stored nickname, then checks the backend record.
        d.runUntil(() -> "AliceNew".equals(new UserInfo(d.app()).getNickname()), WAIT);
        assertEquals("AliceNew", Store.find(d.backend.store.users(), "uid", "1001").get("nickname").getAsString());
    }

    @Test
    public void feedbackIsSubmittedUnderItsCategory() {
        signIn("1003");
        Activity list = d.start(new Intent(d.app(), FeedbackListActivity.class));
        android.widget.ListView lv = (android.widget.ListView) list.findViewById(R.id.lv);
        // The backend serves three categories; row 1 is the one saved as 功能建议 (feature
        // suggestion).
        assertTrue(d.runUntil(() -> lv.getAdapter().getCount() == 3, WAIT));
        View row = lv.getAdapter().getView(1, null, lv);
        lv.performItemClick(row, 1, 1);
        Intent submitIntent = shadowOf(list).getNextStartedActivity();
        Activity submit = d.start(submitIntent);
        assertTrue(submit instanceof SubmitFeedBackActivity);
        type(submit, R.id.et_discription, "列表加载太慢");
        type(submit, R.id.et_contacts, "carol@example.com");
        click(submit, R.id.tv_submit);
        // A description this short is rejected without a request, so the toast is read at once.
        assertEquals("多说两句吧", ShadowToast.getTextOfLatestToast());
        type(submit, R.id.et_discription, "列表加载太慢，翻页时经常卡住");
        // two pictures, each through the "add" cell, which stays last
        android.widget.GridView pictures = (android.widget.GridView) submit.findViewById(R.id.gv);
        for (int i = 0; i < 2; i++) {
            // Index i is the add cell each time: first in the empty grid, then after one picture.
            pictures.performItemClick(pictures.getAdapter().getView(i, null, pictures), i, i);
            d.run(300);
            // The first picture is 8 pixels wide and the second 6, so the two stored images can be
            // told apart.
            pickPicture(submit, 8 - 2 * i);
        }
        click(submit, R.id.tv_submit);
        assertTrue(d.runUntil(submit::isFinishing, WAIT));
        // After submitting, the screen opens the success screen and finishes.
        assertEquals(FeedBackSuccessActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = Store.find(d.backend.store.list("account", "feedback"), "content", "列表加载太慢，翻页时经常卡住");
        assertEquals("1003", saved.get("uid").getAsString());
        assertEquals("功能建议", saved.get("cat_name").getAsString());
        // each picture is kept under its own address
        String[] images = saved.get("image").getAsString().split(",");
        // The image field holds the addresses joined by commas, one for each picture.
        assertEquals(2, images.length);
        assertEquals(8, served(images[0]).getWidth());
        assertEquals(6, served(images[1]).getWidth());
    }

    @Test
    public void myFeedbackListsOnlyMineAndShowsTheReply() {
        signIn("1001");
        Activity mine = d.start(new Intent(d.app(), MyFeedBackActivity.class));
        android.widget.ListView lv = (android.widget.ListView) mine.findViewById(R.id.lv);
        // Only one seeded feedback entry belongs to 1001.
        assertTrue(d.runUntil(() -> lv.getAdapter().getCount() == 1, WAIT));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Activity reply = d.start(shadowOf(mine).getNextStartedActivity());
        assertTrue(reply instanceof FeedBackReplyDetailActivity);
        assertEquals("已记录，谢谢", ((TextView) reply.findViewById(R.id.tv_reply_content)).getText().toString());
        // isShown plus a non-zero height shows the reply is laid out visibly, not only set as
        // text.
        assertTrue(reply.findViewById(R.id.tv_reply_content).isShown() && reply.findViewById(R.id.tv_reply_content).getHeight() > 0);
    }

    @Test
    public void settingsBackArrowClosesTheSettings() {
        signIn("1001");
        // With a stored user the launcher goes to the main screen, not the guide.
        d.launch();
        Activity main = d.openNext(WAIT);
        // The user tab shows the settings entry tapped next.
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_settings);
        Activity settings = d.openNext(WAIT);
        assertTrue(settings instanceof SettingActivity);
        click(settings, R.id.img_back);
        // Checked without a wait, because the back tap finishes the activity during the click.
        assertTrue(settings.isFinishing());
    }
}
