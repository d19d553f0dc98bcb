/*
 * Shows the user's drafts in a two-column staggered grid with pull-to-refresh and paging, and lets
 * each draft be opened or deleted. onCreate wires the list, the refresh header and footer and
 * their listeners, then requests the first page through getScriptPage. Each accepted page is
 * appended to the beans list, which the inner adapter shares by reference, so notifyDataSetChanged
 * is enough to redraw it. PageIndex holds the next page to request. getScriptDel removes an item
 * only after the server confirms, and every response path re-decides whether the empty-state view
 * is shown.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dorlarix.wowsay.databinding.ActivityHomeSideDraftBinding;
import com.dorlarix.wowsay.databinding.ItemHomeSideDraftBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.view.HomeSideDraftWaterfallManager;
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
 * @description: 草稿箱
 */
public class HomeSideDraftActivity extends BaseActivity {
    private ActivityHomeSideDraftBinding binding;
    private HomeSideDraftAdapter adapter;
    /**
     * The adapter receives this same list object, so every add, clear or remove here is what the
     * grid shows; reassigning the field would disconnect the adapter from it.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a page is accepted.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white with alpha 0, and the next line switches to dark status bar
        // icons so they stay visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityHomeSideDraftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        // Two vertical columns whose items keep their own heights, so cards with and without a
        // cover can sit side by side.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new HomeSideDraftAdapter(HomeSideDraftActivity.this, beans);
        binding.rvHomeSideDraft.setLayoutManager(manager);
        binding.rvHomeSideDraft.addItemDecoration(new HomeSideDraftWaterfallManager(20, 1, 0));

        binding.rvHomeSideDraft.setAdapter(adapter);

        MaterialHeader header = new MaterialHeader(HomeSideDraftActivity.this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeSideDraft.setRefreshHeader(header);
        binding.srlHomeSideDraft.setRefreshFooter(new ClassicsFooter(HomeSideDraftActivity.this));
        binding.srlHomeSideDraft.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next accepted response clear beans before adding, so a
                // refresh replaces the list instead of appending to it.
                PageIndex = 1;
                getScriptPage();
            }
        });
        binding.srlHomeSideDraft.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses PageIndex as already advanced by the last accepted page, so this fetches
                // the following page.
                getScriptPage();
            }
        });

        // Initial load with PageIndex still 1.
        getScriptPage();
    }

    private void getScriptPage() {
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // views may be touched. The "10" here matches the size check in onNext that detects the
        // last page.
        DataManager.getScriptPage(String.valueOf(PageIndex), "10", "1", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<HomeRecommendationListBean>() {
            @Override
            public void onNext(HomeRecommendationListBean bean) {
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more triggered it.
                binding.srlHomeSideDraft.finishRefresh();
                binding.srlHomeSideDraft.finishLoadMore();
                if (TextUtils.equals(bean.getCode(), "200")) {
                    if (bean.getData() != null && bean.getData().getDatas() != null) {
                        // A short page marks the end, for example 7 items stops further load-more.
                        // If the last page holds exactly 10, one more request returns 0 items and
                        // stops it then.
                        if (bean.getData().getDatas().size() < 10) {
                            binding.srlHomeSideDraft.finishLoadMoreWithNoMoreData();
                        }
                        // Clearing here, after the reply, rather than when the refresh starts
                        // keeps the old items visible until new data arrives.
                        if (PageIndex == 1) {
                            beans.clear();
                        }
                        // Only reached on code 200 with non-null data, so a failed or empty-bodied
                        // request leaves PageIndex as is and the same page is asked for again.
                        PageIndex++;
                        beans.addAll(bean.getData().getDatas());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any non-200 code is passed with the server's message to ErrorUtils, and
                    // beans stays unchanged.
                    ErrorUtils.errorUtils(HomeSideDraftActivity.this, bean.getCode(), bean.getMsg());
                }
                // Runs after every reply, success or not, so the empty-state view always follows
                // the current list.
                if (beans.isEmpty()) {
                    binding.llHomeSideDraftNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llHomeSideDraftNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                binding.srlHomeSideDraft.finishRefresh();
                binding.srlHomeSideDraft.finishLoadMore();
                ErrorUtils.errorSystemUtils(HomeSideDraftActivity.this, t);
                if (beans.isEmpty()) {
                    binding.llHomeSideDraftNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llHomeSideDraftNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * position indexes beans at click time. The item found there is removed only after the
     * server replies with code 200.
     */
    private void getScriptDel(int position) {
        HashMap<String, String> map = new HashMap<>();
        // The item is captured now and later removed by object, so the right entry goes even if
        // the list has changed positions before the reply arrives.
        final HomeRecommendationListBean.DataBean.DatasBean item = beans.get(position);
        map.put("id", item.getId());
        map.put("type", "1");
        DataManager.getScriptDel(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the body as JSON; a malformed body or a missing "code" or "msg" key
                    // throws into the catch below and leaves the list untouched.
                    String jsonString = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // Removes the first element equal to item, then redraws everything, which
                        // also rebinds the click listeners with current positions.
                        beans.remove(item);
                        adapter.notifyDataSetChanged();
                    } else {
                        ErrorUtils.errorUtils(HomeSideDraftActivity.this, jsonObject.getString("code"),
                                jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty-state check also runs after a failed parse or a non-200 reply, where
                // the list is unchanged.
                if (beans.isEmpty()) {
                    binding.llHomeSideDraftNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llHomeSideDraftNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network failure: the draft stays in the list and only the error is reported.
                ErrorUtils.errorSystemUtils(HomeSideDraftActivity.this, t);
                if (beans.isEmpty()) {
                    binding.llHomeSideDraftNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llHomeSideDraftNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /****************************************************************************
     * 适配器
     * ****************************************************************************/
    public class HomeSideDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeRecommendationListBean.DataBean.DatasBean> beans;

        public HomeSideDraftAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> beans) {
            this.context = context;
            this.beans = beans;
        }

        /**
         * Caches the item's views from the binding once, so onBindViewHolder does not look them up
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_home_side_draft;
            SimpleDraweeView sdv_home_side_draft;
            TextView tv_home_side_draft;
            TextView tv_home_side_draft_time;
            ImageView iv_home_side_draft_del;

            public ViewHolder(ItemHomeSideDraftBinding binding) {
                super(binding.getRoot());
                ll_home_side_draft = binding.llHomeSideDraft;
                sdv_home_side_draft = binding.sdvHomeSideDraft;
                tv_home_side_draft = binding.tvHomeSideDraft;
                tv_home_side_draft_time = binding.tvHomeSideDraftTime;
                iv_home_side_draft_del = binding.ivHomeSideDraftDel;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHomeSideDraftBinding itemHomeSideDraftBinding =
                    ItemHomeSideDraftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(itemHomeSideDraftBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, int i) {
            // The screen width is read on every bind and drives both the card and the cover sizes
            // below.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            ViewHolder holder = (ViewHolder) holders;
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(holder.ll_home_side_draft.getLayoutParams());
            // Each card takes half the screen width, matching the two grid columns.
            linearParams.width = screenWidth / 2;
            holder.ll_home_side_draft.setLayoutParams(linearParams);
            LinearLayout.LayoutParams imageParams =
                    new LinearLayout.LayoutParams(holder.sdv_home_side_draft.getLayoutParams());
            // Cover sized from the screen width: on a 1080 px screen the width is (1080 - 200) / 2
            // = 440 px and the height is (int) (440 * 1.18) = 519 px, with a 30 px top margin.
            imageParams.width = (screenWidth - 200) / 2;
            imageParams.height = (int) ((imageParams.width) * 1.18);
            imageParams.topMargin = 30;
            holder.sdv_home_side_draft.setLayoutParams(imageParams);

            // A new hierarchy with 12 px rounded corners is built on every bind and replaces
            // whatever a recycled view held.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadii(12F, 12F,
                            12F, 12F)).build();
            holder.sdv_home_side_draft.setHierarchy(hierarchy);

            // The cover is hidden when the value is null, the literal text "null" or empty, so
            // such cards shrink to their text and the staggered grid packs them shorter.
            if (beans.get(i).getCover() != null &&
                    !TextUtils.equals(beans.get(i).getCover(), "null") &&
                    !TextUtils.equals(beans.get(i).getCover(), "")) {
                holder.sdv_home_side_draft.setVisibility(View.VISIBLE);
                holder.sdv_home_side_draft.setImageURI(beans.get(i).getCover());
            } else {
                holder.sdv_home_side_draft.setVisibility(View.GONE);
            }
            holder.tv_home_side_draft.setText(beans.get(i).getTitle());
            holder.tv_home_side_draft_time.setText(beans.get(i).getPublicTimeStr());

            // Opens CreatorActivity with this draft's id under the key "id".
            holder.ll_home_side_draft.setOnClickListener(v -> {
                Intent intent = new Intent(HomeSideDraftActivity.this, CreatorActivity.class);
                // i is the position at bind time; it stays valid because every list change here
                // calls notifyDataSetChanged, which rebinds and replaces these listeners.
                intent.putExtra("id", beans.get(i).getId());
                startActivity(intent);
            });

            holder.iv_home_side_draft_del.setOnClickListener(v -> {
                // Passes the bound position; getScriptDel resolves it to an item right away.
                getScriptDel(i);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so it reflects the activity's latest
            // change.
            return beans.size();
        }
    }
}
