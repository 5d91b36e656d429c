/*
 * Supplies five fixed guide pages to a recycling pager, pairing each drawable in iconResIds with
 * the text at the same index in descriptions. getView inflates a page only when no recycled view
 * is offered and keeps its holder in the view's tag. On every call it rewrites the image and the
 * title and hides the content line.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class MainGuidePagerAdapter extends RecyclingPagerAdapter {

    /**
     * The page count comes from this array, so descriptions must have at least as many entries, or
     * getView would index past its end.
     */
    private int[] iconResIds = new int[]{
            R.drawable.ic_main_guide1,
            R.drawable.ic_main_guide2,
            R.drawable.ic_main_guide3,
            R.drawable.ic_main_guide4,
            R.drawable.ic_main_guide5
    };

    private String[] descriptions = new String[]{
            "GIF深度解剖复杂操作，光速QA竟如此简单！",
            "明显大神定制课程，不在继续孤军奋战！",
            "英雄专家为你定制个人课程，找到最适合自己的专属路线！",
            "三步到位，快速成为人群中的王者！",
            "大神训练营，让梦想不再是梦中的想法！"
    };

    private Context context;

    public MainGuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return iconResIds.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_guide, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.img.setImageResource(iconResIds[position]);
        // The content line is hidden on every bind, so a recycled page never shows it; the
        // description is placed in the title view instead.
        holder.tvContent.setVisibility(View.GONE);
        holder.tvTitle.setText(descriptions[position]);
        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
