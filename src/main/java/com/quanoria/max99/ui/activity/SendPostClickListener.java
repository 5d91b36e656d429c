/*
 * Send button handler that uses the activity's canPost flag to ignore repeated taps and rejects a
 * post with neither text nor picked images. Otherwise it shows the progress dialog and passes the
 * text to ReportHttp.Check, whose reply goes to resultHandler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.util.BitmapSampler;
import com.quanoria.max99.util.CommonUtils;

class SendPostClickListener implements View.OnClickListener {

final SendPostActivity activity;

SendPostClickListener(SendPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	if(activity.canPost){
		activity.canPost = false;
		// canPost is restored here because no request is made; otherwise it stays false until the
		// result handler resets it.
		if(CommonUtils.StrIsNull(activity.et.getText().toString()) && BitmapSampler.imagePaths.size() == 0){
			activity.canPost = true;
			activity.showToast("请输入内容或者上传图片");
		}else{
			activity.dialog.show();
			ReportHttp.Check(activity.context, activity.et.getText().toString(), false, activity.resultHandler);

		}
	}
}

}
