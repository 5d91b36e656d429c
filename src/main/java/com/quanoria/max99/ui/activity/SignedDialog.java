/*
 * Dialog showing the opened chest image for chestType, the reward name, and a button that closes
 * the dialog and opens linkUrl in SingleWebViewActivity. SignDialog shows it after its chest
 * animation. The button is hidden when the link is empty, since there is nothing to open.
 */
package com.quanoria.max99.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ResourceUtils;

public class SignedDialog extends Dialog {
	private Context context;

	private int chestType;
	private String rewardName;

	@Bind(R.id.img)
	ImageView img;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.btn)
	Button btn;
	
	private String linkUrl;

	@OnClick(R.id.btn)
	public void onClick() {
		dismiss();
		context.startActivity(new Intent(context,SingleWebViewActivity.class).putExtra("url", linkUrl));
	}

	public SignedDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
	}

	public SignedDialog(Context context, int chestType, String rewardName,String linkUrl
			) {
		super(context, R.style.Dialog);
		this.context = context;
		this.chestType = chestType;
		this.rewardName = rewardName;
		this.linkUrl=linkUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_signed);
		ButterKnife.bind(this);
		// CommonUtils.StrIsNull decides emptiness. When it reports true the button is gone, so
		// onClick cannot fire.
		if(CommonUtils.StrIsNull(linkUrl)){
			btn.setVisibility(View.GONE);
		}
		
		// chestType 2, for example, loads ic_chest_bx_open_2.
		img.setImageResource(ResourceUtils.getDrawableId(context,
				"ic_chest_bx_open_" + chestType));
		tvName.setText(rewardName);
	}
}
