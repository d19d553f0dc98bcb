/*
 * Shows a paged, pull-to-refresh list of collected background music tracks, and lets the user
 * preview a track, toggle its collected flag, and select or unselect one track. Pages of ten rows
 * come from DataManager.getScriptSoundCollectPage and are appended to dataBeanList, which the
 * inner adapter reads directly, so every change (new rows, playIndex, musicId, collect flag) is
 * shown by calling notifyDataSetChanged. One MediaPlayer is created in onCreateView, reused for
 * every preview, stopped on onPause or when the fragment becomes hidden, and released in
 * onDestroyView. Selection changes go to the host through OnItemClickListener, with four empty
 * strings passed when the selection is cleared.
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
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseBjMusicScBinding;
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

public class DialogReleaseBJMusicScFragment extends BaseFragment {

    private FragmentDialogReleaseBjMusicScBinding binding;
    /**
     * Rows of the list. The adapter keeps this same list object, so rows added or cleared here
     * appear once notifyDataSetChanged runs.
     */
    private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    /**
     * Id of the selected track, compared with each row's id when binding; an empty string means
     * nothing is selected. Because it is static, every instance of this fragment shares it, and
     * newInstance sets it before an instance exists.
     */
    private static String musicId = "";
    private HomeRecommendationAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on refresh, and moves
     * forward only after a page with code 200 and a non-null row list arrives.
     */
    private int PageIndex = 1;
    private OnItemClickListener mListener;
    /**
     * Adapter position of the row being previewed, or -1 when no preview is running. It decides
     * which row shows the playing status icon.
     */
    private int playIndex = -1;
    /**
     * Created in onCreateView, then released and set to null in onDestroyView.
     */
    private MediaPlayer player;

    /**
     * musicId goes into the static field rather than the arguments bundle, so it also changes the
     * highlight of any instance that already exists.
     */
    public static DialogReleaseBJMusicScFragment newInstance(String musicId, String type) {
        DialogReleaseBJMusicScFragment.musicId = musicId;
        DialogReleaseBJMusicScFragment fragment =  new DialogReleaseBJMusicScFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogReleaseBjMusicScBinding.inflate(inflater,container,false);

        // The adapter gets the same list reference, not a copy.
        adapter = new HomeRecommendationAdapter(getContext(), dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);

        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a preview ends, the status icon of the played row reverts.
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // Pairs with prepareAsync in the preview click: playback starts only once loading is done.
        player.setOnPreparedListener(mp -> mp.start());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. The status icon is reset here instead.
        player.setOnErrorListener((mp, what, extra) -> {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            return true;
        });

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(header);
        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onNext clear the list before adding, so a refresh
                // replaces rows instead of appending duplicates.
                PageIndex = 1;
                getScriptSoundCollectPage();
            }
        });
        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more requests the current PageIndex, which the last successful page already
                // advanced.
                getScriptSoundCollectPage();
            }
        });
        // dataBeanList is a field and can still hold rows from an earlier view of this fragment,
        // so it is emptied, and the page counter set back to 1, before the first load.
        dataBeanList.clear();
        PageIndex = 1;
        getScriptSoundCollectPage();
        return binding.getRoot();
    }

    /**
     * Requests page PageIndex with a size of 10 on the io scheduler and handles the result on the
     * main thread. The same callbacks serve the first load, refresh and load more.
     */
    private void getScriptSoundCollectPage(){
        DataManager.getScriptSoundCollectPage(String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzMusicBean>() {
                    @Override
                    public void onNext(ReleaseYwzMusicBean bean) {
                        // Both indicators are finished because this response may answer either a
                        // refresh or a load more.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if(TextUtils.equals(bean.getCode(),"200")){
                            if(bean.getData()!=null){
                                if(bean.getData().getDatas()!=null){
                                    // A short page marks the end. For example, 7 rows on page 3
                                    // disable further loading. If the last page holds exactly 10
                                    // rows, the next load returns fewer than 10 and ends it then.
                                    if(bean.getData().getDatas().size()<10){
                                        binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                    }
                                    // Checked before the increment below, so only a response for
                                    // page 1 replaces the list.
                                    if(PageIndex==1){
                                        dataBeanList.clear();
                                    }
                                    // After page 1 loads, PageIndex becomes 2, so the next load
                                    // more asks for page 2.
                                    PageIndex++;
                                    dataBeanList.addAll(bean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            // A code other than 200 leaves the list and PageIndex unchanged. The
                            // activity check skips the message when the fragment is detached.
                            if(getActivity()!=null){
                                ErrorUtils.errorUtils(getActivity(),bean.getCode(),bean.getMsg());
                            }
                        }
                        // The empty-state view follows the list after every response, including
                        // error codes, so a failed refresh over existing rows keeps them visible.
                        if(dataBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // PageIndex is unchanged on failure, so the next refresh or load more asks
                        // for the same page again.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if(getActivity()!=null){
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                        if(dataBeanList.isEmpty()){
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
     * Toggles the collected state of the row at index. A row whose collect is "1" sends type "2";
     * any other value sends type "1".
     */
    private void getScriptSoundCollect(int index){
        HashMap<String, String> datas = new HashMap<>();
        datas.put("id",dataBeanList.get(index).getId());
        datas.put("type",TextUtils.equals(dataBeanList.get(index).getCollect(),"1")?"2":"1");
        DataManager.getScriptSoundCollect(datas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the response body, so it is read only once, here.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String jsonModel = jsonObject.toString();
                            jsonObject = new JSONObject(jsonModel);
                            // The local flag changes only after the server answers 200. "1"
                            // becomes "2", and any other value becomes "1", matching the type that
                            // was sent.
                            if(TextUtils.equals(jsonObject.getString("code"),"200")){
                                dataBeanList.get(index).setCollect(TextUtils.equals(dataBeanList.get(index).getCollect(),"1")?"2":"1");
                                adapter.notifyDataSetChanged();
                            }else {
                                if(getActivity()!=null){
                                    ErrorUtils.errorUtils(getActivity(),jsonObject.getString("code"),jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // A body without a code field or with invalid JSON only prints the
                            // stack trace, and the flag stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(getActivity()!=null){
                            ErrorUtils.errorSystemUtils(getActivity(),t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds rows from the shared list and reads the outer fields musicId, playIndex, player and
     * mListener. Each click handler redraws the whole list, because a change can affect rows other
     * than the tapped one.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList;
        private Context context;

        public HomeRecommendationAdapter(Context context, List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDialogReleaseBjMusicKuBinding binding = ItemDialogReleaseBjMusicKuBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows are recycled, so the background is set on every bind: highlighted only when the
            // row id equals musicId, and cleared otherwise.
            if(!TextUtils.equals(musicId,"")){
                if(TextUtils.equals(musicId,dataBeanList.get(position).getId())){
                    ((ViewHolder) holder).ll_dialog_release_bj_music.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_release_bj_music_xz_bg));
                }else {
                    ((ViewHolder) holder).ll_dialog_release_bj_music.setBackground(null);
                }
            }else {
                ((ViewHolder) holder).ll_dialog_release_bj_music.setBackground(null);
            }


            ((ViewHolder) holder).sdv_dialog_release_bj_music_img.setImageURI(dataBeanList.get(position).getCover());

            // Only the row at playIndex shows the playing icon; with playIndex -1, every row shows
            // the idle icon.
            if(position==playIndex){
                ((ViewHolder) holder).iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            }else {
                ((ViewHolder) holder).iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_no);
            }

            // Info is appended only when it is neither null nor the literal text "null". For
            // example, title "Rain" with info "Piano" shows "Rain-Piano".
            if(dataBeanList.get(position).getInfo()!=null && !TextUtils.equals(dataBeanList.get(position).getInfo(),"null")){
                ((ViewHolder) holder).tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle()+"-"+dataBeanList.get(position).getInfo());
            }else {
                ((ViewHolder) holder).tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle());
            }


            ((ViewHolder) holder).tv_dialog_release_bj_music_bq.setText(dataBeanList.get(position).getTag());
            ((ViewHolder) holder).tv_dialog_release_bj_music_time.setText(PublicUtils.timeConversion(Integer.parseInt(dataBeanList.get(position).getDuration())));
            // Only the value "1" shows the collected icon. "2" or any other value shows the
            // uncollected one.
            if(TextUtils.equals(dataBeanList.get(position).getCollect(),"1")){
                ((ViewHolder) holder).iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_ok);
            }else {
                ((ViewHolder) holder).iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_no);
            }
            ((ViewHolder) holder).ll_dialog_release_bj_music.setOnClickListener(v -> {
                // Tapping a row other than the selected one selects it and reports its id, title,
                // url and loop status. Tapping the selected row clears musicId and reports empty
                // strings. The full redraw moves the highlight off the previous row.
                if(!TextUtils.equals(musicId,dataBeanList.get(position).getId())){
                    musicId = dataBeanList.get(position).getId();
                    if(mListener!=null){
                        mListener.onClick(dataBeanList.get(position).getId(),dataBeanList.get(position).getTitle(),dataBeanList.get(position).getUrl(),dataBeanList.get(position).getLoopStatus());
                    }
                }else {
                    musicId = "";
                    if(mListener!=null){
                        mListener.onClick("","","","");
                    }
                }
                notifyDataSetChanged();
            });

            ((ViewHolder) holder).sdv_dialog_release_bj_music_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // playIndex is set before loading so the icon switches at once. reset()
                        // returns the player to its idle state, which setDataSource needs even if
                        // a preview is still playing or was stopped.
                        playIndex = position;
                        notifyDataSetChanged();

                        player.reset();
                        player.setDataSource(dataBeanList.get(position).getUrl());
                        // prepareAsync() loads in the background; the prepared listener starts
                        // playback.
                        player.prepareAsync();
                    }catch (Exception e){
                        e.printStackTrace();
                        // If setting the source fails, the icon goes back to idle because no
                        // playback will start.
                        playIndex = -1;
                        notifyDataSetChanged();
                    }
                }
            });
            ((ViewHolder) holder).iv_dialog_release_bj_music_sc.setOnClickListener(v -> {
                // The bound position is passed, so the request and the later flag update target
                // that index in the shared list.
                getScriptSoundCollect(position);
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows whatever the fragment added or cleared.
            return dataBeanList.size();
        }

        /**
         * Caches the item views once per holder, so binding does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_dialog_release_bj_music;
            private SimpleDraweeView sdv_dialog_release_bj_music_img;
            private ImageView iv_dialog_release_bj_music_status;
            private TextView tv_dialog_release_bj_music_name;
            private TextView tv_dialog_release_bj_music_bq;
            private TextView tv_dialog_release_bj_music_time;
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

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        /**
         * Called with the selected track's id, title, url and loop status, or with four empty
         * strings when the selection is cleared.
         */
        void onClick(String id, String title, String url, String loop);
    }

    /**
     * Changes the highlighted row without notifying the listener. It needs the adapter, so call it
     * only after onCreateView has run.
     */
    public void setId(String id){
        musicId = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the selection, tells the listener with empty strings as a row tap would, and redraws.
     * Like setId, it needs onCreateView to have created the adapter.
     */
    public void setBgmNo(){
        musicId = "";
        if(mListener!=null){
            mListener.onClick("","","","");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // player is non-null only after onCreateView, which also creates the adapter, so the
        // adapter call below is reached only when both exist.
        if(!isVisibleToUser){
            if(player!=null){
                if(player.isPlaying()){
                    playIndex = -1;
                    adapter.notifyDataSetChanged();
                    player.pause();
                    // After stop() the player must be prepared again, which the next preview does
                    // through reset() and prepareAsync().
                    player.stop();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running preview when the fragment pauses and resets the icon. A later preview
        // tap prepares the player again through reset() and prepareAsync().
        if(player!=null){
            if(player.isPlaying()){
                playIndex = -1;
                adapter.notifyDataSetChanged();
                player.pause();
                player.stop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After release the player cannot be reused. Setting it to null makes onPause and
        // setUserVisibleHint skip it until onCreateView creates a new one.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
