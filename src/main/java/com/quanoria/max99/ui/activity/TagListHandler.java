/*
 * Fills the tag list from a reply. For what 1 with a payload, each element of res is mapped to a
 * TagItem by JsonMapper.Reflect and appended to tagItems, and then the adapter is notified.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.ui.model.TagItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagListHandler extends Handler {
   final TagListActivity activity;

   TagListHandler(TagListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         if(msg.obj != null) {
            try {
               JSONObject result = new JSONObject((String)msg.obj);
               // The list is cleared before status is checked. A failed reply empties it, and the
               // adapter is notified in every case.
               this.activity.tagItems.clear();
               if(result.getInt("status") > 0) {
                  JSONArray list = result.getJSONArray("res");

                  // Items are appended in the order the server sends them.
                  for(int i = 0; i < list.length(); ++i) {
                     TagItem item = (TagItem)JsonMapper.Reflect(list.getJSONObject(i), TagItem.class);
                     this.activity.tagItems.add(item);
                  }

               }
            } catch (JSONException exception) {
               exception.printStackTrace();
            } finally {
               // Runs in finally, so the list view matches tagItems even after a parse error has
               // left it cleared or half filled.
               this.activity.adapter.notifyDataSetChanged();
            }
         }
      // case 1 has no break, so it falls through and the base handler also receives the message.
      default:
         super.handleMessage(msg);
      }
   }
}
