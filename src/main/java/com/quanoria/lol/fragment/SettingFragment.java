/*
 * Builds the settings screen: a send switch, cache size and deletion, an about page, and login or
 * logout. The switch state is read from and written to the "issend" preference as "1" or "0".
 * onCreateView binds the views and the switch, and onActivityCreated adds the click handlers that
 * use those views. The user counts as logged out when UserInfo's uid is empty. In that state the
 * account row opens login; otherwise it offers logout.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.lol.activity.LoginActivity;
import com.quanoria.lol.data.UserInfo;
import com.quanoria.lol.until.Config;
import com.quanoria.lol.until.FileSizeUtil;
import com.quanoria.lol.until.ICallback;
import com.quanoria.lol.until.PreferencesHelper;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.ui.widget.SwitchButton;
import com.quanoria.max99.R;

import java.io.File;

@SuppressLint("NewApi")
public class SettingFragment extends Fragment {

	View view;
	ImageView img_left;
	SwitchButton sb;
	RelativeLayout rl2,rl3,rl4,rl5;
	TextView tv,tv_huancun;
	/**
	 * Created once per view and shared by the initial switch state and the change listener.
	 */
	PreferencesHelper mHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.setting_fragment,container,false);
		mHelper=new PreferencesHelper(getActivity());
		img_left=(ImageView)view.findViewById(R.id.img_left);
		tv_huancun=(TextView) view.findViewById(R.id.tv_cache);
		sb=(SwitchButton)view.findViewById(R.id.sb);
		// When the key is missing the default is "1", so the switch starts on.
		if(mHelper.getValue("issend", "1").equals("1")){
			sb.setChecked(true);
		}else {
			sb.setChecked(false);
		}
		
		rl2=(RelativeLayout)view.findViewById(R.id.rl2);
		rl3=(RelativeLayout)view.findViewById(R.id.rl3);
		rl4=(RelativeLayout)view.findViewById(R.id.rl4);
		rl5=(RelativeLayout)view.findViewById(R.id.rl5);
		tv=(TextView)view.findViewById(R.id.tv);
		// The label is set only when logged out; when logged in, the layout's own text stays.
		if(Until.StrIsNull(new UserInfo(getActivity()).getUidd())){
			tv.setText("登录账户");
		}
		
		sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Writes the same "1"/"0" strings that onCreateView compares against.
				if(arg1){
					mHelper.setValue("issend", "1");
				}else {
					mHelper.setValue("issend", "0");
				}
				// The value is read back after writing, so the log shows what was actually stored.
				Until.Log(mHelper.getValue("issend", "0"));
			}
		});
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
				// The exit animation is set right after finish so it applies to this activity's
				// closing.
				getActivity().overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
			}
		});
		// Shows the current size of the directory returned by Config.getSDCardPath.
		tv_huancun.setText(FileSizeUtil.getAutoFileOrFilesSize(Config.getSDCardPath(getActivity())));
		rl2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Of the two callbacks, only the first does anything: it deletes the directory and
				// refreshes the size label. The second is empty.
				Until.ShowDialogTwoButton(getActivity(), "提示", "是否删除缓存?", "确定", "取消", new ICallback() {
					@Override
					public void onFlishOnclik() {
						File f1=new File(Config.getSDCardPath(getActivity()));
						Until.delete(f1);
						// The size is measured again at the same path after deletion, so the label
						// shows what is left.
						tv_huancun.setText(FileSizeUtil.getAutoFileOrFilesSize(Config.getSDCardPath(getActivity())));
						Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
					}
				}, new ICallback() {
					@Override
					public void onFlishOnclik() {
						
					}
				});			}
		});
		rl4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),AboutActivity.class));
			}
		});
		rl5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When logged out, the row opens LoginActivity with a slide animation and closes
				// settings.
				if(Until.StrIsNull(new UserInfo(getActivity()).getUidd())){
					startActivity(new Intent(getActivity(), LoginActivity.class));
					getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
					getActivity().finish();
				}else {
					Until.ShowDialogTwoButton(getActivity(), "提示", "确定要退出吗？", "确定", "取消", new ICallback() {
						@Override
						public void onFlishOnclik() {
							// Logout clears the stored user, tells MenuFragment through its static
							// loginout, and resets the label to the login text, while this screen
							// stays open.
							new UserInfo(getActivity()).clear();
							MenuFragment.loginout();
							tv.setText("登录账户");
							Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_LONG).show();
						}
					}, new ICallback() {
						@Override
						public void onFlishOnclik() {}
					});
				}
			}
		});
	}
	
	public static SettingFragment newInstance() {
		SettingFragment newFragment = new SettingFragment();
		return newFragment;
	}

}
