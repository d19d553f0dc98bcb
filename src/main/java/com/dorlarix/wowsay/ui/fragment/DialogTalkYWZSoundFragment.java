/*
 * Hosts two sound-list child fragments in a tabbed ViewPager, plus a search entry, and relays
 * whichever sound the user picks, as an id and a name, to one OnItemClickListener. onCreateView
 * reuses any DialogReleaseYWZSoundKuFragment and DialogReleaseYWZSoundScFragment already held by
 * the child FragmentManager. That way, after the view is recreated, the listeners attach to the
 * instances the pager actually shows. A sound picked in the search screen comes back through
 * onActivityResult and takes the same path to the listener.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogTalkYwzSoundBinding;
import com.dorlarix.wowsay.ui.activity.ReleaseYWZSoundSearchActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;

import java.util.ArrayList;

/**
 * 音效组件
 */
public class DialogTalkYWZSoundFragment extends BaseFragment {

    /**
     * Receives every picked sound, whether from either tab or from the search screen; while null,
     * picks are ignored.
     */
    private OnItemClickListener mListener;

    public DialogTalkYWZSoundFragment() {
    }

    public static DialogTalkYWZSoundFragment newInstance(String type) {
        DialogTalkYWZSoundFragment fragment = new DialogTalkYWZSoundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {

        FragmentDialogTalkYwzSoundBinding binding = FragmentDialogTalkYwzSoundBinding.inflate(inflater, container, false);

        ArrayList fragments = new ArrayList<>();

        // New instances are the fallback; the loop swaps in existing ones, so listeners are not
        // set on fragments the pager never displays.
        DialogReleaseYWZSoundKuFragment ku = new DialogReleaseYWZSoundKuFragment();
        DialogReleaseYWZSoundScFragment sc = new DialogReleaseYWZSoundScFragment();
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof DialogReleaseYWZSoundKuFragment) {
                ku = (DialogReleaseYWZSoundKuFragment) f;
            } else if (f instanceof DialogReleaseYWZSoundScFragment) {
                sc = (DialogReleaseYWZSoundScFragment) f;
            }
        }

        fragments.add(ku);
        fragments.add(sc);

        // Tab titles follow the order of fragments. The child FragmentManager is used because
        // these pages are nested inside this fragment.
        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"哇呜音效库", "收藏音效"});

        // With two pages, a limit of 2 keeps both pages alive while the user switches tabs.
        binding.vpDialogReleaseBjMusic.setOffscreenPageLimit(2);
        binding.vpDialogReleaseBjMusic.setAdapter(commPagerAdapter);
        // Ties the tab strip to the pager so its tabs take their titles from the adapter.
        binding.xtlDialogReleaseBjMusic.setupWithViewPager(binding.vpDialogReleaseBjMusic);

        // Both tabs feed the same listener, and mListener is checked at tap time, not when the
        // listener is attached.
        ku.setOnItemClickListener(new DialogReleaseYWZSoundKuFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String name) {
                if (mListener != null) {
                    mListener.onClick(id, name);
                }
            }
        });

        sc.setOnItemClickListener(new DialogReleaseYWZSoundScFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String name) {
                if (mListener != null) {
                    mListener.onClick(id, name);
                }
            }
        });

        binding.llDialogReleaseBjMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), ReleaseYWZSoundSearchActivity.class);
                // The pick returns through onActivityResult under RELEASE_YWZ_SOUND_SEARCH.
                startActivityForResult(intent, Constant.RELEASE_YWZ_SOUND_SEARCH);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No Intent means nothing was picked; resultCode is not checked.
        if (data == null) {
            return;
        }

        if (requestCode == Constant.RELEASE_YWZ_SOUND_SEARCH) {
            if (mListener != null) {
                // The search result's "id" and "name" extras reach the host the same way a tab tap
                // does.
                mListener.onClick(data.getStringExtra("id"), data.getStringExtra("name"));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the host to receive the id and name of the chosen sound.
     */
    public interface OnItemClickListener {

        void onClick(String id, String name);
    }
}
