/*
 * Holds the image, title and content views of one guide page, which ButterKnife looks up by id in
 * the view given to the constructor.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseGuidePagerAdapter$ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        CourseGuidePagerAdapter$ViewHolder(View view) {
            // The annotated fields stay null until this binding runs.
            ButterKnife.bind(this, view);
        }
    }
