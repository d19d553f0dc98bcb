/*
 * Shows a dialog that lists branch options as wrapping chips and reports the one the user picks.
 * onCreate wires three things: a close icon, a RecyclerView laid out by a row-wrapping
 * FlexboxLayoutManager, and a confirm button. When a chip is tapped, the inner adapter writes
 * selectedBranchId and rebinds every row, so only the matching chip is highlighted. Confirm reads
 * that same field: while it is empty a toast is shown; otherwise the id goes to the
 * OnItemClickListener and the dialog closes.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemStageLyricBranchBinding;
import com.dorlarix.wowsay.emtity.HomePlayListBranchBean;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.List;

public class HomePlayListLyricBranchDialog extends Dialog {
    private Context context;
    /**
     * The adapter reads this list by position on every bind and click, so its order and size are
     * exactly what the chips show.
     */
    private List<HomePlayListBranchBean> branchBeans;
    /**
     * May be null; confirm then only dismisses, without reporting a choice.
     */
    private OnItemClickListener mListener;

    /*
    口令的ID 选择几号口令
     */
    private String selectedBranchId;

    public HomePlayListLyricBranchDialog(Context context, List<HomePlayListBranchBean> branchBeans, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.branchBeans = branchBeans;
        this.mListener = mListener;
        // An empty string means nothing is chosen, and both the highlight check and the confirm
        // check compare against it. A branch whose id is empty would therefore look selected from
        // the start, and confirm would still refuse it.
        selectedBranchId = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_play_list_lyric_branch);

        ImageView iv_stage_lyric_branch = findViewById(R.id.iv_stage_lyric_branch);
        RecyclerView rv_stage_lyric_branch = findViewById(R.id.rv_stage_lyric_branch);
        TextView tv_stage_bottom_lyric_no_ok = findViewById(R.id.tv_stage_bottom_lyric_no_ok);

        iv_stage_lyric_branch.setOnClickListener(view -> dismiss());

        // ROW with WRAP lays the chips left to right and starts a new line when the next chip does
        // not fit; STRETCH makes the chips in one line share that line's height.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        StageLyricBranchAdapter stageLyricBranchAdapter = new StageLyricBranchAdapter();
        rv_stage_lyric_branch.setLayoutManager(layoutManager);
        rv_stage_lyric_branch.setAdapter(stageLyricBranchAdapter);
        tv_stage_bottom_lyric_no_ok.setOnClickListener(view -> {
            //完成
            if (TextUtils.equals(selectedBranchId, "")) {
                // Confirm stays blocked until a chip sets selectedBranchId, and the dialog stays
                // open.
                ToastUtil.setMsg(context, "请选择口令");
            } else {
                if (mListener != null) {
                    // Only the chosen id is passed on, not the bean, so the caller must look up
                    // the branch itself.
                    mListener.onClick(selectedBranchId);
                }
                dismiss();
            }

        });

    }

    public interface OnItemClickListener {
        void onClick(String id);
    }

    /**
     * Reads branchBeans and selectedBranchId straight from the dialog. branchBeans must not be
     * null, because getItemCount calls size() on it.
     */
    public class StageLyricBranchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemStageLyricBranchBinding binding = ItemStageLyricBranchBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;

            holder.tv_stage_lyric_branch.setText(branchBeans.get(i).getInstruct());
            // The chip is highlighted when its branch id equals selectedBranchId; every other chip
            // gets the plain background and the yellow text.
            if (TextUtils.equals(branchBeans.get(i).getBranchId(), selectedBranchId)) {
                holder.tv_stage_lyric_branch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_pub_button_yuan_bg));
                holder.tv_stage_lyric_branch.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            } else {
                holder.tv_stage_lyric_branch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stage_lyric_branch));
                holder.tv_stage_lyric_branch.setTextColor(ContextCompat.getColor(context, R.color.color_F4D361));
            }

            //这两个图写死不显示
            holder.iv_stage_lyric_branch_b.setVisibility(View.INVISIBLE);
            holder.iv_stage_lyric_branch_a.setVisibility(View.INVISIBLE);


            // The lambda captures position i from this bind. notifyDataSetChanged rebinds every
            // row, which moves the highlight and also replaces these listeners with fresh ones.
            holder.rl_stage_lyric_branch.setOnClickListener(view -> {
                selectedBranchId = branchBeans.get(i).getBranchId();
                notifyDataSetChanged();

            });
        }

        @Override
        public int getItemCount() {
            return branchBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_stage_lyric_branch;
            private ImageView iv_stage_lyric_branch_b;
            private ImageView iv_stage_lyric_branch_a;
            private TextView tv_stage_lyric_branch;

            /**
             * The binding's views are kept in fields so that onBindViewHolder does not look them
             * up on each bind.
             */
            public ViewHolder(ItemStageLyricBranchBinding binding) {
                super(binding.getRoot());
                rl_stage_lyric_branch = binding.rlStageLyricBranch;
                tv_stage_lyric_branch = binding.tvStageLyricBranch;
                iv_stage_lyric_branch_b = binding.ivStageLyricBranchB;
                iv_stage_lyric_branch_a = binding.ivStageLyricBranchA;
            }
        }
    }
}
