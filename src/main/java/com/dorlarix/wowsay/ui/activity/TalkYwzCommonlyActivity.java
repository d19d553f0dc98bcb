/*
 * Shows the user's saved phrases in a list that pages in from the server ten at a time.
 * Pull-to-refresh starts again at page 1, load-more asks for the next page, and both fill one list
 * that the activity and its adapter share. A toggle button switches sort mode on and off: on
 * attaches drag handling and shows drag handles, off sends the new order of ids to the server.
 * Phrases can be added or edited in TalkYwzCommonlyAddActivity, and its result reloads from page
 * 1; a delete is sent to the server and the row is removed only on success. Codes inside each
 * phrase are shown as icons loaded with Glide, using the chdBean and devsBeans passed in as JSON
 * extras.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.dorlarix.wowsay.databinding.ActivityTalkYwzCommonlyBinding;
import com.dorlarix.wowsay.databinding.ItemDialogTalkYwzCommonlyBinding;
import com.dorlarix.wowsay.emtity.DialogTalkYWZCommonlyBean;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 常用短语
 */
public class TalkYwzCommonlyActivity extends BaseActivity {
    /**
     * Built once in onCreate and attached to the list only while sort mode is on, so rows can be
     * dragged only in that mode.
     */
    private ItemTouchHelper itemTouchHelper;
    private ActivityTalkYwzCommonlyBinding binding;
    private HomeRecommendationAdapter adapter;
    /**
     * The same instance is handed to the adapter, which keeps the reference. Every change made
     * here (clear, addAll, remove, swap) shows after a notify call, so this field must not be
     * reassigned.
     */
    private List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();
    /**
     * Decoded from the "chdBean" extra. onBindViewHolder reads chdBean and devsBeans for every
     * non-empty phrase, so both extras must decode to non-null values before any row is bound.
     */
    private TalkBean.DataBean.ChdBean chdBean;
    private List<TalkBean.DataBean.DevsBean> devsBeans;
    /**
     * The 1-based page to request next. It is reset to 1 for a refresh or a returned result, and
     * advanced only after a page comes back with data; once pages 1 and 2 have loaded it is 3.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // The light status bar flag gives dark status icons, which stay readable on the white bar
        // set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityTalkYwzCommonlyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Sets the result code TALK_YWZ_COMMONLY_ADD_BJ with an empty Intent before finishing, the
        // same as the hardware back key in onKeyDown, so the caller always gets a non-null data
        // Intent.
        binding.ivTitleReturn.setOnClickListener(v -> {
            setResult(Constant.TALK_YWZ_COMMONLY_ADD_BJ, new Intent());
            finish();
        });

        chdBean = new Gson().fromJson(getIntent().getStringExtra("chdBean"), TalkBean.DataBean.ChdBean.class);
        // A TypeToken is needed because Gson cannot recover the element type of a generic List
        // from List.class alone.
        Type type = new TypeToken<List<TalkBean.DataBean.DevsBean>>() {
        }.getType();
        devsBeans = new Gson().fromJson(getIntent().getStringExtra("devsBeans"), type);

        adapter = new HomeRecommendationAdapter(this, dataBeanList);
        binding.rvTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTalkYwzCommonly.setAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback());

        // The button's own label holds the mode: "排序" means not sorting. Entering sort mode
        // attaches drag handling and sets adapter state 1. Leaving it detaches, sets state 0 and
        // posts the order, so the order goes to the server once per sort session, not once per
        // drag.
        binding.tvTalkYwzCommonlyPx.setOnClickListener(v -> {
            if (TextUtils.equals(binding.tvTalkYwzCommonlyPx.getText().toString(), "排序")) {
                binding.tvTalkYwzCommonlyPx.setText("完成");
                binding.tvTalkYwzCommonlyPx.setTextColor(ContextCompat.getColor(this, R.color.color_F8AE01));
                itemTouchHelper.attachToRecyclerView(binding.rvTalkYwzCommonly);
                adapter.setState(1);
            } else {
                binding.tvTalkYwzCommonlyPx.setText("排序");
                binding.tvTalkYwzCommonlyPx.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                itemTouchHelper.attachToRecyclerView(null);
                adapter.setState(0);
                getPhrasesSort();
            }
        });

        // 下拉刷新
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlTalkYwzCommonly.setRefreshHeader(header);//设置头部
        binding.srlTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(this));//设置尾部
        binding.srlTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With the page reset to 1, onNext clears the list before adding, so a refresh
                // replaces the rows instead of adding to them.
                PageIndex = 1;
                getPhrasesList();
            }
        });
        binding.srlTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is not changed here because the last successful load already
                // advanced it.
                getPhrasesList();
            }
        });

        // Uses the same request code as editing, so adding and editing both lead to the reload in
        // onActivityResult.
        binding.tvTalkYwzCommonlyAdd.setOnClickListener(v -> startActivityForResult(new Intent(this, TalkYwzCommonlyAddActivity.class), Constant.TALK_YWZ_COMMONLY_ADD_BJ));

        // The first load uses page 1 and fills the initially empty list.
        getPhrasesList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored, so the list reloads only when the returning
        // screen supplies one.
        if (data == null) return;

        if (requestCode == Constant.TALK_YWZ_COMMONLY_ADD_BJ) {
            // Restarting at page 1 replaces the whole list, which keeps the server's order and
            // discards any pages loaded further down.
            PageIndex = 1;
            getPhrasesList();
        }
    }

    private void getPhrasesList() {
        // Requests page PageIndex with page size "10" on the io scheduler and handles the reply on
        // the main thread. Both the refresh and load-more indicators are stopped in every outcome,
        // because the caller is one or the other.
        DataManager.getPhrasesList("", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<DialogTalkYWZCommonlyBean>() {
                    @Override
                    public void onNext(DialogTalkYWZCommonlyBean dialogTalkYWZCommonlyBean) {
                        binding.srlTalkYwzCommonly.finishRefresh();
                        binding.srlTalkYwzCommonly.finishLoadMore();
                        // On a non-"200" code the list and PageIndex stay as they were, so the
                        // next load-more asks for the same page again.
                        if (!TextUtils.equals(dialogTalkYWZCommonlyBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(TalkYwzCommonlyActivity.this, dialogTalkYWZCommonlyBean.getCode(), dialogTalkYWZCommonlyBean.getMsg());
                        } else {
                            if (dialogTalkYWZCommonlyBean.getData() != null && dialogTalkYWZCommonlyBean.getData().getDatas() != null) {
                                // A page shorter than the page size is the last one. With 23
                                // phrases the pages hold 10, 10 and 3, and the third marks the
                                // footer as having no more data.
                                if (dialogTalkYWZCommonlyBean.getData().getDatas().size() < 10) {
                                    binding.srlTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                                }
                                // The clear must come before PageIndex is advanced, because the
                                // page-1 test reads the number that was just requested.
                                if (PageIndex == 1) dataBeanList.clear();
                                PageIndex++;
                                dataBeanList.addAll(dialogTalkYWZCommonlyBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The empty view is updated after every reply, error codes included, and
                        // reflects whatever the list holds now.
                        if (dataBeanList.isEmpty()) {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request leaves the rows and PageIndex alone, so the user can
                        // retry the same page.
                        binding.srlTalkYwzCommonly.finishRefresh();
                        binding.srlTalkYwzCommonly.finishLoadMore();
                        ErrorUtils.errorSystemUtils(TalkYwzCommonlyActivity.this, t);
                        if (dataBeanList.isEmpty()) {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llTalkYwzCommonlyNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the ids in the list's current order, which includes any drags made in sort mode. Only
     * pages already loaded are included, and each id must be a decimal integer string, since
     * parseInt throws before the request is made otherwise.
     */
    private void getPhrasesSort() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            ids.add(Integer.parseInt(dataBeanList.get(i).getId()));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);

        DataManager.getPhrasesSort(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // The reply must be a JSON object holding "code" and "msg". Any
                            // failure to read or parse it is caught and only printed, so the user
                            // sees neither a toast nor an error.
                            JSONObject jsonObject = new JSONObject(new JSONObject(string).toString());
                            if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                                ErrorUtils.errorUtils(TalkYwzCommonlyActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else {
                                ToastUtil.setMsg(TalkYwzCommonlyActivity.this, "排序完成");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(TalkYwzCommonlyActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The row is only removed locally after the server confirms with code "200"; on any other
     * reply the list is unchanged.
     */
    private void getPhrasesRemove(int position) {
        HashMap<String, String> map = new HashMap<>();
        // The position is read from the holder when delete is tapped. The item is kept so that
        // the reply removes this same item.
        DialogTalkYWZCommonlyBean.DataBean.DatasBean bean = dataBeanList.get(position);
        map.put("id", bean.getId());

        DataManager.getPhrasesRemove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(new JSONObject(string).toString());
                            if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                                ErrorUtils.errorUtils(TalkYwzCommonlyActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else {
                                // Removes the saved object instead of an index, so rows that moved
                                // while the request was pending do not shift which entry is
                                // dropped. It then closes the open delete menu on the list.
                                dataBeanList.remove(bean);
                                adapter.notifyDataSetChanged();
                                binding.rvTalkYwzCommonly.manualCloseMenu();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(TalkYwzCommonlyActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the title arrow. Other keys return false without reaching the
        // superclass, so they are reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Constant.TALK_YWZ_COMMONLY_ADD_BJ, new Intent());
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Binds each phrase as text with icon spans and shows either the edit icon or the drag handle,
     * depending on state.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList;
        /**
         * 0 is the normal mode and shows the edit icon, 1 is sort mode and shows the drag handle;
         * setState switches between them.
         */
        private int state = 0;

        public HomeRecommendationAdapter(Context context, List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDialogTalkYwzCommonlyBinding itemDialogTalkYwzCommonlyBinding = ItemDialogTalkYwzCommonlyBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemDialogTalkYwzCommonlyBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String s = dataBeanList.get(position).getPhrase();
            // Clearing the tag makes any icon load still pending from an earlier binding of this
            // recycled holder fail its tag check, so it cannot overwrite this row.
            if (TextUtils.equals(s, "")) {
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setTag(null);
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(s);
            } else {
                // The tag marks which SpannableString this holder shows now; each icon callback
                // compares against it by identity before updating the text.
                final SpannableString spannableString = new SpannableString(s);
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setTag(spannableString);

                // For each dev bean the code is its id in square brackets, and every occurrence in
                // the phrase gets its own icon load. With s = "hi[5][5]" and code "[5]", the
                // matches are 2..5 and then 5..8, and the next search returns -1 and ends the
                // loop.
                for (int i = 0; i < devsBeans.size(); i++) {
                    String devCode = "[" + devsBeans.get(i).getId() + "]";
                    if (s.contains(devCode)) {
                        int from = 0; // 开始查找的位置
                        for (int j = 0; j < s.length(); j++) {
                            int start = s.indexOf(devCode, from); // 返回第一个匹配到的下标
                            if (start == -1) break;
                            int end = start + devCode.length();
                            // start and end are fresh locals on each pass, so each callback spans
                            // its own match even when loads finish out of order.
                            Glide.with(TalkYwzCommonlyActivity.this)
                                    .asBitmap()
                                    .load(devsBeans.get(i).getIcon())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Every icon is scaled to a fixed 70 by 70 pixels,
                                            // whatever size was downloaded.
                                            Bitmap bitmap = Bitmap.createScaledBitmap(resource, 70, 70, true);
                                            ImageSpan imageSpan = new ImageSpan(TalkYwzCommonlyActivity.this, bitmap);
                                            // The span is added to the shared SpannableString even
                                            // when the holder has since been rebound; only the
                                            // text update below checks the tag.
                                            spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // A stale callback, from a holder now showing
                                                    // another phrase or an empty one, stops here so it
                                                    // cannot put text into the wrong row.
                                                    if (((ViewHolder) holder).tv_dialog_talk_ywz_commonly.getTag() != spannableString) return;

                                                    // Builds the text again through AddSoundHelper with
                                                    // the highlight color and an empty click listener,
                                                    // the same as the first setText, so each arriving
                                                    // icon keeps the same link styling.
                                                    CharSequence s = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)),
                                                            TalkYwzCommonlyActivity.this.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                                @Override
                                                                public void onClick(String type) {

                                                                }
                                                            });
                                                    ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(s);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                            // Searching again from the end of this match keeps back-to-back codes
                            // from overlapping and lets the scan end with -1.
                            from = end;
                        }
                    }
                }

                // 将 chdBean 的代码替换为图标
                if (s.contains(chdBean.getCode())) {
                    int from = 0; // 开始查找的位置
                    for (int j = 0; j < s.length(); j++) {
                        int start = s.indexOf(chdBean.getCode(), from); // 返回第一个匹配到的下标
                        if (start == -1) break;
                        int end = start + chdBean.getCode().length();
                        Glide.with(TalkYwzCommonlyActivity.this)
                                .asBitmap()
                                .load(chdBean.getIcon())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, 70, 70, true);
                                        ImageSpan imageSpan = new ImageSpan(TalkYwzCommonlyActivity.this, bitmap);
                                        spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (((ViewHolder) holder).tv_dialog_talk_ywz_commonly.getTag() != spannableString) return;

                                                CharSequence s = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)),
                                                        TalkYwzCommonlyActivity.this.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                            @Override
                                                            public void onClick(String type) {

                                                            }
                                                        });
                                                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(s);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        // As above, the next search starts after this match.
                        from = end;
                    }


                }

                // The text is set at once with the raw codes still in it. Each icon load above
                // later adds its span to the same SpannableString and sets the text again, so
                // icons appear one by one as they arrive.
                CharSequence ss = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)),
                        getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                            @Override
                            public void onClick(String type) {

                            }
                        });
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(ss);
            }


            // The visibility is set on every bind, because recycled holders keep whatever they
            // showed for their last row.
            if (state == 0) {
                ((ViewHolder) holder).iv_dialog_talk_ywz_commonly_bj.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv_dialog_talk_ywz_commonly_tuo.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).iv_dialog_talk_ywz_commonly_bj.setVisibility(View.GONE);
                ((ViewHolder) holder).iv_dialog_talk_ywz_commonly_tuo.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).iv_dialog_talk_ywz_commonly_bj.setOnClickListener(v -> {
                // Opens the edit screen with this row's id and phrase, plus chdBean and devsBeans
                // serialized back to JSON so it gets the same icon data. The position used is the
                // one captured when the row was bound.
                Intent i = new Intent(TalkYwzCommonlyActivity.this, TalkYwzCommonlyAddActivity.class);
                i.putExtra("id", dataBeanList.get(position).getId());
                i.putExtra("content", dataBeanList.get(position).getPhrase());
                i.putExtra("chdBean", new Gson().toJson(chdBean));
                i.putExtra("devsBeans", new Gson().toJson(devsBeans));
                startActivityForResult(i, Constant.TALK_YWZ_COMMONLY_ADD_BJ);
            });
            ((ViewHolder) holder).ll_me_content_drafts_del.setOnClickListener(v -> {
                // The position is read at tap time. Taps on a holder with no current adapter
                // position, reported as NO_POSITION, are ignored.
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) getPhrasesRemove(p);
            });

        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        /**
         * Rebinding every row is what swaps the edit icons and the drag handles.
         */
        public void setState(int state) {
            this.state = state;
            notifyDataSetChanged();
        }

        /**
         * Caches the row's text, edit icon, drag handle and delete button from the item binding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_dialog_talk_ywz_commonly;
            private ImageView iv_dialog_talk_ywz_commonly_bj;
            private ImageView iv_dialog_talk_ywz_commonly_tuo;
            private LinearLayout ll_me_content_drafts_del;

            public ViewHolder(ItemDialogTalkYwzCommonlyBinding binding) {
                super(binding.getRoot());
                tv_dialog_talk_ywz_commonly = binding.tvDialogTalkYwzCommonly;
                iv_dialog_talk_ywz_commonly_bj = binding.ivDialogTalkYwzCommonlyBj;
                iv_dialog_talk_ywz_commonly_tuo = binding.ivDialogTalkYwzCommonlyTuo;
                ll_me_content_drafts_del = binding.llMeContentDraftsDel;
            }
        }

    }

    /**
     * Allows only vertical dragging. The swipe flags are 0, so onSwiped is never reached by a
     * swipe.
     */
    public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;  // 拖动
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Moves the dragged item by swapping neighbours one step at a time, so the rows
            // between shift by one. Moving from 1 to 3 does swap(1,2) and then swap(2,3): the item
            // lands at 3, and the old rows 2 and 3 move up to 1 and 2.
            if (viewHolder.getAdapterPosition() < target.getAdapterPosition()) {
                for (int i = viewHolder.getAdapterPosition(); i < target.getAdapterPosition(); i++) {
                    Collections.swap(dataBeanList, i, i + 1);
                }
            } else {
                for (int i = viewHolder.getAdapterPosition(); i > target.getAdapterPosition(); i--) {
                    Collections.swap(dataBeanList, i, i - 1);
                }
            }
            // The adapter has not yet been told about the swaps, so these positions are still the
            // source and the target.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true accepts the move, and ItemTouchHelper keeps the drag going from the
            // new position.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }


}
