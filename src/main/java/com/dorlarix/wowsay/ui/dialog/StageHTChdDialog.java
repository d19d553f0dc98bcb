/*
 * Presents a bottom-docked sheet where the user picks one microphone from a four-column grid and
 * confirms the choice. The mutable field mike holds the selected id. It starts as the value passed
 * in, the adapter compares each item's id against it to place the check mark, and tapping an
 * online item overwrites it and rebinds the grid. Confirm hands the current mike to the listener
 * and dismisses, while the release area and the cancel button dismiss without a callback. onStart
 * restyles the dialog window once it exists.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogStageHtChdBinding;
import com.dorlarix.wowsay.databinding.ItemStageHtChdBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.List;

public class StageHTChdDialog extends ClosedOnRestoreDialogFragment {

    private OnItemClickListener mListener;
    private List<StageDetailsBean.DataBean.MikesBean> mikesBeans;
    private String mike;

    /**
     * Leaves the list, the selection and the listener null. The grid needs a non-null list by the
     * time onCreateView attaches the adapter, because getItemCount reads its size.
     */
    public StageHTChdDialog() {
    }

    public StageHTChdDialog(List<StageDetailsBean.DataBean.MikesBean> mikesBeans, String mike, OnItemClickListener mListener) {
        this.mikesBeans = mikesBeans;
        this.mike = mike;
        this.mListener = mListener;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogStageHtChdBinding binding= DialogStageHtChdBinding.inflate(inflater, container, false);

        //取消
        binding.rlReleaseHt.setOnClickListener(v -> dismiss());
        binding.tvDialogStageHtChdNo.setOnClickListener(v -> dismiss());
        //确定
        binding.tvDialogStageHtChdOk.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes whatever id mike holds at tap time. This is the constructor value if no
                // online item was tapped, and it may be null.
                mListener.onClick(mike);
            }
            dismiss();
        });

        binding.rvDialogStageHtChd.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvDialogStageHtChd.setAdapter(new TalkHTChdAdapter());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show. Bottom gravity plus
            // MATCH_PARENT width docks the sheet across the bottom of the screen, and the
            // dialogWindowAnim style animates it.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度占满屏幕，停靠底部
            window.setAttributes(params);
        }
    }

    public interface OnItemClickListener {
        void onClick(String mike);
    }

    public class TalkHTChdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemStageHtChdBinding binding = ItemStageHtChdBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            return new TalkHTChdAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only the exact string "1" counts as online. Any other value, including null, dims
            // the avatar to 30% opacity and shows the offline label.
            if (TextUtils.equals(mikesBeans.get(position).getOnline(), "1")) {
                ((ViewHolder) holder).sdv_talk_ht_chd.setAlpha(1f);
                ((ViewHolder) holder).tv_talk_ht_chd.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).sdv_talk_ht_chd.setAlpha(0.3f);
                ((ViewHolder) holder).tv_talk_ht_chd.setVisibility(View.VISIBLE);
            }
            // The check mark appears only on items whose id equals mike. An offline item can still
            // carry it when its id was the initial selection.
            if (!TextUtils.equals(mikesBeans.get(position).getId(), mike)) {
                ((ViewHolder) holder).iv_talk_ht_chd.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).iv_talk_ht_chd.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).sdv_talk_ht_chd.setImageURI(mikesBeans.get(position).getIcon());
            ((ViewHolder) holder).ll_talk_ht_chd.setOnClickListener(view -> {
                // Offline items never change the selection and only show a toast when a context is
                // attached. An online tap, for example on id "7" while mike is "3", sets mike to
                // "7", and notifyDataSetChanged rebinds every row so the check mark moves.
                if (!TextUtils.equals(mikesBeans.get(position).getOnline(), "1")) {
                    if (getContext() != null) {
                        ToastUtil.setMsg(getContext(), "话筒离线，请检查话筒");
                    }
                } else {
                    mike = mikesBeans.get(position).getId();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mikesBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout ll_talk_ht_chd;//所在View
            private SimpleDraweeView sdv_talk_ht_chd;//头像
            private TextView tv_talk_ht_chd;//设备未上线
            private ImageView iv_talk_ht_chd;//选中设备展示

            public ViewHolder(ItemStageHtChdBinding binding) {
                super(binding.getRoot());
                ll_talk_ht_chd = binding.llTalkHtChd;
                sdv_talk_ht_chd = binding.sdvTalkHtChd;
                tv_talk_ht_chd = binding.tvTalkHtChd;
                iv_talk_ht_chd = binding.ivTalkHtChd;
            }
        }
    }
}
