/*
 * Looks up the footer's loading text, progress bar and container layout once from the inflated
 * view, so code using this holder can show or hide loading state without repeated lookups.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleListRecyclerAdapter$FooterViewHolder extends RecyclerView.ViewHolder {

		/**
		 * These fields are public, while the other holders keep theirs package-private.
		 */
		public TextView loadingText;
		public ProgressBar progressBar;
		public LinearLayout footerLayout;
  final CircleListRecyclerAdapter owner;

		public CircleListRecyclerAdapter$FooterViewHolder(final CircleListRecyclerAdapter adapter, View v) {
		  super(v);
				owner = adapter;

				loadingText = (TextView) v.findViewById(R.id.footer_loading_text);
				progressBar = (ProgressBar) v.findViewById(R.id.footer_loading_progress);
				footerLayout = (LinearLayout) v.findViewById(R.id.footer_loading_layout);
		}
	}
