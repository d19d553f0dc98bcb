/*
 * Builds the rows of a home feed for followed users. Row 0 is always a header, and every later row
 * is a published-work row or a recommended-user row. The header picks one of several states from
 * the login token, the followed-user list, the work list and the recommendation list, and it fills
 * a nested horizontal list of followed users. Clicks are handed to a single OnItemClickListener as
 * ids or list indexes. The host then changes the lists and notifies the adapter. Tapping an unread
 * user in the nested list lowers the shared update count and rebinds this whole adapter.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ItemHomeFollowBinding;
import com.dorlarix.wowsay.databinding.ItemHomeFollowTopBinding;
import com.dorlarix.wowsay.databinding.ItemHomeFollowTopContentBinding;
import com.dorlarix.wowsay.databinding.ItemRecommendationFollowBinding;
import com.dorlarix.wowsay.emtity.HomeFollowListBean;
import com.dorlarix.wowsay.emtity.HomeFollowListScriptBean;
import com.dorlarix.wowsay.emtity.HomeFollowRecommendationBean;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.PublicUtils;
import com.dorlarix.wowsay.utils.SPAccess;

import java.util.List;

public class HomeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Followed users. This list fills the nested horizontal strip in the header, and whether it is
     * empty decides which header state is shown.
     */
    private List<HomeFollowListBean.DataBean.DatasBean> beanList;
    /**
     * Works by followed users. When it is non-null and non-empty, every row after the header is a
     * work row. Otherwise the recommendation list fills those rows.
     */
    private List<HomeFollowListScriptBean.DataBean.DatasBean> beanListScript;
    /**
     * Recommended users. Rows are built from it only when beanListScript is null or empty.
     * getItemCount reads its size in that case.
     */
    private List<HomeFollowRecommendationBean.DataBean.DatasBean> beanRecomm;
    /**
     * Number of updated followed users shown in the header banner. setUpdatenum sets it, and a tap
     * on an unread user in the nested strip decrements it.
     */
    private int updatenum;

    /**
     * Keeps the caller's list references, not copies. The host can change those lists in place and
     * then call a notify method so the rows pick up the change.
     */
    public HomeFollowAdapter(Context context, List<HomeFollowListBean.DataBean.DatasBean> beanList, List<HomeFollowListScriptBean.DataBean.DatasBean> beanListScript, List<HomeFollowRecommendationBean.DataBean.DatasBean> beanRecomm) {
        this.context = context;
        this.beanList = beanList;
        this.beanListScript = beanListScript;
        this.beanRecomm = beanRecomm;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the header, 1 is a work row, and any other value is a recommendation row.
        // These match the values returned by getItemViewType.
        if (viewType == 0) {
            ItemHomeFollowTopBinding binding = ItemHomeFollowTopBinding.inflate(LayoutInflater.from(context), parent, false);
            return new FollowViewHolder(binding);
        } else if (viewType == 1) {
            ItemHomeFollowBinding binding = ItemHomeFollowBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } else {
            ItemRecommendationFollowBinding binding = ItemRecommendationFollowBinding.inflate(LayoutInflater.from(context), parent, false);
            return new RecommendationViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header row. Each branch sets the visibility of all six header views, so a recycled
        // header never keeps a state from an earlier bind.
        if (holder instanceof FollowViewHolder) {
            // An empty stored token means the user is not logged in. In that case only the login
            // prompt layout is shown.
            if (TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                ((FollowViewHolder) holder).tv_home_follow_top.setVisibility(View.GONE);//关注的人最新作品的人提示
                ((FollowViewHolder) holder).rv_home_follow_top.setVisibility(View.GONE);//关注的人列表
                ((FollowViewHolder) holder).ll_home_follow_top_zwgz.setVisibility(View.GONE);//还未关注任何人，赶紧去推荐里看看吧！
                ((FollowViewHolder) holder).ll_home_follow_top_zwgzrdt.setVisibility(View.GONE);//关注的人暂无动态
                ((FollowViewHolder) holder).ll_home_follow_top_no_login.setVisibility(View.VISIBLE);//尚未登录，赶紧登录吧！
                ((FollowViewHolder) holder).tv_home_follow_top_pytj.setVisibility(View.GONE);//朋友推荐
            } else {
                ((FollowViewHolder) holder).ll_home_follow_top_no_login.setVisibility(View.GONE);
                // With at least one followed user, the header shows the strip, and the update
                // banner appears when updatenum is non-zero.
                if (!beanList.isEmpty()) {
                    if (updatenum != 0) {
                        ((FollowViewHolder) holder).tv_home_follow_top.setVisibility(View.VISIBLE);//关注的人最新作品的人提示
                        // The banner has a four-character prefix, then the first followed user's
                        // nickname, then one character, then the count, then a suffix.
                        SpannableString spannableString = new SpannableString("您关注的" + beanList.get(0).getNickName() + "等" + updatenum + "人已更新");
                        // The count starts after the prefix (4), the nickname and one more
                        // character, which gives nickname length plus 5. For nickname "Ann" and
                        // updatenum 12 this is 3+5=8, and the coloured span covers indexes 8 to
                        // 10, which are the two digits "12".
                        int firstLocation = beanList.get(0).getNickName().length() + 5;
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_F8AE01)), firstLocation, firstLocation + String.valueOf(updatenum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ((FollowViewHolder) holder).tv_home_follow_top.setText(spannableString);

                    } else {
                        ((FollowViewHolder) holder).tv_home_follow_top.setVisibility(View.GONE);
                    }
                    ((FollowViewHolder) holder).rv_home_follow_top.setVisibility(View.VISIBLE);//关注的人列表
                    // A new layout manager and a new HomeFollowTopAdapter are created on every
                    // header bind. Both wrap the same beanList, so changes made through the nested
                    // adapter are seen here.
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    HomeFollowTopAdapter adapter = new HomeFollowTopAdapter(context, beanList);
                    ((FollowViewHolder) holder).rv_home_follow_top.setLayoutManager(manager);
                    ((FollowViewHolder) holder).rv_home_follow_top.setAdapter(adapter);
                    ((FollowViewHolder) holder).ll_home_follow_top_zwgz.setVisibility(View.GONE);//还未关注任何人，赶紧去推荐里看看吧！
                    // Followed users but no works. The no-updates layout is shown, and the
                    // recommendation label appears only if there are recommended users to list
                    // below it.
                    if (beanListScript == null || beanListScript.isEmpty()) {
                        ((FollowViewHolder) holder).ll_home_follow_top_zwgzrdt.setVisibility(View.VISIBLE);//关注的人暂无动态
                        if (beanRecomm != null && !beanRecomm.isEmpty()) {
                            ((FollowViewHolder) holder).tv_home_follow_top_pytj.setVisibility(View.VISIBLE);//朋友推荐
                        } else {
                            ((FollowViewHolder) holder).tv_home_follow_top_pytj.setVisibility(View.GONE);//朋友推荐
                        }
                    } else {
                        ((FollowViewHolder) holder).ll_home_follow_top_zwgzrdt.setVisibility(View.GONE);//关注的人暂无动态
                        ((FollowViewHolder) holder).tv_home_follow_top_pytj.setVisibility(View.GONE);//朋友推荐
                    }
                } else {
                    ((FollowViewHolder) holder).tv_home_follow_top.setVisibility(View.GONE);//关注的人最新作品的人提示
                    ((FollowViewHolder) holder).rv_home_follow_top.setVisibility(View.GONE);//关注的人列表
                    ((FollowViewHolder) holder).ll_home_follow_top_zwgz.setVisibility(View.VISIBLE);//还未关注任何人，赶紧去推荐里看看吧！
                    ((FollowViewHolder) holder).ll_home_follow_top_zwgzrdt.setVisibility(View.GONE);//关注的人暂无动态
                    // No followed users. The empty-follow layout replaces the strip, and the
                    // recommendation label again depends on beanRecomm having entries.
                    if (beanRecomm != null && !beanRecomm.isEmpty()) {
                        ((FollowViewHolder) holder).tv_home_follow_top_pytj.setVisibility(View.VISIBLE);//朋友推荐
                    } else {
                        ((FollowViewHolder) holder).tv_home_follow_top_pytj.setVisibility(View.GONE);//朋友推荐
                    }
                }
            }
            ((FollowViewHolder) holder).tv_home_follow_top_no_login.setOnClickListener(v -> {
                // The login prompt listener is set on every header bind whatever the state. It
                // opens LoginActivity from the adapter's context.
                context.startActivity(new Intent(context, LoginActivity.class));
            });
        } else if (holder instanceof ViewHolder) {
            // Row 0 is the header, so adapter position p maps to list index p-1. For example,
            // position 3 reads beanListScript.get(2).
            int newPosition = position - 1;
            ((ViewHolder) holder).sdv_home_follow_img.setImageURI(beanListScript.get(newPosition).getUsericon());
            ((ViewHolder) holder).tv_home_follow_name.setText(beanListScript.get(newPosition).getUsername());
            ((ViewHolder) holder).tv_home_follow_time.setText(beanListScript.get(newPosition).getPublicTimeStr() + "  发布");
            ((ViewHolder) holder).sdv_home_follow_fm.setImageURI(beanListScript.get(newPosition).getCover());
            // The icon is shown only when the flag string is exactly "1". Null or any other value
            // hides it.
            if (TextUtils.equals(beanListScript.get(newPosition).getHasPlay(), "1")) {
                ((ViewHolder) holder).iv_home_follow_fm_hd.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_home_follow_fm_hd.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).tv_home_follow_title.setText(beanListScript.get(newPosition).getTitle());
            // The screen width is read on each bind. The content view gets that width minus
            // PublicUtils.dip2px(context, 157) before its text is set.
            WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            systemService.getDefaultDisplay().getMetrics(outMetrics);
            int mScreenWidth = outMetrics.widthPixels;
            ((ViewHolder) holder).tv_home_follow_content.initWidth(mScreenWidth - PublicUtils.dip2px(context, 157));
            ((ViewHolder) holder).tv_home_follow_content.setMaxLines(4);
            // The content text is the topics with commas turned into spaces, then the marker
            // string, then the intro. For topic "a,b" and intro "hi" the result is "a b" + marker
            // + "hi". With no topic it starts with the marker alone, and with no intro it ends
            // with the marker.
            String contentText = "*-话题结尾-*";
            if (beanListScript.get(newPosition).getTopic() != null && !TextUtils.equals(beanListScript.get(newPosition).getTopic(), "")) {
                contentText = beanListScript.get(newPosition).getTopic().replaceAll(",", " ") + "*-话题结尾-*";
            }
            if (beanListScript.get(newPosition).getIntro() != null && !TextUtils.equals(beanListScript.get(newPosition).getIntro(), "")) {
                contentText = contentText + beanListScript.get(newPosition).getIntro();
            }
            ((ViewHolder) holder).tv_home_follow_content.setCloseText(contentText);
            ((ViewHolder) holder).tv_home_follow_dz.setText(beanListScript.get(newPosition).getLike());
            ((ViewHolder) holder).tv_home_follow_sc.setText(beanListScript.get(newPosition).getCollect());
            ((ViewHolder) holder).tv_home_follow_pl.setText(beanListScript.get(newPosition).getComment());
            ((ViewHolder) holder).tv_home_follow_zf.setText(beanListScript.get(newPosition).getForward());
            // The like and collect icons each use their _ok image only for the flag "1", and the
            // _no image otherwise. The counts above are shown exactly as they come from the bean.
            if (TextUtils.equals(beanListScript.get(newPosition).getHasLike(), "1")) {
                ((ViewHolder) holder).iv_home_follow_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_ok);
            } else {
                ((ViewHolder) holder).iv_home_follow_dz.setImageResource(R.mipmap.icon_home_follow_content_list_dz_no);
            }
            if (TextUtils.equals(beanListScript.get(newPosition).getHasCollect(), "1")) {
                ((ViewHolder) holder).iv_home_follow_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_ok);
            } else {
                ((ViewHolder) holder).iv_home_follow_sc.setImageResource(R.mipmap.icon_home_follow_content_list_sc_no);
            }

            //用户头像
            ((ViewHolder) holder).sdv_home_follow_img.setOnClickListener(v -> {
                // Every callback checks for a missing listener, because setOnItemClickListener may
                // never have been called. Without the check a tap would throw.
                if (mListener != null) {
                    // The lambda captures newPosition at bind time. If beanListScript changes
                    // without a notify call, it would read a different item.
                    mListener.onClickPersonalHome(beanListScript.get(newPosition).getUserId());
                }
            });
            //短剧详情
            ((ViewHolder) holder).ll_home_follow.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickStage(beanListScript.get(newPosition).getId());
                }
            });
            //内容多出省略
            ((ViewHolder) holder).tv_home_follow_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
                @Override
                public void onClick() {
                    if (mListener != null) {
                        mListener.onClickStage(beanListScript.get(newPosition).getId());
                    }
                }
            });
            ((ViewHolder) holder).ll_home_paly_list_add.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickPlayListAdd(beanListScript.get(newPosition).getId());
                }
            });
            //点赞
            ((ViewHolder) holder).ll_home_follow_dz.setOnClickListener(v -> {
                if (mListener != null) {
                    // The like, collect, comment and forward callbacks receive the list index, not
                    // the adapter position. The host indexes beanListScript with it directly.
                    mListener.onClickDZ(newPosition);
                }
            });//收藏
            ((ViewHolder) holder).ll_home_follow_sc.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickSC(newPosition);
                }
            });//评论
            ((ViewHolder) holder).ll_home_follow_pl.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickPL(newPosition);
                }
            });//转发
            ((ViewHolder) holder).ll_home_follow_zf.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickZF(newPosition);
                }
            });
        } else if (holder instanceof RecommendationViewHolder) {
            // Same header offset as work rows: position p reads beanRecomm.get(p-1). This branch
            // is reached only when beanListScript is null or empty.
            int newPosition = position - 1;
            ((RecommendationViewHolder) holder).sdv_home_follow_recomm_img.setImageURI(beanRecomm.get(newPosition).getIcon());
            ((RecommendationViewHolder) holder).tv_home_follow_recomm_name.setText(beanRecomm.get(newPosition).getNickName());
            ((RecommendationViewHolder) holder).tv_home_follow_recomm_fszp.setText(beanRecomm.get(newPosition).getFansCount() + "粉丝   " + beanRecomm.get(newPosition).getScriptCount() + "发布");
            ((RecommendationViewHolder) holder).tv_home_follow_recomm_zzjj.setText("作者简介：" + beanRecomm.get(newPosition).getIntro());
            // The follow button is restyled on each bind, with background, text colour and label,
            // to match isFollow. This way a recycled row does not keep the previous user's state.
            if (beanRecomm.get(newPosition).isFollow()) {
                ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setBackgroundResource(R.drawable.shape_recommendation_follow_ygz_bg);
                ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setTextColor(context.getResources().getColor(R.color.color_F8AE01));
                ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setText("已关注");
            } else {
                ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setBackgroundResource(R.drawable.shape_pub_button_yuan_bg);
                ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setText("关注");
            }
            //用户信息
            ((RecommendationViewHolder) holder).rl_home_follow_recomm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickPersonalHome(beanRecomm.get(newPosition).getId());
                }
            });
            //关注
            ((RecommendationViewHolder) holder).tv_home_follow_recomm_gz.setOnClickListener(v -> {
                if (mListener != null) {
                    // The follow and delete callbacks pass the beanRecomm index, so the host can
                    // update or remove that entry and then notify.
                    mListener.onClickGZ(newPosition);
                }
            });
            //删除
            ((RecommendationViewHolder) holder).tv_home_follow_recomm_del.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickDel(newPosition);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One header row plus either the work rows or the recommendation rows. The choice uses the
        // same test as getItemViewType, so counts and types agree. For example, 5 works give 6
        // rows, and no works with 3 recommendations give 4 rows.
        int rowCount;
        if (beanListScript != null && !beanListScript.isEmpty()) {
            rowCount = beanListScript.size();
        } else {
            rowCount = beanRecomm.size();
        }
        return rowCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Every other position is type 1 or 2, depending only on
        // whether beanListScript has entries.
        if (position == 0) {
            return 0;
        } else {
            if (beanListScript == null || beanListScript.isEmpty()) {
                return 2;
            } else {
                return 1;
            }
        }
    }


    /**
     * Stores the single receiver for all row clicks, including clicks from the nested strip
     * adapter. A later call replaces the earlier listener.
     */
    public void setOnItemClickListener(HomeFollowAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Read by both this adapter and HomeFollowTopAdapter. It may be null, and every use checks for
     * that.
     */
    private HomeFollowAdapter.OnItemClickListener mListener;


    /**
     * Callbacks that take a String get an id from the bean. Callbacks that take an int get an
     * index into beanListScript or beanRecomm, as listed in the branches of onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onClickRecomm(); //推荐

        void onClickPersonalHome(String personalId);//进入个人主页

        void onClickStage(String stageId);//短剧详情

        void onClickPlayListAdd(String stageId);//收藏到播放列表

        void onClickGZ(int position);//关注

        void onClickDel(int position);//删除推荐

        void onClickDZ(int position);//点赞

        void onClickSC(int position);//收藏

        void onClickPL(int position);//评论

        void onClickZF(int position);//转发
    }

    //关注
    public class FollowViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_home_follow_top;//关注的人最新作品的人提示
        private RecyclerView rv_home_follow_top;//列表
        private LinearLayout ll_home_follow_top_zwgz;//还未关注任何人，赶紧去推荐里看看吧！
        private LinearLayout ll_home_follow_top_zwgzrdt;//关注的人暂无动态
        private LinearLayout ll_home_follow_top_no_login;//尚未登录，赶紧登录吧！
        private TextView tv_home_follow_top_no_login;//尚未登录，赶紧登录吧！
        private TextView tv_home_follow_top_pytj;//朋友推荐

        /**
         * Copies the header views out of the generated binding once, so each bind reads fields
         * instead of looking views up.
         */
        public FollowViewHolder(ItemHomeFollowTopBinding binding) {
            super(binding.getRoot());
            tv_home_follow_top = binding.tvHomeFollowTop;
            rv_home_follow_top = binding.rvHomeFollowTop;
            ll_home_follow_top_zwgz = binding.llHomeFollowTopZwgz;
            ll_home_follow_top_zwgzrdt = binding.llHomeFollowTopZwgzrdt;
            ll_home_follow_top_no_login = binding.llHomeFollowTopNoLogin;
            tv_home_follow_top_no_login = binding.tvHomeFollowTopNoLogin;
            tv_home_follow_top_pytj = binding.tvHomeFollowTopPytj;
        }
    }

    //关注作品
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_home_follow;
        private SimpleDraweeView sdv_home_follow_img;//用户头像
        private TextView tv_home_follow_name;//用户名
        private TextView tv_home_follow_time;//发布时间
        private SimpleDraweeView sdv_home_follow_fm;//短剧封面
        private ImageView iv_home_follow_fm_hd;//高音质
        private TextView tv_home_follow_title;//短剧标题
        private LinearLayout ll_home_paly_list_add;//加入播放列表
        private HomeFollowTextView tv_home_follow_content;//内容多出省略
        private LinearLayout ll_home_follow_dz;
        private LinearLayout ll_home_follow_sc;
        private LinearLayout ll_home_follow_pl;
        private LinearLayout ll_home_follow_zf;
        private ImageView iv_home_follow_dz;
        private ImageView iv_home_follow_sc;
        private TextView tv_home_follow_dz;
        private TextView tv_home_follow_sc;
        private TextView tv_home_follow_pl;
        private TextView tv_home_follow_zf;

        /**
         * Takes the work-row views from the binding. The clickable layouts and the count and icon
         * views are kept separate, so the click targets and the displayed values can change
         * independently.
         */
        public ViewHolder(ItemHomeFollowBinding binding) {
            super(binding.getRoot());
            ll_home_follow = binding.llHomeFollow;
            sdv_home_follow_img = binding.sdvHomeFollowImg;
            tv_home_follow_name = binding.tvHomeFollowName;
            tv_home_follow_time = binding.tvHomeFollowTime;
            sdv_home_follow_fm = binding.sdvHomeFollowFm;
            iv_home_follow_fm_hd = binding.ivHomeFollowFmHd;
            tv_home_follow_title = binding.tvHomeFollowTitle;
            ll_home_paly_list_add = binding.llHomePalyListAdd;
            tv_home_follow_content = binding.tvHomeFollowContent;
            ll_home_follow_dz = binding.llHomeFollowDz;
            ll_home_follow_sc = binding.llHomeFollowSc;
            ll_home_follow_pl = binding.llHomeFollowPl;
            ll_home_follow_zf = binding.llHomeFollowZf;
            iv_home_follow_dz = binding.ivHomeFollowDz;
            iv_home_follow_sc = binding.ivHomeFollowSc;
            tv_home_follow_dz = binding.tvHomeFollowDz;
            tv_home_follow_sc = binding.tvHomeFollowSc;
            tv_home_follow_pl = binding.tvHomeFollowPl;
            tv_home_follow_zf = binding.tvHomeFollowZf;
        }
    }

    //推荐关注
    public class RecommendationViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_home_follow_recomm;
        private SimpleDraweeView sdv_home_follow_recomm_img;//用户头像
        private TextView tv_home_follow_recomm_name;//用户名
        private TextView tv_home_follow_recomm_fszp;//粉丝
        private TextView tv_home_follow_recomm_zzjj;//作者简介
        private TextView tv_home_follow_recomm_gz;
        private ImageView tv_home_follow_recomm_del;//删除

        /**
         * Takes the recommendation-row views from the binding. tv_home_follow_recomm_del is an
         * ImageView despite its prefix.
         */
        public RecommendationViewHolder(ItemRecommendationFollowBinding binding) {
            super(binding.getRoot());
            rl_home_follow_recomm = binding.rlHomeFollowRecomm;
            sdv_home_follow_recomm_img = binding.sdvHomeFollowRecommImg;
            tv_home_follow_recomm_name = binding.tvHomeFollowRecommName;
            tv_home_follow_recomm_fszp = binding.tvHomeFollowRecommFszp;
            tv_home_follow_recomm_zzjj = binding.tvHomeFollowRecommZzjj;
            tv_home_follow_recomm_gz = binding.tvHomeFollowRecommGz;
            tv_home_follow_recomm_del = binding.tvHomeFollowRecommDel;
        }
    }

    /**
     * Only stores the count. The banner changes on the next header bind, so the caller must notify
     * the adapter after calling this.
     */
    public void setUpdatenum(int num) {
        updatenum = num;
    }


    /**
     * A non-static inner adapter for the header's followed-user strip. It shows one item per
     * followed user and then a final item for finding more users. Being inner gives it access to
     * mListener and updatenum of the enclosing adapter.
     */
    public class HomeFollowTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<HomeFollowListBean.DataBean.DatasBean> beanList;

        public HomeFollowTopAdapter(Context context, List<HomeFollowListBean.DataBean.DatasBean> beanList) {
            this.context = context;
            this.beanList = beanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemHomeFollowTopContentBinding binding = ItemHomeFollowTopContentBinding.inflate(LayoutInflater.from(context), parent, false);
            // This ViewHolder is the nested class declared inside HomeFollowTopAdapter, which
            // shadows the outer work-row ViewHolder. The casts in onBindViewHolder refer to it
            // too.
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions below the list size are followed users. The single extra position equal to
            // the size is the "more" item. Its icon comes from a res-scheme Uri whose path is the
            // mipmap resource id.
            if (position < beanList.size()) {
                ((ViewHolder) holder).sdv_home_follow_top_img.setImageURI(beanList.get(position).getIcon());
                ((ViewHolder) holder).tv_home_follow_top_name.setText(beanList.get(position).getNickName());
                if (beanList.get(position).isUnread()) {
                    ((ViewHolder) holder).view_home_follow_top_points.setVisibility(View.VISIBLE);//未读提示点
                } else {
                    ((ViewHolder) holder).view_home_follow_top_points.setVisibility(View.GONE);//未读提示点
                }
            } else {
                //关注更多
                Uri uri = (new Uri.Builder())
                        .scheme("res")
                        .path(String.valueOf(R.mipmap.home_follow_list_more))
                        .build();
                ((ViewHolder) holder).sdv_home_follow_top_img.setImageURI(uri);
                ((ViewHolder) holder).tv_home_follow_top_name.setText("关注更多");
                ((ViewHolder) holder).view_home_follow_top_points.setVisibility(View.GONE);//未读提示点
            }
            // The click handler is chosen by the same position test, so a recycled holder always
            // gets the handler for its current item.
            if (position < beanList.size()) {
                ((ViewHolder) holder).ll_home_follow_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClickPersonalHome(beanList.get(position).getId());
                        }
                        // The personal-home callback fires on every tap. Only the first tap on an
                        // unread user clears the flag and lowers updatenum, so the count drops
                        // once per user.
                        if (beanList.get(position).isUnread()) {
                            beanList.get(position).setUnread(false);
                            updatenum--;
                            // The outer adapter is notified rather than this one, so the header
                            // rebinds. It then redraws the banner with the new count and recreates
                            // this strip with the cleared dot.
                            HomeFollowAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                //关注更多
                ((ViewHolder) holder).ll_home_follow_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClickRecomm();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the trailing "more" entry. With an empty beanList the strip would
            // hold only that item, although the header hides the strip in that case.
            return beanList.size() + 1;
        }

        /**
         * Holds the tappable item layout, the avatar, the name and the unread dot for one strip
         * item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_home_follow_top;
            private SimpleDraweeView sdv_home_follow_top_img;//头像
            private TextView tv_home_follow_top_name;//名字
            private View view_home_follow_top_points;//未读提示点

            public ViewHolder(ItemHomeFollowTopContentBinding binding) {
                super(binding.getRoot());
                ll_home_follow_top = binding.llHomeFollowTop;
                sdv_home_follow_top_img = binding.sdvHomeFollowTopImg;
                tv_home_follow_top_name = binding.tvHomeFollowTopName;
                view_home_follow_top_points = binding.viewHomeFollowTopPoints;
            }
        }

    }

}
