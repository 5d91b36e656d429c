/*
 * Shows one post's detail page: a header built from the post held in AppConfig.dynamicItem,
 * followed by a pull-to-refresh list of its comments. onCreate binds the header through
 * bindDynamicView and then triggers a refresh. onRefresh asks DynamicApi for a page of comments,
 * and commentHandler merges the reply into the shared comments list that CommentAdapter renders.
 * Popups, dialogs and the bottom like/collect/share buttons send requests through DynamicApi and
 * ReportApi, and update the post or comment objects in place when their Handler callbacks report
 * success. EventBus delivers pin and circle-removal results only between onStart and onStop.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.CircleApiManager;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.ReportApi;
import com.quanoria.max99.http.model.CircleDynamicListDetailData;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.adapter.DtItemViewHolder;
import com.quanoria.max99.ui.fragment.VideoPlayFragment;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.RemoveFromCircleInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.AdjustableLinearLayout;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 动态详情页
 */
public class DtDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Its refreshable ListView carries headerLayout as a header row, so list positions are offset
     * from indexes into comments (see the item click listener).
     */
    PullToRefreshListView listView;
    /**
     * Holds DtPlItem objects despite the Object type: on page 1, hot comments come first and
     * regular ones follow. The adapter, the click handler and the paging cursor all cast entries
     * from it.
     */
    List<Object> comments = new ArrayList<Object>();
    CommentAdapter commentAdapter;
    LinearLayout headerLayout;
    ImageButton zanButton;
    ImageButton shareButton;
    ImageButton collectButton;
    TextView commentInput;
    TextView likeCountText;
    TextView emptyText;
    /**
     * The post being shown. Handlers change it in place (like count, like/collect flags, top
     * state), so later reads see the updated values.
     */
    DtItem dynamicItem;
    UserInfo userInfo;
    /**
     * Same object as this; inner handlers and listeners use it as the Context and to reach the
     * activity's fields.
     */
    public DtDetailActivity activity;
    /**
     * Shared by showpopsex, showpopjubao and showPopMenuForCircleDynamic. Each call replaces it,
     * so dismiss calls and the EventBus handlers act on whichever popup was opened last.
     */
    PopupWindow popupWindow;
    FrameLayout videoLayout;
    /**
     * Filled asynchronously from the share URL in onCreate. It stays null until that load answers,
     * and is passed to ShareDialog as it is at the moment of the tap.
     */
    Bitmap shareBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdetail);

        activity = this;

        userInfo = new UserInfo(activity);

        // AppConfig.dynamicItem must be set before this activity starts. It is read here and in
        // onNewIntent and cleared when it finishes. A null item fails at the first getter below.
        dynamicItem = AppConfig.dynamicItem;

        videoLayout = (FrameLayout) findViewById(R.id.fl_video);
        emptyText = (TextView) findViewById(R.id.tv_empty);

        zanButton = (ImageButton) findViewById(R.id.img_zan);
        shareButton = (ImageButton) findViewById(R.id.img_zf);
        collectButton = (ImageButton) findViewById(R.id.img_coll);

        // The share image download starts only when a share URL exists; the bitmap arrives later
        // on the handler below.
        if (!CommonUtils.StrIsNull(dynamicItem.getShareUrl())) {

            BitmapLoader.loadBitmap(activity, dynamicItem.getShareUrl(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Runs on the main thread; whatever msg.obj holds becomes the share bitmap.
                    shareBitmap = (Bitmap) msg.obj;
                }
            });
        }

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Posts that belong to a circle get the delete/report menu; other posts open the
                // share dialog directly.
                if (dynamicItem.isBelongsToCircle()) {
                    showPopMenuForCircleDynamic();
                } else {
                    //分享
                    ShareDialog shareDialog = new ShareDialog(activity, dynamicItem.getShareTitle(),
                            dynamicItem.getShareAbstract(), dynamicItem.getShareImg(), dynamicItem.getShareUrl(), shareBitmap);
                    shareDialog.show();
                }
            }
        });

        commentInput = (TextView) findViewById(R.id.et);
        commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonUtils.islogin gates the comment screen; when it returns false, nothing
                // opens from this tap.
                if (CommonUtils.islogin(activity)) {
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("id", dynamicItem.getId());
                    intent.putExtra("name", dynamicItem.getNickname());
                    intent.putExtra("type", "1");
                    intent.putExtra("info", "" + dynamicItem.getContent());
                    // Preview image for the comment screen: with no content images, the poster's
                    // avatar is used; with one or more, the first thumbnail is used, so three
                    // images give thumbnail 0. A JSONException just leaves the img extra unset.
                    if (dynamicItem.getContentimgs().length() == 0) {
                        intent.putExtra("img", dynamicItem.getAvatar());
                    } else if (dynamicItem.getContentimgs().length() == 1) {
                        try {
                            intent.putExtra("img", dynamicItem.getContentimgsthumb().getString(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            intent.putExtra("img", dynamicItem.getContentimgsthumb().getString(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Request code 10 is matched in onActivityResult, which refreshes the comment
                    // list after a RESULT_OK return.
                    activity.startActivityForResult(intent, 10);
                }
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        // The header row is added before setAdapter and is filled later by bindDynamicView, so the
        // post scrolls together with the comments.
        headerLayout = (LinearLayout) (LinearLayout.inflate(this, R.layout.view_ll, null));
        ((ListView) listView.getRefreshableView()).addHeaderView(headerLayout);

        commentAdapter = new CommentAdapter(activity);
        listView.setAdapter(commentAdapter);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are treated as header rows, so a comment's index is
                // position - 2. Tapping position 5 opens the menu for comments.get(3); taps on
                // positions 0 and 1 do nothing.
                if (position < 2) {
                    return;
                }
                int pos = position - 2;
                showpopsex(pos);
            }
        });

        // The header is bound first; setRefreshing then starts the first comment load through
        // onRefresh.
        bindDynamicView();
        listView.setRefreshing();

    }

    /**
     * 绑定动态详情头部视图
     */
    private void bindDynamicView() {
        // Clearing first lets onNewIntent rebind without stacking a second header view.
        headerLayout.removeAllViews();

        View view = null;
        // A transmitid other than "0" marks a forwarded post, which uses its own layout here and
        // its own init methods below.
        if (!"0".equals(dynamicItem.getTransmitid())) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_dt_zf_detail, null);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_dt_detail, null);
        }

        // The tag lets this header view be found by the post id.
        view.setTag("viewmain" + dynamicItem.getId());

        DtItemViewHolder holder = new DtItemViewHolder(view);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.fromText = (TextView) view.findViewById(R.id.tv_from);
        holder.infoText = (TextView) view.findViewById(R.id.tv_info);
        holder.transmitInfoText = (TextView) view.findViewById(R.id.tv_info_zf);
        holder.zanText = (TextView) view.findViewById(R.id.tv_zan);
        holder.distanceText = (TextView) view.findViewById(R.id.tv_dis);
        holder.followText = (TextView) view.findViewById(R.id.tv_gz);
        holder.localText = (TextView) view.findViewById(R.id.tv_local);
        holder.placeholderText = (TextView) view.findViewById(R.id.tv_pl);
        holder.avatarImage = (CircleImageView) view.findViewById(R.id.img_user);
        holder.contentImage = (ImageView) view.findViewById(R.id.img1);
        holder.gifImage = (ImageView) view.findViewById(R.id.img_gif);
        holder.rankImage = (ImageView) view.findViewById(R.id.img_sex);
        // The like, collect and share buttons belong to the activity's bottom bar, not to the
        // inflated view. Putting them in the holder lets initbottom bind them along with the rest;
        // the collect button goes into the replyButton slot.
        holder.zanButton = zanButton;
        holder.replyButton = collectButton;
        holder.shareButton = shareButton;
        holder.imageGrid = (GridView) view.findViewById(R.id.gridview);
        holder.likeGrid = (GridView) view.findViewById(R.id.gridview_pl);
        holder.tagLayout = (AdjustableLinearLayout) view.findViewById(R.id.ll_tag);

        // Original posts bind images before text; forwarded posts bind text first, then images.
        // Image loads reply on imageHandler, which finds the target view in headerLayout by tag.
        if ("0".equals(dynamicItem.getTransmitid())) {
            holder.initImage(0, holder, dynamicItem, activity, imageHandler);
            holder.initInfo(holder, dynamicItem, activity, userInfo);
        } else {
            holder.initInfoZf(holder, dynamicItem, activity, userInfo);
            holder.initImageZf(0, holder, dynamicItem, activity, imageHandler);
        }

        holder.initTopView(0, holder, dynamicItem, userInfo, activity, imageHandler);

        initbottom(holder, dynamicItem);

        holder.initplview(holder, dynamicItem, activity);

        holder.inittags(holder, dynamicItem, activity);

        headerLayout.addView(view);
    }

    /**
     * 动态短发评论列表投诉或删除评论item
     */
    public void showpopsex(int pos) {
        // pos is already an index into comments, as computed by the item click listener; the cast
        // expects every entry to be a DtPlItem.
        final DtPlItem item = (DtPlItem) comments.get(pos);

        View view = LayoutInflater.from(this).inflate(R.layout.pop_camear, null);

        // -1 is MATCH_PARENT for both sizes. The background drawable is set so that the
        // outside-touchable setting can dismiss the popup on taps outside its content.
        popupWindow = new PopupWindow(view, -1, -1, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);

        tv1.setText("回复");
        tv2.setText("举报");

        // The comment's author, or a user whose identity is "4", sees Delete in place of Report.
        // The click handler repeats the same test to choose the action.
        if (item.getUid().equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) {
            tv2.setText("删除");
        }

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(CommonUtils.islogin(activity))) {
                    return;
                }
                // Reply reuses the comment screen with cid set to the target comment, and uses
                // that comment's author avatar as the preview.
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("id", dynamicItem.getId());
                intent.putExtra("cid", item.getId());
                intent.putExtra("name", item.getNickname());
                intent.putExtra("type", "1");
                intent.putExtra("info", "" + item.getContent());
                intent.putExtra("img", item.getAvatar());
                activity.startActivityForResult(intent, 10);
                popupWindow.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion goes through a confirm dialog. On success, pageIndex is reset to 1
                // before the refresh, so the reply rebuilds the list instead of appending and the
                // removed comment disappears.
                if (item.getUid().equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) {
                    CommonUtils.createDoubleButtonDialog(activity, "提示", "确认删除此条评论",
                            "确定", "取消", new OnFinishClickListener() {
                                            @Override
                                            public void onFinishClick() {
                                                DynamicApi.Delpl(activity, dynamicItem.getId(), item.getId(), "1", true,
                                                        new Handler() {
                                                            public void handleMessage(android.os.Message msg) {
                                                                if (DynamicApi.getMsg(activity, msg)) {
                                                                    Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG)
                                                                            .show();
                                                                    pageIndex = 1;
                                                                    listView.setRefreshing();
                                                                }
                                                            }
                                                        });
                                            }
                                        },
                            new OnFinishClickListener() {
                                            @Override
                                            public void onFinishClick() {
                                            }
                                        });

                } else {
                    // Other users report the comment with type "2"; the post-level reports
                    // elsewhere in this class use "1" with the post id.
                    ReportApi.Jubao(activity, item.getId(), "2", true, new Handler() {
                        public void handleMessage(android.os.Message msg) {
                            super.handleMessage(msg);
                            if (DynamicApi.getMsg(activity, msg)) {
                                Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                // Dismissed right after the tap, before the dialog is answered or the request
                // returns.
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 显示位置
        popupWindow.setAnimationStyle(R.style.pop_camear);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Single-action menu for the post itself. The first entry is hidden, and the second either
     * reports the post or, for its author or an identity "4" user, starts deletion.
     */
    public void showpopjubao() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_camear, null);

        popupWindow = new PopupWindow(view, -1, -1, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);

        tv2.setText("举报");
        if (dynamicItem.getUid().equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) {
            tv2.setText("删除");
        }
        tv1.setVisibility(View.GONE);

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same author/identity test as the label above, inverted: non-owners report, while
                // owners go to the delete confirmation.
                if (!(dynamicItem.getUid().equals(userInfo.getUidd())) && !"4".equals(userInfo.getIdentity())) {
                    ReportApi.Jubao(activity, dynamicItem.getId(), "1", true, new Handler() {
                        public void handleMessage(android.os.Message msg) {
                            super.handleMessage(msg);
                            if (DynamicApi.getMsg(activity, msg)) {
                                Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    popupWindow.dismiss();
                }else {
                    handleBackPress();
                }
            }
        });

        view.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(R.style.pop_camear);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Asks for confirmation, then deletes the whole post. The reply goes to commentHandler, whose
     * what 2 branch toasts and finishes the page when NewsRequests.getMsg accepts it. Cancel does
     * nothing.
     */
    protected void handleBackPress() {
        CommonUtils.createDoubleButtonDialog(activity, "提示", "是否删除该动态?",
                "确定", "取消", new OnFinishClickListener() {
                            @Override
                            public void onFinishClick() {
                                DynamicApi.deleteDynamic(activity, dynamicItem.getId(), true, commentHandler);
                            }
                        },
                    new OnFinishClickListener() {
                            @Override
                            public void onFinishClick() {
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful returns from the comment screen (request code 10) reload comments; other
        // codes and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    listView.setRefreshing();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A value of 1 means the next comment reply replaces the list. onRefresh increments it for
     * load-more pulls, whose replies are appended instead.
     */
    int pageIndex = 1;

    /**
     * Main-thread receiver for three kinds of reply: what 1 is a comment page, what 2 is the post
     * deletion, and what 8 is a post like.
     */
    Handler commentHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The pull indicator is stopped first, so it clears even when the reply
                    // carries no body.
                    listView.onRefreshComplete();

                    if (msg.obj != null) {
                        // MainInfo carries the regular comments of this page and the isfinal flag;
                        // the same raw JSON is parsed again below for the hot list.
                        MainInfo main = NewsRequests.getInfo(activity, (String) msg.obj, DtPlItem.class);

                        // Only the first page rebuilds the list: it clears the old entries and
                        // puts hot comments ahead of the regular ones.
                        if (pageIndex == 1) {
                            comments.clear();

                            if (msg.obj != null) {
                                try {
                                    JSONObject jo = new JSONObject((String) msg.obj);

                                    int status = jo.getInt("status");
                                    JSONObject resObj = jo.getJSONObject("res");
                                    // Hot comments are read only when status is positive and
                                    // res.hotList is present. A JSONException leaves the hot part
                                    // empty or partly filled, but the regular comments from main
                                    // are still appended after it.
                                    if (status > 0 && (!resObj.isNull("hotList"))) {
                                        JSONArray ja = resObj.getJSONArray("hotList");

                                        for (int i = 0; i < ja.length(); i++) {
                                            comments.add(BaseRequest.Reflect(ja.getJSONObject(i), DtPlItem.class));
                                        }

                                        if (comments.size() > 0) {
                                            // The last hot comment gets pid "-1", which makes
                                            // getView show R.id.ll and hide R.id.view on its row.
                                            // For example, three hot comments mark index 2.
                                            DtPlItem item = (DtPlItem) comments.get(comments.size() - 1);
                                            item.setPid("-1");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (main != null) {
                            // isfinal "0" enables pulling from the end to load more; any other
                            // value limits the list to pull-from-start refresh.
                            if (main.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                            if (main.getMlist() != null) {
                                comments.addAll(main.getMlist());
                            }
                        }
                    }

                    // Notified even when msg.obj is null, so the list redraws after a failed load
                    // too.
                    commentAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (NewsRequests.getMsg(activity, msg)) {
                        showToast("删除成功~");
                        // Success finishes the page; onDestroy then clears AppConfig.dynamicItem
                        // because the activity is finishing.
                        finish();
                    }
                    break;
                case 8:
                    if (NewsRequests.getMsg(activity, msg)) {
                        showToast("点赞成功~");
                        zanButton.setImageResource(R.drawable.ic_liked);
                        // The shown value is the post's stored like count plus one; the stored
                        // count itself is not changed here.
                        String c = "" + (Integer.valueOf(dynamicItem.getLikecount()).intValue() + 1);
                        likeCountText.setText(c);
                    }
                    break;
            }
        }
    };

    /**
     * Receives bitmaps for the header. The message's "name" extra is the tag of the ImageView to
     * fill, and a bitmap whose view is no longer in headerLayout, for example after a rebind, is
     * dropped.
     */
    Handler imageHandler = new Handler() {
        public void handleMessage(Message msg) {

            ImageView iv = (ImageView) headerLayout.findViewWithTag(msg.getData().get("name"));
            if (iv != null) {
                Bitmap bm = (Bitmap) msg.obj;
                iv.setImageBitmap(bm);
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last-updated label shows the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Pulling from the top restarts at page 1 with "0" as the starting id. Pulling from the
        // end moves on to the next page, using the id of the last comment held as the cursor.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {

            pageIndex = 1;

            DynamicApi.GetCommentList(activity, dynamicItem.getId(), "0", "1", false, commentHandler);

        } else {
            pageIndex++;

            // With an empty list, the cursor stays an empty string.
            String commentId = "";
            if (comments != null && comments.size() > 0) {
                commentId = ((DtPlItem) comments.get(comments.size() - 1)).getId();
            }

            DynamicApi.GetCommentList(activity, dynamicItem.getId(), commentId, "1", false, commentHandler);
        }
    }

    /**
     * Renders rows straight from the activity's comments list, so callers change that list and
     * then call notifyDataSetChanged. The like/dislike callbacks instead change one item and
     * redraw its row through refzan.
     */
    public class CommentAdapter extends BaseAdapter {
        private Context context;

        public CommentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the comment; code in this class reads comments
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The parent passed to the latest getView call. listImageHandler searches it, so it is
         * null until the first row has been built.
         */
        ViewGroup parent;

        // 在列表中按tag查找图片并设置
        Handler listImageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ImageView iv = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
                if (iv != null) {
                    iv.setImageBitmap((Bitmap) msg.obj);
                }
            }
        };

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recorded for listImageHandler's tag lookups.
            this.parent = parent;

            final ViewHolder holder;

            final DtPlItem item = (DtPlItem) comments.get(position);

            // Standard view recycling: a new row inflates item_dt_pl and stores its ViewHolder as
            // the tag, while a recycled row reuses it. Every field must therefore be reset below
            // for the current item.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_dt_pl, null);
                holder = new ViewHolder();

                holder.contentView = (TextView) convertView.findViewById(R.id.tv_info);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.zanCountView = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
                holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.img_v);
                holder.zanIcon = (ImageView) convertView.findViewById(R.id.img_zan);
                holder.caiIcon = (ImageView) convertView.findViewById(R.id.img_cai);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set both visibilities, so a recycled row that last showed the final
            // hot comment does not keep its alternate block.
            if (item.getPid().equals("-1")) {
                convertView.findViewById(R.id.view).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.view).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.ll).setVisibility(View.GONE);
            }

            // Count and time are set as stored strings; refzan below sets the count again along
            // with the icons.
            holder.zanCountView.setText(item.getLikecount());
            holder.timeView.setText(item.getCreatetime());

            // A pid other than "0" marks a reply, and this includes the "-1" marker on the last
            // hot comment. Its text is made clickable so the link from dealExpression_newOne opens
            // the user in beuid. Top-level comments get plain expression rendering.
            if (!"0".equals(item.getPid())) {
                holder.contentView.setClickable(true);
                holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                FaceManager.getInstace().dealExpression_newOne(context, item.getContent(), holder.contentView, new UserClickListener(context, item.getBeuid()).listener);
            } else {
                FaceManager.getInstace().dealExpression(activity, item.getContent(), holder.contentView);
            }

            refzan(holder, item);

            // For the viewer's own comments, the avatar and nickname come from the local UserInfo
            // instead of the comment record.
            if (item.getUid().equals(userInfo.getUidd())) {
                // Tags embed the position: position 3 with avatar URL u gives "u3list". A recycled
                // row now showing another position has a different tag, so a late bitmap for its
                // old position no longer matches it.
                holder.avatar.setTag(userInfo.getAvatar() + "" + position + "list");
                BitmapLoader.loadBitmap(activity,userInfo.getAvatar(), "list", position, listImageHandler);
                holder.nameView.setText(userInfo.getNickname());
            } else {
                holder.avatar.setTag(item.getAvatar() + "" + position + "list");
                BitmapLoader.loadBitmap(activity,item.getAvatar(), "list", position, listImageHandler);
                holder.nameView.setText(item.getNickname());
            }

            // The verified badge shows only when the comment carries an identity URL, and it is
            // loaded with the same tag scheme.
            if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
                holder.verifiedIcon.setVisibility(View.GONE);
            } else {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                holder.verifiedIcon.setTag(item.getIdentityUrl() + "" + position + "list");
                BitmapLoader.loadBitmap(activity,item.getIdentityUrl(), "list", position, listImageHandler);
            }

            // Both the avatar and the name open the commenter's profile through UserClickListener.
            holder.avatar.setOnClickListener(new UserClickListener(context, item.getUid()).listener);
            holder.nameView.setOnClickListener(new UserClickListener(context, item.getUid()).listener);

            final ViewHolder viewHolder = holder;

            // isLike has three states: "1" after a like, "2" after a dislike, "0" after either is
            // undone. Like from "0" adds 1, and like from "1" removes it (-1). Like from "2" adds
            // 2 because it also cancels the dislike, so a count of 5 becomes 7. State and count
            // change only after the server accepts the call.
            holder.zanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(CommonUtils.islogin(activity))) {
                        return;
                    }

                    if (item.getIsLike().equals("0")) {
                        DynamicApi.AddZan(activity, item.getId(), "2", true, new Handler() {

                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (DynamicApi.getMsg(activity, msg)) {

                                    Toast.makeText(context, "点赞成功", Toast.LENGTH_LONG).show();
                                    item.setIsLike("1");
                                    // The count is parsed with Integer.valueOf, so a non-numeric
                                    // like count throws inside this callback.
                                    item.setLikecount("" + (Integer.valueOf(item.getLikecount()).intValue() + 1));
                                    refzan(viewHolder, item);

                                }
                            }
                        });
                    } else if (item.getIsLike().equals("1")) {
                        DynamicApi.DelZan(activity, item.getId(), "2", true,
                                new Handler() {

                                    public void handleMessage(android.os.Message msg) {
                                        super.handleMessage(msg);
                                        if (DynamicApi.getMsg(activity, msg)) {

                                            Toast.makeText(context, "取消点赞成功", Toast.LENGTH_LONG).show();
                                            item.setIsLike("0");
                                            item.setLikecount("" + (Integer.valueOf(item.getLikecount()).intValue() - 1));
                                            refzan(viewHolder, item);

                                        }
                                    }
                                });
                    }else if (item.getIsLike().equals("2")) {
                        DynamicApi.AddZan(activity, item.getId(), "2", true, new Handler() {

                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (DynamicApi.getMsg(activity, msg)) {

                                    Toast.makeText(context, "点赞成功", Toast.LENGTH_LONG).show();
                                    item.setIsLike("1");
                                    item.setLikecount("" + (Integer.valueOf(item.getLikecount()).intValue() + 2));
                                    refzan(viewHolder, item);

                                }
                            }
                        });
                    }
                }
            });

            // Dislike mirrors like: from "0" it subtracts 1, and from "1" it subtracts 2, dropping
            // the like too, so a count of 5 becomes 3. From "2", DelCai undoes the dislike and
            // adds 1 back.
            holder.caiIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(CommonUtils.islogin(activity))) {
                        return;
                    }

                    if (item.getIsLike().equals("0")) {
                        DynamicApi.AddCai(activity, item.getId(), "2", true,
                                new Handler() {

                                    public void handleMessage(android.os.Message msg) {
                                        super.handleMessage(msg);
                                        if (DynamicApi.getMsg(activity, msg)) {

                                            Toast.makeText(context, "踩成功", Toast.LENGTH_LONG).show();
                                            item.setIsLike("2");
                                            item.setLikecount("" + (Integer.valueOf(item.getLikecount()).intValue() - 1));
                                            refzan(viewHolder, item);

                                        }
                                    }
                                });
                    } else if (item.getIsLike().equals("1")){

                        DynamicApi.AddCai(activity, item.getId(), "2", true,
                                new Handler() {

                                    public void handleMessage(android.os.Message msg) {
                                        super.handleMessage(msg);
                                        if (DynamicApi.getMsg(activity, msg)) {

                                            Toast.makeText(context, "踩成功", Toast.LENGTH_LONG).show();
                                            item.setIsLike("2");
                                            item.setLikecount("" + (Integer.valueOf(item.getLikecount()).intValue() - 2));
                                            refzan(viewHolder, item);

                                        }
                                    }
                                });

                    }else if (item.getIsLike().equals("2")){

                        DynamicApi.DelCai(activity, item.getId(), "2", true,
                                new Handler() {

                                    public void handleMessage(android.os.Message msg) {
                                        super.handleMessage(msg);
                                        if (DynamicApi.getMsg(activity, msg)) {

                                            Toast.makeText(context, "取消踩成功", Toast.LENGTH_LONG).show();
                                            item.setIsLike("0");
                                            item.setLikecount("" + (Integer.valueOf(item.getLikecount()).intValue() + 1));
                                            refzan(viewHolder, item);

                                        }
                                    }
                                });

                    }
                }
            });

            return convertView;
        }

        /**
         * Sets both icons from isLike, so at most one of like/dislike looks active. An
         * unrecognised isLike leaves the icons as they were but still updates the count text.
         */
        public void  refzan(ViewHolder holder,DtPlItem item){

            if (item.getIsLike().equals("0")) {
                holder.zanIcon.setImageResource(R.drawable.ic_dt_zan);
                holder.caiIcon.setImageResource(R.drawable.ic_cai);

            } else if (item.getIsLike().equals("1")) {
                holder.zanIcon.setImageResource(R.drawable.ic_dt_zaned);
                holder.caiIcon.setImageResource(R.drawable.ic_cai);

            } else if (item.getIsLike().equals("2")){
                holder.zanIcon.setImageResource(R.drawable.ic_dt_zan);
                holder.caiIcon.setImageResource(R.drawable.ic_caied);

            }
            holder.zanCountView.setText(item.getLikecount());

        }

        /**
         * Cached child views of one comment row, stored as the row's tag.
         */
        public final class ViewHolder {
            public TextView nameView;
            public TextView contentView;
            public TextView zanCountView;
            public TextView timeView;
            public ImageView avatar, verifiedIcon, zanIcon, caiIcon;
        }
    }

    /**
     * EventBus result of a pin toggle. On success, the local isTop flag is flipped; on failure, a
     * fixed message about the two-post pin limit is shown instead of the event's text. Either way,
     * the current popup closes if it is showing.
     */
    public void onEvent(CommonInfo commonInfo) {
        if (commonInfo != null) {
            String message = commonInfo.getMessage();
            if (commonInfo.isSuccess()) {
                showToast(message);
                dynamicItem.setTop(!dynamicItem.isTop());
            } else {
                showToast("最多只能置顶两条动态");
            }

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Result of removing the post from a circle: shows the event's message, closes the menu if it
     * is open, and leaves the page.
     */
    public void onEvent(RemoveFromCircleInfo info) {
        if (info != null) {
            String message = info.getMessage();
            showToast(message);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            finish();
        }
    }

    /**
     * 赞 收藏 回复赋值
     */
    public void initbottom(final DtItemViewHolder holder, final DtItem item) {
        // Counts are shown exactly as stored strings, for example "赞:12 | 转发:3".
        holder.zanText.setText("赞:" + item.getLikecount() + " | 转发:" + item.getTransmitcount());
        holder.placeholderText.setText("评论 : " + item.getCommentcount());

        // Only "1" counts as liked or collected; any other value, including null, shows the
        // neutral state.
        if ("1".equals(item.getIsLike())) {
            holder.zanButton.setImageResource(R.drawable.ic_dt_zaned);
            holder.zanButton.setBackgroundResource(R.drawable.bg_yuan_orgle);
        } else {
            holder.zanButton.setImageResource(R.drawable.ic_dt_zan);
            holder.zanButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
        }

        if ("1".equals(item.getIsCollect())) {
            holder.replyButton.setImageResource(R.drawable.ic_dt_colled);
            holder.replyButton.setBackgroundResource(R.drawable.bg_yuan_orgle);
        } else {
            holder.replyButton.setImageResource(R.drawable.ic_dt_coll);
            holder.replyButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
        }

        holder.zanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.islogin(activity)) {
                    // "0" takes the like path, and any other value takes the unlike path. On
                    // success, the count moves by one, the icon switches, and the liker avatar
                    // grid is rebuilt from the res array of the reply.
                    if ("0".equals(item.getIsLike())) {
                        DynamicApi.AddZan(activity, item.getId(), "1", true, new Handler() {
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (NewsRequests.getMsg(activity, msg)) {
                                    Toast.makeText(activity, "点赞成功~", Toast.LENGTH_LONG).show();
                                    String c = "" + (Integer.valueOf(item.getLikecount()).intValue() + 1);
                                    item.setLikecount(c);
                                    holder.zanText.setText("赞:" + item.getLikecount() + " | 转发:" + item.getTransmitcount());
                                    holder.zanButton.setImageResource(R.drawable.ic_dt_zaned);
                                    holder.zanButton.setBackgroundResource(R.drawable.bg_yuan_orgle);
                                    item.setIsLike("1");
                                    try {
                                        JSONObject jo = new JSONObject((String) msg.obj);
                                        item.setLikeuimg(jo.getJSONArray("res"));
                                        holder.initplgrid(holder, item, activity);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        DynamicApi.DelZan(activity, item.getId(), "1", true, new Handler() {
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (NewsRequests.getMsg(activity, msg)) {
                                    Toast.makeText(activity, "取消点赞成功~", Toast.LENGTH_LONG).show();
                                    String c = "" + (Integer.valueOf(item.getLikecount()).intValue() - 1);
                                    item.setLikecount(c);
                                    holder.zanText.setText("赞:" + item.getLikecount() + " | 转发:" + item.getTransmitcount());
                                    holder.zanButton.setImageResource(R.drawable.ic_dt_zan);
                                    holder.zanButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
                                    item.setIsLike("0");

                                    try {
                                        JSONObject jo = new JSONObject((String) msg.obj);
                                        item.setLikeuimg(jo.getJSONArray("res"));
                                        holder.initplgrid(holder, item, activity);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Forwarding is handed entirely to the holder's method.
                holder.zhuafna(item, activity);
            }
        });

        // replyButton holds the collect button (see bindDynamicView). "0" adds a collection and
        // anything else removes it; the icon and flag change only on a successful reply.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (CommonUtils.islogin(activity)) {
                    if ("0".equals(item.getIsCollect())) {
                        DynamicApi.AddColl(activity, item.getId(), "1", true, new Handler() {
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (NewsRequests.getMsg(activity, msg)) {
                                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_LONG).show();
                                    holder.replyButton.setImageResource(R.drawable.ic_dt_colled);
                                    holder.replyButton.setBackgroundResource(R.drawable.bg_yuan_orgle);
                                    item.setIsCollect("1");
                                }
                            }
                        });
                    } else {
                        DynamicApi.DelColl(activity, item.getId(), "1", true, new Handler() {
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (NewsRequests.getMsg(activity, msg)) {
                                    Toast.makeText(activity, "取消收藏成功~", Toast.LENGTH_LONG).show();
                                    holder.replyButton.setImageResource(R.drawable.ic_dt_coll);
                                    holder.replyButton.setBackgroundResource(R.drawable.bg_dtdetail_img);
                                    item.setIsCollect("0");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so the onEvent handlers run only while the
        // page is started; events posted while it is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Menu for posts that belong to a circle; its three entries are routed to this activity's
     * onClick.
     */
    public void showPopMenuForCircleDynamic() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_circle_dynamic, null);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView deleteTv = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView reportTv = (TextView) contentView.findViewById(R.id.tv_report);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Three roles: the author or an identity "4" user gets delete only. The circle's creator
        // gets an in-circle delete plus report. Everyone else gets report only.
        if (dynamicItem.getUid().equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) {
            deleteTv.setText("删除");
            reportTv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dynamicItem.getCircleCreatorId())
                && dynamicItem.getCircleCreatorId().equals(userInfo.getUidd())) {
            deleteTv.setText("删除（本圈内）");
            reportTv.setVisibility(View.VISIBLE);
        } else {
            reportTv.setVisibility(View.VISIBLE);
            deleteTv.setVisibility(View.GONE);
        }

        deleteTv.setOnClickListener(this);
        reportTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // 显示位置
        popupWindow.setAnimationStyle(R.style.pop_camear);
        popupWindow.showAsDropDown(contentView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:

                LogUtils.debug("<<< uuid = " + userInfo.getUidd() + ", CircleCreatorId = " + dynamicItem.getCircleCreatorId());

                if (dynamicItem.getUid().equals(userInfo.getUidd()) || "4".equals(userInfo.getIdentity())) {
                    // 圈子动态删除（自己以及管理员）
                    handleBackPress();
                } else if (!TextUtils.isEmpty(dynamicItem.getCircleCreatorId())
                        && dynamicItem.getCircleCreatorId().equals(userInfo.getUidd())) {
                    // 本圈内删除
                    List<?> entityList = dynamicItem.getTagnamesEntities();
                    // A post can carry several circle tags. The first tag whose circle_id equals
                    // the post's circleId supplies the tag id used for removal, and the loop stops
                    // there. With no tags or no match, nothing is sent, but the menu still closes.
                    if (dynamicItem.getTagnamesEntities() != null && entityList.size() > 0) {
                        for (int i = 0; i < entityList.size(); i++) {
                            CircleDynamicListDetailData.TagnamesEntity tagnamesEntity =
                                    (CircleDynamicListDetailData.TagnamesEntity) entityList.get(i);
                            String circleId = tagnamesEntity.getCircle_id();
                            String tid = tagnamesEntity.getId();
                            LogUtils.debug("circle_id = " + circleId + ", item tid = " + tid);
                            if (dynamicItem.getCircleId().equals(circleId)) {
                                CircleApiManager apiManager = new CircleApiManager();
                                apiManager.removeDynamicFromCircle(tid, dynamicItem.getId());
                                break;
                            }
                        }
                    }

                }
                // Dismissed right away; the delete dialog or removal request carries on
                // independently.
                popupWindow.dismiss();
                break;
            case R.id.tv_report:
                // The menu stays open until the server accepts the report, so a failed report
                // leaves it showing.
                ReportApi.Jubao(activity, dynamicItem.getId(), "1", true, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (DynamicApi.getMsg(activity, msg)) {
                            Toast.makeText(activity, "举报成功", Toast.LENGTH_LONG).show();
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });
                break;

            case R.id.tv_cancel:

                popupWindow.dismiss();
                break;

        }
    }

    /**
     * 新铺设的一个VideoPlayFragment包裹起来
     */
    public void setvideo(String url) {
        // Each call shows the container and replaces any fragment already in fl_video with a new
        // player for url.
        videoLayout.setVisibility(View.VISIBLE);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_video, new VideoPlayFragment(url));
        ft.commit();
    }

    public void hidevideo() {
        // Only hides the container; the player fragment stays attached until the next setvideo
        // replaces it.
        videoLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared item means a later launch must set AppConfig.dynamicItem again. A
        // recreation (rotation) keeps it, because the new instance reads it in onCreate.
        if (isFinishing()) {
            AppConfig.dynamicItem = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance reloads the post from AppConfig.dynamicItem, rebuilds the header and
        // starts a comment refresh for it.
        super.onNewIntent(intent);
        dynamicItem = AppConfig.dynamicItem;
        bindDynamicView();
        listView.setRefreshing();
    }
}
