/*
 * Binds each view of the album preview screen by id into the AlbumPreviewActivity fields and
 * attaches click listeners that forward to the activity's onClick methods. bind looks up the views
 * one by one through the ButterKnife finder, casts each to its field type and stores it, and
 * unbind clears the same nineteen fields. ButterKnife.bind in the activity's onCreate is what runs
 * bind. Every id below must therefore exist in the activity's layout before any of these fields is
 * used.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class AlbumPreviewActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.AlbumPreviewActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
		target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
		// DebouncingOnClickListener filters rapid repeat clicks, then passes the clicked view to
		// target.onClick, which switches on the view's id to pick the action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl' and method 'onClick'");
		target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.img_good, "field 'imgGood' and method 'onClick'");
		target.imgGood = finder.castView(view, R.id.img_good, "field 'imgGood'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_good_count, "field 'tvGoodCount'");
		target.tvGoodCount = finder.castView(view, R.id.tv_good_count, "field 'tvGoodCount'");
		// tv_input is named by both @OnClick annotations in the activity, so its description lists
		// three bindings and its listener calls two methods.
		view = finder.findRequiredView(source, R.id.tv_input, "field 'tvInput', method 'onClick', and method 'onClick'");
		target.tvInput = finder.castView(view, R.id.tv_input, "field 'tvInput'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// Order matters here: onClick(View) does the real work first, then the no-argument
				// onClick runs.
				target.onClick(clickedView);
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onClick'");
		target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// Fields without a click binding, such as the pager and layout containers, are only looked
		// up, cast and stored.
		view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
		target.pager = finder.castView(view, R.id.pager, "field 'pager'");
		view = finder.findRequiredView(source, R.id.img_emoji, "field 'imgEmoji' and method 'onClick'");
		target.imgEmoji = finder.castView(view, R.id.img_emoji, "field 'imgEmoji'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
		target.tvSendComment = finder.castView(view, R.id.tv_send_comment, "field 'tvSendComment'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onClick'");
		target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.vp_contains, "field 'vpContains'");
		target.vpContains = finder.castView(view, R.id.vp_contains, "field 'vpContains'");
		view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
		target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
		view = finder.findRequiredView(source, R.id.layout_emoji, "field 'layoutEmoji'");
		target.layoutEmoji = finder.castView(view, R.id.layout_emoji, "field 'layoutEmoji'");
		view = finder.findRequiredView(source, R.id.layout_comment_input, "field 'layoutCommentInput'");
		target.layoutCommentInput = finder.castView(view, R.id.layout_comment_input, "field 'layoutCommentInput'");
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
		target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
		view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
		target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
		view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
		target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
		// sc is declared as a plain View, so it is stored without a cast.
		view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
		target.sc = view;
		view = finder.findRequiredView(source, R.id.tv_discription, "field 'tvDiscription'");
		target.tvDiscription = finder.castView(view, R.id.tv_discription, "field 'tvDiscription'");
	}

	/**
	 * Nulls every field that bind set so the target keeps no view references afterwards. Any code
	 * that touches these fields after unbind gets null.
	 */
	@Override
	public void unbind(T target) {
		target.imgShare = null;
		target.imgColl = null;
		target.imgGood = null;
		target.tvGoodCount = null;
		target.tvInput = null;
		target.tvCommentCount = null;
		target.pager = null;
		target.imgEmoji = null;
		target.tvSendComment = null;
		target.etComment = null;
		target.vpContains = null;
		target.ivImage = null;
		target.layoutEmoji = null;
		target.layoutCommentInput = null;
		target.llBottom = null;
		target.rlContainer = null;
		target.rlTop = null;
		target.sc = null;
		target.tvDiscription = null;
	}
}
