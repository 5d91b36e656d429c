/*
 * Shows a list of content entries followed by one footer row that switches between a "load more"
 * label and a progress spinner. setDataList supplies the entries and the server total, and
 * loadMore appends later pages. The footer views are captured when the footer is bound, and
 * checkHasLoadingAll, showLoadMore and showLoading then toggle them by comparing the list size
 * against that total. Content rows grey out titles found in a shared-preferences record, load a
 * sized cover image, and colour a tag label by its text. A click on a row opens the entry through
 * CommonUtils.toobkd.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.NewsContentListData;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoContentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * contentList is only assigned in setDataList, so that call must come before the RecyclerView
     * asks for a count or binds a row.
     */
    Activity activity;
    List<NewsContentListInfo.ContentInfo> contentList;
    private TextView loadMoreText;
    private ProgressBar loadingProgress;
    /**
     * totalCount is the count reported with the data, and the footer rules compare it against the
     * list size plus one.
     */
    private int totalCount;
    StaggeredGridLayoutManager staggeredLayoutManager;
    DisplayImageOptions imageOptions;

    /**
     * The RecyclerView should already have its layout manager set, because bindLayoutManager reads
     * it only once, here.
     */
    public VideoContentRecyclerAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
        bindLayoutManager(recyclerView);
    }

    /**
     * With a GridLayoutManager the footer (type 222) spans the full width while content rows take
     * one span each. With a StaggeredGridLayoutManager the manager is kept so that
     * onBindViewHolder can make the footer full-span.
     */
    private void bindLayoutManager(RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return  (getItemViewType(position) == 222 ) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        if(layoutManager instanceof StaggeredGridLayoutManager){
            staggeredLayoutManager = (StaggeredGridLayoutManager)layoutManager;
        }
    }

    /**
     * Hides the label once the list size plus one reaches the total; for example, 9 entries with a
     * total of 10 gives 10 >= 10, so both views are hidden. Otherwise the spinner is hidden and
     * the label shown. Nothing happens until a footer has been bound.
     */
    public void checkHasLoadingAll(){
        //如果当前最后一条数据等于回传服务器的数量，则不在显示“加载更多”的文字
        if(loadingProgress != null && loadMoreText != null){
            if(contentList.size() + 1 >= totalCount){
                loadingProgress.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.GONE);
            }else{
                loadingProgress.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reserves one extra position for the footer, so an empty list still shows a footer.
        return contentList.size() + 1;
    }

    // 222: footer, 333: content item
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; for example, with 3 entries the count is 4, so
        // positions 0 to 2 are content (333) and position 3 is the footer (222).
        return (position + 1) == getItemCount() ? 222 : 333;
    }

    //加载更多
    public void loadMore(List<NewsContentListInfo.ContentInfo> userList){
        // An empty page neither changes the list nor triggers a refresh.
        if(!userList.isEmpty()){
            this.contentList.addAll(userList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 222:
                // The footer's views are kept in adapter fields so that showLoadMore and
                // showLoading can change them after binding.
                loadingProgress = ((FooterViewHolder)holder).loadingProgress;
                loadMoreText = ((FooterViewHolder)holder).loadMoreText;
                checkHasLoadingAll();
                //设置充满满屏,必须是StaggeredGridLayoutManager布局
                if(staggeredLayoutManager != null){
                    // A full-span layout parameter makes the footer stretch across every column of
                    // a staggered grid.
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                    lp.setFullSpan(true);
                    ((FooterViewHolder) holder).footerLayout.setLayoutParams(lp);
                }
                break;
            case 333:
                // Content positions match list indexes directly, because the footer comes after
                // all entries.
                final NewsContentListInfo.ContentInfo info = contentList.get(position);
                final ContentViewHolder viewHolder = (ContentViewHolder)holder;
                viewHolder.tvTitle.setText(contentList.get(position).getTitle());
                // The row counts as read when the stored record string contains the id plus "_2"
                // as a substring.
                String recordID = info.getId() +"_2";
                SharedPreferences sharedpsf = activity.getSharedPreferences("news_record", Context.MODE_PRIVATE);
                String riqi = sharedpsf.getString("news_record", "");
                if (!(StringUtils.isEmpty(riqi)) && riqi.contains(recordID)) {
                    viewHolder.tvTitle.setTextColor(activity.getResources().getColor(R.color.common_grey_news_time ));
                } else {
                    // Restores the colours captured at creation, because a recycled holder may
                    // still carry the grey of a read entry.
                    viewHolder.tvTitle.setTextColor(viewHolder.defaultTitleColors);
                }
                viewHolder.tvCount.setText(StringUtils.getCountByWan(contentList.get(position).getViewCount()));
                // Sets the container's height to its width times this ratio; for example, a width
                // of 274 px gives a height of about 188 px.
                ViewUtils.setViewHeightByWidth(viewHolder.rlContanter, 0.6861313868613139);
                // Appends a size suffix built from 137dp and 94dp converted to pixels to the image
                // address.
                String size = "@" + ((int) ScreenUtils.dpToPix(137f, activity)) + "w_" + ((int) ScreenUtils.dpToPix(94f, activity)) + "h_1e_1c";

                // Only the first image is used, so every entry needs at least one image.
                ImageLoader.getInstance().displayImage(((NewsContentListData.ImageEntity) info.getImage().get(0)).getSrc() + size, viewHolder.imVideoCover, imageOptions);
                // Matching is exact, trailing space included for one tag. A tag that matches none
                // of these keeps whatever background the view already had.
                if (!TextUtils.isEmpty(info.getAngleTag())) {
                    viewHolder.tvTag.setVisibility(View.VISIBLE);
                    viewHolder.tvTag.setText(info.getAngleTag());
                    if (info.getAngleTag().equals("训练营")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#EC959E"));

                    } else if (info.getAngleTag().equals("公告")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#B5DD89"));
                    } else if (info.getAngleTag().equals("深度 ")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#F69683"));
                    } else if (info.getAngleTag().equals("原创")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#5dcade"));
                    } else if (info.getAngleTag().equals("图片")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#c1b6db"));
                    } else if (info.getAngleTag().equals("攻略")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#f09fcc"));
                    } else if (info.getAngleTag().equals("赛事")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#acc7e8"));
                    } else if (info.getAngleTag().equals("八卦")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#a9d8e8"));
                    } else if (info.getAngleTag().equals("独家")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#8edecf"));
                    } else if (info.getAngleTag().equals("采访")) {
                        viewHolder.tvTag.setBackgroundColor(Color.parseColor("#f0d59b"));
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space in the layout.
                    viewHolder.tvTag.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 222 and 333 are produced by getItemViewType, so the null holder is never
        // returned in practice.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 333) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kandian_video_content, parent, false);
            holder = new ContentViewHolder(v);
        } else if (viewType == 222) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
            holder = new FooterViewHolder(v);
        }
        return   holder;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.im_video_cover)
        ImageView imVideoCover;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.rl_contanter)
        RelativeLayout rlContanter;
        ColorStateList defaultTitleColors;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Read after binding so that the layout's original title colours are available to
            // restore later.
            defaultTitleColors = tvTitle.getTextColors();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greys the title immediately on click.
                    tvTitle.setTextColor(activity.getResources().getColor(R.color.common_grey_news_time ));
                    // Uses the holder's current adapter position, because this listener is
                    // attached once and the holder is reused for other rows.
                    NewsContentListInfo.ContentInfo contentInfo = contentList.get(getAdapterPosition());
                    CommonUtils.toobkd(activity, contentInfo.getId(),contentInfo.getType());
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingProgress;
        public LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            loadMoreText = (TextView)view.findViewById(R.id.tv_item_footer_load_more);
            loadingProgress = (ProgressBar)view.findViewById(R.id.pb_item_footer_loading);
            footerLayout = (LinearLayout)view.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Replaces both the list and the total, then refreshes every row including the footer.
     */
    public void setDataList(NewsContentListInfo contentListInfo) {
        this.contentList = contentListInfo.getContentList();
        this.totalCount = contentListInfo.getCount();
        notifyDataSetChanged();

    }

    //显示加在更多
    public void showLoadMore(){
        //如果当前数据大于或者等于总数了，就不显示
        if(contentList.size() + 1 < totalCount){
            if(loadingProgress != null && loadMoreText != null){
                loadingProgress.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
            }
        }
    }

    //显示加载中
    public void showLoading(){
        //如果当前数据大于或者等于总数了，就不显示
        if(contentList.size() + 1 < totalCount){
            if(loadingProgress != null && loadMoreText != null){
                loadingProgress.setVisibility(View.VISIBLE);
                loadMoreText.setVisibility(View.GONE);
            }
        }
    }
}
