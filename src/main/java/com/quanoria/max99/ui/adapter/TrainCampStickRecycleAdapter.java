/*
 * Builds a sticky-header list of up to three sections for the training screen: a top section with
 * a rotating banner and shortcut tiles, the user's training plans, and recommended courses. The
 * section count depends on which of the two lists in the shared TrainAndRecommendInfo are
 * non-empty. Each position is its own view type, so onCreateViewHolder picks the section by
 * position. Each holder fills its content in its own constructor, while onBindViewHolder does
 * nothing. Header titles read the count cached by getItemCount, so header binding relies on
 * getItemCount having run first.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.activity.HeroListActivity;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.activity.HotAndNewTrainActivity;
import com.quanoria.max99.ui.activity.MyTrainCampActivity;
import com.quanoria.max99.ui.activity.RecommendTrainActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.activity.UserCourseActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.umeng.analytics.MobclickAgent;

public class TrainCampStickRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter<TrainCampStickRecycleAdapter.StickHeaderViewHolder> {
    Activity activity;
    TrainAndRecommendInfo trainInfo;
    /**
     * Copy of the last value getItemCount returned, from 1 to 3; onBindHeaderViewHolder reads it
     * to tell whether both lists are shown.
     */
    private int itemCount;

    public TrainCampStickRecycleAdapter(Activity activity, TrainAndRecommendInfo trainInfo) {
        this.activity = activity;
        this.trainInfo = trainInfo;
    }

    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public StickHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stick_title, parent, false);
        return new StickHeaderViewHolder(view);
    }

    public class StickHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public StickHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public void onBindHeaderViewHolder(StickHeaderViewHolder viewholder, int position) {
        if (itemCount == 2) {
            viewholder.titleView.setText(position == 1
                    ? (trainInfo.getCourse_list().size() > 0 ? "我的训练计划" : "推荐课程计划") : "");
        } else {
            viewholder.titleView.setText(position == 1 ? "我的训练计划" : "推荐课程计划");
        }
    }

    @Override
    public int getItemCount() {
        int num = 1;
        if (trainInfo.getCourse_list().size() > 0) {
            num++;
        }
        if (trainInfo.getSubject_list().size() > 0) {
            num++;
        }
        itemCount = num;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType equals position. At position 1 the course list decides the section, matching
        // the count and header logic: plans when there are courses, otherwise recommendations.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_main_train_camp_top, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 1:
                if (trainInfo.getCourse_list().size() > 0) {
                    holder = new TrainPlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.layout_linearlayout, parent, false));
                } else {
                    holder = new RecommendCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.layout_linearlayout, parent, false));
                }
                break;
            case 2:
                holder = new RecommendCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_linearlayout, parent, false));
                break;
            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_main_train_camp_top, parent, false);
                holder = new RecommendCourseViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holder for the top section: at construction it wires the four shortcut tiles and, when there
     * are banners, the auto-scrolling banner pager with its page indicator.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TrainCampStickRecycleAdapter adapter = TrainCampStickRecycleAdapter.this;
        public AutoScrollViewPager viewPager;
        public PageIndicatorView pageIndicator;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            viewPager = (AutoScrollViewPager) itemView.findViewById(R.id.view_pager);
            viewPager.setSlideBorderMode(1);
            pageIndicator = (PageIndicatorView) itemView.findViewById(R.id.pageview);

            // One listener serves all four tiles and dispatches on the clicked view's id. Each
            // branch opens a screen and logs a topman_category_click analytics event labeled with
            // the tile it came from.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rl_hot:
                            HotAndNewTrainActivity.startMethod(activity, 555);
                            MobclickAgent.onEvent(activity, "topman_category_click", "热门");
                            break;
                        case R.id.rl_new:
                            HotAndNewTrainActivity.startMethod(activity, 666);
                            MobclickAgent.onEvent(activity, "topman_category_click", "最新");
                            break;
                        case R.id.rl_classcify:
                            activity.startActivity(new Intent(activity, HeroListActivity.class));
                            MobclickAgent.onEvent(activity, "topman_category_click", "分类");
                            break;
                        case R.id.tv_to_user:
                            // The user-course tile opens nothing and logs nothing when
                            // CommonUtils.islogin reports no login.
                            boolean islogin = CommonUtils.islogin(activity);
                            if (islogin) {
                                activity.startActivity(new Intent(activity, UserCourseActivity.class));
                                MobclickAgent.onEvent(activity, "topman_category_click", "我");
                            }
                            break;
                    }
                }
            };
            itemView.findViewById(R.id.rl_hot).setOnClickListener(listener);
            itemView.findViewById(R.id.rl_new).setOnClickListener(listener);
            itemView.findViewById(R.id.rl_classcify).setOnClickListener(listener);
            itemView.findViewById(R.id.tv_to_user).setOnClickListener(listener);
            // The banner is set up only when the banner list has entries; otherwise the pager is
            // given no adapter.
            if (trainInfo.getBanner_list() != null && trainInfo.getBanner_list().size() != 0) {
                setupBanner();
            }
        }

        private void setupBanner() {
            // Repeats the constructor's check, so the division below and the remainder in the page
            // listener never see a size of zero.
            if (trainInfo.getBanner_list() == null || trainInfo.getBanner_list().size() == 0) {
                return;
            }
            viewPager.setAdapter(new TrainCampPagerAdapter(activity, trainInfo.getBanner_list()));
            pageIndicator.setTotalPage(trainInfo.getBanner_list().size());
            pageIndicator.settype(1);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    // The pager index runs far past the banner count, so the remainder maps it
                    // back to a banner; for example, with 3 banners index 1073741824 shows
                    // indicator page 1.
                    pageIndicator.setCurrentPage(arg0 % trainInfo.getBanner_list().size());
                }
            });

            viewPager.setInterval(3000);
            viewPager.startAutoScroll();
            // Starts at a large multiple of the banner count so that the first page shown maps to
            // banner 0. With 3 banners, setp is 715827882, halving gives 357913941, and times 3
            // gives 1073741823, whose remainder by 3 is 0.
            int setp = Integer.MAX_VALUE / trainInfo.getBanner_list().size();
            viewPager.setCurrentItem(setp / 2 * trainInfo.getBanner_list().size());
        }
    }

    /**
     * Holder for the recommended-courses section. Its view-all link is relabeled for this section
     * and opens RecommendTrainActivity, and its rows are built once, in the constructor.
     */
    public class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView viewAllView;

        public RecommendCourseViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll);
            viewAllView = (TextView) itemView.findViewById(R.id.tv_view_all);
            viewAllView.setText("更多推荐");
            viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, RecommendTrainActivity.class));
                }
            });
            bindRecommendCourses(this);
        }
    }

    /**
     * Clears the container first so a second call does not duplicate rows, then appends one row
     * per subject in list order. A null or empty subject list leaves the section with no rows.
     */
    private void bindRecommendCourses(RecommendCourseViewHolder holder) {
        holder.container.removeAllViews();
        if (trainInfo.getSubject_list() != null && trainInfo.getSubject_list().size() > 0) {

            for (final TrainAndRecommendInfo.SubjectListEntity subject : trainInfo.getSubject_list()) {
                // Inflated with no parent, so the row root's XML layout parameters are not
                // applied, and the container's default parameters are used when the row is added.
                View recommendCourseView = activity.getLayoutInflater().inflate(R.layout.item_recommend_course,
                        null, false);
                recommendCourseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row reports a view for the subject's id, converted to a
                        // string, and then opens the subject's url in SingleWebViewActivity.
                        new TrainCampApiManager().addViewCount(subject.getId() + "");
                        activity.startActivity(new Intent(activity, SingleWebViewActivity.class).putExtra("url",
                                subject.getUrl()));

                    }
                });
                ImageView img = (ImageView) recommendCourseView.findViewById(R.id.im_bg);
                TextView title = (TextView) recommendCourseView.findViewById(R.id.tv_title);
                TextView subTitle = (TextView) recommendCourseView.findViewById(R.id.tv_sub_title);
                TextView degree = (TextView) recommendCourseView.findViewById(R.id.tv_degree);
                TextView joinPeople = (TextView) recommendCourseView.findViewById(R.id.tv_join_people);
                ImageLoader.getInstance().displayImage(subject.getImg(), img,
                        ImageOptions.getImageOptionswithRoundedDp(0));
                title.setText(subject.getTitle());
                subTitle.setText(subject.getSubhead());
                degree.setText("难度: " + subject.getLevel());
                joinPeople.setText(subject.getNumber());
                holder.container.addView(recommendCourseView);
            }
        }
    }

    /**
     * Holder for the training-plan section. Its view-all link opens MyTrainCampActivity only when
     * CommonUtils.islogin returns true, and its plan rows are built once, in the constructor.
     */
    public class TrainPlanViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView viewAllView;

        public TrainPlanViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll);
            viewAllView = (TextView) itemView.findViewById(R.id.tv_view_all);
            viewAllView.setText("查看全部");
            viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean islogin = CommonUtils.islogin(activity);
                    if (!islogin) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, MyTrainCampActivity.class));
                }
            });
            bindTrainPlans(this);
        }
    }

    /**
     * Uses the same clear-then-append pattern as bindRecommendCourses, one row per course. Tapping
     * a row opens HerosDetailActivity with the course id as a string extra named id.
     */
    private void bindTrainPlans(TrainPlanViewHolder holder) {
        holder.container.removeAllViews();
        if (trainInfo.getCourse_list() != null && trainInfo.getCourse_list().size() > 0) {

            for (final TrainAndRecommendInfo.CourseListEntity course : trainInfo.getCourse_list()) {
                View trainPlanView = activity.getLayoutInflater().inflate(R.layout.item_my_train_play, null, false);
                trainPlanView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, HerosDetailActivity.class).putExtra("id",
                                course.getId() + ""));
                    }
                });
                ImageView avatar = (ImageView) trainPlanView.findViewById(R.id.im_avatar);
                ImageView updata = (ImageView) trainPlanView.findViewById(R.id.im_updata);
                TextView name = (TextView) trainPlanView.findViewById(R.id.tv_name);
                TextView lastTrain = (TextView) trainPlanView.findViewById(R.id.tv_last_train);
                ImageView levelImg = (ImageView) trainPlanView.findViewById(R.id.im_level);

                // Levels 1, 2 and 3 each pick one of three medal images; any other level leaves
                // the image view as the layout defines it.
                switch (course.getLevel()) {
                    case 1:
                        levelImg.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.ic_train_rookie_medal_big));
                        break;
                    case 2:
                        levelImg.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.ic_train_elite_medal_big));
                        break;
                    case 3:
                        levelImg.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.ic_train_good_medal_big));
                        break;
                }

                TextView gompleteDegree = (TextView) trainPlanView.findViewById(R.id.tv_complete_degree);
                TextView totalTime = (TextView) trainPlanView.findViewById(R.id.tv_total_time);
                ImageLoader.getInstance().displayImage(course.getImg(), avatar,
                        ImageOptions.getImageOptionswithRoundedDp(0));
                name.setText(course.getName());
                lastTrain.setText("最近一次训练: " + course.getLast_study_time());
                gompleteDegree.setText("当前完成度: " + course.getCurrent_progress());
                // Appending "000" to the study time text multiplies it by 1000 before formatting;
                // for example, 90 becomes 90000. Text that is not a valid long makes Long.valueOf
                // throw NumberFormatException.
                totalTime.setText("累计时长: " + DateUtils.formatDuring(Long.valueOf(course.getStudy_time() + "000")));
                // Only an is_update of 1 shows the update marker; every other value hides it.
                if (course.getIs_update() == 1) {
                    updata.setVisibility(View.VISIBLE);
                } else {
                    updata.setVisibility(View.GONE);
                }
                holder.container.addView(trainPlanView);
            }
        }
    }

}
