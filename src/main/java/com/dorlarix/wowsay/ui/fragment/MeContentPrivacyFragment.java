/*
 * Shows the signed-in user's scripts from DataManager.getScriptPage as a paged list inside a
 * MeFragment, with a row menu to add a script to the play list, open it, edit it or delete it. The
 * fragment owns the list of beans and hands the same list object to its adapter, so every fetch,
 * deletion or reset edits that list and then calls notifyDataSetChanged. Loading starts in
 * onCreateView only when a user token is stored, then continues through the footer's load-more
 * callback and startRefresh. One page request is live at a time: each new request disposes the
 * previous one, and onDestroyView disposes the last. After each outcome, llMeContentPrivacy is
 * shown when the list is empty and hidden otherwise.
 */
package com.dorlarix.wowsay.ui.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeContentPrivacyBinding;
import com.dorlarix.wowsay.databinding.ItemMeContentDraftsBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.PublicUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeContentPrivacyFragment extends BaseFragment {
    private FragmentMeContentPrivacyBinding binding;
    private MeContentPrivacyAdapter adapter;
    /**
     * Shared with the adapter as its mData, so changes here show up only after the adapter is
     * notified.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a successful response that
     * carries a data list, and startRefresh sets it back to 1.
     */
    private int PageIndex = 1;
    private MeFragment meFragment;
    /**
     * Latest page request, kept so a newer request or onDestroyView can dispose it before its
     * result reaches the views.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;

    /**
     * meFragment is set only here, so a fragment the system recreates has none, and the callbacks
     * call it only when it is set.
     */
    public static MeContentPrivacyFragment newInstance(MeFragment meFragment) {
        MeContentPrivacyFragment fragment = new MeContentPrivacyFragment();
        fragment.meFragment = meFragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMeContentPrivacyBinding.inflate(inflater, container, false);

        adapter = new MeContentPrivacyAdapter(getContext(), beans);
        binding.srvMeContentPrivacy.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.srvMeContentPrivacy.setAdapter(adapter);
        // Pull-to-refresh is never enabled here, and load-more stays off until a page loads
        // successfully, so the footer cannot fire before the first page is in.
        binding.srlMeContentPrivacy.setEnableRefresh(false);
        binding.srlMeContentPrivacy.setEnableLoadMore(false);
        binding.srlMeContentPrivacy.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.srlMeContentPrivacy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getScriptPage();
            }
        });

        // Without a stored token nothing is fetched, and the list stays empty until startRefresh
        // runs with a token.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            getScriptPage();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending page response from reaching binding after the view is
        // destroyed.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    private void getScriptPage() {
        // A load-more and a refresh can overlap; disposing the earlier request means only the
        // newest request's result updates beans and PageIndex.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // The "10" sent with the page number matches the size check below, which decides whether
        // more pages may exist.
        pageSubscriber = DataManager.getScriptPage(String.valueOf(PageIndex), "10", "6", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(@NonNull HomeRecommendationListBean bean) {
                        // Ends the parent's refresh indicator when meFragment is set, because a
                        // parent refresh ends up in this request through startRefresh.
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentPrivacy.finishLoadMore();
                        // A first-page response replaces the list. The list is cleared before the
                        // code is checked, so a failed first page also leaves it empty and shows
                        // the empty view.
                        if (PageIndex == 1) {
                            beans.clear();
                        }
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getDatas() != null) {
                                binding.srlMeContentPrivacy.setEnableLoadMore(true);
                                // A short page ends paging. For example, a first page of 7 items
                                // fills beans with 7, moves PageIndex to 2 and marks the footer as
                                // having no more data. A full page of 10 clears that flag so
                                // load-more can fire again.
                                if (bean.getData().getDatas().size() < 10) {
                                    binding.srlMeContentPrivacy.finishLoadMoreWithNoMoreData();
                                } else {
                                    binding.srlMeContentPrivacy.setNoMoreData(false);
                                }
                                PageIndex = PageIndex + 1;
                                beans.addAll(bean.getData().getDatas());
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                            }
                        }
                        // Runs on success and on a non-200 code alike, so the cleared or extended
                        // list is always redrawn.
                        adapter.notifyDataSetChanged();
                        if (beans.isEmpty()) {
                            binding.llMeContentPrivacy.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentPrivacy.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors leave beans and PageIndex unchanged, so the next load-more asks
                        // for the same page again.
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentPrivacy.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), e);
                        }
                        // Keeps what was loaded before; the empty view shows only if nothing had
                        // loaded yet.
                        if (beans.isEmpty()) {
                            binding.llMeContentPrivacy.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentPrivacy.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds one script, by id, to the play list. A 200 code shows a short toast; any other code
     * goes to ErrorUtils with the server's message. Nothing in the list changes.
     */
    private void getPlayListAdd(String id) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", id);
        DataManager.getPlayListAdd(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            // The body can be read only once through string(), so it is parsed
                            // into JSON right away; a body that is not JSON, or lacks "code",
                            // lands in the catch block and the user is told nothing.
                            String string = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), "加入成功");
                                }
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * position is the adapter index from when the row was bound. Only a 200 response removes the
     * row with this id.
     */
    private void getScriptDel(String id, int position) {
        // The "type" value "2" goes to the server unchanged with the id.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", id);
        stringStringHashMap.put("type", "2");
        DataManager.getScriptDel(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            String string = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // Removes only the first bean with a matching id, whatever its
                                // position; if no bean matches, the list stays as it is but is
                                // still redrawn.
                                for (int i = 0; i < beans.size(); i++) {
                                    if (TextUtils.equals(beans.get(i).getId(), id)) {
                                        beans.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Closes the row's open menu on the list view after the deletion.
                                binding.srvMeContentPrivacy.manualCloseMenu();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block, so the empty view is updated on success, on
                        // a non-200 code and when parsing fails.
                        if (beans.isEmpty()) {
                            binding.llMeContentPrivacy.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentPrivacy.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), e);
                        }
                        if (beans.isEmpty()) {
                            binding.llMeContentPrivacy.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentPrivacy.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called by the parent to reload. With a token it goes back to page 1, and that response
     * replaces the list. Without one it clears the list, turns load-more off and shows the empty
     * view, since the cleared list is empty.
     */
    public void startRefresh() {
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            PageIndex = 1;
            getScriptPage();
        } else {
            beans.clear();
            adapter.notifyDataSetChanged();
            binding.srlMeContentPrivacy.setEnableLoadMore(false);
            if (beans.isEmpty()) {
                binding.llMeContentPrivacy.setVisibility(View.VISIBLE);
            } else {
                binding.llMeContentPrivacy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds each script bean to one row of the drafts item layout. It reads from the fragment's
     * list directly and calls the fragment's methods and startActivity from its click handlers.
     */
    public class MeContentPrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeRecommendationListBean.DataBean.DatasBean> mData;

        public MeContentPrivacyAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> data) {
            this.context = context;
            this.mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the context passed in at construction, which is the fragment's context
            // from onCreateView.
            ItemMeContentDraftsBinding itemMeContentDraftsBinding = ItemMeContentDraftsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemMeContentDraftsBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_me_content_drafts_fm.setImageURI(mData.get(position).getCover());
            // The hasPlay value "1" shows the extra icon over the cover; any other value hides it.
            if (TextUtils.equals(mData.get(position).getHasPlay(), "1")) {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.GONE);
            }
            // publicYn "0" and "3" each show the cover mask with their own status image, and "1"
            // hides both. Any other value changes neither view, so a recycled row keeps whatever
            // the last bound item set.
            if (TextUtils.equals(mData.get(position).getPublicYn(), "0")) {
                viewHolder.sdv_me_content_drafts_fmmb.setVisibility(View.VISIBLE);
                viewHolder.iv_me_content_drafts_fmzt.setImageResource(R.mipmap.me_content_drafts_shz);
                viewHolder.iv_me_content_drafts_fmzt.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.equals(mData.get(position).getPublicYn(), "1")) {
                    viewHolder.sdv_me_content_drafts_fmmb.setVisibility(View.GONE);
                    viewHolder.iv_me_content_drafts_fmzt.setVisibility(View.GONE);
                } else {
                    if (TextUtils.equals(mData.get(position).getPublicYn(), "3")) {
                        viewHolder.sdv_me_content_drafts_fmmb.setVisibility(View.VISIBLE);
                        viewHolder.iv_me_content_drafts_fmzt.setImageResource(R.mipmap.me_content_drafts_shsb);
                        viewHolder.iv_me_content_drafts_fmzt.setVisibility(View.VISIBLE);
                    }
                }
            }
            viewHolder.tv_me_content_drafts_title.setText(mData.get(position).getTitle());

            // The content view's width comes from the full screen width minus 157 dp. For example,
            // if dip2px turns 157 dp into 471 px at density 3, a 1080 px-wide screen leaves 609 px
            // for the text.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            viewHolder.tv_me_content_drafts_content.initWidth(width - PublicUtils.dip2px(context, 147 + 10));
            viewHolder.tv_me_content_drafts_content.setMaxLines(2);
            // The marker always ends the topic part of the text, even when there is no topic.
            // Commas in the topic become spaces, so topic "a,b" with intro "x" gives "a
            // b*-话题结尾-*x". An empty or null intro adds nothing.
            String s = "*-话题结尾-*";
            if (mData.get(position).getTopic() != null && !TextUtils.equals(mData.get(position).getTopic(), "")) {
                s = mData.get(position).getTopic().replaceAll(",", " ") + "*-话题结尾-*";
            }
            if (mData.get(position).getIntro() != null && !TextUtils.equals(mData.get(position).getIntro(), "")) {
                s = s + mData.get(position).getIntro();
            }
            viewHolder.tv_me_content_drafts_content.setCloseText(s);

            viewHolder.tv_me_content_drafts_time.setText(mData.get(position).getPublicTimeStr());

            viewHolder.tv_me_content_drafts_start.setText("编辑");
            // Each handler captures the position it was bound with and reads mData at that index
            // when clicked. Because the list is redrawn after every change, the handlers are set
            // again with the current indexes.
            viewHolder.ll_home_paly_list_add.setOnClickListener(v -> {
                getPlayListAdd(mData.get(position).getId());
            });
            // Tapping the row, or the content text through its own listener below, opens
            // StageActivity with the script id. The edit button opens CreatorActivity with the
            // same id.
            viewHolder.ll_me_content_drafts.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
            viewHolder.tv_me_content_drafts_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(), StageActivity.class);
                    intent.putExtra("id", mData.get(position).getId());
                    startActivity(intent);
                }
            });
            viewHolder.tv_me_content_drafts_start.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), CreatorActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
            viewHolder.ll_me_content_drafts_del.setOnClickListener(v -> {
                getScriptDel(mData.get(position).getId(), position);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Holds the item binding's views as fields, so onBindViewHolder uses them directly on
         * every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_content_drafts;
            private SimpleDraweeView sdv_me_content_drafts_fm;
            private ImageView iv_me_content_drafts_fm_hd;
            private SimpleDraweeView sdv_me_content_drafts_fmmb;
            private ImageView iv_me_content_drafts_fmzt;
            private TextView tv_me_content_drafts_title;
            private LinearLayout ll_home_paly_list_add;
            private HomeFollowTextView tv_me_content_drafts_content;
            private TextView tv_me_content_drafts_time;
            private TextView tv_me_content_drafts_start;
            private LinearLayout ll_me_content_drafts_del;

            public ViewHolder(ItemMeContentDraftsBinding itemMeContentDraftsBinding) {
                super(itemMeContentDraftsBinding.getRoot());
                ll_me_content_drafts = itemMeContentDraftsBinding.llMeContentDrafts;
                sdv_me_content_drafts_fm = itemMeContentDraftsBinding.sdvMeContentDraftsFm;
                iv_me_content_drafts_fm_hd = itemMeContentDraftsBinding.ivMeContentDraftsFmHd;
                sdv_me_content_drafts_fmmb = itemMeContentDraftsBinding.sdvMeContentDraftsFmmb;
                iv_me_content_drafts_fmzt = itemMeContentDraftsBinding.ivMeContentDraftsFmzt;
                tv_me_content_drafts_title = itemMeContentDraftsBinding.tvMeContentDraftsTitle;
                ll_home_paly_list_add = itemMeContentDraftsBinding.llHomePalyListAdd;
                tv_me_content_drafts_content = itemMeContentDraftsBinding.tvMeContentDraftsContent;
                tv_me_content_drafts_time = itemMeContentDraftsBinding.tvMeContentDraftsTime;
                tv_me_content_drafts_start = itemMeContentDraftsBinding.tvMeContentDraftsStart;
                ll_me_content_drafts_del = itemMeContentDraftsBinding.llMeContentDraftsDel;
            }
        }
    }
}
