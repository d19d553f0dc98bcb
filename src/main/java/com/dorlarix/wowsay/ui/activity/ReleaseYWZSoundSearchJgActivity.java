/*
 * Shows a paged search of sound effects for the query passed in the "content" extra, and returns
 * the row the user taps to the calling screen. A submitted query, a pull-to-refresh or a load-more
 * each call getSoundEffectSearchPage, which fills dataBeanList. The adapter holds that same list,
 * so it is refilled in place and then redrawn. PageIndex, name and playIndex are activity state
 * shared by the search handlers, the refresh callbacks and the adapter's row listeners. A single
 * MediaPlayer plays a preview for any row, and a row's collect icon calls
 * getScriptSoundEffectCollect to flip that item's collect flag on the server.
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
import com.dorlarix.wowsay.databinding.ActivityReleaseYwzSoundSearchJgBinding;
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

public class ReleaseYWZSoundSearchJgActivity extends BaseActivity {
    private ActivityReleaseYwzSoundSearchJgBinding binding;
    private HomeRecommendationAdapter adapter;
    /**
     * Passed by reference to the adapter, so it is cleared and appended in place and never
     * replaced; a new list object would leave the adapter drawing the old one.
     */
    private List<ReleaseYwzMusicBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    /**
     * Last submitted query. Refresh and load-more reuse it, so paging goes on with the last search
     * and not with whatever is typed in the box now.
     */
    private String name = "";
    /**
     * Next page to request, starting at 1. A new search or a refresh sets it back to 1, and it
     * only goes up after a page arrives with code "200".
     */
    private int PageIndex = 1;
    private MediaPlayer player;
    /**
     * Adapter position of the clip now previewing, or -1 when none; onBindViewHolder compares each
     * row's position with it to choose the status icon.
     */
    private int playIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityReleaseYwzSoundSearchJgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Search history is kept in preferences as a JSON array of strings, newest first.
        List<String> list = new Gson().fromJson(SPAccess.getSPString(Constant.search_history_release_ywz_sound_data), type);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE, not GONE, so the clear icon keeps its space and the search box does
                // not shift when text appears.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivSearchClear.setOnClickListener(v -> {
            binding.etSearch.setText("");
        });
        binding.tvSearchOk.setOnClickListener(v -> {
            // A query that is empty after trimming only shows a toast; no request is sent and no
            // history is written.
            if (TextUtils.equals(binding.etSearch.getText().toString().trim(), "")) {
                ToastUtil.setMsg(ReleaseYWZSoundSearchJgActivity.this, "请输入音效");
            } else {
                //设置搜索记录
                list.add(0, binding.etSearch.getText().toString().trim());
                // Caps the history at 10, dropping the oldest. For example, 10 stored entries plus
                // the new one gives 11, and the last is removed to leave 10. A repeated query is
                // not merged, so it can appear twice.
                if (list.size() > 10) {
                    list.remove(list.size() - 1);
                }
                SPAccess.setSPString(Constant.search_history_release_ywz_sound_data, new Gson().toJson(list));
                name = binding.etSearch.getText().toString().trim();
                // A new query starts again at page 1. setNoMoreData(false) turns load-more back on
                // after an earlier short page switched it off.
                PageIndex = 1;
                binding.srlDialogTalkYwzCommonly.setNoMoreData(false);
                getSoundEffectSearchPage(name);
            }
        });
        // The query from the intent is both shown in the box and stored in name, so the first
        // request at the end of onCreate searches it without a tap.
        binding.etSearch.setText(getIntent().getStringExtra("content"));
        name = getIntent().getStringExtra("content");
        adapter = new HomeRecommendationAdapter(this, dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);

        // One player serves every row, so starting a new preview cuts off the one before it.
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // When a clip ends, the row's status icon goes back to the idle image.
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // The click handler calls prepareAsync, so playback starts here once the source is ready,
        // off the click's call stack.
        player.setOnPreparedListener(mp -> mp.start());
        player.setOnErrorListener((mp, what, extra) -> {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            ToastUtil.setMsg(ReleaseYWZSoundSearchJgActivity.this, "播放失败");
            // Returning true marks the error as handled, so the completion listener is not also
            // called for the same failure.
            return true;
        });


        MaterialHeader materialHeader = new MaterialHeader(ReleaseYWZSoundSearchJgActivity.this);
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(materialHeader);
        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(this));
        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for page 1 again. The list is cleared only when that page arrives,
                // so old rows stay visible until then, and stay if the request fails.
                PageIndex = 1;
                getSoundEffectSearchPage(name);
            }
        });
        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for whatever page PageIndex reached after the last successful
                // response.
                getSoundEffectSearchPage(name);
            }
        });


        getSoundEffectSearchPage(name);
    }

    /**
     * Requests page PageIndex with a page size of 10. The first argument is "1" when the intent
     * has an "isfl" extra and "2" when it does not.
     */
    private void getSoundEffectSearchPage(String name) {
        DataManager.getSoundEffectSearchPage(getIntent().getStringExtra("isfl") == null ? "2" : "1", name, String.valueOf(PageIndex), "10").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ReleaseYwzMusicBean>() {
                    @Override
                    public void onNext(ReleaseYwzMusicBean result) {
                        // The same handler answers both refresh and load-more, so both indicators
                        // are stopped whichever one started the request.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        if (TextUtils.equals(result.getCode(), "200")) {
                            if (result.getData() != null && result.getData().getDatas() != null) {
                                // A page shorter than 10 ends paging. With 23 results, pages 1 and
                                // 2 bring 10 each and page 3 brings 3, which stops load-more and
                                // leaves PageIndex at 4.
                                if (result.getData().getDatas().size() < 10) {
                                    binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                }
                                // Only page 1 replaces the rows. Later pages are appended to them.
                                if (PageIndex == 1) {
                                    dataBeanList.clear();
                                }
                                PageIndex++;
                                dataBeanList.addAll(result.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ErrorUtils.errorUtils(ReleaseYWZSoundSearchJgActivity.this, result.getCode(), result.getMsg());
                        }

                        // The empty view depends on all rows loaded so far, not on this page. A
                        // non-200 code on a later page therefore keeps earlier rows on screen.
                        if (dataBeanList.isEmpty()) {
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();
                        ErrorUtils.errorSystemUtils(ReleaseYWZSoundSearchJgActivity.this, t);
                        // On failure the rows and PageIndex are left as they were, so the next
                        // load-more asks for the same page again.
                        if (dataBeanList.isEmpty()) {
                            binding.llMeLanguageNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeLanguageNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Toggles the collect state of one row. The request sends type "2" when collect is "1" and "1"
     * otherwise. On code "200" the local flag flips the same way, so "1" becomes "2" and any other
     * value becomes "1".
     */
    private void getScriptSoundEffectCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dataBeanList.get(position).getId());
        map.put("type", TextUtils.equals(dataBeanList.get(position).getCollect(), "1") ? "2" : "1");
        DataManager.getScriptSoundEffectCollect(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            // The body is read as a JSON object. A body that does not parse, or
                            // lacks "code", ends in the catch, and the row stays unchanged.
                            String jsonString = new JSONObject(result.string()).toString();
                            JSONObject mainObj = new JSONObject(jsonString);
                            if (TextUtils.equals(mainObj.getString("code"), "200")) {
                                dataBeanList.get(position).setCollect(TextUtils.equals(dataBeanList.get(position).getCollect(), "1") ? "2" : "1");
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(ReleaseYWZSoundSearchJgActivity.this, mainObj.getString("code"), mainObj.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(ReleaseYWZSoundSearchJgActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Draws the activity's shared list. Its row listeners read and write the activity's playIndex,
     * player and result.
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
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(ItemDialogReleaseBjMusicKuBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Listeners are set again on every bind, so a recycled holder always acts on the row
            // it shows now.
            holder.sdv_dialog_release_bj_music_img.setImageURI(dataBeanList.get(position).getCover());
            if (position == playIndex) {
                holder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            } else {
                holder.iv_dialog_release_bj_music_status.setImageResource(R.mipmap.icon_dialog_release_bj_music_no);
            }
            // The name line joins title and info with a hyphen.
            holder.tv_dialog_release_bj_music_name.setText(dataBeanList.get(position).getTitle() + "-" + dataBeanList.get(position).getInfo());
            holder.tv_dialog_release_bj_music_bq.setText(dataBeanList.get(position).getTag());
            // Duration must be a decimal integer string, because Integer.parseInt throws on
            // anything else. The number is formatted by PublicUtils.timeConversion.
            holder.tv_dialog_release_bj_music_time.setText(PublicUtils.timeConversion(Integer.parseInt(dataBeanList.get(position).getDuration())));
            if (TextUtils.equals(dataBeanList.get(position).getCollect(), "1")) {
                holder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_ok);
            } else {
                holder.iv_dialog_release_bj_music_sc.setImageResource(R.mipmap.icon_dialog_release_bj_music_sc_no);
            }
            // Tapping the row returns the item's id and title under result code
            // Constant.RELEASE_YWZ_SOUND_SEARCH and closes the page.
            holder.ll_dialog_release_bj_music.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("id", dataBeanList.get(position).getId());
                intent.putExtra("name", dataBeanList.get(position).getTitle());
                setResult(Constant.RELEASE_YWZ_SOUND_SEARCH, intent);
                finish();
            });
            holder.sdv_dialog_release_bj_music_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // playIndex is set before the clip is prepared, so the row shows its
                        // playing icon at once. reset() puts the player back to its idle state,
                        // which setDataSource requires after any earlier clip.
                        playIndex = position;
                        HomeRecommendationAdapter.this.notifyDataSetChanged();
                        player.reset();
                        player.setDataSource(dataBeanList.get(position).getUrl());
                        player.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the source cannot be set, the icon reverts and the user sees the
                        // failure toast.
                        playIndex = -1;
                        HomeRecommendationAdapter.this.notifyDataSetChanged();
                        ToastUtil.setMsg(ReleaseYWZSoundSearchJgActivity.this, "播放失败");
                    }
                }
            });
            holder.iv_dialog_release_bj_music_sc.setOnClickListener(v -> {
                // The collect icon does not change until the server replies with code "200".
                getScriptSoundEffectCollect(position);
            });
        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        /**
         * Keeps the item views pulled from the view binding, so binding a row does no view
         * lookups.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the page closes, whether or not a clip is playing.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
