/*
 * Lists paged message entries of type "2". Each row shows the sender, an optional relation label,
 * an optional comment with clickable mentions, and an image from getWorkImg. Refresh and load-more
 * both go through getMessagePage, which shares PageIndex and datasBeanList and advances the page
 * after each successful response. The adapter holds that same list and is redrawn with
 * notifyDataSetChanged. Row taps open StageActivity with the work id, while avatar and mention
 * taps open PersonalHomeActivity.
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
import androidx.annotation.Nullable;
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
import com.dorlarix.wowsay.databinding.ActivityMessageZhscBinding;
import com.dorlarix.wowsay.databinding.ItemMessageZhscBinding;
import com.dorlarix.wowsay.emtity.MessageBean;
import com.dorlarix.wowsay.utils.AtUserHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MessageZhscActivity extends BaseActivity {

    private ActivityMessageZhscBinding binding;
    /**
     * Shared with the adapter by reference; the response handler clears it on page 1 and appends
     * each page.
     */
    private List<MessageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Page to fetch next, starting at 1. Refresh sets it back to 1, success adds one, and failure
     * leaves it, so the next load-more repeats the page.
     */
    private int PageIndex = 1;
    private MessageZhscAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // Dark status-bar icons, so they stay readable over the white colour set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMessageZhscBinding.inflate(getLayoutInflater());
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
                // Back to page 1, so the handler replaces the rows rather than appending.
                PageIndex = 1;
                getMessagePage();
            }
        });
        binding.srlMessageZhsc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMessagePage();
            }
        });
        getMessagePage();

    }


    /**
     * Fetches page PageIndex of size 10 with type "2" off the main thread and handles the result
     * on it; the subscription is kept in disposables.
     */
    private void getMessagePage() {
        disposables.add(DataManager.getMessagePage("2", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MessageBean>() {
                    @Override
                    public void onNext(@NonNull MessageBean messageBean) {
                        // Both indicators are stopped because this handler answers refresh and
                        // load-more alike.
                        binding.srlMessageZhsc.finishRefresh();
                        binding.srlMessageZhsc.finishLoadMore();

                        if (TextUtils.equals(messageBean.getCode(), "200")) {
                            if (messageBean.getData() != null && messageBean.getData().getDatas() != null) {
                                // Fewer than 10 rows marks the end; for example, a page of 4 sets
                                // the footer to no more data.
                                if (messageBean.getData().getDatas().size() < 10) {
                                    //数据全加载完毕后调用此方法
                                    binding.srlMessageZhsc.finishLoadMoreWithNoMoreData();
                                }
                                // Rows are cleared only when the reply for page 1 arrives, so a
                                // refresh swaps content without an empty gap.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                // Only a successful, non-null page moves PageIndex on; page 2
                                // succeeding makes the next request "3".
                                PageIndex = PageIndex + 1;
                                datasBeanList.addAll(messageBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ErrorUtils.errorUtils(MessageZhscActivity.this, messageBean.getCode(), messageBean.getMsg());
                        }

                        // The empty view follows the whole list, so an error code on a later page
                        // keeps the earlier pages shown.
                        if (datasBeanList.isEmpty()) {
                            binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMessageZhscNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On failure the indicators stop and the empty view is recomputed, but
                        // PageIndex and the rows stay as they were.
                        binding.srlMessageZhsc.finishRefresh();
                        binding.srlMessageZhsc.finishLoadMore();
                        ErrorUtils.errorSystemUtils(MessageZhscActivity.this, t);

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
     * Inner adapter, so its click handlers can start activities from the enclosing activity.
     */
    public class MessageZhscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private List<MessageBean.DataBean.DatasBean> datasBeanList;
        private Context context;

        public MessageZhscAdapter(Context context, List<MessageBean.DataBean.DatasBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessageZhscBinding binding = ItemMessageZhscBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_message_zhsc_img.setImageURI(datasBeanList.get(position).getIcon());
            viewHolder.tv_message_zhsc_name.setText(datasBeanList.get(position).getTitle());
            // Follow state "3" shows "你的粉丝" and "4" shows "互相关注"; any other value, including null,
            // hides the label.
            if (TextUtils.equals(datasBeanList.get(position).getFollowState(), "3")) {
                viewHolder.tv_message_zhsc_hg.setText("你的粉丝");
                viewHolder.tv_message_zhsc_hg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(datasBeanList.get(position).getFollowState(), "4")) {
                viewHolder.tv_message_zhsc_hg.setText("互相关注");
                viewHolder.tv_message_zhsc_hg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_message_zhsc_hg.setVisibility(View.GONE);
            }
            // Subtitle, three spaces, then time; for example, "a" and "b" give "a   b".
            viewHolder.tv_message_zhsc_time.setText(datasBeanList.get(position).getTitleSub() + "   " + datasBeanList.get(position).getTimeStr());
            // The comment block is hidden for null, the literal text "null" and the empty string;
            // anything else is shown.
            if (datasBeanList.get(position).getUserComment() == null || TextUtils.equals(datasBeanList.get(position).getUserComment(), "null") || TextUtils.equals(datasBeanList.get(position).getUserComment(), "")) {
                viewHolder.ll_message_zhsc_content.setVisibility(View.GONE);
            } else {
                viewHolder.ll_message_zhsc_content.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets the TextView pass taps to the clickable spans built
                // below; without it the mention links would not respond.
                viewHolder.tv_message_zhsc_content.setMovementMethod(LinkMovementMethod.getInstance());
                // The comment is wrapped in an Editable and converted by AtUserHelper.toAtUser.
                // parseAtUserLink then colours the mentions and attaches a listener that receives
                // the mentioned user's id.
                CharSequence charSequence = AtUserHelper.parseAtUserLink(AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(datasBeanList.get(position).getUserComment())), context.getResources().getColor(R.color.color_3569EA), new AtUserHelper.AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String id) {
                        // Started from the adapter's context, which is this activity, with the
                        // mentioned id as the "id" extra.
                        Intent intent = new Intent(context, PersonalHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                });
                viewHolder.tv_message_zhsc_content.setText(charSequence);
            }
            viewHolder.sdv_message_zhsc_fm.setImageURI(datasBeanList.get(position).getWorkImg());
            // A row tap opens StageActivity with the work id, while the avatar alone opens the
            // sender's profile.
            viewHolder.ll_message_zhscc.setOnClickListener(view -> {
                Intent intent = new Intent(MessageZhscActivity.this, StageActivity.class);
                intent.putExtra("id", datasBeanList.get(position).getWorkId());
                startActivity(intent);
            });
            viewHolder.sdv_message_zhsc_img.setOnClickListener(view -> {
                Intent intent2 = new Intent(MessageZhscActivity.this, PersonalHomeActivity.class);
                intent2.putExtra("id", datasBeanList.get(position).getSendUserId());
                startActivity(intent2);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so it matches after each
            // notifyDataSetChanged.
            return datasBeanList.size();
        }

        /**
         * Holds the eight views of one row, taken from its item binding once at creation.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_message_zhscc;
            private SimpleDraweeView sdv_message_zhsc_img;
            private TextView tv_message_zhsc_name;
            private TextView tv_message_zhsc_hg;
            private TextView tv_message_zhsc_time;
            private LinearLayout ll_message_zhsc_content;
            private TextView tv_message_zhsc_content;
            private SimpleDraweeView sdv_message_zhsc_fm;

            public ViewHolder(@NonNull ItemMessageZhscBinding ItemBinding) {
                super(ItemBinding.getRoot());
                ll_message_zhscc = ItemBinding.llMessageZhscc;
                sdv_message_zhsc_img = ItemBinding.sdvMessageZhscImg;
                tv_message_zhsc_name = ItemBinding.tvMessageZhscName;
                tv_message_zhsc_hg = ItemBinding.tvMessageZhscHg;
                tv_message_zhsc_time = ItemBinding.tvMessageZhscTime;
                ll_message_zhsc_content = ItemBinding.llMessageZhscContent;
                tv_message_zhsc_content = ItemBinding.tvMessageZhscContent;
                sdv_message_zhsc_fm = ItemBinding.sdvMessageZhscFm;
            }
        }
    }
}
