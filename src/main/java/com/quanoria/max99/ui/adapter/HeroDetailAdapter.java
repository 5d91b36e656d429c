/*
 * Builds a hero detail screen as a RecyclerView with sticky section headers. Position 0 is a
 * header row of hero info (view type 1), and each later position i shows course group i-1 of
 * heroDetail's course list (type 2) under its own sticky level tag. setData stores the model and
 * refreshes; the item count, the sticky header binder and both holders read that same heroDetail
 * field. The hero's is_subscribe value decides which of the add-course, progress or finished views
 * the header row shows. Course items check it again when tapped before opening a text or video
 * course screen.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.activity.CourseRecordActivity;
import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.model.HeroDetailModel;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.FullyLinearLayoutManager;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DateUtils;
import com.quanoria.max99.util.ImageOptions;
import com.quanoria.max99.util.ResourceUtils;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 英雄详情页 列表
 */

public class HeroDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<HeroDetailAdapter.StickHeaderViewHolder>{

    /**
     * Shared by every holder and the sticky header binder; set only by setData with a non-null
     * value.
     */
    HeroDetailModel heroDetail;
    /**
     * Set to the header row's item view whenever a HeroHeaderViewHolder is created.
     */
    View headerView;


    /**
     * Returning -1 for position 0 keeps the sticky header library from drawing a tag over the hero
     * info row. Every other position gets its own id, so each course group has a separate header;
     * position 3 gets id 3.
     */
    @Override
    public long getHeaderId(int i) {
        if (i == 0) {
            return -1;
        } else {
            return i;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of course groups plus one for the header row, so 4 groups give 5
        // items. With no model or list, only the header row exists.
        if (heroDetail != null && heroDetail.getCourse_list() != null){
            return heroDetail.getCourse_list().size()+1;
        }
        return 1;
    }

    /**
     * Type 1 appears only at position 0 and type 2 everywhere else; onCreateViewHolder and
     * onBindViewHolder branch on the same two values.
     */
    @Override
    public int getItemViewType(int position) {
        //n+1 用来添加第一个头部
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindHeaderViewHolder(StickHeaderViewHolder viewHolder, int i) {
        viewHolder.bindView(i);
    }

    /**
     * The header row is bound with the application instance as its context, which its subscribe
     * click uses for the login check and for UserInfo.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 1){
            ((HeroHeaderViewHolder)viewHolder).bindView(QuanoriaApplication.getInstance());
        }else{
            ((CourseListViewHolder)viewHolder).bindView(i);
        }
    }

    @Override
    public StickHeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new StickHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hero_detail_tag, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1){
            return new HeroHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hero_detail_header, viewGroup, false));
        }else{
            return new CourseListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hero_detail, viewGroup, false));
        }
    }

    /**
     * A null argument keeps the old model but still refreshes.
     */
    public void setData(HeroDetailModel heroDetail){
        if (heroDetail != null){
            this.heroDetail = heroDetail;
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for the single top row: hero profile, a horizontal strip of dynamic images, and one
     * of three subscribe states.
     */
    private class HeroHeaderViewHolder extends RecyclerView.ViewHolder{

        //新动态
        private ImageView updateIcon;
        //课程完结
        private TextView finishText;
        //添加课程
        private LinearLayout addCourseLayout;
        //头像
        private ImageView heroCover;
        private TextView heroName;
        //昵称
        private TextView nicknameText;
        //累积总时长
        private TextView totalTimeText;
        //新的动态
        private RelativeLayout dynamicLayout;

        private View clickView;

        //当前训练度
        private TextView progressText;
        //进度布局
        private RelativeLayout progressLayout;
        //等级图标
        private ImageView levelIcon;
        //级别描述
        private TextView levelDescText;
        //动态条数
        private TextView dynamicCountText;
        //新的动态列表
        private RecyclerView dynamicList;
        /**
         * The strip's layout manager and adapter are made once per holder and attached to
         * dynamicList in bindView.
         */
        private FullyLinearLayoutManager dynamicLayoutManager;
        private CourseDetailDynamicAdapter dynamicAdapter;



        /**
         * Besides finding its views, the constructor records itemView into the adapter's
         * headerView field.
         */
        public HeroHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView;
            heroCover = (ImageView) itemView.findViewById(R.id.iv_hero_cover);
            heroName = (TextView) itemView.findViewById(R.id.tv_hero_name);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_hero_nickname);
            totalTimeText = (TextView) itemView.findViewById(R.id.tv_train_totaltime);
            progressText = (TextView) itemView.findViewById(R.id.tv_train_progress);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_train_level);
            levelDescText = (TextView) itemView.findViewById(R.id.tv_train_level_desc);
            dynamicCountText = (TextView) itemView.findViewById(R.id.tv_dynamic_count);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_train_level);

            addCourseLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_state_add);
            finishText = (TextView) itemView.findViewById(R.id.tv_course_state_finish);

            updateIcon = (ImageView) itemView.findViewById(R.id.iv_update);
            dynamicLayout = (RelativeLayout) itemView.findViewById(R.id.layout_train_dynamic);
            clickView = itemView.findViewById(R.id.v_click);

            progressLayout = (RelativeLayout) itemView.findViewById(R.id.layout_train_progress);
            dynamicList = (RecyclerView) itemView.findViewById(R.id.rv_train_dynamic);
            dynamicLayoutManager = new FullyLinearLayoutManager(itemView.getContext());
            dynamicLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
            dynamicAdapter = new CourseDetailDynamicAdapter();
        }

