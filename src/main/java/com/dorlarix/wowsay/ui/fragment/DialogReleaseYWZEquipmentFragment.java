/*
 * Shows one ReleaseYwzBean.DataBean in two five-column grids through ReleaseScriptYWZAdapter,
 * built with a last argument of 2 for the first grid and 1 for the second. Taps become a (name,
 * code, icon) call on a listener set by the host. First-grid taps send an entry from the bean's
 * getChd() list; second-grid taps look up a code from scriptBean in CreatorScriptModel.setDevBean.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseYwzEquipmentBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.adapter.ReleaseScriptYWZAdapter;

import java.util.List;

public class DialogReleaseYWZEquipmentFragment extends BaseFragment {

    /**
     * Both belong to this instance and are set by newInstance.
     */
    private List<String> scriptBean;
    private ReleaseYwzBean.DataBean ywzListBean;

    /**
     * Only type goes into the arguments. The bean and the code list live in fields alone, so an
     * instance the system recreates has them null and shows an empty layout.
     */
    public static DialogReleaseYWZEquipmentFragment newInstance(ReleaseYwzBean.DataBean ywzListBean, List<String> scriptBean, String type) {
        DialogReleaseYWZEquipmentFragment fragment = new DialogReleaseYWZEquipmentFragment();
        fragment.ywzListBean = ywzListBean;
        fragment.scriptBean = scriptBean;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDialogReleaseYwzEquipmentBinding binding = FragmentDialogReleaseYwzEquipmentBinding.inflate(inflater, container, false);
        // With either value missing, no adapters are built and no tap can reach the listener.
        if (ywzListBean == null || scriptBean == null) {
            return binding.getRoot();
        }
        ReleaseScriptYWZAdapter releaseScriptYWZAdapter;
        releaseScriptYWZAdapter = new ReleaseScriptYWZAdapter(getContext(), ywzListBean, scriptBean, null, "", 2);
        binding.rvDialogReleaseYwzChildren.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvDialogReleaseYwzChildren.setAdapter(releaseScriptYWZAdapter);
        releaseScriptYWZAdapter.setOnItemClickListener(new ReleaseScriptYWZAdapter.OnItemClickListener() {
            @Override
            public void onClickAdd() {

            }

            @Override
            public void onClickDel(int position) {

            }

            @Override
            public void onClickYwz(int position) {
                if (mListener != null) {
                    // position is used directly as an index into getChd(). The name is sent empty,
                    // and the code and icon come from that child.
                    mListener.onClick("", ywzListBean.getChd().get(position).getCode(), ywzListBean.getChd().get(position).getIcon());
                }
            }

            @Override
            public void onClick(List<String> bean) {

            }
        });

        ReleaseScriptYWZAdapter releaseScriptYWZAdapter2;
        releaseScriptYWZAdapter2 = new ReleaseScriptYWZAdapter(getContext(), ywzListBean, scriptBean, null, "", 1);
        binding.rvDialogReleaseYwzEquipment.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvDialogReleaseYwzEquipment.setAdapter(releaseScriptYWZAdapter2);
        releaseScriptYWZAdapter2.setOnItemClickListener(new ReleaseScriptYWZAdapter.OnItemClickListener() {
            @Override
            public void onClickAdd() {

            }

            @Override
            public void onClickDel(int position) {

            }

            @Override
            public void onClickYwz(int position) {
                if (mListener != null) {
                    for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
                        // position is used as an index into scriptBean. With scriptBean ["x","y"],
                        // a tap at 1 searches setDevBean for code "y" and sends that entry's name
                        // and code with an empty icon. The first match wins, and with no match
                        // nothing is sent.
                        if (TextUtils.equals(CreatorScriptModel.setDevBean.get(i).getCode(), scriptBean.get(position))) {
                            mListener.onClick(CreatorScriptModel.setDevBean.get(i).getName(), CreatorScriptModel.setDevBean.get(i).getCode(), "");
                            return;
                        }
                    }
                }
            }

            @Override
            public void onClick(List<String> bean) {

            }
        });
        return binding.getRoot();
    }

    /**
     * mListener is read at tap time, so the host can set it before or after the view is created;
     * while it is null, taps are dropped.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * name is empty for first-grid taps and icon is empty for second-grid taps.
         */
        void onClick(String name, String code, String icon);
    }
}
