/*
 * Shows the signed-in user's collected scripts as a paged RecyclerView inside a refresh layout,
 * loading ten items per page from DataManager.getScriptPage. The fragment owns one list, beans,
 * which the adapter also reads; each page response appends to it (or replaces it on page 1),
 * notifies the adapter and then shows the empty-state view llMeContentCollection when the list is
 * empty. Pull-to-refresh is disabled here. Instead, the public startRefresh restarts from page 1,
 * and each page callback calls meFragment.stopRefresh(). Rows can add a script to the play list,
 * open StageActivity, or remove the script from the collection, which deletes its entry from
 * beans.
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
import com.dorlarix.wowsay.databinding.FragmentMeContentCollectionBinding;
import com.dorlarix.wowsay.databinding.ItemMeContentDraftsBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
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

/**
 * Fragment state survives between requests. The binding and adapter exist only after onCreateView,
 * so startRefresh and every network callback depend on that method having run first.
 */
public class MeContentCollectionFragment extends BaseFragment {
    private FragmentMeContentCollectionBinding binding;

    private MeContentCollectionAdapter adapter;
    /**
     * The adapter is given this same list object, so clearing or appending here changes what it
     * shows after notifyDataSetChanged; the field is never reassigned, which keeps that link
     * intact.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();

    private MeFragment meFragment;
    /**
     * One-based number of the next page to request. startRefresh resets it to 1, and each
     * successful page with a non-null item list raises it by one: after page 1 loads it is 2, so
     * the next load-more asks for "2".
     */
    private int PageIndex = 1;
    /**
     * Holds the only page request that may still deliver results; it is disposed before a new
     * request starts and when the view is destroyed.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;

    /**
     * The fragment must be created through this method. The response callbacks call
     * meFragment.stopRefresh() only when meFragment is set.
     */
    public static MeContentCollectionFragment newInstance(MeFragment meFragment) {
        MeContentCollectionFragment fragment = new MeContentCollectionFragment();
        fragment.meFragment = meFragment;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeContentCollectionBinding.inflate(inflater, container, false);
        // Passing beans by reference means later additions in getScriptPage need only a notify
        // call, not a new adapter.
        adapter = new MeContentCollectionAdapter(getContext(), beans);
        binding.srvMeContentCollection.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.srvMeContentCollection.setAdapter(adapter);
        // Load-more stays off until the first successful response carrying an item list turns it
        // on, so an empty or failed first load shows no footer.
        binding.srlMeContentCollection.setEnableRefresh(false);
        binding.srlMeContentCollection.setEnableLoadMore(false);
        binding.srlMeContentCollection.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Each load-more asks for whatever page PageIndex currently names; onError leaves
        // PageIndex unchanged, so a retry fetches the same page again.
        binding.srlMeContentCollection.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getScriptPage();
            }
        });

        // The first page is requested only when a non-empty user token is stored; without one the
        // list stays empty until startRefresh is called.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            getScriptPage();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending page response from reaching callbacks that use binding after
        // the view is gone.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Requests page PageIndex with a page size of "10" on the IO scheduler and handles the result
     * on the main thread, where the list, adapter and refresh layout can be touched.
     */
    private void getScriptPage() {
        // Cancelling the earlier request first means a slow response for an older page cannot
        // append after a refresh has reset PageIndex to 1.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getScriptPage(String.valueOf(PageIndex), "10", "5", "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(HomeRecommendationListBean listBean) {
                        // The parent's refresh indicator and this layout's load-more footer are
                        // stopped on every response, whatever its code, so neither spinner is left
                        // running.
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentCollection.finishLoadMore();
                        // Page 1 clears the list before the code is checked, so a refresh answered
                        // with a non-200 code leaves the list empty.
                        if (PageIndex == 1) {
                            beans.clear();
                        }
                        // Any code other than "200" is passed to ErrorUtils. The getActivity()
                        // check skips this when the fragment is no longer attached.
                        if (!TextUtils.equals(listBean.getCode(), "200")) {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), listBean.getCode(), listBean.getMsg());
                            }
                        } else {
                            if (listBean.getData() != null) {
                                if (listBean.getData().getDatas() != null) {
                                    binding.srlMeContentCollection.setEnableLoadMore(true);
                                    // A short page marks the end. For example, 7 items shows the
                                    // no-more-data footer, while exactly 10 allows another load;
                                    // if that next page holds 0 items, 0 < 10 then ends paging.
                                    if (listBean.getData().getDatas().size() < 10) {
                                        binding.srlMeContentCollection.finishLoadMoreWithNoMoreData();
                                    } else {
                                        binding.srlMeContentCollection.setNoMoreData(false);
                                    }
                                    // The counter advances even for an empty page, as long as the
                                    // item list itself was not null.
                                    PageIndex++;
                                    beans.addAll(listBean.getData().getDatas());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty-state view is shown only when nothing is loaded, so an error
                        // during load-more keeps the existing rows visible.
                        if (beans.isEmpty()) {
                            binding.llMeContentCollection.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentCollection.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike onNext, a failure leaves beans and PageIndex untouched; only the
                        // spinners are stopped and the error is reported.
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentCollection.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if (beans.isEmpty()) {
                            binding.llMeContentCollection.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentCollection.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加入播放列表
     */
    private void getPlayListAdd(String id) {
        // Posts the script id, then reads the raw body as JSON with "code" and "msg" fields. A
        // "200" code shows a confirmation toast, and any other code goes to ErrorUtils.
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        DataManager.getPlayListAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            JSONObject jsonObject = new JSONObject(string);
                            JSONObject json = new JSONObject(jsonObject.toString());
                            if (!TextUtils.equals(json.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), json.getString("code"), json.getString("msg"));
                                }
                            } else {
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), "加入成功");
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
     * 剧本取消收藏
     */
    private void getScriptDel(String id, int position) {
        // Sends the id to the uncollect endpoint. Only on a "200" code does the matching row leave
        // the list, so a refused request keeps the item shown.
        HashMap<String, String> map = new HashMap();
        map.put("id", id);
        DataManager.getScriptUnCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            JSONObject jsonObject = new JSONObject(string);
                            JSONObject json = new JSONObject(jsonObject.toString());
                            if (!TextUtils.equals(json.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), json.getString("code"), json.getString("msg"));
                                }
                            } else {
                                // The item is found by its id, as the list may have changed since
                                // the row was bound. notifyDataSetChanged() rebinds every row, so
                                // the remaining click handlers pick up the shifted indexes.
                                for (int i = 0; i < beans.size(); i++) {
                                    if (TextUtils.equals(beans.get(i).getId(), id)) {
                                        beans.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                binding.srvMeContentCollection.manualCloseMenu();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The empty-state view is updated after every response, including one
                        // whose parsing threw, so it reflects the list as it stands now.
                        if (beans.isEmpty()) {
                            binding.llMeContentCollection.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentCollection.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if (beans.isEmpty()) {
                            binding.llMeContentCollection.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentCollection.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The adapter is an inner class so its click handlers can call the fragment's getPlayListAdd,
     * getScriptDel and startActivity directly.
     */
    public class MeContentCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * This is the fragment's beans list itself, so getItemCount follows every change the
         * fragment makes.
         */
        private List<HomeRecommendationListBean.DataBean.DatasBean> mData;

        public MeContentCollectionAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The adapter has one row layout and ignores viewType.
            ItemMeContentDraftsBinding binding = ItemMeContentDraftsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_me_content_drafts_fm.setImageURI(mData.get(position).getCover());
            // The icon appears only when hasPlay is exactly "1"; null or any other value hides it,
            // which also resets recycled rows.
            if (TextUtils.equals(mData.get(position).getHasPlay(), "1")) {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.GONE);
            }
            viewHolder.tv_me_content_drafts_title.setText(mData.get(position).getTitle());
            String content = "*-话题结尾-*";
            // Screen width is read from display metrics on every bind and passed to initWidth
            // after subtracting PublicUtils.dip2px(context, 157), before the text is set.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            viewHolder.tv_me_content_drafts_content.initWidth(width - PublicUtils.dip2px(context, 157));
            viewHolder.tv_me_content_drafts_content.setMaxLines(2);
            // The content always contains the marker string. Topics, with commas turned into
            // spaces, go before it, and the intro goes after it. For example, topic "a,b" and
            // intro "x" give "a b" + marker + "x"; with no topic and no intro, the content is the
            // marker alone.
            if (mData.get(position).getTopic() != null && !TextUtils.equals(mData.get(position).getTopic(),"")) {
                String topic = mData.get(position).getTopic().replaceAll(",", " ");
                content = topic + "*-话题结尾-*";
            }
            if (mData.get(position).getIntro() != null && !TextUtils.equals(mData.get(position).getIntro(),"")) {
                content += mData.get(position).getIntro();
            }
            viewHolder.tv_me_content_drafts_content.setCloseText(content);
            viewHolder.tv_me_content_drafts_time.setText(mData.get(position).getPublicTimeStr());
            // INVISIBLE rather than GONE keeps the label's space in the row layout.
            viewHolder.tv_me_content_drafts_start.setVisibility(View.INVISIBLE);
            // Listeners are set again on every bind, so a recycled row never keeps handlers from
            // the item it showed before.
            viewHolder.ll_home_paly_list_add.setOnClickListener(view -> {
                getPlayListAdd(mData.get(position).getId());
            });
            // Tapping the row or its content text opens the same StageActivity, passing the script
            // id under the "id" extra.
            viewHolder.ll_me_content_drafts.setOnClickListener(view -> {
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
            // Passes the position that was bound; getScriptDel finds the entry to remove by id.
            viewHolder.ll_me_content_drafts_del.setOnClickListener(view -> {
                getScriptDel(mData.get(position).getId(), position);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches the binding's views once per created row, so each bind only assigns values.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_content_drafts;
            private SimpleDraweeView sdv_me_content_drafts_fm;
            private ImageView iv_me_content_drafts_fm_hd;
            private TextView tv_me_content_drafts_title;
            private LinearLayout ll_home_paly_list_add;
            private HomeFollowTextView tv_me_content_drafts_content;
            private TextView tv_me_content_drafts_time;
            private TextView tv_me_content_drafts_start;
            private LinearLayout ll_me_content_drafts_del;

            public ViewHolder(ItemMeContentDraftsBinding binding) {
                super(binding.getRoot());
                ll_me_content_drafts = binding.llMeContentDrafts;
                sdv_me_content_drafts_fm = binding.sdvMeContentDraftsFm;
                iv_me_content_drafts_fm_hd = binding.ivMeContentDraftsFmHd;
                tv_me_content_drafts_title = binding.tvMeContentDraftsTitle;
                ll_home_paly_list_add = binding.llHomePalyListAdd;
                tv_me_content_drafts_content = binding.tvMeContentDraftsContent;
                tv_me_content_drafts_time = binding.tvMeContentDraftsTime;
                tv_me_content_drafts_start = binding.tvMeContentDraftsStart;
                ll_me_content_drafts_del = binding.llMeContentDraftsDel;
            }
        }
    }

    /**
     * Requires onCreateView to have run. With a stored token, it resets to page 1 and reloads; the
     * old rows stay until the response clears them. Without a token, it empties the list at once,
     * disables load-more and shows the empty-state view.
     */
    public void startRefresh() {
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            PageIndex = 1;
            getScriptPage();
        } else {
            beans.clear();
            adapter.notifyDataSetChanged();
            binding.srlMeContentCollection.setEnableLoadMore(false);
            if (beans.isEmpty()) {
                binding.llMeContentCollection.setVisibility(View.VISIBLE);
            } else {
                binding.llMeContentCollection.setVisibility(View.GONE);
            }
        }
    }
}
