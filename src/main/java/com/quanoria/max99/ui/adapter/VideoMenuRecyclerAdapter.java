/*
 * Shows a list of categories in which exactly one can be marked selected. Binding reads two theme
 * colours and uses them to tell the selected row from the others. Tapping a row clears every
 * selection, marks the tapped one, reports its position through the abstract onCatSelect, and
 * refreshes all rows. Subclasses supply onCatSelect.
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
import com.quanoria.max99.ui.model.NewsCatListInfo;

import java.util.List;

/**
 * The list passed in is modified directly when selection changes, so the caller sees the new
 * isSelect flags.
 */
public abstract class VideoMenuRecyclerAdapter extends RecyclerView.Adapter<VideoMenuRecyclerAdapter.MenuViewHolder> {

    private Context context;
    List<NewsCatListInfo.CatInfo> catList;

    public VideoMenuRecyclerAdapter(List<NewsCatListInfo.CatInfo> catList, Context context) {
        this.context = context;
        this.catList = catList;
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kandian_video_menu, parent, false);
            MenuViewHolder holder = new MenuViewHolder(v);
            return   holder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        holder.titleView.setText(catList.get(position).getName());

        // The attribute order fixes the indexes: 0 is commonTextWhite and 1 is commonTextLight.
        // Both fall back to the white colour resource when the theme does not define them.
        TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[]{
                R.attr.commonTextWhite,
                R.attr.commonTextLight});
        int bgWhite = attrs.getColor(0, context.getResources().getColor(R.color.white));
        int bgLight = attrs.getColor(1, context.getResources().getColor(R.color.white));

        // The selected row shows its bar and arrow in the white text colour. Other rows hide them
        // with INVISIBLE, which keeps the layout width, and use the light colour.
        if(catList.get(position).isSelect()){
            holder.blueBar.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(bgWhite);
        }else{
            holder.blueBar.setVisibility(View.INVISIBLE);
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(bgLight);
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
                public void onClick(View view) {
                    // Clearing every flag first keeps a single selection, even if earlier data had
                    // several marked.
                    for(NewsCatListInfo.CatInfo catInfo : catList){
                        catInfo.setIsSelect(false);
                    }
                    catList.get(getAdapterPosition()).setIsSelect(true);
                    // The subclass is notified before the refresh, so any change it makes to
                    // catList is shown in the same redraw.
                    onCatSelect(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    public abstract void onCatSelect(int position) ;

}
