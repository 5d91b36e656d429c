/*
 * Switches the main screen's tabs. The checked radio id maps to an index from 0 to 3. The fragment
 * at the old index is hidden, and the new one is shown, after being added if it is not yet
 * attached. currentTab is updated last. Choosing the topic tab also posts a sticky event, and
 * choosing the user tab clears its red point.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.NestRadioGroup;
import com.quanoria.max99.ui.widget.NestRadioGroupListener;

import de.greenrobot.event.EventBus;

class TabMainCheckedChangeListener implements NestRadioGroupListener {
   final TabMainActivity activity;

   TabMainCheckedChangeListener(TabMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(NestRadioGroup group, int checkedId) {
      this.activity.lastClickTime = System.currentTimeMillis();
      // An unknown id leaves position unchanged, so the old index is reused. If it equals
      // currentTab, no transaction runs.
      switch(checkedId) {
      case R.id.rb_tab_indexmain:
         this.activity.position = 0;
         break;
      case R.id.rb_tab_find:
         this.activity.position = 1;
         break;
      case R.id.rb_tab_topic:
         this.activity.position = 2;
         // Posted as sticky, so a subscriber that registers later still receives it.
         EventBus.getDefault().postSticky("discovery_feature_init");
         break;
      case R.id.rb_tab_user:
         this.activity.position = 3;
         // A fresh UserInfo is built on each visit, so the red point flag is read anew each time.
         this.activity.userInfo = new UserInfo(this.activity.activity);
         if(this.activity.userInfo.getShowUserRedpoint()) {
            this.activity.userInfo.setShowUserRedpoint(false);
            if(this.activity.redPoint.getVisibility() == View.VISIBLE) {
               this.activity.redPoint.setVisibility(View.INVISIBLE);
            }
         }
      }

      // An equal index skips the transaction. The old fragment is hidden before the new one is
      // shown.
      if(this.activity.currentTab != this.activity.position) {
         FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
         transaction.hide(this.activity.fragments[this.activity.currentTab]);
         if(!this.activity.fragments[this.activity.position].isAdded()) {
            transaction.add(R.id.tab_contents, this.activity.fragments[this.activity.position]);
         }

         transaction.show(this.activity.fragments[this.activity.position]).commit();
      }

      this.activity.currentTab = this.activity.position;
   }
}
