/*
 * List adapter for the city picker that shows one name per row and reuses rows through
 * CityViewHolder. setList swaps the shown list between the provinces and one province's cities. It
 * does not refresh the view by itself, so callers follow it with notifyDataSetChanged.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.ui.model.CityItem;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    final CityActivity activity;
    private Context context;
    List<CityItem> items;

    public CityAdapter(CityActivity cityactivity, Context context1, List list) {
        activity = cityactivity;
        items = new ArrayList<>();
        context = context1;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the CityItem; the click listener reads the
        // activity's lists instead.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        CityViewHolder cityviewholder;
        // A recycled row already carries its holder as its tag, so inflation and findViewById
        // happen only for new rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(0x7f030108, null);
            cityviewholder = new CityViewHolder(this);
            cityviewholder.nameView = (TextView) view.findViewById(0x7f0c0109);
            view.setTag(cityviewholder);
        } else {
            cityviewholder = (CityViewHolder) view.getTag();
        }
        CityItem cityitem = items.get(i);
        cityviewholder.nameView.setText(cityitem.getName());
        return view;
    }

    public void setList(List<CityItem> list) {
        items = list;
    }
}
