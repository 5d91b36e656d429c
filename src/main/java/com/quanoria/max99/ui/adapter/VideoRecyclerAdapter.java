/*
 * Feeds a RecyclerView on the video detail screen. Adapter position 0 is a header holding the
 * video's web page, collect and share buttons and a recommended list, and every later position
 * shows one comment. Both holders read the adapter's shared videoData, so the comment at position
 * p is list entry p - 1. Tapping a comment opens a popup to reply, report or delete; a deletion
 * removes the entry and notifies the list. The header publishes its web view to
 * VideoDetailActivity and its collect icon to the adapter, so the context must be that activity
 * and setImg_Coll works only after the header exists.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.CollectionApi;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.model.NewsData;
import com.quanoria.max99.http.model.VideoDetailData;
import com.quanoria.max99.ui.activity.VideoDetailActivity;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.quanoria.max99.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared model for the header and the rows. It is replaced by setmData and mutated when a
     * comment is deleted.
     */
    private VideoDetailData videoData;
    private Context context;
    /**
     * Handed to the header's web view as its request handler.
     */
    private Handler handler;
    private UserInfo user;
    /**
     * Collect icon of the header, assigned in the header holder's constructor and null until then.
     */
    private ImageView collectImage;

    public VideoRecyclerAdapter(Context context, VideoDetailData videoData, Handler handler) {
        this.context = context;
        this.videoData = videoData;
        this.handler = handler;
        user = new UserInfo(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: a list of 3 comments gives 4 items, and an empty list
        // still gives the header alone.
        return videoData.getData().getComment_list().getList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 a comment; onCreateViewHolder and onBindViewHolder
        // switch on these same values.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.bindData(position);
                break;
            case 2:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindData(position);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other type, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.view_news_top, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_new_pl, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * 0 shows the uncollected icon and any other value the collected one. This requires the header
     * to have been created, since collectImage is set in its constructor.
     */
    public void setImg_Coll(int whichone) {
        if (whichone == 0) {
            collectImage.setImageResource(R.drawable.ic_news_coll);
        } else {
            collectImage.setImageResource(R.drawable.ic_news_colled);
        }
    }

    /**
     * Swaps the backing data without notifying the RecyclerView, so rows keep their old content
     * until a notify call is made.
     */
    public void setmData(VideoDetailData videoData2) {
        videoData = videoData2;
    }

    /**
     * postion is the adapter position of a comment row, so the comment is list entry postion - 1;
     * position 0 would index -1.
     */
    public void showpopsex(final int postion) {
        final VideoDetailData.DataBean.CommentListBean.ListBean info = videoData.getData().getComment_list().getList().get(postion - 1);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_camear, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, false);
        // With a background drawable set, outside touches can dismiss the popup together with the
        // outside-touchable flag.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        final TextView tv1 = (TextView) contentView.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) contentView.findViewById(R.id.tv2);

        // The labels mean reply and report. The second becomes delete when the comment belongs to
        // the logged-in user or the user's identity is "4".
        tv1.setText("回复");
        tv2.setText("举报");

        if (info.getUid().equals(user.getUidd()) || "4".equals(user.getIdentity())) {
            tv2.setText("删除");
        }
        tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replying needs a login; otherwise the popup stays open. The comment id and
                // nickname go to the activity, which handles the reply.
                if (CommonUtils.islogin(context)) {
                    popupWindow.dismiss();
                    ((VideoDetailActivity) context).onEvent(info.getId(), info.getNickname());
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The action is chosen by the label text set above, so the label strings and this
                // check must stay identical.
                if (tv2.getText().toString().equals("删除")) {
                    // Deletes by video id and comment id with type "6"; the handler runs when the
                    // request answers.
                    DynamicApi.Delpl(context, videoData.getData().getVideo_info().getId(), info.getId(), "6", true, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            // On success (the toast says deleted) the entry is removed from the
                            // shared list and its row removed at postion. Row 1 is then rebound,
                            // because only the row at position 1 shows imgTag and a different
                            // comment may now be first.
                            if (DynamicApi.getMsg(context, msg)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                                videoData.getData().getComment_list().getList().remove(info);
                                notifyItemRemoved(postion);
                                notifyItemChanged(1);
                            }
                        }
                    });

                } else {
                    // Reports the comment with type "6". Only a success toast follows; the list is
                    // unchanged.
                    DynamicRequest.Jubao(context, info.getId(), "6", true, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (DynamicApi.getMsg(context, msg)) {
                                Toast.makeText(context, "提交成功", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                // Dismisses at once for both actions, before either request has answered.
                popupWindow.dismiss();
            }
        });
        // The third entry only closes the popup.
        contentView.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_camear);
        popupWindow.showAsDropDown(contentView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.img_v)
        ImageView imgV;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_zan)
        TextView tvZan;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_replyname)
        TextView tvReplyname;
        @Bind(R.id.tv_replycontent)
        TextView tvReplycontent;
        @Bind(R.id.ll_reply)
        LinearLayout llReply;
        @Bind(R.id.view)
        View view;
        @Bind(R.id.img_tag)
        ImageView imgTag;

        /**
         * Clicks open the popup for the holder's current adapter position. It is read at click
         * time so that rows shifted by a deletion still map to the right comment.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    showpopsex(getAdapterPosition());
                }
            });
        }

        private void bindData(int position) {

            ImageLoader imageLoader = ImageLoader.getInstance();

            // Only the first comment row, position 1, shows the tag image.
            if (position == 1) {
                imgTag.setVisibility(View.VISIBLE);
            } else {
                imgTag.setVisibility(View.GONE);
            }
            final VideoDetailData.DataBean.CommentListBean.ListBean listBean = videoData.getData().getComment_list().getList().get(position - 1);
            tvTitle.setText(listBean.getNickname());
            tvTime.setText(listBean.getCreatetime());
            tvZan.setText(listBean.getLikecount());
            FaceManager.getInstace().dealExpression(context, listBean.getContent(), tvInfo);

            if (listBean.getIsLike().equals("0")) {
                // setCompoundDrawables draws with the drawable's bounds, so they are set to its
                // minimum size first; with empty bounds the icon would not show.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZan.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zaned);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZan.setCompoundDrawables(drawable, null, null, null);
            }
            // The reply block appears only when the comment names the user it answers. Its content
            // is rendered through FaceManager like the main text.
            if (CommonUtils.StrIsNull(listBean.getBenickname())) {
                llReply.setVisibility(View.GONE);
            } else {
                FaceManager.getInstace().dealExpression(context, listBean.getBeconment(), tvReplycontent);
                tvReplyname.setText(listBean.getBenickname());
                llReply.setVisibility(View.VISIBLE);
            }

            tvTitle.setText(listBean.getNickname());
            // The avatar is loaded with 45 dp rounding, and the identity badge with none.
            imageLoader.displayImage(listBean.getAvatar(), img, ImageOptions.getImageOptionswithRoundedDp(45.0F));
            imageLoader.displayImage(listBean.getIdentityUrl(), imgV, ImageOptions.getImageOptionswithRoundedDp(0.0F));
            tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Likes or unlikes with type "4" depending on isLike as it was at bind time;
                    // the row itself is not updated here.
                    if (listBean.getIsLike().equals("0")) {
                        new LikeService().postLike(new UserInfo(context).getUidd(), listBean.getId(), "4");
                    } else {
                        new LikeService().cancelLike(new UserInfo(context).getUidd(), listBean.getId(), "4");
                    }
                }
            });
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.webView)
        ProgressWebView webView;
        @Bind(R.id.ll_coll)
        LinearLayout llColl;
        @Bind(R.id.ll_wechat)
        LinearLayout llWechat;
        @Bind(R.id.ll_friend)
        LinearLayout llFriend;
        @Bind(R.id.ll_sina)
        LinearLayout llSina;
        @Bind(R.id.ll_qzone)
        LinearLayout llQzone;
        @Bind(R.id.ll_recommend)
        LinearLayout llRecommend;
        @Bind(R.id.ll_recommend_parent)
        LinearLayout llRecommendParent;
        @Bind(R.id.img_coll)
        ImageView imgColl;
        @Bind(R.id.ll_content)
        LinearLayout llContent;

        /**
         * Stores the collect icon in the adapter for setImg_Coll and hands the web view to the
         * activity. The cast requires context to be a VideoDetailActivity.
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            collectImage = imgColl;
            ((VideoDetailActivity) context).setWebView(webView);
        }

        private void bindData(int position) {
            // The page loads only while the web view has no URL, so rebinding the header, such as
            // after notifyItemChanged, keeps the loaded page instead of reloading it.
            if (webView.getUrl() == null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.setReqHandler(handler);
                webView.loadUrl(videoData.getData().getUrl());
            }
            // isColl "1" shows the collected icon, and anything else the uncollected one.
            if (videoData.getData().getVideo_info().getIsColl().equals("1")) {
                imgColl.setImageResource(R.drawable.ic_news_colled);
            } else {
                imgColl.setImageResource(R.drawable.ic_news_coll);
            }

            if (videoData.getData().getRecommended_list() != null && videoData.getData().getRecommended_list().size() > 0) {
                llRecommendParent.setVisibility(View.VISIBLE);
                // Clears old entries first, so rebinding does not stack a second copy of the
                // recommended list.
                llRecommend.removeAllViews();
                for (int i = 0; i < videoData.getData().getRecommended_list().size(); i++) {
                    final NewsData.DataBean.RecommendedListBean vBean = videoData.getData().getRecommended_list().get(i);
                    View view = LinearLayout.inflate(context, R.layout.item_kandian_recommend_news, null);
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    TextView content = (TextView) view.findViewById(R.id.tv_content);
                    TextView browseNum = (TextView) view.findViewById(R.id.tv_look_count);
                    content.setText(vBean.getSummary());
                    browseNum.setText(StringUtils.getCountByWan(vBean.getView_count()));
                    title.setText(vBean.getTitle());
                    ImageLoader.getInstance().displayImage(vBean.getThumb(), img, ImageOptions.getImageOptionswithRoundedDp(0.0F));
                    llRecommend.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type "3" is posted as "11" and any other type as is. The id and
                            // mapped type go to the default EventBus for its subscribers.
                            String type = vBean.getType();
                            if (vBean.getType().equals("3")) {
                                type = "11";
                            } else {
                                type = vBean.getType();
                            }
                            EventBus.getDefault().post(new BaseContentInfo(vBean.getId(), type));
                        }
                    });
                }
            } else {
                llRecommendParent.setVisibility(View.GONE);
            }
        }


        @OnClick({R.id.ll_coll, R.id.ll_wechat, R.id.ll_friend, R.id.ll_sina, R.id.ll_qzone, R.id.img_coll})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_coll:
                case R.id.ll_coll:
                    // isColl "0" sends a collect request and other values a cancel, both with type
                    // "3" and the current user's id. The icon is not changed here; setImg_Coll
                    // does that.
                    if (videoData.getData().getVideo_info().getIsColl().equals("0")) {
                        new CollectionApi().collect(new UserInfo(context).getUidd(), videoData.getData().getVideo_info().getId(), "3");
                    } else {
                        new CollectionApi().cancelCollect(new UserInfo(context).getUidd(), videoData.getData().getVideo_info().getId(), "3");
                    }
                    break;
                // Each share target gets the video's title, content, thumbnail and share URL
                // through the web view's matching share method.
                case R.id.ll_wechat:
                    webView.weixin(videoData.getData().getVideo_info().getTitle(), videoData.getData().getVideo_info().getContent(), videoData.getData().getVideo_info().getThumb(), videoData.getData().getShare_url());
                    break;
                case R.id.ll_friend:
                    webView.shareToMoment(videoData.getData().getVideo_info().getTitle(), videoData.getData().getVideo_info().getContent(), videoData.getData().getVideo_info().getThumb(), videoData.getData().getShare_url());
                    break;
                case R.id.ll_sina:
                    webView.sina(videoData.getData().getVideo_info().getTitle(), videoData.getData().getVideo_info().getContent(), videoData.getData().getVideo_info().getThumb(), videoData.getData().getShare_url());
                    break;
                case R.id.ll_qzone:
                    webView.qzone(videoData.getData().getVideo_info().getTitle(), videoData.getData().getVideo_info().getContent(), videoData.getData().getVideo_info().getThumb(), videoData.getData().getShare_url());
                    break;
            }
        }
    }
}
