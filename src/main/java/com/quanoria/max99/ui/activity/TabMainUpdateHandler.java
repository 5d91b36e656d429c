/*
 * Reads a version check reply. On a positive status, it shows a two-button dialog with the
 * server's title and content. The confirm listener opens versionurl, and the cancel listener does
 * nothing.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TabMainUpdateHandler extends Handler {
   final TabMainActivity activity;

   TabMainUpdateHandler(TabMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      if(msg.obj != null) {
         try {
            JSONObject result = new JSONObject((String)msg.obj);
            // res is read before status is checked. A reply without res therefore throws and is
            // only printed, whatever its status.
            JSONObject jsonobject = result.getJSONObject("res");
            if(result.getInt("status") > 0) {
               String str = jsonobject.getString("content");
               String updateTitle = jsonobject.getString("title");
               final String versionTo = jsonobject.getString("versionurl");
               CommonUtils.createDoubleButtonDialog(this.activity.activity, updateTitle, str, "取消", "马上升级", new UpdateDialogCancelListener(this), new UpdateDialogConfirmListener(this, versionTo));
            }
         } catch (JSONException exception) {
            exception.printStackTrace();
         }
      }

   }
}
