/*
 * Shows a paged list of recommended accounts with pull-to-refresh and load-more. Pages of 10 come
 * from DataManager.getRecommendPage into datasBeanList, which the adapter displays. The item
 * callbacks open a profile, follow, unfollow or dismiss a row. The network actions change the
 * captured row only when the response code is "200". PageIndex is the next page to request: a
 * refresh resets it to 1, and each successful page with a data list advances it. The empty
 * placeholder is re-evaluated after every page result and after a dismissal.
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
import com.dorlarix.wowsay.databinding.FragmentMeFollowRecommBinding;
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

public class MeFollowRecommFragment extends BaseFragment {

    private FragmentMeFollowRecommBinding binding;

    /**
     * The list is handed to the adapter at creation; this fragment alone mutates it and then calls
     * notifyDataSetChanged so the adapter redraws from its current contents.
     */
    private List<HomeFollowRecommendationBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private RecommendationFollowAdapter adapter;

    /**
     * Page number of the next request; the value 1 also tells onNext to replace the list instead
     * of appending to it.
     */
    private int PageIndex = 1;
    /**
     * Keeps the latest page request so onDestroyView can dispose it once the binding is gone.
     */
    private ResourceSubscriber<HomeFollowRecommendationBean> pageSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the inflated root is returned from onCreateView and the
        // fragment manager attaches it.
        binding = FragmentMeFollowRecommBinding.inflate(inflater, container, false);

        adapter = new RecommendationFollowAdapter(getContext(), datasBeanList);
        binding.rvMeFollowRecomm.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeFollowRecomm.setAdapter(adapter);
        // Adapter callbacks pass either a user id for navigation or an adapter position that
        // indexes datasBeanList.
        adapter.setOnItemClickListener(new RecommendationFollowAdapter.OnItemClickListener() {
            @Override
            public void onClickPersonalHome(String id) {
                Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickGZ(int position) {
                // The current follow flag picks the request: a followed row sends unfollow, any
                // other row sends follow.
                if (datasBeanList.get(position).isFollow()) {
                    getUnfollow(position);
                } else {
                    getFollow(position);
                }
            }

            @Override
            public void onClickDel(int position) {
                getDislike(position);
            }
        });
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeFollowRecomm.setRefreshHeader(header);
        binding.srlMeFollowRecomm.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlMeFollowRecomm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the response clear the old rows rather than
                // append to them.
                PageIndex = 1;
                getRecommendPage();
            }
        });
        binding.srlMeFollowRecomm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses PageIndex as left by the last successful page, so it asks for the
                // page after it.
                getRecommendPage();
            }
        });
        // First load runs with PageIndex at its initial 1.
        getRecommendPage();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending page request stops its callbacks from touching the binding of a
        // destroyed view.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    private void getRecommendPage() {
        // Requests page PageIndex with a page size of "10" and an empty first argument, on the io
        // scheduler, and handles the result on the main thread.
        pageSubscriber = DataManager.getRecommendPage("", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeFollowRecommendationBean>() {
                    @Override
                    public void onNext(HomeFollowRecommendationBean homeFollowRecommendationBean) {
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this request.
                        binding.srlMeFollowRecomm.finishRefresh();
                        binding.srlMeFollowRecomm.finishLoadMore();
                        if (TextUtils.equals(homeFollowRecommendationBean.getCode(), "200")) {
                            if (homeFollowRecommendationBean.getData() != null) {
                                if (homeFollowRecommendationBean.getData().getDatas() != null) {
                                    // A short page marks the end of the list: for example, 7 rows
                                    // is fewer than 10, so load-more is switched to no-more-data.
                                    // A full page of 10 leaves load-more enabled.
                                    if (homeFollowRecommendationBean.getData().getDatas().size() < 10) {
                                        binding.srlMeFollowRecomm.finishLoadMoreWithNoMoreData();
                                    }
                                    // For example, after a refresh PageIndex is 1, so a 10-row
                                    // response clears the list, adds 10 rows and sets PageIndex to
                                    // 2. The next load-more then asks for page 2 and appends.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                    }
                                    // The page number advances only here, so a non-200 code, a
                                    // null data object or a failure leaves it unchanged and the
                                    // next load-more asks for the same page.
                                    PageIndex++;
                                    datasBeanList.addAll(homeFollowRecommendationBean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // getActivity() is null once the fragment is detached, and the error
                            // display needs an activity.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), homeFollowRecommendationBean.getCode(), homeFollowRecommendationBean.getMsg());
                            }
                        }
                        // The placeholder follows the list, not the response, so rows loaded
                        // earlier stay visible after an empty or rejected page.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeFollowRecommNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeFollowRecommNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the indicators are stopped as well, otherwise the refresh or
                        // load-more animation would keep running.
                        binding.srlMeFollowRecomm.finishRefresh();
                        binding.srlMeFollowRecomm.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        // A failed request keeps existing rows, so the placeholder appears only if
                        // nothing has loaded yet.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeFollowRecommNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeFollowRecommNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getFollow(int position) {
        // The row object is captured when clicked, so the response updates that object even if the
        // list has changed by the time it arrives.
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", bean.getId());
        // Sends the row id; the response body is read as raw JSON rather than as a typed bean.
        DataManager.getFollow(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body text is parsed as JSON; a body that is not JSON, or that
                            // lacks "code" or "msg", throws and ends in the catch below.
                            String responseStr = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // The follow flag changes locally only after the server accepts,
                                // and notifyDataSetChanged redraws the row with it.
                                bean.setFollow(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // Parse and read failures are only printed, so the row keeps its
                            // previous follow state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures go to the shared error display, and the follow flag
                        // is left as it was.
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getUnfollow(int position) {
        // The row is captured at click time, in the same way as in getFollow.
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", bean.getId());
        // Mirrors getFollow, but calls the unfollow endpoint and clears the flag when the server
        // accepts.
        DataManager.getUnfollow(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // Cleared only on a "200" code, so a rejected unfollow leaves the
                                // row shown as followed.
                                bean.setFollow(false);
                                adapter.notifyDataSetChanged();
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

    private void getDislike(int position) {
        // The captured row, not the position, is what a successful dismissal removes, so a later
        // shift in positions does not remove the wrong row.
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String, String> data = new HashMap<>();
        data.put("id", bean.getId());
        // Asks the server to dismiss this recommendation by id; the list changes only when the
        // response code is "200".
        DataManager.getDislike(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // Dismissal removes the row captured at click time. The
                                // placeholder is then checked again, since this may have
                                // been the last row.
                                datasBeanList.remove(bean);
                                adapter.notifyDataSetChanged();
                                if (datasBeanList.isEmpty()) {
                                    binding.llMeFollowRecommNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llMeFollowRecommNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // A bad response body is only printed, and the row stays in the list.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            // A transport failure leaves the list untouched and only reports the
                            // error.
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
