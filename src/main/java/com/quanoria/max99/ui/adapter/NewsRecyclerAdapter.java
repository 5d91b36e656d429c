/*
 * Drives a RecyclerView for one news item. Position 0 is a header holding the article web page,
 * the collect and share buttons and a recommendation list. Every later position shows one entry
 * from the comment list held in newsData, with position p mapping to comment index p − 1;
 * getItemCount, bindItem and showpopsex all rely on that shift by one. The header holder hands its
 * web view to the hosting NewsDetailActivity and stores its collect icon in collIcon, which
 * setImg_Coll later updates. Tapping a comment opens a popup for replying, reporting or deleting,
 * and a successful delete removes the comment from newsData and notifies the adapter.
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
import android.view.WindowManager;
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
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.CollectionApi;
import com.quanoria.max99.http.LikeService;
import com.quanoria.max99.http.model.NewsData;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.activity.NewsDetailActivity;
import com.quanoria.max99.ui.model.BaseContentInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.ProgressWebView;
import com.quanoria.max99.util.StringUtils;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private NewsData newsData;
    /**
     * Passed to the header web view through setReqHandler before its page loads; the adapter
     * itself sends nothing to it.
     */
    private Handler handler;
    /**
     * Built once from the context and read in showpopsex to decide whether the popup offers delete
     * instead of report.
     */
    private UserInfo userInfo;
    /**
     * Assigned in the HeadViewHolder constructor, so it refers to the header's icon only once a
     * header holder exists.
     */
    private ImageView collIcon;//收藏按钮

    public NewsRecyclerAdapter(Context context, NewsData newsData, Handler handler) {
        this.context = context;
        this.newsData = newsData;
        this.handler = handler;
        userInfo = new UserInfo(context);
    }

    /**
     * One row per comment plus the header. For example, three comments give a count of 4, with
     * positions 1 to 3 showing comments 0 to 2.
     */
    @Override
    public int getItemCount() {
        return newsData.getData().getComment_list().getList().size() + 1;
    }

    /**
     * Type 1 marks the header at position 0 and type 2 marks every comment row; onCreateViewHolder
     * and onBindViewHolder switch on these same two values.
     */
    @Override
    public int getItemViewType(int position) {
        return  position ==0 ? 1:2;
    }

    /**
     * The holder was created for this position's view type, so each cast matches the type chosen
     * in getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1://head
                HeadViewHolder headViewHolder= (HeadViewHolder) holder;
                headViewHolder.bindHead(position);
                break;
            case 2://item
                ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
                itemViewHolder.bindItem(position);
                break;
        }
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself; any type other
     * than 1 or 2 returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case 1://head
                viewHolder=new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.view_news_top, parent, false));
                break;
            case 2://item
                viewHolder=new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_pl,parent,false));
                break;
        }
        return viewHolder;
    }

    /**
     * Header row whose fields are filled by ButterKnife.bind in the constructor; its onClick
     * handles collect and the four share targets.
     */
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
         * Binding must happen before imgColl and webView are read here. The context is cast to
         * NewsDetailActivity, so the adapter works only when it is created with that activity as
         * its context.
         */
        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            collIcon = imgColl;
            ((NewsDetailActivity) context).setWebView(webView);
        }

        /**
         * Runs on every rebind of the header, including the notifyItemChanged calls that follow a
         * comment delete. For that reason the page load is guarded and the recommendation rows are
         * rebuilt from scratch.
         */
        private void bindHead(int position) {
            // A non-null URL means the page was already requested, so rebinding does not reload
            // it. JavaScript, no-cache mode and the request handler are all set before loadUrl so
            // the first load uses them.
            if (webView.getUrl() == null){
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.setReqHandler(handler);
                webView.loadUrl(newsData.getData().getUrl());
                //设置WebView属性，能够执行Javascript脚本
            }

            // Only "1" shows the collected icon; any other value shows the plain one.
            if (newsData.getData().getIs_collect().equals("1")){
                imgColl.setImageResource(R.drawable.ic_news_colled);
            }else{
                imgColl.setImageResource(R.drawable.ic_news_coll);
            }

            // The whole recommendation section is hidden when the list is null or empty.
            if (newsData.getData().getRecommended_list() != null && newsData.getData().getRecommended_list().size() > 0){
                llRecommendParent.setVisibility(View.VISIBLE);
                // Clears rows from a previous bind so they are not added twice.
                llRecommend.removeAllViews();
                for (int a = 0; a < newsData.getData().getRecommended_list().size() ; a++){
                    final NewsData.DataBean.RecommendedListBean recommended = newsData.getData().getRecommended_list().get(a);
                    View view = LinearLayout.inflate(context, R.layout.item_kandian_recommend_news, null);
                    ImageView imgHead = (ImageView) view.findViewById(R.id.img);
                    TextView mText = (TextView) view.findViewById(R.id.tv_title);
                    TextView ctextView = (TextView) view.findViewById(R.id.tv_content);
                    TextView ntextView = (TextView) view.findViewById(R.id.tv_look_count);
                    ctextView.setText(recommended.getSummary());
                    ntextView.setText(StringUtils.getCountByWan(recommended.getView_count()));
                    mText.setText(recommended.getTitle());
                    ImageLoader.getInstance().displayImage(recommended.getThumb(), imgHead, ImageOptions.getImageOptionswithRoundedDp(0F));
                    llRecommend.addView(view);
                    // Each row captures its own recommended item, so a click posts that item's id
                    // on the EventBus. Type "3" is sent as "11", and every other type passes
                    // through unchanged.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        String type = recommended.getType();
                        if (recommended.getType().equals("3")) {
                            type = "11";
                        }
                        EventBus.getDefault().post(new BaseContentInfo(recommended.getId(), type));
                        }
                    });
                }
            }else{
                llRecommendParent.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.ll_coll, R.id.ll_wechat, R.id.ll_friend, R.id.ll_sina, R.id.ll_qzone, R.id.img_coll})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_coll:
                case R.id.img_coll:
                // The request is chosen by is_collect: "0" sends collect and any other value sends
                // cancelCollect. Neither the icon nor newsData is changed here; setImg_Coll swaps
                // the icon.
                if (newsData.getData().getIs_collect().equals("0")){
                    CollectionApi collectionApi=new CollectionApi();
                    collectionApi.collect(new UserInfo(context).getUidd(), newsData.getData().getObject_id(),"2");
                }else{
                    CollectionApi collectionApi=new CollectionApi();
                    collectionApi.cancelCollect(new UserInfo(context).getUidd(), newsData.getData().getObject_id(),"2");
                }
                break;
            // All four share targets pass the same title, content, thumbnail and share URL from
            // newsData, each to a different method of the web view.
            case R.id.ll_wechat:
                webView.weixin(newsData.getData().getTitle(), newsData.getData().getContent(),newsData.getData().getThumb(), newsData.getData().getShare_url());
                break;
            case R.id.ll_friend:
                webView.shareToMoment(newsData.getData().getTitle(), newsData.getData().getContent(),newsData.getData().getThumb(), newsData.getData().getShare_url());
                break;
            case R.id.ll_sina:
                webView.sina(newsData.getData().getTitle(), newsData.getData().getContent(),newsData.getData().getThumb(), newsData.getData().getShare_url());
                break;
            case R.id.ll_qzone:
                webView.qzone(newsData.getData().getTitle(), newsData.getData().getContent(),newsData.getData().getThumb(), newsData.getData().getShare_url());
                break;
            }
        }
    }

    /**
     * One comment row; bindItem fills it from the comment at adapter position minus one.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // getAdapterPosition is read at click time rather than at bind time, so the popup
            // opens the comment the row shows now, even after earlier rows were removed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showpopsex(getAdapterPosition());
                }
            });

        }
        private void bindItem(int position) {

            // The tag image appears only on the first comment row. The notifyItemChanged(1) call
            // after a delete relies on this to show the tag on the new first comment.
            if (position == 1)
                imgTag.setVisibility(View.VISIBLE);
            else
                imgTag.setVisibility(View.GONE);
            // Position 1 maps to index 0 of the comment list.
            final NewsData.DataBean.CommentListBean.ListBean comment = newsData.getData().getComment_list().getList().get(position - 1);
            tvTitle.setText(comment.getNickname());
            tvTime.setText(comment.getCreatetime());
            tvZan.setText(comment.getLikecount());
            FaceManager.getInstace().dealExpression(context, comment.getContent(), tvInfo);
            // The like count shows the ic_zan icon when isLike is "0" and the ic_zaned icon
            // otherwise.
            if (comment.getIsLike().equals("0")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan);
                // setCompoundDrawables draws with the drawable's own bounds, which start at zero
                // size, so they are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZan.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zaned);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZan.setCompoundDrawables(drawable, null, null, null);
            }

            // The reply block is shown only when the comment names a replied-to user. Otherwise it
            // is hidden so that a recycled row does not keep an older comment's reply.
            if (CommonUtils.StrIsNull(comment.getBenickname())) {
                llReply.setVisibility(View.GONE);
            } else {
                FaceManager.getInstace().dealExpression(context, comment.getBeconment(), tvReplycontent);
                tvReplyname.setText(comment.getBenickname());
                llReply.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(comment.getNickname());
            ImageLoader.getInstance().displayImage(comment.getAvatar(), img, ImageOptions.getImageOptionswithRoundedDp(45F));
            ImageLoader.getInstance().displayImage(comment.getIdentityUrl(), imgV, ImageOptions.getImageOptionswithRoundedDp(0F));

            // Sends a like when isLike is "0" and a cancel otherwise; the row's icon and count are
            // left unchanged here. The listener is replaced on every bind, so it acts on the
            // comment the row currently shows.
            tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getIsLike().equals("0")) {
                        new LikeService().postLike(new UserInfo(context).getUidd(), comment.getId(), "4");
                    } else {
                        new LikeService().cancelLike(new UserInfo(context).getUidd(), comment.getId(), "4");
                    }
                }
            });
        }
    }

    /**
     * 0 shows the plain collect icon and any other value shows the collected one; collIcon must
     * already have been set by a header holder.
     */
    public void setImg_Coll(int flage){
        if (flage==0){
            collIcon.setImageResource(R.drawable.ic_news_coll);
        }else {
            collIcon.setImageResource(R.drawable.ic_news_colled);
        }
    }

    /**
     * Replaces the data used by every later bind, count and popup lookup without notifying
     * observers, so the list shows the new data only after a notify call.
     */
    public void setmData(NewsData newsData){
        this.newsData=newsData;
    }

    /**
     * Opens a full-screen popup for the comment at the given adapter position, which must be 1 or
     * more because the method reads index position − 1.
     */
    public void showpopsex(final int position) {
        final NewsData.DataBean.CommentListBean.ListBean comment = newsData.getData().getComment_list().getList().get(position - 1);
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_camear, null);
        final PopupWindow popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, false);
        // The background, outside touches and focus are set so that the window can be dismissed by
        // touching outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        TextView textView2= (TextView) layout.findViewById(R.id.tv1);
        final TextView textView = (TextView) layout.findViewById(R.id.tv2);
        // The second option starts as the report label and switches to the delete label when the
        // comment is the user's own or the user's identity is "4".
        textView2.setText("回复");
        textView.setText("举报");
        if (comment.getUid().equals(userInfo.getUidd())|| "4".equals(userInfo.getIdentity())) {
            textView.setText("删除");
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply acts only when CommonUtils.islogin passes; otherwise the popup stays open.
                // The comment id and nickname go to the NewsDetailActivity host.
                if (CommonUtils.islogin(context)) {
                    popupWindow.dismiss();
                    ((NewsDetailActivity) context).onEvent(comment.getId(), comment.getNickname());
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice between delete and report is read back from the label set above, so
                // the label text and the action must stay in step.
                if (textView.getText().toString().equals("删除")) {
                    // On success the callback removes this comment object from newsData and then
                    // notifies the removal at the same position. It also refreshes row 1 so that
                    // the first-comment tag follows the new first comment.
                    DynamicApi.Delpl(context, newsData.getData().getObject_id(), comment.getId(), "4", true, new Handler() {
                        public void handleMessage(Message msg) {
                            if (DynamicApi.getMsg(context, msg)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                                newsData.getData().getComment_list().getList().remove(comment);
                                notifyItemRemoved(position);
                                notifyItemChanged(1);
                            }
                        }

                        ;
                    });
                }else{
                    // Report only shows a toast on success; the list is not changed.
                    DynamicRequest.Jubao(context, comment.getId(), "4", true, new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (DynamicApi.getMsg(context, msg)) {
                                Toast.makeText(context, "提交成功", Toast.LENGTH_LONG).show();
                            }
                        }

                        ;
                    });
                }
                // The popup is dismissed right after either request starts, so the callbacks above
                // run after the window is gone.
                popupWindow.dismiss();
            }
        });
        // The third option only closes the popup.
        layout.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_camear);
        popupWindow.showAsDropDown(layout);
    }
}
