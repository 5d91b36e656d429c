package com.quanoria.max99.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quanoria.max99.util.CommonUtils;
import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b;
import com.tencent.mm.sdk.g.d;

public class WXPayEntryActivity extends Activity implements b {
	
    private a_2 api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Handles the intent that started this activity, and results arrive in onResp.
        api = d.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	api.handleIntent(getIntent(), this);
	}

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() on the newest intent when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(com.tencent.mm.sdk.d.a_2 req) {
	}

	@Override
	public void onResp(com.tencent.mm.sdk.d.b resp) {
		CommonUtils.Log("onPayFinish, errCode = " + resp.a);

		// Only responses whose getType() is 5 show a toast and close the activity; others leave it
		// open. A value of 0 shows success, and anything else shows failure.
		if (resp.getType() == 5) {
			if (resp.a == 0) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}
}
