/*
 * Drives a RecyclerView for one course's detail screen. Position 0 is a header with course facts,
 * tags and a download action, and the last position is a footer with related lists and a finish
 * button. Each position in between shows one entry of the course's content list. getItemViewType
 * picks the row kind from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the holder to its own bind method, which reads the shared courseData.
 * chaggeStatus marks the course finished, broadcasts that, and rebinds only the footer.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.filedownloader.download.DownLoadService;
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
import com.quanoria.max99.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pl.droidsonroids.gif.GifImageView;

/**
 * 课程详情视频列表
 */
public class CourseDetailVideoAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Replaced by the constructor argument. Every bind reads this one object, so changes made to
	 * it show up on the next rebind.
	 */
	CourseDetailData.DataBean courseData = new CourseDetailData.DataBean();

	Context context;
	public CourseFinishDialog finishDialog;

	/**
	 * Calls getCourse_info().getId() at once, so courseData2 must be non-null and carry course
	 * info. The dialog is built once here and reused by every footer click.
	 */
	public CourseDetailVideoAdapter(Context context, CourseDetailData.DataBean courseData2) {
		this.context = context;
		this.courseData = courseData2;
		finishDialog = new CourseFinishDialog(this.context, this.courseData.getCourse_info().getId() + "");
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		RecyclerView.ViewHolder viewholder = null;
		// getItemViewType yields only these three types, and each maps to its own layout.
		switch (type) {
			case TYPE_HEADER:
				viewholder = new HeadViewHolder(LayoutInflater.from(context).inflate(
						R.layout.view_course_video_top, parent, false));
				break;

			case TYPE_ITEM:
				viewholder = new ItemViewHolder(LayoutInflater.from(context).inflate(
						R.layout.item_course_video, parent, false));
				break;

			case TYPE_footer:
				viewholder = new FootViewHolder(LayoutInflater.from(context).inflate(
						R.layout.view_course_bottom, parent, false));
				break;

			default:
				break;
		}
		return viewholder;
	}

	/**
	 * Shows one content entry. ButterKnife.bind in the constructor fills its fields through the
	 * matching ViewBinder.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {
		final CourseDetailVideoAdapter adapter = CourseDetailVideoAdapter.this;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.image_gif)
		GifImageView imageGif;
		@Bind(R.id.play_gif)
		TextView playGif;
		@Bind(R.id.tv_info)
		TextView tvInfo;
		@Bind(R.id.tv_mark)
		TextView tvMark;
		@Bind(R.id.view_line)
		View viewLine;
		@Bind(R.id.view_bottom)
		View viewBottom;


		/**
		 * Position counts the header, so the content index is position - 1 and the shown number is
		 * position itself. With 3 entries, positions 1 to 3 show marks 1 to 3. Position 3 equals
		 * the list size, so the last entry hides both divider views. Every visibility is set on
		 * both branches because the holder may be recycled from another entry.
		 */
		private void bindItem(final ItemViewHolder holder, int position) {
			final CourseDetailData.DataBean.ContentLsitBean content = courseData.getContent_lsit().get(position - 1);
			tvMark.setText(position + "");
			if (position == courseData.getContent_lsit().size()) {
				viewLine.setVisibility(View.GONE);
				viewBottom.setVisibility(View.GONE);
			} else {
				viewLine.setVisibility(View.VISIBLE);
				viewBottom.setVisibility(View.VISIBLE);
			}
			//标题
			if (TextUtils.isEmpty(content.getTitle())) {
				holder.tvTitle.setVisibility(View.GONE);
			} else {
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText(content.getTitle());
			}
			//详情
			if (TextUtils.isEmpty(content.getContent())) {
				holder.tvInfo.setVisibility(View.GONE);
			} else {
				holder.tvInfo.setVisibility(View.VISIBLE);
				holder.tvInfo.setText(Html.fromHtml(content.getContent()));
			}
			//图片
			holder.imageGif.setTag(content.getImg());
			if (!TextUtils.isEmpty(content.getImg())) {
				holder.imageGif.setVisibility(View.VISIBLE);
				// URLs ending in .gif go through bindGifItem. Other images load straight into the
				// view and, when tapped, open ShowWebImageActivity with the URL in the imageUrl
				// extra.
				if (content.getImg().endsWith(".gif")) {
					//gif
					holder.playGif.setVisibility(View.VISIBLE);
					bindGifItem(holder, content);
				} else {
					holder.imageGif.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(CourseDetailVideoAdapter.this.context, ShowWebImageActivity.class);
							intent.putExtra("imageUrl", content.getImg());
							CourseDetailVideoAdapter.this.context.startActivity(intent);
						}
					});
					holder.playGif.setVisibility(View.GONE);
					ImageLoader.getInstance()
							.displayImage(content.getImg(), holder.imageGif, ImageOptions.getImageOptionswithRoundedDp(0.0F));
				}
			} else {
				holder.imageGif.setVisibility(View.GONE);
				holder.playGif.setVisibility(View.GONE);
			}

		}


	}

	/**
	 * Loads the bitmap itself instead of displaying it into the view, with a stub image and memory
	 * and disk caching. The callback applies a result only if it loaded and the view's tag still
	 * equals this entry's URL, so a holder recycled to another entry meanwhile keeps its new
	 * image. The bitmap goes to ViewUtils.setViewSizeByBitmap before it is shown, and tapping
	 * opens the same image activity.
	 */
	private void bindGifItem(final ItemViewHolder holder, final CourseDetailData.DataBean.ContentLsitBean content) {
		holder.imageGif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CourseDetailVideoAdapter.this.context, ShowWebImageActivity.class);
				intent.putExtra("imageUrl", content.getImg());
				CourseDetailVideoAdapter.this.context.startActivity(intent);
			}
		});
		holder.playGif.setVisibility(View.VISIBLE);
		ImageLoader.getInstance()
				.loadImage(content.getImg(),
						new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default).cacheInMemory(true).cacheOnDisk(true).build(),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(
									String imageUri,
									View view,
									Bitmap loadedImage) {
								if (loadedImage != null && content.getImg().equals(holder.imageGif.getTag())) {
									ViewUtils.setViewSizeByBitmap(CourseDetailVideoAdapter.this.context, holder.imageGif, loadedImage);
									holder.imageGif.setImageBitmap(loadedImage);
								}
							}
						});
	}


	public class HeadViewHolder extends RecyclerView.ViewHolder {
		final CourseDetailVideoAdapter adapter = CourseDetailVideoAdapter.this;

		public HeadViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Bind(R.id.tv_mark)
		TextView tvMark;
		@Bind(R.id.ll_left)
		LinearLayout llLeft;
		@Bind(R.id.tv_auth)
		TextView tvAuth;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.iv_down)
		ImageView ivDown;
		@Bind(R.id.tv_des)
		TextView tvDes;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.ll_tag)
		AdjustableLinearLayout llTag;

		/**
		 * Fills the author and date text, then the description, title and tags by the rules below,
		 * and attaches the download click handler.
		 */
		private void bindHeader(HeadViewHolder holder, int position) {
			CourseDetailData.DataBean.CourseInfoBean course_info = courseData.getCourse_info();

			holder.tvAuth.setText("作者:" + course_info.getAuthor());
			// The time is a numeric string of seconds or millis for DateUtils; non-numeric text
			// throws NumberFormatException here.
			holder.tvTime.setText("  时间:" + DateUtils.timestampToDate("yyyy-MM-dd", Long.valueOf(course_info.getTime()).longValue()));


			// The description is set only when CommonUtils.StrIsNull rejects it, and any HTML in
			// it is rendered through Html.fromHtml.
			if (!CommonUtils.StrIsNull(course_info.getDes())) {
				holder.tvDes.setText(Html.fromHtml(course_info.getDes()));
			}

			// The left block and the title show only when there is at least one content entry. A
			// null or empty list hides both.
			if (courseData.getContent_lsit() != null && courseData.getContent_lsit().size() > 0) {
				//有列表才展示
				llLeft.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(course_info.getTitle());
			} else {
				llLeft.setVisibility(View.GONE);
				tvTitle.setVisibility(View.GONE);
			}

			if (courseData.getCourse_info().getTaglist() != null && courseData.getCourse_info().getTaglist().size() > 0) {
				holder.llTag.setVisibility(View.VISIBLE);
				// Tags from an earlier bind are removed before new ones are added, so rebinding
				// does not duplicate them. Each tag inflates item_course_tag and shows the tag's
				// name.
				holder.llTag.removeAllViews();
				for (int i = 0; i < courseData.getCourse_info().getTaglist().size(); i++) {

					View tagview = LinearLayout.inflate(context, R.layout.item_course_tag, null);
					CourseDetailData.DataBean.CourseInfoBean.TaglistBean bean = courseData.getCourse_info().getTaglist().get(i);
					TextView tvTag = (TextView) tagview.findViewById(R.id.tv_tag);
					tvTag.setText(bean.getName());
					tvTag.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
					holder.llTag.addView(tagview);

				}
			} else {
				holder.llTag.setVisibility(View.GONE);

			}

			// Builds a DownloadInfo from the course: title, video URL, a file name of the title
			// plus .mp4, image, hero name and id, and the course id as a string. The result of
			// addTask picks the toast: -1 and 0 each have their own message, and any other value
			// gets the third.
			holder.ivDown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//下载
					CourseDetailData.DataBean.CourseInfoBean course_info = courseData.getCourse_info();
					com.quanoria.filedownloader.download.db.DownloadInfo info = new com.quanoria.filedownloader.download.db.DownloadInfo(course_info.getTitle(),
							course_info.getVideo(), null,
							course_info.getTitle() + ".mp4", course_info.getImg(),
							course_info.getHero_name(), course_info.getHero_id(),
							course_info.getTitle(), course_info.getId() + "");
					int result = DownLoadService.getDownLoadManager().addTask(info);
					if (result == -1) {

						Toast.makeText(context, "文件已存在", Toast.LENGTH_LONG).show();
					} else if (result == 0) {

						Toast.makeText(context, "已存在任务列表", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(context, "添加任务成功", Toast.LENGTH_LONG).show();
					}
				}
			});

		}
	}

	/**
	 * Footer row with the hero-expert grid, the related-news list and the finish button.
	 */
	public class FootViewHolder extends RecyclerView.ViewHolder {
		final CourseDetailVideoAdapter adapter = CourseDetailVideoAdapter.this;

		@Bind(R.id.rv_heroexpert)
		RecyclerView rvHeroexpert;
		@Bind(R.id.ll_heroexpert)
		LinearLayout llHeroexpert;
		@Bind(R.id.rv_news)
		RecyclerView rvNews;
		@Bind(R.id.ll_news)
		LinearLayout llNews;

		@Bind(R.id.btn)
		Button btn;

		public FootViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Decorations are added here, once per holder, and not in bindFooter, so rebinding the
			// footer does not stack extra spacing.
			rvHeroexpert.addItemDecoration(new GridSpacingItemDecoration(2, 6, false));
			rvNews.addItemDecoration(new SpaceItemDecoration(2));
		}

		private void bindFooter(FootViewHolder holder, int position) {
			// A new layout manager and adapter are set on every bind, so the two-column
			// hero-expert grid and the news list reflect the current courseData.
			rvHeroexpert.setLayoutManager(new FullyGridLayoutManager(context, 2));
			rvHeroexpert.setAdapter(new CourseDetailHeroExpertAdapter(context, courseData.getAnchor_list()));
			//初始化相关资讯列表
			if (courseData.getArticle_list() != null && courseData.getArticle_list().size() > 0) {
				rvNews.setLayoutManager(new FullyLinearLayoutManager(context));
				rvNews.setAdapter(new CourseDetailNewsAdapter(context, courseData));
			} else {
				llNews.setVisibility(View.GONE);
			}

			// A success flag of 1 gives the button the finished background and makes it
			// unclickable, which also stops touches from reaching a listener set on an earlier
			// bind. Otherwise a tap opens finishDialog only when CommonUtils.islogin(context)
			// returns true.
			if (courseData.getCourse_info().getSuccess_flag() == 1) {
				//已完成
				btn.setClickable(false);
				btn.setBackgroundResource(R.drawable.btn_course_finish);
			} else {
				holder.btn.setOnClickListener(new View.OnClickListener() {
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


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Dispatches on the same position rule as getItemViewType. The cast matches because
		// onCreateViewHolder built the holder for that type.
		if (getItemViewType(position) == TYPE_ITEM) {
			((ItemViewHolder) viewHolder).bindItem((ItemViewHolder) viewHolder, position);
		} else if (getItemViewType(position) == TYPE_HEADER) {
			((HeadViewHolder) viewHolder).bindHeader((HeadViewHolder) viewHolder, position);
		} else if (getItemViewType(position) == TYPE_footer) {
			((FootViewHolder) viewHolder).bindFooter((FootViewHolder) viewHolder, position);
		}

	}

	@Override
	public int getItemCount() {
		// Adds two rows for the header and the footer, so 3 entries give 5 rows. A null list still
		// gives the header and the footer.
		return courseData.getContent_lsit() != null ? courseData.getContent_lsit().size() + 2 : 2;
	}

	@Override
	public int getItemViewType(int position) {

		// The header is checked first, so with an empty list and a count of 2, position 0 is the
		// header and position 1 is the footer.
		if (position == 0) {
			return TYPE_HEADER;
		} else if (position == getItemCount() - 1) {
			return TYPE_footer;
		} else {

			return TYPE_ITEM;
		}

	}

	/**
	 * Row kinds. The values only need to differ from each other.
	 */
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_ITEM = 2;
	private static final int TYPE_footer = 3;


	/**
	 * Sends COURSE_STATUS_BROADCAST with the course id and sets the success flag to 1 in the
	 * shared data. It then refreshes only the last row, so bindFooter redraws the button in its
	 * finished state.
	 */
	public void chaggeStatus() {
		//发送课程阅读完成广播
		Intent intent = new Intent("COURSE_STATUS_BROADCAST");
		intent.putExtra("course_id", courseData.getCourse_info().getId() + "");
		context.sendBroadcast(intent);
		courseData.getCourse_info().setSuccess_flag(1);
		notifyItemChanged(getItemCount() - 1);
	}
}
