/*
 * Shows the emos list passed to newInstance as a five-column grid built by TalkInpToolYWZAdapter,
 * and passes the value string of a tapped item to the listener set with setOnItemClickListener.
 * newInstance stores the list and codes in static fields rather than in the arguments bundle. As a
 * result, every instance's onCreateView reads whatever the most recent newInstance call stored.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogTalkBjEmotionBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.adapter.TalkInpToolYWZAdapter;

import java.util.List;

public class DialogTalkBJEmotionFragment extends BaseFragment {

    /**
     * Static, so these values are shared by every instance of this fragment.
     */
    private static List<TalkBean.DataBean.EmosBean> emosBeans;
    private static String codes;

    public static DialogTalkBJEmotionFragment newInstance(List<TalkBean.DataBean.EmosBean> emosBeans, String codes,String type) {
        DialogTalkBJEmotionFragment.emosBeans = emosBeans;
        DialogTalkBJEmotionFragment.codes = codes;
        DialogTalkBJEmotionFragment fragment = new DialogTalkBJEmotionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentDialogTalkBjEmotionBinding binding = FragmentDialogTalkBjEmotionBinding.inflate(inflater,container,false);

        // emosBeans goes in the third list slot and null in the other two, followed by codes and
        // the mode value 2.
        TalkInpToolYWZAdapter adapter = new TalkInpToolYWZAdapter(getContext(),null,emosBeans,null,codes,2);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),5);
        binding.rvDialogTalkBjEmotion.setLayoutManager(layoutManager);
        binding.rvDialogTalkBjEmotion.setAdapter(adapter);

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
