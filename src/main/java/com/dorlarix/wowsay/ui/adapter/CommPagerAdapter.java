package com.dorlarix.wowsay.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的 ViewPager 适配器：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个（TabLayout 的
 * setupWithViewPager 读它）。页面用的是调用方给的这些实例，本类不新建 fragment。
 */
public class CommPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    /**
     * The pages get the old visibility behaviour: every page that is created is resumed, and
     * setUserVisibleHint tells a page when it is shown or hidden, because pages such as
     * HomePlayListFragment reload or stop playback from setUserVisibleHint.
     */
    public CommPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // 标题比页面少时，多出的页面没有标题
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
