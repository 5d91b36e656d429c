/*
 * Shows course search results as one RecyclerView with sticky section headers. When the hero list
 * is non-empty, position 0 is a row hosting a nested four-column grid of up to four heroes; after
 * it come one row per course and a last footer showing load-more state. The codes 11, 12 and 13
 * serve as view types, and 11 and 12 also serve as header ids, so the footer falls under the
 * course header. Every method reads the shared CourseSearchInfo, which initData sets and loadMore
 * extends in place.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.CourseSearchInfo;
import com.quanoria.max99.ui.widget.FullyGridLayoutManager;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class CourseSearchStickRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<CourseSearchStickRecycleAdapter.StickHeaderViewHolder> {


    /**
     * Every count, type and bind method dereferences this, so initData must run before the
     * RecyclerView first asks for counts.
     */
    CourseSearchInfo info;

    /**
     * Taken from the most recently bound footer; they stay null until a footer is bound, and until
     * then the show methods and checkHasLoadingAll do nothing.
     */
    private TextView loadMoreText;
    private ProgressBar loadingBar;

    Activity activity;

    public CourseSearchStickRecycleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindHeaderViewHolder(StickHeaderViewHolder viewholder, int position) {
        // Header ids 11 and 12 pick the hero or course section title; the sticky-header decoration
        // shows one header per run of equal ids.
        long headid = getHeaderId(position);
        if (headid == 11) {
            viewholder.title.setText("相关的英雄");
        } else if (headid == 12) {
            viewholder.title.setText("相关的课程");
        }

    }

    @Override
    public StickHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new StickHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stick_title, parent, false));
    }

    @Override
    public long getHeaderId(int position) {
        // Only position 0 can be in the hero section, and only when heroes exist; every other
        // position, the footer included, gets the course id 12.
        if (position == 0 && info.getHero_list().size() > 0) {
            return 11;
        } else {
            return 12;
        }
    }

    @Override
    public int getItemCount() {
        // One row for the footer, plus one for the hero grid when heroes exist. Example: 3 courses
        // and 5 heroes give 2 + 3 = 5 rows; 3 courses and no heroes give 4.
        int count = info.getHero_list().size() > 0 ? 2 : 1;
        return count + info.getCourse_list().size();
    }

    @Override
    public int getItemViewType(int position) {
        int heroType;
        if (position == 0 && info.getHero_list().size() > 0) {
            heroType = 11;
        } else {
            heroType = 12;
        }

        // The footer is the last position, C + 1 with heroes or C without. Example: with C = 3 and
        // heroes, the test is position + 1 == 5, so position 4 is the footer. With no heroes and
        // no courses, position 0 becomes the footer.
        int pos = info.getCourse_list().size() + 1;
        if (position + 1 == pos + (info.getHero_list().size() > 0 ? 1 : 0)) {
            return 13;
        }

        return heroType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 11:
                holder = new HeroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle, parent, false));
                break;
            case 12:
                holder = new CourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_course, parent, false));
                break;
            case 13:
                holder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false));
                break;
        }
        return holder;
    }

    public void initData(CourseSearchInfo courseSearchInfo) {
        this.info = courseSearchInfo;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The nested HeroAdapter reads info itself, so type 11 only has to refresh it.
        switch (getItemViewType(position)) {
            case 11:
                ((HeroViewHolder) holder).recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case 12:
                // Course rows start at position 1 when the hero row occupies position 0, so one is
                // subtracted to index course_list; the click handler in CourseViewHolder uses the
                // same shift.
                int realPosition = info.getHero_list().size() > 0 ? position - 1 : position;
                bindCourse((CourseViewHolder) holder, info.getCourse_list().get(realPosition));
                break;
            case 13:
                // The footer views are cached so later showLoading and showLoadMore calls can
                // reach them, and checkHasLoadingAll sets their first state from is_final.
                loadingBar = ((FooterViewHolder) holder).loadingBar;
                loadMoreText = ((FooterViewHolder) holder).loadMoreText;
                checkHasLoadingAll();
                break;
        }
    }

    private void bindCourse(CourseViewHolder view, CourseSearchInfo.CourseListEntity list) {
        ImageLoader.getInstance().displayImage(list.getImg(), view.avatar, ImageOptions.getImageOptionswithRoundedDp(0));
        view.name.setText(list.getName());
        view.title.setText(list.getTitle());
        view.subTitle.setText(list.getDes());
        // create_time is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException while binding.
        view.publishTime.setText("发布时间：" + DateUtils.timestampToDate("yyyy.MM.dd", Long.valueOf(list.getCreate_time())));
        // Levels 1 and 2 have their own labels; any other value, including 0, gets the third
        // label.
        if (list.getLevel() == 1) {
            view.level.setText("入门");
        } else if (list.getLevel() == 2) {
            view.level.setText("精英");
        } else {
            view.level.setText("大神");
        }

        // Type 1 is the type that the click handler opens in CourseTxtActivity, and it shows no
        // play icon; every other type shows the icon and opens CourseVideoActivity.
        if (list.getType() == 1) {
            view.playIcon.setVisibility(View.GONE);
        } else {
            view.playIcon.setVisibility(View.VISIBLE);
        }
    }

    public void loadMore(CourseSearchInfo courseSearchInfo) {
        // Appends the next page's courses to the existing list and takes that page's is_final
        // flag. initData must have run first. The full refresh rebinds the footer, which
        // recomputes its state.
        info.setIs_final(courseSearchInfo.getIs_final());
        info.getCourse_list().addAll(courseSearchInfo.getCourse_list());
        notifyDataSetChanged();
    }

    public void showLoadMore() {
        // Acts only while is_final is "0" and a footer has been bound: it shows the load-more text
        // and hides the progress bar.
        if ("0".equals(info.getIs_final()) && loadingBar != null && loadMoreText != null) {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
        }

    }

    public void showLoading() {
        // Same guards as showLoadMore, with the opposite visibilities.
        if ("0".equals(info.getIs_final()) && loadingBar != null && loadMoreText != null) {
            loadingBar.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }
    }

    public void checkHasLoadingAll() {
        if (loadingBar == null || loadMoreText == null) {
            return;
        }
        //加载全部
        if ("1".equals(info.getIs_final())) {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
        }
    }


    class HeroAdapter extends RecyclerView.Adapter<HeroAdapter.HeroViewHolder> {
        final CourseSearchStickRecycleAdapter outer = CourseSearchStickRecycleAdapter.this;

        @Override
        public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HeroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_hero, parent, false));
        }

        @Override
        public int getItemCount() {
            // Caps the grid at four cells; with fewer heroes there is one cell per hero.
            return info.getHero_list().size() > 4 ? 4 : info.getHero_list().size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView never reuses a cell holder
            // from one position at another.
            return position;
        }

        @Override
        public void onBindViewHolder(HeroViewHolder holder, int position) {
            CourseSearchInfo.HeroListEntity entity = info.getHero_list().get(position);
            holder.tvName.setText(entity.getName());
            ImageLoader.getInstance().displayImage(entity.getImg(), holder.ivHero, ImageOptions.getImageOptionswithRoundedDp(0));
            // Status 0 hides the iv_right marker; any other status shows it.
            if (entity.getStatus() == 0) {
                holder.ivRight.setVisibility(View.GONE);
            } else {
                holder.ivRight.setVisibility(View.VISIBLE);
            }
        }

        class HeroViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.iv_right)
            ImageView ivRight;
            @Bind(R.id.iv_hero)
            ImageView ivHero;

            HeroViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is the cell's index in this grid, which equals its
                        // hero_list index because the grid shows the first entries in order; the
                        // id is passed as a string extra.
                        activity.startActivity(new Intent(activity, HerosDetailActivity.class).putExtra("id", info.getHero_list().get(getAdapterPosition()).getId() + ""));
                    }
                });
            }
        }
    }

    public class StickHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public StickHeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
            loadMoreText.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    public class HeroViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public HeroViewHolder(View itemView) {
            super(itemView);
            // Built once per hero row holder; the nested grid has four columns and a HeroAdapter
            // that reads this outer adapter's info.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
            recyclerView.setLayoutManager(new FullyGridLayoutManager(itemView.getContext(), 4));
            recyclerView.setAdapter(new HeroAdapter());
        }
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView level;
        TextView title;
        TextView name;
        TextView publishTime;
        TextView newTag;
        TextView subTitle;
        ImageView avatar;
        ImageView playIcon;

        public CourseViewHolder(View itemView) {
            super(itemView);
            level = (TextView) itemView.findViewById(R.id.tv_level);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            publishTime = (TextView) itemView.findViewById(R.id.tv_pubish_time);
            newTag = (TextView) itemView.findViewById(R.id.tv_new);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            avatar = (ImageView) itemView.findViewById(R.id.im_avatar);
            playIcon = (ImageView) itemView.findViewById(R.id.im_play);
            newTag.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the adapter position back to a course_list index with the same shift as
                    // onBindViewHolder; for example, with heroes present, position 1 is course 0.
                    int pos = getAdapterPosition() - (info.getHero_list().size() > 0 ? 1 : 0);
                    CourseSearchInfo.CourseListEntity course = info.getCourse_list().get(pos);
                    if (course.getType() == 1) {
                        activity.startActivity(new Intent(activity, CourseTxtActivity.class).putExtra("id", course.getId() + ""));
                    } else {
                        CourseVideoActivity.startMethod(activity, course.getId() + "", course.getName());
                    }
                }
            });
        }
    }
}
