/*
 * Backs a settings screen that shows the app version and cache size and lets the user change
 * several settings. The push switch stores "issend" in PrefsHelper and starts or stops Baidu push.
 * Other rows clear the cache, log in or out, or open other screens. onCreateView finds every view,
 * restores the switch and sets the login row's look. onActivityCreated fills in the texts and
 * attaches this fragment as listener, and one onClick switch dispatches taps by view id.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChatManager;
import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.storage.Constants;
import com.quanoria.max99.ui.activity.AboutActivity;
import com.quanoria.max99.ui.activity.CustomSettingActivity;
import com.quanoria.max99.ui.activity.FeedbackListActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.SwitchButton;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.FileUtil;
import com.quanoria.max99.util.OnFinishClickListener;
import com.quanoria.max99.util.LogUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.io.File;

/**
 * The fragment is the click listener for every tappable row and the checked-change listener for
 * the push switch.
 */
@SuppressLint("NewApi")
public class SettingFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View rootView;

    /**
     * The cache size text is set once on start and again after a confirmed cache clear.
     */
    TextView cacheSizeText;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout feedbackLayout;
    private TextView versionText;
    RelativeLayout loginLogoutLayout;
    private SwitchButton pushSwitch;

    TextView loginLogoutText;

    /**
     * The helper is created in onCreateView and keeps "issend" as "1" for push on and "0" for off.
     */
    private PrefsHelper prefs;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These values are filled in here rather than in onCreateView, after all the fields have
        // been assigned.
        versionText.setText(CommonUtils.getAppVersionName(getActivity()));
        cacheSizeText.setText(FileUtil.getAutoFileOrFilesSize(AppConfig.getSDCardPath(getActivity())));
        // The listener is attached only after onCreateView has called setChecked, so restoring the
        // saved state happens before this fragment listens.
        pushSwitch.setOnCheckedChangeListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        loginLogoutLayout.setOnClickListener(this);
        // These two views are looked up here instead of being kept in fields.
        rootView.findViewById(R.id.rl_custom).setOnClickListener(this);
        rootView.findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is written first; push is started only if it is not already enabled, so
        // toggling on twice does not call startWork again.
        if (isChecked) {// 推送消息
            prefs.setValue("issend", "1");
            if (!PushManager.isPushEnabled(getActivity())) {
                PushManager.startWork(getActivity(),
                        0,
                        "YOUR_BAIDU_PUSH_API_KEY");
            }
        } else {
            // Switching off stores "0" and stops push only when the service reports it is enabled.
            prefs.setValue("issend", "0");
            if (PushManager.isPushEnabled(getActivity())) {
                PushManager.stopWork(getActivity());
            }
        }
        // This logs the value read back from the preferences after the write, with "0" as the
        // default.
        LogUtils.debug(prefs.getValue("issend", "0"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.rl_custom:
                startActivity(new Intent(getActivity(), CustomSettingActivity.class));
                break;
            case R.id.rl_cache:// 清除缓存

                // Nothing is deleted until the user confirms; the cancel button just returns.
                CommonUtils.createDoubleButtonDialog(getActivity(), "提示", "是否删除缓存?", "确定", "取消", new OnFinishClickListener() {
                    @Override
                    public void onFinishClick() {
                        // Two locations are deleted, the SD card cache path and the "xozaa_api"
                        // directory under ROOT_PATH, and then only the first path is measured
                        // again for the size text.
                        CommonUtils.delete(new File(AppConfig.getSDCardPath(getActivity())));
                        CommonUtils.delete(new File(Constants.ROOT_PATH, "xozaa_api"));
                        cacheSizeText.setText(FileUtil.getAutoFileOrFilesSize(AppConfig.getSDCardPath(getActivity())));
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                    }
                }, new OnFinishClickListener() {
                    @Override
                    public void onFinishClick() {
                        return;
                    }
                });

                break;
            case R.id.layout_feedback:// 意见反馈
                startActivity(new Intent(getActivity(), FeedbackListActivity.class));
                break;
            case R.id.rl_about_us:// 关于我们
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_help:
                // Help reuses AboutActivity, and the extras "name" and "help" set to "1" tell it
                // what to show.
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                intent.putExtra("name", "帮助");
                intent.putExtra("help", "1");
                startActivity(intent);
                break;
            case R.id.rl_login_logout://登录退出
                UserInfo userInfo = new UserInfo(getActivity());
                // With no stored user id the row opens the login screen and closes this activity;
                // otherwise it asks the user to confirm logging out.
                if (CommonUtils.StrIsNull(userInfo.getUidd())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    CommonUtils.createDoubleButtonDialog(getActivity(), "提示", "确定要退出吗？", "确定", "取消", new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {
                            // On confirmation the app logs out locally, the row switches to the
                            // login label and blue background, and the chat service is logged out
                            // as well.
                            CommonUtils.loginout(getActivity());
                            loginLogoutText.setText("登录账户");
                            loginLogoutLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                            //退出环信
                            EMChatManager.getInstance().logout();

                            Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_LONG).show();
                        }
                    }, new OnFinishClickListener() {
                        @Override
                        public void onFinishClick() {
                            return;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated against the container without attaching, so the framework adds it
        // itself.
        rootView = inflater.inflate(R.layout.setting_fragment, container, false);

        prefs = new PrefsHelper(getActivity());
        cacheSizeText = (TextView) rootView.findViewById(R.id.tv_cache);
        pushSwitch = (SwitchButton) rootView.findViewById(R.id.sb_push);
        // When "issend" has never been stored, the default "1" shows the switch as on.
        if (prefs.getValue("issend", "1").equals("1")) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }
        clearCacheLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cache);
        aboutUsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_about_us);
        helpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_help);
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.layout_feedback);
        versionText = (TextView) rootView.findViewById(R.id.tv_version_name);
        loginLogoutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_login_logout);
        loginLogoutText = (TextView) rootView.findViewById(R.id.tv_login_logout);

        UserInfo userInfo = new UserInfo(getActivity());
        // A missing user id shows the login label on a blue background; a logged-in user gets a
        // red background and the layout's own text.
        if (CommonUtils.StrIsNull(userInfo.getUidd())) {
            loginLogoutText.setText("登录账户");
            loginLogoutLayout.setBackgroundColor(getResources().getColor(R.color.blue));
        } else {
            loginLogoutLayout.setBackgroundColor(getResources().getColor(R.color.red));
        }

        return rootView;
    }

}
