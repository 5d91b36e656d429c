/*
 * End-to-end tests of the training camp screens, run through AppDriver against the in-process
 * backend store. Each test gets a fresh driver, signs a user in through UserInfo instead of the
 * login screen, and then either starts a screen directly or reaches it by taps followed by
 * d.openNext. Loads are asynchronous, so each test waits with d.runUntil(condition, timeout) and
 * asserts its boolean result. The tests read the store's lists to check what a screen wrote, and
 * some add records to them first to shape the data a screen will load.
 */
package com.quanoria.max99.camp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.AchieveActivity;
import com.quanoria.max99.ui.activity.AchieveDetailActivity;
import com.quanoria.max99.ui.activity.CourseGuideDialog;
import com.quanoria.max99.ui.activity.CourseSearchActivity;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.ExpertRankActivity;
import com.quanoria.max99.ui.activity.HeroListActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.activity.HotAndNewTrainActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.activity.MyTrainCampActivity;
import com.quanoria.max99.ui.activity.RecommendTrainActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.activity.TabMainActivity;
import com.quanoria.max99.ui.activity.TrainingCampMainActivity;
import com.quanoria.max99.ui.activity.UserCourseActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ViewPagerEx;
import com.quanoria.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quanoria.max99.testing.AppDriver.tap;
import static com.quanoria.max99.testing.AppDriver.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The training camp's jobs against the backend stand-in (data key "camp": heroes 1-5 under tags 1-3, courses 11-51,
 * user 1002 has hero 1 in the plan and finished courses 11 and 12, user 1003 finished course 11; medals need 1, 3, 8
 * finished courses).
 */
@RunWith(RobolectricTestRunner.class)
public class CampJobsTest {

    /**
     * Rebuilt in setUp, so no test shares its driver with another.
     */
    private AppDriver d;


    @Before
    public void setUp() {
        d = new AppDriver();
    }

    /**
     * Marks the user as logged in without the login screen. The uid must exist in the store's
     * users list, because the nickname is read from the record found there.
     */
    private void signIn(String uid) {
        UserInfo info = new UserInfo(d.app());
        info.setId(uid);
        info.setNickname(Store.find(d.backend.store.users(), "uid", uid).get("nickname").getAsString());
    }

