/*
 * Picks which profile fragment fills content_frame. An intent extra "new" or "old" decides
 * directly, with "new" checked first. With neither extra, the user's status is fetched for
 * AppConfig.targetUid and statusHandler decides. AppConfig.targetUid is static shared state: when
 * it is set and differs from the current user's uid, the other-user fragment is shown, otherwise
 * the own-profile one.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.fragment.NewUserInfoFragment;
import com.quanoria.max99.ui.fragment.OlderUserInfoFragment;
import com.quanoria.max99.ui.fragment.OtherInfo1Fragment;
import com.quanoria.max99.ui.fragment.OtherInfoFragment;
import com.quanoria.max99.ui.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity{
	/**
	 * Example: status 1 with res "2" shows the new-user fragments, and status 1 with res "1" the
	 * old-user ones. A status of 0 or less, a null reply or bad JSON leaves the frame unchanged.
	 */
	Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.obj != null) {
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if(json.getInt("status") > 0) {
                        if(json.getString("res").equals("2")) {
                            toNewUser();
                        } else {
                            toOldUser();
                        }
                    }
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mainfragment);
		if(getIntent().hasExtra("new") == true) {
		    toNewUser();
		} else if(getIntent().hasExtra("old") == true){
			toOldUser();
		} else {
			UserRequest.GetUserStatus(this, AppConfig.targetUid, true, statusHandler);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so the getIntent calls below read its extras, not those the
		// activity was first started with.
		setIntent(intent);
		if(getIntent().hasExtra("new") == true) {
		    toNewUser();
		} else if(getIntent().hasExtra("old") == true){
			toOldUser();
		}else {
			UserRequest.GetUserStatus(this, AppConfig.targetUid, true, statusHandler);
		}
	}
	
    public void toNewUser() {        
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // another user's profile is shown when a uid other than our own is set
        if(!AppConfig.targetUid.equals("") && !AppConfig.targetUid.equals(new UserInfo(this).getUidd())) {
        	transaction.replace(R.id.content_frame, new OtherInfo1Fragment(AppConfig.targetUid));
            transaction.commit();
        } else {
            transaction.replace(R.id.content_frame, new NewUserInfoFragment());
            transaction.commit();
        }
    }

    /**
     * Makes the same choice as toNewUser, but with the old-user fragments; replace drops whatever
     * fragment was in the frame before.
     */
    public void toOldUser() {        
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if(!AppConfig.targetUid.equals("") && !AppConfig.targetUid.equals(new UserInfo(this).getUidd())) {
        	transaction.replace(R.id.content_frame, new OtherInfoFragment(AppConfig.targetUid));
            transaction.commit();
        } else {
            transaction.replace(R.id.content_frame, new OlderUserInfoFragment());
            transaction.commit();
        }
    }
}
