/*
 * Shows the signed-in user's scripts as a paged list, fetched through DataManager.getScriptPage
 * ten at a time, with an empty-state view when there are none. Each page result is appended to one
 * shared list that the inner adapter reads directly, then the adapter is told to redraw. The page
 * counter and the current page subscription are kept here, so startRefresh can cancel a pending
 * page and start again from page 1. Each row can add its item to a play list, open StageActivity
 * with the item id, or send an unlike request that removes the row by id. Every page result or
 * error also calls stopRefresh on the parent MeFragment when one was passed in.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeContentLikeBinding;
import com.dorlarix.wowsay.databinding.ItemMeContentDraftsBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.PublicUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeContentLikeFragment extends BaseFragment {

    /**
     * View binding from onCreateView; every network callback reads it, so callbacks must not run
     * once the view is gone.
     */
    private FragmentMeContentLikeBinding binding;
    private MeContentLikeAdapter adapter;
    private MeFragment meFragment;
    /**
     * The adapter is given this same list object, so changes made here appear in the list after
     * notifyDataSetChanged.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> beans = new ArrayList<>();
    /**
     * The next page number to request; it starts at 1, goes up after each page that arrives with a
     * data list, and goes back to 1 in startRefresh.
     */
    private int PageIndex = 1;
    /**
     * The newest page request, kept so onDestroyView and startRefresh can dispose of it.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;

    /**
     * meFragment is only set here, so a fragment the system recreates has none. The callbacks call
     * meFragment.stopRefresh() only when it is set.
     */
    public static MeContentLikeFragment newInstance(MeFragment meFragment) {
        MeContentLikeFragment meContentLikeFragment = new MeContentLikeFragment();
        meContentLikeFragment.meFragment = meFragment;
        return meContentLikeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the list and adapter before any request, because the page callback calls
        // adapter.notifyDataSetChanged.
        binding = FragmentMeContentLikeBinding.inflate(inflater, container, false);
        adapter = new MeContentLikeAdapter(getContext(), beans);
        binding.srvMeContentLike.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.srvMeContentLike.setAdapter(adapter);

        // Pull-to-refresh is off here and refreshing comes through startRefresh. Load-more stays
        // off until a page with a data list arrives.
        binding.srlMeContentLike.setEnableRefresh(false);
        binding.srlMeContentLike.setEnableLoadMore(false);
        binding.srlMeContentLike.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.srlMeContentLike.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getScriptPage();
            }
        });

        // Only loads when the stored user token is non-empty; otherwise the list stays empty until
        // startRefresh.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            getScriptPage();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops delivery of a pending page so its callback does not touch the binding after the
        // view is destroyed.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 列表数据
     */
    private void getScriptPage() {
        // Asks for page PageIndex with a size of "10", which matches the size check in onNext. The
        // work runs on the io scheduler and results come back on the main thread.
        pageSubscriber = DataManager.getScriptPage(String.valueOf(PageIndex), "10", "4", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(HomeRecommendationListBean bean) {
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        binding.srlMeContentLike.finishLoadMore();
                        // A first-page result replaces the list instead of adding to it. The list
                        // is cleared even when the response code is not "200", leaving it empty.
                        if (PageIndex == 1) {
                            beans.clear();
                        }
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                if (bean.getData().getDatas() != null) {
                                    binding.srlMeContentLike.setEnableLoadMore(true);
                                    // A page shorter than 10 is taken as the last one: 7 items
                                    // shows the no-more-data footer, while exactly 10 leaves
                                    // load-more open, and the next request may bring 0 items and
                                    // end it then.
                                    if (bean.getData().getDatas().size() < 10) {
                                        binding.srlMeContentLike.finishLoadMoreWithNoMoreData();// 完成并显示数据全部加载完成
                                    } else {
                                        binding.srlMeContentLike.setNoMoreData(false);
                                    }
                                    // The counter goes up even after a short page; by then
                                    // no-more-data is set, so no further page is requested by
                                    // load-more.
                                    PageIndex++;
                                    beans.addAll(bean.getData().getDatas());
                                }
                            }
                        } else {
                            // Non-"200" codes are passed with the server message to ErrorUtils,
                            // and only while the fragment is attached to an activity.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view is shown only when no rows are left after this page.
                        if (beans.isEmpty()) {
                            binding.llMeContentLike.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentLike.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (meFragment != null) {
                            meFragment.stopRefresh();
                        }
                        // PageIndex is left unchanged on error, so the next load-more asks for the
                        // same page again.
                        binding.srlMeContentLike.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if (beans.isEmpty()) {
                            binding.llMeContentLike.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentLike.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加入歌单
     * @param id
     */
    private void getPlayListAdd(String id) {
        // Sends the item id as the only request field and reports the result with a toast or
        // through ErrorUtils.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        DataManager.getPlayListAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            // Reads the whole body as text and parses it as JSON; a body that is
                            // not JSON or lacks "code" throws, and the catch only prints the
                            // trace.
                            String json = new JSONObject(result.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), "加入成功");
                                }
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
     * 删除点赞
     *
     * @param id       内容id
     * @param position 下标
     */
    private void getScriptDel(String id, int position) {
        // Sends the item id to getScriptUnlike and, on code "200", drops the matching row from the
        // list.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        DataManager.getScriptUnlike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            String json = new JSONObject(result.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // The row is looked up by id, since the list may have changed
                                // since the row was bound.
                                for (int i = 0; i < beans.size(); i++) {
                                    if (TextUtils.equals(beans.get(i).getId(), id)) {
                                        beans.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // After the row is removed, manualCloseMenu is called on the list
                                // view.
                                binding.srvMeContentLike.manualCloseMenu();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The empty view is set again after every response, including failure
                        // codes and parse errors, so it matches the list as it stands.
                        if (beans.isEmpty()) {
                            binding.llMeContentLike.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentLike.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        if (beans.isEmpty()) {
                            binding.llMeContentLike.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeContentLike.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新
     */
    public void startRefresh() {
        // With a token, any pending page request is disposed before the reset, so an older
        // response cannot add its rows after page 1 has been requested again.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            if (pageSubscriber != null) {
                pageSubscriber.dispose();
            }
            PageIndex = 1;
            getScriptPage();
        } else {
            // Without a token the rows are cleared and load-more turned off; the list has just
            // been cleared, so the check below always ends by showing the empty view.
            beans.clear();
            adapter.notifyDataSetChanged();
            binding.srlMeContentLike.setEnableLoadMore(false);
            if (beans.isEmpty()) {
                binding.llMeContentLike.setVisibility(View.VISIBLE);
            } else {
                binding.llMeContentLike.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An inner class, so its click handlers can call the fragment's request methods and
     * startActivity. mData is the fragment's beans list, not a copy.
     */
    public class MeContentLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeRecommendationListBean.DataBean.DatasBean> mData;

        public MeContentLikeAdapter(Context context, List<HomeRecommendationListBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeContentDraftsBinding binding = ItemMeContentDraftsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_me_content_drafts_fm.setImageURI(mData.get(position).getCover());
            // The icon is shown only when hasPlay is exactly "1"; any other value, including null,
            // hides it.
            if (TextUtils.equals(mData.get(position).getHasPlay(), "1")) {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_me_content_drafts_fm_hd.setVisibility(View.GONE);
            }

            viewHolder.tv_me_content_drafts_title.setText(mData.get(position).getTitle());

            //dp转px utils
            //得到屏幕的宽度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int mWidthPixels = dm.widthPixels;
            viewHolder.tv_me_content_drafts_content.initWidth(mWidthPixels - PublicUtils.dip2px(context, 157));
            viewHolder.tv_me_content_drafts_content.setMaxLines(2);
            // The marker string always stays in the text: the topic goes before it with commas
            // replaced by spaces, and the intro goes after it. Topic "a,b" with intro "hi" gives
            // "a b*-话题结尾-*hi"; with neither, the text is only the marker.
            String content = "*-话题结尾-*";
            if (mData.get(position).getTopic() != null && !TextUtils.equals(mData.get(position).getTopic(), "")) {
                String topic = mData.get(position).getTopic().replaceAll(",", " ");
                content = topic + content;
            }
            if (mData.get(position).getIntro() != null && !TextUtils.equals(mData.get(position).getIntro(), "")) {
                content = content + mData.get(position).getIntro();
            }
            viewHolder.tv_me_content_drafts_content.setCloseText(content);
            viewHolder.tv_me_content_drafts_time.setText(mData.get(position).getPublicTimeStr());
            // INVISIBLE hides this label but keeps its space in the row layout.
            viewHolder.tv_me_content_drafts_start.setVisibility(View.INVISIBLE);
            // Each handler keeps the position from bind time and reads mData at click time.
            // Because deletion calls notifyDataSetChanged, the rows are bound again with fresh
            // positions.
            viewHolder.ll_home_paly_list_add.setOnClickListener(v -> {
                getPlayListAdd(mData.get(position).getId());
            });
            //跳转
            viewHolder.ll_me_content_drafts.setOnClickListener(v -> {
                // Opens StageActivity for this item, passing its id as the "id" extra.
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
            // Tapping the content text opens the same screen as tapping the row.
            viewHolder.tv_me_content_drafts_content.setOnItemClickListener(new HomeFollowTextView.OnItemClickListener() {
                @Override
                public void onClick() {
                    //跳转
                    Intent intent = new Intent(getActivity(), StageActivity.class);
                    intent.putExtra("id", mData.get(position).getId());
                    startActivity(intent);
                }
            });
            //删除
            viewHolder.ll_me_content_drafts_del.setOnClickListener(v -> {
                // The id is what picks the row to remove; the position is passed along as well.
                getScriptDel(mData.get(position).getId(), position);
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Keeps the binding's views in fields, so onBindViewHolder reads them straight from the
         * holder on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_content_drafts;
            private SimpleDraweeView sdv_me_content_drafts_fm;
            private ImageView iv_me_content_drafts_fm_hd;
            private TextView tv_me_content_drafts_title;
            private LinearLayout ll_home_paly_list_add;
            private HomeFollowTextView tv_me_content_drafts_content;
            private TextView tv_me_content_drafts_time;
            private TextView tv_me_content_drafts_start;
            private LinearLayout ll_me_content_drafts_del;

            public ViewHolder(@NonNull ItemMeContentDraftsBinding binding) {
                super(binding.getRoot());
                ll_me_content_drafts = binding.llMeContentDrafts;
                sdv_me_content_drafts_fm = binding.sdvMeContentDraftsFm;
                iv_me_content_drafts_fm_hd = binding.ivMeContentDraftsFmHd;
                tv_me_content_drafts_title = binding.tvMeContentDraftsTitle;
                ll_home_paly_list_add = binding.llHomePalyListAdd;
                tv_me_content_drafts_content = binding.tvMeContentDraftsContent;
                tv_me_content_drafts_time = binding.tvMeContentDraftsTime;
                tv_me_content_drafts_start = binding.tvMeContentDraftsStart;
                ll_me_content_drafts_del = binding.llMeContentDraftsDel;
            }
        }
    }
}
