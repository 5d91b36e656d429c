/*
 * Hosts a single fragment in content_frame: with an "id" extra it shows OtherInfoFragment for that
 * id, otherwise UserInfoFragment for the current user.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.lol.fragment.OtherInfoFragment;
import com.quanoria.lol.fragment.UserInfoFragment;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

public class UserInfoActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// hasExtra checks only that the key is present, so an "id" extra holding null still
		// selects OtherInfoFragment and passes it null.
		if (getIntent().hasExtra("id")) {
			Until.Log(getIntent().getStringExtra("id"));
			ft.replace(R.id.content_frame, new OtherInfoFragment(getIntent()
					.getStringExtra("id")));
			ft.commit();
		} else {
			ft.replace(R.id.content_frame, new UserInfoFragment());
			ft.commit();
		}
	}
}
