/*
 * Hosts a MsgFragment in activity_mainfragment's content_frame, built from the intent's string
 * extras "s1", "s2" and "s3". getStringExtra returns null for any extra that is missing, so the
 * fragment receives null.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quanoria.lol.fragment.MsgFragment;
import com.quanoria.max99.R;

public class MsgActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, new MsgFragment(getIntent()
				.getStringExtra("s1"),getIntent()
				.getStringExtra("s2"), getIntent()
				.getStringExtra("s3")));
		ft.commit();
	}

}
