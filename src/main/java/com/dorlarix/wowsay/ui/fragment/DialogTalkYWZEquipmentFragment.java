/*
 * Shows two five-column grids built with TalkInpToolYWZAdapter, one for the child from chdBean and
 * one for the devices in devsBeans. The code of a tapped cell is forwarded to a single
 * OnItemClickListener, tagged 0 for the child grid and 1 for the device grid. chdBean and
 * devsBeans must be supplied through newInstance, because onCreateView reads them when it builds
 * the adapters.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogTalkYwzEquipmentBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.adapter.TalkInpToolYWZAdapter;

import java.util.List;

/**
 * 对话框内设备组件
 */
public class DialogTalkYWZEquipmentFragment extends BaseFragment {

    /**
     * Set per instance by newInstance. Neither value is saved in the arguments Bundle.
     */
    private TalkBean.DataBean.ChdBean chdBean;
    private List<TalkBean.DataBean.DevsBean> devsBeans;

    /**
     * Read when a cell is tapped, so it can be set before or after the view is created.
     */
    private OnItemClickListener mListener;

    public DialogTalkYWZEquipmentFragment() {
    }

    /**
     * type is only stored in the arguments; the two data objects are kept on the instance.
     */
    public static DialogTalkYWZEquipmentFragment newInstance(TalkBean.DataBean.ChdBean chdBean, List<TalkBean.DataBean.DevsBean> devsBeans, String type) {
        DialogTalkYWZEquipmentFragment fragment = new DialogTalkYWZEquipmentFragment();
        fragment.chdBean = chdBean;
        fragment.devsBeans = devsBeans;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        FragmentDialogTalkYwzEquipmentBinding binding = FragmentDialogTalkYwzEquipmentBinding.inflate(inflater, container, false);

        // The child grid gets chdBean with no device list and mode 4, the device grid below gets
        // devsBeans with mode 3; TalkInpToolYWZAdapter decides what those numbers change.
        TalkInpToolYWZAdapter chdAdapter = new TalkInpToolYWZAdapter(getContext(), null, null, chdBean, "", 4);
        binding.rvDialogTalkYwzChildren.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvDialogTalkYwzChildren.setAdapter(chdAdapter);
        chdAdapter.setOnItemClickListener(new TalkInpToolYWZAdapter.OnItemClickListener() {
            @Override
            public void onClick(String code) {
                if (mListener != null) {
                    // 0 tells the host the code came from the child grid.
                    mListener.onClick(0, code);
                }
            }
        });

        TalkInpToolYWZAdapter devsAdapter = new TalkInpToolYWZAdapter(getContext(), devsBeans, null, null, "", 3);
        binding.rvDialogTalkYwzEquipment.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvDialogTalkYwzEquipment.setAdapter(devsAdapter);
        devsAdapter.setOnItemClickListener(new TalkInpToolYWZAdapter.OnItemClickListener() {
            @Override
            public void onClick(String code) {
                if (mListener != null) {
                    // 1 tells the host the code came from the device grid.
                    mListener.onClick(1, code);
                }
            }
        });

        return binding.getRoot();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * type is 0 for the child grid and 1 for the device grid; code is whatever
     * TalkInpToolYWZAdapter reports for the tapped cell.
     */
    public interface OnItemClickListener {

        void onClick(int type, String code);
    }
}
