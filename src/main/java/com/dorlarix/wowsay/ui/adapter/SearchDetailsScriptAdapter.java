/*
 * Shows script search results as recommendation cards, each bound from one
 * HomeRecommendationListBean item. onBindViewHolder fills in the cover, play badge, title, a
 * two-line topic and intro text, the author and four counters, then wires each clickable area to
 * OnItemClickListener. Callbacks that open something receive an id taken from the item, while the
 * four counter actions receive the adapter position so the owner can update that item and refresh
 * it. The list is held by reference and no method here changes it, so any change and the matching
 * notify are up to the owner.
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemHomeRecommendationBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.PublicUtils;

import java.util.List;

public class SearchDetailsScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //定义接口
    public interface OnItemClickListener {      //事情放到外面去做
        /**
         * onClickStage and onClickPlayListAdd both receive the item id; onClickPersonalHome
         * receives the author's userId.
         */
        void onClickStage(String scriptID);
        void onClickPlayListAdd(String palyListScriptID);
        void onClickPersonalHome(String userId);

        /**
         * These four receive the bound position rather than an id, so the owner looks up the item
         * in its own list with it.
         */
        void onClickDZ(int position);
        void onClickSC(int position);
        void onClickPL(int position);
        void onClickZF(int position);
    }
    /**
     * Null until setOnItemClickListener is called; each click checks it, so taps before then do
     * nothing.
     */
    private OnItemClickListener mListener;
    private Context context;  //context上下文
    /**
     * Held by reference; getItemCount reads its size directly, so it must not be null.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> scriptBean;
    public SearchDetailsScriptAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> scriptBean) {
        this.context = context;
        this.scriptBean = scriptBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeRecommendationBinding binding = ItemHomeRecommendationBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.sdv_home_recommendation_fm.setImageURI(scriptBean.get(positions).getCover());
        // Flags are compared as strings: only exactly "1" shows the badge, and null or any other
        // value hides it.
        if (TextUtils.equals(scriptBean.get(positions).getHasPlay(),"1")) {
            holder1.iv_home_recommendation_fm_hd.setVisibility(View.VISIBLE);
        } else {
            holder1.iv_home_recommendation_fm_hd.setVisibility(View.GONE);
        }
        holder1.tv_home_recommendation_title.setText(scriptBean.get(positions).getTitle());

        // Screen width is read on every bind, and the content view may use that width minus 157dp,
        // e.g. about 609px on a 1080px screen if dip2px converts at a density of 3.
        int widthPixels;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        holder1.tv_home_recommendation_content.initWidth(widthPixels - PublicUtils.dip2px(context,157));
        holder1.tv_home_recommendation_content.setMaxLines(2);
        // Builds the collapsed text as topics, with commas turned into spaces, then a fixed end
        // marker, then the intro; the marker is added even with no topic, so for topic "a,b" and
        // intro "hi" the text is "a b", the marker, then "hi".
        String topic_text = "";
        if (scriptBean.get(positions).getTopic() != null && !TextUtils.equals(scriptBean.get(positions).getTopic(), "")) {
            topic_text = scriptBean.get(positions).getTopic().replaceAll(",", " ") + "*-话题结尾-*";
        } else {
            topic_text = "*-话题结尾-*";
        }
        if (scriptBean.get(positions).getIntro() != null&&!TextUtils.equals(scriptBean.get(positions).getIntro(), "")) {
            topic_text = topic_text+scriptBean.get(positions).getIntro();
        }
        holder1.tv_home_recommendation_content.setCloseText(topic_text);

        holder1.sdv_home_recommendation_img.setImageURI(scriptBean.get(positions).getUsericon());
        holder1.tv_home_recommendation_name.setText(scriptBean.get(positions).getUsername());

        holder1.tv_home_recommendation_dz.setText(scriptBean.get(positions).getLike());
        holder1.tv_home_recommendation_sc.setText(scriptBean.get(positions).getCollect());
        holder1.tv_home_recommendation_pl.setText(scriptBean.get(positions).getComment());
        holder1.tv_home_recommendation_zf.setText(scriptBean.get(positions).getForward());

        // Like and collect icons follow the same "1" string flag; the counters above are shown
        // exactly as given.
        if (TextUtils.equals(scriptBean.get(positions).getHasLike(), "1")) {
            holder1.iv_home_recommendation_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_ok);
        } else {
            holder1.iv_home_recommendation_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_no);
        }
        if (TextUtils.equals(scriptBean.get(positions).getHasCollect(), "1")) {
            holder1.iv_home_recommendation_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_ok);
        } else {
            holder1.iv_home_recommendation_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_no);
        }

        // The card and its content text each have their own listener, and both report onClickStage
        // with the item id, so tapping either opens the item.
        holder1.ll_home_recommendation.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickStage(scriptBean.get(positions).getId());     //调用接口方法
            }
        });
        holder1.tv_home_recommendation_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
            @Override
            public void onClick() {
                if (mListener!=null){
                    mListener.onClickStage(scriptBean.get(positions).getId());     //调用接口方法
                }
            }
        });

        holder1.ll_home_recommendation_personal_home.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickPersonalHome(scriptBean.get(positions).getUserId());     //调用接口方法
            }
        });

        holder1.ll_home_paly_list_add.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickPlayListAdd(scriptBean.get(positions).getId());     //调用接口方法
            }
        });

        // Each counter listener passes the position captured at bind time; it stays correct only
        // while the list order matches what was last bound.
        holder1.ll_home_recommendation_dz.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickDZ(positions);     //调用接口方法
            }
        });
        holder1.ll_home_recommendation_sc.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickSC(positions);     //调用接口方法
            }
        });
        holder1.ll_home_recommendation_pl.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickPL(positions);     //调用接口方法
            }
        });
        holder1.ll_home_recommendation_zf.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.onClickZF(positions);     //调用接口方法
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per item, with no header or footer cells.
        return scriptBean.size();
    }

    /**
     * Keeps the binding's views so each rebind can reach them without searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_home_recommendation;
        private SimpleDraweeView sdv_home_recommendation_fm;
        private ImageView iv_home_recommendation_fm_hd;
        private HomeFollowTextView tv_home_recommendation_content;
        private TextView tv_home_recommendation_title;
        private LinearLayout ll_home_paly_list_add;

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
            ll_home_recommendation = binding.llHomeRecommendation;
            sdv_home_recommendation_fm = binding.sdvHomeRecommendationFm;
            iv_home_recommendation_fm_hd = binding.ivHomeRecommendationFmHd;
            tv_home_recommendation_title = binding.tvHomeRecommendationTitle;
            ll_home_paly_list_add = binding.llHomePalyListAdd;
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
    //用于Adapter和外部通过接口传递数据
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any previous listener; bound cards read mListener when clicked, so they pick up
        // the new one.
        this.mListener = listener;
    }







}
