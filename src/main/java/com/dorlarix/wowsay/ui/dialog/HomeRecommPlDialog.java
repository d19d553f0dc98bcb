/*
 * Shows the comments on one script in a dialog that sits at the bottom of the screen and lets the
 * user read, page, post, reply to, like and delete them. Top-level comments load ten at a time
 * from DataManager.getCommentPage, with pull-to-refresh and load-more; each comment's replies load
 * a page at a time into a nested list. Both adapters read the shared datasBeanList. Post, delete
 * and like results edit that list and the commentNum counter in place, then redraw, instead of
 * reloading. Closing through the header or the close icon hands the current count back to the
 * caller's listener.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.DialogHomeRecommPlBinding;
import com.dorlarix.wowsay.databinding.ItemHomeRecommPlBinding;
import com.dorlarix.wowsay.databinding.ItemHomeRecommPlZiBinding;
import com.dorlarix.wowsay.emtity.HomeRecommPlBean;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.utils.AtUserHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * All state lives in the fields below. The four-argument constructor fills them, and the
 * no-argument one leaves them unset.
 */
public class HomeRecommPlDialog extends ClosedOnRestoreDialogFragment {

    /**
     * Set in onCreateView and used later by the network callbacks to stop the refresh indicators,
     * update the count label and toggle the no-data placeholder.
     */
    private DialogHomeRecommPlBinding binding;
    /**
     * Passed as the script filter when loading top-level comments and as the target when posting
     * through HomeRecommPlInpDialog.
     */
    private String scriptId;
    /**
     * Compared with each comment's and reply's uid to decide whether the zz label and the delete
     * button are shown.
     */
    private String uId;
    /**
     * Decimal string read with Integer.parseInt, so it must hold a plain integer. It goes up by
     * one for each comment or reply posted here and down by one for each successful delete. For
     * example, "12" becomes "13" after one post.
     */
    private String commentNum;

    /**
     * This same list instance is handed to HomeRecommAdapter as its data, so any change here
     * appears after notifyDataSetChanged. Each entry's own pageIndex tracks the paging of that
     * comment's replies.
     */
    private List<HomeRecommPlBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Next page of top-level comments to request. A refresh resets it to 1, and it goes up after
     * every successful page. A response that arrives while it is 1 clears the list first.
     */
    private int PageIndex = 1;

    private HomeRecommAdapter adapter;
    private OnItemClickListener mListener;

    /**
     * Leaves the script id, viewer id, count and listener null.
     */
    public HomeRecommPlDialog() {
    }

    /**
     * uId is the id matched against comment authors, and mListener receives the final count when
     * the dialog closes through its close controls.
     */
    public HomeRecommPlDialog(String scriptId, String uId, String commentNum, OnItemClickListener mListener) {
        this.scriptId = scriptId;
        this.uId = uId;
        this.commentNum = commentNum;
        this.mListener = mListener;
    }

