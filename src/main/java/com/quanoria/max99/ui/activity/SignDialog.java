/*
 * Dialog showing a three-column grid filled by SignRecyclerAdapter for the given signType, plus a
 * hidden chest image. The adapter receives the dialog itself. showAnim reveals the chest, plays
 * R.anim.anim then R.anim.anim1, and when the second ends replaces this dialog with a SignedDialog
 * carrying the same chest type, reward name and link. Tapping tv_info opens EventDetailActivity
 * for eventId.
 */
package com.quanoria.max99.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.SignRecyclerAdapter;
import com.quanoria.max99.util.ResourceUtils;

public class SignDialog extends Dialog {
	private Context context;

	private int signType;
	private int eventId;

	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	@Bind(R.id.tv_info)
	TextView tvInfo;
	@Bind(R.id.img_chest)
	ImageView imgChest;

	@OnClick(R.id.tv_info)
	public void onClick() {
		// eventId is passed as a string extra "id", so 42 becomes "42".
		Intent intent = new Intent(context, EventDetailActivity.class);
		intent.putExtra("id", "" + eventId);
		context.startActivity(intent);
	}

	/**
	 * With this constructor signType and eventId stay 0.
	 */
	public SignDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
	}

	public SignDialog(Context context, int signType,int eventId) {
		super(context, R.style.Dialog);
		this.context = context;
		this.signType = signType;
		this.eventId=eventId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sign);
		// Binding must follow setContentView, since the views are looked up in the layout it
		// inflates.
		ButterKnife.bind(this);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

		recyclerView.setAdapter(new SignRecyclerAdapter(context, this, signType));
		
	}

	public void showAnim(final int chestType, final String rewardName, final String linkUrl) {
		imgChest.setVisibility(View.VISIBLE);
		// chestType picks the drawable by name, so 3 loads ic_chest_bx_3. SignedDialog later uses
		// the matching ic_chest_bx_open_3.
		imgChest.setImageResource(ResourceUtils.getDrawableId(context,
				"ic_chest_bx_" + chestType));
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.anim);
		imgChest.startAnimation(animation);
		final Animation animation1 = AnimationUtils.loadAnimation(context,
				R.anim.anim1);
		// The first animation's end starts the second. The second's end dismisses this dialog and
		// shows the result, so both play back to back on the chest before the switch.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgChest.startAnimation(animation1);
			}
		});
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
				SignedDialog dialog = new SignedDialog(context,chestType,rewardName,linkUrl) ;
				dialog.show();
			}
		});
	}
}
