/*
 * Lets the user choose a sound effect by searching, offering saved search history, suggested terms
 * and group tags fetched from the server. History is a newest-first list of strings, capped at
 * ten, saved as JSON through SPAccess under one key. The activity and the history adapter share
 * the same list object, so in-place edits appear after notifyDataSetChanged. Typed text, a history
 * row, a suggestion or a group tag each open the results activity for a result, then push the term
 * onto history and refresh the "all" and divider views. When the results screen returns data, its
 * id and name are passed on to this screen's caller and this screen closes.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityReleaseYwzSoundSearchBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseBjMusicSearchFlBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseYwzSoundSearchHistBinding;
import com.dorlarix.wowsay.databinding.ItemSearchGuessBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzSoundSearchBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen whose three inner adapters read the activity's lists and, on click, update
 * historyList, isAll-dependent views and storage directly.
 */
public class ReleaseYWZSoundSearchActivity extends BaseActivity {

    private ActivityReleaseYwzSoundSearchBinding binding;
    private List<String> guessList = new ArrayList<>();//你可能感兴趣的
    private List<String> groupsList = new ArrayList<>();//分组
    /**
     * Assigned in onCreate from the stored JSON, or a new empty list. The same object is handed to
     * SearchHistAdapter, so it must only be changed in place (clear/add/remove) and never
     * reassigned once the adapter exists. The same term can appear more than once, because adding
     * never removes an earlier copy.
     */
    private List<String> historyList;//搜索历史
    private SearchHistAdapter histAdapter;
    private SearchGuessAdapter guessAdapter;
    private SearchGroupsAdapter groupsAdapter;
    /**
     * Once set by the "all" button it stays true for this instance, so the history list shows
     * every entry and the button stays hidden.
     */
    private boolean isAll = false;
    /**
     * Kept so onDestroy can dispose the request and stop onNext from touching views after the
     * screen is gone.
     */
    private ResourceSubscriber<ReleaseYwzSoundSearchBean> indexSubscriber;

