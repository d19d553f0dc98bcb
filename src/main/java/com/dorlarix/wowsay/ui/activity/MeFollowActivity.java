/*
 * Hosts three tabs (following, fans and recommended) in a pager and opens on the tab chosen by the
 * "type" extra.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeFollowBinding;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.MeFollowFansFragment;
import com.dorlarix.wowsay.ui.fragment.MeFollowFragment;
import com.dorlarix.wowsay.ui.fragment.MeFollowRecommFragment;

import java.util.ArrayList;

/**
 * 关注页
 */
public class MeFollowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The binding is local, because nothing outside onCreate needs the views.
        ActivityMeFollowBinding binding = ActivityMeFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        //存储Fragment的集合
        ArrayList list = new ArrayList<>();
        list.add(new MeFollowFragment());
        list.add(new MeFollowFansFragment());
        list.add(new MeFollowRecommFragment());

        //title名
        String[] title = {"关注", "粉丝", "推荐"};

        // The title array is given in the same order as the fragment list.
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), list, title);

        //加载更多页面 Fragment,fragment多的情况下设置的越大越好
        binding.vpMeFollow.setOffscreenPageLimit(3);
        binding.vpMeFollow.setAdapter(adapter);
        binding.xtlMeFollow.setupWithViewPager(binding.vpMeFollow);

        // A "type" of exactly "1" opens the following tab at index 0; any other value, including a
        // missing extra, opens the fans tab at index 1.
        if (TextUtils.equals(getIntent().getStringExtra("type"),"1")) {
            //关注
            binding.vpMeFollow.setCurrentItem(0);
        } else {
            //粉丝
            binding.vpMeFollow.setCurrentItem(1);
        }
    }
}