    /** All texts shown under the view. */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            b.append(((TextView) v).getText()).append('|');
        }
        // Depth-first, parent before children. For example, a group with visible "A", hidden "B"
        // and visible "C" gives "A|C|".
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static int count(RecyclerView rv) {
        // -1 means no adapter is attached yet, which keeps it apart from an attached but empty
        // list (0).
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private JsonObject record(String uid, String courseId) {
        // Narrows camp records to the user, then finds the one for the course; the tests treat
        // null as "not stored yet" when polling.
        return Store.find(Store.filter(d.backend.store.list("camp", "records"), "uid", uid), "course_id", courseId);
    }

    @Test
    public void findTabOpensCampHome_andSearchListsMatchingCourses() {
        signIn("1002");
        d.launch();
        // The long wait covers the loading screen's countdown before it moves on to the main tabs.
        Activity main = d.openNext(8000);
        assertTrue(main instanceof TabMainActivity);
        tap(main.findViewById(R.id.rb_tab_topic));
        d.run(200);
        tap(main.findViewById(R.id.rl_train_camp));
        Activity home = d.openNext(2000);
        assertTrue(home instanceof TrainingCampMainActivity);
        // The course guide dialog comes up on entering the camp and has to be closed before the
        // list is checked.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof CourseGuideDialog && guide.isShowing());
        tap(guide.findViewById(R.id.iv_close));
        assertTrue(!guide.isShowing());
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv_content);
        // banners, the user's plan (hero 1) and the recommendations
        assertTrue(d.runUntil(() -> count(rv) == 3, 5000));
        d.run(300);
        // texts(rv) is passed as the failure message so a mismatch shows what was on screen.
        assertTrue(texts(rv), texts(rv).contains("剑圣"));
        // User 1002 has finished courses 11 and 12 of hero 1's plan; two of three courses is
        // 66.6%, shown truncated as 66%.
        assertTrue(texts(rv).contains("66%"));

        tap(home.findViewById(R.id.im_search));
        Dialog search = ShadowDialog.getLatestDialog();
        tap(search.findViewById(R.id.tv_search));
        // An empty keyword only shows a toast, whose expected text includes its leading space
        // exactly, and no results screen is opened.
        assertEquals(" 请输入您要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertNull(d.nextStarted());

        ((EditText) search.findViewById(R.id.et_search)).setText("进阶");
        tap(search.findViewById(R.id.tv_search));
        Activity results = d.openNext(2000);
        assertTrue(results instanceof CourseSearchActivity);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> texts(list).contains("剑圣进阶：Gank 时机") && texts(list).contains("安妮进阶：闪现大招"), 5000));
        // Only titles containing the keyword are listed; the entry-level courses are left out.
        assertTrue(!texts(list).contains("入门"));
    }

    @Test
    public void heroTabsOpenHeroDetail_whereSubscribingAddsThePlan() {
        signIn("1001");
        Activity heroes = d.start(new Intent(d.app(), HeroListActivity.class));
        ViewPagerEx pager = (ViewPagerEx) heroes.findViewById(R.id.pager);
        // One page per hero tag; the store has tags 1-3.
        assertTrue(d.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 5000));
        d.run(500);
        RecyclerView grid = (RecyclerView) pager.findViewById(R.id.rv);
        assertTrue(d.runUntil(() -> texts(grid).contains("剑圣") && texts(grid).contains("盖伦"), 5000));
        // The first tab shows only heroes of its own tag; a hero filed under another tag must not
        // appear.
        assertTrue(!texts(grid).contains("安妮"));

        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = d.openNext(2000);
        assertTrue(detail instanceof HerosDetailActivity);
        RecyclerView courses = (RecyclerView) detail.findViewById(R.id.rv_courses);
        // User 1001 has no plan for this hero, so the add control is what the course list offers.
        assertTrue(d.runUntil(() -> courses.findViewById(R.id.ll_course_state_add) != null
                && courses.findViewById(R.id.ll_course_state_add).getVisibility() == View.VISIBLE, 5000));
        tap(courses.findViewById(R.id.ll_course_state_add));
        // After subscribing, the progress layout replaces the add control, and the plan record
        // below confirms the write reached the store.
        assertTrue(d.runUntil(() -> courses.findViewById(R.id.layout_train_progress).getVisibility() == View.VISIBLE, 5000));
        assertNotNull(Store.find(Store.filter(d.backend.store.list("camp", "plans"), "uid", "1001"), "hero_id", "1"));

        Activity mine = d.start(new Intent(d.app(), MyTrainCampActivity.class));
        RecyclerView plans = (RecyclerView) mine.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> texts(plans).contains("剑圣"), 5000));
    }

    @Test
    public void finishingATextCourseStoresTheRecordAndItsRating() {
        signIn("1001");
        Activity course = d.start(new Intent(d.app(), CourseTxtActivity.class).putExtra("id", "11"));
        RecyclerView rv = (RecyclerView) course.findViewById(R.id.rv_content);
        // Four rows, with the finish button in the last one (position 3).
        assertTrue(d.runUntil(() -> count(rv) == 4, 5000));
        // the pictures above the button come in their time and push it down: she scrolls on to the end until it shows
        assertTrue(d.runUntil(() -> {
            // A large scroll on every poll keeps the list at its end while images above the button
            // finish loading and change the layout.
            rv.scrollBy(0, 10000);
            return rv.findViewHolderForAdapterPosition(3) != null
                    && rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn).getGlobalVisibleRect(new android.graphics.Rect());
        }, 3000));
        tap(rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn));
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        // The record is written as soon as the finish dialog appears, before any rating is chosen.
        assertTrue(d.runUntil(() -> record("1001", "11") != null, 5000));
        d.run(300);

        tap(finish.findViewById(R.id.btn_yes));
        assertTrue(d.runUntil(() -> "完成训练成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Confirming with the yes button stores rating 5 in the same record's comment field.
        assertEquals("5", record("1001", "11").get("comment").getAsString());
    }

    @Test
    public void textCourseNeedsALogin_andAnUnknownCourseIsReported() {
        Activity course = d.start(new Intent(d.app(), CourseTxtActivity.class).putExtra("id", "11"));
        // Without a signed-in user, the text course closes straight away, shows a toast and starts
        // the login screen.
        assertTrue(course.isFinishing());
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), d.nextStarted().getComponent().getClassName());

        signIn("1001");
        d.start(new Intent(d.app(), CourseTxtActivity.class).putExtra("id", "999"));
        // A course id missing from the store is reported with a toast instead of showing an empty
        // page.
        assertTrue(d.runUntil(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void myTrainingShowsCounts_medalsAndTheExpertRank() {
        signIn("1002");
        Activity me = d.start(new Intent(d.app(), UserCourseActivity.class));
        TextView finished = (TextView) me.findViewById(R.id.tv_train_finished);
        // User 1002 has finished two courses, both under one hero, which is the hero count checked
        // next.
        assertTrue(d.runUntil(() -> "2".equals(finished.getText().toString()), 5000));
        assertEquals("1", seen((TextView) me.findViewById(R.id.tv_hero_finished)));
        // Two finished courses meet the first medal's threshold of 1 but not the second's of 3.
        assertEquals("初出茅庐", seen((TextView) me.findViewById(R.id.tv_honor_desc)));

        tap(me.findViewById(R.id.layout_my_honor));
        Activity medals = d.openNext(2000);
        assertTrue(medals instanceof AchieveActivity);
        RecyclerView grid = (RecyclerView) medals.findViewById(R.id.rv_medal);
        // One cell per medal: thresholds 1, 3 and 8.
        assertTrue(d.runUntil(() -> count(grid) == 3, 5000));
        d.run(300);
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Activity medal = d.openNext(2000);
        assertTrue(medal instanceof AchieveDetailActivity);
        TextView desc = (TextView) medal.findViewById(R.id.tv_desc);
        // The second medal (position 1) is the one that needs 3 finished courses.
        assertTrue(d.runUntil(() -> "完成 3 节课程".equals(desc.getText().toString()), 5000));

        tap(me.findViewById(R.id.layout_honor_rank));
        Activity rank = d.openNext(2000);
        assertTrue(rank instanceof ExpertRankActivity);
        tap(rank.findViewById(R.id.rb_history_rank));
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.rv_honor_rank);
        // Waits until either the first rank number or a known user's name has been drawn.
        assertTrue(d.runUntil(() -> texts(list).startsWith("1|") || texts(list).contains("Bob"), 5000));
        // The user with more finished courses ranks above the other in the history ranking.
        assertTrue(texts(list).indexOf("Bob") < texts(list).indexOf("Carol"));
    }

    @Test
    public void heroCoursesOpenOnlyAfterJoining_andRecordTabsFilterDynamics() {
        signIn("1001");
        Activity detail = d.start(new Intent(d.app(), HerosDetailActivity.class).putExtra("id", "1"));
        RecyclerView courses = (RecyclerView) detail.findViewById(R.id.rv_courses);
        assertTrue(d.runUntil(() -> courses.findViewById(R.id.layout_content_container) != null, 5000));
        tap(((ViewGroup) courses.findViewById(R.id.layout_content_container)).getChildAt(0));
        // User 1001 has not joined hero 1's plan, so tapping a course shows a toast and opens
        // nothing.
        assertEquals("请先加入训练计划 ", ShadowToast.getTextOfLatestToast());
        assertNull(d.nextStarted());

        tap(courses.findViewById(R.id.v_click));
        Activity records = d.openNext(2000);
        RecyclerView dynamics = (RecyclerView) records.findViewById(R.id.rv_dynamict);
        assertTrue(d.runUntil(() -> texts(dynamics).contains("Bob") && texts(dynamics).contains("Carol"), 5000));
        tap(records.findViewById(R.id.rb2));
        // The second tab narrows the dynamics so that one user's entries drop out while the
        // other's stay.
        assertTrue(d.runUntil(() -> !texts(dynamics).contains("Carol"), 5000));
        assertTrue(texts(dynamics).contains("Bob"));
        tap(records.findViewById(R.id.rb3));
        // The third tab drops the user the second tab kept.
        assertTrue(d.runUntil(() -> !texts(dynamics).contains("Bob"), 5000));
    }

    @Test
    public void longPressDeletesAPlan() {
        signIn("1002");
        Activity mine = d.start(new Intent(d.app(), MyTrainCampActivity.class));
        RecyclerView plans = (RecyclerView) mine.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> texts(plans).contains("剑圣"), 5000));
        // a finger held on the plan past the long-press time, then lifted, asks to delete it and opens nothing else
        View row = plans.findViewHolderForAdapterPosition(0).itemView;
        // Touching down and holding past the long-press timeout, plus a 200 ms margin, lets the
        // row's long-click fire before the lift.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        d.run(ViewConfiguration.getLongPressTimeout() + 200);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        d.run(200);
        // The lift after a long press must not also count as a click that opens the course.
        assertNull(d.nextStarted());
        // The negative button is the one that confirms the delete here.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(d.runUntil(() -> "课程删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(Store.find(Store.filter(d.backend.store.list("camp", "plans"), "uid", "1002"), "hero_id", "1"));
    }

    @Test
    public void videoCourseShowsThePlayerAndTheLessons() {
        signIn("1001");
        Activity course = d.start(new Intent(d.app(), CourseVideoActivity.class).putExtra("id", "12").putExtra("name", "剑圣"));
        RecyclerView rv = (RecyclerView) course.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> count(rv) == 4, 5000));
        d.run(300);
        assertTrue(texts(rv).contains("作者:Bob"));
        // The player view exists, and the header names the next lesson for hero 1.
        assertNotNull(course.findViewById(R.id.video_view));
        assertTrue(((TextView) course.findViewById(R.id.tv_next_title)).getText().toString().contains("剑圣大神：后期带线"));
    }

    @Test
    public void videoCourseDownloadsItsVideo() throws Exception {
        signIn("1001");
        // the download service that the app's start runs, on this test's own database
        java.lang.reflect.Field helper = com.quanoria.max99.DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        // Creates the download service so added tasks are actually run during the test.
        org.robolectric.Robolectric.buildService(com.quanoria.filedownloader.download.DownLoadService.class).create();
        Activity course = d.start(new Intent(d.app(), CourseVideoActivity.class).putExtra("id", "12").putExtra("name", "剑圣"));
        RecyclerView rv = (RecyclerView) course.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> count(rv) == 4, 5000));
        // The list is measured and laid out by hand at 480x2000 so row 0 is bound and its download
        // button can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_down).performClick();
        assertEquals("添加任务成功", ShadowToast.getTextOfLatestToast());
        // the downloaded file, cached under the course's hero, is a video (an MP4's "ftyp" box first)
        String[] path = new String[1];
        assertTrue(d.runUntil(() -> {
            try {
                java.util.List<com.quanoria.max99.ui.model.LocalVideoCacheInfo> cached = com.quanoria.max99.DatabaseHelper.getHelper(d.app())
                        .<com.quanoria.max99.ui.model.LocalVideoCacheInfo, Integer>getObjectDao(com.quanoria.max99.ui.model.LocalVideoCacheInfo.class).queryForEq("heroId", "1");
                path[0] = cached.isEmpty() ? null : cached.get(0).getPath();
            } catch (java.sql.SQLException e) {
                // The lambda cannot throw the checked SQLException, so it is rethrown unchecked
                // and fails the test.
                throw new IllegalStateException(e);
            }
            return path[0] != null;
        }, 10000));
        byte[] video = java.nio.file.Files.readAllBytes(new java.io.File(path[0]).toPath());
        // An MP4 box starts with a 4-byte size, so its type sits at bytes 4 to 7.
        assertEquals("ftyp", new String(video, 4, 4, "US-ASCII"));
    }

    @Test
    public void hotListPutsTheMostFinishedCourseFirst_newListTheNewest() {
        // Three more users finish course 41, which gives it more finishes than any other course.
        for (String uid : new String[]{"1001", "1003", "1004"}) {
            JsonObject rec = new JsonObject();
            rec.addProperty("uid", uid);
            rec.addProperty("course_id", "41");
            rec.addProperty("hero_id", "4");
            d.backend.store.list("camp", "records").add(rec);
        }
        // The 555 extra opens the list whose header reads HOT.
        Activity hot = d.start(new Intent(d.app(), HotAndNewTrainActivity.class).putExtra("type", 555));
        RecyclerView rv = (RecyclerView) hot.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> texts(rv).contains("HOT|"), 5000));
        // Course 41, now the most finished, comes before the hero 1 entry course.
        assertTrue(texts(rv), texts(rv).indexOf("拉克丝入门") >= 0 && texts(rv).indexOf("拉克丝入门") < texts(rv).indexOf("剑圣入门"));

        // The 666 extra opens the list headed NEW.
        Activity latest = d.start(new Intent(d.app(), HotAndNewTrainActivity.class).putExtra("type", 666));
        RecyclerView list = (RecyclerView) latest.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> texts(list).contains("NEW|"), 5000));
        // The newer advanced course is listed before the same hero's intro course.
        assertTrue(texts(list), texts(list).indexOf("安妮进阶") >= 0 && texts(list).indexOf("安妮进阶") < texts(list).indexOf("安妮入门"));
    }

    @Test
    public void searchResultsLoadTheNextPageOnScroll() {
        // Eleven courses whose titles contain the keyword, one more than fits on the first page.
        for (int i = 0; i < 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(900 + i));
            c.addProperty("hero_id", "1");
            c.addProperty("type", "1");
            c.addProperty("level", "1");
            c.addProperty("time", "1767225600");
            c.addProperty("title", "专项训练" + i);
            d.backend.store.list("camp", "courses").add(c);
        }
        Activity results = d.start(new Intent(d.app(), CourseSearchActivity.class).putExtra("keyWord", "专项"));
        RecyclerView rv = (RecyclerView) results.findViewById(R.id.rv_content);
        // Eleven items are the first ten courses plus the footer.
        assertTrue(d.runUntil(() -> count(rv) == 11, 5000));
        d.run(300);
        rv.smoothScrollToPosition(10);
        // Scrolling to the footer loads page two, adding the eleventh course: 12 items.
        assertTrue(d.runUntil(() -> count(rv) == 12, 5000));
        rv.scrollToPosition(10);
        // Jumping to the last course makes its row bind, so its text becomes visible.
        assertTrue(d.runUntil(() -> texts(rv).contains("专项训练10"), 3000));
    }
    @Test
    public void moreRecommendationsListTheSubjects_andATapCountsTheView() {
        signIn("1002");
        Activity home = d.start(new Intent(d.app(), TrainingCampMainActivity.class));
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> count(rv) == 3, 5000));
        // Scrolls to row 2 so its view holder is bound before it is looked up.
        rv.scrollToPosition(2);
        d.run(300);
        View more = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_view_all);
        assertEquals("更多推荐", seen((TextView) more));
        tap(more);
        Activity subjects = d.openNext(2000);
        assertTrue(subjects instanceof RecommendTrainActivity);
        RecyclerView list = (RecyclerView) subjects.findViewById(R.id.rv_content);
        assertTrue(d.runUntil(() -> texts(list).contains("专题4：团战站位"), 5000));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent page = d.nextStarted();
        // A subject opens in the web view screen, with its page address passed in the url extra.
        assertEquals(SingleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://site.example/subject/1", page.getStringExtra("url"));
        // The tap is also reported to the backend, which raises the subject's view count from its
        // start to 1.
        assertTrue(d.runUntil(() -> "1".equals(Store.find(d.backend.store.list("camp", "subjects"), "id", "1").get("number").getAsString()), 5000));
    }
    @Test
    public void heroGridLoadsTheNextPageOnScroll() {
        // page size 30: the archer tab (艾希) gets 30 more heroes, so the last one comes on page 2
        for (int i = 0; i < 30; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("id", String.valueOf(100 + i));
            h.addProperty("name", "英雄" + i);
            h.addProperty("tag", "3");
            d.backend.store.list("camp", "heroes").add(h);
        }
        Activity heroes = d.start(new Intent(d.app(), HeroListActivity.class));
        ViewPagerEx pager = (ViewPagerEx) heroes.findViewById(R.id.pager);
        assertTrue(d.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 5000));
        // The third tab is the one for tag 3, where the extra heroes were added.
        pager.setCurrentItem(2);
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue(d.runUntil(() -> {
            // The pager keeps neighbouring pages as children, so every child's grid is searched
            // and the one showing the tag 3 hero is kept.
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = (RecyclerView) pager.getChildAt(i).findViewById(R.id.rv);
                if (texts(rv).contains("艾希")) {
                    grid[0] = rv;
                }
            }
            return grid[0] != null && count(grid[0]) == 31; // 30 heroes and the footer
        }, 5000));
        grid[0].smoothScrollToPosition(30);
        // Tag 3 now holds 31 heroes: the first page brings 30 plus the footer, and page two adds
        // the last hero, giving 32.
        assertTrue(d.runUntil(() -> count(grid[0]) == 32, 5000));
        grid[0].scrollToPosition(31);
        // The final seeded hero is now on screen, which shows page two was appended.
        assertTrue(d.runUntil(() -> texts(grid[0]).contains("英雄29"), 3000));
    }
}
