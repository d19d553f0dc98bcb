/*
 * Shows the signed-in user's items, loaded page by page from DataManager.getScriptPage, and lets a
 * row be deleted through getScriptDel. onCreateView wires a RecyclerView adapter over the shared
 * beans list and a refresh layout whose load-more calls getScriptPage. PageIndex and beans are the
 * shared state: page 1 replaces the list and later pages append to it. The parent MeFragment calls
 * startRefresh for pull-to-refresh and is told to stop through stopRefresh after each load. Every
 * request outcome shows or hides the empty-state layout llMeContentCustomization depending on
 * whether beans is empty.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeContentCustomizationBinding;
import com.dorlarix.wowsay.databinding.ItemMeContentDraftsBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.PublicUtils;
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
 * 我的页面 - 创作内容-我的定制
 */
public class MeContentCustomizationFragment extends BaseFragment {
    private FragmentMeContentCustomizationBinding mBinding;
    private MeContentCustomizationAdapter mAdapter;

    private MeFragment mMeFragment;
    /**
     * Backing list handed by reference to the adapter, so every change made here needs a notify
     * call on mAdapter before the rows redraw.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();

    /**
     * Next page number to request, starting at 1. It advances only after a 200 response with a
     * non-null list, so a failed request retries the same page.
     */
    private int PageIndex = 1;

