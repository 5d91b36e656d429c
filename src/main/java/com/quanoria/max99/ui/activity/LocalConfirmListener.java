/*
 * Returns the custom place typed by the user to the caller under "str" with RESULT_OK. Text that
 * is blank after trimming is refused with a toast.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class LocalConfirmListener implements View.OnClickListener {
	
	private final LocalActivity activity;
	
	LocalConfirmListener(LocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (CommonUtils.StrIsNull(activity.customInput.getText().toString().trim())) {
			activity.showToast("请输入自定义位置");
		} else if (activity.customInput.getText().toString().length() > 15) {
			activity.showToast("字数过长");
		} else {
			Intent data = new Intent();
			// The text goes back untrimmed.
			data.putExtra("str", activity.customInput.getText().toString());
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

}
