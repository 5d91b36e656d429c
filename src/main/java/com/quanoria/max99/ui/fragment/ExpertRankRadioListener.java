package com.quanoria.max99.ui.fragment;

import android.widget.RadioGroup;

import com.quanoria.max99.R;

class ExpertRankRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ExpertRankFragment fragment;

    ExpertRankRadioListener(ExpertRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rankType is set before loadRankList so the reload uses the new value; any other checked
        // id is ignored and nothing reloads.
        switch (checkedId) {
            case R.id.rb_day:
                fragment.rankType = "1";
                fragment.loadRankList();
                break;
            case R.id.rb_week:
                fragment.rankType = "2";
                fragment.loadRankList();
                break;
        }
    }
}
