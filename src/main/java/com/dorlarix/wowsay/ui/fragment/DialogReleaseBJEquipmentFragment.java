/*
 * Shows the device entries of a script in a five-column grid and lets the user add or delete them,
 * editing the caller's list in place and reporting each change. newInstance stores the bean and
 * both lists on the instance, and onCreateView builds the adapter over them. The adapter's
 * callbacks change scriptBean before refreshing the grid. The fragment listens on the default
 * EventBus between onStart and onDestroy, so a nickname-changed string message can redraw the
 * grid.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseBjEquipmentBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.adapter.ReleaseScriptYWZAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogReleaseBJEquipmentFragment extends BaseFragment {

    /**
     * Set per instance by newInstance. scriptBean is the same list object the caller passed, and
     * it is mutated below.
     */
    private ReleaseYwzBean.DataBean ywzListBean;
    private List<String> scriptBean;
    private List<String> wordsBean;

    private OnItemClickListener mListener;

    private ReleaseScriptYWZAdapter adapter;

    public static DialogReleaseBJEquipmentFragment newInstance(ReleaseYwzBean.DataBean ywzListBean, List<String> scriptBean, List<String> wordsBean, String type) {
        DialogReleaseBJEquipmentFragment fragment = new DialogReleaseBJEquipmentFragment();
        fragment.ywzListBean = ywzListBean;
        fragment.scriptBean = scriptBean;
        fragment.wordsBean = wordsBean;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDialogReleaseBjEquipmentBinding binding = FragmentDialogReleaseBjEquipmentBinding.inflate(inflater, container, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);


        // The adapter is kept in a field so the add, delete and event handlers can refresh it
        // after scriptBean changes.
        adapter = new ReleaseScriptYWZAdapter(getContext(), ywzListBean, scriptBean, wordsBean, "", 3);

        binding.rvDialogReleaseBjEquipment.setLayoutManager(gridLayoutManager);
        binding.rvDialogReleaseBjEquipment.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReleaseScriptYWZAdapter.OnItemClickListener() {
            @Override
            public void onClickYwz(int pos) {

            }

            @Override
            public void onClickAdd() {
                // add the first device not yet in the script list
                for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
                    // Walks CreatorScriptModel.setDevBean in order and inserts the first code not
                    // yet in scriptBean at that same index, then stops, so one tap adds at most
                    // one device. With codes A, B, C and a list of [A], B goes in at index 1,
                    // giving [A, B]. If every code is already present, nothing happens.
                    if (!scriptBean.contains(CreatorScriptModel.setDevBean.get(i).getCode())) {
                        scriptBean.add(i, CreatorScriptModel.setDevBean.get(i).getCode());
                        // The listener gets the updated list, with "添加" in place of a code to mark
                        // an addition.
                        if (mListener != null)
                            mListener.onClickScript(scriptBean, "添加");
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            @Override
            public void onClickDel(int pos) {
                // The code is read before removal so the listener learns which one was deleted.
                String s = scriptBean.get(pos);
                scriptBean.remove(pos);
                if (mListener != null)
                    mListener.onClickScript(scriptBean, s);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(List<String> words) {
                if (mListener != null) mListener.onClickWords(words);
            }
        });
        return binding.getRoot();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onClickScript(List<String> scripts, String script);
        void onClickWords(List<String> words);
    }

    @Override
    public void onStart() {
        // The registration check matters because onStart can run several times, and EventBus
        // throws if the same subscriber registers twice.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(String event) {
        // Only this exact string triggers a redraw. The adapter is set by then, because
        // registration happens in onStart, after onCreateView.
        if (TextUtils.equals(event, "dev昵称已修改"))
            adapter.notifyDataSetChanged();
    }
}
