/*
 * Shows one category of messages (category "4" for DataManager.getMessagePage) as a list that is
 * paged ten at a time, with pull-to-refresh and load-more. onCreate builds the views and then
 * fetches page 1. The refresh and load-more listeners both call getMessagePage, and refresh first
 * resets PageIndex to 1. getMessagePage and MessageZhscAdapter share the same datasBeanList
 * object: the fetch code clears or appends to it and calls notifyDataSetChanged, and the adapter
 * reads it to bind rows. Tapping a row opens StageActivity, and tapping an avatar or an @-link
 * opens PersonalHomeActivity.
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
import com.dorlarix.wowsay.databinding.ActivityMessagePlatBinding;
import com.dorlarix.wowsay.databinding.ItemMessagePlatBinding;
import com.dorlarix.wowsay.emtity.MessageBean;
import com.dorlarix.wowsay.utils.AtUserHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台通知
 */
public class MessagePlatActivity extends BaseActivity {
    private ActivityMessagePlatBinding binding;
    /**
     * Holds the same list object as datasBeanList, so every change made by getMessagePage shows up
     * after notifyDataSetChanged.
     */
    private MessageZhscAdapter adapter;
    /**
     * The one backing list for the screen. It is replaced when page 1 arrives and appended to for
     * later pages.
     */
    private List<MessageBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * The 1-based number of the next page to request. It goes up only after a successful non-null
     * page, and refresh sets it back to 1.
     */
    private int PageIndex = 1;

    public MessagePlatActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMessagePlatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        // The adapter gets the list reference, not a copy, which is why the activity can mutate
        // datasBeanList in place.
        adapter = new MessageZhscAdapter(this, datasBeanList);
        binding.rvMessageZhsc.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessageZhsc.setAdapter(adapter);


        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMessageZhsc.setRefreshHeader(header);
        binding.srlMessageZhsc.setRefreshFooter(new ClassicsFooter(this));

