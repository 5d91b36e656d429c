/*
 * Supplies a fixed sequence of guide pages for a pager, each showing an image, a title and a
 * description taken from three parallel arrays at the page's index. getView inflates
 * item_course_guide only when no view is handed back for reuse, binds a ViewHolder to it and keeps
 * that holder in the view's tag. It then fills the holder's three views for the requested
 * position.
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

public class CourseGuidePagerAdapter extends RecyclingPagerAdapter {
    private Context context;

    /**
     * The three arrays are read at the same index, and getCount follows imageIds alone, so titles
     * and descriptions must be at least as long as imageIds.
     */
    private int[] imageIds = {
            R.drawable.ic_course_guide1,
            R.drawable.ic_course_guide2,
            R.drawable.ic_course_guide3,
            R.drawable.ic_course_guide4
    };

    private String[] titles = {
            "独家教学视频-专为电竞而生",
            "全新学习模式-量化你的练习",
            "大神实操演示-训练不走弯路",
            "系统化的课程-按需求逐步提高"
    };

    private String[] descriptions = {
            "大神导师实操演示，专业选手科学的定制教学视频。数分钟一套的训练计划，只需按步练习迅速从新手变为高手，上分，排位，不是梦。",
            "以英雄为中心，从低到高。将多个训练计划合理安排，通过计算用户的训练完成度，统计和量化您的训练数据。",
            "邀请明星职业选手以及竞赛大神，亲自录制实操演示视频。让你的学习不走弯路，避开那些半罐子，避免无效的练习。",
            "课程以实际操作中遇到的多种情况进行教材编排。并会依据版本更新情况不断调整，保障您有效的逐步提高您的成绩。"
    };

    public CourseGuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout_ attributes are not applied from a
            // container here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_guide, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set in the branch above, so no view
            // lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.img.setImageResource(imageIds[position]);

        holder.tvContent.setText(descriptions[position]);
        holder.tvTitle.setText(titles[position]);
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
