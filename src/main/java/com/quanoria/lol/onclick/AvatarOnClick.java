/*
 * Click listener that opens UserInfoActivity for the user id given at construction, passing it as
 * the "id" extra.
 */
package com.quanoria.lol.onclick;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.UserInfoActivity;

public class AvatarOnClick {
	String id = "";
	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// context is read at click time, so it is set by then even though this field is
			// initialized before the constructor body.
			Intent i = new Intent(context, UserInfoActivity.class);
			i.putExtra("id", id);
			context.startActivity(i);
		}
	};

	Context context;

	public AvatarOnClick(Context pContext, String pId) {
		id = pId;
		context = pContext;
	}

}
