/*
 * Shows a row of selectable background-music choices: position 0 is a fixed entry meaning none is
 * chosen, and each later position shows one WaiteRoleBean. The selected id lives in dj. It starts
 * from the constructor and is replaced on each tap, which reports the new id to the listener and
 * redraws every row so only the current choice is marked.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemStageBgMusicBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;

import java.util.List;

/**
 * 舞台选择背景音乐
 */

public class StageBgMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null, an empty string and the literal text "null" all mean nothing is chosen.
     */
    private String dj;//选中的id
    /**
     * Entries sit one position later in the adapter than in this list.
     */
    private List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(String id);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public StageBgMusicAdapter(Context context, String dj, List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans) {
        this.context = context;
        this.dj = dj;
        this.waiteRoleBeans = waiteRoleBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemStageBgMusicBinding binding = ItemStageBgMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 has no bean behind it, so its icon depends only on whether anything is
        // selected.
        if (position == 0) {
            Uri uri;
            if (dj == null || TextUtils.equals(dj, "null") || TextUtils.equals(dj, "")) {
                // A "res" scheme Uri with the resource id as path lets SimpleDraweeView load a
                // local mipmap.
                uri = new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.stage_top_bg_music_onn)).build();
            } else {
                uri = new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.stage_top_bg_music_okk)).build();
            }
            ((ViewHolder) holder).sdv_stage_performer.setImageURI(uri);
            ((ViewHolder) holder).tv_stage_performer_num.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).sdv_stage_performer.setImageURI(waiteRoleBeans.get(position - 1).getIcon());
            // TextUtils.equals handles a null id or a null dj, so only an entry whose id equals dj
            // shows the marker.
            if (TextUtils.equals(waiteRoleBeans.get(position - 1).getId(), dj)) {
                ((ViewHolder) holder).tv_stage_performer_num.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).tv_stage_performer_num.setVisibility(View.GONE);
            }
        }

        ((ViewHolder) holder).sdv_stage_performer.setOnClickListener(v -> {
            // Tapping the first entry clears the choice to "", which the check above treats as
            // none.
            if (position == 0) {
                dj = "";
            } else {
                dj = waiteRoleBeans.get(position - 1).getId();
            }
            if (mListener != null)
                mListener.onClick(dj);
            // All rows are rebound so the old marker hides and the first entry's icon matches the
            // new state.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the fixed entry. For example, 3 beans give 4 rows, and position 2
        // shows bean index 1.
        return waiteRoleBeans.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_stage_performer;
        private ImageView tv_stage_performer_num;

        public ViewHolder(ItemStageBgMusicBinding binding) {
            super(binding.getRoot());
            sdv_stage_performer = binding.sdvStagePerformer;
            tv_stage_performer_num = binding.tvStagePerformerNum;
        }
    }

}
