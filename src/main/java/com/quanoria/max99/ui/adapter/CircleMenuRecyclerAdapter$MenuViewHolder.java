/*
 * Caches the views of one menu row, including a name indicator and a selected marker, and attaches
 * a single click listener to the row root, built with this holder and its adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleMenuRecyclerAdapter$MenuViewHolder extends RecyclerView.ViewHolder {

		TextView nameIndicator;
		TextView nameText;
		View     selectedIndicator;
		RelativeLayout itemLayout;
  final CircleMenuRecyclerAdapter owner;

		public CircleMenuRecyclerAdapter$MenuViewHolder(CircleMenuRecyclerAdapter adapter, View v) {
		  super(v);
				owner = adapter;
				nameIndicator = (TextView) v.findViewById(R.id.name_indicator);
				nameText = (TextView) v.findViewById(R.id.name_text);
				selectedIndicator = v.findViewById(R.id.selected_indicator);
				// This view is found by a raw numeric id, not an R constant, and the cast fails
				// unless the view with that id is a RelativeLayout.
				itemLayout = (RelativeLayout) v.findViewById(2131493631);

				// Only the root view gets a listener here, so taps on the row's children reach it.
				v.setOnClickListener(new CircleMenuClickListener2(this, adapter));
		}
	}
