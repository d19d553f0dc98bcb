/*
 * Runs the background-music search screen, where a query comes from typed text, a saved history
 * entry, a suggested term or a category chip. Each of these four paths opens
 * ReleaseBJMusicSearchJgActivity for a result, puts the query at the front of the shared history
 * list, trims that list to ten entries, saves it as JSON through SPAccess and refreshes the "show
 * all" controls. Suggestions and categories load once from DataManager.getSoundSearchIndex when
 * the screen is created. A result that comes back from the results screen is passed straight to
 * this activity's caller, and this screen then closes.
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
import com.dorlarix.wowsay.databinding.ActivityReleaseBjMusicSearchBinding;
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
 * 发布-ywz-发布声音之背景音乐搜索
 */

public class ReleaseBJMusicSearchActivity extends BaseActivity {
    private ActivityReleaseBjMusicSearchBinding binding;
    private SearchHistAdapter histAdapter;
    /**
     * Saved search history, newest first; this same list object is handed to histAdapter, so
     * changes made here show up once the adapter is notified.
     */
    private List<String> historyList;
    private SearchGuessAdapter guessAdapter;
    /**
     * Suggested terms from the search index response; the response is appended, never cleared, and
     * the list is shared with guessAdapter.
     */
    private List<String> guessList = new ArrayList<>();
    private SearchGroupsAdapter groupsAdapter;
    /**
     * Category names from the same response, shared with groupsAdapter and shown as wrapping
     * chips.
     */
    private List<String> groupsList = new ArrayList<>();
    /**
     * When false the history list shows at most three rows; it becomes true only through the "all"
     * button and nothing here sets it back.
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置白色状态栏和深色状态栏图标
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityReleaseBjMusicSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface and left empty.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The untrimmed text is checked here, so a field holding only spaces still shows
                // the clear icon.
                if (TextUtils.equals(content, "")) {
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.ivSearchClear.setOnClickListener(view -> {
            binding.etSearch.setText("");
        });

        // Trims the input first, so text made only of spaces counts as empty and shows the toast
        // instead of starting a search.
        binding.tvSearchOk.setOnClickListener(view -> {
            String content = binding.etSearch.getText().toString().trim();
            if (TextUtils.equals(content, "")) {
                ToastUtil.setMsg(ReleaseBJMusicSearchActivity.this, "请输入背景音乐");
            } else {
                Intent intent = new Intent(ReleaseBJMusicSearchActivity.this, ReleaseBJMusicSearchJgActivity.class);
                intent.putExtra("content", binding.etSearch.getText().toString().trim());
                startActivityForResult(intent, Constant.RELEASE_BJ_MUSIC_SEARCH);

                // Prepends the query without removing earlier copies, so a repeated search adds a
                // second entry; one tail item is dropped when the size passes ten, e.g. 11 entries
                // become 10.
                historyList.add(0, binding.etSearch.getText().toString().trim());
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                histAdapter.notifyDataSetChanged();

                // Saves the whole list as a JSON string array under the same key that onCreate and
                // onResume read back.
                SPAccess.setSPString(Constant.search_history_release_bj_music_data, new Gson().toJson(historyList));
                // The "all" button shows only while more than three entries exist and the full
                // list isn't already open; the divider shows whenever there is at least one entry.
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

        // Reads back the saved JSON; when this gives null the code falls back to an empty list so
        // later add and remove calls have a list to work on.
        Type type1 = new TypeToken<List<String>>() {
        }.getType();
        historyList = new Gson().fromJson(SPAccess.getSPString(Constant.search_history_release_bj_music_data), type1);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Sets the starting state of the "all" button and divider; isAll is still false here, so
        // four or more saved entries show the button.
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

        // The adapter gets historyList itself rather than a copy, so every later edit to
        // historyList is what the adapter draws.
        histAdapter = new SearchHistAdapter(ReleaseBJMusicSearchActivity.this, historyList);
        binding.rvSearchHist.setLayoutManager(new LinearLayoutManager(ReleaseBJMusicSearchActivity.this));
        binding.rvSearchHist.setAdapter(histAdapter);

        guessAdapter = new SearchGuessAdapter(ReleaseBJMusicSearchActivity.this, guessList);
        // Suggestions are laid out in two columns.
        binding.rvSearchGuess.setLayoutManager(new GridLayoutManager(ReleaseBJMusicSearchActivity.this, 2));
        binding.rvSearchGuess.setAdapter(guessAdapter);

        // Category chips run left to right and wrap onto new lines when a row fills up.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(ReleaseBJMusicSearchActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        groupsAdapter = new SearchGroupsAdapter(ReleaseBJMusicSearchActivity.this, groupsList);
        binding.rvSearchGroups.setLayoutManager(flexboxLayoutManager);
        binding.rvSearchGroups.setAdapter(groupsAdapter);

        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the lists and adapters can be changed.
        DataManager.getSoundSearchIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzSoundSearchBean>() {
                    @Override
                    public void onNext(ReleaseYwzSoundSearchBean ywzSoundSearchBean) {
                        // Success is the string code "200"; any other code goes to ErrorUtils
                        // along with the server message.
                        if (TextUtils.equals(ywzSoundSearchBean.getCode(), "200")) {
                            if (ywzSoundSearchBean.getData() == null) {
                                return;
                            }
                            // A null suggestion list returns before categories are read, so in
                            // that case categories are not shown either.
                            if (ywzSoundSearchBean.getData().getMaySearch() == null) {
                                return;
                            }
                            guessList.addAll(ywzSoundSearchBean.getData().getMaySearch());
                            // Categories are optional: a null list just leaves the chips empty
                            // while suggestions still show.
                            if (ywzSoundSearchBean.getData().getGroups() != null) {
                                groupsList.addAll(ywzSoundSearchBean.getData().getGroups());
                            }
                            guessAdapter.notifyDataSetChanged();
                            groupsAdapter.notifyDataSetChanged();
                        } else {
                            ErrorUtils.errorUtils(ReleaseBJMusicSearchActivity.this, ywzSoundSearchBean.getCode(), ywzSoundSearchBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport or parsing failures are passed to ErrorUtils.errorSystemUtils.
                        ErrorUtils.errorSystemUtils(ReleaseBJMusicSearchActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Expands the history list for the rest of this activity's life; the item count rereads
        // isAll, so a notify is enough to show every row.
        binding.tvReleaseYwzSoundSearchAll.setOnClickListener(view -> {
            isAll = true;
            histAdapter.notifyDataSetChanged();
            binding.tvReleaseYwzSoundSearchAll.setVisibility(View.GONE);
        });
    }

    /**
     * Forwards the chosen music from the results screen to this activity's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored and this screen stays open.
        if (data == null) {
            return;
        }
        // The resultCode isn't checked; any non-null data for this request code is forwarded as it
        // is.
        if (requestCode == Constant.RELEASE_BJ_MUSIC_SEARCH) {
            Intent intent = new Intent();
            intent.putExtra("id", data.getStringExtra("id"));
            intent.putExtra("title", data.getStringExtra("title"));
            intent.putExtra("url", data.getStringExtra("url"));
            intent.putExtra("loopStatus", data.getStringExtra("loopStatus"));
            // The request constant is used as the result code as well, and the four extras id,
            // title, url and loopStatus are copied one by one.
            setResult(Constant.RELEASE_BJ_MUSIC_SEARCH, intent);
            finish();
        }
    }

    /**
     * Reloads history from storage each time the screen returns to the front, so edits saved while
     * it was away are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> objectList = new Gson().fromJson(SPAccess.getSPString(Constant.search_history_release_bj_music_data), type);
        // It refills the existing list in place instead of replacing it, which keeps histAdapter
        // pointing at the data it draws; a null read leaves the current list as it is. The "all"
        // button and divider are not updated here.
        if (objectList != null && historyList != null && histAdapter != null) {
            historyList.clear();
            historyList.addAll(objectList);
            histAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws the search history rows; tapping a row searches that entry again and the delete icon
     * removes it.
     */
    public class SearchHistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        public SearchHistAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemReleaseYwzSoundSearchHistBinding itemBinding = ItemReleaseYwzSoundSearchHistBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // datasBeanList is the same object as historyList, so the position indexes the shared
            // history directly.
            viewHolder.tv_search_hist_name.setText(datasBeanList.get(position));

