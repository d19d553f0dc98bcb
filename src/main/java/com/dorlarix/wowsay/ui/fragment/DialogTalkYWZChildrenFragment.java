/*
 * Shows one TalkBean.DataBean.ChdBean through TalkInpToolYWZAdapter in a five-column grid and
 * passes on the text the adapter reports for a tap. newInstance stores the bean on the instance
 * and the type string in the arguments bundle. onCreateView then gives the bean to the adapter,
 * whether or not it is null. A listener registered through setOnItemClickListener receives each
 * tapped text.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogTalkYwzChildrenBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.adapter.TalkInpToolYWZAdapter;

public class DialogTalkYWZChildrenFragment extends BaseFragment {

    private OnItemClickListener mListener;
    /**
     * Held per instance, set by newInstance and read when the view is created.
     */
    private TalkBean.DataBean.ChdBean chdBean;

    public static DialogTalkYWZChildrenFragment newInstance(TalkBean.DataBean.ChdBean chdbean, String type) {
        DialogTalkYWZChildrenFragment fragment = new DialogTalkYWZChildrenFragment();
        fragment.chdBean = chdbean;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDialogTalkYwzChildrenBinding binding = FragmentDialogTalkYwzChildrenBinding.inflate(
                inflater, container, false);
        // The bean goes in the fourth constructor slot, with null in the two slots before it.
        TalkInpToolYWZAdapter talkInpToolYWZAdapter = new TalkInpToolYWZAdapter(getContext(),
                null,null,chdBean,"",4);
        // Five cells per row, the same grid width as the release picker.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
        binding.rvDialogTalkYwzChildren.setLayoutManager(gridLayoutManager);
        binding.rvDialogTalkYwzChildren.setAdapter(talkInpToolYWZAdapter);
        talkInpToolYWZAdapter.setOnItemClickListener(new TalkInpToolYWZAdapter.OnItemClickListener() {
            // The adapter's text is passed through unchanged. Nothing is looked up by position
            // here, unlike the release grid.
            @Override
            public void onClick(String sText) {
                // Checked on every tap, so a listener set after the view exists is still used, and
                // a null one drops the tap.
                if(mListener != null){
                    mListener.onClick(sText);
                }
            }
        });

        return binding.getRoot();
    }


    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }



    public interface OnItemClickListener {
        void onClick(String sText);
    }


}
