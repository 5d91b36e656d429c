/*
 * Feeds a RecyclerView news list. Adapter position 0 is an auto-scrolling banner header, the last
 * position is a load-more footer, and every position between them is bound from contentList at the
 * same index. getItemViewType turns the position and each item's numeric type string into a view
 * type. onCreateViewHolder picks a layout from that type, and onBindViewHolder fills the holder
 * and greys titles whose id appears in the "news_record" preference string. setDataList must run
 * before the list is shown, since it supplies bannerList, contentList and totalCount, and loadMore
 * appends later pages. The footer's views are captured when it is bound, so that
 * checkHasLoadingAll, showLoading and showLoadMore can switch them.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.AlbumPreviewActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.activity.SpecialTopicActivity;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ViewUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 新闻列表适配器：顶部广告、新闻条目和底部加载更多
 */
public class NewMainRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to start screens on clicks, read the "news_record" preferences, resolve colours and
     * convert dp sizes.
     */
    Activity activity;
    /**
     * Set from NewsContentListInfo.getCount() in setDataList and compared with contentList.size()
     * + 1 to decide whether more pages remain.
     */
    private int totalCount;

    /**
     * Banner entries for the header; when this is null or empty, the header container is hidden.
     */
    private List<NewsContentListInfo.BannerInfo> bannerList;
    /**
     * Stays null until setDataList runs, so every method that reads its size needs that call
     * first.
     */
    List<NewsContentListInfo.ContentInfo> contentList;

    /**
     * Saved each time the footer is bound and null until then, which is why the footer methods
     * check these two fields before touching them.
     */
    private ProgressBar footerProgress;
    private TextView footerText;

    /**
     * Shared by all list images: a stub drawable while loading, memory and disk caching, and a
     * RoundedBitmapDisplayer with radius 0.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.ic_default).cacheInMemory(true)
            .cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();

    /**
     * Header holder wrapping the banner pager and its page indicator; it is created only for view
     * type 111.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        // 广告
        private LinearLayout container;
        public AutoScrollViewPager viewPager;
        public PageIndicatorView pageIndicator;

        public HeadViewHolder(View paramView) {
            super(paramView);
            // Visibility here is decided from bannerList at creation time; onBindViewHolder later
            // toggles only the container, not this root view.
            if (bannerList == null || bannerList.size() == 0)
                paramView.setVisibility(View.GONE);
            this.container = ((LinearLayout) paramView
                    .findViewById(R.id.ll_containter));
            this.viewPager = (AutoScrollViewPager) paramView
                    .findViewById(R.id.view_pager);
            this.viewPager.setSlideBorderMode(1);
            this.pageIndicator = ((PageIndicatorView) paramView
                    .findViewById(R.id.pageview));
            if (bannerList == null || bannerList.size() == 0)
                paramView.findViewById(R.id.ll_containter).setVisibility(
                        View.GONE);
        }

        /**
         * Builds a fresh AdImagePagerAdapter and page listener on every bind, then starts
         * auto-scrolling; it returns at once when there are no banners.
         */
        private void setupBanner() {
            if (bannerList == null || bannerList.size() == 0)
                return;
            this.viewPager.setAdapter(new AdImagePagerAdapter(activity, bannerList));
            this.pageIndicator.setTotalPage(bannerList.size());
            this.pageIndicator.settype(1);
            this.viewPager
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrollStateChanged(int paramInt) {
                        }

                        public void onPageScrolled(int paramInt1,
                                float paramFloat, int paramInt2) {
                        }

                        public void onPageSelected(int paramInt) {
                            // The pager index runs far past the banner count, so the modulo folds
                            // it back into the indicator's range; with 3 banners, index 1073741824
                            // gives page 1.
                            NewMainRecyclerAdapter.HeadViewHolder.this.pageIndicator
                                    .setCurrentPage(paramInt % bannerList.size());
                        }
                    });
            this.viewPager.setInterval(3000L);
            this.viewPager.startAutoScroll();
            // 从中间位置开始，以便向两侧无限滑动
            int i = Integer.MAX_VALUE / bannerList.size();
            // Integer division keeps the start item a multiple of the banner count, so the first
            // banner is shown. With 3 banners, 2147483647 / 3 = 715827882, halved to 357913941,
            // times 3 gives 1073741823, and 1073741823 % 3 = 0.
            this.viewPager.setCurrentItem(i / 2 * bannerList.size());
        }

    }

    /**
     * Holder for normal and video rows (types 1 and 2), also used for any type that has no layout
     * of its own.
     */
    public class NormalDataViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView content;
        TextView tagText;
        TextView lookCount;
        ImageView playIcon;

        public NormalDataViewHolder(View paramView) {
            super(paramView);
            this.image = ((ImageView) paramView.findViewById(R.id.img));
            this.title = ((TextView) paramView.findViewById(R.id.tv_title));
            this.content = ((TextView) paramView.findViewById(R.id.tv_content));
            this.tagText = ((TextView) paramView.findViewById(R.id.tv_alone));
            this.lookCount = ((TextView) paramView.findViewById(R.id.tv_look_count));
            this.playIcon = ((ImageView) paramView.findViewById(R.id.play));
            // A click greys the title at once, then passes the item's id, type and url to
            // CommonUtils.toobkd; getAdapterPosition is used directly as the contentList index,
            // the same indexing used when binding.
            paramView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    NewMainRecyclerAdapter.NormalDataViewHolder.this.title
                            .setTextColor(activity.getResources().getColor(
                                    R.color.common_grey_news_time));
                    NewsContentListInfo.ContentInfo info = contentList.get(getAdapterPosition());
                    CommonUtils.toobkd(activity, info.getId(),info.getType(),info.getUrl());
                }
            });
        }
    }

    /**
     * Holder for album rows (type 3): a title, three thumbnails, and view and image counts.
     */
    public class AlbumDataViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView lookCount;
        TextView imageCount;

        public AlbumDataViewHolder(View paramView) {
            super(paramView);
            this.title = ((TextView) paramView.findViewById(R.id.tv_title));
            this.image1 = ((ImageView) paramView.findViewById(R.id.img1));
            this.image2 = ((ImageView) paramView.findViewById(R.id.img2));
            this.image3 = ((ImageView) paramView.findViewById(R.id.img3));
            this.lookCount = ((TextView) paramView.findViewById(R.id.tv_look_count));
            this.imageCount = ((TextView) paramView.findViewById(R.id.tv_image_count));
            // A click greys the title and opens AlbumPreviewActivity with the item's id, found at
            // the holder's current adapter position.
            paramView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    NewMainRecyclerAdapter.AlbumDataViewHolder.this.title
                            .setTextColor(activity.getResources().getColor(
                                    R.color.common_grey_news_time));
                    AlbumPreviewActivity.startMethod(activity, contentList.get(getAdapterPosition()).getId());
                }
            });
        }
    }

    /**
     * Holder for special rows, shared by types 4 and 5; the click behaviour branches on the item's
     * type.
     */
    public class SpecialDataViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView image;

        public SpecialDataViewHolder(View paramView) {
            super(paramView);
            this.title = ((TextView) paramView.findViewById(R.id.tv_title));
            this.image = ((ImageView) paramView.findViewById(R.id.img));
            paramView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    SpecialDataViewHolder.this.title
                            .setTextColor(activity.getResources().getColor(
                                    R.color.common_grey_news_time));
                    // Type 5 opens SingleWebViewActivity, passing the first image's des value as
                    // the "url" extra, and returns. Any other type opens SpecialTopicActivity with
                    // the item id. Integer.valueOf throws on a non-numeric type string.
                    if (Integer.valueOf(
                            contentList.get(getAdapterPosition()).getType())
                            .intValue() == 5) {
                        activity.startActivity(new Intent(
                                activity,
                                SingleWebViewActivity.class)
                                .putExtra(
                                        "url",
                                        contentList
                                                .get(getAdapterPosition())
                                                .getImage().get(0).getDes()));
                        return;
                    }
                    SpecialTopicActivity.startMethod(activity,
                            contentList.get(getAdapterPosition()).getId());

                }
            });
        }
    }

    /**
     * Footer holder with the load-more text and a loading spinner; binding copies both views into
     * the adapter's fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingProgress;

        public FooterViewHolder(View paramView) {
            super(paramView);
            this.loadMoreText = ((TextView) paramView
                    .findViewById(R.id.tv_item_footer_load_more));
            this.loadingProgress = ((ProgressBar) paramView
                    .findViewById(R.id.pb_item_footer_loading));
        }
    }

    public NewMainRecyclerAdapter(Activity paramActivity) {
        this.activity = paramActivity;
    }

    /**
     * Hides both footer views once contentList.size() + 1 reaches totalCount, and otherwise shows
     * the text and hides the spinner. With totalCount 20, a list of 19 hides everything, while a
     * list of 10 shows the text. Before the footer has been bound, it returns without doing
     * anything.
     */
    public void checkHasLoadingAll() {
        if ((this.footerProgress == null) || (this.footerText == null))
            return;
        if (this.contentList.size() + 1 >= totalCount) {
            this.footerProgress.setVisibility(View.GONE);
            this.footerText.setVisibility(View.GONE);
        } else {
            this.footerProgress.setVisibility(View.GONE);
            this.footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only asks the RecyclerView to rebind every row; bannerList and contentList keep their
     * contents.
     */
    public void clear() {
        notifyDataSetChanged();
    }

    /**
     * The header sits at 0 and the footer at the last position. A list of 5 therefore gives 6
     * positions, and positions 1 to 4 show contentList entries 1 to 4.
     */
    public int getItemCount() {
        return contentList.size() + 1;
    }

    /**
     * Returns 111 for the header and 222 for the footer, outside the content types the bind switch
     * handles (1, 2, 3, 4, 5, 10). Position 0 is tested first, so with an empty contentList the
     * single position is the header and no footer appears. Other positions parse the item's type
     * string: an empty type becomes 0, and a non-numeric one makes parseInt throw.
     */
    public int getItemViewType(int paramInt) {
        int i;
        if (paramInt == 0)//顶部无限广告
            i = 111;
        else if (paramInt + 1 == getItemCount())//底部加载更多
            i = 222;
        else {
            String tempType = this.contentList.get(paramInt).getType();
            i = !StringUtils.isEmpty(tempType) ? Integer.parseInt(tempType) : 0;
        }
        return i;
    }

    /**
     * Size of contentList alone, without the extra slot that getItemCount adds.
     */
    public int getListSize() {
        return this.contentList.size();
    }

    /**
     * An empty page is ignored without a refresh; otherwise the items are appended in place to
     * contentList and every row is rebound. paramList must not be null.
     */
    public void loadMore(List<NewsContentListInfo.ContentInfo> paramList) {
        if (paramList.isEmpty())
            return;
        contentList.addAll(paramList);
        notifyDataSetChanged();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder,
                                 int paramInt) {
        // Switches on the same type that onCreateViewHolder used, so each cast below matches the
        // holder created for that type.
        int i = getItemViewType(paramInt);
        switch (i) {
            case 111:
                // Container visibility is set on every bind, because setDataList may have replaced
                // bannerList since this holder was created.
                if (bannerList == null || bannerList.size() == 0)
                    ((HeadViewHolder) paramViewHolder).container
                            .setVisibility(View.GONE);
                else {
                    ((HeadViewHolder) paramViewHolder).container
                            .setVisibility(View.VISIBLE);
                    ((HeadViewHolder) paramViewHolder).setupBanner();
                }
                return;
            // Types 2 and 10 share the normal row; type 2 adds the play icon, and type 10 takes
            // its picture from getThumb instead of the first image.
            case 2:
            case 10:
            case 1:// 普通 (1.普通；2.视频)
                NewsContentListInfo.ContentInfo normalInfo = this.contentList
                        .get(paramInt);
                // 展示新闻为视频时的播放键
                if (i == 2)
                    ((NormalDataViewHolder) paramViewHolder).playIcon
                            .setVisibility(View.VISIBLE);
                else
                    ((NormalDataViewHolder) paramViewHolder).playIcon
                            .setVisibility(View.GONE);

                // 新闻标题,所属标签
                ((NormalDataViewHolder) paramViewHolder).title.setText(normalInfo
                        .getTitle());
                // A row counts as visited when the stored "news_record" string contains the id
                // plus "_1"; album rows test for "_3" and special rows for "_4". When nothing is
                // stored, the default "" means no row is greyed.
                String object = normalInfo.getId() + "_1";
                SharedPreferences sp = activity.getSharedPreferences(
                        "news_record", Context.MODE_PRIVATE);
                String str = sp.getString("news_record", "");
                if (!StringUtils.isEmpty(str) && str.contains(object))
                    ((NormalDataViewHolder) paramViewHolder).title
                            .setTextColor(activity.getResources().getColor(
                                    R.color.common_grey_news_time));

                ((NormalDataViewHolder) paramViewHolder).content
                        .setText(normalInfo.getSummary());
                ((NormalDataViewHolder) paramViewHolder).lookCount.setText(StringUtils
                        .getCountByWan(normalInfo.getViewCount()));
                // A non-empty angle tag shows the label, with a background chosen by exact string
                // match; tag text that matches none of the branches leaves the background
                // unchanged. With no tag the label is made INVISIBLE, so it still keeps its space
                // in the row.
                if (!TextUtils.isEmpty(normalInfo.getAngleTag())) {
                    ((NormalDataViewHolder) paramViewHolder).tagText
                            .setVisibility(View.VISIBLE);
                    ((NormalDataViewHolder) paramViewHolder).tagText
                            .setText(normalInfo.getAngleTag());
                    if (normalInfo.getAngleTag().equals("训练营")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#EC959E"));
                    } else if (normalInfo.getAngleTag().equals("公告")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#B5DD89"));
                    } else if (normalInfo.getAngleTag().equals("深度 ")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#F69683"));
                    } else if (normalInfo.getAngleTag().equals("原创")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#5dcade"));
                    } else if (normalInfo.getAngleTag().equals("图片")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#c1b6db"));
                    } else if (normalInfo.getAngleTag().equals("攻略")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#f09fcc"));
                    } else if (normalInfo.getAngleTag().equals("赛事")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#acc7e8"));
                    } else if (normalInfo.getAngleTag().equals("八卦")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#a9d8e8"));
                    } else if (normalInfo.getAngleTag().equals("独家")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#8edecf"));
                    } else if (normalInfo.getAngleTag().equals("采访")) {
                        ((NormalDataViewHolder) paramViewHolder).tagText
                                .setBackgroundColor(Color.parseColor("#f0d59b"));
                    }

                } else
                    ((NormalDataViewHolder) paramViewHolder).tagText
                            .setVisibility(View.INVISIBLE);

                // Concatenates the 110 by 72 dp image size, each converted to pixels and cut to
                // int, into a suffix. That suffix goes to ViewUtils.getAliCloudUrl along with the
                // image source, which is passed twice.
                String cropParams = "@"
                        + (int) ScreenUtils.dpToPix(110.0F, this.activity) + "w_"
                        + (int) ScreenUtils.dpToPix(72.0F, this.activity)
                        + "h_1e_1c";
                // Type 10 reads getThumb, while types 1 and 2 read the first entry of getImage(),
                // so those items need at least one image.
                if (i == 10)
                    ImageLoader.getInstance().displayImage(
                            ViewUtils.getAliCloudUrl(normalInfo.getThumb(),
                                    normalInfo.getThumb(), cropParams),
                            ((NormalDataViewHolder) paramViewHolder).image,
                            this.imageOptions);
                else
                    ImageLoader.getInstance().displayImage(
                            ViewUtils.getAliCloudUrl(normalInfo.getImage()
                                            .get(0).getSrc(), normalInfo
                                    .getImage().get(0).getSrc(), cropParams),
                            ((NormalDataViewHolder) paramViewHolder).image,
                            this.imageOptions);
                break;
            case 3:// Album
                NewsContentListInfo.ContentInfo albumInfo = this.contentList
                        .get(paramInt);
                // Albums with fewer than three images return before any view is set, leaving the
                // holder's views untouched for this position.
                if (albumInfo.getImage() == null
                        || albumInfo.getImage().size() < 3)
                    return;

                ((AlbumDataViewHolder) paramViewHolder).title.setText(albumInfo
                        .getTitle());
                // Same visited check as normal rows, but the suffix "_3" marks album entries.
                String obj = albumInfo.getId() + "_3";
                SharedPreferences sharedPreferences = this.activity
                        .getSharedPreferences("news_record", Context.MODE_PRIVATE);
                String strRecord = sharedPreferences.getString("news_record",
                        "");
                if (!StringUtils.isEmpty(strRecord)
                        && strRecord.contains(obj)) {
                    ((AlbumDataViewHolder) paramViewHolder).title
                            .setTextColor(this.activity.getResources()
                                    .getColor(R.color.common_grey_news_time));
                }
                ((AlbumDataViewHolder) paramViewHolder).lookCount
                        .setText(StringUtils.getCountByWan(albumInfo
                                .getViewCount()));
                ((AlbumDataViewHolder) paramViewHolder).imageCount.setText(albumInfo
                        .getImageCount() + "张");

                // Album thumbnails request a 114 by 85 dp crop, converted to pixels the same way
                // as for normal rows.
                String cropParams2 = "@"
                        + (int) ScreenUtils.dpToPix(114.0F, this.activity) + "w_"
                        + (int) ScreenUtils.dpToPix(85.0F, this.activity)
                        + "h_1e_1c";
                // 0.7456140350877193 equals 85 / 114, so each thumbnail's height follows its width
                // in the same shape as the requested crop.
                ViewUtils.setViewHeightByWidth(
                        ((AlbumDataViewHolder) paramViewHolder).image1,
                        0.7456140350877193D);
                ViewUtils.setViewHeightByWidth(
                        ((AlbumDataViewHolder) paramViewHolder).image2,
                        0.7456140350877193D);
                ViewUtils.setViewHeightByWidth(
                        ((AlbumDataViewHolder) paramViewHolder).image3,
                        0.7456140350877193D);
                // Indexes 0, 1 and 2 are safe here because of the size check above.
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(albumInfo.getImage().get(0)
                                        .getSrc(), albumInfo.getImage().get(0)
                                        .getSrc(), cropParams2),
                        ((AlbumDataViewHolder) paramViewHolder).image1,
                        this.imageOptions);
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(albumInfo.getImage().get(1)
                                        .getSrc(), albumInfo.getImage().get(1)
                                        .getSrc(), cropParams2),
                        ((AlbumDataViewHolder) paramViewHolder).image2,
                        this.imageOptions);
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(albumInfo.getImage().get(2)
                                        .getSrc(), albumInfo.getImage().get(2)
                                        .getSrc(), cropParams2),
                        ((AlbumDataViewHolder) paramViewHolder).image3,
                        this.imageOptions);
                return;
            // Types 4 and 5 bind the title and visited state, then load the first image's src as
            // is, with no crop suffix.
            case 4:
            case 5:
                NewsContentListInfo.ContentInfo specialDataInfo = this.contentList
                        .get(paramInt);

                ((SpecialDataViewHolder) paramViewHolder).title
                        .setText(specialDataInfo.getTitle());
                // Special rows use the suffix "_4" for both types 4 and 5.
                String object2 = specialDataInfo.getId() + "_4";
                SharedPreferences sharedPreferences2 = this.activity
                        .getSharedPreferences("news_record", Context.MODE_PRIVATE);
                String strRecord2 = sharedPreferences2.getString(
                        "news_record", "");
                if (!StringUtils.isEmpty(strRecord2)
                        && strRecord2.contains(object2))
                    ((SpecialDataViewHolder) paramViewHolder).title
                            .setTextColor(this.activity.getResources()
                                    .getColor(R.color.common_grey_news_time));

                ImageLoader.getInstance().displayImage(
                        specialDataInfo.getImage().get(0).getSrc(),
                        ((SpecialDataViewHolder) paramViewHolder).image,
                        this.imageOptions);
                return;
            case 222:
                // Keeps the footer's views so that later showLoading and showLoadMore calls can
                // reach them, then sets their initial state; execution then falls through into
                // default, which only returns.
                this.footerProgress = ((FooterViewHolder) paramViewHolder).loadingProgress;
                this.footerText = ((FooterViewHolder) paramViewHolder).loadMoreText;
                checkHasLoadingAll();
            default:
                return;
        }
    }

    /**
     * Types 111, 1, 2, 3, 4, 5 and 222 get dedicated layouts, with 4 and 5 sharing one. Any other
     * type, including 10 and 0, falls back to the normal news layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup,
                                                      int paramInt) {
        if (paramInt == 111) {
            View headView = LayoutInflater.from(paramViewGroup.getContext())
                    .inflate(R.layout.item_kandian_sub_top, paramViewGroup,
                            false);
            return new HeadViewHolder(headView);
        } else if (paramInt == 1 || paramInt == 2) {
            return new NormalDataViewHolder(LayoutInflater.from(
                    paramViewGroup.getContext()).inflate(
                    R.layout.item_kandian_noraml_news, paramViewGroup, false));
        } else if (paramInt == 3) {
            return new AlbumDataViewHolder(LayoutInflater.from(
                    paramViewGroup.getContext()).inflate(
                    R.layout.item_kandian_album_news, paramViewGroup, false));
        } else if (paramInt == 4) {
            return new SpecialDataViewHolder(LayoutInflater.from(
                    paramViewGroup.getContext()).inflate(
                    R.layout.item_kandian_special_news, paramViewGroup, false));
        } else if (paramInt == 5) {
            return new SpecialDataViewHolder(LayoutInflater.from(
                    paramViewGroup.getContext()).inflate(
                    R.layout.item_kandian_special_news, paramViewGroup, false));
        } else if (paramInt == 222) {
            return new FooterViewHolder(LayoutInflater.from(
                    paramViewGroup.getContext()).inflate(
                    R.layout.item_list_footer, paramViewGroup, false));
        }


        return new NormalDataViewHolder(LayoutInflater.from(
                paramViewGroup.getContext()).inflate(
                R.layout.item_kandian_noraml_news, paramViewGroup, false));
    }

    /**
     * Replaces banners, content and the total together, then rebinds everything; loadMore later
     * extends this same content list with addAll.
     */
    public void setDataList(NewsContentListInfo paramList) {
        this.bannerList = paramList.getBannerList();
        this.contentList = paramList.getContentList();
        totalCount = paramList.getCount();
        this.notifyDataSetChanged();
    }

    /**
     * Shows the load-more text and hides the spinner, but only while items remain and the footer
     * has been bound.
     */
    public void showLoadMore() {
        if ((this.contentList.size() + 1 >= totalCount)
                || (this.footerProgress == null) || (this.footerText == null))
            return;
        this.footerProgress.setVisibility(View.GONE);
        this.footerText.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showLoadMore: shows the spinner and hides the text, under the same
     * conditions.
     */
    public void showLoading() {
        if ((this.contentList.size() + 1 >= totalCount)
                || (this.footerProgress == null) || (this.footerText == null)) {
            return;
        }
        this.footerProgress.setVisibility(View.VISIBLE);
        this.footerText.setVisibility(View.GONE);
    }

}
