/*
 * Shows a fixed grid of fifteen sign-in chest cells and sends the sign-in request when one is
 * tapped. signedDays decides which image each cell shows. For a logged-in user, a tap sends the
 * sign request and parses the reply into SignData. A reply of type above 1 passes level, name and
 * URL to the dialog's animation; otherwise the user sees the gained experience, signedDays takes
 * the returned day count and every cell is rebound. A user who is not logged in only closes the
 * dialog.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.HomeRequest2;
import com.quanoria.max99.ui.activity.SignDialog;
import com.quanoria.max99.ui.model.SignData;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ResourceUtils;

public class SignRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int signedDays;
    private SignDialog dialog;

    public SignRecyclerAdapter(Context context,SignDialog dialog,int signedDays) {
        this.context = context;
        this.signedDays = signedDays;
        this.dialog = dialog;
    }

    /**
     * Rebinds all cells without changing signedDays.
     */
    public void setDataList() {
        notifyDataSetChanged();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_img, parent, false);
        ContentViewHolder recycleViewHolder = new ContentViewHolder(view);

        return recycleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder h = (ContentViewHolder) holder;
        h.updateChestImage();
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so drawables ic_chest_1 to ic_chest_15 and their ic_chest_haved_
        // counterparts are looked up by name.
        return 15;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView img;

        public ContentViewHolder(View view) {
            super(view);
            // Fills img and routes taps on it to onClick through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }

        private void updateChestImage() {
            int position = getAdapterPosition();
            // Cells are numbered from 1 in the drawable names: with signedDays 3, positions 0 to 2
            // show ic_chest_haved_1 to ic_chest_haved_3 and position 3 shows ic_chest_4.
            if (position < signedDays) {
                img.setImageResource(ResourceUtils.getDrawableId(context, "ic_chest_haved_" + (position + 1)));
            } else {
                img.setImageResource(ResourceUtils.getDrawableId(context, "ic_chest_" + (position + 1)));

            }
        }

        @OnClick(R.id.img)
        public void onClick() {
            if (CommonUtils.islogin(context)) {
                // The Handler is created inside the click, so it uses the looper of the thread
                // handling the click, and the reply is processed there.
                HomeRequest2.userSign(context, false, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // A missing body, or a reply that parses to no data, leaves the cells
                        // unchanged.
                        if (msg.obj != null) {
                            SignData info = CommonUtils.getInfo(context, (String) msg.obj, SignData.class);
                            if (info != null && info.getData() != null) {
                                if (info.getData().getType() > 1) {//宝箱
                                    dialog.showAnim(info.getData().getLevel(), info.getData().getName(), info.getData().getUrl());
                                } else {
                                    Toast.makeText(context, "签到成功,获得" + info.getData().getExp() + "经验", Toast.LENGTH_LONG).show();
                                    // The count is written to the outer adapter's field, so
                                    // notifyDataSetChanged rebinds every cell against the new
                                    // value.
                                    SignRecyclerAdapter.this.signedDays = info.getData().getSign_day_num();
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            } else {
                dialog.dismiss();
            }
        }
    }
}
