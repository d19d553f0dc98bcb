/*
 * Lets the user search posters by name, page through the results in a two-column staggered grid,
 * tap one to select it, and confirm. Confirming returns the selected URL with result code 111
 * under the extra "url". The search text, page counter and result list are fields shared by the
 * refresh, load-more and text-change handlers, and the adapter reads the same list and selected
 * URL. Each new request disposes the previous one, so only the latest response updates the list.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityCreatorOkPosterBinding;
import com.dorlarix.wowsay.databinding.ItemCreatorOkPosterBinding;
import com.dorlarix.wowsay.emtity.CreatorOkPosterBean;
import com.dorlarix.wowsay.ui.view.HomeSideDraftWaterfallManager;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CreatorOkPosterActivity extends BaseActivity {

    /**
     * Kept as a field because the request callbacks update the refresh layout and the empty-state
     * view long after onCreate returns.
     */
    private ActivityCreatorOkPosterBinding binding;
    private HomeSideDraftAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged is what the grid shows.
     */
    private List<CreatorOkPosterBean.DataBean.DatasBean> beans = new ArrayList<>();
    /**
     * The current search text. Refresh and load-more reuse it so extra pages match the query on
     * screen.
     */
    private String name = "";
    /**
     * The next page to request. It starts at 1, is reset to 1 by refresh and by each text change,
     * and goes up only after a successful page arrives.
     */
    private int PageIndex = 1;
    /**
     * The URL of the selected poster. It is empty until an item is tapped. The adapter compares
     * against it to mark the selection, and confirm checks it.
     */
    private String url = "";
    /**
     * The in-flight search, kept so the next search or onDestroy can dispose it.
     */
    private ResourceSubscriber<CreatorOkPosterBean> searchSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF),0);
        //设置当前状态栏字体为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityCreatorOkPosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });
        // Confirm refuses while nothing is selected and shows a toast instead of returning an
        // empty result.
        binding.tvTitleOk.setOnClickListener(view -> {
            if (TextUtils.equals(url, "")) {
                ToastUtil.setMsg(CreatorOkPosterActivity.this, "请选择海报");
            } else {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(111, intent);
                finish();
            }
        });

        adapter = new HomeSideDraftAdapter(CreatorOkPosterActivity.this, beans);

        // Two vertical columns. Item heights come from onBindViewHolder below.
        binding.rvHomeSideDraft.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        HomeSideDraftWaterfallManager homeSideDraftWaterfallManager = new HomeSideDraftWaterfallManager(20, 1, 0);
        binding.rvHomeSideDraft.addItemDecoration(homeSideDraftWaterfallManager);
        binding.rvHomeSideDraft.setAdapter(adapter);

        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeSideDraft.setRefreshHeader(materialHeader);
        binding.srlHomeSideDraft.setRefreshFooter(new ClassicsFooter(this));

        binding.srlHomeSideDraft.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear the old list before adding
                // the fresh results.
                PageIndex = 1;
                getSearchPoster(name);
            }
        });
        // Load-more sends the current PageIndex, which already points past the last page that
        // loaded successfully.
        binding.srlHomeSideDraft.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSearchPoster(name);
            }
        });

        // The first load uses the empty name and page 1.
        getSearchPoster(name);

        binding.etCreatorOkPosterSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search from page 1. The previous request is disposed
                // inside getSearchPoster, so fast typing only applies the last response.
                name = s.toString();
                PageIndex = 1;
                getSearchPoster(name);
                // The clear icon is hidden rather than removed, so the search bar keeps its
                // layout.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivCreatorOkPosterSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivCreatorOkPosterSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the text triggers afterTextChanged, which reloads page 1 and hides this icon.
        binding.ivCreatorOkPosterSearchClear.setOnClickListener(view -> {
            binding.etCreatorOkPosterSearch.setText("");
        });
    }

    /**
     * Requests one page of up to 10 posters on the io scheduler and handles the result on the main
     * thread. On success it appends or replaces the list, then updates the empty-state view.
     */
    private void getSearchPoster(String name) {
        // Disposing the earlier subscriber means a slow older response cannot overwrite newer
        // results or move PageIndex.
        if (searchSubscriber != null) {
            searchSubscriber.dispose();
        }
        searchSubscriber = DataManager.getSearchPoster(name, String.valueOf(PageIndex), "10").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<CreatorOkPosterBean>() {
                    @Override
                    public void onNext(CreatorOkPosterBean bean) {
                        // Both indicators are stopped on every response, because this handler
                        // serves both refresh and load-more.
                        binding.srlHomeSideDraft.finishRefresh();
                        binding.srlHomeSideDraft.finishLoadMore();

                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getDatas() != null) {
                                // A short page means the server has nothing more. For example, 7
                                // items is less than 10, so the footer switches to its
                                // no-more-data state.
                                if (bean.getData().getDatas().size() < 10) {
                                    binding.srlHomeSideDraft.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list and later pages append. The check comes
                                // before the increment below.
                                if (PageIndex == 1) {
                                    beans.clear();
                                }
                                // Advanced only after a successful code-200 page with data, so a
                                // failed request is retried with the same page.
                                PageIndex++;
                                beans.addAll(bean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ErrorUtils.errorUtils(CreatorOkPosterActivity.this, bean.getCode(), bean.getMsg());
                        }

                        // Runs after both success and failure codes, so an empty list always shows
                        // the no-data placeholder.
                        if (beans.isEmpty()) {
                            binding.llCreatorOkPosterNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llCreatorOkPosterNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.srlHomeSideDraft.finishRefresh();
                        binding.srlHomeSideDraft.finishLoadMore();

                        // On a transport error the list and PageIndex are left unchanged, and only
                        // the placeholder is re-evaluated.
                        ErrorUtils.errorSystemUtils(CreatorOkPosterActivity.this, e);

                        if (beans.isEmpty()) {
                            binding.llCreatorOkPosterNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llCreatorOkPosterNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a late response from touching the views of a destroyed activity.
        if (searchSubscriber != null) {
            searchSubscriber.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds the grid cells and tracks the selection through the outer url field. Every tap
     * redraws all cells so exactly the tapped URL is marked.
     */
    public class HomeSideDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * This is the activity's list object, not a copy, so its size follows every change made in
         * getSearchPoster.
         */
        private List<CreatorOkPosterBean.DataBean.DatasBean> beans;

        public HomeSideDraftAdapter(Context context, List<CreatorOkPosterBean.DataBean.DatasBean> beans) {
            this.context = context;
            this.beans = beans;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCreatorOkPosterBinding binding = ItemCreatorOkPosterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_creator_ok_poster;
            RelativeLayout rl_creator_ok_poster;
            SimpleDraweeView sdv_creator_ok_poster;
            ImageView iv_creator_ok_poster;

            public ViewHolder(ItemCreatorOkPosterBinding binding) {
                super(binding.getRoot());
                ll_creator_ok_poster = binding.llCreatorOkPoster;
                rl_creator_ok_poster = binding.rlCreatorOkPoster;
                sdv_creator_ok_poster = binding.sdvCreatorOkPoster;
                iv_creator_ok_poster = binding.ivCreatorOkPoster;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the screen width on each bind to size the cell to half the screen.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int mScreenWidth = outMetrics.widthPixels;

            //瀑布流
            ViewHolder viewHolder = (ViewHolder) holder;
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(viewHolder.ll_creator_ok_poster.getLayoutParams());
            // The outer cell takes half the screen width. For example, 1080 / 2 = 540.
            linearLayoutParams.width = mScreenWidth / 2;
            viewHolder.ll_creator_ok_poster.setLayoutParams(linearLayoutParams);

            LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(viewHolder.rl_creator_ok_poster.getLayoutParams());
            // The poster area takes half of the width minus 35 px, with a height of 1.21 times
            // that width. For example, (1080 - 35) / 2 = 522 and 522 * 1.21 = 631.62, which
            // becomes 631.
            relativeLayoutParams.width = (mScreenWidth - 35) / 2;
            relativeLayoutParams.height = (int) (relativeLayoutParams.width * 1.21);
            viewHolder.rl_creator_ok_poster.setLayoutParams(relativeLayoutParams);

            // Rounds all four image corners by a radius of 30.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setRoundingParams(RoundingParams.fromCornersRadii(30, 30, 30, 30)).build();
            viewHolder.sdv_creator_ok_poster.setHierarchy(hierarchy);
            viewHolder.sdv_creator_ok_poster.setImageURI(beans.get(position).getUrl());

            // The check mark shows on every item whose URL equals the selection, so items sharing
            // a URL are marked together.
            if (TextUtils.equals(beans.get(position).getUrl(), url)) {
                viewHolder.iv_creator_ok_poster.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_creator_ok_poster.setVisibility(View.GONE);
            }

            viewHolder.ll_creator_ok_poster.setOnClickListener(view -> {
                // Rebinding the whole list hides the mark on the previously selected cell and
                // shows it on this one.
                url = beans.get(position).getUrl();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }
}
