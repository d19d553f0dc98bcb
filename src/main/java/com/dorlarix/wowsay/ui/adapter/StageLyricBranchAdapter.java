/*
 * Shows one lyric line's branch choices as tappable chips, styled by whether each entry's select
 * value is "1", and reports the tapped index to a single listener. The list it displays is the one
 * StageLyricAdapter passes in, after it has removed entries with empty instructions.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemStageLyricBranchBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;

import java.util.List;

public class StageLyricBranchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the indexes reported through the listener are indexes into this list.
     */
    private List<StageDetailsBean.DataBean.LinesBean> datasBeanList;

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public StageLyricBranchAdapter(Context context, List<StageDetailsBean.DataBean.LinesBean> datasBeanList) {
        this.context = context;
        this.datasBeanList = datasBeanList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_stage_lyric_branch;
        private TextView tv_stage_lyric_branch;
        private ImageView iv_stage_lyric_branch_b;
        private ImageView iv_stage_lyric_branch_a;

        public ViewHolder(ItemStageLyricBranchBinding view) {
            super(view.getRoot());
            rl_stage_lyric_branch = view.rlStageLyricBranch;
            tv_stage_lyric_branch = view.tvStageLyricBranch;
            iv_stage_lyric_branch_b = view.ivStageLyricBranchB;
            iv_stage_lyric_branch_a = view.ivStageLyricBranchA;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStageLyricBranchBinding bind = ItemStageLyricBranchBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_stage_lyric_branch.setText(datasBeanList.get(position).getInstruct());
        // Only the exact string "1" counts as selected and gets white text on the rounded button
        // background; any other value, including null, gets yellow text on the branch shape.
        if (TextUtils.equals(datasBeanList.get(position).getSelect(), "1")) {
            viewHolder.tv_stage_lyric_branch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_pub_button_yuan_bg));
            viewHolder.tv_stage_lyric_branch.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            // Both images are hidden in either state, so the selection shows only through the text
            // colour and background.
            viewHolder.iv_stage_lyric_branch_b.setVisibility(View.INVISIBLE);
            viewHolder.iv_stage_lyric_branch_a.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_stage_lyric_branch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stage_lyric_branch));
            viewHolder.tv_stage_lyric_branch.setTextColor(ContextCompat.getColor(context, R.color.color_F4D361));
            viewHolder.iv_stage_lyric_branch_b.setVisibility(View.INVISIBLE);
            viewHolder.iv_stage_lyric_branch_a.setVisibility(View.INVISIBLE);
        }
        // Taps anywhere on the row layout fire the listener with the position captured at bind
        // time; with no listener set, the tap is ignored.
        viewHolder.rl_stage_lyric_branch.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One chip per entry; an empty list renders nothing.
        return datasBeanList.size();
    }
}
