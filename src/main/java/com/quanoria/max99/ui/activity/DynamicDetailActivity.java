/*
 * Shows one post in a header above a paged, pull-to-refresh list of its comments, with a comment
 * box that can post a top-level comment or reply to a chosen comment, an emoji panel that swaps
 * with the soft keyboard, and like actions for the post and for each comment. onCreate wires the
 * views, asks ExploreApi for the post detail and starts the first comment load. Results come back
 * as messages to the shared handler, which builds the header, replaces or appends the comment
 * page, or applies a posted comment or like. The fields items, page, replyId and dongTaiItem are
 * shared between these callbacks and the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.ExploreApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.thirdparty.face.FaceItem;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.thirdparty.face.FaceRelativeLayout;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.adapter.GridImageAdapter;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Pull-to-refresh list of comments; its mode is switched in handler case 1 between BOTH and
     * PULL_FROM_START, depending on whether more pages remain.
     */
    PullToRefreshListView listView;
    CommentAdapter adapter;
    EditText editText;
    RelativeLayout rlEdit, rlZan, rlWrapper;
    ImageView zanImage, faceImage;
    TextView zanCountView;
    TextView emptyView;

    /**
     * Holds NewPLItem rows for the adapter. Page 1 replaces the list and later pages are appended,
     * so notifyDataSetChanged must follow every change.
     */
    List<Object> items = new ArrayList<Object>();
    /**
     * dynamicId comes from the "id" intent extra. An empty replyId means the next send is a
     * top-level comment; otherwise it holds the id of the comment being replied to.
     */
    String dynamicId = "", replyId = "";
    /**
     * Set by handler case 2. handleBackPress and the post-like result in case 8 both read it, so
     * it must be non-null before either runs.
     */
    DongTaiItem dongTaiItem;
    DynamicDetailActivity activity;
    UserInfo userInfo;
    /**
     * 1-based comment page. onRefresh sets or increments it, and handler case 1 reads it to choose
     * between replacing and appending.
     */
    int page = 1;
    FaceRelativeLayout faceLayout;
    LinearLayout headerLayout;
    LinearLayout imageLayout;

    /**
     * Receives ExploreApi results on the main thread: case 1 is a comment page, case 2 is the post
     * detail, case 6 is the result of sending a comment, and case 8 is the result of liking the
     * post.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Ends the refresh animation first, so the spinner stops even when the
                    // response is null or fails to parse.
                    listView.onRefreshComplete();
                    if (msg.obj != null) {
                        MainInfo mainInfo = NewsRequests.getInfo(activity, (String) msg.obj, NewPLItem.class);
                        if (mainInfo != null) {
                            // With isfinal "0" the list also allows pulling from the end, which
                            // loads the next page through onRefresh. Any other value limits it to
                            // pull-down, so no further pages are requested.
                            if (mainInfo.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            if (mainInfo.getMlist() != null) {
                                // Example: after a pull-down, page is 1, so the returned list
                                // becomes items and the empty view follows its size. After two
                                // pull-ups, page is 3 and the new rows are appended to the end.
                                if (page == 1) {
                                    // The field is pointed at the returned list itself. The
                                    // adapter reads the field on every call, so it sees the new
                                    // list once notified.
                                    items = mainInfo.getMlist();
                                    if (items.size() == 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                } else {
                                    items.addAll(mainInfo.getMlist());
                                }
                            }
                        }
                    }
                    // Runs even when nothing was parsed, so the list always redraws after a
                    // refresh ends.
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Parses the detail message into dongTaiItem, then builds the header from it.
                    dongTaiItem = ExploreApi.GetDetailInfo(activity, msg);
                    handleBackPress();
                    break;
                case 6:
                    if (NewsRequests.getMsg(activity, msg)) {
                        // After a successful send, leaves reply mode, clears the box, hides the
                        // keyboard and restores the default hint. It then resets to page 1 and
                        // triggers a refresh, so the new comment appears in a reload of the first
                        // page.
                        replyId = "";
                        editText.setText("");
                        showMyToast("评论成功~", R.drawable.ic_toast_right);
                        hiddeKey(editText);
                        editText.setHint("我也来说几句");
                        page = 1;
                        listView.setRefreshing();
                    }
                    break;
                case 8:
                    if (NewsRequests.getMsg(activity, msg)) {
                        showToast("点赞成功~");
                        zanImage.setImageResource(R.drawable.ic_liked);
                        // Shows the server count plus one without storing it back into
                        // dongTaiItem. Example: likecount "12" displays "13", and a second success
                        // would still display "13".
                        zanCountView.setText((Integer.valueOf(dongTaiItem.getLikecount()) + 1) + "");
                    }
                    break;
            }
        }

    };

    Handler layoutImageHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            ImageView imageView = (ImageView) imageLayout.findViewWithTag(msg.getData().get("name"));
            if (imageView != null) {
                imageView.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };

    /**
     * Builds the post header from dongTaiItem. It sets the like icon, inflates item_dongtai into
     * headerLayout, then binds text, avatar and images. Each call adds one more view to
     * headerLayout. It needs dongTaiItem and userInfo to be set.
     */
    void handleBackPress(){
        // An isLike of "0" shows the unliked icon; any other value shows the liked one.
        if (dongTaiItem.getIsLike().equals("0")){
            zanImage.setImageResource(R.drawable.ic_zan1);
        } else {
            zanImage.setImageResource(R.drawable.ic_liked);
        }
        View view = LinearLayout.inflate(activity, R.layout.item_dongtai, null);
        headerLayout.addView(view);
        final DongTaiViewHolder holder = new DongTaiViewHolder();
        holder.name = (TextView) view.findViewById(R.id.tv_name);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
        holder.info = (TextView) view.findViewById(R.id.tv_info);
        holder.info.setMaxLines(20);
        holder.zan = (TextView) view.findViewById(R.id.tv_zan);
        // Kept in a field so handler case 8 can update the header's like count.
        zanCountView = holder.zan;
        holder.reply = (TextView) view.findViewById(R.id.tv_reply);
        holder.avatar = (CircleImageView) view.findViewById(R.id.img);
        holder.image = (ImageView) view.findViewById(R.id.img1);
        holder.gridView = (GridView) view.findViewById(R.id.gridview);
        holder.image.setAdjustViewBounds(true);
        // Final copy that the anonymous listeners below capture.
        final DongTaiItem item = dongTaiItem;
        if (CommonUtils.StrIsNull(item.getContent())) {
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setVisibility(View.VISIBLE);
            FaceManager.getInstace().dealExpression(activity, item.getContent(), holder.info);
        }
        holder.zan.setText(item.getLikecount());
        // Tapping the header's like count likes the post when logged in; the result arrives as
        // handler case 8.
        holder.zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtils.islogin(activity)) {
                    ExploreApi.zan(activity, dynamicId, true, handler);
                }
            }
        });
        holder.reply.setText(item.getCommcount());
        holder.name.setText(item.getNickname());
        holder.time.setText(item.getAddtime());
        // Image and name open the author's user view. For a single-image post, the image listener
        // is replaced further down by the image viewer.
        holder.image.setOnClickListener(new UserClickListener(activity, item.getUid()).listener);
        holder.name.setOnClickListener(new UserClickListener(activity, item.getUid()).listener);
        // For the signed-in user's own post, the avatar and nickname come from the local UserInfo
        // instead of the post data.
        if (item.getUid().equals(userInfo.getUidd())) {
            BitmapLoader.loadBitmap(activity, userInfo.getAvatar(), new Handler() {

                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    holder.avatar.setImageBitmap((Bitmap) msg.obj);
                }
            });
            holder.name.setText(userInfo.getNickname());
        } else {
            BitmapLoader.loadBitmap(activity, item.getAvatar(), new Handler() {

                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    holder.avatar.setImageBitmap((Bitmap) msg.obj);
                }
            });
            holder.name.setText(item.getNickname());
        }
        // images and thumbs are parallel arrays. Example: one entry shows the single ImageView
        // with thumb 0; four entries show the grid, sized by initGridview for 4 images.
        if (item.getImages() != null && item.getImages().length() != 0) {
            if (item.getImages().length() == 1) {
                holder.image.setVisibility(View.VISIBLE);
                holder.gridView.setVisibility(View.GONE);
                // getString on the thumb array can throw. The exception is printed, and the image
                // is left without a bitmap.
                try {
                    holder.image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the image viewer with the whole image array as a string,
                            // starting at index 0.
                            Intent intent = new Intent(activity, ViewPagerImgActivity.class);
                            intent.putExtra("img", item.getImages().toString());
                            intent.putExtra("size", 0);
                            startActivity(intent);
                        }
                    });
                    BitmapLoader.loadBitmap(activity, item.getThumb().getString(0), new Handler() {

                        @Override
                        public void handleMessage(android.os.Message msg) {
                            super.handleMessage(msg);
                            holder.image.setImageBitmap((Bitmap) msg.obj);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.image.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.VISIBLE);
                GridImageAdapter gridImageAdapter = new GridImageAdapter(activity, item.getThumb(), item.getImages());
                holder.gridView.setAdapter(gridImageAdapter);
                initGridview(holder.gridView, item.getImages().length());
            }
        } else {
            holder.image.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the grid for three columns: rows = count divided by 3, rounded up. The width is fixed
     * at 245dp and each row is 80dp tall. Example: count 4 gives 4 % 3 = 1, so 4 / 3 + 1 = 2 rows
     * and a height of 160dp; count 6 also gives 2 rows. The top margin and spacing are raw pixels,
     * not scaled by density.
     */
    public void initGridview(GridView gridView, int count) {
        int line = 0;
        if (count % 3 == 1 || count % 3 == 2) {
            line = count / 3 + 1;
        } else {
            line = count / 3;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (245 * density), (int) (line * 80 * density));
        layoutParams.topMargin = 15;
        gridView.setLayoutParams(layoutParams);
        gridView.setHorizontalSpacing(2);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Tapping rl_edit always hides the keyboard. It then either leaves reply mode or, when not
        // replying, closes the screen, so the first tap during a reply only cancels the reply.
        switch (view.getId()) {
            case R.id.rl_edit:
                hiddeKey(editText);
                if (!replyId.equals("")) {
                    replyId = "";
                    editText.setHint("我也来说几句");
                } else {
                    finish();
                }
                break;
            case R.id.rl_zan:
                if (CommonUtils.islogin(activity)) {
                    ExploreApi.zan(activity, dynamicId, true, handler);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongtailist);
        activity = this;
        userInfo = new UserInfo(activity);
        // The post id used in every request below; it is null when the extra is missing.
        dynamicId = getIntent().getStringExtra("id");

        rlWrapper = (RelativeLayout) findViewById(R.id.rl_w);
        // Treats a gap of more than 100 px between the root height and the wrapper height as an
        // open soft keyboard, then hides the emoji panel and restores the face icon. Example: root
        // 1920 and wrapper 1100 give 820, so the panel hides.
        rlWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int height = rlWrapper.getRootView().getHeight() - rlWrapper.getHeight();
                if (height > 100) {
                    faceLayout.setVisibility(View.GONE);
                    faceImage.setImageResource(R.drawable.ic_face);
                }
            }
        });

        emptyView = (TextView) findViewById(R.id.tv_empty);
        rlEdit = (RelativeLayout) findViewById(R.id.rl_edit);
        rlEdit.setOnClickListener(activity);
        zanImage = (ImageView) findViewById(R.id.img_zan);
        rlZan = (RelativeLayout) findViewById(R.id.rl_zan);
        faceImage = (ImageView) findViewById(R.id.img_face);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.ll_face);
        // Inserts the chosen emoji's name as text at the cursor in the comment box.
        faceLayout.setOnCorpusSelectedListener(new FaceRelativeLayout.CorpusSelectedListener() {

            @Override
            public void onCorpusSelected(FaceItem emoji) {
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();
                editable.insert(index, emoji.getFaceName());
            }

            @Override
            public void onCorpusDeleted() {

            }
        });
        editText = (EditText) findViewById(R.id.et);
        // Sends on the IME send action or on an Enter key-down. Returning false when not logged in
        // or when the text is empty leaves the event unconsumed and sends nothing.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    isSend = true;
                    if (!CommonUtils.islogin(activity))
                        return false;
                    if (CommonUtils.StrIsNull(editText.getText().toString())) {
                        showToast("请输入评论内容~");
                        return false;
                    }
                    // No replyId posts a top-level comment through AddPL; otherwise PL posts a
                    // reply to that comment. Both report to handler case 6.
                    if (replyId.equals("")) {
                        ExploreApi.AddPL(activity, dynamicId, editText.getText().toString(), true, handler);
                    } else {
                        ExploreApi.PL(activity, dynamicId, replyId, editText.getText().toString(), true, handler);
                    }
                }
                return isSend;
            }
        });
        // rlZan toggles between the emoji panel and the keyboard. Focusing the box first makes
        // inserted emoji land in it.
        rlZan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // The keyboard is hidden first and the panel is shown 100 ms later. While the
                // keyboard is still open, the global layout listener would hide the panel again.
                if (faceLayout.getVisibility() == View.GONE) {
                    hiddeKey(editText);
                    Handler hideHandler = new Handler();

                    hideHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            faceLayout.setVisibility(View.VISIBLE);
                            faceImage.setImageResource(R.drawable.ic_keyboard);
                        }
                    }, 100);

                } else {
                    faceLayout.setVisibility(View.GONE);
                    showKey(editText);
                    faceImage.setImageResource(R.drawable.ic_face);
                }
            }
        });
        // Requests the post detail; the handler's case 2 builds the header from the response.
        ExploreApi.GetDetail(activity, dynamicId, false, handler);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // The header container is added before setAdapter, which ListView requires on older
        // platform versions for headers to appear.
        headerLayout = (LinearLayout) LinearLayout.inflate(this, R.layout.view_ll, null);
        listView.getRefreshableView().addHeaderView(headerLayout);
        adapter = new CommentAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Starts the first comment load, which goes through onRefresh.
        listView.setRefreshing();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held key acts only once. Back first closes an open emoji
        // panel. Otherwise it is consumed to hide the keyboard only when the window's soft input
        // mode equals SOFT_INPUT_STATE_UNSPECIFIED; any other mode falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (faceLayout.getVisibility() == View.VISIBLE) {
                faceLayout.setVisibility(View.GONE);
                return true;
            }
            int softInputMode = getWindow().getAttributes().softInputMode ;
            if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                hiddeKey(editText);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the header's views for handleBackPress and its listeners.
     */
    public final class DongTaiViewHolder {
        public TextView name;
        public TextView time;
        public TextView info;
        public TextView zan;
        public TextView reply;
        public GridView gridView;
        public ImageView image;
        public ImageView avatar;

    }

    /**
     * Renders items as comment rows. It reads the outer items, userInfo, replyId and editText
     * directly, so the rows and the comment box share state with the activity.
     */
    public class CommentAdapter extends BaseAdapter {

        private Context context;

        public CommentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Type 0 is a plain comment and type 1 quotes another comment, so recycled views are only
         * reused between rows of the same kind. Every element of items must be a NewPLItem.
         */
        @Override
        public int getItemViewType(int position) {
            NewPLItem item = (NewPLItem) items.get(position);
            if (CommonUtils.StrIsNull(item.getReplyname())) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

		@Override
        public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
            // Kept so imageHandler can find avatar views inside the list by tag.
            parent = paramViewGroup;
            final CommentViewHolder viewHolder;
            // A layout is inflated only when there is no recycled view; the holder is stored in
            // the view's tag and reused afterwards.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_newspl, null);
                convertView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                viewHolder = new CommentViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.zanCount = (TextView) convertView.findViewById(R.id.tv_zan);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.content = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.replyContent = (TextView) convertView.findViewById(R.id.tv_replycontent);
                viewHolder.replyName = (TextView) convertView.findViewById(R.id.tv_replyname);
                viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_reply);
                viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.img1);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CommentViewHolder) convertView.getTag();
            }
            final NewPLItem item = (NewPLItem) items.get(position);
            viewHolder.time.setText(item.getAddtime());
            viewHolder.zanCount.setText(item.getLikecount());
            FaceManager.getInstace().dealExpression(context, item.getContent(), viewHolder.content);
            // The quoted reply block is shown only when the comment has a reply name.
            if (CommonUtils.StrIsNull(item.getReplyname())) {
                viewHolder.replyLayout.setVisibility(View.GONE);
            } else {
                FaceManager.getInstace().dealExpression(context, item.getReplycontent(), viewHolder.replyContent);
                viewHolder.replyName.setText(item.getReplyname());
                viewHolder.replyLayout.setVisibility(View.VISIBLE);
            }
            // imageHandler finds the view whose tag equals the message's "name" value, so this tag
            // links a loaded avatar to its row. Example: avatar "abc" at position 5 gives the tag
            // "abc5". A recycled row gets a new tag, so an older load no longer finds it.
            if (item.getUid().equals(userInfo.getUidd())) {
                viewHolder.avatar.setTag(userInfo.getAvatar() + position);
                BitmapLoader.loadBitmap(activity, userInfo.getAvatar(), true, position, imageHandler);
                viewHolder.title.setText(userInfo.getNickname());
            } else {
                viewHolder.avatar.setTag(item.getAvatar() + position);
                BitmapLoader.loadBitmap(activity, item.getAvatar(), true, position, imageHandler);
                viewHolder.title.setText(item.getNickname());
            }
            viewHolder.avatar.setOnClickListener(new UserClickListener(context, item.getUid()).listener);
            viewHolder.title.setOnClickListener(new UserClickListener(context, item.getUid()).listener);
            // Likes this comment when logged in. On success it shows the stored count plus one
            // without updating the item: likecount "4" shows "5".
            viewHolder.zanCount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    if (CommonUtils.islogin(activity)) {
                        ExploreApi.Zanpl(activity, dynamicId, item.getId(), true, new Handler() {

                            @Override
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                if (NewsRequests.getMsg(activity, msg)) {
                                    showToast("点赞成功~");
                                    viewHolder.zanCount.setText((Integer.valueOf(item.getLikecount()) + 1) + "");
                                }
                            }
                        });
                    }
                }
            });
            // Tapping a row opens a popup with reply and like options next to the like count.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    View v = View.inflate(activity, R.layout.pop_reply, null);
                    // popWindow宽高为wrap_content
                    final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    // A background drawable is set because PopupWindow needs one to dismiss on
                    // outside touches on older platform versions.
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.setAnimationStyle(R.style.popwin_anim_style);
                    window.setOutsideTouchable(true);
                    window.setFocusable(true);
                    int[] location = new int[2];
                    viewHolder.zanCount.getLocationOnScreen(location);
                    // x is the count's right edge minus 250 px. Example: a count at x 900 with
                    // width 60 puts the popup at x 710, on the same y as the count.
                    window.showAtLocation(viewHolder.zanCount, Gravity.NO_GRAVITY, location[0] + viewHolder.zanCount.getWidth() - 250,
                            location[1]);
                    v.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View paramView) {
                            window.dismiss();
                            // Enters reply mode: the next send goes to PL with this comment's id,
                            // and the hint names its author. The keyboard opens 300 ms after focus
                            // is requested.
                            replyId = item.getId();
                            editText.setHint("回复 " + item.getNickname() + ":");

                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            imageHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showKey(editText);
                                }
                            }, 300);

                        }
                    });
                    // Same like action as tapping the row's count; the popup is dismissed first.
                    v.findViewById(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View paramView) {
                            window.dismiss();
                            if (CommonUtils.islogin(activity)) {
                                ExploreApi.Zanpl(activity, dynamicId, item.getId(), true, new Handler() {

                                    @Override
                                    public void handleMessage(android.os.Message msg) {
                                        super.handleMessage(msg);
                                        if (NewsRequests.getMsg(activity, msg)) {
                                            showToast("点赞成功~");
                                            viewHolder.zanCount.setText((Integer.valueOf(item.getLikecount()) + 1) + "");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });

            return convertView;
        }

        public final class CommentViewHolder {
            public TextView title;
            public TextView zanCount;
            public TextView time;
            public TextView content;
            public ImageView avatar;
            public TextView replyName;
            public TextView replyContent;
            public LinearLayout replyLayout;
        }

        ViewGroup parent;
        /**
         * Sets a loaded avatar on the view whose tag matches. It does nothing when no such view
         * exists, for example when the row was recycled to another position.
         */
        Handler imageHandler = new Handler() {

            @Override
            public void handleMessage(android.os.Message msg) {
                ImageView imageView = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
                if (imageView != null) {
                    imageView.setImageBitmap((Bitmap) msg.obj);
                }
            }
        };
    }

	/**
	 * Stamps the current time as the last-updated label. A pull from the start reloads page 1,
	 * while any other mode advances to the next page, so two pull-ups after the first load request
	 * page 3. The response goes to handler case 1.
	 */
	@Override
	public void onRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {

        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }
        ExploreApi.GetCommentList(activity, dynamicId, page, false, handler);
	}
}
