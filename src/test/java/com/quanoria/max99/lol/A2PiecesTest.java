/*
 * Tests that build package-private listeners and a Runnable by reflection through make. make needs
 * the exact declared constructor parameter types. setUp gives each test a fresh driver and stores
 * 1003 as the current user id. Each follow test clicks its listener, polls until the reply changes
 * a view or model, then checks the driver's backend store through follows. The animation test only
 * starts two activities and needs no follow data.
 */
package com.quanoria.max99.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.activity.UserTaskListActivity;
import com.quanoria.max99.ui.adapter.DtItemViewHolder;
import com.quanoria.max99.ui.adapter.OutWallAdapter;
import com.quanoria.max99.ui.adapter.UserListAdapter;
import com.quanoria.max99.ui.adapter.UserViewHolder;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The classes that took in their second pieces (A.2) serve both owners: AnimationStarter (web page screen
 * and task list), FollowClickListener (OutWallAdapter and a DtItemViewHolder row), FollowResultHandler
 * (FollowClickListener and UserFollowClickListener). These classes are package-private, so they are made by name.
 */
@RunWith(RobolectricTestRunner.class)
public class A2PiecesTest {

    /**
     * Reassigned in setUp before each test.
     */
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        // The follows checks expect 1003 as the follower, so this stored id is the one the follow
        // requests act for.
        new UserInfo(d.app()).setId("1003");
    }

    /**
     * getDeclaredConstructor matches the parameter types exactly, not their subtypes, so a wrong
     * list throws NoSuchMethodException. setAccessible allows a non-public constructor to be
     * called, and an exception thrown inside it arrives wrapped in InvocationTargetException.
     */
    private static Object make(String cls, Class<?>[] types, Object... args) throws Exception {
        java.lang.reflect.Constructor<?> c = Class.forName(cls).getDeclaredConstructor(types);
        c.setAccessible(true);
        return c.newInstance(args);
    }

    /**
     * Narrows the user part's follows list to rows with this uid, then looks for one with this
     * fid. A non-null match means the follow was stored.
     */
    private boolean follows(String uid, String fid) {
        return Store.find(Store.filter(d.backend.store.list("user", "follows"), "uid", uid), "fid", fid) != null;
    }

    /**
     * Builds a post by the given user with isAtt "1". The OutWall test expects "2" after a
     * successful follow.
     */
    private static DtItem post(String uid) {
        DtItem item = new DtItem();
        item.setUid(uid);
        item.setIsAtt("1");
        return item;
    }

    @Test
    public void animationStarterRunsForBothOwners() throws Exception {
        // The Runnable's first constructor parameter is the owner's own class, so each loop pass
        // looks up the constructor with the current owner type. Both activities are started with
        // the same url extra.
        for (Class<? extends Activity> owner : new Class[]{SingleWebViewActivity.class, UserTaskListActivity.class}) {
            Activity a = d.start(new Intent(d.app(), owner).putExtra("url", "http://site.example/"));
            // A two-frame drawable, 100 per frame, that does not run until something starts it.
            AnimationDrawable loading = new AnimationDrawable();
            loading.addFrame(new ColorDrawable(0xFF1E88E5), 100);
            loading.addFrame(new ColorDrawable(0xFFFFC107), 100);
            Runnable r = (Runnable) make("com.quanoria.max99.ui.activity.AnimationStarter",
                    new Class[]{owner, AnimationDrawable.class}, a, loading);
            // Not running before run() and running after it shows that run() starts the animation.
            assertFalse(loading.isRunning());
            r.run();
            assertTrue(loading.isRunning());
        }
    }

    @Test
    public void followFromARowHidesItsFollowText_andARepeatShowsTheServerError() throws Exception {
        Context ctx = d.app();
        // The holder wraps a bare FrameLayout with no inflated layout, so followText has to be
        // assigned by hand.
        DtItemViewHolder holder = new DtItemViewHolder(new FrameLayout(ctx));
        holder.followText = new TextView(ctx);
        // The holder is passed twice to match a constructor with two DtItemViewHolder parameters.
        View.OnClickListener follow = (View.OnClickListener) make("com.quanoria.max99.ui.adapter.FollowClickListener",
                new Class[]{DtItemViewHolder.class, Context.class, DtItem.class, DtItemViewHolder.class},
                holder, ctx, post("1002"), holder);
        // A null view is passed, so the listener must work without the clicked view.
        follow.onClick(null);
        // On success the follow text becomes INVISIBLE, keeping its space, and a toast is shown.
        assertTrue(d.runUntil(() -> holder.followText.getVisibility() == View.INVISIBLE, 5000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows("1003", "1002"));

        // Making the text visible again lets the second click show that a refused follow leaves it
        // unchanged.
        holder.followText.setVisibility(View.VISIBLE);
        follow.onClick(null);
        // The same follow pair is refused by the server the second time, and its error message
        // becomes the latest toast.
        assertTrue(d.runUntil(() -> "已经关注过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.VISIBLE, holder.followText.getVisibility());
    }

    @Test
    public void followFromTheOutWallMarksEveryPostOfThatUser() throws Exception {
        ArrayList<Object> items = new ArrayList<Object>();
        // Two posts by the same uid, both marked "1"; the listener is given only the first.
        DtItem first = post("1004");
        DtItem second = post("1004");
        items.add(first);
        items.add(second);
        OutWallAdapter adapter = new OutWallAdapter(d.app(), items);
        View.OnClickListener follow = (View.OnClickListener) make("com.quanoria.max99.ui.adapter.FollowClickListener",
                new Class[]{OutWallAdapter.class, DtItem.class}, adapter, first);
        follow.onClick(null);
        // Waiting on the second post proves the adapter updates every post of that uid, not only
        // the clicked one.
        assertTrue(d.runUntil(() -> "2".equals(second.getIsAtt()), 5000));
        assertEquals("2", first.getIsAtt());
        assertTrue(follows("1003", "1004"));
    }

    @Test
    public void followFromAUserRowRedrawsItsButtonFromTheReply() throws Exception {
        // Replaces the 1003 set in setUp, so this follow is made by 1001.
        new UserInfo(d.app()).setId("1001");
        UserListAdapter adapter = new UserListAdapter(d.app(), new ArrayList<Object>());
        // followButton is assigned directly because the holder has no inflated row.
        UserViewHolder holder = new UserViewHolder(adapter);
        holder.followButton = new ImageButton(d.app());
        UserItem user = new UserItem();
        user.setId("1004");
        user.setIsAtt("1");
        View.OnClickListener follow = (View.OnClickListener) make("com.quanoria.max99.ui.adapter.UserFollowClickListener",
                new Class[]{UserListAdapter.class, UserItem.class, UserViewHolder.class}, adapter, user, holder);
        follow.onClick(null);
        // 1004 already follows 1001, so the reply says "3" (friends) and the button shows it.
        assertTrue(d.runUntil(() -> "3".equals(user.getIsAtt()), 5000));
        // getCreatedFromResId reports which drawable resource the button was given, here the
        // friends icon.
        assertEquals(R.drawable.ic_friend, shadowOf(holder.followButton.getDrawable()).getCreatedFromResId());
        assertTrue(follows("1001", "1004"));
    }
}
