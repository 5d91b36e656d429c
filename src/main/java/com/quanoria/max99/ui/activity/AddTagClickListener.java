/*
 * Click handler that checks the activity's tag input and, if it is not blank, passes it with the
 * current tag ids to ReportHttp.addtag, which replies to the activity's handler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.util.CommonUtils;

class AddTagClickListener implements View.OnClickListener {

final AddTagForPostActivity activity;

AddTagClickListener(AddTagForPostActivity activity) 
{
	this.activity = activity;
}

@Override
public void onClick(View v) {
	// Trimming is used only for this blank check; the text sent below is untrimmed.
	if(CommonUtils.StrIsNull(activity.input.getText().toString().trim())){
		activity.showToast("请输入标签~");
	}else{
		ReportHttp.addtag(activity.activity, activity.tagIds, activity.input.getText().toString(), true, activity.handler);
	}
}

}
