/*
 * Runs the play-together flows end to end under Robolectric: finding anchors, placing, timing,
 * renewing, cancelling, accepting, refusing and expiring orders, anchor services and shop
 * settings, the anchor application, and the wallet. Each test signs a user in by storing a
 * login-style profile and an identity, "2" for user 1002 and "1" for the others. It then either
 * walks the UI from the launcher through mainTabs, or starts one screen directly on an order
 * seeded into the backend's "orders" list. Screens started for a result get their result fed back
 * by hand with receiveResult, and two-button dialogs are confirmed with confirm. Checks read the
 * views and the backend's JSON, where money is held in fen as strings.
 */
package com.quanoria.max99.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.BaseActivity;
import com.quanoria.max99.ui.activity.BusinessCenterActivity;
import com.quanoria.max99.ui.activity.CityActivity;
import com.quanoria.max99.ui.activity.OrderActivity;
import com.quanoria.max99.ui.activity.OrderAnchorInfoActivity;
import com.quanoria.max99.ui.activity.OrderCommentActivity;
import com.quanoria.max99.ui.activity.OrderInfoActivity;
import com.quanoria.max99.ui.activity.OrderListActivity;
import com.quanoria.max99.ui.activity.OrderPhoneActivity;
import com.quanoria.max99.ui.activity.OrderRefuseActivity;
import com.quanoria.max99.ui.activity.OrderWaitActivity;
import com.quanoria.max99.ui.activity.OrderYzmActivity;
import com.quanoria.max99.ui.activity.OrderingActivity;
import com.quanoria.max99.ui.activity.PayActivity;
import com.quanoria.max99.ui.activity.PlayActivity;
import com.quanoria.max99.ui.activity.ShaiXuanActivity;
import com.quanoria.max99.ui.activity.ShjgActivity;
import com.quanoria.max99.ui.activity.ShopPhoneActivity;
import com.quanoria.max99.ui.activity.ShopYzmActivity;
import com.quanoria.max99.ui.activity.ShsqActivity;
import com.quanoria.max99.ui.activity.ShsqEndActivity;
import com.quanoria.max99.ui.activity.ShsqSecondActivity;
import com.quanoria.max99.ui.activity.ShxyActivity;
import com.quanoria.max99.ui.activity.TabMainActivity;
import com.quanoria.max99.ui.activity.UserAccountActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Store;
import com.quanoria.stub.backend.routes.OrdersRoutes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quanoria.max99.testing.AppDriver.pullUp;
import static com.quanoria.max99.testing.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Finding a player, orders on both sides, becoming an anchor and the wallet, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test has its own
     * driver.
     */
    final AppDriver d = new AppDriver();

    /** A user stored by an earlier login (the profile as the login reply gives it). */
    void signIn(String uid, String identity) {
        // the app's start runs the download service, which follows the signed-in user
        Robolectric.buildService(DownLoadService.class).create();
        // The nickname and phone come from the backend's user record, so uid must exist there. The
        // profile is written in lenient JSON (unquoted keys, single quotes), which org.json's
        // JSONObject accepts.
        JsonObject u = Store.find(d.backend.store.users(), "uid", uid);
        try {
            // The profile is handed over as a login reply would give it, with every count set to
            // zero.
            UserRequest.refinfo(d.app(), new JSONObject("{id:'" + uid + "',nickname:'" + u.get("nickname").getAsString()
                    + "',phone:'" + u.get("phone").getAsString() + "',dynamic_count:'0',friend_count:'0',"
                    + "attention_count:'0',fans_count:'0'}"), false);
        } catch (JSONException e) {
            // A nickname or phone containing a single quote would end its JSON string early. The
            // JSONException that can follow surfaces here, unchecked.
            throw new IllegalStateException(e);
        }
        // Set last, after the profile has been stored.
        new UserInfo(d.app()).setIdentity(identity);
    }

    /**
     * Scrolls the view into the visible area, then asserts through AppDriver that it can be tapped
     * before clicking it. The 300 ms run afterwards lets the click's requests and screen starts be
     * handled.
     */
    void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppDriver.assertTappable(v);
        v.performClick();
        d.run(300);
    }

    /** Confirms the latest two-button dialog (its first button, which the app puts on the negative side). */
    void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        d.run(300);
    }

    boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the live row from the backend, so later calls see the status and money changes the app
     * made. Returns null for an unknown id.
     */
    JsonObject order(String id) {
        return Store.find(d.backend.store.list("orders", "orders"), "id", id);
    }

    /**
     * The balance in fen, as a string, from the "wallets" object keyed by uid. For example, 10000
     * is the "100.00" the account screen shows.
     */
    String wallet(String uid) {
        return d.backend.store.part("orders").getAsJsonObject("wallets").get(uid).getAsString();
    }

    /** An order from Alice (1001) to Bob (1002) for one hour, paid, in the given status. */
    String seedOrder(String money) {
        return seedOrder(money, "0");
    }

    /**
     * Seeding does not take money from the buyer's wallet. A refund therefore raises it above the
     * starting 10000: refusing a 3000 order leaves 13000, and expiring a 1500 order leaves 11500.
     */
    String seedOrder(String money, String status) {
        JsonObject o = new JsonObject();
        // The id comes from the store's own counter. The order number the screens show is "P"
        // followed by that id.
        String id = d.backend.store.nextId();
        for (String[] f : new String[][]{{"id", id}, {"orderno", "P" + id}, {"buyuid", "1001"}, {"selleruid", "1002"},
                {"type", "0"}, {"gameid", "1"}, {"hours", "1"}, {"price", money}, {"money", money}, {"rpk_money", "0"},
                {"rpkrecord_id", ""}, {"status", status}, {"created", String.valueOf(System.currentTimeMillis() / 1000)},
                {"createtime", "2026-01-01 10:00"}, {"acceptedtime", ""}, {"begintime", ""}, {"endtime", ""},
                {"billingtime", ""}, {"rejectdesc", ""}, {"began", ""}, {"keeptype", "0"}, {"iscomment", "0"}}) {
            // Every field is stored as a string. price equals money, and created is the current
            // Unix time in seconds, so the acceptance countdown starts fresh.
            o.addProperty(f[0], f[1]);
        }
        d.backend.store.list("orders", "orders").add(o);
        return id;
    }

    /** The launcher, then the main tabs that a signed-in user gets. */
    Activity mainTabs() {
        // signIn must come first, so that the launcher leads to the main tabs within the 8000 ms
        // wait.
        d.launch();
        Activity main = d.openNext(8000);
        assertTrue(main instanceof TabMainActivity);
        return main;
    }

    @Test
    public void findPlayerListsAnchorsBySex_andTheMatchFilterSavedOnConfirmFiltersTheList() {
        signIn("1001", "1");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_topic);
        click(main, R.id.rl_play);
        Activity play = d.openNext(3000);
        assertTrue(play instanceof PlayActivity);
        // Both anchors' names must be shown somewhere on the play screen.
        assertTrue(d.runUntil(() -> find(play.getWindow().getDecorView(), "Cindy") != null
                && find(play.getWindow().getDecorView(), "Bob") != null, 8000));

        // The matches entry is tapped on the main screen, not on the play screen that opened on
        // top of it.
        click(main, R.id.rl_games);
        Activity matches = d.openNext(3000);
        ListView matchRows = ((PullToRefreshListView) matches.findViewById(R.id.listview)).getRefreshableView();
        // Data rows only: the adapter count minus the list's headers and footers, which is 10
        // matches before any filter.
        assertTrue(d.runUntil(() -> matchRows.getAdapter().getCount() - matchRows.getHeaderViewsCount() - matchRows.getFooterViewsCount() == 10, 5000));
        click(matches, R.id.tv_header);
        // The request intent is peeked before openNext takes the screen, because receiveResult
        // needs it later.
        Intent asked = Shadows.shadowOf(matches).peekNextStartedActivityForResult().intent;
        Activity filter = d.openNext(3000);
        assertTrue(filter instanceof ShaiXuanActivity);
        AdapterView<?> games = (AdapterView<?>) filter.findViewById(R.id.gd2);
        assertTrue(d.runUntil(() -> games.getCount() == 3, 5000));
        // Picks the third game. Confirming stores "2" as sgameid.
        games.performItemClick(null, 2, 2);
        // a tap on the filter header beside its grids picks no city
        ListView cityRows = ((PullToRefreshListView) filter.findViewById(R.id.listview)).getRefreshableView();
        View header = games;
        // Climbs from the grid to the list's direct child, which is the header row that holds the
        // grids.
        while (header.getParent() != cityRows) {
            header = (View) header.getParent();
        }
        cityRows.performItemClick(header, cityRows.getPositionForView(header), 0);
        // Tapping the header leaves the saved game filter at its default "0". Nothing is stored
        // before confirming.
        assertEquals("0", new PrefsHelper(d.app()).getValue("sgameid", "0"));
        click(filter, R.id.tv_right);
        // Only the confirm button stores the picked game, and it also finishes the filter screen.
        assertEquals("2", new PrefsHelper(d.app()).getValue("sgameid", "0"));
        assertTrue(filter.isFinishing());
        // back on the matches, the list reloads with the filter: the four matches of game 2
        Shadows.shadowOf(matches).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        assertTrue(d.runUntil(() -> matchRows.getAdapter().getCount() - matchRows.getHeaderViewsCount() - matchRows.getFooterViewsCount() == 4, 5000));
    }

    /** The view showing the text, or null. */
    static View find(View v, String text) {
        // An exact whole-text match. The first match in depth-first child order wins, so of two
        // views with the same text, the earlier one is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Find tab -> 一起玩 -> Bob's row -> his profile (price per hour, in fen, shown in yuan) -> 一起玩: the next screen. */
    Activity orderFromBobsProfile() {
        Activity main = mainTabs();
        click(main, R.id.rb_tab_topic);
        click(main, R.id.rl_play);
        Activity play = d.openNext(3000);
        // Waits until the anchor list has loaded user 1002's row.
        assertTrue(d.runUntil(() -> find(play.getWindow().getDecorView(), "Bob") != null, 8000));
        // Bob is listed under the second tab
        View tab = find(play.getWindow().getDecorView(), "大神");
        AppDriver.assertTappable(tab);
        tab.performClick();
        d.run(300);
        // the pager scrolls to the tab as frames are drawn
        AppDriver.shot(play, "play-second-tab");
        View row = find(play.getWindow().getDecorView(), "Bob");
        // Climbs to the view whose parent is the AdapterView, so the click goes to the whole list
        // row.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AppDriver.assertTappable(row);
        row.performClick();
        Activity profile = d.openNext(3000);
        // The profile shows the hourly price of 1500 fen in yuan, as 15.00.
        assertTrue(d.runUntil(() -> find(profile.getWindow().getDecorView(), "线上   15.00元/小时") != null
                && find(profile.getWindow().getDecorView(), "Bob") != null, 8000));
        click(profile, R.id.ll_bottom3);
        // Returns whichever screen comes next: the phone binding when the user has no phone, and
        // the order form otherwise.
        return d.openNext(5000);
    }

    @Test
    public void placeOrderFromTheAnchorsProfileWithVoucherThenCancelRefunds() {
        signIn("1001", "1");
        // no phone bound yet: the app asks for one before the order form
        Store.find(d.backend.store.users(), "uid", "1001").addProperty("phone", "");
        Activity phone = orderFromBobsProfile();
        assertTrue(phone instanceof OrderPhoneActivity);
        ((TextView) phone.findViewById(R.id.et)).setText("13800000001");
        // Requesting the code makes the backend store an sms row, which the next step reads.
        click(phone, R.id.btn);
        Activity code = d.openNext(5000);
        assertTrue(code instanceof OrderYzmActivity);
        ((TextView) code.findViewById(R.id.et1)).setText(
                Store.find(d.backend.store.list("account", "sms"), "phone", "13800000001").get("code").getAsString());
        click(code, R.id.btn1);
        Activity form = d.openNext(5000);
        assertTrue(form instanceof OrderActivity);
        d.run(1000);
        // With one hour (1500 fen), the price is shown per hour in yuan.
        assertEquals("15元/小时", ((TextView) form.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(form.findViewById(R.id.tv_price).isShown() && form.findViewById(R.id.tv_price).getHeight() > 0);
        // At 1500 fen, none of the user's vouchers applies yet.
        assertEquals("无可用代金券", ((TextView) form.findViewById(R.id.tv_djq)).getText().toString());
        click(form, R.id.tv_plus);
        // Two hours (3000 fen) make one voucher applicable, and it is offered at once.
        assertTrue(d.runUntil(() -> "5元".equals(((TextView) form.findViewById(R.id.tv_djq)).getText().toString()), 5000));
        // four hours (6000 fen): both vouchers apply and the larger one is offered; the buyer picks the other
        click(form, R.id.tv_plus);
        click(form, R.id.tv_plus);
        assertTrue(d.runUntil(() -> "10元".equals(((TextView) form.findViewById(R.id.tv_djq)).getText().toString()), 5000));
        click(form, R.id.ll_djq);
        Intent asked = Shadows.shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = d.openNext(3000);
        ListView vouchers = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        // The wrapped adapter counts the two vouchers without the list's header.
        assertTrue(d.runUntil(() -> ((HeaderViewListAdapter) vouchers.getAdapter()).getWrappedAdapter().getCount() == 2, 5000));
        // Position 1 is the first voucher row after the header, the 5 yuan one.
        vouchers.performItemClick(null, 1, 1);
        click(picker, R.id.btn);
        // The picker's result is passed to the form by hand, as the system would on return.
        Shadows.shadowOf(form).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("5元", ((TextView) form.findViewById(R.id.tv_djq)).getText().toString());
        click(form, R.id.btn);
        Activity wait = d.openNext(5000);
        assertTrue(wait instanceof OrderWaitActivity);
        String id = wait.getIntent().getStringExtra("id");
        // 4 hours × 1500 = 6000 fen, minus the 500 fen voucher = 5500 charged.
        assertEquals("5500", order(id).get("money").getAsString());
        // The chosen voucher's id is kept on the order.
        assertEquals("1", order(id).get("rpkrecord_id").getAsString());
        // 10000 - 5500 = 4500 is left in the buyer's wallet.
        assertEquals("4500", wallet("1001"));

        // Lets the wait screen load the order before its cancel button is used.
        d.run(1000);
        click(wait, R.id.tv_cancle);
        confirm();
        assertTrue(d.runUntil(() -> toastIs("取消订单成功"), 5000));
        assertEquals("2", order(id).get("status").getAsString());
        // Cancelling sets status "2" and refunds the 5500, which brings the wallet back to 10000.
        assertEquals("10000", wallet("1001"));
    }

    /** n more vouchers of the user, usable from any amount: with them the voucher lists have more than one page. */
    void seedVouchers(String uid, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject rp = new JsonObject();
            // conditionvalue "0" makes each 100 fen voucher usable on any order total.
            for (String[] f : new String[][]{{"id", d.backend.store.nextId()}, {"uid", uid}, {"title", "代金券" + i},
                    {"money", "100"}, {"conditionvalue", "0"}, {"conditiontype", "1"}, {"expiretime", "2027-12-31"},
                    {"status", "0"}, {"redpacketDesc", "任意金额可用"}}) {
                rp.addProperty(f[0], f[1]);
            }
            d.backend.store.list("orders", "redpackets").add(rp);
        }
    }

    /**
     * The list shows its first page of ten with more to come; the server answers a pull-up with no list (more pages
     * still to come), then the next pull-up brings the second page: all rows are shown.
     */
    void pullUpAnsweredWithoutAListThenAgain(PullToRefreshListView list, String route, int all) {
        // The first page holds ten rows, and the refresh has ended.
        assertTrue(d.runUntil(() -> rows(list) == 10 && !list.isRefreshing(), 5000));
        // BOTH means pull-up is enabled, because more pages are expected.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        JsonObject noList = new JsonObject();
        noList.addProperty("isfinal", "0");
        // For the length of the try block, the route answers with only isfinal "0": no list, and
        // paging not ended.
        d.backend.routes.on(route, (q, s) -> Reply.res(noList));
        try {
            pullUp(list);
            assertTrue(d.runUntil(() -> !list.isRefreshing(), 5000));
        } finally {
            // the stand-in serves the whole run: its own answer is put back
            OrdersRoutes.register(d.backend.routes);
        }
        // The empty answer added no rows.
        assertEquals(10, rows(list));
        pullUp(list);
        // Pull-up still works after that answer. The next page arrives and brings the list to all
        // rows.
        assertTrue(d.runUntil(() -> rows(list) == all, 5000));
    }

    @Test
    public void voucherPickerAsksForAPageAnsweredWithoutAListAgain() {
        signIn("1003", "1");
        seedVouchers("1003", 12);
        Activity form = orderFromBobsProfile();
        assertTrue(form instanceof OrderActivity);
        d.run(1000);
        click(form, R.id.ll_djq);
        Activity picker = d.openNext(3000);
        // User 1003 has only the 12 seeded vouchers, so all 12 rows are expected.
        pullUpAnsweredWithoutAListThenAgain((PullToRefreshListView) picker.findViewById(R.id.listview),
                "Home/Redpacket/getRedpacketList", 12);
    }

    @Test
    public void walletVoucherListAsksForAPageAnsweredWithoutAListAgain() {
        signIn("1001", "1");
        seedVouchers("1001", 12);
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_user_account);
        Activity account = d.openNext(3000);
        click(account, R.id.rl_djq);
        Activity vouchers = d.openNext(3000);
        // User 1001's two vouchers plus the 12 seeded make 14 rows.
        pullUpAnsweredWithoutAListThenAgain((PullToRefreshListView) vouchers.findViewById(R.id.listview),
                "Home/Redpacket/getTotalRedpacketList", 14);
    }

    @Test
    public void buyerStartsTimingEndsTheOrderAndRatesIt() {
        signIn("1001", "1");
        String id = seedOrder("1500", "5");
        // The order carries a 500 fen voucher against its 1500 fen money.
        order(id).addProperty("rpk_money", "500");
        Activity info = d.start(new Intent(d.app(), OrderInfoActivity.class).putExtra("id", id));
        // At status "5", the buyer's order screen opens a dialog on its own, asking to start
        // timing.
        assertTrue(d.runUntil(() -> ShadowAlertDialog.getLatestDialog() != null, 5000));
        confirm();
        assertTrue(d.runUntil(() -> toastIs("一起玩进行中"), 5000));
        // Confirming starts the play: the status becomes "4" and the timing screen opens.
        assertEquals("4", order(id).get("status").getAsString());
        Activity playing = d.openNext(3000);
        assertTrue(playing instanceof OrderingActivity);
        d.run(1000);
        click(playing, R.id.tv_end);
        confirm();
        // Ending the play sets the status to "3" and settles the money into the anchor's wallet.
        assertTrue(d.runUntil(() -> "3".equals(order(id).get("status").getAsString()), 5000));
        assertEquals("2000", wallet("1002"));
        Activity done = d.openNext(3000);
        assertTrue(done instanceof OrderInfoActivity);
        d.run(1000);
        // The shown sum is the price in yuan minus the voucher in yuan: 1500 and 500 fen give
        // 15-5=10.
        assertEquals("15-5=10元", ((TextView) done.findViewById(R.id.tv_moneydes)).getText().toString());
        click(done, R.id.btn);
        Activity rate = d.openNext(3000);
        assertTrue(rate instanceof OrderCommentActivity);
        click(rate, R.id.btn);
        // A rating is required. Without one, the comment is refused with a toast.
        assertTrue(toastIs("请选择评分"));
        ((RatingBar) rate.findViewById(R.id.rb)).setRating(4);
        ((TextView) rate.findViewById(R.id.et)).setText("很好");
        click(rate, R.id.btn);
        assertTrue(d.runUntil(() -> toastIs("提交成功"), 5000));
        JsonObject comment = Store.find(d.backend.store.list("orders", "comments"), "orderid", id);
        assertEquals("很好", comment.get("content").getAsString());
        // The order is marked as rated with iscomment "1".
        assertEquals("1", order(id).get("iscomment").getAsString());
        // a push about another order reaches the order screen on top (singleTop), which then shows that order
        String other = seedOrder("3000");
        // A push of type "12" about another order starts an order screen. That intent is delivered
        // to the screen on top as a new intent.
        CommonUtils.toobpush(d.app(), other, "12");
        d.controller(done).newIntent(d.nextStarted());
        assertTrue(d.runUntil(() -> ("P" + other).equals(((TextView) done.findViewById(R.id.tv_number)).getText().toString()), 5000));

        // Bob's income is among his anchor records (business centre), not his own (wallet)
        signIn("1002", "2");
        Activity wallet = d.start(new Intent(d.app(), UserAccountActivity.class));
        click(wallet, R.id.rl_3);
        // The anchor's own records, opened from the wallet screen.
        ListView own = ((PullToRefreshListView) d.start(Shadows.shadowOf(wallet).getNextStartedActivity()).findViewById(R.id.listview)).getRefreshableView();
        Activity center = d.start(new Intent(d.app(), BusinessCenterActivity.class));
        click(center, R.id.rl_4);
        // The anchor records, opened from the business centre.
        ListView anchor = ((PullToRefreshListView) d.start(Shadows.shadowOf(center).getNextStartedActivity()).findViewById(R.id.listview)).getRefreshableView();
        assertTrue(d.runUntil(() -> ((HeaderViewListAdapter) anchor.getAdapter()).getWrappedAdapter().getCount() == 1, 5000));
        d.run(300);
        // The extra 300 ms gives the own list time to load, and it must still hold no row for the
        // earned order.
        assertEquals(0, ((HeaderViewListAdapter) own.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void buyerRenewsARunningOrderNearItsEnd() {
        signIn("1001", "1");
        String id = seedOrder("1500", "4");
        // under ten minutes left of the hour
        order(id).addProperty("began", String.valueOf(System.currentTimeMillis() / 1000 - 3100));
        // 3600 - 3100 = 500 s remain, under the 600 s of ten minutes, so the timing screen asks at
        // once whether to renew.
        d.start(new Intent(d.app(), OrderingActivity.class).putExtra("id", id));
        assertTrue(d.runUntil(() -> ShadowAlertDialog.getLatestDialog() != null, 5000));
        confirm();
        // Renewing adds one hour to the order.
        assertTrue(d.runUntil(() -> "2".equals(order(id).get("hours").getAsString()), 5000));
        // A second hour at 1500 fen is charged: 10000 - 1500 = 8500.
        assertEquals("8500", wallet("1001"));
        // The order's money doubles from 1500 to 3000.
        assertEquals("3000", order(id).get("money").getAsString());
    }

    @Test
    public void anchorAcceptsOneOrderAndRefusesAnother() {
        signIn("1002", "2");
        String id = seedOrder("1500");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_business_center);
        Activity center = d.openNext(3000);
        assertTrue(center instanceof BusinessCenterActivity);
        click(center, R.id.rl_2);
        Activity list = d.openNext(3000);
        assertTrue(list instanceof OrderListActivity);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // One order waits for anchor 1002.
        assertTrue(d.runUntil(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1, 5000));
        // Position 1 is the first order row after the list's header.
        rows.performItemClick(null, 1, 1);
        Activity info = d.openNext(3000);
        assertTrue(info instanceof OrderAnchorInfoActivity);
        assertEquals(id, info.getIntent().getStringExtra("id"));
        d.run(1000);
        assertEquals("确定接单", ((TextView) info.findViewById(R.id.btn)).getText().toString());
        click(info, R.id.btn);
        confirm();
        // Accepting sets the status to "1" and changes the button to the start action.
        assertTrue(d.runUntil(() -> "1".equals(order(id).get("status").getAsString()), 5000));
        assertTrue(d.runUntil(() -> toastIs("接单成功"), 3000));
        assertEquals("开始 “一起玩”", ((TextView) info.findViewById(R.id.btn)).getText().toString());
        click(info, R.id.btn);
        confirm();
        // Starting sets the status to "5", and the button becomes a way to contact the buyer.
        assertTrue(d.runUntil(() -> "5".equals(order(id).get("status").getAsString()), 5000));
        assertTrue(d.runUntil(() -> "联系用户".equals(((TextView) info.findViewById(R.id.btn)).getText().toString()), 3000));

        String other = seedOrder("3000");
        // a push about it reaches the order screen on top (singleTop), which then shows that order
        CommonUtils.toobpush(d.app(), other, "11");
        d.controller(info).newIntent(d.nextStarted());
        assertTrue(d.runUntil(() -> ("P" + other).equals(((TextView) info.findViewById(R.id.tv_number)).getText().toString()), 5000));
        Activity second = d.start(new Intent(d.app(), OrderAnchorInfoActivity.class).putExtra("id", other));
        d.run(1000);
        // tv_cancle asks for confirmation first, then opens the refusal screen.
        click(second, R.id.tv_cancle);
        confirm();
        Activity refuse = d.openNext(3000);
        assertTrue(refuse instanceof OrderRefuseActivity);
        click(refuse, R.id.btn);
        // A reason is required before a refusal is sent.
        assertTrue(toastIs("请输入拒绝理由"));
        ((TextView) refuse.findViewById(R.id.et)).setText("今天没空");
        click(refuse, R.id.btn);
        // The refusal sets the status to "2" and stores the typed reason.
        assertTrue(d.runUntil(() -> "2".equals(order(other).get("status").getAsString()), 5000));
        assertEquals("今天没空", order(other).get("rejectdesc").getAsString());
        assertTrue(toastIs("订单拒绝成功"));
        assertTrue(refuse.isFinishing());
        // The refused 3000 order is refunded on top of the untouched 10000, giving 13000.
        assertEquals("13000", wallet("1001"));
    }

    @Test
    public void orderScreensOpenedOfflineShowNoOrderAndIgnoreTapsOnIt() {
        // no network: each screen's order request fails at once, and no order arrives to act on
        Shadows.shadowOf((android.net.ConnectivityManager) d.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        signIn("1002", "2");
        String id = seedOrder("1500");
        Activity anchor = d.start(new Intent(d.app(), OrderAnchorInfoActivity.class).putExtra("id", id));
        d.run(300);
        // The order request fails at once with the network error toast.
        assertTrue(toastIs("网络异常，请检查网络"));
        click(anchor, R.id.btn);
        click(anchor, R.id.rl_user);
        // With no order loaded, the button and the user row start no screen.
        assertEquals(null, d.nextStarted());

        signIn("1001", "1");
        Activity buyer = d.start(new Intent(d.app(), OrderInfoActivity.class).putExtra("id", id));
        d.run(300);
        click(buyer, R.id.btn);
        click(buyer, R.id.rl_user);
        assertEquals(null, d.nextStarted());
        // No request of any kind reached the backend.
        assertEquals(0, d.backend.log.size());
    }

    @Test
    public void anchorAddsEditsAndDeletesGameServices() {
        signIn("1002", "2");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_business_center);
        Activity center = d.openNext(3000);
        click(center, R.id.rl_7);
        Activity games = d.openNext(3000);
        // The anchor's services list shows the game already served.
        assertTrue(d.runUntil(() -> find(games.getWindow().getDecorView(), "英雄联盟") != null, 5000));
        // add a game that the anchor does not serve yet
        // the add button (the rows hold views of the same id)
        ViewGroup top = (ViewGroup) games.findViewById(R.id.ll).getParent();
        // Only direct children of ll's parent are checked, so the row views further down are left
        // out.
        for (int i = 0; i < top.getChildCount(); i++) {
            if (top.getChildAt(i).getId() == R.id.img) {
                AppDriver.assertTappable(top.getChildAt(i));
                top.getChildAt(i).performClick();
            }
        }
        Activity pick = d.openNext(3000);
        AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.gridview);
        // The picker offers the two games the anchor does not serve yet.
        assertTrue(d.runUntil(() -> grid.getCount() == 2, 5000));
        // Position 1 is the game stored as gameid "2".
        grid.performItemClick(null, 1, 1);
        Activity add = d.openNext(3000);
        click(add, R.id.btn);
        // The area is checked first, so the empty form is refused with that toast.
        assertTrue(toastIs("请输入区服"));
        ((TextView) add.findViewById(R.id.et_area)).setText("微信区");
        ((TextView) add.findViewById(R.id.et_name)).setText("BobKing");
        ((TextView) add.findViewById(R.id.et_rank)).setText("20");
        click(add, R.id.btn);
        assertTrue(d.runUntil(add::isFinishing, 5000));
        JsonObject added = Store.find(Store.filter(d.backend.store.list("orders", "services"), "uid", "1002"), "gameid", "2");
        assertEquals("BobKing", added.get("rolename").getAsString());
        // edit the first one, then delete it with a long press
        View row = find(games.getWindow().getDecorView(), "英雄联盟");
        // Climbs to ll's direct child, which is the whole service row.
        while (row.getParent() != games.findViewById(R.id.ll)) {
            row = (View) row.getParent();
        }
        AppDriver.assertTappable(row);
        row.performClick();
        Activity edit = d.openNext(3000);
        ((TextView) edit.findViewById(R.id.et_rank)).setText("31");
        click(edit, R.id.btn);
        // The edit is saved to the existing service with id "1".
        assertTrue(d.runUntil(() -> "31".equals(Store.find(d.backend.store.list("orders", "services"), "id", "1").get("rank").getAsString()), 5000));
        // A long press asks for confirmation, and confirm() deletes the service.
        row.performLongClick();
        confirm();
        assertTrue(d.runUntil(() -> toastIs("删除成功"), 5000));
        assertEquals(null, Store.find(d.backend.store.list("orders", "services"), "id", "1"));
    }

    @Test
    public void anchorChangesTheShopPriceFromTheOwnProfile() throws IOException {
        signIn("1002", "2");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.img_user);
        Activity own = d.openNext(3000);
        // The own profile shows the current price of 1500 fen as 15.00 yuan.
        assertTrue(d.runUntil(() -> find(own.getWindow().getDecorView(), "线上   15.00元/小时") != null, 8000));
        click(own, R.id.tv_modify);
        Activity shop = d.openNext(3000);
        d.run(1000);
        click(shop, R.id.tv_online);
        Intent asked = Shadows.shadowOf(shop).peekNextStartedActivityForResult().intent;
        // Answers the price screen with "18" in its "str" extra, as that screen would return it.
        Shadows.shadowOf(shop).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("str", "18"));
        // a red background and a blue album photo, each picked from the album and cropped
        click(shop, R.id.img_change);
        // tv2 in the popup is its album entry.
        pickPicture(shop, ((BaseActivity) shop).popupWindow.getContentView().findViewById(R.id.tv2), android.graphics.Color.RED);
        AdapterView<?> album = (AdapterView<?>) shop.findViewById(R.id.gridview);
        // A tap on the first album cell opens a second popup, cameraPopup, for adding a photo.
        album.performItemClick(album.getChildAt(0), 0, 0);
        pickPicture(shop, ((BaseActivity) shop).cameraPopup.getContentView().findViewById(R.id.tv1), android.graphics.Color.BLUE);
        click(shop, R.id.tv_save);
        assertTrue(d.runUntil(() -> toastIs("修改成功"), 5000));
        // yuan on the screen, fen per hour in the store, and the next order is priced by it
        assertEquals("1800", Store.find(d.backend.store.list("orders", "anchors"), "uid", "1002").get("price").getAsString());
        // The offline price was never set, so it stays "0".
        assertEquals("0", Store.find(d.backend.store.list("orders", "anchors"), "uid", "1002").get("offlineprice").getAsString());
        // the stand-in serves each picture picked at the address it answered for it
        JsonObject zone = Store.find(d.backend.store.users(), "uid", "1002").getAsJsonObject("zone");
        // Reads one pixel of each stored picture, fetched back from the URL the backend gave for
        // it.
        int background = served(zone.get("background").getAsString()).getPixel(4, 4);
        int photo = served(zone.getAsJsonArray("albumimgs").get(0).getAsString()).getPixel(4, 4);
        // Checks the colour channels against thresholds rather than for exact equality.
        assertTrue(android.graphics.Color.red(background) > 240 && android.graphics.Color.blue(background) < 16);
        assertTrue(android.graphics.Color.blue(photo) > 240 && android.graphics.Color.red(photo) < 16);
    }

    /** Picks a picture of one colour through the popup's album entry, then the crop. */
    void pickPicture(Activity a, View entry, int colour) {
        AppDriver.tap(entry);
        // This takes the album request from the started list, so the crop request below is the
        // next one.
        Intent album = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File picked = new File(d.app().getCacheDir(), "picked.png");
        writePng(picked, colour);
        // Answers the album pick with a file Uri to the freshly written picture.
        Shadows.shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // Writes the cropped picture to the path the app passed in EXTRA_OUTPUT, where the app
        // reads the crop's output.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), colour);
        // The crop's result carries no data. The picture is the file written just above.
        Shadows.shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    static Bitmap served(String url) throws IOException {
        // BitmapFactory returns null when the stream cannot be decoded, and getPixel on that
        // result would then throw.
        return android.graphics.BitmapFactory.decodeStream(new java.net.URL(url).openStream());
    }

    static void writePng(File file, int colour) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 8×8 pixels, filled with one colour. PNG ignores the quality of 100, since the format
            // is lossless.
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colour);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void becomeAnchorSubmitsGamesAndPrices() {
        signIn("1003", "1");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_user_account);
        Activity account = d.openNext(3000);
        click(account, R.id.layout_business_apply);
        Activity terms = d.openNext(5000);
        assertTrue(terms instanceof ShxyActivity);
        click(terms, R.id.btn);
        Activity form = d.openNext(3000);
        assertTrue(form instanceof ShsqActivity);
        AppDriver.tap(form.findViewById(R.id.ll_phone));
        // User 1003 already has a phone, so the phone entry only shows a toast.
        assertTrue(toastIs("您的账户已经绑定过手机~"));
        AppDriver.tap(form.findViewById(R.id.ll_city));
        Intent asked = Shadows.shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity city = d.openNext(3000);
        assertTrue(city instanceof CityActivity);
        ListView places = ((PullToRefreshListView) city.findViewById(R.id.listview)).getRefreshableView();
        // Province first, then a city from the list that replaces it.
        tapRow(places, "广东");
        tapRow(places, "深圳");
        // Picking a city finishes the city screen on its own.
        assertTrue(city.isFinishing());
        // The city screen's own result code and data are passed back to the form.
        Shadows.shadowOf(form).receiveResult(asked, Shadows.shadowOf(city).getResultCode(), Shadows.shadowOf(city).getResultIntent());
        d.run(300);
        assertEquals("深圳", AppDriver.seen((TextView) form.findViewById(R.id.tv_city)));
        AppDriver.shot(form, "anchor-apply-city");

        ((TextView) form.findViewById(R.id.et_name)).setText("Carol");
        ((TextView) form.findViewById(R.id.et_card)).setText("12345");
        click(form, R.id.btn_next);
        // "12345" has 5 digits. Only 15 or 18 digits are accepted.
        assertTrue(toastIs("身份证号码长度应该为15位或18位。"));
        ((TextView) form.findViewById(R.id.et_card)).setText("110101199003070011");
        click(form, R.id.btn_next);
        Activity photo = d.openNext(3000);
        assertTrue(photo instanceof ShsqSecondActivity);
        click(photo, R.id.btn_next);
        // The photo is required before the form goes on.
        assertTrue(toastIs("请先上传照片"));
        // the ID photo: picked from the album, then cropped; the upload's address goes on
        click(photo, R.id.img);
        // Colour 0 is fully transparent black. Only the upload matters here.
        pickPicture(photo, ((BaseActivity) photo).popupWindow.getContentView().findViewById(R.id.tv2), 0);
        click(photo, R.id.btn_next);
        Activity end = d.openNext(5000);
        assertTrue(end instanceof ShsqEndActivity);
        // The next screen gets the address under which the photo was uploaded.
        assertTrue(end.getIntent().getStringExtra("img").startsWith("http://img-cdn.example/"));
        click(end, R.id.btn_next);
        // At least one of the online and offline prices is required.
        assertTrue(toastIs("线上线下价格必须输入一个"));
        ((TextView) end.findViewById(R.id.et_online)).setText("20");
        click(end, R.id.btn_next);
        assertTrue(toastIs("必须选择一个游戏"));
        click(end, R.id.img);
        Activity pick = d.openNext(3000);
        AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.gridview);
        assertTrue(d.runUntil(() -> grid.getCount() == 2, 5000));
        // Position 0 is the first game in the picker.
        grid.performItemClick(null, 0, 0);
        Activity add = d.openNext(3000);
        ((TextView) add.findViewById(R.id.et_area)).setText("艾欧尼亚");
        ((TextView) add.findViewById(R.id.et_name)).setText("CarolAdc");
        ((TextView) add.findViewById(R.id.et_rank)).setText("30");
        click(add, R.id.btn);
        // The added game goes into ShsqEndActivity's static gameItems list, so it is still there
        // when the screen restarts.
        assertEquals("CarolAdc", ShsqEndActivity.gameItems.get(0).getRolename());
        // back on the form, as Android restarts it, a long press on the game asks to delete it and
        // opens no edit screen
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : d.opened) {
            if (c.get() == end) {
                c.pause().stop().restart().start().resume();
            }
        }
        View game = find(end.getWindow().getDecorView(), "艾欧尼亚");
        // Climbs to the view that holds the long-click listener, which receives the touch.
        while (!game.hasOnLongClickListeners()) {
            game = (View) game.getParent();
        }
        long down = android.os.SystemClock.uptimeMillis();
        game.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holds the press 300 ms beyond the system long-press timeout, so the long press fires
        // before the up event.
        d.run(android.view.ViewConfiguration.getLongPressTimeout() + 300);
        game.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        d.run(300);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        // Drains every screen start the long press caused, and none of them may be the edit
        // screen.
        for (Intent next = d.nextStarted(); next != null; next = d.nextStarted()) {
            assertFalse(String.valueOf(next.getComponent()).contains("AddGameActivity"));
        }
        // The delete dialog is dismissed, so the game stays in the application.
        ShadowAlertDialog.getLatestDialog().dismiss();
        click(end, R.id.btn_next);
        Activity result = d.openNext(5000);
        assertTrue(result instanceof ShjgActivity);
        JsonObject apply = Store.find(d.backend.store.list("orders", "applies"), "uid", "1003");
        assertNotNull(apply);
        // The 20 yuan online price is stored as 2000 fen.
        assertEquals("2000", apply.get("price").getAsString());
        assertEquals("110101199003070011", apply.get("id_card").getAsString());
        assertTrue(apply.get("game").getAsString().contains("CarolAdc"));
        assertEquals("22", apply.get("cityid").getAsString());
        assertEquals("深圳", apply.get("cityname").getAsString());
        assertEquals("2", apply.get("province").getAsString());
        // The result screen receives isVia "1".
        assertEquals("1", result.getIntent().getStringExtra("isVia"));
    }

    @Test
    public void walletShowsBalanceAndRechargeAnswersUnpaid() {
        signIn("1001", "1");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_user_account);
        Activity account = d.openNext(3000);
        assertTrue(account instanceof UserAccountActivity);
        // 10000 fen in the wallet is shown as 100.00.
        assertTrue(d.runUntil(() -> "100.00".equals(((TextView) account.findViewById(R.id.tv_gold)).getText().toString()), 5000));
        assertTrue(account.findViewById(R.id.tv_gold).isShown() && account.findViewById(R.id.tv_gold).getHeight() > 0);
        click(account, R.id.rl_djq);
        Activity vouchers = d.openNext(3000);
        ListView voucherRows = ((PullToRefreshListView) vouchers.findViewById(R.id.listview)).getRefreshableView();
        // User 1001 has two vouchers.
        assertTrue(d.runUntil(() -> ((HeaderViewListAdapter) voucherRows.getAdapter()).getWrappedAdapter().getCount() == 2, 5000));
        click(account, R.id.rl_1);
        Activity pay = d.openNext(3000);
        assertTrue(pay instanceof PayActivity);

        // The default payment method opens a further screen, and the payment is reported as
        // failed.
        click(pay, R.id.btn);
        Activity wx = d.openNext(5000);
        assertNotNull(wx);
        d.run(300);
        assertTrue(toastIs("支付失败"));
        JsonObject recharge = (JsonObject) d.backend.store.list("orders", "payorders").get(0);
        // The first recharge record holds 2000 fen.
        assertEquals("2000", recharge.get("money").getAsString());

        // Clears the earlier toast, so the next check needs a new failure toast.
        ShadowToast.reset();
        click(pay, R.id.rb_alipay);
        click(pay, R.id.btn);
        // The second payment method also creates a recharge record, the second one.
        assertTrue(d.runUntil(() -> d.backend.store.list("orders", "payorders").size() == 2, 5000));
        assertTrue(d.runUntil(() -> toastIs("支付失败"), 5000));
        // Failed payments leave the wallet at 10000.
        assertEquals("10000", wallet("1001"));

        // a payment that the (test-only) paid answer completes: the app fetches the balance again and reports it
        PayTask.setPaidForTest(true);
        try {
            click(pay, R.id.btn);
            assertTrue(d.runUntil(() -> toastIs("充值成功,当前余额:100.0"), 5000));
        } finally {
            // Reset in finally, so later tests get the unpaid answer again even if the assertion
            // failed.
            PayTask.setPaidForTest(false);
        }
    }

    @Test
    public void walletOffersNoRechargeWhilePlayTogetherIsOff() {
        signIn("1001", "1");
        // Switched off in the backend's config before the app starts and reads it.
        d.backend.store.part("core").getAsJsonObject("config").getAsJsonObject("PLAY_ON_OFF").addProperty("status", "0");
        Activity main = mainTabs();
        click(main, R.id.rb_tab_user);
        click(main, R.id.layout_user_account);
        Activity account = d.openNext(3000);
        assertTrue(d.runUntil(() -> "100.00".equals(((TextView) account.findViewById(R.id.tv_gold)).getText().toString()), 5000));
        // With the switch at "0", the recharge entry is hidden.
        assertEquals(View.GONE, account.findViewById(R.id.rl_1).getVisibility());
    }

    @Test
    public void orderBeyondTheBalanceOffersRechargeAndCreatesNothing() {
        signIn("1003", "1");
        // a bound phone: the profile opens the order form at once
        Activity form = orderFromBobsProfile();
        assertTrue(form instanceof OrderActivity);
        d.run(1000);
        // Placing the order starts the balance check, which answers with a dialog.
        click(form, R.id.btn);
        assertTrue(d.runUntil(() -> ShadowAlertDialog.getLatestDialog() != null, 5000));
        confirm();
        // Confirming the dialog opens the recharge screen instead of creating an order.
        assertTrue(d.openNext(3000) instanceof PayActivity);
        assertEquals(0, d.backend.store.list("orders", "orders").size());
        // The order form stays open beneath the recharge screen.
        assertFalse(form.isFinishing());
    }

    @Test
    public void orderNotAcceptedInTimeIsCancelledAndRefunded() {
        signIn("1001", "1");
        String id = seedOrder("1500");
        // Made 301 s ago, just past the five minutes allowed for accepting.
        order(id).addProperty("created", String.valueOf(System.currentTimeMillis() / 1000 - 301));
        Activity wait = d.start(new Intent(d.app(), OrderWaitActivity.class).putExtra("id", id));
        // On load, the wait screen finds the order expired and shows the timeout text.
        assertTrue(d.runUntil(() -> "订单超时,MM/大神无应答".equals(((TextView) wait.findViewById(R.id.tv_time)).getText().toString()), 5000));
        assertEquals("2", order(id).get("status").getAsString());
        // The expired order is cancelled, and its 1500 fen are refunded onto the untouched 10000.
        assertEquals("11500", wallet("1001"));
        // An expired order offers no cancel button.
        assertEquals(View.GONE, wait.findViewById(R.id.tv_cancle).getVisibility());
    }

    @Test
    public void statusBroadcastReloadsTheWaitingOrder() {
        signIn("1001", "1");
        String id = seedOrder("1500");
        Activity wait = d.start(new Intent(d.app(), OrderWaitActivity.class).putExtra("id", id));
        d.run(1000);
        // The status changes in the backend only. The screen does not see it until it reloads the
        // order.
        order(id).addProperty("status", "1");
        // A broadcast for another objectid must not reload this order.
        d.app().sendBroadcast(new Intent("ORDER_STATUS_BROADCAST").putExtra("objecttype", "1").putExtra("objectid", "other"));
        d.run(1000);
        assertFalse("卖家已接单,等待开始一起玩".equals(((TextView) wait.findViewById(R.id.tv_time)).getText().toString()));
        // A broadcast with this order's id makes the screen fetch it again and show the accepted
        // text.
        d.app().sendBroadcast(new Intent("ORDER_STATUS_BROADCAST").putExtra("objecttype", "1").putExtra("objectid", id));
        assertTrue(d.runUntil(() -> "卖家已接单,等待开始一起玩".equals(((TextView) wait.findViewById(R.id.tv_time)).getText().toString()), 5000));
    }

    @Test
    public void waitingOrderRedrawnByStatusBroadcastsExpiresOnce() {
        signIn("1001", "1");
        String id = seedOrder("1500");
        Activity info = d.start(new Intent(d.app(), OrderInfoActivity.class).putExtra("id", id));
        assertTrue(d.runUntil(() -> ("P" + id).equals(((TextView) info.findViewById(R.id.tv_number)).getText().toString()), 5000));
        // two broadcasts about the order: each refetch draws it again, still waiting
        for (int i = 0; i < 2; i++) {
            // The backend's request count before the broadcast, so the wait below sees a new
            // request arrive.
            int served = d.backend.log.size();
            d.app().sendBroadcast(new Intent("ORDER_STATUS_BROADCAST").putExtra("objecttype", "1").putExtra("objectid", id));
            assertTrue(d.runUntil(() -> d.backend.log.size() > served, 5000));
            d.run(300);
        }
        // five minutes pass with no anchor: the countdown runs out and asks once to expire the order
        order(id).addProperty("created", String.valueOf(System.currentTimeMillis() / 1000 - 301));
        // Advances the main looper's clock by 301 s, so the countdown runs out.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(301));
        assertTrue(d.runUntil(() -> "订单已取消".equals(((TextView) info.findViewById(R.id.tv_status)).getText().toString()), 5000));
        d.run(1000);
        // Streams a snapshot copy of the log. Despite the two redraws, exactly one expire request
        // went out.
        assertEquals(1, new java.util.ArrayList<>(d.backend.log).stream().filter(l -> l.contains("a=orderExpire")).count());
        // The single expire refunds 1500 fen once: 10000 + 1500 = 11500.
        assertEquals("11500", wallet("1001"));
    }

    @Test
    public void bindingTheShopPhoneNeedsTheIssuedCode() {
        signIn("1004", "1");
        Activity phone = d.start(new Intent(d.app(), ShopPhoneActivity.class));
        ((TextView) phone.findViewById(R.id.et)).setText("13911112222");
        click(phone, R.id.btn);
        Activity code = d.openNext(5000);
        assertTrue(code instanceof ShopYzmActivity);
        JsonObject sms = Store.find(d.backend.store.list("account", "sms"), "phone", "13911112222");
        String issued = sms.get("code").getAsString();
        ((TextView) code.findViewById(R.id.et1)).setText(issued.equals("0000") ? "1111" : "0000");
        click(code, R.id.btn1);
        assertTrue(d.runUntil(() -> toastIs("验证码错误"), 5000));
        ((TextView) code.findViewById(R.id.et1)).setText(issued);
        click(code, R.id.btn1);
        assertTrue(d.runUntil(() -> toastIs("绑定手机号码成功"), 5000));
        // Binding writes the phone both to the backend's user record and to the local UserInfo.
        assertEquals("13911112222", Store.find(d.backend.store.users(), "uid", "1004").get("phone").getAsString());
        assertEquals("13911112222", new UserInfo(d.app()).getPhone());
    }

    /** Taps the list's row that shows the text, as a person taps it. */
    void tapRow(ListView list, String text) {
        assertTrue(d.runUntil(() -> find(list, text) != null, 5000));
        View row = find(list, text);
        // Climbs to the list's direct child, the row, whose position getPositionForView can look
        // up.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        AppDriver.assertTappable(row);
        int at = list.getPositionForView(row);
        // Passes the row view, its position and its item id, as a real tap on the row would.
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        d.run(300);
    }
}
