/*
 * Shows a grid of heroes plus one trailing footer row that shows the load-more state. setDataList
 * installs the first page and loadMore appends later ones, updating is_final in dataBean. The
 * footer's progress bar and text are captured when the footer binds; checkHasLoadingAll,
 * showLoading and showLoadMore then toggle them according to is_final. The constructor adapts a
 * grid or staggered layout manager so the footer spans the full width, and tapping a hero opens
 * HerosDetailActivity with its id.
 */
package com.quanoria.max99.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.HeroData;
import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeroRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    /**
     * Captured from the footer holder when it binds and null before that, so the status methods do
     * nothing until the footer has been shown once.
     */
    private ProgressBar loadingBar;
    private TextView loadMoreText;
    StaggeredGridLayoutManager layoutManager;
    private HeroData.DataBean dataBean;
    List<HeroData.DataBean.HeroListBean> heroList;

    DisplayImageOptions imageOptions;


    /**
     * The RecyclerView must already have its layout manager, because setupLayoutManager reads it
     * here.
     */
    public HeroRecyclerAdapter(Activity activity, RecyclerView view) {
        this.activity = activity;
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();

        setupLayoutManager(view);

    }

    /**
     * On a GridLayoutManager, the footer (type 222) spans every column and heroes take one, so
     * with 3 columns the footer spans 3. A StaggeredGridLayoutManager is kept so onBindViewHolder
     * can give the footer full-span params.
     */
    private void setupLayoutManager(RecyclerView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 222 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            this.layoutManager = (StaggeredGridLayoutManager) lm;
        }
    }

    /**
     * footview的状态
     *
     */
    public void checkHasLoadingAll() {
        // is_final 0 means more pages remain, so the load-more text shows; any other value hides
        // both views. dataBean must already be set.
        if (loadingBar != null && loadMoreText != null) {
            if (dataBean.getIs_final() == 0) {
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
            } else {
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Hero count plus the footer; setDataList must run before the list asks for it.
        return heroList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (222) and all others are heroes (333); with 10 heroes,
        // positions 0 to 9 are heroes and 10 is the footer.
        return (position + 1 == getItemCount()) ? 222 : 333;
    }

    /**
     * An empty page changes nothing, not even is_final. Otherwise the new heroes are appended to
     * the list shared with dataBean.
     */
    public void loadMore(HeroData list) {
        if (!list.getData().getHero_list().isEmpty()) {
            this.heroList.addAll(list.getData().getHero_list());
            dataBean.setIs_final(list.getData().getIs_final());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 333:
                HeroData.DataBean.HeroListBean doctorBean = heroList.get(position);
                ((ContentViewHolder) holder).tvName.setText(heroList.get(position).getName());
                ImageLoader.getInstance().displayImage(doctorBean.getImg(),((ContentViewHolder)holder).ivHero,imageOptions);
                if (doctorBean.getStatus() > 0) {
                    ((ContentViewHolder) holder).ivRight.setVisibility(View.VISIBLE);
                } else {
                    ((ContentViewHolder) holder).ivRight.setVisibility(View.INVISIBLE);
                }
                break;
            case 222:
                // Storing the footer's views lets the later status calls reach them.
                loadingBar = ((FooterViewHolder) holder).loadingBar;
                loadMoreText = ((FooterViewHolder) holder).loadMoreText;
                checkHasLoadingAll();
                if (layoutManager != null) {
                    // In a staggered grid, full-span params make the footer take the whole row
                    // instead of one column.
                    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setFullSpan(true);
                    ((FooterViewHolder) holder).footerLayout.setLayoutParams(layoutParams);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 333) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid_hero, parent, false);
            ContentViewHolder holder = new ContentViewHolder(view);
            return holder;
        } else if (viewType == 222) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_footer, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            return footerViewHolder;
        }

        return null;
    }

    /**
     * heroList is the very list held by dataBean, so loadMore's additions go into that list.
     */
    public void setDataList(HeroData.DataBean dataBean) {
        this.dataBean = dataBean;
        this.heroList = dataBean.getHero_list();
        notifyDataSetChanged();
    }

    public void showLoading() {
        // Applies only while more pages remain (is_final 0) and after the footer views have been
        // captured; showLoadMore below follows the same rule.
        if (dataBean.getIs_final() == 0 && loadingBar != null && loadMoreText != null) {
            loadingBar.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }
    }

    public void showLoadMore() {
        if (dataBean.getIs_final() == 0 && loadingBar != null && loadMoreText != null) {
            loadingBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_hero)
        ImageView ivHero;
        @Bind(R.id.iv_right)
        ImageView ivRight;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Returning early on NO_POSITION keeps a tap during a layout change from
                    // indexing heroList with -1.
                    activity.startActivity(new Intent(activity, HerosDetailActivity.class).putExtra("id", "" + heroList.get(position).getId()));
                }
            });


        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadingBar;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            // The footer text is colored white from the activity's resources.
            loadMoreText.setTextColor(activity.getResources().getColor(R.color.white));
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

}