    /**
     * Setup order matters: the click handlers use historyList and histAdapter, which are created
     * further down. Taps cannot arrive before onCreate returns, so this order still works.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //状态栏图标设为深色
        // Replaces every system UI flag with only the light-status-bar flag, giving dark icons on
        // the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityReleaseYwzSoundSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the clear icon only while the field has text. Whitespace counts as text here,
            // though the search button trims it.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.equals(s.toString(), "")) {//如果输入框内容为空
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);//清除按钮隐藏
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);//清除按钮显示
                }
            }
        });

        binding.ivSearchClear.setOnClickListener(v -> {
            binding.etSearch.setText("");//清除按钮，清除输入框内容
        });

        // Rejects input that is empty after trimming, with a toast. Otherwise it starts the
        // results screen with the trimmed text and records the same trimmed text in history.
        binding.tvSearchOk.setOnClickListener(v -> {
            if (TextUtils.equals(binding.etSearch.getText().toString().trim(), "")) {
                ToastUtil.setMsg(ReleaseYWZSoundSearchActivity.this, "请输入音效");
                return;
            }
            Intent intent = new Intent(ReleaseYWZSoundSearchActivity.this, ReleaseYWZSoundSearchJgActivity.class);
            intent.putExtra("content", binding.etSearch.getText().toString().trim());
            startActivityForResult(intent, Constant.RELEASE_YWZ_SOUND_SEARCH);
            // Newest term goes first; index 0 is what the history list shows at the top.
            historyList.add(0, binding.etSearch.getText().toString().trim());
            // Keeps at most ten entries. For example, with ten stored, the insert makes eleven and
            // index 10, the oldest, is dropped.
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            histAdapter.notifyDataSetChanged();
            // Saves the whole list as JSON after every change, so the stored copy matches memory.
            SPAccess.setSPString(Constant.search_history_release_ywz_sound_data, new Gson().toJson(historyList));
            // The "all" button shows only when more than three entries exist and the full list
            // isn't already expanded. For example, four entries with isAll false show it; three
            // entries hide it.
            if (historyList.size() > 3 && !isAll) {
                binding.tvReleaseYwzSoundSearchAll.setVisibility(View.VISIBLE);
            } else {
                binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
            }
            // The divider view follows whether there is any history at all, regardless of isAll.
            if (!historyList.isEmpty()) {
                binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.VISIBLE);
            } else {
                binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.GONE);
            }
        });

        // Loads saved history. Gson yields null when there is nothing to parse, which the check
        // below turns into an empty list.
        Gson gson = new Gson();//创建Gson对象
        Type type = new TypeToken<List<String>>() {
        }.getType();//定义数据类型
        //解析json串返回List<String>对象
        historyList = gson.fromJson(SPAccess.getSPString(Constant.search_history_release_ywz_sound_data), type);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        // Sets the initial visibility of the "all" button and divider by the same rules used after
        // each click.
        if (historyList.size() > 3 && !isAll) {
            binding.tvReleaseYwzSoundSearchAll.setVisibility(View.VISIBLE);
        } else {
            binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
        }

        if (!historyList.isEmpty()) {
            binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.VISIBLE);
        } else {
            binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.GONE);
        }

        // The adapter receives historyList itself, not a copy, which is why later in-place changes
        // plus notifyDataSetChanged refresh it.
        histAdapter = new SearchHistAdapter(this, historyList);
        binding.rvSearchHist.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchHist.setAdapter(histAdapter);

        guessAdapter = new SearchGuessAdapter(this, guessList);
        // Suggestions are laid out in two columns.
        binding.rvSearchGuess.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvSearchGuess.setAdapter(guessAdapter);

        // Group tags flow left to right and wrap to new lines, with each item stretched to its
        // line's height.
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(this);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        groupsAdapter = new SearchGroupsAdapter(this, groupsList);
        binding.rvSearchGroups.setLayoutManager(mFlexboxLayoutManager);
        binding.rvSearchGroups.setAdapter(groupsAdapter);

        //获取可能感兴趣的音效和分组
        indexSubscriber = DataManager.getSoundEffectSearchIndex().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ReleaseYwzSoundSearchBean>() {
                    // A response counts only when its code is the string "200"; otherwise
                    // ErrorUtils reports code and message. Missing data or a missing suggestion
                    // list leaves both lists empty. Results are appended, not replacing earlier
                    // entries.
                    @Override
                    public void onNext(ReleaseYwzSoundSearchBean bean) {
                        if (!TextUtils.equals(bean.getCode(), "200")) {
                            ErrorUtils.errorUtils(ReleaseYWZSoundSearchActivity.this, bean.getCode(), bean.getMsg());
                            return;
                        }
                        if (bean.getData() == null) {
                            return;
                        }
                        if (bean.getData().getMaySearch() == null) {
                            return;
                        }
                        guessList.addAll(bean.getData().getMaySearch());
                        groupsList.addAll(bean.getData().getGroups());
                        guessAdapter.notifyDataSetChanged();
                        groupsAdapter.notifyDataSetChanged();
                    }

                    // Transport or parsing failures go to ErrorUtils with the throwable. The lists
                    // stay as they were.
                    @Override
                    public void onError(Throwable t) {
                        //处理错误
                        ErrorUtils.errorSystemUtils(ReleaseYWZSoundSearchActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Expands the history to all entries. getItemCount reads isAll, so the notify call redraws
        // the full list.
        binding.tvReleaseYwzSoundSearchAll.setOnClickListener(v -> {
            isAll = true;
            histAdapter.notifyDataSetChanged();
            binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
        });
    }//end oncreate()

    /**
     * Results without data are ignored. Only results for the sound-search request code are
     * forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == Constant.RELEASE_YWZ_SOUND_SEARCH) {
            Intent intent = new Intent();
            intent.putExtra("id", data.getStringExtra("id"));
            intent.putExtra("name", data.getStringExtra("name"));
            // Passes the chosen id and name back to the caller, using the request constant as the
            // result code rather than RESULT_OK.
            setResult(Constant.RELEASE_YWZ_SOUND_SEARCH, intent);
            finish();
        }
    }

    /**
     * Reloads history from storage on every resume, replacing the list contents in place so the
     * shared adapter reference stays valid. It stops early if the stored value parses to null or
     * onCreate has not set up the list and adapter. The "all" button and divider visibility are
     * not recomputed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Gson gson = new Gson();//创建Gson对象
        Type type = new TypeToken<List<String>>() {
        }.getType();//定义数据类型
        //解析json串返回List<String>对象
        List<String> tempList = gson.fromJson(SPAccess.getSPString(Constant.search_history_release_ywz_sound_data), type);
        if (tempList == null) return;
        if (historyList == null || histAdapter == null) return;
        historyList.clear();
        historyList.addAll(tempList);
        histAdapter.notifyDataSetChanged();
    }

    /**
     * Disposes the pending request before the base class tears down, so no callback updates
     * destroyed views.
     */
    @Override
    protected void onDestroy() {
        if (indexSubscriber != null) {
            indexSubscriber.dispose();
        }
        super.onDestroy();
    }

