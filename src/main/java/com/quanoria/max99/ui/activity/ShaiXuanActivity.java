/*
 * Lets the user pick a match status, a game and a city as list filters, then saves the picks to
 * preferences and returns RESULT_OK. The status, game and hot-city choices are three grids inside
 * a header that sits above a list of all cities. The games and cities come from two SaiRequest
 * calls, and their replies reach the handler as JSON array strings. The current picks are kept in
 * string fields, and each adapter compares them with item ids to paint the chosen cell, so every
 * change of a pick is followed by notifyDataSetChanged. A city can be picked in either the hot
 * grid or the full list, and picking in one clears the other.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.SaiRequest;
import com.quanoria.max99.ui.model.SCityItem;
import com.quanoria.max99.ui.model.SGameItem;
import com.quanoria.max99.ui.widget.MyGridView;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ShaiXuanActivity extends BaseActivity {

    TextView titleView,rightView;
    PullToRefreshListView listView;

    MyGridView gameGrid,typeGrid,hotCityGrid;
    PrefsHelper prefs;
    ShaiXuanActivity activity;
    CityAdapter listAdapter;
    FilterAdapter gameAdapter,typeAdapter,hotCityAdapter;

    /**
     * Ids of the current picks. A city pick is held in one of two fields: defaultCityId for a pick
     * in the hot grid and selectedCityId for a pick in the full list. After the user taps a city,
     * the other field is empty.
     */
    String typeId = "",gameId = "",selectedCityId = "", defaultCityId = "";

    /**
     * games and gameTypes both start with the same 全部 object, and games gets the server games
     * appended. hotCities starts with a 全部 entry of id "0" and gets the hot cities appended.
     * cities holds only server cities.
     */
    List<SGameItem> games = new ArrayList<SGameItem>();
    List<SGameItem> gameTypes = new ArrayList<SGameItem>();
    List<SCityItem> cities = new ArrayList<SCityItem>();
    List<SCityItem> hotCities = new ArrayList<SCityItem>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        activity = this;
        prefs = new PrefsHelper(activity);

        // "0" is the fallback for every key and matches the id of each 全部 entry, so a first visit
        // highlights 全部 in all three grids.
        typeId = prefs.getValue("stype","0");
        gameId = prefs.getValue("sgameid","0");
        // Both city fields start from the saved city. The city handler later clears selectedCityId
        // if that city is a hot one, so that only the hot grid highlights it.
        selectedCityId = prefs.getValue("scity", "0");
        defaultCityId = prefs.getValue("scity","0");

        titleView = (TextView)findViewById(R.id.tv_title);
        rightView = (TextView)findViewById(R.id.tv_right);
        rightView.setVisibility(View.VISIBLE);
        titleView.setText("筛选");

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setValue("sgameid",gameId);
                prefs.setValue("stype",typeId);

                // Because a tap in one place clears the other field, a list pick wins when there
                // is one. Otherwise the hot-grid id is saved; for example, tapping 全部 in the hot
                // grid stores "0".
                if(selectedCityId.equals("")){
                    prefs.setValue("scity",defaultCityId);
                }else
                    prefs.setValue("scity",selectedCityId);

                setResult(RESULT_OK);
                finish();
            }
        });



        // The four status options have fixed ids "0" to "3". item1 is also the first entry of the
        // game grid, so both grids share one 全部 object.
        SGameItem item1 = new SGameItem();
        item1.setId("0");
        item1.setName("全部");

        SGameItem item2 = new SGameItem();
        item2.setId("1");
        item2.setName("报名中");

        SGameItem item3 = new SGameItem();
        item3.setId("2");
        item3.setName("比赛中");

        SGameItem item4 = new SGameItem();
        item4.setId("3");
        item4.setName("已结束");

        gameTypes.add(item1);gameTypes.add(item2);gameTypes.add(item3);gameTypes.add(item4);
        games.add(item1);

        SCityItem item5 = new SCityItem();
        item5.setId("0");
        item5.setName("全部");
        hotCities.add(item5);

        // The three grids are inflated as one view and added as a list header, so they scroll with
        // the city list. Pull to refresh is disabled, which leaves the control working as a plain
        // list.
        View view = LinearLayout.inflate(activity, R.layout.view_shaixuan,null);
        typeGrid = (MyGridView)view.findViewById(R.id.gd1);
        gameGrid = (MyGridView)view.findViewById(R.id.gd2);
        hotCityGrid = (MyGridView)view.findViewById(R.id.gd3);

        listView = (PullToRefreshListView)findViewById(R.id.listview);
        ((ListView)listView.getRefreshableView()).addHeaderView(view);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The grids have no headers, so a grid position is a direct index into its list. Only this
        // grid's adapter has to repaint.
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeId = gameTypes.get(position).getId();
                typeAdapter.notifyDataSetChanged();
            }
        });

        gameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gameId = games.get(position).getId();
                gameAdapter.notifyDataSetChanged();
            }
        });

        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A hot-city pick clears the list pick, so both the grid and the list repaint to
                // move the highlight.
                defaultCityId = hotCities.get(position).getId();
                selectedCityId = "";
                hotCityAdapter.notifyDataSetChanged();
                listAdapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the refresh header and the filter header come before the city rows
                if(position-2 < 0)
                    return;
                // A list pick clears the hot-grid pick, mirroring the hot grid's click. For
                // example, tapping the third city row (position 4) picks cities.get(2).
                selectedCityId = cities.get(position-2).getId();
                defaultCityId = "";
                hotCityAdapter.notifyDataSetChanged();
                listAdapter.notifyDataSetChanged();
            }
        });



        // The listeners read these adapters only when a click happens, so it is enough to create
        // them here, after the listeners are set.
        listAdapter = new CityAdapter(activity);
        listView.setAdapter(listAdapter);

        typeAdapter = new FilterAdapter(activity,1);
        gameAdapter = new FilterAdapter(activity,2);
        hotCityAdapter = new FilterAdapter(activity,3);
        typeGrid.setAdapter(typeAdapter);
        gameGrid.setAdapter(gameAdapter);
        hotCityGrid.setAdapter(hotCityAdapter);

        // The handler treats what 1 as the city reply and what 2 as the game reply.
        SaiRequest.getCity(activity,false,handler);
        SaiRequest.getGame(activity,false,handler);

    }

    /**
     * Rows of the full city list. A row whose id equals selectedCityId is painted blue with white
     * text; every other row is white with gray text.
     */
    public class CityAdapter extends BaseAdapter {

        private Context context;
        public CityAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the city, because the click listener reads cities
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            // A recycled row keeps its holder in the view tag, so inflating and findViewById
            // happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                holder = new CityViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            SCityItem item = cities.get(position);
            holder.nameView.setText(item.getName());

            if(selectedCityId.equals(item.getId())){
                holder.nameView.setBackgroundColor(getResources().getColor(R.color.blue));
                holder.nameView.setTextColor(getResources().getColor(R.color.white));
            }else{
                holder.nameView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.nameView.setTextColor(getResources().getColor(R.color.gray_sai));
            }

            return convertView;
        }


        public final class CityViewHolder {
            public TextView nameView;
        }
    }

    /**
     * One adapter class backs all three grids, and the type passed in selects the data. Type 1 is
     * the status list compared with typeId, 2 is games compared with gameId, and 3 is hot cities
     * compared with defaultCityId.
     */
    public class FilterAdapter extends BaseAdapter {

        private Context context;
        private int type;
        public FilterAdapter(Context ctx,int dataType) {
            context = ctx;
            type = dataType;
        }

        @Override
        public int getCount() {
            // Any type other than 1, 2 or 3 gives an empty grid.
            int count = 0;
            switch (type){
                case 1:
                    count = gameTypes.size();
                    break;
                case 2:
                    count = games.size();
                    break;
                case 3:
                    count = hotCities.size();
                    break;
            }
            return count;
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shaixuan, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each branch compares the item id with the field for its grid. A match gets the blue
            // drawable and white text; a non-match gets the plain drawable and gray text.
            if(type==3){
                SCityItem item = hotCities.get(position);
                holder.nameView.setText(item.getName());

                if(defaultCityId.equals(item.getId())){
                    holder.nameView.setBackgroundResource(R.drawable.bg_sx_bule);
                    holder.nameView.setTextColor(getResources().getColor(R.color.white));
                }else{
                    holder.nameView.setBackgroundResource(R.drawable.bg_sx);
                    holder.nameView.setTextColor(getResources().getColor(R.color.gray_sai));
                }

            }else if(type==2){
                SGameItem item = games.get(position);
                holder.nameView.setText(item.getName());

                if(gameId.equals(item.getId())){
                    holder.nameView.setBackgroundResource(R.drawable.bg_sx_bule);
                    holder.nameView.setTextColor(getResources().getColor(R.color.white));
                }else{
                    holder.nameView.setBackgroundResource(R.drawable.bg_sx);
                    holder.nameView.setTextColor(getResources().getColor(R.color.gray_sai));
                }

            }else if(type==1){
                SGameItem item = gameTypes.get(position);
                holder.nameView.setText(item.getName());

                if(typeId.equals(item.getId())){
                    holder.nameView.setBackgroundResource(R.drawable.bg_sx_bule);
                    holder.nameView.setTextColor(getResources().getColor(R.color.white));
                }else{
                    holder.nameView.setBackgroundResource(R.drawable.bg_sx);
                    holder.nameView.setTextColor(getResources().getColor(R.color.gray_sai));
                }

            }

            return convertView;
        }


        public final class ViewHolder {
            public TextView nameView;
        }
    }




    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the UI thread. The list updates below therefore run on the same thread that draws the
     * adapters.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(msg.obj!=null){
                        try {
                            // msg.obj must be a JSON array string, and BaseRequest.Reflect maps
                            // each entry to an SCityItem. A JSONException ends the loop: items
                            // already added stay in the lists, but the notifications are skipped.
                            JSONArray array = new JSONArray((String)msg.obj);
                            for(int i=0;i<array.length();i++){
                                JSONObject json = array.getJSONObject(i);
                                SCityItem item = (SCityItem) BaseRequest.Reflect(json,SCityItem.class);
                                cities.add(item);
                                // Hot cities go into both lists. If the saved city is one of them,
                                // selectedCityId is cleared, so the highlight shows only in the
                                // hot grid and the confirm step saves defaultCityId.
                                if(item.getIs_hot()==1){
                                    hotCities.add(item);
                                    if(defaultCityId.equals(item.getId()))
                                        selectedCityId = "";
                                }
                            }
                            hotCityAdapter.notifyDataSetChanged();
                            listAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if(msg.obj!=null){
                        try {
                            // Server games are appended after the 全部 entry, so grid position 0
                            // stays 全部 and its id "0" still matches the default gameId.
                            JSONArray array = new JSONArray((String)msg.obj);
                            for(int i=0;i<array.length();i++){
                                JSONObject json = array.getJSONObject(i);
                                SGameItem item = (SGameItem) BaseRequest.Reflect(json,SGameItem.class);
                                games.add(item);
                            }

                            gameAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }
    };

}
