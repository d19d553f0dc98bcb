/*
 * Binds each home play-list entry to a row whose look depends on its playStatus string, and turns
 * taps into calls on a single OnItemClickListener. The list passed to the constructor is kept by
 * reference, so choice flags toggled per row or by setBatchAll change the caller's beans directly
 * and then rebind every row through notifyDataSetChanged. An entry's msg field holds JSON that is
 * parsed at bind time to label the prompt row and again on tap to open either a lyric dialog or a
 * branch dialog. The branch dialog is kept in a field so offDialog can dismiss it later, and
 * listener calls are skipped while no listener is set.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemHomePlayListBinding;
import com.dorlarix.wowsay.emtity.HomePlayListBean;
import com.dorlarix.wowsay.emtity.HomePlayListBranchBean;
import com.dorlarix.wowsay.ui.dialog.HomePlayListLyricBranchDialog;
import com.dorlarix.wowsay.ui.dialog.HomePlayListLyricNoDialog;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.PublicUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：首页--播放列表
 */


public class HomePlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caller's list, stored as passed rather than copied here; getItemCount and every bind and
     * click handler read it at the row's position.
     */
    private List<HomePlayListBean.DataBean.DatasBean> beanList;
    private Context context;

    /**
     * activity is kept for building HomePlayListLyricNoDialog, while context inflates rows, reads
     * the window size and builds the branch dialog.
     */
    public HomePlayListAdapter(Activity activity, Context context, List<HomePlayListBean.DataBean.DatasBean> beanList) {
        this.activity = activity;
        this.context = context;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, since RecyclerView attaches rows itself.
        ItemHomePlayListBinding binding = ItemHomePlayListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The checkbox is set from the bean's choice flag on every bind, so a recycled row never
        // shows the previous entry's tick.
        viewHolder.cb_home_play_list_xz.setChecked(beanList.get(position).isChoice());
        // playStatus must be non-null, since switching on a null String throws
        // NullPointerException; values other than 0 to 3 fall to default and leave each view with
        // the visibility the recycled row last had.
        switch (beanList.get(position).getPlayStatus()) {
            // Status 0 shows only the selection checkbox, with no cover overlay, play button,
            // overlay text or tc row.
            case "0":
                viewHolder.cb_home_play_list_xz.setVisibility(View.VISIBLE);
                viewHolder.rl_home_play_list_fm_mb.setVisibility(View.GONE);
                viewHolder.iv_home_play_list_fm_mb_bf.setVisibility(View.GONE);
                viewHolder.tv_home_play_list_fm_mb_dd.setVisibility(View.GONE);

                viewHolder.ll_home_paly_list_tc.setVisibility(View.GONE);


                break;
            case "1":
                /**
                 * 播放中
                 * */
                viewHolder.cb_home_play_list_xz.setVisibility(View.INVISIBLE);
                viewHolder.rl_home_play_list_fm_mb.setVisibility(View.VISIBLE);
                viewHolder.iv_home_play_list_fm_mb_bf.setVisibility(View.VISIBLE);
                viewHolder.tv_home_play_list_fm_mb_dd.setVisibility(View.GONE);

                // The bfz icon marks the playing state; a tap on the button in this state asks the
                // listener to pause, as the click handler below shows.
                viewHolder.iv_home_play_list_fm_mb_bf.setImageResource(R.mipmap.icon_home_play_list_bfz);

                viewHolder.ll_home_paly_list_tc.setVisibility(View.GONE);


                break;
            case "2":
                /**
                 * 暂停中
                 * */
                viewHolder.cb_home_play_list_xz.setVisibility(View.INVISIBLE);
                viewHolder.rl_home_play_list_fm_mb.setVisibility(View.VISIBLE);
                viewHolder.iv_home_play_list_fm_mb_bf.setVisibility(View.VISIBLE);
                viewHolder.tv_home_play_list_fm_mb_dd.setVisibility(View.GONE);

                // The ztz icon marks the paused state, where a tap on the button asks the listener
                // to resume.
                viewHolder.iv_home_play_list_fm_mb_bf.setImageResource(R.mipmap.icon_home_play_list_ztz);

                viewHolder.ll_home_paly_list_tc.setVisibility(View.GONE);

                break;
            case "3":
                // Status 3 keeps the overlay but swaps the play button for the
                // tv_home_play_list_fm_mb_dd text and shows the tc row, whose tap goes to
                // onClickTc.
                viewHolder.cb_home_play_list_xz.setVisibility(View.INVISIBLE);
                viewHolder.rl_home_play_list_fm_mb.setVisibility(View.VISIBLE);
                viewHolder.iv_home_play_list_fm_mb_bf.setVisibility(View.GONE);
                viewHolder.tv_home_play_list_fm_mb_dd.setVisibility(View.VISIBLE);

                viewHolder.ll_home_paly_list_tc.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
        viewHolder.sdv_home_play_list_fm.setImageURI(beanList.get(position).getCover());
        // Only a hasPlay of exactly "1" shows the hd badge; any other value, null included, hides
        // it.
        if (TextUtils.equals(beanList.get(position).getHasPlay(), "1")) {
            viewHolder.iv_home_play_list_fm_hd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_home_play_list_fm_hd.setVisibility(View.GONE);
        }

        viewHolder.tv_home_play_list_title.setText(beanList.get(position).getTitle());
        // The content view is told to lay its text into the screen width minus 200dp, converted to
        // pixels by PublicUtils.dip2px; the window metrics are read again on each bind.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        viewHolder.tv_home_recommendation_content.initWidth(width - (PublicUtils.dip2px(context, 200.0F)));
        // A pending msg needs room for the prompt row, so the content is held to 2 lines; without
        // one it may use 4.
        if (beanList.get(position).getMsg() != null && !TextUtils.equals(beanList.get(position).getMsg(), "")) {
            viewHolder.tv_home_recommendation_content.setMaxLines(2);
        } else {
            viewHolder.tv_home_recommendation_content.setMaxLines(4);
        }

        // Content is the topic with commas turned into spaces, then this marker, then the intro; a
        // null or empty part is left out but the marker always stays. Example: topic "a,b" and
        // intro "hi" give "a b*-话题结尾-*hi", no topic with intro "hi" gives "*-话题结尾-*hi", and
        // neither gives the marker alone.
        String text = "*-话题结尾-*";
        if (!(beanList.get(position).getTopic() == null || TextUtils.equals(beanList.get(position).getTopic(), ""))) {
            text = beanList.get(position).getTopic().replaceAll(",", " ") + text;
            if (!(beanList.get(position).getIntro() == null || TextUtils.equals(beanList.get(position).getIntro(), ""))) {
                text += beanList.get(position).getIntro();
            }
        } else if (!(beanList.get(position).getIntro() == null || TextUtils.equals(beanList.get(position).getIntro(), ""))) {
            text += beanList.get(position).getIntro();
        }
        viewHolder.tv_home_recommendation_content.setCloseText(
                text
        );

        // A non-empty msg shows the prompt row, labelled by msg's "type" key: pause and toast
        // share one label, script_branch_info gets another, and any other type leaves the label
        // unchanged.
        if (beanList.get(position).getMsg() != null && !TextUtils.equals(beanList.get(position).getMsg(), "")) {
            viewHolder.ll_home_recommendation_personal_home.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(beanList.get(position).getMsg());
                if (TextUtils.equals(jsonObject.getString("type"), "pause") ||
                        TextUtils.equals(jsonObject.getString("type"), "toast")) {
                    ((ViewHolder) holder).tv_home_recommendation_name.setText("您有待读台词");
                } else if (TextUtils.equals(jsonObject.getString("type"), "script_branch_info")) {
                    ((ViewHolder) holder).tv_home_recommendation_name.setText("您有待选口令");
                }
            } catch (JSONException e) {
                // Malformed msg JSON or a missing type key is only logged; the row stays visible
                // with whatever label the recycled view already held.
                e.printStackTrace();
            }

        } else {
            viewHolder.ll_home_recommendation_personal_home.setVisibility(View.GONE);
        }

        // Flips this entry's choice flag, reports the new state to the listener, then rebinds all
        // rows so every checkbox matches the beans.
        viewHolder.rl_home_play_list_xz.setOnClickListener(v -> {
            if (!beanList.get(position).isChoice()) {
                beanList.get(position).setChoice(true);
                if (mListener != null) {
                    mListener.onClickSelectAllNo(true);
                }
            } else {
                beanList.get(position).setChoice(false);
                if (mListener != null) {
                    mListener.onClickSelectAllNo(false);
                }
            }
            notifyDataSetChanged();
        });

        /**
         * 进入舞台
         */
        viewHolder.ll_home_play_list.setOnClickListener(v -> {
            if (mListener != null) {
                // Tapping the row body opens the stage for this entry's scriptId.
                mListener.onClickStage(beanList.get(position).getScriptId());
            }

        });

        /**
         * 两种 暂停、播放
         */
        viewHolder.iv_home_play_list_fm_mb_bf.setOnClickListener(v -> {
            // Only statuses 1 and 2 send anything: playing (1) sends 0 to request a pause and
            // paused (2) sends 1 to resume, matching the codes documented on onClickZtBf.
            if (TextUtils.equals(beanList.get(position).getPlayStatus(), "1")) {
                if (mListener != null) {
                    mListener.onClickZtBf(0, beanList.get(position).getScriptId());
                }
            } else if (TextUtils.equals(beanList.get(position).getPlayStatus(), "2")) {
                if (mListener != null) {
                    mListener.onClickZtBf(1, beanList.get(position).getScriptId());
                }
            }
        });

        viewHolder.ll_home_paly_list_tc.setOnClickListener(v -> {
            if (mListener != null) {
                // The tc row reports the entry id, not its scriptId.
                mListener.onClickTc(beanList.get(position).getId());
            }
        });

        /***
         * 点击弹框
         */
        viewHolder.ll_home_recommendation_personal_home.setOnClickListener(v -> {
            // msg is parsed again at tap time; a JSONException here, including a missing cause,
            // readWord or branchInfo key, stops the dialog from opening and is only logged.
            try {
                JSONObject jsonObject = new JSONObject(beanList.get(position).getMsg());
                if (TextUtils.equals(jsonObject.getString("type"), "pause") ||
                        TextUtils.equals(jsonObject.getString("type"), "toast")) {
                    /**
                     * 弹出台词弹窗1
                     */
                    ((ViewHolder) holder).tv_home_recommendation_name.setText("您有待读台词");
                    // The lyric dialog gets the scriptId, the cause text and the readWord text;
                    // its callback reports type 0 with an empty id, the read-then-resume case of
                    // onClickTcZl.
                    HomePlayListLyricNoDialog homePlayListLyricNoDialog = new HomePlayListLyricNoDialog(
                            activity, beanList.get(position).getScriptId(), jsonObject.getString("cause"), jsonObject.getString("readWord"), () -> {
                        if (mListener != null) {
                            mListener.onClickTcZl(0, beanList.get(position).getScriptId(), "");
                        }
                    });
                    homePlayListLyricNoDialog.show();
                } else if (TextUtils.equals(jsonObject.getString("type"), "script_branch_info")) {
                    ((ViewHolder) holder).tv_home_recommendation_name.setText("您有待选口令");
                    // TypeToken keeps the generic List<HomePlayListBranchBean> type at runtime so
                    // Gson can build a list of beans from the branchInfo array string.
                    Type type = new TypeToken<List<HomePlayListBranchBean>>() {
                    }.getType();
                    List<HomePlayListBranchBean> list =
                            new Gson().fromJson(jsonObject.getString("branchInfo"), type);
                    /**
                     * 弹出选项弹窗2
                     */
                    dialog = new HomePlayListLyricBranchDialog(context, list, branchId -> {
                        if (mListener != null) {
                            // The chosen branch id is passed as the third argument with type 1.
                            mListener.onClickTcZl(1, beanList.get(position).getScriptId(), branchId);
                        }
                    });
                    // The branch dialog is stored in the field before it is shown so offDialog can
                    // reach it; each tap overwrites that reference, so only the latest branch
                    // dialog stays reachable.
                    dialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });

        /**
         * 删除
         */
        viewHolder.ll_message_hy_del.setOnClickListener(v -> {
            if (mListener != null) {
                // Delete reports the entry id; the adapter removes nothing itself, so the caller
                // must change beanList and notify.
                mListener.onClickDel(beanList.get(position).getId());
            }
        });


    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }


    /**
     * Holds the binding's views once per row so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_home_play_list_xz;
        private CheckBox cb_home_play_list_xz;
        private LinearLayout ll_home_play_list;
        private SimpleDraweeView sdv_home_play_list_fm;
        private ImageView iv_home_play_list_fm_hd;
        private RelativeLayout rl_home_play_list_fm_mb;
        private ImageView iv_home_play_list_fm_mb_bf;
        private TextView tv_home_play_list_fm_mb_dd;
        private TextView tv_home_play_list_title;
        private LinearLayout ll_home_paly_list_tc;
        private HomeFollowTextView tv_home_recommendation_content;
        private LinearLayout ll_home_recommendation_personal_home;
        private TextView tv_home_recommendation_name;
        private LinearLayout ll_message_hy_del;

        public ViewHolder(ItemHomePlayListBinding itemHomePlayListBinding) {
            super(itemHomePlayListBinding.getRoot());

            rl_home_play_list_xz = itemHomePlayListBinding.rlHomePlayListXz;
            cb_home_play_list_xz = itemHomePlayListBinding.cbHomePlayListXz;
            ll_home_play_list = itemHomePlayListBinding.llHomePlayList;
            sdv_home_play_list_fm = itemHomePlayListBinding.sdvHomePlayListFm;
            iv_home_play_list_fm_hd = itemHomePlayListBinding.ivHomePlayListFmHd;
            rl_home_play_list_fm_mb = itemHomePlayListBinding.rlHomePlayListFmMb;
            iv_home_play_list_fm_mb_bf = itemHomePlayListBinding.ivHomePlayListFmMbBf;
            tv_home_play_list_fm_mb_dd = itemHomePlayListBinding.tvHomePlayListFmMbDd;
            tv_home_play_list_title = itemHomePlayListBinding.tvHomePlayListTitle;
            ll_home_paly_list_tc = itemHomePlayListBinding.llHomePalyListTc;
            tv_home_recommendation_content = itemHomePlayListBinding.tvHomeRecommendationContent;
            ll_home_recommendation_personal_home = itemHomePlayListBinding.llHomeRecommendationPersonalHome;
            tv_home_recommendation_name = itemHomePlayListBinding.tvHomeRecommendationName;
            ll_message_hy_del = itemHomePlayListBinding.llMessageHyDel;
        }
    }

    /**
     * Null until setOnItemClickListener is called; every call site checks it first.
     */
    private OnItemClickListener mListener;
    private Activity activity;
    /**
     * Most recently created branch dialog, or null if none has been opened.
     */
    private HomePlayListLyricBranchDialog dialog;

    /**
     * Callbacks carry either the entry id (delete, tc) or its scriptId (stage, play/pause, and the
     * lyric and branch replies).
     */
    public interface OnItemClickListener {
        /**
         * 删除
         */
        void onClickDel(String id);

        /**
         * 选择
         */
        void onClickSelectAllNo(boolean bool);

        /**
         * 进入舞台
         */
        void onClickStage(String scriptId);

        /**
         * 0暂停播放，1续播
         */
        void onClickZtBf(int i, String scriptId);

        void onClickTc(String id);

        /**
         * type 0读台词续播，1，选项； id台词/笔记id选项的字
         */
        void onClickTcZl(int type, String scriptId, String id);

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Sets every entry's choice flag to bool and rebinds all rows; unlike a single-row tap it does
     * not call onClickSelectAllNo.
     */
    public void setBatchAll(boolean bool){
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setChoice(bool);
        }
        notifyDataSetChanged();
    }

    /**
     * Dismisses only the stored branch dialog; HomePlayListLyricNoDialog instances are not
     * tracked. Does nothing when no branch dialog has been created.
     */
    public void offDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

}
