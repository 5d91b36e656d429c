/*
 * Displays a ranked list from an ExpertRankModel in a RecyclerView, one item_honor_rank row per
 * list entry. setData stores the model and refreshes the whole list. getItemCount then reports
 * that model's list size, and each holder's bindView reads the same rankModel field by position.
 * The rank shown is the position plus one.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.ExpertRankModel;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExpertRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced only by setData with a non-null model and null until then, in which case
     * getItemCount reports 0 and no row is ever bound.
     */
    ExpertRankModel rankModel;



    @Override
    public int getItemCount() {
        if (rankModel != null && rankModel.getList() != null){
            return rankModel.getList().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ExpertRankViewHolder)viewHolder).bindView(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExpertRankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_honor_rank,viewGroup,false));
    }

    /**
     * A null argument keeps the previous model, but the list is still refreshed in full.
     */
    public void setData(ExpertRankModel rankModel){
        if (rankModel != null){
            this.rankModel = rankModel;
        }
        notifyDataSetChanged();
    }

    private class ExpertRankViewHolder extends RecyclerView.ViewHolder{

        private TextView rankText;
        private ImageView coverImage;
        private TextView nameText;
        private TextView numText;
        private View rootView;


        public ExpertRankViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
        }

        /**
         * Reads the outer adapter's rankModel directly. A null entry skips every setter, so a
         * recycled row keeps what it last showed. The rank is 1-based: position 0 shows "1".
         */
        public void bindView(int position){
            ExpertRankModel.ListEntity listEntity = rankModel.getList().get(position);
            if (listEntity != null){
                rankText.setText(String.valueOf(position+1));
                ImageLoader.getInstance().displayImage(listEntity.getImg(),coverImage,ImageOptions.getImageOptionswithRoundedDp(15));
                // The entry number is inserted through %s, so a number of 12 shows 累计：12节.
                numText.setText(String.format("累计：%s节",listEntity.getNumber()));
                nameText.setText(listEntity.getNickname());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }

    }
}
