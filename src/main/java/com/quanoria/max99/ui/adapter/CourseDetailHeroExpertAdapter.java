/*
 * Shows a course's anchors as cells with an avatar and a nickname, and hands each tap to
 * HeroExpertClickListener built with that cell's holder and bean. The constructor stores the
 * caller's list itself rather than a copy. Each bind reads the list by position, so the list's
 * order and size define the rows, and later changes to it appear only after a notify call.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程相关英雄达人 网格，点击打开达人主页
 */
public class CourseDetailHeroExpertAdapter extends RecyclerView.Adapter<CourseDetailHeroExpertAdapter.ItemViewHolder> {

	Context context;
	/**
	 * Starts as an empty list so that a null constructor argument gives zero rows instead of a
	 * null list.
	 */
	private List<CourseDetailData.DataBean.AnchorListBean> anchors = new ArrayList<>();

	public CourseDetailHeroExpertAdapter(Context context, List<CourseDetailData.DataBean.AnchorListBean> anchors) {
		this.context = context;
		if (anchors != null) {
			this.anchors = anchors;
		}
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_hero_expert, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		CourseDetailData.DataBean.AnchorListBean bean = anchors.get(position);
		holder.tvName.setText(bean.getNickname());
		// ImageLoader fetches the avatar asynchronously into ivAvatar, so a recycled cell may
		// briefly show its previous image until the new one arrives.
		ImageLoader.getInstance().displayImage(bean.getImg(), holder.ivAvatar, ImageOptions.getImageOptionswithRoundedDp(0));
		// A new listener is made on every bind, so a recycled cell always carries the bean of the
		// position it now shows rather than its earlier one.
		holder.itemView.setOnClickListener(new HeroExpertClickListener(holder, bean));
	}

	@Override
	public int getItemCount() {
		return anchors.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		final CourseDetailHeroExpertAdapter adapter;
		ImageView ivAvatar;
		TextView tvName;

		public ItemViewHolder(CourseDetailHeroExpertAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
			tvName = (TextView) itemView.findViewById(R.id.tv_name);
		}
	}
}
