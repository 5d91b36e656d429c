/*
 * Backs the video grid with the fragment's videoList, binding the title, author, play count,
 * thumbnail and avatar for each row. Images are requested through ImageCache with the current
 * scroll-idle flag. They arrive on VideoContentImageHandler, which finds the target ImageView by
 * tag inside the last container seen by getView. The adapter also listens to scrolling, and a
 * return to idle rebinds the visible rows.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

public class VideoContentAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private Context context;
    final VideoContentFragment fragment;
    Handler handler = new VideoContentImageHandler(this);
    /**
     * Written by scroll callbacks and read in getView; the constructor starts it at true, so the
     * first binds count as idle.
     */
    private volatile boolean scrollIdle;
    /**
     * The last parent passed to getView; the image handler searches it for tagged views.
     */
    ViewGroup container;

    public VideoContentAdapter(final VideoContentFragment fragment, final Context context) {
        this.scrollIdle = true;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.fragment.videoList.size();
    }

    @Override
    public Object getItem(final int n) {
        // Returns the position itself, not the VideoItem; the click listener reads videoList
        // directly instead.
        return n;
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup container) {
        this.container = container;
        VideoContentViewHolder tag;
        if (inflate == null) {
            inflate = LayoutInflater.from(this.context).inflate(2130903337, (ViewGroup) null);
            (tag = new VideoContentViewHolder(this)).titleView = (TextView) inflate.findViewById(R.id.tv_title);
            tag.numsView = (TextView) inflate.findViewById(R.id.tv_playcount);
            tag.authorView = (TextView) inflate.findViewById(R.id.tv_name);
            tag.thumbView = (ImageView) inflate.findViewById(R.id.img);
            tag.avatarView = (CircleImageView) inflate.findViewById(R.id.img_user);
            inflate.setTag(tag);
        } else {
            tag = (VideoContentViewHolder) inflate.getTag();
        }
        final VideoItem videoItem = (VideoItem) this.fragment.videoList.get(n);
        tag.titleView.setText(videoItem.getTitle());
        tag.authorView.setText(videoItem.getAuth());
        tag.numsView.setText(videoItem.getNums());
        // Tags join the image URL and the position, so thumb "a.jpg" at position 3 gets "a.jpg3";
        // a recycled view then carries a new tag, and stale loads find no match.
        tag.thumbView.setTag(videoItem.getThumb() + n);
        ImageCache.loadBitmap(this.fragment.getActivity(), videoItem.getThumb(), this.scrollIdle, n, this.handler);
        tag.avatarView.setTag(videoItem.getAvatar() + n);
        ImageCache.loadBitmap(this.fragment.getActivity(), videoItem.getAvatar(), this.scrollIdle, n, this.handler);
        return inflate;
    }

    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int n) {
        // Any state other than 0 (idle) marks scrolling; only the change back to idle triggers a
        // rebind.
        if (n != 0) {
            this.scrollIdle = false;
            return;
        }
        this.scrollIdle = true;
        // Rebinding makes getView request the images again with scrollIdle now true.
        this.notifyDataSetChanged();
    }
}
