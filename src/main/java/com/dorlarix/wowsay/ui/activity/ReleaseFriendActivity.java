/*
 * Lets the user pick friends from a paged, searchable list and hands the chosen ids back to the
 * caller as a JSON string array under "id". The incoming "id" extra seeds idList, which holds both
 * the starting selection and the live one. Row taps in the adapter add or remove ids, and each
 * loaded page marks rows whose id is already in idList. getFriendPage runs on first creation, on
 * pull-to-refresh, on load-more and on every edit of the search box, each time with the current
 * name and PageIndex. The "type" extra picks the header label and whether the result code is 4 or
 * 5.
 */
package com.dorlarix.wowsay.ui.activity;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityReleaseFriendBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseFriendListBinding;
import com.dorlarix.wowsay.emtity.ReleaseFriendBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖选择好友
 */
public class ReleaseFriendActivity extends BaseActivity {

    private ActivityReleaseFriendBinding binding;
    private ReleaseFriendAdapter adapter;
    /**
     * Backing list that the adapter holds by reference rather than as a copy; it is cleared and
     * appended in place, so the adapter sees changes once notifyDataSetChanged is called.
     */
    private List<ReleaseFriendBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Selected friend ids: decoded from the "id" extra, changed by adapter taps, and encoded again
     * as JSON on confirm.
     */
    private List<String> idList;
    /**
     * Current search text, sent with every page request, including refresh and load-more.
     */
    private String name = "";

    /**
     * Next 1-based page to request; reset to 1 on refresh and on search, and advanced only after a
     * 200 response whose data and datas are non-null.
     */
    private int PageIndex = 1;
    /**
     * The pending request, kept so a newer request or onDestroy can dispose it.
     */
    private ResourceSubscriber<ReleaseFriendBean> friendSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityReleaseFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Gson reads the extra as a list of strings; a missing extra gives null, which is replaced
        // by an empty list so the adapter's add and remove calls have a list to work on.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        idList = new Gson().fromJson(getIntent().getStringExtra("id"), listType);
        if (idList == null) {
            idList = new ArrayList<>();
        }

        // Type "4" picks one header label; any other value, including none, picks the other. The
        // same test later chooses the result code.
        if (TextUtils.equals(getIntent().getStringExtra("type"), "4")) {
            binding.tvReleaseFriend.setText("部分可见");
        } else {
            binding.tvReleaseFriend.setText("不给谁看");
        }

        binding.tvTitleReturn.setOnClickListener(view -> {
            finish();
        });

