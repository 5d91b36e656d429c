package com.quanoria.max99.media;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.stub.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Throwaway probe of the media reviewer (not a suite test). */
@RunWith(RobolectricTestRunner.class)
public class MediaSmokeProbe {
    AppDriver d;

    static String tree(View v) {
        StringBuilder b = new StringBuilder();
        walk(v, b);
        return b.toString();
    }
    static void walk(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) b.append(" [" + v.getClass().getSimpleName() + ":" + ((AdapterView) v).getAdapter().getCount() + "]");
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) b.append(" [RV:" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() + "]");
        if (v instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) v).getAdapter() != null) b.append(" [VP:" + ((android.support.v4.view.ViewPager) v).getAdapter().getCount() + "]");
        if (v instanceof android.webkit.WebView) b.append(" [WEB:" + org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).getLastLoadedUrl() + "]");
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().length() > 0) b.append(" '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), b);
    }

    void screen(String cls, String... extras) {
        int before = d.backend.log.size();
        try {
            Intent i = new Intent(d.app(), Class.forName(cls));
            for (int k = 0; k < extras.length; k += 2) {
                if (extras[k].startsWith("#")) i.putExtra(extras[k].substring(1), Integer.parseInt(extras[k + 1]));
                else i.putExtra(extras[k], extras[k + 1]);
            }
            android.app.Activity a = d.start(i);
            d.run(2500);
            System.out.println("PROBE " + cls + " finishing=" + a.isFinishing() + " :: " + tree(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("PROBE " + cls + " CRASH " + t);
            t.printStackTrace(System.out);
        }
        System.out.println("PROBE   requests: " + new java.util.ArrayList<>(d.backend.log.subList(before, d.backend.log.size())));
        Intent n;
        while ((n = d.nextStarted()) != null) System.out.println("PROBE   started: " + n);
    }

    void fragment(String cls) {
        int before = d.backend.log.size();
        try {
            Fragment f = (Fragment) Class.forName(cls).newInstance();
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            d.run(2500);
            System.out.println("PROBE " + cls + " :: " + tree(f.getView()));
        } catch (Throwable t) {
            System.out.println("PROBE " + cls + " CRASH " + t);
            t.printStackTrace(System.out);
        }
        System.out.println("PROBE   requests: " + new java.util.ArrayList<>(d.backend.log.subList(before, d.backend.log.size())));
    }

    @Test
    public void probe() throws Exception {
        d = new AppDriver();
        java.lang.reflect.Field helper = com.quanoria.max99.DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        UserInfo info = new UserInfo(d.app());
        info.setId("1001");
        info.setNickname(Store.find(d.backend.store.users(), "uid", "1001").get("nickname").getAsString());
        String which = System.getProperty("probe", "all");
        String ui = "com.quanoria.max99.ui.activity.";
        String fr = "com.quanoria.max99.ui.fragment.";
        if (which.contains("news") || which.equals("all")) {
            screen(ui + "NewsListActivity", "id", "1", "name", "头条");
            screen(ui + "SpecialTopicActivity", "topicId", "900");
            screen(ui + "NewsDetailActivity", "id", "101");
            screen(ui + "NewsInfoActivity", "id", "101");
            screen(ui + "CommentListActivity", "id", "101", "#type", "2");
            screen(ui + "CommentActivity", "id", "101", "type", "2", "name", "头条新闻1", "img", "", "info", "", "cid", "", "str", "");
            screen(ui + "AlbumPreviewActivity", "albumId", "130");
            screen(ui + "ViewPagerImgActivity", "img", "[\"http://img-cdn.example/a.png\",\"http://img-cdn.example/b.png\"]", "#size", "1");
            screen(ui + "ShowWebImageActivity", "imageUrl", "http://img-cdn.example/a.png");
            screen(ui + "WebGifActivity", "img", "http://img-cdn.example/a.gif");
            screen(ui + "LOLWebActivity", "url", "http://site.example/news/101.html");
            screen(ui + "WebSaiActivity", "url", "http://site.example/news/101.html");
            fragment(fr + "NewsContentFragment");
        }
        if (which.contains("video") || which.equals("all")) {
            screen(ui + "TopVideoListActivity", "videoid", "1", "videotype", "1");
            screen(ui + "VideoPlayActivity", "id", "1");
            screen(ui + "VideoPlayNewActivity", "id", "1");
            screen(ui + "ShowVideoActivity", "url", "http://site.example/video/1.html");
            screen(ui + "VideoPlayLocalActivity", "url", "/sdcard/x.mp4", "title", "本地");
            fragment(fr + "VideoFragment");
            fragment(fr + "VideoContentFragment");
            fragment(fr + "VideoMoreFragment");
            fragment(fr + "VideoPlayFragment");
        }
        if (which.contains("find") || which.equals("all")) {
            fragment(fr + "FindFragment");
            fragment(fr + "EventFragment");
            fragment(fr + "GameFragment");
            fragment(fr + "ActivityFragment");
            screen(ui + "MatchActivity");
            screen(ui + "EventInfoActivity", "id", "501", "distance", "");
            screen(ui + "EventDetailActivity", "id", "502", "distance", "");
        }
    }
}