            // The position captured at bind time is used when the click happens;
            // notifyDataSetChanged after each change rebinds the rows so the captured positions
            // match the list again.
            viewHolder.ll_search_hist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReleaseBJMusicSearchActivity.this, ReleaseBJMusicSearchJgActivity.class);
                    intent.putExtra("content", datasBeanList.get(position));
                    startActivityForResult(intent, Constant.RELEASE_BJ_MUSIC_SEARCH);

                    // The entry is read before add(0, ...) shifts the list, so the tapped text
                    // moves to the front and its older copy stays one place lower.
                    historyList.add(0, datasBeanList.get(position));
                    if (historyList.size() > 10) {
                        historyList.remove(historyList.size() - 1);
                    }
                    histAdapter.notifyDataSetChanged();

                    SPAccess.setSPString(Constant.search_history_release_bj_music_data, new Gson().toJson(historyList));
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

            // Deletes one history entry, saves the shorter list and recomputes the "all" button
            // and divider, e.g. going from four entries to three hides the button.
            viewHolder.iv_search_hist_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyList.remove(position);
                    histAdapter.notifyDataSetChanged();
                    SPAccess.setSPString(Constant.search_history_release_bj_music_data, new Gson().toJson(historyList));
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

        @Override
        public int getItemCount() {
            // While collapsed the count is capped at three, e.g. five saved entries show three
            // rows and then all five once isAll is true.
            return !isAll && datasBeanList.size() > 3 ? 3 : datasBeanList.size();
        }

        /**
         * Caches the row's container, label and delete icon from the view binding so binding a row
         * doesn't look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_search_hist;
            private TextView tv_search_hist_name;
            private ImageView iv_search_hist_del;

            public ViewHolder(ItemReleaseYwzSoundSearchHistBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_search_hist = itemBinding.llSearchHist;
                tv_search_hist_name = itemBinding.tvSearchHistName;
                iv_search_hist_del = itemBinding.ivSearchHistDel;
            }
        }

    }

    /**
     * Shows the suggested terms from the index response; a tap runs that term as a search and
     * records it in history in the same way as a typed query.
     */
    public class SearchGuessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        public SearchGuessAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSearchGuessBinding itemBinding = ItemSearchGuessBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_search_guess.setText(datasBeanList.get(position));
            // The history update below repeats the typed-search steps: prepend, trim to ten,
            // notify, save, then recompute the button and divider.
            viewHolder.ll_search_guess.setOnClickListener(view -> {
                Intent intent = new Intent(ReleaseBJMusicSearchActivity.this, ReleaseBJMusicSearchJgActivity.class);
                intent.putExtra("content", datasBeanList.get(position));
                startActivityForResult(intent, Constant.RELEASE_BJ_MUSIC_SEARCH);

                historyList.add(0, datasBeanList.get(position));
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                histAdapter.notifyDataSetChanged();

                SPAccess.setSPString(Constant.search_history_release_bj_music_data, new Gson().toJson(historyList));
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

        @Override
        public int getItemCount() {
            // Shows every suggestion, with no collapsed limit.
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_search_guess;
            private TextView tv_search_guess;

            public ViewHolder(ItemSearchGuessBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_search_guess = itemBinding.llSearchGuess;
                tv_search_guess = itemBinding.tvSearchGuess;
            }
        }
    }

    /**
     * Shows the categories from the index response as chips; a tap searches by that category and
     * records it in history.
     */
    public class SearchGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        public SearchGroupsAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemReleaseBjMusicSearchFlBinding itemBinding = ItemReleaseBjMusicSearchFlBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_release_bj_music_search_fl.setText(datasBeanList.get(position));
            viewHolder.ll_release_bj_music_search_fl.setOnClickListener(view -> {
                Intent intent = new Intent(ReleaseBJMusicSearchActivity.this, ReleaseBJMusicSearchJgActivity.class);
                intent.putExtra("content", datasBeanList.get(position));
                // Adds an "isfl" extra set to "yes" that the other three search paths don't send,
                // so the results screen receives this search as a category.
                intent.putExtra("isfl", "yes");
                startActivityForResult(intent, Constant.RELEASE_BJ_MUSIC_SEARCH);

                historyList.add(0, datasBeanList.get(position));
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                histAdapter.notifyDataSetChanged();

                SPAccess.setSPString(Constant.search_history_release_bj_music_data, new Gson().toJson(historyList));
                // Visibility is recomputed after each add because trimming keeps the size between
                // one and ten, which can cross the three-entry threshold.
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

        @Override
        public int getItemCount() {
            // Every category is shown; the count follows whatever the index response added.
            return datasBeanList.size();
        }

        /**
         * Holds the chip container and its label taken from the item binding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_release_bj_music_search_fl;
            private TextView tv_release_bj_music_search_fl;

            public ViewHolder(ItemReleaseBjMusicSearchFlBinding itemBinding) {
                super(itemBinding.getRoot());
                ll_release_bj_music_search_fl = itemBinding.llReleaseBjMusicSearchFl;
                tv_release_bj_music_search_fl = itemBinding.tvReleaseBjMusicSearchFl;
            }
        }
    }
}
