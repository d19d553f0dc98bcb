/*
 * Shows search results for the query passed in the "content" extra as three tabs (剧本, 音色包, 用户),
 * each backed by a fragment that is created with that query. The search field can be cleared or
 * edited, and tapping the search button sends the new trimmed text to all three fragments through
 * setName.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivitySearchDetailsBinding;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.SearchDetailsLanguageFragment;
import com.dorlarix.wowsay.ui.fragment.SearchDetailsScriptFragment;
import com.dorlarix.wowsay.ui.fragment.SearchDetailsUserFragment;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索详情页面
 */
public class SearchDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏底色为白色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //设置状态栏字体为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivitySearchDetailsBinding binding = ActivitySearchDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //点击返回按钮
        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });
        //显示搜索内容
        binding.etSearch.setText(getIntent().getStringExtra("content"));
        // Each fragment gets the initial query here. The field's text is set before the watcher
        // below is attached, so the clear icon does not react to this prefilled text and only
        // changes on later edits.
        SearchDetailsScriptFragment scriptFragment = SearchDetailsScriptFragment.newInstance(getIntent().getStringExtra("content"));
        SearchDetailsLanguageFragment languageFragment = SearchDetailsLanguageFragment.newInstance(getIntent().getStringExtra("content"));
        SearchDetailsUserFragment userFragment = SearchDetailsUserFragment.newInstance(getIntent().getStringExtra("content"));
        //搜索输入框内容监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            //beforeTextChanged()：在文本变化之前调用，参数s是变化前的字符串，start是变化的起始位置，count是被替换文本的长度，after是新增的文本长度
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //onTextChanged()：在文本变化时调用，参数s是变化后的字符串，start是变化的起始位置，before是被替换文本的长度，count是新增的文本长度
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //afterTextChanged()：在文本变化之后调用，参数s是变化后的字符串
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's space in the layout, so the field width stays the
                // same whether or not it is empty.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        //清除搜索输入框内容
        binding.ivSearchClear.setOnClickListener(view -> {
            // Setting "" fires afterTextChanged, which then hides the clear icon.
            binding.etSearch.setText("");
        });
        //点击搜索点击按钮
        binding.tvSearchOk.setOnClickListener(view -> {
            // Trimming first means input made only of spaces is rejected with a toast, just like
            // empty input.
            if (TextUtils.equals(binding.etSearch.getText().toString().trim(), "")) {
                ToastUtil.setMsg(SearchDetailsActivity.this, "请输入搜索内容");
            } else {
                // All three tabs get the same trimmed query, so every tab searches the same text
                // even when it is not the visible one.
                scriptFragment.setName(binding.etSearch.getText().toString().trim());
                languageFragment.setName(binding.etSearch.getText().toString().trim());
                userFragment.setName(binding.etSearch.getText().toString().trim());
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(scriptFragment);
        fragments.add(languageFragment);
        fragments.add(userFragment);
        // The titles are matched to the fragments list by index, so the two orders must stay in
        // step.
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"剧本", "音色包", "用户"});
        //设置viewPage切换缓存Fragment的组件
        binding.vpSearchDetails.setOffscreenPageLimit(3);
        binding.vpSearchDetails.setAdapter(adapter);
        // The tab layout takes its tab titles from the adapter's page titles.
        binding.xtlSearchDetails.setupWithViewPager(binding.vpSearchDetails);
    }
}
