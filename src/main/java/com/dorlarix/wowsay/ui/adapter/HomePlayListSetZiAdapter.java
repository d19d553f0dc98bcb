/*
 * Shows one row's role devices as image cells and reports taps by index to the listener, which
 * HomePlayListSetAdapter uses to open the role dialog for that slot.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.databinding.ItemHomePlayListSetJsBinding;
import com.dorlarix.wowsay.emtity.MeDeviceBean;

import java.util.List;


public class HomePlayListSetZiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object the parent row holds, so a device replaced by the parent's dialog
     * appears here after notifyDataSetChanged.
     */
    private List<MeDeviceBean.DataBean.DatasBean> beanList;
    private Context context;

    public HomePlayListSetZiAdapter(Context context, List<MeDeviceBean.DataBean.DatasBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomePlayListSetJsBinding binding = ItemHomePlayListSetJsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A device whose id is 占位 counts as an empty slot and gets an empty URI instead of its
        // icon, so a recycled cell does not keep the previous image.
        if (!TextUtils.equals(beanList.get(position).getId(), "占位")) {
            ((ViewHolder) holder).sdv_home_play_list_set_js.setImageURI(beanList.get(position).getIcon());
        } else {
            ((ViewHolder) holder).sdv_home_play_list_set_js.setImageURI("");
        }

        ((ViewHolder) holder).sdv_home_play_list_set_js.setOnClickListener(v -> {
            /**
             * 点击弹出角色设置弹窗
             * */
            if (mListener != null) {
                // Only the index is reported; the listener reads the device from the same list by
                // that index.
                mListener.onClick(position);
            }

        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv_home_play_list_set_js;

        public ViewHolder(ItemHomePlayListSetJsBinding itemHomePlayListSetJsBinding) {
            super(itemHomePlayListSetJsBinding.getRoot());
            sdv_home_play_list_set_js = itemHomePlayListSetJsBinding.sdvHomePlayListSetJs;
        }
    }

    /**
     * Null until set, and taps do nothing without it.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * 条目选择
         */
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
