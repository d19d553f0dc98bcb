/*
 * Lists selectable entries in a RecyclerView in one of four modes fixed by type: 1 and 3 show
 * DevsBean entries, 2 shows EmosBean entries, and 4 shows the single chdBean. Modes 1 and 2 mark
 * the rows that match a selection string; on an accepted tap they replace the selection, rebind
 * all rows and pass the new id or code to the listener. Modes 3 and 4 use the B layout without a
 * mark and pass the tapped position as text. getItemCount picks its source by the same type, so
 * whatever a mode reads must be set before the first layout.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.databinding.ItemTalkInpToolYwzBBinding;
import com.dorlarix.wowsay.databinding.ItemTalkInpToolYwzBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.List;

public class TalkInpToolYWZAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TalkBean.DataBean.DevsBean> devsBeans;
    private List<TalkBean.DataBean.EmosBean> emosBeans;
    private TalkBean.DataBean.ChdBean chdBean;

    private int type;
    private OnItemClickListener mListener;
    /**
     * Matched by substring against ids in type 1 and codes in type 2; an accepted tap replaces it
     * with a single id or code.
     */
    private String selection;

    /**
     * Only the sources that the chosen type reads are used; type 4, for example, needs only
     * chdBean, and a null chdBean gives an empty list.
     */
    public TalkInpToolYWZAdapter(Context context, List<TalkBean.DataBean.DevsBean> devsBeans,
                                 List<TalkBean.DataBean.EmosBean> emosBeans,
                                 TalkBean.DataBean.ChdBean chdBean,
                                 String selection,
                                 int type) {
        this.context = context;
        this.devsBeans = devsBeans;
        this.emosBeans = emosBeans;
        this.chdBean = chdBean;
        this.selection = selection;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 3 and 4 get the B layout and every other type the plain one; this choice must
        // match the bind branch, because the two ViewHolder constructors fill different views.
        if (type == 3 || type == 4) {
            ItemTalkInpToolYwzBBinding binding = ItemTalkInpToolYwzBBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } else {
            ItemTalkInpToolYwzBinding binding = ItemTalkInpToolYwzBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A row is marked when its id occurs anywhere in selection, and the mark uses INVISIBLE so
        // that unmarked rows keep their size.
        if (type == 1) {
            // A row is marked when its id occurs anywhere in selection. The mark uses INVISIBLE, so
            // an unmarked row keeps its size.
            if (selection.contains(devsBeans.get(position).getId())) {
                ((ViewHolder) holder).iv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_talk_inp_tool_ywz.setVisibility(View.INVISIBLE);
            }

            ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(devsBeans.get(position).getIcon());
            ((ViewHolder) holder).tv_talk_inp_tool_ywz_name.setText(devsBeans.get(position).getName());

            // Offline entries are drawn at 30% opacity and show tv_talk_inp_tool_ywz; online ones
            // reset to full opacity, which is needed because a recycled holder keeps the alpha
            // from its last row.
            if (TextUtils.equals(devsBeans.get(position).getOnline(), "1")) {
                ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setAlpha(1.0f);
                ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setAlpha(0.3f);
                ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holder).ll_talk_inp_tool_ywz.setOnClickListener(view -> {
                // Tapping the row that is already marked shows a toast instead of clearing it, so
                // tapping can never leave the selection empty; the mark's visibility is read as
                // the selection state.
                if (((ViewHolder) holder).iv_talk_inp_tool_ywz.getVisibility() == View.VISIBLE) {
                    ToastUtil.setMsg(context, "至少选择一个哇呜");
                } else {
                    // An offline entry only shows a toast, and both the selection and the listener
                    // are left alone.
                    if (!TextUtils.equals(devsBeans.get(position).getOnline(), "1")) {
                        ToastUtil.setMsg(context, "哇呜离线，请检查哇呜");
                    } else {
                        // The new id replaces the selection rather than joining it, and
                        // notifyDataSetChanged redraws both the old mark and the new one.
                        selection = devsBeans.get(position).getId();
                        notifyDataSetChanged();

                        if (mListener != null) {
                            mListener.onClick(selection);
                        }
                    }
                }
            });
        } else if (type == 2) {

            // Same marking as type 1 but by code; EmosBean rows have no online check, so
            // tv_talk_inp_tool_ywz is always hidden.
            if (selection.contains(emosBeans.get(position).getCode())) {
                ((ViewHolder) holder).iv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_talk_inp_tool_ywz.setVisibility(View.INVISIBLE);
            }

            ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(emosBeans.get(position).getIcon());
            ((ViewHolder) holder).tv_talk_inp_tool_ywz_name.setText(emosBeans.get(position).getName());
            ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.GONE);

            ((ViewHolder) holder).ll_talk_inp_tool_ywz.setOnClickListener(view -> {
                // Same rule as type 1: the marked row refuses the tap with a toast, and any other
                // row becomes the whole selection.
                if (((ViewHolder) holder).iv_talk_inp_tool_ywz.getVisibility() == View.VISIBLE) {
                    ToastUtil.setMsg(context, "至少选择一个情绪");
                } else {
                    selection = emosBeans.get(position).getCode();
                    notifyDataSetChanged();

                    if (mListener != null) {
                        mListener.onClick(selection);
                    }
                }
            });
        } else if (type == 3) {
            ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(devsBeans.get(position).getIcon());
            ((ViewHolder) holder).tv_talk_inp_tool_ywz_name.setText(devsBeans.get(position).getName());

            if (TextUtils.equals(devsBeans.get(position).getOnline(), "1")) {
                ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setAlpha(1.0f);

                ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setAlpha(0.3f);

                ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).ll_talk_inp_tool_ywz.setOnClickListener(view -> {
                // Offline entries show a toast; online ones send their adapter position as text,
                // not their id, so the third row sends "2".
                if (!TextUtils.equals(devsBeans.get(position).getOnline(), "1")) {
                    ToastUtil.setMsg(context, "哇呜离线，请检查哇呜");
                } else {
                    if (mListener != null) {
                        mListener.onClick(String.valueOf(position));
                    }
                }
            });
        } else if (type == 4) {
            ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(chdBean.getIcon());
            ((ViewHolder) holder).tv_talk_inp_tool_ywz_name.setText(chdBean.getName());

            ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.GONE);

            ((ViewHolder) holder).ll_talk_inp_tool_ywz.setOnClickListener(view -> {
                    // The only row here is position 0, so this always sends "0", with no online
                    // check.
                    if (mListener != null) {
                        mListener.onClick(String.valueOf(position));
                    }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Type 4 has one row when chdBean is set and none when it is null; unknown types show
        // nothing.
        if (type == 1) {
            return devsBeans.size();
        } else if (type == 2) {
            return emosBeans.size();
        } else if (type == 3) {
            return devsBeans.size();
        } else if (type == 4) {
            if (chdBean == null) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_talk_inp_tool_ywz;
        private ImageView iv_talk_inp_tool_ywz;
        private SimpleDraweeView sdv_talk_inp_tool_ywz;
        private TextView tv_talk_inp_tool_ywz;
        private TextView tv_talk_inp_tool_ywz_name;

        public ViewHolder(ItemTalkInpToolYwzBinding binding) {
            super(binding.getRoot());
            ll_talk_inp_tool_ywz = binding.llTalkInpToolYwz;
            iv_talk_inp_tool_ywz = binding.ivTalkInpToolYwz;
            sdv_talk_inp_tool_ywz = binding.sdvTalkInpToolYwz;
            tv_talk_inp_tool_ywz = binding.tvTalkInpToolYwz;
            tv_talk_inp_tool_ywz_name = binding.tvTalkInpToolYwzName;
        }

        /**
         * Leaves iv_talk_inp_tool_ywz null, which is why the bind code for types 3 and 4 never
         * reads it.
         */
        public ViewHolder(ItemTalkInpToolYwzBBinding binding) {
            super(binding.getRoot());
            ll_talk_inp_tool_ywz = binding.llTalkInpToolYwz;
            sdv_talk_inp_tool_ywz = binding.sdvTalkInpToolYwz;
            tv_talk_inp_tool_ywz = binding.tvTalkInpToolYwz;
            tv_talk_inp_tool_ywz_name = binding.tvTalkInpToolYwzName;
        }


    }


    /**
     * Replaces any earlier listener; every branch checks for null before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the new id or code in types 1 and 2, and the tapped position as text in types 3 and
     * 4.
     */
    public interface OnItemClickListener {
        void onClick(String string);
    }
}
