/*
 * Shows a paged, pull-to-refresh list of events and opens one when it is tapped. The view tree is
 * built once and reused. Each pull calls EventRequest.GetInfo with the current page, and the
 * handler parses the reply into items and tells the adapter to redraw. The inner EventAdapter
 * reads the fragment's items field directly, so replacing that list on page 1 or appending to it
 * on later pages is all getView needs. Banner images load through BitmapLoader and come back to
 * the adapter's imageHandler, which finds the target ImageView by its tag.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.EventRequest;
import com.quanoria.max99.ui.activity.EventDetailActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 赛事展示
 */

@SuppressLint("ValidFragment")
public class EventFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    EventAdapter adapter;
    /**
     * Holds EventItem objects and is cast on every read; the click listener, the handler and the
     * adapter all use this one field.
     */
    List<Object> items = new ArrayList<Object>();
    /**
     * Page number sent with each request. The handler also reads it to choose between replacing
     * and appending, so it must still hold the requested page when the reply arrives.
     */
    int page = 1;
    /**
     * Kept across onCreateView calls so that the list, the adapter and the loaded items survive
     * when the fragment's view is created again.
     */
    View rootView;

    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Views, adapter and listeners are set up only on the first call; later calls return the
        // same tree with its items still loaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list, null);
            listView = (PullToRefreshListView) rootView
                    .findViewById(R.id.listview);
            adapter = new EventAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(this);
            // The refresh listener is registered on the line above, so this first refresh reaches
            // onRefresh and loads page 1 without the user pulling.
            listView.setRefreshing();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

                    Intent mIntent = null;
                    // position 0 is the pull-to-refresh header
                    if (position < 1)
                        return;
                    // Subtracting 1 skips the header row, so position 1 maps to items[0]. Show
                    // type "2" opens the item's URL in a web view; any other value, including
                    // null, opens the detail screen.
                    if ("2".equals(((EventItem) items.get(position - 1)).getShow_type())) {
                        mIntent = new Intent(getActivity(), SingleWebViewActivity.class);
                        mIntent.putExtra("url", ((EventItem) items.get(position - 1)).getUrl());
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(getActivity(), EventDetailActivity.class);
                        mIntent.putExtra("id", ((EventItem) items.get(position - 1)).getId());
                        // The distance is worked out here from the item's longitude and latitude
                        // and passed along, so the detail screen gets the same text the list row
                        // shows.
                        mIntent.putExtra("distance", CommonUtils.getDistance(getActivity(), ((EventItem) items.get(position - 1)).getLongitude(), ((EventItem) items.get(position - 1)).getLatitude()));// distance
                        startActivity(mIntent);
                    }
                }


            });


        }
        // A reused rootView can still be attached to the container from an earlier view creation,
        // and Android will not add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }




    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        String label = DateUtils.formatDateTime(getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A pull from the top restarts at page 1, and a pull from the bottom asks for the next
        // page: with pages 1 and 2 loaded, a bottom pull sends page 3.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }
        EventRequest.GetInfo(getActivity(), "0", page, false, handler);

    }

    /**
     * Receives the reply to EventRequest.GetInfo. Only what == 2 is handled, and msg.obj carries
     * the raw response string.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 2:// 赛事信息成功
                    // The spinner is stopped before parsing, so a null or unparseable reply still
                    // ends the refresh.
                    listView.onRefreshComplete();
                    if (msg.obj != null) {
                        MainInfo mainInfo = EventRequest.getInfo(getActivity(), (String) msg.obj, EventItem.class);

                        if (mainInfo != null) {

                            // An isfinal value of "0" enables pulling from the bottom for another
                            // page; any other value allows only a pull from the top.
                            if (mainInfo.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                            if (mainInfo.getMlist() != null) {

                                // A page-1 reply replaces the whole list, so a pull from the top
                                // drops any later pages that were loaded before.
                                if (page == 1) {
                                    items = mainInfo.getMlist();
                                } else {
                                    items.addAll(mainInfo.getMlist());
                                }

                            }

                        }
                    }
                    // Called on every handled reply, even when nothing was parsed.
                    adapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }

    };

    /**
     * The row count and row data come from the outer items field, not from a copy, so any list the
     * fragment assigns is picked up at the next notify.
     */
    public class EventAdapter extends BaseAdapter {


        private Context context;

        public EventAdapter(Context context){
            this.context = context;
        }



        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        /**
         * Holds the last parent passed to getView; imageHandler searches it for the ImageView
         * tagged with a loaded image's name.
         */
        ViewGroup parentView;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            this.parentView = parent;
            ViewHolder viewHolder = null;
            // A new row is inflated and its child views are cached in a ViewHolder only when there
            // is no recycled view; otherwise the holder comes from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_event, null);
                viewHolder = new ViewHolder();

                viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
                viewHolder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
                viewHolder.addressView = (TextView)convertView.findViewById(R.id.tv_dingwei);
                viewHolder.photo = (ImageView)convertView.findViewById(R.id.img);
                ViewGroup.LayoutParams params = viewHolder.photo.getLayoutParams();
                // Makes the banner half as tall as the screen is wide: on a 1080 px wide screen it
                // is 540 px tall.
                params.height = ScreenUtils.getScreenWidth(getActivity()) / 2;
                viewHolder.photo.setLayoutParams(params);
                viewHolder.statusIcon = (ImageView)convertView.findViewById(R.id.img_status);
                convertView.setTag(viewHolder);


            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final EventItem item = (EventItem) items.get(position);
            // 状态
            if ("0".equals(item.getState())) {
                viewHolder.statusIcon
                        .setImageResource(R.drawable.ic_shstart);
            } else if ("1".equals(item.getState())) {
                viewHolder.statusIcon
                        .setImageResource(R.drawable.ic_shing);
            } else {
                viewHolder.statusIcon
                        .setImageResource(R.drawable.ic_shend);
            }

            viewHolder.titleView.setText(item.getTitle());

            viewHolder.timeView.setText(item.getStartday()+"  -  "+item.getMendday());
            viewHolder.addressView.setText(item.getAddress()+" | "+CommonUtils.getDistance(context,item.getLongitude(),item.getLatitude()));

            // The tag is the banner string with the position appended: "a.jpg" at position 3 gives
            // "a.jpg3". imageHandler looks up this tag by the "name" in the loader's message, so
            // the two must match. A recycled row gets a new tag, so an image that arrives late for
            // its old row finds no view.
            viewHolder.photo.setTag(item.getBanner() + position);
            BitmapLoader.loadBitmap(getActivity(), item.getBanner(), true, position, imageHandler);
            return convertView;
        }

        Handler imageHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // the loaded bitmap goes to the image view tagged with its name
                ImageView bitmapImageView = (ImageView) parentView
                        .findViewWithTag(msg.getData().get("name"));

                // No view is found when the row has scrolled away or been reused with another tag;
                // the bitmap is then dropped.
                if (bitmapImageView != null) {
                    bitmapImageView.setImageBitmap((Bitmap) msg.obj);
                }

            }

        };


        public final class ViewHolder {


            public ImageView statusIcon;
            public ImageView photo;
            public TextView titleView;
            public TextView timeView;
            public TextView addressView;
        }

    }



}
