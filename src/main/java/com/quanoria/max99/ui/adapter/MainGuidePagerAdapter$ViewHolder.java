/*
 * Holds the image, title and content views of one guide pager page, filled from the page view by
 * ButterKnife.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class MainGuidePagerAdapter$ViewHolder {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    MainGuidePagerAdapter$ViewHolder(View view) {
        // The annotated fields stay null until this bind runs.
        ButterKnife.bind(this, view);
    }
}
