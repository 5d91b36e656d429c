package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class RedpacketRuleClickListener implements View.OnClickListener {

	final MyRedpacketListActivity activity;
	RedpacketRuleClickListener(MyRedpacketListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// The rules page gets its url from activity.redpacketUrl, which RedpacketListHandler fills from
		// redpacketUrl.
		activity.startActivity(new Intent(activity.activity, AboutActivity.class).putExtra("name", "使用规则").putExtra("url", activity.redpacketUrl));
	}

}
