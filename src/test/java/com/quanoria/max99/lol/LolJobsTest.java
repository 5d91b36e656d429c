/*
 * Tests for the com.quanoria.lol screens. Each starts a screen, waits with runUntil for
 * asynchronous replies, then compares what is shown, or what an action stored, against
 * d.backend.store. signIn only stores a user id, and lol reads one list from the store's "lol"
 * part. tap requires a reachable view before clicking it. openMenu taps whichever menu button the
 * front fragment has. rows counts an adapter's data rows without the loading header and footer, so
 * expected counts can be taken straight from the store.
 */
package com.quanoria.max99.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.quanoria.lol.activity.DongtaiDetailActivity;
import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.lol.activity.RegistActivity;
import com.quanoria.lol.activity.ResearchInfoActivity;
import com.quanoria.lol.activity.SearchActivity;
import com.quanoria.lol.services.SendService;
import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.fragment.ShopSearchFragment;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's screens (com.quanoria.lol), started with the extras they read, against the
 * backend stand-in (data key "lol"; users of the shared "users").
 */
@RunWith(RobolectricTestRunner.class)
public class LolJobsTest {

    /**
     * Reassigned in setUp so no driver state carries between tests.
     */
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    /**
     * Only the id is set; the screens read it as the current user.
     */
    private void signIn(String uid) {
        new UserInfo(d.app()).setId(uid);
    }

    /**
     * Tests compare this list's size before and after an action to see what was stored.
     */
    private JsonArray lol(String list) {
        return d.backend.store.list("lol", list);
    }

    /** A tap where a person could make it: the view is scrolled into sight, shown and a finger's size. */
    private void tap(View v) {
        // The short run lets pending layout finish, so getWidth and getHeight describe a laid-out
        // view before the rectangle request.
        d.run(50);
        // The true argument asks for an immediate scroll with no animation.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppDriver.assertTappable(v);
        v.performClick();
    }

    /** Opens the side menu with the menu button of the screen in front. */
    private void openMenu(MainFragmentActivity home) {
        // The content_frame fragment may have img_tab or img_left; img_tab wins when both exist.
        // If neither exists, tap receives null and throws.
        View front = home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        tap(front.findViewById(R.id.img_tab) != null ? front.findViewById(R.id.img_tab) : front.findViewById(R.id.img_left));
    }

    /** Rows of a pull-to-refresh list or grid, without its loading header and footer. */
    private static int rows(View ptr) {
        // Unwraps the pull-to-refresh widget to its inner AbsListView; any other view type throws
        // ClassCastException.
        ListAdapter a = ((AbsListView) ((PullToRefreshAdapterViewBase<?>) ptr).getRefreshableView()).getAdapter();
        // A list with a header or footer wraps its adapter in HeaderViewListAdapter, whose count
        // includes those rows. Unwrapping counts only the data rows.
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        // A missing adapter counts as 0, so polling continues while data is still loading.
        return a == null ? 0 : a.getCount();
    }

