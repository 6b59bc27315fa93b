/*
 * Turns a caller-supplied Fragment list into ViewPager pages: FragmentPagerAdapter asks getCount
 * for the number of pages and getItem for the page at each position.
 */
package com.beltaza.user.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager Adapter
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing here.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
