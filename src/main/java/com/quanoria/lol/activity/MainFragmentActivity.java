package com.quanoria.lol.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quanoria.lol.fragment.MainFragment;
import com.quanoria.lol.fragment.MenuFragment;
import com.quanoria.lol.until.Config;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.BaseActivity;

/**
 * The older version's home: MenuFragment in the side menu, whose entries switch the content frame
 * (switchContent). It opens on the feed (MainFragment).
 */
public class MainFragmentActivity extends BaseActivity {

	/** The open home's menu; the content fragments' menu buttons toggle it. */
	public static SlidingMenu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_main_lol);
		menu = (SlidingMenu) findViewById(R.id.sliding_menu);
		Config.isonline = 1;
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuFragment())
				.replace(R.id.content_frame, new MainFragment()).commit();
	}

	public void switchContent(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		menu.showContent();
	}

	@Override
	protected void onDestroy() {
		Config.isonline = 0;
		super.onDestroy();
	}
}
