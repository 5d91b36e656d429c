/*
 * Shows one category of videos in a grid inside a pull-to-refresh scroll view. onCreateView builds
 * the views. onActivityCreated attaches the adapter and click listener and starts a first refresh.
 * onRefresh picks the page and requests it from VideoApi, passing the handler for the response.
 * initGridview sizes the grid from the current item count, so it must run after items change.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.VideoApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表 Fragment
 */
@SuppressLint("ValidFragment")
public class VideoMoreFragment extends Fragment
		implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	PullToRefreshScrollView scrollView;
	
	View rootView;
	GridView gridView;
	
	int page = 1;
	/**
	 * Stays empty until set by the constructor or read from the arguments in onCreate.
	 */
	String category = "";
	
	Handler handler = new VideoMoreHandler(this); 

	/**
	 * Starts empty; initGridview derives the grid's row count from its size.
	 */
	List<Object> items = new ArrayList<Object>();
	VideoMoreAdapter adapter;
	
	public VideoMoreFragment() {
	}

	/**
	 * The category is held in a field set by the constructor, and in the arguments so a fragment
	 * the system re-creates reads it again; it is sent with every page request.
	 */
	public VideoMoreFragment(String type) {
		category = type;
		Bundle args = new Bundle();
		args.putString("type", type);
		setArguments(args);
	}
	
	public static VideoMoreFragment newInstance(String type) {
		return new VideoMoreFragment(type);
	}

	public void initGridview() {
		// Returns early without an attached activity, since the display metrics come from it.
		if (getActivity() == null) return;
		
		// Rows is half the item count rounded up: 5 items give 3 rows, 4 give 2, and 0 gives a
		// zero-height grid.
		int rows = 0;
		if (items.size() % 2 == 1) {
			rows = items.size() / 2 + 1;
		} else {
			rows = items.size() / 2;
		}
		
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		// The height is 150 dp per row in pixels, e.g. 3 rows at density 2 give 900 px, so the
		// grid is tall enough for every row inside the scroll view.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * rows * density));
		// These three margins and the horizontal spacing are raw pixels, not scaled by density,
		// while the bottom margin is 45 dp.
		params.topMargin = 30;
		params.leftMargin = 30;
		params.rightMargin = 30;
		params.bottomMargin = (int) (45 * density);
		gridView.setLayoutParams(params);
		gridView.setHorizontalSpacing(30);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Pulling starts disabled, so the first refresh below runs in DISABLED mode and onRefresh
		// loads page 1.
		scrollView.setMode(Mode.DISABLED);
		scrollView.setOnRefreshListener(this);
		
		adapter = new VideoMoreAdapter(this, getActivity());
		
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new VideoMoreItemClickListener(this));

		// Called last, once the listener and adapter are in place, to start the first load.
		scrollView.setRefreshing();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Keeps the constructor's value when the arguments lack the key.
			category = getArguments().getString("type", category);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the inflater does not apply the root's layout_ attributes.
		rootView = inflater.inflate(R.layout.fragment_video_more, null);
		rootView.setBackgroundColor(getResources().getColor(R.color.touming1));
		
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview1);
		View view1 = inflater.inflate(R.layout.data_gridview, null);
		gridView = (GridView) view1.findViewById(R.id.gridview);
		// The grid layout becomes the scroll view's content; onActivityCreated attaches the
		// adapter to gridView later.
		scrollView.addView(view1);
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The pull header's last-updated label shows the current date and time in abbreviated
		// form.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		// Pull from start, and the first load that setRefreshing starts while pulling is disabled,
		// restart at page 1; any other mode requests the following page.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START
				|| refreshView.getCurrentMode() == Mode.DISABLED) {
			page = 1;
		} else {	
			// Any other mode, such as pull from end, moves to the next page, e.g. page 2 becomes
			// 3.
			page++;
		}
		
		VideoApi.GetMore(getActivity(), category, page, false, handler);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
