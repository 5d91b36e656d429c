/*
 * Drives the app's circle, post feed, tag and post-writing screens under Robolectric, checking
 * both what the views show and what the backend store records. setUp resets the database helper's
 * singleton and builds a new AppDriver, so each test starts from fresh application state. Each
 * test then signs a user in before starting any screen, because the screens read the signed-in
 * user. Small helpers host a fragment in a bare activity, force RecyclerView rows to bind, find
 * child fragments by type and open user 1001's own post list. Waits for asynchronous loads go
 * through the driver's runUntil bound, except where real time must pass.
 */
package com.quanoria.max99.circles;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.R;
import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.AddTagActivity;
import com.quanoria.max99.ui.activity.ApplyCircleActivity;
import com.quanoria.max99.ui.activity.CircleDetailActivity;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.activity.CircleSearchActivity;
import com.quanoria.max99.ui.activity.CityActivity;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.DtZanListActivity;
import com.quanoria.max99.ui.activity.DynamicDetailActivity;
import com.quanoria.max99.ui.activity.ImageGridActivity;
import com.quanoria.max99.ui.activity.MyWeiyouActivity;
import com.quanoria.max99.ui.activity.PhotoActivity;
import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.max99.ui.activity.TagListActivity;
import com.quanoria.max99.ui.activity.TabMainActivity;
import com.quanoria.max99.ui.activity.TagListModifyActivity;
import com.quanoria.max99.ui.activity.ZhuanfaActivity;
import com.quanoria.max99.ui.fragment.CircleFragment;
import com.quanoria.max99.ui.fragment.CircleListFragment;
import com.quanoria.max99.ui.fragment.DtFragment;
import com.quanoria.max99.ui.fragment.HotPostsFragment;
import com.quanoria.max99.ui.model.ImageItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.KeywordsFlow;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageScaler;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.stub.backend.Store;

