/*
 * Feeds a RecyclerView with one optional hero row followed by one row per course, and supplies
 * sticky section headers for both parts. Position 0 is the hero row only when the hero list is
 * non-empty; that row holds a nested four-column grid driven by HeroAdapter, which reads the same
 * trainInfo. Every other position maps to a course by subtracting that one-row offset, the same
 * offset used in getItemCount and in the course click handler. The item view type doubles as the
 * header id, so the hero row and the course rows each form one header group whose title depends on
 * mode.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.HotAndNewTrainInfo;
import com.quanoria.max99.ui.widget.FullyGridLayoutManager;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 热门/最新英雄与教程列表的adapter，带吸顶标题
 */
public class HotAndNewTrainStickRecycleAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter<HotAndNewTrainStickRecycleAdapter.StickHeaderViewHolder> {
    Activity activity;
    HotAndNewTrainInfo trainInfo;
    /**
     * mode picks the header titles and the course badge: 555 gives the hot titles and a HOT badge,
     * and any other value gives the latest titles and a NEW badge.
     */
    private int mode;

    public HotAndNewTrainStickRecycleAdapter(Activity activity, HotAndNewTrainInfo trainInfo, int mode) {
        this.activity = activity;
        this.trainInfo = trainInfo;
        this.mode = mode;
    }

    @Override
    public long getHeaderId(int position) {
        // Using the view type as the id puts every course row under header id 222 and the hero row
        // under 111, so the sticky header changes only once, where the courses begin.
        return getItemViewType(position);
    }

    @Override
    public StickHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        StickHeaderViewHolder viewHolder = new StickHeaderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_stick_title, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(StickHeaderViewHolder holder, int position) {
        // getHeaderId can only return 111 or 222, because getItemViewType returns nothing else, so
        // one of these two branches always sets the title.
        if (getHeaderId(position) == 111) {
            holder.tvTitle.setText(mode == 555 ? "热门英雄" : "最新更新英雄");
        } else if (getHeaderId(position) == 222) {
            holder.tvTitle.setText(mode == 555 ? "热门教程" : "最新新增教程");
        }
    }

