/*
 * Shows the current user's followed accounts as a searchable, paged list in a pull-to-refresh
 * RecyclerView, with a follow toggle on each row. Refresh, load-more and each edit of the search
 * box all go through getFollowPage, which requests the page numbered by PageIndex for the current
 * name and merges the result into datasBeanList. The fragment and the inner adapter share that one
 * list, so any change is shown by calling notifyDataSetChanged. Each row's button calls getFollow
 * or getUnfollow; on success these flip the row's follow flag and adjust the header count held in
 * total.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeFollowBinding;
import com.dorlarix.wowsay.databinding.ItemMeFollowBinding;
import com.dorlarix.wowsay.emtity.HomeFollowListBean;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.dialog.MeFollowCancelDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeFollowFragment extends BaseFragment {
    private FragmentMeFollowBinding binding;
    private MeFollowAdapter adapter;
    /**
     * Backing list for the adapter, passed by reference, so it must be changed in place
     * (clear/addAll) rather than replaced.
     */
    private List<HomeFollowListBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * 1-based number of the next page to request; set back to 1 whenever the list should be
     * rebuilt from scratch.
     */
    private int PageIndex = 1;
    /**
     * Holds the in-flight page request so a newer request can dispose it before its result lands.
     */
    private ResourceSubscriber<HomeFollowListBean> pageSubscriber;
    /**
     * Follow count shown in the header; set from the first page's total and then adjusted locally
     * by follow and unfollow.
     */
    private int total;
    /**
     * Current search text; every page request, including refresh and load-more, is filtered by it.
     */
    private String name = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeFollowBinding.inflate(inflater, container, false);
        adapter = new MeFollowAdapter(getContext(), datasBeanList);
        binding.rvMeFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeFollow.setAdapter(adapter);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeFollow.setRefreshHeader(materialHeader);
        binding.srlMeFollow.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-to-refresh restarts at page 1; the page-1 branch in onNext clears the old rows once
        // the response arrives.
        binding.srlMeFollow.setOnRefreshListener(refreshLayout -> {
            PageIndex = 1;
            getFollowPage(name);
        });
        // Load-more leaves PageIndex as it is, since it already points past the last page that
        // loaded.
        binding.srlMeFollow.setOnLoadMoreListener(refreshLayout -> {
            getFollowPage(name);
        });
        // Loads the first page with an empty name when the view is created.
        getFollowPage(name);
        binding.etMeFollowSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each text change starts a new page-1 search. Clearing the no-more-data flag lets
            // load-more work again after an earlier query ran out of pages.
            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                PageIndex = 1;
                binding.srlMeFollow.setNoMoreData(false);
                getFollowPage(name);
                // The clear icon is shown only while there is text to clear.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivMeFollowSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivMeFollowSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivMeFollowSearchClear.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which reloads the unfiltered list.
            binding.etMeFollowSearch.setText("");
        });
        return binding.getRoot();
    }

    /**
     * Requests one page of 10 for the given name on the io scheduler and handles it on the main
     * thread. The earlier subscriber is disposed first, so a slow response for an old query or
     * page cannot be merged into the current list.
     */
    private void getFollowPage(String name) {
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getFollowPage(name, String.valueOf(PageIndex), "10").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<HomeFollowListBean>() {
            @Override
            public void onNext(HomeFollowListBean homeFollowListBean) {
                // Both refresh and load-more spinners are stopped, since either one may have
                // started this request.
                binding.srlMeFollow.finishRefresh();
                binding.srlMeFollow.finishLoadMore();
                if (TextUtils.equals(homeFollowListBean.getCode(), "200")) {
                    if (homeFollowListBean.getData() != null && homeFollowListBean.getData().getDatas() != null) {
                        // A short page marks the end. Example: with 23 follows, pages return 10,
                        // 10 and 3; the third has fewer than 10, so load-more is turned off.
                        if (homeFollowListBean.getData().getDatas().size() < 10) {
                            binding.srlMeFollow.finishLoadMoreWithNoMoreData();
                        }
                        // Only page 1 clears the list and sets the total, so later pages append
                        // below the rows already loaded.
                        if (PageIndex == 1) {
                            datasBeanList.clear();
                            total = Integer.parseInt(homeFollowListBean.getData().getTotal());
                            binding.tvMeFollowNum.setText("我的关注（" + total + "）");
                        }
                        // PageIndex moves on only after a page with data loads; after an error or
                        // a non-200 code the same page is asked for again.
                        PageIndex++;
                        datasBeanList.addAll(homeFollowListBean.getData().getDatas());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (getActivity() != null) {
                        ErrorUtils.errorUtils(getActivity(), homeFollowListBean.getCode(), homeFollowListBean.getMsg());
                    }
                }
                // The empty-state view is recomputed after every response, whether it succeeded or
                // not.
                if (datasBeanList.isEmpty()) {
                    binding.llMeFollowNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llMeFollowNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                binding.srlMeFollow.finishRefresh();
                binding.srlMeFollow.finishLoadMore();
                if (getActivity() != null) {
                    ErrorUtils.errorSystemUtils(getActivity(), t);
                }
                if (datasBeanList.isEmpty()) {
                    binding.llMeFollowNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llMeFollowNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops a pending page request so its callbacks do not touch the view binding after the
        // view is gone.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Follows the user at list index i. The bean is looked up before the request, and that same
     * object is updated when the response arrives.
     */
    private void getFollow(int i) {
        HomeFollowListBean.DataBean.DatasBean bean = datasBeanList.get(i);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        DataManager.getFollow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the raw body as JSON; a parse error or a missing code or msg key is
                    // caught below and leaves the UI unchanged.
                    JSONObject jsonObject1 =
                            new JSONObject(responseBody.string());
                    JSONObject jsonObject =
                            new JSONObject(jsonObject1.toString());
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // On success, this row's isFollow becomes false, which the adapter shows
                        // as the followed state, and the header count goes up by one.
                        total++;
                        binding.tvMeFollowNum.setText("我的关注（" + total + "）");
                        bean.setFollow(false);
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
     * Reverse of getFollow: unfollows the user at index i and, on a 200 code, lowers total by one
     * and sets isFollow to true.
     */
    private void getUnfollow(int i) {
        HomeFollowListBean.DataBean.DatasBean bean = datasBeanList.get(i);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        DataManager.getUnfollow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject1 =
                            new JSONObject(responseBody.string());
                    JSONObject jsonObject =
                            new JSONObject(jsonObject1.toString());
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        total--;
                        binding.tvMeFollowNum.setText("我的关注（" + total + "）");
                        bean.setFollow(true);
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
     * Binds each DatasBean to a row holding avatar, nickname, intro and a follow button. It reads
     * the same list the fragment fills.
     */
    public class MeFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeFollowListBean.DataBean.DatasBean> mData;

        public MeFollowAdapter(Context context, List<HomeFollowListBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeFollowBinding binding = ItemMeFollowBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            vh.sdv_me_follow_img.setImageURI(mData.get(position).getIcon());
            vh.tv_me_follow_name.setText(mData.get(position).getNickName());
            vh.tv_me_follw_zzjj.setText(mData.get(position).getIntro());

            // When isFollow() is false the button shows the followed style and text; when it is
            // true it shows the plain follow style.
            if (!datasBeanList.get(position).isFollow()) {
                vh.tv_me_follow_gz.setBackgroundResource(R.drawable.shape_recommendation_follow_ygz_bg);
                vh.tv_me_follow_gz.setTextColor(context.getResources().getColor(R.color.color_F8AE01));
                vh.tv_me_follow_gz.setText("已关注");
            } else {
                vh.tv_me_follow_gz.setBackgroundResource(R.drawable.shape_pub_button_yuan_bg);
                vh.tv_me_follow_gz.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                vh.tv_me_follow_gz.setText("关注");
            }
            // Tapping the row opens the profile screen with the user's id passed as the "id"
            // extra.
            vh.rl_me_follow.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
            vh.tv_me_follow_gz.setOnClickListener(v -> {
                // In the followed state a confirm dialog comes first and only its callback
                // unfollows; in the other state the follow request is sent at once.
                if (!datasBeanList.get(position).isFollow()) {
                    new MeFollowCancelDialog(new MeFollowCancelDialog.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            getUnfollow(position);
                        }
                    }).show(getChildFragmentManager(), "");
                } else {
                    getFollow(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Keeps the row's views from the item binding so onBindViewHolder can reach them directly.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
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
}
