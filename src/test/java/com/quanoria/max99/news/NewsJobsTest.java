/*
 * Drives the news screens under Robolectric against the in-process backend that an AppDriver
 * holds. Each test builds an activity or hosts a fragment, acts on its views, and then checks
 * either the views or the backend's stored JSON. A new AppDriver is built before every test.
 * Sign-in is simulated by writing a UserInfo whose nickname is copied from the backend's users.
 * Comments, likes and collections are read from and seeded into the shared "user" lists. Most
 * waits go through runUntil with a 5000 ms bound, and each one asserts the result so that a
 * timeout fails the test.
 */
package com.quanoria.max99.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.AlbumPreviewActivity;
import com.quanoria.max99.ui.activity.CommentListNewActivity;
import com.quanoria.max99.ui.activity.CommentListNewsActivity;
import com.quanoria.max99.ui.activity.NewsInfoActivity;
import com.quanoria.max99.ui.activity.ShareDialog;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.fragment.NewsFragment;
import com.quanoria.max99.ui.fragment.SubFragment;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quanoria.max99.testing.AppDriver.rows;
import static com.quanoria.max99.testing.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab's jobs against the backend stand-in (data key "news": categories 1-3, category 1 holds 14
 * articles 101-114 and album 130; comments, likes and collections are the shared ones under "user").
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Replaced by setUp before every test. All screen starts, waits and backend reads in this
     * class go through it.
     */
    private AppDriver d;


    @Before
    public void setUp() {
        d = new AppDriver();
    }

    /**
     * Makes the app treat uid as signed in by writing the id and nickname into UserInfo. The
     * nickname comes from the backend's user record, and Store.find returns null for an unknown
     * uid, so uid must exist there or the get call throws.
     */
    private void signIn(String uid) {
        UserInfo info = new UserInfo(d.app());
        info.setId(uid);
        info.setNickname(Store.find(d.backend.store.users(), "uid", uid).get("nickname").getAsString());
    }

    /**
     * Adds the fragment to a freshly set-up, empty FragmentActivity with commitNow, so its view
     * already exists when this returns and callers can use getView() at once.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /**
     * Callers add rows to the returned array and expect the app's requests to see them, and they
     * read the app's writes from it.
     */
    private JsonArray shared(String list) {
        return d.backend.store.list("user", list);
    }

    /**
     * Sends a down, move and up sequence at x=10, from fromY to toY, straight to the view's
     * onTouchEvent, with event times of 0, 10 and 20 ms.
     */
    private static void pull(View list, float fromY, float toY) {
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * Robolectric's shadow records the last URL passed to the web view. That includes javascript:
     * URLs, which is how the tests see what the page was told.
     */
    private String lastUrl(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    @Test
    public void newsTabHasOneTabPerCategory_andCategoryListPagesAndReloads() {
        NewsFragment tab = new NewsFragment();
        host(tab);
        LinearLayout tabs = (LinearLayout) tab.getView().findViewById(R.id.hsv_content);
        // The tab strip fills asynchronously, with one tab for each of the three categories in the
        // backend.
        assertTrue(d.runUntil(() -> tabs.getChildCount() == 3, 5000));

        Bundle args = new Bundle();
        args.putString("id", "1");
        SubFragment list = new SubFragment();
        list.setArguments(args);
        host(list);
        // Category "1" comes through the "id" argument. It holds 15 items (14 articles and one
        // album), so it spans two pages.
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.recycler_list);
        // header placeholder + the first 10 items + footer
        assertTrue(d.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 12, 5000));

        // Scrolling to the end loads the 5 remaining items of the category.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The list only reaches its end once it has a size. It gets 480x300 px by hand, and
        // smoothScrollToPosition(11) then aims at the footer, the last of the 12 positions.
        rows.layout(0, 0, 480, 300);
        rows.smoothScrollToPosition(11);
        // 17 = 15 items + header + footer: the second page added the 5 items left after the first
        // 10.
        assertTrue(d.runUntil(() -> rows.getAdapter().getItemCount() == 17, 5000));

        // Pulling down reloads the first page.
        list.onRefresh();
        // A refresh drops the second page and goes back to header, ten items and footer.
        assertTrue(d.runUntil(() -> rows.getAdapter().getItemCount() == 12, 5000));
    }

    @Test
    public void articleLoadsItsPage_andCommentBarHandsTextToThePage() {
        signIn("1001");
        NewsInfoActivity a = (NewsInfoActivity) d.start(new Intent(d.app(), NewsInfoActivity.class).putExtra("id", "101"));
        WebView web = (WebView) a.findViewById(R.id.webview);
        // The article's page URL is built from the "id" extra 101.
        assertTrue(d.runUntil(() -> "http://site.example/news/101.html".equals(lastUrl(web)), 5000));

        EditText input = (EditText) a.findViewById(R.id.et_comment);
        tap(a.findViewById(R.id.tv_send_comment));
        // Empty text is refused with a toast before anything is sent to the page.
        assertEquals(a.getString(R.string.news_comment_empty), ShadowToast.getTextOfLatestToast());

        input.setText("好文 章");
        tap(a.findViewById(R.id.tv_send_comment));
        // Gives the send time to reach the web view before the URL is read.
        d.run(300);
        // The text reaches the page's input_text_succ function as a percent-encoded argument, with
        // the space as %20 rather than +. The input field is then emptied.
        assertEquals("javascript:input_text_succ('%E5%A5%BD%E6%96%87%20%E7%AB%A0')", lastUrl(web));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void articleLinkToAnotherSiteOpensInTheBrowser() {
        NewsInfoActivity a = (NewsInfoActivity) d.start(new Intent(d.app(), NewsInfoActivity.class).putExtra("id", "101"));
        WebView web = (WebView) a.findViewById(R.id.webview);
        assertTrue(d.runUntil(() -> "http://site.example/news/101.html".equals(lastUrl(web)), 5000));

        // A tapped link to another article stays in the article's web view; one to another site opens in the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://site.example/news/102.html");
        // A link on the same site loads inside the article's web view.
        assertEquals("http://site.example/news/102.html", lastUrl(web));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.other.example/");
        // The foreign link is not loaded, so the web view still shows the page for article 102.
        assertEquals("http://site.example/news/102.html", lastUrl(web));
        // Instead, an ACTION_VIEW intent carrying that URL is started for the browser.
        Intent browser = d.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.other.example/", browser.getDataString());
    }

    @Test
    public void commentListPostsAndShowsComments_emptyTextRefused() {
        signIn("1001");
        CommentListNewsActivity a = (CommentListNewsActivity) d.start(new Intent(d.app(), CommentListNewsActivity.class)
                .putExtra("id", "101").putExtra("type", "2").putExtra("name", "头条新闻1")
                .putExtra("img", "").putExtra("content", ""));
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.listview);
        // Gives the first load time to finish. Article 101 has no comments yet, so the list is
        // empty.
        d.run(1000);
        assertEquals(0, rows(list));
        EditText input = (EditText) a.findViewById(R.id.et_comment);

        tap(a.findViewById(R.id.tv_send_comment));
        assertEquals(a.getString(R.string.news_comment_empty), ShadowToast.getTextOfLatestToast());
        // The refused empty text stored nothing in the backend.
        assertEquals(0, Store.filter(shared("comments"), "objectid", "101").size());

        input.setText("第一条评论");
        tap(a.findViewById(R.id.tv_send_comment));
        assertTrue(d.runUntil(() -> rows(list) == 1, 5000));
        JsonObject stored = Store.find(shared("comments"), "objectid", "101");
        assertNotNull(stored);
        assertEquals("第一条评论", stored.get("content").getAsString());
        // objecttype is copied from the "type" extra "2" that opened the screen.
        assertEquals("2", stored.get("objecttype").getAsString());

        // a reply to it, then a comment of the user's own, which is no reply
        list.getRefreshableView().performItemClick(null, 1, 1);
        // tv1 in that popup starts a reply to the tapped comment.
        tap(shadowOf(d.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv1));
        input.setText("同意");
        tap(a.findViewById(R.id.tv_send_comment));
        // Waits both for the reply to be stored and for the input to be cleared. The next send
        // must start from an empty field.
        assertTrue(d.runUntil(() -> Store.filter(shared("comments"), "objectid", "101").size() == 2
                && input.getText().length() == 0, 5000));
        input.setText("第二条评论");
        tap(a.findViewById(R.id.tv_send_comment));
        assertTrue(d.runUntil(() -> Store.filter(shared("comments"), "objectid", "101").size() == 3, 5000));
        // After the reply, a new send must not keep the replied comment's id. An empty pid marks a
        // top-level comment.
        assertEquals("", Store.find(shared("comments"), "content", "第二条评论").get("pid").getAsString());
    }

    @Test
    public void hotCommentsComeFirstOnTheFirstPage() {
        signIn("1002");
        JsonArray comments = shared("comments");
        // Two comments by user 1001 on object 501 of type "4", with the same creation time, so
        // only likes tell them apart.
        for (String[] c : new String[][]{{"81", "平平"}, {"82", "精彩"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c[0]);
            o.addProperty("uid", "1001");
            o.addProperty("objectid", "501");
            o.addProperty("objecttype", "4");
            o.addProperty("content", c[1]);
            o.addProperty("createtime", "1700000000");
            o.addProperty("pid", "");
            comments.add(o);
        }
        // One like from the signed-in user on comment 82, with objecttype "8". Comment 81 gets
        // none, so 82 is the only hot one.
        JsonObject like = new JsonObject();
        like.addProperty("uid", "1002");
        like.addProperty("objectid", "82");
        like.addProperty("objecttype", "8");
        shared("likes").add(like);

        CommentListNewActivity a = (CommentListNewActivity) d.start(new Intent(d.app(), CommentListNewActivity.class)
                .putExtra("id", "501").putExtra("type", "4").putExtra("name", "线下活动1")
                .putExtra("img", "").putExtra("content", ""));
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.listview);
        android.widget.ListView rows = list.getRefreshableView();
        // the liked comment once as hot comment, then both comments
        assertTrue(d.runUntil(() -> rows(list) == 3, 5000));
        // getHeaderViewsCount() is the first position after the list's headers, so this is the top
        // data row.
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("精彩", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void albumShowsEveryPhoto_andLikeCounts() {
        signIn("1001");
        AlbumPreviewActivity a = (AlbumPreviewActivity) d.start(new Intent(d.app(), AlbumPreviewActivity.class).putExtra("albumId", "130"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.pager);
        // Album 130 has three photos, one pager page each.
        assertTrue(d.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 5000));
        // the screen sizes the photos to the room between its bars
        d.run(500);
        // The pager must have been given a real height, more than 200 px, once the layout has run.
        assertTrue(pager.getHeight() > 200);

        tap(a.findViewById(R.id.img_good));
        TextView count = (TextView) a.findViewById(R.id.tv_good_count);
        // The count starts at 0, and one like makes it "1".
        assertTrue(d.runUntil(() -> "1".equals(count.getText().toString()), 5000));
        JsonObject like = Store.find(Store.filter(shared("likes"), "objectid", "130"), "uid", "1001");
        assertNotNull(like);
        // A like on an album is stored with objecttype "11", unlike the "8" used for comments.
        assertEquals("11", like.get("objecttype").getAsString());
    }

    @Test
    public void emojiPanelsBlankCellAndDeleteKeyLeaveTheComment() {
        signIn("1001");
        AlbumPreviewActivity a = (AlbumPreviewActivity) d.start(new Intent(d.app(), AlbumPreviewActivity.class).putExtra("albumId", "130"));
        // Shows the comment input, so et_comment and the emoji button can be used.
        a.findViewById(R.id.tv_input).performClick();
        d.run(100);
        EditText comment = (EditText) a.findViewById(R.id.et_comment);
        comment.setText("好看");
        a.findViewById(R.id.img_emoji).performClick();
        View panel = a.findViewById(R.id.layout_emoji);
        // The panel's pager builds its grid pages after the panel becomes visible, so the wait
        // repeats the search until a grid exists.
        assertTrue(d.runUntil(() -> panel.getVisibility() == View.VISIBLE && faces(panel) != null, 5000));
        // The face table is empty: a page of blank cells, the delete key last; the album's panel listener deletes nothing.
        GridView faces = faces(panel);
        faces.performItemClick(null, 0, 0);
        // getCount() - 1 is the delete key's cell.
        faces.performItemClick(null, faces.getCount() - 1, 0);
        // Neither the blank cell nor the delete key changed the text.
        assertEquals("好看", comment.getText().toString());
    }

    /** The first grid under v: a page of the face panel once its pager has made it. */
    private static GridView faces(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        // Depth-first, with children in index order, and v itself checked first. The instanceof
        // test in the loop condition stops at leaves before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = faces(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        SingleWebViewActivity a = (SingleWebViewActivity) d.start(new Intent(d.app(), SingleWebViewActivity.class)
                .putExtra("url", "http://site.example/news/102.html"));
        WebView web = (WebView) a.findViewById(R.id.webview);
        // The page loads asynchronously, so the test waits before reading the last URL.
        d.run(300);
        assertEquals("http://site.example/news/102.html", lastUrl(web));

        // The page's script opens screens through the web view's "quanoria" interface.
        ((com.quanoria.max99.ui.widget.ProgressWebView.JavaScriptInterface) shadowOf(web).getJavascriptInterface("quanoria"))
                .max99EventPlayerList("501");
        Intent players = d.nextStarted();
        assertEquals(com.quanoria.max99.ui.activity.PlayerListActivity.class.getName(), players.getComponent().getClassName());
        // The argument "501" is passed on as the "id" extra of the started screen.
        assertEquals("501", players.getStringExtra("id"));
    }

    @Test
    public void shareToWechatFriendsReportsNoClient() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A dialog for article 101's page, hosted by a bare FragmentActivity.
        ShareDialog dialog = new ShareDialog(host, "标题", "内容", "http://img-cdn.example/news101.png",
                "http://site.example/news/101.html", null, true);
        dialog.show();
        tap(dialog.findViewById(R.id.img_friend));
        d.run(300);
        // No client for this share target is installed under Robolectric, so the tap ends in the
        // no_wechat_client toast.
        assertEquals(host.getString(R.string.no_wechat_client), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentWithoutSignInIsRefusedByTheServer() {
        CommentListNewsActivity a = (CommentListNewsActivity) d.start(new Intent(d.app(), CommentListNewsActivity.class)
                .putExtra("id", "102").putExtra("type", "2").putExtra("name", "头条新闻2")
                .putExtra("img", "").putExtra("content", ""));
        // No signIn is done in this test, so the request goes out without a user.
        d.run(500);
        ((EditText) a.findViewById(R.id.et_comment)).setText("路过");
        tap(a.findViewById(R.id.tv_send_comment));
        // The refusal text comes from the backend's reply and is shown as a toast.
        assertTrue(d.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused comment was not stored.
        assertEquals(0, Store.filter(shared("comments"), "objectid", "102").size());
    }

    @Test
    public void topicListOpensArticles_andNestedTopicsInTheSameScreen() {
        com.quanoria.max99.ui.activity.TopNewsListActivity a = (com.quanoria.max99.ui.activity.TopNewsListActivity) d.start(
                new Intent(d.app(), com.quanoria.max99.ui.activity.TopNewsListActivity.class).putExtra("newsid", "900").putExtra("newstype", "1"));
        android.widget.ListView list = (android.widget.ListView) a.findViewById(R.id.lv_news_topic);
        // Topic 900 of type "1" lists four rows. This plain ListView has no header, so position 0
        // is the first row.
        assertTrue(d.runUntil(() -> list.getAdapter().getCount() == 4, 5000));
        list.performItemClick(null, 0, 0);
        Intent article = d.nextStarted();
        assertEquals(NewsInfoActivity.class.getName(), article.getComponent().getClassName());
        // Row 0 is an article, and it opens the article screen with its id 301.
        assertEquals("301", article.getStringExtra("id"));
        list.performItemClick(null, 3, 3);
        // Row 3 is a nested topic. It opens another TopNewsListActivity instead of an article
        // screen.
        com.quanoria.max99.ui.activity.TopNewsListActivity nested = (com.quanoria.max99.ui.activity.TopNewsListActivity) d.openNext(2000);
        android.widget.ListView inner = (android.widget.ListView) nested.findViewById(R.id.lv_news_topic);
        assertTrue(d.runUntil(() -> inner.getAdapter().getCount() == 1, 5000));
    }

    @Test
    public void articleLikeIsKeptForTheNextVisit() {
        signIn("1001");
        Intent open = new Intent(d.app(), com.quanoria.max99.ui.activity.NewsDetailActivity.class).putExtra("id", "101");
        android.app.Activity a = d.start(open);
        TextView likes = (TextView) a.findViewById(R.id.tv_zan);
        // The count shown first is the backend's, 0 likes.
        assertTrue(d.runUntil(() -> "0".equals(likes.getText().toString()), 5000));
        tap(a.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "1".equals(likes.getText().toString()), 5000));

        // Starting the same intent again builds a new screen, whose count of 1 can only come from
        // the backend.
        android.app.Activity again = d.start(open);
        TextView count = (TextView) again.findViewById(R.id.tv_zan);
        assertTrue(d.runUntil(() -> "1".equals(count.getText().toString()), 5000));
        // unliked and liked again, the count follows
        tap(again.findViewById(R.id.img_zan));
        // A second tap takes the like back, and a third restores it.
        assertTrue(d.runUntil(() -> "0".equals(count.getText().toString()), 5000));
        tap(again.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "1".equals(count.getText().toString()), 5000));
    }

    @Test
    public void articleStarCollectsIt_andItsCommentShowsWhenItWasWritten() {
        signIn("1001");
        Intent open = new Intent(d.app(), com.quanoria.max99.ui.activity.NewsDetailActivity.class).putExtra("id", "101");
        android.app.Activity a = d.start(open);
        assertTrue(d.runUntil(() -> "0".equals(((TextView) a.findViewById(R.id.tv_zan)).getText().toString()), 5000));
        tap(a.findViewById(R.id.img_coll));
        // The star stores a collection row for article 101 and user 1001.
        assertTrue(d.runUntil(() -> Store.find(Store.filter(shared("collections"), "objectid", "101"), "uid", "1001") != null, 5000));
        ((EditText) a.findViewById(R.id.et_comment)).setText("写得好");
        a.findViewById(R.id.tv_send_comment).performClick();
        assertTrue(d.runUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // the next visit lists the comment under the article, with its date and time
        RecyclerView rows = (RecyclerView) d.start(open).findViewById(R.id.recyclerView);
        // Two items: the article item and the one comment written above.
        assertTrue(d.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 5000));
        // A tall 2000 px layout makes position 1 get a view holder, so
        // findViewHolderForAdapterPosition does not return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        String time = ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time)).getText().toString();
        // The comment's time must read as year-month-day hours:minutes. The message shows the
        // actual text if it does not.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void replyIsStoredUnderTheRepliedComment_emptyTextRefused() {
        signIn("1002");
        JsonObject c = new JsonObject();
        c.addProperty("id", "81");
        c.addProperty("uid", "1001");
        c.addProperty("objectid", "501");
        c.addProperty("objecttype", "4");
        c.addProperty("content", "原评论");
        c.addProperty("createtime", "1700000000");
        c.addProperty("pid", "");
        // Comment 81 by user 1001 on object 501, for the signed-in user 1002 to reply to.
        shared("comments").add(c);
        // as the comment list's reply action opens it
        android.app.Activity a = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.CommentActivity.class)
                .putExtra("id", "501").putExtra("cid", "81").putExtra("type", "4").putExtra("name", "小明")
                .putExtra("info", "原评论").putExtra("img", ""));
        // tv_right sends. With the field still empty, it is refused with a toast.
        tap(a.findViewById(R.id.tv_right));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et)).setText("同意");
        tap(a.findViewById(R.id.tv_right));
        // A stored reply finishes the screen with RESULT_OK for the list that opened it.
        assertTrue(d.runUntil(a::isFinishing, 5000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The reply is found by its pid, which is the "cid" extra 81.
        JsonObject reply = Store.find(shared("comments"), "pid", "81");
        // The stored content is a prefix built from the "name" extra, followed by the typed text.
        assertEquals("回复@小明 : 同意", reply.get("content").getAsString());
        assertEquals("1002", reply.get("uid").getAsString());
    }

    @Test
    public void commentInputFollowsTheKeyboard() {
        signIn("1001");
        android.app.Activity a = d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.NewsDetailActivity.class).putExtra("id", "101"));
        assertTrue(d.runUntil(() -> "0".equals(((TextView) a.findViewById(R.id.tv_zan)).getText().toString()), 5000));
        View input = a.findViewById(R.id.layout_comment_input), bar = a.findViewById(R.id.ll_edit);
        // the keyboard up, as the window resizes for it: the screen's layout is laid out 150 px shorter
        View window = a.findViewById(android.R.id.content);
        // Bottom padding of 150 px on the content view shortens the space for the layout, as a
        // keyboard would.
        window.setPadding(0, 0, 0, 150);
        d.run(100);
        AppDriver.assertTappable(a.findViewById(R.id.et_comment));
        // While the layout is shorter, the text field is tappable and ll_edit is hidden.
        assertEquals(View.GONE, bar.getVisibility());
        // the keyboard gone: the layout has its full height again
        window.setPadding(0, 0, 0, 0);
        d.run(100);
        // At full height, the input layout is hidden and rl_edit is tappable again.
        assertEquals(View.GONE, input.getVisibility());
        AppDriver.assertTappable(a.findViewById(R.id.rl_edit));
    }
}
