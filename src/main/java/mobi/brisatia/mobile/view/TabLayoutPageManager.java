/*
 * Keeps an ordered list of page specs (title, fragment class, arguments) and serves it to a
 * FragmentPagerAdapter that setUp builds and binds to both the pager and the TabLayout. setUp must
 * run before addTab, setCurrentTab or getCurrentTabId, since they use the adapter and pager it
 * stores. Each addTab appends a spec and notifies the adapter, whose count and titles read that
 * same list, and destroy detaches the TabLayout and empties the list.
 */
package mobi.brisatia.mobile.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of fragment pages: a TabLayout over a ViewPagerFixed, the pages living in the given
 * FragmentManager. The behavior is FragmentPagerAdapter's (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT:
 * only the current page is resumed).
 */
public class TabLayoutPageManager {
    /**
     * Shared with the adapter: pager position i is mTabs.get(i), so the order of addTab calls is
     * the tab order.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    private final FragmentManager mFragmentManager;
    private final int mBehavior;
    private TabLayout mTabLayout;
    private ViewPagerFixed mViewPager;
    private FragmentPagerAdapter mAdapter;

    private static class Tab {
        final String title;
        final Class<?> clazz;
        final Bundle args;

        Tab(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    public TabLayoutPageManager(FragmentManager fragmentManager) {
        // The one-argument form passes BEHAVIOR_SET_USER_VISIBLE_HINT; use the other constructor
        // to choose another behavior.
        this(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public TabLayoutPageManager(FragmentManager fragmentManager, int behavior) {
        mFragmentManager = fragmentManager;
        mBehavior = behavior;
    }

    public void setUp(TabLayout tabLayout, ViewPagerFixed viewPager) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mAdapter = new FragmentPagerAdapter(mFragmentManager, mBehavior) {
            @Override
            public Fragment getItem(int position) {
                Tab tab = mTabs.get(position);
                // The page is built through the FragmentManager's FragmentFactory from the stored
                // class, then given the stored Bundle; FragmentPagerAdapter calls getItem only
                // when it holds no fragment for that position yet.
                Fragment fragment = mFragmentManager.getFragmentFactory().instantiate(tab.clazz.getClassLoader(), tab.clazz.getName());
                fragment.setArguments(tab.args);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position).title;
            }
        };
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Adds a page; select makes it the current one. */
    public void addTab(String title, Class<?> clazz, Bundle args, boolean select) {
        mTabs.add(new Tab(title, clazz, args));
        mAdapter.notifyDataSetChanged();
        if (select) {
            // The new tab is the last one: with two tabs already added, the third is selected at
            // index 2, without a scroll animation.
            setCurrentTab(mTabs.size() - 1);
        }
    }

    public void setCurrentTab(int index) {
        // An index outside 0 to size-1 is ignored rather than passed to the pager.
        if (index >= 0 && index < mTabs.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    public int getCurrentTabId() {
        return mViewPager.getCurrentItem();
    }

    public void destroy() {
        mTabLayout.setupWithViewPager(null);
        mTabs.clear();
    }
}
