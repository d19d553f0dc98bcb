/*
 * Shows a paged, searchable list of voice entries fetched through DataManager for the current
 * packId. Each entry's audio can be previewed with one shared MediaPlayer, and the chosen entry is
 * reported to the host activity. Search edits, pull-to-refresh and load-more all call
 * getSetClonePageMy, which cancels the previous request and then replaces or appends rows
 * depending on PageIndex. The adapter reads fragment fields directly: playIndex picks the play
 * icon, and packId and index mark the selected row. Binding a marked row stores it in bean and
 * passes it to hostActivity.setBean, and setUserVisibleHint sends that bean again whenever the
 * page becomes visible.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ReleaseBJSetDevYsCloningFragment extends BaseFragment {

    /**
     * Static value set by newInstance. It is sent with every page request and compared with each
     * row id to decide which row starts out marked.
     */
    private static String packId;
    /**
     * Static host that receives setBean calls from binding and from setUserVisibleHint. onDestroy
     * clears it only when that activity is finishing.
     */
    private static ReleaseBJSetDevYsActivity hostActivity;
    private FragmentReleaseBjSetDevYsGetBinding binding;
    private MeDeviceAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows. Each change is followed by notifyDataSetChanged.
     */
    private List<DialogReleaseBJSetDevYsBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private MediaPlayer player;
    /**
     * Last search text, empty by default. Refresh and load-more reuse it, so paging stays within
     * the current search.
     */
    private String keyword = "";
    /**
     * One-based number of the next page to request. Refresh and search reset it to 1, and only a
     * successful reply that carries a data list increments it. For example, after pages 1 and 2
     * have loaded it holds 3.
     */
    private int PageIndex = 1;
    /**
     * Holds the in-flight request so that a newer request, or onDestroyView, can dispose it before
     * its reply is delivered.
     */
    private ResourceSubscriber<DialogReleaseBJSetDevYsBean> pageSubscriber;
    /**
     * Last row marked as selected during binding. It stays null until such a row has been bound.
     */
    private DialogReleaseBJSetDevYsBean.DataBean.DatasBean bean;
    /**
     * Adapter position the user tapped, or -1 for none. While it is set, it decides every row's
     * background over the packId match.
     */
    private int index = -1;
    /**
     * Position whose preview is playing, or -1 when none is. Playback completion and hiding the
     * page reset it.
     */
    private int playIndex = -1;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ReleaseBJSetDevYsCloningFragment() {
    }

    /**
     * packId and hostActivity are static, so they are shared by every instance and must be set
     * through this method before onCreateView runs. Only "type" travels in the arguments bundle.
     */
    public static ReleaseBJSetDevYsCloningFragment newInstance(ReleaseBJSetDevYsActivity activity, String packId, String type) {
        hostActivity = activity;
        ReleaseBJSetDevYsCloningFragment.packId = packId;
        ReleaseBJSetDevYsCloningFragment fragment = new ReleaseBJSetDevYsCloningFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentReleaseBjSetDevYsGetBinding.inflate(inflater, container, false);
        binding.llReleaseBjSetDevYsTx.setVisibility(View.GONE);
        adapter = new MeDeviceAdapter(getContext(), datasBeanList);
        binding.rvMeDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeDevice.setAdapter(adapter);
        // One player serves every row. Each preview tap resets and reuses it, so only one clip
        // plays at a time.
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕
                playIndex = -1;
                // Redraws the list so the row that was playing goes back to the idle icon.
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
                // Refresh restarts at page 1, but the visible rows are replaced only when that
                // reply arrives.
                PageIndex = 1;
                getSetClonePageMy(keyword);
            }
        });
        binding.srlMeDevice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps PageIndex, which already points past the last page that loaded
                // successfully.
                getSetClonePageMy(keyword);
            }
        });
        // The first load uses an empty keyword and page 1.
        getSetClonePageMy(keyword);

        binding.etReleaseBjSetDevYsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s 输入框中原来的内容
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s输入框中发生改变后的内容

            }

            @Override
            public void afterTextChanged(Editable s) {
                //s 输入框中最后的内容
                keyword = s.toString();
                PageIndex = 1;
                // Re-enables load-more, which a short page from the previous search may have
                // switched off.
                binding.srlMeDevice.setNoMoreData(false);
                getSetClonePageMy(keyword);
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivReleaseBjSetDevYsSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivReleaseBjSetDevYsSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivReleaseBjSetDevYsSearchClear.setOnClickListener((view) -> {
            // Clearing the text goes through afterTextChanged, which reloads with an empty keyword
            // and hides this icon.
            binding.etReleaseBjSetDevYsSearch.setText("");
        });
        return binding.getRoot();
    }

    private void getSetClonePageMy(String keywords) {
        // Disposing the previous subscriber stops its callbacks from running. A slow older reply
        // then cannot append rows after a newer search has started.
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // Page size is fixed at 10, and the page number and size are sent as strings. The request
        // runs on the io scheduler, and its result is delivered on the main thread so the
        // callbacks can touch views.
        pageSubscriber = DataManager.getSetClonePageMy(keywords, packId, String.valueOf(PageIndex), String.valueOf(10)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<DialogReleaseBJSetDevYsBean>() {
                    @Override
                    public void onNext(@NonNull DialogReleaseBJSetDevYsBean basebean) {
                        // Both indicators are finished on every reply, because one callback serves
                        // both refresh and load-more.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        if (TextUtils.equals(basebean.getCode(), "200")) {
                            if (basebean.getData() != null) {
                                if (basebean.getData().getDatas() != null) {
                                    // A page with fewer than 10 rows is treated as the last one;
                                    // for example, 7 rows switches load-more off. If the last page
                                    // holds exactly 10 rows, load-more stays on, and the next
                                    // request comes back short and switches it off then.
                                    if (basebean.getData().getDatas().size() < 10) {
                                        binding.srlMeDevice.finishLoadMoreWithNoMoreData();
                                    }
                                    // The list is cleared only when the page-1 reply arrives, so a
                                    // refresh or a new keyword keeps the old rows on screen until
                                    // then. The tapped slot is forgotten with them.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                        index = -1;
                                    }
                                    // PageIndex advances only here, so a failed or non-200 reply
                                    // leaves it unchanged and the next attempt asks for the same
                                    // page.
                                    PageIndex++;
                                    datasBeanList.addAll(basebean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-200 code is passed to ErrorUtils with its message. The
                            // getActivity check covers a reply that arrives after the fragment has
                            // been detached.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), basebean.getCode(), basebean.getMsg());
                            }
                        }
                        // The empty placeholder is re-evaluated after every reply, so it also
                        // appears when the first page fails and there are no rows.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On failure, existing rows and PageIndex are kept, and only the
                        // indicators, the error report and the placeholder are updated.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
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
        // When the page is hidden, a playing preview is stopped and its icon reset. If nothing is
        // playing, the player is left untouched.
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
            // When the page is shown, the current bean is pushed to the host again. It may still
            // be null if no marked row has been bound yet.
            if (null != hostActivity) {
                hostActivity.setBean(bean);
            }
        }
    }

    /**
     * Inner adapter that reads fragment fields (playIndex, index, packId, player) and writes bean.
     * Its rows share the fragment's list.
     */
    public class MeDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DialogReleaseBJSetDevYsBean.DataBean.DatasBean> mData;
        private Context context;

        public MeDeviceAdapter(Context context, List<DialogReleaseBJSetDevYsBean.DataBean.DatasBean> datasBeans) {
            this.context = context;
            this.mData = datasBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseBjSetDevYsBinding binding = ItemReleaseBjSetDevYsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Cover image is loaded by the SimpleDraweeView from the row's cover URI.
            viewHolder.sdv_dialog_release_bj_set_dev_img.setImageURI(mData.get(position).getCover());
            if (position == playIndex) {
                viewHolder.iv_dialog_release_bj_set_dev_st.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            } else {
                viewHolder.iv_dialog_release_bj_set_dev_st.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
            }
            viewHolder.tv_dialog_release_bj_set_dev_name.setText(mData.get(position).getName());
            viewHolder.tv_dialog_release_bj_set_dev_js.setTextColor(ContextCompat.getColor(context, R.color.color_F8AE01));
            viewHolder.tv_dialog_release_bj_set_dev_js.setText("\u514b\u9686\u97f3\u8272");
            // A row whose id equals packId gets the selected background and the label, and becomes
            // bean. This runs on every bind, so scrolling the row back into view calls setBean
            // again.
            if (TextUtils.equals(mData.get(position).getId(), packId)) {
                viewHolder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_xz_bg));
                viewHolder.tv_dialog_release_bj_set_dev_zt.setVisibility(View.VISIBLE);
                bean = mData.get(position);
                if (null != hostActivity) {
                    hostActivity.setBean(bean);
                }
            } else {
                viewHolder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_bg));
                viewHolder.tv_dialog_release_bj_set_dev_zt.setVisibility(View.GONE);
            }
            // Once a row has been tapped, only the background follows index, while the label still
            // follows packId. Each bound marked row overwrites bean, so bean holds whichever of
            // those rows was bound most recently.
            if (index != -1) {
                if (index == position) {
                    viewHolder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_xz_bg));
                    bean = mData.get(position);
                    if (null != hostActivity) {
                        hostActivity.setBean(bean);
                    }
                } else {
                    viewHolder.rl_release_bj_set_dev_ys.setBackground(ContextCompat.getDrawable(context, R.drawable.layer_home_follow_content_bg));
                }
            }
            // Preview tap: it first marks and redraws the row, then prepares the clip
            // synchronously on this thread. Errors from setDataSource, prepare or start are caught
            // and printed.
            viewHolder.iv_dialog_release_bj_set_dev_st.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        playIndex = position;
                        notifyDataSetChanged();
                        // reset returns the player to its idle state, which lets setDataSource be
                        // called again after an earlier clip.
                        player.reset();
                        player.setDataSource(mData.get(position).getUrl());
                        player.prepare();
                        player.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A row tap records its position and redraws all rows, so the previously tapped row
            // loses its highlight and the new one calls setBean.
            viewHolder.rl_release_bj_set_dev_ys.setOnClickListener((view) -> {
                index = position;
                notifyDataSetChanged();
            });
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches the item binding's views so that binding a row does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_release_bj_set_dev_ys;
            private SimpleDraweeView sdv_dialog_release_bj_set_dev_img;
            private ImageView iv_dialog_release_bj_set_dev_st;
            private TextView tv_dialog_release_bj_set_dev_name;
            private TextView tv_dialog_release_bj_set_dev_js;
            private TextView tv_dialog_release_bj_set_dev_zt;

            public ViewHolder(ItemReleaseBjSetDevYsBinding binding) {
                super(binding.getRoot());
                rl_release_bj_set_dev_ys = binding.rlReleaseBjSetDevYs;
                sdv_dialog_release_bj_set_dev_img = binding.sdvDialogReleaseBjSetDevImg;
                iv_dialog_release_bj_set_dev_st = binding.ivDialogReleaseBjSetDevSt;
                tv_dialog_release_bj_set_dev_name = binding.tvDialogReleaseBjSetDevName;
                tv_dialog_release_bj_set_dev_js = binding.tvDialogReleaseBjSetDevJs;
                tv_dialog_release_bj_set_dev_zt = binding.tvDialogReleaseBjSetDevZt;
                // The play icon is hidden when each holder is created. onBindViewHolder changes
                // its image and listener but never its visibility.
                iv_dialog_release_bj_set_dev_st.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This follows the same stop sequence as setUserVisibleHint when a clip is playing. The
        // pending request and the player made for this view are then released.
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
            // Releasing frees the player's resources. Setting the field to null makes
            // setUserVisibleHint skip its player handling afterwards.
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static host is cleared only if it is this fragment's own activity and that activity
        // is finishing. Otherwise the reference is kept.
        if (hostActivity != null && hostActivity == getActivity() && hostActivity.isFinishing()) {
            hostActivity = null;
        }
    }
}
