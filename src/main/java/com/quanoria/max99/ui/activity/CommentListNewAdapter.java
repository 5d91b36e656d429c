/*
 * Binds the comments in activity.comments to recycled list rows, caching each row's views in a
 * CommentViewHolder kept as the view's tag. Avatars and identity badges load asynchronously
 * through ImageCache, and CommentListNewImageHandler later finds the target ImageView under
 * listParent by its tag. Like and dislike taps go to per-row listeners whose reply handlers mutate
 * the shared DtPlItem and call refzan to redraw the row.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageCache;

public class CommentListNewAdapter extends BaseAdapter {

    final CommentListNewActivity activity;

    public CommentListNewAdapter(CommentListNewActivity activity, Context ctx){
        this.activity = activity;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the comment; getView reads the DtPlItem from
        // activity.comments instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    Handler handler = new CommentListNewImageHandler(this);
    Context context;

    ViewGroup listParent;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        listParent = parent;
        final DtPlItem item = (DtPlItem) activity.comments.get(position);
        final CommentViewHolder holder;
        // A new row is inflated and its child views looked up once; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dt_pl, null);
            holder = new CommentViewHolder(this);
            holder.content = (TextView) convertView.findViewById(R.id.tv_info);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_name);
            holder.likeCount = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.likeButton = (ImageView) convertView.findViewById(R.id.img_zan);
            holder.identityIcon = (ImageView) convertView.findViewById(R.id.img_v);
            holder.dislikeButton = (ImageView) convertView.findViewById(R.id.img_cai);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // A beuid of "-1" shows the ll block and hides the view block, any other value the
        // reverse; both branches set both views so recycled rows are reset.
        if (item.getBeuid().equals("-1")) {
            convertView.findViewById(R.id.view).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.view).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ll).setVisibility(View.GONE);
        }
        holder.likeCount.setText(item.getLikecount());
        holder.createTime.setText(item.getCreatetime());
        if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
            holder.identityIcon.setVisibility(View.GONE);
        } else {
            holder.identityIcon.setVisibility(View.VISIBLE);
            // The image handler looks up the ImageView whose tag equals the message's name, so
            // this tag is the match key: URL, position and "list" joined, e.g. "u.png" at position
            // 3 gives "u.png3list".
            holder.identityIcon.setTag(item.getIdentityUrl() + position + "list");
            ImageCache.loadBitmap(activity.activity, item.getIdentityUrl(), "list", position, handler);
        }
        // Comments whose pid is not "0" are rendered with a click listener for the beuid user's
        // profile, so the text view needs LinkMovementMethod to receive taps on the content.
        if (!"0".equals(item.getPid())) {
            holder.content.setClickable(true);
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            FaceManager.getInstace().dealExpression_newOne(context, item.getContent(), holder.content, new UserProfileClickHelper(context, item.getBeuid()).clickListener);
        } else {
            FaceManager.getInstace().dealExpression(activity.activity, item.getContent(), holder.content);
        }
        refzan(holder, item);
        // The signed-in user's own comments show the locally held avatar and nickname rather than
        // the copies stored on the comment.
        if (item.getUid().equals(activity.userInfo.getUidd())) {
            holder.avatar.setTag(activity.userInfo.getAvatar() + position + "list");
            ImageCache.loadBitmap(activity.activity, activity.userInfo.getAvatar(), "list", position, handler);
            holder.nickname.setText(activity.userInfo.getNickname());
        } else {
            holder.avatar.setTag(item.getAvatar() + position + "list");
            ImageCache.loadBitmap(activity.activity, item.getAvatar(), "list", position, handler);
            holder.nickname.setText(item.getNickname());
        }
        // Listeners are rebuilt on every bind so they capture this position's item and holder, not
        // those of the row's previous use.
        holder.avatar.setOnClickListener(new UserProfileClickHelper(context, item.getUid()).clickListener);
        holder.nickname.setOnClickListener(new UserProfileClickHelper(context, item.getUid()).clickListener);
        holder.likeButton.setOnClickListener(new LikeClickListener(this, item, holder));
        holder.dislikeButton.setOnClickListener(new DislikeClickListener(this, item, holder));
        return convertView;
    }

    /**
     * Maps isLike to icons: "0" no vote, "1" liked, "2" disliked; any other value leaves both
     * icons unchanged while the count text is still refreshed.
     */
    public void refzan(CommentViewHolder holder, DtPlItem item) {
        if (item.getIsLike().equals("0")) {
            holder.likeButton.setImageResource(R.drawable.ic_dt_zan);
            holder.dislikeButton.setImageResource(R.drawable.ic_cai);
        } else if (item.getIsLike().equals("1")) {
            holder.likeButton.setImageResource(R.drawable.ic_dt_zaned);
            holder.dislikeButton.setImageResource(R.drawable.ic_cai);
        } else if (item.getIsLike().equals("2")) {
            holder.likeButton.setImageResource(R.drawable.ic_dt_zan);
            holder.dislikeButton.setImageResource(R.drawable.ic_caied);
        }
        holder.likeCount.setText(item.getLikecount());
    }
}
