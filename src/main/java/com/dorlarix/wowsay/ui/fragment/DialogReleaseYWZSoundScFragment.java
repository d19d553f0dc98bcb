/*
 * Shows a paged list of sound effects from DataManager in a pull-to-refresh RecyclerView. Each row
 * can be previewed through one shared MediaPlayer, its collect flag can be toggled with a server
 * call, and a row tap is passed to a listener. getScriptSoundEffectCollectPage loads pages of 10
 * into dataBeanList, and the inner adapter reads that same list along with playIndex, which marks
 * the row drawn as playing. The player is created in onCreateView, and its listeners set playIndex
 * back to -1 when playback ends or fails. It is stopped when the fragment pauses or is hidden, and
 * released in onDestroyView.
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
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseYwzSoundScBinding;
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

public class DialogReleaseYWZSoundScFragment extends BaseFragment {

    private FragmentDialogReleaseYwzSoundScBinding binding;

    private HomeRecommendationAdapter adapter;
    /**
     * The adapter holds this same list instance, so clearing or appending here changes the rows
     * shown once notifyDataSetChanged runs.
     */
    private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, refresh sets it back to 1, and it is raised only after
     * a 200 response that carries data, so a failed load asks for the same page again.
     */
    private int PageIndex = 1;

    /**
     * A single player reused by every row preview, reset before each new source and set to null
     * once released.
     */
    private MediaPlayer player;
    /**
     * Adapter position drawn with the playing icon, or -1 when no row is marked.
     */
    private int playIndex = -1;

    /**
     * Puts the given type into the arguments bundle under the key "type".
     */
    public static DialogReleaseYWZSoundScFragment newInstance(String type) {
        DialogReleaseYWZSoundScFragment fragment = new DialogReleaseYWZSoundScFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentDialogReleaseYwzSoundScBinding.inflate(inflater,container,false);

        // The adapter is given dataBeanList itself, not a copy, so both always see the same rows.
        adapter = new HomeRecommendationAdapter(getContext(),dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);

        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // Row clicks call prepareAsync, so playback starts here only once the source is ready.
        player.setOnPreparedListener(mp -> mp.start());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener afterwards.
        player.setOnErrorListener((mp, what, extra) -> {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            ToastUtil.setMsg(getContext(), "播放失败");
            return true;
        });

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(materialHeader);
        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(getContext()));
        // Setting PageIndex to 1 makes onNext clear the list before adding the new rows, so a
        // refresh replaces the list instead of appending to it.
        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PageIndex = 1;
                getScriptSoundEffectCollectPage();
            }
        });
        // Load more requests whatever PageIndex the last successful page left behind.
        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getScriptSoundEffectCollectPage();
            }
        });

        // The list field outlives the view, so rows from an earlier view are dropped, and the
        // page counter set back to 1, before the first load.
        dataBeanList.clear();
        PageIndex = 1;
        getScriptSoundEffectCollectPage();

        return binding.getRoot();
    }

    /**
     * 获取音效列表
     */
    private void getScriptSoundEffectCollectPage(){
        // Requests page PageIndex with a page size of "10"; the check against 10 in onNext depends
        // on this size.
        DataManager.getScriptSoundEffectCollectPage(String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzMusicBean>() {
                    @Override
                    public void onNext(ReleaseYwzMusicBean bean) {
                        // Both spinners are stopped on every response, because the same callback
                        // serves both refresh and load more.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(),"200")){
                            if (bean.getData() != null && bean.getData().getDatas() != null){
                                // A short page is taken as the last one. For example, a page with
                                // 4 rows switches the footer to no more data, while a full page of
                                // 10 leaves load more enabled.
                                if (bean.getData().getDatas().size() < 10){
                                    binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                }
                                // Old rows are cleared only when the response arrives, so they
                                // stay on screen while a refresh is in progress.
                                if (PageIndex == 1){
                                    dataBeanList.clear();
                                }
                                // With the first load asking for page 1, this sets PageIndex to 2,
                                // so the next load more asks for page 2.
                                PageIndex++;
                                dataBeanList.addAll(bean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            if (getActivity() != null){
                                ErrorUtils.errorUtils(getActivity(),bean.getCode(),bean.getMsg());
                            }
                        }
                        // This runs after every response, including a non-200 code or null data,
                        // so the empty view always matches the list.
                        if (dataBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else{
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if (getActivity() != null){
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                        if (dataBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else{
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a collect toggle for the row at position and flips the local flag only when the server
     * answers with code "200".
     */
    private void getScriptSoundEffectCollect(int position){
        HashMap<String,String> map = new HashMap<>();
        map.put("id",dataBeanList.get(position).getId());
        String type;
        // A collect value of "1" sends type "2"; any other value, including null, sends type "1".
        if (TextUtils.equals(dataBeanList.get(position).getCollect(),"1")){
            type = "2";
        }else{
            type = "1";
        }
        map.put("type",type);
        DataManager.getScriptSoundEffectCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try{
                            // The body is read as a string and parsed, and the second JSONObject
                            // is rebuilt from the first one's text.
                            JSONObject jsonObject = new JSONObject(body.string().toString());
                            JSONObject jsonObjects = new JSONObject(jsonObject.toString());
                            if (TextUtils.equals(jsonObjects.getString("code"),"200")){
                                // The new value mirrors the type that was sent: "1" becomes "2",
                                // and anything else becomes "1".
                                dataBeanList.get(position).setCollect(TextUtils.equals(dataBeanList.get(position).getCollect(),"1") ? "2" : "1");
                                adapter.notifyDataSetChanged();
                            }else{
                                if (getActivity() != null){
                                    ErrorUtils.errorUtils(getActivity(),jsonObjects.getString("code"),jsonObjects.getString("msg"));
                                }
                            }
                        }catch (Exception t){
                            t.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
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
     * Binds rows from the list it was given and uses the enclosing fragment's playIndex, player,
     * mListener and getScriptSoundEffectCollect.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context context;
        private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList;

        public HomeRecommendationAdapter(Context context, List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDialogReleaseBjMusicKuBinding binding = ItemDialogReleaseBjMusicKuBinding.inflate(LayoutInflater.from(context),parent,false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.sdv_dialog_release_bj_music_img.setImageURI(dataBeanList.get(position).getCover());
            if (position == playIndex){
                viewHolder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            }else{
                viewHolder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_no);
            }
            // The info text is added after a "-" unless it is null or the literal text "null". For
            // example, title "Rain" with info "Soft" shows "Rain-Soft".
            if (dataBeanList.get(position).getInfo() != null && !TextUtils.equals(dataBeanList.get(position).getInfo(),"null")){
                viewHolder.tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle() + "-" + dataBeanList.get(position).getInfo());
            }else{
                viewHolder.tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle());
            }
            viewHolder.tv_dialog_release_bj_music_bq.setText(dataBeanList.get(position).getTag());
            // Duration must be an integer string, because Integer.parseInt throws on anything
            // else, including null.
            viewHolder.tv_dialog_release_bj_music_time.setText(PublicUtils.timeConversion(Integer.parseInt(dataBeanList.get(position).getDuration())));
            // Only a collect value of "1" shows the collected icon; every other value shows the
            // other icon.
            if (TextUtils.equals(dataBeanList.get(position).getCollect(),"1")){
                viewHolder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_ok);
            }else{
                viewHolder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_no);
            }
            // Reports the row's id and title, and does nothing if no listener has been set.
            viewHolder.ll_dialog_release_bj_music.setOnClickListener(view -> {
                if (mListener != null){
                    mListener.onClick(dataBeanList.get(position).getId(),dataBeanList.get(position).getTitle());
                }
            });
            viewHolder.sdv_dialog_release_bj_music_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The row is marked before the player is prepared, so its icon changes at
                        // once. prepareAsync() loads in the background and the prepared listener
                        // starts playback.
                        playIndex = position;
                        notifyDataSetChanged();
                        // reset returns the player to the idle state from any earlier state, which
                        // setDataSource requires.
                        player.reset();
                        player.setDataSource(dataBeanList.get(position).getUrl());
                        player.prepareAsync();
                    }catch (Exception e){
                        e.printStackTrace();
                        playIndex = -1;
                        notifyDataSetChanged();
                        ToastUtil.setMsg(context, "播放失败");
                    }
                }
            });
            // Tapping the collect icon sends a server toggle for this row; the icon updates only
            // after a successful response.
            viewHolder.iv_dialog_release_bj_music_sc.setOnClickListener(view -> getScriptSoundEffectCollect(position));
        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        /**
         * Holds the row's views, taken once from the item binding, so binding a row does not look
         * them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

            private LinearLayout ll_dialog_release_bj_music;
            private SimpleDraweeView sdv_dialog_release_bj_music_img;
            private ImageView iv_dialog_release_bj_music_status;
            private TextView tv_dialog_release_bj_music_name;
            private TextView tv_dialog_release_bj_music_bq;
            private TextView tv_dialog_release_bj_music_time;
            private ImageView iv_dialog_release_bj_music_sc;

            public ViewHolder(ItemDialogReleaseBjMusicKuBinding binding) {
                super(binding.getRoot());
                this.ll_dialog_release_bj_music = binding.llDialogReleaseBjMusic;
                this.sdv_dialog_release_bj_music_img = binding.sdvDialogReleaseBjMusicImg;
                this.iv_dialog_release_bj_music_status = binding.ivDialogReleaseBjMusicStatus;
                this.tv_dialog_release_bj_music_name = binding.tvDialogReleaseBjMusicName;
                this.tv_dialog_release_bj_music_bq = binding.tvDialogReleaseBjMusicBq;
                this.tv_dialog_release_bj_music_time = binding.tvDialogReleaseBjMusicTime;
                this.iv_dialog_release_bj_music_sc = binding.ivDialogReleaseBjMusicSc;
            }
        }

    }

    /**
     * Set from outside through setOnItemClickListener; null until then, in which case row taps are
     * ignored.
     */
    private OnItemClickListener mListener;
    public interface OnItemClickListener{
        void onClick(String id, String name);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
            if (player != null && player.isPlaying()){
                playIndex = -1;
                adapter.notifyDataSetChanged();
                // After stop the player needs reset before it can take a new source, and the row
                // click always calls reset first.
                player.pause();
                player.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()){
            playIndex = -1;
            adapter.notifyDataSetChanged();
            player.pause();
            player.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
