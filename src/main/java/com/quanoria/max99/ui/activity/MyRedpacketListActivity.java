/*
 * Shows the user's vouchers in a pull-to-refresh list, loaded page by page through
 * RedpacketRequest. Pulling from the top reloads page 1 and pulling from the bottom asks for the
 * next page. handler parses each response: it stores the rules page URL that the top-right image
 * opens, replaces or appends to dataList, and turns pull-up on or off from the server's isfinal
 * flag. RedPacketAdapter draws each RedPacketItem and styles it by its status.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.RedpacketRequest;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.RedPacketItem;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedpacketListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    MyRedpacketListActivity activity;
    PullToRefreshListView listView;
    /**
     * Holds RedPacketItem objects despite the Object type, and the adapter casts each one. Page 1
     * replaces this list with the parsed one, and later pages append to it.
     */
    List<Object> dataList = new ArrayList<>();
    RedPacketAdapter adapter;
    /**
     * The page most recently requested, starting at 1. onRefresh moves it before each request, and
     * handler steps it back when that page brought nothing.
     */
    int page = 1;
    /**
     * Stays empty until a response carries res.redpacketUrl, so opening the rules screen before
     * then passes an empty url.
     */
    String redpacketUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacketlist);
        activity = this;

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AboutActivity.class).putExtra("name", "使用规则").putExtra("url", redpacketUrl));
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        adapter = new RedPacketAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Entering the refreshing state calls onRefresh, which makes the first request, so no
        // separate load is started here.
        listView.setRefreshing();

        View empty = LinearLayout.inflate(activity, R.layout.view_empty, null);
        ((TextView) empty.findViewById(R.id.tv)).setText("暂无代金券");
        // The empty view shows only while getCount returns 0.
        listView.setEmptyView(empty);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Records the time of this refresh as the header's last-updated label.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Example: when on page 3, pulling down sets page to 1 and requests 1, while pulling up
        // sets it to 4 and requests 4.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        } else {
            page++;
        }
        RedpacketRequest.getTotalRedpacketList(activity, "" + page, false, handler);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The pull header is closed before parsing, so it stops spinning even when the
                    // response is null or malformed.
                    listView.onRefreshComplete();
                    boolean loaded = false;
                    if (msg.obj != null) {
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            // A response without res or redpacketUrl only loses the URL update,
                            // and the list is still parsed below.
                            redpacketUrl = obj.getJSONObject("res").getString("redpacketUrl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        MainInfo mainInfo = NewsRequests.getInfo(activity, (String) msg.obj, RedPacketItem.class);

                        if (mainInfo != null) {
                            // Only an isfinal of 0 also allows pulling from the bottom. Any other
                            // value leaves just pull-from-start, so no further page can be
                            // requested.
                            if (mainInfo.getIsfinal().equals("0")) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            if (mainInfo.getMlist() != null) {
                                loaded = true;
                                // Page 1 swaps in a new list object. The adapter reads dataList on
                                // every call, so it picks this up on the notify below.
                                if (page == 1) {
                                    dataList = mainInfo.getMlist();
                                } else {
                                    dataList.addAll(mainInfo.getMlist());
                                }
                            }
                        }
                    }
                    // A pull-up that brought no list steps back so the same page is requested again.
                    if (!loaded && page > 1)
                        page--;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * An inner class, so getCount and getView read the activity's current dataList directly
     * instead of holding their own copy.
     */
    public class RedPacketAdapter extends BaseAdapter {
        private Context context;

        public RedPacketAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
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
            RedPacketViewHolder viewHolder = null;
            // A row is inflated and its child views cached in a holder only when no recycled row
            // is offered. Otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myredpacket, null);
                viewHolder = new RedPacketViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.info = (TextView) convertView.findViewById(R.id.tv_info);
                viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.goldIcon = (TextView) convertView.findViewById(R.id.tv_qian);
                viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RedPacketViewHolder) convertView.getTag();
            }
            // Every entry is cast to RedPacketItem, so dataList must hold only that type.
            RedPacketItem data = (RedPacketItem) dataList.get(position);
            viewHolder.title.setText(data.getTitle());
            viewHolder.time.setText("过期时间:" + data.getExpiretime());
            viewHolder.money.setText(CommonUtils.toDouble(data.getMoney()));
            // Each | in the description starts a new line; for example, a|b shows as a and b on
            // two lines.
            viewHolder.info.setText(data.getRedpacketDesc().replace("|", "\n"));
            // Statuses 0 and 1 get the same blue text and icon and differ only in card background,
            // while status 2 uses grey text and a grey icon. Statuses are compared as strings, so
            // a null status matches none of them.
            if("0".equals(data.getStatus())){//未使用
                viewHolder.container.setBackgroundResource(R.drawable.bg_myredpacket);
                viewHolder.title.setTextColor(getResources().getColor(R.color.blue));
                viewHolder.money.setTextColor(getResources().getColor(R.color.blue));
                viewHolder.info.setTextColor(getResources().getColor(R.color.blue));
                viewHolder.goldIcon.setBackgroundResource(R.drawable.ic_gold_blue);
            }else if("1".equals(data.getStatus())){//已使用
                viewHolder.container.setBackgroundResource(R.drawable.bg_redpacket_used);
                viewHolder.title.setTextColor(getResources().getColor(R.color.blue));
                viewHolder.money.setTextColor(getResources().getColor(R.color.blue));
                viewHolder.info.setTextColor(getResources().getColor(R.color.blue));
                viewHolder.goldIcon.setBackgroundResource(R.drawable.ic_gold_blue);
            }else if("2".equals(data.getStatus())){//过期
                viewHolder.container.setBackgroundResource(R.drawable.bg_redpacket_gq);
                viewHolder.title.setTextColor(getResources().getColor(R.color.gray1));
                viewHolder.money.setTextColor(getResources().getColor(R.color.gray1));
                viewHolder.info.setTextColor(getResources().getColor(R.color.gray1));
                viewHolder.goldIcon.setBackgroundResource(R.drawable.ic_gold_grey);
            }

            return convertView;
        }

        /**
         * Caches a row's child views so that recycled rows skip the lookups.
         */
        public final class RedPacketViewHolder {
            public TextView title;
            public TextView time;
            public TextView money;
            public TextView info;
            public TextView goldIcon;
            public RelativeLayout container;
        }
    }
}
