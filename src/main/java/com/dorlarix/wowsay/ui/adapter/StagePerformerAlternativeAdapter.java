/*
 * Shows the alternative performer list in a RecyclerView from WaiteRoleBean entries and reports
 * taps as the screen coordinates of the item's horizontal centre and top edge. Each bind picks the
 * image and two status badges from the bean's online and used flags. The isPlay flag set through
 * setTransparent changes only which image is chosen, and setting it rebinds every row so the new
 * mode shows at once.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.databinding.ItemStagePerformerAlternativeBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;

import java.util.List;

/*
 * 备选演唱者列表adapter
 *
 * */
public class StagePerformerAlternativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StageDetailsBean.DataBean.WaiteRoleBean> beans;

    private OnItemClickListener mListener;
    /**
     * Starts false and is read on every bind; only setTransparent changes it.
     */
    private boolean isPlay = false;

    /**
     * The list is kept by reference, so each bind reads its current contents.
     */
    public StagePerformerAlternativeAdapter(Context context, List<StageDetailsBean.DataBean.WaiteRoleBean> list) {
        this.context = context;
        this.beans = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStagePerformerAlternativeBinding binding = ItemStagePerformerAlternativeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener reads position and width at tap time and reports the centre x and top y on
        // screen; while no listener is set, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            int[] location = new int[2] ;
            view.getLocationOnScreen(location);
            int x = location[0];
            //获取在屏幕上的绝对坐标
            int y = location[1];
            if (mListener != null) {
                mListener.onClick(x + (holder.itemView.getWidth() / 2), y);
            }
        });

        // In play mode every row shows getIconH whatever its flags. The badges follow the same
        // rule as outside play mode: online and used shows iv_stage_performer_ycy, online and
        // unused hides both, and offline shows iv_stage_performer_conn.
        if (isPlay) {
            ((ViewHolder) holder).sdv_stage_performer_alternative.setImageURI(beans.get(position).getIconH());

            if (TextUtils.equals(beans.get(position).getOnline(), "1")) {
                if (TextUtils.equals(beans.get(position).getUsed(), "1")) {
                    ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);

                    ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);

                    ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);
                }

            } else {

                ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.VISIBLE);

                ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);
            }
        } else {
            // Outside play mode only an online, unused entry shows getIcon, while used or offline
            // entries show getIconH; switching modes therefore changes the image of online, unused
            // rows alone.
            if (TextUtils.equals(beans.get(position).getOnline(), "1")) {
                if (TextUtils.equals(beans.get(position).getUsed(), "1")) {
                    ((ViewHolder) holder).sdv_stage_performer_alternative.setImageURI(beans.get(position).getIconH());
                    ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);

                    ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).sdv_stage_performer_alternative.setImageURI(beans.get(position).getIcon());
                    ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);

                    ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder) holder).sdv_stage_performer_alternative.setImageURI(beans.get(position).getIconH());
                ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.VISIBLE);

                ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public int getItemCount() {

        // The count comes straight from the constructor's list, which must be non-null.
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_stage_performer_alternative;
        private ImageView iv_stage_performer_conn;
        private ImageView iv_stage_performer_ycy;

        public ViewHolder(ItemStagePerformerAlternativeBinding binding) {
            super(binding.getRoot());
            sdv_stage_performer_alternative = binding.sdvStagePerformerAlternative;
            iv_stage_performer_conn = binding.ivStagePerformerConn;

            iv_stage_performer_ycy = binding.ivStagePerformerYcy;
        }
    }


    /**
     * Every row is rebound because the flag affects the image choice of all of them.
     */
    public void setTransparent(boolean b) {
        isPlay = b;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null stops tap reporting.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onClick(int x, int y);
    }
}
