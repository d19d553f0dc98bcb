/*
 * Shows a paged list of sound effects fetched through DataManager, lets the user preview each one
 * with a single shared MediaPlayer, toggles a collect flag on the server, and reports a chosen
 * item through a listener. onCreateView builds the list, the player and the pull-to-refresh
 * layout, then loads page 1. Each refresh resets PageIndex to 1, and each load-more asks for the
 * next page of 10. dataBeanList is shared by the fragment and its adapter. playIndex marks the row
 * drawn as playing and goes back to -1 when a clip ends, fails, or is stopped by hiding or pausing
 * the fragment. The player is released in onDestroyView.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseYwzSoundKuBinding;
import com.dorlarix.wowsay.databinding.ItemDialogReleaseBjMusicKuBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzMusicBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.PublicUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DialogReleaseYWZSoundKuFragment extends BaseFragment {
    private FragmentDialogReleaseYwzSoundKuBinding binding;
    private MediaPlayer player;
    /**
     * This is the list the adapter draws from, passed by reference. Clearing or appending here and
     * then calling notifyDataSetChanged is how rows change.
     */
    private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1. It moves forward only after a page arrives
     * with code "200" and data, so a failed request asks for the same page again.
     */
    private int PageIndex = 1;
    /**
     * Adapter position of the row drawn with the playing icon, or -1 when no row is playing.
     */
    private int playIndex = -1;
    /**
     * Receives taps on a row body. It may stay null, and then those taps do nothing.
     */
    private OnItemClickListener mListener;
    private HomeRecommendationAdapter adapter;

    /**
     * Creates the fragment and stores the given type in its arguments under the key "type".
     */
    public static DialogReleaseYWZSoundKuFragment newInstance(String type) {
        DialogReleaseYWZSoundKuFragment fragment = new DialogReleaseYWZSoundKuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogReleaseYwzSoundKuBinding.inflate(inflater, container, false);
        adapter = new HomeRecommendationAdapter(getContext(), dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);
        // One player serves every row. Each preview resets it and reuses it.
        player = new MediaPlayer();
        // When a clip finishes, clearing playIndex and redrawing puts every row back to the idle
        // icon.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // Playback starts here rather than at the tap because prepareAsync returns before the
        // source is ready.
        player.setOnPreparedListener(mp -> mp.start());
        // Returning true marks the error as handled, so the completion listener is not also called
        // for this failure.
        player.setOnErrorListener((mp, what, extra) -> {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            ToastUtil.setMsg(getContext(), "播放失败");
            return true;
        });

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(header);
        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1. The old rows are cleared only when that page's
                // response arrives, so they stay on screen during the request.
                PageIndex = 1;
                getScriptSoundEffectPage();
            }
        });
        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses PageIndex as the last successful page left it.
                getScriptSoundEffectPage();
            }
        });
        // The list is a fragment field and outlives the view, so it is emptied, and the page
        // counter set back to 1, before the first load to avoid stacking rows when the view is
        // rebuilt.
        dataBeanList.clear();
        PageIndex = 1;
        getScriptSoundEffectPage();
        return binding.getRoot();
    }

    private void getScriptSoundEffectPage() {
        // Asks for page PageIndex with a page size of "10" on the io scheduler and handles the
        // result on the main thread, where the binding and the adapter may be touched.
        DataManager.getScriptSoundEffectPage(String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzMusicBean>() {
                    @Override
                    public void onNext(ReleaseYwzMusicBean bean) {
                        // Both spinners are stopped whatever the result, because the same callback
                        // serves refresh and load-more.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getDatas() != null){
                                // A page shorter than the page size counts as the last one. For
                                // example, 7 rows on page 3 turns off further load-more. A full
                                // page of 10 leaves load-more on, so a later empty page is what
                                // ends it.
                                if (bean.getData().getDatas().size() < 10) {
                                    binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                }
                                // Clearing only when the page is 1 is what replaces the list on
                                // refresh; later pages append.
                                if (PageIndex == 1) {
                                    dataBeanList.clear();
                                }
                                // Example: once page 1 succeeds, PageIndex becomes 2, so the next
                                // load-more asks for page 2.
                                PageIndex++;
                                dataBeanList.addAll(bean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Codes other than "200" go to ErrorUtils with the message, and the
                            // list and PageIndex stay as they were.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                            }
                        }
                        // The empty placeholder follows the list contents. It shows after a failed
                        // first load and hides as soon as any rows exist.
                        if (dataBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a failed request the current rows and the page counter are kept; only
                        // the spinners and the empty view are updated.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), throwable);
                        }
                        if (dataBeanList.isEmpty()) {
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

    /**
     * Callback for choosing a sound. It receives the item's id and title.
     */
    public interface OnItemClickListener {
        void onClick(String Id, String name);
    }

    /**
     * Sends a collect toggle for the row at position. The request type is "2" when the row's
     * collect flag is "1", and "1" for any other value, including null.
     */
    private void getScriptSoundEffectCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dataBeanList.get(position).getId());
        map.put("type", (TextUtils.equals(dataBeanList.get(position).getCollect(), "1") ? "2" : "1"));
        DataManager.getScriptSoundEffectCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the body once. The text is parsed, written back out
                            // and parsed again before the code is read.
                            JSONObject js = new JSONObject(body.string());
                            String json = js.toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // The local flag flips only after the server answers "200": "1"
                                // becomes "2", and anything else becomes "1", matching the type
                                // that was sent.
                                dataBeanList.get(position).setCollect(TextUtils.equals(dataBeanList.get(position).getCollect(), "1") ? "2" : "1");
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // JSON or IO failures are only logged, and the row keeps its old flag
                            // and icon.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the receiver for row taps. Passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Binds dataBeanList rows. It reads the enclosing fragment's playIndex, player and mListener,
     * so it depends on that fragment instance.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * Same list instance as the fragment's field, so the fragment's changes appear after a
         * notify.
         */
        private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList;

        public HomeRecommendationAdapter(Context context, List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDialogReleaseBjMusicKuBinding binding = ItemDialogReleaseBjMusicKuBinding.inflate(LayoutInflater.from(context), parent, false);
            return new DialogReleaseYWZSoundKuFragment.HomeRecommendationAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_dialog_release_bj_music_img.setImageURI(dataBeanList.get(position).getCover());
            // Only the row at playIndex gets the playing icon; -1 matches no row.
            if (position == playIndex) {
                viewHolder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            } else {
                viewHolder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_no);
            }
            // Info is added after a dash unless it is null or the literal text "null". For
            // example, title "Rain" with info "Soft" shows "Rain-Soft".
            if (dataBeanList.get(position).getInfo() != null && !TextUtils.equals(dataBeanList.get(position).getInfo(), "null")) {
                viewHolder.tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle() + "-" + dataBeanList.get(position).getInfo());
            } else {
                viewHolder.tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle());
            }
            viewHolder.tv_dialog_release_bj_music_bq.setText(dataBeanList.get(position).getTag());
            // Duration must be a decimal integer string for parseInt; PublicUtils turns that
            // number into the displayed time.
            viewHolder.tv_dialog_release_bj_music_time.setText(PublicUtils.timeConversion(Integer.parseInt(dataBeanList.get(position).getDuration())));
            // A collect value of "1" shows the filled collect icon; any other value, including
            // null, shows the empty one.
            if (TextUtils.equals(dataBeanList.get(position).getCollect(), "1")) {
                viewHolder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_ok);
            } else {
                viewHolder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_no);
            }
            // Tapping the row body sends the item's id and title to the listener, if one is set.
            viewHolder.ll_dialog_release_bj_music.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onClick(dataBeanList.get(position).getId(), dataBeanList.get(position).getTitle());
                }
            });
            // Tapping the cover previews this item's audio URL in the shared player.
            viewHolder.sdv_dialog_release_bj_music_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The highlight moves before loading starts. prepareAsync() loads in the
                        // background and the prepared listener starts playback.
                        playIndex = position;
                        notifyDataSetChanged();
                        // reset() puts the player back in the idle state, which setDataSource
                        // requires, and it also stops any clip that is playing.
                        player.reset();
                        player.setDataSource(dataBeanList.get(position).getUrl());
                        player.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If setting the source throws, the highlight set above is cleared again
                        // and a failure toast is shown.
                        playIndex = -1;
                        notifyDataSetChanged();
                        ToastUtil.setMsg(context, "播放失败");
                    }
                }
            });
            // Tapping the collect icon sends the toggle request for this row's position.
            viewHolder.iv_dialog_release_bj_music_sc.setOnClickListener(view -> {
                getScriptSoundEffectCollect(position);
            });
        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        /**
         * Holds the item layout's views, taken from the binding once per holder, so binding a row
         * does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_dialog_release_bj_music;
            private SimpleDraweeView sdv_dialog_release_bj_music_img;
            private ImageView iv_dialog_release_bj_music_status;
            private TextView tv_dialog_release_bj_music_name;
            private TextView tv_dialog_release_bj_music_bq, tv_dialog_release_bj_music_time;
            private ImageView iv_dialog_release_bj_music_sc;

            public ViewHolder(ItemDialogReleaseBjMusicKuBinding binding) {
                super(binding.getRoot());
                ll_dialog_release_bj_music = binding.llDialogReleaseBjMusic;
                sdv_dialog_release_bj_music_img = binding.sdvDialogReleaseBjMusicImg;
                iv_dialog_release_bj_music_status = binding.ivDialogReleaseBjMusicStatus;
                tv_dialog_release_bj_music_name = binding.tvDialogReleaseBjMusicName;
                tv_dialog_release_bj_music_bq = binding.tvDialogReleaseBjMusicBq;
                tv_dialog_release_bj_music_time = binding.tvDialogReleaseBjMusicTime;
                iv_dialog_release_bj_music_sc = binding.ivDialogReleaseBjMusicSc;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (player != null && player.isPlaying()) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
                // pause followed by stop leaves the player stopped. The next preview calls reset
                // before using it again.
                player.pause();
                player.stop();
            }
        }
    }

    @Override
    public void onPause() {
        // Stops playback the same way when the fragment pauses, so audio does not keep playing in
        // the background.
        super.onPause();
        if (player != null && player.isPlaying()) {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            player.pause();
            player.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // The player is created in onCreateView, so it is released along with the view. Setting it
        // to null makes the null checks in onPause and setUserVisibleHint skip it.
        super.onDestroyView();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