    /**
     * 历史搜索内容
     */
    public class SearchHistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        /**
         * Holds historyList by reference. Clicks inside this adapter change historyList through
         * the outer activity, which is the same list.
         */
        public SearchHistAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseYwzSoundSearchHistBinding itemBinding = ItemReleaseYwzSoundSearchHistBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        /**
         * Each row shows one term. Tapping the row searches it again; tapping the delete icon
         * removes it.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_search_hist_name.setText(datasBeanList.get(position));
            viewHolder.ll_search_hist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReleaseYWZSoundSearchActivity.this, ReleaseYWZSoundSearchJgActivity.class);
                    intent.putExtra("content", datasBeanList.get(position));
                    startActivityForResult(intent, Constant.RELEASE_YWZ_SOUND_SEARCH);
                    // Re-searching a history term inserts it again at the front without removing
                    // the row that was tapped, so it then appears twice until the cap trims the
                    // tail.
                    historyList.add(0, datasBeanList.get(position));
                    if (historyList.size() > 10) {
                        historyList.remove(historyList.size() - 1);
                    }
                    histAdapter.notifyDataSetChanged();
                    SPAccess.setSPString(Constant.search_history_release_ywz_sound_data, new Gson().toJson(historyList));
                    if (historyList.size() > 3 && !isAll) {
                        binding.tvReleaseYwzSoundSearchAll.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
                    }
                    if (!historyList.isEmpty()) {
                        binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.GONE);
                    }
                }
            });
            // Deletes the entry at this row's bound position, then saves and updates the "all"
            // button and divider as the other handlers do.
            viewHolder.iv_search_hist_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyList.remove(position);
                    histAdapter.notifyDataSetChanged();
                    SPAccess.setSPString(Constant.search_history_release_ywz_sound_data, new Gson().toJson(historyList));
                    if (historyList.size() > 3 && !isAll) {
                        binding.tvReleaseYwzSoundSearchAll.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
                    }
                    if (!historyList.isEmpty()) {
                        binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Collapsed view shows at most three rows. For example, seven entries with isAll false
         * report 3; after "all" is tapped they report 7.
         */
        @Override
        public int getItemCount() {
            if (isAll || datasBeanList.size() <= 3) {
                return datasBeanList.size();
            } else {
                return 3;
            }
        }

