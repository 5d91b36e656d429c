/*
 * Adapter for the recharge screen's amount cells. The cell count and text come from the activity's
 * amountLabels. The cell at selectedIndex gets the checked background with white text, and every
 * other cell gets the plain background with black text. PayItemClickListener and PayAmountWatcher
 * change selectedIndex or amountLabels and then call notifyDataSetChanged to redraw.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;

public class PayAmountAdapter extends BaseAdapter {
    final PayActivity activity;
    private Context context;

    public PayAmountAdapter(PayActivity payactivity, Context context1) {
        activity = payactivity;
        context = context1;
    }

    public int getCount() {
        // The length of the label array fixes how many cells appear; index 5 is the custom entry
        // that PayAmountWatcher rewrites.
        return activity.amountLabels.length;
    }

    public Object getItem(int i) {
        // Each item is its own position; the cell text comes from activity.amountLabels.
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        PayAmountViewHolder viewholder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pay, null);
            viewholder = new PayAmountViewHolder(this);
            viewholder.textView = (TextView) view.findViewById(R.id.tv);
            // The holder is stored in the view's tag so a recycled view skips findViewById; the
            // else branch relies on every view inflated here carrying one.
            view.setTag(viewholder);
        } else {
            viewholder = (PayAmountViewHolder) view.getTag();
        }
        viewholder.textView.setText(activity.amountLabels[i]);
        // Both branches set the background and the text color because a recycled view may still
        // carry the selected style from another position.
        if (i == activity.selectedIndex) {
            viewholder.textView.setBackgroundResource(R.drawable.bg_pay_check);
            viewholder.textView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            viewholder.textView.setBackgroundResource(R.drawable.bg_pay);
            viewholder.textView.setTextColor(activity.getResources().getColor(R.color.black));
        }
        return view;
    }
}
