/*
 * Shows a pull-to-refresh grid of live streams for the category in the "id" extra, titled with the
 * "name" extra, and opens LivePlayActivity for a tapped item. Pulling from the top reloads page 1,
 * and pulling from the bottom asks for the next page. LiveApi.GetInfo is handed the handler, whose
 * message 2 carries the response text. The handler parses that text, replaces or extends the
 * shared items list, and decides whether pulling for more is allowed. The inner adapter draws rows
 * from that list and loads thumbnails and avatars through a second handler that matches bitmaps to
 * views by tag.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.LiveApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveGridActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<GridView> {

    TextView titleView;
    PullToRefreshGridView gridView;
    LiveGridAdapter adapter;
    /**
     * Shared with the adapter, whose getCount and getView read this field each time they run, so a
     * list replaced on page 1 is picked up after notifyDataSetChanged.
     */
    List<Object> items = new ArrayList<Object>();
    /**
     * 1-based page number. onRefresh sets it before each request, and the handler reads it to
     * choose between replacing and appending.
     */
    int page = 1;
    String categoryId = "";
    String title = "";
    LiveGridActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_videolist);
        activity = this;
        categoryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("name");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText(title);
        gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView.setOnRefreshListener(this);
        adapter = new LiveGridAdapter(this);
        gridView.setAdapter(adapter);
        // setRefreshing shows the header spinner and calls onRefresh in PULL_FROM_START mode, so
        // the first load requests page 1 with no separate call.
        gridView.setRefreshing();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
                // The grid position is used directly as an index into items.
                LiveItem item = (LiveItem) items.get(arg2);
                Intent intent = new Intent(activity, LivePlayActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The refresh indicator stops whether or not the response parses.
                    gridView.onRefreshComplete();
                    if (msg.obj != null) {
                        MainInfo info = NewsRequests.getInfo(activity, (String) msg.obj,
                                LiveItem.class);
                        if (info != null) {
                            // Allow pulling up for more only while the list is not final
                            if (info.getIsfinal().equals("0")) {
                                gridView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            if (info.getMlist() != null) {
                                // Page 1 replaces the list with the parsed one, and later pages
                                // append, so page 2's items follow page 1's. A null mlist leaves
                                // items unchanged.
                                if (page == 1) {
                                    items = info.getMlist();
                                } else {
                                    items.addAll(info.getMlist());
                                }
                            }
                        }
                    }
                    // Runs even when the response was empty or could not be parsed, so the grid
                    // always redraws from the current list.
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // The label records when this refresh happened, with the date and time abbreviated.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The pull direction picks the page: pulling from the start resets to 1, and pulling from
        // the end, which is possible only in BOTH mode, moves to the next page.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page += 1;
        }
        LiveApi.GetInfo(activity, categoryId, page, false, handler);
    }

    /**
     * Adapter over the outer items list; getItem and getItemId both return the position rather
     * than the item.
     */
    public class LiveGridAdapter extends BaseAdapter {
        // Sets loaded bitmaps on the image views tagged with the requested name
        Handler imageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Searches the last parent that getView saw. Rows are tagged with url plus
                // position, so a bitmap lands only where the message's "name" equals a current
                // tag. A row recycled for another position carries a new tag, so a late bitmap
                // meant for the old row finds no view and is dropped.
                ImageView image = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
                if (image != null) {
                    image.setImageBitmap((Bitmap) msg.obj);
                }
            }
        };
        private Context context;
        /**
         * Updated on every getView call so the image handler searches the grid's current children.
         */
        ViewGroup parent;

        public LiveGridAdapter(Context context) {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            this.parent = parent;
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with a null parent, so the grid does not apply the layout params set on
                // the item layout's root.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_live, null);
                holder = new ViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                holder.playCountText = (TextView) convertView.findViewById(R.id.tv_playcount);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.liveBadge = (ImageView) convertView.findViewById(R.id.img_live);
                holder.thumb = (ImageView) convertView.findViewById(R.id.img);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            LiveItem item = (LiveItem) items.get(position);
            // An online value of "0" hides the live badge; any other value, including null, shows
            // it.
            if ("0".equals(item.getOnline())) {
                holder.liveBadge.setVisibility(View.GONE);
            } else {
                holder.liveBadge.setVisibility(View.VISIBLE);
            }
            holder.titleText.setText(item.getTitle());
            holder.nameText.setText(item.getLivestar());
            holder.playCountText.setText(item.getNums());
            // The tag is the url text followed by the position, so a thumb url at position 3 gets
            // the url with "3" appended. The image handler looks views up by this string.
            holder.thumb.setTag(item.getThumb() + position);
            // A load starts on every bind, including a rebind of the same row.
            BitmapLoader.loadBitmap(activity, item.getThumb(), true, position,
                    imageHandler);
            holder.avatar.setTag(item.getAvatar() + position);
            BitmapLoader.loadBitmap(activity, item.getAvatar(), true,
                    position, imageHandler);
            return convertView;
        }

        /**
         * Holds a row's child views so that recycled rows skip the findViewById lookups.
         */
        public final class ViewHolder {
            public TextView titleText;
            public TextView nameText;
            public TextView playCountText;
            public ImageView liveBadge;
            public ImageView thumb;
            public ImageView avatar;
        }
    }
}
