/*
 * Shows feedback categories in a list and opens the submit screen for the chosen one. onCreate
 * binds views, then initList puts an adapter over feedList and asks FeedBackApiManager for
 * categories. Results arrive later as EventBus events, and the onEvent overloads refill feedList
 * or show a toast. The activity is registered on EventBus only between onResume and onPause, so
 * events posted while it is paused are not delivered here. A submit screen started from a row that
 * returns result code 1378 also closes this screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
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
import com.quanoria.max99.http.model.FeedBackCatData;
import com.quanoria.max99.ui.adapter.CommonAdapter;
import com.quanoria.max99.ui.adapter.ViewHolder;
import com.quanoria.max99.ui.model.CommonInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Bind(R.id.lv)
	ListView lv;
	private  List<FeedBackCatData> feedList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Binding must come before initList, because initList uses lv right away.
		ButterKnife.bind(this);
		initList();
	}

	CommonAdapter<FeedBackCatData> adapter;
	private void initList() {
		feedList = new ArrayList<FeedBackCatData>();
		adapter = new CommonAdapter<FeedBackCatData>(this,R.layout.item_feedbck_cat_list) {
			@Override
			public void convert(ViewHolder holder, FeedBackCatData item) {

				((TextView)holder.getView(R.id.tv)).setText(item.getName());
			}
		};
		// The adapter is given feedList here; onEvent later clears and refills this same list
		// object and then notifies the adapter.
		adapter.setList(feedList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		FeedBackApiManager manager = new FeedBackApiManager();
		manager.getQuestionCat();
	}

	/**
	 * Status or error info posted on EventBus is shown as a toast of its string form.
	 */
	public void onEvent(CommonInfo e) {
		showToast(e.toString());
	}

	/**
	 * A null list is ignored and the current rows stay. An empty list clears the display.
	 */
	public void onEvent(List<FeedBackCatData> Caslist) {
		if (null != Caslist){
			feedList.clear();
			feedList.addAll(Caslist);
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the clicked row position, used to index feedList for the category id sent under
		// the key "id", with request code 1378.
		startActivityForResult(new Intent(this, SubmitFeedBackActivity.class).putExtra("id",feedList.get(arg2).getId()),1378);
	}
	@OnClick(R.id.tv_myfeed)
	public void myFeedList(){
		startActivity(new Intent(this, MyFeedBackActivity.class));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is tested, so any started screen that returns 1378 finishes this
		// one.
		if (resultCode==1378)finish();
	}
}