    public class StickHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public StickHeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the types 111 and 222 produce a holder, and those are the only values
        // getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 111:
                // The hero row inflates a layout holding its own RecyclerView; HeroViewHolder
                // attaches a HeroAdapter to it once, when the holder is created.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle, parent, false);
                viewHolder = new HeroViewHolder(view);
                break;
            case 222:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_course, parent, false);
                viewHolder = new TrainViewHolder(view);
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Hero rows need no binding here, since their nested adapter reads trainInfo directly;
        // only course rows are bound.
        int type = getItemViewType(position);
        if (type == 222) {
            // With heroes present, position 1 is course 0, so one is subtracted: for example 3
            // heroes and position 4 give course index 3. With no heroes the position is used as
            // the index unchanged.
            int index = trainInfo.getHero_list().size() > 0 ? position - 1 : position;
            bindTrainItem((TrainViewHolder) holder, trainInfo.getCourse_list().get(index));
        }
    }

    private void bindTrainItem(TrainViewHolder holder, HotAndNewTrainInfo.CourseListEntity courseItem) {
        // The cover is loaded through the shared ImageLoader instance with a rounding radius of 0.
        ImageLoader.getInstance().displayImage(courseItem.getImg(),
                holder.ivAvatar,
                ImageOptions.getImageOptionswithRoundedDp(0));
        holder.tvName.setText(courseItem.getName());
        holder.tvTitle.setText(courseItem.getTitle());
        holder.tvSubTitle.setText(courseItem.getDes());
        // The creation time is turned into a Long and formatted by DateUtils with the pattern
        // yyyy.MM.dd after the publish-time prefix.
        holder.tvPublishTime.setText("发布时间：" + DateUtils.timestampToDate("yyyy.MM.dd", Long.valueOf(courseItem.getCreate_time())));

        // Levels 1 and 2 get their own labels; every other value, such as 0 or 3, falls through to
        // the last label.
        if (courseItem.getLevel() == 1) {
            holder.tvLevel.setText("入门");
        } else if (courseItem.getLevel() == 2) {
            holder.tvLevel.setText("精英");
        } else {
            holder.tvLevel.setText("大神");
        }

        // Type 1 is the picture-and-text course and shows no play icon; any other type shows the
        // play overlay and opens the video screen when clicked.
        if (courseItem.getType() == 1) {
            holder.ivPlay.setVisibility(View.GONE);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Course count plus one row when any hero exists: 5 courses with 12 heroes give 6 rows,
        // and 5 courses with no heroes give 5.
        return trainInfo.getCourse_list().size() + (trainInfo.getHero_list().size() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Both conditions are needed; with an empty hero list, position 0 is an ordinary course
        // row.
        if (position == 0 && trainInfo.getHero_list().size() > 0) {
            return 111;
        } else {
            return 222;
        }
    }

    /**
     * 教程item
     */
    public class TrainViewHolder extends RecyclerView.ViewHolder {
        TextView tvLevel, tvTitle, tvName, tvPublishTime, tvNew, tvSubTitle;
        ImageView ivAvatar, ivPlay;

        public TrainViewHolder(final View itemView) {
            super(itemView);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPublishTime = (TextView) itemView.findViewById(R.id.tv_pubish_time);
            tvNew = (TextView) itemView.findViewById(R.id.tv_new);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            ivAvatar = (ImageView) itemView.findViewById(R.id.im_avatar);
            ivPlay = (ImageView) itemView.findViewById(R.id.im_play);
            // Theme colours are read once per holder: index 0 is the highlight colour used for NEW
            // and index 1 the aide colour used for HOT, each falling back to 0 if the theme does
            // not define it.
            TypedArray engineArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.commonHighLightIconBanner1, R.attr.commonAide6});
            int highLight = engineArray.getColor(0, 0);
            int aide = engineArray.getColor(1, 0);
            // The badge depends only on mode and not on the course, so it is set once here rather
            // than in bindTrainItem and stays the same as the holder is reused.
            if (mode == 555) {
                tvNew.setBackgroundColor(aide);
                tvNew.setText("HOT");
            } else {
                tvNew.setBackgroundColor(highLight);
                tvNew.setText("NEW");
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course is looked up from the adapter position at click time, minus the
                    // same hero-row offset used in onBindViewHolder, so no course object needs to
                    // be stored in the holder.
                    HotAndNewTrainInfo.CourseListEntity courseItem = trainInfo.getCourse_list().get(getAdapterPosition() - (trainInfo.getHero_list().size() > 0 ? 1 : 0));
                    if (1 == courseItem.getType()) {//图教
                        // The course id is sent as a String extra named id.
                        activity.startActivity(new Intent(activity, CourseTxtActivity.class)
                                .putExtra("id", courseItem.getId() + ""));
                    } else {//视教
                        CourseVideoActivity.startMethod(activity, courseItem.getId() + "", courseItem.getName());
                    }
                }
            });
        }
    }

    /**
     * 英雄网格
     */
    public class HeroViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public HeroViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
            // Four columns with HeroAdapter's cap of 8 cells means the hero grid shows at most two
            // rows.
            recyclerView.setLayoutManager(new FullyGridLayoutManager(itemView.getContext(), 4));
            // A new HeroAdapter is made per holder; it reads trainInfo on every bind, so it needs
            // no list passed in.
            HeroAdapter heroAdapter = new HeroAdapter();
            recyclerView.setAdapter(heroAdapter);
        }

    }

    /**
     * 英雄网格适配器，最多显示8个
     */
    class HeroAdapter extends RecyclerView.Adapter<HeroAdapter.HeroViewHolder> {
        final HotAndNewTrainStickRecycleAdapter outer = HotAndNewTrainStickRecycleAdapter.this;

        @Override
        public HeroAdapter.HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HeroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_hero, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so a holder created for one position is never
            // reused for a different position.
            return position;
        }

        @Override
        public void onBindViewHolder(HeroAdapter.HeroViewHolder holder, int position) {
            // position ranges from 0 to at most 7, because getItemCount caps the grid at 8.
            HotAndNewTrainInfo.HeroListEntity heroitem = trainInfo.getHero_list().get(position);
            holder.tvName.setText(heroitem.getName());
            ImageLoader.getInstance().displayImage(heroitem.getImg(), holder.ivHero, ImageOptions.getImageOptionswithRoundedDp(0));
            // Status 0 hides the corner mark; any other status shows it.
            if (heroitem.getStatus() == 0) {
                holder.ivRight.setVisibility(View.GONE);
            } else {
                holder.ivRight.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The grid is capped at 8 cells: 12 heroes give 8, 5 give 5, and an empty list gives
            // 0.
            return trainInfo.getHero_list().size() > 8 ? 8 : trainInfo.getHero_list().size();
        }

        class HeroViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_hero)
            ImageView ivHero;
            @Bind(R.id.iv_right)
            ImageView ivRight;
            @Bind(R.id.tv_name)
            TextView tvName;

            HeroViewHolder(View itemView) {
                super(itemView);
                // Fills ivHero, ivRight and tvName from the cell view through this holder's binder
                // class.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hero is found by the adapter position at click time and its id is
                        // sent as a String extra named id.
                        activity.startActivity(
                                new Intent(activity, HerosDetailActivity.class).putExtra("id",
                                        trainInfo.getHero_list().get(getAdapterPosition()).getId() + ""));
                    }
                });
            }

        }
    }


}
