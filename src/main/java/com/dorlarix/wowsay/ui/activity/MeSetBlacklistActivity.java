/*
 * Shows the user's blocked list in pages of 10, with pull to refresh and load more, and lets each
 * entry be unblocked. PageIndex holds the next page to request. Refresh resets it to 1, and each
 * successful page raises it by one. A reply to page 1 replaces the list, while later pages are
 * appended. Tapping an entry opens its personal home screen. Tapping its unblock label calls
 * getUnblock, which removes that entry from the shared list on a "200" reply and updates the empty
 * placeholder.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorlarix.wowsay.databinding.ActivityMeSetBlacklistBinding;
import com.dorlarix.wowsay.databinding.ItemMeSetBlacklistBinding;
import com.dorlarix.wowsay.emtity.MeSetBlacklistBean;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeSetBlacklistActivity extends BaseActivity {
    private ActivityMeSetBlacklistBinding binding;
    /**
     * Backing list shared with the adapter. Paging appends to it, and unblocking removes from it.
     */
    private List<MeSetBlacklistBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private RecommendationFollowAdapter adapter;
    /**
     * Next page to request, starting at 1. It only advances after a "200" reply with a non-null
     * data list.
     */
    private int PageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeSetBlacklistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        adapter = new RecommendationFollowAdapter(this, datasBeanList);
        binding.rvMeSetBlacklist.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeSetBlacklist.setAdapter(adapter);
        MaterialHeader materialHeader = new MaterialHeader(this);
        // Sets the spinner color of the pull-down header.
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeSetBlacklist.setRefreshHeader(materialHeader);
        binding.srlMeSetBlacklist.setRefreshFooter(new ClassicsFooter(this));
        binding.srlMeSetBlacklist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes its reply clear the old rows. Load more
                // leaves PageIndex as it is, so the next page is appended.
                PageIndex = 1;
                getBlockedPage();
            }
        });
        binding.srlMeSetBlacklist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getBlockedPage();
            }
        });
        // First load runs with PageIndex 1, which fills an empty list.
        getBlockedPage();
    }

    private void getBlockedPage() {
        // The page size "10" must match the "< 10" end-of-data check below.
        DataManager.getBlockedPage(String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeSetBlacklistBean>() {
                    @Override public void onNext(MeSetBlacklistBean beanResponse) {
                        // Both are ended because one callback serves refresh and load more alike,
                        // and the request does not record which of them started it.
                        binding.srlMeSetBlacklist.finishRefresh();
                        binding.srlMeSetBlacklist.finishLoadMore();

                        if (TextUtils.equals(beanResponse.getCode(),"200")) {
                            if (beanResponse.getData() != null) {
                                if (beanResponse.getData().getDatas() != null) {
                                    // A short page marks the end. With 23 entries, pages 1 and 2
                                    // return 10 each and page 3 returns 3, which marks no more
                                    // data so load more stops.
                                    if (beanResponse.getData().getDatas().size() < 10) {
                                        binding.srlMeSetBlacklist.finishLoadMoreWithNoMoreData();
                                    }
                                    // PageIndex still holds the number of the page just received,
                                    // so 1 means a fresh load and the old rows are dropped.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                    }
                                    // Advances only here, after a page is accepted. Error codes
                                    // and null data leave it unchanged.
                                    PageIndex += 1;
                                    datasBeanList.addAll(beanResponse.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(MeSetBlacklistActivity.this,  beanResponse.getCode(), beanResponse.getMsg());
                        }
                        // Runs after both branches so the placeholder follows the list, not
                        // whether this reply had rows.
                        if (datasBeanList.isEmpty()){
                            binding.llMeSetBlacklistNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeSetBlacklistNoData.setVisibility(View.GONE);
                        }
                    }
                    @Override public void onError(Throwable e) {
                        binding.srlMeSetBlacklist.finishRefresh();
                        binding.srlMeSetBlacklist.finishLoadMore();

                        // PageIndex and the list are untouched, so the next load more requests the
                        // same page again.
                        ErrorUtils.errorSystemUtils(MeSetBlacklistActivity.this, e);
                        if (datasBeanList.isEmpty()){
                            binding.llMeSetBlacklistNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeSetBlacklistNoData.setVisibility(View.GONE);
                        }
                    }
                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Unblocks the entry at the given adapter position by sending its id to the unblock call.
     */
    private void getUnblock(int position) {
        HashMap<String, String> params = new HashMap<>();
        // The entry is captured here, at the tap, and removed on success. The position is not used
        // again.
        MeSetBlacklistBean.DataBean.DatasBean bean = datasBeanList.get(position);
        params.put("id", bean.getId());
        DataManager.getUnblock(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the body once and parses it. A parse failure or a missing
                            // "code" or "msg" key only prints the stack trace, and the user sees
                            // nothing.
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"),"200")) {
                                // Removal is by the entry captured at the tap, so changes to the
                                // list before the reply do not affect other entries.
                                datasBeanList.remove(bean);
                                adapter.notifyDataSetChanged();
                                if (datasBeanList.isEmpty()){
                                    binding.llMeSetBlacklistNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llMeSetBlacklistNoData.setVisibility(View.GONE);
                                }
                            } else {
                                // On an error code the entry stays in the list, and the code and
                                // message go to ErrorUtils.
                                ErrorUtils.errorUtils(MeSetBlacklistActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(MeSetBlacklistActivity.this, e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An inner class, so its click handlers can start activities from the activity and call
     * getUnblock.
     */
    public class RecommendationFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * Holds the activity's list instance, under the same name as the outer field.
         */
        private List<MeSetBlacklistBean.DataBean.DatasBean> datasBeanList;

        public RecommendationFollowAdapter(Context context, List<MeSetBlacklistBean.DataBean.DatasBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeSetBlacklistBinding itemBinding = ItemMeSetBlacklistBinding.inflate(LayoutInflater.from(context), parent, false);
            return new RecommendationFollowAdapter.ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).sdv_me_set_blacklist_img.setImageURI(datasBeanList.get(position).getIcon());
            ((ViewHolder) holder).tv_me_set_blacklist_name.setText(datasBeanList.get(position).getNickName());
            ((ViewHolder) holder).tv_me_set_blacklist_zzjj.setText("作者简介：" + datasBeanList.get(position).getIntro());

            ((ViewHolder) holder).rl_me_set_blacklist.setOnClickListener(v -> {
                Intent intent = new Intent(MeSetBlacklistActivity.this, PersonalHomeActivity.class);
                // The person's page receives only the entry's id, under the "id" extra.
                intent.putExtra("id", datasBeanList.get(position).getId());
                startActivity(intent);
            });

            ((ViewHolder) holder).tv_me_set_blacklist_jclh.setOnClickListener(v -> {
                // Hands over the position this row was bound with. getUnblock turns it into an
                // entry right away.
                getUnblock(position);
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        /**
         * Keeps the row's views from its binding so each bind skips the lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_me_set_blacklist;
            private SimpleDraweeView sdv_me_set_blacklist_img;
            private TextView tv_me_set_blacklist_name;
            private TextView tv_me_set_blacklist_zzjj;
            private TextView tv_me_set_blacklist_jclh;

            public ViewHolder(ItemMeSetBlacklistBinding binding) {
                super(binding.getRoot());
                rl_me_set_blacklist = binding.rlMeSetBlacklist;
                sdv_me_set_blacklist_img = binding.sdvMeSetBlacklistImg;
                tv_me_set_blacklist_name = binding.tvMeSetBlacklistName;
                tv_me_set_blacklist_zzjj = binding.tvMeSetBlacklistZzjj;
                tv_me_set_blacklist_jclh = binding.tvMeSetBlacklistJclh;
            }
        }
    }
}
