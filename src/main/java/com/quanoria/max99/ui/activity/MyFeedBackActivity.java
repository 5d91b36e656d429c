/*
 * Shows the current user's submitted feedback questions and opens a reply detail screen when one
 * is tapped. onCreate binds the views, builds UserInfo and then calls handleBackPress, which
 * attaches an empty adapter and asks FeedBackApiManager for the user's questions. The answer comes
 * back as EventBus events. These reach the onEvent methods only between onStart and onStop, and
 * they either refill the list or show a toast.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.FeedBackApiManager;
import com.quanoria.max99.http.model.FeedBackDetialData;
import com.quanoria.max99.ui.adapter.CommonAdapter;
import com.quanoria.max99.ui.adapter.ViewHolder;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Created once in handleBackPress and after that only cleared and refilled, so the object
     * handed to adapter.setList stays the same.
     */
    private List<FeedBackDetialData> feedBackList;
    CommonAdapter<FeedBackDetialData> adapter;
    UserInfo userInfo;
    @Bind(R.id.lv)
    ListView lv;

    /**
     * Sets up the feedback list and requests the user's questions.
     */
    private void handleBackPress() {
        feedBackList = new ArrayList<>();
        adapter = new CommonAdapter<FeedBackDetialData>(this, R.layout.item_my_feedbck_list) {
            @Override
            public void convert(ViewHolder holder, FeedBackDetialData data) {
                TextView category = (TextView) holder.getView(R.id.tv_category_name);
                TextView time = (TextView) holder.getView(R.id.tv_time);
                TextView content = (TextView) holder.getView(R.id.tv_content);
                category.setText(data.getCat_name());
                time.setText(data.getCreate_time());
                content.setText(data.getContent());
            }
        };
        adapter.setList(feedBackList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        new FeedBackApiManager().getUserQuestion(userInfo.getUidd());
    }


    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_feedback);
        // Binding must happen before handleBackPress, which uses lv. userInfo must also exist
        // first, because handleBackPress reads the user id from it.
        ButterKnife.bind(this);
        userInfo = new UserInfo(this);
        handleBackPress();
    }

    public void onEvent(CommonInfo info) {
        showToast(info.toString());
    }

    /**
     * A null payload is ignored and the rows already shown stay. Otherwise the old rows are
     * replaced, not appended to.
     */
    public void onEvent(List<FeedBackDetialData> data) {
        if (data != null) {
            feedBackList.clear();
            feedBackList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes feedBackList directly, since no header rows are added to this list
        // view.
        FeedBackReplyDetailActivity.startMethod(this, feedBackList.get(position));
    }

    @Override
    public void onStart() {
        super.onStart();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
