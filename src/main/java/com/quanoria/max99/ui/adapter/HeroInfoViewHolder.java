/*
 * Binds the header row of the hero detail list from the hero_info part of the adapter's model. The
 * constructor finds the widgets, registers its item view as the adapter's headerView, and builds a
 * horizontal layout manager and image-strip adapter once; bindView attaches them on each bind.
 * bindView then fills name, level, image and counters and picks a layout by subscription state: a
 * join button, a training panel with progress, time and medal, or a plain status text. Taps go to
 * CourseRecordClickListener and SubscribeClickListener.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.HeroDetailModel.HeroInfoEntity;
import com.quanoria.max99.ui.widget.FullyLinearLayoutManager;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class HeroInfoViewHolder extends ViewHolder {

	private ImageView heroImage;
	private TextView firstNameText;
	private TextView heroNameText;
	private TextView trainTimeText;
	private TextView progressText;
	private ImageView levelIcon;
	private TextView levelText;
	private TextView numberText;
	private LinearLayout subscribeLayout;
	private TextView notSubscribedText;
	private ImageView updateBadge;
	private RelativeLayout progressLayout;
	private View clickView;
	private RelativeLayout trainingLayout;
	private RecyclerView courseRecycler;
	private FullyLinearLayoutManager layoutManager;
	private CourseDetailDynamicAdapter courseAdapter;
	final HeroDetailAdapter adapter;

	public HeroInfoViewHolder(HeroDetailAdapter adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
		// The adapter's headerView is set at construction, so it points at the most recently
		// created header holder.
		adapter.headerView = itemView;
		this.heroImage = (ImageView) itemView.findViewById(R.id.iv_hero_cover);

		this.firstNameText = (TextView) itemView.findViewById(R.id.tv_hero_name);
		this.heroNameText = (TextView) itemView

		.findViewById(R.id.tv_hero_nickname);
		this.trainTimeText = (TextView) itemView.findViewById(R.id.tv_train_totaltime);
		/** 训练度 */
		this.progressText = (TextView) itemView.findViewById(R.id.tv_train_progress);
		/** 等级标志 */
		this.levelIcon = (ImageView) itemView.findViewById(R.id.iv_train_level);
		/** 当前等级 */
		this.levelText = (TextView) itemView.findViewById(R.id.tv_train_level_desc);
		this.numberText = (TextView) itemView.findViewById(R.id.tv_dynamic_count);
		this.levelIcon = (ImageView) itemView.findViewById(R.id.iv_train_level);
		this.subscribeLayout = (LinearLayout) itemView
				.findViewById(R.id.ll_course_state_add);
		this.notSubscribedText = (TextView) itemView
				.findViewById(R.id.tv_course_state_finish);
		/** 更新 */
		this.updateBadge = (ImageView) itemView.findViewById(R.id.iv_update);
		this.progressLayout = (RelativeLayout) itemView
				.findViewById(R.id.layout_train_dynamic);
		/** 学习记录点击 */
		this.clickView = itemView.findViewById(R.id.v_click);
		/** 训练展示 */
		this.trainingLayout = (RelativeLayout) itemView
				.findViewById(R.id.layout_train_progress);
		this.courseRecycler = (RecyclerView) itemView.findViewById(R.id.rv_train_dynamic);
		// Built once per holder and reused, so each bind only hands new data to courseAdapter
		// instead of creating new adapters.
		layoutManager = new FullyLinearLayoutManager(itemView.getContext());
		layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
		courseAdapter = new CourseDetailDynamicAdapter();
	}

	public void bindView(Context context) {
		// With no model yet the bind does nothing, leaving the views as they were.
		if (adapter.heroDetail != null) {
			HeroInfoEntity heroInfo = adapter.heroDetail.getHero_info();
			courseRecycler.setLayoutManager(layoutManager);
			courseRecycler.setAdapter(courseAdapter);
			courseAdapter.setData(heroInfo.getUimg_list());
			this.firstNameText.setText(heroInfo.getFirst_name());
			heroNameText.setText(heroInfo.getName());
			// The raw level is set first; in the subscribed branch the values "1" to "3" replace
			// it with a name and medal, while any other value keeps this raw text and the previous
			// icon.
			levelText.setText(heroInfo.getMy_level());
			// A new listener is attached on every bind; it looks up the hero id only when tapped.
			clickView.setOnClickListener(new CourseRecordClickListener(this));

			ImageLoader.getInstance()
					.displayImage(
							heroInfo.getImg(),
							heroImage,
							ImageUtils.getImageOptionswithRoundedDp(0.0f));
			this.numberText.setText(heroInfo.getNumber());
			// 0 hides the update badge; any other value shows it.
			if (heroInfo.getIs_update() == 0) {
				this.updateBadge.setVisibility(View.GONE);
			} else {
				this.updateBadge.setVisibility(View.VISIBLE);
			}
			// Each branch sets all three panels, so a recycled header never keeps another state's
			// layout; an is_subscribe other than 0, 1 or 2 leaves the visibilities unchanged.
			if (heroInfo.getIs_subscribe() == 0) { // 未订阅
				this.subscribeLayout.setVisibility(View.VISIBLE);
				/** 加入训练 */
				this.subscribeLayout.setOnClickListener(new SubscribeClickListener(
						this, context, heroInfo));
				this.notSubscribedText.setVisibility(View.GONE);
				this.trainingLayout.setVisibility(View.GONE);
			} else if (heroInfo.getIs_subscribe() == 1) { // 已订阅
				this.subscribeLayout.setVisibility(View.GONE);
				this.notSubscribedText.setVisibility(View.GONE);
				this.trainingLayout.setVisibility(View.VISIBLE);

				this.progressText.setText(String.format("当前训练度：%s",
						heroInfo.getCurrent_progress()));
				// Appending "000" to study_time multiplies it by 1000 before parsing, e.g. 90
				// becomes 90000 for DateUtils.formatDuring; a non-numeric value makes Long.valueOf
				// throw.
				this.trainTimeText.setText(String.format("累计时长：%s",
						DateUtils.formatDuring(Long.valueOf(heroInfo
								.getStudy_time() + "000"))));
				// my_level must be non-null here, since equals is called on it.
				if (heroInfo.getMy_level().equals("1")) {
					levelText.setText("入门");
					levelIcon.setImageResource(R.drawable.ic_train_rookie_medal_big);
				} else if (heroInfo.getMy_level().equals("2")) {
					levelText.setText("精英");
					levelIcon.setImageResource(R.drawable.ic_train_elite_medal_big);
				} else if (heroInfo.getMy_level().equals("3")) {
					levelText.setText("大神");
					levelIcon.setImageResource(R.drawable.ic_train_good_medal_big);
				}
			} else if (heroInfo.getIs_subscribe() == 2) {
				this.subscribeLayout.setVisibility(View.GONE);
				this.notSubscribedText.setVisibility(View.VISIBLE);
				this.trainingLayout.setVisibility(View.GONE);
			}
		}

	}
}
