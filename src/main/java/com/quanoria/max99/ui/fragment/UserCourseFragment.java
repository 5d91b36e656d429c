/*
 * Shows the user's training summary and opens related screens from its rows. The summary covers
 * the medal image and title, finished course and hero counts, the medal count and a course update
 * badge. The first onCreateView requests the personal info for the user's uid through
 * TrainCampApiManager, and the reply arrives over EventBus as TrainPersonalInfo and fills the
 * views bound by ButterKnife. Binding is redone on every onCreateView and undone in onDestroyView.
 * The bus is heard only between onStart and onStop, which lies within that bound span, so the
 * handlers write to bound fields.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.http.TrainCampApiManager;
import com.quanoria.max99.ui.activity.AchieveActivity;
import com.quanoria.max99.ui.activity.ExpertRankActivity;
import com.quanoria.max99.ui.activity.MyTrainCampActivity;
import com.quanoria.max99.ui.activity.VideoCacheActivity;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainPersonalInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class UserCourseFragment extends Fragment {

    @Bind(R.id.tv_updata_course)
    TextView tvUpdataCourse;
    private View rootView;
    private UserInfo userInfo;
    @Bind(R.id.iv_honor_cover)
    ImageView mIvHonorCover;
    @Bind(R.id.tv_honor_desc)
    TextView mTvHonorDesc;
    @Bind(R.id.tv_train_finished)
    TextView mTvTrainFinished;
    @Bind(R.id.tv_hero_finished)
    TextView mTvHeroFinished;
    @Bind(R.id.tv_max_honor)
    TextView mTvMaxHonor;

    private void loadUserInfo() {
        userInfo = new UserInfo(getActivity());
        TrainCampApiManager manager = new TrainCampApiManager();
        manager.personalInfo(userInfo.getUidd());
    }

    private int getLayoutId() {
        return R.layout.fragment_user_course;
    }

    protected void showToast(CharSequence msg) {
        Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.iv_back, R.id.layout_my_course, R.id.layout_my_cache, R.id.layout_my_honor, R.id.layout_honor_rank, R.id.layout_train_record, R.id.layout_bind_account})
    public void onClick(View v) {
        // layout_train_record and layout_bind_account are bound to this method but have no case,
        // so clicks on them do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.layout_my_course:
                // My courses and the rank list open only when CommonUtils.islogin returns true.
                // Cache and honors open regardless of login.
                if (CommonUtils.islogin(getActivity())) {
                    Intent mIntent = new Intent(getActivity(), MyTrainCampActivity.class);
                    getActivity().startActivity(mIntent);
                }
                break;
            case R.id.layout_my_cache:
                Intent cacheIntent = new Intent(getActivity(), VideoCacheActivity.class);
                getActivity().startActivity(cacheIntent);
                break;
            case R.id.layout_my_honor:
                Intent mHonorIntent = new Intent(getActivity(), AchieveActivity.class);
                getActivity().startActivity(mHonorIntent);
                break;
            case R.id.layout_honor_rank:
                if (CommonUtils.islogin(getActivity())) {
                    Intent mRankIntent = new Intent(getActivity(), ExpertRankActivity.class);
                    getActivity().startActivity(mRankIntent);
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and its data requested only once. Later calls reuse it, bound
        // again below, since onDestroyView unbinds it.
        if (rootView == null) {
            // The view is inflated with no parent, which lets it be moved to a new container when
            // it is reused.
            rootView = LinearLayout.inflate(getActivity(), getLayoutId(), null);
            // The request is sent before the fields are bound. Its reply is only received after
            // onStart, by which time binding is done.
            loadUserInfo();
            ButterKnife.bind(this, rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Any CommonInfo posted on the bus while the fragment is started is shown as a toast of its
     * toString text.
     */
    public void onEvent(CommonInfo event) {
        showToast(event.toString());
    }

    public void onEvent(TrainPersonalInfo personalInfo) {
        // An empty medal logo shows the local locked icon with a fixed label. Otherwise the logo
        // URL is loaded with zero corner rounding and the medal title is shown.
        if (TextUtils.isEmpty(personalInfo.getPersona_info().getMedallogo())) {
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.ic_train_unlock);
            mIvHonorCover.setImageBitmap(bit);
            mTvHonorDesc.setText("未解锁");
        } else {
            ImageLoader.getInstance().displayImage(personalInfo.getPersona_info().getMedallogo(),
                    mIvHonorCover, ImageOptions.getImageOptionswithRoundedDp(0));
            mTvHonorDesc.setText(personalInfo.getPersona_info().getMedaltitle());
        }
        mTvTrainFinished.setText(personalInfo.getPersona_info().getCourse_count());
        mTvHeroFinished.setText(personalInfo.getPersona_info().getHero_count());
        mTvMaxHonor.setText(personalInfo.getPersona_info().getMedal_count());
        // A course update of exactly "0" hides the badge. Any other value, null included, is set
        // as the badge text and shown.
        if ("0".equals(personalInfo.getPersona_info().getCourse_update())) {
            tvUpdataCourse.setVisibility(View.GONE);
        } else {
            tvUpdataCourse.setText(personalInfo.getPersona_info().getCourse_update());
            tvUpdataCourse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
