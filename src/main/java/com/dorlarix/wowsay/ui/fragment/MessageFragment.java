package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.dorlarix.wowsay.WOWApplication;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMessageBinding;
import com.dorlarix.wowsay.databinding.ItemMessageHyBinding;
import com.dorlarix.wowsay.emtity.MessageBean;
import com.dorlarix.wowsay.ui.activity.MessageDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MessagePlatActivity;
import com.dorlarix.wowsay.ui.activity.MessageXtxxActivity;
import com.dorlarix.wowsay.ui.activity.MessageXzgzActivity;
import com.dorlarix.wowsay.ui.activity.MessageZhscActivity;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.IMTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 消息
 * MainActivity's message tab. The tool row opens the three message lists (作品互动 type 2,
 * 新增关注 type 3, 平台通知 type 4) with their counts from app/message/index, whose data holds
 * one count per message type: system (1), works (2), fans (3), platform (4). The list below starts with the system
 * messages row (type 1: its newest message from app/message/page and its unread count), which
 * opens MessageXtxxActivity, followed by the user's one-to-one chats from the IM SDK, which open
 * MessageDetailsActivity. A chat row can be slid open and deleted. Everything is reloaded each
 * time the tab is shown.
 */
public class MessageFragment extends BaseFragment {

    private FragmentMessageBinding binding;
    private MessageHyAdapter adapter;
    /**
     * 系统消息：最新一条，null 表示还没有系统消息
     */
    private MessageBean.DataBean.DatasBean xtxxBean;
    private int xtxxNum = 0;
    /**
     * 单聊会话
     */
    private List<V2TIMConversation> conversationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(inflater, container, false);

        //状态栏占位
        ViewGroup.LayoutParams layoutParams = binding.viewReleaseTopSeat.getLayoutParams();
        layoutParams.height = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        binding.viewReleaseTopSeat.setLayoutParams(layoutParams);

