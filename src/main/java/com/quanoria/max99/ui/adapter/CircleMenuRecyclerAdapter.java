/*
 * Shows circle categories as a single-choice menu. The selected row shows its bar and arrow and
 * uses the theme's commonTextWhite color; the others hide both and use commonTextLight. Clicking a
 * row clears isSelected on every category, sets it on the clicked one, calls the subclass's
 * onCatSelect with its position and redraws. The "MY_CIRCLE" category can be picked only when
 * CommonUtils.islogin reports a login. Selection state lives on the category entities themselves,
 * so the list passed in is changed.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.CircleListData.CircleCategoryEntity;
import com.quanoria.max99.util.CommonUtils;

import java.util.List;

public abstract class CircleMenuRecyclerAdapter extends RecyclerView.Adapter<CircleMenuRecyclerAdapter.MenuViewHolder>{

    private List<CircleCategoryEntity> categories;
    private Context context;

    public CircleMenuRecyclerAdapter(List<CircleCategoryEntity> categories, Context context){
        this.context = context;
        this.categories = categories;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MenuViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_kandian_video_menu, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        holder.titleView.setText(categories.get(position).getName());

        // Colors are read from the current theme on every bind; an attribute the theme leaves
        // unset falls back to R.color.white.
        TypedArray black_style_array = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.commonTextWhite,
                        R.attr.commonTextLight});
        int  commonTextWhiteColor = black_style_array.getColor(0,
                context.getResources().getColor(R.color.white));
        int  commonTextLightColor = black_style_array.getColor(1,
                context.getResources().getColor(R.color.white));

        if (categories.get(position).isSelected()) {
            holder.blueBar.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(commonTextWhiteColor);
        }else {
            holder.blueBar.setVisibility(View.INVISIBLE);
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(commonTextLightColor);
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView blueBar;
        TextView titleView;
        View arrowView;
        RelativeLayout background;

        public MenuViewHolder(View itemView) {
            super(itemView);

            blueBar = (TextView) itemView.findViewById(R.id.tv_blue_bar);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.tv_arrow);
            background = (RelativeLayout) itemView.findViewById(R.id.ll_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any category other than "MY_CIRCLE" is always selectable; "MY_CIRCLE" needs
                    // a login, and a click without one does nothing.
                    if (!("MY_CIRCLE".equals(categories.get(getAdapterPosition()).getCat_id()))||CommonUtils.islogin(context)){
                        // Clearing every flag first keeps exactly one category selected.
                        for ( CircleCategoryEntity entity : categories) {
                            entity.setIsSelected(false);
                        }
                        CircleCategoryEntity categoryEntity = categories.get(getAdapterPosition());
                        categoryEntity.setIsSelected(true);

                        // The subclass is told about the choice before the rows redraw with the
                        // new highlight.
                        onCatSelect(getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen to load the chosen category; it receives the adapter position.
     */
    public abstract void onCatSelect(int position);

    /**
     * The new list's own isSelected flags decide the highlight on the next bind.
     */
    public void setDataList(List<CircleCategoryEntity> list) {
        categories = list;
        notifyDataSetChanged();
    }
}
