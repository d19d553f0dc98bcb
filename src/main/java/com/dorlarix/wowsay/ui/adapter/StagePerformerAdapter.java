/*
 * Shows one row of stage performer seats in a RecyclerView, each bound from a RoleBean, and
 * reports taps through OnItemClickListener as screen coordinates. Each bind first picks the seat
 * image and the two status badges from the bean's name, online and used flags. Then, when
 * setTransparent has turned play mode on, it overrides the glow overlay and the image of filled
 * online seats, according to whether their code appears in the shared content string. The type
 * passed to the constructor only decides the seat number offset, and every change to content or
 * isPlay goes through setTransparent, which rebinds all rows.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemStagePerformerBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;

import java.util.List;

/*
 * 当前演唱者列表adapter
 *  */
public class StagePerformerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StageDetailsBean.DataBean.RoleBean> beans;
    /**
     * Starts empty, and isPlay starts false, so until setTransparent runs no seat glows and the
     * first block of onBindViewHolder alone decides the image.
     */
    private String content = "";
    private boolean isPlay = false;
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mListener;
    private int type;//0没有 1一排演唱者 2二排演唱者 3三排演唱者

    /**
     * The list is kept by reference, so changes to it only show after the owner calls a notify
     * method or setTransparent.
     */
    public StagePerformerAdapter(Context context, int type, List<StageDetailsBean.DataBean.RoleBean> beans) {
        this.context = context;
        this.type = type;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ItemStagePerformerBinding binding = ItemStagePerformerBinding.inflate(LayoutInflater.from(context), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A fresh listener is set on every bind and reads the view's position and width at tap
        // time, reporting the horizontal centre and top edge on screen; for example, a 120 px wide
        // item at (300, 800) reports (360, 800).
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

        // A seat counts as filled only when the name is non-null and is neither the text "null"
        // nor empty. Online filled seats use getIcon and show iv_stage_performer_ycy when used is
        // "1"; offline ones use getIconH and show iv_stage_performer_conn.
        if (beans.get(position).getName() != null && !TextUtils.equals(beans.get(position).getName(), "null") && !TextUtils.equals(beans.get(position).getName(), "")) {
            if (TextUtils.equals(beans.get(position).getOnline(), "1")) {

                ((ViewHolder) holder).sdv_stage_performer.setImageURI(beans.get(position).getIcon());

                if (TextUtils.equals(beans.get(position).getUsed(), "1")) {
                    ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);
                    ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);
                    ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);
                }


            } else {

                ((ViewHolder) holder).sdv_stage_performer.setImageURI(beans.get(position).getIconH());

                ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);
            }
        } else {
            // Empty seats load a bundled mipmap through a local resource URI, the form
            // SimpleDraweeView takes for app resources, and hide both badges.
            Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.stage_top_performer)).build();
            ((ViewHolder) holder).sdv_stage_performer.setImageURI(uri);
            ((ViewHolder) holder).iv_stage_performer_conn.setVisibility(View.GONE);
            ((ViewHolder) holder).iv_stage_performer_ycy.setVisibility(View.GONE);
        }

        // 如果内容包含某一个

        if (isPlay && content.contains(beans.get(position).getCode())) {
            ((ViewHolder) holder).iv_stage_performer_guang.setVisibility(View.VISIBLE);

            // In play mode a seat glows when its code occurs anywhere inside content, and a filled
            // online seat is set to getIcon again; this runs after the first block, so it
            // overrides the image chosen there.
            if (beans.get(position).getName() != null && !TextUtils.equals(beans.get(position).getName(), "null") && !TextUtils.equals(beans.get(position).getName(), "")) {
                if (TextUtils.equals(beans.get(position).getOnline(), "1")) {
                    ((ViewHolder) holder).sdv_stage_performer.setImageURI(beans.get(position).getIcon());
                }
            }
        } else if (isPlay && !content.contains(beans.get(position).getCode())) {
            ((ViewHolder) holder).iv_stage_performer_guang.setVisibility(View.GONE);

            // In play mode, filled online seats missing from content switch to getIconH, replacing
            // the getIcon set above; offline and empty seats keep their earlier image.
            if (beans.get(position).getName() != null && !TextUtils.equals(beans.get(position).getName(), "null") && !TextUtils.equals(beans.get(position).getName(), "")) {
                if (TextUtils.equals(beans.get(position).getOnline(), "1")) {
                    ((ViewHolder) holder).sdv_stage_performer.setImageURI(beans.get(position).getIconH());
                }
            }


        } else {
            ((ViewHolder) holder).iv_stage_performer_guang.setVisibility(View.GONE);
        }

        // Numbers run on across rows: type 1 starts at 1, type 2 at 6 and type 3 at 11, so
        // position 2 with type 2 shows "8". Any other type leaves the text untouched.
        switch (type) {
            case 1:
                ((ViewHolder) holder).tv_stage_performer_num.setText(String.valueOf(position + 1));
                break;
            case 2:
                ((ViewHolder) holder).tv_stage_performer_num.setText(String.valueOf(position + 6));
                break;
            case 3:
                ((ViewHolder) holder).tv_stage_performer_num.setText(String.valueOf(position + 11));
                break;
        }


    }

    @Override
    public int getItemCount() {


        // The count follows the list given to the constructor, so beans must be non-null before
        // the first layout.
        return beans.size();
    }


    /**
     * Holds the five views taken from ItemStagePerformerBinding so that binding does not look them
     * up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_stage_performer_guang;
        private SimpleDraweeView sdv_stage_performer;
        private TextView tv_stage_performer_num;
        private ImageView iv_stage_performer_conn;
        private ImageView iv_stage_performer_ycy;


        public ViewHolder(ItemStagePerformerBinding binding) {
            super(binding.getRoot());
            iv_stage_performer_guang = binding.ivStagePerformerGuang;

            sdv_stage_performer = binding.sdvStagePerformer;

            tv_stage_performer_num = binding.tvStagePerformerNum;

            iv_stage_performer_conn = binding.ivStagePerformerConn;
            iv_stage_performer_ycy = binding.ivStagePerformerYcy;
        }
    }

    /**
     * content holds the codes to highlight and isPlay turns play mode on. Every row is rebound so
     * highlights and icons change together.
     */
    public void setTransparent(String content, boolean isPlay) {
        this.content = content;
        this.isPlay = isPlay;
        notifyDataSetChanged();
    }


    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the tapped item's horizontal centre and top edge, in screen pixels.
     */
    public interface OnItemClickListener {
        void onClick(int x, int y);
    }
}
