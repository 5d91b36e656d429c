/*
 * Robolectric tests that drive the app's video screens, live room, likes, downloads and offline
 * cache through AppDriver, which starts screens, advances the main looper with run and runUntil,
 * and holds a backend store that the screens load from and post to. setUp gives every test a new
 * driver, a cleared DatabaseHelper singleton and a created download service, in that order, before
 * any screen or DownloadManager is touched. signIn writes the store's first user into UserInfo for
 * tests whose actions need a logged-in user. Tests wait on a condition with a timeout rather than
 * sleeping blindly, then check adapter counts, toasts, started intents, stored rows and files on
 * disk.
 */
package com.quanoria.max99.video;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.filedownloader.download.DownloadManager;
import com.quanoria.filedownloader.download.db.DownloadInfo;
import com.quanoria.filedownloader.download.task.model.DownloadTask;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.LiveGridActivity;
import com.quanoria.max99.ui.activity.LivePlayActivity;
import com.quanoria.max99.ui.activity.VideoCacheActivity;
import com.quanoria.max99.ui.activity.VideoCacheListActivity;
import com.quanoria.max99.ui.activity.VideoDetailActivity;
import com.quanoria.max99.ui.activity.VideoGridActivity;
import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.quanoria.max99.testing.AppDriver.tap;
import static com.quanoria.max99.testing.AppDriver.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tests share nothing but the field below, which setUp replaces, so they can run in any order.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Driver of the current test: it owns the application, the simulated clock and the backend
     * store that every test and signIn use.
     */
    private AppDriver d;


    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        // The database helper is a process-wide singleton; each test has a new application and database.
        java.lang.reflect.Field helper = DatabaseHelper.class.getDeclaredField("instance");
        // Lets reflection write the field whatever its declared access; if the field is renamed,
        // getDeclaredField above throws and every test fails in setup.
        helper.setAccessible(true);
        // The first null is the target because the field is static; clearing it keeps a helper
        // bound to the previous test's application and database out of this test.
        helper.set(null, null);
        // The application asks Android to start the download service; Robolectric only records it.
        Robolectric.buildService(DownLoadService.class).create();
    }

    /**
     * The UserInfo object is dropped at the end, so callers rely on its setters recording the id
     * and nickname where the app reads the logged-in user.
     */
    private void signIn() {
        // Takes the first stored user; this throws if the store holds no users.
        JsonObject user = d.backend.store.users().get(0).getAsJsonObject();
        UserInfo info = new UserInfo(d.app());
        info.setId(user.get("uid").getAsString());
        info.setNickname(user.get("nickname").getAsString());
    }

    @Test
    public void videoGridPagesTheCategory() {
        // The name extra is what the screen shows as its title, and the id selects the category
        // whose videos are paged.
        VideoGridActivity a = (VideoGridActivity) d.start(new Intent(d.app(), VideoGridActivity.class)
                .putExtra("id", "1").putExtra("name", "视频"));
        PullToRefreshGridView grid = (PullToRefreshGridView) a.findViewById(R.id.gridview);
        GridView inner = grid.getRefreshableView();
        // The first page holds 10 videos.
        assertTrue(d.runUntil(() -> inner.getAdapter().getCount() == 10, 5000));
        assertEquals("视频", seen((TextView) a.findViewById(R.id.tv_top_title)));

        // Scrolled to the end, dragging up loads page 2: the category's 11th video, and then no more pages.
        for (int i = 0; i < 20 && inner.canScrollVertically(1); i++) {
            // The loop stops once the grid cannot scroll further, or after 20 steps of 2000 px;
            // each d.run(100) lets the grid lay out the newly shown rows.
            inner.scrollListBy(2000);
            d.run(100);
        }
        // A drag from y=800 up to y=100, 700 px, with times 0, 10 and 20 ms, at the bottom of the
        // list triggers the pull-from-end load.
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 800, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // 10 + 1 = 11 items: page 2 added only the category's 11th video.
        assertTrue(d.runUntil(() -> inner.getAdapter().getCount() == 11, 5000));
        // With the last page loaded, only the pull-from-start refresh is left enabled.
        assertEquals(PullToRefreshGridView.Mode.PULL_FROM_START, grid.getMode());

        // A tap opens the player on that video.
        inner.performItemClick(null, 10, 10);
        // Position 10 is the 11th item, so the player's id extra is "11".
        Intent play = d.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("11", play.getStringExtra("id"));
    }

    @Test
    public void videoDetailShowsCountsAndComments() {
        // The comment count shown in tv_comment is the signal that the detail request has
        // finished.
        VideoDetailActivity a = (VideoDetailActivity) d.start(new Intent(d.app(), VideoDetailActivity.class).putExtra("id", "1"));
        TextView comments = (TextView) a.findViewById(R.id.tv_comment);
        // Waiting on this text keeps the adapter count below from being read before the data
        // arrives.
        assertTrue(d.runUntil(() -> "1".equals(comments.getText().toString()), 5000));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView);
        // The header row and the one stored comment.
        assertEquals(2, list.getAdapter().getItemCount());

        // the comment bar opens from "写评论..."
        tap(a.findViewById(R.id.rl_edit));
        // The field is found only after the bar is opened by tapping rl_edit.
        TextView input = (TextView) a.findViewById(R.id.et_comment);
        input.setText("好视频");
        tap(a.findViewById(R.id.tv_send_comment));
        // With nobody signed in, sending only shows the log-in toast.
        assertTrue(d.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The rejected comment is not added to the list.
        assertEquals(2, list.getAdapter().getItemCount());

        // The text typed earlier is still in the field, so the same send is retried, this time as
        // the stored user.
        signIn();
        tap(a.findViewById(R.id.tv_send_comment));
        // A successful post adds one row, 2 to 3, and empties the input below.
        assertTrue(d.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void liveRoomPollsAndPostsComments() {
        // Signing in first lets the posts in the room go through.
        signIn();
        LiveGridActivity rooms = (LiveGridActivity) d.start(new Intent(d.app(), LiveGridActivity.class)
                .putExtra("id", "1").putExtra("name", "直播"));
        GridView grid = ((PullToRefreshGridView) rooms.findViewById(R.id.gridview)).getRefreshableView();
        // Two rooms are stored for the category.
        assertTrue(d.runUntil(() -> grid.getAdapter().getCount() == 2, 5000));
        grid.performItemClick(null, 0, 0);
        // openNext waits up to 3000 ms for the activity the tap starts and returns it.
        LivePlayActivity a = (LivePlayActivity) d.openNext(3000);
        TextView title = (TextView) a.findViewById(R.id.tv_title);
        ListView list = (ListView) a.findViewById(R.id.listview);
        // The longer 8000 ms timeout allows for the room's polling to bring in the first comment.
        assertTrue(d.runUntil(() -> "直播一".equals(title.getText().toString()) && list.getAdapter().getCount() == 1, 8000));

        TextView input = (TextView) a.findViewById(R.id.et);
        // Empty input is rejected at once, so the toast is checked without waiting.
        input.setText("");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容~", ShadowToast.getTextOfLatestToast());

        input.setText("主播加油");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // The posted comment shows as a second row.
        assertTrue(d.runUntil(() -> list.getAdapter().getCount() == 2, 5000));
        // The backend stores the comment exactly once.
        assertEquals(1, Store.filter(d.backend.store.list("video", "liveComments"), "content", "主播加油").size());
        // Another viewer comments after the user: the next poll shows it, and the user's own one stays shown once.
        JsonObject other = new JsonObject();
        // nextId gives the injected comment an id no other stored record has.
        other.addProperty("id", d.backend.store.nextId());
        // lid "1" ties the comment to the first room, the one that is open.
        other.addProperty("lid", "1");
        other.addProperty("uid", "1002");
        other.addProperty("nickname", "Bob");
        other.addProperty("content", "我也来了");
        d.backend.store.list("video", "liveComments").add(other);
        // Only the next poll can bring in this comment, so the count reaches 3 without any action
        // by the user.
        assertTrue(d.runUntil(() -> list.getAdapter().getCount() == 3, 8000));
        // Six more seconds of polls must not add the user's own comment a second time: the count
        // stays 3.
        d.run(6000);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void likingAVideoCountsTheLike_andUnlikingTakesItBack() {
        // Liking needs a logged-in user.
        signIn();
        VideoDetailActivity a = (VideoDetailActivity) d.start(new Intent(d.app(), VideoDetailActivity.class).putExtra("id", "1"));
        // The bar's count (the comment rows show their own tv_zan).
        TextView likes = (TextView) a.findViewById(R.id.ll_edit).findViewById(R.id.tv_zan);
        // Waiting on the comment count shows the detail has loaded before the like count is read.
        assertTrue(d.runUntil(() -> "1".equals(((TextView) a.findViewById(R.id.tv_comment)).getText().toString()), 5000));
        assertEquals("0", likes.getText().toString());
        a.findViewById(R.id.img_zan).performClick();
        assertTrue(d.runUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A like raises the bar's count from 0 to 1; clicking again unlikes it and brings it back
        // to 0.
        assertEquals("1", likes.getText().toString());
        a.findViewById(R.id.img_zan).performClick();
        assertTrue(d.runUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("0", likes.getText().toString());
    }

    @Test
    public void downloadFetchesTheFileIntoTheCache() throws Exception {
        // The manager comes from the service created in setUp.
        DownloadManager manager = DownLoadService.getDownLoadManager();
        DownloadTask task = new DownloadTask("课程一", "http://video-cdn.example/course/1.mp4", null, "课程一.mp4",
                "http://img-cdn.example/c1.png", "英雄一", "7", "课程一", "31");
        // addTask returns 1 when it queues a new task.
        assertEquals(1, manager.addTask(task));
        // The same task id while the first is still pending gives 0 and queues nothing, even
        // though this copy has an empty image argument.
        assertEquals(0, manager.addTask(new DownloadTask("课程一", "http://video-cdn.example/course/1.mp4", null,
                "课程一.mp4", "", "英雄一", "7", "课程一", "31")));
        // The target path is derived by the task from its arguments.
        File file = new File(task.getFilePath());
        // Up to 10 s of simulated time for the file to appear.
        assertTrue(d.runUntil(file::exists, 10000));
        // The whole body is on disk, 204800 bytes.
        assertEquals(204800, file.length());
        // A finished download leaves no row among the manager's stored tasks.
        assertTrue(manager.getAllTaskBySql().isEmpty());
        // Finishing writes a cache row keyed by the task's hero id, "7" here.
        List<LocalVideoCacheInfo> cached = DatabaseHelper.getHelper(d.app()).<LocalVideoCacheInfo, Integer>getObjectDao(LocalVideoCacheInfo.class).queryForEq("heroId", "7");
        assertEquals(1, cached.size());
        assertEquals(task.getFilePath(), cached.get(0).getPath());
        // A finished file is not fetched again.
        assertEquals(-1, manager.addTask(new DownloadTask("课程一", "http://video-cdn.example/course/1.mp4", null,
                "课程一.mp4", "", "英雄一", "7", "课程一", "31")));

        // A second episode of the same hero: the cache screen groups both under one hero row, its list shows both.
        DownloadTask second = new DownloadTask("课程二", "http://video-cdn.example/course/2.mp4", null, "课程二.mp4",
                "", "英雄一", "7", "课程二", "33");
        // A new task id for the same hero is accepted as a new task.
        assertEquals(1, manager.addTask(second));
        assertTrue(d.runUntil(() -> new File(second.getFilePath()).exists(), 10000));
        // Lets the second download's completion work finish before the cache screens read the
        // database.
        d.run(500);

        // Three video courses for hero 7 are added to the camp store: they give the "3" episodes,
        // while the "2" cached episodes come from the two finished downloads.
        for (String id : new String[]{"71", "72", "73"}) {
            JsonObject course = new JsonObject();
            course.addProperty("id", id);
            course.addProperty("hero_id", "7");
            course.addProperty("video", "http://video-cdn.example/course/" + id + ".mp4");
            d.backend.store.list("camp", "courses").add(course);
        }
        VideoCacheActivity cache = (VideoCacheActivity) d.start(new Intent(d.app(), VideoCacheActivity.class));
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) cache.findViewById(R.id.rv_video);
        // Both episodes share heroId "7", so the cache screen shows a single row.
        assertEquals(1, rows.getAdapter().getItemCount());
        // the hero's row: the camp's video courses of the hero, and the episodes cached
        assertTrue(d.runUntil(() -> rows.getChildCount() > 0 && "共3集 | 已缓存2集".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_detial)).getText().toString()), 5000));
        // The heroId extra selects which cached episodes are listed.
        VideoCacheListActivity episodes = (VideoCacheListActivity) d.start(new Intent(d.app(), VideoCacheListActivity.class).putExtra("heroId", "7"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) episodes.findViewById(R.id.rv_video);
        // One row for each cached episode of hero 7.
        assertEquals(2, list.getAdapter().getItemCount());

        // A cached episode plays from its file.
        d.run(100);
        // The preceding d.run(100) lets the list lay out, so getChildAt(0) is not null.
        tap(list.getChildAt(0));
        android.app.Activity local = d.openNext(2000);
        assertTrue(local instanceof com.quanoria.max99.ui.activity.VideoPlayLocalActivity);
        // The url extra is the path of the downloaded file, not the remote address.
        assertTrue(new File(local.getIntent().getStringExtra("url")).exists());
        com.baidu.cyberplayer.core.BVideoView player = (com.baidu.cyberplayer.core.BVideoView) local.findViewById(R.id.video_view);
        assertTrue(d.runUntil(player::isPlaying, 3000));
    }

    @Test
    public void failedDownloadStaysListedAsPaused() {
        DownloadManager manager = DownLoadService.getDownLoadManager();
        DownloadTask task = new DownloadTask("缺失", "http://video-cdn.example/course/missing.mp4", null, "缺失.mp4",
                "", "英雄二", "8", "缺失", "32");
        assertEquals(1, manager.addTask(task));
        // The task counts as failed once it leaves the downloading state; its file is never
        // written.
        assertTrue(d.runUntil(() -> !manager.getAllTask().get(0).isOnDownloading(), 5000));
        assertFalse(new File(task.getFilePath()).exists());
        List<DownloadInfo> stored = manager.getAllTaskBySql();
        // The failed task stays stored, under the id given as its first constructor argument.
        assertEquals(1, stored.size());
        assertEquals("缺失", stored.get(0).getTaskID());
        // Deleting by that task id removes the stored row.
        manager.deleteTask("缺失");
        assertTrue(manager.getAllTaskBySql().isEmpty());
    }

    @Test
    public void downloadCancelledAtOnceStaysDeleted() {
        DownloadManager manager = DownLoadService.getDownLoadManager();
        assertEquals(1, manager.addTask(new DownloadTask("课程三", "http://video-cdn.example/course/1.mp4", null, "课程三.mp4",
                "", "英雄一", "7", "课程三", "34")));
        // The delete comes right after adding, before the download can progress.
        manager.deleteTask("课程三");
        // A further second of simulated time shows that no later step of the cancelled download
        // writes the row back.
        d.run(1000);
        assertTrue(manager.getAllTaskBySql().isEmpty());
    }

    @Test
    public void newsVideoPageShowsItsMenuAndGrid_andOpensTheTappedVideo() {
        // The news tab's "视频" category (id 3): its sub-categories are the menu, their videos the grid.
        android.os.Bundle args = new android.os.Bundle();
        // Category id 3 is the one whose sub-categories become the menu.
        args.putString("id", "3");
        com.quanoria.max99.ui.fragment.VideoFragment page = new com.quanoria.max99.ui.fragment.VideoFragment();
        page.setArguments(args);
        // setup brings the plain host activity to the resumed state, so the fragment gets its view
        // at once.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        android.support.v7.widget.RecyclerView menu = (android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.rv_menu);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.rv_content);
        // the first 10 of the 12 videos, and the footer
        assertTrue(d.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11, 5000));
        // Two sub-categories, so two menu entries.
        assertEquals(2, menu.getAdapter().getItemCount());

        // The second menu entry switches the grid to that sub-category's videos.
        tap(menu.getChildAt(1));
        // The switch replaces the grid's items rather than adding to them, leaving 5 items.
        assertTrue(d.runUntil(() -> grid.getAdapter().getItemCount() == 5, 5000));
        // Lets the grid lay out its rows, so getChildAt(0) exists to tap.
        d.run(100);
        tap(grid.getChildAt(0));
        Intent play = d.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The first item of that sub-category is video 9.
        assertEquals("9", play.getStringExtra("id"));
    }

    @Test
    public void videoMorePageLoadsTheCategorysFirstPage() {
        // No screen hosts it yet: a plain activity does. Pulling is disabled; its first load asks page 1 (3 videos of star 1).
        com.quanoria.max99.ui.fragment.VideoMoreFragment page = com.quanoria.max99.ui.fragment.VideoMoreFragment.newInstance("1");
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        com.handmark.pulltorefresh.library.PullToRefreshScrollView scroll = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) page.getView().findViewById(R.id.pull_refresh_scrollview1);
        // Refreshing ends when the page 1 request has finished.
        assertTrue(d.runUntil(() -> !scroll.isRefreshing(), 5000));
        // Page 1 holds 3 videos.
        assertEquals(3, ((GridView) page.getView().findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void videoTopicOpensVideos_andNestedTopicsInTheSameScreen() {
        // The videoid and videotype extras select the topic that is listed.
        com.quanoria.max99.ui.activity.TopVideoListActivity a = (com.quanoria.max99.ui.activity.TopVideoListActivity) d.start(
                new Intent(d.app(), com.quanoria.max99.ui.activity.TopVideoListActivity.class).putExtra("videoid", "950").putExtra("videotype", "2"));
        GridView grid = (GridView) a.findViewById(R.id.gv_vedio_topic);
        // The topic lists 3 entries.
        assertTrue(d.runUntil(() -> grid.getAdapter().getCount() == 3, 5000));
        // The first entry is a video, so it opens the player with that video's id.
        grid.performItemClick(null, 0, 0);
        Intent play = d.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("id"));
        // The third entry is a nested topic, which opens another instance of the same screen.
        grid.performItemClick(null, 2, 2);
        com.quanoria.max99.ui.activity.TopVideoListActivity nested = (com.quanoria.max99.ui.activity.TopVideoListActivity) d.openNext(2000);
        GridView inner = (GridView) nested.findViewById(R.id.gv_vedio_topic);
        // The nested topic lists one entry.
        assertTrue(d.runUntil(() -> inner.getAdapter().getCount() == 1, 5000));
    }

    @Test
    public void playerPlaysToTheEnd_andHandsCommentsToThePage() {
        VideoPlayActivity a = (VideoPlayActivity) d.start(new Intent(d.app(), VideoPlayActivity.class).putExtra("id", "1"));
        TextView title = (TextView) a.findViewById(R.id.title);
        // The title is set once the video's data has loaded.
        assertTrue(d.runUntil(() -> "视频1".equals(title.getText().toString()), 5000));
        // The page under the player is loaded from a URL built from the video id.
        assertEquals("http://site.example/video/1.html", org.robolectric.Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Tapping the thumbnail starts playback.
        tap(a.findViewById(R.id.thumb_layer));
        com.baidu.cyberplayer.core.BVideoView player = (com.baidu.cyberplayer.core.BVideoView) a.findViewById(R.id.video_view);
        assertTrue(d.runUntil(player::isPlaying, 3000));
        // the device's player takes a second for every source
        assertTrue(d.runUntil(() -> !player.isPlaying(), 3000));

        // Sending with an empty field only shows the empty-content toast.
        tap(a.findViewById(R.id.commentSend));
        assertEquals(a.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.commentEdit)).setText("好 看");
        // The comment is handed to the web page as a javascript: URL.
        tap(a.findViewById(R.id.commentSend));
        // Lets the hand-off to the web view run before its last URL is read.
        d.run(300);
        // The text is percent-encoded as UTF-8, with the space written as %20 rather than +.
        assertEquals("javascript:input_text_succ('%E5%A5%BD%20%E7%9C%8B')",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void faceToggleOpensThePanelWhenTheKeyboardCloses_andTheCommentFieldClosesIt() {
        // Signed in so the comment and face controls of the screen are usable.
        signIn();
        VideoPlayActivity a = (VideoPlayActivity) d.start(new Intent(d.app(), VideoPlayActivity.class).putExtra("id", "1"));
        // The screen must have loaded before the layout is resized.
        assertTrue(d.runUntil(() -> "视频1".equals(((TextView) a.findViewById(R.id.title)).getText().toString()), 5000));
        View panel = a.findViewById(R.id.faceLayout);
        // the keyboard up, as the window resizes for it: the screen's layout is laid out 150 px shorter
        View window = a.findViewById(android.R.id.content);
        // Padding the content view 150 px at the bottom stands for the keyboard taking that height
        // from the window.
        window.setPadding(0, 0, 0, 150);
        d.run(100);
        // While the keyboard is up, the toggle does not show the panel yet.
        tap(a.findViewById(R.id.face_toggle));
        assertFalse(panel.isShown());
        // the keyboard gone: the layout has its full height again
        window.setPadding(0, 0, 0, 0);
        // Lets the relayout at full height run, which is when the panel opens.
        d.run(100);
        // The panel must be shown and able to take a tap.
        AppDriver.assertTappable(panel);
        // Saves a screenshot of the screen under this name.
        AppDriver.shot(a, "video-face-panel");

        // Focusing the comment field closes the panel again.
        tap(a.findViewById(R.id.commentEdit));
        assertFalse(panel.isShown());
    }
}
