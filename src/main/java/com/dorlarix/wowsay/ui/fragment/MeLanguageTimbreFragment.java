/*
 * Shows a paged, searchable list of cloned items from DataManager, and lets the user open or
 * delete each one. Pull-to-refresh, load-more, the initial load and every search-text change all
 * go through getMarketClonePage. That method shares PageIndex and datasBeanList with the adapter,
 * which reads the same list instance. Each new page request disposes of the previous one, so only
 * the latest response changes the list. A delete updates the shared list only after the server
 * confirms it.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dorlarix.wowsay.databinding.FragmentMeLanguageTimbreBinding;
import com.dorlarix.wowsay.databinding.ItemMeLanguageTimbreBinding;
import com.dorlarix.wowsay.emtity.MeLanguageBean;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningDetailsActivity;
import com.dorlarix.wowsay.ui.dialog.MeTimbreCloningOkDelDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeLanguageTimbreFragment extends BaseFragment {
    private FragmentMeLanguageTimbreBinding binding;
    private MeFollowAdapter adapter;
    /**
     * Single list shared with the adapter. A page-1 response clears it first; later pages are
     * appended to it.
     */
    private List<MeLanguageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Current search text sent with every page request. It starts empty, so the first load sends
     * an empty name.
     */
    private String name = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeLanguageTimbreBinding.inflate(inflater, container, false);
        // The adapter keeps this same list reference, so changes to datasBeanList followed by
        // notifyDataSetChanged appear on screen without handing over a new list.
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
                // Resetting to page 1 makes the response replace the list instead of being
                // appended.
                PageIndex = 1;
                getMarketClonePage(name);
            }
        });
        binding.srlMeLanguage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page PageIndex points to, which the last successful response
                // already advanced.
                getMarketClonePage(name);
            }
        });
        // Initial load: page 1 with an empty name.
        getMarketClonePage(name);
        binding.etMeLanguageTimbreSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the search from page 1. setNoMoreData(false) re-enables
                // load-more after an earlier search reached its last page. Each keystroke issues a
                // request, and the previous one is disposed inside getMarketClonePage.
                name = s.toString();
                PageIndex = 1;
                binding.srlMeLanguage.setNoMoreData(false);
                getMarketClonePage(name);
                // The clear icon is hidden only while the field is empty.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivMeLanguageTimbreSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivMeLanguageTimbreSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivMeLanguageTimbreSearchClear.setOnClickListener(v -> {
            // Setting the text to empty fires afterTextChanged, which reloads page 1 with an empty
            // name and hides the icon.
            binding.etMeLanguageTimbreSearch.setText("");
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending page response from touching the binding after the view is
        // destroyed.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Next page number to request, counting from 1. It advances only after a successful response
     * whose data and datas are non-null.
     */
    private int PageIndex = 1;
    private ResourceSubscriber<MeLanguageBean> pageSubscriber;

    /**
     * Fetches one page for the given name and merges it into datasBeanList. It also closes the
     * refresh and load-more indicators and toggles the empty placeholder.
     */
    private void getMarketClonePage(String name) {
        // Cancelling the older request keeps a slow, stale response from appending to a list that
        // a newer search or refresh has already reset.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // Page size is sent as "10", and it must match the 10 used in the last-page check below.
        pageSubscriber = DataManager.getMarketClonePage(name, String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeLanguageBean>() {
                    @Override
                    public void onNext(MeLanguageBean data) {
                        // Both indicators are finished on every response because the code does not
                        // track whether a refresh or a load-more started the request.
                        binding.srlMeLanguage.finishRefresh();
                        binding.srlMeLanguage.finishLoadMore();
                        // The code is compared as a string. Any value other than "200" is reported
                        // through ErrorUtils and leaves the list and PageIndex unchanged.
                        if (!TextUtils.equals(data.getCode(), "200")) {
                            if (getActivity() != null)
                                ErrorUtils.errorUtils(getActivity(), data.getCode(), data.getMsg());
                        } else {
                            if (data.getData() != null && data.getData().getDatas() != null) {
                                // A page shorter than the page size is the last one
                                if (data.getData().getDatas().size() < 10) {
                                    binding.srlMeLanguage.finishLoadMoreWithNoMoreData();
                                }
                                // Example: after a refresh, PageIndex is 1, so the list is
                                // cleared, 10 items are added and PageIndex becomes 2. The next
                                // load-more then requests page 2, appends it and moves PageIndex
                                // to 3.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                PageIndex++;
                                datasBeanList.addAll(data.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Runs after every response, including error codes, so the placeholder
                        // shows whenever nothing is listed.
                        if (datasBeanList.isEmpty()){
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the list is kept and PageIndex is not advanced, so the next
                        // load-more asks for the same page again.
                        binding.srlMeLanguage.finishRefresh();
                        binding.srlMeLanguage.finishLoadMore();
                        if (getActivity() != null)
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        if (datasBeanList.isEmpty()){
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
     * The item's row is removed locally only after the server answers with code 200.
     */
    private void getMarketCloneDelete(MeLanguageBean.DataBean.DatasBean item) {
        // The request body carries only the item's id.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        DataManager.getMarketCloneDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // The body text is read once and parsed as JSON, and code and msg are
                            // read as strings. A read or parse failure, or a missing "code" key,
                            // lands in the catch block, which leaves the list untouched.
                            JSONObject jsonObject = new JSONObject(data.string());
                            String rawResult = jsonObject.toString();
                            JSONObject object = new JSONObject(rawResult);

                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), object.getString("code"), object.getString("msg"));
                                }
                            } else {
                                // remove(Object) drops the first element equal to item.
                                // notifyDataSetChanged then rebinds the rows, so the positions
                                // captured in click listeners follow the shorter list.
                                datasBeanList.remove(item);
                                adapter.notifyDataSetChanged();
                                binding.rvMeLanguage.manualCloseMenu();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed delete request only reports the error; the list is not changed.
                        if (getActivity() != null)
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds each entry of the shared list to a row showing its cover, name and an icon driven by
     * isRelation. Tapping a row opens the details screen, and the delete area asks for
     * confirmation before calling getMarketCloneDelete.
     */
    public class MeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MeLanguageBean.DataBean.DatasBean> mData;

        public MeFollowAdapter(Context context, List<MeLanguageBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeLanguageTimbreBinding itemMeLanguageTimbreBinding = ItemMeLanguageTimbreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemMeLanguageTimbreBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int holderPosition) {
            // Both branches set the visibility because recycled holders can keep the state of a
            // previously bound row.
            if (mData.get(holderPosition).isRelation()) {
                ((ViewHolder) holder).iv_me_language_timber_img_gl.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_me_language_timber_img_gl.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).sdv_me_language_timber_img.setImageURI(mData.get(holderPosition).getCover());
            ((ViewHolder) holder).tv_me_language_timber_title.setText(mData.get(holderPosition).getName());

            ((ViewHolder) holder).ll_me_language_timber.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), MeTimbreCloningDetailsActivity.class);
                // holderPosition is captured at bind time. It stays in step with the list because
                // every change here calls notifyDataSetChanged, which rebinds visible rows.
                intent.putExtra("id", mData.get(holderPosition).getId());
                startActivity(intent);
            });

            ((ViewHolder) holder).ll_me_language_timber_del.setOnClickListener(v -> {
                // The dialog's listener holds the bound position, so it deletes whatever item sits
                // at that index when the user confirms.
                new MeTimbreCloningOkDelDialog(getContext(), "克隆音色包删除", "哇呜检测到您要删除克隆的音色包哦～\n哇呜会为您匹配一个平台默认音色包与您玩耍！", "取消", "确定", new MeTimbreCloningOkDelDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // The item comes from the row this holder was bound to, and the delete
                        // runs only after the dialog is confirmed.
                        getMarketCloneDelete(mData.get(holderPosition));
                    }
                }).show();
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so it reflects clears, appends and removals done
            // in the fragment.
            return mData.size();
        }


        /**
         * Keeps the item binding's views in fields, so onBindViewHolder sets content without
         * looking views up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_language_timber;
            private SimpleDraweeView sdv_me_language_timber_img;
            private TextView tv_me_language_timber_title;
            private ImageView iv_me_language_timber_img_gl;
            private LinearLayout ll_me_language_timber_del;

            public ViewHolder(ItemMeLanguageTimbreBinding binding) {
                super(binding.getRoot());
                ll_me_language_timber = binding.llMeLanguageTimber;
                sdv_me_language_timber_img = binding.sdvMeLanguageTimberImg;
                iv_me_language_timber_img_gl = binding.ivMeLanguageTimberImgGl;
                tv_me_language_timber_title = binding.tvMeLanguageTimberTitle;
                ll_me_language_timber_del = binding.llMeLanguageTimberDel;
            }
        }
    }
}
