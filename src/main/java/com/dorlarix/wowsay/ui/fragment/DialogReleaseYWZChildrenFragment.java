/*
 * Shows the children of one ReleaseYwzBean.DataBean in a five-column grid and hands the code and
 * icon of a tapped child to a listener. A fragment is built through newInstance, which keeps the
 * bean on the instance and puts the type string into the arguments bundle. onCreateView then
 * inflates the layout, binds the grid and wires the adapter's callbacks. A tap is forwarded only
 * through onClickYwz.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseYwzChildrenBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.ui.adapter.ReleaseScriptYWZAdapter;

public class DialogReleaseYWZChildrenFragment extends BaseFragment {

    /**
     * Read when a tap arrives, not when the view is built, so a listener set after onCreateView
     * still gets clicks. While it is null, taps are dropped.
     */
    private OnItemClickListener mListener;
    /**
     * Held per instance, so each view shows the bean passed to the newInstance call that
     * created its fragment, read when that view is created.
     */
    private ReleaseYwzBean.DataBean ywzListBean;

    /**
     * Only the type string goes into the arguments bundle under the key "type". The bean is kept
     * in the field.
     */
    public static DialogReleaseYWZChildrenFragment newInstance(ReleaseYwzBean.DataBean ywzListbean, String type) {
        DialogReleaseYWZChildrenFragment fragment = new DialogReleaseYWZChildrenFragment();
        fragment.ywzListBean = ywzListbean;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDialogReleaseYwzChildrenBinding binding = FragmentDialogReleaseYwzChildrenBinding.inflate(
                inflater, container, false);
        // With no bean, the bare layout comes back with no layout manager or adapter, so the grid
        // stays empty.
        if (ywzListBean == null) {
            return binding.getRoot();
        }
        // Five cells per row. For example, twelve children fill two full rows and two cells of a
        // third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);

        ReleaseScriptYWZAdapter ywzAdapter = new ReleaseScriptYWZAdapter(getContext(),ywzListBean,null,null,"",2);
        binding.rvDialogReleaseYwzChildren.setLayoutManager(gridLayoutManager);
        binding.rvDialogReleaseYwzChildren.setAdapter(ywzAdapter);
        // Only onClickYwz forwards anything. The other three callbacks do nothing in this grid.
        ywzAdapter.setOnItemClickListener(new ReleaseScriptYWZAdapter.OnItemClickListener() {
            @Override public void onClick(java.util.List<String> list) { }
            @Override public void onClickDel(int position) { }
            @Override public void onClickAdd() { }
            @Override
            public void onClickYwz(int position) {
                if (mListener != null){
                    // position must be an index into getChd(), or get throws here. The code and
                    // icon from that same child go out together.
                    mListener.onClick(ywzListBean.getChd().get(position).getCode(),
                            ywzListBean.getChd().get(position).getIcon());
                }
            }
        });


        return binding.getRoot();
    }


    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String sText, String path);
    }


}
