/*
 * Handles the reply to an add-to-collection request started by CollectClickListener. When
 * NewsApi.getMsg accepts the message, it shows a toast and switches the row's collect label, color
 * and icon to the collected look.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

class AddCollectHandler extends Handler {
    final CollectClickListener owner;

    AddCollectHandler(CollectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(NewsApi.getMsg(this.owner.context, message)) {
            Toast.makeText(this.owner.context, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_LONG).show();
            this.owner.holder.collectText.setText("\u5df2\u6536\u85cf");
            this.owner.holder.collectText.setTextColor(this.owner.context.getResources().getColor(2131165362));
            this.owner.holder.collectImage.setImageResource(2130837996);
            // Setting "1" makes the next tap on this row take the removal branch in
            // CollectClickListener.
            this.owner.item.setIsCollect("1");
        }

    }
}
