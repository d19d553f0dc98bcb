/*
 * Runs a search screen with four parts: a text box that fetches suggestions as the user types, a
 * saved list of past queries, a refreshable two-column grid of suggested queries, and a ranked
 * list of trending topics. Every way of picking a query opens SearchDetailsActivity with the query
 * in the "content" extra. It also inserts the query at index 0 of the shared historyList, notifies
 * historyAdapter and saves the whole list as JSON through SPAccess. The inner adapters are
 * non-static, so they use the activity's binding, historyList and historyAdapter directly. Network
 * calls run on the io scheduler and deliver results on the main thread.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.dorlarix.wowsay.databinding.ActivitySearchBinding;
import com.dorlarix.wowsay.databinding.ItemSearchCompleteBinding;
import com.dorlarix.wowsay.databinding.ItemSearchGuessBinding;
import com.dorlarix.wowsay.databinding.ItemSearchHeatBinding;
import com.dorlarix.wowsay.databinding.ItemSearchHistoryBinding;
import com.dorlarix.wowsay.emtity.SearchAutoCompleteBean;
import com.dorlarix.wowsay.emtity.SearchBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;
    /**
     * Past queries, newest first. historyAdapter holds this same list instance, so any change here
     * appears in the adapter after a notify. It is loaded in onCreate and is null before then.
     */
    private List<String> historyList;
    private SearchHistoryAdapter historyAdapter;
    private SearchGuessAdapter guessAdapter;
    /**
     * Created once and never reassigned, because guessAdapter keeps this instance. Page info
     * appends to it and the refresh button clears and refills it in place.
     */
    private List<String> guessList = new ArrayList<>();
    /**
     * Holds only the latest autocomplete request. It is kept outside the base class's disposables
     * so getAutoComplete can cancel the previous request, and onDestroy can cancel the last one.
     */
    private ResourceSubscriber<SearchAutoCompleteBean> autoCompleteSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏黑色图标
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The binding has to exist before any of the listeners below are attached, since each of
        // them uses its views.
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //返回按钮
        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });
        //监听搜索框文字改变，自动完成接口
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a truly empty box hides the suggestions here. Text made only of spaces
                // still sends a request, and the result handler then hides the list, because it
                // checks the trimmed text.
                if (TextUtils.equals(editable.toString(), "")) {
                    binding.rvSearchComplete.setVisibility(View.GONE);
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    // The untrimmed text is sent. For example, "ab " is requested as typed, spaces
                    // included.
                    getAutoComplete(editable.toString());
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索框X
        binding.ivSearchClear.setOnClickListener(view -> {
            // Setting empty text fires afterTextChanged above, which hides both the suggestion
            // list and this clear icon.
            binding.etSearch.setText("");
        });
        //搜索回车按钮
        binding.tvSearchOk.setOnClickListener(view -> {
            // The text is trimmed before the check, so input like "   " shows the prompt toast and
            // nothing is searched or saved.
            if (TextUtils.equals(binding.etSearch.getText().toString().trim(), "")) {
                ToastUtil.setMsg(SearchActivity.this, "请输入搜索内容");
            } else {
                Intent intent = new Intent(SearchActivity.this, SearchDetailsActivity.class);
                intent.putExtra("content", binding.etSearch.getText().toString().trim());
                startActivity(intent);
                //缓存数据源
                historyList.add(0, binding.etSearch.getText().toString().trim());
                historyAdapter.notifyDataSetChanged();
                //刚开始没有历史
                binding.llSearchHistory.setVisibility(View.VISIBLE);
                binding.rvSearchHistory.setVisibility(View.VISIBLE);
                //SharedPreferences存一下
                SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
            }
        });

        //历史标签
        Type historyType = new TypeToken<List<String>>(){}.getType();
        // Gson returns null when the stored string is null or empty, which is why the fallback
        // below creates an empty list.
        historyList = new Gson().fromJson(SPAccess.getSPString(Constant.search_history_data), historyType);
        if (historyList == null){
            historyList = new ArrayList<>();
        }

        // Flexbox lays the history tags in rows and wraps them to a new line when a row is full,
        // so tags of different widths pack together.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SearchActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW); //方向
        layoutManager.setFlexWrap(FlexWrap.WRAP); //换行
        layoutManager.setAlignItems(AlignItems.STRETCH); //拉伸对齐
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        binding.rvSearchHistory.setLayoutManager(layoutManager);
        binding.rvSearchHistory.setAdapter(historyAdapter);
        // The history header and list start visible only if there is at least one saved query.
        if (!historyList.isEmpty()){
            //有历史
            binding.llSearchHistory.setVisibility(View.VISIBLE);
            binding.rvSearchHistory.setVisibility(View.VISIBLE);
        }else {
            //刚开始没有历史
            binding.llSearchHistory.setVisibility(View.GONE);
            binding.rvSearchHistory.setVisibility(View.GONE);
        }

        //删除历史按钮
        binding.ivSearchHistoryDel.setOnClickListener(view -> {
            //全部删除和完成
            binding.ivSearchHistoryDel.setVisibility(View.GONE);
            binding.tvSearchHistoryDelAll.setVisibility(View.VISIBLE);
            binding.tvSearchHistoryDelOk.setVisibility(View.VISIBLE);
            historyAdapter.setDel(true);
        });
        //全部删除
        binding.tvSearchHistoryDelAll.setOnClickListener(view -> {
            binding.ivSearchHistoryDel.setVisibility(View.VISIBLE);
            binding.tvSearchHistoryDelAll.setVisibility(View.GONE);
            binding.tvSearchHistoryDelOk.setVisibility(View.GONE);

            // The shared list is cleared in place rather than replaced, because historyAdapter
            // holds the same instance. The saved value becomes an empty JSON array.
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            historyAdapter.setDel(false);

            binding.llSearchHistory.setVisibility(View.GONE);
            binding.rvSearchHistory.setVisibility(View.GONE);
            //SharedPreferences存一下
            SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
        });
        //搜索历史完成
        binding.tvSearchHistoryDelOk.setOnClickListener(view -> {
            binding.ivSearchHistoryDel.setVisibility(View.VISIBLE);
            binding.tvSearchHistoryDelAll.setVisibility(View.GONE);
            binding.tvSearchHistoryDelOk.setVisibility(View.GONE);
            historyAdapter.setDel(false);
        });

        //猜你想看
        guessAdapter = new SearchGuessAdapter(this, guessList);
        binding.rvSearchGuess.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvSearchGuess.setAdapter(guessAdapter);

        //搜索页面信息接口
        disposables.add(DataManager.getSearchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<SearchBean>() {
                    @Override
                    public void onNext(SearchBean bean) {
                        // The response code is compared as the string "200". Any other code,
                        // together with its message, is passed to ErrorUtils.
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                //猜你想看
                                if (bean.getData().getGuessList() != null && !bean.getData().getGuessList().isEmpty()) {
                                    // Guesses are appended to the empty starting list. Nothing
                                    // changes if the response has no guesses.
                                    guessList.addAll(bean.getData().getGuessList());
                                    guessAdapter.notifyDataSetChanged();
                                }
                                //全网热议
                                if (bean.getData().getHotSpotList() != null && !bean.getData().getHotSpotList().isEmpty()) {
                                    // The trending adapter and its layout manager are created only
                                    // when the response holds at least one hot spot. Otherwise
                                    // rvSearchHeat gets no adapter.
                                    SearchHeatAdapter adapter = new SearchHeatAdapter(SearchActivity.this, bean.getData().getHotSpotList());
                                    binding.rvSearchHeat.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                    binding.rvSearchHeat.setAdapter(adapter);
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(SearchActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(SearchActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        //猜你想看换一换接口
        binding.ivSearchGuessShuaxin.setOnClickListener(view -> {
            // Each tap starts a new request and does not cancel earlier ones. If several are in
            // flight, the response that arrives last sets the grid.
            disposables.add(DataManager.getSearchGuessList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is read as a string once, since OkHttp lets a response
                                // body be consumed only one time. The second object is a re-parse
                                // of the first's text.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                if (TextUtils.equals(jsonObject1.getString("code"), "200")) {
                                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                    // The list is cleared only after a "200" code, so an error
                                    // response keeps the guesses already shown.
                                    guessList.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String text = jsonArray.getString(i);
                                        guessList.add(text);
                                    }
                                    guessAdapter.notifyDataSetChanged();
                                } else {
                                    ErrorUtils.errorUtils(SearchActivity.this, jsonObject1.getString("code"), jsonObject1.getString("msg"));
                                }
                            } catch (Exception e) {
                                // Parse failures are only printed. No toast or error handler is
                                // called on this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(SearchActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        });
        //猜你想看睁眼睛
        binding.ivSearchGuessKj.setOnClickListener(view -> {
            // Hides the guess grid and its refresh icon, shows tvSearchGuessYyc, and swaps
            // ivSearchGuessKj for ivSearchGuessBkj.
            binding.tvSearchGuessYyc.setVisibility(View.VISIBLE);
            binding.ivSearchGuessShuaxin.setVisibility(View.GONE);
            binding.ivSearchGuessKj.setVisibility(View.GONE);
            binding.ivSearchGuessBkj.setVisibility(View.VISIBLE);
            binding.rvSearchGuess.setVisibility(View.GONE);
        });
        //猜你想看闭眼睛
        binding.ivSearchGuessBkj.setOnClickListener(view -> {
            // Undoes the click above, restoring the grid, the refresh icon and ivSearchGuessKj.
            binding.tvSearchGuessYyc.setVisibility(View.GONE);
            binding.ivSearchGuessShuaxin.setVisibility(View.VISIBLE);
            binding.ivSearchGuessKj.setVisibility(View.VISIBLE);
            binding.ivSearchGuessBkj.setVisibility(View.GONE);
            binding.rvSearchGuess.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending autocomplete request so its result is not delivered to this screen
        // after destruction.
        if (autoCompleteSubscriber != null) {
            autoCompleteSubscriber.dispose();
        }
        super.onDestroy();
    }

    //自动完成接口
    private void getAutoComplete(String key) {
        // Cancels the request for the previous text so a slower, stale response cannot overwrite
        // newer suggestions. For example, typing "a" and then "ab" disposes the "a" request before
        // the "ab" request starts.
        if (autoCompleteSubscriber != null) {
            autoCompleteSubscriber.dispose();
        }
        autoCompleteSubscriber = DataManager.getAutoComplete(key, "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<SearchAutoCompleteBean>() {
                    @Override
                    public void onNext(SearchAutoCompleteBean bean) {
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && !bean.getData().isEmpty()) {
                                // The box is checked again because the user may have emptied it
                                // while the request was in flight. Emptying the box does not
                                // dispose the request, so this check keeps the list hidden.
                                if (!binding.etSearch.getText().toString().trim().isEmpty()) {
                                    binding.rvSearchComplete.setVisibility(View.VISIBLE);
                                    // A new adapter and layout manager are created for every
                                    // response. No adapter is reused between keystrokes.
                                    SearchCompleteAdapter adapter = new SearchCompleteAdapter(SearchActivity.this, bean.getData());
                                    binding.rvSearchComplete.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                    binding.rvSearchComplete.setAdapter(adapter);
                                } else {
                                    binding.rvSearchComplete.setVisibility(View.GONE);
                                }
                            } else {
                                binding.rvSearchComplete.setVisibility(View.GONE);
                            }
                        } else {
                            ErrorUtils.errorUtils(SearchActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(SearchActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 历史
     */
    public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;
        /**
         * When true, every tag is drawn without its background and shows a remove X. It is changed
         * through setDel, or reset directly when the last tag is removed.
         */
        private boolean isDel = false;

        public SearchHistoryAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SearchHistoryAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Delete mode and normal mode differ only in the tag background and whether the remove
            // X is visible. The text and click handlers are the same in both.
            if (isDel) {
                ((ViewHolder) holder).tv_search_history.setBackground(null);//背景
                ((ViewHolder) holder).iv_search_history_del.setVisibility(View.VISIBLE);//删除X
            } else {
                ((ViewHolder) holder).tv_search_history.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_search_history_bg));//背景
                ((ViewHolder) holder).iv_search_history_del.setVisibility(View.GONE);//删除X
            }
            ((ViewHolder) holder).tv_search_history.setText(datasBeanList.get(position));
            ((ViewHolder) holder).tv_search_history.setOnClickListener(view -> {
                Intent intent = new Intent(SearchActivity.this, SearchDetailsActivity.class);
                intent.putExtra("content", datasBeanList.get(position));
                startActivity(intent);

                //缓存数据源
                historyList.add(0, datasBeanList.get(position));
                historyAdapter.notifyDataSetChanged();
                //SharedPreferences存一下
                SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
            });
            ((ViewHolder) holder).iv_search_history_del.setOnClickListener(view -> {
                // historyList is the same list as datasBeanList, so removing from it removes the
                // tapped row. The position is the one captured when the row was bound, and
                // notifyDataSetChanged rebinds every row so each X picks up its new index.
                historyList.remove(position);
                notifyDataSetChanged();

                if (!historyList.isEmpty()) {
                    binding.llSearchHistory.setVisibility(View.VISIBLE);
                    binding.rvSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    // When the last tag is removed, the header returns to its normal state. isDel
                    // is cleared directly without a redraw, because no rows are left to redraw.
                    binding.ivSearchHistoryDel.setVisibility(View.VISIBLE);
                    binding.tvSearchHistoryDelAll.setVisibility(View.GONE);
                    binding.tvSearchHistoryDelOk.setVisibility(View.GONE);
                    isDel = false;
                    //没有历史了
                    binding.llSearchHistory.setVisibility(View.GONE);
                    binding.rvSearchHistory.setVisibility(View.GONE);
                }
                //SharedPreferences存一下
                SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_search_history;
            private ImageView iv_search_history_del;

            public ViewHolder(ItemSearchHistoryBinding binding) {
                super(binding.getRoot());
                this.tv_search_history = binding.tvSearchHistory;
                this.iv_search_history_del = binding.ivSearchHistoryDel;
            }
        }

        /**
         * Changes the mode and redraws every row, so all remove X icons appear or disappear
         * together.
         */
        public void setDel(boolean del) {
            isDel = del;
            notifyDataSetChanged();
        }
    }

    /**
     * 猜你想看
     */
    public class SearchGuessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<String> datasBeanList;

        public SearchGuessAdapter(Context context, List<String> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchGuessBinding binding = ItemSearchGuessBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SearchGuessAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).tv_search_guess.setText(datasBeanList.get(position));
            ((ViewHolder) holder).ll_search_guess.setOnClickListener(view -> {
                // Tapping a guess searches its text and records it in the history like any other
                // search. The history views are made visible in case the list was empty.
                Intent intent = new Intent(SearchActivity.this, SearchDetailsActivity.class);
                intent.putExtra("content", datasBeanList.get(position));
                startActivity(intent);

                //缓存数据源
                historyList.add(0, datasBeanList.get(position));
                historyAdapter.notifyDataSetChanged();
                //刚开始没有历史
                binding.llSearchHistory.setVisibility(View.VISIBLE);
                binding.rvSearchHistory.setVisibility(View.VISIBLE);
                //SharedPreferences存一下
                SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_search_guess;
            private TextView tv_search_guess;

            public ViewHolder(ItemSearchGuessBinding binding) {
                super(binding.getRoot());
                this.ll_search_guess = binding.llSearchGuess;
                this.tv_search_guess = binding.tvSearchGuess;
            }
        }
    }

    /**
     * 自动完成
     */
    public class SearchCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<SearchAutoCompleteBean.DataBean> datasBeanList;

        public SearchCompleteAdapter(Context context, List<SearchAutoCompleteBean.DataBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchCompleteBinding binding = ItemSearchCompleteBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SearchCompleteAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            //搜索关键词
            int start = datasBeanList.get(position).getKeyword().indexOf(binding.etSearch.getText().toString().trim());
            SpannableString spannableString = new SpannableString(datasBeanList.get(position).getKeyword());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F8AE01));
            //标记文本的位置
            if (start != -1) {
                spannableString.setSpan(colorSpan, start, start + binding.etSearch.getText().toString().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((ViewHolder) holder).tv_search_complete.setText(spannableString);

            ((ViewHolder) holder).ll_search_complete.setOnClickListener(view -> {
                // Tapping a suggestion searches the full keyword, not the typed text.
                Intent intent = new Intent(SearchActivity.this, SearchDetailsActivity.class);
                intent.putExtra("content", datasBeanList.get(position).getKeyword());
                startActivity(intent);

                //缓存数据源
                historyList.add(0, datasBeanList.get(position).getKeyword());
                historyAdapter.notifyDataSetChanged();
                //刚开始没有历史
                binding.llSearchHistory.setVisibility(View.VISIBLE);
                binding.rvSearchHistory.setVisibility(View.VISIBLE);
                //SharedPreferences存一下
                SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_search_complete;
            private TextView tv_search_complete;

            public ViewHolder(ItemSearchCompleteBinding binding) {
                super(binding.getRoot());
                this.ll_search_complete = binding.llSearchComplete;
                this.tv_search_complete = binding.tvSearchComplete;
            }
        }
    }

    /**
     * 全网热议
     */
    public class SearchHeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<SearchBean.DataBean.HotSpotListBean> datasBeanList;

        public SearchHeatAdapter(Context context, List<SearchBean.DataBean.HotSpotListBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchHeatBinding binding = ItemSearchHeatBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SearchHeatAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The first three ranks each get their own color resource. Every rank after them
            // shares one color.
            if (position == 0) {
                ((ViewHolder) holder).tv_search_heat_num.setTextColor(ContextCompat.getColor(context, R.color.color_FB4A4A));
            } else if (position == 1) {
                ((ViewHolder) holder).tv_search_heat_num.setTextColor(ContextCompat.getColor(context, R.color.color_EA760C));
            } else if (position == 2) {
                ((ViewHolder) holder).tv_search_heat_num.setTextColor(ContextCompat.getColor(context, R.color.color_EAB60C));
            } else {
                ((ViewHolder) holder).tv_search_heat_num.setTextColor(ContextCompat.getColor(context, R.color.color_AAAAAA));
            }
            ((ViewHolder) holder).tv_search_heat_num.setText(String.valueOf((position + 1)));
            ((ViewHolder) holder).tv_search_heat_name.setText(datasBeanList.get(position).getName());
            ((ViewHolder) holder).tv_search_heat_numnum.setText(datasBeanList.get(position).getCount());
            ((ViewHolder) holder).ll_search_heat.setOnClickListener(view -> {
                Intent intent = new Intent(SearchActivity.this, SearchDetailsActivity.class);
                // Tapping a trending row searches its name and adds the name to the history.
                intent.putExtra("content", datasBeanList.get(position).getName());
                startActivity(intent);

                //缓存数据源
                historyList.add(0, datasBeanList.get(position).getName());
                historyAdapter.notifyDataSetChanged();
                //刚开始没有历史
                binding.llSearchHistory.setVisibility(View.VISIBLE);
                binding.rvSearchHistory.setVisibility(View.VISIBLE);
                //SharedPreferences存一下
                SPAccess.setSPString(Constant.search_history_data, new Gson().toJson(historyList));
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_search_heat;
            private TextView tv_search_heat_num;
            private TextView tv_search_heat_name;
            private TextView tv_search_heat_numnum;

            public ViewHolder(ItemSearchHeatBinding binding) {
                super(binding.getRoot());
                this.ll_search_heat = binding.llSearchHeat;
                this.tv_search_heat_num = binding.tvSearchHeatNum;
                this.tv_search_heat_name = binding.tvSearchHeatName;
                this.tv_search_heat_numnum = binding.tvSearchHeatNumnum;
            }
        }
    }
}
