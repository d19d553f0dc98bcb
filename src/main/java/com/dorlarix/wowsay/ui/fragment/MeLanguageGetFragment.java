/*
 * Lists language items from DataManager.getMarketPage, with a search box, paging in pages of 10,
 * audio preview and obtaining free items. The search text in name drives every page request, and
 * any edit restarts from page 1. Each new request disposes the one still pending. The nested
 * adapter binds rows from datasBeanList and calls back into the fragment. Its row click plays a
 * preview through the one shared MediaPlayer. Its action button calls getOrderCreate, which
 * removes the item after a successful order.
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
import android.widget.ImageView;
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
import com.dorlarix.wowsay.databinding.FragmentMeLanguageGetBinding;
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

public class MeLanguageGetFragment extends BaseFragment {

    private FragmentMeLanguageGetBinding binding;

    /**
     * A single player is shared by all rows. It is created in onCreateView and released in
     * onDestroyView, so it is only usable while the view exists.
     */
    private MediaPlayer player;

    private List<MeLanguageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private MeFollowAdapter adapter;

    /**
     * Current search text, reused by refresh and load-more so paging stays within the same query.
     */
    private String name = "";
    /**
     * Next page to request; 1 makes the next response replace the list.
     */
    private int PageIndex = 1;
    private ResourceSubscriber<MeLanguageBean> pageSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeLanguageGetBinding.inflate(inflater, container, false);

        player = new MediaPlayer();
        // Playback begins as soon as prepareAsync finishes, so a row click only has to set the
        // source and prepare.
        player.setOnPreparedListener(mp -> mp.start());

        // The adapter is an inner class, so it reaches player and getOrderCreate through this
        // fragment instance.
        adapter = new MeFollowAdapter(getContext(), datasBeanList);
        binding.rvMeLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeLanguage.setAdapter(adapter);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeLanguage.setRefreshHeader(header);
        binding.srlMeLanguage.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlMeLanguage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PageIndex = 1;
                // Refresh keeps the current search text and restarts it from page 1.
                getMarketPage(name);
            }
        });
        binding.srlMeLanguage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMarketPage(name);
            }
        });
        // First load uses the empty search text.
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
                // This runs on every edit, including the setText("") from the clear button, so
                // clearing the box reloads the query without a search term.
                name = s.toString();
                PageIndex = 1;
                // A previous query may have ended with no more data; without this reset, load-more
                // would stay disabled for the new query.
                binding.srlMeLanguage.setNoMoreData(false);
                getMarketPage(name);
                // The clear icon is kept INVISIBLE rather than GONE while the box is empty, which
                // keeps its space in the layout.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivMeFollowSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivMeFollowSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivMeFollowSearchClear.setOnClickListener(v -> {
            // Emptying the field fires afterTextChanged, which performs the reload and hides this
            // icon.
            binding.etMeFollowSearch.setText("");
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pending request first, then the player: it is released and nulled, because a MediaPlayer
        // cannot be reused after release.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        player.release();
        player = null;
        super.onDestroyView();
    }

    private void getMarketPage(String name) {
        // Typing starts a request per keystroke. Disposing the previous one means only the latest
        // query or page reaches onNext, so an older response cannot overwrite newer results.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // Arguments are the search text, the page number, a page size of "10" and a fixed fourth
        // argument "2", which is passed through as is.
        pageSubscriber = DataManager.getMarketPage(name, String.valueOf(PageIndex), "10", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeLanguageBean>() {
                    @Override
                    public void onNext(MeLanguageBean meLanguageBean) {
                        // Both indicators are finished because either gesture may have started
                        // this request.
                        binding.srlMeLanguage.finishRefresh();
                        binding.srlMeLanguage.finishLoadMore();
                        if (TextUtils.equals(meLanguageBean.getCode(), "200")) {
                            if (meLanguageBean.getData() != null) {
                                if (meLanguageBean.getData().getDatas() != null) {
                                    // Fewer than 10 rows marks the last page; for example, 4
                                    // results switch load-more to no-more-data.
                                    if (meLanguageBean.getData().getDatas().size() < 10) {
                                        binding.srlMeLanguage.finishLoadMoreWithNoMoreData();
                                    }
                                    // Page 1 replaces the list, which is how a new search or a
                                    // refresh drops results from the previous query.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                    }
                                    // PageIndex advances only after a usable page, so a failed or
                                    // rejected page is asked for again on the next load-more.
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
                        // The placeholder follows the list contents, so rows loaded earlier stay
                        // visible after a rejected page.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Indicators are stopped on failure too, and rows loaded earlier are kept.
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

    private void getOrderCreate(int position) {
        HashMap<String, String> data = new HashMap<>();
        // The item is captured before the request, so the response removes that exact object from
        // the list, whatever its position by then.
        MeLanguageBean.DataBean.DatasBean item = datasBeanList.get(position);
        data.put("id", item.getId());
        // Sends the item id; on a "200" code the item leaves the list, and any other code goes to
        // the shared error display.
        DataManager.getOrderCreate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // Removal by object means a row that has already moved is still
                                // found, and one that is already gone leaves the list unchanged.
                                datasBeanList.remove(item);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed is only printed, and the item stays
                            // listed.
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
     * Binds rows from the list passed in, which is the fragment's datasBeanList, so the fragment's
     * clear, addAll and remove calls show up after notifyDataSetChanged.
     */
    public class MeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;

        private List<MeLanguageBean.DataBean.DatasBean> mData;

        public MeFollowAdapter(Context context, List<MeLanguageBean.DataBean.DatasBean> data) {
            this.context = context;
            this.mData = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates its own binding, and the ViewHolder keeps references to the views
            // it needs.
            ItemMeLanguageBinding binding = ItemMeLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The relation flag decides whether the marker image appears; both branches set
            // visibility because recycled holders keep the last row's state.
            if (mData.get(position).isRelation()) {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).sdv_me_language_img.setImageURI(mData.get(position).getCover());
            ((ViewHolder) holder).tv_me_language_title.setText(mData.get(position).getName());
            ((ViewHolder) holder).tv_me_language_content.setText(mData.get(position).getIntro());

            // Owned items show only the get label. Unowned items show a price and an action
            // button, whose text then decides what a click does.
            if (mData.get(position).isOwned()) {
                ((ViewHolder) holder).tv_me_language_qian.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_me_language_get.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_me_language_ok.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_me_language_qian.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_me_language_get.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_me_language_ok.setVisibility(View.VISIBLE);
                // Price is compared as text: "0", "0.0" and "0.00" show "免费" with the action "获得".
                // Any other value, for example "9.9", shows "¥9.9" with "购买".
                if (TextUtils.equals(mData.get(position).getPrice(), "0") || TextUtils.equals(mData.get(position).getPrice(), "0.0") || TextUtils.equals(mData.get(position).getPrice(), "0.00")) {
                    ((ViewHolder) holder).tv_me_language_qian.setText("免费");
                    ((ViewHolder) holder).tv_me_language_ok.setText("获得");
                } else {
                    ((ViewHolder) holder).tv_me_language_qian.setText("¥" + mData.get(position).getPrice());
                    ((ViewHolder) holder).tv_me_language_ok.setText("购买");
                }
                ((ViewHolder) holder).tv_me_language_get.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).tv_me_language_ok.setOnClickListener(v -> {
                    // The click reads the button's current label: "获得" creates an order for this
                    // position, and any other label only shows the toast "暂无支付". The position is
                    // the one captured when the row was bound.
                    if (TextUtils.equals(((ViewHolder) holder).tv_me_language_ok.getText().toString(), "获得")) {
                        getOrderCreate(position);
                    } else {
                        ToastUtil.setMsg(context, "暂无支付");
                    }
                });
            }

            ((ViewHolder) holder).ll_me_language.setOnClickListener(v -> {
                // reset() returns the player to idle so that setDataSource is accepted again.
                // prepareAsync() returns at once, and the prepared listener set in onCreateView
                // starts playback. A failure is only printed, or ignored once preparing, and
                // nothing plays.
                try {
                    player.reset();
                    player.setDataSource(mData.get(position).getUrl());
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count is read live from the shared list, so it reflects the fragment's latest
            // changes.
            return mData.size();
        }

        /**
         * Caches the views of one row binding, so binding a row does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_me_language;

            private SimpleDraweeView sdv_me_language_img;
            private ImageView iv_me_device_img_gl;

            private TextView tv_me_language_title;
            private TextView tv_me_language_content;

            private TextView tv_me_language_qian;
            private TextView tv_me_language_get;
            private TextView tv_me_language_ok;

            /**
             * Copies each needed view out of the inflated item binding once, when the holder is
             * created.
             */
            public ViewHolder(ItemMeLanguageBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_me_language = itemBinding.llMeLanguage;
                sdv_me_language_img = itemBinding.sdvMeLanguageImg;
                iv_me_device_img_gl = itemBinding.ivMeDeviceImgGl;
                tv_me_language_title = itemBinding.tvMeLanguageTitle;
                tv_me_language_content = itemBinding.tvMeLanguageContent;
                tv_me_language_qian = itemBinding.tvMeLanguageQian;
                tv_me_language_get = itemBinding.tvMeLanguageGet;
                tv_me_language_ok = itemBinding.tvMeLanguageOk;
            }
        }
    }

}
