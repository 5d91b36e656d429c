/*
 * Hosts an EaseChatFragment for one conversation; the peer id arrives as the userId extra, and all
 * extras are passed on to the fragment. The static instance points at the live screen and is
 * cleared in onDestroy only if it still refers to this one.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.ui.EaseChatFragment;
import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.face.DensityUtil;

public class ChatActivity extends BaseActivity{
	
	public static ChatActivity instance = null;
	EaseChatFragment chatFragment;
	String chatUserId ;
	public String getToChatUsername(){
		return chatUserId;
	}
	
    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_chat);
		// Converts the shared emoji size from dp to pixels and sets the GIF size alongside it.
		// Both are global, so this changes them for every later chat screen.
		if(AppConfig.emojiSize == 18){
			AppConfig.emojiSize = DensityUtil.dip2px(this, AppConfig.emojiSize);
			EaseConstant.GIFSIZE =DensityUtil.dip2px(this,25.0F);
		}
		instance = this;
		chatUserId = getIntent().getExtras().getString("userId");
		chatFragment = new EaseChatFragment();
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
		        .add(R.id.container, chatFragment).commit();
		
		// Runs after 100 ms because commit() is asynchronous and the fragment's title bar must
		// exist first. The right button then opens the peer's profile through targetUid.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				chatFragment.setTitleBarRighe(R.drawable.ic_smile);
				chatFragment.setRightOnclic(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(instance, UserInfoActivity.class);
						AppConfig.targetUid =  chatUserId;
						startActivity(intent);
					}
				});
				
			}
		}, 100);
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this)
			instance = null;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// same chat user: keep this screen, otherwise restart with the new intent
		String username = intent.getStringExtra("userId");
		if (chatUserId.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}
	}
}
