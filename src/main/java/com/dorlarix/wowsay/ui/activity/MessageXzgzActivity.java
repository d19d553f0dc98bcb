/*
 * Shows a paged list of message entries requested with type "3", where each row offers a "回关" or
 * "去私信" button. onCreate wires a pull-to-refresh layout whose refresh and load-more callbacks both
 * call getMessagePage. That method reads the shared PageIndex, replaces or appends rows in
 * datasBeanList and then advances the page. The adapter renders that same list instance, so each
 * change is followed by notifyDataSetChanged. Tapping "回关" calls getFollow, which on success sets
 * the row's follow state to "4" so the rebind shows "去私信"; tapping "去私信" opens a chat screen and
 * clears that conversation's unread count.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMessageXzgzBinding;
import com.dorlarix.wowsay.databinding.ItemMessageXzgzBinding;
import com.dorlarix.wowsay.emtity.MessageBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MessageXzgzActivity extends BaseActivity {

    private ActivityMessageXzgzBinding binding;
    /**
     * Backing rows for the list. The adapter receives this exact instance, so clear and addAll
     * here change what it shows once it is notified.
     */
    private List<MessageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. It is reset to 1 on refresh, advanced by one
     * after each successful page, and left unchanged on any failure, so the next load-more retries
     * the same page.
     */
    private int PageIndex = 1;
    private MessageZhscAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // White status bar; the light-status-bar flag on the next line switches its icons to dark
        // so they stay visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMessageXzgzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> finish());

        adapter = new MessageZhscAdapter(this, datasBeanList);
        binding.rvMessageZhsc.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessageZhsc.setAdapter(adapter);

        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMessageZhsc.setRefreshHeader(materialHeader);
        binding.srlMessageZhsc.setRefreshFooter(new ClassicsFooter(this));
        binding.srlMessageZhsc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 first makes the response handler clear the old rows before it
                // adds the fresh page.
                PageIndex = 1;
                getMessagePage();
            }
        });
        binding.srlMessageZhsc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps PageIndex, which already points past the last page received.
                getMessagePage();
            }
        });
        // Initial load of page 1, called directly rather than through the refresh layout.
        getMessagePage();

    }


    /**
     * Requests page PageIndex with ten items per page and type "3". The call runs on the IO
     * scheduler and delivers on the main thread, because the handlers touch views. The subscriber
     * is added to disposables alongside the activity's other requests.
     */
    private void getMessagePage() {
        disposables.add(DataManager.getMessagePage("3", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MessageBean>() {
                    @Override
                    public void onNext(@NonNull MessageBean messageBean) {
                        // One handler serves both refresh and load-more, so both finish calls are
                        // made to stop whichever indicator started the request.
                        binding.srlMessageZhsc.finishRefresh();
                        binding.srlMessageZhsc.finishLoadMore();

                        if (TextUtils.equals(messageBean.getCode(), "200")) {
                            if (messageBean.getData() != null && messageBean.getData().getDatas() != null) {
                                // A page shorter than the requested size of 10 is taken as the
                                // last one. For example, 7 rows on page 3 put the footer into its
                                // no-more-data state.
                                if (messageBean.getData().getDatas().size() < 10) {
                                    //数据全加载完毕后调用此方法
                                    binding.srlMessageZhsc.finishLoadMoreWithNoMoreData();
                                }
                                // Clearing only on page 1 makes a refresh replace the rows. Doing
                                // it here rather than in onRefresh keeps the old rows on screen
                                // until the new page arrives.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                // Advanced only when a usable page came back. For example, after
                                // page 1 succeeds PageIndex is 2, and the next load-more asks for
                                // "2".
                                PageIndex = PageIndex + 1;
                                datasBeanList.addAll(messageBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Non-200 codes are passed to ErrorUtils with the server message; the
                            // list and PageIndex stay as they were.
                            ErrorUtils.errorUtils(MessageXzgzActivity.this, messageBean.getCode(), messageBean.getMsg());
                        }

                        // The empty view depends on the accumulated list, not on this page, so a
                        // load-more that returns no rows keeps the earlier rows visible.
                        if (datasBeanList.isEmpty()) {
                            binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMessageZhscNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The failure path mirrors onNext: it stops both indicators, reports the
                        // throwable, and recomputes the empty view from the rows already loaded.
                        binding.srlMessageZhsc.finishRefresh();
                        binding.srlMessageZhsc.finishLoadMore();
                        ErrorUtils.errorSystemUtils(MessageXzgzActivity.this, t);

                        if (datasBeanList.isEmpty()) {
                            binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMessageZhscNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Follows back the sender of the row at position, sending their user id under the key "id". On
     * success only the local row is updated; the list is not reloaded.
     */
    private void getFollow(int position) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("id", datasBeanList.get(position).getSendUserId());
        disposables.add(DataManager.getFollow(stringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once as a string and parsed. A read or JSON failure
                            // falls into the catch below and leaves the row unchanged.
                            String s = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(s);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // State "4" makes the next bind render this row's button as "去私信",
                                // so later taps go to the chat branch instead of following again.
                                datasBeanList.get(position).setFollowState("4");
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(MessageXzgzActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            // Errors here are only printed, so the user sees no message when the
                            // response cannot be parsed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures are reported through ErrorUtils, and the row keeps
                        // its previous state.
                        ErrorUtils.errorSystemUtils(MessageXzgzActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Non-static inner class, so its click handlers can start activities and call getFollow on the
     * enclosing activity.
     */
    public class MessageZhscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Same list object as the activity's field of this name, so getItemCount and binding
         * follow its changes.
         */
        private List<MessageBean.DataBean.DatasBean> datasBeanList;
        private Context context;

        public MessageZhscAdapter(Context context, List<MessageBean.DataBean.DatasBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessageXzgzBinding binding = ItemMessageXzgzBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_message_xzgz_img.setImageURI(datasBeanList.get(position).getIcon());
            viewHolder.tv_message_xzgz_name.setText(datasBeanList.get(position).getTitle());
            // Subtitle and time are joined by three spaces; for example, "a" and "b" give "a   b".
            viewHolder.tv_message_xzgz_time.setText(datasBeanList.get(position).getTitleSub() + "   " + datasBeanList.get(position).getTimeStr());

            // Only state "4" gets the grey "去私信" style. Any other value, null included, gets the
            // orange "回关" style.
            if (TextUtils.equals(datasBeanList.get(position).getFollowState(), "4")) {
                viewHolder.tv_message_xzgz_button.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_message_zhsc_hghy));
                viewHolder.tv_message_xzgz_button.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
                viewHolder.tv_message_xzgz_button.setText("去私信");
            } else {
                viewHolder.tv_message_xzgz_button.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_message_zhsc_hg));
                viewHolder.tv_message_xzgz_button.setTextColor(ContextCompat.getColor(context, R.color.color_F8AE01));
                viewHolder.tv_message_xzgz_button.setText("回关");
            }

            // Tapping the row opens the sender's profile with their user id.
            viewHolder.ll_message_xzgz.setOnClickListener(view -> {
                Intent intent = new Intent(MessageXzgzActivity.this, PersonalHomeActivity.class);
                intent.putExtra("id", datasBeanList.get(position).getSendUserId());
                startActivity(intent);
            });
            viewHolder.tv_message_xzgz_button.setOnClickListener(view -> {
                // The branch is chosen from the button's current text, which the bind above
                // derived from the follow state.
                if (TextUtils.equals(viewHolder.tv_message_xzgz_button.getText().toString(), "回关")) {
                    getFollow(position);
                } else {
                    // An empty chat id means no conversation can be opened, so only a toast is
                    // shown.
                    if (TextUtils.equals(datasBeanList.get(position).getSendUserWyuId(),"")){
                        ToastUtil.setMsg(MessageXzgzActivity.this,"暂无用户ID~");
                    }else {
                        Intent intent1 = new Intent(MessageXzgzActivity.this, MessageDetailsActivity.class);
                        intent1.putExtra("id", datasBeanList.get(position).getSendUserWyuId());
                        intent1.putExtra("faceUrl", datasBeanList.get(position).getIcon());
                        intent1.putExtra("name", datasBeanList.get(position).getTitle());
                        startActivity(intent1);
                        // Clears the unread count of the one-to-one conversation whose id is
                        // "c2c_" plus the chat id, for example "c2c_u42" for chat id "u42". Both
                        // callbacks are empty, so the result is ignored.
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + datasBeanList.get(position).getSendUserWyuId(), 0, 0, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        /**
         * Caches the row's views from the item binding so binding does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_message_xzgz;
            private SimpleDraweeView sdv_message_xzgz_img;
            private TextView tv_message_xzgz_name;
            private TextView tv_message_xzgz_time;
            private TextView tv_message_xzgz_button;

            public ViewHolder(@NonNull ItemMessageXzgzBinding ItemBinding) {
                super(ItemBinding.getRoot());
                ll_message_xzgz = ItemBinding.llMessageXzgz;
                sdv_message_xzgz_img = ItemBinding.sdvMessageXzgzImg;
                tv_message_xzgz_name = ItemBinding.tvMessageXzgzName;
                tv_message_xzgz_time = ItemBinding.tvMessageXzgzTime;
                tv_message_xzgz_button = ItemBinding.tvMessageXzgzButton;
            }
        }
    }
}
