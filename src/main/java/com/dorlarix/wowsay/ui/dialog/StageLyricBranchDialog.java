/*
 * Shows a dialog listing lyric branches as wrapping chips and reports the chosen branch id.
 * onCreate inflates the layout, wires the close icon, and attaches a FlexboxLayoutManager with the
 * inner adapter. The adapter reads branchBeans by position for both the label and the id it
 * reports. Picking a chip calls the listener with that id and closes the dialog, while the close
 * icon only closes it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemStageLyricBranchBinding;
import com.dorlarix.wowsay.emtity.MainPlayIdBranchBean;

import java.util.List;

public class StageLyricBranchDialog extends Dialog {
    private List<MainPlayIdBranchBean> branchBeans;
    private Context context;
    /**
     * The context is used for the layout manager, for item inflation, and for the drawable and
     * colour lookups during binding.
     */
    private OnItemClickListener mListener;

    /**
     * branchBeans must be non-null before onCreate runs, because the adapter's getItemCount reads
     * its size. An empty list shows no chips.
     */
    public StageLyricBranchDialog(Context context, List<MainPlayIdBranchBean> branchBeans, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.branchBeans = branchBeans;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_lyric_branch);
        ImageView iv_stage_lyric_branch = findViewById(R.id.iv_stage_lyric_branch);
        RecyclerView rv_stage_lyric_branch = findViewById(R.id.rv_stage_lyric_branch);

        // The close icon dismisses without calling the listener, so callers get no callback for
        // that case.
        iv_stage_lyric_branch.setOnClickListener(v -> {
            dismiss();
        });

        // Row direction with wrapping lays chips out left to right and starts a new line when the
        // next chip does not fit. STRETCH makes the chips in one line share that line's height.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        StageLyricBranchAdapter adapter = new StageLyricBranchAdapter();
        rv_stage_lyric_branch.setLayoutManager(manager);
        rv_stage_lyric_branch.setAdapter(adapter);

    }

    public interface OnItemClickListener {
        void onClick(String id);
    }

    public class StageLyricBranchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemStageLyricBranchBinding binding = ItemStageLyricBranchBinding.inflate(LayoutInflater.from(context), parent, false);
            return new StageLyricBranchAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((StageLyricBranchAdapter.ViewHolder) holder).tv_stage_lyric_branch.setText(branchBeans.get(position).getBranch());
            ((StageLyricBranchAdapter.ViewHolder) holder).tv_stage_lyric_branch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stage_lyric_branch));
            ((StageLyricBranchAdapter.ViewHolder) holder).tv_stage_lyric_branch.setTextColor(ContextCompat.getColor(context, R.color.color_F4D361));
            ((StageLyricBranchAdapter.ViewHolder) holder).iv_stage_lyric_branch_b.setVisibility(View.INVISIBLE);
            ((StageLyricBranchAdapter.ViewHolder) holder).iv_stage_lyric_branch_a.setVisibility(View.INVISIBLE);

            ((ViewHolder) holder).rl_stage_lyric_branch.setOnClickListener(v -> {
                // The id comes from the list at the bound position. The dialog closes whether or
                // not a listener is set.
                if (mListener != null) {
                    mListener.onClick(branchBeans.get(position).getId());
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return branchBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_stage_lyric_branch;
            private TextView tv_stage_lyric_branch;
            private ImageView iv_stage_lyric_branch_b;
            private ImageView iv_stage_lyric_branch_a;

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
