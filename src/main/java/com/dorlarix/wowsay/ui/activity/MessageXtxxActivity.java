/*
 * Shows system messages (category "1" for DataManager.getMessagePage) as a list paged ten at a
 * time, with pull-to-refresh and load-more. Paging works as it does on the other message screen:
 * PageIndex starts at 1, goes up after each non-null success, and page 1 replaces the shared
 * datasBeanList. Each row can be deleted with getMessageDel, which removes the item locally only
 * after the server replies "200". A tap on a row whose textType is "2" opens
 * MessageXtxxDetailsActivity with that message's html. The list subscription is added to the
 * inherited disposables, while the delete subscription is not.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMessageXtxxBinding;
import com.dorlarix.wowsay.databinding.ItemMessageXtxxBinding;
import com.dorlarix.wowsay.emtity.MessageBean;
import com.dorlarix.wowsay.utils.AtUserHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 系统消息
 */
public class MessageXtxxActivity extends BaseActivity {
    private ActivityMessageXtxxBinding binding;
    private MessageZhscAdapter adapter;
    /**
     * Shared by reference with the adapter. Fetches and deletes change it in place and then call
     * notifyDataSetChanged.
     */
    private List<MessageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * The 1-based next page to request. Refresh resets it to 1, and each non-null successful page
     * adds one.
     */
    private int PageIndex = 1;

