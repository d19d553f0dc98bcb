/*
 * Hosts two child pages for picking background music, a library list and a favorites list, under
 * tabs linked to a ViewPager. Whichever page the user picks from reports the choice to the outer
 * listener and passes its id to the other page, so both follow the same selection. One row opens a
 * search screen whose result is loaded into the library page, and another row tells the visible
 * page to clear its choice. musicId is static and is set by newInstance before the pages are
 * created from it.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseBjMusicBinding;
import com.dorlarix.wowsay.ui.activity.ReleaseBJMusicSearchActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;

import java.util.ArrayList;

public class DialogReleaseBJMusicFragment extends BaseFragment {

    private static String musicId;

    private FragmentDialogReleaseBjMusicBinding binding;
    private DialogReleaseBJMusicKuFragment musicKuFragment;
    private DialogReleaseBJMusicScFragment musicScFragment;

    private OnItemClickListener mListener;

    public static DialogReleaseBJMusicFragment newInstance(String musicId, String type) {
        DialogReleaseBJMusicFragment.musicId = musicId;
        DialogReleaseBJMusicFragment fragment = new DialogReleaseBJMusicFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentDialogReleaseBjMusicBinding.inflate(inflater, container, false);


        ArrayList<Fragment> fs = new ArrayList<>();
        // Both pages start from the musicId that newInstance stored.
        musicKuFragment = DialogReleaseBJMusicKuFragment.newInstance(musicId, "背景音乐库");
        musicScFragment = DialogReleaseBJMusicScFragment.newInstance(musicId, "收藏背景音乐");

        fs.add(musicKuFragment);
        fs.add(musicScFragment);

        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fs, new String[]{"背景音乐库", "收藏背景音乐"});

        // A limit of 2 keeps both pages created, so the cross-updates below and onActivityResult
        // reach live fragments.
        binding.vpDialogReleaseBjMusic.setOffscreenPageLimit(2);
        binding.vpDialogReleaseBjMusic.setAdapter(commPagerAdapter);

        binding.xtlDialogReleaseBjMusic.setupWithViewPager(binding.vpDialogReleaseBjMusic);

        musicKuFragment.setOnItemClickListener(new DialogReleaseBJMusicKuFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String musicTitle, String url, String loopStatus) {
                if (mListener != null) mListener.onClick(id, musicTitle, url, loopStatus);
                // Passes the picked id to the favorites page so its selection follows the library
                // page; the favorites listener does the reverse.
                musicScFragment.setId(id);
            }
        });
        musicScFragment.setOnItemClickListener(new DialogReleaseBJMusicScFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String musicTitle, String url, String loopStatus) {
                if (mListener != null) mListener.onClick(id, musicTitle, url, loopStatus);
                musicKuFragment.setId(id);
            }
        });

        binding.llDialogReleaseBjMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReleaseBJMusicSearchActivity.class);
                // The request code lets onActivityResult tell this search result apart from
                // others.
                startActivityForResult(intent, Constant.RELEASE_BJ_MUSIC_SEARCH);
            }
        });

        binding.llDialogReleaseBjMusicNo.setOnClickListener(v -> {
            // Clearing applies to the page in view: index 0 is the library, and anything else is
            // the favorites page.
            if (binding.vpDialogReleaseBjMusic.getCurrentItem() == 0)
                musicKuFragment.setBgmNo();
            else
                musicScFragment.setBgmNo();
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever its result code.
        if (data == null) return;
        if (requestCode == Constant.RELEASE_BJ_MUSIC_SEARCH) {
            // The search pick is handed to the library page with its title, URL and loop status,
            // and the pager then shows that page.
            musicKuFragment.setMusicId(data.getStringExtra("id"),
                    data.getStringExtra("title"),
                    data.getStringExtra("url"),
                    data.getStringExtra("loopStatus"));
            binding.vpDialogReleaseBjMusic.setCurrentItem(0);

        }
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onClick(String id, String musicTitle, String url, String loopStatus);
    }
}
