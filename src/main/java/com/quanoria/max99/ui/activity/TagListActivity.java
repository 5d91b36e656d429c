/*
 * Shows a grid of tags for the user whose uid and nickname are held in StorageUtils, and shows the
 * add button only when that uid matches the one from UserInfo. onCreate binds the views, adapter
 * and listeners, then calls doview; onNewIntent calls doview again so the title and button follow
 * the current StorageUtils values. onResume requests the tag list with the shared handler each
 * time the screen comes to the front.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TagListActivity extends BaseActivity {

    TextView titleView;
    GridView tagGrid;
    TextView addButton;

    TagListActivity activity;
    TagListAdapter adapter;
    String keyword = "";
    List<TagItem> tagItems = new ArrayList<TagItem>();
    /**
     * Built during field setup with this activity, so it is ready before the first onResume
     * request.
     */
    Handler handler = new TagListHandler(this);

    public void doview()
    {
        titleView.setText(StorageUtils.nickName+"的话题标签");
        // Only the owner of the tag list may add tags
        if(StorageUtils.uid.equals(new UserInfo(activity).getUidd()))
        {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taglist);

        // Must run before doview, because doview builds UserInfo from this field and would
        // otherwise get null.
        activity = this;

        titleView = (TextView)findViewById(R.id.title_text);
        addButton = (TextView)findViewById(R.id.rightButton);
        tagGrid = (GridView)findViewById(R.id.gridview);
        adapter = new TagListAdapter(this, activity);
        tagGrid.setAdapter(adapter);

        findViewById(R.id.back_layout).setOnClickListener(new TagListBackClickListener(this));
        tagGrid.setOnItemClickListener(new TagListItemClickListener(this));
        addButton.setOnClickListener(new TagListAddClickListener(this));

        doview();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The new intent is not stored with setIntent, so only the StorageUtils-based title and
        // button are refreshed.
        doview();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Also runs right after onCreate, so every return to the front requests the list again.
        CommentHttp.getTagList(activity, StorageUtils.uid, true, handler);
    }
}
