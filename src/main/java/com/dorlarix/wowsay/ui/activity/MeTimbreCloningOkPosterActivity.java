/*
 * Shows a searchable, paged two-column grid of poster image URLs from
 * DataManager.getVoicePosterImg and lets the user pick one to return to the caller. onCreate wires
 * the views and starts the first fetch. Search edits, pull-to-refresh and load-more all go through
 * getVoicePosterImg, which reads the shared PageIndex and keyword and fills beans. The adapter
 * holds that same beans list and reads and writes the activity's url field. A tap in the grid sets
 * the selection, and the confirm button returns it.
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
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningOkPosterBinding;
import com.dorlarix.wowsay.databinding.ItemCreatorOkPosterBinding;
import com.dorlarix.wowsay.emtity.MeTimbreCloningOkPosterBean;
import com.dorlarix.wowsay.ui.view.HomeSideDraftWaterfallManager;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MeTimbreCloningOkPosterActivity extends BaseActivity {

    //创作人 海报列表 - banding
    private ActivityMeTimbreCloningOkPosterBinding binding;
    //创作人 海报列表 - 数据源
    private List<String> beans = new ArrayList<>();
    //创作人 海报列表 - 适配器
    private HomeSideDraftAdapter adapter;

    private String name = "";//关键字查询
    /**
     * Next page to request, starting at 1. Refresh and every search edit reset it to 1. It moves
     * forward only after a "200" response that carries a data list, so a page that failed is
     * requested again on the next load-more.
     */
    private int PageIndex = 1;//当前页
    /**
     * Selected poster URL, where empty means nothing is chosen. The adapter's click handler writes
     * it. Row binding reads it to place the check mark, and the confirm button reads it to build
     * the result.
     */
    private String url = "";//选择的海报
    /**
     * Request currently in flight, if any. A newer request or leaving the screen disposes it.
     */
    private ResourceSubscriber<MeTimbreCloningOkPosterBean> posterSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏为指定颜色
        StatusBarUtil.setColor(MeTimbreCloningOkPosterActivity.this, getResources().getColor(R.color.color_FFFFFF), 0);
        //设置状态栏字体样式
        //SDK API 23以上
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningOkPosterBinding.inflate(MeTimbreCloningOkPosterActivity.this.getLayoutInflater());
        setContentView(binding.getRoot());


        binding.ivTitleReturn.setOnClickListener(v -> { //返回
            finish();
        });

        binding.tvTitleOk.setOnClickListener(v -> { //确定
            // With no selection the user gets a toast and the screen stays open.
            if (TextUtils.equals(url, "")) {
                ToastUtil.setMsg(MeTimbreCloningOkPosterActivity.this, "请选择形象");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", url);
            // The caller receives result code 666 with the chosen URL under the "url" extra.
            setResult(666, intent);
            finish();
        });

        // The adapter gets the same list object as beans, so clear and addAll in the fetch
        // callback become visible to it once notifyDataSetChanged runs.
        adapter = new HomeSideDraftAdapter(MeTimbreCloningOkPosterActivity.this, beans);
        //设置布局方式
        binding.rvHomeSideDraft.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //添加间隔线
        binding.rvHomeSideDraft.addItemDecoration(new HomeSideDraftWaterfallManager(20, 1, 0));
        //绑定适配器
        binding.rvHomeSideDraft.setAdapter(adapter);

        //下拉刷新、上拉加载
        //设置 Header 为 MateriaHeader
        MaterialHeader header = new MaterialHeader(MeTimbreCloningOkPosterActivity.this);
        //设置 Header 依赖的颜色值
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeSideDraft.setRefreshHeader(header);
        //设置 Footer 为 经典样式
        binding.srlHomeSideDraft.setRefreshFooter(new ClassicsFooter(MeTimbreCloningOkPosterActivity.this));
        //刷新方法
        binding.srlHomeSideDraft.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the page is reset here. The old items stay on screen until the page-1
                // response arrives and clears the list.
                PageIndex = 1;
                getVoicePosterImg(name);
            }
        });
        //加载方法
        binding.srlHomeSideDraft.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Reuses PageIndex as the last success left it. After pages 1 and 2 load it is 3,
                // so this asks for page 3.
                getVoicePosterImg(name);
            }
        });
        //默认查询列表
        getVoicePosterImg(name);

        //查询
        binding.etCreatorOkPosterSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, down to a single typed character, restarts the search from page 1.
                // getVoicePosterImg disposes the earlier request, so a slower older response
                // cannot overwrite newer results.
                name = s.toString();
                PageIndex = 1;
                getVoicePosterImg(name);
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivCreatorOkPosterSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivCreatorOkPosterSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        //清除数据
        binding.ivCreatorOkPosterSearchClear.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged. That reloads the unfiltered list and
            // hides this clear icon.
            binding.etCreatorOkPosterSearch.setText("");
        });
    }

    /*创作人 海报列表 - 获取*/
    private void getVoicePosterImg(String name) {
        // Only the newest request may deliver. Without this, two responses could both clear or
        // both append to beans.
        if (posterSubscriber != null) {
            posterSubscriber.dispose();
        }
        // Page size is "10". The same number is the last-page threshold checked below.
        posterSubscriber = DataManager.getVoicePosterImg(name, String.valueOf(PageIndex), "10").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeTimbreCloningOkPosterBean>() {
                    @Override
                    public void onNext(MeTimbreCloningOkPosterBean bean) {
                        // Both spinners are stopped on every response, whichever gesture started
                        // the request.
                        binding.srlHomeSideDraft.finishRefresh();
                        binding.srlHomeSideDraft.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getDatas() != null) {
                                // A short page means it is the last one. For example, 7 items on
                                // page 3 disables load-more. A full page of 10 leaves load-more
                                // on, and a later empty page then ends it.
                                if (bean.getData().getDatas().size() < 10) {
                                    binding.srlHomeSideDraft.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list (new search or refresh), while later
                                // pages append to it.
                                if (PageIndex == 1) {
                                    beans.clear();
                                }
                                PageIndex++;
                                beans.addAll(bean.getData().getDatas());
                                MeTimbreCloningOkPosterActivity.this.adapter.notifyDataSetChanged();
                            }
                        } else {
                            ErrorUtils.errorUtils(MeTimbreCloningOkPosterActivity.this, bean.getCode(), bean.getMsg());
                        }
                        //是否显示空白页
                        if (beans.isEmpty()) {
                            // The empty state is judged from the whole loaded list, not this
                            // response, so it shows only when nothing at all is loaded. This
                            // includes after a non-200 reply.
                            binding.llCreatorOkPosterNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llCreatorOkPosterNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlHomeSideDraft.finishRefresh();
                        binding.srlHomeSideDraft.finishLoadMore();
                        // On failure the loaded items and PageIndex are left as they were, so
                        // load-more retries the same page.
                        ErrorUtils.errorSystemUtils(MeTimbreCloningOkPosterActivity.this, t);
                        //是否显示空白页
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
        // Disposing here keeps a late response from touching binding after the activity is
        // destroyed.
        if (posterSubscriber != null) {
            posterSubscriber.dispose();
        }
        super.onDestroy();
    }

    /*创作人 海报 适配器*/
    public class HomeSideDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * This is the activity's list, not a copy. The adapter only reads from it.
         */
        private List<String> beans;

        /*创作人 海报 适配器 - 构造*/
        public HomeSideDraftAdapter(Context context, List<String> beans) {
            this.context = context;
            this.beans = beans;
        }

        /*创作人 海报 适配器 - ViewHolder*/
        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_creator_ok_poster;
            RelativeLayout rl_creator_ok_poster;
            SimpleDraweeView sdv_creator_ok_poster;
            ImageView iv_creator_ok_poster;


            public ViewHolder(ItemCreatorOkPosterBinding itemCreatorOkPosterBinding) {
                super(itemCreatorOkPosterBinding.getRoot());
                ll_creator_ok_poster = itemCreatorOkPosterBinding.llCreatorOkPoster;
                rl_creator_ok_poster = itemCreatorOkPosterBinding.rlCreatorOkPoster;
                sdv_creator_ok_poster = itemCreatorOkPosterBinding.sdvCreatorOkPoster;
                iv_creator_ok_poster = itemCreatorOkPosterBinding.ivCreatorOkPoster;
            }

        }

        /*创作人 海报 适配器 - onCreateViewHolder*/
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCreatorOkPosterBinding itemCreatorOkPosterBinding = ItemCreatorOkPosterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(itemCreatorOkPosterBinding);
        }

        /*创作人 海报 适配器 - onBindViewHolder*/
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Screen width is read on every bind, and both item sizes below are derived from it.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            //获取屏幕宽度
            int width = dm.widthPixels;

            LinearLayout.LayoutParams linearParams;
            LinearLayout.LayoutParams relativeParams;

            linearParams = new LinearLayout.LayoutParams(((HomeSideDraftAdapter.ViewHolder) holder).ll_creator_ok_poster.getLayoutParams()); //取控件当前的布局参数
            // For example, a 1080 px wide screen gives a 540 px column.
            linearParams.width = width / 2; // 宽度设为屏幕宽度的一半
            ((HomeSideDraftAdapter.ViewHolder) holder).ll_creator_ok_poster.setLayoutParams(linearParams);


            relativeParams = new LinearLayout.LayoutParams(((HomeSideDraftAdapter.ViewHolder) holder).rl_creator_ok_poster.getLayoutParams()); //取控件当前的布局参数
            // On a 1080 px screen the poster box is (1080 − 35) / 2 = 522 px wide. Its height is
            // 522 × 1.21 = 631.62, which the int cast truncates to 631 px.
            relativeParams.width = (width - 35) / 2;
            relativeParams.height = (int) (relativeParams.width * 1.21);
            ((HomeSideDraftAdapter.ViewHolder) holder).rl_creator_ok_poster.setLayoutParams(relativeParams);

            // A new hierarchy with 30 px rounded corners is built on every bind and replaces the
            // one the recycled view carried.
            GenericDraweeHierarchy creatorOkPosterSdv = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadii(30, 30, 30, 30))
                    .build();
            ((HomeSideDraftAdapter.ViewHolder) holder).sdv_creator_ok_poster.setHierarchy(creatorOkPosterSdv);
            ((HomeSideDraftAdapter.ViewHolder) holder).sdv_creator_ok_poster.setImageURI(beans.get(position));


            // The else branch is needed because a recycled view may still show the mark from the
            // row it displayed before.
            if (TextUtils.equals(beans.get(position), url)) {
                ((HomeSideDraftAdapter.ViewHolder) holder).iv_creator_ok_poster.setVisibility(View.VISIBLE);
            } else {
                ((HomeSideDraftAdapter.ViewHolder) holder).iv_creator_ok_poster.setVisibility(View.GONE);
            }

            //点击选中
            ((HomeSideDraftAdapter.ViewHolder) holder).ll_creator_ok_poster.setOnClickListener(view -> {
                // The URL is stored in the activity's field. A full notify rebinds every row, so
                // the previous mark disappears. Tapping the selected row again keeps it selected.
                url = beans.get(position);
                //刷新选中状态
                notifyDataSetChanged();
            });

        }

        /*创作人 海报 适配器 - 数据数量*/
        @Override
        public int getItemCount() {
            // The count grows with each loaded page and falls back to page-1 size after a refresh
            // or search.
            return beans.size();
        }
    }
}
