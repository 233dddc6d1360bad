/*
 * Supplies a fixed list of fragments and optional tab titles to a view pager.
 */
package app.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = null;
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the list falls back to the first fragment instead of throwing.
        if (i < fragments.size()) {
            return fragments.get(i);
        } else {
            return fragments.get(0);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With a null or empty titles array, every page title is null.
        if (titles != null && titles.length > 0) {
            return titles[position];
        }
        return null;
    }
}
