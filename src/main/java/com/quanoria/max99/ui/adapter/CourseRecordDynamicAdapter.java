/*
 * Lists dynamic entries from course record data as rows showing an avatar, a name and content
 * text. onCreateViewHolder inflates item_course_dynamic into an ItemViewHolder. onBindViewHolder
 * then hands that holder to its bindData, which looks up the entry at the position in the
 * adapter's list and fills the row.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CourseRecordData;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CourseRecordDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CourseRecordData.DataBean.DynamicListBean> dynamicList = new ArrayList<>();

    /**
     * The caller's list is kept by reference, replacing the empty initial list; getItemCount and
     * bindData read it directly, so it must not be null.
     */
    public CourseRecordDynamicAdapter(Context context, List<CourseRecordData.DataBean.DynamicListBean> dynamicList) {
        this.context = context;
        this.dynamicList = dynamicList;
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder, whatever the view
        // type.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bindData(itemViewHolder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_dynamic, parent, false));
    }

    /**
     * Declared as an inner class so bindData can read the adapter's dynamicList.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_info)
        TextView tvInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(ItemViewHolder holder, int position) {
            CourseRecordData.DataBean.DynamicListBean dynamicListBean = dynamicList.get(position);
            holder.tvTitle.setText(dynamicListBean.getName());
            holder.tvInfo.setText(dynamicListBean.getContent());
            // The image loads asynchronously into the reused ImageView, with the options that
            // ImageOptions builds for the value 15.
            ImageLoader.getInstance().displayImage(dynamicListBean.getImg(), holder.ivAvatar,
                    ImageOptions.getImageOptionswithRoundedDp(15));
        }
    }
}
