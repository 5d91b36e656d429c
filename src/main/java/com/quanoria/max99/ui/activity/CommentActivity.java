/*
 * Compose screen for a comment or reply on a post, driven by intent extras id, type, name, info,
 * img and an optional cid. onCreate wires the back and send actions and the user avatar, then the
 * header preview of the post, then the input box and emoji panel. Send is rejected when the text
 * is blank; otherwise it goes to DynamicRequest.AddPlReply when cid is present, or to
 * DynamicRequest.AddPl. The reply arrives at the shared handler, which shows the server's messages
 * and, on a positive status, returns RESULT_OK and finishes. The emoji panel and the soft keyboard
 * are kept from showing together.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

	CommentActivity activity;
	EditText contentEdit;

	PrefsHelper prefs;

	ImageView faceButton, avatarView;
	FaceRelativeLayout faceLayout;
	LinearLayout bottomLayout;
	/**
	 * Read from the "type" extra and forwarded unchanged with both send requests.
	 */
	String type;

	/**
	 * Besides the back button, this loads the current user's avatar and wires the send button.
	 */
	private void handleBackPress() {
		avatarView = (ImageView) findViewById(R.id.img_user);
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		UserInfo info = new UserInfo(activity);
		BitmapLoader.loadBitmap(activity, info.getAvatar(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				avatarView.setImageBitmap((Bitmap) msg.obj);
			}
		});
		findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank input only shows a prompt and sends nothing.
				if (CommonUtils.StrIsNull(contentEdit.getText().toString())) {
					showToast("请输入内容");
				} else {
					// Presence of "cid" makes this a reply. The text is prefixed with the target
					// name, e.g. name "abc" and text "hi" become "回复@abc : hi".
					if(getIntent().hasExtra("cid")){
						DynamicRequest.AddPlReply(activity, getIntent().getStringExtra("id"),getIntent().getStringExtra("cid"), "回复@"+getIntent().getStringExtra("name")+" : "+contentEdit.getText().toString(),type, true,
								handler);
					}else{
						DynamicRequest.AddPl(activity, getIntent().getStringExtra("id"), contentEdit.getText().toString(),type, true,
								handler);
					}
					
				}
			}
		});
	}

	private void initHeader() {
				
		// Declared final so the image loader's callback can set the bitmap on it.
		final ImageView previewImage = (ImageView) findViewById(R.id.img_zf);
		TextView nameView = (TextView) findViewById(R.id.tv_name);
		TextView infoView = (TextView) findViewById(R.id.tv_info);
		nameView.setText("@"+getIntent().getStringExtra("name"));
		// Non-empty post text is rendered with emoji expressions; an empty one is labelled as an
		// image post.
		if (!CommonUtils.StrIsNull(getIntent().getStringExtra("info"))) {
			FaceManager.getInstace().dealExpression_new(activity,
					getIntent().getStringExtra("info"), "",
					infoView, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
		}else{
			infoView.setText("图片动态");
		}
		BitmapLoader.loadBitmap(activity, getIntent().getStringExtra("img"),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						previewImage.setImageBitmap((Bitmap) msg.obj);
					}
				});
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The keyboard is hidden for every reply, before it is parsed.
				hiddeKey(contentEdit);
				if (msg.obj != null) {
					try {
						JSONObject main = new JSONObject((String) msg.obj);
						int status = main.getInt("status");
						// A server "msg" is shown first, so a successful send can show two toasts.
						if(!main.isNull("msg")){
							Toast.makeText(activity, main.getString("msg"), Toast.LENGTH_LONG).show();
						}
						if (status > 0) {
							Toast.makeText(activity,"评论成功", Toast.LENGTH_LONG).show();
							setResult(RESULT_OK);
							finish();
						} else {
							// If "error" is absent, getString throws; the catch below only prints
							// it and no toast appears.
							Toast.makeText(activity,main.getString("error"), Toast.LENGTH_LONG).show();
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

	public void doView() {
		bottomLayout = (LinearLayout) findViewById(R.id.rl_w);
		bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Compares the root view's height with the bottom layout's height on each
						// layout pass; a gap over 100dp counts as the keyboard being open, so the
						// emoji panel is closed.
						int heightDiff = bottomLayout.getRootView()
								.getHeight() - bottomLayout.getHeight();
						// a large difference means the soft keyboard is shown
						if (heightDiff > DensityUtil.dip2px(CommentActivity.this, 100)) {
							faceLayout.setVisibility(View.GONE);
							faceButton.setImageResource(R.drawable.ic_fb_face);
						}
					}
				});
		// Assigned here, after the send listener was wired; that listener reads it only when
		// clicked.
		contentEdit = (EditText) findViewById(R.id.et);
		initBottom();
	}

	public void initBottom() {
		faceLayout = (FaceRelativeLayout) findViewById(R.id.ll_face);
		faceLayout
				.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {
					@Override
					public void onCorpusSelected(FaceItem faceitem) {
						// Inserts the emoji's name at the cursor, e.g. cursor 2 in "hey" gives
						// "he" + name + "y".
						int index = contentEdit.getSelectionStart();
						Editable editable = contentEdit.getText();
						editable.insert(index, faceitem.getFaceName());
					}

					@Override
					public void onCorpusDeleted() {
					}
				});
		faceButton = (ImageView) findViewById(R.id.img_face);
		faceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (faceLayout.getVisibility() == View.GONE) {
					hiddeKey(contentEdit);
					// The 100 ms delay gives the keyboard time to close before the panel appears,
					// so both are not shown at once.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							faceLayout.setVisibility(View.VISIBLE);
							faceButton.setImageResource(R.drawable.ic_keyboard);
						}
					}, 100);
				} else {
					faceLayout.setVisibility(View.GONE);
					showKey(contentEdit);
					faceButton.setImageResource(R.drawable.ic_fb_face);
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 10 with RESULT_OK inserts "@" + the returned "str" + a space at the
			// cursor, e.g. "abc" becomes "@abc ".
			case 10:
			int index = contentEdit.getSelectionStart();
			Editable editable = contentEdit.getText();
			editable.insert(index, "@"+data.getStringExtra("str")+" ");
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pl);
		activity = this;
		prefs = new PrefsHelper(activity);
		type = getIntent().getStringExtra("type");
		// Order matters: this call also sets activity-dependent state that the header and input
		// setup use afterwards.
		handleBackPress();
		initHeader();
		doView();
	}

}
