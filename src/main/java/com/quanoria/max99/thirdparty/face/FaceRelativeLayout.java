/*
 * Builds the face panel once its XML children are inflated: one seven-column grid per page of
 * FaceManager's shared page list, all inside a ViewPager 180 dp high added as the last child. A
 * tap on the delete cell calls the listener's onCorpusDeleted directly, a tap on a named face goes
 * to a FaceGridItemClickListener built with this layout, and a cell with an empty name is ignored.
 */
package com.quanoria.max99.thirdparty.face;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Face panel: pages of faces (FaceManager's pages) in a pager, seven a row; a tap on a face goes to
 * the OnCorpusSelectedListener, a tap on the delete key to its onCorpusDeleted; a blank cell does nothing.
 */
public class FaceRelativeLayout extends RelativeLayout {

	public interface CorpusSelectedListener extends FaceCorpusListener {
	}

	/**
	 * Read when a cell is tapped, not at inflation, so it may be set after onFinishInflate but
	 * must be set before the user taps delete.
	 */
	OnCorpusSelectedListener onCorpusSelectedListener;
	/**
	 * Filled in page order during onFinishInflate, one adapter per grid.
	 */
	final List<FaceAdapter> faceAdapters = new ArrayList<FaceAdapter>();
	/**
	 * Index of the page the pager last settled on; stays 0 until the user swipes.
	 */
	int currentPage;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		onCorpusSelectedListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		List<View> pageViews = new ArrayList<View>();
		for (List<FaceItem> page : FaceManager.getInstace().pages) {
			GridView grid = new GridView(getContext());
			grid.setNumColumns(7);
			FaceAdapter adapter = new FaceAdapter(getContext(), page);
			faceAdapters.add(adapter);
			grid.setAdapter(adapter);
			// A new handler per page, each built with this layout.
			final FaceGridItemClickListener faceClick = new FaceGridItemClickListener(this);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					FaceItem face = (FaceItem) parent.getItemAtPosition(position);
					// The delete key is recognized by its drawable id, checked before the name, so
					// it wins even if it has a name.
					if (face.getId() == R.drawable.del_face_btn) {
						onCorpusSelectedListener.onCorpusDeleted();
					} else if (!TextUtils.isEmpty(face.getFaceName())) {
						faceClick.onItemClick(parent, view, position, id);
					}
				}
			});
			pageViews.add(grid);
		}
		ViewPager pager = new ViewPager(getContext());
		pager.setAdapter(new ViewPagerAdapter(pageViews));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}
		});
		// 180 dp converted to pixels, e.g. 360 px at density 2.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 180)));
	}
}
