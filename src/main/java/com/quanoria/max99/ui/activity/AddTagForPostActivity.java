/*
 * Lets the user pick one to five tags for a post whose text, image id and location come in through
 * the launching intent, then publishes it. onCreate parses the intent's tag JSON into two lists,
 * the user's own tags and hot tags, before any views are built from them, so the parse must run
 * first. Own tags show as tappable chips, and hot tags feed an animated keyword flow whose item
 * clicks come back to onClick. Each TagItem's isSelect string holds its selection, and send reads
 * it from both lists. An EventBus CommonData event shows its text and closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApi;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.AdjustableLinearLayout;
import com.quanoria.max99.ui.widget.KeywordsFlow;
import com.quanoria.max99.util.ImageCache;
import com.quanoria.max99.util.LogUtil;
import com.quanoria.max99.util.PrefsHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTagForPostActivity extends BaseActivity implements View.OnClickListener {

    EditText etTag;
    /**
     * When a circle was passed, its tag is the first entry.
     */
    List<TagItem> myTags = new ArrayList<TagItem>();
    List<TagItem> hotTags = new ArrayList<TagItem>();
    AdjustableLinearLayout tagContainer;
    KeywordsFlow keywordsFlow;
    /**
     * Copied from the intent extras in onCreate; dolist parses tagList.
     */
    String tagList = "", content = "", local = "", imgId = "";
    /**
     * Filled from the server's res.ids in dolist and sent unchanged with either publish call.
     */
    String tagIds = "";
    AddTagForPostActivity activity;
    int currentPage = 1;
    private CirclePostData.CircleInfoEntity circleInfo;
    ImageView imgAvatar;

    /**
     * Passed only to ReportHttp.AddDongtai, so it gets the reply of the publish path used when no
     * circle was passed.
     */
    Handler handler = new TagPostHandler(this);

    /**
     * Wires the finish and send buttons and loads the current user's avatar through a cache
     * callback; it reads activity, so it must run after onCreate sets that field.
     */
    private void exitOnDoubleBack() {
        imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        findViewById(R.id.tv_finish).setOnClickListener(new AddTagFinishClickListener(this));
        ImageCache.loadBitmap(activity, new UserInfo(activity).getAvatar(),
                new CoverImageHandler(this));
        findViewById(R.id.tv_send).setOnClickListener(new AddTagSendClickListener(this));
    }

    /**
     * 添加卷填充数据
     *
     * @param mKeywordsFlow
     */
    final void fillKeywords(KeywordsFlow mKeywordsFlow) {
        // Clears old keywords and their views so a refresh does not stack new hot tags on the
        // previous ones.
        mKeywordsFlow.rubKeywords();
        mKeywordsFlow.rubAllViews();
        for (int i = 0; i < hotTags.size(); i++) {
            TagItem ti = hotTags.get(i);
            String tempString = ti.getName();
            mKeywordsFlow.feedKeyword(tempString);// 添加卷数据
        }

    }

    public void dolist() {
        try {

            // Expects a status number plus res with ids and optional my and hot arrays; a parse
            // failure is only logged and keeps whatever was already added to the lists.
            JSONObject jb = new JSONObject(tagList);
            TagItem commuInfo = null;
            // The circle tag gets type "2" and goes in before any server tag, so it shows first
            // and send counts it as selected.
            if (circleInfo != null) {

                commuInfo = new TagItem("" + circleInfo.getTid(), circleInfo.getName(),
                        "2", circleInfo.getLogo_url());
                myTags.add(commuInfo);
            }
            if (jb.getInt("status") > 0) {
                JSONObject jo = jb.getJSONObject("res");

                tagIds = jo.getString("ids");
                LogUtil.debug(tagIds);
                if (!jo.isNull("my")) {
                    JSONArray json_my = jo.getJSONArray("my");

                    for (int i = 0; i < json_my.length(); i++) {
                        TagItem ti = (TagItem) JsonMapper.Reflect(json_my.getJSONObject(i),
                                TagItem.class);
                        // A preselected own tag ("1") becomes "2"; inittags and send treat any
                        // value but "0" as selected, so it still starts highlighted.
                        if (ti.getIsSelect().equals("1")) {
                            ti.setIsSelect("2");
                        }
                        // With a circle, a server tag with the circle's name is dropped so it does
                        // not appear twice; without one, tags whose id is "0" are dropped instead.
                        if (commuInfo != null) {
                            if (!commuInfo.getName().equals(ti.getName()))
                                myTags.add(ti);
                        } else {
                            if (!ti.getId().equals("0"))
                                myTags.add(ti);
                        }
                    }
                }

                if (!jo.isNull("hot")) {
                    JSONArray json_hot = jo.getJSONArray("hot");

                    for (int i = 0; i < json_hot.length(); i++) {
                        TagItem ti = (TagItem) JsonMapper.Reflect(json_hot.getJSONObject(i),
                                TagItem.class);
                        hotTags.add(ti);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after dolist, since inittags and fillKeywords build views from the parsed lists.
     */
    public void doview() {
        etTag = (EditText) findViewById(R.id.et_tag);
        tagContainer = (AdjustableLinearLayout) findViewById(R.id.ll_tag_container);
        keywordsFlow = (KeywordsFlow) findViewById(R.id.keywordsflow);

        // Animation time of the keyword flow, in milliseconds.
        keywordsFlow.setDuration(800L);
        keywordsFlow.setOnItemClickListener(this);

        findViewById(R.id.img_tag_refresh).setOnClickListener(new AddTagForPostHotTagRefreshListener(this));

        etTag.setOnEditorActionListener(new AddTagForPostEditorActionListener(this));

        findViewById(R.id.img_search).setOnClickListener(new AddTagClickListener(this));

        inittags();

        fillKeywords(keywordsFlow);
        keywordsFlow.go2Show(1);

    }

    /**
     * Clears and rebuilds every chip from myTags, so it can run again after the list changes.
     */
    public void inittags() {
        tagContainer.removeAllViews();
        if (myTags.size() > 0) {
            for (int i = 0; i < myTags.size(); i++) {
                TagItem tagInfo = myTags.get(i);
                View childTag = LinearLayout.inflate(activity, R.layout.item_exit_tag, null);

                final TextView tvTag = (TextView) childTag.findViewById(R.id.tv_label);
                tvTag.setText(tagInfo.getName());
                // Only "0" counts as unselected; "1" and "2" both get the filled style.
                if ("0".equals(tagInfo.getIsSelect())) {
                    tvTag.setBackgroundResource(R.drawable.tagnoselect);
                    tvTag.setTextColor(getResources().getColor(R.color.text_light));
                } else {
                    tvTag.setBackgroundColor(getResources().getColor(R.color.text_light));
                    tvTag.setTextColor(getResources().getColor(R.color.white));
                }
                tvTag.setOnClickListener(new TagSelectListener(this, tagInfo, tvTag));
                tagContainer.addView(childTag);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Clicks on views without a tag do nothing.
        if (v.getTag() != null) {

            TextView tagName = (TextView) v.findViewById(2131493129);
            ImageView imgSelect = (ImageView) v.findViewById(R.id.img_select);

            // Matches hotTags by the shown name, so only the first hot tag with that name toggles;
            // isSelect goes to "0" when it was "1" and to "1" otherwise.
            String name = tagName.getText().toString();
            for (int i = 0; i < hotTags.size(); i++) {
                TagItem info = hotTags.get(i);
                if (name.equals(info.getName())) {
                    if ("1".equals(info.getIsSelect())) {
                        tagName.setTextColor(getResources().getColor(R.color.white));
                        info.setIsSelect("0");
                        imgSelect.setVisibility(View.INVISIBLE);
                    } else {
                        tagName.setTextColor(getResources().getColor(R.color.text_light));
                        info.setIsSelect("1");
                        imgSelect.setVisibility(View.VISIBLE);
                    }
                    return;
                }

            }
            return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tag_add_new);
        activity = this;
        // Extras and the activity field are set before dolist, doview and exitOnDoubleBack, which
        // all depend on them.
        tagList = getIntent().getStringExtra("taglist");
        content = getIntent().getStringExtra("content");
        local = getIntent().getStringExtra("local");
        imgId = getIntent().getStringExtra("imgid");
        circleInfo = getIntent().getParcelableExtra("circleinfo");

        dolist();
        doview();
        exitOnDoubleBack();

    }

    /**
     * Delivered through EventBus while the screen is registered; shows the event's text and closes
     * the screen.
     */
    @SuppressWarnings("unused")
    public void onEvent(CommonData data) {
        showToast(data.getData());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop means events only arrive while the screen
        // is visible.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void send() {

        JSONObject json = new JSONObject();
        // i counts selected tags in both lists, while json maps tag id to name, so two selected
        // tags with the same id count twice but leave one entry.
        int i = 0;
        for (int j = 0; j < myTags.size(); j++) {
            // Own tags count when isSelect is anything but "0", hot tags only when it is exactly
            // "1".
            if (!("0".equals(myTags.get(j).getIsSelect()))) {
                i++;
                try {
                    json.put(myTags.get(j).getId(), myTags.get(j).getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int j = 0; j < hotTags.size(); j++) {
            if ("1".equals(hotTags.get(j).getIsSelect())) {
                i++;
                try {
                    json.put(hotTags.get(j).getId(), hotTags.get(j).getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: three selected own tags plus three hot ones give i = 6, so only the toast shows
        // and nothing is sent.
        if (i == 0 || i > 5) {
            showToast("请选择1-5个标签");

        } else {
            String tagnames = json.toString();
            if (circleInfo == null) {
                ReportHttp.AddDongtai(activity, content, imgId, local, tagIds, tagnames, "", true,
                        handler);
            } else {
                UserInfo user = new UserInfo(this);
                // Read from preferences; lat and lon default to "0" and dev to empty when never
                // stored.
                String lat = new PrefsHelper(this).getValue("lat", "0");
                String lon = new PrefsHelper(this).getValue("lon", "0");
                String dev = new PrefsHelper(this).getValue("dev", "");
                LogUtil.debug(">>>>>>>tagnames" + tagnames);
                LogUtil.debug(">>>>>>>>>ids" + tagIds);
                new CircleApi().pubCircleInfo(user.getUidd(), content, imgId, local, lat, lon,
                        tagIds, tagnames, dev);
            }
        }
    }
}
