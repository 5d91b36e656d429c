/*
 * Drives the find tab's screens under Robolectric against data seeded under the "find" key,
 * checking which activities taps start, how lists page, and what likes, collections, sign-ups and
 * match applications leave in the store. signIn marks a seeded user as the current user, host
 * attaches a fragment to a bare resumed FragmentActivity, and shared reads the "user" lists where
 * likes and collections are written. Each test taps views and then waits for a UI text, a started
 * intent or a store record to change, because replies arrive asynchronously. Both paging tests
 * expect 10 rows first, then 12 after a pull-up, with the mode going from BOTH to PULL_FROM_START
 * once no further page exists.
 */
package com.quanoria.max99.find;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.ActivityActivity;
import com.quanoria.max99.ui.activity.EventDetailActivity;
import com.quanoria.max99.ui.activity.MatchDetailActivity;
import com.quanoria.max99.ui.activity.PlayerListActivity;
import com.quanoria.max99.ui.activity.WebSaiActivity;
import com.quanoria.max99.ui.fragment.FindFragment;
import com.quanoria.max99.ui.fragment.MatchFragment;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quanoria.max99.testing.AppDriver.pullUp;
import static com.quanoria.max99.testing.AppDriver.rows;
import static com.quanoria.max99.testing.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The find tab's jobs against the backend stand-in (data key "find": 12 events 501-512, 12 matches 701-712 (709-712
 * of game 2), user 1002 signed up for event 501, user 1001 applied for match 702).
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    private AppDriver d;


    @Before
    public void setUp() {
        d = new AppDriver();
    }

    private void signIn(String uid) {
        // The UserInfo instance is dropped after the setters, so the tests depend on those setters
        // storing the id and nickname where the screens read the current user.
        UserInfo info = new UserInfo(d.app());
        info.setId(uid);
        // The nickname comes from the seeded users list, so signIn needs a uid that exists there;
        // for an unknown uid the lookup yields nothing and get() fails.
        info.setNickname(Store.find(d.backend.store.users(), "uid", uid).get("nickname").getAsString());
    }

    private FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, and commitNow adds the
        // fragment at once, so getView() is usable as soon as host returns.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    private JsonArray shared(String list) {
        // Likes and collections made by the app are stored under the "user" data key, not under
        // "find".
        return d.backend.store.list("user", list);
    }

    @Test
    public void findTabOpensEvents_whichPageWhileMoreExist() {
        FindFragment find = new FindFragment();
        host(find);
        // entries and screens are parallel arrays: tapping entries[i] must start exactly
        // screens[i].
        int[] entries = {R.id.rl_dynamic, R.id.rl_train_camp, R.id.rl_play, R.id.rl_games};
        Class<?>[] screens = {com.quanoria.max99.ui.activity.DynamicActivity.class, com.quanoria.max99.ui.activity.TrainingCampMainActivity.class,
                com.quanoria.max99.ui.activity.PlayActivity.class, com.quanoria.max99.ui.activity.MatchActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(find.getView().findViewById(entries[i]));
            assertEquals(screens[i].getName(), d.nextStarted().getComponent().getClassName());
        }
        // Event 501's state is changed before the list screen loads, so the first row reflects
        // state "0".
        Store.find(d.backend.store.list("find", "events"), "id", "501").addProperty("state", "0");
        tap(find.getView().findViewById(R.id.rl_activity));
        ActivityActivity events = (ActivityActivity) d.openNext(2000);
        d.run(300);
        PullToRefreshListView list = (PullToRefreshListView) events.findViewById(R.id.listview);
        // The first page shows 10 of the 12 events, and BOTH mode means pull-up loading is still
        // enabled.
        assertTrue(d.runUntil(() -> rows(list) == 10, 5000));
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        ListView l = list.getRefreshableView();
        // The adapter position is offset by the header count, so this yields the first data row
        // and not a header.
        View first = l.getAdapter().getView(l.getHeaderViewsCount(), null, l);
        assertEquals("2026-04-01  -  2026-04-02", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        // 501 not begun ("0") shows the start icon, 502 ("3") the ended one
        assertEquals(R.drawable.ic_shstart, shadowOf(((ImageView) first.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        View second = l.getAdapter().getView(l.getHeaderViewsCount() + 1, null, l);
        assertEquals(R.drawable.ic_shend, shadowOf(((ImageView) second.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());

        // Pulling up loads the remaining 2 events; with none left the list drops pull-up and keeps
        // only pull-to-refresh.
        pullUp(list);
        assertTrue(d.runUntil(() -> rows(list) == 12, 5000));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    @Test
    public void achievementOpensItsPageWithTheUserInItsQuery() throws Exception {
        // signed in as a login stores the user; the user tab fetches the app's config, which the find tab reads
        com.quanoria.max99.http.api.UserRequest.refinfo(d.app(), new org.json.JSONObject(com.quanoria.stub.backend.routes.AccountRoutes.userJson(
                d.backend.store, com.quanoria.stub.backend.routes.AccountRoutes.user(d.backend.store, "1001")).toString()), false);
        new com.quanoria.max99.util.PrefsHelper(d.app()).setValue("FLAG_MAIN_GUIDE", "1");
        android.app.Activity main = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.TabMainActivity.class));
        main.findViewById(R.id.rb_tab_topic).performClick();
        d.run(300);
        main.findViewById(R.id.rb_tab_user).performClick();
        d.run(300);
        // Returning to the topic tab after the user tab has fetched the config lets the
        // achievement entry build its URL.
        main.findViewById(R.id.rb_tab_topic).performClick();
        Intent[] page = new Intent[1];
        // The click is repeated inside the wait condition because, until the config arrives, a tap
        // may start nothing or another screen; the wait ends once SingleWebViewActivity is
        // started.
        assertTrue(d.runUntil(() -> {
            main.findViewById(R.id.rl_achievement).performClick();
            page[0] = d.nextStarted();
            return page[0] != null && com.quanoria.max99.ui.activity.SingleWebViewActivity.class.getName().equals(page[0].getComponent().getClassName());
        }, 5000));
        android.net.Uri url = android.net.Uri.parse(page[0].getStringExtra("url"));
        assertEquals("/achievement", url.getPath());
        // uid must be present exactly once; a second copy appended to the query would fail the
        // size check.
        assertNotNull(url.getQueryParameter("uid"));
        assertEquals(1, url.getQueryParameters("uid").size());
    }

    @Test
    public void signInBannerOpensTheSignInDialog_whichOpensItsEvent() {
        signIn("1001");
        // the news category "攻略" (2) carries the sign-in banner (type 9)
        android.os.Bundle args = new android.os.Bundle();
        args.putString("id", "2");
        com.quanoria.max99.ui.fragment.SubFragment news = new com.quanoria.max99.ui.fragment.SubFragment();
        news.setArguments(args);
        host(news);
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) news.getView().findViewById(R.id.recycler_list);
        // Both the first row and its banner pager are filled asynchronously, so the wait covers
        // both before a banner is tapped.
        assertTrue(d.runUntil(() -> rows.getChildCount() > 0
                && ((android.support.v4.view.ViewPager) rows.getChildAt(0).findViewById(R.id.view_pager)).getChildCount() > 0, 5000));
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) rows.getChildAt(0).findViewById(R.id.view_pager);
        tap(banners.getChildAt(0).findViewById(R.id.ad_item_iv));
        assertTrue(d.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.quanoria.max99.ui.activity.SignDialog, 5000));

        // The dialog's info view leads to the banner's event, which the next lines expect to be
        // 501.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_info));
        EventDetailActivity event = (EventDetailActivity) d.openNext(2000);
        assertEquals("501", event.getIntent().getStringExtra("id"));
        android.webkit.WebView web = (android.webkit.WebView) event.findViewById(R.id.webview);
        // The detail page's web view loads the event page built from the id extra.
        assertTrue(d.runUntil(() -> "http://site.example/event/page/501".equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()), 5000));
    }

    @Test
    public void eventDetailLikesAndCollects() {
        signIn("1001");
        EventDetailActivity a = (EventDetailActivity) d.start(new Intent(d.app(), EventDetailActivity.class)
                .putExtra("id", "501").putExtra("distance", ""));
        TextView likes = (TextView) a.findViewById(R.id.tv_zan);
        // The seeded count for event 501 is 0, shown only once the detail has loaded.
        assertTrue(d.runUntil(() -> "0".equals(likes.getText().toString()), 5000));

        tap(a.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "1".equals(likes.getText().toString()), 5000));
        // The like record is found by objectid and then uid; event likes carry objecttype "7",
        // while the match like below carries "9".
        JsonObject like = Store.find(Store.filter(shared("likes"), "objectid", "501"), "uid", "1001");
        assertNotNull(like);
        assertEquals("7", like.get("objecttype").getAsString());

        tap(a.findViewById(R.id.img_coll));
        // Collecting writes a record for event 501 and user 1001 to the shared collections list;
        // the wait checks the store, not the UI.
        assertTrue(d.runUntil(() -> Store.find(Store.filter(shared("collections"), "objectid", "501"), "uid", "1001") != null, 5000));

        // signing up opens the event's sign-up page
        tap(a.findViewById(R.id.tv_baoming));
        Intent signUp = d.nextStarted();
        // The sign-up tap starts a screen whose "url" extra is the event's sign-up page.
        assertEquals("http://site.example/event/signup/501", signUp.getStringExtra("url"));
    }

    @Test
    public void playerListShowsThoseWhoSignedUp() {
        signIn("1001");
        PlayerListActivity a = (PlayerListActivity) d.start(new Intent(d.app(), PlayerListActivity.class).putExtra("id", "501"));
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.listview);
        // One row, because the only sign-up seeded for event 501 is user 1002's.
        assertTrue(d.runUntil(() -> rows(list) == 1, 5000));
    }

    @Test
    public void matchListPagesOnlyWhileMorePagesExist() {
        signIn("1001");
        MatchFragment f = MatchFragment.newInstance();
        host(f);
        PullToRefreshListView list = (PullToRefreshListView) f.getView().findViewById(R.id.listview);
        // Matches 701-712 make 12 entries, so the first page holds 10 and a pull-up fetches the
        // last 2.
        assertTrue(d.runUntil(() -> rows(list) == 10, 5000));
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        pullUp(list);
        assertTrue(d.runUntil(() -> rows(list) == 12, 5000));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    @Test
    public void matchDetailLikeCounts() {
        signIn("1001");
        MatchDetailActivity a = (MatchDetailActivity) d.start(new Intent(d.app(), MatchDetailActivity.class)
                .putExtra("id", "701").putExtra("thumb", "http://img-cdn.example/match1.png"));
        android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.webview);
        assertTrue(d.runUntil(() -> "http://site.example/match/page/701".equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()), 5000));
        TextView likes = (TextView) a.findViewById(R.id.tv_zan);
        tap(a.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "1".equals(likes.getText().toString()), 5000));
        // The match like lands in the same shared likes list as event likes, told apart by
        // objecttype "9".
        assertEquals("9", Store.find(Store.filter(shared("likes"), "objectid", "701"), "uid", "1001").get("objecttype").getAsString());
    }

    /** A page as a browser gets it. */
    private static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // readAllBytes reads the whole body, decoded as UTF-8; try-with-resources closes the
            // stream even when reading throws.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void appliedMatchCanBeCancelled_thenItsApplyPageAppliesAgain() throws Exception {
        signIn("1001");
        MatchDetailActivity a = (MatchDetailActivity) d.start(new Intent(d.app(), MatchDetailActivity.class)
                .putExtra("id", "702").putExtra("thumb", "http://img-cdn.example/match2.png"));
        android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.webview);
        assertTrue(d.runUntil(() -> "http://site.example/match/page/702".equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()), 5000));
        // state "3" (applied): the button asks before cancelling
        tap(a.findViewById(R.id.tv_baoming));
        // A non-null dialog proves the tap asked first instead of cancelling straight away.
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        // Confirming removes the application record for match 702 and user 1001 from the "find"
        // applies list.
        tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(d.runUntil(() -> Store.find(Store.filter(d.backend.store.list("find", "applies"), "eid", "702"), "uid", "1001") == null, 5000));
        d.run(300);
        // state "1" with the apply page from the reply: the button now opens it, and the page's form applies
        tap(a.findViewById(R.id.tv_baoming));
        // Once cancelled, the same button opens the apply page the reply supplied, carrying the
        // user's uid.
        android.app.Activity apply = d.openNext(3000);
        assertTrue(apply instanceof WebSaiActivity);
        Intent next = apply.getIntent();
        assertEquals("http://site.example/match/apply/702?uid=1001", next.getStringExtra("url"));
        // The page's form holds a hidden apply=1 field, and the next line submits it by hand as a
        // GET.
        assertTrue(fetch(next.getStringExtra("url")).contains("<input type=\"hidden\" name=\"apply\" value=\"1\">"));
        // "&apply=1" can be appended directly because the URL already has a query with uid.
        assertTrue(fetch(next.getStringExtra("url") + "&apply=1").contains("报名成功"));
        // the apply page's back arrow closes it
        tap(apply.findViewById(R.id.img_left));
        // isFinishing is true right after the tap, so the back arrow finishes the activity.
        assertTrue(apply.isFinishing());
        // the match shows as applied again: the button asks before cancelling
        org.robolectric.shadows.ShadowAlertDialog.reset();
        MatchDetailActivity again = (MatchDetailActivity) d.start(new Intent(d.app(), MatchDetailActivity.class)
                .putExtra("id", "702").putExtra("thumb", "http://img-cdn.example/match2.png"));
        android.webkit.WebView shown = (android.webkit.WebView) again.findViewById(R.id.webview);
        assertTrue(d.runUntil(() -> "http://site.example/match/page/702".equals(org.robolectric.Shadows.shadowOf(shown).getLastLoadedUrl()), 5000));
        // A fresh detail screen reads the match state again, so the confirm dialog shows that the
        // page submission restored the application.
        again.findViewById(R.id.tv_baoming).performClick();
        assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
    }
}
