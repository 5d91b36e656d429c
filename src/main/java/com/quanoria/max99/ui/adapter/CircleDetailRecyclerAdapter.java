/*
 * Feeds a RecyclerView that shows one circle's page: a header row with the circle's banner, logo,
 * counts and follow/check-in button, then the post rows, then a loading footer. Most data is read
 * from the shared dataList, whose entry 0 holds the circle info, the post list and the is_final
 * flag. getItemViewType picks a row type from a post's content_type, its image count and a ".gif"
 * suffix; onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the row to
 * the bind method for that type. The view holders attach their click listeners once, in their
 * constructors, and look up the row through getAdapterPosition at tap time. The host must call
 * setDataList before the list is laid out, and it drives the footer through showLoading,
 * showLoadMore and checkHasLoadingAll, which take effect only after the footer row has been bound
 * once.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.model.CirclePostData;
import com.quanoria.max99.http.model.HotPostData;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.ui.activity.CircleDynamicDetailActivity;
import com.quanoria.max99.ui.activity.ShowWebImageActivity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.StickyLayoutListener;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adapter positions map straight onto indexes of dataList.get(0).getData_list(), with the header
 * drawn at position 0 and the footer drawn at the last position. For example, a data_list of 5
 * entries gives 6 rows: the header at 0, posts from indexes 1 to 4 at positions 1 to 4, and the
 * footer at 5. Index 0 of data_list is therefore covered by the header and is never bound as a
 * post.
 */
