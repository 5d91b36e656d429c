/*
 * Lets the user compose a post of text, emoji, images and an optional location, then sends it in
 * stages. Tapping tv_right sends the text to DynamicRequest.Check. resultHandler takes the reply
 * and, when images are selected, uploads them before calling toIntent. toIntent either publishes
 * straight to the circle passed in the intent or hands the collected values to
 * AddTagForPostActivity. The selected image paths live in the static list ImageScaler.paths, which
 * the grid, the camera result and uploadImg all share. The text is recolored and saved as a draft
 * on every edit, and the draft is restored on creation.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.face.DensityUtil;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageScaler;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * @description 添加话题
 */
public class SendPostActivity extends BaseActivity {
	SendPostActivity context;
	EditText et;
	LinearLayout rl;
	ProgressDialog dialog;
	private TextView tv_right;
	FaceRelativeLayout ll_face;
	ImageView img_face;
	TextView tv_local, tv_phone, tv_del;
	ImageView img_user;
	/**
	 * Base64 text of each selected image, rebuilt from ImageScaler.paths on every uploadImg call.
	 */
	public List<String> listImgStr = new ArrayList<String>();
	PrefsHelper preferences ;
	private CirclePostData.CircleInfoEntity circleInfo;
	
	/**
	 * The raw JSON reply of the content check, kept whole so toIntent can later read res.ids from
	 * it or pass it on.
	 */
	String tagList = "";
	/**
	 * Location text chosen in LocalActivity; reset to "" when the user taps tv_del.
	 */
	String local = "" ; 
	/**
	 * The "res" value of a successful image upload reply; stays "" when no images were sent.
	 */
	String imgid = "";
	String phone = "" ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fatie);
		context = this;
		preferences = new PrefsHelper(context) ;
		
		// May be null, and null selects the AddTagForPostActivity path in toIntent instead of
		// publishing directly.
		circleInfo = (CirclePostData.CircleInfoEntity)getIntent().getParcelableExtra("circleinfo") ;
		// Listeners set up here use et, dialog, ll_face and img_face, which later calls assign;
		// that works because those listeners only fire after onCreate returns.
		handleBackPress() ;
		doView();
		initBottom();
		initImageGridView();
		initLocal();
	}

	private void handleBackPress() {
		LogUtils.debug(">>>circleInfo : " + circleInfo) ;
		img_user = (ImageView)findViewById(R.id.img_user) ;
		tv_right = (TextView) findViewById(R.id.tv_right);
		// With a circle given, this tap publishes straight away, so the button label changes to
		// match.
		if (circleInfo != null) {
			tv_right.setText("发布") ;
		}
		
		findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		UserInfo userInfo = new UserInfo(context) ;
		// The avatar loads asynchronously; the handler receives the finished Bitmap in msg.obj.
		BitmapLoader.loadBitmap(context, userInfo.getAvatar(), new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				img_user.setImageBitmap((Bitmap)msg.obj);
			}
		});
		tv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// canPost is cleared on the first tap so repeated taps cannot start a second check
				// while one is running. It is set again when the input is empty, when the check or
				// image upload is refused, or when a message of type 0 or 1 arrives.
				if (canPost) {
					canPost = false;
					// Posting needs text or at least one selected image; with neither, the guard
					// is reopened so the user can try again.
					if (CommonUtils.StrIsNull(et.getText().toString())
							&& ImageScaler.paths.size() == 0) {
						canPost = true ;
						showToast("请输入内容或者上传图片");
					} else {
						dialog.show();
						// The check reply arrives in resultHandler, which decides whether to
						// upload images or go on to toIntent.
						DynamicRequest.Check(context, et.getText().toString(),false, resultHandler);
					}
				}
			}
		});
	}
	
	/**
	 * Called from contentWatcher on every text change, so the stored draft always holds the latest
	 * text; doView reads the same key back.
	 */
	void saveDraft() {
		String post = et.getText().toString();
		SharedPreferences preferences = context.getSharedPreferences("post_draft", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("post_content", post);
		editor.commit();
		LogUtils.debug("post : " + post);
	}
	
	public void doView() {
			// The dialog cannot be dismissed by the user; only resultHandler cancels it once a
			// reply or failure arrives.
			dialog = new ProgressDialog(context);
		    dialog.setCancelable(false);
			dialog.setMessage("正在上传。。。。");
			
			rl = (LinearLayout) findViewById(R.id.rl_w);
			rl.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// A large height difference means the soft keyboard is showing
					int rootHeight = rl.getRootView().getHeight() ;
					int lithHeight = rl.getHeight() ;
					int heightDiff = rootHeight - lithHeight ;
					// The threshold is 100 dp, scaled to pixels. With the keyboard up the face panel
					// is closed so the two cannot be shown together.
					if (heightDiff > DensityUtil.dip2px(SendPostActivity.this, 100)) {
						ll_face.setVisibility(View.GONE);
						img_face.setImageResource(R.drawable.ic_fb_face);
					}
				}
			});
			
			et = (EditText) findViewById(R.id.et);
			et.addTextChangedListener(contentWatcher) ;
			
			// Setting the restored draft fires contentWatcher, added just above, so the text is
			// recolored and saved again straight away.
			String content = context.getSharedPreferences("post_draft", Context.MODE_PRIVATE).getString("post_content", "") ;
			if (!TextUtils.isEmpty(content)) {
				et.setText(content);
				et.setSelection(content.length());
			}
	}
	
	public void initBottom() {
		ll_face = (FaceRelativeLayout) findViewById(R.id.ll_face);
		ll_face.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {
			@Override
			public void onCorpusSelected(FaceItem emoji) {
				// Inserts the emoji's name at the cursor rather than appending it to the end.
				int index = et.getSelectionStart();
				Editable editable = et.getText();
				editable.insert(index, emoji.getFaceName());
			}
			@Override
			public void onCorpusDeleted() {
			}
		});
		img_face = (ImageView) findViewById(R.id.img_face);
		img_face.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden first and the panel shown 100 ms later, so the layout
				// listener in doView does not see the keyboard still open and hide the panel again
				// at once.
				if (ll_face.getVisibility() == View.GONE) {
					hiddeKey(et);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ll_face.setVisibility(View.VISIBLE);
							img_face.setImageResource(R.drawable.ic_keyboard);
						}
					}, 100);
				} else {
					ll_face.setVisibility(View.GONE);
					showKey(et);
					img_face.setImageResource(R.drawable.ic_fb_face);
				}
			}
		});
		// The @ button is hidden, though its listener stays attached; its result would come back
		// as request 10.
		findViewById(R.id.img_at).setVisibility(View.GONE);
		findViewById(R.id.img_at).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context, MyWeiyouActivity.class), 10);
			}
		});
		findViewById(R.id.img_img).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hiddeKey(et);
				showpoplist();
			}
		});
		findViewById(R.id.tv_jing).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = et.getSelectionStart();
				Editable editable = et.getText();
				// Inserts a pair of marks and puts the cursor between them, e.g. with the cursor
				// at 5 the marks fill 5 and 6 and the cursor moves to 6.
				editable.insert(index, "##");
				et.setSelection(index+1);
			}
		});
	}

	/**
	 * Sizes the grid at 130 dp per row plus 5 dp margins; e.g. with density 2 and one row the
	 * height is 260 px and each margin 10 px.
	 */
	public void initGridview(GridView mGridView, int line) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取尺寸数据
		float density = metrics.density;//获取density
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (130 * line * density));
		linearParams.topMargin = (int) (5 * density);
		linearParams.leftMargin = (int) (5 * density);
		linearParams.rightMargin = (int) (5 * density);
		mGridView.setLayoutParams(linearParams);
		mGridView.setHorizontalSpacing(2);
	}

	private PostImageAdapter adapter ;
	private GridView mGridView;
	public void initImageGridView() {
		// Clears the shared path list so each new compose screen starts with no images.
		ImageScaler.paths.clear();
		mGridView = (GridView) findViewById(R.id.noScrollgridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PostImageAdapter();
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The cell just past the last image is the add button; any other cell opens
				// PhotoActivity with that image's index.
				if (arg2 == ImageScaler.paths.size()) {
					hiddeKey(et);
					showpoplist();
				} else {
					Intent intent = new Intent(context, PhotoActivity.class);
					intent.putExtra("ID", arg2);
					startActivity(intent);
				}
			}
		});
	}
	
	@SuppressLint("HandlerLeak")
	public class PostImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra cell beyond the images holds the add button.
			return ImageScaler.paths.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		private int selectedPosition = -1;
		private ViewGroup parentView;

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			parentView = parent;
			ImageHolder holder = null;
			if (convertView == null) {
				convertView = LinearLayout.inflate(context, R.layout.item_published_grida, null);
				holder = new ImageHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageHolder) convertView.getTag();
			}
			if (position == getCount() - 1) {
				holder.imageView.setImageResource(R.drawable.icon_addpic_unfocused);
				holder.imageView.setBackgroundColor(getResources().getColor(R.color.white));
				// The add cell sits at index paths.size(), so index 0 means no images yet and
				// index 9 means the nine-image limit that onActivityResult also enforces has been
				// reached.
				if (position == 9 || position == 0) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				// The tag joins path and position so imageHandler can find this exact view; a
				// recycled view that now carries another tag is not matched.
				holder.imageView.setTag(ImageScaler.paths.get(position) + position);
				BitmapLoader.loadBitmapLocal(context, ImageScaler.paths.get(position), position, imageHandler);
			}
			return convertView;
		}
		
		/**
		 * Looks up the target view in parentView, the last parent passed to getView, using the
		 * reply's "name" entry as the tag.
		 */
		private Handler imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ImageView image = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if (image != null) {
					image.setImageBitmap(CommonUtils.centerSquareScaleBitmap((Bitmap) msg.obj));
				}
			}
		};

		public class ImageHolder {
			public ImageView imageView;
		}
	}

	public void initLocal() {
		tv_local = (TextView) findViewById(R.id.tv_local);
		tv_del = (TextView) findViewById(R.id.tv_local_del);
		// Clears the chosen location and restores the default label and icon.
		tv_del.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				tv_del.setVisibility(View.GONE) ;
				tv_local.setText("地理位置") ;
				local = "" ;
				Drawable drawable = getResources().getDrawable(R.drawable.ic_local);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_local.setCompoundDrawables(drawable, null, null, null);
			}
		}) ;
		// When the stored "rad" value is the default "0.0", the location entry is hidden and no
		// picker is attached.
		if (preferences.getValue("rad", "0.0").equals("0.0")) {
			tv_local.setVisibility(View.GONE);
		} else {
			tv_local.setText("地理位置");
			tv_local.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(context, LocalActivity.class), 1);
				}
			});
		}
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_phone.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled camera shot or picker leaves
		// everything unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:
				int index = et.getSelectionStart();
				Editable editable = et.getText();
				editable.insert(index, "@" + data.getStringExtra("str") + " ");
				break;
			case 0:
				// Adds the photo written by photo() unless nine images are already chosen.
				if (ImageScaler.paths.size() < 9 && resultCode == RESULT_OK) {
					ImageScaler.paths.add(photoPath);
				}
				break;
			case 1:
				tv_local.setText(data.getStringExtra("str"));
				local = data.getStringExtra("str") ;
				tv_del.setVisibility(View.VISIBLE) ;
				Drawable drawable = getResources().getDrawable(R.drawable.ic_map_local);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_local.setCompoundDrawables(drawable, null, null, null);
				break;
			case 2:
				tv_phone.setText(data.getStringExtra("str"));
				phone = data.getStringExtra("str") ;
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid when returning from the camera or PhotoActivity, since the shared
		// path list may have changed meanwhile.
		adapter.notifyDataSetChanged();
		initGridview(mGridView, 1);
		super.onRestart();
	}
	
	boolean canPost = true;

	Handler resultHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		// Content check reply: on success the reply is stored and the flow goes on to image upload
		// or straight to toIntent; on failure the server's error text is shown.
		case 3:
			if (msg.obj != null) {
				try {
					JSONObject result = new JSONObject((String)msg.obj);
					int status = result.getInt("status");
					if (status > 0) {
						tagList = (String)msg.obj ;
						LogUtils.debug(">>> tagList : " + tagList) ;
						if (ImageScaler.paths.size() > 0) {
							uploadImg();
						} else {
							if (dialog.isShowing()) {
								dialog.cancel();
							}
							toIntent();
						}
					} else {
						if (dialog.isShowing()) {
							dialog.cancel();
						}
						canPost = true;
						Toast.makeText(context, result.getString("error"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (dialog.isShowing()) {
						dialog.cancel();
					}
				}
			}
			break;
		// Image upload reply, e.g. {"status":1,"res":"a1"} sets imgid to "a1" before toIntent.
		case 2:
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			if (msg.obj != null) {
				try {
					JSONObject result = new JSONObject((String) msg.obj);
					int status = result.getInt("status");
					if (status > 0) {
						imgid = result.getString("res") ;
						toIntent();
					} else {
						canPost = true;
						showToast("上传图片失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 0:
		// Final publish reply. These cases set canPost again and close the screen on success.
		case 1:
			canPost = true;
			hiddeKey(et);
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			
			if (msg.obj != null) {
				try {
					JSONObject result = new JSONObject((String) msg.obj);
					int status = result.getInt("status");
					// Any server message is shown whether or not the publish succeeded.
					if (!result.isNull("msg")) {
						Toast.makeText(context, result.getString("msg"), Toast.LENGTH_LONG).show();
					}
					if (status > 0) {
						Toast.makeText(context, "添加成功", Toast.LENGTH_LONG).show();
						setResult(RESULT_OK);
						// The flag is set so other screens can tell that a new post exists.
						AppConfig.refreshFlag = 1;
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			LogUtils.debug("没有这种类型的消息");
			break;
		}
		super.handleMessage(msg);
	};
};
	
	TextWatcher contentWatcher = new TextWatcher() {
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
			//保存当前光标位置  
	        int index = et.getSelectionStart();  
	        // The listener is removed first because setText would otherwise call afterTextChanged
	        // again without end.
	        et.removeTextChangedListener(contentWatcher);   
	        et.setText(CommonUtils.setcolor(context, s.toString()));  
	        // setText moves the cursor, so the saved index is put back.
	        et.setSelection(index);//将光标移至新光标位置
			et.addTextChangedListener(contentWatcher);
			
			saveDraft();
		}
	};
	
	public void uploadImg() {
		listImgStr.clear();
		if (ImageScaler.paths.size() > 0) {
			for (int i = 0; i < ImageScaler.paths.size(); i++) {
				// Each selected image is loaded from its path and encoded, then all are joined
				// with commas, e.g. three images give "A,B,C".
				listImgStr.add(bitmapToBase64(BitmapLoader.getBitmapLocal(context,ImageScaler.paths.get(i))));
			}
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < listImgStr.size(); i++) {
				buffer.append(listImgStr.get(i));
				if (i != listImgStr.size() - 1) {
					buffer.append(",");
				}
			}
			DynamicRequest.AddImgae(context, buffer.toString(), false, resultHandler);
		}
	}
	
	private String photoPath = "";
	
	@Override
	public void photo() {
		// A timestamped name under the app's storage path; it is kept in photoPath so the camera
		// result (request 0) can add it.
		photoPath = AppConfig.getSDCardPath(context) + "/" + System.currentTimeMillis() + ".jpg";
		File photo = new File(photoPath);
		if (photo.exists()) {
			photo.delete();
		} else {
			try {
				photo.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full-size image to this file instead of returning a thumbnail.
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		startActivityForResult(i, 0);
	}
	
	public void toIntent() {
		String content = et.getText().toString() ;
		if (circleInfo != null) {
			String ids = "" ;
			try {
				// The tag ids come from the stored check reply; if it cannot be parsed or its
				// status is not above 0, ids stays "".
				JSONObject object = new JSONObject(tagList) ;
				if (object.getInt("status") > 0) {
					ids = object.getJSONObject("res").getString("ids") ;
					LogUtils.debug(ids) ;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			UserInfo userInfo = new UserInfo(context) ;
			PrefsHelper preperPrefsHelper = new PrefsHelper(context);
			// Coordinates fall back to "0" when none were stored.
			String lat = preperPrefsHelper.getValue("lat", "0");
			String lon = preperPrefsHelper.getValue("lon", "0");
			String device = preferences.getValue("dev", "") ;
			LogUtils.debug(">>>>>>>>>ids" + ids) ;
			
			// tagnames maps the circle's id to its name and is sent as a JSON string.
			JSONObject tagnames = new JSONObject() ;
			try {
				tagnames.put(circleInfo.getTid(), circleInfo.getName()) ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The publish call is made only when the entry was actually stored; if put failed,
			// nothing is sent.
			if (tagnames.has(circleInfo.getTid())) {
				LogUtils.debug("content = "+content, ", imgId = "+imgid+", local = "+local+", ids = "+ids+", tagnames = " + tagnames.toString() + ", deviceType = "+ device) ;
				new CircleApiManager().pubCircleInfo(userInfo.getUidd(), content, imgid, local, lat, lon, ids, tagnames.toString(), device);
			}
		} else {
			// Without a circle, the text, check reply, location and image id go on to the tag
			// screen, and this screen closes.
			Intent intent = new Intent(context, AddTagForPostActivity.class);
			intent.putExtra("content", et.getText().toString());
			intent.putExtra("taglist", tagList) ;
			intent.putExtra("local", local) ;
			intent.putExtra("imgid", imgid) ;
			intent.putExtra("circleInfo", circleInfo) ;
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Receives CommonData posted on EventBus, shows its text and closes the screen.
	 */
	public void onEvent(CommonData data) {
		showToast(data.getData());
		finish() ;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registration lasts only from onStart to onStop, so events posted while the screen is
		// stopped are not delivered here.
		EventBus.getDefault().register(this) ;
	}
	
	@Override
	protected void onStop() {
		EventBus.getDefault().unregister(this) ;
		super.onStop();
	}

}
