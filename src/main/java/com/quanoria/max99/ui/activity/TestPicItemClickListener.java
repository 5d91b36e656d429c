/*
 * On an item click, opens ImageGridActivity with the clicked bucket's image list as the
 * "imagelist" extra, then finishes the owning TestPicActivity. The click position indexes
 * owner.imageBuckets directly, so the list must show the buckets in that list's order.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TestPicItemClickListener implements AdapterView.OnItemClickListener {

    final TestPicActivity owner;

    TestPicItemClickListener(TestPicActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(owner, ImageGridActivity.class);
        // The cast to Serializable throws ClassCastException at runtime if the imageList object is
        // not serializable.
        intent.putExtra("imagelist", (Serializable) owner.imageBuckets
                .get(position).imageList);
        owner.startActivity(intent);
        owner.finish();
    }

}
