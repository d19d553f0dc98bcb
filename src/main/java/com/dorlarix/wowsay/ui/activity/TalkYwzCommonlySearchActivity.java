/*
 * Lets the user search a server-side list of phrases page by page and hand one chosen phrase back
 * to the calling screen. onCreate reads a chd object and a device list from JSON Intent extras,
 * then wires pull-to-refresh, load-more and the search button, and all three go through
 * getPhrasesList. That method fills dataBeanList, which the inner adapter holds by reference and
 * renders. While binding a row, the adapter swaps each device's "[id]" tag and the chd code inside
 * the phrase for downloaded icons, and tints matches of searchContent. PageIndex and searchContent
 * hold the paging state: each successful page moves PageIndex forward, and a refresh or a new
 * search first resets it to 1.
 */
package com.dorlarix.wowsay.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityTalkYwzCommonlySearchBinding;
import com.dorlarix.wowsay.databinding.ItemTalkYwzCommonlySearchBinding;
import com.dorlarix.wowsay.emtity.DialogTalkYWZCommonlyBean;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Finishes with result code Constant.TALK_YWZ_COMMONLY_SEARCH and the picked phrase in the
 * "content" extra when a row is tapped; the back arrow finishes without setting a result.
 */
public class TalkYwzCommonlySearchActivity extends BaseActivity {

    private ActivityTalkYwzCommonlySearchBinding binding;
    /**
     * Rows from every page fetched so far; the adapter receives this same instance, so
     * getPhrasesList must change it in place (clear/addAll) rather than assign a new list.
     */
    private List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    private TalkYwzCommonlySearchAdapter adapter;
    /**
     * Devices whose "[id]" tags in a phrase are replaced by their icons; parsed once from the
     * "devsBeans" extra and read on every bind.
     */
    private List<TalkBean.DataBean.DevsBean> devsBeans;
    /**
     * Its code text, wherever it appears in a phrase, is replaced by its icon.
     */
    private TalkBean.DataBean.ChdBean chdBean;
    /**
     * Next page to request, counting from 1; it is advanced only after a response with non-null
     * data.
     */
    private int PageIndex = 1;
    /**
     * Query sent with every page request and highlighted in rows; only the search button changes
     * it, so typing alone does not refetch.
     */
    private String searchContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar, with the light-status-bar flag below so the status icons draw dark on
        // it.
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityTalkYwzCommonlySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(view -> finish());

        // Both extras are JSON strings; the list needs a TypeToken because a class literal cannot
        // express the generic List<DevsBean> type to Gson.
        chdBean = new Gson().fromJson(getIntent().getStringExtra("chdBean"), TalkBean.DataBean.ChdBean.class);
        Type devsBeansType = new TypeToken<List<TalkBean.DataBean.DevsBean>>() {
        }.getType();
        devsBeans = new Gson().fromJson(getIntent().getStringExtra("devsBeans"), devsBeansType);

