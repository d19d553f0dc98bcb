/*
 * Lists suggested authors, each with an avatar, name, counts line, intro and a follow button, and
 * forwards taps to one listener. Binding styles the follow button entirely from isFollow. Every
 * handler reads the holder's adapter position when tapped and drops the tap while that position is
 * NO_POSITION. The row opens the author's home by id, while follow and delete report the position.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemRecommendationFollowBinding;
import com.dorlarix.wowsay.emtity.HomeFollowRecommendationBean;

import java.util.List;

/**
 * 推荐关注列表
 */

public class RecommendationFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference and read by every bind and every click; it must be
     * non-null.
     */
    private List<HomeFollowRecommendationBean.DataBean.DatasBean> datasBeanList;
    private OnItemClickListener mListener;
    private Context context;

    public RecommendationFollowAdapter(Context context, List<HomeFollowRecommendationBean.DataBean.DatasBean> datasBeanList) {
        this.context = context;
        this.datasBeanList = datasBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendationFollowAdapter.ViewHolder(ItemRecommendationFollowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecommendationFollowAdapter.ViewHolder viewHolder = (RecommendationFollowAdapter.ViewHolder) holder;
        // Each bind rewrites every field of the row, so a recycled holder shows only the new
        // entry.
        viewHolder.sdv_home_follow_recomm_img.setImageURI(datasBeanList.get(position).getIcon());
        viewHolder.tv_home_follow_recomm_name.setText(datasBeanList.get(position).getNickName());
        // The counts line joins fans and scripts, so 12 fans and 3 scripts give "12粉丝   3发布".
        viewHolder.tv_home_follow_recomm_fszp.setText(datasBeanList.get(position).getFansCount() + "粉丝   " + datasBeanList.get(position).getScriptCount() + "发布");
        // The intro always follows a fixed label, so a null intro shows the label followed by
        // "null".
        viewHolder.tv_home_follow_recomm_zzjj.setText("作者简介：" + datasBeanList.get(position).getIntro());
        // Both branches set background, text colour and label together, so switching between
        // followed and not followed leaves no leftover styling.
        if (datasBeanList.get(position).isFollow()) {
            viewHolder.tv_home_follow_recomm_gz.setBackgroundResource(R.drawable.shape_recommendation_follow_ygz_bg);
            viewHolder.tv_home_follow_recomm_gz.setTextColor(context.getResources().getColor(R.color.color_F8AE01));
            viewHolder.tv_home_follow_recomm_gz.setText("已关注");
        } else {
            viewHolder.tv_home_follow_recomm_gz.setBackgroundResource(R.drawable.shape_pub_button_yuan_bg);
            viewHolder.tv_home_follow_recomm_gz.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            viewHolder.tv_home_follow_recomm_gz.setText("关注");
        }
        viewHolder.rl_home_follow_recomm.setOnClickListener(v -> {
            // Reading the position at click time means the id lookup follows items inserted or
            // removed above this row even without a rebind; NO_POSITION, for example during
            // removal, skips the tap.
            int pos = viewHolder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onClickPersonalHome(datasBeanList.get(pos).getId());
            }
        });
        // Follow and delete pass the holder's current adapter position, read at click time.
        viewHolder.tv_home_follow_recomm_gz.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onClickGZ(pos);
            }
        });
        viewHolder.tv_home_follow_recomm_del.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onClickDel(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and zero entries show nothing.
        return datasBeanList.size();
    }

    /**
     * Caches the seven views from the binding once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_home_follow_recomm;
        private SimpleDraweeView sdv_home_follow_recomm_img;
        private TextView tv_home_follow_recomm_name;
        private TextView tv_home_follow_recomm_fszp;
        private TextView tv_home_follow_recomm_zzjj;
        private TextView tv_home_follow_recomm_gz;
        private ImageView tv_home_follow_recomm_del;
        public ViewHolder(ItemRecommendationFollowBinding binding) {
            super(binding.getRoot());
            this.rl_home_follow_recomm = binding.rlHomeFollowRecomm;
            this.sdv_home_follow_recomm_img = binding.sdvHomeFollowRecommImg;
            this.tv_home_follow_recomm_name = binding.tvHomeFollowRecommName;
            this.tv_home_follow_recomm_fszp = binding.tvHomeFollowRecommFszp;
            this.tv_home_follow_recomm_zzjj = binding.tvHomeFollowRecommZzjj;
            this.tv_home_follow_recomm_gz = binding.tvHomeFollowRecommGz;
            this.tv_home_follow_recomm_del = binding.tvHomeFollowRecommDel;
        }
    }

    /**
     * Replaces any earlier listener, and takes effect for rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The follow and delete callbacks receive a current adapter position, while the personal-home
     * callback receives the author's id.
     */
    public interface OnItemClickListener {
        void onClickGZ(int item);

        void onClickDel(int item);

        void onClickPersonalHome(String userId);
    }

}