    /**
     * The MeFragment is kept in a field rather than in the arguments. It is used, when set, to
     * stop the parent's refresh after each load.
     */
    public static MeContentCustomizationFragment newInstance(MeFragment mMeFragment) {
        MeContentCustomizationFragment fragment = new MeContentCustomizationFragment();
        fragment.mMeFragment = mMeFragment;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMeContentCustomizationBinding.inflate(inflater, container, false);

        // The adapter receives beans itself, so the fragment's clear, addAll and remove calls
        // change what the adapter renders.
        mAdapter = new MeContentCustomizationAdapter(getContext(), beans);
        mBinding.srvMeContentCustomization.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.srvMeContentCustomization.setAdapter(mAdapter);

        // Pull-to-refresh belongs to the parent. Load-more stays off until the first page with
        // data arrives, so an empty or signed-out list shows no footer.
        mBinding.srlMeContentCustomization.setEnableRefresh(false);
        mBinding.srlMeContentCustomization.setEnableLoadMore(false);
        mBinding.srlMeContentCustomization.setRefreshFooter(new ClassicsFooter(getActivity()));
        mBinding.srlMeContentCustomization.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getScriptPage();
            }
        });

        // The first load runs only when a non-empty user token is stored; otherwise the list
        // starts empty.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            getScriptPage();
        }


        return mBinding.getRoot();
    }

    private void getScriptPage() {
        // Requests page PageIndex with a page size of "10", which is the threshold used below to
        // detect the last page; the same "2" is sent as the type by getScriptDel.
        DataManager.getScriptPage(String.valueOf(PageIndex), "10", "2", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(HomeRecommendationListBean homeRecommendationListBean) {
                        // This fragment's own pull-to-refresh is disabled, so the parent
                        // MeFragment drives refresh and must be told to stop on every outcome.
                        // mMeFragment is set only through newInstance, so a fragment recreated by
                        // the system has none.
                        if (mMeFragment != null) {
                            mMeFragment.stopRefresh();
                        }
                        mBinding.srlMeContentCustomization.finishLoadMore();

                        // Clearing before the code check means a non-200 answer to page 1 also
                        // empties the list.
                        if (PageIndex == 1) {
                            beans.clear();
                        }

                        if (TextUtils.equals(homeRecommendationListBean.getCode(), "200")) {
                            if (homeRecommendationListBean.getData() != null) {
                                if (homeRecommendationListBean.getData().getDatas() != null) {
                                    mBinding.srlMeContentCustomization.setEnableLoadMore(true);
                                    // A short page ends paging. For example, page 1 with 10 items
                                    // sets PageIndex to 2 and keeps load-more live; page 2 with 3
                                    // items sets PageIndex to 3 and marks the footer as having no
                                    // more data.
                                    if (homeRecommendationListBean.getData().getDatas().size() < 10) {
                                        mBinding.srlMeContentCustomization.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mBinding.srlMeContentCustomization.setNoMoreData(false);
                                    }

                                    PageIndex++;
                                    beans.addAll(homeRecommendationListBean.getData().getDatas());
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), homeRecommendationListBean.getCode(), homeRecommendationListBean.getMsg());
                            }
                        }

                        // Notified on every outcome, because page 1 may have cleared the list even
                        // when no new items were added.
                        mAdapter.notifyDataSetChanged();

                        if (beans.isEmpty()) {
                            mBinding.llMeContentCustomization.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llMeContentCustomization.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mMeFragment != null) {
                            mMeFragment.stopRefresh();
                        }
                        mBinding.srlMeContentCustomization.finishLoadMore();

                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }

                        if (beans.isEmpty()) {
                            mBinding.llMeContentCustomization.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llMeContentCustomization.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes one item on the server by id with type "2". On a 200 code it removes the entry at
     * position, the adapter position captured when the row was bound.
     */
    private void getScriptDel(String id, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "2");
        DataManager.getScriptDel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // The body is read once as a string. A parse error or a missing "code"
                            // or "msg" key throws JSONException into the catch, which leaves the
                            // list unchanged.
                            JSONObject object = new JSONObject(responseBody.string());
                            JSONObject obj = new JSONObject(object.toString());
                            if (TextUtils.equals(obj.getString("code"), "200")) {
                                beans.remove(position);
                                mAdapter.notifyDataSetChanged();
                                // After the row is removed, the list's manualCloseMenu is called.
                                mBinding.srvMeContentCustomization.manualCloseMenu();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The empty view is re-evaluated whether or not the delete succeeded.
                        if (beans.isEmpty()) {
                            mBinding.llMeContentCustomization.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llMeContentCustomization.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }

                        if (beans.isEmpty()) {
                            mBinding.llMeContentCustomization.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llMeContentCustomization.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 下拉刷新
     */
    public void startRefresh() {
        // With a token, resetting PageIndex to 1 makes the next response replace the list instead
        // of appending to it. Without a token, the list is wiped and load-more is switched off, so
        // the empty state shows.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            PageIndex = 1;
            getScriptPage();
        } else {
            beans.clear();
            mAdapter.notifyDataSetChanged();
            mBinding.srlMeContentCustomization.setEnableLoadMore(false);

            if (beans.isEmpty()) {
                mBinding.llMeContentCustomization.setVisibility(View.VISIBLE);
            } else {
                mBinding.llMeContentCustomization.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders rows from mData, which is the fragment's beans list. It is an inner class because
     * its click handlers call the fragment's startActivity and getScriptDel.
     */
    public class MeContentCustomizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeRecommendationListBean.DataBean.DatasBean> mData;

        public MeContentCustomizationAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeContentDraftsBinding inflate = ItemMeContentDraftsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
            ViewHolder holder = (ViewHolder) holder1;
            // The cover URL is handed to the Fresco SimpleDraweeView, which loads it.
            holder.sdv_me_content_drafts_fm.setImageURI(mData.get(position).getCover());

            // The indicator icon shows only when hasPlay is exactly "1". Any other value, null
            // included, hides it, because TextUtils.equals returns false for a null against a
            // non-null.
            if (TextUtils.equals(mData.get(position).getHasPlay(), "1")) {
                holder.iv_me_content_drafts_fm_hd.setVisibility(View.VISIBLE);
            } else {
                holder.iv_me_content_drafts_fm_hd.setVisibility(View.GONE);
            }

            holder.tv_me_content_drafts_title.setText(mData.get(position).getTitle());

            // The screen width is read on each bind. The text view's width is set to that width
            // minus 157dp, converted to pixels by PublicUtils.dip2px, before its text is set.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            holder.tv_me_content_drafts_content.initWidth(widthPixels - PublicUtils.dip2px(context, 157));
            holder.tv_me_content_drafts_content.setMaxLines(2);
            // The text is built as topic, then the marker, then intro. For example, topic "a,b"
            // and intro "hi" give "a b*-话题结尾-*hi", and an empty topic gives "*-话题结尾-*hi".
            String content = "*-话题结尾-*";
            if (mData.get(position).getTopic() != null && !TextUtils.equals(mData.get(position).getTopic(), "")) {
                content = mData.get(position).getTopic().replaceAll(",", " ") + content;
            }

            if (mData.get(position).getIntro() != null && !TextUtils.equals(mData.get(position).getIntro(), "")) {
                content = content + mData.get(position).getIntro();
            }

            holder.tv_me_content_drafts_content.setCloseText(content);

            // The item's preformatted time string is shown with a fixed suffix after two spaces.
            holder.tv_me_content_drafts_time.setText(mData.get(position).getPublicTimeStr() + "  发布");
            // INVISIBLE rather than GONE keeps the view's space in the row layout.
            holder.tv_me_content_drafts_start.setVisibility(View.INVISIBLE);

            // position is captured at bind time. Tapping the row opens StageActivity with the
            // item's id under the "id" extra.
            holder.ll_me_content_drafts.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });

            // Tapping the content text opens the same StageActivity as a row tap, so both paths
            // behave alike.
            holder.tv_me_content_drafts_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(), StageActivity.class);
                    intent.putExtra("id", mData.get(position).getId());
                    startActivity(intent);
                }
            });

            // The delete button passes the bound item's id and position to getScriptDel, which
            // removes that index on success.
            holder.ll_me_content_drafts_del.setOnClickListener(v -> {
                getScriptDel(mData.get(position).getId(), position);
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the count follows any change the fragment makes once a
            // notify call is made.
            return mData.size();
        }

        /**
         * Holds the item binding's views in fields so onBindViewHolder can reach them directly on
         * each rebind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_content_drafts;
            private SimpleDraweeView sdv_me_content_drafts_fm;
            private ImageView iv_me_content_drafts_fm_hd;
            private TextView tv_me_content_drafts_title;
            private HomeFollowTextView tv_me_content_drafts_content;
            private TextView tv_me_content_drafts_time;
            private TextView tv_me_content_drafts_start;
            private LinearLayout ll_me_content_drafts_del;

            public ViewHolder(@NonNull ItemMeContentDraftsBinding mBinding) {
                super(mBinding.getRoot());
                ll_me_content_drafts = mBinding.llMeContentDrafts;
                sdv_me_content_drafts_fm = mBinding.sdvMeContentDraftsFm;
                iv_me_content_drafts_fm_hd = mBinding.ivMeContentDraftsFmHd;
                tv_me_content_drafts_title = mBinding.tvMeContentDraftsTitle;
                tv_me_content_drafts_content = mBinding.tvMeContentDraftsContent;
                tv_me_content_drafts_time = mBinding.tvMeContentDraftsTime;
                tv_me_content_drafts_start = mBinding.tvMeContentDraftsStart;
                ll_me_content_drafts_del = mBinding.llMeContentDraftsDel;
            }
        }
    }
}
