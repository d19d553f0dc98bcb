/*
 * Binds each play-list entry on the detail view: its title, a nested six-column grid of the
 * entry's role devices, and a topic image shown only when hasPlay is "1". Tapping a device or the
 * topic image opens a dialog on the FragmentManager given to the constructor, and the dialog's
 * callback writes the choice back into the shared bean list before refreshing the grid or the
 * whole list. Deletion is passed to the listener by row index.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemHomePlayListSetBinding;
import com.dorlarix.wowsay.emtity.HomePlayListBean;
import com.dorlarix.wowsay.emtity.MeDeviceBean;
import com.dorlarix.wowsay.ui.dialog.HomePlayListSetHtDialog;
import com.dorlarix.wowsay.ui.dialog.HomePlayListSetJsDialog;

import java.util.List;

/**
 * 描述：首页--播放列表--详情
 */


public class HomePlayListSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept by reference; dialog callbacks edit these beans in place.
     */
    private List<HomePlayListBean.DataBean.DatasBean> linesBean;
    private Context context;
    private FragmentManager fm;
    /**
     * Not read here except to pass it on unchanged to HomePlayListSetJsDialog.
     */
    private String playType;

    public HomePlayListSetAdapter(Context context, FragmentManager fm, String playType, List<HomePlayListBean.DataBean.DatasBean> linesBean) {
        this.context = context;
        this.fm = fm;
        this.playType = playType;
        this.linesBean = linesBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomePlayListSetBinding binding = ItemHomePlayListSetBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_home_play_list_set_title.setText(linesBean.get(position).getTitle());// 标题

        /**
         * 角色列表
         * */
        HomePlayListSetZiAdapter adapter = new HomePlayListSetZiAdapter(context, linesBean.get(position).getDevBean());
        // A new inner adapter and six-column GridLayoutManager are built on each bind over the
        // entry's own getDevBean list, so edits to that list show once the inner adapter is
        // notified.
        viewHolder.rv_home_play_list_set_js.setLayoutManager(new GridLayoutManager(context, 6));
        viewHolder.rv_home_play_list_set_js.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomePlayListSetZiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // The role dialog gets the whole list, the tapped device's id, this row's index
                // and playType.
                HomePlayListSetJsDialog dialog = new HomePlayListSetJsDialog(
                    linesBean,
                    linesBean.get(position).getDevBean().get(i).getId(),
                    position,
                    playType,
                    new HomePlayListSetJsDialog.OnItemClickListener() {
                        @Override
                        public void onClick(MeDeviceBean.DataBean.DatasBean bean) {
                            // A null reply clears the slot by setting that device's id to 占位,
                            // which HomePlayListSetZiAdapter draws as an empty image; otherwise
                            // the chosen device replaces slot i. Only the inner grid is refreshed.
                            if(bean == null){
                                linesBean.get(position).getDevBean().get(i).setId("占位");
                            }else {
                                linesBean.get(position).getDevBean().set(i, bean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                dialog.show(fm, "");
            }
        });

        /**
         * 话题设置
         * */
        if (TextUtils.equals(linesBean.get(position).getHasPlay(), "1")) {
            viewHolder.tv_home_play_list_set_ht.setVisibility(View.VISIBLE);
            viewHolder.sdv_home_play_list_set_ht.setVisibility(View.VISIBLE);

            // getHtBean must be non-null whenever hasPlay is "1". An id of 占位 clears the image; a
            // topic without an icon falls back to icon_me_user_ip_img_b, given as a res: URI whose
            // path is the resource id so Fresco loads it from the app's resources.
            if (!TextUtils.equals(linesBean.get(position).getHtBean().getId(), "占位")) {
                if(linesBean.get(position).getHtBean().getIcon()==null
                    ||TextUtils.equals(linesBean.get(position).getHtBean().getIcon(),"")){
                    Uri uri = new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.mipmap.icon_me_user_ip_img_b))
                            .build();
                    viewHolder.sdv_home_play_list_set_ht.setImageURI(uri);
                }else {
                    viewHolder.sdv_home_play_list_set_ht.setImageURI(linesBean.get(position).getHtBean().getIcon());
                }
            } else {
                viewHolder.sdv_home_play_list_set_ht.setImageURI("");
            }

        } else {
            viewHolder.tv_home_play_list_set_ht.setVisibility(View.GONE);
            viewHolder.sdv_home_play_list_set_ht.setVisibility(View.GONE);
        }

        /**
         * 话题设置
         * */
        viewHolder.sdv_home_play_list_set_ht.setOnClickListener(v -> {
            // The topic dialog is seeded with the current topic id; the chosen bean replaces
            // htBean and the whole outer list is rebound, which also rebuilds every row's inner
            // grid.
            HomePlayListSetHtDialog dialog = new HomePlayListSetHtDialog(
                linesBean.get(position).getHtBean().getId(),
                new HomePlayListSetHtDialog.OnItemClickListener() {
                    @Override
                    public void onClick(MeDeviceBean.DataBean.DatasBean bean) {
                        linesBean.get(position).setHtBean(bean);
                        notifyDataSetChanged();
                    }
                });
            dialog.show(fm, "");
        });

        /**
         * 删除
         * */
        viewHolder.ll_message_hy_del.setOnClickListener(v -> {
            if (mListener != null) {
                // Reports the row index rather than an id, so the caller must remove by position
                // from the same list.
                mListener.onClickDel(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return linesBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_home_play_list_set_title;
        private RecyclerView rv_home_play_list_set_js;
        private TextView tv_home_play_list_set_ht;
        private SimpleDraweeView sdv_home_play_list_set_ht;
        private LinearLayout ll_message_hy_del;

        public ViewHolder(ItemHomePlayListSetBinding itemHomePlayListSetBinding) {
            super(itemHomePlayListSetBinding.getRoot());

            tv_home_play_list_set_title = itemHomePlayListSetBinding.tvHomePlayListSetTitle;
            rv_home_play_list_set_js = itemHomePlayListSetBinding.rvHomePlayListSetJs;
            tv_home_play_list_set_ht = itemHomePlayListSetBinding.tvHomePlayListSetHt;
            sdv_home_play_list_set_ht = itemHomePlayListSetBinding.sdvHomePlayListSetHt;
            ll_message_hy_del = itemHomePlayListSetBinding.llMessageHyDel;
        }
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * 删除
         */
        void onClickDel(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Reports the row index as the item id, so an entry's id changes whenever a row before it
        // is removed.
        return position;
    }

}
