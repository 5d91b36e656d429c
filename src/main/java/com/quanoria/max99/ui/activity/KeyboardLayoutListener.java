/*
 * Hides the emoji panel and restores the face icon whenever a layout pass finds the soft keyboard
 * open, so the two never stay visible together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quanoria.max99.R;
import com.quanoria.max99.thirdparty.face.DensityUtil;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DynamicDetailActivity activity;
	
	
	 KeyboardLayoutListener(DynamicDetailActivity activity) {
			this.activity = activity;
		}
	
	public void onGlobalLayout() {
		 // 根布局高度差超过100dp时视为软键盘弹出，隐藏表情面板
		int heightDiff = activity.rlWrapper.getRootView().getHeight() - activity.rlWrapper.getHeight();  
            // For example, a root of 1920 px and a wrapper of 1100 px give 820; if dip2px yields
            // 300, the panel is hidden.
            if (heightDiff > DensityUtil.dip2px(activity, 100)) {  
            	activity.faceLayout.setVisibility(View.GONE);
             	activity.faceImage.setImageResource(R.drawable.chat_icon_face);
            }
	}

}
