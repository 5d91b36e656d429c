/*
 * Builds the repost screen: a header shows the original post's author, text and image, and an
 * editor takes the user's comment, which is then sent with DynamicRequest.ZhuanFa for the post id
 * in the "id" extra. The editor recolours its text after each change, takes emoji from a face
 * panel, and inserts @ mentions picked in MyWeiyouActivity. The face panel and the soft keyboard
 * are kept from showing together by a layout listener. resultHandler reads the server's JSON reply
 * and closes the screen when the repost succeeds.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * 转发
 */
public class ZhuanfaActivity extends BaseActivity {
	ZhuanfaActivity activity;
	EditText contentEdit;
	FaceRelativeLayout faceLayout;
	ImageView faceButton;
	LinearLayout rootLayout;
	ImageView avatarView;
	PrefsHelper contextHelper;
	/**
	 * Wires the back button to finish, loads the current user's avatar into the header, and wires
	 * the send button. Send reads contentEdit, which doview assigns later in onCreate; this is
	 * safe because a click can only happen after onCreate returns.
	 */
	private void handleBackPress() {
		avatarView = (ImageView)findViewById(R.id.img_user);		
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		BitmapLoader.loadBitmap(activity, new UserInfo(activity).getAvatar(), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				avatarView.setImageBitmap((Bitmap)msg.obj);
			}
		});
		
		findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(CommonUtils.StrIsNull(contentEdit.getText().toString())){
					showToast("请输入内容");
				}else{
					DynamicRequest.ZhuanFa(activity, getIntent().getStringExtra("id"), contentEdit.getText().toString(), true, resultHandler);
				}
			}
		});
	}
	
	/**
	 * After each edit, rebuilds the whole text with CommonUtils.setcolorat. The watcher is removed
	 * around setText because setText would otherwise call afterTextChanged again, without end.
	 */
	TextWatcher colorTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,int after) {

		}

		public void afterTextChanged(Editable s) {
			// The caret is saved first because setText moves the selection.
			int end = contentEdit.getSelectionStart();
			contentEdit.removeTextChangedListener(colorTextWatcher);
			contentEdit.setText(CommonUtils.setcolorat(activity,s.toString()));
			contentEdit.setSelection(end);
			contentEdit.addTextChangedListener(colorTextWatcher);
		}
	}; 
	
	private void initHeader() {
		final ImageView zfImageView = (ImageView)findViewById(R.id.img_zf);
		TextView nameView = (TextView)findViewById(R.id.tv_name);
		TextView infoView = (TextView)findViewById(R.id.tv_info);
		// A missing "name" extra is shown as "@null".
		nameView.setText("@"+getIntent().getStringExtra("name"));
		if(!CommonUtils.StrIsNull(getIntent().getStringExtra("info"))){
			// Non-empty post text is rendered with expressions into infoView; otherwise a fixed
			// label stands in for an image-only post.
			FaceManager.getInstace().dealExpression_new(activity, getIntent().getStringExtra("info"), "", infoView,new View.OnClickListener(){
				@Override
				public void onClick(View v) {
				}
			});
		}else infoView.setText("图片动态");	
		BitmapLoader.loadBitmap(activity, getIntent().getStringExtra("img"), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				zfImageView.setImageBitmap((Bitmap)msg.obj);
			}
		});
		
		
	}
	
	/**
	 * Handles the repost reply on message what 1. For example, {"status":1,"msg":"ok"} shows "ok",
	 * then the success toast, and closes the screen. {"status":0,"error":"x"} shows "x" and stays
	 * open. A reply that is missing "status", or a failed reply that is missing "error", throws
	 * JSONException, which is only logged.
	 */
	Handler resultHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:				
				// The keyboard is hidden on any reply, including a null body.
				hiddeKey(contentEdit);
				if(msg.obj != null){
					try {
						JSONObject res = new JSONObject((String)msg.obj);
						int status = res.getInt("status");
						if(!res.isNull("msg"))Toast.makeText(activity, res.getString("msg"), Toast.LENGTH_LONG).show();
						if(status>0){
							Toast.makeText(activity, "转发成功", Toast.LENGTH_LONG).show();
							finish();
						}else{
							Toast.makeText(activity, res.getString("error"), Toast.LENGTH_LONG).show();
						}						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Wires the bottom bar: the face panel, the face/keyboard toggle, and the @ button. It must
	 * run after contentEdit is assigned, because its listeners insert text at the caret.
	 */
	public void InitBottom(){	
		faceLayout = (FaceRelativeLayout)findViewById(R.id.ll_face);
		
		faceLayout.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener(){
			public void onCorpusDeleted() {
			}

			@Override
			public void onCorpusSelected(FaceItem item) {
				int position = contentEdit.getSelectionStart();
				contentEdit.getText().insert(position, item.getFaceName());
			}
			
		});
		
		faceButton = (ImageView)findViewById(R.id.img_face);
		faceButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				if (faceLayout.getVisibility() == View.GONE) {
					hiddeKey(contentEdit);
					// The panel appears 100 ms after the keyboard is told to hide, so the two are
					// not shown at once. The icon then becomes a keyboard to offer the reverse
					// toggle.
					new Handler().postDelayed(new Runnable() {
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
		findViewById(R.id.img_at).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Request code 10 is matched in onActivityResult, which inserts the chosen name.
				startActivityForResult(new Intent(activity, MyWeiyouActivity.class), 10);
			}
			
		});
	}
	
	public void doview(){
		

		rootLayout = (LinearLayout)findViewById(R.id.rl_w);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
            public void onGlobalLayout(){
				// 高度差较大时视为软键盘弹出
				int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight(); 
				// A height gap above 100 dp is taken as the keyboard being open. For example, a
				// root of 1920 px and a layout of 1100 px give 820 px, which is above 300 px at a
				// density of 3, so the face panel is hidden.
				if(heightDiff > DensityUtil.dip2px(ZhuanfaActivity.this, 100)){	      
					faceLayout.setVisibility(View.GONE);
					faceButton.setImageResource(R.drawable.ic_fb_face);
				}
			}
		});
		contentEdit = (EditText)findViewById(R.id.et);
		// The watcher is attached before the prefill below, so the prefilled text is coloured too.
		contentEdit.addTextChangedListener(colorTextWatcher);
		if(getIntent().hasExtra("content")){
			// The prefill takes the form "//@nickname :content", quoting the earlier comment
			// behind the new one.
			contentEdit.setText("//@"+getIntent().getStringExtra("nickname")+" :"+getIntent().getStringExtra("content"));
		}		
		InitBottom();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are ignored. A pick inserts "@name " at the caret, and the trailing
		// space ends the mention.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case 10:
				int position = contentEdit.getSelectionStart();
				contentEdit.getText().insert(position, "@"+data.getStringExtra("str")+" ");
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanfa);
		activity = this;
		contextHelper = new PrefsHelper(activity);
		// The order matters: doview assigns contentEdit and calls InitBottom, which assigns
		// faceLayout and faceButton before the first layout pass runs the keyboard listener.
		handleBackPress();
		initHeader();
		doview();
	}



}
