package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.ui.activity.UserInfoActivity;

	class HeroExpertClickListener implements View.OnClickListener{
		final CourseDetailHeroExpertAdapter.ItemViewHolder holder;
		final CourseDetailData.DataBean.AnchorListBean bean;
		HeroExpertClickListener(CourseDetailHeroExpertAdapter.ItemViewHolder holder, CourseDetailData.DataBean.AnchorListBean bean){
			this.holder = holder;
			this.bean = bean;
		}
		@Override
		public void onClick(View view) {
			// The profile target is passed through the static StorageUtils.targetUid. It must be set
			// before the activity starts, and the "new" extra is empty.
			StorageUtils.targetUid = bean.getId()+"";
			holder.adapter.context.startActivity(new Intent(holder.adapter.context, UserInfoActivity.class).putExtra("new", ""));
		}
	}
