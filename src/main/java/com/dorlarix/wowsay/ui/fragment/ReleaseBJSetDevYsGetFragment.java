/*
 * Lists items fetched ten at a time for the current packId and search keyword, lets the user
 * preview each item's audio, and reports the highlighted item to the host activity. Every load
 * goes through getSetRolePageMy, which runs when the view is created, on pull-to-refresh, on
 * load-more and on each edit of the search field. PageIndex, datasBeanList and the adapter share
 * that state: page 1 replaces the list and later pages append to it. The adapter highlights the
 * row whose id equals packId, or the last tapped row, and passes it to hostActivity.setBean.
 * Tapping a row's icon plays its url through a single MediaPlayer and marks that row through
 * playIndex. Hiding the page or destroying its view stops playback, and destroying the view also
 * releases the player and disposes the current request.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.dorlarix.wowsay.databinding.FragmentReleaseBjSetDevYsGetBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseBjSetDevYsBinding;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevYsBean;
import com.dorlarix.wowsay.ui.activity.ReleaseBJSetDevYsActivity;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ReleaseBJSetDevYsGetFragment extends BaseFragment {
    /**
     * Static, so each newInstance call replaces the host seen by every instance of this fragment;
     * onDestroy clears it once its activity is finishing.
     */
    private static ReleaseBJSetDevYsActivity hostActivity;
    private FragmentReleaseBjSetDevYsGetBinding binding;
    private MeDeviceAdapter adapter;
    private List<DialogReleaseBJSetDevYsBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Item id used both as the query filter in getSetRolePageMy and to pick the row that starts
     * highlighted; also static and written only by newInstance.
     */
    private static String packId;
    private String keyword = "";
    /**
     * Next page to request, starting at 1. It advances only after a response with code "200" and a
     * non-null list, so a failed load-more asks for the same page again.
     */
    private int PageIndex = 1;
    /**
     * Subscription of the latest request, kept so that a new request or the view's destruction can
     * dispose it.
     */
    private ResourceSubscriber<DialogReleaseBJSetDevYsBean> pageSubscriber;
    /**
     * Adapter position of the row the user last tapped, or -1 when none; once set it overrides the
     * packId highlight in onBindViewHolder.
     */
    private int index = -1;
    /**
     * Adapter position that shows the playing icon, or -1; cleared when playback completes, fails
     * to start or is stopped.
     */
    private int playIndex = -1;
    private MediaPlayer player;
    /**
     * Item last bound as highlighted, pushed to hostActivity again whenever this page becomes
     * visible.
     */
    private DialogReleaseBJSetDevYsBean.DataBean.DatasBean bean;

    /**
     * Only type goes into the arguments bundle; activity and key are written to the static fields.
     */
    public static ReleaseBJSetDevYsGetFragment newInstance(ReleaseBJSetDevYsActivity activity, String key, String type) {
        hostActivity = activity;
        packId = key;
        ReleaseBJSetDevYsGetFragment fragment = new ReleaseBJSetDevYsGetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReleaseBjSetDevYsGetBinding.inflate(inflater, container, false);
        // The adapter holds datasBeanList itself, so the clear and addAll in getSetRolePageMy
        // change what it shows once notifyDataSetChanged runs.
        adapter = new MeDeviceAdapter(getContext(), datasBeanList);
        //垂直列表布局
        binding.rvMeDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        //对列表进行适配
        binding.rvMeDevice.setAdapter(adapter);

        // A single player serves all rows; each tap resets it and loads the tapped row's url.
        player = new MediaPlayer();
        //设置播放的监听事件
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            //播放完成后重置播放状态
            @Override
            public void onCompletion(MediaPlayer mp) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeDevice.setRefreshHeader(header);
        binding.srlMeDevice.setRefreshFooter(new ClassicsFooter(getContext()));

        binding.srlMeDevice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the response replaces the list instead of
                // appending to it.
                PageIndex = 1;
                getSetRolePageMy(keyword);
            }
        });
        binding.srlMeDevice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests PageIndex as left by the last successful page, for example 3
                // after pages 1 and 2 have loaded.
                getSetRolePageMy(keyword);
            }
        });
        // Initial load, with an empty keyword and page 1.
        getSetRolePageMy(keyword);

        binding.etReleaseBjSetDevYsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts the search: PageIndex goes back to 1, and the no-more-data
                // state left by a short page is cleared so load-more works for the new results.
                keyword = s.toString();
                PageIndex = 1;
                binding.srlMeDevice.setNoMoreData(false);
                getSetRolePageMy(keyword);
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivReleaseBjSetDevYsSearchClear.setVisibility(View.INVISIBLE);

                } else {
                    binding.ivReleaseBjSetDevYsSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Setting the text fires afterTextChanged, which reloads page 1 with an empty keyword and
        // hides this icon.
        binding.ivReleaseBjSetDevYsSearchClear.setOnClickListener(view -> binding.etReleaseBjSetDevYsSearch.setText(""));
        return binding.getRoot();
    }

    /**
     * Requests page PageIndex, with a page size of 10, for name and packId on the io scheduler and
     * handles the result on the main thread. Disposing the previous subscriber first means only
     * the newest request updates the list: typing "a" then "ab" disposes the "a" request before
     * its rows can be appended.
     */
    private void getSetRolePageMy(String name) {
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getSetRolePageMy(name, packId, String.valueOf(PageIndex), String.valueOf(10)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<DialogReleaseBJSetDevYsBean>() {
                    @Override
                    public void onNext(DialogReleaseBJSetDevYsBean dialogReleaseBJSetDevYsBean) {
                        // Both indicators are finished on every response, whether refresh or
                        // load-more started it.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        if (TextUtils.equals(dialogReleaseBJSetDevYsBean.getCode(), "200")) {
                            if (dialogReleaseBJSetDevYsBean.getData() != null) {
                                if (dialogReleaseBJSetDevYsBean.getData().getDatas() != null) {
                                    // A page shorter than 10 ends paging. With 7 items on page 2,
                                    // load-more stops. With exactly 10 it stays on, and the next
                                    // request may return 0 items, which also stops it.
                                    if (dialogReleaseBJSetDevYsBean.getData().getDatas().size() < 10) {
                                        binding.srlMeDevice.finishLoadMoreWithNoMoreData();
                                    }
                                    // Page 1 replaces the list and forgets the tapped slot, and
                                    // later pages are appended.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                        index = -1;
                                    }
                                    PageIndex++;
                                    datasBeanList.addAll(dialogReleaseBJSetDevYsBean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // The response can arrive after the fragment is detached, when
                            // getActivity returns null.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), dialogReleaseBJSetDevYsBean.getCode(), dialogReleaseBJSetDevYsBean.getMsg());
                            }
                        }

                        // The empty-state view follows the list itself, so a response that adds
                        // nothing still hides it while earlier rows remain.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves both the list and PageIndex as they were; only the
                        // indicators stop and the error is reported.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), e);
                        }
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page stops playback and reverts the playing icon; the next tap resets the
        // stopped player before loading a new source.
        if (!isVisibleToUser) {
            if (player != null) {
                if (player.isPlaying()) {
                    playIndex = -1;
                    adapter.notifyDataSetChanged();
                    player.pause();
                    player.stop();
                }
            }
        } else {
            // When the page is shown again, the host gets this page's highlighted item, which is
            // null if no row has yet been bound as highlighted.
            if (hostActivity != null) {
                hostActivity.setBean(bean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same stop as in setUserVisibleHint is applied when the view is destroyed, and only
        // if a track is playing. The pending request and the player made for this view are then
        // released.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        if (player != null) {
            if (player.isPlaying()) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
                player.pause();
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the static reference is this fragment's own activity and that activity
        // is finishing, so a host set by a later newInstance stays in place.
        if (hostActivity != null && hostActivity == getActivity() && hostActivity.isFinishing()) {
            hostActivity = null;
        }
    }

    /**
     * Binds the shared list to rows and keeps highlight and playback state in the fragment's
     * index, playIndex and bean fields, so each state change redraws every row with
     * notifyDataSetChanged.
     */
    public class MeDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        //上下文
        private Context context;
        private List<DialogReleaseBJSetDevYsBean.DataBean.DatasBean> mData;


        public MeDeviceAdapter(Context context, List<DialogReleaseBJSetDevYsBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseBjSetDevYsBinding binding = ItemReleaseBjSetDevYsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, @SuppressLint("RecyclerView") int position) {
            ViewHolder holder = (ViewHolder) holders;
            holder.sdv_dialog_release_bj_set_dev_img.setImageURI(mData.get(position).getCover());
            // Only the row at playIndex shows the playing icon; every other row shows the default
            // icon, which also resets recycled views.
            if (position == playIndex) {
                holder.iv_dialog_release_bj_set_dev_st.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            } else {
                holder.iv_dialog_release_bj_set_dev_st.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
            }
            holder.tv_dialog_release_bj_set_dev_name.setText(mData.get(position).getName());
            holder.tv_dialog_release_bj_set_dev_js.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.tv_dialog_release_bj_set_dev_js.setText(mData.get(position).getIntro());

            // The row whose id equals packId gets the selected background and the visible tag,
            // becomes bean, and is pushed to the host each time it is bound.
            if (TextUtils.equals(mData.get(position).getId(), packId)) {
                holder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_xz_bg));
                holder.tv_dialog_release_bj_set_dev_zt.setVisibility(View.VISIBLE);
                bean = mData.get(position);
                if (hostActivity != null) {
                    hostActivity.setBean(bean);
                }
            } else {
                holder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_bg));
                holder.tv_dialog_release_bj_set_dev_zt.setVisibility(View.GONE);
            }
            // Once a row has been tapped, index decides every row's background. The tapped row is
            // drawn selected and becomes bean, while the packId row falls back to the plain
            // background but keeps its tag. bean ends up as whichever of the two was bound last.
            if (index != -1) {
                if (index == position) {
                    holder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_xz_bg));
                    bean = mData.get(position);
                    if (hostActivity != null) {
                        hostActivity.setBean(bean);
                    }
                } else {
                    holder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_bg));
                }
            }

            holder.iv_dialog_release_bj_set_dev_st.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // position is the value captured at bind time, as the SuppressLint allows;
                        // the icon changes before the source has loaded.
                        playIndex = position;
                        notifyDataSetChanged();
                        // reset puts the player back in its idle state, which setDataSource
                        // requires whether the player was playing, stopped or completed.
                        player.reset();
                        player.setDataSource(mData.get(position).getUrl());
                        // prepareAsync returns at once and playback starts when the source is
                        // ready. A source that fails to load ends in the completion listener,
                        // which resets the icon.
                        player.setOnPreparedListener(mp -> mp.start());
                        player.prepareAsync();
                    } catch (Exception e) {
                        // setDataSource can throw, for example on a url it cannot open; the
                        // playing icon is then reverted.
                        e.printStackTrace();
                        playIndex = -1;
                        notifyDataSetChanged();
                    }
                }
            });
            // A tap only moves the highlight; the host learns of it through the setBean call in
            // the next bind.
            holder.rl_release_bj_set_dev_ys.setOnClickListener(v -> {
                index = position;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Keeps the item binding's views so that onBindViewHolder does not look them up on every
         * bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_release_bj_set_dev_ys;
            private SimpleDraweeView sdv_dialog_release_bj_set_dev_img;
            private ImageView iv_dialog_release_bj_set_dev_st;
            private TextView tv_dialog_release_bj_set_dev_name;
            private TextView tv_dialog_release_bj_set_dev_js;
            private TextView tv_dialog_release_bj_set_dev_zt;

            public ViewHolder(@NonNull ItemReleaseBjSetDevYsBinding itemView) {
                super(itemView.getRoot());
                rl_release_bj_set_dev_ys = itemView.rlReleaseBjSetDevYs;
                sdv_dialog_release_bj_set_dev_img = itemView.sdvDialogReleaseBjSetDevImg;
                iv_dialog_release_bj_set_dev_st = itemView.ivDialogReleaseBjSetDevSt;
                tv_dialog_release_bj_set_dev_name = itemView.tvDialogReleaseBjSetDevName;
                tv_dialog_release_bj_set_dev_js = itemView.tvDialogReleaseBjSetDevJs;
                tv_dialog_release_bj_set_dev_zt = itemView.tvDialogReleaseBjSetDevZt;
            }
        }


    }
}
