package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.quanoria.max99.R;
import com.quanoria.max99.storage.AppConfig;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.http.api.SaiRequest;
import com.quanoria.max99.http.ConfigApi;
import com.quanoria.max99.ui.activity.BusinessCenterActivity;
import com.quanoria.max99.ui.activity.DtListActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.activity.MsgActivity;
import com.quanoria.max99.ui.activity.MyCollActivity;
import com.quanoria.max99.ui.activity.MyCommentActivity;
import com.quanoria.max99.ui.activity.OrderListActivity;
import com.quanoria.max99.ui.activity.SettingActivity;
import com.quanoria.max99.ui.activity.ShjgActivity;
import com.quanoria.max99.ui.activity.ShxyActivity;
import com.quanoria.max99.ui.activity.SocialListActivity;
import com.quanoria.max99.ui.activity.UserAccountActivity;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.activity.UserTaskListActivity;
import com.quanoria.max99.ui.activity.WebSaiActivity;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyTextView;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class UserInfoNewFragment extends Fragment implements View.OnClickListener {
    private View            rootView;

    @Bind(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    @Bind(R.id.layout_top)
    RelativeLayout layoutTop;//整个上部

    @Bind(R.id.iv_top_background)
    ImageView ivTopBackground;

    @Bind(R.id.layout_user_baseinfo)
    RelativeLayout layoutUserBaseInfo;

    @Bind(R.id.tv_title)
    TextView            tvTitle;//标题

    @Bind(R.id.img_user)
    CircleImageView imgUser;//头像

    @Bind(R.id.img_vip)
    ImageView imgVip;//vip图标

    @Bind(R.id.tv_modify)
    MyTextView tvModify;//修改资料

    @Bind(R.id.tv_name)
    MyTextView tvName;//姓名

    @Bind(R.id.img_sex)
    ImageView imgSex;

    @Bind(R.id.tv_info)
    MyTextView tvInfo;//用户信息+积分

    @Bind(R.id.tv_dynamic_count)
    MyTextView tvDynamicCount;

    @Bind(R.id.layout_dynamic)
    RelativeLayout layoutDynamic;//动态布局

    @Bind(R.id.tv_friend_count)
    MyTextView tvFriendCount;

    @Bind(R.id.layout_friend)
    RelativeLayout layoutFriend;//朋友布局

    @Bind(R.id.tv_follow_count)
    MyTextView tvFollowCount;

    @Bind(R.id.layout_follow)
    RelativeLayout layoutFollow;//关注布局

    @Bind(R.id.tv_fans)
    MyTextView tvFans;

    @Bind(R.id.layout_fans)
    RelativeLayout layoutFans;//粉丝布局

    @Bind(R.id.img_point_msg)
    ImageView imgPointMsg;//消息小红点
    @Bind(R.id.layout_message)
    RelativeLayout layoutMessage;//消息

    @Bind(R.id.layout_user_account)
    RelativeLayout layoutUserAccount;//个人账户

    @Bind(R.id.layout_order)
    RelativeLayout layoutOrder;//我的订单

    @Bind(R.id.layout_business_center)
    RelativeLayout layoutBusinessCenter;//商户中心

    @Bind(R.id.img_point_task)
    ImageView imgPointTask;//任务小红点
    @Bind(R.id.layout_task)
    RelativeLayout layoutTask;//我的任务

    @Bind(R.id.layout_matches)
    RelativeLayout layoutMatches;//我的赛事

    @Bind(R.id.layout_team)
    RelativeLayout layoutTeam;//我的战队

    @Bind(R.id.layout_favorite)
    RelativeLayout layoutFavorite;//我的收藏

    @Bind(R.id.layout_settings)
    RelativeLayout layoutSettings;//系统设置
    private UserInfo userInfo;

    public static UserInfoNewFragment newInstance() {
        return new UserInfoNewFragment();
    }

    public void doView(){
        tvInfo.setText(CommonUtils.toDouble(userInfo.getGold()));
        tvName.setText(userInfo.getNickname());
        tvDynamicCount.setText(Integer.valueOf(userInfo.getDynamic_count()) < 0 ? "0" : userInfo.getDynamic_count());
        tvFriendCount.setText(userInfo.getFriend_count());
        tvFollowCount.setText(userInfo.getAttention_count());
        tvFans.setText(userInfo.getFans_count());
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_default).cacheInMemory(true)
                .cacheOnDisk(true).build();

        if (CommonUtils.StrIsNull(userInfo.getIdentityUrl())) {
            imgVip.setVisibility(View.VISIBLE);//默认
        } else {//如果有自定义vip图标下载下来
            imgVip.setVisibility(View.VISIBLE);
            BitmapLoader.loadBitmap(getActivity(), userInfo.getIdentityUrl(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    imgVip.setImageBitmap((Bitmap) msg.obj);
                }
            });
        }

        if("2".equals(userInfo.getIdentity())){//是商户
            layoutBusinessCenter.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessCenter.setVisibility(View.GONE);
        }
        //统一加载头像图片
        ImageLoader.getInstance().loadImage(userInfo.getAvatar(), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                imgUser.setImageBitmap(loadedImage);
                ivTopBackground.setImageBitmap(loadedImage);
            }
        });

        BitmapLoader.loadBitmap(getActivity(), userInfo.getRankimg(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                imgSex.setImageBitmap((Bitmap) msg.obj);
            }
        });

        userInfo = new UserInfo(getActivity());
        if (userInfo.getShowMyTaskRedPoint()) {
            if (imgPointTask.getVisibility() != View.VISIBLE) {
                imgPointTask.setVisibility(View.VISIBLE);
            }
        }

        layoutEmpty.setVisibility(View.GONE);

        try {
            int count = AppConfig.unreadMessageCount + AppConfig.unreadSystemCount + AppConfig.unreadReplyCount
                    + AppConfig.praiseCount + EMChatManager.getInstance().getUnreadMsgsCount();
            if (count > 0) {
                imgPointMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!CommonUtils.StrIsNull(userInfo.getUidd())){//用户已登录
            doView();
        }
    }
    @Override
    @OnClick({ R.id.img_user,R.id.tv_modify,R.id.layout_empty
            , R.id.layout_dynamic, R.id.layout_friend, R.id.layout_follow, R.id.layout_fans
            , R.id.layout_message, R.id.layout_user_account, R.id.layout_order, R.id.layout_business_center
            , R.id.layout_task, R.id.layout_matches, R.id.layout_team, R.id.layout_favorite
            , R.id.layout_settings })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_user://头像
            case R.id.tv_modify://修改资料
                // 个人信息
                AppConfig.targetUid = "";
                Intent intentUserInfo = new Intent(getActivity(), UserInfoActivity.class);
                if ("2".equals(userInfo.getIdentity())) {
                    intentUserInfo.putExtra("new", "1");
                } else {
                    intentUserInfo.putExtra("old", "1");
                }
                startActivity(intentUserInfo);
                break;

            case R.id.layout_empty://登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;

            case R.id.layout_dynamic://动态
                AppConfig.selfId = "";
                AppConfig.dtId = "";
                AppConfig.dtName = "";
                // 动态
                startActivity(new Intent(getActivity(), DtListActivity.class));
                break;

            case R.id.layout_friend://朋友
                // 我的朋友
                Intent intentFriend = new Intent(getActivity(), SocialListActivity.class);
                intentFriend.putExtra("type", 0);
                startActivity(intentFriend);
                break;

            case R.id.layout_follow://关注
                // 我的关注
                Intent intentFollow = new Intent(getActivity(), SocialListActivity.class);
                intentFollow.putExtra("type", 1);
                startActivity(intentFollow);
                break;

            case R.id.layout_fans://粉丝
                // 我的粉丝
                Intent intentFans = new Intent(getActivity(), SocialListActivity.class);
                intentFans.putExtra("type", 2);
                startActivity(intentFans);
                break;

            case R.id.layout_message:
                // 消息
                AppConfig.unreadMessageCount = 0;
                imgPointMsg.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MsgActivity.class));
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","消息");
                break;

            case R.id.layout_user_account://个人账户
                UserAccountActivity.startMethod(getActivity(),agreement);
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","个人账户");
                break;

            case R.id.layout_order://我的订单
                if ("2".equals(userInfo.getIdentity())) {
                    startActivity(new Intent(getActivity(), MyCommentActivity.class).putExtra("order", "0"));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("type", "0"));
                }
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","我的订单");
                break;

            case R.id.layout_business_center://商户中心
                startActivity(new Intent(getActivity(), BusinessCenterActivity.class));
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","商户中心");
                break;

            case R.id.layout_task:
                // 任务大厅
                new UserInfo(getActivity()).setShowMyTaskRedPoint(false);//标记已经点击过了
                if (imgPointTask.getVisibility() == View.VISIBLE) {
                    imgPointTask.setVisibility(View.GONE);
                }
                String url = String.format("%s/index.php?m=Home&c=Task&a=taskList&user_id=%s",
                        "http://app2.example",
                        new UserInfo(getActivity()).getUidd());
                startActivity(new Intent(getActivity(), UserTaskListActivity.class).putExtra("url", url));
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","我的任务");
                break;

            case R.id.layout_matches:
                // 我的比赛
                SaiRequest.GetmyGame(getActivity(), true, handler);
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","我的赛事");
                break;

            case R.id.layout_team:
                // 我的战队
                SaiRequest.GetmyTeam(getActivity(), true, handler);
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","我的战队");
                break;

            case R.id.layout_favorite:
                //我的收藏
                startActivity(new Intent(getActivity(), MyCollActivity.class));
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","我的收藏");
                break;

            case R.id.layout_settings:
                // 系统设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                MobclickAgent.onEvent(getContext(),"PersonalCenterCategoryClick","设置");
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            userInfo = new UserInfo(getActivity());
            rootView = inflater.inflate(R.layout.fragment_userinfo_new, null);
            ButterKnife.bind(this, rootView);
            imgPointMsg.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        }
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        userInfo = new UserInfo(getActivity());
        if(CommonUtils.StrIsNull(userInfo.getUidd())){//用户没登录
            layoutEmpty.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && tvTitle.getPaddingTop() == 0) {
                ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
                layoutParams.height += statusBarHeight;
                tvTitle.setLayoutParams(layoutParams);
                tvTitle.setPadding(0, statusBarHeight, 0, 0);//设置paddingtop
            }
        }else{//用户登录了
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutUserBaseInfo.getLayoutParams();
            int dp10 = CommonUtils.dpToPixel(getActivity(),10);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && lp.topMargin == dp10) {
                ViewGroup.LayoutParams layoutParams = layoutTop.getLayoutParams();
                layoutParams.height += statusBarHeight;
                layoutTop.setLayoutParams(layoutParams);
                lp.setMargins(0, dp10 + statusBarHeight, 0, 0);
                layoutUserBaseInfo.setLayoutParams(lp);
            }

            layoutEmpty.setVisibility(View.GONE);
            try{
                int count = AppConfig.unreadMessageCount + AppConfig.unreadSystemCount + AppConfig.unreadReplyCount
                        + AppConfig.praiseCount + EMChatManager.getInstance().getUnreadMsgsCount();
                if (count > 0) {
                    imgPointMsg.setVisibility(View.VISIBLE);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            UserRequest.GetInfo(getActivity(), false, handler);
            ConfigApi configApi =new ConfigApi();
            configApi.initConfig();
            if (userInfo.getShowMyTaskRedPoint()) {
                if(imgPointTask.getVisibility() != View.VISIBLE){
                    imgPointTask.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    String      isVia, logo, des, share, title = "";
    String agreement;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                // 个人信息
                case 1:
                    if (msg.obj == null || getActivity() == null)
                        return;
                    try {
                        JSONObject jo = new JSONObject((String) msg.obj);
                        if (jo.getInt("status") > 0) {
                            JSONObject jo_res = jo.getJSONObject("res");
                            if (!jo_res.isNull("isPraise")) {
                                String isPraise = jo_res.getString("isPraise");
                                if ("1".equals(isPraise)) {
                                    AppConfig.praiseCount += 1;
                                    imgPointMsg.setVisibility(View.VISIBLE);
                                }
                            }
                            if(!jo_res.isNull("agreement")){
                                agreement = jo_res.getString("agreement");
                            }
                            UserRequest.refinfo(getActivity(), jo_res, false);
                            doView();
                        } else if (!jo.isNull("error")) {
                            Toast.makeText(getActivity(), jo.getString("error"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    if (msg.obj == null || getActivity() == null)
                        return;
                    try {
                        JSONObject jo = new JSONObject((String) msg.obj);
                        if (jo.getInt("status") > 0) {
                            JSONObject jo_res = jo.getJSONObject("res");
                            if (!jo_res.isNull("isVia")) {
                                isVia = jo_res.getString("isVia");
                            }
                            if (!jo_res.isNull("logo")) {
                                logo = jo_res.getString("logo");
                            }
                            if (!jo_res.isNull("des")) {
                                des = jo_res.getString("des");
                            }
                            if (!jo_res.isNull("share")) {
                                share = jo_res.getString("share");
                            }
                            if (!jo_res.isNull("title")) {
                                title = jo_res.getString("title");
                            }

                            if ("3".equals(isVia)) {
                                startActivity(new Intent(getActivity(),
                                        ShxyActivity.class)
                                        .putExtra("url", agreement));
                            } else {
                                intent = new Intent(getActivity(), ShjgActivity.class);
                                intent.putExtra("isVia", isVia);
                                intent.putExtra("logo", logo);
                                intent.putExtra("des", des);
                                intent.putExtra("share", share);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                        } else if (!jo.isNull("error")) {
                            Toast.makeText(getActivity(), jo.getString("error"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 我的比赛
                case 3:
                    if (msg.obj == null || getActivity() == null)
                        return;
                    try {
                        JSONObject jo = new JSONObject((String) msg.obj);
                        if ("1".equals(jo.getString("status")) && !jo.isNull("myGameUrl")) {
                            intent = new Intent(getActivity(), WebSaiActivity.class);
                            intent.putExtra("url", jo.getString("myGameUrl"));
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // 我的战队
                case 4:
                    if (msg.obj == null || getActivity() == null)
                        return;
                    try {
                        JSONObject jo = new JSONObject((String) msg.obj);
                        if ("1".equals(jo.getString("status")) && !jo.isNull("myTeamUrl")) {
                            intent = new Intent(getActivity(), WebSaiActivity.class);
                            intent.putExtra("url", jo.getString("myTeamUrl"));
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /** Blurred copy for the top background: scaled down to 1/8 and back up with filtering. */
    Bitmap blurBitmap(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
