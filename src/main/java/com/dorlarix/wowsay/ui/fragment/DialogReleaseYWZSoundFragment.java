/*
 * Hosts two tab pages, a sound library and a favorites list, in a ViewPager with tabs, plus a
 * search row that opens ReleaseYWZSoundSearchActivity for a result. Picks from either page and
 * from search all reach the host through one (id, name) listener, so the host handles each source
 * the same way. Every relay checks for a null listener first.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseYwzSoundBinding;
import com.dorlarix.wowsay.ui.activity.ReleaseYWZSoundSearchActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;

import java.util.ArrayList;

public class DialogReleaseYWZSoundFragment extends BaseFragment {

    public static DialogReleaseYWZSoundFragment newInstance(String type) {
        DialogReleaseYWZSoundFragment fragment = new DialogReleaseYWZSoundFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDialogReleaseYwzSoundBinding binding = FragmentDialogReleaseYwzSoundBinding.inflate(inflater, container, false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // New page fragments are made on each onCreateView, and the relay listeners below are
        // attached to these instances.
        DialogReleaseYWZSoundKuFragment dialogReleaseYWZSoundKuFragment = new DialogReleaseYWZSoundKuFragment();
        DialogReleaseYWZSoundScFragment dialogReleaseYWZSoundScFragment = new DialogReleaseYWZSoundScFragment();
        fragments.add(dialogReleaseYWZSoundKuFragment);
        fragments.add(dialogReleaseYWZSoundScFragment);
        CommPagerAdapter pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{
                "哇呜音效库", "收藏音效"
        });
        // With only two pages, a limit of 2 keeps both pages alive when off screen.
        binding.vpDialogReleaseBjMusic.setOffscreenPageLimit(2);
        binding.vpDialogReleaseBjMusic.setAdapter(pagerAdapter);
        // Tab titles come from the array given to CommPagerAdapter, in page order.
        binding.xtlDialogReleaseBjMusic.setupWithViewPager(binding.vpDialogReleaseBjMusic);

        dialogReleaseYWZSoundKuFragment.setOnItemClickListener(new DialogReleaseYWZSoundKuFragment.OnItemClickListener() {
            @Override
            public void onClick(String id, String name) {
                if (mListener != null) {
                    mListener.onClick(id, name);
                }
            }
        });

        dialogReleaseYWZSoundScFragment.setOnItemClickListener(new DialogReleaseYWZSoundScFragment.OnItemClickListener() {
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
                startActivityForResult(intent, Constant.RELEASE_YWZ_SOUND_SEARCH);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the search page closes without setting data, stops here.
        // resultCode is not checked, so any returned Intent under this request code is forwarded.
        if (data == null) {
            return;
        }
        if (requestCode == Constant.RELEASE_YWZ_SOUND_SEARCH) {
            if (mListener != null) {
                // getStringExtra gives null for a missing extra, so the listener may receive a
                // null id or name.
                mListener.onClick(data.getStringExtra("id"), data.getStringExtra("name"));
            }
        }
    }

    /**
     * Read at event time, so it may be set after the view exists.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(String id, String name);
    }
}
