/*
 * Opens NewsInfoActivity for a tapped news row, passing that item's id under the extra key "id".
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.NewsInfoActivity;
import com.quanoria.max99.ui.model.NewItem;

class NewsContentItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NewsContentFragment fragment;

    NewsContentItemClickListener(NewsContentFragment newscontentfragment)
    {
        fragment = newscontentfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // the first two list rows are headers
        if(i >= 2)
        {
            // List positions are shifted down by two to index items: a tap at position 5 opens
            // items index 3, and position 2 opens index 0.
            NewItem newitem = (NewItem)fragment.items.get(i - 2);
            Intent intent = new Intent(fragment.getActivity(), NewsInfoActivity.class);
            intent.putExtra("id", newitem.getId());
            fragment.startActivity(intent);
        }
    }
}
