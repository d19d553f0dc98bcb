/*
 * Shows a paged, pull-to-refresh list of recommended accounts and lets the user open an account's
 * home page, follow or unfollow it, or dismiss it from the list. onCreate builds the views,
 * connects the adapter's item callbacks and the refresh and load-more listeners, then requests the
 * first page. getRecommendPage shares PageIndex and datasBeanList with those listeners: a refresh
 * resets the page to 1, and each successful response carrying data advances it. getFollow,
 * getUnfollow and getDislike each post the tapped item's id, and on code "200" update that item or
 * the list and redraw the adapter. Every request is added to disposables and delivers its result
 * on the main thread.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityRecommendationFollowBinding;
import com.dorlarix.wowsay.emtity.HomeFollowRecommendationBean;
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

/**
 * 首页关注 推荐关注
 */
public class RecommendationFollowActivity extends BaseActivity {
    private ActivityRecommendationFollowBinding binding;
    /**
     * The adapter is given this list at construction, and the code only changes it in place
     * (clear, addAll, remove) before calling notifyDataSetChanged; item positions from the adapter
     * are used as indexes into it.
     */
    private List<HomeFollowRecommendationBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private RecommendationFollowAdapter adapter;
    /**
     * Number of the next page to request, starting at 1. It advances only when a page with data is
     * received: after page 1 loads it is 2, so load-more asks for page 2.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar, and the light-status-bar flag on the next line gives it dark icons so
        // they stay readable on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityRecommendationFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //返回按钮
        binding.ivTitleReturn.setOnClickListener(v -> finish());

        // The adapter must be created before the item listener below is set on it and before the
        // first request can call notifyDataSetChanged.
        adapter = new RecommendationFollowAdapter(this, datasBeanList);
        binding.rvRecommFollow.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecommFollow.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecommendationFollowAdapter.OnItemClickListener() {
            @Override
            public void onClickPersonalHome(String id) {//跳转个人他人主页
                Intent intent = new Intent(RecommendationFollowActivity.this, PersonalHomeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickGZ(int position) {//点击关注或者取消关注
                // The tap toggles: the item's current follow flag decides whether unfollow or
                // follow is sent, and the flag changes only when the server replies with code
                // "200".
                if (datasBeanList.get(position).isFollow()) {
                    getUnfollow(position);
                } else {
                    getFollow(position);
                }
            }

            @Override
            public void onClickDel(int position) {//删除某项
                getDislike(position);
            }
        });

        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlRecommFollow.setRefreshHeader(header);
        binding.srlRecommFollow.setRefreshFooter(new ClassicsFooter(this));
        binding.srlRecommFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the response handler clear the list, so
                // a refresh replaces the items instead of appending to them.
                PageIndex = 1;
                getRecommendPage();
            }
        });
        binding.srlRecommFollow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // PageIndex is left as it is here because the previous successful load already
                // advanced it to the next page.
                getRecommendPage();
            }
        });

        getRecommendPage();
    }

    /**
     * Requests page PageIndex with a page size of "10". The same handler serves the first load,
     * refresh and load-more, and it tells them apart only by PageIndex.
     */
    private void getRecommendPage() {
        disposables.add(DataManager.getRecommendPage("", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeFollowRecommendationBean>() {
                    @Override
                    public void onNext(HomeFollowRecommendationBean homeFollowRecommendationBean) {
                        // Both finish calls run on every response, because the handler cannot tell
                        // whether a refresh or a load-more triggered it.
                        binding.srlRecommFollow.finishRefresh();
                        binding.srlRecommFollow.finishLoadMore();

                        if (TextUtils.equals(homeFollowRecommendationBean.getCode(), "200")) {
                            if (homeFollowRecommendationBean.getData() != null && homeFollowRecommendationBean.getData().getDatas() != null) {
                                // A page shorter than the requested 10 is taken as the last one.
                                // With 7 items the footer switches to no-more-data; with 0 items
                                // the same happens and nothing is added. A final page of exactly
                                // 10 still allows one more load.
                                if (homeFollowRecommendationBean.getData().getDatas().size() < 10) {
                                    binding.srlRecommFollow.finishLoadMoreWithNoMoreData();
                                }
                                // Clearing only when page 1 comes back keeps the old items on
                                // screen while a refresh is in progress and discards them only
                                // once the new first page has arrived.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                // The page number advances after the page-1 check, so that check
                                // sees the page that was actually requested.
                                PageIndex++;
                                datasBeanList.addAll(homeFollowRecommendationBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On any other code, the list and PageIndex stay unchanged, so the
                            // next load-more asks for the same page again.
                            ErrorUtils.errorUtils(RecommendationFollowActivity.this, homeFollowRecommendationBean.getCode(), homeFollowRecommendationBean.getMsg());
                        }

                        // The empty view depends on the whole list, not the page just received, so
                        // an empty last page does not hide items already shown.
                        if (datasBeanList.isEmpty()) {
                            binding.llRecommFollowNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llRecommFollowNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlRecommFollow.finishRefresh();
                        binding.srlRecommFollow.finishLoadMore();
                        ErrorUtils.errorSystemUtils(RecommendationFollowActivity.this, t);
                        // A failed request keeps the items already loaded and only updates the
                        // empty view.
                        if (datasBeanList.isEmpty()) {
                            binding.llRecommFollowNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llRecommFollowNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The bean is taken from the list when the item is tapped, and the response handler updates
     * that same object rather than looking the position up again.
     */
    private void getFollow(int position) {
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());

        disposables.add(DataManager.getFollow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body. A body that is not JSON,
                            // or that has no "code" or "msg", throws and lands in the catch, so
                            // the follow flag stays unchanged.
                            String result = new JSONObject(responseBody.string()).toString();
                            JSONObject object = new JSONObject(result);
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                // The flag is set only after the server accepts.
                                // notifyDataSetChanged redraws every row because the item's
                                // current position is not tracked here.
                                bean.setFollow(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(RecommendationFollowActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(RecommendationFollowActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same flow as getFollow, but it posts to the unfollow call and clears the follow flag on
     * success.
     */
    private void getUnfollow(int position) {
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());

        disposables.add(DataManager.getUnfollow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new JSONObject(responseBody.string()).toString();
                            JSONObject object = new JSONObject(result);
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                // The bean captured at the tap is updated, even if the list has
                                // changed since then.
                                bean.setFollow(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(RecommendationFollowActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(RecommendationFollowActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Dismisses a recommendation by posting the item's id. On success the item is removed from the
     * list, and the empty view is rechecked because that item may have been the last one.
     */
    private void getDislike(int position) {
        HomeFollowRecommendationBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());

        disposables.add(DataManager.getDislike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new JSONObject(responseBody.string()).toString();
                            JSONObject object = new JSONObject(result);
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                // The item is removed only after the server accepts the dislike.
                                // The item removed is the one captured at the click.
                                datasBeanList.remove(bean);
                                adapter.notifyDataSetChanged();
                                // Removing the last remaining item has to show the empty view
                                // here, since no page load follows a dismissal.
                                if (datasBeanList.isEmpty()) {
                                    binding.llRecommFollowNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llRecommFollowNoData.setVisibility(View.GONE);
                                }
                            } else {
                                ErrorUtils.errorUtils(RecommendationFollowActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or system failures go to the shared error helper, and the item
                        // stays in the list.
                        ErrorUtils.errorSystemUtils(RecommendationFollowActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
