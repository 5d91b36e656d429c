/*
 * Shows a list of circles followed by one footer row that tells the user whether more circles can
 * be loaded. Callers pass in the first page with setDataList, add later pages with loadMore, and
 * switch the footer with showLoading and showLoadMore. The footer views are captured when the
 * footer row is bound, so those switches do nothing until that row has been shown once. Every
 * footer check compares totalCount with dataList.size() + 1. Clicking a row follows or unfollows a
 * circle through CircleApiManager, or opens an applying or detail screen, depending on the
 * circle's status.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.model.CircleListData.CircleCategoryEntity;
import com.quanoria.max99.http.model.CircleListData.CircleInfoEntity;
import com.quanoria.max99.ui.activity.CircleApplyingActivity;
import com.quanoria.max99.ui.activity.CircleDetailActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.quanoria.max99.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import de.greenrobot.event.EventBus;

public class CircleListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps the caller's list object itself, so loadMore and the unfollow removal
     * change that same list in place.
     */
    private List<CircleInfoEntity> dataList;
    private Activity activity;
    /**
     * Footer views taken from the most recently bound footer holder; both stay null until the
     * footer row is bound for the first time.
     */
    private ProgressBar loadingBar;
    private TextView loadMoreText;
    /**
     * Total number of circles used to decide whether everything has been loaded; it is decremented
     * when a row is removed from the "MY_CIRCLE" category.
     */
    private int totalCount;
    DisplayImageOptions displayOptions;
    /**
     * Only the category overload of setDataList sets this; binding and clicks read it to detect
     * the "MY_CIRCLE" category.
     */
    CircleCategoryEntity category;

    public CircleListRecyclerAdapter(Activity activity) {
        this.activity = activity;

        // Avatars show a stub image while loading, are cached in memory and on disk, and are drawn
        // with corners rounded by 21dp converted to pixels.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_default) // 设置图片下载期间显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
                .displayer(new RoundedBitmapDisplayer((int) ScreenUtils.dpToPix(21.0F, this.activity))) // 设置成圆角图片
                .build(); // 创建配置过得DisplayImageOption对象
    }


    /**
     * Replaces the rows and the total but leaves the category as it was.
     */
    public void setDataList(List<CircleInfoEntity> dataList, int totalCount) {
        this.dataList = dataList;
        this.totalCount = totalCount;

        notifyDataSetChanged();
    }

    public void setDataList(List<CircleInfoEntity> dataList, CircleCategoryEntity category) {
        this.dataList = dataList;
        this.category = category;
        // The total comes from the category's own count rather than from a separate argument.
        this.totalCount = category.getCount();

        notifyDataSetChanged();
    }

    /**
     * An empty page is ignored, so no redraw happens; otherwise the rows are appended to the
     * stored list.
     */
    public void loadMore(List<CircleInfoEntity> dataList) {
        if (!dataList.isEmpty()) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    //如果已经最后一个,隐藏
    public void checkHasLoadingAll() {
        // Before the footer has been bound there are no views to change.
        if (loadingBar == null || loadMoreText == null)
            return;

        // Example: with totalCount 20 and 19 rows, 19 + 1 >= 20 hides both views; with 10 rows, 11
        // < 20 hides the progress bar and shows the load-more text.
        if (dataList.size() + 1 >= totalCount) {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so an empty list still reports one item.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (222) and every other position is content (333); with 3
        // circles the count is 4 and position 3 is the footer.
        if (position + 1 == getItemCount())
            return 222;
        return 333;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 333) {
            return new ContentViewHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.item_circle, parent, false));
        } else if (viewType == 222) {
            return new FooterViewHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false));
        }

        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 333:
                CircleInfoEntity entity = dataList.get(position);


                ((ContentViewHolder) holder).nameView.setText(entity.getName());
                // The follow count is the sum of follow_count and follow_base parsed as integers,
                // so "120" and "9900" give "10020" before StringUtils.getCountByWan formats it; a
                // non-numeric string makes Integer.valueOf throw NumberFormatException.
                String followCountStr = String.valueOf((Integer.valueOf(entity.getFollow_count()) + Integer.valueOf(entity.getFollow_base())));
                ((ContentViewHolder) holder).attentionCountView.setText("关注:" + StringUtils.getCountByWan(followCountStr));
                ((ContentViewHolder) holder).postsCountView.setText("帖子:" + entity.getDynamic_count());
                // In "MY_CIRCLE" every row is written back as followed on the entity itself, so
                // the click handler later sees "1" as well.
                if ("MY_CIRCLE".equals(category.getCat_id())) {
                    entity.setIs_follow("1");
                }
                if ("1".equals(entity.getIs_follow())) {
                    ((ContentViewHolder) holder).attentionView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_dark_cancel_attention));
                } else {
                    ((ContentViewHolder) holder).attentionView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_dark_add_attention));
                }

                ImageLoader.getInstance().displayImage(entity.getLogo_url(), ((ContentViewHolder) holder).avatarView, displayOptions);
                break;
            case 222:
                // Keeping these references lets checkHasLoadingAll, showLoading and showLoadMore
                // change the footer outside of binding.
                loadingBar = ((FooterViewHolder) holder).loadingBar;
                loadMoreText = ((FooterViewHolder) holder).loadMoreText;
                checkHasLoadingAll();
                break;
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView postsCountView;
        private TextView attentionCountView;
        private ImageView attentionView;

        public ContentViewHolder(final View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.im_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_circle_name);
            postsCountView = (TextView) itemView.findViewById(R.id.tv_posts_count);
            attentionCountView = (TextView) itemView.findViewById(R.id.tv_attention_count);
            attentionView = (ImageView) itemView.findViewById(R.id.im_attention);

            // The follow toggle needs a login. The circle's creator is refused with a toast, and
            // the remaining cases split into three branches.
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.islogin(activity)) {
                        // Content rows occupy positions 0 to size-1, so the adapter position
                        // indexes dataList directly.
                        final CircleInfoEntity entity = dataList.get(getAdapterPosition());
                        if (entity.getCreator_id().equals(new UserInfo(activity).getUidd())) {
                            Toast.makeText(activity, "您是圈子管理员，不可以取消关注！", Toast.LENGTH_SHORT).show();
                        } else {
                            // In "MY_CIRCLE" unfollowing removes the row. totalCount drops by one
                            // so the footer check stays in step, "sub" is posted on EventBus, and
                            // the whole list redraws.
                            if ("MY_CIRCLE".equals(category.getCat_id())) {
                                // The row is removed right after this call is made, not in any
                                // callback.
                                new CircleApiManager().unfollowCircle(null, entity.getCircle_id(), new UserInfo(activity).getUidd());
                                dataList.remove(entity);
                                totalCount--;
                                EventBus.getDefault().post("sub");
                                notifyDataSetChanged();
                            } else if ("1".equals(entity.getIs_follow())) {
                                // In other categories only the icon and the entity's is_follow
                                // flag change in place; no redraw is requested.
                                attentionView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_dark_add_attention));
                                dataList.get(getAdapterPosition()).setIs_follow("0");
                                new CircleApiManager().unfollowCircle(null, entity.getCircle_id(), new UserInfo(activity).getUidd());
                            } else {
                                attentionView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_dark_cancel_attention));
                                dataList.get(getAdapterPosition()).setIs_follow("1");
                                // Following also sends the circle's status along with its id and
                                // the user id.
                                new CircleApiManager().followCircle(entity.getCircle_id(), new UserInfo(activity).getUidd(), entity.getStatus());
                            }
                        }
                    }
                }
            });
            // A row whose status is "1" opens the applying screen, with circle_id in a Bundle,
            // only for a logged-in user; any other status opens the detail screen directly.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(dataList.get(getAdapterPosition()).getStatus())) {
                        if (CommonUtils.islogin(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("circle_id", dataList.get(getAdapterPosition()).getCircle_id());
                            ActivityUtil.gotoActivityWithData(activity, CircleApplyingActivity.class, bundle, false);
                        }
                    } else {
                        CircleDetailActivity.startMethod(activity, dataList.get(getAdapterPosition()).getCircle_id());
                    }
                }
            });
        }

    }

    /**
     * Footer row; its two views are shared with the adapter when bound.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingBar;
        public LinearLayout footerLayout;

        public FooterViewHolder(View footerView) {
            super(footerView);

            loadMoreText = (TextView) footerView
                    .findViewById(R.id.tv_item_footer_load_more);
            loadingBar = (ProgressBar) footerView
                    .findViewById(R.id.pb_item_footer_loading);
            footerLayout = (LinearLayout) footerView
                    .findViewById(R.id.ll_footer);
        }
    }

    /**
     * Does nothing once every item is loaded or before the footer is bound; otherwise it shows the
     * progress bar in place of the load-more text.
     */
    public void showLoading() {
        if (dataList.size() + 1 >= totalCount)
            return;

        if (loadingBar == null || loadMoreText == null)
            return;

        loadingBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.GONE);
    }

    /**
     * Same guards as showLoading, then swaps back to the load-more text.
     */
    public void showLoadMore() {
        if (dataList.size() + 1 >= totalCount)
            return;

        if (loadingBar == null || loadMoreText == null)
            return;

        loadingBar.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.VISIBLE);
    }

}