        //刷新
        binding.srlMessageZhsc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old items stay visible until the new page 1 arrives. They are cleared in
                // onNext, so a failed refresh leaves them in place.
                PageIndex = 1;
                getMessagePage();
            }
        });
        //加载下页
        binding.srlMessageZhsc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current PageIndex, which the last successful response has already moved
                // forward.
                getMessagePage();
            }
        });
        // The first load uses PageIndex 1, so the success branch fills the empty list.
        getMessagePage();
    }


    /**
     * 获取平台消息
     */
    private void getMessagePage() {
        // Arguments are the message category, the page number as a string and a page size of "10".
        // The 10 must match the size check in onNext.
        DataManager.getMessagePage("4", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {

                        // The same callback serves both refresh and load-more, so both indicators
                        // are stopped whichever one started the request.
                        binding.srlMessageZhsc.finishRefresh();
                        binding.srlMessageZhsc.finishLoadMore();
                        // Any code other than "200" goes to ErrorUtils, and the list and PageIndex
                        // stay unchanged.
                        if (!TextUtils.equals(messageBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(MessagePlatActivity.this, messageBean.getCode(), messageBean.getMsg());
                        } else {
                            // A success reply with no data or no datas changes nothing and does
                            // not advance PageIndex, so the next load-more asks for the same page
                            // again.
                            if (messageBean.getData() == null || messageBean.getData().getDatas() == null) {
                            } else {
                                // A page shorter than the requested 10 is taken as the last one.
                                // For example, pages of 10 and then 7 items leave 17 rows and turn
                                // load-more off.
                                if (messageBean.getData().getDatas().size() < 10) {
                                    binding.srlMessageZhsc.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the current contents, which is what makes a
                                // refresh drop the old rows.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                }
                                // Advanced before appending. After page 1 it is 2, so the next
                                // load-more requests page 2.
                                PageIndex++;

                                datasBeanList.addAll(messageBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // Runs after every reply, error codes included, so the empty view always
                        // matches the list as it stands.
                        if (datasBeanList.isEmpty()) {
                            binding.llMessageZhscNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMessageZhscNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // On failure the existing rows are kept, and the empty view again reflects
                        // the current list.
                        binding.srlMessageZhsc.finishRefresh();
                        binding.srlMessageZhsc.finishLoadMore();
                        ErrorUtils.errorSystemUtils(MessagePlatActivity.this, t);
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

        /**
         * Used to inflate rows, read colors and start activities from @-link taps.
         */
        private Context context;
        private List<MessageBean.DataBean.DatasBean> datasBeanList;

        /**
         * Stores the caller's list reference, so the adapter does no copying or filtering.
         */
        public MessageZhscAdapter(Context context, List<MessageBean.DataBean.DatasBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessagePlatBinding binding = ItemMessagePlatBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_message_zhsc_img.setImageURI(datasBeanList.get(position).getIcon());
            viewHolder.tv_message_zhsc_name.setText(datasBeanList.get(position).getTitle());
            // Joins the subtitle and time with three spaces, so "A" and "B" show as "A   B".
            viewHolder.tv_message_zhsc_time.setText(datasBeanList.get(position).getTitleSub() + "   " + datasBeanList.get(position).getTimeStr());

            // The comment line is shown only when the text is non-null, not the literal string
            // "null" and not empty. Otherwise the view is hidden, so a recycled row cannot keep
            // another message's text.
            if (datasBeanList.get(position).getUserComment() != null &&
                    !TextUtils.equals(datasBeanList.get(position).getUserComment(), "null") &&
                    !TextUtils.equals(datasBeanList.get(position).getUserComment(), "")
            ) {
                viewHolder.tv_message_zhsc_nr.setVisibility(View.VISIBLE);
                // Needed so taps on the clickable spans built below reach their listeners instead
                // of being ignored by the TextView.
                viewHolder.tv_message_zhsc_nr.setMovementMethod(LinkMovementMethod.getInstance());
                // The text is passed through AtUserHelper.toAtUser and then parseAtUserLink with
                // color_3569EA. The listener opens PersonalHomeActivity with the id it receives
                // under the "id" extra.
                CharSequence charSequence = AtUserHelper.parseAtUserLink(
                        AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(datasBeanList.get(position).getUserComment())),
                        context.getResources().getColor(R.color.color_3569EA), new AtUserHelper.AtUserLinkOnClickListener() {
                            @Override
                            public void onClick(String id) {
                                Intent intent = new Intent(context, PersonalHomeActivity.class);
                                intent.putExtra("id", id);
                                context.startActivity(intent);
                            }
                        });
                viewHolder.tv_message_zhsc_nr.setText(charSequence);
            } else {
                viewHolder.tv_message_zhsc_nr.setVisibility(View.GONE);
            }


            // Uses the same three-way check as above, but hides the whole content container rather
            // than just the text view.
            if (datasBeanList.get(position).getSendUserComment() != null &&
                    !TextUtils.equals(datasBeanList.get(position).getSendUserComment(), "null") &&
                    !TextUtils.equals(datasBeanList.get(position).getSendUserComment(), "")
            ) {
                viewHolder.ll_message_zhsc_content.setVisibility(View.VISIBLE);
                viewHolder.tv_message_zhsc_content.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence charSequence2 = AtUserHelper.parseAtUserLink(
                        AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(datasBeanList.get(position).getSendUserComment())),
                        context.getResources().getColor(R.color.color_3569EA), new AtUserHelper.AtUserLinkOnClickListener() {
                            @Override
                            public void onClick(String id) {
                                Intent intent = new Intent(context, PersonalHomeActivity.class);
                                intent.putExtra("id", id);
                                context.startActivity(intent);
                            }
                        });
                viewHolder.tv_message_zhsc_content.setText(charSequence2);
            } else {
                viewHolder.ll_message_zhsc_content.setVisibility(View.GONE);
            }


            // The cover image comes from the message's workImg.
            viewHolder.sdv_message_zhsc_fm.setImageURI(datasBeanList.get(position).getWorkImg());
            // A tap on the row opens StageActivity, passing workId as "id" for the position bound
            // here.
            viewHolder.ll_message_zhscc.setOnClickListener(v -> {
                Intent intent = new Intent(MessagePlatActivity.this, StageActivity.class);
                intent.putExtra("id", datasBeanList.get(position).getWorkId());
                startActivity(intent);
            });


            // A tap on the avatar opens the sender's profile, passing sendUserId as "id".
            viewHolder.sdv_message_zhsc_img.setOnClickListener(v -> {
                Intent intent = new Intent(MessagePlatActivity.this, PersonalHomeActivity.class);
                intent.putExtra("id", datasBeanList.get(position).getSendUserId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return datasBeanList.size();
        }

        /**
         * Keeps the binding's views in fields so onBindViewHolder does not have to look them up on
         * every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_message_zhscc;
            private SimpleDraweeView sdv_message_zhsc_img;
            private TextView tv_message_zhsc_name;
            private TextView tv_message_zhsc_time;
            private TextView tv_message_zhsc_nr;
            private LinearLayout ll_message_zhsc_content;
            private TextView tv_message_zhsc_content;
            private SimpleDraweeView sdv_message_zhsc_fm;

            public ViewHolder(@NonNull ItemMessagePlatBinding binding) {
                super(binding.getRoot());
                ll_message_zhscc = binding.llMessageZhscc;
                sdv_message_zhsc_img = binding.sdvMessageZhscImg;
                tv_message_zhsc_name = binding.tvMessageZhscName;
                tv_message_zhsc_time = binding.tvMessageZhscTime;
                tv_message_zhsc_nr = binding.tvMessageZhscNr;
                ll_message_zhsc_content = binding.llMessageZhscContent;
                tv_message_zhsc_content = binding.tvMessageZhscContent;
                sdv_message_zhsc_fm = binding.sdvMessageZhscFm;
            }
        }
    }

}
