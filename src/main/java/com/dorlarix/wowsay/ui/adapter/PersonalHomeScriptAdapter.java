/*
 * Fills RecyclerView rows for the scripts on a personal home page and passes taps to a single
 * listener. onCreateViewHolder inflates the item binding, the ViewHolder caches its views, and
 * onBindViewHolder reads the entry at the position to set the cover, play badge, title,
 * topic-and-intro text, publish time, four counters and the like and collect icons. Compared with
 * the recommendation list, rows show a publish time instead of an author, allow three content
 * lines and offer no personal-home callback. The list and listener are the only shared state; each
 * handler checks the listener for null at tap time, and int callbacks receive the position that
 * was bound.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemPersonalHomeScriptBinding;
import com.dorlarix.wowsay.emtity.PersonalHomeScriptBean;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.PublicUtils;

import java.util.List;

/**
 * 个人主页 -> 脚本列表
 */

public class PersonalHomeScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference; it must be non-null, and the owner's edits show only
     * after a matching notify call.
     */
    private List<PersonalHomeScriptBean.DataBean.DatasBean> datasBeanList;
    /**
     * Receives every row event; taps do nothing until setOnItemClickListener supplies one.
     */
    private OnItemClickListener mListener;
    /**
     * Needed during binding for the inflater, the window service and dip2px.
     */
    private Context context;

    public PersonalHomeScriptAdapter(Context context, List<PersonalHomeScriptBean.DataBean.DatasBean> datasBeanList) {
        this.context = context;
        this.datasBeanList = datasBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated detached from the parent, which RecyclerView attaches later;
        // viewType is unused because all rows share one layout.
        return new PersonalHomeScriptAdapter.ViewHolder(ItemPersonalHomeScriptBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PersonalHomeScriptAdapter.ViewHolder viewHolder = (PersonalHomeScriptAdapter.ViewHolder) holder;
        viewHolder.sdv_personal_home_content_fm.setImageURI(datasBeanList.get(position).getCover());
        // The badge is visible only for hasPlay equal to "1", and null or any other value hides
        // it. Both branches run so that recycled holders are reset.
        if (TextUtils.equals(datasBeanList.get(position).getHasPlay(), "1")) {
            viewHolder.iv_personal_home_content_fm_hd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_personal_home_content_fm_hd.setVisibility(View.GONE);
        }
        viewHolder.tv_personal_home_content_title.setText(datasBeanList.get(position).getTitle());
        // The width given to the content view is the screen width in pixels minus dip2px of 157.
        // For example, 1080 minus a returned 471 gives 609.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        viewHolder.tv_personal_home_content_content.initWidth(width - PublicUtils.dip2px(context, 157));
        // Three lines are allowed here, against two in the home recommendation list.
        viewHolder.tv_personal_home_content_content.setMaxLines(3);
        // The content is composed as topics, the fixed marker, then the intro. Topic "x,y,z" with
        // intro "ok" yields "x y z*-话题结尾-*ok". An empty or null topic leaves only the marker in
        // front, and an empty or null intro adds nothing after it.
        String abstractTopic = "*-话题结尾-*";
        if(datasBeanList.get(position).getTopic() != null && !TextUtils.equals(datasBeanList.get(position).getTopic(), "")){
            // The comma pattern matches only ASCII commas, and each one becomes a single space.
            abstractTopic = datasBeanList.get(position).getTopic().replaceAll(",", " ")+"*-话题结尾-*";
        }
        if(datasBeanList.get(position).getIntro() != null && !TextUtils.equals(datasBeanList.get(position).getIntro(), "")){
            abstractTopic = abstractTopic + datasBeanList.get(position).getIntro();
        }
        viewHolder.tv_personal_home_content_content.setCloseText(abstractTopic);
        // The publish time is followed by two spaces and a fixed suffix. A null time would display
        // as "null  发布" because string concatenation turns null into "null".
        viewHolder.tv_personal_home_content_time.setText(datasBeanList.get(position).getPublicTimeStr()+"  发布");
        viewHolder.tv_personal_home_content_dz.setText(datasBeanList.get(position).getLike());
        viewHolder.tv_personal_home_content_sc.setText(datasBeanList.get(position).getCollect());
        viewHolder.tv_personal_home_content_pl.setText(datasBeanList.get(position).getComment());
        viewHolder.tv_personal_home_content_zf.setText(datasBeanList.get(position).getForward());
        // Like and collect icons are set in both branches, matched on "1", so a reused holder
        // never carries the previous entry's state.
        if (TextUtils.equals(datasBeanList.get(position).getHasLike(), "1")) {
            viewHolder.iv_personal_home_content_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_ok);
        } else {
            viewHolder.iv_personal_home_content_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_no);
        }
        if (TextUtils.equals(datasBeanList.get(position).getHasCollect(), "1")) {
            viewHolder.iv_personal_home_content_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_ok);
        } else {
            viewHolder.iv_personal_home_content_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_no);
        }
        // Handlers are reinstalled on every bind and capture this bind's position. The row
        // container opens the entry by its id.
        viewHolder.ll_personal_home_content.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickStage(datasBeanList.get(position).getId());
            }
        });
        // The content text repeats the row-open behaviour through its own listener interface.
        viewHolder.tv_personal_home_content_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onClickStage(datasBeanList.get(position).getId());
                }
            }
        });
        // Reports the entry's id, not its position, for adding to the play list.
        viewHolder.ll_home_paly_list_add.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickPlayListAdd(datasBeanList.get(position).getId());
            }
        });
        // The counter areas pass only the position. This adapter does not update the entry or the
        // icons itself, so a new state shows after the row is rebound.
        viewHolder.ll_personal_home_content_dz.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickDZ(position);
            }
        });
        viewHolder.ll_personal_home_content_sc.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickSC(position);
            }
        });
        viewHolder.ll_personal_home_content_pl.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickPL(position);
            }
        });
        viewHolder.ll_personal_home_content_zf.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickZF(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list yields an empty RecyclerView.
        return datasBeanList.size();
    }

    /**
     * Holds views taken from the binding once, so that repeated binds on a recycled holder skip
     * view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_personal_home_content;
        private SimpleDraweeView sdv_personal_home_content_fm;
        private ImageView iv_personal_home_content_fm_hd;
        private TextView tv_personal_home_content_title;
        private LinearLayout ll_home_paly_list_add;
        private HomeFollowTextView tv_personal_home_content_content;
        private TextView tv_personal_home_content_time;
        private LinearLayout ll_personal_home_content_dz;
        private LinearLayout ll_personal_home_content_sc;
        private LinearLayout ll_personal_home_content_pl;
        private LinearLayout ll_personal_home_content_zf;

        private ImageView iv_personal_home_content_dz;
        private ImageView iv_personal_home_content_sc;

        private TextView tv_personal_home_content_dz;
        private TextView tv_personal_home_content_sc;
        private TextView tv_personal_home_content_pl;
        private TextView tv_personal_home_content_zf;

        public ViewHolder(ItemPersonalHomeScriptBinding binding) {
            super(binding.getRoot());
            this.ll_personal_home_content = binding.llPersonalHomeContent;
            this.sdv_personal_home_content_fm = binding.sdvPersonalHomeContentFm;
            this.iv_personal_home_content_fm_hd = binding.ivPersonalHomeContentFmHd;
            this.tv_personal_home_content_title = binding.tvPersonalHomeContentTitle;
            this.ll_home_paly_list_add = binding.llHomePalyListAdd;
            this.tv_personal_home_content_content = binding.tvPersonalHomeContentContent;
            this.tv_personal_home_content_time = binding.tvPersonalHomeContentTime;
            this.ll_personal_home_content_dz = binding.llPersonalHomeContentDz;
            this.ll_personal_home_content_sc = binding.llPersonalHomeContentSc;
            this.ll_personal_home_content_pl = binding.llPersonalHomeContentPl;
            this.ll_personal_home_content_zf = binding.llPersonalHomeContentZf;
            this.iv_personal_home_content_dz = binding.ivPersonalHomeContentDz;
            this.iv_personal_home_content_sc = binding.ivPersonalHomeContentSc;
            this.tv_personal_home_content_dz = binding.tvPersonalHomeContentDz;
            this.tv_personal_home_content_sc = binding.tvPersonalHomeContentSc;
            this.tv_personal_home_content_pl = binding.tvPersonalHomeContentPl;
            this.tv_personal_home_content_zf = binding.tvPersonalHomeContentZf;
        }
    }

    /**
     * Replaces any earlier listener; bound handlers read the field when tapped, so the change
     * applies to existing rows too.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The id callbacks receive entry ids, and the int callbacks receive bind-time positions.
     */
    public interface OnItemClickListener {
        void onClickStage(String stageId);

        void onClickPlayListAdd(String id);

        void onClickDZ(int item);

        void onClickSC(int item);

        void onClickPL(int item);

        void onClickZF(int item);
    }

}
