/*
 * Feeds a RecyclerView for a topic page. Position 0 is a header with an auto-scrolling banner
 * pager and a horizontal row of category tabs, and the last position is a load-more footer.
 * Positions in between show content entries as plain news rows (types 1 and 2, where type 2 adds a
 * play icon) or as three-image album rows (type 3). setDataList supplies the categories, banners,
 * content list and server total, and it must run before the RecyclerView asks for items or builds
 * the header, because both read those fields. The footer's spinner and text are captured when it
 * binds, then toggled by showLoading, showLoadMore and checkHasLoadingAll against the total.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.TopicCategoryData;
import com.quanoria.max99.ui.activity.AlbumPreviewActivity;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.ViewUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 专题内容
 */
public abstract class SpecialTopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public enum ITEM_TYPE {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_FOOTER,
        ITEM_TYPE_NORMAL,
        ITEM_TYPE_ALBUM
    }

    /**
     * Total number of entries reported in setDataList; compared with contents.size() + 1 to decide
     * whether more pages remain.
     */
    private int totalCount;

    private List<TopicCategoryData> topicCategories;
    private List<NewsContentListInfo.BannerInfo> banners;
    /**
     * Content rows; the row holders' click listeners also read this list through
     * getAdapterPosition, so it must stay in step with notified changes.
     */
    List<NewsContentListInfo.ContentInfo> contents;

    Activity activity;
    DisplayImageOptions imageLoaderOptions;

    public SpecialTopicRecyclerAdapter(Activity activity) {
        this.activity = activity;
        // Shared by every cover image: a stub drawable while loading, memory and disk caching, and
        // a rounded displayer with radius 0, so corners stay square.
        imageLoaderOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public int getItemCount() {
        // One extra slot beyond the content list; contents must already be set by setDataList, or
        // this dereferences null.
        return contents.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (111) and the last position is the footer (222); these values
        // must not collide with the content types 1 to 3 that onCreateViewHolder checks.
        if (position == 0) {
            return 111;
        } else if (position + 1 == getItemCount()) {
            return 222;
        }
        // Middle positions take their type from the content entry at the same index, parsed from
        // its string type, and a non-numeric type throws NumberFormatException. Example: with 5
        // contents, getItemCount is 6, position 0 is the header, 5 is the footer, and positions 1
        // to 4 read contents.get(1) to contents.get(4).
        return Integer.parseInt(contents.get(position).getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than 111, 222, 1, 2 or 3 leaves holder null.
        if (viewType == 111) {
            holder = new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kandian_sub_top, parent, false));
        } else if (viewType == 1 || viewType == 2) {
            holder = new NormalDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kandian_noraml_news, parent, false));
        } else if (viewType == 3) {
            holder = new AlbumDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kandian_album_news, parent, false));
        } else if (viewType == 222) {
            holder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false));
        }
        return holder;
    }

    /**
     * Footer widgets, captured when a footer is bound; until then they are null, which makes the
     * three visibility methods below do nothing.
     */
    private TextView loadMoreText;
    private ProgressBar loadingBar;

    public void checkHasLoadingAll() {
        if (loadingBar == null || loadMoreText == null) {
            return;
        }
        // Everything counts as loaded once the list plus one reaches the total. With totalCount
        // 20, 19 contents give 20 >= 20 and hide both the spinner and the text; 18 contents keep
        // the load-more text visible.
        if (contents.size() + 1 >= totalCount) {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the footer to the spinner while a page is fetched; skipped when everything is
     * already loaded so the footer stays empty.
     */
    public void showLoading() {
        if (contents.size() + 1 >= totalCount) {
            return;
        }
        if (loadingBar != null && loadMoreText != null) {
            loadingBar.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the footer from the spinner back to the load-more text; same no-op rules as
     * showLoading.
     */
    public void showLoadMore() {
        if (contents.size() + 1 >= totalCount) {
            return;
        }
        if (loadingBar != null && loadMoreText != null) {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1 || type == 2) {
            NewsContentListInfo.ContentInfo info = contents.get(position);
            // Type 2 shows the play overlay; the else branch is needed because a recycled holder
            // may still show the icon from an earlier type 2 row.
            if (type == 2)
                ((NormalDataViewHolder) holder).playIcon.setVisibility(View.VISIBLE);
            else
                ((NormalDataViewHolder) holder).playIcon.setVisibility(View.GONE);
            ((NormalDataViewHolder) holder).titleView.setText(info.getTitle());
            ((NormalDataViewHolder) holder).contentView.setText(info.getSummary());
            ((NormalDataViewHolder) holder).lookCountView.setText(StringUtils.getCountByWan(info.getViewCount()));
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // when an entry has no tag.
            if (!TextUtils.isEmpty(info.getAngleTag())) {
                ((NormalDataViewHolder) holder).aloneTagView.setVisibility(View.VISIBLE);
                ((NormalDataViewHolder) holder).aloneTagView.setText(info.getAngleTag());
            } else {
                ((NormalDataViewHolder) holder).aloneTagView.setVisibility(View.INVISIBLE);
            }
            // Size parameter for the cover request, built from the 110 by 72 dp cover size
            // converted by ScreenUtils.dpToPix and truncated to int. Only the entry's first image
            // is used, so an entry with an empty image list throws here.
            String param = "@" + (int)ScreenUtils.dpToPix(110, activity) + "w_" + (int)ScreenUtils.dpToPix(72, activity) + "h_1e_1c";
            ImageLoader.getInstance().displayImage(ViewUtils.getAliCloudUrl(info.getImage().get(0).getSrc(), info.getImage().get(0).getSrc(), param), ((NormalDataViewHolder) holder).cover, imageLoaderOptions);
        } else if (type == 3) {
            NewsContentListInfo.ContentInfo info = contents.get(position);
            // Album rows need at least three images; with fewer, nothing is set and the recycled
            // holder keeps whatever it showed before.
            if (info.getImage().size() >= 3) {
                ((AlbumDataViewHolder) holder).titleView.setText(info.getTitle());
                ((AlbumDataViewHolder) holder).lookCountView.setText(StringUtils.getCountByWan(info.getViewCount()));
                ((AlbumDataViewHolder) holder).imageCountView.setText(info.getImageCount() + "张");
                String param = "@" + (int)ScreenUtils.dpToPix(114, activity) + "w_" + (int)ScreenUtils.dpToPix(85, activity) + "h_1e_1c";
                // 0.7456140350877193 is 85 / 114, the same height-to-width ratio as the 114 by 85
                // dp size in the request parameter.
                ViewUtils.setViewHeightByWidth(((AlbumDataViewHolder) holder).cover1, 0.7456140350877193);
                ViewUtils.setViewHeightByWidth(((AlbumDataViewHolder) holder).cover2, 0.7456140350877193);
                ViewUtils.setViewHeightByWidth(((AlbumDataViewHolder) holder).cover3, 0.7456140350877193);
                ImageLoader.getInstance().displayImage(ViewUtils.getAliCloudUrl(info.getImage().get(0).getSrc(), info.getImage().get(0).getSrc(), param), ((AlbumDataViewHolder) holder).cover1, imageLoaderOptions);
                ImageLoader.getInstance().displayImage(ViewUtils.getAliCloudUrl(info.getImage().get(1).getSrc(), info.getImage().get(1).getSrc(), param), ((AlbumDataViewHolder) holder).cover2, imageLoaderOptions);
                ImageLoader.getInstance().displayImage(ViewUtils.getAliCloudUrl(info.getImage().get(2).getSrc(), info.getImage().get(2).getSrc(), param), ((AlbumDataViewHolder) holder).cover3, imageLoaderOptions);
            }
        } else if (type == 111) {
            // The header's banners and categories are filled once, in its constructor; binding
            // only hides the banner area when there are no banners.
            if (null == banners || banners.size() == 0)
                ((HeadViewHolder) holder).bannerLayout.setVisibility(View.GONE);
        } else if (type == 222) {
            // Keeping the footer's views lets showLoading and showLoadMore update it later without
            // rebinding; checkHasLoadingAll then sets its starting state.
            this.loadingBar = ((FooterViewHolder) holder).loadingBar;
            this.loadMoreText = ((FooterViewHolder) holder).loadMoreText;
            checkHasLoadingAll();
        }
    }

    /**
     * Replaces all data and redraws every row; new banners and categories reach the header only
     * when a header holder is constructed.
     */
    public void setDataList(List<TopicCategoryData> categorys, NewsContentListInfo infoList) {
        this.topicCategories = categorys;
        this.banners = infoList.getBannerList();
        this.contents = infoList.getContentList();
        this.totalCount = infoList.getCount();
        notifyDataSetChanged();
    }

    /**
     * Appends a page of contents; an empty page changes nothing and triggers no redraw.
     */
    public void addAll(List<NewsContentListInfo.ContentInfo> addList) {
        if (!addList.isEmpty()) {
            contents.addAll(addList);
            notifyDataSetChanged();
        }
    }

    /**
     * Like addAll but always notifies, even for an empty list; addList must not be null.
     */
    public void loadMore(List<NewsContentListInfo.ContentInfo> addList) {
        contents.addAll(addList);
        notifyDataSetChanged();
    }

    /**
     * Called with the tapped category index, before the header re-highlights the tabs.
     */
    public abstract void onCatSelect(int position);

    /**
     * Built from the adapter's current categories and banners, so setDataList has to come first.
     * The banner pager and the category tabs are built once, in the constructor.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AutoScrollViewPager bannerPager;
        public PageIndicatorView pageIndicator;
        private List<View> categoryViews;
        private RelativeLayout bannerLayout;
        private HorizontalScrollView categoryScroll;
        private LinearLayout categoryContainer;

        /**
         * Number of tabs sharing the screen width; the constructor sets it to the category count,
         * so all tabs fit on one screen.
         */
        private double itemsPerScreen = 4;
        private int screenWidth;
        private final int selectedTextSize = 14;
        private final int normalTextSize = 14;

        public HeadViewHolder(View itemView) {
            super(itemView);
            bannerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_banner);
            bannerPager = (AutoScrollViewPager) itemView.findViewById(R.id.view_pager);
            bannerPager.setSlideBorderMode(1);
            pageIndicator = (PageIndicatorView) itemView.findViewById(R.id.pageview);
            categoryScroll = (HorizontalScrollView) itemView.findViewById(R.id.hsv_view);
            categoryScroll.setVisibility(View.VISIBLE);
            categoryContainer = (LinearLayout) itemView.findViewById(R.id.hsv_content);
            itemsPerScreen = topicCategories.size();

            loadBanners();
            // initScreenWidth also builds the tabs, because their widths depend on the screen
            // width it reads.
            initScreenWidth();
        }

        private void loadBanners() {
            if (null == banners || banners.size() == 0)
                return;
            bannerPager.setAdapter(new AdImagePagerAdapter(activity, banners));
            pageIndicator.setTotalPage(banners.size());
            pageIndicator.settype(0);
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Pager positions run far past the banner count, so the remainder maps them
                    // back to an indicator page.
                    pageIndicator.setCurrentPage(i % banners.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // 开始自动滚动
            bannerPager.setInterval(3000);
            bannerPager.startAutoScroll();
            // The starting page is a multiple of the banner count near the middle of the int
            // range, so its remainder is 0 and the first banner shows first. With 3 banners:
            // Integer.MAX_VALUE / 3 = 715827882, halved to 357913941, times 3 gives page
            // 1073741823.
            int n = (Integer.MAX_VALUE / banners.size()) / 2;
            bannerPager.setCurrentItem(n * banners.size());
        }

        private void initScreenWidth() {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            initCategories();
        }

        private void initCategories() {
            categoryViews = new ArrayList<>();
            // Clearing first keeps tabs from piling up if this runs again on the same container.
            categoryContainer.removeAllViews();
            for (int i = 0; i < topicCategories.size(); i++) {
                View categoryView = activity.getLayoutInflater().inflate(R.layout.layout_topic_cat_view, null, false);
                TextView catNameView = (TextView) categoryView.findViewById(R.id.tv_cat);
                catNameView.setText(topicCategories.get(i).getName());
                categoryViews.add(categoryView);
                // Each tab gets screenWidth / itemsPerScreen rounded to the nearest pixel: a 1080
                // px screen with 4 categories gives (int)(270 + 0.5) = 270. The tag stores the
                // index that onClick reads back.
                categoryContainer.addView(categoryView, (int)(screenWidth / itemsPerScreen + 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
                categoryView.setOnClickListener(this);
                categoryView.setTag(i);
            }
            // The first tab starts selected.
            resetBar(0);
        }

        @Override
        public void onClick(View v) {
            // The tag set in initCategories is the category index.
            int selectIdx = (int) v.getTag();
            LogUtils.debug("SpecialTopicRecyclerAdapter", "SELECT : " + selectIdx);
            onCatSelect(selectIdx);
            resetBar(selectIdx);
        }

        /**
         * Highlights only the selected tab with black text and a visible bar; every other tab gets
         * grey text and an INVISIBLE bar that keeps its space. Both text sizes are 14, so only the
         * color and the bar change.
         */
        public void resetBar(int selectIdx) {
            for (int i = 0; i < categoryViews.size(); i++) {
                View categoryView = categoryViews.get(i);
                TextView catNameView = (TextView) categoryView.findViewById(R.id.tv_cat);
                View bar = categoryView.findViewById(R.id.im_bar);
                if (selectIdx == i) {
                    catNameView.setTextColor(activity.getResources().getColor(R.color.black));
                    catNameView.setTextSize(selectedTextSize);
                    bar.setVisibility(View.VISIBLE);
                } else {
                    catNameView.setTextColor(activity.getResources().getColor(R.color.gary_bar));
                    catNameView.setTextSize(normalTextSize);
                    bar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public class NormalDataViewHolder extends RecyclerView.ViewHolder {
        ImageView cover, playIcon;
        TextView titleView, contentView, aloneTagView, lookCountView;

        public NormalDataViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.img);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            aloneTagView = (TextView) itemView.findViewById(R.id.tv_alone);
            lookCountView = (TextView) itemView.findViewById(R.id.tv_look_count);
            playIcon = (ImageView) itemView.findViewById(R.id.play);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greys the title to mark the row as opened. The entry is then resolved
                    // through getAdapterPosition so the holder's current position is used, and its
                    // id and type are handed to CommonUtils.toobkd.
                    titleView.setTextColor(activity.getResources().getColor(R.color.common_grey_news_time));
                    NewsContentListInfo.ContentInfo info = contents.get(getAdapterPosition());
                    CommonUtils.toobkd(activity, info.getId(), info.getType());
                }
            });
        }
    }

    public class AlbumDataViewHolder extends RecyclerView.ViewHolder {
        ImageView cover1, cover2, cover3;
        TextView titleView, lookCountView, imageCountView;

        public AlbumDataViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            cover1 = (ImageView) itemView.findViewById(R.id.img1);
            cover2 = (ImageView) itemView.findViewById(R.id.img2);
            cover3 = (ImageView) itemView.findViewById(R.id.img3);
            lookCountView = (TextView) itemView.findViewById(R.id.tv_look_count);
            imageCountView = (TextView) itemView.findViewById(R.id.tv_image_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same grey marking as normal rows; the album screen is opened with the
                    // entry's id only.
                    titleView.setTextColor(activity.getResources().getColor(R.color.common_grey_news_time));
                    AlbumPreviewActivity.startMethod(activity, contents.get(getAdapterPosition()).getId());
                }
            });
        }
    }

    /**
     * Holds the load-more text and spinner that onBindViewHolder hands to the adapter's fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
        }
    }
}