        /**
         * Caches the row views from the binding so binding a row does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_search_hist;
            private TextView tv_search_hist_name;
            private ImageView iv_search_hist_del;

            public ViewHolder(@NonNull ItemReleaseYwzSoundSearchHistBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_search_hist = itemBinding.llSearchHist;
                tv_search_hist_name = itemBinding.tvSearchHistName;
                iv_search_hist_del = itemBinding.ivSearchHistDel;
            }
        }
    }

    /**
     * 你可能感兴趣的
     */
    public class SearchGuessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        /**
         * Holds the activity's guessList, which onNext fills after the adapter is created.
         */
        public SearchGuessAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchGuessBinding itemBinding = ItemSearchGuessBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        /**
         * Tapping a suggestion searches it as plain text and records it in history the same way
         * the search button does.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_search_guess.setText(datasBeanList.get(position));
            viewHolder.ll_search_guess.setOnClickListener(v -> {
                Intent intent = new Intent(ReleaseYWZSoundSearchActivity.this, ReleaseYWZSoundSearchJgActivity.class);
                intent.putExtra("content", datasBeanList.get(position));
                startActivityForResult(intent, Constant.RELEASE_YWZ_SOUND_SEARCH);
                historyList.add(0, datasBeanList.get(position));
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                histAdapter.notifyDataSetChanged();
                SPAccess.setSPString(Constant.search_history_release_ywz_sound_data, new Gson().toJson(historyList));
                if (historyList.size() > 3 && !isAll) {
                    binding.tvReleaseYwzSoundSearchAll.setVisibility(View.VISIBLE);
                } else {
                    binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
                }
                if (!historyList.isEmpty()) {
                    binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.VISIBLE);
                } else {
                    binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Shows every suggestion the server sent; there is no cap here.
         */
        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_search_guess;
            private TextView tv_search_guess;

            public ViewHolder(@NonNull ItemSearchGuessBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_search_guess = itemBinding.llSearchGuess;
                tv_search_guess = itemBinding.tvSearchGuess;
            }
        }
    }

    /**
     * 分组
     */
    public class SearchGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        /**
         * Holds the activity's groupsList, filled by onNext together with the suggestions.
         */
        public SearchGroupsAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseBjMusicSearchFlBinding itemBinding = ItemReleaseBjMusicSearchFlBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        /**
         * Tapping a group tag searches it and records it in history like the other entry points.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_release_bj_music_search_fl.setText(datasBeanList.get(position));
            viewHolder.ll_release_bj_music_search_fl.setOnClickListener(v -> {
                Intent intent = new Intent(ReleaseYWZSoundSearchActivity.this, ReleaseYWZSoundSearchJgActivity.class);
                intent.putExtra("content", datasBeanList.get(position));
                // Marks this search as coming from a group tag, so the results screen can tell it
                // apart from a text query.
                intent.putExtra("isfl", "yes");
                startActivityForResult(intent, Constant.RELEASE_YWZ_SOUND_SEARCH);
                historyList.add(0, datasBeanList.get(position));
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                histAdapter.notifyDataSetChanged();
                SPAccess.setSPString(Constant.search_history_release_ywz_sound_data, new Gson().toJson(historyList));
                if (historyList.size() > 3 && !isAll) {
                    binding.tvReleaseYwzSoundSearchAll.setVisibility(View.VISIBLE);
                } else {
                    binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
                }
                if (!historyList.isEmpty()) {
                    binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.VISIBLE);
                } else {
                    binding.tvReleaseYwzSoundSearchAllXian.setVisibility(View.GONE);
                }
            });
        }

        /**
         * All group tags are shown; the flexbox manager wraps them onto as many lines as needed.
         */
        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        /**
         * Holds the tag's container and label views from the shared item layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_release_bj_music_search_fl;
            private TextView tv_release_bj_music_search_fl;

            public ViewHolder(@NonNull ItemReleaseBjMusicSearchFlBinding itemBinding) {
                super(itemBinding.getRoot());

                ll_release_bj_music_search_fl = itemBinding.llReleaseBjMusicSearchFl;
                tv_release_bj_music_search_fl = itemBinding.tvReleaseBjMusicSearchFl;
            }
        }
    }
}
