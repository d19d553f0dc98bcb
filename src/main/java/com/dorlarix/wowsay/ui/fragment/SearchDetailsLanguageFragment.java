/*
 * Shows a paged list of language items matching a search string and lets the user play an item's
 * audio or acquire a free item. Pull-to-refresh, load-more, the first view creation and setName
 * all go through getMarketPage, which fetches 10 rows per page. PageIndex is the shared cursor: it
 * is reset to 1 to start over, advanced after each usable page, and page 1 replaces the list while
 * later pages append to it. The adapter reads datasBeanList directly, so every change to that list
 * is followed by notifyDataSetChanged. One MediaPlayer is created with the view and released when
 * the view is destroyed.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorlarix.wowsay.databinding.FragmentSearchDetailsLanguageBinding;
import com.dorlarix.wowsay.databinding.ItemMeLanguageBinding;
import com.dorlarix.wowsay.emtity.MeLanguageBean;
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

public class SearchDetailsLanguageFragment extends BaseFragment {
    private FragmentSearchDetailsLanguageBinding binding;
    /**
     * Single player shared by all rows; a row tap resets it, so starting a new item stops the
     * previous one.
     */
    private MediaPlayer player;
    private MeFollowAdapter adapter;
    /**
     * The adapter holds this same list instance, so clear, addAll and remove here show up after a
     * notify call without handing the adapter a new list.
     */
    private List<MeLanguageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private String name = "";
    /**
     * Number of the next page to request, starting at 1 and advanced only after a page of code 200
     * with a non-null data list arrives.
     */
    private int PageIndex = 1;
    /**
     * Holds the in-flight page request so that a newer request can cancel it.
     */
    private ResourceSubscriber<MeLanguageBean> pageSubscriber;

    /**
     * The query is stored under "content", the key that onCreateView reads back and setName
     * rewrites.
     */
    public static SearchDetailsLanguageFragment newInstance(String name) {
        SearchDetailsLanguageFragment searchDetailsFragment = new SearchDetailsLanguageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", name);
        searchDetailsFragment.setArguments(bundle);
        return searchDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchDetailsLanguageBinding.inflate(inflater, container, false);
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Arguments are always set when the fragment is built through newInstance, which is the
        // path this read relies on.
        name = getArguments().getString("content");

        adapter = new MeFollowAdapter(getContext(), datasBeanList);
        binding.rvMeLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeLanguage.setAdapter(adapter);

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeLanguage.setRefreshHeader(materialHeader);
        binding.srlMeLanguage.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlMeLanguage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext clear the old rows before adding the fresh
                // ones.
                PageIndex = 1;
                getMarketPage(name);
            }
        });
        binding.srlMeLanguage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // PageIndex is not touched here: it already points past the last page that loaded.
                getMarketPage(name);
            }
        });
        getMarketPage(name);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release frees the native player, and the null marks that this has already been done.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void getMarketPage(String name) {
        // Cancelling the previous request keeps a slow older response from landing after a newer
        // one, for example a load-more finishing after a refresh and appending its rows to the
        // refreshed list.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // The page size of "10" must match the size check in onNext, which uses it to detect the
        // last page.
        pageSubscriber = DataManager.getMarketPage(name, String.valueOf(PageIndex), "10", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<MeLanguageBean>() {
            @Override
            public void onNext(MeLanguageBean meLanguageBean) {
                // Both indicators are closed because this callback cannot tell whether a refresh
                // or a load-more started the request.
                binding.srlMeLanguage.finishRefresh();
                binding.srlMeLanguage.finishLoadMore();

                if (TextUtils.equals(meLanguageBean.getCode(), "200")) {
                    if (meLanguageBean.getData() != null) {
                        if (meLanguageBean.getData().getDatas() != null) {
                            // A page shorter than the page size means there is nothing more to load
                            if (meLanguageBean.getData().getDatas().size() < 10) {
                                binding.srlMeLanguage.finishLoadMoreWithNoMoreData();
                            }
                            // Worked case: the first load returns 10 rows, so the list holds 10
                            // and PageIndex goes from 1 to 2; a load-more returns 4 rows, which
                            // are appended to make 14, no-more-data is set, and PageIndex becomes
                            // 3.
                            if (PageIndex == 1) {
                                datasBeanList.clear();
                            }
                            PageIndex++;
                            datasBeanList.addAll(meLanguageBean.getData().getDatas());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // The activity is null once the fragment has been detached, and in that case
                    // the error is not shown.
                    if (getActivity() != null) {
                        ErrorUtils.errorUtils(getActivity(), meLanguageBean.getCode(), meLanguageBean.getMsg());
                    }
                }
                // The empty-state view is updated after a non-200 code too, so a failed first load
                // still shows it.
                if (datasBeanList.isEmpty()) {
                    binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llMeLanguageNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Rows that loaded earlier are kept on a failure, so the empty view appears only
                // if nothing has loaded yet.
                binding.srlMeLanguage.finishRefresh();
                binding.srlMeLanguage.finishLoadMore();
                if (getActivity() != null) {
                    ErrorUtils.errorSystemUtils(getActivity(), t);
                }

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
     * Binds each row from the shared list and sends row and button taps back to the fragment's
     * player and getOrderCreate.
     */
    public class MeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MeLanguageBean.DataBean.DatasBean> mData;

        public MeFollowAdapter(Context context, List<MeLanguageBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeLanguageBinding binding;
            binding = ItemMeLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_me_language_img.setImageURI(mData.get(position).getCover());
            viewHolder.tv_me_language_title.setText(mData.get(position).getName());
            viewHolder.tv_me_language_content.setText(mData.get(position).getIntro());
            // Owned items show only the tv_me_language_get view; other items show a price and an
            // action button.
            if (mData.get(position).isOwned()) {
                viewHolder.tv_me_language_qian.setVisibility(View.GONE);
                viewHolder.tv_me_language_get.setVisibility(View.VISIBLE);
                viewHolder.tv_me_language_ok.setVisibility(View.GONE);
            } else {
                viewHolder.tv_me_language_qian.setVisibility(View.VISIBLE);
                viewHolder.tv_me_language_get.setVisibility(View.GONE);
                viewHolder.tv_me_language_ok.setVisibility(View.VISIBLE);

                // Zero is matched as an exact string only, so a value such as "0.000" or a null
                // price takes the paid branch and is shown with a currency sign.
                if (TextUtils.equals(mData.get(position).getPrice(), "0") || TextUtils.equals(mData.get(position).getPrice(), "0.0") || TextUtils.equals(mData.get(position).getPrice(), "0.00")) {
                    viewHolder.tv_me_language_qian.setText("免费");
                    viewHolder.tv_me_language_ok.setText("获得");
                } else {
                    viewHolder.tv_me_language_qian.setText("¥" + mData.get(position).getPrice());
                    viewHolder.tv_me_language_ok.setText("购买");
                }
                // This overrides the GONE set just above, so the view stays hidden but keeps its
                // space in the layout.
                viewHolder.tv_me_language_get.setVisibility(View.INVISIBLE);
                viewHolder.tv_me_language_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is chosen from the label set in this method, so the
                        // zero-price label leads to an order request and any other label only
                        // shows a message.
                        if (TextUtils.equals(((ViewHolder) holder).tv_me_language_ok.getText().toString(), "获得")) {
                            // The position is the one captured when this row was bound.
                            getOrderCreate(position);
                        } else {
                            ToastUtil.setMsg(context, "暂无支付");
                        }
                    }
                });
            }
            viewHolder.ll_me_language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // MediaPlayer accepts setDataSource only in its idle state, and reset
                        // brings it back there whatever it was doing before.
                        player.reset();
                        player.setDataSource(mData.get(position).getUrl());
                        // prepareAsync readies the source off the main thread; playback starts in
                        // the prepared listener set in onCreateView.
                        player.prepareAsync();
                    } catch (Exception e) {
                        // A bad URL or an illegal player state is only logged, and nothing plays.
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches the row's views from the binding so that binding a row does no lookups.
         */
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
                ll_me_language = binding.llMeLanguage;
                sdv_me_language_img = binding.sdvMeLanguageImg;
                tv_me_language_title = binding.tvMeLanguageTitle;
                tv_me_language_content = binding.tvMeLanguageContent;
                tv_me_language_qian = binding.tvMeLanguageQian;
                tv_me_language_get = binding.tvMeLanguageGet;
                tv_me_language_ok = binding.tvMeLanguageOk;
            }
        }
    }

    /**
     * Requests an order for the item at the given position and drops that item from the list when
     * the server answers with code 200.
     */
    private void getOrderCreate(int position) {
        HashMap<String, String> params = new HashMap<>();
        // The item object is captured now so that the removal later targets the object itself and
        // not an index; if the list was reloaded in the meantime and no longer holds it, nothing
        // is removed.
        MeLanguageBean.DataBean.DatasBean item = datasBeanList.get(position);
        params.put("id", item.getId());
        // This request is not kept in pageSubscriber, so a page reload does not cancel it.
        DataManager.getOrderCreate(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once; a malformed body, or a missing "code" or
                    // "msg" key, throws a JSONException that the catch below only logs.
                    String result = new JSONObject(responseBody.string()).toString();
                    JSONObject object = new JSONObject(result);
                    if (TextUtils.equals(object.getString("code"), "200")) {
                        datasBeanList.remove(item);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity() != null) {
                            ErrorUtils.errorUtils(getActivity(), object.getString("code"), object.getString("msg"));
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
     * Switches the list to a new query; it uses binding, so the view must already exist when this
     * is called.
     */
    public void setName(String name) {
        this.name = name;
        // The arguments are updated as well, so a view recreated later loads the new query and not
        // the old one.
        getArguments().putString("content", name);
        PageIndex = 1;
        // Load-more is turned back on, since the previous query may have reached its last page.
        binding.srlMeLanguage.setNoMoreData(false);
        getMarketPage(this.name);
    }
}
