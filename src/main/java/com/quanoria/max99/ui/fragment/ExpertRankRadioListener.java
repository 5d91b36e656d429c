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
        // rankType is set before loadRank so the reload uses the new value; any other checked
        // id is ignored and nothing reloads.
        switch (checkedId) {
            case R.id.rb_month_rank:
                fragment.rankType = "1";
                fragment.loadRank();
                break;
            case R.id.rb_history_rank:
                fragment.rankType = "2";
                fragment.loadRank();
                break;
        }
    }
}
