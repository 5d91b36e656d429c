/*
 * Turns the hero list in the outer adapter's trainInfo into a grid capped at eight cells. Each
 * bind copies the name, image and status of one entry into a HeroViewHolder. The view type is the
 * position itself.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.HotAndNewTrainInfo.HeroListEntity;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of heroes shown inside the first row of the outer list. It reads hero data directly from
 * outer.trainInfo on every bind and count.
 */
class HotAndNewTrainStickRecycleAdapter$HeroAdapter
      extends RecyclerView.Adapter<HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder> {
    final HotAndNewTrainStickRecycleAdapter outer;

    HotAndNewTrainStickRecycleAdapter$HeroAdapter(HotAndNewTrainStickRecycleAdapter outer) {
      this.outer = outer;
    }

    @Override public HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder(this,
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_item_simple, parent, false));
    }

    @Override public void onBindViewHolder(HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder holder, int position) {
      //此处也需要使用viewtype ？
      HeroListEntity heroListEntity = outer.trainInfo.getHero_list().get(position);
      holder.tvName.setText(heroListEntity.getName());
      ImageLoader.getInstance().displayImage(heroListEntity.getImg(), holder.ivHero, ImageUtils.getImageOptionswithRoundedDp(0));
      // Status 0 hides the right-side marker and any other value shows it. Both branches set
      // visibility, so a reused cell never keeps a marker from an earlier entry.
      if (heroListEntity.getStatus() == 0) {
        holder.ivRight.setVisibility(View.GONE);
      } else {
        holder.ivRight.setVisibility(View.VISIBLE);
      }
    }

    @Override public int getItemCount() {
      // Caps the grid at eight cells: a list of 12 heroes shows 8 cells, and a list of 5 shows 5.
      // Because the count and every bind read outer.trainInfo directly, it and its hero list must
      // be non-null whenever the grid measures or binds.
      return outer.trainInfo.getHero_list().size() > 8 ? 8 : outer.trainInfo.getHero_list().size();
    }

    @Override public int getItemViewType(int position) {
      // Every position gets its own view type, so RecyclerView only hands a recycled holder back
      // to the same position. onCreateViewHolder ignores the type and inflates the same layout
      // each time.
      return position;
    }
  }
