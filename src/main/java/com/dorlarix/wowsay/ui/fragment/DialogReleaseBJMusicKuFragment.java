/*
 * Shows a paged list of background-music tracks from the server, lets the user pick one as the
 * selected track, preview any track, and mark tracks as favourites. The static musicId holds the
 * selected track and the adapter reads it to highlight a row; row clicks, newInstance, setId,
 * setMusicId and setBgmNo write it, and the choice is passed out through OnItemClickListener.
 * Paging uses PageIndex and the shared dataBeanList: getScriptSoundPage appends each successful
 * page, and a request for page 1 replaces the list. One MediaPlayer is created in onCreateView and
 * released in onDestroyView. playIndex marks the row being previewed and is cleared when playback
 * completes, fails or is stopped.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.annotation.SuppressLint;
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
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseBjMusicKuBinding;
import com.dorlarix.wowsay.databinding.ItemDialogReleaseBjMusicKuBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzMusicBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.PublicUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DialogReleaseBJMusicKuFragment extends BaseFragment {

    /**
     * View binding for the fragment layout, assigned in onCreateView; the refresh layout, list and
     * empty-state view are all reached through it.
     */
    private FragmentDialogReleaseBjMusicKuBinding binding;

    /**
     * Id of the selected track, where an empty string means none is selected. It is static, so
     * every instance of this fragment shares one value, and newInstance sets it before the
     * instance exists.
     */
    private static String musicId = "";

    private HomeRecommendationAdapter adapter;
    /**
     * The adapter is given this same list object, so clearing or adding here and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();

    /**
     * Next page to request, counting from 1. It moves forward only after a page arrives with
     * non-null data, so a failed request repeats the same page on the next load-more.
     */
    private int PageIndex = 1;

    /**
     * Adapter position of the row whose preview icon shows as playing; -1 means no row.
     */
    private int playIndex = -1;//点击播放下标

    private MediaPlayer player;//播放实例

    /**
     * The type argument goes into the fragment's arguments under the key "type", while the id goes
     * straight into the static musicId.
     */
    public static DialogReleaseBJMusicKuFragment newInstance(String id,String type) {
        musicId = id;
        DialogReleaseBJMusicKuFragment fragment = new DialogReleaseBJMusicKuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogReleaseBjMusicKuBinding.inflate(inflater, container, false);

        adapter = new HomeRecommendationAdapter(getContext(), dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);

        //初始化播放工具
        player = new MediaPlayer();
        // When a preview finishes, the playing icon is cleared from every row.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // Pairs with prepareAsync in the preview click: playback starts only after the source has
        // been prepared.
        player.setOnPreparedListener(mp -> mp.start());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; the icon is reset here instead.
        player.setOnErrorListener((mp, what, extra) -> {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            return true;
        });

        MaterialHeader header = new MaterialHeader(getContext());//必须在构造器注入Context
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(header);

        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so onNext clears the list before adding the
                // fresh rows.
                PageIndex = 1;
                getScriptSoundPage();
            }
        });
        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current PageIndex, which the last successful page already
                // moved forward.
                getScriptSoundPage();
            }
        });

        // Starts from an empty list at page 1, so views created again after going back do not
        // show stale rows before the first page arrives.
        dataBeanList.clear();
        PageIndex = 1;
        getScriptSoundPage();

        return binding.getRoot();
    }


    /**
     * 分页获取背景音乐列表
     */
    private void getScriptSoundPage() {
        // The page size "10" must match the size check in onNext, which uses it to find the last
        // page. Results are delivered on the main thread, so onNext and onError can update the
        // binding and adapter directly.
        DataManager.getScriptSoundPage(musicId, String.valueOf(PageIndex), "10").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzMusicBean>() {

                    @Override
                    public void onNext(ReleaseYwzMusicBean bean) {
                        // Both spinners are stopped whichever gesture started the request;
                        // stopping one that is not running is allowed.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();

                        if (TextUtils.equals(bean.getCode(),"200")){
                            if (bean.getData()!=null&&bean.getData().getDatas()!=null){
                                // A short page ends paging. For example, 7 rows turns off
                                // load-more. A final page of exactly 10 leaves it on, and only the
                                // next, empty page turns it off.
                                if (bean.getData().getDatas().size()<10){
                                    binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                }
                                // Only a page-1 response replaces the list; later pages are
                                // appended.
                                if (PageIndex == 1) {
                                    dataBeanList.clear();
                                }
                                PageIndex++;
                                dataBeanList.addAll(bean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            if (getActivity()!=null) {
                                ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                            }
                        }

                        // The empty-state view depends on the whole list rather than this page, so
                        // an empty load-more keeps the rows already shown.
                        if (dataBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();

                        if (getActivity()!=null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }

                        // After a network failure, rows that were already loaded stay visible.
                        if (dataBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 收藏
     */
    private void getScriptSoundCollect(int pos){
        // The type sent is "2" when the track is already a favourite ("1") and "1" otherwise, so
        // the request asks for the opposite state. The local flag changes only after the server
        // answers "200".
        HashMap<String, String> map = new HashMap<>();
        map.put("id",dataBeanList.get(pos).getId());
        map.put("type", TextUtils.equals(dataBeanList.get(pos).getCollect(),"1")?"2":"1");
        DataManager.getScriptSoundCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody stringResponseBody) {
                        try {
                            // getString throws if "code" or "msg" is missing; the catch below only
                            // prints the error, and the row keeps its old state.
                            JSONObject jsonObject = new JSONObject(stringResponseBody.string());
                            String object = jsonObject.toString();
                            JSONObject jsonObject1 = new JSONObject(object);

                            if (TextUtils.equals(jsonObject1.getString("code"),"200")){
                                // The flip uses the same rule as the request: "1" becomes "2", and
                                // any other value becomes "1".
                                dataBeanList.get(pos).setCollect(TextUtils.equals((dataBeanList.get(pos).getCollect()),"1")?"2":"1");
                                adapter.notifyDataSetChanged();
                            }else {
                                if (getActivity()!=null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject1.getString("code"), jsonObject1.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity()!=null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * An inner class, so it reads the fragment's musicId, playIndex, player and mListener and can
     * call getScriptSoundCollect. Its list is the fragment's own dataBeanList.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList;

        public HomeRecommendationAdapter(Context context, List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDialogReleaseBjMusicKuBinding binding = ItemDialogReleaseBjMusicKuBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // A row is highlighted only when a track is selected and its id equals that row's id;
            // every other row has its background cleared, so recycled views do not keep a stale
            // highlight.
            if (!TextUtils.equals(musicId,"")){
                if (TextUtils.equals(musicId, dataBeanList.get(position).getId())){
                    ((ViewHolder)holder).ll_dialog_release_bj_music.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_release_bj_music_xz_bg));
                }else{
                    ((ViewHolder)holder).ll_dialog_release_bj_music.setBackground(null);
                }
            }else{
                ((ViewHolder)holder).ll_dialog_release_bj_music.setBackground(null);
            }

            ((ViewHolder)holder).sdv_dialog_release_bj_music_img.setImageURI(dataBeanList.get(position).getCover());

            // The playing icon follows playIndex, which the preview click, completion, error and
            // stop paths change.
            if (position==playIndex){
                ((ViewHolder)holder).iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            }else {
                ((ViewHolder)holder).iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_no);
            }

            // Info is appended only when it is present and is not the text "null". For example,
            // title "Rain" with info "Live" shows "Rain-Live".
            if (dataBeanList.get(position).getInfo()!=null&&!TextUtils.equals(dataBeanList.get(position).getInfo(),"null")){
                ((ViewHolder)holder).tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle()+"-"+dataBeanList.get(position).getInfo());
            }else{
                ((ViewHolder)holder).tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle());
            }

            ((ViewHolder)holder).tv_dialog_release_bj_music_bq.setText(dataBeanList.get(position).getTag());
            ((ViewHolder)holder).tv_dialog_release_bj_music_time.setText(PublicUtils.timeConversion(Integer.parseInt(dataBeanList.get(position).getDuration())));

            // A collect value of "1" means the track is a favourite; any other value shows the
            // empty icon.
            if (TextUtils.equals(dataBeanList.get(position).getCollect(),"1")){
                ((ViewHolder)holder).iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_ok);
            }else{
                ((ViewHolder)holder).iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_no);
            }

            ((ViewHolder)holder).ll_dialog_release_bj_music.setOnClickListener(view -> {
                // Clicking an unselected row selects it and reports its id, title, url and loop
                // status. Clicking the selected row clears the selection and reports four empty
                // strings. Every row is then redrawn so the old highlight goes away.
                if (!TextUtils.equals(musicId, dataBeanList.get(position).getId())){
                    musicId = dataBeanList.get(position).getId();
                    if (mListener != null) {
                        mListener.onClick(dataBeanList.get(position).getId(),dataBeanList.get(position).getTitle(),dataBeanList.get(position).getUrl(),dataBeanList.get(position).getLoopStatus());
                    }
                }else {
                    musicId = "";
                    if (mListener != null) {
                        mListener.onClick("","","","");
                    }
                }
                notifyDataSetChanged();
            });

            ((ViewHolder)holder).sdv_dialog_release_bj_music_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // reset() returns the player to the idle state, which setDataSource requires,
                    // whatever state the last preview or stop left it in.
                    try {
                        // The playing icon moves before playback starts; a source that fails to
                        // load clears it again.
                        playIndex = position;
                        notifyDataSetChanged();

                        player.reset();
                        player.setDataSource(dataBeanList.get(position).getUrl());
                        // prepareAsync() loads in the background; the prepared listener starts
                        // playback.
                        player.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the source could not be set, the playing icon set just above is
                        // removed again.
                        playIndex = -1;
                        notifyDataSetChanged();
                    }
                }
            });

            ((ViewHolder)holder).iv_dialog_release_bj_music_sc.setOnClickListener(view -> {
                // Passes the bound position, which is used to look up the row when the request is
                // sent and again when the answer arrives.
                getScriptSoundCollect(position);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the shared list, so it changes as soon as the fragment clears
            // or appends rows.
            return dataBeanList.size();
        }

        // 自定义视图
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_dialog_release_bj_music;            // 容器
            private SimpleDraweeView sdv_dialog_release_bj_music_img;   // 图片
            private ImageView iv_dialog_release_bj_music_status;        // 播放状态图片
            private TextView tv_dialog_release_bj_music_name;           // 标题

            private TextView tv_dialog_release_bj_music_bq;             // 标签
            private TextView tv_dialog_release_bj_music_time;           // 时长
            private ImageView iv_dialog_release_bj_music_sc;            // 收藏状态图片

            /**
             * The views are copied out of the item binding once, so binding a row does no view
             * lookups.
             */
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

    //监听
    public interface OnItemClickListener {
        /**
         * Receives the chosen track's id, name, url and loop status; four empty strings mean the
         * selection was cleared.
         */
        void onClick(String musicId,String musicName,String musicUrl,String loop);
    }

    private OnItemClickListener mListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Changes the highlighted row without notifying the listener. It needs the adapter, so it must
     * be called after onCreateView.
     */
    public void setId(String id){
        musicId = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects the track, reports it to the listener, and reloads the list from page 1 so the
     * highlight is drawn on fresh data.
     */
    public void setMusicId(String id,String musicName,String musicUrl,String loop){
        musicId = id;
        if (mListener != null) {
            mListener.onClick(id,musicName,musicUrl,loop);
        }
        PageIndex = 1;
        getScriptSoundPage();
    }

    /**
     * Clears the selection, reports four empty strings, and redraws the rows without a highlight.
     */
    public void setBgmNo(){
        musicId = "";
        if (mListener != null) {
            mListener.onClick("","","","");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
            // The player is created together with the adapter in onCreateView and set to null in
            // onDestroyView, so this null check also makes the adapter call below possible.
            if (null!=player&&player.isPlaying()){
                playIndex = -1;
                adapter.notifyDataSetChanged();

                // After stop() the player must be reset before it is reused; the preview click
                // does this with reset().
                player.pause();
                player.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any preview and clears its icon, just as becoming invisible
        // does.
        if (null!=player&&player.isPlaying()){
            playIndex = -1;
            adapter.notifyDataSetChanged();

            player.pause();
            player.stop();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player's native resources. Setting it to null makes the visibility and pause
        // checks skip it afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
