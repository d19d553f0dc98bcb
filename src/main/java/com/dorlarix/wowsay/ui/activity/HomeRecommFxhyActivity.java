/*
 * Lets the user pick friends from a paged, searchable list and returns the chosen ids to the
 * calling screen. Typing in the search box, pull-to-refresh and load-more all go through
 * getFriendPage. It cancels any request still in flight, fetches ten rows for the current page and
 * search text, and then replaces or appends to the shared list that the inner adapter draws.
 * Tapping a row flips that row bean's choice flag and adds or removes its id in idList. The
 * confirm button hands idList back as a JSON string before finishing.
 */
package com.dorlarix.wowsay.ui.activity;

import android.annotation.SuppressLint;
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
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityHomeRecommFxhyBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseFriendListBinding;
import com.dorlarix.wowsay.emtity.ReleaseFriendBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommFxhyActivity extends BaseActivity {
    private ActivityHomeRecommFxhyBinding binding;
    private ReleaseFriendAdapter adapter;

    /**
     * Ids of the chosen friends, kept without duplicates; entries stay when their rows are cleared
     * by a new search or refresh, so picks made under earlier search text are still returned.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Rows currently shown; the adapter holds this same list object, so changes made here appear
     * after notifyDataSetChanged.
     */
    private List<ReleaseFriendBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * The pending request, kept so a newer request or onDestroy can dispose it and its callbacks
     * stop touching the views.
     */
    private ResourceSubscriber<ReleaseFriendBean> friendPageSubscriber;

    /**
     * Search text sent with every page request; empty until the user types.
     */
    private String name = "";
    /**
     * Next page to request, starting at 1; it advances only after a successful page with data, so
     * a failed load-more asks for the same page again.
     */
    private int PageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // The light status bar flag gives dark status icons on the white bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityHomeRecommFxhyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitleReturn.setOnClickListener(v -> {
            finish();
        });
        binding.tvReleaseFriendOk.setOnClickListener(v -> {
            // With nothing selected the screen stays open and only a toast is shown.
            if (idList == null || idList.isEmpty()){
                ToastUtil.setMsg(this, "请选择好友");
                return;
            }
            Intent intent = new Intent();
            // The ids travel as a Gson JSON array under "id", for example ["a","b"], with result
            // code Constant.HOME_RECOMM_FXHY.
            intent.putExtra("id", new Gson().toJson(idList));
            setResult(Constant.HOME_RECOMM_FXHY, intent);
            finish();
        });

        adapter = new ReleaseFriendAdapter(this, datasBeanList);
        binding.rvReleaseFriend.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReleaseFriend.setAdapter(adapter);

        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlReleaseFriend.setRefreshHeader(header);
        binding.srlReleaseFriend.setRefreshFooter(new ClassicsFooter(this));
        binding.srlReleaseFriend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the response replaces the list instead of
                // appending to it.
                PageIndex = 1;
                getFriendPage(name);
            }
        });
        binding.srlReleaseFriend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PageIndex already points at the page after the last one loaded, so load-more
                // just reuses it.
                getFriendPage(name);
            }
        });

        // First load: empty search text, page 1.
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
                // Every edit, including clearing the box, starts a new search at page 1;
                // getFriendPage drops the earlier request, so during fast typing only the last
                // response is applied.
                name = s.toString();
                PageIndex = 1;
                getFriendPage(name);
                if (TextUtils.equals(s.toString(), "")){
                    // INVISIBLE keeps the clear icon's space so the search row does not shift.
                    binding.ivReleaseFriendClear.setVisibility(View.INVISIBLE);
                }else{
                    binding.ivReleaseFriendClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivReleaseFriendClear.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which reloads the unfiltered list and
            // hides this icon.
            binding.etReleaseFriend.setText("");
        });
    }

    /**
     * Requests ten friends matching name at PageIndex on an io thread and handles the reply on the
     * main thread.
     */
    private void getFriendPage(String name){
        if (friendPageSubscriber != null) {
            friendPageSubscriber.dispose();
        }
        friendPageSubscriber = DataManager.getFriendPage(name, String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ReleaseFriendBean>() {
                    @Override
                    public void onNext(ReleaseFriendBean releaseFriendBean) {
                        // Both finish calls run because either refresh or load-more may have
                        // started this request.
                        binding.srlReleaseFriend.finishRefresh();
                        binding.srlReleaseFriend.finishLoadMore();
                        if (TextUtils.equals(releaseFriendBean.getCode(), "200")){
                            if (releaseFriendBean.getData() != null && releaseFriendBean.getData().getDatas() != null){
                                // A short page marks the end, e.g. 7 rows out of 10 turns off
                                // further load-more.
                                if (releaseFriendBean.getData().getDatas().size() < 10){
                                    binding.srlReleaseFriend.finishLoadMoreWithNoMoreData();
                                }
                                // On page 1 the old rows are dropped first; PageIndex then becomes
                                // 2, so the next load-more fetches page 2 and appends it.
                                if (PageIndex == 1){
                                    datasBeanList.clear();
                                }
                                PageIndex++;
                                datasBeanList.addAll(releaseFriendBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // A non-200 code leaves the list and PageIndex unchanged and passes
                            // the code and message to the error handler.
                            ErrorUtils.errorUtils(HomeRecommFxhyActivity.this, releaseFriendBean.getCode(), releaseFriendBean.getMsg());
                        }

                        // The no-data view follows the list after the update, so it also shows
                        // when a search returns no rows.
                        if (datasBeanList.isEmpty()){
                            binding.llReleaseFriendNoData.setVisibility(View.VISIBLE);
                        }else{
                            binding.llReleaseFriendNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlReleaseFriend.finishRefresh();
                        binding.srlReleaseFriend.finishLoadMore();
                        // On a network or parse failure the current rows stay, so the no-data view
                        // appears only if nothing was loaded before.
                        ErrorUtils.errorSystemUtils(HomeRecommFxhyActivity.this, t);

                        if (datasBeanList.isEmpty()){
                            binding.llReleaseFriendNoData.setVisibility(View.VISIBLE);
                        }else{
                            binding.llReleaseFriendNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late response from updating views of a destroyed screen.
        if (friendPageSubscriber != null) {
            friendPageSubscriber.dispose();
        }
        super.onDestroy();
    }

    /**
     * Draws each friend row with avatar, nickname and a choice icon, and toggles the choice on
     * tap, writing into the activity's idList.
     */
    public class ReleaseFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private Context context;
        private List<ReleaseFriendBean.DataBean.DatasBean> mData;

        public ReleaseFriendAdapter(Context context, List<ReleaseFriendBean.DataBean.DatasBean> mData){
            this.context = context;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseFriendListBinding binding = ItemReleaseFriendListBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderV, @SuppressLint("RecyclerView") int position) {
            // The icon is set from the bean's flag on every bind, so a recycled view shows that
            // row's own state.
            if (mData.get(position).isChoice()){
                ((ViewHolder)holderV).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_ok);
            }else{
                ((ViewHolder)holderV).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_no);
            }

            ViewHolder holder = ((ViewHolder)holderV);
            holder.sdv_release_friend_img.setImageURI(mData.get(position).getIcon());
            holder.tv_release_friend_name.setText(mData.get(position).getNickName());

            holder.ll_release_friend.setOnClickListener(v -> {
                // A tap swaps the icon in place instead of rebinding; the contains check keeps
                // idList free of duplicates even if the same id is chosen from more than one row.
                if (mData.get(position).isChoice()){
                    ((ViewHolder)holderV).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_no);
                    mData.get(position).setChoice(false);
                    idList.remove(mData.get(position).getWyUid());
                }else{
                    ((ViewHolder)holderV).iv_release_friend_xzq.setImageResource(R.mipmap.icon_release_friend_ok);
                    mData.get(position).setChoice(true);
                    if (!idList.contains(mData.get(position).getWyUid())) {
                        idList.add(mData.get(position).getWyUid());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches the row views from the item binding so binds skip repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            private LinearLayout ll_release_friend;
            private ImageView iv_release_friend_xzq;
            private SimpleDraweeView sdv_release_friend_img;
            private TextView tv_release_friend_name;
            public ViewHolder(ItemReleaseFriendListBinding binding) {
                super(binding.getRoot());
                ll_release_friend = binding.llReleaseFriend;
                iv_release_friend_xzq = binding.ivReleaseFriendXzq;
                sdv_release_friend_img = binding.sdvReleaseFriendImg;
                tv_release_friend_name = binding.tvReleaseFriendName;
            }
        }
    }
}
