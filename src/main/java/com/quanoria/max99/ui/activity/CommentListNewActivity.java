/*
 * Shows the comments on one target, whose id and type come from the launching Intent, with
 * pull-to-refresh paging, like and dislike toggles on each comment, and a popup for replying,
 * reporting or deleting. onCreate reads the Intent, derives replyType and starts a refresh.
 * onRefresh asks DynamicApi for a page, and commentHandler merges the JSON reply into the shared
 * comments list that CommentAdapter renders. On the first page, hot comments come before the
 * normal ones, and the last hot item is marked so its row uses an alternate layout block. New
 * comments and replies go through CommentActivity with request code 10, and an OK result from it
 * reloads the list.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Holds this instance so anonymous listeners and handlers can pass the Activity as a Context
     * without writing CommentListNewActivity.this.
     */
    public CommentListNewActivity activity;
    PullToRefreshListView listView;
    CommentAdapter adapter;
    /**
     * Backing list for CommentAdapter; every element is cast to DtPlItem when read. It is rebuilt
     * on page 1 and appended to on later pages, always on the main thread through commentHandler.
     */
    List<Object> comments = new ArrayList();
    TextView inputView; //输入框

    TextView emptyView;
    ImageButton zanButton;
    ImageButton shareButton;
    ImageButton collectButton;

    LinearLayout headerView;

    /**
     * Page counter. It is reset to 1 on a pull from the top and raised on a pull from the bottom;
     * commentHandler checks it to decide whether to clear the list first.
     */
    int pageIndex = 1;
    String targetId;

    String name;
    String type, content, imgUrl;
    /**
     * Type code sent with like, dislike and report calls. It stays empty unless type is one of "2"
     * to "6".
     */
    String replyType = "";
    UserInfo userInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both CommentActivity launches use request code 10, so any successful post or reply
        // starts a refresh through onRefresh.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                listView.setRefreshing();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlistnew);
        activity = this;
        userInfo = new UserInfo(activity);
        targetId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        imgUrl = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        // The "type" extra must be present, because equals is called on it directly. Each listed
        // type maps to twice its value: for example "3" gives replyType "6". Any other type leaves
        // replyType as "".
        if (type.equals("2")) {
            replyType = "4";
        } else if (type.equals("3")) {
            replyType = "6";
        } else if (type.equals("4")) {
            replyType = "8";
        } else if (type.equals("5")) {
            replyType = "10";
        } else if (type.equals("6")) {
            replyType = "12";
        }

        emptyView = (TextView) findViewById(R.id.tv_empty);

        zanButton = (ImageButton) findViewById(R.id.img_zan);
        shareButton = (ImageButton) findViewById(R.id.img_zf);
        collectButton = (ImageButton) findViewById(R.id.img_coll);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_more).setVisibility(View.GONE);
        inputView = (TextView) findViewById(R.id.et);
        // Tapping the input box does nothing until CommonUtils.islogin passes. After that it opens
        // CommentActivity for a top-level comment on the target rather than a reply, since no
        // "cid" extra is sent.
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.islogin(activity)) {
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("id", targetId);
                    intent.putExtra("name", name);
                    // An empty content is replaced by a fixed placeholder, and the placeholder is
                    // written back to the field, so later taps reuse it.
                    if (CommonUtils.StrIsNull(content)) {
                        content = "这是一个活动";
                    }
                    intent.putExtra("type", type);
                    intent.putExtra("info", content);
                    intent.putExtra("img", imgUrl);
                    activity.startActivityForResult(intent, 10);
                }

            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.listview);

        headerView = (LinearLayout) LinearLayout.inflate(this, R.layout.view_ll, null);

        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
        adapter = new CommentAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The code treats the first two positions as non-comment rows and subtracts 2 to
                // get the index in comments. For example, a tap at position 2 opens the popup for
                // comments.get(0).
                if (position >= 2) {
                    showpopsex(position - 2);
                }
            }
        });
        // Starts the first load as soon as the screen is built; the library then calls onRefresh.
        listView.setRefreshing();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Formats the current time, with date and time abbreviated, and shows it as the "last
        // updated" label of the loading indicator.
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A pull from the top restarts at page 1 and sends "0" as the cursor. A pull from the
        // bottom sends the id of the last loaded comment, so the server returns items after it.
        // The bottom pull is only enabled after a response whose isfinal is "0".
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            pageIndex = 1;
            DynamicApi.GetCommentList(activity, targetId, "0", type, false, commentHandler);
        } else {
            pageIndex++;
            // Reads the last element of comments, which is a normal comment whenever normal
            // comments were loaded after the hot list.
            String eid = ((DtPlItem) comments.get(comments.size() - 1)).getId();
            DynamicApi.GetCommentList(activity, targetId, eid, type, false, commentHandler);
        }

    }

    /**
     * Receives the result of GetCommentList on the main thread. Only what == 1 is handled. The
     * refresh indicator is stopped first, so it ends even when the body is null.
     */
    Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listView.onRefreshComplete();
                    if (msg.obj != null) {
                        // Parses the same JSON twice: once through NewsRequests.getInfo into
                        // paging info and the normal comment list, and once by hand below for the
                        // "hotlist" array.
                        MainInfo info = NewsRequests.getInfo(activity, (String) msg.obj, DtPlItem.class);
                        if (pageIndex == 1) {
                            // Page 1 replaces all content, so the hot items are added to an empty
                            // list and the normal comments from info are appended after them.
                            comments.clear();
                            if (msg.obj != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                                    int code = jsonObject.getInt("status");
                                    JSONObject res = jsonObject.getJSONObject("res");
                                    // Hot comments are read only when "status" is positive and
                                    // "hotlist" is present. A JSONException is printed and the
                                    // normal list is still applied below.
                                    if (code > 0) {
                                        if (!res.isNull("hotlist")) {
                                            JSONArray jsonArray = res.getJSONArray("hotlist");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                DtPlItem item = (DtPlItem) BaseRequest.Reflect(jsonArray.getJSONObject(i), DtPlItem.class);
                                                comments.add(item);
                                            }
                                            if (comments.size() > 0) {
                                                ((DtPlItem) comments.get(comments.size() - 1)).setBeuid("-1");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (info != null) {
                            // isfinal "0" means more pages exist, so both pull directions are
                            // enabled. Any other value allows only a pull from the top.
                            if (info.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                            if (info.getMlist() != null) {
                                comments.addAll(info.getMlist());
                                // The empty view is only updated when mlist is non-null, and the
                                // check counts hot items too. For example, 3 hot items and 0
                                // normal comments keep it hidden.
                                if (comments.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                    // The adapter is notified for every what == 1 message, including one with a
                    // null body, which leaves comments unchanged.
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 评论的ADAPTER
     */
    public class CommentAdapter extends BaseAdapter {
        private Context context;
        /**
         * Last parent passed to getView, kept so imageHandler can find an image view by tag once
         * its bitmap arrives.
         */
        ViewGroup parent;

        public CommentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the DtPlItem; callers that need the comment read
            // comments directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            this.parent = parent;
            final DtPlItem item = (DtPlItem) comments.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dt_pl, null);
                holder = new ViewHolder();
                holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.zanCountView = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
                holder.zanView = (ImageView) convertView.findViewById(R.id.img_zan);
                holder.vipView = (ImageView) convertView.findViewById(R.id.img_v);
                holder.caiView = (ImageView) convertView.findViewById(R.id.img_cai);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The beuid "-1" marker set on the last hot comment switches which of the two layout
            // blocks is visible. Both branches set both blocks, so recycled rows never keep the
            // other row's state.
            if (item.getBeuid().equals("-1")) {
                convertView.findViewById(R.id.view).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.view).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.ll).setVisibility(View.GONE);
            }

            // likecount is shown as text here and later parsed with Integer.valueOf, so it must be
            // a decimal integer string or the like and dislike callbacks will throw.
            holder.zanCountView.setText(item.getLikecount());
            holder.timeView.setText(item.getCreatetime());

            if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
                holder.vipView.setVisibility(View.GONE);
            } else {
                holder.vipView.setVisibility(View.VISIBLE);
                // The tag is the image URL plus the position plus "list", the same key
                // imageHandler looks up. A bitmap therefore reaches only a view that still carries
                // that key.
                holder.vipView.setTag(item.getIdentityUrl() + position + "list");
                BitmapLoader.loadBitmap(activity, item.getIdentityUrl(), "list", position, imageHandler);
            }

            // Replies, which have a pid other than "0", render with a click listener bound to
            // beuid. LinkMovementMethod is set so clickable spans in the text can receive taps.
            // Top-level comments get plain expression rendering.
            if (!"0".equals(item.getPid())) {
                holder.infoView.setClickable(true);
                holder.infoView.setMovementMethod(LinkMovementMethod.getInstance());
                FaceManager.getInstace().dealExpression_newOne(context, item.getContent(), holder.infoView, new UserClickListener(context, item.getBeuid()).clickListener);
            } else {
                FaceManager.getInstace().dealExpression(activity, item.getContent(), holder.infoView);
            }
            refzan(holder, item);
            // For the current user's own comments, the avatar and nickname come from the local
            // UserInfo instead of the comment data.
            if (item.getUid().equals(userInfo.getUidd())) {
                holder.avatarView.setTag(userInfo.getAvatar() + position + "list");
                BitmapLoader.loadBitmap(activity, userInfo.getAvatar(), "list", position, imageHandler);
                holder.nameView.setText(userInfo.getNickname());
            } else {
                holder.avatarView.setTag(item.getAvatar() + position + "list");
                BitmapLoader.loadBitmap(activity, item.getAvatar(), "list", position, imageHandler);
                holder.nameView.setText(item.getNickname());
            }

            holder.avatarView.setOnClickListener(new UserClickListener(context, item.getUid()).clickListener);
            holder.nameView.setOnClickListener(new UserClickListener(context, item.getUid()).clickListener);
            // Final copy of the holder so the anonymous click handlers below can pass it to refzan
            // after the network call returns.
            final ViewHolder boundHolder = holder;
            //点赞
            holder.zanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (CommonUtils.islogin(activity)) {
                        // isLike is a three-state flag: "0" neutral, "1" liked, "2" disliked. Each
                        // transition adjusts likecount locally only after DynamicApi.getMsg
                        // reports success, so a failed call leaves the row unchanged.
                        if (item.getIsLike().equals("0")) {//未点赞
                            DynamicApi.AddZan(activity, item.getId(), replyType, true, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (DynamicApi.getMsg(activity, msg)) {
                                        Toast.makeText(context, "点赞成功", Toast.LENGTH_LONG).show();
                                        item.setIsLike("1");
                                        item.setLikecount(Integer.valueOf(item.getLikecount()) + 1 + "");
                                        refzan(boundHolder, item);
                                    }
                                }
                            });
                        } else if (item.getIsLike().equals("1")) {//已点赞
                            DynamicApi.DelZan(activity, item.getId(), replyType, true, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (DynamicApi.getMsg(activity, msg)) {
                                        Toast.makeText(context, "取消点赞成功", Toast.LENGTH_LONG).show();
                                        item.setIsLike("0");
                                        item.setLikecount(Integer.valueOf(item.getLikecount()) - 1 + "");
                                        refzan(boundHolder, item);
                                    }
                                }
                            });
                        } else if (item.getIsLike().equals("2")) {//已踩
                            DynamicApi.AddZan(activity, item.getId(), replyType, true, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (DynamicApi.getMsg(activity, msg)) {
                                        Toast.makeText(context, "点赞成功", Toast.LENGTH_LONG).show();
                                        item.setIsLike("1");
                                        // Moving from disliked to liked adds 2, undoing the
                                        // earlier -1 and adding the new +1. For example, a count
                                        // of "5" becomes "7".
                                        item.setLikecount(Integer.valueOf(item.getLikecount()) + 2 + "");
                                        refzan(boundHolder, item);
                                    }
                                }
                            });
                        }
                    }
                }
            });
            //踩
            holder.caiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (CommonUtils.islogin(activity)) {
                        if (item.getIsLike().equals("0")) {//未点赞
                            // A dislike from the neutral state subtracts 1, so the count reads as
                            // likes minus dislikes.
                            DynamicApi.AddCai(activity, item.getId(), replyType, true, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (DynamicApi.getMsg(activity, msg)) {
                                        Toast.makeText(context, "踩成功", Toast.LENGTH_LONG).show();
                                        item.setIsLike("2");
                                        item.setLikecount(Integer.valueOf(item.getLikecount()) - 1 + "");
                                        refzan(boundHolder, item);
                                    }
                                }
                            });
                        } else if (item.getIsLike().equals("1")) {//已点赞
                            DynamicApi.AddCai(activity, item.getId(), replyType, true, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (DynamicApi.getMsg(activity, msg)) {
                                        Toast.makeText(context, "踩成功", Toast.LENGTH_LONG).show();
                                        item.setIsLike("2");
                                        // Moving from liked to disliked removes the like and adds
                                        // the dislike, so the count drops by 2. For example, "7"
                                        // becomes "5".
                                        item.setLikecount(Integer.valueOf(item.getLikecount()) - 2 + "");
                                        refzan(boundHolder, item);
                                    }
                                }
                            });
                        } else if (item.getIsLike().equals("2")) {//已踩

                            // Undoing a dislike calls DelCai, returns the state to "0" and adds
                            // back the 1 that the dislike removed.
                            DynamicApi.DelCai(activity, item.getId(), replyType, true, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (DynamicApi.getMsg(activity, msg)) {
                                        Toast.makeText(context, "取消踩成功", Toast.LENGTH_LONG).show();
                                        item.setIsLike("0");
                                        item.setLikecount(Integer.valueOf(item.getLikecount()) + 1 + "");
                                        refzan(boundHolder, item);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Draws both icons from the current isLike value and rewrites the count. An isLike outside
         * "0" to "2" leaves the icons as they were but still updates the count.
         */
        public void refzan(ViewHolder holder, DtPlItem item) {
            if (item.getIsLike().equals("0")) {
                holder.zanView.setImageResource(R.drawable.ic_dt_zan);
                holder.caiView.setImageResource(R.drawable.ic_cai);
            } else if (item.getIsLike().equals("1")) {
                holder.zanView.setImageResource(R.drawable.ic_dt_zaned);
                holder.caiView.setImageResource(R.drawable.ic_cai);
            } else if (item.getIsLike().equals("2")) {
                holder.zanView.setImageResource(R.drawable.ic_dt_zan);
                holder.caiView.setImageResource(R.drawable.ic_caied);
            }
            holder.zanCountView.setText(item.getLikecount());
        }

        public final class ViewHolder {
            public ImageView avatarView;
            public ImageView vipView;
            public ImageView zanView;
            public ImageView caiView;
            public TextView nameView;
            public TextView infoView;
            public TextView zanCountView;
            public TextView timeView;
        }

        /**
         * Handles bitmaps from BitmapLoader. The "name" entry in the message data is the tag set
         * in getView; if the row was recycled and retagged, no view matches and the bitmap is
         * dropped.
         */
        Handler imageHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                ImageView imageView = (ImageView) parent.findViewWithTag(msg
                        .getData().get("name"));
                if (imageView != null) {
                    // 设置图片显示
                    imageView.setImageBitmap((Bitmap) msg.obj);
                }
            }
        };
    }

    /**
     * Shows a full-screen popup for one comment, with position already shifted to index comments.
     * tv1 replies, tv2 reports or deletes, and tv3 closes the popup.
     */
    public void showpopsex(final int position) {
        final DtPlItem item = (DtPlItem) comments.get(position);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_camear, null);
        final PopupWindow popup = new PopupWindow(view, -1, -1, false);
        // A background drawable is set together with outside-touchable and focusable so the popup
        // can respond to touches outside its content and to the back key.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        tv1.setText("回复");
        tv2.setText("举报");
        // The owner of the comment, or a user whose identity is "4", sees "delete" instead of
        // "report". The same test is repeated at click time so the label and the action always
        // agree.
        if (item.getUid().equals(userInfo.getUidd()) || ("4".equals(userInfo.getIdentity()))) {
            tv2.setText("删除");
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.islogin(activity)) {
                    // The reply passes the comment id as "cid", and the comment's nickname,
                    // content and avatar in place of the target's. Request code 10 makes a
                    // successful reply refresh the list.
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("id", targetId);
                    intent.putExtra("cid", item.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("name", item.getNickname());
                    intent.putExtra("info", item.getContent() + "");
                    intent.putExtra("img", item.getAvatar());
                    activity.startActivityForResult(intent, 10);
                    popup.dismiss();
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUid().equals(userInfo.getUidd()) || ("4".equals(userInfo.getIdentity()))) {
                    // After a successful delete, pageIndex is reset to 1 before the refresh so
                    // commentHandler clears and reloads the list from the first page.
                    DynamicApi.Delpl(activity, targetId, item.getId(), type, true, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (DynamicApi.getMsg(activity, msg)) {
                                Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
                                pageIndex = 1;
                                listView.setRefreshing();

                            }
                        }
                    });
                } else {
                    // Reports are sent with replyType and only show a toast. The list is not
                    // reloaded because nothing in it changes.
                    DynamicRequest.Jubao(activity, item.getId(), replyType, true, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (DynamicApi.getMsg(activity, msg)) {
                                Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
                // The popup closes as soon as the request is sent, before any response arrives.
                popup.dismiss();
            }
        });

        view.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

            }
        });
        popup.setAnimationStyle(R.style.pop_camear);
        // Anchors the popup to its own content view. Because it is created at full width and
        // height, it covers the screen either way.
        popup.showAsDropDown(view);
    }


}
