/*
 * Builds a two-tab pager of red-packet lists for the owning fragment. Each tab title includes a
 * count read from the owner. Each page is a child fragment created from the owner's user id.
 */
package com.quanoria.max99.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quanoria.max99.ui.widget.PagerTabMarker;

public class MyRedPacketFragment$PagerAdapter extends FragmentStatePagerAdapter implements PagerTabMarker {
   final MyRedPacketFragment fragment;
   String[] titles;

   public MyRedPacketFragment$PagerAdapter(MyRedPacketFragment fragment, FragmentManager manager) {
      super(manager);
      this.fragment = fragment;
      // The counts are read once, so the titles stay fixed until a new adapter is built.
      String[] pageTitles = new String[]{"可用(" + fragment.usableCount + ")", "不可用(" + fragment.unusableCount + ")"};
      this.titles = pageTitles;
   }

   // Pages are kept; nothing is removed from the container.
   public void destroyItem(ViewGroup container, int position, Object object) {
   }

   public int getCount() {
      return this.titles.length;
   }

   public Fragment getItem(int position) {
      // This stays null for any position beyond 1, but getCount limits positions to 0 and 1.
      Fragment result = null;
      if(position == 0) {
         String code = fragment.userCode;
         result = MyRedPacketChildFragment.newInstance("1", code, fragment.userId);
      } else if(position == 1) {
         // The second page gets "0" and an empty code instead of the owner's user code.
         result = MyRedPacketChildFragment.newInstance("0", "", fragment.userId);
      }

      return result;
   }

   public CharSequence getPageTitle(int position) {
      return this.titles[position];
   }
}
