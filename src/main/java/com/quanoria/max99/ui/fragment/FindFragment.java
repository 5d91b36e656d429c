/*
 * Builds the discovery screen: a set of rows that each open an activity or a web page when tapped,
 * and each tap is logged through MobclickAgent as "DiscoverCategoryClick" with the row's label.
 * FeatureStatusConfigInfo events show or hide rows and may supply web URLs for the play and
 * achievement rows. They also set the outwall flag passed to the dynamic screen. The achievement
 * page needs a uid: without one, LoginActivity is started for a result, and onActivityResult opens
 * the page once login reports success. The layout id and the initViews call come from
 * BaseFragment, which also supplies context.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.activity.ActivityActivity;
import com.quanoria.max99.ui.activity.DynamicActivity;
import com.quanoria.max99.ui.activity.LoginActivity;
import com.quanoria.max99.ui.activity.MatchActivity;
import com.quanoria.max99.ui.activity.PlayActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.activity.TrainingCampMainActivity;
import com.quanoria.max99.ui.model.FeatureStatusConfigInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.ScreenUtils;
import com.quanoria.max99.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class FindFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Passed as the "outwall" extra to DynamicActivity; it starts true and only an IS_OPEN_OUTWALL
     * event changes it.
     */
    private boolean outwallEnabled = true;
    private TextView titleView;

    private LinearLayout dynamicLayout;
    private LinearLayout playLayout;
    private LinearLayout activityLayout;
    private LinearLayout gamesLayout;
    private LinearLayout achievementLayout;
    private LinearLayout trainCampLayout;

    /**
     * Set only by an ACHIEVEMENT_ON_OFF event with status "1" and a value that passes
     * StringUtils.isUrl; while it is empty, tapping the row only logs the tap.
     */
    private String achievementUrl;
    /**
     * Set only when a PLAY_ON_OFF status is neither "0" nor "1" and the URL passes isUrl. Once
     * set, the play row opens this page instead of PlayActivity.
     */
    private String playUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        dynamicLayout = (LinearLayout)rootView.findViewById(R.id.rl_dynamic);
        playLayout = (LinearLayout)rootView.findViewById(R.id.rl_play);
        activityLayout = (LinearLayout)rootView.findViewById(R.id.rl_activity);
        gamesLayout = (LinearLayout)rootView.findViewById(R.id.rl_games);
        achievementLayout = (LinearLayout)rootView.findViewById(R.id.rl_achievement);
        trainCampLayout = (LinearLayout)rootView.findViewById(R.id.rl_train_camp);

        View tempView = rootView.findViewById(R.id.view_top_statusbar);
        // From KitKat on, the placeholder view is made as tall as the status bar and shown, so the
        // content starts below the status bar; on older versions the layout is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusbarHeight = ScreenUtils.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams lp = tempView.getLayoutParams();
            lp.height = statusbarHeight;
            tempView.setVisibility(View.VISIBLE);
            tempView.setLayoutParams(lp);
        }

        dynamicLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        gamesLayout.setOnClickListener(this);
        achievementLayout.setOnClickListener(this);

        playLayout.setOnClickListener(this);
        rootView.findViewById(R.id.rl_train_camp).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only the result code and the LOGIN_RESULT extra are checked,
        // not the request code.
        if (resultCode == -1) {
            int resultCode1 = data.getIntExtra("LOGIN_RESULT", 0);
            // 546: login succeeded
            if(resultCode1 == 546){
                UserInfo user = new UserInfo(context);
                Intent intent = new Intent(context,SingleWebViewActivity.class);
                // The uid is appended with "&", so achievementUrl is expected to already contain a
                // query string.
                intent.putExtra("url",achievementUrl + "&uid=" + DesCipher.DesEncrypt(user.getUidd()));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;



        switch (v.getId()) {

            case R.id.rl_dynamic: // 动态
                intent = new Intent(context, DynamicActivity.class);
                intent.putExtra("outwall", outwallEnabled);
                startActivity(intent);
                MobclickAgent.onEvent(context, "DiscoverCategoryClick", "动态");
                break;
            case R.id.rl_train_camp: // 大神训练营
                intent = new Intent(context, TrainingCampMainActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(context, "DiscoverCategoryClick", "大神训练营");
                break;
            case R.id.rl_play: // 一起玩
                // A configured play URL takes priority over the built-in PlayActivity.
                if(!StringUtils.isEmpty(playUrl)){
                    Intent intent11 = new Intent(context, SingleWebViewActivity.class);
                    intent11.putExtra("url", playUrl);
                    startActivity(intent11);
                }else{
                    ActivityUtil.gotoActivity(context, PlayActivity.class, false);
                }
                MobclickAgent.onEvent(context, "DiscoverCategoryClick", "一起玩");
                break;
            case R.id.rl_games: // 赛事
                ActivityUtil.gotoActivity(context, MatchActivity.class, false);
                MobclickAgent.onEvent(context, "DiscoverCategoryClick", "赛事");
                break;
            case R.id.rl_activity: // 活动
                ActivityUtil.gotoActivity(context, ActivityActivity.class, false);
                MobclickAgent.onEvent(context, "DiscoverCategoryClick", "活动");
                break;
            case R.id.rl_achievement: // 战绩查询
                // The achievement row does nothing but log the tap until a URL has arrived from
                // the config event.
                if(!StringUtils.isEmpty(achievementUrl)){
                    UserInfo user = new UserInfo(context);
                    if(StringUtils.isEmpty(user.getUidd())){
                        Intent intent1 = new Intent(context,LoginActivity.class);
                        // Request code 100; the result comes back in onActivityResult, which opens
                        // the page after a successful login.
                        startActivityForResult(intent1, 100);
                    }else{
                        Intent intent11 = new Intent(context, SingleWebViewActivity.class);
                        // The uid passes through DesCipher.DesEncrypt before it is added to the
                        // URL.
                        String url = achievementUrl+ "&uid=" + DesCipher.DesEncrypt(user.getUidd());
                        intent11.putExtra("url", url);
                        startActivity(intent11);
                    }

                }
                MobclickAgent.onEvent(context, "DiscoverCategoryClick", "战绩查询 ");
                break;

            default:
                break;

        }
    }


    /**
     * Status "0" hides a row and "1" shows it; the visibility checks only skip settings that would
     * change nothing. PLAY_ON_OFF has a third case: any other status with a valid URL stores that
     * URL and shows the row.
     */
    public void onEvent(FeatureStatusConfigInfo info) {
        if (info != null) {
            if ("PLAY_ON_OFF".equals(info.getName())) // 一起玩开关
            {
                if ("0".equals(info
                        .getStatus())) {
                    if (playLayout.getVisibility() == View.VISIBLE)
                        playLayout.setVisibility(View.GONE);
                } else if ("1"
                        .equals(info.getStatus())) {
                    if (playLayout.getVisibility() == View.GONE
                            || playLayout.getVisibility() == View.INVISIBLE)
                        playLayout.setVisibility(View.VISIBLE);
                }else{
                    if(StringUtils.isUrl(info.getUrl())){

                        playUrl = info.getUrl();
                        if (playLayout.getVisibility() == View.GONE
                                || playLayout.getVisibility() == View.INVISIBLE)
                            playLayout.setVisibility(View.VISIBLE);
                    }
                }

            }else if ("ACHIEVEMENT_ON_OFF".equals(info.getName())){ //战绩查询
                if ("0".equals(info
                        .getStatus())) {
                    if (achievementLayout.getVisibility() == View.VISIBLE)
                        achievementLayout.setVisibility(View.GONE);
                } else if ("1"
                        .equals(info.getStatus())) {
                    if (achievementLayout.getVisibility() == View.GONE
                            || achievementLayout.getVisibility() == View.INVISIBLE)
                        achievementLayout.setVisibility(View.VISIBLE);

                    UserInfo user = new UserInfo(context);
                    if(StringUtils.isUrl(info.getUrl())){
                        achievementUrl = info.getUrl();
                    }

                }
            } else if ("IS_OPEN_TOPMAN"
                    .equals(info.getName())) {
                if ("0".equals(info
                        .getStatus())) {
                    if (trainCampLayout.getVisibility() == View.VISIBLE)
                        trainCampLayout.setVisibility(View.GONE);
                } else if ("1"
                        .equals(info.getStatus())) {
                    if (trainCampLayout.getVisibility() == View.GONE
                            || trainCampLayout.getVisibility() == View.INVISIBLE)
                        trainCampLayout.setVisibility(View.VISIBLE);
                }
            } else if ("IS_OPEN_OUTWALL"
                    .equals(info.getName())) {

                // Status "1" enables outwall, and any other status disables it.
                if (info.getStatus().equals(
                        "1")) {
                    outwallEnabled = true;
                } else {
                    outwallEnabled = false;
                }

            }
        }
    }


    public void onEvent(String event){
        if("discovery_feature_init".equals(event)){
        }
    }

}
