/*
 * Opens MatchDetailActivity for the tapped match, passing the id, url, thumb, share url, title and
 * sub of the matching SaiItem as extras.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.MatchDetailActivity;
import com.quanoria.max99.ui.model.SaiItem;
import com.quanoria.max99.util.CommonUtils;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
    final MatchFragment fragment;

    MatchItemClickListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the pull-to-refresh header
        if (position >= 1) {
            // The detail screen is started only when CommonUtils.islogin returns true; otherwise
            // the tap does nothing here.
            if (CommonUtils.islogin(fragment.getActivity())) {
                Intent intent = new Intent(fragment.getActivity(), MatchDetailActivity.class);
                // The list index is position minus one because of the header row, so a tap on
                // position 3 reads dataList index 2; all six extras come from that same item.
                intent.putExtra("id", ((SaiItem) fragment.dataList.get(position - 1)).getId());
                intent.putExtra("url", ((SaiItem) fragment.dataList.get(position - 1)).getUrl());
                intent.putExtra("thumb", ((SaiItem) fragment.dataList.get(position - 1)).getThumb());
                intent.putExtra("share", ((SaiItem) fragment.dataList.get(position - 1)).getShare_url());
                intent.putExtra("title", ((SaiItem) fragment.dataList.get(position - 1)).getTitle());
                intent.putExtra("sub", ((SaiItem) fragment.dataList.get(position - 1)).getSub());
                fragment.startActivity(intent);
            }
        }
    }
}
