/*
 * Binds the MatchFragment.dataList entries, cast to SaiItem, to rows of the match list. Each row
 * is inflated once and its views are kept in a MatchViewHolder stored as the row's tag, so
 * recycled rows skip the view lookups. Banner images load asynchronously: getView tags the banner
 * view and asks ImageCache for the bitmap. Later, imageHandler, a MatchImageHandler, finds that
 * view by tag inside parentView and sets the image. Status codes "0" to "3" each select one of
 * four icons.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.SaiItem;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DisplayUtil;
import com.quanoria.max99.util.ImageCache;

/**
 * Adapter over fragment.dataList; getItem returns the position, not the item, so callers read
 * fragment.dataList directly.
 */
class MatchListAdapter extends BaseAdapter {
    final MatchFragment fragment;
    /**
     * Parent of the most recent getView call; MatchImageHandler searches it by tag, so it is set
     * only once a row has been drawn.
     */
    ViewGroup parentView;
    /**
     * A Handler built without arguments binds to the Looper of the thread that creates the
     * adapter, and bitmap messages are handled on that thread.
     */
    Handler imageHandler = new MatchImageHandler(this);
    private Context context;

    public MatchListAdapter(MatchFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.dataList.size();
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
        parentView = parent;
        MatchViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder built; otherwise the holder comes from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sai, null);
            viewHolder = new MatchViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.startDateView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.signupDateView = (TextView) convertView.findViewById(R.id.tv_dingwei);
            viewHolder.extraView = (TextView) convertView.findViewById(R.id.tv_tian);
            viewHolder.likeView = (TextView) convertView.findViewById(R.id.tv_zan);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.tv_reply);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_addr);
            viewHolder.bannerView = (ImageView) convertView.findViewById(R.id.img);
            ViewGroup.LayoutParams params = viewHolder.bannerView.getLayoutParams();
            // The banner height is half the screen width, e.g. a screen 1080 px wide gives a
            // banner 540 px tall.
            params.height = DisplayUtil.getScreenWidth(fragment.getActivity()) / 2;
            viewHolder.bannerView.setLayoutParams(params);
            viewHolder.stateIcon = (ImageView) convertView.findViewById(R.id.img_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MatchViewHolder) convertView.getTag();
        }
        SaiItem saiItem = (SaiItem) fragment.dataList.get(position);

        // States other than "0" to "3" leave the icon the view already shows.
        if ("0".equals(saiItem.getState())) {
            viewHolder.stateIcon.setImageResource(R.drawable.ic_shend);
        } else if ("1".equals(saiItem.getState())) {
            viewHolder.stateIcon.setImageResource(R.drawable.ic_shing);
        } else if ("2".equals(saiItem.getState())) {
            viewHolder.stateIcon.setImageResource(R.drawable.ic_shstart);
        } else if ("3".equals(saiItem.getState())) {
            viewHolder.stateIcon.setImageResource(R.drawable.ic_shwei);
        }
        viewHolder.titleView.setText(saiItem.getTitle());
        viewHolder.startDateView.setText(
                saiItem.getStartday() + "  -  " + saiItem.getEndday());

        // A fixed placeholder text is shown when StrIsNull is true for the address.
        if (!CommonUtils.StrIsNull(saiItem.getAddress())) {
            viewHolder.addressView.setText(saiItem.getAddress());
        } else {
            viewHolder.addressView.setText("暂无具体地址");
        }
        viewHolder.signupDateView.setText(
                saiItem.getMstartday() + "  -  " + saiItem.getMendday());
        viewHolder.likeView.setText(saiItem.getLike_count());
        viewHolder.commentView.setText(saiItem.getComment_count());
        // extraView is blanked on every bind, so a recycled row never keeps old text there.
        viewHolder.extraView.setText("");
        if (!TextUtils.isEmpty(saiItem.getBanner())) {
            // the tag lets the image handler find this view once the bitmap is loaded
            viewHolder.bannerView.setTag(saiItem.getBanner() + position);
            // The tag joins the banner value and the position, so two rows with the same banner
            // still get distinct tags.
            ImageCache.loadBitmap(fragment.getActivity(), saiItem.getBanner(), true, position, imageHandler);
        } else {
            // Rows without a banner show the default drawable and start no image load.
            viewHolder.bannerView.setImageResource(R.drawable.ic_default);
        }
        return convertView;
    }
}
