/*
 * Lets the user pick tags from a cloud of hot tags and/or type a new one, then submits them in one
 * add-tag request. onCreate wires the buttons and the cloud, then requests page 1 of hot tags.
 * That reply reaches handler as what 3, is appended to tags and drawn. Taps on cloud items flip
 * each TagItem's select flag, and send collects the flagged ids plus the typed text; its reply
 * arrives as what 2 and closes the screen on success.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.widget.KeywordsFlow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTagActivity extends BaseActivity implements
		OnClickListener {

	KeywordsFlow keywordsFlow;
	EditText input;
	AddTagActivity activity;

	/**
	 * Hot tags currently shown. The handler only appends to this list and only the refresh button
	 * clears it, so the name lookups in onClick see just the latest page.
	 */
	List<TagItem> tags = new ArrayList<TagItem>();
	/**
	 * Hot-tag page requested last; it cycles through 1 to 9.
	 */
	int page = 1;

	private void handleBackPress() {
		findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	/**
	 * Clears both the cloud's keywords and its views before feeding names, so a redraw never
	 * stacks on top of the previous page.
	 */
	void showTags(KeywordsFlow keywordsFlow) {
		keywordsFlow.rubKeywords();
		keywordsFlow.rubAllViews();
		for (int i = 0; i < tags.size(); i++) {
			keywordsFlow.feedKeyword(tags.get(i).getName());
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 2:
				if (DynamicRequest.getMsg(activity, msg)) {
					showToast("添加标签成功");
					finish();
				}
				break;
			case 3:
				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject(
								(String) msg.obj);
						// Only a positive status is parsed; any other reply leaves the list and
						// the cloud as they were.
						if (jsonObject.getInt("status") > 0) {
							JSONArray jsonArray = jsonObject
									.getJSONArray("res");
							for (int i = 0; i < jsonArray.length(); i++) {
								tags.add((TagItem) BaseRequest
										.Reflect(jsonArray
												.getJSONObject(i),
												TagItem.class));
							}
							showTags(keywordsFlow);

							keywordsFlow.go2Show(1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	public void doview() {
		input = (EditText) findViewById(R.id.et);
		findViewById(R.id.tv_huan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the request keeps the old page out of the list. Page 9 becomes
                // 10 and wraps to 1.
                tags.clear();
                page++;
                if (page == 10) {
                    page = 1;
                }
                DynamicRequest.hotTagList(activity, "" + page, true, handler);
            }
        });
		input.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Fires on the keyboard send action or on an Enter key event; event can be null
				// for IME actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					send();
					return true;
				}
				return false;
			}
		});
		keywordsFlow = (KeywordsFlow) findViewById(R.id.kf);
		keywordsFlow.setDuration(800l);
		keywordsFlow.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only cloud items carrying a view tag are handled. The item is matched to a TagItem by
		// its displayed text, so only the first tag with that name is toggled: '1' becomes '0',
		// anything else becomes '1'.
		if (v.getTag() != null) {
			TextView tv = (TextView) v.findViewById(R.id.tv);
			ImageView iv = (ImageView) v.findViewById(R.id.img);
			String tag = tv.getText().toString();
			TagItem tagitem;
			for (int i = 0; i < tags.size(); i++) {
				tagitem = tags.get(i);
				if (tag.equals(tagitem.getName())) {
					if ("1".equals(tagitem.getIsSelect())) {
						tv.setTextColor(getResources().getColor(R.color.white));
						tagitem.setIsSelect("0");
						iv.setVisibility(View.INVISIBLE);
					} else {
						tv.setTextColor(getResources().getColor(R.color.blue));
						tagitem.setIsSelect("1");
						iv.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtag);
		activity = this;
		handleBackPress();
		doview();
		
		
		DynamicRequest.hotTagList(activity, "" + page, true, handler);

	}

	public void send() {
		String ids = "";

		for (int i = 0; i < tags.size(); i++) {
			TagItem tagitem = tags.get(i);
			if ("1".equals(tagitem.getIsSelect()))
				ids += tagitem.getId() + ",";
		}

		// Refuses to send only when the text is empty and nothing is selected; either one alone is
		// enough.
		if (input.getText().toString().equals("") && ids.equals("")) {
			showToast("请输入标签内容或者选择至少一个标签");
			return;
		}

		// Drops the trailing comma, e.g. '3,7,' becomes '3,7'.
		if (!ids.equals(""))
			ids = ids.substring(0, ids.length() - 1);

		DynamicRequest.addtag(activity, ids, input.getText().toString(), true,
				handler);

	}

}
