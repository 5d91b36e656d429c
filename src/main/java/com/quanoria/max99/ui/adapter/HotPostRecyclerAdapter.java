/*
 * Feeds a RecyclerView with posts set between a banner header row and a load-more footer row.
 * setDataList installs one response (banners, post list, detail URL template and final flag) and
 * loadMore appends later pages. getItemViewType maps each post's content_type and image lists to a
 * numeric layout type, and both onCreateViewHolder and onBindViewHolder dispatch on that number.
 * The footer's spinner and text are captured when the footer is bound, then toggled later by
 * showLoading, showLoadMore and checkHasLoadingAll according to the final flag. Click listeners
 * find their post by adapter position and open profile, circle, detail or web screens. Like and
 * follow clicks change the entity locally and ask for a redraw.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.ui.activity.CircleDetailActivity;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Position 0 is the banner header and the last position is the footer. Every position between them
 * reads dataList at that same index. With 5 entries getItemCount is 6, positions 1 to 4 show
 * entries 1 to 4, and position 5 is the footer. Post types are small integers chosen in
 * getItemViewType, and onCreateViewHolder and onBindViewHolder must agree on the same numbers.
 */
public class HotPostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder compares against the literals 1 and 2 rather than these constants, so
     * changing a value here means changing that literal too. Post types use 3 to 8 and never
     * collide with these two.
     */
    private static final int ITEM_TYPE_HEAD = 1;//头部
    private static final int ITEM_TYPE_FOOT = 2;//脚部

    /**
     * Used as the context for inflating recommendation rows, reading resources, converting dp
     * sizes and starting every screen the click listeners open.
     */
    Activity activity;
    /**
     * True only when the server's is_final string equals "1". While it is true, the footer shows
     * neither spinner nor load-more text.
     */
    private boolean isFinal;
    /**
     * Captured from the most recently bound footer holder and null until the footer has been bound
     * once. Every footer method checks both fields for null before touching them.
     */
    private ProgressBar footerProgress;
    private TextView footerText;
    String urlTemplate;
    /**
     * setDataList replaces this list and loadMore appends to it. Like and follow clicks change its
     * entities in place before asking for a redraw. getItemCount dereferences it, so setDataList
     * must run before the RecyclerView first queries the adapter.
     */
    List<HotPostData.DataListEntity> dataList;
    /**
     * Read only while a HeadViewHolder is being constructed, so banners must be set before the
     * header holder is created in order to appear.
     */
    private List<HotPostData.BannerListEntity> banners;

    public HotPostRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces all state from one response and redraws everything. The footer views keep their
     * current visibility until the footer row is bound again; at that point checkHasLoadingAll
     * applies the new final flag.
     */
    public void setDataList(HotPostData data) {
        urlTemplate = data.getUrl_template();
        banners = data.getBanner_list();
        dataList = data.getData_list();
        isFinal = "1".equals(data.getIs_final());
        notifyDataSetChanged();
    }

    /**
     * Switches the footer to its spinner while the next page is requested. It does nothing once
     * the final page has arrived, or before any footer has been bound.
     */
    public void showLoading() {
        if (!isFinal && footerProgress != null && footerText != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.GONE);
        }
    }

    /**
     * Counts only post entries, so the result is one less than getItemCount.
     */
    public int getListSize() {
        return dataList.size();
    }

    /**
     * Only asks for a full redraw from the current fields; dataList, banners and the final flag
     * are left as they are.
     */
    public void clear() {
        notifyDataSetChanged();
    }

    /**
     * An empty page changes nothing: isFinal keeps its old value and no redraw is requested.
     * Otherwise the page's entries are appended to the existing list object, and the final flag is
     * taken from this page. A page with is_final "1" therefore hides both footer controls at the
     * next footer bind.
     */
    public void loadMore(HotPostData data) {
        if (!data.getData_list().isEmpty()) {
            isFinal = "1".equals(data.getIs_final());
            dataList.addAll(data.getData_list());
            notifyDataSetChanged();
        }
    }

    /**
     * Settles the footer after a load attempt. The spinner is always hidden, and the load-more
     * text shows only while more pages may follow. onBindViewHolder calls it each time the footer
     * row is bound.
     */
    public void checkHasLoadingAll() {
        if (footerProgress == null || footerText == null) {
            return;
        }

        if (isFinal) {
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
        } else {
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the non-final branch of checkHasLoadingAll, but leaves the footer untouched once the
     * final page is in.
     */
    public void showLoadMore() {
        if (!isFinal && footerProgress != null && footerText != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0, which getItemViewType returns for unknown content types, matches no branch here. So
     * does any other unlisted value; both get a holder around an empty plain View, which
     * onBindViewHolder never binds.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeadViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_kandian_sub_top, parent, false));
        } else if (viewType == 4) {
            return new NormalWith12ImagesViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_posts_text_1_2images, parent, false));
        } else if (viewType == 3) {
            return new NormalWith3ImagesViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_posts_text_3images, parent, false));
        } else if (viewType == 5) {
            return new AdViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_ad, parent, false));
        } else if (viewType == 7) {
            return new LongArticleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_posts_long_article, parent, false));
        } else if (viewType == 6) {
            return new RecommendeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_posts_recommentd_circle, parent, false));
        } else if (viewType == 8) {
            return new GifViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_gif, parent, false));
        } else if (viewType == 2) {
            return new FooterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false));
        }
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Position decides first and content second. Position 0 is always the header, even when
     * dataList is empty: the count is then 1, so that single row is the header and there is no
     * footer row.
     */
    @Override public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEAD;
        } else if (position + 1 == getItemCount()) {
            return ITEM_TYPE_FOOT;
        } else {
            // content_type "1" selects an image layout, "3" the ad holder (5), "2" the long
            // article holder (7) and "4" the recommendation holder (6). Any other value gives type
            // 0.
            String contentType = dataList.get(position).getContent_type();
            if ("1".equals(contentType)) {
                // Image posts default to the three-image layout (3); a thumbnail list of 0, 1 or 2
                // entries switches to the one-or-two-image layout (4). For example, 5 thumbnails
                // give type 3 and 2 thumbnails give type 4.
                int viewType = 3;
                switch (dataList.get(position).getContent_img_thumb().size()) {
                    case 0:
                    case 1:
                    case 2:
                        viewType = 4;
                        break;
                    default:
                        break;
                }
                // 首图是 gif 时使用 gif 样式
                if (dataList.get(position).getContent_img_thumb().size() > 0) {
                    String firstImage = dataList.get(position).getContent_img().get(0);
                    if (!TextUtils.isEmpty(firstImage) && firstImage.endsWith(".gif")) {
                        viewType = 8;
                    }
                }
                return viewType;
            } else if ("3".equals(contentType)) {
                return 5;
            } else if ("2".equals(contentType)) {
                return 7;
            } else if ("4".equals(contentType)) {
                return 6;
            } else {
                return 0;
            }
        }
    }

    /**
     * Calls getItemViewType again to pick the bind method, then casts the holder to the class
     * onCreateViewHolder built for that same number. The header (1) and type 0 have no case, so
     * the banner is set up only in the header's constructor and is not refreshed on rebinding.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_FOOT:
                // Storing the footer's views in adapter fields lets showLoading, showLoadMore and
                // checkHasLoadingAll change the footer later without a rebind.
                footerProgress = ((FooterViewHolder) holder).loadingProgress;
                footerText = ((FooterViewHolder) holder).loadMoreText;
                checkHasLoadingAll();
                break;
            case 8:
                bindGifViewHolder(((GifViewHolder) holder), dataList.get(position));
                break;
            case 7:
                bindLongArticleViewHolder(((LongArticleViewHolder) holder), dataList.get(position));
                break;
            case 6:
                bindRecommendeViewHolder(((RecommendeViewHolder) holder), dataList.get(position));
                break;
            case 5:
                bindAdViewHolder(((AdViewHolder) holder), dataList.get(position));
                break;
            case 4:
                bindNormalWith12ImagesViewHolder(((NormalWith12ImagesViewHolder) holder), dataList.get(position));
                break;
            case 3:
                bindNormalWith3ImagesViewHolder(((NormalWith3ImagesViewHolder) holder), dataList.get(position));
                break;
        }
    }

    /**
     * A single extra row covers both header and footer. With 5 entries the count is 6, and the
     * header and footer take positions 0 and 5 around entries 1 to 4.
     */
    @Override public int getItemCount() {
        return dataList.size() + 1;
    }

    /**
     * Banner strip at the top of the list. All of its setup happens in this constructor, from
     * whatever the adapter's banners field holds at that moment.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public AutoScrollViewPager pager;
        public PageIndicatorView pageIndicator;
        private LinearLayout container;

        public HeadViewHolder(View view) {
            super(view);
            // With no banners, both the row and its inner container are hidden. Banners that
            // arrive later do not reach a header that has already been built.
            if (banners == null || banners.size() == 0) {
                view.setVisibility(View.GONE);
            }
            container = (LinearLayout) view.findViewById(R.id.ll_containter);
            pager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
            pager.setSlideBorderMode(1);
            pageIndicator = (PageIndicatorView) view.findViewById(R.id.pageview);
            if (banners == null || banners.size() == 0) {
                view.findViewById(R.id.ll_containter).setVisibility(View.GONE);
            } else {
                setupBanner();
            }
        }

        /**
         * Wires the pager, the indicator and auto scroll. The early return on an empty list keeps
         * banners.size() from being used as a divisor or modulus when it is zero.
         */
        private void setupBanner() {
            if (banners == null || banners.size() == 0) {
                return;
            }

            pager.setAdapter(new CircleBannerImagePagerAdapter(activity, banners, urlTemplate));

            pageIndicator.setTotalPage(banners.size());
            pageIndicator.settype(1);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageSelected(int position) {
                    // Taking the pager position modulo the banner count maps very large pager
                    // positions onto indicator pages 0 to size-1. With 3 banners, position
                    // 1073741824 shows indicator page 1.
                    pageIndicator.setCurrentPage(position % banners.size());
                }

                @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override public void onPageScrollStateChanged(int arg0) {
                }
            });

            // startAutoScroll is called before setCurrentItem, so the jump to the starting page
            // below happens with auto scroll already running.
            pager.setInterval(3500);
            pager.startAutoScroll();
            // Starts at a large multiple of the banner count, so the first page shown maps to
            // indicator page 0. With 3 banners, Integer.MAX_VALUE / 3 is 715827882; integer
            // division by 2 gives 357913941, times 3 gives 1073741823, and 1073741823 % 3 is 0.
            int currentItem = Integer.MAX_VALUE / banners.size();
            pager.setCurrentItem(currentItem / 2 * banners.size());
        }
    }

    /**
     * Row that holds the recommended circles, built entirely in bindRecommendeViewHolder.
     */
    public class RecommendeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Emptied and refilled on every bind, so a recycled holder never keeps rows from a
         * previous entity.
         */
        LinearLayout container;

        public RecommendeViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Image post with at most two thumbnails (type 4). Views are looked up once here. The avatar,
     * tag, like and row listeners are also attached once, and each looks up its post through
     * getAdapterPosition at click time, so they stay correct after recycling.
     */
    public class NormalWith12ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView vIcon;
        TextView name;
        TextView time;
        TextView description;
        LinearLayout albumLayout;
        ImageView img1, img2;
        LinearLayout fromLayout;
        TextView circleTag;

        TextView commentCount;
        TextView likeCount;

        View godComment;
        ImageView godAvatar;
        TextView godName;
        TextView godTime;
        TextView godCommentText;
        TextView godLikeCount;

        public NormalWith12ImagesViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.im_avatar);
            vIcon = (ImageView) v.findViewById(R.id.im_v);
            name = (TextView) v.findViewById(R.id.tv_name);
            time = (TextView) v.findViewById(R.id.tv_time_ago);
            description = (TextView) v.findViewById(R.id.tv_discription);
            albumLayout = (LinearLayout) v.findViewById(R.id.ll_album);
            img1 = (ImageView) v.findViewById(R.id.img1);
            img2 = (ImageView) v.findViewById(R.id.img2);
            fromLayout = (LinearLayout) v.findViewById(R.id.from);
            circleTag = (TextView) v.findViewById(R.id.tv_circle_tag);

            commentCount = (TextView) v.findViewById(R.id.tv_comment);
            likeCount = (TextView) v.findViewById(R.id.tv_good);

            godComment = v.findViewById(R.id.god_comment);
            godAvatar = (ImageView) v.findViewById(R.id.im_god_avatar);
            godName = (TextView) v.findViewById(R.id.tv_god_name);
            godTime = (TextView) v.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) v.findViewById(R.id.tv_god_comment);
            godLikeCount = (TextView) v.findViewById(R.id.tv_god_good_count);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    // The uid is handed over through the static AppConfig.targetUid rather than
                    // an Intent extra, so it is set before startActivity.
                    AppConfig.targetUid = dataList.get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            // Opens the circle of the post's first tag; get(0) throws if the tag list is empty.
            // The bind method reads the same first tag for the label text.
            circleTag.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CircleDetailActivity.startMethod(activity, dataList.get(getAdapterPosition())
                            .getTag_names()
                            .get(0)
                            .getCircle_id());
                }
            });
            // The like and row clicks use the shared listener factories with the other post
            // holders. Passing this holder lets each listener read the position at click time.
            likeCount.setOnClickListener(getLikeClickListener(this));
            v.setOnClickListener(getItemClickListener(this));
        }
    }

    /**
     * Three-image post (type 3). It has the same listeners as the one-or-two-image holder, plus a
     * label for the image count.
     */
    public class NormalWith3ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView vIcon;
        TextView name;
        TextView time;
        TextView description;
        LinearLayout albumLayout;
        ImageView img1, img2, img3;
        TextView imageCount;
        LinearLayout fromLayout;
        TextView circleTag;

        TextView commentCount;
        TextView likeCount;

        View godComment;
        ImageView godAvatar;
        TextView godName;
        TextView godTime;
        TextView godCommentText;
        TextView godLikeCount;

        public NormalWith3ImagesViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.im_avatar);
            vIcon = (ImageView) v.findViewById(R.id.im_v);
            name = (TextView) v.findViewById(R.id.tv_name);
            time = (TextView) v.findViewById(R.id.tv_time_ago);
            description = (TextView) v.findViewById(R.id.tv_discription);
            albumLayout = (LinearLayout) v.findViewById(R.id.ll_album);
            img1 = (ImageView) v.findViewById(R.id.img1);
            img2 = (ImageView) v.findViewById(R.id.img2);
            img3 = (ImageView) v.findViewById(R.id.img3);
            imageCount = (TextView) v.findViewById(R.id.tv_image_count);
            fromLayout = (LinearLayout) v.findViewById(R.id.from);
            circleTag = (TextView) v.findViewById(R.id.tv_circle_tag);

            commentCount = (TextView) v.findViewById(R.id.tv_comment);
            likeCount = (TextView) v.findViewById(R.id.tv_good);

            godComment = v.findViewById(R.id.god_comment);
            godAvatar = (ImageView) v.findViewById(R.id.im_god_avatar);
            godName = (TextView) v.findViewById(R.id.tv_god_name);
            godTime = (TextView) v.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) v.findViewById(R.id.tv_god_comment);
            godLikeCount = (TextView) v.findViewById(R.id.tv_god_good_count);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    // Same static AppConfig.targetUid hand-off as the one-or-two-image holder. The
                    // field must be set before startActivity for the profile screen to show this
                    // post's author.
                    AppConfig.targetUid = dataList.get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            circleTag.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CircleDetailActivity.startMethod(activity, dataList.get(getAdapterPosition())
                            .getTag_names()
                            .get(0)
                            .getCircle_id());
                }
            });
            likeCount.setOnClickListener(getLikeClickListener(this));
            v.setOnClickListener(getItemClickListener(this));
        }
    }

    /**
     * Ad row (type 5). It has no like, comment or circle tag views, and its row click routes by
     * the ad's object type instead of opening the post detail.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView vIcon;
        TextView nickname;
        TextView time;
        TextView description;
        ImageView image;

        public AdViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.im_avatar);
            vIcon = (ImageView) v.findViewById(R.id.im_v);
            nickname = (TextView) v.findViewById(R.id.tv_name);
            time = (TextView) v.findViewById(R.id.tv_time_ago);
            description = (TextView) v.findViewById(R.id.tv_discription);
            image = (ImageView) v.findViewById(R.id.img);

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    // The ad poster's profile opens through the same AppConfig.targetUid hand-off
                    // used by the post holders.
                    AppConfig.targetUid = dataList.get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    HotPostData.DataListEntity entity = dataList.get(getAdapterPosition());
                    // object_type "1" opens AboutActivity with the ad's web_url. Type "6" with a
                    // non-null web_url opens SingleWebViewActivity and then still calls
                    // CommonUtils.toobcoll. Every type other than "1" reaches toobcoll with the
                    // ad's object id and type.
                    if ("1".equals(entity.getExtend_ad().getObject_type())) {
                        Intent intent = new Intent(activity, AboutActivity.class);
                        intent.putExtra("url", entity.getExtend_ad().getWeb_url());
                        activity.startActivity(intent);
                    } else {
                        if (String.valueOf(6).equals(entity.getExtend_ad().getObject_type()) && entity.getExtend_ad()
                                .getWeb_url() != null) {
                            Intent intent = new Intent(activity, SingleWebViewActivity.class);
                            intent.putExtra("url", entity.getExtend_ad().getWeb_url());
                            activity.startActivity(intent);
                        }
                        CommonUtils.toobcoll(activity, entity.getExtend_ad().getObject_id(),
                                entity.getExtend_ad().getObject_type());
                    }
                }
            });
        }
    }

    /**
     * Long article row (type 7) with a title, a summary text and one cover image. Its listeners
     * match the other post holders.
     */
    public class LongArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView vIcon;
        TextView nickname;
        TextView time;
        TextView title;
        TextView contentText;
        ImageView image;
        LinearLayout fromLayout;
        TextView circleTag;

        TextView commentCount;
        TextView likeCount;

        View godComment;
        ImageView godAvatar;
        TextView godName;
        TextView godTime;
        TextView godCommentText;
        TextView godLikeCount;

        public LongArticleViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.im_avatar);
            vIcon = (ImageView) v.findViewById(R.id.im_v);
            nickname = (TextView) v.findViewById(R.id.tv_name);
            time = (TextView) v.findViewById(R.id.tv_time_ago);
            title = (TextView) v.findViewById(R.id.tv_title);
            contentText = (TextView) v.findViewById(R.id.tv_content);
            image = (ImageView) v.findViewById(R.id.img);
            fromLayout = (LinearLayout) v.findViewById(R.id.from);
            circleTag = (TextView) v.findViewById(R.id.tv_circle_tag);

            commentCount = (TextView) v.findViewById(R.id.tv_comment);
            likeCount = (TextView) v.findViewById(R.id.tv_good);

            godComment = v.findViewById(R.id.god_comment);
            godAvatar = (ImageView) v.findViewById(R.id.im_god_avatar);
            godName = (TextView) v.findViewById(R.id.tv_god_name);
            godTime = (TextView) v.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) v.findViewById(R.id.tv_god_comment);
            godLikeCount = (TextView) v.findViewById(R.id.tv_god_good_count);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            circleTag.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CircleDetailActivity.startMethod(activity, dataList.get(getAdapterPosition())
                            .getTag_names()
                            .get(0)
                            .getCircle_id());
                }
            });
            likeCount.setOnClickListener(getLikeClickListener(this));
            v.setOnClickListener(getItemClickListener(this));
        }
    }

    /**
     * Gif post row (type 8). The gif image gets its own click listener in bindGifViewHolder,
     * because that listener captures the bound entity.
     */
    public class GifViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView vIcon;
        TextView nickname;
        TextView time;
        TextView title;
        ImageView gifImage;
        TextView playGif;
        LinearLayout fromLayout;
        TextView circleTag;

        TextView commentCount;
        TextView likeCount;

        View godComment;
        ImageView godAvatar;
        TextView godName;
        TextView godTime;
        TextView godCommentText;
        TextView godLikeCount;

        public GifViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.im_avatar);
            vIcon = (ImageView) v.findViewById(R.id.im_v);
            nickname = (TextView) v.findViewById(R.id.tv_name);
            time = (TextView) v.findViewById(R.id.tv_time_ago);
            title = (TextView) v.findViewById(R.id.tv_title);
            gifImage = (ImageView) v.findViewById(R.id.image_gif);
            playGif = (TextView) v.findViewById(R.id.play_gif);
            fromLayout = (LinearLayout) v.findViewById(R.id.from);
            circleTag = (TextView) v.findViewById(R.id.tv_circle_tag);

            commentCount = (TextView) v.findViewById(R.id.tv_comment);
            likeCount = (TextView) v.findViewById(R.id.tv_good);

            godComment = v.findViewById(R.id.god_comment);
            godAvatar = (ImageView) v.findViewById(R.id.im_god_avatar);
            godName = (TextView) v.findViewById(R.id.tv_god_name);
            godTime = (TextView) v.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) v.findViewById(R.id.tv_god_comment);
            godLikeCount = (TextView) v.findViewById(R.id.tv_god_good_count);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            circleTag.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CircleDetailActivity.startMethod(activity, dataList.get(getAdapterPosition())
                            .getTag_names()
                            .get(0)
                            .getCircle_id());
                }
            });
            likeCount.setOnClickListener(getLikeClickListener(this));
            v.setOnClickListener(getItemClickListener(this));
        }
    }

    /**
     * On every footer bind, its two views are copied into the adapter's footerProgress and
     * footerText fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;

        public ProgressBar loadingProgress;

        public FooterViewHolder(View v) {
            super(v);

            loadMoreText = (TextView) v.findViewById(R.id.tv_item_footer_load_more);
            loadingProgress = (ProgressBar) v.findViewById(R.id.pb_item_footer_loading);
        }
    }

    /**
     * 帖子点赞按钮的点击回调
     */
    private View.OnClickListener getLikeClickListener(final RecyclerView.ViewHolder holder) {
        // Acts only when CommonUtils.islogin reports a logged-in user; otherwise the click does
        // nothing here. The entity is flipped right after the service call, so the row shows the
        // new state without waiting for a reply. For example, is_like "0" becomes "1",
        // addLikeCount runs, and notifyItemChanged rebinds the row with the liked icon.
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (CommonUtils.islogin(activity)) {
                    UserInfo userInfo = new UserInfo(activity);
                    LikeService likeService = new LikeService();
                    // Read at click time, so the entity changed is the one now at this row even if
                    // the list changed after the holder was built.
                    int position = holder.getAdapterPosition();
                    if ("1".equals(dataList.get(position).getIs_like())) {
                        likeService.cancelLike(userInfo.getUidd(), dataList.get(position).getId(), "1");
                        dataList.get(position).setIs_like("0");
                        dataList.get(position).subLikeCount();
                    } else {
                        likeService.postLike(userInfo.getUidd(), dataList.get(position).getId(), "1");
                        dataList.get(position).setIs_like("1");
                        dataList.get(position).addLikeCount();
                    }
                    // Rebinding redraws the count text and picks the icon again from is_like and
                    // like_count.
                    notifyItemChanged(position);
                }
            }
        };
    }

    /**
     * item 点击事件
     */
    private View.OnClickListener getItemClickListener(final RecyclerView.ViewHolder holder) {
        // Opens CircleDynamicDetailActivity for the post at the holder's current position. Nothing
        // happens while urlTemplate is empty or null.
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!TextUtils.isEmpty(urlTemplate)) {
                    UserInfo userInfo = new UserInfo(activity);

                    // replaceAll treats its first argument as a regular expression and its
                    // replacement under Matcher rules, so a "$" or "\" inside the id or uid is
                    // read as a group reference or escape. Example:
                    // "detail?id=@dynamic_id@&u=@uid@" with id "42" and uid "7" becomes
                    // "detail?id=42&u=7".
                    String url = urlTemplate.replaceAll("@dynamic_id@",
                            dataList.get(holder.getAdapterPosition()).getId()).replaceAll("@uid@", userInfo.getUidd());

                    HotPostData.DataListEntity entity = dataList.get(holder.getAdapterPosition());
                    // The first tag supplies the circle id, circle creator id and tag id extras,
                    // so a post needs at least one tag to open.
                    HotPostData.DataListEntity.TagNamesEntity tagEntity = entity.getTag_names().get(0);

                    Intent intent = new Intent(activity, CircleDynamicDetailActivity.class);
                    String dId = entity.getId(), tUid = entity.getUid(), tCircleId = tagEntity.getCircle_id(), tCreatorCircleId =
                            tagEntity.getCircle_creator_id(), tTid = tagEntity.getId();

                    // The detail screen receives the filled url, the post id, the author uid, the
                    // first tag's id as "tid", and that tag's circle id and creator id.
                    intent.putExtra("url", url);
                    intent.putExtra("dynamic_id", dId);
                    intent.putExtra("uid", tUid);
                    intent.putExtra("tid", tTid);
                    intent.putExtra("circle_id", tCircleId);
                    intent.putExtra("circle_creator_id", tCreatorCircleId);
                    activity.startActivity(intent);
                }
            }
        };
    }

    /**
     * Builds a fresh option set on each call: the ic_default stub while loading, memory and disk
     * caching, and a corner radius converted from dp to pixels and truncated to int. Radius 0 is
     * used for content images, 15 for author avatars, 5 for identity icons, 13 for hot comment
     * avatars, 20 for ad avatars and 21 for circle logos.
     */
    private DisplayImageOptions buildImageOptions(float roundRadius) {
        return new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer((int) ScreenUtils.dpToPix(roundRadius,
                        activity)))
                .build();
    }

    /**
     * Sets every view on each bind, including explicit visibility for the identity icon, the album
     * and the hot comment. A recycled holder still shows whatever the previous post set until each
     * view is overwritten.
     */
    private void bindNormalWith12ImagesViewHolder(NormalWith12ImagesViewHolder holder,
            HotPostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.avatar, buildImageOptions(15));
        // An empty identity_url hides the badge; any other value is loaded and the badge is made
        // visible.
        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.vIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(entity.getIdentity_url(), holder.vIcon, buildImageOptions(5));
            holder.vIcon.setVisibility(View.VISIBLE);
        }
        holder.name.setText(entity.getNickname());
        holder.time.setText(entity.getCreate_time());
        holder.description.setText(entity.getContent());
        // The label comes from the first tag, which is the same circle the tag click opens.
        holder.circleTag.setText(entity.getTag_names().get(0).getName());

        // A like count of exactly "0" shows no number; any other value is shown as stored. The
        // like click updates like_count through addLikeCount and subLikeCount before rebinding.
        holder.likeCount.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        if ("0".equals(entity.getComment_count())) {
            // setCompoundDrawables draws each drawable within its own bounds, so the bounds are
            // set to the minimum size first; without them the icon would have empty bounds and not
            // appear. Posts with a comment count of "0" get the _0 icon and an empty label.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText("");
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText(entity.getComment_count());
        }

        // Liked posts get icon_dianzan_down whatever their count. Unliked posts with a count of
        // "0" get icon_dianzan_up_0, and all other unliked posts get icon_dianzan_up.
        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        }

        // Size suffix handed to ViewUtils.getAliCloudUrl for both images: the 173 dp square
        // converted to pixels on each side. If dpToPix returned 519.0, the suffix would be
        // "@519w_519h_1e_1c".
        String imageSize = "@" + (int) ScreenUtils.dpToPix(173, activity) + "w_" + (int) ScreenUtils.dpToPix(173,
                activity) + "h_1e_1c";
        // The image count picks the album layout, and only 0, 1 and 2 have cases. Each call pairs
        // content_img and content_img_thumb at the same index, so both lists need an entry for
        // every image shown.
        switch (entity.getContent_img().size()) {
            case 0:
                holder.albumLayout.setVisibility(View.GONE);
                break;
            case 1:
                holder.albumLayout.setVisibility(View.VISIBLE);
                holder.img1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the second slot's space in the layout while a
                // single image is shown.
                holder.img2.setVisibility(View.INVISIBLE);
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(entity.getContent_img().get(0), entity.getContent_img_thumb().get(0),
                                imageSize), holder.img1, buildImageOptions(0));
                break;
            case 2:
                holder.albumLayout.setVisibility(View.VISIBLE);
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(entity.getContent_img().get(0), entity.getContent_img_thumb().get(0),
                                imageSize), holder.img1, buildImageOptions(0));
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(entity.getContent_img().get(1), entity.getContent_img_thumb().get(1),
                                imageSize), holder.img2, buildImageOptions(0));
                break;
        }
        // The hot comment block shows only when is_hot_comment is "1". Its like count goes through
        // StringUtils.getCountByWan and gets the "赞" suffix. Any other value hides the block, so a
        // recycled row does not keep an earlier post's comment.
        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity commentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(commentEntity.getAvatar(), holder.godAvatar, buildImageOptions(13));
            holder.godTime.setText(commentEntity.getCreate_time());
            holder.godName.setText(commentEntity.getNickname());
            holder.godCommentText.setText(commentEntity.getContent());
            holder.godLikeCount.setText(StringUtils.getCountByWan(commentEntity.getLike_count()) + "赞");
            holder.godComment.setVisibility(View.VISIBLE);
        } else {
            holder.godComment.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as the one-or-two-image bind, but uses 115 dp thumbnails and always
     * loads exactly the first three images.
     */
    private void bindNormalWith3ImagesViewHolder(NormalWith3ImagesViewHolder holder,
            HotPostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.avatar, buildImageOptions(15));
        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.vIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(entity.getIdentity_url(), holder.vIcon, buildImageOptions(5));
            holder.vIcon.setVisibility(View.VISIBLE);
        }
        holder.name.setText(entity.getNickname());
        holder.time.setText(entity.getCreate_time());
        holder.description.setText(entity.getContent());
        holder.circleTag.setText(entity.getTag_names().get(0).getName());
        // Shows the full image count with the "张" suffix, so a post with 7 images shows "7张"
        // although only three are displayed.
        holder.imageCount.setText(entity.getContent_img().size() + "张");

        holder.likeCount.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        if ("0".equals(entity.getComment_count())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText("");
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText(entity.getComment_count());
        }

        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        }

        String imageSize = "@" + (int) ScreenUtils.dpToPix(115, activity) + "w_" + (int) ScreenUtils.dpToPix(115,
                activity) + "h_1e_1c";
        // Indices 0 to 2 are read without checks. Type 3 is chosen only when content_img_thumb has
        // at least three entries, and content_img needs at least as many.
        ImageLoader.getInstance().displayImage(
                ViewUtils.getAliCloudUrl(entity.getContent_img().get(0), entity.getContent_img_thumb().get(0),
                        imageSize), holder.img1, buildImageOptions(0));
        ImageLoader.getInstance().displayImage(
                ViewUtils.getAliCloudUrl(entity.getContent_img().get(1), entity.getContent_img_thumb().get(1),
                        imageSize), holder.img2, buildImageOptions(0));
        ImageLoader.getInstance().displayImage(
                ViewUtils.getAliCloudUrl(entity.getContent_img().get(2), entity.getContent_img_thumb().get(2),
                        imageSize), holder.img3, buildImageOptions(0));

        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity commentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(commentEntity.getAvatar(), holder.godAvatar, buildImageOptions(13));
            holder.godTime.setText(commentEntity.getCreate_time());
            holder.godName.setText(commentEntity.getNickname());
            holder.godCommentText.setText(commentEntity.getContent());
            holder.godLikeCount.setText(StringUtils.getCountByWan(commentEntity.getLike_count()) + "赞");
            holder.godComment.setVisibility(View.VISIBLE);
        } else {
            holder.godComment.setVisibility(View.GONE);
        }
    }

    /**
     * Ad rows have no identity icon, counters or hot comment. The image height is recomputed from
     * the current screen width on every bind.
     */
    private void bindAdViewHolder(AdViewHolder holder, HotPostData.DataListEntity entity) {
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Integer arithmetic sets the height to five eighths of the screen width; a
        // 1080-pixel-wide screen gives a 675-pixel-high image.
        params.height = ScreenUtils.getScreenWidth(activity) * 5 / 8;
        holder.image.setLayoutParams(params);

        ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.avatar, buildImageOptions(20));
        holder.nickname.setText(entity.getNickname());
        holder.time.setText(entity.getCreate_time());
        // The ad's title fills the description view.
        holder.description.setText(entity.getTitle());

        ImageLoader.getInstance().displayImage(entity.getImg(), holder.image, buildImageOptions(0));
    }

    /**
     * Handles the counters, identity badge and hot comment the same way as the image binds. The
     * body text comes from des and the single cover from img, loaded without rounding.
     */
    private void bindLongArticleViewHolder(LongArticleViewHolder holder, HotPostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.avatar, buildImageOptions(15));
        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.vIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(entity.getIdentity_url(), holder.vIcon, buildImageOptions(5));
            holder.vIcon.setVisibility(View.VISIBLE);
        }
        holder.nickname.setText(entity.getNickname());
        holder.time.setText(entity.getCreate_time());
        holder.title.setText(entity.getTitle());
        holder.contentText.setText(entity.getDes());
        holder.circleTag.setText(entity.getTag_names().get(0).getName());

        holder.likeCount.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        if ("0".equals(entity.getComment_count())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText("");
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText(entity.getComment_count());
        }

        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        }

        ImageLoader.getInstance().displayImage(entity.getImg(), holder.image, buildImageOptions(0));

        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity commentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(commentEntity.getAvatar(), holder.godAvatar, buildImageOptions(13));
            holder.godTime.setText(commentEntity.getCreate_time());
            holder.godName.setText(commentEntity.getNickname());
            holder.godCommentText.setText(commentEntity.getContent());
            holder.godLikeCount.setText(StringUtils.getCountByWan(commentEntity.getLike_count()) + "赞");
            holder.godComment.setVisibility(View.VISIBLE);
        } else {
            holder.godComment.setVisibility(View.GONE);
        }
    }

    /**
     * The entity is captured as final because the gif click listener is created here and replaced
     * on every bind, unlike the holder listeners, which look up the post by position.
     */
    private void bindGifViewHolder(final GifViewHolder holder, final HotPostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.avatar, buildImageOptions(15));
        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.vIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(entity.getIdentity_url(), holder.vIcon, buildImageOptions(5));
            holder.vIcon.setVisibility(View.VISIBLE);
        }
        holder.nickname.setText(entity.getNickname());
        holder.time.setText(entity.getCreate_time());
        holder.title.setText(entity.getContent());
        holder.circleTag.setText(entity.getTag_names().get(0).getName());

        holder.likeCount.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        if ("0".equals(entity.getComment_count())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText("");
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentCount.setCompoundDrawables(drawable, null, null, null);
            holder.commentCount.setText(entity.getComment_count());
        }

        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCount.setCompoundDrawables(drawable, null, null, null);
        }

        holder.gifImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, ShowWebImageActivity.class);
                // Opens the full image at content_img index 0, while the preview below uses the
                // thumbnail at the same index.
                intent.putExtra("imageUrl", entity.getContent_img().get(0));
                activity.startActivity(intent);
            }
        });

        // The tag records which thumbnail this holder is waiting for. loadImage delivers the
        // bitmap later without attaching it to the view. If the holder has been rebound to another
        // post by then, the tag no longer equals imageUri and the late bitmap is dropped.
        holder.gifImage.setTag(entity.getContent_img_thumb().get(0));
        ImageLoader.getInstance().loadImage(entity.getContent_img_thumb().get(0),
                new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default).cacheInMemory(true).cacheOnDisk(true).build(),
                new SimpleImageLoadingListener() {
                    @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null && imageUri.equals(holder.gifImage.getTag())) {
                            // The view is resized to fit the bitmap before the bitmap is set.
                            ViewUtils.setViewSizeByBitmap(activity, holder.gifImage, loadedImage);
                            holder.gifImage.setImageBitmap(loadedImage);
                        }
                    }
                });
        // The play label is made visible on every gif row.
        holder.playGif.setVisibility(View.VISIBLE);

        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity commentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(commentEntity.getAvatar(), holder.godAvatar, buildImageOptions(13));
            holder.godTime.setText(commentEntity.getCreate_time());
            holder.godName.setText(commentEntity.getNickname());
            holder.godCommentText.setText(commentEntity.getContent());
            holder.godLikeCount.setText(StringUtils.getCountByWan(commentEntity.getLike_count()) + "赞");
            holder.godComment.setVisibility(View.VISIBLE);
        } else {
            holder.godComment.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the block from scratch: old rows are removed, then one layout_recommend_circle row
     * is inflated per recommendation. A null or empty recommendation list leaves the container
     * empty.
     */
    private void bindRecommendeViewHolder(RecommendeViewHolder holder, final HotPostData.DataListEntity entity) {
        holder.container.removeAllViews();
        if (entity.getExtend_recommend() != null && entity.getExtend_recommend().size() > 0) {
            for (final HotPostData.DataListEntity.ExtendRecommendEntity recommend : entity.getExtend_recommend()) {
                // Inflated without a parent; the row is attached further down with addView.
                View view =
                        activity.getLayoutInflater().inflate(R.layout.layout_recommend_circle, null, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(recommend.getName());
                ((TextView) view.findViewById(R.id.tv_attention_number)).setText(
                        "关注:" + StringUtils.getCountByWan(recommend.getFollow_count()));
                ((TextView) view.findViewById(R.id.tv_posts_number)).setText(
                        "帖子:" + recommend.getDynamic_count());
                final TextView attentionView = (TextView) view.findViewById(R.id.tv_attention);
                // is_follow "1" shows "已关注" with shape_circle_disattention and blue text. Any
                // other value shows "关注" with shape_circle_attention and white text.
                if ("1".equals(recommend.getIs_follow())) {
                    attentionView.setText("已关注");
                    attentionView.setBackgroundResource(R.drawable.shape_circle_disattention);
                    attentionView.setTextColor(activity.getResources().getColor(R.color.blue));
                } else {
                    attentionView.setText("关注");
                    attentionView.setBackgroundResource(R.drawable.shape_circle_attention);
                    attentionView.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // Requires a logged-in user. Unfollowing sets is_follow to "0" before calling
                // unfollowCircle, and following calls followCircle before setting "1". In both
                // cases the flag changes locally without waiting for any result.
                attentionView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (CommonUtils.islogin(activity)) {
                            if ("1".equals(recommend.getIs_follow())) {
                                recommend.setIs_follow("0");
                                CircleApiManager cam = new CircleApiManager();
                                cam.unfollowCircle(null, recommend.getCircle_id(),
                                        new UserInfo(activity).getUidd());
                            } else {
                                CircleApiManager cam = new CircleApiManager();
                                cam.followCircle(recommend.getCircle_id(),
                                        new UserInfo(activity).getUidd(), "");
                                recommend.setIs_follow("1");
                            }
                            // Rebinds the whole row, which reruns this method and rebuilds every
                            // recommendation with the new flag. indexOf returns the list index,
                            // which equals the adapter position under the index rule in
                            // getItemViewType.
                            notifyItemChanged(dataList.indexOf(entity));
                        }
                    }
                });
                // Tapping the row outside the follow button opens that circle's detail screen.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        CircleDetailActivity.startMethod(activity, recommend.getCircle_id());
                    }
                });
                holder.container.addView(view);
                // The logo is loaded after the row is attached, with a 21 dp corner radius.
                ImageLoader.getInstance().displayImage(recommend.getLogo_url(),
                        (ImageView) view.findViewById(R.id.im_avatar), buildImageOptions(21));
            }
        }
    }
}
