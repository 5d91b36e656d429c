package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.app.StorageUtils;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.ui.activity.DtDetailActivity;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.util.CommonUtils;

class DtItemClickListener implements View.OnClickListener{

    final OutWallAdapter adapter;
    final DtItem item;
    DtItemClickListener(OutWallAdapter outWallAdapter, DtItem dtItem) {
        this.adapter=outWallAdapter;
        this.item=dtItem;
    }

    @Override
    public void onClick(View v) {
        // Ads with objecttype "1" open their web url in AboutActivity. Other ads go to
        // CommonUtils.toobcoll with their object id and type.
        if ("1".equals(item.getIsAd())) {
            if ("1".equals(item.getObjecttype())) {
                Intent intent = new Intent(adapter.context, AboutActivity.class);
                intent.putExtra("url", item.getWeburl());
                adapter.context.startActivity(intent);
            } else {
                CommonUtils.toobcoll(adapter.context, item.getObjectid(), item.getObjecttype());
            }

        } else {
            // The item travels through StorageUtils.dynamicItem, not an extra, so it must be set
            // before startActivity. A later tap replaces it.
            Intent intent=new Intent(adapter.context, DtDetailActivity.class);
            // the detail screen picks up the selected item from this shared field
            StorageUtils.dynamicItem=item;
            adapter.context.startActivity(intent);
        }
    }
}
