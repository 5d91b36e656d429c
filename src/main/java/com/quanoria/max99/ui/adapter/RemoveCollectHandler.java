/*
 * Handles the reply to a remove-from-collection request from CollectClickListener. When
 * NewsApi.getMsg accepts the message, it shows a toast and returns the row's label, color and icon
 * to the uncollected look.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.NewsApi;

class RemoveCollectHandler extends Handler {
    final CollectClickListener owner;

    RemoveCollectHandler(CollectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(NewsApi.getMsg(this.owner.context, message)) {
            Toast.makeText(this.owner.context, "\u53d6\u6d88\u6536\u85cf\u6210\u529f~", Toast.LENGTH_LONG).show();
            this.owner.holder.collectText.setText("\u6536\u85cf");
            this.owner.holder.collectText.setTextColor(this.owner.context.getResources().getColor(2131165324));
            this.owner.holder.collectImage.setImageResource(2130837995);
            // Resetting to "0" sends the next tap on this row back to the add branch.
            this.owner.item.setIsCollect("0");
        }

    }
}
