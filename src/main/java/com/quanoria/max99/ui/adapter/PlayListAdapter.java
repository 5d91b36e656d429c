/*
 * ListView adapter for player rows. getView inflates or reuses an item_play row with its
 * PlayViewHolder, fills it from a PlayItem and adds one view_play_game child per entry in the
 * item's game JSON array. Images are loaded through ImageCache with imageHandler. Each ImageView
 * is tagged with its URL plus the position, and PlayListHandler finds it by that tag inside
 * container.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.PlayItem;
import com.quanoria.max99.util.ImageCache;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListAdapter extends BaseAdapter {

    Context context;
    /**
     * Held as Object, but getView casts every entry to PlayItem, so each one must be a PlayItem.
     */
    List<Object> items;
    /**
     * Set on each getView call and read by PlayListHandler; it stays null until the first row is
     * built.
     */
    ViewGroup container;
    Handler imageHandler = new PlayListHandler(this);

    public PlayListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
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
        container = parent;
        PlayViewHolder viewHolder = null;
        // The holder is stored as the row's tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_play, null);
            viewHolder = new PlayViewHolder(this);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.orderCountText = (TextView) convertView.findViewById(R.id.tv_jiedan);
            viewHolder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.hotText = (TextView) convertView.findViewById(R.id.tv_hot);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.img_user);
            viewHolder.sexImage = (ImageView) convertView.findViewById(R.id.img_sex);
            viewHolder.onlineImage = (ImageView) convertView.findViewById(R.id.img_v);
            viewHolder.gameLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_game);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlayViewHolder) convertView.getTag();
        }

        final PlayItem item = (PlayItem) this.items.get(position);

        // Integer.valueOf throws NumberFormatException on a status that is not a number; values
        // outside 0–3 leave onlineImage as the recycled row last had it.
        switch (Integer.valueOf(item.getStatus())) {
            case 0:
                viewHolder.onlineImage.setImageResource(R.drawable.ic_play_cn);
                break;

            case 1:
                viewHolder.onlineImage.setImageResource(R.drawable.ic_play_pt);
                break;

            case 2:
                viewHolder.onlineImage.setImageResource(R.drawable.ic_play_gs);
                break;

            case 3:
                viewHolder.onlineImage.setImageResource(R.drawable.ic_play_ds);
                break;
            default:
                break;
        }
        // Only "1" gets the man icon; any other value, including null, gets the woman icon.
        if ("1".equals(item.getSex())) {
            viewHolder.sexImage.setImageResource(R.drawable.ic_play_man);
        } else {
            viewHolder.sexImage.setImageResource(R.drawable.ic_play_woman);
        }

        viewHolder.nameText.setText(item.getNickname());
        viewHolder.priceText.setText(item.getPrice() + "金币/小时");
        // A price of "0" switches the text to the offline price, so offlineprice "30" shows
        // "30金币/小时".
        if ("0".equals(item.getPrice())) {
            viewHolder.priceText.setText(item.getOfflineprice() + "金币/小时");
        }
        viewHolder.orderCountText.setText(item.getOrdernum());
        viewHolder.cityText.setText(item.getCityname());
        viewHolder.hotText.setText(item.getHot());

        // The tag joins URL and position, so "a.png" at position 3 becomes "a.png3";
        // PlayListHandler sets the bitmap only on a view whose tag equals the message's "name"
        // value.
        viewHolder.headImage.setTag(item.getImgsrc() + position);
        ImageCache.loadBitmap(context, item.getImgsrc(), true, position, imageHandler);

        // A new listener is made on every bind, so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new PlayItemClickListener(this, item));

        // Clearing first keeps a recycled row's old game views from piling up.
        viewHolder.gameLayout.removeAllViews();

        if (item.getGame() != null) {
            for (int i = 0; i < item.getGame().length(); i++) {
                View view = LinearLayout.inflate(context,
                        R.layout.view_play_game, null);
                try {
                    JSONObject game = item.getGame().getJSONObject(i);
                    ImageView logo = (ImageView) view.findViewById(R.id.img);
                    TextView desc = (TextView) view.findViewById(R.id.tv);
                    // Game logos use the same URL-plus-position tag and the same handler as the
                    // head image.
                    logo.setTag(game.getString("gamelogo") + position);
                    ImageCache.loadBitmap(context, game.getString("gamelogo"),
                            true, position, imageHandler);
                    desc.setText(" " + game.getString("gamename") + " "
                            + game.getString("gamedesc"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewHolder.gameLayout.addView(view);
            }
        }
        return convertView;
    }

    /**
     * Only swaps the list reference; nothing here refreshes the views, so the caller must notify
     * the adapter.
     */
    public void setlist(List<Object> list) {
        items = list;
    }
}
