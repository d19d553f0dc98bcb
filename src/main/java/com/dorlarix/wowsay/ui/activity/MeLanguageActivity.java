/*
 * Builds a four-tab screen: four fragments and their titles go into a CommPagerAdapter on a view
 * pager, and the tab layout takes its tabs from that pager.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeLanguageBinding;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.MeLanguageGetFragment;
import com.dorlarix.wowsay.ui.fragment.MeLanguageHeatFragment;
import com.dorlarix.wowsay.ui.fragment.MeLanguageNewFragment;
import com.dorlarix.wowsay.ui.fragment.MeLanguageTimbreFragment;

import java.util.ArrayList;

public class MeLanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityMeLanguageBinding binding = ActivityMeLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        ArrayList<Fragment> meLanguageFragments = new ArrayList<>();
        meLanguageFragments.add(new MeLanguageNewFragment());
        meLanguageFragments.add(new MeLanguageHeatFragment());
        meLanguageFragments.add(new MeLanguageGetFragment());
        meLanguageFragments.add(new MeLanguageTimbreFragment());
        // Titles are matched to fragments by position, so title i labels fragment i. Reordering
        // one array without the other mislabels the tabs.
        CommPagerAdapter pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), meLanguageFragments, new String[]{"上新啦", "购买热榜", "已拥有", "克隆音色"});
        // With four pages, a limit of 4 keeps every other page retained, so switching tabs does
        // not recreate the fragments.
        binding.vpMeLanguage.setOffscreenPageLimit(4);
        binding.vpMeLanguage.setAdapter(pagerAdapter);
        // Tabs are created from the adapter's page titles, so this must follow setAdapter.
        binding.xtlMeLanguage.setupWithViewPager(binding.vpMeLanguage);
        binding.vpMeLanguage.setNoScroll(true);
    }
}
