/*
 * Handles server replies for the post screen on the handler's thread, dispatching on msg.what.
 * Replies 0 and 1 end a post: they re-enable sending, close the keyboard and dialog, show any
 * server message and, on success, return RESULT_OK and set StorageUtils.postAdded. Reply 2 stores
 * an image id and calls toIntent. Reply 3 stores the tag list, then either uploads picked images
 * or calls toIntent directly. Each reply body is parsed as a JSON string whose "status" above zero
 * means success.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.common.StorageUtils;
import com.quanoria.max99.util.BitmapSampler;
import com.quanoria.max99.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SendPostHandler extends Handler {

final SendPostActivity activity;

SendPostHandler(SendPostActivity activity)
{
	this.activity = activity;
}

@Override
public void handleMessage(Message msg){
	switch(msg.what){

	case 0:
	case 1:
		activity.canPost = true;
		activity.hiddeKey(activity.et);
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
		}
		if(msg.obj != null){
			JSONObject obj;
			try {
				obj = new JSONObject((String)msg.obj);
				// getInt throws JSONException when "status" is missing or not a number, which
				// skips the rest of this branch and only prints the trace.
				int status = obj.getInt("status");
				// isNull is true for a missing key or a JSON null, so the server message is shown
				// only when present, on success and on failure alike.
				if(!obj.isNull("msg")){
					Toast.makeText(activity.context,obj.getString("msg"), Toast.LENGTH_LONG).show();
				}
				if(status > 0){
					Toast.makeText(activity.context, "添加成功", Toast.LENGTH_LONG).show();
					activity.setResult(Activity.RESULT_OK);
					StorageUtils.postAdded = 1;
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		break;
	case 2:
		// Here canPost is reset only on failure; on success it stays false while toIntent runs.
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
		}
		if(msg.obj != null){
			try {
				JSONObject obj = new JSONObject((String)msg.obj);
				if(obj.getInt("status") > 0){
					activity.imgid = obj.getString("res");
					activity.toIntent();
				}else{
					activity.canPost = true;
					activity.showToast("上传图片失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		break;
	case 3:
		if(msg.obj != null){
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if(object.getInt("status") > 0){
					// The whole raw reply string is stored, not a parsed field of it.
					activity.tagList = (String)msg.obj;
					LogUtil.debug(">>> tagList : " + activity.tagList);
					// With images in BitmapSampler.imagePaths, uploadImg is called and the dialog
					// stays open; without them the dialog is closed before toIntent.
					if(BitmapSampler.imagePaths.size() > 0){
						activity.uploadImg();
					}else{
						if(activity.dialog.isShowing()){
							activity.dialog.cancel();
						}
						activity.toIntent();
					}

				}else{
					if(activity.dialog.isShowing()){
						activity.dialog.cancel();
					}
					activity.canPost = true;
					// Failure text is read from "error", not "msg"; if that key is missing,
					// getString throws into the catch below, which still closes the dialog.
					Toast.makeText(activity.context, object.getString("error"), Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if(activity.dialog.isShowing()){
					activity.dialog.cancel();
				}
			}
		}
    break;
    default:
    	LogUtil.debug("没有这种类型的消息");
    	break;
	}
	// super.handleMessage runs after every case, including the default.
	super.handleMessage(msg);
}
}
