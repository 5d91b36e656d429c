package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.ui.widget.MyTextView;

public class UserInfoNewFragment$$ViewBinder<T extends UserInfoNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty' and method 'onClick'");
        target.layoutEmpty = (RelativeLayout) finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
        target.imgUser = (CircleImageView) finder.castView(view, R.id.img_user, "field 'imgUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgVip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_vip, "field 'imgVip'"), R.id.img_vip, "field 'imgVip'");
        view = (View) finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
        target.tvModify = (MyTextView) finder.castView(view, R.id.tv_modify, "field 'tvModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvName = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.imgSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'"), R.id.img_sex, "field 'imgSex'");
        target.tvInfo = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
        target.tvDynamicCount = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dynamic_count,
                "field 'tvDynamicCount'"), R.id.tv_dynamic_count, "field 'tvDynamicCount'");
        view = (View) finder.findRequiredView(source, R.id.layout_dynamic, "field 'layoutDynamic' and method 'onClick'");
        target.layoutDynamic = (RelativeLayout) finder.castView(view, R.id.layout_dynamic, "field 'layoutDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvFriendCount = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_friend_count,
                "field 'tvFriendCount'"), R.id.tv_friend_count, "field 'tvFriendCount'");
        view = (View) finder.findRequiredView(source, R.id.layout_friend, "field 'layoutFriend' and method 'onClick'");
        target.layoutFriend = (RelativeLayout) finder.castView(view, R.id.layout_friend, "field 'layoutFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvFollowCount = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_follow_count,
                "field 'tvFollowCount'"), R.id.tv_follow_count, "field 'tvFollowCount'");
        view = (View) finder.findRequiredView(source, R.id.layout_follow, "field 'layoutFollow' and method 'onClick'");
        target.layoutFollow = (RelativeLayout) finder.castView(view, R.id.layout_follow, "field 'layoutFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvFans = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'"), R.id.tv_fans, "field 'tvFans'");
        view = (View) finder.findRequiredView(source, R.id.layout_fans, "field 'layoutFans' and method 'onClick'");
        target.layoutFans = (RelativeLayout) finder.castView(view, R.id.layout_fans, "field 'layoutFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgPointMsg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_point_msg,
                "field 'imgPointMsg'"), R.id.img_point_msg, "field 'imgPointMsg'");
        view = (View) finder.findRequiredView(source, R.id.layout_message, "field 'layoutMessage' and method 'onClick'");
        target.layoutMessage = (RelativeLayout) finder.castView(view, R.id.layout_message, "field 'layoutMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_user_account, "field 'layoutUserAccount' and method 'onClick'");
        target.layoutUserAccount = (RelativeLayout) finder.castView(view, R.id.layout_user_account, "field 'layoutUserAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onClick'");
        target.layoutOrder = (RelativeLayout) finder.castView(view, R.id.layout_order, "field 'layoutOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_business_center, "field 'layoutBusinessCenter' and method 'onClick'");
        target.layoutBusinessCenter = (RelativeLayout) finder.castView(view, R.id.layout_business_center, "field 'layoutBusinessCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgPointTask = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_point_task,
                "field 'imgPointTask'"), R.id.img_point_task, "field 'imgPointTask'");
        view = (View) finder.findRequiredView(source, R.id.layout_task, "field 'layoutTask' and method 'onClick'");
        target.layoutTask = (RelativeLayout) finder.castView(view, R.id.layout_task, "field 'layoutTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_matches, "field 'layoutMatches' and method 'onClick'");
        target.layoutMatches = (RelativeLayout) finder.castView(view, R.id.layout_matches, "field 'layoutMatches'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_team, "field 'layoutTeam' and method 'onClick'");
        target.layoutTeam = (RelativeLayout) finder.castView(view, R.id.layout_team, "field 'layoutTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_favorite, "field 'layoutFavorite' and method 'onClick'");
        target.layoutFavorite = (RelativeLayout) finder.castView(view, R.id.layout_favorite, "field 'layoutFavorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_settings, "field 'layoutSettings' and method 'onClick'");
        target.layoutSettings = (RelativeLayout) finder.castView(view, R.id.layout_settings, "field 'layoutSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'"), R.id.layout_top, "field 'layoutTop'");
        target.ivTopBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_background,
                "field 'ivTopBackground'"), R.id.iv_top_background, "field 'ivTopBackground'");
        target.layoutUserBaseInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_user_baseinfo,
                "field 'layoutUserBaseInfo'"), R.id.layout_user_baseinfo, "field 'layoutUserBaseInfo'");
    }

    @Override
    public void unbind(T target) {
        target.layoutEmpty = null;
        target.tvTitle = null;
        target.imgUser = null;
        target.imgVip = null;
        target.tvModify = null;
        target.tvName = null;
        target.imgSex = null;
        target.tvInfo = null;
        target.tvDynamicCount = null;
        target.layoutDynamic = null;
        target.tvFriendCount = null;
        target.layoutFriend = null;
        target.tvFollowCount = null;
        target.layoutFollow = null;
        target.tvFans = null;
        target.layoutFans = null;
        target.imgPointMsg = null;
        target.layoutMessage = null;
        target.layoutUserAccount = null;
        target.layoutOrder = null;
        target.layoutBusinessCenter = null;
        target.imgPointTask = null;
        target.layoutTask = null;
        target.layoutMatches = null;
        target.layoutTeam = null;
        target.layoutFavorite = null;
        target.layoutSettings = null;
        target.layoutTop = null;
        target.ivTopBackground = null;
        target.layoutUserBaseInfo = null;
    }
}
