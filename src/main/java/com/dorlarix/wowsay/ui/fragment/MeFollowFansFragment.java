/*
 * Shows a paged, searchable list of fans, fetched ten at a time through DataManager.getFansPage,
 * and lets each row be followed back or unfollowed. Pull-to-refresh, load-more and every change to
 * the search text all call getFansPage, which first disposes any pending request. It then asks for
 * page PageIndex using the current name filter. Page 1 replaces the shared list and the header
 * count, and later pages append to it. The adapter renders that same list, and its row button
 * calls getFollow or getUnfollow, which change the row's mutual-follow flag once the server
 * answers with code "200".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeFollowFansBinding;
import com.dorlarix.wowsay.databinding.ItemMeFollowBinding;
import com.dorlarix.wowsay.emtity.MeFansBean;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeFollowFansFragment extends BaseFragment {
    private FragmentMeFollowFansBinding binding;
    private MeFansAdapter adapter;
    /**
     * Single backing list, also handed to the adapter as its mData, so clearing or appending here
     * is what the RecyclerView shows after notifyDataSetChanged.
     */
    private List<MeFansBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Current search filter; it is the empty string until the user types, and every page request
     * sends it as it stands.
     */
    private String name = "";
    /**
     * Next page to request, counted from 1. Refresh and each text change reset it to 1; it rises
     * only after a code-200 page with a non-null list, so a failed load-more asks for the same
     * page again.
     */
    private int PageIndex = 1;
    /**
     * The one outstanding page request; getFansPage and onDestroyView dispose it so an older
     * response cannot write into the list.
     */
    private ResourceSubscriber<MeFansBean> pageSubscriber;
    /**
     * Total reported by the server with page 1, shown in the header.
     */
    private int total;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeFollowFansBinding.inflate(inflater, container, false);
        // The adapter receives the same list instance, not a copy, so it needs no separate update
        // call beyond notifyDataSetChanged.
        adapter = new MeFansAdapter(getContext(), datasBeanList);
        binding.rvMeFans.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeFans.setAdapter(adapter);

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeFans.setRefreshHeader(header);
        binding.srlMeFans.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlMeFans.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so that onNext clears the list before adding the fresh rows.
                PageIndex = 1;
                getFansPage(name);
            }
        });

        binding.srlMeFans.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PageIndex is left as is, so this asks for the page after the last one that
                // loaded.
                getFansPage(name);
            }
        });

        // First load with the empty filter.
        getFansPage(name);

        binding.etMeFansSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a new request; getFansPage disposes the previous one, so
                // only the response for the latest text is applied.
                name = s.toString();
                PageIndex = 1;
                // A short page for the previous filter may have switched load-more off; this turns
                // it back on for the new filter.
                binding.srlMeFans.setNoMoreData(false);
                getFansPage(name);
                // The clear icon is shown only while there is text to clear.
                if (TextUtils.equals(s.toString(), "")){
                    binding.ivMeFansSearchClear.setVisibility(View.INVISIBLE);
                }else {
                    binding.ivMeFansSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });


        binding.ivMeFansSearchClear.setOnClickListener(view -> {
            // Setting empty text fires afterTextChanged, which resets the filter and reloads page
            // 1 without a filter.
            binding.etMeFansSearch.setText("");
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away so the callbacks no longer touch the binding.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    private void getFansPage(String name){
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // Page number and page size go to the server as strings; the size "10" must match the
        // short-page check in onNext.
        pageSubscriber = DataManager.getFansPage(name,String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeFansBean>() {


                    @Override
                    public void onNext(@NonNull MeFansBean meFansBean) {
                        // One callback serves both refresh and load-more, so both indicators are
                        // finished here, whichever one started the request.
                        binding.srlMeFans.finishRefresh();
                        binding.srlMeFans.finishLoadMore();
                        if (TextUtils.equals(meFansBean.getCode(),"200")){
                            if (meFansBean.getData() != null && meFansBean.getData().getDatas() != null){
                                // A page shorter than 10 is taken as the last one. With 23 fans,
                                // pages 1 and 2 return 10 each and page 3 returns 3, which stops
                                // load-more. With exactly 20, page 3 returns 0 and stops it.
                                if (meFansBean.getData().getDatas().size()<10){
                                    binding.srlMeFans.finishLoadMoreWithNoMoreData();
                                }
                                // The old rows are cleared only once the replacement page has
                                // arrived, so they stay visible while the refresh is loading.
                                if (PageIndex == 1){
                                    datasBeanList.clear();
                                    total = Integer.parseInt(meFansBean.getData().getTotal());
                                    binding.tvMeFansNum.setText("我的粉丝（"+total+"）");
                                }
                                PageIndex++;
                                datasBeanList.addAll(meFansBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // On a non-200 code the list and PageIndex stay untouched, and the
                            // code and message go to ErrorUtils if the fragment is still attached.
                            if (getActivity() != null){
                                ErrorUtils.errorUtils(getActivity(),meFansBean.getCode(),meFansBean.getMsg());
                            }
                        }

                        // The empty view reflects the list after every response, including error
                        // codes, so a failed first load shows it.
                        if (datasBeanList.isEmpty()){
                            binding.llMeFansNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeFansNoData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Network or parse failures end the indicators like onNext does, leave
                        // PageIndex unchanged, and show the empty view only when nothing has been
                        // loaded.
                        binding.srlMeFans.finishRefresh();
                        binding.srlMeFans.finishLoadMore();
                        if (getActivity() != null){
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }

                        if (datasBeanList.isEmpty()){
                            binding.llMeFansNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeFansNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An inner, non-static class, so rows can reach getActivity, startActivity, getFollow and
     * getUnfollow of the fragment.
     */
    public class MeFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context context;
        private List<MeFansBean.DataBean.DatasBean> mData;

        public MeFansAdapter(Context context,List<MeFansBean.DataBean.DatasBean> mData){
            this.context = context;
            this.mData = mData;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeFollowBinding binding = ItemMeFollowBinding.inflate(LayoutInflater.from(context),parent,false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // mData and datasBeanList are the same list, so reading from either gives the same
            // row.
            holder.sdv_me_follow_img.setImageURI(mData.get(position).getIcon());
            holder.tv_me_follow_name.setText(mData.get(position).getNickName());
            // Stats line with the row's works count and fans count.
            holder.tv_me_follw_zzjj.setText("作品·"+datasBeanList.get(position).getScriptCount()+"   粉丝·"+datasBeanList.get(position).getFansCount());
            // A mutual follow shows a grey label; otherwise the same view is styled as a
            // follow-back button.
            if (datasBeanList.get(position).isMutualFollow()){
                holder.tv_me_follow_gz.setBackgroundResource(R.drawable.shape_me_follow_search_bg);
                holder.tv_me_follow_gz.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
                holder.tv_me_follow_gz.setText("互相关注");
            }else {
                holder.tv_me_follow_gz.setBackgroundResource(R.drawable.shape_pub_button_yuan_bg);
                holder.tv_me_follow_gz.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                holder.tv_me_follow_gz.setText("回关");
            }

            holder.rl_me_follow.setOnClickListener(view -> {
                // Opens the fan's personal page, passing the row's id under the "id" extra.
                Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                intent.putExtra("id",mData.get(position).getId());
                startActivity(intent);

            });

            // The same button toggles: a mutual row is unfollowed, any other row is followed back.
            holder.tv_me_follow_gz.setOnClickListener(view -> {
                if (datasBeanList.get(position).isMutualFollow()){
                    getUnfollow(position);
                }else {
                    getFollow(position);
                }

            });

        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views of one row, taken from the item binding once so binding a row needs no
             * lookups.
             */
            private RelativeLayout rl_me_follow;
            private SimpleDraweeView sdv_me_follow_img;
            private TextView tv_me_follow_name;
            private TextView tv_me_follw_zzjj;
            private TextView tv_me_follow_gz;
            public ViewHolder(ItemMeFollowBinding binding) {
                super(binding.getRoot());
                rl_me_follow = binding.rlMeFollow;
                sdv_me_follow_img = binding.sdvMeFollowImg;
                tv_me_follow_name = binding.tvMeFollowName;
                tv_me_follw_zzjj = binding.tvMeFollwZzjj;
                tv_me_follow_gz = binding.tvMeFollowGz;
            }
        }
    }

    /**
     * The row's bean is captured before the request, so on success the flag is set on that object
     * rather than on whatever sits at position when the response arrives.
     */
    private void getFollow(int position){
        MeFansBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String,String> map = new HashMap<>();
        // The server identifies the user to follow only by the row's id.
        map.put("id",bean.getId());
        DataManager.getFollow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {



                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            // The body is read once with string(). A body that is not JSON, or a
                            // missing "code" or "msg" key, throws into the catch below and is only
                            // printed, with the row unchanged.
                            String str = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(str);
                            // Any code other than "200" leaves the flag as it was and reports the
                            // code and message.
                            if (!TextUtils.equals(jsonObject.getString("code"), "200")){
                                if (getActivity() != null){
                                    ErrorUtils.errorUtils(getActivity(),jsonObject.getString("code"),jsonObject.getString("msg"));
                                }

                                return;
                            }

                            // On success the row's flag is updated locally without refetching the
                            // list. Following a fan back leaves the number of fans as it is.
                            bean.setMutualFollow(true);
                            adapter.notifyDataSetChanged();


                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // A transport failure reports through errorSystemUtils and leaves the row
                        // unchanged.
                        if (getActivity() != null){
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request shape as getFollow, sent to DataManager.getUnfollow, with the row's bean
     * captured at call time.
     */
    private void getUnfollow(int position){
        MeFansBean.DataBean.DatasBean bean = datasBeanList.get(position);
        HashMap<String,String> map = new HashMap<>();
        map.put("id",bean.getId());
        DataManager.getUnfollow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            String str = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(str);
                            // A non-200 code keeps the row marked as mutual.
                            if (!TextUtils.equals(jsonObject.getString("code"), "200")){
                                if (getActivity() != null){
                                    ErrorUtils.errorUtils(getActivity(),jsonObject.getString("code"),jsonObject.getString("msg"));
                                }
                                return;
                            }

                            // Mirrors getFollow: the flag is adjusted locally, without a reload,
                            // and the number of fans stays.
                            bean.setMutualFollow(false);
                            adapter.notifyDataSetChanged();

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // A transport failure leaves the flag unchanged and is reported when the
                        // fragment is attached.
                        if (getActivity() != null){
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