    @Test
    public void homeShowsTheFeed_menuOpensResearch_articleLikedOnce() {
        signIn("1001");
        MainFragmentActivity home = (MainFragmentActivity) d.start(new Intent(d.app(), MainFragmentActivity.class));
        android.widget.GridView grid = (android.widget.GridView) home.findViewById(R.id.gridview);
        // page 1 of the stand-in's 12 feed items
        assertTrue(d.runUntil(() -> grid.getAdapter().getCount() == 10, 5000));

        // The menu button shows the side menu; 攻略 switches the content to the articles and hides it.
        tap(home.findViewById(R.id.img_tab));
        // menu is a static field of MainFragmentActivity that holds the side menu.
        assertTrue(MainFragmentActivity.menu.isMenuShowing());
        tap(home.findViewById(R.id.ll8));
        // The pause lets the menu finish closing before it is checked.
        d.run(300);
        assertTrue(!MainFragmentActivity.menu.isMenuShowing());
        View list = home.findViewById(R.id.listview);
        assertTrue(d.runUntil(() -> rows(list) == 2, 5000));

        // The first article opens with its id and shows the stored counts: 1 like, 2 comments.
        AbsListView rowsView = (AbsListView) ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView();
        // Position 1, not 0, because the refresh header takes position 0 in the inner list.
        rowsView.performItemClick(null, 1, 1);
        ResearchInfoActivity article = (ResearchInfoActivity) d.openNext(3000);
        TextView likes = (TextView) article.findViewById(R.id.tv_zan);
        assertTrue(d.runUntil(() -> "1".equals(likes.getText().toString()), 5000));
        assertEquals("2", ((TextView) article.findViewById(R.id.tv_duihua)).getText().toString());
        // Once the page has loaded, its hot comments show under it, then a "more" row.
        ((com.quanoria.max99.ui.widget.ProgressWebView) article.findViewById(R.id.webview)).getHandler().sendEmptyMessage(10);
        android.widget.LinearLayout hot = (android.widget.LinearLayout) article.findViewById(R.id.ll);
        // Two stored hot comments plus one "more" row make three children.
        assertTrue(d.runUntil(() -> hot.getChildCount() == 3, 5000));
        assertEquals("讲得很清楚", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());

        // Tapping rl2 likes the article; the count goes from 1 to 2.
        tap(article.findViewById(R.id.rl2));
        assertTrue(d.runUntil(() -> "2".equals(likes.getText().toString()), 5000));
        assertEquals("点赞成功~", ShadowToast.getTextOfLatestToast());
        // Two rows in research_likes means one new like joined the one already stored.
        assertEquals(2, lol("research_likes").size());
        // A second like is refused by the server, and its message is shown.
        tap(article.findViewById(R.id.rl2));
        assertTrue(d.runUntil(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The size staying at 2 shows that a refused like stores nothing.
        assertEquals(2, lol("research_likes").size());
    }

    @Test
    public void menuEntriesListLivesPostsAndProducts() {
        // No signIn here, so the menu entries are opened with no stored user id.
        MainFragmentActivity home = (MainFragmentActivity) d.start(new Intent(d.app(), MainFragmentActivity.class));
        // The pause lets the home screen settle before the menu is opened.
        d.run(300);
        // 新闻: the news albums as tabs; the first shows its banner over its articles.
        openMenu(home);
        tap(home.findViewById(R.id.ll2));
        assertTrue(d.runUntil(() -> {
            View news = home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
            // The fragment view, list and banner text are each null-checked because the content
            // fragment is replaced asynchronously.
            return news != null && news.findViewById(R.id.listview) != null && rows(news.findViewById(R.id.listview)) > 0
                    && news.findViewById(R.id.tv) != null && "春季赛专题".equals(((TextView) news.findViewById(R.id.tv)).getText().toString());
        }, 5000));
        // 直播: the live albums as tabs, each listing its rooms.
        openMenu(home);
        tap(home.findViewById(R.id.ll4));
        // The expected room count comes from the store: the lives whose gid is "1".
        int lives = Store.filter(d.backend.store.list("video", "lives"), "gid", "1").size();
        assertTrue(d.runUntil(() -> {
            android.support.v4.app.Fragment news = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // The live tabs are child fragments of the content fragment. The first
            // LiveContentFragment with a view decides the result, and the check stays false until
            // one exists.
            for (android.support.v4.app.Fragment f : news.getChildFragmentManager().getFragments()) {
                if (f instanceof com.quanoria.lol.fragment.LiveContentFragment && f.getView() != null) {
                    return rows(f.getView().findViewById(R.id.gridview)) == lives;
                }
            }
            return false;
        }, 5000));
        // 发现: the posts, newest first (page 1).
        openMenu(home);
        tap(home.findViewById(R.id.ll6));
        // Counts the posts not marked del "1". Page 1 holds at most 10, so for example 12 visible
        // posts give 10 and 4 give 4.
        int visible = 0;
        for (com.google.gson.JsonElement e : d.backend.store.list("circles", "posts")) {
            visible += e.getAsJsonObject().has("del") && "1".equals(e.getAsJsonObject().get("del").getAsString()) ? 0 : 1;
        }
        int posts = Math.min(10, visible);
        assertTrue(d.runUntil(() -> home.findViewById(R.id.listview) != null && rows(home.findViewById(R.id.listview)) == posts, 5000));
        // each post shows when it was written
        AbsListView postList = (AbsListView) ((PullToRefreshAdapterViewBase<?>) home.findViewById(R.id.listview)).getRefreshableView();
        // getView(0, null, …) builds the first row fresh from the wrapped adapter, without reusing
        // an old view.
        View post = ((HeaderViewListAdapter) postList.getAdapter()).getWrappedAdapter().getView(0, null, postList);
        String time = ((TextView) post.findViewById(R.id.tv_time)).getText().toString();
        // The time must look like yyyy-MM-dd HH:mm; on failure the actual text becomes the
        // assertion message.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // 商城: the products.
        openMenu(home);
        tap(home.findViewById(R.id.ll7));
        assertTrue(d.runUntil(() -> {
            android.support.v4.app.Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return f instanceof com.quanoria.lol.fragment.ShopFragment && f.getView() != null
                    && rows(f.getView().findViewById(R.id.listview)) == 2;
        }, 5000));
    }

    @Test
    public void turningTheDeviceWhileTheLiveTabsLoadKeepsTheScreen() {
        MainFragmentActivity home = (MainFragmentActivity) d.start(new Intent(d.app(), MainFragmentActivity.class));
        d.run(300);
        openMenu(home);
        tap(home.findViewById(R.id.ll4));
        // Turning the device re-creates the screen and the fragments it holds; the album replies come later.
        MainFragmentActivity again = (MainFragmentActivity) d.opened.get(d.opened.size() - 1).recreate().get();
        // This gives the earlier replies time to arrive at the re-created screen.
        d.run(1000);
        assertNotNull(again.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView());
    }

    @Test
    public void menuShowsTheUnreadDot_andOffersANewerVersion() {
        signIn("1001");
        // Raising the stored version id before the screen starts makes its version check find a
        // newer version and show a dialog.
        d.backend.store.part("lol").getAsJsonObject("version").addProperty("versionid", "2");
        MainFragmentActivity home = (MainFragmentActivity) d.start(new Intent(d.app(), MainFragmentActivity.class));
        // 1001 has comments, likes and notices: the dot shows.
        assertTrue(d.runUntil(() -> home.findViewById(R.id.img_msg_red).getVisibility() == View.VISIBLE, 5000));
        // The version reply comes asynchronously, so the test waits for a dialog before reading
        // its title.
        assertTrue(d.runUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        assertEquals("发现新版本", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void articleCommentIsStored_emptyCommentIsRefusedOnTheScreen() {
        signIn("1003");
        // Article id "2" has no stored comments, so the count starts at 0.
        ResearchInfoActivity article = (ResearchInfoActivity) d.start(
                new Intent(d.app(), ResearchInfoActivity.class).putExtra("id", "2"));
        TextView comments = (TextView) article.findViewById(R.id.tv_duihua);
        assertTrue(d.runUntil(() -> "0".equals(comments.getText().toString()), 5000));
        // No comments yet: once the page has loaded (the web view's message 10) the hot comments are hidden.
        ((com.quanoria.max99.ui.widget.ProgressWebView) article.findViewById(R.id.webview)).getHandler().sendEmptyMessage(10);
        assertTrue(d.runUntil(() -> article.findViewById(R.id.ll1).getVisibility() == View.GONE, 5000));
        EditText et = (EditText) article.findViewById(R.id.et);
        // With empty input the refusal toast is checked right away, with no wait, so no request is
        // made for it.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容~", ShadowToast.getTextOfLatestToast());

        et.setText("眼位讲得好");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(d.runUntil(() -> "评论成功~".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Store.find returns the first comment whose rid is "2", which must hold the sent text.
        assertEquals("眼位讲得好", Store.find(lol("research_comments"), "rid", "2").get("content").getAsString());
        // A successful comment clears the input.
        assertEquals("", et.getText().toString());
    }

    @Test
    public void searchCountsEachKind_andListsTheHits() {
        SearchActivity search = (SearchActivity) d.start(new Intent(d.app(), SearchActivity.class));
        EditText et = (EditText) search.findViewById(R.id.et);
        // An empty keyword is refused with an immediate toast, before any search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字~", ShadowToast.getTextOfLatestToast());

        et.setText("皮肤");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPagerEx pager = (ViewPagerEx) search.findViewById(R.id.pager);
        // One page for each result kind, so three pages once the results arrive.
        assertTrue(d.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 5000));
        // Each page title carries that kind's hit count, as in the first and third checks.
        assertEquals("新闻(0)", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("商城(2)", pager.getAdapter().getPageTitle(2).toString());
        // The mall tab lists the two hits.
        pager.setCurrentItem(2);
        android.support.v4.app.Fragment tabs = search.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(d.runUntil(() -> {
            for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof ShopSearchFragment && f.getView() != null) {
                    return rows(f.getView().findViewById(R.id.listview)) == 2;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void searchedNewsShowOnlyTheAuthorAndTimeTheyHave() {
        SearchActivity search = (SearchActivity) d.start(new Intent(d.app(), SearchActivity.class));
        EditText et = (EditText) search.findViewById(R.id.et);
        // three guides match, none with an author or a time
        et.setText("攻略");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        android.support.v4.app.Fragment tabs = search.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A one-element array, because the lambda cannot assign a local variable; it holds the
        // list once it is found.
        View[] news = new View[1];
        assertTrue(d.runUntil(() -> {
            for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof com.quanoria.lol.fragment.NewsSearchFragment && f.getView() != null
                        && rows(f.getView().findViewById(R.id.listview)) == 3) {
                    news[0] = f.getView().findViewById(R.id.listview);
                }
            }
            return news[0] != null;
        }, 5000));
        AbsListView list = (AbsListView) ((PullToRefreshAdapterViewBase<?>) news[0]).getRefreshableView();
        View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        // The expected text is two spaces, with neither author nor time filled in.
        assertEquals("  ", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void registerAsksForAnAvatarFirst_thenStoresTheNewUser() {
        RegistActivity reg = (RegistActivity) d.start(new Intent(d.app(), RegistActivity.class));
        // The first tap has no avatar set, so registration stops at a toast.
        tap(reg.findViewById(R.id.tv_regist));
        assertEquals("请上传头像~", ShadowToast.getTextOfLatestToast());

        // Sets the public photoBitmap field directly, as if an avatar had been picked; a 4×4 ARGB
        // image is enough.
        reg.photoBitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        ((EditText) reg.findViewById(R.id.et_nick)).setText("Erin");
        ((EditText) reg.findViewById(R.id.et_email)).setText("erin@example.com");
        ((EditText) reg.findViewById(R.id.et_password)).setText("pass456");
        tap(reg.findViewById(R.id.tv_regist));
        // The check popup shows the email and password; its button uploads the avatar, then registers.
        PopupWindow pop = shadowOf(d.app()).getLatestPopupWindow();
        assertEquals("erin@example.com", ((TextView) pop.getContentView().findViewById(R.id.tv_email)).getText().toString());
        // The popup's confirm button uploads the avatar, then registers. The test waits until the
        // store holds a user with that email.
        pop.getContentView().findViewById(R.id.tv_regist).performClick();
        assertTrue(d.runUntil(() -> Store.find(d.backend.store.users(), "email", "erin@example.com") != null, 5000));
        // After registering, the screen finishes and the new nickname is stored in UserInfo.
        assertTrue(d.runUntil(reg::isFinishing, 3000));
        assertEquals("Erin", new UserInfo(d.app()).getNickname());
    }

    @Test
    public void postDetailListsItsComments_andANewCommentJoinsThem() {
        signIn("1003");
        // The expected count comes from the store: comments whose objectid is "1" and objecttype
        // is "1".
        int before = Store.filter(Store.filter(d.backend.store.list("user", "comments"), "objectid", "1"), "objecttype", "1").size();
        DongtaiDetailActivity post = (DongtaiDetailActivity) d.start(
                new Intent(d.app(), DongtaiDetailActivity.class).putExtra("id", "1"));
        View list = post.findViewById(R.id.listview);
        assertTrue(d.runUntil(() -> rows(list) == before, 5000));
        EditText et = (EditText) post.findViewById(R.id.et);
        et.setText("带我一个");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The sent comment must appear as exactly one extra row.
        assertTrue(d.runUntil(() -> rows(list) == before + 1, 5000));
        assertEquals("", et.getText().toString());
    }

    @Test
    public void olderMainScreenOpensWithItsMenuHidden() {
        d.start(new Intent(d.app(), com.quanoria.lol.activity.MainActivity.class));
        // mMenu is static and starts hidden, so a single toggle must show it.
        com.quanoria.lol.activity.MainActivity.mMenu.toggle();
        assertTrue(com.quanoria.lol.activity.MainActivity.mMenu.isMenuShowing());
    }

    @Test
    public void pushServiceNotifiesTheNewMessage_whichOpensItsItem() {
        // The service fetches the push message and posts a notification for it.
        d.app().startService(new Intent(d.app(), SendService.class));
        android.app.NotificationManager nm = (android.app.NotificationManager) d.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertTrue(d.runUntil(() -> shadowOf(nm).size() == 1, 5000));
        assertEquals("新视频上线", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
        // The tuisongid preference keeps the id of the message just delivered.
        assertEquals("1", new com.quanoria.max99.util.PrefsHelper(d.app()).getValue("tuisongid"));

        // The notification opens the push screen, which opens the message's item (a video).
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity push = d.start(tap);
        Intent started;
        boolean video = false;
        // Drains every activity the push screen started; the flag follows the last
        // VideoPlayActivity intent and its id extra.
        while ((started = shadowOf(push).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && VideoPlayActivity.class.getName().equals(started.getComponent().getClassName())) {
                video = "1".equals(started.getStringExtra("id"));
            }
        }
        assertTrue(video);
        // After the push screen opens its item, the static sobjectid is left empty.
        assertEquals("", SendService.sobjectid);
    }
}
