/*
 * Backs a grid of VideoItem cells for a VideoGridActivity, reading rows straight from the
 * activity's items list. Each bind fills the text views and then asks ImageCache to load the
 * thumbnail and the avatar, passing its own imageHandler. VideoGridImageHandler later finds the
 * target view by tag inside the parent saved here, so the tags set in getView and the parent field
 * together route each loaded bitmap to its cell.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

public class VideoGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set on every getView call and read by VideoGridImageHandler to look up views by tag; it
     * stays null until the first row is bound.
     */
    ViewGroup parent;
    final VideoGridActivity activity;
    /**
     * Created with the adapter, so it delivers to the Looper of the thread that builds the
     * adapter.
     */
    Handler imageHandler = new VideoGridImageHandler(this);


    public VideoGridAdapter(VideoGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count reads the activity's live list, so replacing or extending items must be
        // followed by notifyDataSetChanged.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        // create view holder
        VideoGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_grid_video, null);
            holder = new VideoGridViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.numsView = (TextView) convertView
                    .findViewById(2131493590);
            holder.authorView = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.thumbView = (ImageView) convertView
                    .findViewById(R.id.img);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.img_user);
            convertView.setTag(holder);
        } else {
            holder = (VideoGridViewHolder) convertView.getTag();
        }

        // fetch data
        VideoItem item = (VideoItem) activity.items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.authorView.setText(item.getAuth());
        holder.numsView.setText(item.getNums());
        // The tag is the URL with the position appended, so thumbnail "a.jpg" at position 3 gets
        // the tag "a.jpg3". VideoGridImageHandler finds views by its message's "name" value, so a
        // bitmap lands here only when that value equals this tag.
        holder.thumbView.setTag(item.getThumb() + position);
        ImageCache.loadBitmap(activity.activity, item.getThumb(), true,
                position, imageHandler);
        // The avatar gets a tag of its own, built the same way from its URL, so the two image
        // loads for one cell go to different views.
        holder.avatarView.setTag(item.getAvatar() + position);
        ImageCache.loadBitmap(activity.activity, item.getAvatar(), true,
                position, imageHandler);

        return convertView;
    }
}
