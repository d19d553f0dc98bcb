/*
 * Shows the users found for one search term as a paged, pull-to-refresh list, and lets each row
 * follow, unfollow or dismiss that user. onCreateView builds the list and triggers the first load.
 * Later refreshes and load-mores go through getSearchUserPage, which tracks the next page in
 * PageIndex and writes into datasBeanList. The adapter renders that same list, and the follow,
 * unfollow and dislike callbacks change it in place. Each callback then calls notifyDataSetChanged
 * so the rows match the list.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentSearchDetailsUserBinding;
import com.dorlarix.wowsay.emtity.HomeFollowRecommendationBean;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.adapter.RecommendationFollowAdapter;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchDetailsUserFragment extends BaseFragment {

    private FragmentSearchDetailsUserBinding binding;
    private RecommendationFollowAdapter adapter;
    /**
     * Backing list for the adapter, which is given this same instance. Every change here must be
     * followed by notifyDataSetChanged to reach the screen.
     */
    private List<HomeFollowRecommendationBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Current search term; read from the "content" argument in onCreateView and replaced by
     * setName.
     */
    private String name = "";
    /**
     * One-based number of the next page to request; it is reset to 1 for a fresh search and
     * advanced only after a successful page.
     */
    private int PageIndex = 1;
    /**
     * Handle to the in-flight page request, kept so a newer request or onDestroyView can dispose
     * it.
     */
    private ResourceSubscriber<HomeFollowRecommendationBean> pageSubscriber;

    /**
     * Stores the search term under the "content" argument key, which onCreateView and setName both
     * rely on.
     */
    public static SearchDetailsUserFragment newInstance(String param1) {
        SearchDetailsUserFragment fragment = new SearchDetailsUserFragment();
        Bundle args = new Bundle();
        args.putString("content", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchDetailsUserBinding.inflate(inflater, container, false);
        name = getArguments().getString("content");
        // The adapter keeps a reference to datasBeanList, so rows reflect whatever the request
        // callbacks put into that list.
        adapter = new RecommendationFollowAdapter(getContext(), datasBeanList);
        binding.rvRecommFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvRecommFollow.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendationFollowAdapter.OnItemClickListener() {
            @Override
            public void onClickPersonalHome(String id) {
                Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

            @Override
            public void onClickGZ(int pos) {
                // Row positions index straight into datasBeanList. The bean's current follow flag
                // decides which request is sent, so a second tap after success sends the opposite
                // request.
                if (datasBeanList.get(pos).isFollow()) {
                    getUnfollow(pos);
                }else {
                    getFollow(pos);
                }
            }

            @Override
            public void onClickDel(int pos) {
                getDislike(pos);
            }
        });
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlRecommFollow.setRefreshHeader(header);
        binding.srlRecommFollow.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlRecommFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so the next successful response clears the list
                // before adding its rows.
                PageIndex = 1;
                getSearchUserPage(name);
            }
        });
        binding.srlRecommFollow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current PageIndex, which the previous successful page
                // already advanced.
                getSearchUserPage(name);
            }
        });
        // First load for the term read from the arguments. PageIndex is still 1 here, so the
        // result replaces the list.
        getSearchUserPage(name);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops a late response from touching the binding
        // of a destroyed view.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Requests one page of 10 users for the given term and merges the result into datasBeanList on
     * the main thread. The refresh, load-more, initial-load and setName paths all use it. Example:
     * the first call sends page "1" and gets 10 rows, so the list is replaced and PageIndex
     * becomes 2. A load-more then sends page "2" and gets 4 rows; they are appended, no-more-data
     * is set and PageIndex becomes 3.
     */
    private void getSearchUserPage(String name) {
        // Only one page request is live at a time, so a stale response from an older term or page
        // cannot reach the list after a newer request starts.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getSearchUserPage(name, String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeFollowRecommendationBean>() {
                    @Override
                    public void onNext(HomeFollowRecommendationBean data) {
                        // Both indicators are closed whichever gesture started the request, since
                        // this callback does not know which one did.
                        binding.srlRecommFollow.finishRefresh();
                        binding.srlRecommFollow.finishLoadMore();
                        if (TextUtils.equals(data.getCode(), "200")) {
                            if (data.getData() != null && data.getData().getDatas() != null) {
                                // A short page (fewer than the 10 requested) is treated as the
                                // last one, and further load-more is disabled.
                                if (data.getData().getDatas().size() < 10) {
                                    binding.srlRecommFollow.finishLoadMoreWithNoMoreData();
                                }
                                // Clear only when page 1 arrives, so the old rows stay visible
                                // until the new first page is actually received.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                // Advancing only on success means a failed or rejected load-more
                                // retries the same page number next time.
                                PageIndex++;
                                datasBeanList.addAll(data.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(),data.getCode(),data.getMsg());
                            }
                        }
                        // The empty-state view depends only on the list size after the response. A
                        // non-200 reply on a fresh search therefore still shows the previous rows.
                        if (datasBeanList.isEmpty()) {
                            binding.llRecommFollowNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llRecommFollowNoData.setVisibility(View.GONE);
                        }
                    }

                    // Transport or parse failures leave the list and PageIndex untouched, so
                    // existing rows stay and the next attempt asks for the same page.
                    @Override
                    public void onError(Throwable t) {
                        binding.srlRecommFollow.finishRefresh();
                        binding.srlRecommFollow.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                        if (datasBeanList.isEmpty()) {
                            binding.llRecommFollowNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llRecommFollowNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a follow request for the user at pos. On a "200" code it marks the captured bean as
     * followed; other codes are passed to ErrorUtils with the server message.
     */
    private void getFollow(int pos) {
        // The bean is taken now rather than looked up by pos later, so a reload before the reply
        // still updates the user who was tapped.
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(pos);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", bean.getId());
        DataManager.getFollow(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once; the parsed JSON is turned back into
                            // a string and parsed again to get the object used below.
                            String data = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(data);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                bean.setFollow(true);
                                adapter.notifyDataSetChanged();
                            }else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(),jsonObject.getString("code"),jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing "code" or "msg" key ends up here;
                            // nothing is shown to the user and the bean is not changed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getFollow, but it clears the follow flag on a "200" code.
     */
    private void getUnfollow(int pos) {
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(pos);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", bean.getId());
        DataManager.getUnfollow(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(data);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                bean.setFollow(false);
                                adapter.notifyDataSetChanged();
                            }else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(),jsonObject.getString("code"),jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to dismiss the user at pos. On success the user is removed from the list
     * locally, so no reload is needed.
     */
    private void getDislike(int pos) {
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(pos);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", bean.getId());
        DataManager.getDislike(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(data);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // This removes the item captured when it was tapped.
                                datasBeanList.remove(bean);
                                adapter.notifyDataSetChanged();
                                // Removing the last row must show the empty-state view, which
                                // otherwise is only updated after page loads.
                                if (datasBeanList.isEmpty()) {
                                    binding.llRecommFollowNoData.setVisibility(View.VISIBLE);
                                }else {
                                    binding.llRecommFollowNoData.setVisibility(View.GONE);
                                }
                            }else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(),jsonObject.getString("code"),jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts a new search for the given term without recreating the fragment. It touches binding,
     * so it must be called only after onCreateView has run.
     */
    public void setName(String name) {
        this.name = name;
        // Writing the term back into the arguments makes a recreated view in onCreateView search
        // the new term instead of the original one.
        getArguments().putString("content", name);
        // Starting again from page 1 makes the response replace the previous term's rows instead
        // of appending to them.
        PageIndex = 1;
        // Clears any no-more-data state left by the previous term, so load-more works again for
        // the new results.
        binding.srlRecommFollow.setNoMoreData(false);
        getSearchUserPage(name);
    }
}
