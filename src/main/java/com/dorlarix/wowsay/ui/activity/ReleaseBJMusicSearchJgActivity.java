/*
 * Lets the user search background music by keyword, page through the results, preview a track,
 * mark it as a favourite and send the picked track back to the calling screen. A confirmed search
 * is saved to a capped history, resets paging and calls getSoundSearchPage, which fills the list
 * shared by the activity and its adapter. Pull-to-refresh restarts at page one and load-more asks
 * for the next page. The adapter plays previews through the single MediaPlayer and playIndex, and
 * toggles favourites through getScriptSoundCollect, which edits the shared list when the request
 * succeeds.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityReleaseBjMusicSearchJgBinding;
import com.dorlarix.wowsay.databinding.ItemDialogReleaseBjMusicKuBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzMusicBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.PublicUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReleaseBJMusicSearchJgActivity extends BaseActivity {

    private ActivityReleaseBjMusicSearchJgBinding binding;
    private HomeRecommendationAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    /**
     * Keyword reused by refresh and load-more; it is set from the launching intent's "content"
     * extra and replaced only when a search is confirmed.
     */
    private String name = "";
    /**
     * One-based number of the next page to request; reset to 1 for a new search or a refresh, and
     * advanced only after a response that carries data.
     */
    private int PageIndex = 1;
    private MediaPlayer player;
    /**
     * Adapter position of the row drawn with the playing icon; -1 means no row.
     */
    private int playIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏白底黑字
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF),0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityReleaseBjMusicSearchJgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });


        Type type = new TypeToken<List<String>>(){}.getType();
        // The history is kept in preferences as a JSON array of strings and read once here; this
        // same list object is changed and written back on every confirmed search.
        List<String> list= new Gson().fromJson(SPAccess.getSPString(Constant.search_history_release_bj_music_data),type);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while the field holds text; INVISIBLE rather than
                // GONE keeps its space, so the field does not shift.
                if (TextUtils.equals(s.toString(),"")){
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                }else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.ivSearchClear.setOnClickListener(v -> {
            binding.etSearch.setText("");
        });

        binding.tvSearchOk.setOnClickListener(v -> {
            if (TextUtils.equals(binding.etSearch.getText().toString().trim(),"")){
                ToastUtil.setMsg(ReleaseBJMusicSearchJgActivity.this,"请输入背景音乐");
            }else {
                // The newest term goes to the front and identical terms are not merged; past 10
                // entries the last one is dropped, so a full list of 10 grows to 11 and is cut
                // back to 10.
                list.add(0, binding.etSearch.getText().toString().trim());
                if (list.size() > 10) {
                    list.remove(list.size() - 1);
                }
                SPAccess.setSPString(Constant.search_history_release_bj_music_data, new Gson().toJson(list));
                name = binding.etSearch.getText().toString().trim();
                // A new keyword restarts at page one, so the response replaces the old results
                // instead of appending to them.
                PageIndex = 1;
                getSoundSearchPage(name);
            }
        });

        // Setting the text fires the TextWatcher, so the clear icon matches the prefilled keyword.
        binding.etSearch.setText(getIntent().getStringExtra("content"));
        name = getIntent().getStringExtra("content");

        // The adapter and the activity share dataBeanList, which getSoundSearchPage fills.
        adapter = new HomeRecommendationAdapter(this,dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);

        player = new MediaPlayer();
        // When a preview ends, no row counts as playing and every row is rebound so its icon
        // returns to the idle image.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // prepareAsync in the adapter leads here, so playback begins only once the source is
        // ready.
        player.setOnPreparedListener(mp -> mp.start());

        //下拉刷新UI样式
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(header);
        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(this));
        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always reloads the first page for the current keyword.
                PageIndex = 1;
                getSoundSearchPage(name);
            }
        });
        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses PageIndex, which the last successful response has already
                // advanced.
                getSoundSearchPage(name);
            }
        });

        //网络请求搜索背景音乐
        getSoundSearchPage(name);
    }

    /**
     * Requests one page of 10 results for the keyword at the current PageIndex; the parameter
     * shadows the field, and every call passes the field.
     */
    private void getSoundSearchPage(String name){
        String type;
        // Type "1" is sent whenever the intent carries an "isfl" extra, whatever its value;
        // otherwise type "2".
        if (getIntent().getStringExtra("isfl") != null){
            type = "1";
        }else {
            type = "2";
        }
        DataManager.getSoundSearchPage(type,name,String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzMusicBean>() {
                    @Override
                    public void onNext(ReleaseYwzMusicBean bean) {
                        // Both indicators are stopped whichever gesture started the request, since
                        // this method serves the initial load, search, refresh and load-more
                        // alike.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(),"200")){
                            if (bean.getData() != null){
                                if (bean.getData().getDatas() != null){
                                    if (PageIndex == 1){
                                        // A new first page turns load-more back on in case an
                                        // earlier short page had switched it off.
                                        binding.srlDialogTalkYwzCommonly.setNoMoreData(false);
                                    }
                                    // A page shorter than the page size of 10 means the list is
                                    // exhausted, e.g. a first page of 10 then a page of 4 leaves
                                    // 14 rows, PageIndex at 3 and the footer showing no more data.
                                    if (bean.getData().getDatas().size() < 10){
                                        binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                    }
                                    if (PageIndex == 1){
                                        // The old rows are cleared only once a first page has
                                        // actually arrived, so a failed search leaves the earlier
                                        // results on screen.
                                        dataBeanList.clear();
                                    }
                                    PageIndex++;
                                    dataBeanList.addAll(bean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            ErrorUtils.errorUtils(ReleaseBJMusicSearchJgActivity.this,bean.getCode(),bean.getMsg());
                        }

                        // The empty placeholder follows the list itself, not the last response, so
                        // an error or empty page after earlier results still shows those rows.
                        if (dataBeanList.isEmpty()){
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the indicators still have to be stopped, and PageIndex is
                        // left as it was, so load-more retries the same page.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        ErrorUtils.errorSystemUtils(ReleaseBJMusicSearchJgActivity.this,t);

                        if (dataBeanList.isEmpty()){
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Toggles the favourite state of the row at position on the server and then mirrors the change
     * in the local list.
     */
    private void getScriptSoundCollect(int position){
        HashMap<String,String> map = new HashMap<>();
        map.put("id",dataBeanList.get(position).getId());
        // A row whose collect is "1" is sent type "2", and any other value is sent type "1".
        map.put("type",TextUtils.equals(dataBeanList.get(position).getCollect(),"1")?"2":"1");
        DataManager.getScriptSoundCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody bean) {
                        try {
                            // The raw body is read once as JSON and only its "code" and "msg"
                            // fields are used.
                            JSONObject jsonObject = new JSONObject(new JSONObject(bean.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"),"200")){
                                // This flip uses the same test as the request, so "1" becomes "2"
                                // and any other value becomes "1", matching what was sent.
                                dataBeanList.get(position).setCollect(TextUtils.equals(dataBeanList.get(position).getCollect(),"1")?"2":"1");
                                adapter.notifyDataSetChanged();
                            }else {
                                ErrorUtils.errorUtils(ReleaseBJMusicSearchJgActivity.this,jsonObject.getString("code"),jsonObject.getString("msg"));
                            }
                        }catch (Exception e){
                            // A body that cannot be read or parsed leaves the row unchanged and
                            // shows no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(ReleaseBJMusicSearchJgActivity.this,t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Binds each search result to a row with a cover, title, tag, duration, playing icon and
     * favourite icon, and routes row taps to selecting, previewing or favouriting.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context context;
        private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList;
        public HomeRecommendationAdapter(Context context, List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            // This is the activity's own list, not a copy, so it must be notified after the
            // activity changes it.
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDialogReleaseBjMusicKuBinding binding = ItemDialogReleaseBjMusicKuBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_dialog_release_bj_music_img.setImageURI(dataBeanList.get(position).getCover());

            // Only the row whose position equals playIndex shows the playing image; every other
            // row is reset, which matters because recycled views keep their previous image.
            if (position == playIndex) {
                viewHolder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            } else {
                viewHolder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_no);
            }

            // Title and info are joined with a hyphen, e.g. "Rain" and "Piano" become
            // "Rain-Piano".
            viewHolder.tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle() + "-" + dataBeanList.get(position).getInfo());
            viewHolder.tv_dialog_release_bj_music_bq.setText(dataBeanList.get(position).getTag());
            // The duration must be a whole number in string form, because it is parsed with
            // Integer.parseInt before PublicUtils formats it.
            viewHolder.tv_dialog_release_bj_music_time.setText(PublicUtils.timeConversion(Integer.parseInt(dataBeanList.get(position).getDuration())));
            if (TextUtils.equals(dataBeanList.get(position).getCollect(),"1")){
                viewHolder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_ok);
            }else {
                viewHolder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_no);
            }

            // Tapping the row returns the track's id, title, URL and loop status to the caller
            // with RELEASE_BJ_MUSIC_SEARCH as the result code, then closes the screen.
            viewHolder.ll_dialog_release_bj_music.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("id",dataBeanList.get(position).getId());
                intent.putExtra("title",dataBeanList.get(position).getTitle());
                intent.putExtra("url",dataBeanList.get(position).getUrl());
                intent.putExtra("loopStatus",dataBeanList.get(position).getLoopStatus());
                setResult(Constant.RELEASE_BJ_MUSIC_SEARCH,intent);
                finish();
            });

            // Listeners capture the position at bind time; each change triggers
            // notifyDataSetChanged, so rows are rebound and positions stay current.
            viewHolder.sdv_dialog_release_bj_music_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The icon is switched before loading, so the tapped row shows as playing
                        // at once. reset() returns the shared player to its idle state, which
                        // setDataSource requires when a previous track was loaded. The track is
                        // prepared off the main thread and starts once prepared; a failure there
                        // reaches the completion listener, which clears the playing icon.
                        playIndex = position;
                        notifyDataSetChanged();
                        player.reset();
                        player.setDataSource(dataBeanList.get(position).getUrl());
                        player.prepareAsync();
                    }catch (Exception e){
                        e.printStackTrace();
                        playIndex = -1;
                        notifyDataSetChanged();
                    }
                }
            });
            // The favourite icon only sends the request; its image changes after the server
            // answers with code 200.
            viewHolder.iv_dialog_release_bj_music_sc.setOnClickListener(v -> {
                getScriptSoundCollect(position);
            });
        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        /**
         * Holds the row's views, taken from the item binding once, so binding a row needs no
         * further view lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_dialog_release_bj_music;
            private SimpleDraweeView sdv_dialog_release_bj_music_img;
            private ImageView iv_dialog_release_bj_music_status;
            private TextView tv_dialog_release_bj_music_name;
            private TextView tv_dialog_release_bj_music_bq;
            private TextView tv_dialog_release_bj_music_time;
            private ImageView iv_dialog_release_bj_music_sc;
            public ViewHolder(@NonNull ItemDialogReleaseBjMusicKuBinding binding) {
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
     * Playback is stopped if a track is still playing when the screen closes, and the player is
     * always released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null){
            if (player.isPlaying()){
                player.pause();
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