        //作品互动
        binding.llMessageZhsc.setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageZhscActivity.class)));
        //新增关注
        binding.llMessageXzgz.setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageXzgzActivity.class)));
        //平台通知
        binding.llMessagePlat.setOnClickListener(v -> startActivity(new Intent(getActivity(), MessagePlatActivity.class)));

        adapter = new MessageHyAdapter(getActivity());
        binding.rvMessageHy.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvMessageHy.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume does not run when MainActivity only shows or hides this tab, so
        // onHiddenChanged loads again for that case.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    private void loadData() {
        getMessage();
        getMessagePage();
        getConversationList();
    }

    /**
     * 未读消息条数
     */
    private void getMessage() {
        DataManager.getMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (binding == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    xtxxNum = data.optInt("system");
                                    setNum(binding.tvMessageZhscNum, data.optInt("works"));
                                    setNum(binding.tvMessageXzgzNum, data.optInt("fans"));
                                    setNum(binding.tvMessagePlatNum, data.optInt("platform"));
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 最新一条系统消息
     */
    private void getMessagePage() {
        DataManager.getMessagePage("1", "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {
                        if (binding == null) {
                            return;
                        }
                        if (!TextUtils.equals(messageBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(getActivity(), messageBean.getCode(), messageBean.getMsg());
                        } else {
                            if (messageBean.getData() != null && messageBean.getData().getDatas() != null
                                    && !messageBean.getData().getDatas().isEmpty()) {
                                xtxxBean = messageBean.getData().getDatas().get(0);
                            } else {
                                xtxxBean = null;
                            }
                            adapter.notifyDataSetChanged();
                            setNoData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 单聊会话列表
     */
    private void getConversationList() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                if (binding == null) {
                    return;
                }
                conversationList.clear();
                if (result != null && result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        // Pushes from "administrator" are app events handled by MainActivity, not
                        // a chat.
                        if (conversation.getType() == V2TIMConversation.V2TIM_C2C
                                && !TextUtils.equals(conversation.getUserID(), "administrator")) {
                            conversationList.add(conversation);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                setNoData();
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * 删除会话
     */
    private void deleteConversation(int position) {
        V2TIMConversation conversation = conversationList.get(position);
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (binding == null) {
                    return;
                }
                conversationList.remove(conversation);
                adapter.notifyDataSetChanged();
                setNoData();
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    private void setNum(TextView textView, int num) {
        if (num > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setNoData() {
        if (xtxxBean == null && conversationList.isEmpty()) {
            binding.llMessageNoData.setVisibility(View.VISIBLE);
        } else {
            binding.llMessageNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * 适配器：有系统消息时第一行是系统消息，其后是单聊会话
     */
    public class MessageHyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;

        public MessageHyAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessageHyBinding binding = ItemMessageHyBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (xtxxBean != null && position == 0) {
                //系统消息
                viewHolder.sdv_message_hy_img.setImageURI(xtxxBean.getIcon());
                viewHolder.tv_message_hy_name.setText("系统消息");
                viewHolder.tv_message_hy_nr.setText(xtxxBean.getTitle());
                viewHolder.tv_message_hy_time.setText(xtxxBean.getTimeStr());
                setNum(viewHolder.tv_message_hy_num, xtxxNum);
                // 系统消息在这一行不可删除，只能进入列表里删除单条
                viewHolder.ll_message_hy_del.setVisibility(View.GONE);
                viewHolder.ll_message_hy.setOnClickListener(v -> startActivity(new Intent(context, MessageXtxxActivity.class)));
                viewHolder.ll_message_hy_del.setOnClickListener(null);
            } else {
                //单聊
                int index = xtxxBean != null ? position - 1 : position;
                V2TIMConversation conversation = conversationList.get(index);
                viewHolder.sdv_message_hy_img.setImageURI(conversation.getFaceUrl());
                viewHolder.tv_message_hy_name.setText(conversation.getShowName());
                V2TIMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage == null) {
                    viewHolder.tv_message_hy_nr.setText("");
                    viewHolder.tv_message_hy_time.setText("");
                } else {
                    if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) { // 文字
                        viewHolder.tv_message_hy_nr.setText(lastMessage.getTextElem().getText());
                    } else if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) { // 图片
                        viewHolder.tv_message_hy_nr.setText("[图片]");
                    } else if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { // 自定义消息（分享的剧本）
                        viewHolder.tv_message_hy_nr.setText("[剧本]");
                    } else {
                        viewHolder.tv_message_hy_nr.setText("");
                    }
                    viewHolder.tv_message_hy_time.setText(IMTime.getNewChatTime(lastMessage.getTimestamp() * 1000));
                }
                setNum(viewHolder.tv_message_hy_num, conversation.getUnreadCount());
                viewHolder.ll_message_hy_del.setVisibility(View.VISIBLE);

                viewHolder.ll_message_hy.setOnClickListener(v -> {
                    Intent intent = new Intent(context, MessageDetailsActivity.class);
                    intent.putExtra("id", conversation.getUserID());
                    intent.putExtra("faceUrl", conversation.getFaceUrl());
                    intent.putExtra("name", conversation.getShowName());
                    startActivity(intent);
                    // 进入聊天后清除该会话未读数
                    V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversation.getConversationID(), 0, 0, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                });

                viewHolder.ll_message_hy_del.setOnClickListener(v -> {
                    binding.rvMessageHy.manualCloseMenu();
                    deleteConversation(index);
                });
            }
        }

        @Override
        public int getItemCount() {
            return (xtxxBean != null ? 1 : 0) + conversationList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_message_hy;
            private SimpleDraweeView sdv_message_hy_img;
            private TextView tv_message_hy_name;
            private TextView tv_message_hy_nr;
            private TextView tv_message_hy_time;
            private TextView tv_message_hy_num;
            private LinearLayout ll_message_hy_del;

            public ViewHolder(@NonNull ItemMessageHyBinding binding) {
                super(binding.getRoot());
                ll_message_hy = binding.llMessageHy;
                sdv_message_hy_img = binding.sdvMessageHyImg;
                tv_message_hy_name = binding.tvMessageHyName;
                tv_message_hy_nr = binding.tvMessageHyNr;
                tv_message_hy_time = binding.tvMessageHyTime;
                tv_message_hy_num = binding.tvMessageHyNum;
                ll_message_hy_del = binding.llMessageHyDel;
            }
        }
    }
}
