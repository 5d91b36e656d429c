/*
 * Sends a subscribe request for the hero captured at bind time, using the logged-in user's id,
 * when the join button is tapped. Nothing happens when the user is not logged in, and the result
 * is not handled here.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.http.ApiRequests;
import com.quanoria.max99.ui.model.HeroDetailModel.HeroInfoEntity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

class SubscribeClickListener implements View.OnClickListener {
	final HeroInfoViewHolder holder;
	final Context context;
	final HeroInfoEntity heroInfo;

	SubscribeClickListener(HeroInfoViewHolder r, Context context, HeroInfoEntity heroInfo) {
		this.holder = r;
		this.context = context;
		this.heroInfo = heroInfo;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.islogin(context)) {
			new ApiRequests().subscribeHero(heroInfo.getId(), new UserInfo(context).getUidd());
		}
	}
}
