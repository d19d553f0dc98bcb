/*
 * Shows the devs list passed to newInstance as a five-column grid built by TalkInpToolYWZAdapter,
 * and passes the value string of a tapped item to the listener set with setOnItemClickListener.
 * newInstance stores the list and ids in static fields rather than in the arguments bundle. As a
 * result, every instance's onCreateView reads whatever the most recent newInstance call stored.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogTalkBjEquipmentBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.adapter.TalkInpToolYWZAdapter;

import java.util.List;

public class DialogTalkBJEquipmentFragment extends BaseFragment {

    /**
     * Static, so these values are shared by every instance of this fragment.
     */
    private static List<TalkBean.DataBean.DevsBean> devsBeans;
    private static String ids;

    public static DialogTalkBJEquipmentFragment newInstance(List<TalkBean.DataBean.DevsBean> devsBeans, String ids,String type) {
        DialogTalkBJEquipmentFragment.devsBeans = devsBeans;
        DialogTalkBJEquipmentFragment.ids = ids;
        DialogTalkBJEquipmentFragment fragment = new DialogTalkBJEquipmentFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentDialogTalkBjEquipmentBinding binding = FragmentDialogTalkBjEquipmentBinding.inflate(inflater,container,false);

        // devsBeans goes in the first list slot and null in the other two, followed by ids and the
        // mode value 1.
        TalkInpToolYWZAdapter adapter = new TalkInpToolYWZAdapter(getContext(),devsBeans,null,null,ids,1);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),5);
        binding.rvDialogTalkBjEquipment.setLayoutManager(layoutManager);
        binding.rvDialogTalkBjEquipment.setAdapter(adapter);

        adapter.setOnItemClickListener(new TalkInpToolYWZAdapter.OnItemClickListener() {
            @Override
            public void onClick(String value) {
                // The listener is read at tap time, so it may be set after the view is created;
                // until it is set, taps are ignored.
                if (mListener != null){
                    mListener.onClick(value);
                }
            }
        });

        return binding.getRoot();
    }

    private OnItemClickListener mListener;
    public interface OnItemClickListener{
        void onClick(String value);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
}
