/*
 * Shows the signed-in user's draft scripts as a paged, searchable list with delete and
 * continue-editing actions. getScriptPage fetches pages of ten through DataManager using the
 * current search text and appends them to the shared beans list, which the inner adapter reads
 * directly. PageIndex advances only after a successful page that carries a data list. The
 * load-more footer, the search button, startRefresh and a matching EventBus string all lead into
 * getScriptPage, and every entry except load-more resets to page one first. Deletion removes the
 * tapped item once the server answers code 200, and each response path shows or hides the
 * empty-state layout depending on whether beans is empty.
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
import androidx.core.content.ContextCompat;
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
import com.dorlarix.wowsay.databinding.FragmentMeContentDraftsBinding;
import com.dorlarix.wowsay.databinding.ItemMeContentDraftsBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MeContentDraftsFragment extends BaseFragment {
    /**
     * Parent whose stopRefresh is called when a page request ends, on success or error. It is
     * null-checked because it is only set through newInstance.
     */
    private MeFragment meFragment;
    private FragmentMeContentDraftsBinding binding;
    /**
     * Backing list shared with the adapter by reference, so changes made here followed by
     * notifyDataSetChanged are what update the screen.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();
    private MeContentDraftsAdapter adapter;
    /**
     * Next page to request, starting at 1. Search, startRefresh and the EventBus handler reset it
     * to 1, and each successful page with a data list increments it, so a page-one response clears
     * beans before adding rows.
     */
    private int PageIndex = 1;
    /**
     * Kept so a new request can dispose the one still in flight and onDestroyView can cancel it.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;
    /**
     * Draft id to highlight. onMessageEvent sets it, and onBindViewHolder clears it once the first
     * matching row is bound.
     */
    private String id = "";
    public static MeContentDraftsFragment newInstance(MeFragment meFragment) {
        MeContentDraftsFragment fragment = new MeContentDraftsFragment();
        // The parent reference is stored directly on the new instance rather than passed through
        // an arguments bundle.
        fragment.meFragment = meFragment;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeContentDraftsBinding.inflate(inflater, container, false);
        adapter = new MeContentDraftsAdapter(getContext(), beans);
        binding.srvMeContentDrafts.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.srvMeContentDrafts.setAdapter(adapter);
        // Pull-to-refresh is off, and load-more stays off until a page with a data list arrives
        // and enables it in onNext.
        binding.srlMeContentDrafts.setEnableRefresh(false);
        binding.srlMeContentDrafts.setEnableLoadMore(false);
        binding.srlMeContentDrafts.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.srlMeContentDrafts.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getScriptPage();
            }
        });
        // A non-empty stored user token is treated as signed in. Without one the search bar is
        // hidden and no request is made.
        if(!TextUtils.equals(SPAccess.getSPString(Constant.user_token),"")){
            binding.llMeContentDraftsSearch.setVisibility(View.VISIBLE);
            getScriptPage();
        }else {
            binding.llMeContentDraftsSearch.setVisibility(View.GONE);
        }
        binding.tvSearchOk.setOnClickListener(v -> {
            // A new search restarts at page one so that onNext clears the old rows before adding
            // results for the new query.
            PageIndex = 1;
            getScriptPage();
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending page request so its callbacks do not run against this fragment's views
        // after they are destroyed.
        if(pageSubscriber != null){
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    private void getScriptPage() {
        // Only one page request is live at a time, so a slower earlier response cannot append rows
        // after a newer query has been sent.
        if(pageSubscriber != null){
            pageSubscriber.dispose();
        }
        // Arguments are the page number, a page size of 10, a fixed "1" and the trimmed search
        // text. Work runs on the io scheduler and callbacks on the main thread because they touch
        // views.
        pageSubscriber = DataManager.getScriptPage(String.valueOf(PageIndex),"10","1",binding.etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(HomeRecommendationListBean bean) {
                        // Both the parent's refresh indicator and the footer spinner are stopped
                        // before the result is checked, so they end even when the server returns
                        // an error code.
                        if(meFragment != null){
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentDrafts.finishLoadMore();
                        // The clear happens before the code check, so a failed page-one response
                        // still empties the list.
                        if(PageIndex == 1){
                            beans.clear();
                        }
                        if(!TextUtils.equals(bean.getCode(),"200")){
                            if(getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                            }
                        }else{
                            if(bean.getData() != null) {
                                if(bean.getData().getDatas() != null) {
                                    binding.srlMeContentDrafts.setEnableLoadMore(true);
                                    // A short page ends paging: 7 items finishes with no more
                                    // data, while exactly 10 re-arms load-more. An empty list also
                                    // counts as the end.
                                    if(bean.getData().getDatas().size()<10) {
                                        binding.srlMeContentDrafts.finishLoadMoreWithNoMoreData();
                                    }else {
                                        binding.srlMeContentDrafts.setNoMoreData(false);
                                    }
                                    // The counter advances only after data is accepted. An error
                                    // code or null data leaves PageIndex unchanged, so the next
                                    // load-more asks for the same page again.
                                    PageIndex++;
                                    beans.addAll(bean.getData().getDatas());
                                }
                            }

                        }
                        // The whole list is refreshed because a page-one response may have
                        // replaced every row.
                        adapter.notifyDataSetChanged();
                        if(beans.isEmpty()){
                            binding.llMeContentDrafts.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeContentDrafts.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(meFragment != null){
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentDrafts.finishLoadMore();
                        if(getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if(beans.isEmpty()){
                            binding.llMeContentDrafts.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeContentDrafts.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Sends the draft id with type "1". The item is looked up by position before the request so
     * that the later removal targets that object rather than an index.
     */
    private void getScriptDel(String scriptId,int position) {
        HomeRecommendationListBean.DataBean.DatasBean item = beans.get(position);
        HashMap<String,String>  params = new HashMap<String,String>();
        params.put("id",scriptId);
        params.put("type", "1");
        DataManager.getScriptDel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseString = responseBody.string();
                            String jsonString = new JSONObject(responseString).toString();
                            final JSONObject jsonObject = new JSONObject(jsonString);
                            // Only code 200 removes the row and closes the swiped menu on the
                            // list. Any other code is shown through ErrorUtils with the response's
                            // msg field.
                            if (TextUtils.equals(jsonObject.getString("code"), "200"))  {
                                beans.remove(item);
                                adapter.notifyDataSetChanged();
                                binding.srvMeContentDrafts.manualCloseMenu();
                            }else {
                                if(getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // Read or JSON failures, including a missing code or msg key, are only
                            // logged. The list stays unchanged, but the empty-state check below
                            // still runs.
                            e.printStackTrace();
                        }
                        if(beans.isEmpty()){
                            binding.llMeContentDrafts.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeContentDrafts.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        if(getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if(beans.isEmpty()){
                            binding.llMeContentDrafts.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeContentDrafts.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Inner, non-static adapter, because its bind code uses the fragment's id field, getScriptDel
     * and startActivity as well as the shared list.
     */
    public class MeContentDraftsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private Context context;
        private List<HomeRecommendationListBean.DataBean.DatasBean> mData;

        public MeContentDraftsAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> mData){
            this.context = context;
            this.mData = mData;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeContentDraftsBinding binding = ItemMeContentDraftsBinding.inflate(LayoutInflater.from(context),parent,false);
            return new ViewHolder(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Highlight the draft whose id was passed in by event, once
            if(TextUtils.equals(mData.get(position).getId(), id)){
                ((ViewHolder)holder).ll_me_content_drafts_a.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_huang_bg));
                // Resetting the id means the highlight applies to one bind only, and later rebinds
                // of the same row get the normal background.
                id = "";
            }else {
                ((ViewHolder)holder).ll_me_content_drafts_a.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_bg));
            }
            // A null or empty cover hides the image. The play icon is only updated while the cover
            // is shown, and it is visible when hasPlay equals "1".
            if(mData.get(position).getCover() != null && !TextUtils.equals(mData.get(position).getCover(),"")) {
                ((ViewHolder) holder).sdv_me_content_drafts_fm.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).sdv_me_content_drafts_fm.setImageURI(mData.get(position).getCover());
                if (TextUtils.equals(mData.get(position).getHasPlay() ,"1")) {
                    ((ViewHolder) holder).iv_me_content_drafts_fm_hd.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).iv_me_content_drafts_fm_hd.setVisibility(View.GONE);
                }
            }else {
                ((ViewHolder) holder).sdv_me_content_drafts_fm.setVisibility(View.GONE);
            }
            ((ViewHolder)holder).tv_me_content_drafts_title.setText(mData.get(position).getTitle());
            // The content view is filled when either the topic or the intro is non-empty.
            // Otherwise it shows a fixed placeholder text.
            if((mData.get(position).getTopic() != null && !TextUtils.equals(mData.get(position).getTopic(),"")) || (mData.get(position).getIntro() != null && !TextUtils.equals(mData.get(position).getIntro(), ""))) {
                // Text width is the screen width minus 157dp converted to pixels, passed to
                // initWidth so the custom text view can lay out its two lines.
                final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int deviceScreenWidth = outMetrics.widthPixels;
                ((ViewHolder) holder).tv_me_content_drafts_content.initWidth(deviceScreenWidth - PublicUtils.dip2px(context, 157));
                ((ViewHolder) holder).tv_me_content_drafts_content.setMaxLines(2);
                // Topics are space-separated and closed by a marker, followed by the intro
                String topic = "*-\u8bdd\u9898\u7ed3\u5c3e-*";
                String intro = "";
                if(mData.get(position).getTopic() != null && !TextUtils.equals(mData.get(position).getTopic(),"")) {
                    // Commas become spaces and the marker is appended. For example, topic "a,b"
                    // with intro "x" gives "a b", then the marker, then "x". With no topic the
                    // text starts with the marker alone.
                    topic = mData.get(position).getTopic().replaceAll(",", " ") + "*-\u8bdd\u9898\u7ed3\u5c3e-*";
                }
                if(mData.get(position).getIntro() != null && !TextUtils.equals(mData.get(position).getIntro(),"")) {
                    intro = topic + mData.get(position).getIntro();
                }else {
                    intro=topic;
                }
                ((ViewHolder)holder).tv_me_content_drafts_content.setCloseText(intro);
            }else {
                ((ViewHolder) holder).tv_me_content_drafts_content.setText("\u7b80\u4ecb\u672a\u586b\u5199");
            }
            ((ViewHolder)holder).tv_me_content_drafts_time.setText(mData.get(position).getPublicTimeStr());
            ((ViewHolder)holder).tv_me_content_drafts_start.setText("\u7ee7\u7eed\u521b\u4f5c");
            ((ViewHolder)holder).ll_home_paly_list_add.setVisibility(View.GONE);
            ((ViewHolder)holder).ll_me_content_drafts.setOnClickListener(v -> {
                // The row, the content text and the start button all open CreatorActivity with
                // this draft's id under the "id" extra.
                Intent intent = new Intent(getActivity(), CreatorActivity.class);
                intent.putExtra("id",mData.get(position).getId());
                startActivity(intent);
            });
            ((ViewHolder)holder).tv_me_content_drafts_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(), CreatorActivity.class);
                    intent.putExtra("id",mData.get(position).getId());
                    startActivity(intent);
                }
            });
            ((ViewHolder)holder).tv_me_content_drafts_start.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), CreatorActivity.class);
                intent.putExtra("id",mData.get(position).getId());
                startActivity(intent);
            });
            ((ViewHolder)holder).ll_me_content_drafts_del.setOnClickListener(v -> {
                // Passes the bound position along with the id, and getScriptDel uses that position
                // to pick the item it will remove on success.
                getScriptDel(mData.get(position).getId() ,position);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
        /**
         * Caches the item binding's views once, at creation, so binding a row does not look them
         * up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_content_drafts_a;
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
                ll_me_content_drafts_a = binding.llMeContentDraftsA;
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
     * Public entry that mirrors the first load. When signed in it reloads from page one. When
     * signed out it clears the list, disables load-more and updates the empty-state layout.
     */
    public void startRefresh(){
        if(!TextUtils.equals(SPAccess.getSPString(Constant.user_token),"")){
            binding.llMeContentDraftsSearch.setVisibility(View.VISIBLE);
            PageIndex = 1;
            getScriptPage();
        }else {
            binding.llMeContentDraftsSearch.setVisibility(View.GONE);
            beans.clear();
            adapter.notifyDataSetChanged();
            binding.srlMeContentDrafts.setEnableLoadMore(false);
            if(beans.isEmpty()){
                binding.llMeContentDrafts.setVisibility(View.VISIBLE);
            }else {
                binding.llMeContentDrafts.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated starts from registering twice. Unregistering
        // happens only in onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
    // Event carries a 7-char key, one separator char, then the draft id to highlight
    @Subscribe
    public void onMessageEvent(String msg) {
        // The length check guarantees substring(8) is in range. A message of exactly eight
        // characters yields an empty id.
        if (msg.length() > 7 && TextUtils.equals(msg.substring(0,7), "\u8df3\u8f6c\u6211\u7684\u8349\u7a3f\u7bb1")) {
            id = msg.substring(8);
            // Reloading from page one rebuilds the list so the requested draft is bound and can be
            // highlighted.
            PageIndex = 1;
            getScriptPage();
        }
    }
}
