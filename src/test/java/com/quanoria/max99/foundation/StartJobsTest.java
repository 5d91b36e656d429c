/*
 * Robolectric tests that drive the app through the AppDriver d. signIn creates the download
 * service from the application's first started-service intent, then stores a user profile through
 * UserRequest.refinfo. The tests then either launch the app and check the next opened activity, or
 * start TabMainActivity directly. shown and newsTabs read the tab host's state: the visible
 * fragment and the labels of the news category strip. Because replies arrive asynchronously, each
 * check waits with d.runUntil or d.run before asserting.
 */
package com.quanoria.max99.foundation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.filedownloader.download.DownLoadService;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.TabMainActivity;
import com.quanoria.max99.ui.fragment.CircleFragment;
import com.quanoria.max99.ui.fragment.FindFragment;
import com.quanoria.max99.ui.fragment.NewsFragment;
import com.quanoria.max99.ui.fragment.UserInfoNewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with a stored user, and the main screen's four tabs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver and app
     * state.
     */
    final AppDriver d = new AppDriver();

    /** A user stored by an earlier login (the profile as the login reply gives it). The application's started
     *  download service runs first, as on a device. */
    void signIn() throws Exception {
        // getNextStartedService removes the first queued service intent from the shadow
        // application, and that intent is used to build and create DownLoadService. This puts the
        // service in place before the profile is stored.
        Robolectric.buildService(DownLoadService.class, shadowOf(d.app()).getNextStartedService()).create();
        // The keys are unquoted and the values single-quoted, which org.json's lenient parser
        // accepts.
        UserRequest.refinfo(d.app(), new JSONObject("{id:'1001',nickname:'Alice',gold:'0',dynamic_count:'2',"
                + "friend_count:'1',attention_count:'1',fans_count:'0'}"), false);
    }

    @Test
    public void launchWithStoredUserOpensTheMainTabs() throws Exception {
        signIn();
        d.launch();
        // With a stored user, the screen after launch must be the main tab screen.
        Activity next = d.openNext(8000);
        assertTrue(next instanceof TabMainActivity);
    }

    /** Shown fragment of the tab host (hidden ones stay added). */
    static Fragment shown(FragmentActivity main) {
        // The tab host hides inactive fragments instead of removing them, so isAdded alone would
        // match every tab. The first fragment that is added and not hidden is returned, or null if
        // there is none, which then fails the instanceof check or throws on getClass.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    static List<String> newsTabs(Activity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.hsv_content);
        List<String> names = new ArrayList<String>();
        // If the strip view is missing, the tabs null check returns an empty list, so runUntil
        // keeps polling instead of throwing.
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            // Each child must be a RelativeLayout whose first child is the TextView label; any
            // other layout throws a ClassCastException.
            names.add(((TextView) ((RelativeLayout) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    @Test
    public void tabsSwitchAndTheNewsTabListsTheCategories() throws Exception {
        signIn();
        final TabMainActivity main = (TabMainActivity) d.start(new Intent(d.app(), TabMainActivity.class));
        assertTrue(shown(main) instanceof NewsFragment);
        // The categories load asynchronously, so the test waits until three labels are present.
        assertTrue(d.runUntil(() -> newsTabs(main).size() == 3, 8000));
        assertEquals("[头条, 攻略, 视频]", newsTabs(main).toString());

        // tabs and fragments are parallel arrays: tapping tabs[i] must show fragments[i]. The last
        // entry returns to the first tab, so switching back to NewsFragment is also checked.
        int[] tabs = { R.id.rb_tab_find, R.id.rb_tab_topic, R.id.rb_tab_user, R.id.rb_tab_indexmain };
        Class<?>[] fragments = { CircleFragment.class, FindFragment.class, UserInfoNewFragment.class, NewsFragment.class };
        for (int i = 0; i < tabs.length; i++) {
            AppDriver.assertTappable(main.findViewById(tabs[i]));
            main.findViewById(tabs[i]).performClick();
            // The pause lets the fragment transaction run before shown reads the result.
            d.run(200);
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    @Test
    public void launchWithoutUserShowsTheGuidePagesThenTheMainScreen() throws Exception {
        d.launch();
        Activity guide = d.openNext(8000);
        assertTrue(guide instanceof com.quanoria.max99.ui.activity.GuideActivity);
        // its video (the guide_video.mp4 asset) plays behind the pages
        java.lang.reflect.Field video = guide.getClass().getDeclaredField("videoPlayer");
        video.setAccessible(true);
        assertTrue(d.runUntil(((android.media.MediaPlayer) video.get(guide))::isPlaying, 2000));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager);
        com.quanoria.max99.ui.widget.PageIndicatorView dots = (com.quanoria.max99.ui.widget.PageIndicatorView) guide.findViewById(R.id.pageview);
        // Page 0 is already current, so the loop starts at 1. Each setCurrentItem must move the
        // indicator to the same index.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            d.run(50);
            assertEquals(page, dots.getCurrentPage());
        }
        AppDriver.assertTappable(guide.findViewById(R.id.layout_gg));
        guide.findViewById(R.id.layout_gg).performClick();
        // Tapping layout_gg must open the main screen and finish the guide.
        assertTrue(d.openNext(8000) instanceof TabMainActivity);
        assertTrue(guide.isFinishing());
    }
}