public class CircleDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Picks which entry of dataList getItemCount counts. Type 1 reads dataList.get(0), type 2
     * reads dataList.get(1), so in type 2 the list must hold at least two entries.
     */
    private int adapterType = 1;  // 1 为帖子列表，2 为活动列表
    /**
     * Held by reference and mutated in place by loadMore, the like listener and the follow button,
     * so the caller's list sees the same changes. It is null until setDataList is called.
     */
    List<CirclePostData> dataList;
    Activity activity;
    /**
     * Captured from the footer holder each time the footer is bound. It stays null before that,
     * which is why the footer methods check for null first.
     */
    private ProgressBar footerProgress;
    private TextView footerText;


    /**
     * 头部占位视图布局完成后回调其位置和高度
     */
    StickyLayoutListener stickyListener;
    /**
     * Stored by setOnClickListener.
     */
    private View.OnClickListener externalClickListener;

    /**
     * Only the activity and the sticky listener are set here. dataList starts null, so setDataList
     * must run before RecyclerView asks for getItemCount or a view type.
     */
    public CircleDetailRecyclerAdapter(Activity activity, StickyLayoutListener listener) {
        this.activity = activity;
        this.stickyListener = listener;
    }

    /**
     * One listener is made per holder and kept for the holder's lifetime. It reads the holder's
     * current adapter position on each tap, so a recycled row opens the post it is showing now,
     * not the one it was created for.
     */
    private View.OnClickListener createItemClickListener(final RecyclerView.ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null url_template turns the tap into a no-op. Nothing is opened, and
                // none of the ids below are read.
                String url_template = dataList.get(0).getUrl_template();
                if (!TextUtils.isEmpty(url_template)) {
                    UserInfo userInfo = new UserInfo(activity);
                    CirclePostData.DataListEntity dataListEntity = dataList.get(0).getData_list().get(holder.getAdapterPosition());
                    CirclePostData.CircleInfoEntity circleInfoEntity = dataList.get(0).getCircle_info();
                    // Both placeholders are substituted in the template. For example, a template
                    // "detail/@dynamic_id@/@uid@" with post id "42" and logged-in uid "7" becomes
                    // "detail/42/7". Note that the uid is the viewer's own, while the "uid" extra
                    // below is the post author's.
                    String url = url_template.replaceAll("@dynamic_id@", dataListEntity.getId()).replaceAll("@uid@", userInfo.getUidd());
                    String dynamic_id = dataListEntity.getId();
                    String uid = dataListEntity.getUid();
                    String tid = circleInfoEntity.getTid();
                    String circle_id = circleInfoEntity.getCircle_id();
                    String circle_creator_id = circleInfoEntity.getCreator_id();

                    Intent intent = new Intent(activity, CircleDynamicDetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("dynamic_id", dynamic_id);
                    intent.putExtra("uid", uid);
                    intent.putExtra("tid", tid);
                    intent.putExtra("circle_id", circle_id);
                    intent.putExtra("circle_creator_id", circle_creator_id);
                    activity.startActivity(intent);
                }
            }
        };
    }

    /**
     * Builds the options used for most images: a default stub while loading, and memory and disk
     * caching. Corners are rounded by a radius given in dp, converted with ScreenUtils.dpToPix and
     * truncated to int, so a converted value of 7.9 becomes 7 px. A round of 0 gives square
     * corners.
     */
    private DisplayImageOptions createDisplayOptions(float round) {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer((int) ScreenUtils.dpToPix(round, activity)))
                .build();
    }

    /**
     * Fills a GIF post row. The tap opens the first full-size image in ShowWebImageActivity, and
     * the row shows the first thumbnail, sized from its bitmap. The author block, counters and hot
     * comment are bound the same way as in the other post rows.
     */
    private void bindGifViewHolder(final GifViewHolder holder, final CirclePostData.DataListEntity entity) {

        // The listener is set on every bind and captures this entity. It has to be reattached when
        // the holder is recycled, or it would keep opening an older post's image.
        holder.gifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowWebImageActivity.class);
                intent.putExtra("imageUrl", entity.getContent_img().get(0));
                activity.startActivity(intent);
            }
        });

        // The play label is shown again on each bind, so a recycled holder does not keep whatever
        // visibility it had before.
        holder.playGifText.setVisibility(View.VISIBLE);

        // 先加载缩略图
        holder.gifImage.setTag(entity.getContent_img_thumb().get(0));
        // loadImage is used instead of displayImage because the view is resized to the bitmap
        // before the image is set. This only works with the bitmap in hand in the callback.
        ImageLoader.getInstance().loadImage(
                entity.getContent_img_thumb().get(0),
                new DisplayImageOptions.Builder().
                        showStubImage(R.drawable.ic_default)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The tag was set to this thumbnail URL just before the load started. If
                        // the holder has since been rebound to another post, the tag holds the
                        // other URL, and this late result is dropped rather than drawn over the
                        // newer row.
                        if (loadedImage != null && imageUri.equals(holder.gifImage.getTag())) {
                            ViewUtils.setViewSizeByBitmap(activity, holder.gifImage, loadedImage);
                            holder.gifImage.setImageBitmap(loadedImage);
                        }
                    }
                });

        // The avatar radius is 15 dp, the badge radius 5 dp and the hot-comment avatar radius 13
        // dp. The same sizes are used in every post row type.
        ImageLoader.getInstance().displayImage(
                entity.getAvatar(),
                holder.avatarView,
                createDisplayOptions(15.0f));

        // The badge is hidden or shown in both branches. This matters because holders are reused,
        // and a badge left visible from an earlier post would otherwise stay.
        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.verifiedBadge.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(
                    entity.getIdentity_url(),
                    holder.verifiedBadge,
                    createDisplayOptions(5.0f));
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(entity.getNickname());
        holder.timeText.setText(entity.getCreate_time());
        holder.titleText.setText(entity.getContent());
        // A count of exactly "0" is shown as empty text rather than the digit, so the icon stands
        // alone. Any other value, including null, is passed through as is.
        holder.likeText.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());

        // 设置此时的评论数量
        if ("0".equals(entity.getComment_count())) {
            // setCompoundDrawables draws a drawable only with the bounds it already has, so the
            // bounds are set to its minimum size first. Without this step the icon would not
            // appear.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.commentText.setCompoundDrawables(drawable, null, null, null);
            holder.commentText.setText("");
        }else{
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable,null,null,null);
            }
            holder.commentText.setText(entity.getComment_count());
        }

        // 设置此时的点赞状态
        if ("1".equals(entity.getIs_like())) {
            // A liked post always shows the pressed icon. An unliked post shows one of two outline
            // icons, chosen by whether its count is "0".
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeText.setCompoundDrawables(drawable,null,null,null);
            }
        } else {
            Drawable drawable = null;
            // The "0" check mirrors the empty like text above, so the zero-count icon pairs with
            // the blank label.
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            }else{
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeText.setCompoundDrawables(drawable,null,null,null);
            }
        }

        // The hot-comment block is filled only when is_hot_comment is exactly "1", and is hidden
        // otherwise. In that case getExtend_comment must not be null, because its fields are read
        // directly.
        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity extendCommentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(
                    extendCommentEntity.getAvatar(),
                    holder.godAvatarView,
                    createDisplayOptions(13.0f));
            holder.godTimeText.setText(extendCommentEntity.getCreate_time());
            holder.godNameText.setText(extendCommentEntity.getNickname());
            holder.godCommentText.setText(extendCommentEntity.getContent());
            // The like count is formatted by StringUtils.getCountByWan and followed by the "赞"
            // suffix.
            holder.godLikeCountText.setText(StringUtils.getCountByWan(extendCommentEntity.getLike_count()) + "赞");
            holder.godCommentView.setVisibility(View.VISIBLE);
        } else {
            holder.godCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header row from the circle info in dataList entry 0. It sets the banner and logo,
     * the name, follower and post counts, and a button whose look and action depend on the follow
     * and sign-in flags.
     */
    private void bindHeadViewHolder(HeadViewHolder holder) {
        // This object is final and captured by the button listener below. A tap therefore changes
        // this very circle-info object, and later binds see the change.
        final CirclePostData.CircleInfoEntity circleInfo = dataList.get(0).getCircle_info();

        // The banner uses a radius of 0, so it stays square, while the logo is rounded at 24 dp.
        ImageLoader.getInstance().displayImage(
                circleInfo.getBg_url(),
                holder.backgroundImage,
                createDisplayOptions(0.0f)
        );

        ImageLoader.getInstance().displayImage(
                circleInfo.getLogo_url(),
                holder.avatarImage,
                createDisplayOptions(24.0f)
        );

        holder.circleNameText.setText(circleInfo.getName());
        holder.attentionText.setText("关注:" + StringUtils.getCountByWan(circleInfo.getFollow_count()));
        holder.postsText.setText("帖子:" + circleInfo.getDynamic_count());
        // There are three button states. Not following shows the follow image. Following but not
        // signed in shows the check-in image. Following and signed in shows the checked-in image.
        if ("1".equals(circleInfo.getIs_follow())) {
            if ("1".equals(circleInfo.getIs_sign_in())) {
                holder.switchButton.setBackgroundResource(R.drawable.btn_circle_checkedin);
            } else {
                holder.switchButton.setBackgroundResource(R.drawable.btn_circle_checkin);
            }
        } else {
            holder.switchButton.setBackgroundResource(R.drawable.btn_follow_circle);
        }
        // The listener reads circleInfo's flags at tap time, not the flags from bind time, so it
        // acts on the current state.
        holder.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from a user who is not logged in do nothing here.
                if (CommonUtils.islogin(activity)) {
                    // 通过关注或者签到
                    if ("1".equals(circleInfo.getIs_follow())) {
                        // When the user already follows and has already signed in, the tap sends
                        // nothing. When signing in, only the request is sent; is_sign_in is not
                        // changed locally, and nothing is rebound.
                        if (!"1".equals(circleInfo.getIs_sign_in())) {
                            new CircleApiManager().circleSignIn(
                                    new UserInfo(activity).getUidd(),
                                    circleInfo.getCircle_id());
                        }
                    } else {
                        // The third argument passed to followCircle is an empty string.
                        new CircleApiManager().followCircle(circleInfo.getCircle_id(),
                                new UserInfo(activity).getUidd(), "");
                        // The flag is set locally right after the call, without reading any result
                        // from it. notifyDataSetChanged then rebinds the header, so the button
                        // switches to the check-in image.
                        circleInfo.setIs_follow("1");
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Fills a long-article row. It shows the title and the des text rather than the content field,
     * plus one square cover image. The author block, counters and hot comment are bound the same
     * way as in the other post rows.
     */
    private void bindLongArticleViewHolder(final LongArticleViewHolder holder, final CirclePostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(
                entity.getAvatar(),
                holder.avatarView,
                createDisplayOptions(15.0f)
        );

        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.verifiedBadge.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(
                    entity.getIdentity_url(),
                    holder.verifiedBadge,
                    createDisplayOptions(5.0f));
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(entity.getNickname());
        holder.timeText.setText(entity.getCreate_time());
        holder.titleText.setText(entity.getTitle());
        holder.contentText.setText(entity.getDes());
        // The cover image is loaded with a radius of 0, so it is drawn unrounded.
        ImageLoader.getInstance().displayImage(
                entity.getImg(),
                holder.imageView,
                createDisplayOptions(0.0f));
        // The like counter, comment counter and icon rules here match bindGifViewHolder. An empty
        // label means the count is exactly "0".
        holder.likeText.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        // 设置此时的评论数量
        if ("0".equals(entity.getComment_count())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable, null, null, null);
            }
            holder.commentText.setText("");
        }else{
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable,null,null,null);
            }
            holder.commentText.setText(entity.getComment_count());
        }

        // 设置此时的点赞状态
        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeText.setCompoundDrawables(drawable,null,null,null);
            }
        } else {
            Drawable drawable = null;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            }else{
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeText.setCompoundDrawables(drawable,null,null,null);
            }
        }

        // As in the other rows, the block must be hidden explicitly when there is no hot comment,
        // because a recycled holder may still show one.
        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity extendCommentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(
                    extendCommentEntity.getAvatar(),
                    holder.godAvatarView,
                    createDisplayOptions(13.0f));
            holder.godTimeText.setText(extendCommentEntity.getCreate_time());
            holder.godNameText.setText(extendCommentEntity.getNickname());
            holder.godCommentText.setText(extendCommentEntity.getContent());
            holder.godLikeCountText.setText(StringUtils.getCountByWan(extendCommentEntity.getLike_count()) + "赞");
            holder.godCommentView.setVisibility(View.VISIBLE);
        } else {
            holder.godCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a text post row that has up to two images. Both images are requested at the size built
     * from 173 dp, with a radius of 0.
     */
    private void bindNormalWith12ImagesViewHolder(final NormalWith12ImagesViewHolder holder, final CirclePostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(
                entity.getAvatar(),
                holder.avatarView,
                createDisplayOptions(15.0f));

        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.verifiedBadge.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(
                    entity.getIdentity_url(),
                    holder.verifiedBadge,
                    createDisplayOptions(5.0f));
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        }


        holder.nameText.setText(entity.getNickname());
        holder.timeText.setText(entity.getCreate_time());
        holder.descriptionText.setText(entity.getContent());

        // The same counter and icon rules as the other post rows. The exception is that in the
        // liked branch the pressed drawable is used without a null check.
        holder.likeText.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        // 设置此时的评论数量
        if ("0".equals(entity.getComment_count())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable, null, null, null);
            }
            holder.commentText.setText("");
        }else{
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable,null,null,null);
            }
            holder.commentText.setText(entity.getComment_count());
        }

        // 设置此时的点赞状态
        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = null;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            }else{
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeText.setCompoundDrawables(drawable,null,null,null);
            }
        }

        // 显示图片
        String params = "@" + (int) ScreenUtils.dpToPix(173, activity) + "w_" + (int) ScreenUtils.dpToPix(173, activity) + "h_1e_1c";
        // The case is chosen from content_img, while the matching thumbnail is read from
        // content_img_thumb at the same index, so both lists need entries there. Sizes other than
        // 0, 1 and 2 match no case, and the album views keep whatever a previous bind left.
        switch (entity.getContent_img().size()) {
            // With no images, the whole album row is removed from the layout.
            case 0:
                holder.albumLayout.setVisibility(View.GONE);
                break;
            // With one image, image2 is made INVISIBLE, not GONE, so it keeps its slot in the
            // layout while image1 shows. For each image, ViewUtils.getAliCloudUrl receives the
            // original URL, the thumbnail URL and the size suffix, and its result is what gets
            // loaded.
            case 1:
                holder.albumLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.INVISIBLE);
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(entity.getContent_img().get(0), entity.getContent_img_thumb().get(0), params),
                        holder.image1,
                        createDisplayOptions(0.0f));
                break;
            // With two images, both slots are shown and loaded from indexes 0 and 1.
            case 2:
                holder.albumLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(entity.getContent_img().get(0), entity.getContent_img_thumb().get(0), params),
                        holder.image1,
                        createDisplayOptions(0.0f));
                ImageLoader.getInstance().displayImage(
                        ViewUtils.getAliCloudUrl(entity.getContent_img().get(1), entity.getContent_img_thumb().get(1), params),
                        holder.image2,
                        createDisplayOptions(0.0f));
                break;
        }

        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity extendCommentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(
                    extendCommentEntity.getAvatar(),
                    holder.godAvatarView,
                    createDisplayOptions(13.0f));
            holder.godTimeText.setText(extendCommentEntity.getCreate_time());
            holder.godNameText.setText(extendCommentEntity.getNickname());
            holder.godCommentText.setText(extendCommentEntity.getContent());
            holder.godLikeCountText.setText(StringUtils.getCountByWan(extendCommentEntity.getLike_count()) + "赞");
            holder.godCommentView.setVisibility(View.VISIBLE);
        } else {
            holder.godCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a text post row that has three or more images. It shows the first three images at the
     * size built from 115 dp and a label with the total image count.
     */
    private void bindNormalWith3ImagesViewHolder(final NormalWith3ImagesViewHolder holder, final CirclePostData.DataListEntity entity) {
        ImageLoader.getInstance().displayImage(
                entity.getAvatar(),
                holder.avatarView,
                createDisplayOptions(15.0f));

        if (TextUtils.isEmpty(entity.getIdentity_url())) {
            holder.verifiedBadge.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(
                    entity.getIdentity_url(),
                    holder.verifiedBadge,
                    createDisplayOptions(5.0f));
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        }


        holder.nameText.setText(entity.getNickname());
        holder.timeText.setText(entity.getCreate_time());
        holder.descriptionText.setText(entity.getContent());
        // The label counts every entry in content_img, not just the three shown. For example, 7
        // images give "7张".
        holder.imageCountText.setText(entity.getContent_img().size() + "张");

        // The size suffix is computed from 115 dp for both width and height. It is the same for
        // all three images and is recomputed on each bind.
        String params = "@" + (int) ScreenUtils.dpToPix(115, activity) + "w_" + (int) ScreenUtils.dpToPix(115, activity) + "h_1e_1c";
        // Indexes 0, 1 and 2 are read from both content_img and content_img_thumb. getItemViewType
        // picks this row type only when there are at least three thumbnails.
        ImageLoader.getInstance().displayImage(
                ViewUtils.getAliCloudUrl(entity.getContent_img().get(0), entity.getContent_img_thumb().get(0), params),
                holder.image1,
                createDisplayOptions(0.0f));
        ImageLoader.getInstance().displayImage(
                ViewUtils.getAliCloudUrl(entity.getContent_img().get(1), entity.getContent_img_thumb().get(1), params),
                holder.image2,
                createDisplayOptions(0.0f));
        ImageLoader.getInstance().displayImage(
                ViewUtils.getAliCloudUrl(entity.getContent_img().get(2), entity.getContent_img_thumb().get(2), params),
                holder.image3,
                createDisplayOptions(0.0f));

        // The same counter and icon rules as the other post rows. In the liked branch, the bounds
        // are set only when the drawable is not null, but it is still handed to
        // setCompoundDrawables.
        holder.likeText.setText("0".equals(entity.getLike_count()) ? "" : entity.getLike_count());
        // 设置此时的评论数量
        if ("0".equals(entity.getComment_count())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up_0);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable, null, null, null);
            }
            holder.commentText.setText("");
        }else{
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_comment_up);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.commentText.setCompoundDrawables(drawable,null,null,null);
            }
            holder.commentText.setText(entity.getComment_count());
        }

        // 设置此时的点赞状态
        if ("1".equals(entity.getIs_like())) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_down);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            holder.likeText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = null;
            if ("0".equals(entity.getLike_count())) {
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up_0);
            }else{
                drawable = activity.getResources().getDrawable(R.drawable.icon_dianzan_up);
            }
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeText.setCompoundDrawables(drawable,null,null,null);
            }
        }

        if ("1".equals(entity.getIs_hot_comment())) {
            HotPostData.ExtendCommentEntity extendCommentEntity = entity.getExtend_comment();
            ImageLoader.getInstance().displayImage(
                    extendCommentEntity.getAvatar(),
                    holder.godAvatarView,
                    createDisplayOptions(13.0f));
            holder.godTimeText.setText(extendCommentEntity.getCreate_time());
            holder.godNameText.setText(extendCommentEntity.getNickname());
            holder.godCommentText.setText(extendCommentEntity.getContent());
            holder.godLikeCountText.setText(StringUtils.getCountByWan(extendCommentEntity.getLike_count()) + "赞");
            holder.godCommentView.setVisibility(View.VISIBLE);
        } else {
            holder.godCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the like on the row the holder shows when tapped. It sends cancelLike or postLike
     * with the viewer's uid, the post id and the argument "1". It then flips is_like and adjusts
     * the stored count, without reading any result from the service.
     */
    private View.OnClickListener createLikeClickListener(final RecyclerView.ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from a user who is not logged in do nothing here.
                if (CommonUtils.islogin(activity)) {
                    UserInfo userInfo = new UserInfo(activity);
                    // The position is read once and used for every lookup below. It is also used
                    // for the rebind, so all of them refer to the same row.
                    int position = holder.getAdapterPosition();
                    // Only "1" counts as liked. Any other value, including null, takes the like
                    // branch.
                    if ("1".equals(dataList.get(0).getData_list().get(position).getIs_like())) {
                        new LikeService().cancelLike(userInfo.getUidd(), dataList.get(0).getData_list().get(position).getId(), "1");
                        dataList.get(0).getData_list().get(position).setIs_like("0");
                        dataList.get(0).getData_list().get(position).subLikeCount();
                    } else {
                        new LikeService().postLike(userInfo.getUidd(), dataList.get(0).getData_list().get(position).getId(), "1");
                        dataList.get(0).getData_list().get(position).setIs_like("1");
                        dataList.get(0).getData_list().get(position).addLikeCount();
                    }
                    // Only this row is rebound, which redraws its like label and icon from the
                    // updated entity.
                    notifyItemChanged(position);
                }
            }
        };
    }

    /**
     * Sets the footer for the state after a page has loaded: both views are hidden once is_final
     * is "1". Any other value, including null, shows the load-more text. It does nothing until the
     * footer row has been bound.
     */
    public void checkHasLoadingAll() {
        if (footerProgress != null && footerText != null) {
            // is_final is read from dataList entry 0, whichever adapterType is active.
            if ("1".equals(dataList.get(0).getIs_final())) {
                footerProgress.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            } else {
                // The progress bar is hidden in both branches. The only difference between them is
                // whether the text is shown.
                footerProgress.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The data is left unchanged; this only asks RecyclerView to rebind the rows it shows.
     */
    public void clear() {
        notifyDataSetChanged();
    }

    /**
     * Adds one to the chosen list's size. Since the header and the footer both sit at positions
     * that are also data indexes, a list of 5 gives 6 rows. An empty list gives a single row at
     * position 0, and that row is the header.
     */
    @Override
    public int getItemCount() {
        return adapterType == 1 ? dataList.get(0).getData_list().size() + 1 : dataList.get(1).getData_list().size() + 1;
    }

    /**
     * Returns 1 for the header, 2 for the footer and 9 for activity rows. For posts it returns 3,
     * 4, 7, 8 or 0, and those numbers are the keys that onCreateViewHolder and onBindViewHolder
     * switch on. The header test comes first, so with a count of 1, position 0 is the header and
     * not the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 判断数据应该属于什么类型，通过数据的的类型和图片的数量判断，圈子的基本信息应该是作为第一条小教数据。
        if (position == 0) {
            return 1;
        } else if (position + 1 == getItemCount()) {
            // The last position is the footer. With 5 posts the count is 6, so position 5 returns
            // 2.
            return 2;
        } else {

            // In the activity list, every row between the header and the footer gets type 9,
            // without looking at the post data.
            if (adapterType == 2) {
                return 9;
            }
            // Only content_type "1" and "2" are recognised. Any other value, including null, gives
            // type 0.
            String type = dataList.get(0).getData_list().get(position).getContent_type();

            int postType = 0;
            if ("1".equals(type)) {
                int size = dataList.get(0).getData_list().get(position).getContent_img_thumb().size();
                // The image layout is chosen by thumbnail count: 0, 1 or 2 thumbnails give 4, and
                // 3 or more give 3. For example, 2 thumbnails give 4 and 5 thumbnails give 3.
                switch (size) {
                    case 0:
                    case 1:
                    case 2:
                        postType = 4;
                        break;
                    default:
                        postType = 3;
                        break;
                }

                // gif 类型
                if (dataList.get(0).getData_list().get(position).getContent_img_thumb().size() > 0) {
                    // The first full-size image decides whether this is a GIF. An empty or null
                    // URL is skipped.
                    String str = dataList.get(0).getData_list().get(position).getContent_img().get(0);
                    if (!TextUtils.isEmpty(str) && str.endsWith(".gif")) {
                        // A ".gif" suffix overrides the image-count choice whatever the count.
                        // Because endsWith is case-sensitive, a name ending in ".GIF" keeps type 3
                        // or 4.
                        postType = 8;
                    }
                }
            } else if ("2".equals(type)) {
                // 长文
                postType = 7;
            } else {
                // Type 0 matches no branch of onCreateViewHolder, so such rows get an empty
                // placeholder view. onBindViewHolder also has no case for them.
                postType = 0;
            }

            return postType;
        }
    }

    /**
     * Counts only the posts in dataList entry 0. The header and footer rows are not included.
     */
    public int getListSize() {
        return dataList.get(0).getData_list().size();
    }

    /**
     * Appends the posts from the first entry of the new page to the posts already in dataList
     * entry 0, then rebinds everything. An empty page list is ignored. Circle info and is_final
     * are not taken from the new page.
     */
    public void loadMore(List<CirclePostData> data) {
        if (!data.isEmpty()) {
            // The list is modified in place, so any other holder of this list sees the appended
            // posts.
            dataList.get(0).getData_list().addAll(data.get(0).getData_list());
            notifyDataSetChanged();
        }
    }

    /**
     * Dispatches to the bind method for the position's type. It re-runs getItemViewType, so the
     * data must not change between creating and binding the row. Types 6 and 9 are left unbound,
     * and 0 matches no case.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:  // 显示头部视图
                bindHeadViewHolder((HeadViewHolder) holder);
                break;
            case 2: // 显示尾部视图

                // Each footer bind replaces the stored views with this holder's views. The footer
                // methods therefore always work on the holder that was bound most recently.
                footerProgress = ((FooterViewHolder) holder).loadingProgress;
                footerText = ((FooterViewHolder) holder).loadMoreText;
                checkHasLoadingAll();

                break;
            case 3:
                bindNormalWith3ImagesViewHolder((NormalWith3ImagesViewHolder) holder, dataList.get(0).getData_list().get(position));
                break;
            case 4:
                bindNormalWith12ImagesViewHolder((NormalWith12ImagesViewHolder) holder, dataList.get(0).getData_list().get(position));
                break;
            case 7:
                bindLongArticleViewHolder((LongArticleViewHolder) holder, dataList.get(0).getData_list().get(position));
                break;
            // Nothing is bound for types 6 and 9, so their layouts show only what they inflate
            // with.
            case 6:
                break;
            case 8:
                bindGifViewHolder((GifViewHolder) holder, dataList.get(0).getData_list().get(position));
                break;
            case 9:
                break;
        }
    }

    /**
     * Inflates the layout for the view type without attaching it to parent, as RecyclerView
     * requires.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type number maps to one layout and holder class. Any number not listed, such as 0,
        // gets a bare View wrapped in ActivityViewHolder, so an unknown type shows nothing rather
        // than failing.
        return viewType == 1 ? new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_circle_detial_top, parent, false)) :
                // 一张或者两张图片
                viewType == 4 ? new NormalWith12ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_text_1_2images, parent, false)) :
                // 3张及以上图片
                viewType == 3 ? new NormalWith3ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_text_3images, parent, false)) :
                        // 广告的帖子
                        viewType == 5 ? new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_ad, parent, false)) :
                                // 长文
                                viewType == 7 ? new LongArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_long_article, parent, false)) :
                                        // 推荐圈子信息
                                        viewType == 6 ? new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_recommentd_circle, parent, false)) :
                                                // Gif图片
                                                viewType == 8 ? new GifViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_gif, parent, false)) :
                                                        // 活动
                                                        viewType == 9 ? new ActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false)) :
                                                                // 底部
                                                                viewType == 2 ? new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false)) :
                                                                        // 未知类型，显示空视图
                                                                        new ActivityViewHolder(new View(parent.getContext()));
    }

    /**
     * Switching type changes which dataList entry getItemCount counts. The whole list is then
     * rebound, so header, rows and footer are rebuilt for the new list.
     */
    public void setAdapterType(int type) {
        adapterType = type;
        notifyDataSetChanged();
    }

    /**
     * Replaces the data reference and rebinds every row. Header content, counts and the footer
     * state are then all read from the new list.
     */
    public void setDataList(List<CirclePostData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Stores the listener in externalClickListener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.externalClickListener = onClickListener;
    }

    /**
     * Shows the load-more text and hides the spinner. This happens only while is_final is exactly
     * "0" and after a footer has been bound; otherwise the call does nothing.
     */
    public void showLoadMore() {
        if ("0".equals(dataList.get(0).getIs_final()) && footerProgress != null && footerText != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner while a page is being fetched, under the same is_final "0" and
     * bound-footer conditions as showLoadMore.
     */
    public void showLoading() {
        if ("0".equals(dataList.get(0).getIs_final()) && footerProgress != null && footerText != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of the ad post layout. onBindViewHolder has no case for it, so only its
     * listeners are set.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView verifiedBadge;
        TextView nameText;
        TextView timeText;
        TextView descriptionText;
        ImageView imageView;
        LinearLayout fromLayout;
        TextView circleTagText;
        TextView commentText;
        TextView likeText;

        public AdViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.im_avatar);
            verifiedBadge = (ImageView) itemView.findViewById(R.id.im_v);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_ago);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_discription);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.from);
            circleTagText = (TextView) itemView.findViewById(R.id.tv_circle_tag);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            likeText = (TextView) itemView.findViewById(R.id.tv_good);
            // The current row is looked up on each tap through getAdapterPosition, so the profile
            // opened follows the post shown after recycling.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    // The user is passed through the static AppConfig.targetUid, not an intent
                    // extra, so it is set before startActivity.
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Holds the container of the recommended-circle layout. It only looks up the container and
     * sets an empty click listener.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Wraps the activity-row layout and also the bare fallback view, and binds nothing.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        public ActivityViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 圈子详情的，第一个头部
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view whose position and height are reported to stickyListener once it has been laid
         * out.
         */
        View placeHolderView;
        ImageView backgroundImage;
        ImageView avatarImage;
        TextView circleNameText;
        TextView attentionText;
        TextView postsText;
        ImageButton switchButton;

        public HeadViewHolder(View itemView) {
            super(itemView);
            placeHolderView = itemView.findViewById(R.id.place_holder);
            backgroundImage = (ImageView) itemView.findViewById(R.id.im_bg);
            avatarImage = (ImageView) itemView.findViewById(R.id.im_avatar);
            circleNameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            attentionText = (TextView) itemView.findViewById(R.id.tv_attention_number);
            postsText = (TextView) itemView.findViewById(R.id.tv_posts_number);
            switchButton = (ImageButton) itemView.findViewById(R.id.btn_switch);

            // Without a sticky listener, no layout observer is added at all.
            if (stickyListener != null) {
                // Only a global layout callback gives a real top and height, because in the
                // constructor the view has not been measured yet and both would be 0.
                placeHolderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The values are reported only once, because the listener removes itself
                        // below. A later change in the placeholder's size is not reported.
                        stickyListener.onStickyLayout(placeHolderView.getTop(), placeHolderView.getHeight());

                        // removeOnGlobalLayoutListener exists from API 16, so older devices use
                        // the earlier removeGlobalOnLayoutListener name for the same removal.
                        if (Build.VERSION.SDK_INT >= 16) {
                            placeHolderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            placeHolderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });

            }

        }
    }

    /**
     * Exposes the two footer views. They are public because onBindViewHolder copies them into the
     * adapter's footer fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingProgress;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            loadingProgress = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
        }
    }

    /**
     * Holds the views of the GIF post layout, including the hot-comment block. Its listeners are
     * attached once, here, and the row contents are filled by bindGifViewHolder.
     */
    public class GifViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView verifiedBadge;
        TextView nameText;
        TextView timeText;
        TextView titleText;
        GifImageView gifImage;
        TextView playGifText;
        LinearLayout fromLayout;
        TextView circleTagText;
        TextView commentText;
        TextView likeText;

        View godCommentView;
        ImageView godAvatarView;
        TextView godNameText;
        TextView godTimeText;
        TextView godCommentText;
        TextView godLikeCountText;

        public GifViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.im_avatar);
            verifiedBadge = (ImageView) itemView.findViewById(R.id.im_v);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_ago);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            gifImage = (GifImageView) itemView.findViewById(R.id.image_gif);
            playGifText = (TextView) itemView.findViewById(R.id.play_gif);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.from);
            // 隐藏圈子的标示
            fromLayout.setVisibility(View.INVISIBLE);
            circleTagText = (TextView) itemView.findViewById(R.id.tv_circle_tag);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            likeText = (TextView) itemView.findViewById(R.id.tv_good);

            // 高评论相关的项目
            godCommentView = itemView.findViewById(R.id.god_comment);
            godAvatarView = (ImageView) itemView.findViewById(R.id.im_god_avatar);
            godNameText = (TextView) itemView.findViewById(R.id.tv_god_name);
            godTimeText = (TextView) itemView.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) itemView.findViewById(R.id.tv_god_comment);
            godLikeCountText = (TextView) itemView.findViewById(R.id.tv_god_good_count);

            // Opens the profile of the hot comment's author, using the extend_comment uid of the
            // current row. That entity must carry an extend_comment for this lookup to work.
            godAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getExtend_comment().getUid();
                    activity.startActivity(intent);
                }
            });
            // Opens the profile of the post's own author through the same AppConfig.targetUid
            // hand-off.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            // The like and detail listeners are created per holder. They read getAdapterPosition
            // at tap time, so each keeps working after the holder is rebound to another post.
            likeText.setOnClickListener(createLikeClickListener(this));
            itemView.setOnClickListener(createItemClickListener(this));
        }
    }

    /**
     * Holds the views of the long-article layout. Its listeners work the same way as in
     * GifViewHolder, and its contents are filled by bindLongArticleViewHolder.
     */
    public class LongArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView verifiedBadge;
        TextView nameText;
        TextView timeText;
        TextView titleText;
        TextView contentText;
        ImageView imageView;
        LinearLayout fromLayout;
        TextView circleTagText;
        TextView commentText;
        TextView likeText;

        View godCommentView;
        ImageView godAvatarView;
        TextView godNameText;
        TextView godTimeText;
        TextView godCommentText;
        TextView godLikeCountText;

        public LongArticleViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.im_avatar);
            verifiedBadge = (ImageView) itemView.findViewById(R.id.im_v);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_ago);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.from);
            // 隐藏圈子的标示
            fromLayout.setVisibility(View.INVISIBLE);
            circleTagText = (TextView) itemView.findViewById(R.id.tv_circle_tag);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            likeText = (TextView) itemView.findViewById(R.id.tv_good);

            // 高评论相关的项目
            godCommentView = itemView.findViewById(R.id.god_comment);
            godAvatarView = (ImageView) itemView.findViewById(R.id.im_god_avatar);
            godNameText = (TextView) itemView.findViewById(R.id.tv_god_name);
            godTimeText = (TextView) itemView.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) itemView.findViewById(R.id.tv_god_comment);
            godLikeCountText = (TextView) itemView.findViewById(R.id.tv_god_good_count);

            // Opens the profile of the hot comment's author for whichever row this holder shows
            // when tapped.
            godAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getExtend_comment().getUid();
                    activity.startActivity(intent);
                }
            });

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });

            // Tapping the like label toggles the like through the shared listener, which then
            // rebinds only this row.
            likeText.setOnClickListener(createLikeClickListener(this));

            itemView.setOnClickListener(createItemClickListener(this));
        }
    }

    /**
     * Holds the views of the three-or-more image layout. It finds image views and an image-count
     * label that the two-image holder lacks, and albumLayout is looked up here but not used by its
     * bind method.
     */
    public class NormalWith3ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView verifiedBadge;
        TextView nameText;
        TextView timeText;
        TextView descriptionText;
        LinearLayout albumLayout;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView imageCountText;
        LinearLayout fromLayout;
        TextView circleTagText;
        TextView commentText;
        TextView likeText;

        View godCommentView;
        ImageView godAvatarView;
        TextView godNameText;
        TextView godTimeText;
        TextView godCommentText;
        TextView godLikeCountText;

        public NormalWith3ImagesViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.im_avatar);
            verifiedBadge = (ImageView) itemView.findViewById(R.id.im_v);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_ago);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_discription);
            albumLayout = (LinearLayout) itemView.findViewById(R.id.ll_album);
            image1 = (ImageView) itemView.findViewById(R.id.img1);
            image2 = (ImageView) itemView.findViewById(R.id.img2);
            image3 = (ImageView) itemView.findViewById(R.id.img3);
            imageCountText = (TextView) itemView.findViewById(R.id.tv_image_count);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.from);
            // 隐藏圈子的标示
            fromLayout.setVisibility(View.INVISIBLE);
            circleTagText = (TextView) itemView.findViewById(R.id.tv_circle_tag);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            likeText = (TextView) itemView.findViewById(R.id.tv_good);

            // 高评论相关的项目
            godCommentView = itemView.findViewById(R.id.god_comment);
            godAvatarView = (ImageView) itemView.findViewById(R.id.im_god_avatar);
            godNameText = (TextView) itemView.findViewById(R.id.tv_god_name);
            godTimeText = (TextView) itemView.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) itemView.findViewById(R.id.tv_god_comment);
            godLikeCountText = (TextView) itemView.findViewById(R.id.tv_god_good_count);

            // Opens the profile of the hot comment's author, read from the row's extend_comment at
            // tap time.
            godAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getExtend_comment().getUid();
                    activity.startActivity(intent);
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            // The like toggle is attached to the label, and the whole row opens the post detail.
            // Both read the row's position when tapped.
            likeText.setOnClickListener(createLikeClickListener(this));

            itemView.setOnClickListener(createItemClickListener(this));
        }
    }

    /**
     * Holds the views of the one-or-two image layout. albumLayout lets the bind method hide the
     * whole image strip when a post has no images.
     */
    public class NormalWith12ImagesViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView verifiedBadge;
        TextView nameText;
        TextView timeText;
        TextView descriptionText;
        LinearLayout albumLayout;
        ImageView image1;
        ImageView image2;
        LinearLayout fromLayout;
        TextView circleTagText;
        TextView commentText;
        TextView likeText;

        View godCommentView;
        ImageView godAvatarView;
        TextView godNameText;
        TextView godTimeText;
        TextView godCommentText;
        TextView godLikeCountText;

        public NormalWith12ImagesViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.im_avatar);
            verifiedBadge = (ImageView) itemView.findViewById(R.id.im_v);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_ago);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_discription);
            albumLayout = (LinearLayout) itemView.findViewById(R.id.ll_album);
            image1 = (ImageView) itemView.findViewById(R.id.img1);
            image2 = (ImageView) itemView.findViewById(R.id.img2);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.from);
            // 隐藏圈子的标示
            fromLayout.setVisibility(View.INVISIBLE);
            circleTagText = (TextView) itemView.findViewById(R.id.tv_circle_tag);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            likeText = (TextView) itemView.findViewById(R.id.tv_good);

            // 高评论相关的项目
            godCommentView = itemView.findViewById(R.id.god_comment);
            godAvatarView = (ImageView) itemView.findViewById(R.id.im_god_avatar);
            godNameText = (TextView) itemView.findViewById(R.id.tv_god_name);
            godTimeText = (TextView) itemView.findViewById(R.id.tv_god_time_ago);
            godCommentText = (TextView) itemView.findViewById(R.id.tv_god_comment);
            godLikeCountText = (TextView) itemView.findViewById(R.id.tv_god_good_count);


            // Opens the profile of the hot comment's author, using the current row's
            // extend_comment uid.
            godAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getExtend_comment().getUid();
                    activity.startActivity(intent);
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    AppConfig.targetUid = dataList.get(0).getData_list().get(getAdapterPosition()).getUid();
                    activity.startActivity(intent);
                }
            });
            // As in the other post holders, the like label and the row itself share the
            // position-based listeners built by the adapter.
            likeText.setOnClickListener(createLikeClickListener(this));

            itemView.setOnClickListener(createItemClickListener(this));
        }
    }
}