        // Confirm needs at least one selected id; otherwise it shows a toast and stays open.
        binding.tvReleaseFriendOk.setOnClickListener(view -> {
            if (idList == null || idList.isEmpty()) {
                ToastUtil.setMsg(ReleaseFriendActivity.this, "请选择好友");
            } else {
                if (TextUtils.equals(getIntent().getStringExtra("type"), "4")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", new Gson().toJson(idList));
                    // Result code 4 pairs with type "4"; the else branch returns 5 with the same
                    // payload.
                    setResult(4, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", new Gson().toJson(idList));
                    setResult(5, intent);
                    finish();
                }
            }
        });

        adapter = new ReleaseFriendAdapter(ReleaseFriendActivity.this, datasBeanList);
        binding.rvReleaseFriend.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReleaseFriend.setAdapter(adapter);

        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlReleaseFriend.setRefreshHeader(header);
        binding.srlReleaseFriend.setRefreshFooter(new ClassicsFooter(this));
        binding.srlReleaseFriend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the page-1 branch in onNext then replaces the
                // old rows instead of appending.
                PageIndex = 1;
                getFriendPage(name);
            }
        });
        binding.srlReleaseFriend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for PageIndex as the last successful response left it.
                getFriendPage(name);
            }
        });

        // First load, with an empty search string.
        getFriendPage(name);

        binding.etReleaseFriend.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts paging at page 1 and clears the no-more-data flag, because
                // an earlier search may have reached its last page and switched load-more off.
                name = s.toString();
                PageIndex = 1;
                binding.srlReleaseFriend.setNoMoreData(false);
                getFriendPage(name);
                // The clear icon shows only while the box has text.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivReleaseFriendClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivReleaseFriendClear.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.ivReleaseFriendClear.setOnClickListener(view -> {
            // Clearing the text fires afterTextChanged, which reloads the list without a filter
            // and hides this icon.
            binding.etReleaseFriend.setText("");
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from reaching the binding after the activity is gone.
        if (friendSubscriber != null) {
            friendSubscriber.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取好友列表数据
     */
    private void getFriendPage(String name) {
        // Dropping the previous request means only the newest search or page updates the list;
        // fast typing leaves just the last query's result.
        if (friendSubscriber != null) {
            friendSubscriber.dispose();
        }
        // Page size is "10"; the network call runs on the io scheduler and the callbacks run on
        // the main thread.
        friendSubscriber = DataManager.getFriendPage(name, String.valueOf(PageIndex), "10").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<ReleaseFriendBean>() {
            @Override
            public void onNext(ReleaseFriendBean bean) {
                // Both indicators are ended because this response may answer either a refresh or a
                // load-more.
                binding.srlReleaseFriend.finishRefresh();
                binding.srlReleaseFriend.finishLoadMore();
                if (TextUtils.equals(bean.getCode(), "200")) {
                    if (bean.getData() != null) {
                        if (bean.getData().getDatas() != null) {
                            // A short page marks the end: 7 rows stops load-more, while exactly 10
                            // leaves it on until a later page returns fewer.
                            if (bean.getData().getDatas().size() < 10) {
                                binding.srlReleaseFriend.finishLoadMoreWithNoMoreData();
                            }
                            // The check runs before the increment, so only the response to page 1
                            // clears old rows and later pages append.
                            if (PageIndex == 1) {
                                datasBeanList.clear();
                            }
                            PageIndex++;
                            datasBeanList.addAll(bean.getData().getDatas());
                            // Every loaded row, not just the new page, is checked against idList
                            // and marked when they match; rows are never unmarked here. The cost
                            // is rows times selected ids.
                            if (idList != null && !idList.isEmpty()) {
                                if (datasBeanList != null && !datasBeanList.isEmpty()) {
                                    for (int i = 0; i < datasBeanList.size(); i++) {
                                        for (int j = 0; j < idList.size(); j++) {
                                            if (TextUtils.equals(datasBeanList.get(i).getId(), idList.get(j))) {
                                                datasBeanList.get(i).setChoice(true);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // On a non-200 code, the rows and PageIndex stay as they were.
                    ErrorUtils.errorUtils(ReleaseFriendActivity.this, bean.getCode(), bean.getMsg());
                }

                // The empty-state view follows the row count after every response, including
                // non-200 ones.
                if (datasBeanList.isEmpty()) {
                    binding.llReleaseFriendNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llReleaseFriendNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                binding.srlReleaseFriend.finishRefresh();
                binding.srlReleaseFriend.finishLoadMore();
                // PageIndex is not advanced on error, so the next load-more asks for the same page
                // again.
                ErrorUtils.errorSystemUtils(ReleaseFriendActivity.this, t);
                if (datasBeanList.isEmpty()) {
                    binding.llReleaseFriendNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llReleaseFriendNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 适配器
     */
    public class ReleaseFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * The same list object as datasBeanList, so getItemCount and binding follow the activity's
         * appends and clears.
         */
        private List<ReleaseFriendBean.DataBean.DatasBean> mData;

        public ReleaseFriendAdapter(Context context, List<ReleaseFriendBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemReleaseFriendListBinding itemBinding = ItemReleaseFriendListBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The check icon follows the bean's choice flag, which onNext may have set from
            // idList.
            if (mData.get(position).isChoice()) {
                ((ViewHolder) holder).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_ok);
            } else {
                ((ViewHolder) holder).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_no);
            }
            ((ViewHolder) holder).sdv_release_friend_img.setImageURI(mData.get(position).getIcon());
            ((ViewHolder) holder).tv_release_friend_name.setText(mData.get(position).getNickName());

            ((ViewHolder) holder).ll_release_friend.setOnClickListener(view -> {
                // A tap flips the bean's flag and idList together and swaps the icon directly,
                // without notifying the adapter. remove(Object) drops the first equal id string,
                // so a deselect undoes one earlier add.
                if (mData.get(position).isChoice()) {
                    ((ViewHolder) holder).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_no);
                    mData.get(position).setChoice(false);
                    idList.remove(mData.get(position).getId());
                } else {
                    ((ViewHolder) holder).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_ok);
                    mData.get(position).setChoice(true);
                    idList.add(mData.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, which grows as pages arrive.
            return mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_release_friend;
            private ImageView iv_release_friend_xzq;
            private SimpleDraweeView sdv_release_friend_img;
            private TextView tv_release_friend_name;

            public ViewHolder(ItemReleaseFriendListBinding itemBinding) {
                super(itemBinding.getRoot());
                // Caches the row's views from the binding so binding a row does no view lookups.
                ll_release_friend = itemBinding.llReleaseFriend;
                iv_release_friend_xzq = itemBinding.ivReleaseFriendXzq;
                sdv_release_friend_img = itemBinding.sdvReleaseFriendImg;
                tv_release_friend_name = itemBinding.tvReleaseFriendName;
            }
        }
    }
}
