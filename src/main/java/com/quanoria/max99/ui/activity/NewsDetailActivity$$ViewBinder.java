/*
 * Connects NewsDetailActivity's annotated fields and its onClick method to views in the layout
 * passed as source. Each view is looked up with findRequiredView, which fails on a missing id and
 * puts the quoted description in the error, and is then cast into its field. Seven views get a
 * DebouncingOnClickListener that forwards to target.onClick and drops clicks that come in quick
 * succession; five of those seven have no field. unbind clears only the six fields.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class NewsDetailActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.NewsDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerView,
				"field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView,
				"field 'recyclerView'");
		// img_zan is both a field and a click source, so its description names both for the
		// failure message.
		view = finder.findRequiredView(source, R.id.img_zan,
				"field 'imgZan' and method 'onClick'");
		target.imgZan = finder.castView(view, R.id.img_zan, "field 'imgZan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
		target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
		view = finder.findRequiredView(source, R.id.img_comment,
				"field 'imgComment' and method 'onClick'");
		target.imgComment = finder.castView(view, R.id.img_comment,
				"field 'imgComment'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder
				.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
		target.tvComment = finder
				.castView(view, R.id.tv_comment, "field 'tvComment'");
		view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
		target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
		view = finder.findRequiredView(source, R.id.rl_edit,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.img_share,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// The activity later sets its own listeners on et_comment and img_emoji, which replace the
		// debouncing listeners bound here.
		view = finder.findRequiredView(source, R.id.et_comment,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.img_emoji,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_send_comment,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(final T target) {
		// Listeners set in bind stay on the views; only the field references are dropped.
		target.recyclerView = null;
		target.imgZan = null;
		target.tvZan = null;
		target.imgComment = null;
		target.tvComment = null;
		target.llEdit = null;
	}
}
