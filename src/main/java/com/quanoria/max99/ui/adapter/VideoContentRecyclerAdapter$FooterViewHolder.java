/*
 * Holds the footer row's loading text, progress bar and container layout. Each is found once by id
 * and exposed as a public field, and no click handling is attached.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

public class VideoContentRecyclerAdapter$FooterViewHolder extends RecyclerView.ViewHolder {
        final VideoContentRecyclerAdapter adapter;

        public TextView loadingText;
        public ProgressBar loadingBar;
        public LinearLayout footerLayout;

        public VideoContentRecyclerAdapter$FooterViewHolder(VideoContentRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

            // These are plain lookups rather than ButterKnife binding, so a missing id leaves the
            // field null instead of failing; code using these fields should expect null if the
            // layout changes.
            loadingText = (TextView) itemView.findViewById(R.id.loading_more_text);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.loading_more_progress_bar);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.id_footer_layout);
        }
    }
