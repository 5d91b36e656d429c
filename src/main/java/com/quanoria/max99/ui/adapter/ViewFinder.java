/*
 * Caches child views by id in a SparseArray stored as the parent view's tag, so repeated lookups
 * skip findViewById.
 */
package com.quanoria.max99.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder;
		Object tag = view.getTag();

		if (tag == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		} else {
			// Assumes the tag was set by this helper; any other kind of tag makes this cast throw
			// ClassCastException.
			viewHolder = (SparseArray<View>) tag;
		}
		View childView = viewHolder.get(id);

		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
