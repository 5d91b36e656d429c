/*
 * On click, refuses empty content with a toast. Otherwise it sends the text, with the intent's
 * "id" extra, through ReportHttp.ZhuanFa, whose result reaches the activity's resultHandler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.util.CommonUtils;

class ZhuanfaSendListener implements View.OnClickListener
{
    final ZhuanfaActivity activity;

    ZhuanfaSendListener(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(CommonUtils.StrIsNull(activity.contentEdit.getText().toString()))
            activity.showToast("请输入内容");
        else
        {
            ReportHttp.ZhuanFa(activity.activity,
                    activity.getIntent().getStringExtra("id"),
                    activity.contentEdit.getText().toString(),
                    true, activity.resultHandler);
        }
    }
}
