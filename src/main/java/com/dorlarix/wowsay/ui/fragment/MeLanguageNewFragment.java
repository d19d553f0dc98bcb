/*
 * Shows a searchable, paged list of items fetched with DataManager.getMarketPage, with
 * pull-to-refresh and load-more at the bottom. The fragment and its inner adapter share
 * datasBeanList: each successful page replaces the list on page 1 and is appended to it after
 * that, and a successful getOrderCreate call removes an item from it. Search text, refresh and
 * load-more all go through getMarketPage, which drops any request still in flight so that only the
 * latest response is applied. Tapping a row plays that item's url through one MediaPlayer shared
 * by all rows; the player and the pending page request are released in onDestroyView.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeLanguageNewBinding;
import com.dorlarix.wowsay.databinding.ItemMeLanguageBinding;
import com.dorlarix.wowsay.emtity.MeLanguageBean;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeLanguageNewFragment extends BaseFragment {
    private FragmentMeLanguageNewBinding binding;

    /**
     * The adapter keeps this same list reference, so changes made here show on screen once
     * notifyDataSetChanged is called.
     */
    private List<MeLanguageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private MeFollowAdapter adapter;
    private String name = "";
    /**
     * Next page number to request. It starts at 1 and goes up only when a page arrives with code
     * "200" and non-null data, so a failed request repeats the same page on the next try.
     */
    private int PageIndex = 1;
    /**
     * Kept so the next request, or onDestroyView, can dispose of a page request that has not
     * finished yet.
     */
    private ResourceSubscriber<MeLanguageBean> pageSubscriber;
    private LoadingDialog dialog;
    private MediaPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeLanguageNewBinding.inflate(inflater, container, false);
        dialog = new LoadingDialog(getContext());
        player = new MediaPlayer();
        // One player serves every row. The row click handler resets it before each new source, so
        // starting a new item cuts off the one already playing.
        player.setOnPreparedListener(mp -> mp.start());
        adapter = new MeFollowAdapter(getContext(), datasBeanList);
        binding.rvMeLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeLanguage.setAdapter(adapter);
        //设置 Header 为 Material风格
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeLanguage.setRefreshHeader(header);
        binding.srlMeLanguage.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlMeLanguage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. The old rows stay until the first page arrives, and
                // are cleared in onNext.
                PageIndex = 1;
                getMarketPage(name);
            }
        });
        binding.srlMeLanguage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for PageIndex, which the last successful response has already
                // advanced.
                getMarketPage(name);
            }
        });
        getMarketPage(name);
        binding.etMeFollowSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search from page 1. Because getMarketPage disposes of
                // the previous request, typing fast leaves only the last query's response to be
                // applied. setNoMoreData(false) turns load-more back on in case an earlier short
                // page turned it off.
                name = s.toString();
                PageIndex = 1;
                binding.srlMeLanguage.setNoMoreData(false);
                getMarketPage(name);
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivMeFollowSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivMeFollowSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the text fires afterTextChanged, which reloads with an empty name and hides
        // this icon again.
        binding.ivMeFollowSearchClear.setOnClickListener(v -> binding.etMeFollowSearch.setText(""));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the page callbacks from reaching binding after the view is gone.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The name parameter hides the field of the same name. Every caller passes the field, so the
     * two values are the same.
     */
    private void getMarketPage(String name) {
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // Arguments are the search text, the page number as a string, a page size of "10", and
        // "0".
        pageSubscriber = DataManager.getMarketPage(name, String.valueOf(PageIndex),
                "10", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeLanguageBean>() {
                    @Override
                    public void onNext(MeLanguageBean meLanguageBean) {
                        // Both spinners are stopped on every response, whichever action started
                        // the request.
                        binding.srlMeLanguage.finishRefresh();
                        binding.srlMeLanguage.finishLoadMore();
                        if (TextUtils.equals(meLanguageBean.getCode(), "200")) {
                            if (meLanguageBean.getData() != null) {
                                if (meLanguageBean.getData().getDatas() != null) {
                                    // A page shorter than the page size of 10 is taken as the last
                                    // page. For example, page 1 returns 10 items and PageIndex
                                    // becomes 2. Page 2 then returns 4 items, so the list holds
                                    // 14, load-more is turned off, and PageIndex becomes 3.
                                    if (meLanguageBean.getData().getDatas().size() < 10) {
                                        binding.srlMeLanguage.finishLoadMoreWithNoMoreData();
                                    }
                                    // The list is cleared only now, after a good first page
                                    // arrives, so an error or a non-200 code keeps the old rows on
                                    // screen.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                    }
                                    PageIndex++;
                                    datasBeanList.addAll(meLanguageBean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), meLanguageBean.getCode(), meLanguageBean.getMsg());
                            }
                        }
                        // The empty-state view is worked out again after every response, success
                        // or not, from whatever the list holds.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlMeLanguage.finishRefresh();
                        binding.srlMeLanguage.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        // The same empty-state check runs on network errors, so an empty list
                        // still shows the no-data view.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the item's id to DataManager.getOrderCreate. The caller must already have shown
     * dialog, because both callbacks dismiss it first.
     */
    private void getOrderCreate(int position) {
        HashMap<String, String> map = new HashMap<>();
        // The item is taken up front and later removed as an object, not by index. If the list has
        // been reloaded in the meantime, remove finds nothing and the list stays as it is.
        MeLanguageBean.DataBean.DatasBean item = datasBeanList.get(position);
        map.put("id", item.getId());
        DataManager.getOrderCreate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        dialog.dismiss();
                        try {
                            // The body can be read only once, so it is turned into a string and
                            // parsed here. Malformed JSON, or a missing "code" or "msg", ends in
                            // the catch block, which only prints the stack trace.
                            String result = new JSONObject(response.string()).toString();
                            JSONObject jsonObject = new JSONObject(result);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                datasBeanList.remove(item);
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
                        dialog.dismiss();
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
     * Declared as an inner, non-static class, so it uses the fragment's dialog, player and
     * getOrderCreate directly.
     */
    public class MeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MeLanguageBean.DataBean.DatasBean> mData;
        private Context context;

        public MeFollowAdapter(Context context, List<MeLanguageBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeLanguageBinding binding = ItemMeLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).sdv_me_language_img.setImageURI(mData.get(position).getCover());
            ((ViewHolder) holder).tv_me_language_title.setText(mData.get(position).getName());
            ((ViewHolder) holder).tv_me_language_content.setText(mData.get(position).getIntro());
            // Every visibility is set in both branches because view holders are reused, and a
            // recycled row would otherwise keep the last item's state. Owned items hide the price
            // and the action button and show tv_me_language_get.
            if (mData.get(position).isOwned()) {
                ((ViewHolder) holder).tv_me_language_qian.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_me_language_get.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_me_language_ok.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_me_language_qian.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_me_language_get.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_me_language_ok.setVisibility(View.VISIBLE);
                // Price is compared as text, so only "0", "0.0" and "0.00" count as free. For
                // example, "0.00" shows "免费" with the button "获得", while "0.000" or "0.01" shows
                // "¥" plus the price with the button "购买".
                if (TextUtils.equals(mData.get(position).getPrice(), "0") || TextUtils.equals(mData.get(position).getPrice(), "0.0") || TextUtils.equals(mData.get(position).getPrice(), "0.00")) {
                    ((ViewHolder) holder).tv_me_language_qian.setText("免费");
                    ((ViewHolder) holder).tv_me_language_ok.setText("获得");
                } else {
                    ((ViewHolder) holder).tv_me_language_qian.setText("¥" + mData.get(position).getPrice());
                    ((ViewHolder) holder).tv_me_language_ok.setText("购买");
                }
                ((ViewHolder) holder).tv_me_language_get.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).tv_me_language_ok.setOnClickListener(v -> {
                    // The branch is chosen by the button text set just above, so only rows
                    // labelled "获得" create an order. Any other label only shows a toast.
                    if (TextUtils.equals(((ViewHolder) holder).tv_me_language_ok.getText().toString(), "获得")) {
                        dialog.show();
                        getOrderCreate(position);
                    } else {
                        ToastUtil.setMsg(context, "暂无支付");
                    }
                });
            }
            ((ViewHolder) holder).ll_me_language.setOnClickListener(v -> {
                try {
                    player.reset();
                    player.setDataSource(mData.get(position).getUrl());
                    // prepareAsync returns at once and the prepared listener set in onCreateView
                    // starts playback when the source is ready; a failure is only logged, or
                    // ignored once preparing.
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows the fragment's clears, appends and
            // removals.
            return mData.size();
        }

        /**
         * Holds the item views taken from the binding, so binding a row does not have to look them
         * up each time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_me_language_img;
            private TextView tv_me_language_title;
            private TextView tv_me_language_content;
            private TextView tv_me_language_qian;
            private TextView tv_me_language_get;
            private TextView tv_me_language_ok;
            private LinearLayout ll_me_language;

            public ViewHolder(ItemMeLanguageBinding binding) {
                super(binding.getRoot());
                this.ll_me_language = binding.llMeLanguage;
                this.sdv_me_language_img = binding.sdvMeLanguageImg;
                this.tv_me_language_title = binding.tvMeLanguageTitle;
                this.tv_me_language_content = binding.tvMeLanguageContent;
                this.tv_me_language_qian = binding.tvMeLanguageQian;
                this.tv_me_language_get = binding.tvMeLanguageGet;
                this.tv_me_language_ok = binding.tvMeLanguageOk;
            }

        }
    }
}
