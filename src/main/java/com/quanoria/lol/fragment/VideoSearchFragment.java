/*
 * Reuses NewsSearchFragment's paging, parsing and image loading, and swaps only the hooks.
 * Requests go through GetInfo2, replies parse into VideoItem, rows use the video layout and a tap
 * opens VideoPlayActivity.
 */
package com.quanoria.lol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanoria.lol.network.SearchReq;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.VideoPlayActivity;
import com.quanoria.max99.ui.model.VideoItem;

/**
 * The video results of a search (keyword highlighted); a tap plays the video.
 */
public class VideoSearchFragment extends NewsSearchFragment {

	/**
	 * Its own factory is needed because the inherited static one builds a NewsSearchFragment.
	 */
	public static VideoSearchFragment newInstance(String keyword) {
		VideoSearchFragment fragment = new VideoSearchFragment();
		fragment.keyword = keyword;
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	void request() {
		SearchReq.GetInfo2(getActivity(), keyword, page, false, mHandler);
	}

	@Override
	Class<?> itemClass() {
		// Makes mHandler parse replies into VideoItem, which the other hooks here cast to.
		return VideoItem.class;
	}

	@Override
	void open(Object item) {
		Intent i = new Intent(getActivity(), VideoPlayActivity.class);
		i.putExtra("id", ((VideoItem) item).getId());
		startActivity(i);
	}

	@Override
	View row(Object item, View convertView) {
		if (convertView == null) {
			// A reused row keeps the video layout because every row of this list comes from here.
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_video_lol, null);
		}
		VideoItem vItem = (VideoItem) item;
		((TextView) convertView.findViewById(R.id.tv_title)).setText(Until.setcolor(getActivity(), vItem.getTitle(), keyword));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(vItem.getAuth());
		((TextView) convertView.findViewById(R.id.tv_count)).setText(vItem.getNums());
		return convertView;
	}

	@Override
	String thumb(Object item) {
		return ((VideoItem) item).getThumb();
	}
}
