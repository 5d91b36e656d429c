/*
 * Feeds a horizontal RecyclerView whose row count comes from a list of URL strings given to
 * setData. Each row is inflated from item_course_detail_dynamic and bound by DynamicViewHolder,
 * which receives this adapter and the row position.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanoria.max99.R;

import java.util.List;

/**
 * 英雄详情头部 新动态图片横向列表
 */
public class CourseDetailDynamicAdapter extends RecyclerView.Adapter<DynamicViewHolder> {

	/**
	 * Null until setData runs, and getItemCount reports zero rows while it is.
	 */
	List imageUrls;

	public void setData(List<String> imageUrls) {
		this.imageUrls = imageUrls;
		notifyDataSetChanged();
	}

	@Override
	public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DynamicViewHolder(this, LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_course_detail_dynamic, parent, false));
	}

	@Override
	public void onBindViewHolder(DynamicViewHolder holder, int position) {
		holder.bindView(position);
	}

	@Override
	public int getItemCount() {
		return imageUrls != null ? imageUrls.size() : 0;
	}
}
