/*
 * Keeps a position-to-fragment map alongside FragmentStatePagerAdapter so callers can reach the
 * live fragment for a page. instantiateItem records whatever fragment the base adapter returns for
 * a position. destroyItem removes that entry before the base class tears the page down.
 * getRegisteredFragment therefore returns null for any page not currently instantiated. Subclasses
 * still supply getItem and getCount.
 */
package com.caltelix.tvtodaynepal.utils;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
}