import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.quanoria.max99.testing.AppDriver.tap;
import static com.quanoria.max99.testing.AppDriver.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of circles and the post feed, against the backend stand-in (data key "circles"; users 1001 and
 * 1002 of the shared "users"; 1001 follows circle 1 and user 1002).
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesJobsTest {

    /**
     * Rebuilt in setUp for every test. It supplies the application, the backend's store and
     * routes, the list of opened activities, and the calls that start screens and wait.
     */
    private AppDriver d;


    /**
     * Runs before each test so that no test sees the previous test's database or driver.
     */
    @Before
    public void setUp() throws Exception {
        // A new database for each test's application (the helper is a process-wide singleton).
        java.lang.reflect.Field helper = DatabaseHelper.class.getDeclaredField("instance");
        // The field is private and static, so setAccessible must come first; Field.set with a null
        // target writes a static field.
        helper.setAccessible(true);
        helper.set(null, null);
        // The driver is built only after the reset, so whatever the new application opens starts
        // from a cleared helper.
        d = new AppDriver();
    }

    /**
     * Marks uid as signed in through a UserInfo bound to the application, copying the nickname
     * from the backend's shared users list. The uid must exist there: find returns null for an
     * absent uid (other tests compare it with null), and the get call would then throw.
     */
    private void signIn(String uid) {
        UserInfo info = new UserInfo(d.app());
        info.setId(uid);
        info.setNickname(Store.find(d.backend.store.users(), "uid", uid).get("nickname").getAsString());
    }

    /**
     * Runs a plain FragmentActivity through its full setup and adds the fragment with commitNow
     * rather than commit, so fragment.getView() is usable as soon as this returns. Callers rely on
     * that immediately.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /**
     * Returns one named list of the circles data, such as "follows", "signs", "posts" or
     * "circles". Tests read it after a screen acts, to see what the server stored.
     */
    private JsonArray circles(String list) {
        return d.backend.store.list("circles", list);
    }

    /** The row as the screen shows it: scrolled into view, the list at its own size. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that are currently laid out, so the
        // position is scrolled to first.
        list.scrollToPosition(position);
        // Measuring exactly at the list's current size and laying it out at its current bounds
        // forces the layout pass now, so the holder for the scrolled-to position is bound before
        // the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Throws if the position still has no holder, which makes a missing row fail the test at
        // this point.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first fragment in the manager that is an instance of type, or null when there is
     * none. The unchecked cast cannot fail, because isInstance has already been checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    public void circleTabShowsHotPostsAndCircles_andSearchFiltersByName() throws Exception {
        // User 1001 follows circle 1, so the circle list below can start with a non-empty "我的"
        // view.
        signIn("1001");
        // The main screen's one-time guide has been seen.
        new PrefsHelper(d.app()).setValue("FLAG_MAIN_GUIDE", "1");
        TabMainActivity main = (TabMainActivity) d.start(new Intent(d.app(), TabMainActivity.class));
        // The tab button brings up CircleFragment. The short run lets the fragment transaction
        // settle before child searches the activity's fragments.
        tap(main.findViewById(R.id.rb_tab_find));
        d.run(300);
        CircleFragment circleTab = child(main.getSupportFragmentManager(), CircleFragment.class);

        // Hot posts come first: the circles' posts, hottest first, between the banner row and the footer.
        HotPostsFragment hot = child(circleTab.getChildFragmentManager(), HotPostsFragment.class);
        RecyclerView posts = (RecyclerView) hot.getView().findViewById(R.id.rv_content);
        // Four adapter items are the banner row, two posts and the footer. Position 2 is therefore
        // the second post, and the check confirms that it binds to a real row.
        assertTrue(d.runUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 4, 5000));
        assertNotNull(row(posts, 2));

        // The circle list: a signed-in user starts on "我的", the one circle 1001 follows, plus the footer row.
        tap(circleTab.getView().findViewById(R.id.radio_button2));
        d.run(300);
        CircleListFragment f = child(circleTab.getChildFragmentManager(), CircleListFragment.class);
        TextView all = (TextView) f.getView().findViewById(R.id.tv_all_circle);
        RecyclerView content = (RecyclerView) f.getView().findViewById(R.id.rv_content);
        // The label counts circles only: "全部(1)" goes with two adapter items, the single followed
        // circle plus the footer row.
        assertTrue(d.runUntil(() -> "全部(1)".equals(all.getText().toString()), 5000));
        assertEquals(2, content.getAdapter().getItemCount());

        // "推荐" lists the open circles (the one still being applied for is left out).
        RecyclerView menu = (RecyclerView) f.getView().findViewById(R.id.rv_menu);
        // The menu is waited on separately because it loads apart from the content list. Row 1 is
        // "推荐" and row 2 is the MOBA category used below.
        assertTrue(d.runUntil(() -> menu.getAdapter().getItemCount() == 4, 5000));
        // a window over the page (a dialog, the share sheet) pauses it without stopping it
        d.opened.get(d.opened.size() - 1).pause().resume();
        tap(row(menu, 1));
        // Three items are two open circles plus the footer, which matches the count label "全部(2)".
        assertTrue(d.runUntil(() -> content.getAdapter().getItemCount() == 3, 5000));
        assertEquals("全部(2)", seen(all));
        // The follow mark: the creator may not leave circle 1; circle 2 is followed, then left.
        int own = "英雄交流".equals(((TextView) row(content, 0).findViewById(R.id.tv_circle_name)).getText().toString()) ? 0 : 1;
        tap(row(content, own).findViewById(R.id.im_attention));
        // The toast appears at once and no request is awaited, so the refusal is decided on the
        // screen side.
        assertEquals("您是圈子管理员，不可以取消关注！", ShadowToast.getTextOfLatestToast());
        tap(row(content, 1 - own).findViewById(R.id.im_attention));
        // A follow shows up as a follows row for uid 1001 and circle_id 2. The second tap on the
        // same mark must make find return null again.
        assertTrue(d.runUntil(() -> Store.find(Store.filter(circles("follows"), "uid", "1001"), "circle_id", "2") != null, 3000));
        tap(row(content, 1 - own).findViewById(R.id.im_attention));
        assertTrue(d.runUntil(() -> Store.find(Store.filter(circles("follows"), "uid", "1001"), "circle_id", "2") == null, 3000));
        // A category lists its open circles: MOBA has one (its other circle is still being applied for).
        tap(row(menu, 2));
        // Both the label and the item count are checked in one condition, because the label alone
        // could still show the previous "推荐" count of circles.
        assertTrue(d.runUntil(() -> "全部(1)".equals(all.getText().toString()) && content.getAdapter().getItemCount() == 2, 5000));
        assertEquals("英雄交流", ((TextView) row(content, 0).findViewById(R.id.tv_circle_name)).getText().toString());

        // The search screen gets every circle and filters them by name, ignoring case.
        tap(f.getView().findViewById(R.id.rl_tosearch));
        // openNext returns the activity that the tap started, waiting up to 2000 ms.
        CircleSearchActivity search = (CircleSearchActivity) d.openNext(2000);
        SearchView box = (SearchView) search.findViewById(R.id.sv);
        ListView results = (ListView) search.findViewById(R.id.lv_search);
        // The filter runs once typing has paused for half a second (of wall-clock time).
        box.setQuery("训练", false);
        // Idling the looper only runs the work that setQuery posted. The real sleep of 600 ms then
        // passes the half-second pause, which looper idling alone does not advance.
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        // One circle name contains "训练", so exactly one row remains.
        assertTrue(d.runUntil(() -> results.getAdapter().getCount() == 1, 3000));
        // An empty query clears and hides the list.
        box.setQuery("", false);
        d.run(200);
        assertEquals(0, results.getAdapter().getCount());
        // The list must also be hidden, not just emptied.
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void circleListAndCirclePageShowTheSameFollowerCount() {
        // The fragment is hosted directly in a bare activity rather than through the main tabs, so
        // only the circle list's own loading is involved.
        signIn("1001");
        CircleListFragment f = new CircleListFragment();
        host(f);
        RecyclerView content = (RecyclerView) f.getView().findViewById(R.id.rv_content);
        // "我的": circle 1, its base of 10 and one follower (1001)
        assertTrue(d.runUntil(() -> content.getAdapter() != null && content.getAdapter().getItemCount() == 2, 5000));
        // The figure 11 is the circle's base of 10 plus its one follower. The detail page below
        // must arrive at the same sum.
        assertEquals("关注:11", ((TextView) row(content, 0).findViewById(R.id.tv_attention_count)).getText().toString());
        // A click on the circle's row opens its detail page.
        row(content, 0).performClick();
        CircleDetailActivity page = (CircleDetailActivity) d.openNext(2000);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_content);
        // Three items are the header, the circle's one post and the footer. The header (row 0)
        // holds the follower count.
        assertTrue(d.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("关注:11", ((TextView) row(list, 0).findViewById(R.id.tv_attention_number)).getText().toString());
    }

    @Test
    public void deletingAnAddedTagKeepsTheUsersOtherTags() {
        signIn("1001");
        // The same intent is started twice. The second start reloads the list after the add, so
        // the new tag is read back from the server.
        Intent open = new Intent(d.app(), com.quanoria.max99.ui.activity.TagListModifyActivity.class);
        android.app.Activity mine = d.start(open);
        // User 1001 starts with two tags.
        assertTrue(d.runUntil(() -> ((GridView) mine.findViewById(R.id.gridview)).getAdapter().getCount() == 2, 5000));
        // 添加: the circle's tag 英雄交流 from the hot tags
        mine.findViewById(R.id.tv_right).performClick();
        android.app.Activity add = d.openNext(2000);
        KeywordsFlow hot = (KeywordsFlow) add.findViewById(R.id.kf);
        assertTrue(d.runUntil(() -> hot.getChildCount() == 5, 5000));
        // Every hot-tag child whose text matches is clicked. If none matches, nothing is added and
        // the later count of 3 fails.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if ("英雄交流".equals(((TextView) hot.getChildAt(i).findViewById(R.id.tv)).getText().toString())) {
                hot.getChildAt(i).performClick();
            }
        }
        add.findViewById(R.id.tv_right).performClick();
        // The add screen finishing is taken as the sign that the save completed.
        assertTrue(d.runUntil(add::isFinishing, 5000));

        // the list again: deleting the added tag (the last) removes that one only
        android.app.Activity again = d.start(open);
        GridView tags = (GridView) again.findViewById(R.id.gridview);
        // Three tags now: the two originals plus the added one, which is last.
        assertTrue(d.runUntil(() -> tags.getAdapter().getCount() == 3, 5000));
        // Position 2 selects the third tag, the one just added, and opens the confirmation dialog.
        tags.performItemClick(null, 2, 2);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(d.runUntil(() -> "删除标签成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Only the added tag is gone: the two originals remain, in their stored order.
        assertEquals("[\"辅助\",\"打野\"]", names(Store.find(d.backend.store.users(), "uid", "1001").getAsJsonArray("tags")));
    }

    /**
     * Collects each tag object's "name" into a new array and serializes it, so assertions compare
     * names in stored order. A tag without a name adds a JSON null, since Gson's JsonArray.add
     * turns a null element into JsonNull.
     */
    private static String names(JsonArray tags) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement t : tags) {
            out.add(t.getAsJsonObject().get("name"));
        }
        return out.toString();
    }

    @Test
    public void circleDetailFollowsThenSignsInOncePerDay() {
        // User 1002 does not follow circle 1 yet, so the header button starts in its follow role.
        signIn("1002");
        // The circle's id travels in the "cId" extra.
        CircleDetailActivity a = (CircleDetailActivity) d.start(new Intent(d.app(), CircleDetailActivity.class).putExtra("cId", "1"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_content);
        // Header, the circle's one post, footer.
        assertTrue(d.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("英雄交流", seen((TextView) a.findViewById(R.id.rl_top).findViewById(R.id.tv_name)));

        // Not following: the header button follows the circle.
        tap(row(list, 0).findViewById(R.id.btn_switch));
        // The follow is confirmed in the store before the next tap, because the same button only
        // switches to signing once the follow has taken effect.
        assertTrue(d.runUntil(() -> Store.find(Store.filter(circles("follows"), "uid", "1002"), "circle_id", "1") != null, 3000));
        // Followed: the same button signs in; a second tap the same day sends nothing.
        tap(row(list, 0).findViewById(R.id.btn_switch));
        // The first tap after following records exactly one sign row for user 1002.
        assertTrue(d.runUntil(() -> Store.filter(circles("signs"), "uid", "1002").size() == 1, 3000));
        // The pause lets the screen take in the sign result before the second tap.
        d.run(300);
        tap(row(list, 0).findViewById(R.id.btn_switch));
        // The 500 ms wait gives a second request time to arrive, so a count still at 1 shows that
        // none was sent.
        d.run(500);
        assertEquals(1, Store.filter(circles("signs"), "uid", "1002").size());
    }

    @Test
    public void circleCreatorRemovesAPostFromTheCircle() {
        // User 1001 created circle 1, which is what gives the option menu its delete entry.
        signIn("1001");
        CircleDetailActivity a = (CircleDetailActivity) d.start(new Intent(d.app(), CircleDetailActivity.class).putExtra("cId", "1"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5000));
        // The post opens as its web page; the creator's menu removes it from this circle only.
        tap(row(list, 1));
        CircleDynamicDetailActivity post = (CircleDynamicDetailActivity) d.openNext(2000);
        tap(post.findViewById(R.id.img_option));
        // onClick is called directly with a view that carries the delete item's id, instead of
        // locating that item's view inside the option menu.
        View delete = new View(post);
        delete.setId(R.id.tv_delete);
        post.onClick(delete);
        assertTrue(d.runUntil(() -> "已从本圈移除".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Still a post, no longer tagged with the circle.
        assertEquals("[\"4\"]", Store.find(circles("posts"), "id", "1").getAsJsonArray("tagids").toString());
    }

    @Test
    public void postOpensFromItsId_likesAndReposts() {
        signIn("1001");
        // A bare activity is enough as the context from which the post is opened by its ids.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonUtils.toobcoll(from, "1", "1");
        // The screen that the call starts is the post's detail page.
        DtDetailActivity detail = (DtDetailActivity) d.openNext(3000);
        assertNotNull(detail);
        // The counter is found inside the list's views and reads "赞:likes | 转发:reposts".
        TextView counts = (TextView) detail.findViewById(R.id.listview).findViewById(R.id.tv_zan);
        assertEquals("赞:0 | 转发:0", seen(counts));

        // Like: counted on the screen and stored; the likers' list shows who liked it.
        tap(detail.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "赞:1 | 转发:0".equals(counts.getText().toString()), 3000));
        // A like is stored in the user data's likes list, with objectid 1 and uid 1001.
        assertEquals(1, Store.filter(Store.filter(d.backend.store.list("user", "likes"), "objectid", "1"), "uid", "1001").size());
        // A second tap takes the like back.
        tap(detail.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "赞:0 | 转发:0".equals(counts.getText().toString()), 3000));
        // The unlike is counted over all users for objectid 1, so no like row at all may remain.
        assertEquals(0, Store.filter(d.backend.store.list("user", "likes"), "objectid", "1").size());
        // The post is liked again, so the recreate check and the likers' list below both have one
        // like to show.
        tap(detail.findViewById(R.id.img_zan));
        assertTrue(d.runUntil(() -> "赞:1 | 转发:0".equals(counts.getText().toString()), 3000));
        // Turned, the screen comes back with the same post.
        assertEquals("赞:1 | 转发:0", seen((TextView) d.controller(detail).recreate().get().findViewById(R.id.listview).findViewById(R.id.tv_zan)));
        DtZanListActivity likers = (DtZanListActivity) d.start(new Intent(d.app(), DtZanListActivity.class).putExtra("id", "1"));
        ListView likerRows = ((PullToRefreshListView) likers.findViewById(R.id.listview)).getRefreshableView();
        // The likers' list is reached through the pull-to-refresh wrapper's inner ListView.
        assertTrue(d.runUntil(() -> likerRows.getAdapter() != null && likerRows.getAdapter().getCount() >= 1, 3000));

        // Repost with text: a new post of 1001 that points at post 1.
        ZhuanfaActivity repost = (ZhuanfaActivity) d.start(new Intent(d.app(), ZhuanfaActivity.class)
                .putExtra("id", "1").putExtra("name", "Bob").putExtra("info", "今晚一起上分"));
        tap(repost.findViewById(R.id.tv_right));
        // With nothing typed, the send is refused immediately with a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) repost.findViewById(R.id.et)).setText("同去");
        tap(repost.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(repost::isFinishing, 3000));
        JsonObject mine = Store.find(circles("posts"), "content", "同去");
        assertEquals("1001", mine.get("uid").getAsString());
        // transmitid holds the id of the reposted post, 1.
        assertEquals("1", mine.get("transmitid").getAsString());

        // Reposting a deleted post shows the server's error and stays open.
        Store.find(circles("posts"), "id", "2").addProperty("del", "1");
        ZhuanfaActivity again = (ZhuanfaActivity) d.start(new Intent(d.app(), ZhuanfaActivity.class).putExtra("id", "2"));
        ((EditText) again.findViewById(R.id.et)).setText("再转");
        tap(again.findViewById(R.id.tv_right));
        // The screen is not checked for finishing. The server's message arrives as a toast.
        assertTrue(d.runUntil(() -> "原动态已删除".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void postDetailTakesACommentAndALike() {
        signIn("1002");
        // Post 2 is opened by user 1002 through the "id" extra.
        DynamicDetailActivity a = (DynamicDetailActivity) d.start(new Intent(d.app(), DynamicDetailActivity.class).putExtra("id", "2"));
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
        // The wait is for the header row that holds the like count, since it exists only after the
        // post has loaded.
        assertTrue(d.runUntil(() -> rows.findViewById(R.id.tv_zan) != null, 5000));
        TextView likes = (TextView) rows.findViewById(R.id.tv_zan);
        assertEquals("0", seen(likes));

        // The count is read only after a further 500 ms, so that rows arriving late are not
        // mistaken for the new comment.
        d.run(500);
        int before = rows.getAdapter().getCount();
        EditText input = (EditText) a.findViewById(R.id.et);
        // Sending with an empty box is refused with a toast, before any request is made.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容~", ShadowToast.getTextOfLatestToast());
        input.setText("好帖");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment is stored and listed.
        assertTrue(d.runUntil(() -> rows.getAdapter().getCount() == before + 1, 5000));
        // The comment's objectid is the post's id, "2".
        assertEquals("2", Store.find(d.backend.store.list("user", "comments"), "content", "好帖").get("objectid").getAsString());

        // The like count sits in the header row of this screen and changes from "0" to "1".
        tap(likes);
        assertTrue(d.runUntil(() -> "1".equals(likes.getText().toString()), 3000));

        // A tap on the comment offers a reply to it; the reply is stored under that comment.
        String commentId = Store.find(d.backend.store.list("user", "comments"), "content", "好帖").get("id").getAsString();
        // The first row after the headers is built and clicked directly. The test expects it to be
        // the comment just posted.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
        // The click opens a popup window, and its reply item switches the input box to a reply.
        tap(Shadows.shadowOf(d.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reply));
        // The hint names the comment's author, user 1002's nickname.
        assertEquals("回复 Bob:", input.getHint().toString());
        input.setText("同意");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(d.runUntil(() -> rows.getAdapter().getCount() == before + 2, 5000));
        // A reply is stored as a comment whose pid is the id of the comment it answers.
        assertEquals(commentId, Store.find(d.backend.store.list("user", "comments"), "content", "同意").get("pid").getAsString());
    }

    @Test
    public void findTabOpensTheDynamicScreen_withItsOutWallTabs() {
        signIn("1001");
        // The guide flag is set before the start so that no guide covers the tabs.
        new PrefsHelper(d.app()).setValue("FLAG_MAIN_GUIDE", "1");
        TabMainActivity main = (TabMainActivity) d.start(new Intent(d.app(), TabMainActivity.class));
        tap(main.findViewById(R.id.rb_tab_topic));
        d.run(300);
        // After the tab switch, this view opens the dynamic screen as a new activity.
        tap(main.findViewById(R.id.rl_dynamic));
        FragmentActivity dynamic = (FragmentActivity) d.openNext(3000);
        // The out-wall tab is chosen first; the follow tab lists the posts of those 1001 follows.
        android.widget.RadioButton outWall = (android.widget.RadioButton) dynamic.findViewById(R.id.rb1);
        assertTrue(outWall.isChecked());
        ListView rows = ((PullToRefreshListView) dynamic.findViewById(R.id.listview)).getRefreshableView();
        // Header and footer views are subtracted, so only post rows count.
        assertTrue(d.runUntil(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() >= 1, 5000));
        tap(dynamic.findViewById(R.id.rb3));
        // On the follow tab, exactly one post row remains, and its name is user 1002's nickname.
        assertTrue(d.runUntil(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1
                && "Bob".equals(((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tv_name)).getText().toString()), 5000));
    }

    @Test
    public void postWithoutACircleIsTaggedThenShowsInTheUsersFeed() {
        signIn("1001");
        SendPostActivity send = (SendPostActivity) d.start(new Intent(d.app(), SendPostActivity.class));
        // a word the server refuses, then the text mended and sent again
        ((EditText) send.findViewById(R.id.et)).setText("违禁词");
        tap(send.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(() -> "内容包含敏感词".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) send.findViewById(R.id.et)).setText("无圈帖子");
        // Sending without a circle leads to the tag picker instead of finishing.
        tap(send.findViewById(R.id.tv_right));
        com.quanoria.max99.ui.activity.AddTagForPostActivity tags = (com.quanoria.max99.ui.activity.AddTagForPostActivity) d.openNext(3000);
        KeywordsFlow hot = (KeywordsFlow) tags.findViewById(R.id.kf);
        assertTrue(d.runUntil(() -> hot.getChildCount() == 5, 5000));
        // The hot tag at index 2 is chosen. It ends up as the post's only tag id, "4".
        tap(hot.getChildAt(2));
        tap(tags.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(tags::isFinishing, 5000));
        assertEquals("[\"4\"]", Store.find(circles("posts"), "content", "无圈帖子").getAsJsonArray("tagids").toString());

        // The new post must be the first row of user 1001's own list.
        assertEquals("无圈帖子", ((TextView) alicesFirstPost(R.id.tv_info)).getText().toString());
    }

    /** The view of that id in the first row of Alice's (1001's) own post list, once the list shows it. */
    View alicesFirstPost(int id) {
        StorageUtils.dtId = "";
        StorageUtils.dtName = "Alice";
        StorageUtils.selfId = "1001";
        DtListActivity mine = (DtListActivity) d.start(new Intent(d.app(), DtListActivity.class));
        ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.listview)).getRefreshableView();
        // The condition checks, in order, that an adapter exists, that a row follows the headers,
        // and that this row has the id. Each check guards the next one.
        assertTrue(d.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount()
                && rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(id) != null, 5000));
        // The returned view comes from a second getView call, not from the one the wait inspected.
        return rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(id);
    }

    @Test
    public void feedShowsFollowedUsersPosts_andPromptsWhenEmptyOrWithoutLocation() {
        signIn("1001");
        DtFragment feed = new DtFragment();
        host(feed);
        PullToRefreshListView list = (PullToRefreshListView) feed.getView().findViewById(R.id.listview);
        // Follow tab: 1001 follows 1002, whose one post is listed.
        tap(feed.getView().findViewById(R.id.rb3));
        assertTrue(d.runUntil(() -> list.getRefreshableView().getAdapter().getCount() >= 1, 5000));

        // One user's posts: Bob's one post.
        StorageUtils.dtId = "";
        StorageUtils.dtName = "Bob";
        StorageUtils.selfId = "1002";
        DtListActivity bobs = (DtListActivity) d.start(new Intent(d.app(), DtListActivity.class));
        ListView bobRows = ((PullToRefreshListView) bobs.findViewById(R.id.listview)).getRefreshableView();
        // Exactly one row is left after subtracting the header and footer views.
        assertTrue(d.runUntil(() -> bobRows.getAdapter() != null
                && bobRows.getAdapter().getCount() - bobRows.getHeaderViewsCount() - bobRows.getFooterViewsCount() == 1, 5000));

        // Local tab without a stored location shows the location prompt instead of a list.
        tap(feed.getView().findViewById(R.id.rb1));
        d.run(500);
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.ll).getVisibility());
        assertTrue(seen((TextView) feed.getView().findViewById(R.id.ll).findViewById(R.id.tv)).length() > 0);
        // With a location, the same tab lists the posts nearest first.
        PrefsHelper prefs = new PrefsHelper(d.app());
        // The location is stored as strings in the same preferences the local tab reads. It is
        // written before the tab is tapped again.
        prefs.setValue("lat", "31.2");
        prefs.setValue("lon", "121.5");
        prefs.setValue("rad", "10.0");
        tap(feed.getView().findViewById(R.id.rb1));
        ListView near = list.getRefreshableView();
        // Row 0 is the pull-to-refresh header; the post's text is followed by its video's mark.
        assertTrue(d.runUntil(() -> near.getAdapter().getCount() > 1 && near.getAdapter().getView(1, null, near).findViewById(R.id.tv_info) != null
                && ((TextView) near.getAdapter().getView(1, null, near).findViewById(R.id.tv_info)).getText().toString().startsWith("打靶心得"), 5000));
        // Once the list is shown, the prompt is hidden again.
        assertEquals(View.GONE, feed.getView().findViewById(R.id.ll).getVisibility());

        // Following nobody, the follow tab prompts instead of listing.
        JsonArray follows = d.backend.store.list("user", "follows");
        // Walking backwards keeps remove(i) from skipping entries. Forward, removing index 0 would
        // move the next entry to 0 while i moves on to 1.
        for (int i = follows.size() - 1; i >= 0; i--) {
            if ("1001".equals(follows.get(i).getAsJsonObject().get("uid").getAsString())) {
                follows.remove(i);
            }
        }
        // Tapping the follow tab again reloads it without any of 1001's follows.
        tap(feed.getView().findViewById(R.id.rb3));
        View prompt = feed.getView().findViewById(R.id.ll);
        assertTrue(d.runUntil(() -> prompt.getVisibility() == View.VISIBLE && prompt.findViewById(R.id.tv) != null
                && "您还没有关注好友~".equals(((TextView) prompt.findViewById(R.id.tv)).getText().toString()), 5000));
        seen((TextView) prompt.findViewById(R.id.tv));
    }

    @Test
    public void hotFeedAsksForThreeTagsFirst() {
        signIn("1002");
        // JsonObject.add replaces the existing "tags" member, so user 1002 now has no tags.
        Store.find(d.backend.store.users(), "uid", "1002").add("tags", new JsonArray());
        DtFragment feed = new DtFragment();
        host(feed);
        // The hot tab, rb2, is the one that asks for tags.
        tap(feed.getView().findViewById(R.id.rb2));
        View prompt = feed.getView().findViewById(R.id.ll);
        // The guide's grid offers five tags.
        assertTrue(d.runUntil(() -> prompt.findViewById(R.id.gridview) != null
                && ((GridView) prompt.findViewById(R.id.gridview)).getAdapter().getCount() == 5, 5000));
        // the first load's answer and the tab's both bring the guide: the person sees the last one
        d.run(300);
        GridView tags = (GridView) prompt.findViewById(R.id.gridview);
        // Two picks are fewer than three, so the button below refuses.
        tags.performItemClick(null, 0, 0);
        tags.performItemClick(null, 1, 0);
        tap(prompt.findViewById(R.id.btn));
        assertEquals("请至少选择三个标签", ShadowToast.getTextOfLatestToast());
        tags.performItemClick(null, 2, 0);
        // After the third pick, the button's save goes through.
        tap(prompt.findViewById(R.id.btn));
        // Saved as the user's tags; the hot posts load in place of the guide.
        ListView rows = ((PullToRefreshListView) feed.getView().findViewById(R.id.listview)).getRefreshableView();
        // Two hot posts replace the guide.
        assertTrue(d.runUntil(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2, 5000));
        // Exactly three tags are stored for user 1002.
        assertEquals(3, Store.find(d.backend.store.users(), "uid", "1002").getAsJsonArray("tags").size());
    }

    @Test
    public void sendPostIntoACircle_showsInTheCircle() throws Exception {
        signIn("1001");
        // The circle entity is passed as the "circleinfo" extra, so the post is sent into circle
        // 1.
        CirclePostData.CircleInfoEntity circle = new CirclePostData.CircleInfoEntity();
        circle.setTid("1");
        circle.setName("英雄交流");
        circle.setCircle_id("1");
        SendPostActivity send = (SendPostActivity) d.start(new Intent(d.app(), SendPostActivity.class).putExtra("circleinfo", circle));
        // Nothing typed and no picture: refused on the spot.
        tap(send.findViewById(R.id.tv_right));
        // With neither text nor a picture, the send is refused without any request.
        assertEquals("请输入内容或者上传图片", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et)).setText("新帖子");
        // a red picture taken with the camera
        tap(send.findViewById(R.id.img_img));
        tap(Shadows.shadowOf(d.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv1));
        // The camera intent is taken from the activity's queue of started-for-result intents.
        Intent camera = Shadows.shadowOf(send).getNextStartedActivityForResult().intent;
        // The app is waiting for a file at the EXTRA_OUTPUT Uri's path. The test writes a red 8×8
        // PNG there, as a camera would.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An empty RESULT_OK intent is enough, since the picture is read from the file rather than
        // from the result.
        Shadows.shadowOf(send).receiveResult(camera, Activity.RESULT_OK, new Intent());
        tap(send.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(send::isFinishing, 5000));
        JsonObject post = Store.find(circles("posts"), "content", "新帖子");
        assertEquals("1001", post.get("uid").getAsString());
        // the stand-in serves the picture taken at the address it answered for it
        Bitmap served = BitmapFactory.decodeStream(new URL(post.getAsJsonArray("contentimgs").get(0).getAsString()).openStream());
        // The centre pixel is checked with thresholds (red above 240, green below 16) rather than
        // exact values, so the test still passes if the picture is re-encoded before it is served.
        assertTrue(Color.red(served.getPixel(4, 4)) > 240 && Color.green(served.getPixel(4, 4)) < 16);

        CircleDetailActivity a = (CircleDetailActivity) d.start(new Intent(d.app(), CircleDetailActivity.class).putExtra("cId", "1"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_content);
        // Header, the new post and the seeded one, footer.
        assertTrue(d.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4, 5000));
    }

    @Test
    public void postTakesItsPlace_andThePlaceOpensTheMap() {
        signIn("1001");
        PrefsHelper prefs = new PrefsHelper(d.app());
        // The preferences hold a location and an address from an earlier fix, stored before the
        // app launches.
        prefs.setValue("lat", "31.2");
        prefs.setValue("lon", "121.4");
        prefs.setValue("rad", "10.0");
        prefs.setValue("address", "上海市人民广场");
        // The app starts with no fix now: the place stored from an earlier fix stays.
        d.launch();
        // launch starts the app from its entry point. The main tabs are the next screen, allowed
        // up to 8000 ms.
        com.quanoria.max99.ui.activity.TabMainActivity tabs = (com.quanoria.max99.ui.activity.TabMainActivity) d.openNext(8000);
        // Waiting for locationReceiver ensures the main screen's location handling is set up
        // before posting.
        assertTrue(d.runUntil(() -> tabs.locationReceiver != null, 5000));
        d.run(500);
        CirclePostData.CircleInfoEntity circle = new CirclePostData.CircleInfoEntity();
        circle.setTid("1");
        circle.setName("英雄交流");
        circle.setCircle_id("1");
        SendPostActivity send = (SendPostActivity) d.start(new Intent(d.app(), SendPostActivity.class).putExtra("circleinfo", circle));
        TextView place = (TextView) send.findViewById(R.id.tv_local);
        tap(place);
        // peek keeps the intent in the queue, so the same request can be answered through
        // receiveResult later.
        Intent asked = Shadows.shadowOf(send).peekNextStartedActivityForResult().intent;
        com.quanoria.max99.ui.activity.LocalActivity local = (com.quanoria.max99.ui.activity.LocalActivity) d.openNext(2000);
        // A typed place must not be blank; the first row is where the device is.
        tap(local.findViewById(R.id.tv_right));
        assertEquals("请输入自定义位置", ShadowToast.getTextOfLatestToast());
        ListView rows = (ListView) local.findViewById(R.id.listview);
        // Row 0 is the device's place, filled from the stored address.
        rows.performItemClick(null, 0, 0);
        // LocalActivity's result intent is handed back to the post screen as the answer to its
        // request.
        Shadows.shadowOf(send).receiveResult(asked, android.app.Activity.RESULT_OK, Shadows.shadowOf(local).getResultIntent());
        assertEquals("上海市人民广场", seen(place));
        ((EditText) send.findViewById(R.id.et)).setText("在广场");
        tap(send.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(send::isFinishing, 5000));
        // The post stores both the place's address and its latitude.
        assertEquals("上海市人民广场", Store.find(circles("posts"), "content", "在广场").get("address").getAsString());
        assertEquals("31.2", Store.find(circles("posts"), "content", "在广场").get("lat").getAsString());

        // The first post of user 1001's own list is the new one, and its place view shows the
        // address.
        TextView shown = (TextView) alicesFirstPost(R.id.tv_local);
        assertEquals("上海市人民广场", shown.getText().toString());
        shown.performClick();
        android.app.Activity map = d.openNext(2000);
        // The map screen's title is the same address.
        assertEquals("上海市人民广场", seen((TextView) map.findViewById(R.id.tv_title)));
    }

    @Test
    public void postImagesStopAtNine_andOneCanBeRemoved() {
        // ImageScaler.paths is static, so it is cleared first and loaded with eight chosen
        // pictures.
        ImageScaler.paths.clear();
        for (int i = 0; i < 8; i++) {
            ImageScaler.paths.add("/sdcard/p" + i + ".jpg");
        }
        ArrayList<ImageItem> album = new ArrayList<ImageItem>();
        for (String name : new String[]{"a", "b"}) {
            ImageItem item = new ImageItem();
            item.imagePath = "/sdcard/" + name + ".jpg";
            album.add(item);
        }
        // The grid gets two album items through the "imagelist" extra.
        ImageGridActivity grid = (ImageGridActivity) d.start(new Intent(d.app(), ImageGridActivity.class).putExtra("imagelist", album));
        GridView cells = (GridView) grid.findViewById(R.id.gridview);
        // The first thumbnail brings the total to nine.
        cells.getAdapter().getView(0, null, cells).findViewById(R.id.imgThumbnail).performClick();
        // Eight already chosen plus this one make nine: the second is refused.
        cells.getAdapter().getView(1, null, cells).findViewById(R.id.imgThumbnail).performClick();
        // The short run lets the refusal's toast be shown before it is read.
        d.run(100);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        tap(grid.findViewById(R.id.bt));
        // Confirming adds only the accepted picture: nine paths, with a.jpg at index 8.
        assertEquals(9, ImageScaler.paths.size());
        assertEquals("/sdcard/a.jpg", ImageScaler.paths.get(8));

        // The photo viewer opens at index 0, and its delete removes that path from the same static
        // list.
        PhotoActivity photo = (PhotoActivity) d.start(new Intent(d.app(), PhotoActivity.class).putExtra("ID", 0));
        tap(photo.findViewById(R.id.photo_bt_del));
        assertEquals(8, ImageScaler.paths.size());
        // Cleared again so the static list does not carry into later tests.
        ImageScaler.paths.clear();
    }

    @Test
    public void postPickersReturnAPlaceAndAFriendNarrowedByPinyin() {
        signIn("1001");
        // Place: a province with cities opens its cities; a city is handed back with its province.
        CityActivity city = (CityActivity) d.start(new Intent(d.app(), CityActivity.class));
        ListView places = ((PullToRefreshListView) city.findViewById(R.id.listview)).getRefreshableView();
        assertTrue(d.runUntil(() -> places.getAdapter().getCount() >= 3, 5000));
        // Position 2 is a province that has cities, so its city list opens. Position 1 of that
        // list is the city that is handed back.
        places.performItemClick(null, 2, 0);
        places.performItemClick(null, 1, 0);
        Intent place = Shadows.shadowOf(city).getResultIntent();
        assertEquals("广州", place.getStringExtra("name"));
        // The result carries the city's name together with its province's id, "2".
        assertEquals("2", place.getStringExtra("province"));

        // Friend to mention: the followed users, narrowed by the pinyin of what is typed.
        int followed = Store.filter(d.backend.store.list("user", "follows"), "uid", "1001").size();
        MyWeiyouActivity friends = (MyWeiyouActivity) d.start(new Intent(d.app(), MyWeiyouActivity.class));
        ListView rows = (ListView) friends.findViewById(R.id.listview);
        assertTrue(d.runUntil(() -> rows.getAdapter().getCount() == followed, 5000));
        EditText search = (EditText) friends.findViewById(R.id.et);
        // "zz" matches no one: the list empties and the not-found text shows.
        search.setText("zz");
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals("没有找到该好友", seen((TextView) friends.findViewById(R.id.tv)));
        search.setText("Bo");
        // "Bo" leaves exactly one friend.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        // The picked friend's nickname comes back in the "str" extra.
        assertEquals("Bob", Shadows.shadowOf(friends).getResultIntent().getStringExtra("str"));
    }

    @Test
    public void tagListShowsTheUsersTags_addOnlyForTheOwner() {
        signIn("1001");
        // The tag list screen reads StorageUtils uid and nickName, so setting them to user 1001
        // shows the owner's view.
        StorageUtils.uid = "1001";
        StorageUtils.nickName = "Alice";
        TagListActivity own = (TagListActivity) d.start(new Intent(d.app(), TagListActivity.class));
        GridView grid = (GridView) own.findViewById(R.id.gridview);
        assertTrue(d.runUntil(() -> grid.getAdapter().getCount() == 2, 5000));
        // The add button is visible only to the owner.
        assertEquals(View.VISIBLE, own.findViewById(R.id.rightButton).getVisibility());

        // The owner's add button opens the tag manager: a tap asks first, and "确定" deletes the tag.
        tap(own.findViewById(R.id.rightButton));
        TagListModifyActivity modify = (TagListModifyActivity) d.openNext(2000);
        GridView mine = (GridView) modify.findViewById(R.id.gridview);
        assertTrue(d.runUntil(() -> mine.getAdapter().getCount() == 2, 5000));
        // The click opens a confirmation dialog instead of deleting at once.
        mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0);
        // Here too the negative button is the confirming one.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(d.runUntil(() -> mine.getAdapter().getCount() == 1, 5000));
        assertEquals(1, Store.find(d.backend.store.users(), "uid", "1001").getAsJsonArray("tags").size());

        // Adding needs a typed tag or a chosen hot one.
        tap(modify.findViewById(R.id.tv_right));
        AddTagActivity add = (AddTagActivity) d.openNext(2000);
        KeywordsFlow hot = (KeywordsFlow) add.findViewById(R.id.kf);
        assertTrue(d.runUntil(() -> hot.getChildCount() == 5, 5000));
        // With nothing typed and no hot tag chosen, saving is refused.
        tap(add.findViewById(R.id.tv_right));
        assertEquals("请输入标签内容或者选择至少一个标签", ShadowToast.getTextOfLatestToast());
        tap(hot.getChildAt(0));
        tap(add.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(add::isFinishing, 3000));
        // One tag was deleted and one added, so user 1001 has two again.
        assertEquals(2, Store.find(d.backend.store.users(), "uid", "1001").getAsJsonArray("tags").size());

        // Switching the statics to user 1002 shows another user's list: one tag and no add button.
        StorageUtils.uid = "1002";
        StorageUtils.nickName = "Bob";
        TagListActivity other = (TagListActivity) d.start(new Intent(d.app(), TagListActivity.class));
        GridView otherGrid = (GridView) other.findViewById(R.id.gridview);
        assertTrue(d.runUntil(() -> otherGrid.getAdapter().getCount() == 1, 5000));
        assertEquals(View.GONE, other.findViewById(R.id.rightButton).getVisibility());
    }

    @Test
    public void applyingForACircleNeedsAName() {
        signIn("1002");
        ApplyCircleActivity a = (ApplyCircleActivity) d.start(new Intent(d.app(), ApplyCircleActivity.class));
        tap(a.findViewById(R.id.tv_right));
        // The check is a wait because the toast may come after an asynchronous step.
        assertTrue(d.runUntil(() -> "请填写圈子名称".equals(ShadowToast.getTextOfLatestToast()), 3000));
        ((EditText) a.findViewById(R.id.et_name)).setText("开黑小队");
        tap(a.findViewById(R.id.tv_right));
        assertTrue(d.runUntil(a::isFinishing, 3000));
        // A newly applied circle is stored with status "1".
        assertEquals("1", Store.find(circles("circles"), "name", "开黑小队").get("status").getAsString());

        // A circle still being applied for gathers support: a tap follows it. Its logo (not yet cached) comes slowly.
        Store.find(circles("circles"), "circle_id", "3").addProperty("logo_url", "http://img-cdn.example/applying-share-logo.png");
        // A 48×48 PNG is encoded once and served as the logo's bytes.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The latch holds the logo route for up to 3 seconds, or until countDown. logoSent records
        // that the bytes have been handed back.
        java.util.concurrent.CountDownLatch slowNetwork = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean logoSent = new java.util.concurrent.atomic.AtomicBoolean();
        // The route simulates a slow network for the logo: it answers only after the latch is
        // released or the 3 seconds pass.
        d.backend.routes.path("img-cdn.example", "/applying-share-logo.png", (q, s) -> {
            try {
                slowNetwork.await(3, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            logoSent.set(true);
            return com.quanoria.stub.backend.Reply.bytes("image/png", png.toByteArray());
        });
        com.quanoria.max99.ui.activity.CircleApplyingActivity applying = (com.quanoria.max99.ui.activity.CircleApplyingActivity)
                d.start(new Intent(d.app(), com.quanoria.max99.ui.activity.CircleApplyingActivity.class).putExtra("circle_id", "3"));
        TextView support = (TextView) applying.findViewById(R.id.btn_support);
        // The button first reads "支持", because user 1002 has not supported circle 3 yet.
        assertTrue(d.runUntil(() -> "支持".equals(support.getText().toString()), 3000));
        tap(support);
        assertTrue(d.runUntil(() -> "支持圈子成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The screen learns the result: its button now reads 已支持.
        assertEquals("已支持", support.getText().toString());
        // Support is stored as an ordinary follow row for circle 3.
        assertNotNull(Store.find(Store.filter(circles("follows"), "uid", "1002"), "circle_id", "3"));

        // A supporter's next tap shares the circle: the screen answers at once while the logo loads, and the share
        // sheet opens when the logo has come.
        tap(support);
        // Checked right after the tap, while the latch is still closed: the logo cannot have been
        // sent yet, so the tap did not wait for it.
        assertTrue("the tap waited for the logo", !logoSent.get());
        // Releasing the latch lets the logo reply go out.
        slowNetwork.countDown();
        // The share dialog appears only after the logo has arrived, within 3000 ms.
        assertTrue(d.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.quanoria.max99.ui.activity.ShareDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 3000));
        assertTrue(logoSent.get());
    }
}
