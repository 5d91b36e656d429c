/*
 * RecyclerView holder for one expert-rank row. The constructor looks up the rank, avatar, name and
 * count views once. bindView then fills them from the entry at the given position in the adapter's
 * rankModel list.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.model.ExpertRankModel;
import com.quanoria.max99.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class ExpertRankViewHolder extends RecyclerView.ViewHolder {
    private TextView rankText;
    private ImageView avatar;
    private TextView nickname;
    private TextView numberText;
    private View itemView;
    final ExpertRankAdapter adapter;

    public ExpertRankViewHolder(ExpertRankAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.rankText = (TextView)itemView.findViewById(R.id.tv_rank);
        this.avatar = (ImageView)itemView.findViewById(R.id.iv_cover);
        this.nickname = (TextView)itemView.findViewById(R.id.tv_name);
        this.numberText = (TextView)itemView.findViewById(R.id.tv_num);
    }

    public void bindView(int position) {
        // The position indexes the adapter's shared rankModel list directly, so it must lie within
        // that list's range.
        ExpertRankModel.ListEntity data = (ExpertRankModel.ListEntity)this.adapter.rankModel.getList().get(position);
        // A null entry leaves the row's previous content in place.
        if(data != null) {
            // Rank is one-based, so position 0 shows 1.
            this.rankText.setText(String.valueOf(position + 1));
            ImageLoader.getInstance().displayImage(data.getImg(), this.avatar, ImageUtils.getImageOptionswithRoundedDp(15.0F));
            // The %s placeholder takes whatever getNumber returns, so the count appears unchanged
            // inside the formatted label.
            this.numberText.setText(String.format("\u7d2f\u8ba1\uff1a%s\u8282", new Object[]{data.getNumber()}));
            this.nickname.setText(data.getNickname());
            this.itemView.setOnClickListener(new EmptyClickListener(this));
        }

    }
}
