/*
 * Loads the user's scripts from DataManager.getScriptPage in pages of ten and shows them in a
 * RecyclerView, with a keyword search box and an empty-state view. The beans list is shared
 * between the fragment and its adapter: page responses append to it or clear it, delete responses
 * remove from it, and each change is followed by notifyDataSetChanged and an empty-state check.
 * PageIndex is the shared paging cursor. A search click and startRefresh reset it to 1, and
 * load-more advances it. Rows can add a script to the play list, open StageActivity or
 * CreatorActivity with the script id, or delete the script. Nothing loads unless a non-empty user
 * token is stored.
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
import com.dorlarix.wowsay.databinding.FragmentMeContentReleaseBinding;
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

public class MeContentReleaseFragment extends BaseFragment {

    private MeContentReleaseAdapter adapter;
    /**
     * The same list instance is handed to the adapter and never reassigned, so clearing, adding or
     * removing here changes what the adapter shows once notifyDataSetChanged runs.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();
    /**
     * The 1-based page the next getScriptPage call asks for. It is set to 1 before a reload so
     * that the response clears the old rows, and it is incremented after each 200 response whose
     * data list is non-null.
     */
    private int PageIndex = 1;
    private FragmentMeContentReleaseBinding binding;
    private MeFragment meFragment;
    /**
     * Keeps the in-flight page request so that a newer request or view destruction can dispose it;
     * otherwise an older page could arrive late and be appended after a newer one.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;

    /**
     * meFragment is set only here, so a fragment the system recreates has none. Every response in
     * getScriptPage calls stopRefresh on it when it is set.
     */
    public static MeContentReleaseFragment newInstance(MeFragment meFragment) {
        MeContentReleaseFragment fragment = new MeContentReleaseFragment();
        fragment.meFragment = meFragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMeContentReleaseBinding.inflate(inflater, container, false);

        adapter = new MeContentReleaseAdapter(getContext(), beans);
        binding.srvMeContentRelease.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.srvMeContentRelease.setAdapter(adapter);
        // Pull-to-refresh is never enabled here. Load-more stays off until a 200 response carries
        // a non-null data list.
        binding.srlMeContentRelease.setEnableRefresh(false);
        binding.srlMeContentRelease.setEnableLoadMore(false);

        //设置 Footer 为 经典样式
        binding.srlMeContentRelease.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.srlMeContentRelease.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getScriptPage();
            }
        });

        // A non-empty stored token is the only case that shows the search bar and fetches the
        // first page. Without one, the list is left empty and the empty-state view is not touched
        // here.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            binding.llMeContentReleaseSearch.setVisibility(View.VISIBLE);
            getScriptPage();
        } else {
            binding.llMeContentReleaseSearch.setVisibility(View.GONE);
        }

        // Resetting to page 1 makes the response clear the current rows before adding the matches.
        // The keyword is read from etSearch when getScriptPage runs, not when the click happens.
        binding.tvSearchOk.setOnClickListener(v -> {
            PageIndex = 1;
            getScriptPage();
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending page callback from touching binding or the adapter after the
        // view is gone.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Requests page PageIndex with page size "10", type "3" and the trimmed search text, after
     * disposing any earlier request. For example, if page 1 returns 10 items, PageIndex becomes 2
     * and load-more stays open; if page 2 then returns 4 items, the footer is set to no-more-data
     * and PageIndex becomes 3.
     */
    private void getScriptPage() {
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getScriptPage(String.valueOf(PageIndex), "10", "3", binding.etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(HomeRecommendationListBean bean) {
                        // Each response ends the parent fragment's refresh indicator, whichever of
                        // the two triggered the load.
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentRelease.finishLoadMore();
                        // The clear happens before the code is checked, so a non-200 answer to a
                        // page-1 request also empties the list.
                        if (PageIndex == 1) {
                            beans.clear();
                        }
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                if (bean.getData().getDatas() != null) {
                                    binding.srlMeContentRelease.setEnableLoadMore(true);
                                    // A page shorter than the page size of 10 is treated as the
                                    // last one. A full page keeps load-more open, so when the
                                    // total is an exact multiple of 10, one more request returning
                                    // 0 items closes it.
                                    if (bean.getData().getDatas().size() < 10) {
                                        binding.srlMeContentRelease.finishLoadMoreWithNoMoreData();
                                    } else {
                                        binding.srlMeContentRelease.setNoMoreData(false);
                                    }
                                    // PageIndex advances even when the returned list is empty, as
                                    // long as the list is non-null.
                                    PageIndex++;
                                    beans.addAll(bean.getData().getDatas());
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                            }
                        }
                        // The adapter is notified on every response, including errors, because the
                        // page-1 clear may already have emptied the list.
                        adapter.notifyDataSetChanged();

                        if (beans.isEmpty()) {
                            binding.llMeContentRelease.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentRelease.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        // On a transport error PageIndex and the rows are kept, so the next
                        // load-more asks for the same page again.
                        binding.srlMeContentRelease.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if (beans.isEmpty()) {
                            binding.llMeContentRelease.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentRelease.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to add the script with this id to the play list. The body is parsed as JSON:
     * a "200" code shows a toast, any other code goes to ErrorUtils with the server's code and
     * msg, and a parse failure is only printed.
     */
    private void getPlayListAdd(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        DataManager.getPlayListAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody bean) {
                        try {
                            // ResponseBody.string() reads the whole body and consumes it, so it is
                            // read only once here.
                            JSONObject jsonObjects = new JSONObject(bean.string());
                            String json = jsonObjects.toString();
                            JSONObject jsonObject = new JSONObject(json);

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
     * An inner class, so row clicks can call the fragment's getPlayListAdd, getScriptDel and
     * startActivity. mData is the fragment's beans list itself, not a copy.
     */
    public class MeContentReleaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeRecommendationListBean.DataBean.DatasBean> mData;

        public MeContentReleaseAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeContentDraftsBinding itemBinding = ItemMeContentDraftsBinding.inflate(LayoutInflater.from(context),parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_me_content_drafts_fm.setImageURI(mData.get(position).getCover());
            // A hasPlay value of "1" shows the cover overlay icon; any other value, including
            // null, hides it.
            if (TextUtils.equals(mData.get(position).getHasPlay(), "1")) {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.GONE);
            }

            // Cover mask and status badge depend on publicYn
            if (TextUtils.equals(mData.get(position).getPublicYn(), "0")) {
                viewHolder.sdv_me_content_drafts_fmmb.setVisibility(View.VISIBLE);
                viewHolder.iv_me_content_drafts_fmzt.setImageResource(R.mipmap.me_content_drafts_shz);
                viewHolder.iv_me_content_drafts_fmzt.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(mData.get(position).getPublicYn(), "1")) {
                viewHolder.sdv_me_content_drafts_fmmb.setVisibility(View.GONE);
                viewHolder.iv_me_content_drafts_fmzt.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.get(position).getPublicYn(), "3")) {
                viewHolder.sdv_me_content_drafts_fmmb.setVisibility(View.VISIBLE);
                viewHolder.iv_me_content_drafts_fmzt.setImageResource(R.mipmap.me_content_drafts_shsb);
                viewHolder.iv_me_content_drafts_fmzt.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_me_content_drafts_title.setText(mData.get(position).getTitle());

            // The content view's width is the full screen width in pixels minus 157dp of other row
            // content. HomeFollowTextView needs it through initWidth before setCloseText lays out
            // the two-line text.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;

            viewHolder.tv_me_content_drafts_content.initWidth(width - PublicUtils.dip2px(context, 157));
            viewHolder.tv_me_content_drafts_content.setMaxLines(2);
            String allTopic;
            // Commas in the topic list become spaces and a fixed marker string is appended after
            // the topics; the intro follows the marker. For example, topic "a,b" with intro "x"
            // gives "a b" + marker + "x", and a null or empty topic gives the marker alone.
            if (mData.get(position).getTopic() == null || TextUtils.equals(mData.get(position).getTopic(), "")) {
                allTopic = "*-话题结尾-*";
            } else {
                allTopic = mData.get(position).getTopic().replaceAll(",", " ") + "*-话题结尾-*";
            }
            String intro;
            if (mData.get(position).getIntro() == null || TextUtils.equals(mData.get(position).getIntro(), "")) {
                intro = allTopic;
            } else {
                intro = allTopic + mData.get(position).getIntro();
            }

            viewHolder.tv_me_content_drafts_content.setCloseText(intro);

            viewHolder.tv_me_content_drafts_time.setText(mData.get(position).getPublicTimeStr());
            // This button always reads the same label and opens CreatorActivity with the script
            // id.
            viewHolder.tv_me_content_drafts_start.setText("编辑");

            // The lambdas capture the position passed to this bind, and they look up the id in
            // mData when clicked.
            viewHolder.ll_home_paly_list_add.setOnClickListener(v -> {
                getPlayListAdd(mData.get(position).getId());
            });

            viewHolder.ll_me_content_drafts.setOnClickListener(v->{
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
            // The content text has its own click listener, and it opens the same StageActivity
            // screen as a tap on the row.
            viewHolder.tv_me_content_drafts_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(), StageActivity.class);
                    intent.putExtra("id", mData.get(position).getId());
                    startActivity(intent);
                }
            });
            viewHolder.tv_me_content_drafts_start.setOnClickListener(v->{
                Intent intent = new Intent(getActivity(), CreatorActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });

            viewHolder.ll_me_content_drafts_del.setOnClickListener(v->{
                // getScriptDel finds the row to remove by id, not by this position.
                getScriptDel(mData.get(position).getId(), position);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches each view from ItemMeContentDraftsBinding once, so binding a row does no view
         * lookups.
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
            public ViewHolder(ItemMeContentDraftsBinding binding) {
                super(binding.getRoot());
                ll_me_content_drafts = binding.llMeContentDrafts;
                sdv_me_content_drafts_fm = binding.sdvMeContentDraftsFm;
                iv_me_content_drafts_fm_hd = binding.ivMeContentDraftsFmHd;
                sdv_me_content_drafts_fmmb = binding.sdvMeContentDraftsFmmb;
                iv_me_content_drafts_fmzt = binding.ivMeContentDraftsFmzt;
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
     * Deletes a script on the server using the same type "3" that getScriptPage requests. The
     * response is read as raw JSON, in the same way as in getPlayListAdd.
     */
    private void getScriptDel(String scriptId, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", scriptId);
        map.put("type", "3");
        DataManager.getScriptDel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody bean) {
                        try {
                            JSONObject jsonObjects = new JSONObject(bean.string());
                            String json = jsonObjects.toString();
                            JSONObject jsonObject = new JSONObject(json);

                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // On a 200 code, the row with the deleted item's id is removed,
                                // then the list's item menu is closed. Any other code leaves the
                                // list unchanged.
                                for (int i = 0; i < beans.size(); i++) {
                                    // Only the first row whose id matches is removed. If no row
                                    // matches, the list is unchanged but the adapter is still
                                    // notified.
                                    if (TextUtils.equals(beans.get(i).getId(), scriptId)) {
                                        beans.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // srvMeContentRelease is the RecyclerView subclass declared in the
                                // layout, which provides manualCloseMenu.
                                binding.srvMeContentRelease.manualCloseMenu();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The empty-state view is checked after every outcome, including a non-200
                        // code or a parse failure, so it always matches the current list.
                        if (beans.isEmpty()) {
                            binding.llMeContentRelease.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentRelease.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        // A failed delete leaves the rows in place and only updates the
                        // empty-state view.
                        if (beans.isEmpty()) {
                            binding.llMeContentRelease.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentRelease.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called from outside the fragment to reload. With a token it restarts at page 1, and the
     * response both replaces the rows and ends the parent's refresh indicator. Without a token it
     * empties the list, turns load-more off and shows the empty-state view. It uses binding and
     * adapter, so it must run only while the view exists.
     */
    public void startRefresh() {
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            binding.llMeContentReleaseSearch.setVisibility(View.VISIBLE);
            PageIndex = 1;
            getScriptPage();
        } else {
            binding.llMeContentReleaseSearch.setVisibility(View.GONE);
            beans.clear();
            adapter.notifyDataSetChanged();
            binding.srlMeContentRelease.setEnableLoadMore(false);
            if (beans.isEmpty()) {
                binding.llMeContentRelease.setVisibility(View.VISIBLE);
            } else {
                binding.llMeContentRelease.setVisibility(View.GONE);
            }
        }
    }
}