    /**
     * Inflates the layout, wires the close, post and refresh controls, attaches the comment
     * adapter and starts loading the first page before returning the root view.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogHomeRecommPlBinding.inflate(inflater, container, false);
        // Both close controls report commentNum before dismissing, so the caller gets a count that
        // includes posts and deletions made in this dialog.
        binding.rlHomeRecommPl.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(commentNum);
            }
            dismiss();
        });
        binding.ivHomeRecommPlGuan.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(commentNum);
            }
            dismiss();
        });
        // An empty listener makes this view clickable, so taps on it are consumed here and do not
        // reach an enclosing view's click handler, such as the one that dismisses the dialog.
        binding.llHomeRecommPl.setOnClickListener(v -> {

        });
        binding.tvHomeRecommPlNum.setText(commentNum + "条评论");

        // The adapter receives the datasBeanList reference itself, not a copy.
        adapter = new HomeRecommAdapter(getContext(), datasBeanList);
        binding.rvHomeRecommPl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHomeRecommPl.setAdapter(adapter);

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeRecommPl.setRefreshHeader(header);
        binding.srlHomeRecommPl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Resetting PageIndex to 1 makes the next successful response clear the list, so a refresh
        // replaces the contents rather than appending to them.
        binding.srlHomeRecommPl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PageIndex = 1;
                getCommentPage();
            }
        });
        // Load-more requests whatever PageIndex the last successful page left it at.
        binding.srlHomeRecommPl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCommentPage();
            }
        });
        // First load with PageIndex still at 1.
        getCommentPage();

        // "-1" is passed as the target for a new top-level comment, whereas replies below pass a
        // comment's or reply's id. On success the callback gets the new comment's id and text, and
        // builds a local entry instead of refetching.
        binding.llHomeRecommPlInp.setOnClickListener(v -> {
            new HomeRecommPlInpDialog(scriptId, "-1", new HomeRecommPlInpDialog.OnItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(String id, String rContent) {
                    commentNum = String.valueOf(Integer.parseInt(commentNum) + 1);
                    binding.tvHomeRecommPlNum.setText(commentNum + "条评论");
                    // The local entry takes the viewer's id, avatar and nickname from stored
                    // preferences. myLike "2" draws the not-liked icon, since only "1" counts as
                    // liked. Its sub list stays null until onBindViewHolder fills in an empty one.
                    HomeRecommPlBean.DataBean.DatasBean bean = new HomeRecommPlBean.DataBean.DatasBean();
                    bean.setId(id);
                    bean.setUid(SPAccess.getSPString(Constant.user_id));
                    bean.setUicon(SPAccess.getSPString(Constant.user_head_portrait));
                    bean.setUname(SPAccess.getSPString(Constant.user_nick_name));
                    bean.setText(rContent);
                    bean.setMyLike("2");
                    bean.setLikeNum("0");
                    bean.setTimeStr("刚刚");
                    // Inserting at index 0 places the new comment at the top of the list.
                    datasBeanList.add(0, bean);
                    adapter.notifyDataSetChanged();
                    if (datasBeanList.isEmpty()) {
                        binding.llHomeRecommPlNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.llHomeRecommPlNoData.setVisibility(View.GONE);
                    }
                }
            }).show(getChildFragmentManager(), null);
        });

        return binding.getRoot();
    }

    /**
     * Requests page PageIndex of size "10" for scriptId with an empty parent id. The work runs on
     * the io scheduler and the results are delivered on the main thread, so the views can be
     * touched directly.
     */
    @SuppressLint("SetTextI18n")
    private void getCommentPage() {
        DataManager.getCommentPage(String.valueOf(PageIndex), "10",
                scriptId, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<HomeRecommPlBean>() {
                    @Override
                    public void onNext(HomeRecommPlBean param) {
                        // Both indicators are finished whichever gesture started the request,
                        // since only one of them can be active.
                        binding.srlHomeRecommPl.finishRefresh();
                        binding.srlHomeRecommPl.finishLoadMore();
                        if (TextUtils.equals(param.getCode(), "200")) {
                            if (param.getData() != null && param.getData().getDatas() != null) {
                                // A short page marks the end of the data. For example, 7 items
                                // disables further load-more. A final page of exactly 10 keeps it
                                // enabled, and the next request then returns 0 items and takes
                                // this branch.
                                if (param.getData().getDatas().size() < 10) {
                                    binding.srlHomeRecommPl.finishLoadMoreWithNoMoreData();
                                }
                                // This check runs before PageIndex is incremented, so it sees the
                                // page that was just requested.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                // Advances even when the page is empty, so the next load-more asks
                                // for the following page number.
                                PageIndex++;
                                datasBeanList.addAll(param.getData().getDatas());
                                // Touches only the entries just appended. If the list held 10 and
                                // 7 arrived, indices 10 to 16 get pageIndex 1, so each new
                                // comment's replies start paging from page 1.
                                for (int i = datasBeanList.size() - param.getData().getDatas().size(); i < datasBeanList.size(); i++) {
                                    datasBeanList.get(i).setPageIndex(1);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-"200" code goes to ErrorUtils, and only while the fragment is
                            // attached to an activity.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), param.getCode(), param.getMsg());
                            }
                        }
                        // Evaluated on both success and error codes, so the placeholder matches
                        // whatever the list now holds.
                        if (datasBeanList.isEmpty()) {
                            binding.llHomeRecommPlNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llHomeRecommPlNoData.setVisibility(View.GONE);
                        }
                    }

                    // Transport failures keep the existing list and only stop the indicators,
                    // report the error and update the placeholder.
                    @Override
                    public void onError(Throwable t) {
                        binding.srlHomeRecommPl.finishRefresh();
                        binding.srlHomeRecommPl.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if (datasBeanList.isEmpty()) {
                            binding.llHomeRecommPlNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llHomeRecommPlNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the next page of replies for the comment at position. It passes an empty script id
     * with the comment's id as parent, and uses that comment's own pageIndex with a page size of
     * "10".
     */
    private void getCommentPageZi(int position) {
        DataManager.getCommentPage(String.valueOf(datasBeanList.get(position).getPageIndex()), "10",
                "", datasBeanList.get(position).getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<HomeRecommPlBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(HomeRecommPlBean param) {
                        if (TextUtils.equals(param.getCode(), "200")) {
                            if (param.getData() != null && param.getData().getDatas() != null) {
                                // Advances this comment's reply page only on a "200" response with
                                // data, so a failed request can be retried for the same page.
                                datasBeanList.get(position).setPageIndex(datasBeanList.get(position).getPageIndex() + 1);
                                // Lowers the unexpanded-reply count by the number just received.
                                // For example, "25" with 10 returned becomes "15", and the row
                                // then reads 展开15条回复. When the count reaches 0, the expand label
                                // is hidden on rebind.
                                datasBeanList.get(position).setSubNum(String.valueOf(Integer.parseInt(datasBeanList.get(position).getSubNum()) - param.getData().getDatas().size()));
                                // Copies each returned comment record field by field into a
                                // SubBean and appends it to the comment's sub list.
                                // onBindViewHolder makes that list non-null before the expand
                                // label can be clicked.
                                for (int i = 0; i < param.getData().getDatas().size(); i++) {
                                    HomeRecommPlBean.DataBean.DatasBean.SubBean subBean = new HomeRecommPlBean.DataBean.DatasBean.SubBean();
                                    subBean.setId(param.getData().getDatas().get(i).getId());
                                    subBean.setUid(param.getData().getDatas().get(i).getUid());
                                    subBean.setUname(param.getData().getDatas().get(i).getUname());
                                    subBean.setUicon(param.getData().getDatas().get(i).getUicon());
                                    subBean.setReplyUname(param.getData().getDatas().get(i).getReplyUname());
                                    subBean.setReplyUid(param.getData().getDatas().get(i).getReplyUid());
                                    subBean.setText(param.getData().getDatas().get(i).getText());
                                    subBean.setLikeNum(param.getData().getDatas().get(i).getLikeNum());
                                    subBean.setMyLike(param.getData().getDatas().get(i).getMyLike());
                                    subBean.setSubNum(param.getData().getDatas().get(i).getSubNum());
                                    subBean.setTimeStr(param.getData().getDatas().get(i).getTimeStr());
                                    datasBeanList.get(position).getSub().add(subBean);
                                }
                                // Rebinds the outer rows, which rebuilds each nested reply adapter
                                // and refreshes the expand label with the new subNum.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), param.getCode(), param.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * po is the top-level comment's index. poS is the index inside that comment's replies, or -1
     * to delete the comment itself. Only the chosen item's id is sent.
     */
    @SuppressLint("SetTextI18n")
    private void getCommentDel(int po, int poS) {
        HashMap<String, String> param = new HashMap<>();
        if (poS == -1) {
            param.put("id", datasBeanList.get(po).getId());
        } else {
            param.put("id", datasBeanList.get(po).getSub().get(poS).getId());
        }
        DataManager.getCommentDel(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody param) {
                        try {
                            // The body is read once and parsed as JSON. A parse failure or a
                            // missing "code" or "msg" key lands in the catch block and leaves the
                            // list and the count unchanged.
                            String textJson = new JSONObject(param.string()).toString();
                            JSONObject json = new JSONObject(textJson);
                            if (TextUtils.equals(json.getString("code"),
                                    "200")) {
                                // Deleting a top-level comment lowers the count by exactly one,
                                // however many replies it carried.
                                commentNum = String.valueOf(Integer.parseInt(commentNum) - 1);
                                binding.tvHomeRecommPlNum.setText(commentNum + "条评论");
                                // Removes by the same indices used to build the request, then
                                // redraws and updates the placeholder.
                                if (poS == -1) {
                                    datasBeanList.remove(po);
                                } else {
                                    datasBeanList.get(po).getSub().remove(poS);
                                }
                                adapter.notifyDataSetChanged();
                                if (datasBeanList.isEmpty()) {
                                    binding.llHomeRecommPlNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llHomeRecommPlNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), json.getString("code"),
                                            json.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same request whether the item is currently liked or not. After a "200" response
     * the local state is flipped based on its current myLike value.
     */
    @SuppressLint("SetTextI18n")
    private void getCommentLike(int po, int poS) {
        HashMap<String, String> param = new HashMap<>();
        if (poS == -1) {
            param.put("id", datasBeanList.get(po).getId());
        } else {
            param.put("id", datasBeanList.get(po).getSub().get(poS).getId());
        }
        DataManager.getCommentLike(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody param) {
                        try {
                            String textJson = new JSONObject(param.string()).toString();
                            JSONObject json = new JSONObject(textJson);
                            if (TextUtils.equals(json.getString("code"),
                                    "200")) {
                                if (poS == -1) {
                                    // myLike "1" with likeNum "5" becomes "2" and "4". Any other
                                    // myLike value becomes "1", and "5" rises to "6". likeNum must
                                    // parse as an integer.
                                    if (TextUtils.equals(datasBeanList.get(po).getMyLike(), "1")) {
                                        datasBeanList.get(po).setMyLike("2");
                                        datasBeanList.get(po).setLikeNum(String.valueOf(Integer.parseInt(datasBeanList.get(po).getLikeNum()) - 1));
                                    } else {
                                        datasBeanList.get(po).setMyLike("1");
                                        datasBeanList.get(po).setLikeNum(String.valueOf(Integer.parseInt(datasBeanList.get(po).getLikeNum()) + 1));
                                    }
                                } else {
                                    if (TextUtils.equals(datasBeanList.get(po).getSub().get(poS).getMyLike(), "1")) {
                                        datasBeanList.get(po).getSub().get(poS).setMyLike("2");
                                        datasBeanList.get(po).getSub().get(poS).setLikeNum(String.valueOf(Integer.parseInt(datasBeanList.get(po).getSub().get(poS).getLikeNum()) - 1));
                                    } else {
                                        datasBeanList.get(po).getSub().get(poS).setMyLike("1");
                                        datasBeanList.get(po).getSub().get(poS).setLikeNum(String.valueOf(Integer.parseInt(datasBeanList.get(po).getSub().get(poS).getLikeNum()) + 1));
                                    }
                                }
                                // Rebinding the outer row also rebuilds its reply adapter, so a
                                // like on a reply shows through this single call.
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), json.getString("code"),
                                            json.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An inner, non-static class, so it can reach uId, scriptId, binding, datasBeanList and the
     * dialog's request methods. Its mData is the same list as datasBeanList.
     */
    public class HomeRecommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<HomeRecommPlBean.DataBean.DatasBean> mData;

        public HomeRecommAdapter(Context context, List<HomeRecommPlBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("RecyclerView") ItemHomeRecommPlBinding binding = ItemHomeRecommPlBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        /**
         * Binds one top-level comment and builds its reply list. Action clicks are routed back to
         * the dialog's delete, like and reply-load methods using this row's position.
         */
        @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomeRecommAdapter.ViewHolder viewHolder = (HomeRecommAdapter.ViewHolder) holder;

            viewHolder.sdv_home_recomm_img.setImageURI(mData.get(position).getUicon());
            viewHolder.tv_home_recomm_name.setText(mData.get(position).getUname());
            // The viewer's own comments get the zz label and a delete button. Everyone else's get
            // neither.
            if (TextUtils.equals(mData.get(position).getUid(), uId)) {
                viewHolder.tv_home_recomm_zz.setVisibility(View.VISIBLE);
                viewHolder.tv_home_recomm_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_home_recomm_zz.setVisibility(View.GONE);
                viewHolder.tv_home_recomm_del.setVisibility(View.GONE);
            }
            // Needed so the clickable spans produced by AtUserHelper respond to taps.
            viewHolder.tv_home_recomm_content.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is turned into an Editable, passed through AtUserHelper.toAtUser and then
            // parseAtUserLink, and coloured with color_3569EA. Tapping a resulting link opens
            // PersonalHomeActivity with the id the helper reports.
            viewHolder.tv_home_recomm_content.setText(AtUserHelper.parseAtUserLink(AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(mData.get(position).getText())), context.getResources().getColor(R.color.color_3569EA), new AtUserHelper.AtUserLinkOnClickListener() {
                @Override
                public void onClick(String id) {
                    Intent intent = new Intent(context, PersonalHomeActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            }));
            viewHolder.tv_home_recomm_time.setText(mData.get(position).getTimeStr());
            // Only "1" shows the liked icon. Any other value, including null, shows the not-liked
            // one.
            if (TextUtils.equals(mData.get(position).getMyLike(), "1")) {
                viewHolder.iv_home_recomm_dz.setImageResource(R.mipmap.icon_home_recomm_pl_dz);
            } else {
                viewHolder.iv_home_recomm_dz.setImageResource(R.mipmap.icon_home_recomm_pl_bdz);
            }
            viewHolder.tv_home_recomm_dz_num.setText(mData.get(position).getLikeNum());

            // Guarantees a non-null sub list, because the reply adapter, the local reply inserts
            // and getCommentPageZi all add to it directly.
            if (datasBeanList.get(position).getSub() == null) {
                List<HomeRecommPlBean.DataBean.DatasBean.SubBean> list = new ArrayList<>();
                datasBeanList.get(position).setSub(list);
            }
            // A fresh adapter is created on each bind over this comment's own sub list, so edits
            // to that list appear once the row or this adapter is notified.
            HomeRecommZiAdapter replyAdapter = new HomeRecommZiAdapter(getContext(),
                    uId, datasBeanList.get(position).getSub());
            viewHolder.rv_home_recomm_zpl.setLayoutManager(new LinearLayoutManager(getContext()));
            viewHolder.rv_home_recomm_zpl.setAdapter(replyAdapter);
            // The reply adapter reports only the reply's index as po. This listener pairs it with
            // the comment's position to address the reply in datasBeanList.
            replyAdapter.setOnItemClickListener(new HomeRecommZiAdapter.OnItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClickPl(int po) {
                    // Replying to a reply targets that reply's id. The local SubBean takes the
                    // replied-to author's name as replyUname, so the reply adapter shows it with
                    // the "回复 name：" prefix.
                    new HomeRecommPlInpDialog(scriptId,
                            datasBeanList.get(position).getSub().get(po).getId(), new HomeRecommPlInpDialog.OnItemClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(String id, String rContent) {
                            commentNum = String.valueOf(Integer.parseInt(commentNum) + 1);
                            binding.tvHomeRecommPlNum.setText(commentNum + "条评论");
                            HomeRecommPlBean.DataBean.DatasBean.SubBean subBean = new HomeRecommPlBean.DataBean.DatasBean.SubBean();
                            subBean.setId(id);
                            subBean.setUid(SPAccess.getSPString(Constant.user_id));
                            subBean.setUicon(SPAccess.getSPString(Constant.user_head_portrait));
                            subBean.setUname(SPAccess.getSPString(Constant.user_nick_name));
                            subBean.setReplyUname(datasBeanList.get(position).getSub().get(po).getUname());
                            subBean.setText(rContent);
                            subBean.setMyLike("2");
                            subBean.setLikeNum("0");
                            subBean.setTimeStr("刚刚");
                            datasBeanList.get(position).getSub().add(0, subBean);
                            // Only this comment's reply list is refreshed, not the top-level list.
                            replyAdapter.notifyDataSetChanged();
                        }
                    }).show(getChildFragmentManager(), null);
                }

                @Override
                public void onClickDel(int po) {
                    getCommentDel(position, po);
                }

                @Override
                public void onClickDz(int po) {
                    getCommentLike(position, po);
                }

            });

            // The expand label shows only when subNum is present and above zero. For example, "3"
            // shows 展开3条回复.
            if (mData.get(position).getSubNum() != null && Integer.parseInt(mData.get(position).getSubNum()) > 0) {
                viewHolder.tv_home_recomm_zk_num.setVisibility(View.VISIBLE);
                viewHolder.tv_home_recomm_zk_num.setText("展开" + mData.get(position).getSubNum() + "条回复");
            } else {
                viewHolder.tv_home_recomm_zk_num.setVisibility(View.GONE);
            }

            // Tapping the comment body replies to the comment itself. The new reply has no
            // replyUname, so it appears without a prefix.
            viewHolder.ll_home_recomm_pl.setOnClickListener(v -> {
                new HomeRecommPlInpDialog(scriptId, datasBeanList.get(position).getId(), new HomeRecommPlInpDialog.OnItemClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(String id, String rContent) {
                        commentNum = String.valueOf(Integer.parseInt(commentNum) + 1);
                        binding.tvHomeRecommPlNum.setText(commentNum + "条评论");
                        HomeRecommPlBean.DataBean.DatasBean.SubBean subBean = new HomeRecommPlBean.DataBean.DatasBean.SubBean();
                        subBean.setId(id);
                        subBean.setUid(SPAccess.getSPString(Constant.user_id));
                        subBean.setUicon(SPAccess.getSPString(Constant.user_head_portrait));
                        subBean.setUname(SPAccess.getSPString(Constant.user_nick_name));
                        subBean.setText(rContent);
                        subBean.setMyLike("2");
                        subBean.setLikeNum("0");
                        subBean.setTimeStr("刚刚");
                        datasBeanList.get(position).getSub().add(0, subBean);
                        replyAdapter.notifyDataSetChanged();
                    }
                }).show(getChildFragmentManager(), null);
            });

            viewHolder.sdv_home_recomm_img.setOnClickListener(v -> {
                Intent intent = new Intent(context, PersonalHomeActivity.class);
                intent.putExtra("id", mData.get(position).getUid());
                context.startActivity(intent);
            });
            // -1 tells the delete and like methods to act on the top-level comment rather than a
            // reply.
            viewHolder.tv_home_recomm_del.setOnClickListener(v -> getCommentDel(position, -1));
            viewHolder.ll_home_recomm_dz.setOnClickListener(v -> getCommentLike(position, -1));
            // Each tap fetches one more page of replies, starting from the pageIndex set when the
            // comment was loaded.
            viewHolder.tv_home_recomm_zk_num.setOnClickListener(v -> {
                getCommentPageZi(position);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches the item's views once, so binding does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_home_recomm_pl;
            private SimpleDraweeView sdv_home_recomm_img;
            private TextView tv_home_recomm_name;
            private TextView tv_home_recomm_zz;
            private TextView tv_home_recomm_content;
            private TextView tv_home_recomm_time;
            private TextView tv_home_recomm_del;
            private LinearLayout ll_home_recomm_dz;
            private ImageView iv_home_recomm_dz;
            private TextView tv_home_recomm_dz_num;
            private RecyclerView rv_home_recomm_zpl;
            private TextView tv_home_recomm_zk_num;

            public ViewHolder(ItemHomeRecommPlBinding binding) {
                super(binding.getRoot());
                ll_home_recomm_pl = binding.llHomeRecommPl;
                sdv_home_recomm_img = binding.sdvHomeRecommImg;
                tv_home_recomm_name = binding.tvHomeRecommName;
                tv_home_recomm_zz = binding.tvHomeRecommZz;
                tv_home_recomm_content = binding.tvHomeRecommContent;
                tv_home_recomm_time = binding.tvHomeRecommTime;
                tv_home_recomm_del = binding.tvHomeRecommDel;
                ll_home_recomm_dz = binding.llHomeRecommDz;
                iv_home_recomm_dz = binding.ivHomeRecommDz;
                tv_home_recomm_dz_num = binding.tvHomeRecommDzNum;
                rv_home_recomm_zpl = binding.rvHomeRecommZpl;
                tv_home_recomm_zk_num = binding.tvHomeRecommZkNum;
            }

        }

    }

    /**
     * A static class, so the viewer id comes in through the constructor. It opens profiles itself
     * but forwards reply, delete and like taps, carrying only the reply's index, to the listener
     * set by the outer adapter.
     */
    public static class HomeRecommZiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private String uid;
        private List<HomeRecommPlBean.DataBean.DatasBean.SubBean> mData;

        public HomeRecommZiAdapter(Context context, String uid, List<HomeRecommPlBean.DataBean.DatasBean.SubBean> mData) {
            this.context = context;
            this.uid = uid;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("RecyclerView") ItemHomeRecommPlZiBinding binding = ItemHomeRecommPlZiBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomeRecommZiAdapter.ViewHolder viewHolder = (HomeRecommZiAdapter.ViewHolder) holder;

            viewHolder.sdv_home_recomm_img.setImageURI(mData.get(position).getUicon());
            viewHolder.tv_home_recomm_name.setText(mData.get(position).getUname());
            if (TextUtils.equals(mData.get(position).getUid(), uid)) {
                viewHolder.tv_home_recomm_zz.setVisibility(View.VISIBLE);
                viewHolder.tv_home_recomm_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_home_recomm_zz.setVisibility(View.GONE);
                viewHolder.tv_home_recomm_del.setVisibility(View.GONE);
            }
            viewHolder.tv_home_recomm_content.setMovementMethod(LinkMovementMethod.getInstance());
            // With a non-empty replyUname, the text is prefixed before the @-user parsing. For
            // example, name "abc" and text "hi" give "回复 abc：hi". Without one, the plain text is
            // used.
            CharSequence spanned = AtUserHelper.parseAtUserLink(AtUserHelper.toAtUser(mData.get(position).getReplyUname() != null && !TextUtils.equals(mData.get(position).getReplyUname(), "")
                    ? Editable.Factory.getInstance().newEditable("回复 " + mData.get(position).getReplyUname() + "：" + mData.get(position).getText())
                    : Editable.Factory.getInstance().newEditable(mData.get(position).getText())),
                    context.getResources().getColor(R.color.color_3569EA), new AtUserHelper.AtUserLinkOnClickListener() {
                @Override
                public void onClick(String id) {
                    Intent intent = new Intent(context, PersonalHomeActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            });
            // The span starts at 3 because "回复 " is three characters: two characters and a space.
            // For "abc" it covers indices 3 to 6, greying only the name. Copying into a
            // SpannableString keeps the link spans already present.
            if (mData.get(position).getReplyUname() != null && !TextUtils.equals(mData.get(position).getReplyUname(), "")) {
                SpannableString spannableString = new SpannableString(spanned);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_777777));
                spannableString.setSpan(colorSpan, 3, mData.get(position).getReplyUname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tv_home_recomm_content.setText(spannableString);
            } else {
                viewHolder.tv_home_recomm_content.setText(spanned);
            }
            viewHolder.tv_home_recomm_time.setText(mData.get(position).getTimeStr());
            if (TextUtils.equals(mData.get(position).getMyLike(), "1")) {
                viewHolder.iv_home_recomm_dz.setImageResource(R.mipmap.icon_home_recomm_pl_dz);
            } else {
                viewHolder.iv_home_recomm_dz.setImageResource(R.mipmap.icon_home_recomm_pl_bdz);
            }
            viewHolder.tv_home_recomm_dz_num.setText(mData.get(position).getLikeNum());

            // Reply, delete and like taps do nothing until setOnItemClickListener has been called.
            // The outer adapter calls it right after creating this adapter.
            viewHolder.ll_home_recomm_pl.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickPl(position);
                }
            });
            viewHolder.sdv_home_recomm_img.setOnClickListener(v -> {
                Intent intent = new Intent(context, PersonalHomeActivity.class);
                intent.putExtra("id", mData.get(position).getUid());
                context.startActivity(intent);
            });
            viewHolder.tv_home_recomm_del.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickDel(position);
                }
            });
            viewHolder.ll_home_recomm_dz.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickDz(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Each method receives the tapped reply's index within this adapter's list.
         */
        public interface OnItemClickListener {
            void onClickPl(int i);

            void onClickDel(int i);

            void onClickDz(int i);
        }

        private OnItemClickListener mListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
        }

        /**
         * Holds the same views as the top-level row, except the nested list and the expand label.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_home_recomm_pl;
            private SimpleDraweeView sdv_home_recomm_img;
            private TextView tv_home_recomm_name;
            private TextView tv_home_recomm_zz;
            private TextView tv_home_recomm_content;
            private TextView tv_home_recomm_time;
            private TextView tv_home_recomm_del;
            private LinearLayout ll_home_recomm_dz;
            private ImageView iv_home_recomm_dz;
            private TextView tv_home_recomm_dz_num;

            public ViewHolder(ItemHomeRecommPlZiBinding binding) {
                super(binding.getRoot());
                ll_home_recomm_pl = binding.llHomeRecommPl;
                sdv_home_recomm_img = binding.sdvHomeRecommImg;
                tv_home_recomm_name = binding.tvHomeRecommName;
                tv_home_recomm_zz = binding.tvHomeRecommZz;
                tv_home_recomm_content = binding.tvHomeRecommContent;
                tv_home_recomm_time = binding.tvHomeRecommTime;
                tv_home_recomm_del = binding.tvHomeRecommDel;
                ll_home_recomm_dz = binding.llHomeRecommDz;
                iv_home_recomm_dz = binding.ivHomeRecommDz;
                tv_home_recomm_dz_num = binding.tvHomeRecommDzNum;
            }

        }

    }

    /**
     * Receives the comment count, as the string shown in the header, when the dialog is closed
     * through its close controls.
     */
    public interface OnItemClickListener {
        void onClick(String commentNum);
    }

    /**
     * Once super.onStart has run, the dialog's window can be adjusted: a transparent background,
     * the dialogWindowAnim animation, bottom gravity and full width.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialogWindowAnim;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

}
