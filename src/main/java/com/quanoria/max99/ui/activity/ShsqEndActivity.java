/*
 * Last step of the application form. The user enters hourly online and offline prices and builds a
 * list of games, and submit sends these with the identity fields from the launch extras through
 * AnchorRequest.anchorApply. The game list lives in the static gameItems, which is cleared in
 * onCreate and redrawn into gameListLayout by handleBackPress on each onRestart. Rows load their
 * logos through BitmapLoader, whose results arrive on imageHandler. The server reply arrives on
 * applyHandler, which on success opens ShjgActivity with fields taken from the response.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequest;
import com.quanoria.max99.ui.model.GameItem;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShsqEndActivity extends BaseActivity implements View.OnClickListener{
	
	ShsqEndActivity activity;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shsq2);
		activity= this;
		// gameItems is static, so it is emptied here to start each new form without games left
		// over from an earlier one.
		gameItems.clear();
		gameListLayout = (LinearLayout) findViewById(R.id.ll);
		findViewById(R.id.img).setOnClickListener(activity);
		findViewById(R.id.img_left).setOnClickListener(activity);
		findViewById(R.id.btn_next).setOnClickListener(activity);
		onlineCheck = (CheckBox) findViewById(R.id.cb_online);
		offlineCheck = (CheckBox) findViewById(R.id.cb_offline);
		onlinePrice = (EditText) findViewById(R.id.et_online);
		offlinePrice = (EditText) findViewById(R.id.et_offline);
		
		onlineCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Checking a box clears its price field, unlocks it and opens the keyboard;
				// unchecking clears and locks it, so a mode that is switched off carries no price.
				if (arg1) {
					onlinePrice.setText("");
					onlinePrice.setEnabled(true);
					onlinePrice.setFocusable(true);
					onlinePrice.setFocusableInTouchMode(true);
					onlinePrice.requestFocus();
					showKey(onlinePrice);
				} else {
					onlinePrice.setText("");
					onlinePrice.setEnabled(false);
					onlinePrice.setFocusable(false);
				}
			}
		});
		
		offlineCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					offlinePrice.setText("");
					offlinePrice.setEnabled(true);
					offlinePrice.setFocusable(true);
					offlinePrice.setFocusableInTouchMode(true);
					offlinePrice.requestFocus();
					showKey(offlinePrice);
				} else {
					offlinePrice.setText("");
					offlinePrice.setEnabled(false);
					offlinePrice.setFocusable(false);
				}
			}
		});
	}

	
	LinearLayout gameListLayout;
	CheckBox onlineCheck;
	CheckBox offlineCheck;
	EditText onlinePrice;
	EditText offlinePrice;

	
	/**
	 * Public and static, so the list outlives this activity and other classes can reach it; submit
	 * serialises it as the games JSON.
	 */
	public static List<GameItem> gameItems = new ArrayList<GameItem>();

	String via;
	String logo;
	String description;
	String share;
	String title = "";
	
	private void handleBackPress() {
		
		// All rows are rebuilt from scratch each time, so changes made to gameItems while the
		// screen was stopped show up on return.
		gameListLayout.removeAllViews();
		for (int i = 0; i < gameItems.size(); i++) {
			final View view = LinearLayout.inflate(activity, R.layout.item_game1, null);
			final GameItem gameItem = gameItems.get(i);
			TextView tv = (TextView) view.findViewById(R.id.tv);
			TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
			TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			tv.setText(gameItem.getGamename());
			tv1.setText(gameItem.getService_area());
			tv2.setText(gameItem.getRolename() + "   " + gameItem.getDan_grading()
					   + "   " + gameItem.getRank() + "   " + gameItem.getPosition());

			// The tag joins the logo URL and the row index, e.g. "a.png" at index 2 gives
			// "a.png2", so rows that share a logo still get distinct tags for imageHandler to
			// find.
			img.setTag(gameItem.getLogo() + i);
			BitmapLoader.loadBitmap(activity, gameItem.getLogo(), true,i, imageHandler);
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(activity, AddGameActivity.class).putExtra("item", gameItem));
				}
			});
			
			view.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					CommonUtils.createDoubleButtonDialog(activity, "提示", "确定删除该游戏?", "确定", "取消", 
							new OnFinishClickListener() {
						
						@Override
						public void onFinishClick() {
							// Deleting removes both the row and the list entry, which keeps the
							// screen and gameItems in step without a full rebuild.
							gameListLayout.removeView(view);
							gameItems.remove(gameItem);
						}
					}, new OnFinishClickListener() {
						
						@Override
						public void onFinishClick() {
							
						}
					});
					// Returning true consumes the long press, so the click listener does not
					// also fire and open AddGameActivity.
					return true;
				}
			});
			
			gameListLayout.addView(view);
		}
	}
	
	
	Handler imageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// If a row was removed before its bitmap arrives, no view is found and the result is
			// dropped.
			ImageView imageView = (ImageView) gameListLayout.findViewWithTag(msg.getData().get("name"));
			if (imageView != null) {
				imageView.setImageBitmap((Bitmap)msg.obj);
			}
		}
	};
	


	@Override
	protected void onRestart() {
		super.onRestart();
		
		handleBackPress();
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.img_left:
			finish();
			break;
		case R.id.img:
			startActivity(new Intent(activity,GameActivity.class));
			break;
		case R.id.btn_next:
			submit();
			break;

		default:
			break;
		}
	}
	


	private void submit() {
		// Checks run in this order: at least one price, a price for each checked mode, each
		// non-empty price at least 10 (9 is rejected, 10 passes), then at least one game.
		if (CommonUtils.StrIsNull(onlinePrice.getText().toString()) && CommonUtils.StrIsNull(offlinePrice.getText().toString())) {
			showToast("线上线下价格必须输入一个");
			return;
		}
		if (onlineCheck.isChecked() && onlinePrice.getText().toString().equals("")) {
			showToast("如果选择线上模式,必须填写金额!");
			return;
		}
		if (offlineCheck.isChecked() && offlinePrice.getText().toString().equals("")) {
			showToast("如果选择线下模式,必须填写金额!");
			return;
		}
		if (!CommonUtils.StrIsNull(onlinePrice.getText().toString())) {
			if (Integer.valueOf(onlinePrice.getText().toString()) < 10) {
				showToast("线上线下价格必须大于10元/小时");
				return;
			}
		}
		if (!CommonUtils.StrIsNull(offlinePrice.getText().toString())) {
			if (Integer.valueOf(offlinePrice.getText().toString()) < 10) {
				showToast("线上线下价格必须大于10元/小时");
				return;
			}
		}

		if (gameItems.size() == 0) {
			showToast("必须选择一个游戏");
			return;
		}
		String online = onlinePrice.getText().toString();
		String offline = offlinePrice.getText().toString();
		// An empty price becomes "0" so both values can be parsed as integers below.
		if (CommonUtils.StrIsNull(online)) {
			online = "0";
		} 
		if (CommonUtils.StrIsNull(offline)) {
			offline = "0";
		} 

		// Identity and city values are read back from the launch extras under the same keys
		// ShsqActivity writes.
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("name");
		String sex = bundle.getString("sex");
		String cityname = bundle.getString("cityname");
		String cityid = bundle.getString("cityid");
		String province = bundle.getString("province");
		String card = bundle.getString("card");
		String img = bundle.getString("img");
		
		
		String json = new Gson().toJson(gameItems,
		new TypeToken<List<GameItem>>() {}.getType()).toString();
		
		
		// Prices are sent multiplied by 100, e.g. "12" becomes "1200" and an empty field becomes
		// "0".
		AnchorRequest.anchorApply(activity, name, sex, province, cityid, cityname, 
				card, img, 
				Integer.valueOf(online) * 100  + "", 
				Integer.valueOf(offline) * 100  + "" , 
				json, true, applyHandler);
	}
	
	
	Handler applyHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 with a non-null String body is handled; all other codes are ignored.
			switch (msg.what) {
			case 1:
				Object obj = msg.obj;
				
				if (obj != null) {
					try {
						JSONObject jsonObject = new JSONObject((String) obj);
						
						// A positive status means success. Each optional field of res is copied
						// only when present, so an absent one keeps its previous value (null, or
						// "" for title).
						if (jsonObject.getInt("status") > 0){
							JSONObject res = jsonObject.getJSONObject("res");
							if (!res.isNull("isVia")) {
								via = res.getString("isVia");
							}
							if (!res.isNull("logo")) {
								logo = res.getString("logo");
							}
							if (!res.isNull("des")) { 
								description = res.getString("des");
							}
							if (!res.isNull("share")) {
								share = res.getString("share");
							}
							if (!res.isNull("title")) {
								title = res.getString("title");
							}
							//成功 跳转
							
							BaseActivity.finishtomain();
							Intent intent = new Intent(activity, ShjgActivity.class);
							intent.putExtra("isVia", via);
							intent.putExtra("logo", logo);
							intent.putExtra("des", description);
							intent.putExtra("share", share);
							intent.putExtra("title", title);
							startActivity(intent);
						} else {
							// On failure, the server's error text is shown only if the reply
							// contains one; a malformed reply is only logged.
							if (!jsonObject.isNull("error")) {
								Toast.makeText(activity, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
		
				break;
			default:
				break;
			}
		};
	};

	
}
