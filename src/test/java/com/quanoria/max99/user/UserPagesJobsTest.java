package com.quanoria.max99.user;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.ChatActivity;
import com.quanoria.max99.ui.activity.MyCollActivity;
import com.quanoria.max99.ui.activity.MyCommentActivity;
import com.quanoria.max99.ui.activity.MsgActivity;
import com.quanoria.max99.ui.activity.NoticeListActivity;
import com.quanoria.max99.ui.activity.SearchUserActivity;
import com.quanoria.max99.ui.activity.SignDialog;
import com.quanoria.max99.ui.activity.SocialListActivity;
import com.quanoria.max99.ui.activity.UserTaskListActivity;
import com.quanoria.max99.ui.fragment.OtherInfo1Fragment;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;
import com.quanoria.stub.backend.routes.AccountRoutes;
import com.quanoria.stub.backend.routes.UserRoutes;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles and following, social lists, favourites, daily sign-in, notices, chat from a profile. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesJobsTest {

    /**
     * Milliseconds for each wait; runUntil and openNext multiply it by AppDriver.SLACK, so with
     * the default slack of 3 a wait may last 45 seconds before failing.
     */
    static final long WAIT = 15000;
    final AppDriver d = new AppDriver();


    /** Signed in as the app stores a user after a login reply. */
    void signIn(String uid) {
        try {
            UserRequest.refinfo(d.app(), new JSONObject(AccountRoutes.userJson(d.backend.store, AccountRoutes.user(d.backend.store, uid)).toString()), false);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap; ButterKnife's click debouncing is re-armed first, since a tap of an earlier test may have left it off. */
    static void tap(View v) {
        // Passing true asks the ancestors to scroll at once, so a row below the fold comes into
        // its window before assertTappable measures the visible rectangle.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppDriver.assertTappable(v);
        try {
            // With this static flag off, the listener ignores the click and performClick would
            // change nothing.
            java.lang.reflect.Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    @Before
    public void signedInAsAlice() {
        // The phone has an id, as a device has (HomeRequest2.GetUid sends it after each login).
        shadowOf((TelephonyManager) d.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        signIn("1001");
        // A new process: no other user's profile chosen yet.
        AppConfig.targetUid = "";
    }

    static ListAdapter rows(View root) {
        // Unwraps the header adapter a ListView adds when it has headers or footers, so getCount
        // counts only data rows.
        ListAdapter a = ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    boolean follows(String uid, String fid) {
        // True when any follows row with this uid has the given fid; a row lacking fid throws
        // rather than being skipped.
        for (com.google.gson.JsonElement e : Store.filter(d.backend.store.list("user", "follows"), "uid", uid)) {
            if (e.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the user's name in a list of users and opens the profile that the tap asks for. */
    Activity profileFrom(Activity list, String name) {
        // The name is polled for because the list fills after its request returns; openNext then
        // gives null if no activity is asked for in time.
        assertTrue(d.runUntil(() -> named(list.getWindow().getDecorView(), name) != null, WAIT));
        tap(named(list.getWindow().getDecorView(), name));
        return d.openNext(WAIT);
    }

    /** Carol's profile, opened from the user search for "car", once it shows her name. */
    Activity carolsProfile() {
        Activity search = d.start(new Intent(d.app(), SearchUserActivity.class));
        EditText keyword = (EditText) search.findViewById(R.id.et);
        keyword.setText("car");
        // Sends the search action as the keyboard's search key would; the results arrive
        // asynchronously.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity profile = profileFrom(search, "Carol");
        // The profile fills in from a request, so the test waits until the name reads Carol.
        assertTrue(d.runUntil(() -> showsCarol(profile), WAIT));
        return profile;
    }

    static boolean showsCarol(Activity profile) {
        // The null check covers the time before the profile's layout holds the name view.
        return profile.findViewById(R.id.tv_name) != null
                && "Carol".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void profileFollowsAndUnfollowsAndOpensAChat() {
        Activity profile = carolsProfile();
        // A zero height would mean the name is laid out but cannot be seen.
        assertTrue(profile.findViewById(R.id.tv_name).isShown() && profile.findViewById(R.id.tv_name).getHeight() > 0);

        tap(profile.findViewById(R.id.ll_bottom1));
        assertTrue(d.runUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertFalse(follows("1001", "1003"));
        tap(profile.findViewById(R.id.ll_bottom1));
        assertTrue(d.runUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(follows("1001", "1003"));

        tap(profile.findViewById(R.id.ll_bottom2));
        // The profile only asks for the chat through its shadow, so the test checks the intent and
        // its extra, then starts the chat itself.
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1003", chat.getStringExtra("userId"));
        assertTrue(d.start(chat) instanceof ChatActivity);
    }

    @Test
    public void turningTheDeviceOnAProfileKeepsTheProfile() {
        Activity profile = carolsProfile();
        // Turning the device re-creates the screen and the profile fragment it holds; the fragment that sent an
        // unfollow (then a follow) is detached before the reply comes, and its answer still shows.
        tap(profile.findViewById(R.id.ll_bottom1));
        // recreate replaces the activity, and get returns the new instance that later taps must
        // use. The reply to the earlier unfollow arrives after the old screen is gone.
        Activity again = d.controller(profile).recreate().get();
        assertTrue(d.runUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertFalse(follows("1001", "1003"));
        // The re-created profile reloads, so its follow button is tapped only once Carol's name is
        // back.
        assertTrue(d.runUntil(() -> showsCarol(again), WAIT));
        tap(again.findViewById(R.id.ll_bottom1));
        // The screen re-created here is not used again; only the toast and the store are checked.
        d.controller(again).recreate();
        assertTrue(d.runUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(follows("1001", "1003"));
    }

    @Test
    public void anAnchorsProfileIsTheNewStyle_andCountsThePostsHePublishes() {
        // Bob (one post) publishes two more into a circle
        signIn("1002");
        // Posting as Bob, with the circle built by hand and passed as the send screen's
        // "circleinfo" extra.
        com.quanoria.max99.http.model.CirclePostData.CircleInfoEntity circle = new com.quanoria.max99.http.model.CirclePostData.CircleInfoEntity();
        circle.setTid("1");
        circle.setName("英雄交流");
        circle.setCircle_id("1");
        for (String text : new String[]{"第二帖", "第三帖"}) {
            Activity send = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.SendPostActivity.class).putExtra("circleinfo", circle));
            ((EditText) send.findViewById(R.id.et)).setText(text);
            // Clicked directly, without the tappable check that tap makes.
            send.findViewById(R.id.tv_right).performClick();
            // Finishing marks the send as done; the driver destroys the screen on a later run.
            assertTrue(d.runUntil(send::isFinishing, WAIT));
        }
        signIn("1001");
        // Bob follows Alice: her fans' list shows him.
        FragmentActivity profile = (FragmentActivity) profileFrom(d.start(new Intent(d.app(), SocialListActivity.class).putExtra("type", 2)), "Bob");
        // profileFrom opened Bob from Alice's fans list (type 2). His profile is expected to host
        // OtherInfo1Fragment in content_frame.
        assertTrue(d.runUntil(() -> profile.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OtherInfo1Fragment, WAIT));
        assertTrue(d.runUntil(() -> "Bob".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()), WAIT));
        // his three posts: counted, listed, and the row to all of them shows (above two)
        assertTrue(d.runUntil(() -> ((ViewGroup) profile.findViewById(R.id.ll_dt)).getChildCount() == 3
                && "3".equals(((TextView) profile.findViewById(R.id.tv_dtcount)).getText().toString()), WAIT));
        // This follows the wait for both three rows in ll_dt and a count of 3: his one post plus
        // the two just sent. The row leading to all of them must then be visible.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_3).getVisibility());
        // Alice unfollows him and turns the device before the reply comes: its answer still shows. His zone is slow,
        // and comes after the profile that the turn restored has made way for a new one: that one shows his posts.
        Routes.Handler[] zone = new Routes.Handler[1];
        UserRoutes.register(new Routes() {
            @Override
            public Routes on(String mca, Routes.Handler h) {
                zone[0] = "Home/User/userZonelist".equals(mca) ? h : zone[0];
                return this;
            }
        });
        // The live route now calls s.wait(500) and then answers through the captured handler. This
        // puts the zone reply after the turned screen has started loading.
        d.backend.routes.on("Home/User/userZonelist", (q, s) -> {
            try {
                s.wait(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return zone[0].handle(q, s);
        });
        try {
            tap(profile.findViewById(R.id.ll_bottom1));
            // The turn comes right after the unfollow tap, before its reply, and the new instance
            // is kept for the check below.
            Activity again = d.controller(profile).recreate().get();
            assertTrue(d.runUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
            assertFalse(follows("1001", "1002"));
            // The profile created by the turn shows his three posts once the slow zone reply
            // arrives.
            assertTrue(d.runUntil(() -> ((ViewGroup) again.findViewById(R.id.ll_dt)).getChildCount() == 3, WAIT));
        } finally {
            // the stand-in serves the whole run: its own answer is put back
            UserRoutes.register(d.backend.routes);
        }
    }

    @Test
    public void myPostsPlayThePostsVideo() {
        new PrefsHelper(d.app()).setValue("FLAG_MAIN_GUIDE", "1");
        Activity main = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.TabMainActivity.class));
        // The 300 ms run lets the user tab's views come up before layout_dynamic is clicked.
        main.findViewById(R.id.rb_tab_user).performClick();
        d.run(300);
        main.findViewById(R.id.layout_dynamic).performClick();
        // Waits up to 3000 ms times the slack for the screen the click asks for.
        FragmentActivity mine = (FragmentActivity) d.openNext(3000);
        ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.listview)).getRefreshableView();
        // Waits for a data row past the headers whose view has tv_info, a sign that the first post
        // is bound.
        assertTrue(d.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount()
                && rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tv_info) != null, 5000));
        // Alice's post carries a video: its mark at the end of the text plays it (off wifi, once confirmed)
        TextView info = (TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tv_info);
        // The spans are taken from the bound row's text. The last one is the video mark, and
        // onClick is called as a tap on it would. The test then confirms through the latest
        // dialog's negative button.
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) info.getText()).getSpans(0, info.getText().length(), android.text.style.ClickableSpan.class);
        spans[spans.length - 1].onClick(info);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        d.run(300);
        // After the run, the video fragment should sit in fl_video.
        assertTrue(mine.getSupportFragmentManager().findFragmentById(R.id.fl_video) instanceof com.quanoria.max99.ui.fragment.VideoPlayFragment);
        // The player keeps the screen on only while it is in front
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        // Pausing and resuming through the controller takes the screen to the background and back.
        // The latest wake lock must follow each step.
        d.controller(mine).pause();
        assertFalse(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        d.controller(mine).resume();
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void socialListShowsFansAndSearchFindsUsers() {
        // Type 2 lists Alice's fans.
        Activity fans = d.start(new Intent(d.app(), SocialListActivity.class).putExtra("type", 2));
        // Dave (1004) only follows Alice: he is in her fans' list and in no other.
        assertTrue(d.runUntil(() -> listWith(fans.getWindow().getDecorView(), "Dave"), WAIT));
        // Alice follows Bob and Carol; only Bob follows her back, so he alone is her friend.
        FragmentActivity lists = (FragmentActivity) d.start(new Intent(d.app(), SocialListActivity.class).putExtra("type", 0));
        // Type 0 hosts the follows and friends tabs as child fragments of the fragment in
        // content_frame.
        View followsTab = null, friendsTab = null;
        // Tabs are found by fragment class. If one is missing, its view stays null, rowsWith
        // returns false, and the wait times out.
        for (android.support.v4.app.Fragment f : lists.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            if (f instanceof com.quanoria.max99.ui.fragment.FriendsFragment) {
                friendsTab = f.getView();
            } else if (f instanceof com.quanoria.max99.ui.fragment.FollowUsersFragment) {
                followsTab = f.getView();
            }
        }
        // Copied into effectively final locals so the lambdas below can use them.
        View follows = followsTab, friends = friendsTab;
        assertTrue(d.runUntil(() -> rowsWith(follows, "Bob") && rowsWith(follows, "Carol"), WAIT));
        assertTrue(d.runUntil(() -> rowsWith(friends, "Bob"), WAIT));
        // Checked once Bob's row shows, with no further wait.
        assertFalse(rowsWith(friends, "Carol"));

        tap(fans.findViewById(R.id.img_search));
        // The search icon only asks for the search screen through the fans screen's shadow; the
        // driver starts it.
        Activity search = d.start(shadowOf(fans).getNextStartedActivity());
        EditText keyword = (EditText) search.findViewById(R.id.et);
        keyword.setText("car");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(d.runUntil(() -> listWith(search.getWindow().getDecorView(), "Carol"), WAIT));
        // Bob's name does not match "car", so he must be absent.
        assertFalse(listWith(search.getWindow().getDecorView(), "Bob"));
    }

    /** A row of a list under v, laid out or not, showing this text. */
    static boolean rowsWith(View v, String text) {
        // Every adapter row is built with getView and no recycled view, so rows not laid out on
        // screen count too. The search then recurses into child views, reaching lists nested in
        // pages. Example: a list of 30 users showing 8 rows still finds row 29.
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            android.widget.Adapter a = ((android.widget.AdapterView<?>) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                if (listWith(a.getView(i, null, (ViewGroup) v), text)) {
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (rowsWith(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A row under v showing this text (the pager keeps the neighbouring pages too). */
    static boolean listWith(View v, String text) {
        // Looks only at views already in the hierarchy, unlike rowsWith.
        return named(v, text) != null;
    }

    /** The first text view under v that shows this text, or null. */
    static TextView named(View v, String text) {
        // Exact match on a TextView's text, including subclasses such as Button; preorder, so a
        // parent is checked before its children.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = named(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void favouritesArePagedAndSeveralAreDeletedInEditMode() {
        Activity coll = d.start(new Intent(d.app(), MyCollActivity.class));
        View root = coll.getWindow().getDecorView();
        // Two deletions leave ten in the store, so Alice had twelve favourites, and the first page
        // shows ten of them.
        assertTrue(d.runUntil(() -> rows(root).getCount() == 10, WAIT));
        // tv_right switches the list into edit mode; the run lets the check boxes appear.
        tap(coll.findViewById(R.id.tv_right));
        d.run(300);
        ListView lv = ((PullToRefreshListView) coll.findViewById(R.id.listview)).getRefreshableView();
        for (int row = 0; row < 2; row++) {
            // Converts a data position to a child index: with one header and the list at the top,
            // rows 0 and 1 are children 1 and 2.
            tap(lv.getChildAt(lv.getHeaderViewsCount() + row - lv.getFirstVisiblePosition()).findViewById(R.id.cb));
        }
        tap(coll.findViewById(R.id.tv_del));
        // The deletion is confirmed through the dialog's negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(d.runUntil(() -> Store.filter(d.backend.store.list("user", "collections"), "uid", "1001").size() == 10, WAIT));
        // The row with id 600 is expected among the two deleted.
        assertFalse(Store.find(d.backend.store.list("user", "collections"), "id", "600") != null);
    }

    @Test
    public void myCommentsShowThoseReceivedAndThoseSent() {
        Activity comments = d.start(new Intent(d.app(), MyCommentActivity.class));
        View root = comments.getWindow().getDecorView();
        // A received comment and one Alice sent both show on the same page.
        assertTrue(d.runUntil(() -> listWith(root, "说得好") && listWith(root, "一起开黑"), WAIT));
        // The likes page: Carol's like of Alice's post.
        Activity likes = d.start(new Intent(d.app(), MyCommentActivity.class).putExtra("type", "1"));
        // Type "1" opens the likes page.
        assertTrue(d.runUntil(() -> listWith(likes.getWindow().getDecorView(), "今天上分了"), WAIT));
    }

    @Test
    public void startCountsTheDaysLoginTaskAndTheUserTabOpensTheTaskPage() {
        // The launcher screen is expected to go on to the tabs screen within the wait.
        d.launch();
        Activity tabs = d.openNext(WAIT);
        assertEquals("TabMainActivity", tabs.getClass().getSimpleName());
        assertTrue(d.runUntil(() -> Store.find(Store.filter(d.backend.store.list("account", "task_done"), "uid", "1001"), "kind", "login") != null, WAIT));
        tap(tabs.findViewById(R.id.rb_tab_user));
        d.run(500);
        tap(tabs.findViewById(R.id.layout_task));
        // The task page is only asked for. Its url must end with Alice's task-list query before
        // the test starts it.
        Intent tasks = shadowOf(tabs).getNextStartedActivity();
        assertEquals(UserTaskListActivity.class.getName(), tasks.getComponent().getClassName());
        assertTrue(tasks.getStringExtra("url").endsWith("m=Home&c=Task&a=taskList&user_id=1001"));
        assertTrue(d.start(tasks) instanceof UserTaskListActivity);
    }

    @Test
    public void messageCentreMarksANewLikeUntilItIsOpened() {
        // A static counter that outlives a test in the same JVM, so it is zeroed first.
        AppConfig.praiseCount = 0;
        d.launch();
        Activity tabs = d.openNext(WAIT);
        tap(tabs.findViewById(R.id.rb_tab_user));
        // Opening the user tab fetches likes. One new like sets the count to 1 and stores its id
        // in preferences.
        assertTrue(d.runUntil(() -> AppConfig.praiseCount == 1, WAIT));
        assertEquals("851", new PrefsHelper(tabs).getValue("praiseId", "0"));
        tap(tabs.findViewById(R.id.layout_message));
        Activity msg = d.start(shadowOf(tabs).getNextStartedActivity());
        assertTrue(msg instanceof MsgActivity);
        // The dot shows while the like is unseen. Tapping rl_3 hides it at once and asks for
        // MyCommentActivity with type "1".
        assertEquals(View.VISIBLE, msg.findViewById(R.id.img_point_zan).getVisibility());
        tap(msg.findViewById(R.id.rl_3));
        assertEquals(View.GONE, msg.findViewById(R.id.img_point_zan).getVisibility());
        Intent likes = shadowOf(msg).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), likes.getComponent().getClassName());
        assertEquals("1", likes.getStringExtra("type"));
    }

    @Test
    public void dailySignInIsRefusedTheSecondTimeThatDay() {
        Activity host = d.start(new Intent(d.app(), NoticeListActivity.class));
        SignDialog dialog = new SignDialog(host, 0, 1);
        dialog.show();
        // Lets the dialog's chest list lay out before its children are read.
        d.run(300);
        RecyclerView chests = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // The first chest signs in; the toast gives the reward.
        tap(chests.getChildAt(0).findViewById(R.id.img));
        assertTrue(d.runUntil(() -> "签到成功,获得5经验".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // Clears the recorded toasts, so any toast from the second tap would show as latest.
        ShadowToast.reset();
        tap(chests.getChildAt(0).findViewById(R.id.img));
        // A fixed run, since the check is for something that must not happen: afterwards the store
        // holds one sign for Alice and no toast is shown.
        d.run(1500);
        assertEquals(1, Store.filter(d.backend.store.list("account", "signs"), "uid", "1001").size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyThirdSignInOpensTheChest() {
        // Two earlier signs for Alice are added straight into the store, so the tap below is her
        // third.
        for (String day : new String[]{"2026-01-01", "2026-01-02"}) {
            com.google.gson.JsonObject sign = new com.google.gson.JsonObject();
            sign.addProperty("uid", "1001");
            sign.addProperty("date", day);
            d.backend.store.list("account", "signs").add(sign);
        }
        Activity host = d.start(new Intent(d.app(), NoticeListActivity.class));
        SignDialog dialog = new SignDialog(host, 2, 1);
        dialog.show();
        d.run(300);
        RecyclerView chests = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // Index 2 is the third chest.
        tap(chests.getChildAt(2).findViewById(R.id.img));
        // The chest plays its animation, then the opened chest shows what was won.
        assertTrue(d.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.quanoria.max99.ui.activity.SignedDialog, WAIT));
        android.app.Dialog won = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("签到宝箱", ((TextView) won.findViewById(R.id.tv_name)).getText().toString());
        // The sign dialog has closed by the time the won dialog shows.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticesListTheUsersOwnAndThoseToEverybody() {
        signIn("1002");
        Activity notices = d.start(new Intent(d.app(), NoticeListActivity.class));
        View root = notices.getWindow().getDecorView();
        assertTrue(d.runUntil(() -> rows(root).getCount() == 1, WAIT));
        // Bob saw one notice. After switching to Alice, setRefreshing reloads the same screen in
        // place, and two show: her own and the one to everybody.
        signIn("1001");
        ((PullToRefreshListView) notices.findViewById(R.id.listview)).setRefreshing();
        assertTrue(d.runUntil(() -> rows(root).getCount() == 2, WAIT));
    }
}
