/*
 * Shows a list of search-topic entries in a RecyclerView, one recommendation card per bean in the
 * list passed to the constructor. onBindViewHolder fills the card's cover, title, a two-line text
 * block built from topic and intro, author, four counters and two state icons. It also wires the
 * card's click areas to the OnItemClickListener given through setOnItemClickListener. The list is
 * kept by reference, so getItemCount and each bind read whatever it holds at that moment. Clicks
 * made while no listener is set do nothing.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemHomeRecommendationBinding;
import com.dorlarix.wowsay.emtity.SearchTopicBean;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.PublicUtils;

import java.util.List;

/**
 *  话题详情话题角色
 */

public class SearchTopicScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used on every bind to inflate rows, read the window service and convert dp to pixels.
     */
    private Context context;
    /**
     * The same list object the caller passed in; changes the caller makes to it appear once the
     * adapter is notified and rows rebind.
     */
    private List<SearchTopicBean.DataBean.DatasBean> scriptBean;
    /**
     * Null until setOnItemClickListener is called, so every click handler checks it first.
     */
    private SearchTopicScriptAdapter.OnItemClickListener mListener;

    /**
     * onClickStage and onClickPersonalHome receive ids taken from the bean; the other four receive
     * the adapter position that was bound when the handler was set.
     */
    public interface OnItemClickListener {
        void onClickStage(String id);

        void onClickPersonalHome(String userId);

        void onClickDZ(int p);

        void onClickSC(int p);

        void onClickPL(int p);

        void onClickZF(int p);
    }

    /**
     * Handlers read this field at click time, so rows already bound also use a listener set later.
     */
    public void setOnItemClickListener(SearchTopicScriptAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public SearchTopicScriptAdapter(Context context, List<SearchTopicBean.DataBean.DatasBean> scriptBean) {
        this.context = context;
        this.scriptBean = scriptBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        ItemHomeRecommendationBinding binding = ItemHomeRecommendationBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).sdv_home_recommendation_fm.setImageURI(scriptBean.get(position).getCover());//照片
        ((ViewHolder) holder).tv_home_recommendation_title.setText(scriptBean.get(position).getTitle());//标题
        // The screen width in pixels is read again on every bind.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The text view is given this width minus 157 dp in pixels. For example, on a 1080 px
        // screen where dip2px returns 471, it gets 609 px.
        int width = dm.widthPixels;
        ((ViewHolder) holder).tv_home_recommendation_content.initWidth(width - PublicUtils.dip2px(context, 157));
        ((ViewHolder) holder).tv_home_recommendation_content.setMaxLines(2);
        //(话题+简介)话题结尾
        String topicIntro = "*-话题结尾-*";
        // The marker is always in the result. Topic "a,b" with intro "x" gives "a b" + marker +
        // "x". With no topic and no intro, the text is only the marker. With no topic and intro
        // "x", it is the marker + "x".
        if (scriptBean.get(position).getTopic() != null && !TextUtils.equals(scriptBean.get(position).getTopic(), "")) {
            // Commas in the topic become spaces before the marker is appended.
            String topic = scriptBean.get(position).getTopic().replaceAll(",", " ") + topicIntro;
            if (scriptBean.get(position).getIntro() != null && !TextUtils.equals(scriptBean.get(position).getIntro(), "")) {
                topicIntro = topic + scriptBean.get(position).getIntro();//简介
            } else {
                topicIntro = topic;
            }
        } else {
            // There is no topic, so the intro, if present, follows the marker directly.
            if (scriptBean.get(position).getIntro() != null && !TextUtils.equals(scriptBean.get(position).getIntro(), "")) {
                topicIntro = topicIntro + scriptBean.get(position).getIntro();//简介
            }
        }
        ((ViewHolder) holder).tv_home_recommendation_content.setCloseText(topicIntro);
        ((ViewHolder) holder).sdv_home_recommendation_img.setImageURI(scriptBean.get(position).getUsericon());//头像
        ((ViewHolder) holder).tv_home_recommendation_name.setText(scriptBean.get(position).getUsername());//名字
        ((ViewHolder) holder).tv_home_recommendation_dz.setText(scriptBean.get(position).getLike());//点赞
        ((ViewHolder) holder).tv_home_recommendation_sc.setText(scriptBean.get(position).getCollect());//收藏
        ((ViewHolder) holder).tv_home_recommendation_pl.setText(scriptBean.get(position).getComment());//评论
        ((ViewHolder) holder).tv_home_recommendation_zf.setText(scriptBean.get(position).getForward());//转发
        // Only the exact string "1" selects the _ok icon; null or any other value shows _no.
        if (TextUtils.equals(scriptBean.get(position).getHasLike(), "1")) {//是否点赞
            ((ViewHolder) holder).iv_home_recommendation_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_ok);
        } else {
            ((ViewHolder) holder).iv_home_recommendation_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_no);
        }

        // The same rule applies to the collect flag.
        if (TextUtils.equals(scriptBean.get(position).getHasCollect(), "1")) {//是否收藏
            ((ViewHolder) holder).iv_home_recommendation_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_ok);
        } else {
            ((ViewHolder) holder).iv_home_recommendation_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_no);
        }

        ((ViewHolder) holder).ll_home_recommendation.setOnClickListener(v -> {//跳转舞台详情
            // A tap anywhere on the card opens the stage by the bean's id.
            if (mListener != null) {
                mListener.onClickStage(scriptBean.get(position).getId());
            }
        });

        ((ViewHolder) holder).tv_home_recommendation_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
            @Override
            public void onClick() {
                // A tap on the text block leads to the same onClickStage call as the card itself.
                if (mListener != null) {
                    mListener.onClickStage(scriptBean.get(position).getId());
                }
            }
        });

        ((ViewHolder) holder).ll_home_recommendation_personal_home.setOnClickListener(v -> {//个人主页
            if (mListener != null) {
                // Sends the author's userId, not the entry id.
                mListener.onClickPersonalHome(scriptBean.get(position).getUserId());
            }
        });

        ((ViewHolder) holder).ll_home_recommendation_dz.setOnClickListener(v -> {//点赞
            if (mListener != null) {
                // The adapter changes no counts or icons itself. New values appear only after the
                // bean is updated and the row is bound again.
                mListener.onClickDZ(position);
            }
        });

        ((ViewHolder) holder).ll_home_recommendation_sc.setOnClickListener(v -> {//收藏
            if (mListener != null) {
                mListener.onClickSC(position);
            }
        });

        ((ViewHolder) holder).ll_home_recommendation_pl.setOnClickListener(v -> {//评论
            if (mListener != null) {
                mListener.onClickPL(position);
            }
        });

        ((ViewHolder) holder).ll_home_recommendation_zf.setOnClickListener(v -> {//转发
            if (mListener != null) {
                mListener.onClickZF(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return scriptBean.size();
    }

    /**
     * Holds the row's views once so binds don't look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_home_recommendation;
        private SimpleDraweeView sdv_home_recommendation_fm;
        private TextView tv_home_recommendation_title;
        private HomeFollowTextView tv_home_recommendation_content;
        private LinearLayout ll_home_recommendation_personal_home;
        private SimpleDraweeView sdv_home_recommendation_img;
        private TextView tv_home_recommendation_name;
        private LinearLayout ll_home_recommendation_dz;//点赞布局
        private LinearLayout ll_home_recommendation_sc;
        private LinearLayout ll_home_recommendation_pl;
        private LinearLayout ll_home_recommendation_zf;
        private ImageView iv_home_recommendation_dz;//点赞
        private ImageView iv_home_recommendation_sc;
        private TextView tv_home_recommendation_dz;//点赞文字
        private TextView tv_home_recommendation_sc;
        private TextView tv_home_recommendation_pl;
        private TextView tv_home_recommendation_zf;

        /**
         * Each field is taken from the generated binding, one for each view used in
         * onBindViewHolder.
         */
        public ViewHolder(ItemHomeRecommendationBinding binding) {
            super(binding.getRoot());
            ll_home_recommendation = binding.llHomeRecommendation;
            sdv_home_recommendation_fm = binding.sdvHomeRecommendationFm;
            tv_home_recommendation_title = binding.tvHomeRecommendationTitle;
            tv_home_recommendation_content = binding.tvHomeRecommendationContent;
            ll_home_recommendation_personal_home = binding.llHomeRecommendationPersonalHome;
            sdv_home_recommendation_img = binding.sdvHomeRecommendationImg;
            tv_home_recommendation_name = binding.tvHomeRecommendationName;
            ll_home_recommendation_dz = binding.llHomeRecommendationDz;
            ll_home_recommendation_sc = binding.llHomeRecommendationSc;
            ll_home_recommendation_pl = binding.llHomeRecommendationPl;
            ll_home_recommendation_zf = binding.llHomeRecommendationZf;
            iv_home_recommendation_dz = binding.ivHomeRecommendationDz;
            iv_home_recommendation_sc = binding.ivHomeRecommendationSc;
            tv_home_recommendation_dz = binding.tvHomeRecommendationDz;
            tv_home_recommendation_sc = binding.tvHomeRecommendationSc;
            tv_home_recommendation_pl = binding.tvHomeRecommendationPl;
            tv_home_recommendation_zf = binding.tvHomeRecommendationZf;
        }
    }

}
