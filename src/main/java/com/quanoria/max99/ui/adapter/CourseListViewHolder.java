/*
 * Binds one group of courses from the hero detail model into a list row. Each bind clears the
 * row's container and inflates one child view per course, filling in the cover, title, creation
 * date, finish and play badges and a strip of tag icons. Each child gets its own
 * CourseItemClickListener carrying that course. The adapter field is exposed so that listener can
 * read the hero's subscription state when tapped.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.HeroDetailModel.CourseListEntity;
import com.quanoria.max99.ui.model.HeroDetailModel.CourseListEntity.DataEntity;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.DisplayUtil;
import com.quanoria.max99.util.ImageUtils;
import com.quanoria.max99.util.ResourceIdUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class CourseListViewHolder extends ViewHolder {

	final HeroDetailAdapter adapter;
	private LinearLayout container;

	public CourseListViewHolder(HeroDetailAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		container = (LinearLayout) itemView.findViewById(R.id.layout_content_container);

	}

	public void bindView(int position) {
		// Adapter position 1 maps to course_list index 0. heroDetail must be set before binding.
		CourseListEntity cle = adapter.heroDetail != null ? adapter.heroDetail.getCourse_list().get(position - 1) : null;
		List<DataEntity> datas = cle.getData();
		// Clearing first stops a recycled holder from keeping the previous group's child views,
		// since every course is inflated anew below.
		container.removeAllViews();
		if (datas != null) {
			for (final DataEntity data : datas) {
				View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_hero_detail_content, null, false);
				view.setOnClickListener(new CourseItemClickListener(this, data));
				ImageView imageView = (ImageView) view.findViewById(R.id.iv_course_cover);
				TextView tv_course_item_name = (TextView) view.findViewById(R.id.tv_course_name);
				LinearLayout tag_container_layout = (LinearLayout) view.findViewById(R.id.layout_position_container);
				TextView tv_course_item_month = (TextView) view.findViewById(R.id.tv_create_time);
				ImageView iv_course_item_play = (ImageView) view.findViewById(R.id.iv_video);
				ImageView tagImg = (ImageView) view.findViewById(R.id.iv_finish);
				ImageLoader.getInstance().displayImage(data.getImg(), imageView, ImageUtils.getImageOptionswithRoundedDp(0.0f));
				tv_course_item_name.setText(data.getTitle());
				// create_time is parsed with Long.valueOf and formatted as yyyy/MM/dd, so a
				// non-numeric value throws here.
				tv_course_item_month.setText("创建于:" + DateUtils.timestampToDate("yyyy/MM/dd", Long.valueOf(data.getCreate_time())));
				List<String> tags = data.getTag_list();
				// One params object is shared by every tag icon of this course: a 20 by 20 square
				// as converted by DisplayUtil.dpToPix, with a right margin of 5 spacing the icons
				// apart.
				LinearLayout.LayoutParams LLp = new LinearLayout.LayoutParams(
						(int) DisplayUtil.dpToPix(20.0f, tag_container_layout.getContext()), (int) DisplayUtil.dpToPix(20.0f, tag_container_layout.getContext()));
				LLp.rightMargin = (int) DisplayUtil.dpToPix(5.0f, tag_container_layout.getContext());

				// The finish badge is shown only when success_flag is exactly 1.
				if (data.getSuccess_flag() == 1) {
					tagImg.setVisibility(View.VISIBLE);
				} else {
					tagImg.setVisibility(View.GONE);
				}
				// Type 1 is the case the click listener sends to the text screen, so it hides the
				// play icon; all other types show it.
				if (data.getType() == 1){
					iv_course_item_play.setVisibility(View.GONE);	
				}else{
					iv_course_item_play.setVisibility(View.VISIBLE);
				}
				if (tags != null) {
					for (String tag : tags) {
						ImageView iv = new ImageView(tag_container_layout.getContext());
						iv.setLayoutParams(LLp);
						// Each tag selects a drawable by suffix, e.g. tag "3" is looked up as
						// "ic_position_3" through ResourceIdUtil.
						iv.setImageResource(ResourceIdUtil.getDrawableId(tag_container_layout.getContext(), "ic_position_" + tag));
						tag_container_layout.addView(iv);
					}
				}

				container.addView(view);
			}

		}
	}
}