        adapter = new TalkYwzCommonlySearchAdapter(this, dataBeanList);
        binding.rvTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTalkYwzCommonly.setAdapter(adapter);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlTalkYwzCommonly.setRefreshHeader(materialHeader);
        binding.srlTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(this));
        binding.srlTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getPhrasesList clear the list, but only once the new
                // page arrives, so old rows stay visible meanwhile.
                PageIndex = 1;
                getPhrasesList();
            }
        });
        binding.srlTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever PageIndex the last successful page left behind.
                getPhrasesList();
            }
        });
        // First load runs with the empty initial searchContent.
        getPhrasesList();
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the input field does
                // not shift as text appears.
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only empties the field; the list keeps showing results for the old searchContent until
        // the search button is pressed.
        binding.ivSearchClear.setOnClickListener(view -> binding.etSearch.setText(""));
        binding.tvSearchOk.setOnClickListener(view -> {
            searchContent = binding.etSearch.getText().toString().trim();
            PageIndex = 1;
            // Drops subscriptions still pending, so a late page from the previous query is not
            // appended after the reset to page 1.
            disposables.clear();
            // A short page from the previous query may have switched load-more off; this turns it
            // back on for the new query.
            binding.srlTalkYwzCommonly.setNoMoreData(false);
            getPhrasesList();
        });
    }

    /**
     * Renders each phrase with icon and highlight spans; a tap returns that phrase as the activity
     * result.
     */
    public class TalkYwzCommonlySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList;

        public TalkYwzCommonlySearchAdapter(Context context, List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemTalkYwzCommonlySearchBinding binding = ItemTalkYwzCommonlySearchBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // An empty phrase skips all span work and goes to the plain branch at the bottom.
            String strData = dataBeanList.get(position).getPhrase();
            if (!TextUtils.equals(strData, "")) {
                // The SpannableString is stored as the TextView tag so asynchronous icon callbacks
                // can check, by identity, that this holder still shows the same row.
                final SpannableString spannableString = new SpannableString(strData);
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setTag(spannableString);
                // Replace every "[id]" tag of a device with its icon
                for (int k = 0; k < devsBeans.size(); k++) {
                    // For a device with id 7 the tag searched for is "[7]".
                    String tag = "[" + devsBeans.get(k).getId() + "]";
                    if (strData.contains(tag)) {
                        int lastIndex = 0;
                        // The length bound only caps iterations; the real exit is indexOf
                        // returning -1. For "[7]hi[7]": first match 0..3, next search from 3 finds
                        // 5..8, next returns -1.
                        for (int j = 0; j < strData.length(); j++) {
                            lastIndex = strData.indexOf(tag, lastIndex);
                            if (lastIndex == -1) {
                                break;
                            }
                            // Fresh locals per occurrence give each anonymous callback its own
                            // effectively final span range.
                            int index = lastIndex;
                            int end = index + tag.length();
                            // One Glide request per occurrence, so a tag appearing twice starts
                            // two loads, each setting its own span.
                            Glide.with(TalkYwzCommonlySearchActivity.this).asBitmap()
                                    .load(devsBeans.get(k).getIcon())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            // Icons are scaled to 70x70 pixels whatever the source
                                            // size.
                                            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 70, 70, true);
                                            ImageSpan imageSpan = new ImageSpan(TalkYwzCommonlySearchActivity.this, bitmap1);
                                            // Spans accumulate on the shared spannableString, so
                                            // each callback re-renders with every icon that has
                                            // arrived so far.
                                            spannableString.setSpan(imageSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            TalkYwzCommonlySearchActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CharSequence parseAtUserLink = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                        @Override
                                                        public void onClick(String name) {
                                                        }
                                                    });
                                                    // If the holder was rebound, its tag is another
                                                    // SpannableString or null, and this stale result is
                                                    // not written into a different row.
                                                    if (((ViewHolder) holder).tv_dialog_talk_ywz_commonly.getTag() == spannableString) {
                                                        ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(parseAtUserLink);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }

                                    });
                            // The next search starts after this tag, so one occurrence is never
                            // matched twice.
                            lastIndex = end;
                        }
                    }
                }
                // Replace every occurrence of the chd code with its icon
                if (strData.contains(chdBean.getCode())) {
                    int lastIndex = 0;
                    for (int j = 0; j < strData.length(); j++) {
                        lastIndex = strData.indexOf(chdBean.getCode(), lastIndex);
                        if (lastIndex == -1) {
                            break;
                        }
                        int index = lastIndex;
                        int end = index + chdBean.getCode().length();
                        // Uses chdBean's icon; the callback below scales, spans, re-renders and
                        // does the same identity check as the device callbacks.
                        Glide.with(TalkYwzCommonlySearchActivity.this).asBitmap()
                                .load(chdBean.getIcon())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 70, 70, true);
                                        ImageSpan imageSpan = new ImageSpan(TalkYwzCommonlySearchActivity.this, bitmap1);
                                        spannableString.setSpan(imageSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        TalkYwzCommonlySearchActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CharSequence parseAtUserLink = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                    @Override
                                                    public void onClick(String name) {
                                                    }
                                                });
                                                if (((ViewHolder) holder).tv_dialog_talk_ywz_commonly.getTag() == spannableString) {
                                                    ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(parseAtUserLink);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                });
                        // Continues after this code so the next indexOf finds only later
                        // occurrences.
                        lastIndex = end;
                    }
                }

                // Highlight the matches of the search text
                int lastIndex = 0;
                // There is no break, so once indexOf returns -1 the remaining iterations do
                // nothing. For phrase "hello hello" and search "llo": spans cover 2..5 and 8..11,
                // then -1.
                for (int j = 0; j < dataBeanList.get(position).getPhrase().length(); j++) {
                    int index = dataBeanList.get(position).getPhrase().indexOf(searchContent, lastIndex);
                    if (index != -1) {
                        lastIndex = index + searchContent.length();
                        // A new span object is needed for each match; one span instance can cover
                        // only one range.
                        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(getColor(R.color.color_1AF8AE01));
                        spannableString.setSpan(backgroundColorSpan, index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Renders now with the highlights plus any icons already set; icons that arrive
                // later trigger their own re-render through the callbacks above.
                final CharSequence parseAtUserLink = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String name) {
                    }
                });
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(parseAtUserLink);
            } else {
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setTag(null);
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(strData);
            }
            ((ViewHolder) holder).ll_dialog_talk_ywz_commonly.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("content", dataBeanList.get(position).getPhrase());
                // The caller must check for Constant.TALK_YWZ_COMMONLY_SEARCH, not RESULT_OK.
                TalkYwzCommonlySearchActivity.this.setResult(Constant.TALK_YWZ_COMMONLY_SEARCH, intent);
                TalkYwzCommonlySearchActivity.this.finish();
            });
        }

        @Override
        public int getItemCount() {
            // Reads the list shared with the activity, so counts follow getPhrasesList's changes
            // after notifyDataSetChanged.
            return dataBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_dialog_talk_ywz_commonly;
            private TextView tv_dialog_talk_ywz_commonly;

            /**
             * Caches the row container and its text view once, so binds do not look views up
             * again.
             */
            public ViewHolder(ItemTalkYwzCommonlySearchBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_dialog_talk_ywz_commonly = itemBinding.llDialogTalkYwzCommonly;
                tv_dialog_talk_ywz_commonly = itemBinding.tvDialogTalkYwzCommonly;
            }
        }
    }

    /**
     * Requests page PageIndex of 10 items for searchContent, off the main thread, and handles the
     * result on the main thread; the subscription is added to disposables so the search button can
     * cancel it.
     */
    private void getPhrasesList() {
        disposables.add(DataManager.getPhrasesList(searchContent, String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<DialogTalkYWZCommonlyBean>() {
                    @Override
                    public void onNext(DialogTalkYWZCommonlyBean dialogTalkYWZCommonlyBean) {
                        // Both indicators are ended because one handler serves refresh, load-more
                        // and search alike.
                        binding.srlTalkYwzCommonly.finishRefresh();
                        binding.srlTalkYwzCommonly.finishLoadMore();
                        if (TextUtils.equals(dialogTalkYWZCommonlyBean.getCode(), "200")) {
                            if (dialogTalkYWZCommonlyBean.getData() != null && dialogTalkYWZCommonlyBean.getData().getDatas() != null) {
                                // Fewer than 10 items means this was the last page; for example 4
                                // items on page 3 stops further load-more until a new search
                                // resets it.
                                if (dialogTalkYWZCommonlyBean.getData().getDatas().size() < 10) {
                                    binding.srlTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list, while later pages append.
                                if (PageIndex == 1) {
                                    dataBeanList.clear();
                                }
                                // Advanced before appending, so the next load-more asks for the
                                // following page.
                                PageIndex++;
                                dataBeanList.addAll(dialogTalkYWZCommonlyBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a non-200 code the list and PageIndex stay as they were, so a
                            // retry asks for the same page again.
                            ErrorUtils.errorUtils(TalkYwzCommonlySearchActivity.this, dialogTalkYWZCommonlyBean.getCode(), dialogTalkYWZCommonlyBean.getMsg());
                        }
                        // The empty-state view is updated after every response, including error
                        // codes, from the list's current contents.
                        if (dataBeanList.isEmpty()) {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures end both indicators so the user can pull
                        // again.
                        binding.srlTalkYwzCommonly.finishRefresh();
                        binding.srlTalkYwzCommonly.finishLoadMore();
                        // PageIndex is not advanced on failure, so the next attempt requests the
                        // same page.
                        ErrorUtils.errorSystemUtils(TalkYwzCommonlySearchActivity.this, t);
                        if (dataBeanList.isEmpty()) {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
