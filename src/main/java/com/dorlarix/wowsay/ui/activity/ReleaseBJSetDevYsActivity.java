/*
 * Lets the user choose a voice pack for one script role, named by the intent's "code" extra, from
 * two tabbed pages, owned voices and cloned voices. Both pages get the current packId and this
 * activity; setBean records the chosen pack, and the confirm button refuses to continue until one
 * is set. On confirm the pack's id, name, intro and sample URL are copied into every entry of the
 * shared CreatorScriptModel.setDevBean list whose code matches, and the screen closes with result
 * code 666.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityReleaseBjSetDevYsBinding;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevYsBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.ReleaseBJSetDevYsCloningFragment;
import com.dorlarix.wowsay.ui.fragment.ReleaseBJSetDevYsGetFragment;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReleaseBJSetDevYsActivity extends BaseActivity {

    private ActivityReleaseBjSetDevYsBinding binding;
    /**
     * Identifies which entries of CreatorScriptModel.setDevBean receive the chosen pack.
     */
    private String code = "";
    private String packId = "";
    /**
     * Pack chosen on either tab; it stays null until setBean is called.
     */
    private DialogReleaseBJSetDevYsBean.DataBean.DatasBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏白底黑字
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF),0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityReleaseBjSetDevYsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        code = getIntent().getStringExtra("code");
        packId = getIntent().getStringExtra("packId");
        binding.tvTitleName.setText(getIntent().getStringExtra("name")+"音色设置");
        binding.tvTitleOk.setOnClickListener(v -> {
            if (bean == null){
                ToastUtil.setMsg(ReleaseBJSetDevYsActivity.this,"请选择音色包");
            }else {
                // Every matching entry is updated, not just the first; if none match, nothing
                // changes but the result is still returned.
                for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
                    if (TextUtils.equals(CreatorScriptModel.setDevBean.get(i).getCode(), code)) {
                        CreatorScriptModel.setDevBean.get(i).setPackId(bean.getId());
                        CreatorScriptModel.setDevBean.get(i).setPackName(bean.getName());
                        CreatorScriptModel.setDevBean.get(i).setIntro(bean.getIntro());
                        CreatorScriptModel.setDevBean.get(i).setTryAudio(bean.getUrl());
                    }
                }
                // The launching intent is sent back unchanged, so the caller gets the code and
                // packId it passed in.
                setResult(666, getIntent());
                finish();
            }
        });

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ReleaseBJSetDevYsGetFragment.newInstance(ReleaseBJSetDevYsActivity.this,packId,"已拥有音色"));
        fragmentList.add(ReleaseBJSetDevYsCloningFragment.newInstance(ReleaseBJSetDevYsActivity.this,packId,"克隆音色"));

        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(),fragmentList,new String[]{"已拥有音色","克隆音色"});
        // With two pages, a limit of 2 keeps both tabs alive when switching between them.
        binding.vpMeLanguage.setOffscreenPageLimit(2);
        binding.vpMeLanguage.setAdapter(commPagerAdapter);
        binding.xtlMeLanguage.setupWithViewPager(binding.vpMeLanguage);
    }

    /**
     * Replaces any earlier choice; the confirm button uses whichever pack was set last.
     */
    public void setBean(DialogReleaseBJSetDevYsBean.DataBean.DatasBean bean) {
        this.bean = bean;
    }
}