    public MessageXtxxActivity() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMessageXtxxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });


        // Passes the list reference itself, so the adapter always shows datasBeanList as it
        // currently is.
        adapter = new MessageZhscAdapter(this, datasBeanList);
        binding.srvMessageXtxx.setLayoutManager(new LinearLayoutManager(this));
        binding.srvMessageXtxx.setAdapter(adapter);


        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMessageXtxx.setRefreshHeader(header);
        binding.srlMessageXtxx.setRefreshFooter(new ClassicsFooter(this));

        //刷新
        binding.srlMessageXtxx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows stay until the new page 1 arrives in onNext, so a refresh that fails
                // keeps them.
                PageIndex = 1;
                getMessagePage();
            }
        });
        //加载下页
        binding.srlMessageXtxx.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMessagePage();
            }
        });
        getMessagePage();
    }



    /**
     * 获取系统消息
     */
    private void getMessagePage() {
        // The request is added to the inherited disposables collection. The arguments are category
        // "1", the page number and a page size of "10".
        disposables.add(DataManager.getMessagePage("1", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {

                        // One callback serves refresh and load-more, so both indicators are
                        // finished on every reply.
                        binding.srlMessageXtxx.finishRefresh();
                        binding.srlMessageXtxx.finishLoadMore();
                        // A non-"200" code goes to ErrorUtils without touching the list or
                        // PageIndex.
                        if (!TextUtils.equals(messageBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(MessageXtxxActivity.this, messageBean.getCode(), messageBean.getMsg());
                        } else {
                            // Null data or null datas leaves everything unchanged, so the same
                            // page number is requested next time.
                            if (messageBean.getData() == null || messageBean.getData().getDatas() == null) {
                            } else {
                                // A page shorter than 10 marks the end. For example, 10 then 3
                                // items give 13 rows, and no further load-more is made.
                                if (messageBean.getData().getDatas().size() < 10) {
                                    binding.srlMessageXtxx.finishLoadMoreWithNoMoreData();
                                }
                                // Only page 1 clears, so later pages are appended after the
                                // existing rows.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                PageIndex++;

                                datasBeanList.addAll(messageBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // Evaluated after every reply so the no-data view matches the list's
                        // current size.
                        if (datasBeanList.isEmpty()) {
                            binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMessageZhscNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // A network or parse failure keeps the current rows and only updates the
                        // empty view.
                        binding.srlMessageXtxx.finishRefresh();
                        binding.srlMessageXtxx.finishLoadMore();
                        ErrorUtils.errorSystemUtils(MessageXtxxActivity.this, t);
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
     * 删除
     *
     * @param position 消息在列表中的位置
     */
    private void getMessageDel(int position) {
        // The request body carries just the message id under "id".
        HashMap<String, String> map = new HashMap<>();
        // The item is captured before the request so removal works on the object itself. Its index
        // may have shifted by the time the reply arrives.
        MessageBean.DataBean.DatasBean item = datasBeanList.get(position);
        map.put("id", item.getId());

        DataManager.getMessageDel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            // Only a "200" code removes the row. Other codes go to ErrorUtils and
                            // the row stays.
                            if (!TextUtils.equals(jsonObject1.getString("code"), "200")) {
                                ErrorUtils.errorUtils(MessageXtxxActivity.this, jsonObject1.getString("code"), jsonObject1.getString("msg"));
                            } else {
                                // Removes by object rather than by index, so an earlier fetch or
                                // delete that moved rows still takes out the right one.
                                datasBeanList.remove(item);
                                adapter.notifyDataSetChanged();

                                // Deleting the last row switches the screen to the no-data view.
                                if (datasBeanList.isEmpty()) {
                                    binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llMessageZhscNoData.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final Throwable t) {
                        // A failed request keeps the row; only the empty view is refreshed.
                        ErrorUtils.errorSystemUtils(MessageXtxxActivity.this, t);

                        if (datasBeanList.isEmpty()) {
                            binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMessageZhscNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 适配器
     */
    public class MessageZhscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<MessageBean.DataBean.DatasBean> datasBeanList;

        /**
         * Keeps the activity's list reference, with no copy.
         */
        public MessageZhscAdapter(Context context, List<MessageBean.DataBean.DatasBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessageXtxxBinding binding = ItemMessageXtxxBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Safe to cast because onCreateViewHolder only returns this ViewHolder class.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_message_hy_img.setImageURI(datasBeanList.get(position).getIcon());
            viewHolder.tv_message_hy_name.setText(datasBeanList.get(position).getTitle());
            viewHolder.tv_message_hy_time.setText(datasBeanList.get(position).getTimeStr());
            // The subtitle has its own view here rather than being joined with the time.
            viewHolder.tv_message_hy_title.setText(datasBeanList.get(position).getTitleSub());

            // Required for the clickable @-spans set below to react to taps.
            viewHolder.tv_message_hy_content.setMovementMethod(LinkMovementMethod.getInstance());
            // The message text goes through AtUserHelper.toAtUser and then parseAtUserLink in
            // color_3569EA. Each link's listener opens PersonalHomeActivity with the id it is
            // given.
            CharSequence charSequence = AtUserHelper.parseAtUserLink(
                    AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(datasBeanList.get(position).getText())),
                    context.getResources().getColor(R.color.color_3569EA), new AtUserHelper.AtUserLinkOnClickListener() {
                        @Override
                        public void onClick(String id) {
                            Intent intent = new Intent(context, PersonalHomeActivity.class);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        }
                    });
            viewHolder.tv_message_hy_content.setText(charSequence);

            viewHolder.ll_message_xtxx.setOnClickListener(v -> {
                // Only textType "2" opens the details screen. Taps on rows of any other type do
                // nothing.
                if (TextUtils.equals(datasBeanList.get(position).getTextType(), "2")) {
                    Intent intent = new Intent(MessageXtxxActivity.this, MessageXtxxDetailsActivity.class);
                    intent.putExtra("type", datasBeanList.get(position).getTextType());
                    // The details screen loads this html value as a URL when type is "2".
                    intent.putExtra("html", datasBeanList.get(position).getHtml());
                    context.startActivity(intent);
                }
            });


            viewHolder.ll_message_hy_del.setOnClickListener(v -> {
                // Calls manualCloseMenu on the list before the delete request starts.
                binding.srvMessageXtxx.manualCloseMenu();
                // Reads the position when the tap happens, not the bound position, so earlier
                // removals do not send the wrong id.
                int pos = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item, for example during a
                // pending layout change, so no delete is sent.
                if (pos != RecyclerView.NO_POSITION) {
                    getMessageDel(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        /**
         * Holds the row's views taken from the binding so each bind avoids repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_message_xtxx;
            private SimpleDraweeView sdv_message_hy_img;
            private TextView tv_message_hy_name;
            private TextView tv_message_hy_time;
            private TextView tv_message_hy_title;
            private TextView tv_message_hy_content;
            private LinearLayout ll_message_hy_del;


            public ViewHolder(@NonNull ItemMessageXtxxBinding binding) {
                super(binding.getRoot());
                ll_message_xtxx = binding.llMessageXtxx;
                sdv_message_hy_img = binding.sdvMessageHyImg;
                tv_message_hy_name = binding.tvMessageHyName;
                tv_message_hy_time = binding.tvMessageHyTime;
                tv_message_hy_title = binding.tvMessageHyTitle;
                tv_message_hy_content = binding.tvMessageHyContent;
                ll_message_hy_del = binding.llMessageHyDel;
            }
        }
    }
}
