/*
 * Binds a list of recommended script entries into RecyclerView rows and forwards taps to one
 * registered listener. onCreateViewHolder inflates the item binding and the ViewHolder caches its
 * views. onBindViewHolder then reads the entry at the given position and fills the cover, the play
 * badge, the title, a combined topic-and-intro text, the author, four counters and two state
 * icons, and installs fresh click handlers. The list and the listener are the only shared state:
 * the list is read on every bind and every click, and the listener may be set at any time because
 * each handler checks it for null when tapped.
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
import com.dorlarix.wowsay.databinding.ItemHomeRecommendationBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.PublicUtils;

import java.util.List;

/**
 * 首页 --推荐 --内容列表
 */

public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference exactly as the caller passed it, so changes the owner makes appear only
     * after the matching notify call, and the list must not be null because getItemCount reads it
     * directly.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> scriptBean;
    /**
     * Receives every row event; while it is null, taps are silently ignored.
     */
    private OnItemClickListener mListener;
    /**
     * Used during binding for the layout inflater, the window service and the dip2px conversion.
     */
    private Context context;

    public HomeRecommendationAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> scriptBean) {
        this.context = context;
        this.scriptBean = scriptBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent because RecyclerView attaches the row itself;
        // viewType is ignored since every row uses the same layout.
        return new HomeRecommendationAdapter.ViewHolder(ItemHomeRecommendationBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int positions) {
        HomeRecommendationAdapter.ViewHolder viewHolder = (HomeRecommendationAdapter.ViewHolder) holder;
        viewHolder.sdv_home_recommendation_fm.setImageURI(scriptBean.get(positions).getCover());
        // The badge shows only when hasPlay is exactly "1"; null, "0" or any other value hides it
        // with GONE. Setting visibility in both branches keeps a recycled holder from keeping the
        // previous entry's badge.
        if (TextUtils.equals(scriptBean.get(positions).getHasPlay(), "1")) {
            viewHolder.iv_home_recommendation_fm_hd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_home_recommendation_fm_hd.setVisibility(View.GONE);
        }
        viewHolder.tv_home_recommendation_title.setText(scriptBean.get(positions).getTitle());
        // The screen width is read on every bind and handed to the content view before its text is
        // set. For example, on a 1080-pixel-wide display where dip2px returns 471 for 157,
        // initWidth receives 609.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        viewHolder.tv_home_recommendation_content.initWidth(width - PublicUtils.dip2px(context, 157));
        // Content is capped at two lines here, against three in the personal-home script list.
        viewHolder.tv_home_recommendation_content.setMaxLines(2);
        // Builds the content as topics, then the fixed marker string, then the intro. With topic
        // "a,b" and intro "hi" the result is "a b*-话题结尾-*hi". A null or empty topic leaves the
        // bare marker at the start, a null or empty intro appends nothing, and when both are empty
        // only the marker is shown.
        String abstractTopic = "*-话题结尾-*";
        if(scriptBean.get(positions).getTopic() != null && !TextUtils.equals(scriptBean.get(positions).getTopic(), "")){
            // replaceAll treats "," as a regular expression that matches only the ASCII comma, so
            // full-width commas in the topic are left as they are.
            abstractTopic = scriptBean.get(positions).getTopic().replaceAll(",", " ") +"*-话题结尾-*";
        }
        if(scriptBean.get(positions).getIntro() != null && !TextUtils.equals(scriptBean.get(positions).getIntro(), "")){
            abstractTopic = abstractTopic +scriptBean.get(positions).getIntro();
        }
        viewHolder.tv_home_recommendation_content.setCloseText(abstractTopic);
        viewHolder.sdv_home_recommendation_img.setImageURI(scriptBean.get(positions).getUsericon());
        viewHolder.tv_home_recommendation_name.setText(scriptBean.get(positions).getUsername());
        viewHolder.tv_home_recommendation_dz.setText(scriptBean.get(positions).getLike());
        viewHolder.tv_home_recommendation_sc.setText(scriptBean.get(positions).getCollect());
        viewHolder.tv_home_recommendation_pl.setText(scriptBean.get(positions).getComment());
        viewHolder.tv_home_recommendation_zf.setText(scriptBean.get(positions).getForward());
        // Like and collect icons follow the same "1" rule as the play badge. Both branches always
        // set an image, so a recycled row never shows the previous entry's state.
        if (TextUtils.equals(scriptBean.get(positions).getHasLike(), "1")) {
            viewHolder.iv_home_recommendation_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_ok);
        } else {
            viewHolder.iv_home_recommendation_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_no);
        }
        if (TextUtils.equals(scriptBean.get(positions).getHasCollect(), "1")) {
            viewHolder.iv_home_recommendation_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_ok);
        } else {
            viewHolder.iv_home_recommendation_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_no);
        }
        // Every handler is replaced on each bind, so a recycled holder never reports an earlier
        // entry. Each lambda captures the position given to this bind, so it reports the index the
        // row had when it was last bound. Tapping the row container opens the entry by its id.
        viewHolder.ll_home_recommendation.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickStage(scriptBean.get(positions).getId());
            }
        });
        // The content text gets its own handler with the same effect as tapping the row, opening
        // the entry by its id.
        viewHolder.tv_home_recommendation_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onClickStage(scriptBean.get(positions).getId());
                }
            }
        });
        // The author area reports the entry's user id rather than its position.
        viewHolder.ll_home_recommendation_personal_home.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickPersonalHome(scriptBean.get(positions).getUserId());
            }
        });
        // Reports the entry's id for adding to the play list.
        viewHolder.ll_home_paly_list_add.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickPlayListAdd(scriptBean.get(positions).getId());
            }
        });
        // The four counter areas hand back only the position. This adapter changes neither the
        // list nor the icons in response, so any new state appears only after the row is bound
        // again.
        viewHolder.ll_home_recommendation_dz.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickDZ(positions);
            }
        });
        viewHolder.ll_home_recommendation_sc.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickSC(positions);
            }
        });
        viewHolder.ll_home_recommendation_pl.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickPL(positions);
            }
        });
        viewHolder.ll_home_recommendation_zf.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickZF(positions);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return scriptBean.size();
    }

    /**
     * Caches every view from the binding once per holder so that each bind is plain field access.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_home_recommendation;
        private SimpleDraweeView sdv_home_recommendation_fm;
        private ImageView iv_home_recommendation_fm_hd;
        private TextView tv_home_recommendation_title;
        private LinearLayout ll_home_paly_list_add;
        private HomeFollowTextView tv_home_recommendation_content;

        private LinearLayout ll_home_recommendation_personal_home;
        private SimpleDraweeView sdv_home_recommendation_img;
        private TextView tv_home_recommendation_name;

        private LinearLayout ll_home_recommendation_dz;
        private LinearLayout ll_home_recommendation_sc;
        private LinearLayout ll_home_recommendation_pl;
        private LinearLayout ll_home_recommendation_zf;

        private ImageView iv_home_recommendation_dz;
        private ImageView iv_home_recommendation_sc;

        private TextView tv_home_recommendation_dz;
        private TextView tv_home_recommendation_sc;
        private TextView tv_home_recommendation_pl;
        private TextView tv_home_recommendation_zf;

        public ViewHolder(ItemHomeRecommendationBinding binding) {
            super(binding.getRoot());
            this.ll_home_recommendation = binding.llHomeRecommendation;
            this.sdv_home_recommendation_fm = binding.sdvHomeRecommendationFm;
            this.iv_home_recommendation_fm_hd = binding.ivHomeRecommendationFmHd;
            this.tv_home_recommendation_title = binding.tvHomeRecommendationTitle;
            this.ll_home_paly_list_add = binding.llHomePalyListAdd;
            this.tv_home_recommendation_content = binding.tvHomeRecommendationContent;
            this.ll_home_recommendation_personal_home = binding.llHomeRecommendationPersonalHome;
            this.sdv_home_recommendation_img = binding.sdvHomeRecommendationImg;
            this.tv_home_recommendation_name = binding.tvHomeRecommendationName;
            this.ll_home_recommendation_dz = binding.llHomeRecommendationDz;
            this.ll_home_recommendation_sc = binding.llHomeRecommendationSc;
            this.ll_home_recommendation_pl = binding.llHomeRecommendationPl;
            this.ll_home_recommendation_zf = binding.llHomeRecommendationZf;
            this.iv_home_recommendation_dz = binding.ivHomeRecommendationDz;
            this.iv_home_recommendation_sc = binding.ivHomeRecommendationSc;
            this.tv_home_recommendation_dz = binding.tvHomeRecommendationDz;
            this.tv_home_recommendation_sc = binding.tvHomeRecommendationSc;
            this.tv_home_recommendation_pl = binding.tvHomeRecommendationPl;
            this.tv_home_recommendation_zf = binding.tvHomeRecommendationZf;
        }
    }

    /**
     * Replaces any earlier listener; handlers read this field at click time, so rows that are
     * already bound pick up the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * String callbacks receive entry or user ids, and int callbacks receive the position captured
     * when the row was bound.
     */
    public interface OnItemClickListener {
        void onClickStage(String stageId);

        void onClickPersonalHome(String userId);

        void onClickPlayListAdd(String id);

        void onClickDZ(int item);

        void onClickSC(int item);

        void onClickPL(int item);

        void onClickZF(int item);
    }

}
