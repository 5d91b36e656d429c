/*
 * Feeds a view pager from a list of fragments, given either up front or swapped in later through
 * setFragments. Because getItemPosition never keeps an existing page, notifyDataSetChanged
 * rebuilds every page from the current list. setFragments first removes the old fragments from the
 * FragmentManager and runs that removal at once, so a later instantiateItem does not reattach
 * fragments that are already stored.
 */
package com.quanoria.max99.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

class NewsPagerAdapter extends FragmentPagerAdapter
{
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    final NewsFragment fragment;

    /**
     * This constructor leaves fragments null, so setFragments must be called before the pager asks
     * for getCount or getItem.
     */
    public NewsPagerAdapter(NewsFragment newsfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragment = newsfragment;
        fragmentManager = fragmentmanager;
    }

    public NewsPagerAdapter(NewsFragment newsfragment, FragmentManager fragmentmanager, ArrayList arraylist)
    {
        super(fragmentmanager);
        fragment = newsfragment;
        fragmentManager = fragmentmanager;
        fragments = arraylist;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int i)
    {
        // The cast is needed because the list is assigned from a raw ArrayList in the
        // three-argument constructor.
        return (android.support.v4.app.Fragment)fragments.get(i);
    }

    // POSITION_NONE: makes the pager rebuild its pages on notifyDataSetChanged
    @Override
    public int getItemPosition(Object obj)
    {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return super.instantiateItem(viewgroup, i);
    }

    /**
     * Replaces the page list: it removes the old fragments in one transaction, stores the new list
     * and notifies the pager.
     */
    public void setFragments(ArrayList<Fragment> arraylist)
    {
        // On the first call after the two-argument constructor there is nothing to remove yet.
        if(fragments != null)
        {
            FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
            java.util.Iterator iterator = fragments.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                android.support.v4.app.Fragment fragment1 = (android.support.v4.app.Fragment)iterator.next();
                fragmenttransaction.remove(fragment1);
            } while(true);
            fragmenttransaction.commit();
            // Forces the removals to finish now, before notifyDataSetChanged makes the pager ask
            // for the new items.
            fragmentManager.executePendingTransactions();
        }
        // The given list is stored by reference, so later changes to it change what the pager
        // shows after the next notify.
        fragments = arraylist;
        notifyDataSetChanged();
    }
}
