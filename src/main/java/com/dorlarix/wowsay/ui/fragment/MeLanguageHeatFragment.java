/*
 * Shows a searchable, paged list of items from DataManager.getMarketPage in a pull-to-refresh
 * RecyclerView, plays an item's audio when its row is tapped, and claims a free item through
 * DataManager.getOrderCreate. The fragment and its inner adapter share one list: getMarketPage
 * clears or appends to it, getOrderCreate removes from it, and the adapter reads it directly after
 * each notifyDataSetChanged. The search text and page counter are fields, so refresh, load-more
 * and search all go through getMarketPage with the same state. Only the latest page request is
 * kept: each call disposes the previous subscription before starting a new one.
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

import androidx.annotation.NonNull;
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
import com.dorlarix.wowsay.databinding.FragmentMeLanguageHeatBinding;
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

public class MeLanguageHeatFragment extends BaseFragment {
    private FragmentMeLanguageHeatBinding binding;
    /**
     * The adapter is given this same list instance, so every change here shows up after
     * notifyDataSetChanged without copying.
     */
    private List<MeLanguageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private MeFollowAdapter adapter;
    private LoadingDialog dialog;
    /**
     * One player serves every row. It is reset before each new source and released in
     * onDestroyView.
     */
    private MediaPlayer player;
    /**
     * The current search text. Refresh and load-more pass it again, so paging stays within the
     * active search.
     */
    private String name = "";
    /**
     * The 1-based page to request next. It is reset to 1 by refresh and search, and it advances
     * only after a successful response that has a data list.
     */
    private int PageIndex = 1;
    /**
     * Held so the next request or onDestroyView can dispose the one still in flight.
     */
    private ResourceSubscriber<MeLanguageBean> pageSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeLanguageHeatBinding.inflate(inflater, container, false);
        dialog = new LoadingDialog(getContext());
        player = new MediaPlayer();
        // Playback starts here, not in the row click, because the click only begins async
        // preparation.
        player.setOnPreparedListener(mp -> mp.start());
        adapter = new MeFollowAdapter(getContext(), datasBeanList);
        binding.rvMeLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeLanguage.setAdapter(adapter);

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        //下拉刷新头部颜色
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeLanguage.setRefreshHeader(materialHeader);
        binding.srlMeLanguage.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlMeLanguage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext replace the list instead of appending to it.
                PageIndex = 1;
                getMarketPage(name);
            }
        });
        binding.srlMeLanguage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PageIndex has already been advanced by the last successful load, so this fetches
                // the following page.
                getMarketPage(name);
            }
        });
        getMarketPage(name);
        binding.etMeFollowSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change restarts from page 1. setNoMoreData(false) lets load-more work
                // again after an earlier search reached its end.
                name = editable.toString();
                PageIndex = 1;
                binding.srlMeLanguage.setNoMoreData(false);
                getMarketPage(name);
                // INVISIBLE rather than GONE hides the clear icon but keeps its space in the
                // layout.
                if (TextUtils.equals(editable.toString(), "")) {
                    binding.ivMeFollowSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivMeFollowSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the text fires afterTextChanged, which reloads the unfiltered first page.
        binding.ivMeFollowSearchClear.setOnClickListener(view -> binding.etMeFollowSearch.setText(""));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops any pending response from reaching the callbacks, which touch the
        // binding, after the view is gone.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void getMarketPage(String name) {
        // Disposing the previous request drops its response. When typing "a" then "ab" quickly,
        // only the "ab" results reach the list.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getMarketPage(name, String.valueOf(PageIndex), "10", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeLanguageBean>() {
                    @Override
                    public void onNext(MeLanguageBean meLanguageBean) {
                        // Both indicators are finished because either refresh or load-more may
                        // have started this request.
                        binding.srlMeLanguage.finishRefresh();
                        binding.srlMeLanguage.finishLoadMore();
                        if (TextUtils.equals(meLanguageBean.getCode(), "200")) {
                            if (meLanguageBean.getData() != null) {
                                if (meLanguageBean.getData().getDatas() != null) {
                                    // The check uses the same 10 sent as the third request
                                    // argument. A page of 7 items marks the end, so load-more
                                    // stops offering more.
                                    if (meLanguageBean.getData().getDatas().size() < 10) {
                                        binding.srlMeLanguage.finishLoadMoreWithNoMoreData();
                                    }
                                    // Page 1 means a refresh or a new search, so the old rows are
                                    // dropped. They stay on screen until this response arrives.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                    }
                                    // Advanced before appending, so the next load-more asks for
                                    // the following page.
                                    PageIndex += 1;
                                    datasBeanList.addAll(meLanguageBean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // getActivity() is null once the fragment is detached, so no error is
                            // shown then.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), meLanguageBean.getCode(), meLanguageBean.getMsg());
                            }
                        }
                        // The empty placeholder is updated after every response, including non-200
                        // codes, so it reflects whatever the list holds now.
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
                        // A failed request leaves the list as it was. The placeholder appears only
                        // if nothing has been loaded.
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
     * Called only from the claim button of a free item, after the loading dialog is shown.
     */
    private void getOrderCreate(int position) {
        HashMap<String, String> map = new HashMap<>();
        // The item is captured before the request and later removed as that object rather than by
        // index, so rows that shift in the meantime do not change which entry is targeted.
        MeLanguageBean.DataBean.DatasBean claimed = datasBeanList.get(position);
        map.put("id", claimed.getId());
        DataManager.getOrderCreate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // This closes the dialog that the claim click opened, on both success and
                        // error.
                        dialog.dismiss();
                        try {
                            // The raw body is parsed as JSON so its "code" and "msg" fields can be
                            // read directly.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String json = jsonObject.toString();
                            JSONObject json1 = new JSONObject(json);
                            // On "200" the claimed item leaves this list. A later refresh decides
                            // what the server returns.
                            if (TextUtils.equals(json1.getString("code"), "200")) {
                                datasBeanList.remove(claimed);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), json1.getString("code"), json1.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // Errors from reading or parsing the body, or from a missing key, are
                            // only printed. The user sees no message.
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
     * Reads rows straight from the fragment's list and calls back into the fragment's dialog,
     * player and getOrderCreate.
     */
    public class MeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MeLanguageBean.DataBean.DatasBean> mData;

        public MeFollowAdapter(Context context, List<MeLanguageBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_language;
            private SimpleDraweeView sdv_me_language_img;
            private TextView tv_me_language_title;
            private TextView tv_me_language_content;
            private TextView tv_me_language_qian;
            private TextView tv_me_language_get;
            private TextView tv_me_language_ok;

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

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeLanguageBinding binding = ItemMeLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new MeFollowAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_me_language_img.setImageURI(mData.get(position).getCover());
            viewHolder.tv_me_language_title.setText(mData.get(position).getName());
            viewHolder.tv_me_language_content.setText(mData.get(position).getIntro());
            // Owned items show only the "get" label. Unowned items show a price and an action
            // button instead.
            if (mData.get(position).isOwned()) {
                viewHolder.tv_me_language_qian.setVisibility(View.GONE);
                viewHolder.tv_me_language_get.setVisibility(View.VISIBLE);
                viewHolder.tv_me_language_ok.setVisibility(View.GONE);
            } else {
                viewHolder.tv_me_language_qian.setVisibility(View.VISIBLE);
                viewHolder.tv_me_language_get.setVisibility(View.GONE);
                viewHolder.tv_me_language_ok.setVisibility(View.VISIBLE);
                // The price is a string, so three common zero spellings count as free. "0.00"
                // gives "免费" with a "获得" button, while "0.01" shows "¥0.01" with "购买".
                if (TextUtils.equals(mData.get(position).getPrice(), "0")||
                        TextUtils.equals(mData.get(position).getPrice(), "0.0") ||
                                TextUtils.equals(mData.get(position).getPrice(), "0.00") ) {
                    viewHolder.tv_me_language_qian.setText("免费");
                    viewHolder.tv_me_language_ok.setText("获得");
                } else {
                    viewHolder.tv_me_language_qian.setText("¥" + mData.get(position).getPrice());
                    viewHolder.tv_me_language_ok.setText("购买");
                }
                viewHolder.tv_me_language_get.setVisibility(View.INVISIBLE);
                viewHolder.tv_me_language_ok.setOnClickListener(view -> {
                    // The button's current label decides the action. Only "获得" (free) starts a
                    // claim, and any other label just shows a toast.
                    if (TextUtils.equals(viewHolder.tv_me_language_ok.getText().toString(), "获得")) {
                        dialog.show();
                        getOrderCreate(position);
                    }else {
                        ToastUtil.setMsg(context, "暂无支付");
                    }
                });
            }
            // Tapping a row resets the shared player, which stops any clip already playing, and
            // then loads this row's audio url.
            viewHolder.ll_me_language.setOnClickListener(view -> {
                try {
                    player.reset();
                    player.setDataSource(mData.get(position).getUrl());
                    // prepareAsync() returns at once, and the prepared listener set in
                    // onCreateView starts playback once the source is ready. A failure here is
                    // caught and only printed; one while preparing is ignored.
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
