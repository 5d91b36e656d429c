/*
 * Builds a RecyclerView list for one course: a header row from course_info, one row for each
 * content_lsit entry, and a footer row. Position 0 is the header, positions 1 to n map to content
 * index position - 1, and the last position is the footer. The footer shows nested anchor and
 * article lists and a finish button. The button opens finishDialog for a logged-in user.
 * chaggeStatus marks the course done, broadcasts the change and rebinds the footer so the button
 * shows as finished.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CourseDetailData;
import com.quanoria.max99.ui.activity.CourseFinishDialog;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;
import com.quanoria.max99.ui.widget.AdjustableLinearLayout;
import com.quanoria.max99.ui.widget.FullyGridLayoutManager;
import com.quanoria.max99.ui.widget.FullyLinearLayoutManager;
import com.quanoria.max99.ui.widget.GridSpacingItemDecoration;
import com.quanoria.max99.ui.widget.SpaceItemDecoration;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图文课程详情列表：头部课程信息，中间图文内容，底部相关达人、资讯和完成训练按钮
 */
public class CourseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_ITEM = 2;
	private static final int TYPE_FOOTER = 3;

	Context context;
	CourseDetailData.DataBean data;
	public CourseFinishDialog finishDialog;

	/**
	 * Reads data.getCourse_info() at once to build the single finishDialog, so course_info must be
	 * non-null when the adapter is made.
	 */
	public CourseDetailAdapter(Context context, CourseDetailData.DataBean data) {
		this.context = context;
		this.data = data;
		finishDialog = new CourseFinishDialog(context, data.getCourse_info().getId() + "");
	}

	@Override
	public int getItemCount() {
		// Adds two rows for header and footer: 3 content entries give 5 rows, and a null list
		// gives just the header and footer.
		return data.getContent_lsit() != null ? data.getContent_lsit().size() + 2 : 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The header check comes first. With 3 entries, position 0 is the header, 1 to 3 are items
		// and 4 is the footer. With a null list, position 1 is the footer.
		if (position == 0) {
			return TYPE_HEADER;
		} else if (position == getItemCount() - 1) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (type == TYPE_HEADER) {
			return new HeadViewHolder(inflater.inflate(R.layout.view_course_video_top, parent, false));
		} else if (type == TYPE_FOOTER) {
			return new FootViewHolder(this, inflater.inflate(R.layout.view_course_bottom, parent, false));
		}
		return new ItemViewHolder(inflater.inflate(R.layout.item_course_video, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Dispatches on the holder's class, which onCreateViewHolder picked from getItemViewType.
		if (holder instanceof HeadViewHolder) {
			((HeadViewHolder) holder).bind();
		} else if (holder instanceof FootViewHolder) {
			((FootViewHolder) holder).bind();
		} else {
			((ItemViewHolder) holder).bind(position);
		}
	}

	/**
	 * 完成训练后：发送课程完成广播，按钮置为已完成
	 */
	public void chaggeStatus() {
		// Other screens can listen for this action with course_id as a string. Setting
		// success_flag before notifyItemChanged on the last position makes FootViewHolder.bind run
		// again and take the finished branch.
		Intent intent = new Intent("COURSE_STATUS_BROADCAST");
		intent.putExtra("course_id", data.getCourse_info().getId() + "");
		context.sendBroadcast(intent);
		data.getCourse_info().setSuccess_flag(1);
		notifyItemChanged(getItemCount() - 1);
	}

	class HeadViewHolder extends RecyclerView.ViewHolder {
		TextView tvTitle, tvAuth, tvTime, tvDes;
		AdjustableLinearLayout llTag;

		HeadViewHolder(View itemView) {
			super(itemView);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			tvAuth = (TextView) itemView.findViewById(R.id.tv_auth);
			tvTime = (TextView) itemView.findViewById(R.id.tv_time);
			tvDes = (TextView) itemView.findViewById(R.id.tv_des);
			llTag = (AdjustableLinearLayout) itemView.findViewById(R.id.ll_tag);
			itemView.findViewById(R.id.iv_down).setVisibility(View.GONE);
			itemView.findViewById(R.id.ll_left).setVisibility(View.GONE);
		}

		void bind() {
			CourseDetailData.DataBean.CourseInfoBean info = data.getCourse_info();
			tvTitle.setText(info.getTitle());
			tvAuth.setText("作者:" + info.getAuthor());
			// Long.valueOf throws NumberFormatException if the time string is not a whole number.
			tvTime.setText("  时间:" + DateUtils.timestampToDate("yyyy-MM-dd", Long.valueOf(info.getTime())));
			if (!CommonUtils.StrIsNull(info.getDes())) {
				tvDes.setText(Html.fromHtml(info.getDes()));
			}
			// Tags are cleared first so that binding again does not add a second copy of each tag
			// view.
			llTag.removeAllViews();
			if (info.getTaglist() != null && info.getTaglist().size() > 0) {
				llTag.setVisibility(View.VISIBLE);
				for (CourseDetailData.DataBean.CourseInfoBean.TaglistBean tag : info.getTaglist()) {
					View tagView = LinearLayout.inflate(context, R.layout.item_course_tag, null);
					((TextView) tagView.findViewById(R.id.tv_tag)).setText(tag.getName());
					llTag.addView(tagView);
				}
			} else {
				llTag.setVisibility(View.GONE);
			}
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvMark, tvTitle, tvInfo;
		ImageView image;

		ItemViewHolder(View itemView) {
			super(itemView);
			tvMark = (TextView) itemView.findViewById(R.id.tv_mark);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
			image = (ImageView) itemView.findViewById(R.id.image_gif);
			itemView.findViewById(R.id.play_gif).setVisibility(View.GONE);
		}

		void bind(int position) {
			// Shifts past the header. Position 1 reads content index 0, and tvMark shows the
			// adapter position, so the first entry is numbered "1".
			final CourseDetailData.DataBean.ContentLsitBean content = data.getContent_lsit().get(position - 1);
			tvMark.setText(position + "");
			// Visibility and text are set on every bind because a recycled holder may still show
			// an earlier entry.
			tvTitle.setVisibility(TextUtils.isEmpty(content.getTitle()) ? View.GONE : View.VISIBLE);
			tvTitle.setText(content.getTitle());
			tvInfo.setVisibility(TextUtils.isEmpty(content.getContent()) ? View.GONE : View.VISIBLE);
			tvInfo.setText(TextUtils.isEmpty(content.getContent()) ? "" : Html.fromHtml(content.getContent()));
			if (TextUtils.isEmpty(content.getImg())) {
				image.setVisibility(View.GONE);
			} else {
				image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(content.getImg(), image, ImageOptions.getImageOptionswithRoundedDp(0.0F));
				// The listener is attached only when there is an image. Rows without one hide the
				// view, so no stale listener can be tapped.
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						context.startActivity(new Intent(context, ShowWebImageActivity.class).putExtra("imageUrl", content.getImg()));
					}
				});
			}
		}
	}

	public class FootViewHolder extends RecyclerView.ViewHolder {
		final CourseDetailAdapter adapter;
		RecyclerView rvHeroexpert, rvNews;
		LinearLayout llNews;
		Button btn;

		FootViewHolder(CourseDetailAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			rvHeroexpert = (RecyclerView) itemView.findViewById(R.id.rv_heroexpert);
			rvNews = (RecyclerView) itemView.findViewById(R.id.rv_news);
			llNews = (LinearLayout) itemView.findViewById(R.id.ll_news);
			btn = (Button) itemView.findViewById(R.id.btn);
			// Layout managers and decorations are added once per holder here, because adding
			// decorations in bind would stack spacing on each rebind.
			rvHeroexpert.setLayoutManager(new FullyGridLayoutManager(context, 2));
			rvHeroexpert.addItemDecoration(new GridSpacingItemDecoration(2, 6, false));
			rvNews.setLayoutManager(new FullyLinearLayoutManager(context));
			rvNews.addItemDecoration(new SpaceItemDecoration(2));
		}

		void bind() {
			// Both nested lists get a new adapter on every bind, including the rebind that
			// chaggeStatus triggers.
			rvHeroexpert.setAdapter(new CourseDetailHeroExpertAdapter(context, data.getAnchor_list()));
			if (data.getArticle_list() != null && data.getArticle_list().size() > 0) {
				rvNews.setAdapter(new CourseDetailNewsAdapter(context, data));
			} else {
				// With no articles the whole news section is hidden, not just the empty list.
				llNews.setVisibility(View.GONE);
			}
			// A flag of 1 leaves the button unclickable with the finished background. Otherwise a
			// tap shows finishDialog only when CommonUtils.islogin passes.
			if (data.getCourse_info().getSuccess_flag() == 1) {
				btn.setClickable(false);
				btn.setBackgroundResource(R.drawable.btn_course_finish);
			} else {
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (CommonUtils.islogin(context)) {
							finishDialog.show();
						}
					}
				});
			}
		}
	}
}
