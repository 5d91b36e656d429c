/*
 * Shows the user's friend list, lets them narrow it with a pinyin prefix search, and returns the
 * tapped friend's nickname to the caller as the "str" extra with RESULT_OK. onCreate builds the
 * views and adapter first and then starts the list request. The reply reaches handler, which
 * replaces friends and hands it to the adapter. The search watcher and onItemClick both read
 * friends and filteredFriends, so those two lists decide what is shown and which friend a tapped
 * position maps to.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.FollowRequests;
import com.quanoria.max99.ui.adapter.UserListAdapter;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWeiyouActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	UserListAdapter adapter;

	/**
	 * The handler replaces this list object when the reply arrives, so code should read the field
	 * each time instead of keeping a reference.
	 */
	List<UserItem> friends = new ArrayList<UserItem>();

	List<UserItem> filteredFriends = new ArrayList<UserItem>();
	MyWeiyouActivity activity;
	ListView listView;

	private void handleBackPress() {
		// The request gets handler, so its reply lands in handleMessage; onCreate calls it after
		// initViews because the handler uses adapter.
		FollowRequests.GetGzAll(this, true, handler);
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The string in msg.obj is parsed into a new list; the search watcher reads this
				// field, so later searches filter the new list.
				friends = FollowRequests.getList(activity, (String) msg.obj);
				adapter.setitem(friends);
				adapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void initViews() {
		findViewById(R.id.tv_right)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnCreateContextMenuListener(this);
		listView.setOnItemClickListener(this);
		tv_empty = (TextView) findViewById(R.id.tv);
		tv_empty.setText("您还没有好友，请先去添加好友");
		listView.setEmptyView(tv_empty);

		final EditText searchEdit = (EditText) findViewById(R.id.et);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filteredFriends.clear();
				String filterString = searchEdit.getText().toString();
				// An empty query restores the full list. Otherwise a friend matches when the
				// converted nickname starts with the converted query, so this is a prefix test,
				// not a substring test.
				if (!filterString.equals("")) {
					for (int i = 0; i < friends.size(); i++) {
						if (PinyinUtils.getPingYin(friends.get(i).getNickname())
								.startsWith(PinyinUtils.getPingYin(filterString))) {
							filteredFriends.add(friends.get(i));
						}
					}
					// The empty-view text changes so that an empty filtered list reads as no match
					// rather than as no friends.
					tv_empty.setText("没有找到该好友");
					adapter.setitem(filteredFriends);
					adapter.notifyDataSetChanged();
				} else {
					 tv_empty.setText("您还没有好友，请先去添加好友");
					adapter.setitem(friends);
					adapter.notifyDataSetChanged();
				}
			}
		});

		adapter = new UserListAdapter(this, friends);
		listView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		activity = this;
		initViews();
		handleBackPress();
	}

	TextView tv_empty;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent();
		// 搜索时列表显示的是过滤后的好友
		List<UserItem> shown = filteredFriends.isEmpty() ? friends : filteredFriends;
		// position indexes the list the adapter currently holds, which is why shown picks
		// filteredFriends whenever it has entries.
		intent.putExtra("str", shown.get(position).getNickname());
		setResult(RESULT_OK, intent);
		finish();
	}

}
