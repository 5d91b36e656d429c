package com.quanoria.max99.review;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.testing.AppDriver;
import com.quanoria.stub.backend.routes.AccountRoutes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scratch (review): opens screens and dumps what they show. */
@RunWith(RobolectricTestRunner.class)
public class SocialSmokeScratch {
    AppDriver d;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        d = new AppDriver();
        UserRequest.refinfo(d.app(), new JSONObject(AccountRoutes.userJson(d.backend.store, AccountRoutes.user(d.backend.store, "1001")).toString()), false);
    }

    static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(indent).append(id).append(" '").append(((TextView) v).getText()).append("'\n");
        else if (v instanceof AdapterView) out.append(indent).append(id).append(" [").append(v.getClass().getSimpleName()).append(" count=").append(((AdapterView<?>) v).getAdapter() == null ? -1 : ((AdapterView<?>) v).getAdapter().getCount()).append("]\n");
        else if (v instanceof android.support.v7.widget.RecyclerView) out.append(indent).append(id).append(" [RV count=").append(((android.support.v7.widget.RecyclerView) v).getAdapter() == null ? -1 : ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()).append("]\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ", out);
    }

    void show(String label, Activity a) {
        d.run(2000);
        StringBuilder sb = new StringBuilder("=== " + label + " " + a.getClass().getSimpleName() + " finishing=" + a.isFinishing() + "\n");
        dump(a.getWindow().getDecorView(), "", sb);
        System.out.println(sb);
    }

    Intent i(String cls) throws Exception { return new Intent(d.app(), Class.forName("com.quanoria.max99.ui.activity." + cls)); }

    @Test public void dynamic() throws Exception { show("outwall", d.start(i("DynamicActivity").putExtra("outwall", true))); }
    @Test public void applying() throws Exception { show("applying", d.start(i("CircleApplyingActivity").putExtra("circle_id", "3"))); }
    @Test public void testpic() throws Exception { show("testpic", d.start(i("TestPicActivity"))); }
    @Test public void addtagforpost() throws Exception { show("addtagforpost", d.start(i("AddTagForPostActivity"))); }
    @Test public void local() throws Exception { show("local", d.start(i("LocalActivity"))); }
    @Test public void map() throws Exception { show("map", d.start(i("MapActivity").putExtra("name", "上海").putExtra("lat", "31.2").putExtra("lon", "121.4"))); }
    @Test public void register() throws Exception { show("register", d.start(i("RegisterActivity"))); }
    @Test public void emaillogin() throws Exception { show("emaillogin", d.start(i("EmailLoginActivity"))); }
    @Test public void agreement() throws Exception { show("agreement", d.start(i("UserAgreementActivity"))); }
    @Test public void modify() throws Exception { show("modify", d.start(i("ModifyActivity"))); }
    @Test public void xgsign() throws Exception { show("xgsign", d.start(i("XgSignActivity").putExtra("str", "abc"))); }
    @Test public void old() throws Exception { AppConfig.targetUid = "1003"; show("old", d.start(i("UserInfoActivity").putExtra("old", true))); }
    @Test public void neww() throws Exception { AppConfig.targetUid = "1003"; show("new", d.start(i("UserInfoActivity").putExtra("new", true))); }
    @Test public void self() throws Exception { AppConfig.targetUid = "1001"; show("self", d.start(i("UserInfoActivity"))); }
    @Test public void social1() throws Exception { show("social1", d.start(i("SocialListActivity").putExtra("type", 1))); }
    @Test public void social3() throws Exception { show("social3", d.start(i("SocialListActivity").putExtra("type", 3))); }
    @Test public void social0() throws Exception { show("social0", d.start(i("SocialListActivity").putExtra("type", 0))); }
    @Test public void likes() throws Exception { show("likes", d.start(i("MyCommentActivity").putExtra("type", "1"))); }
    @Test public void msg() throws Exception { show("msg", d.start(i("MsgActivity"))); }
    @Test public void usertab() throws Exception {
        new com.quanoria.max99.util.PrefsHelper(d.app()).setValue("FLAG_MAIN_GUIDE", "1");
        Activity main = d.start(i("TabMainActivity"));
        main.findViewById(com.quanoria.max99.R.id.rb_tab_user).performClick();
        show("usertab", main);
    }
    @Test public void circletab() throws Exception {
        new com.quanoria.max99.util.PrefsHelper(d.app()).setValue("FLAG_MAIN_GUIDE", "1");
        Activity main = d.start(i("TabMainActivity"));
        main.findViewById(com.quanoria.max99.R.id.rb_tab_find).performClick();
        show("circletab", main);
    }
}
