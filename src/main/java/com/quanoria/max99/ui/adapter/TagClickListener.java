/*
 * Passes a tapped tag's stored values to CommonUtils.tagclick, turning the flag string into a
 * boolean on the way.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class TagClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final Context context;
    final String tag;
    final String name;
    final String flag;
    final String extra1;
    final String extra2;

    TagClickListener(DtItemViewHolder adapter, Context context, String tag, String name, String flag, String extra1, String extra2) {
        this.adapter = adapter;
        this.context = context;
        this.tag = tag;
        this.name = name;
        this.flag = flag;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" yields true and any other value yields false. A null flag
        // throws NullPointerException.
        CommonUtils.tagclick(this.context, this.tag, this.name, this.flag.equals("1"), this.extra1, this.extra2);
    }
}
