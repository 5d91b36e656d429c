/*
 * Feeds a ListView of posts stored as DtItem objects, choosing one of three row layouts per item
 * and filling a reused DtItemViewHolder with images, text, tags, header and footer. All rows share
 * imageHandler, which finds image views through the parent saved on each getView call. New click
 * listeners are attached on every bind.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OutWallAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds DtItem objects only, because every read casts to DtItem.
     */
    List<Object> items = new ArrayList<Object>();
    UserInfo userInfo;
    /**
     * Set in getView; ImageHandler searches it for tagged image views, so it is null until the
     * first row is drawn.
     */
    ViewGroup parent;
    Handler imageHandler = new ImageHandler(this);


    public OutWallAdapter(Context context, List<Object> list) {
        super();
        this.context = context;
        items = list;
        userInfo = new UserInfo(this.context);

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
    public int getItemViewType(int position) {

        DtItem item = (DtItem) items.get(position);

        // Ads come first, then forwarded posts (transmitid other than "0"), then the image count
        // picks type 2, 3 or 4. For example, 5 images give 3 and 7 give 4.
        if ("1".equals(item.getIsAd())) {
            return 6;
        } else {
            if (!"0".equals(item.getTransmitid())) {
                return 5;//转发
            } else {
                if (item.getContentimgs() != null && item.getContentimgs().length() != 0) {
                    if (item.getContentimgs().length() > 0 && item.getContentimgs().length() < 4) {
                        return 2;//图片3
                    } else if (item.getContentimgs().length() > 3 && item.getContentimgs().length() < 7) {
                        return 3;//图片6
                    } else if (item.getContentimgs().length() > 6)
                        return 4;//图片9
                    else {
                        return 0;
                    }
                }
            }
        }

        // Reached when getContentimgs() is null or empty, which gives the layout without images.
        return 1;//无图

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        final DtItemViewHolder holder;
        // The layout is chosen only when inflating. A reused view keeps its layout, which fits
        // because getViewTypeCount lets the list reuse views by type.
        if (convertView == null) {
            if (getItemViewType(position) == 5) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_dt_zf, null);

            } else if (getItemViewType(position) == 6) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dt_ad, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dt, null);
            }
            holder = new DtItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (DtItemViewHolder) convertView.getTag();
        }
        DtItem item = (DtItem) items.get(position);

        // plLayout is null in layouts that lack it. It is cleared first so rebinding a reused row
        // does not add to the old views.
        if (holder.plLayout != null) {
            holder.plLayout.removeAllViews();
            holder.initplview(holder, item, context);
        }


        holder.tagLayout.removeAllViews();
        // Forwarded posts fill their info before their images, the reverse of ordinary posts.
        if ("0".equals(item.getTransmitid())) {
            holder.initImage(position, holder, item, context, imageHandler);
            holder.initInfo(holder, item, context, userInfo);
        } else {
            holder.initInfoZf(holder, item, context, userInfo);
            holder.initImageZf(position, holder, item, context, imageHandler);
        }
        holder.inittags(holder, item, context);

        holder.initTopView(position, holder, item, userInfo, context, imageHandler, new FollowClickListener(this,item));

        holder.initbottom(holder, item, context);
        // Ad rows hide the forward section, and objecttype "1" hides the bottom bar.
        if (getItemViewType(position) == 6)
            holder.transmitLayout.setVisibility(View.GONE);
        if ("1".equals(item.getObjecttype())) {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new DtItemClickListener(this,item));
        return convertView;
    }


    /**
     * Seven types cover the values 0 to 6 that getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {

        return 7;
    }

    /**
     * Replaces the list without redrawing; callers must call notifyDataSetChanged afterwards.
     */
    public void setmlist(List<Object> list) {
        items = list;
    }

    /**
     * Sets isAtt to "2" on every item whose uid matches, without redrawing; FollowResultHandler
     * calls notifyDataSetChanged after it.
     */
    public void notifylist(String uid) {
        for (int i = 0; i < items.size(); i++) {
            DtItem item = (DtItem) items.get(i);
            if (item.getUid().equals(uid))
                ((DtItem) items.get(i)).setIsAtt("2");
        }
    }


}
