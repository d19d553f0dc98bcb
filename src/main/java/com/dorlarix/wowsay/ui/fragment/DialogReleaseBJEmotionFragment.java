/*
 * Shows a five-column grid of emotion items as one page of a release dialog, reusing the shared
 * YWZ adapter with 4 as its last argument and only the data bean and emotion string as data. The
 * inputs sit in static fields set by newInstance, so they must be set before the view is created,
 * and every instance reads the values from the latest call. Of the adapter's callbacks, only the
 * list click is forwarded.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseBjEmotionBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.ui.adapter.ReleaseScriptYWZAdapter;

import java.util.List;

// 表情列表
public class DialogReleaseBJEmotionFragment extends BaseFragment {

    private static ReleaseYwzBean.DataBean ywzListBean;
    private static String emoBean;

    private OnItemClickListener mListener;

    public static DialogReleaseBJEmotionFragment newInstance(ReleaseYwzBean.DataBean ywzListBean, String emoBean, String type) {
        DialogReleaseBJEmotionFragment.ywzListBean = ywzListBean;
        DialogReleaseBJEmotionFragment.emoBean = emoBean;
        DialogReleaseBJEmotionFragment fragment = new DialogReleaseBJEmotionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDialogReleaseBjEmotionBinding binding = FragmentDialogReleaseBjEmotionBinding.inflate(inflater, container, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        // Script and word lists are passed as null here, so only the data bean and emotion string
        // feed this grid.
        ReleaseScriptYWZAdapter adapter = new ReleaseScriptYWZAdapter(getContext(), ywzListBean, null, null, emoBean, 4);

        binding.rvDialogReleaseBjEmotion.setLayoutManager(gridLayoutManager);
        binding.rvDialogReleaseBjEmotion.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReleaseScriptYWZAdapter.OnItemClickListener() {
            @Override
            public void onClickYwz(int pos) {

            }

            @Override
            public void onClickAdd() {

            }

            @Override
            public void onClickDel(int pos) {

            }

            @Override
            public void onClick(List<String> sounds) {
                // Only the first string of the clicked list is passed on as the chosen emotion.
                if (mListener != null) mListener.onClick(sounds.get(0));
            }
        });
        return binding.getRoot();
    }

    /**
     * Must be set for clicks to reach the caller; without it they are dropped.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onClick(String emo);
    }
}
