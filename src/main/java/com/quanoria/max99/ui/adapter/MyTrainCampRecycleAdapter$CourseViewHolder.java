/*
 * Shows one training course in a RecyclerView row, reading the entry from the owning adapter's
 * trainInfo course list at the holder's current adapter position. The constructor looks up each
 * child view once and attaches click and long-click listeners that receive this holder and the
 * adapter. bind then fills the cover image, name, last-train time, progress, study duration, a
 * level icon and an update badge.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo.CourseListEntity;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyTrainCampRecycleAdapter$CourseViewHolder extends RecyclerView.ViewHolder {
    ImageView ivLevel;
    ImageView coverImage;
    ImageView ivUpdate;
    TextView tvName;
    TextView tvProgress;
    TextView tvStudyDuration;
    TextView tvLastTrain;

    final MyTrainCampRecycleAdapter adapter;

    public MyTrainCampRecycleAdapter$CourseViewHolder(MyTrainCampRecycleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        coverImage = (ImageView) itemView.findViewById(R.id.iv_coverpic);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvLastTrain = (TextView) itemView.findViewById(R.id.tv_last_train);
        ivLevel = (ImageView) itemView.findViewById(R.id.iv_level);
        ivUpdate = (ImageView) itemView.findViewById(R.id.iv_update);
        tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
        tvStudyDuration = (TextView) itemView.findViewById(R.id.tv_study_duration);
        // Listeners are set once per holder here rather than on each bind.
        itemView.setOnClickListener(new CourseClickListener(this, adapter));
        itemView.setOnLongClickListener(new CourseLongClickListener(this, this.adapter));
    }

    public void bind() {
        // The holder needs a valid adapter position, since that position indexes course_list
        // directly; the element is cast to CourseListEntity.
        final TrainAndRecommendInfo.CourseListEntity courseInfo = (TrainAndRecommendInfo.CourseListEntity) adapter.trainInfo.getCourse_list().get(this.getAdapterPosition());

        ImageLoader.getInstance().displayImage(courseInfo.getImg(), coverImage, ImageUtils.getImageOptionswithRoundedDp(0.0f));
        tvName.setText(courseInfo.getName());
        tvLastTrain.setText("最近一次训练" + courseInfo.getLast_study_time());
        tvProgress.setText("当前完成度 " + courseInfo.getCurrent_progress());
        tvStudyDuration.setText(courseInfo.getStudy_time());

        // Levels 1, 2 and 3 select the low, normal and high icons, decoded from the activity's
        // resources; any other level leaves whatever bitmap ivLevel already held.
        switch (courseInfo.getLevel()) {
            case 1:
                ivLevel.setImageBitmap(BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.ic_level_low));
                break;
            case 2:
                ivLevel.setImageBitmap(BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.ic_level_normal));
                break;
            case 3:
                ivLevel.setImageBitmap(BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.ic_level_hight));
                break;
            default:
                break;
        }
        ImageLoader.getInstance().displayImage(courseInfo.getImg(), coverImage, ImageUtils.getImageOptionswithRoundedDp(0.0f));
        tvName.setText(courseInfo.getName());
        tvLastTrain.setText("最近一次训练: " + courseInfo.getLast_study_time());
        // For a study time of "90" the next statement parses "90000" as 90000 ms for
        // DateUtils.formatDuring; a non-numeric study time makes Long.valueOf throw
        // NumberFormatException.
        tvProgress.setText("当前完成度: " + courseInfo.getCurrent_progress());
        // appending "000" turns the study time from seconds into milliseconds
        tvStudyDuration.setText("累计时长: " + DateUtils.formatDuring(Long.valueOf(courseInfo.getStudy_time() + "000")));
        // Only an is_update of 1 shows the badge; every other value sets it to GONE, so a recycled
        // row never keeps an old badge.
        if (courseInfo.getIs_update() == 1) {
            ivUpdate.setVisibility(View.VISIBLE);
        } else {
            ivUpdate.setVisibility(View.GONE);
        }
    }
}
