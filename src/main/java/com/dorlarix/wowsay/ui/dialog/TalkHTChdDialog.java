/*
 * Shows a bottom dialog with a four-column grid of microphones, marks the currently chosen one and
 * lets the user move that mark to another microphone. The chosen id and its list index are held in
 * two fields that the constructor sets first, from the id passed in. The inner adapter reads those
 * fields to draw each item and writes them when an online item is tapped. Offline items are
 * dimmed, and tapping one only shows a toast. The confirm button reports the index as a string and
 * then closes the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogTalkHtChdBinding;
import com.dorlarix.wowsay.databinding.ItemTalkHtChdBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.List;

/**
 * 话筒选择弹窗
 */
public class TalkHTChdDialog extends ClosedOnRestoreDialogFragment {
    private List<TalkBean.DataBean.MikesBean> mikesBeans;
    /**
     * Items whose id equals this value show the check mark; it changes only when an online item is
     * tapped.
     */
    private String htId;//选中的麦id
    /**
     * Index reported on confirm. It starts at the item preselected by htId and changes only when
     * an online item is tapped.
     */
    private int mPosition;//选中的麦位置
    private OnItemClickListener mListener;

    /**
     * Used by the fragment system; only the other constructor supplies the list, the current id
     * and the listener.
     */
    public TalkHTChdDialog() {
    }

    /**
     * Sets mPosition to the first index whose id equals htId. For example, with ids [a, b, c] and
     * htId b, mPosition is 1. If no id matches, mPosition stays at its default of 0, although no
     * item shows the check mark.
     */
    public TalkHTChdDialog(List<TalkBean.DataBean.MikesBean> mikesBeans, String htId, OnItemClickListener mOnItemClickListener) {
        this.mikesBeans = mikesBeans;
        this.htId = htId;
        this.mListener = mOnItemClickListener;
        for (int i = 0; i < mikesBeans.size(); i++) {
            if (TextUtils.equals(mikesBeans.get(i).getId(), htId)) {
                mPosition = i;
                break;
            }
        }
    }

    /**
     * Receives the selected list index as a decimal string, not the microphone id.
     */
    public interface OnItemClickListener {
        void onClick(String position);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogTalkHtChdBinding binding = DialogTalkHtChdBinding.inflate(inflater, container, false);
        binding.rlReleaseHt.setOnClickListener(view -> {
            dismiss();
        });

        // Four items per row.
        binding.rvDialogTalkHtChd.setLayoutManager(new GridLayoutManager(getContext(), 4));
        TalkHTChdAdapter talkHTChdAdapter = new TalkHTChdAdapter();
        binding.rvDialogTalkHtChd.setAdapter(talkHTChdAdapter);
        // Reports mPosition even if the user tapped nothing, so confirming at once returns the
        // preselected index, then dismisses.
        binding.tvDialogTalkHtChd.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(String.valueOf(mPosition));
            }
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialogWindowAnim;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Inner class so it can read and update the dialog's mikesBeans, htId and mPosition directly;
     * it has no data of its own.
     */
    public class TalkHTChdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public TalkHTChdAdapter() {
            super();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemTalkHtChdBinding itemTalkHtChdBinding = ItemTalkHtChdBinding.inflate(LayoutInflater.from(getContext()),
                    parent, false);
            return new ViewHolder(itemTalkHtChdBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            // Only online "1" counts as online. Any other value, null included, dims the icon to
            // 30% and shows the offline label.
            if (TextUtils.equals(mikesBeans.get(pos).getOnline(), "1")) {
                ((ViewHolder) holder).sdv_talk_ht_chd.setAlpha(1.0f);
                ((ViewHolder) holder).tv_talk_ht_chd.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).sdv_talk_ht_chd.setAlpha(0.3f);
                ((ViewHolder) holder).tv_talk_ht_chd.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holder).sdv_talk_ht_chd.setImageURI(mikesBeans.get(pos).getIcon());
            // INVISIBLE rather than GONE keeps each cell the same size whether it is checked or
            // not.
            if (TextUtils.equals(mikesBeans.get(pos).getId(), htId)) {
                ((ViewHolder) holder).iv_talk_ht_chd.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_talk_ht_chd.setVisibility(View.INVISIBLE);
            }
            ((ViewHolder) holder).ll_talk_ht_chd.setOnClickListener(view -> {
                // The online state is checked again on tap, using the pos captured at bind time. A
                // full refresh is needed because the check mark must leave the previously chosen
                // item as well as appear on this one.
                if (TextUtils.equals(mikesBeans.get(pos).getOnline(), "1")) {
                    htId = mikesBeans.get(pos).getId();
                    mPosition = pos;
                    //刷新适配器
                    notifyDataSetChanged();
                } else {
                    if (getContext() != null) {
                        ToastUtil.setMsg(getContext(), "话筒离线，请检查话筒");
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            // The grid size follows the list passed to the constructor; the list is never changed
            // here.
            return mikesBeans.size();
        }

        /**
         * Caches the binding's views once per holder so binding does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout ll_talk_ht_chd;
            private SimpleDraweeView sdv_talk_ht_chd;
            private TextView tv_talk_ht_chd;
            private ImageView iv_talk_ht_chd;

            public ViewHolder(ItemTalkHtChdBinding itemTalkHtChdBinding) {
                super(itemTalkHtChdBinding.getRoot());
                ll_talk_ht_chd = itemTalkHtChdBinding.llTalkHtChd;
                sdv_talk_ht_chd = itemTalkHtChdBinding.sdvTalkHtChd;
                tv_talk_ht_chd = itemTalkHtChdBinding.tvTalkHtChd;
                iv_talk_ht_chd = itemTalkHtChdBinding.ivTalkHtChd;
            }
        }
    }


}
