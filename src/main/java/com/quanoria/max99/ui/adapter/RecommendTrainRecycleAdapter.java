/*
 * Shows a list of recommended courses followed by one footer row that reports whether more data
 * can be loaded. The adapter holds one TrainAndRecommendInfo: initData replaces it, while loadMore
 * appends the next page's subjects to its list and copies the new is_final flag, and both refresh
 * the whole list. Binding the footer stores its text and progress bar in fields, which
 * showLoading, showLoadMore and checkHasLoadingAll then toggle; until the footer has been bound
 * those calls change nothing. initData must run before the list is laid out, since the item count
 * and view types read info.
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

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecommendTrainRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 尾部视图类型
     */
    public static final int VIEW_TYPE_FOOTER_HAS_MORE = 13;

    TrainAndRecommendInfo info;
    Activity activity;//context

    private TextView loadMoreText;//带尾部的请求并且当前网络数据没有全部加载时
    private ProgressBar loadingBar;//带尾部的请求并且当前网络数据没有全部加载时

    public RecommendTrainRecycleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 subjects, positions 0 to 4 are courses and position 5, the extra slot added by
        // getItemCount, is the footer.
        if (position == info.getSubject_list().size()) {
            return VIEW_TYPE_FOOTER_HAS_MORE;
        } else {
            return 12;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType are handled; any other value would leave holder
        // null.
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        switch (viewType) {
            case 12:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_course, parent, false);
                holder = new CourseViewHolder(itemView);
                break;
            case VIEW_TYPE_FOOTER_HAS_MORE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
                holder = new FooterViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 12:
                ((CourseViewHolder) holder).bind();
                break;
            case VIEW_TYPE_FOOTER_HAS_MORE:
                //初始化一些控件用以控制尾部显示和加载时动画的显示和隐藏
                loadingBar = ((FooterViewHolder) holder).loadingView;
                loadMoreText = ((FooterViewHolder) holder).loadMoreView;
                checkHasLoadingAll();
                break;
        }
    }

    /**
     * 查看当前网络数据否全部加载
     */
    public void checkHasLoadingAll() {
        if (loadingBar != null && loadMoreText != null) {
            // Any is_final value other than "1" shows the load-more text, while showLoading and
            // showLoadMore act only when it is exactly "0".
            if ("1".equals(info.getIs_final())) {//已经加载完
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.GONE);
            } else {//没有加载完
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return info.getSubject_list().size() + 1;
    }

    public void initData(TrainAndRecommendInfo info) {
        this.info = info;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void loadMore(TrainAndRecommendInfo info) {
        // Mutates the list held by the info given to initData, so that call must come first; the
        // new subjects are placed after the existing ones in their own order.
        this.info.setIs_final(info.getIs_final());
        this.info.getSubject_list().addAll(info.getSubject_list());
        notifyDataSetChanged();
    }

    /**
     * 显示在上拉加载的动画
     */
    public void showLoading() {
        if ("0".equals(info.getIs_final())) {
            if (loadingBar != null && loadMoreText != null) {
                loadingBar.setVisibility(View.VISIBLE);
                loadMoreText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示上拉加载更多
     */
    public void showLoadMore() {
        if ("0".equals(info.getIs_final())) {
            if (loadingBar != null && loadMoreText != null) {
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 　课程视图
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;
        TextView title, subTitle, degree, joinPeople;

        public CourseViewHolder(View itemView) {
            super(itemView);
            //绑定 View
            bgImage = (ImageView) itemView.findViewById(R.id.im_bg);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            degree = (TextView) itemView.findViewById(R.id.tv_degree);
            joinPeople = (TextView) itemView.findViewById(R.id.tv_join_people);
            //设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the click uses whichever subject now
                    // sits in this row. The id is turned into a string by concatenation before the
                    // view count is sent, and the subject URL goes to the web activity under the
                    // "url" extra.
                    new TrainCampApiManager().addViewCount(info.getSubject_list().get(getAdapterPosition()).getId() + "");
                    activity.startActivity(new Intent(activity, SingleWebViewActivity.class).putExtra("url", info.getSubject_list().get(getAdapterPosition()).getUrl()));

                }
            });

        }

        public void bind() {
            // Uses the layout position, which holds the bound position during binding, so the row
            // shows whichever item currently sits at that slot.
            TrainAndRecommendInfo.SubjectListEntity showInfo = info.getSubject_list().get(getLayoutPosition());
            ImageLoader.getInstance().displayImage(showInfo.getImg(), bgImage, ImageOptions.getImageOptionswithRoundedDp(0f));
            title.setText(showInfo.getTitle());
            subTitle.setText(showInfo.getSubhead());
            degree.setText("难度: " + showInfo.getLevel());
            joinPeople.setText(showInfo.getNumber());
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreView;

        public ProgressBar loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreView = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            loadingView = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
            // The footer text is set to white from the app resources when the holder is created.
            loadMoreView.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
