/*
 * Shows the signed-in user's balance, avatar, identity badge and account rows, and sends each row
 * tap to another screen. onCreate reads the agreement extra, binds the views and requests account
 * info. The reply lands in messageHandler, which saves the balance through UserInfo and then calls
 * handleBackPress to redraw from userInfo and the isPlay and phone fields. onRestart repeats the
 * request, so the screen is redrawn on return. Tapping the business-apply row sends a second
 * request, and its reply, also handled in messageHandler, picks the next screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AccountRequest;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Read by handleBackPress for the gold, avatar and identity URL, and by initViews for the
	 * identity value that can hide the business row.
	 */
	private UserInfo userInfo;
	UserAccountActivity activity;
	/**
	 * Filled from the account reply's is_play. "0" hides the recharge row, "1" makes that row open
	 * the pay screen, and any other value is passed on as the url of a notice page.
	 */
	String isPlay = "";
	/**
	 * Filled from the account reply; while it is empty the bind-phone row is shown.
	 */
	String phone = "";
	String title = "";
	private TextView goldText;
	CircleImageView avatarImage;
	ImageView identityImage;
	/**
	 * Set in onCreate from the extra that startMethod writes, and forwarded as the url when the
	 * business lookup answers isVia "3".
	 */
	String agreement;
	private View businessApplyLayout;
	
	/**
	 * Hold values from the last business lookup reply; a key that is null or absent in a later
	 * reply leaves the earlier value in place.
	 */
	String viaFlag, logo, des, share;
	private Handler messageHandler = new Handler() {
    	@Override
    	public void handleMessage(final Message msg) {
    		switch (msg.what) {
    		// result of the business application lookup
    		case 2:
    			if (msg.obj != null) {
    				try {
						JSONObject j = new JSONObject((String)msg.obj);
						int status = j.getInt("status");
						if (status > 0) {
							JSONObject res = j.getJSONObject("res");
							if (!res.isNull("isVia")) {
								viaFlag = res.getString("isVia");
							}
							if (!res.isNull("logo")) {
								logo = res.getString("logo");
							}
							if (!res.isNull("des")) {
								des = res.getString("des");
							}
							if (!res.isNull("share")) {
								share = res.getString("share");
							}
							if (!res.isNull("title")) {
								title = res.getString("title");
							}
							// Example: isVia "3" opens ShxyActivity on the agreement url, while
							// "1" or any other value opens ShjgActivity with all five values. That
							// includes null, when no reply has ever sent isVia.
							if ("3".equals(viaFlag)) {
							    startActivity(new Intent(getApplicationContext(), ShxyActivity.class)
								.putExtra("url", agreement));
							} else {
								Intent i = new Intent(getApplicationContext(), ShjgActivity.class);
								i.putExtra("isVia", viaFlag);
								i.putExtra("logo", logo);
								i.putExtra("des", des);
								i.putExtra("share", share);
								i.putExtra("title", title);
								startActivity(i);
							}
						} else {
							// A failed lookup shows the server's error text, or nothing when the
							// reply carries none.
							if (!j.isNull("error")) {
								Toast.makeText(getApplicationContext(),
										j.getString("error"), Toast.LENGTH_LONG)
										.show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
    			}
    			break;
    		// result of the account info request
    		case 3:
                // getMsg decides whether the reply counts as a success; when it returns false
                // nothing below runs.
                if (AccountRequest.getMsg(activity, msg)) {                    
                    try {
                        JSONObject json = new JSONObject((String)msg.obj);
                        // A missing res object or field throws before setGold and the redraw, so
                        // the views keep showing their previous values.
                        String gold = json.getJSONObject("res").getString("money");
                        isPlay = json.getJSONObject("res").getString("is_play");
                        phone = json.getJSONObject("res").getString("phone");
                        // The balance is written through a fresh UserInfo before handleBackPress,
                        // which reads it back through the userInfo field.
                        new UserInfo(activity).setGold(gold);  
                        handleBackPress();
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                }
                break;
    		}
    	}
	};

    /**
     * Needs initViews to have bound the views first. Both images load asynchronously, and each
     * loader handler sets the Bitmap it receives in msg.obj.
     */
    void handleBackPress() {
		goldText.setText(CommonUtils.toDouble(userInfo.getGold()));
		if (CommonUtils.StrIsNull(userInfo.getIdentityUrl())) {
			identityImage.setVisibility(View.GONE);
		}else{
			identityImage.setVisibility(View.VISIBLE);
			BitmapLoader.loadBitmap(activity,
					userInfo.getIdentityUrl(),
					new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							identityImage.setImageBitmap((Bitmap)msg.obj);
						}

			});
		}
		BitmapLoader.loadBitmap(activity,
				userInfo.getAvatar(),
				new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						avatarImage.setImageBitmap((Bitmap)msg.obj);
					}
				});
        // Example: is_play "0" hides the recharge row, while "1" or a url leaves it visible.
        if("0".equals(isPlay)) {
            findViewById(R.id.rl_1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_1).setVisibility(View.VISIBLE);
        }
        if(CommonUtils.StrIsNull(phone)) {
            findViewById(R.id.rl_phone).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_phone).setVisibility(View.GONE);
        }
    }
	
	/**
	 * Must run after userInfo is set in onCreate, since it reads the identity. An identity of "2"
	 * hides the business-apply row, and any other value shows it.
	 */
	private void initViews() {
		businessApplyLayout = findViewById(R.id.layout_business_apply);
		if ("2".equals(userInfo.getIdentity())) {
			businessApplyLayout.setVisibility(View.GONE);
		} else {
			businessApplyLayout.setVisibility(View.VISIBLE);
		}
		goldText = (TextView) findViewById(R.id.tv_gold);
		avatarImage = (CircleImageView) findViewById(R.id.img_user);
		identityImage = (ImageView) findViewById(R.id.img_v);
		avatarImage.setBorderColor(getResources().getColor(R.color.white));
		avatarImage.setBorderWidth(3);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_djq).setOnClickListener(this);
        findViewById(R.id.layout_business_apply).setOnClickListener(this);
	}
	
	/**
	 * Launches this screen with the agreement url that the business lookup later forwards.
	 */
	public static void startMethod(Context context,String agreement) {
		context.startActivity(new Intent(context, UserAccountActivity.class)
		.putExtra("agreement", agreement));
    }
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rl_1:
		    if("1".equals("" + isPlay)) {
		        startActivity(new Intent(activity, PayActivity.class));
	            MobclickAgent.onEvent(activity, "PersonalAccountCategoryClick", "余额充值");
		    } else {
		        startActivity(new Intent(activity, AboutActivity.class)
		        .putExtra("url", isPlay)
		        .putExtra("name", "提示"));
		    }
			break;
		case R.id.rl_phone:
		    startActivity(new Intent(activity, ShopPhoneActivity.class));
            MobclickAgent.onEvent(activity, "PersonalAccountCategoryClick", "绑定手机");
		    break;
		case R.id.rl_2:
			startActivity(new Intent(activity, OrderListActivity.class)
			.putExtra("type", "0"));
            MobclickAgent.onEvent(activity, "PersonalAccountCategoryClick", "订单中心");
			break;
		case R.id.rl_3:
			startActivity(new Intent(activity, AccountListActivity.class)
			.putExtra("type", "0"));
            MobclickAgent.onEvent(activity, "PersonalAccountCategoryClick", "账户明细");
			break;
		case R.id.rl_djq:
			startActivity(new Intent(activity, MyRedpacketListActivity.class));
			MobclickAgent.onEvent(activity, "PersonalAccountCategoryClick", "代金券");
			break;
		case R.id.layout_business_apply:
			// The reply is handled in messageHandler case 2.
			UserRequest.getUserApplyByUid(this, true, messageHandler);
			MobclickAgent.onEvent(activity, "PersonalAccountCategoryClick", "商家申请");
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_user_gold_info);
		activity = this;
		userInfo = new UserInfo(this);
		agreement = getIntent().getStringExtra("agreement");
		initViews();
		// The first load passes false where onRestart passes true; both replies go through case 3.
		AccountRequest.GetInfo(activity, false, messageHandler);
		
	}

	@Override
	protected void onRestart() {		
		super.onRestart();
		AccountRequest.GetInfo(activity, true, messageHandler);
	}
}
