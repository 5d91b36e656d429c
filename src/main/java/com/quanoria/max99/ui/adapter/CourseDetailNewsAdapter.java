/*
 * Lists the article titles held by one course's DataBean, one row per entry of getArticle_list().
 * A tap starts NewsInfoActivity with that article's id in the "id" extra. The adapter keeps no
 * list of its own. It reads the bean on every count and bind, so rows follow whatever list the
 * bean holds at that moment.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.ui.activity.NewsInfoActivity;

/**
 * 课程相关资讯列表，点击打开资讯详情
 */
public class CourseDetailNewsAdapter extends RecyclerView.Adapter<CourseDetailNewsAdapter.ItemViewHolder> {

	private Context context;
	private CourseDetailData.DataBean courseData;

	public CourseDetailNewsAdapter(Context context, CourseDetailData.DataBean courseData) {
		this.context = context;
		this.courseData = courseData;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_news, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		// The article is captured as final so the click listener opens the article bound here; a
		// recycled row gets a fresh listener on its next bind.
		final CourseDetailData.DataBean.ArticleListBean article = courseData.getArticle_list().get(position);
		holder.tvTitle.setText(article.getTitle());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, NewsInfoActivity.class).putExtra("id", article.getId()));
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null article list counts as zero rows, so RecyclerView never calls onBindViewHolder
		// while the list is null.
		return courseData.getArticle_list() != null ? courseData.getArticle_list().size() : 0;
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvTitle;

		public ItemViewHolder(View itemView) {
			super(itemView);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
		}
	}
}