        /**
         * context is the application instance passed by onBindViewHolder. When heroDetail is null,
         * nothing is set.
         */
        public void bindView(final Context context){
            if (heroDetail != null) {
                final HeroDetailModel.HeroInfoEntity heroInfo = heroDetail.getHero_info();
                dynamicList.setLayoutManager(dynamicLayoutManager);
                dynamicList.setAdapter(dynamicAdapter);
                // Hands heroInfo's image list to the nested adapter that fills the horizontal
                // strip.
                dynamicAdapter.setData(heroInfo.getUimg_list());
                heroName.setText(heroInfo.getFirst_name());
                nicknameText.setText(heroInfo.getName());
                // Shows the raw level text first; in the subscribed state it is replaced by a
                // label when the level is "1", "2" or "3".
                levelDescText.setText(heroInfo.getMy_level());
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads heroDetail when the tap happens, so the id comes from whichever
                        // model is current then.
                        v.getContext().startActivity(new Intent(v.getContext(),CourseRecordActivity.class).putExtra("id",heroDetail.getHero_info().getId()));
                    }
                });
                ImageLoader.getInstance().displayImage(heroInfo.getImg(), heroCover, ImageOptions.getImageOptionswithRoundedDp(0));
                // The number value goes straight into setText.
                dynamicCountText.setText(heroInfo.getNumber());
                //课程是否有更新
                if (heroInfo.getIs_update() == 0){
                    // Any nonzero is_update shows the update icon instead.
                    updateIcon.setVisibility(View.GONE);
                }else{
                    updateIcon.setVisibility(View.VISIBLE);
                }

                //未加入训练计划
                if (heroInfo.getIs_subscribe() == 0 ){
                    // is_subscribe 0 shows the add-course button, 1 the progress block and 2 the
                    // finished text. Any other value changes none of the three, so a recycled
                    // holder keeps its previous state.
                    addCourseLayout.setVisibility(View.VISIBLE);
                    addCourseLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subscribes only when CommonUtils.islogin reports a login; the list
                            // is not refreshed here after the call.
                            if (CommonUtils.islogin(context)){
                                new TrainCampApiManager().subscribeHero(heroInfo.getId(),new UserInfo(context).getUidd());
                            }
                        }
                    });
                    finishText.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);

                }else if (heroInfo.getIs_subscribe() == 1){
                    //正在学习状态
                    addCourseLayout.setVisibility(View.GONE);
                    finishText.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText(String.format("当前训练度：%s",heroInfo.getCurrent_progress()));
                    // study_time becomes milliseconds by appending "000" to its text before
                    // parsing, so 90 becomes 90000, which DateUtils.formatDuring then formats.
                    totalTimeText.setText(String.format("累计时长：%s", DateUtils.formatDuring(Long.valueOf(heroInfo.getStudy_time()+"000"))));
                    // A level outside "1" to "3" keeps the raw level text and whatever icon the
                    // view already had.
                    if (heroInfo.getMy_level().equals("1")){
                        levelDescText.setText("入门");
                        levelIcon.setImageResource(R.drawable.ic_train_rookie_medal_big);
                    }else if (heroInfo.getMy_level().equals("2")){
                        levelDescText.setText("精英");
                        levelIcon.setImageResource(R.drawable.ic_train_elite_medal_big);
                    }else if (heroInfo.getMy_level().equals("3")){
                        levelDescText.setText("大神");
                        levelIcon.setImageResource(R.drawable.ic_train_good_medal_big);
                    }

                }else if (heroInfo.getIs_subscribe() == 2){
                    //英雄已完结
                    addCourseLayout.setVisibility(View.GONE);
                    finishText.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Sticky tag shown above each course group, giving the group's level label and count.
     */
    public class StickHeaderViewHolder extends RecyclerView.ViewHolder{

        private TextView levelText;


        public StickHeaderViewHolder(View itemView) {
            super(itemView);
            levelText = (TextView) itemView.findViewById(R.id.tv_course_level);
        }

        /**
         * position is an adapter position, so the group index is position-1. Level "1" gives 入门
         * and "2" gives 精英; anything else gives 大神. For example, level "2" with number 6 shows
         * 精英(6).
         */
        public void bindView(int position){
            HeroDetailModel.CourseListEntity courseListEntity = heroDetail.getCourse_list().get(position-1);
            if ("1".equals(courseListEntity.getLevel_name())){
                levelText.setText(String.format("入门(%s)",courseListEntity.getNumber()));
            }else if ("2".equals(courseListEntity.getLevel_name())){
                levelText.setText(String.format("精英(%s)",courseListEntity.getNumber()));
            }else{
                levelText.setText(String.format("大神(%s)",courseListEntity.getNumber()));
            }
        }
    }

    /**
     * Holder for one course group: a vertical stack of course item views rebuilt on every bind.
     */
    private class CourseListViewHolder extends RecyclerView.ViewHolder{




        private LinearLayout courseContainer;



        public CourseListViewHolder(View itemView) {
            super(itemView);
            courseContainer = (LinearLayout) itemView.findViewById(R.id.layout_content_container);
        }

        /**
         * position-1 maps the adapter position past the header row to the group index.
         */
        public void bindView(int position){
            List<HeroDetailModel.CourseListEntity.DataEntity> list = (heroDetail != null ? heroDetail.getCourse_list().get(position-1) : null).getData();
            LayoutInflater layoutInflater;
            View item;
            // Clearing first keeps a recycled holder from stacking the previous group's items
            // under the new ones.
            courseContainer.removeAllViews();
            if (list != null){
                for(final HeroDetailModel.CourseListEntity.DataEntity data : list){
                    layoutInflater = LayoutInflater.from(itemView.getContext());
                    // Inflated without a parent, so each item gets default layout params when
                    // addView adds it.
                    item = layoutInflater.inflate(R.layout.item_hero_detail_content,null,false);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The subscribe state is checked at tap time; a hero that has not been
                            // joined yet gives a toast instead of opening the course.
                            if (heroDetail.getHero_info().getIs_subscribe() == 0){
                                Toast.makeText(itemView.getContext(),"请先加入训练计划 ",Toast.LENGTH_LONG).show();
                            }else {
                                // Type 1 opens the text course with the id as a string; any other
                                // type opens the video course with the hero's name.
                                if (data.getType() == 1 ){
                                    itemView.getContext().startActivity(new Intent(itemView.getContext(), CourseTxtActivity.class).putExtra("id","" + data.getId()));
                                }else{
                                    CourseVideoActivity.startMethod(itemView.getContext(), data.getId() + "", heroDetail.getHero_info().getName());
                                }
                            }
                        }
                    });
                    ImageView coverImage = (ImageView) item.findViewById(R.id.iv_course_cover);
                    TextView nameText = (TextView) item.findViewById(R.id.tv_course_name);
                    LinearLayout positionContainer = (LinearLayout) item.findViewById(R.id.layout_position_container);
                    TextView timeText = (TextView) item.findViewById(R.id.tv_create_time);
                    ImageView videoIcon = (ImageView)item.findViewById(R.id.iv_video);
                    ImageView finishIcon = (ImageView)item.findViewById(R.id.iv_finish);

                    ImageLoader.getInstance().displayImage(data.getImg(),coverImage, ImageOptions.getImageOptionswithRoundedDp(0));
                    nameText.setText(data.getTitle());
                    // create_time is parsed as a long and formatted as yyyy/MM/dd by
                    // DateUtils.timestampToDate.
                    timeText.setText("创建于:"+ DateUtils.timestampToDate("yyyy/MM/dd",Long.valueOf(data.getCreate_time())));
                    List<String> tagList = data.getTag_list();
                    // One params object, 20dp square with a 5dp right margin, is shared by all of
                    // this item's tag icons.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ScreenUtils.dpToPix(20, positionContainer.getContext()),(int) ScreenUtils.dpToPix(20, positionContainer.getContext()));
                    layoutParams.rightMargin = (int) ScreenUtils.dpToPix(5,positionContainer.getContext());
                    // A success flag of 1 shows the finish icon; any other value hides it.
                    if (data.getSuccess_flag() == 1){
                        finishIcon.setVisibility(View.VISIBLE);
                    }else{
                        finishIcon.setVisibility(View.GONE);
                    }
                    // The video icon is hidden for type 1 text courses and shown otherwise,
                    // matching the branch taken on tap.
                    if (data.getType() == 1){
                        videoIcon.setVisibility(View.GONE);
                    }else{
                        videoIcon.setVisibility(View.VISIBLE);
                    }
                    if (tagList != null){
                        for(String tag : tagList){
                            ImageView positionIcon = new ImageView(positionContainer.getContext());
                            positionIcon.setLayoutParams(layoutParams);
                            // Each tag picks a drawable by the name "ic_position_" plus the tag,
                            // resolved through ResourceUtils.getDrawableId.
                            positionIcon.setImageResource(ResourceUtils.getDrawableId(positionContainer.getContext(),"ic_position_"+tag));
                            positionContainer.addView(positionIcon);
                        }
                    }
                    courseContainer.addView(item);
                }
            }

        }
    }
}
