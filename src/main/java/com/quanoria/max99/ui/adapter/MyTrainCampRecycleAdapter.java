/*
 * A RecyclerView adapter that shows a list of training courses followed by one footer row for
 * loading more. All rows read one shared TrainAndRecommendInfo, set by initData and extended by
 * loadMore, so initData must run before the list is laid out. Binding the footer stores its
 * spinner and text in adapter fields, and showLoading, showLoadMore and checkHasLoadingAll later
 * toggle them using the is_final flag. A tap on a course opens its detail screen, and a long press
 * asks for confirmation before sending a delete request with the row position.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageOptions;
import com.quanoria.max99.util.OnFinishClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyTrainCampRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the context for starting screens, loading resources, showing dialogs and building
     * UserInfo.
     */
    Activity activity;
    /**
     * Set from the most recently bound footer holder and null until one is bound, so every method
     * that uses these views checks for null first.
     */
    private ProgressBar loadingBar;
    private TextView loadMoreText;
    /**
     * Course row positions match course_list indexes one to one, and the footer sits at index
     * size().
     */
    TrainAndRecommendInfo trainInfo;

    public MyTrainCampRecycleAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Listeners are attached once here and call getAdapterPosition at click time, so they act on
     * whatever course the recycled view currently shows.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView lastTrain;
        ImageView levelIcon;
        ImageView updateIcon;
        TextView completeDegree;
        TextView totalTime;

        public CourseViewHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(R.id.im_avatar);
            this.name = (TextView) itemView.findViewById(R.id.tv_name);
            this.lastTrain = (TextView) itemView.findViewById(R.id.tv_last_train);
            this.levelIcon = (ImageView) itemView.findViewById(R.id.im_level);
            this.updateIcon = (ImageView) itemView.findViewById(R.id.im_updata);
            this.completeDegree = (TextView) itemView.findViewById(R.id.tv_complete_degree);
            this.totalTime = (TextView) itemView.findViewById(R.id.tv_total_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The course id is turned into a String by appending an empty string and
                    // passed under the extra key "id".
                    activity.startActivity(new Intent(activity, HerosDetailActivity.class).putExtra("id", trainInfo.getCourse_list().get(getAdapterPosition()).getId() + ""));
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // The first listener runs on confirm and sends the delete request; the second
                    // is empty, so cancelling only closes the dialog.
                    CommonUtils.createDoubleButtonDialog(MyTrainCampRecycleAdapter.this.activity, "提示", "确认删除此课程？", "确定", "取消", new OnFinishClickListener() {
                        public void onFinishClick() {
                            TrainCampApiManager trainCampApiManager = new TrainCampApiManager();
                            // Sends the course id, the user id read from UserInfo and the current
                            // adapter position together.
                            trainCampApiManager.deleteUserHero("" + trainInfo.getCourse_list().get(getAdapterPosition()).getId(), new UserInfo(activity).getUidd(), getAdapterPosition());
                        }
                    }, new OnFinishClickListener() {
                        public void onFinishClick() {
                        }
                    });
                    return true;
                }
            });
        }

        /**
         * Reads the entity at the holder's current adapter position rather than at a position
         * passed in.
         */
        public void bind() {
            TrainAndRecommendInfo.CourseListEntity entity = MyTrainCampRecycleAdapter.this.trainInfo.getCourse_list().get(getAdapterPosition());
            ImageLoader.getInstance().displayImage(entity.getImg(), this.avatar, ImageOptions.getImageOptionswithRoundedDp(0.0f));
            this.name.setText(entity.getName());
            this.lastTrain.setText("最近一次训练" + entity.getLast_study_time());
            this.completeDegree.setText("当前完成度 " + entity.getCurrent_progress());
            this.totalTime.setText(entity.getStudy_time());
            // Levels 1, 2 and 3 select a medal drawable; any other level leaves the image as it
            // was, so a recycled view keeps its earlier medal.
            switch (entity.getLevel()) {
                case 1:
                    this.levelIcon.setImageBitmap(BitmapFactory.decodeResource(MyTrainCampRecycleAdapter.this.activity.getResources(), R.drawable.ic_train_rookie_medal_big));
                    break;
                case 2:
                    this.levelIcon.setImageBitmap(BitmapFactory.decodeResource(MyTrainCampRecycleAdapter.this.activity.getResources(), R.drawable.ic_train_elite_medal_big));
                    break;
                case 3:
                    this.levelIcon.setImageBitmap(BitmapFactory.decodeResource(MyTrainCampRecycleAdapter.this.activity.getResources(), R.drawable.ic_train_good_medal_big));
                    break;
            }
            // These calls run after the ones above, so their labelled texts are what ends up
            // shown; for example, a study time of "90" becomes 90000 ms before formatting.
            ImageLoader.getInstance().displayImage(entity.getImg(), this.avatar, ImageOptions.getImageOptionswithRoundedDp(0.0f));
            this.name.setText(entity.getName());
            this.lastTrain.setText("最近一次训练: " + entity.getLast_study_time());
            this.completeDegree.setText("当前完成度: " + entity.getCurrent_progress());
            // study time is in seconds; append "000" to get milliseconds
            this.totalTime.setText("累计时长: " + DateUtils.formatDuring(Long.valueOf(entity.getStudy_time() + "000").longValue()));
            // GONE is set explicitly because a recycled view may still show the icon from an
            // updated course.
            if (entity.getIs_update() == 1) {
                this.updateIcon.setVisibility(View.VISIBLE);
            } else {
                this.updateIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the footer row; its fields are copied into the adapter when the footer is bound.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar loadingBar;
        public TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.loadMoreText = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            this.loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
            this.loadMoreText.setTextColor(MyTrainCampRecycleAdapter.this.activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * View type 12 builds a course row and 13 builds the footer; any other type returns null.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 12:
                return new CourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_train_play, parent, false));
            case 13:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false));
            default:
                return holder;
        }
    }

    /**
     * With 5 courses, positions 0 to 4 are type 12 and position 5, equal to size(), is type 13.
     */
    public int getItemViewType(int position) {
        if (position == this.trainInfo.getCourse_list().size()) {
            return 13;
        }
        return 12;
    }

    /**
     * The extra 1 is the footer, so an empty course list still gives one row.
     */
    public int getItemCount() {
        return this.trainInfo.getCourse_list().size() + 1;
    }

    /**
     * Binding the footer stores its views so later show calls can reach them, then sets their
     * visibility from is_final.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 12:
                ((CourseViewHolder) holder).bind();
                return;
            case 13:
                this.loadingBar = ((FooterViewHolder) holder).loadingBar;
                this.loadMoreText = ((FooterViewHolder) holder).loadMoreText;
                checkHasLoadingAll();
                return;
            default:
                return;
        }
    }

    /**
     * Replaces the whole dataset and redraws every row.
     */
    public void initData(TrainAndRecommendInfo trainInfo) {
        this.trainInfo = trainInfo;
        notifyDataSetChanged();
    }

    /**
     * Appends the new page into the list object kept from initData and takes the new page's
     * is_final, so the footer reflects the latest page.
     */
    public void loadMore(TrainAndRecommendInfo trainInfo) {
        this.trainInfo.setIs_final(trainInfo.getIs_final());
        this.trainInfo.getCourse_list().addAll(trainInfo.getCourse_list());
        notifyDataSetChanged();
    }

    /**
     * The position is used both as the adapter position for the notification and as the list index
     * to remove.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        this.trainInfo.getCourse_list().remove(position);
    }

    /**
     * Acts only while more pages remain ("0") and a footer has been bound, swapping the prompt
     * text for the spinner.
     */
    public void showLoading() {
        if ("0".equals(this.trainInfo.getIs_final()) && this.loadingBar != null && this.loadMoreText != null) {
            this.loadingBar.setVisibility(View.VISIBLE);
            this.loadMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of showLoading, under the same conditions.
     */
    public void showLoadMore() {
        if ("0".equals(this.trainInfo.getIs_final()) && this.loadingBar != null && this.loadMoreText != null) {
            this.loadingBar.setVisibility(View.GONE);
            this.loadMoreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "1" hides both footer views. Any other value, including null, shows the prompt text, whereas
     * the show methods act only on exactly "0".
     */
    public void checkHasLoadingAll() {
        if (this.loadingBar != null && this.loadMoreText != null) {
            if ("1".equals(this.trainInfo.getIs_final())) {
                this.loadingBar.setVisibility(View.GONE);
                this.loadMoreText.setVisibility(View.GONE);
                return;
            }
            this.loadingBar.setVisibility(View.GONE);
            this.loadMoreText.setVisibility(View.VISIBLE);
        }
    }
}
