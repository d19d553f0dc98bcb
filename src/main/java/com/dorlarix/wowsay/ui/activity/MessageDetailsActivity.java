/*
 * Shows a one-to-one chat with the user whose id comes in the "id" extra, and lets the current
 * user send text, emoji and images to that user. onCreate first fetches that user's profile. Only
 * a "200" reply with data builds the message list, loads a page of history, registers a listener
 * for new messages and wires the input tools. One adapter shows two lists: IM SDK messages in
 * oldest-first order, then local-only entries made while the profile state is "3", which are shown
 * but never sent. The emoji grid writes into the same input field the send button reads, and
 * onDestroy removes the listener that onCreate adds.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMessageDetailsBinding;
import com.dorlarix.wowsay.databinding.ItemMessageDetailsBinding;
import com.dorlarix.wowsay.databinding.ItemMessageDetailsEmojiBinding;
import com.dorlarix.wowsay.emtity.MessageInvalidDataBean;
import com.dorlarix.wowsay.emtity.PersonalHomeBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.IMTime;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Everything hangs off the profile reply: until onNext reaches its success branch, the list has no
 * adapter, no history is loaded and the send, emoji and image buttons have no listeners.
 */
public class MessageDetailsActivity extends BaseActivity {

    /**
     * Root view binding. Both inner adapters are non-static, so MessageEmojiAdapter writes into
     * the input field through this field rather than through its own row binding.
     */
    private ActivityMessageDetailsBinding binding;

    /**
     * Peer id from the "id" extra. It drives the profile lookup and the history query, filters
     * incoming messages, and is the receiver of every send.
     */
    private String userId;

    private MessageAdapter adapter;
    /**
     * SDK messages, oldest first. MessageAdapter is given this same list object and reads it by
     * index, so an add here only needs notifyDataSetChanged to show up.
     */
    private List<V2TIMMessage> datasBeanList = new ArrayList<>();
    /**
     * Local entries made while isZX is true. They always sit after all of datasBeanList, so
     * adapter position datasBeanList.size() + k shows invalidData[k].
     */
    private List<MessageInvalidDataBean> invalidData = new ArrayList<>();
    /**
     * Created in onNext. After every change it jumps to the last row, at index
     * datasBeanList.size() + invalidData.size() - 1.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Set from the profile lookup when the account state is "3". While true, sends go to
     * invalidData and the other side's avatar uses the local placeholder.
     */
    private boolean isZX = false;

    /**
     * Set in onNext and removed in onDestroy. It stays null if the profile lookup never reaches
     * the success branch, and that is why onDestroy checks it.
     */
    private V2TIMAdvancedMsgListener msgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white with alpha 0. The light-status-bar flag then makes the
        // system draw dark icons, so they stay visible on the white bar.
        StatusBarUtil.setColor(this,
                getResources().getColor(R.color.color_FFFFFF),
                0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMessageDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userId = getIntent().getStringExtra("id");

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        // The lookup runs on the io scheduler, and observeOn returns the result to the main
        // thread, because everything in onNext touches views.
        DataManager.getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<PersonalHomeBean>() {
                    @Override
                    public void onNext(@NonNull PersonalHomeBean personalHomeBean) {
                        // A "200" code with null data does nothing, which leaves only the header
                        // and back button working. Any other code goes to ErrorUtils with the
                        // reply's code and msg.
                        if (TextUtils.equals(personalHomeBean.getCode(), "200")) {
                            if (personalHomeBean.getData() != null) {
                                // State "3" shows the bundled placeholder avatar, the fixed name
                                // "TA" and llMessageDetailsLh. Any other state uses the faceUrl
                                // and name extras sent by the caller and hides llMessageDetailsLh.
                                if (TextUtils.equals(personalHomeBean.getData().getState(), "3")) {
                                    // 该用户已注销
                                    isZX = true;
                                    // A res: URI whose path is the resource id number lets
                                    // SimpleDraweeView load the bundled image through the same
                                    // setImageURI call used for remote URLs.
                                    Uri uri = new Uri.Builder()
                                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                                            .path(String.valueOf(R.mipmap.icon_personal_home_zx_img))
                                            .build();
                                    binding.sdvMessageDetailsHyImg.setImageURI(uri);
                                    binding.tvMessageDetailsHyName.setText("TA");
                                    binding.llMessageDetailsLh.setVisibility(View.VISIBLE);
                                } else {
                                    isZX = false;
                                    binding.sdvMessageDetailsHyImg.setImageURI(getIntent().getStringExtra("faceUrl"));
                                    binding.tvMessageDetailsHyName.setText(getIntent().getStringExtra("name"));
                                    binding.llMessageDetailsLh.setVisibility(View.GONE);
                                }

                                // The header avatar opens the peer's PersonalHomeActivity only
                                // when the "rema" extra equals "msg", and it passes that extra on.
                                // From any other entry point a tap just finishes this activity.
                                // Row avatars follow the same rule.
                                binding.sdvMessageDetailsHyImg.setOnClickListener(v -> {
                                    if (getIntent().getStringExtra("rema") != null && TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                                        Intent intent = new Intent(MessageDetailsActivity.this, PersonalHomeActivity.class);
                                        intent.putExtra("id", userId);
                                        intent.putExtra("rema", getIntent().getStringExtra("rema"));
                                        startActivity(intent);
                                    } else {
                                        finish();
                                    }
                                });

                                // The adapter gets the activity's own two list objects, not
                                // copies. Every later add on either list is followed by
                                // notifyDataSetChanged and a jump to the last row.
                                adapter = new MessageAdapter(MessageDetailsActivity.this, datasBeanList, invalidData);
                                layoutManager = new LinearLayoutManager(MessageDetailsActivity.this);
                                binding.rvMessageDetails.setLayoutManager(layoutManager);
                                binding.rvMessageDetails.setAdapter(adapter);

                                // Asks for up to 30 earlier messages with this peer, with no
                                // anchor message. onError leaves both lists unchanged, so the chat
                                // still shows live and sent messages.
                                V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 30, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                                        // Copies the SDK's list so the reverse and the removals
                                        // below never touch the list the callback was given.
                                        List<V2TIMMessage> page = new ArrayList<>(v2TIMMessages);
                                        // Only the page is reversed and put before anything that
                                        // arrived meanwhile. The SDK page arrives newest first,
                                        // and the chat shows oldest at the top.
                                        Collections.reverse(page);
                                        // Drops page entries whose msg id matches a message
                                        // already in datasBeanList, so a message that came in
                                        // through onRecvNewMessage or a send before the page
                                        // arrived is not shown twice. The inner loop runs
                                        // backwards so remove(i) does not shift entries that are
                                        // still to be checked. Example: the page reversed is [a,
                                        // b, c] and datasBeanList already holds c, so c is removed
                                        // and [a, b] remains.
                                        for (V2TIMMessage received : datasBeanList) {
                                            for (int i = page.size() - 1; i >= 0; i--) {
                                                if (TextUtils.equals(page.get(i).getMsgID(), received.getMsgID())) {
                                                    page.remove(i);
                                                }
                                            }
                                        }
                                        // Inserting at index 0 puts the history before anything
                                        // already present: in the example the list becomes a, b,
                                        // c.
                                        datasBeanList.addAll(0, page);
                                        adapter.notifyDataSetChanged();
                                        // The last row counts both lists. With 2 SDK messages and
                                        // 1 local entry the jump goes to position 2.
                                        layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });

                                // 监听聊天消息
                                msgListener = new V2TIMAdvancedMsgListener() {
                                    @Override
                                    public void onRecvNewMessage(V2TIMMessage msg) {
                                        // This listener receives messages from every chat, so only
                                        // those whose userID equals this peer are shown.
                                        if (!TextUtils.equals(msg.getUserID(), userId)) {
                                            return;
                                        }
                                        // Each new message of this chat is appended at the end,
                                        // which keeps the list in oldest-first order after the
                                        // earlier reverse.
                                        datasBeanList.add(msg);
                                        adapter.notifyDataSetChanged();
                                        layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                    }
                                };
                                // The SDK keeps calling this listener until onDestroy removes it.
                                V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);

                                // An 8-column grid for the emoji panel. It stays hidden until the
                                // emoji button opens the panel.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(MessageDetailsActivity.this, 8);
                                MessageEmojiAdapter messageEmojiAdapter = new MessageEmojiAdapter(MessageDetailsActivity.this);
                                binding.rvMessageDetailsEmoji.setLayoutManager(gridLayoutManager);
                                binding.rvMessageDetailsEmoji.setAdapter(messageEmojiAdapter);

                                // The emoji button switches between the keyboard and the panel,
                                // which is llMessageDetailsCaidan plus the emoji grid. If the
                                // panel is open, a tap hides it, focuses the input and asks for
                                // the keyboard. Otherwise the tap hides the keyboard first and
                                // then shows the panel, so the two are not on screen together. The
                                // icon changes to match the state.
                                binding.ivMessageDetailsToolEmoji.setOnClickListener(v -> {
                                    if (binding.llMessageDetailsCaidan.getVisibility() == View.VISIBLE) {
                                        binding.ivMessageDetailsToolEmoji.setImageResource(R.mipmap.icon_message_details_caidan_guan);
                                        binding.llMessageDetailsCaidan.setVisibility(View.GONE);
                                        binding.rvMessageDetailsEmoji.setVisibility(View.GONE);
                                        binding.etMessageDetailsToolContent.requestFocus();
                                        // 显示输入法
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(binding.etMessageDetailsToolContent, InputMethodManager.SHOW_IMPLICIT);
                                    } else {
                                        binding.ivMessageDetailsToolEmoji.setImageResource(R.mipmap.icon_message_details_caidan);
                                        // 隐藏输入法
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // The input's window token identifies which window's
                                        // keyboard to close. Flag 0 adds no conditions to the
                                        // request.
                                        imm.hideSoftInputFromWindow(binding.etMessageDetailsToolContent.getWindowToken(), 0);
                                        binding.llMessageDetailsCaidan.setVisibility(View.VISIBLE);
                                        binding.rvMessageDetailsEmoji.setVisibility(View.VISIBLE);
                                    }
                                });


                                // Opens PictureSelector for one image, using the app's selector
                                // style and Glide as the image loader. The result follows the same
                                // split as a text send: a local entry while isZX is true, a real
                                // SDK send otherwise.
                                binding.ivMessageDetailsCaidanImg.setOnClickListener(v -> {
                                    PictureSelector.create(MessageDetailsActivity.this)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(MessageDetailsActivity.this, new PictureSelectorStyle()))
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    // A null or empty result does nothing. Only the
                                                    // first item is used, since the selection mode is
                                                    // SINGLE.
                                                    if (result != null && !result.isEmpty()) {
                                                        if (isZX) {
                                                            MessageInvalidDataBean dataBean = new MessageInvalidDataBean();
                                                            // Stored in seconds, the same unit as
                                                            // V2TIMMessage.getTimestamp, because
                                                            // onBindViewHolder multiplies both by 1000 before
                                                            // formatting. Type "1" marks an image, and the text
                                                            // field holds its file path.
                                                            dataBean.setTimestamp(System.currentTimeMillis() / 1000);
                                                            dataBean.setType("1");
                                                            dataBean.setText(result.get(0).getRealPath());
                                                            invalidData.add(dataBean);
                                                            adapter.notifyDataSetChanged();
                                                            layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                                            binding.etMessageDetailsToolContent.setText("");

                                                            ToastUtil.setMsg(MessageDetailsActivity.this, "该用户已注销，您不可发消息");
                                                        } else {
                                                            // Builds an image message from the picked file's
                                                            // real path and sends it to userId as a one-to-one
                                                            // message with normal priority. The row is added
                                                            // only in onSuccess, so a failed send shows a toast
                                                            // and leaves the list unchanged.
                                                            V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(result.get(0).getRealPath());
                                                            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                                                @Override
                                                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                                                    datasBeanList.add(v2TIMMessage);
                                                                    adapter.notifyDataSetChanged();
                                                                    layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                                                }

                                                                @Override
                                                                public void onError(int code, String desc) {
                                                                    ToastUtil.setMsg(MessageDetailsActivity.this, "发送失败");
                                                                }

                                                                @Override
                                                                public void onProgress(int progress) {

                                                                }
                                                            });
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                });

                                // Input that is empty after trimming, such as "   ", only shows a
                                // toast. Any other input becomes a local entry while isZX is true
                                // and goes through the SDK otherwise.
                                binding.ivMessageDetailsToolSend.setOnClickListener(v -> {
                                    if (TextUtils.equals(binding.etMessageDetailsToolContent.getText().toString().trim(), "")) {
                                        ToastUtil.setMsg(MessageDetailsActivity.this, "请输入内容");
                                    } else {
                                        if (isZX) {
                                            MessageInvalidDataBean dataBean = new MessageInvalidDataBean();
                                            dataBean.setTimestamp(System.currentTimeMillis() / 1000);
                                            dataBean.setType("0");
                                            // Type "0" marks a text entry. A local entry stores
                                            // the trimmed text, and the input is cleared right
                                            // away because nothing is waiting on a server.
                                            dataBean.setText(binding.etMessageDetailsToolContent.getText().toString().trim());
                                            invalidData.add(dataBean);
                                            adapter.notifyDataSetChanged();
                                            layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                            binding.etMessageDetailsToolContent.setText("");

                                            ToastUtil.setMsg(MessageDetailsActivity.this, "该用户已注销，您不可发消息");
                                        } else {
                                            // The SDK gets the untrimmed text, so leading and
                                            // trailing spaces stay in the sent message. The input
                                            // is cleared only in onSuccess; on error the typed
                                            // text stays in place.
                                            V2TIMManager.getInstance().sendC2CTextMessage(binding.etMessageDetailsToolContent.getText().toString(), userId, new V2TIMValueCallback<V2TIMMessage>() {
                                                @Override
                                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                                    datasBeanList.add(v2TIMMessage);
                                                    adapter.notifyDataSetChanged();
                                                    layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                                    binding.etMessageDetailsToolContent.setText("");
                                                }

                                                @Override
                                                public void onError(int code, String desc) {

                                                }
                                            });
                                        }


                                    }
                                });


                                // Detects the keyboard from layout passes. While the keyboard
                                // covers the window, the bottom of the visible display frame moves
                                // up, so the root view height minus that bottom gives roughly the
                                // keyboard height.
                                final View rootView = findViewById(android.R.id.content);
                                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    // Starts at -1 so the first layout pass always counts as a
                                    // change. Later passes with an unchanged height do nothing,
                                    // which keeps the panel from being closed on every layout.
                                    private int prevKeyboardHeight = -1;

                                    @Override
                                    public void onGlobalLayout() {
                                        Rect r = new Rect();
                                        rootView.getWindowVisibleDisplayFrame(r);
                                        int screenHeight = rootView.getRootView().getHeight();
                                        int keyboardHeight = screenHeight - r.bottom;
                                        if (keyboardHeight != prevKeyboardHeight) {
                                            prevKeyboardHeight = keyboardHeight;
                                            // More than 15% of the root height counts as the
                                            // keyboard being open. Example: a height of 2000 and a
                                            // visible bottom of 1200 give 800, above the 300
                                            // threshold, so the emoji panel closes and the list
                                            // jumps to its last row. A gap of 100, such as a
                                            // bottom bar, stays under the threshold and is
                                            // ignored.
                                            if (keyboardHeight > screenHeight * 0.15) {
                                                binding.ivMessageDetailsToolEmoji.setImageResource(R.mipmap.icon_message_details_caidan_guan);
                                                binding.llMessageDetailsCaidan.setVisibility(View.GONE);
                                                binding.rvMessageDetailsEmoji.setVisibility(View.GONE);
                                                // The jump runs only when at least one SDK message
                                                // is in the list. Local entries alone do not trigger
                                                // it.
                                                if (!datasBeanList.isEmpty()) {
                                                    layoutManager.scrollToPosition(datasBeanList.size() + invalidData.size() - 1);
                                                }
                                            }
                                        }
                                    }
                                });


                            }
                        } else {
                            ErrorUtils.errorUtils(MessageDetailsActivity.this, personalHomeBean.getCode(), personalHomeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Failures of the request itself, rather than a non-200 code, are passed
                        // to ErrorUtils.errorSystemUtils.
                        ErrorUtils.errorSystemUtils(MessageDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The first touch-down on the message list hides the keyboard if any view has focus.
        // Returning false lets the RecyclerView still handle the touch, so scrolling works as
        // usual.
        binding.rvMessageDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (msgListener != null) {
            // Removing the listener before super.onDestroy stops the SDK from calling
            // onRecvNewMessage on this finished activity's lists and adapter.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
        super.onDestroy();
    }

    /**
     * Draws both lists with one row layout. Positions below datasBeanList.size() are SDK messages,
     * and the rest are invalidBeanList entries. Being an inner class, it also reads the activity's
     * isZX, invalidData and intent extras directly.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<V2TIMMessage> datasBeanList;
        private List<MessageInvalidDataBean> invalidBeanList;

        public MessageAdapter(Context context, List<V2TIMMessage> datasBeanList, List<MessageInvalidDataBean> invalidBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
            this.invalidBeanList = invalidBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Own, other and local rows all share this layout; onBindViewHolder switches its parts
            // on and off.
            ItemMessageDetailsBinding binding = ItemMessageDetailsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holders are reused, so each branch resets the time label, the lh marker and all
            // three content views before showing the one that fits. Without these resets a
            // recycled row would keep the previous message's text, image or card.
            if (position < datasBeanList.size()) { // datasBeanList部分
                // The time label is hidden when IMTime formats this message's time to the same
                // text as the message before it. getTimestamp is in seconds, so multiplying by
                // 1000 turns 90 into 90000 ms. Row 0 always shows its time.
                if (position > 0 && TextUtils.equals(IMTime.getNewChatTime(datasBeanList.get(position - 1).getTimestamp() * 1000), IMTime.getNewChatTime(datasBeanList.get(position).getTimestamp() * 1000))) { // 与上一条时间相同时不显示时间
                    ((ViewHolder) holder).tv_message_details_time.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).tv_message_details_time.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tv_message_details_time.setText(IMTime.getNewChatTime(datasBeanList.get(position).getTimestamp() * 1000));
                }

                ((ViewHolder) holder).iv_message_details_lh.setVisibility(View.GONE);

                // isSelf picks the own layout; messages from the peer use the other layout in the
                // else branch.
                if (datasBeanList.get(position).isSelf()) {
                    ((ViewHolder) holder).ll_message_details_own.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ll_message_details_other.setVisibility(View.GONE);

                    ((ViewHolder) holder).tv_message_details_own_text.setVisibility(View.GONE);
                    ((ViewHolder) holder).sdv_message_details_own_text_img.setVisibility(View.GONE);
                    ((ViewHolder) holder).ll_message_details_own_script.setVisibility(View.GONE);

                    // Text, image and custom elements each have their own view. Any other element
                    // type leaves all three hidden, so the row shows only the avatar and maybe the
                    // time.
                    if (datasBeanList.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) { // 文字
                        ((ViewHolder) holder).tv_message_details_own_text.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tv_message_details_own_text.setText(datasBeanList.get(position).getTextElem().getText());
                    } else if (datasBeanList.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) { // 图片
                        ((ViewHolder) holder).sdv_message_details_own_text_img.setVisibility(View.VISIBLE);
                        // An image element can carry several entries, distinguished by getType.
                        // The loop below handles each one against the same view.
                        List<V2TIMImageElem.V2TIMImage> list = datasBeanList.get(position).getImageElem().getImageList();

                        String originalPath = null;
                        // Each entry in the image list is stored as <uuid>.jpg in one per-app
                        // folder, and the view's URI is set once per entry. After the loop,
                        // originalPath holds the original (type 0) entry's path, and that is the path the preview opens.
                        for (V2TIMImageElem.V2TIMImage image : list) {
                            String uuid = image.getUUID();
                            int type = image.getType();
                            // The file name comes from the entry's UUID, so an image downloaded
                            // once is found on later binds and reused instead of being fetched
                            // again.
                            String path = Environment.getExternalStorageDirectory()
                                    + "/Android/data/" + getPackageName() + "/myUserID/" + uuid + ".jpg";
                            File file = new File(Environment.getExternalStorageDirectory()
                                    + "/Android/data/" + getPackageName() + "/myUserID/");
                            // mkdirs creates the folder and any missing parent folders before a
                            // download writes into it.
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            boolean exists = new File(path).exists();
                            // Only a type 0 entry that is missing on disk is downloaded, and its
                            // view is set later from onSuccess. Every other case sets the file URI
                            // right away.
                            if (!exists && type == 0) {
                                image.downloadImage(path, new V2TIMDownloadCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Uri uri = new Uri.Builder()
                                                .scheme(UriUtil.LOCAL_FILE_SCHEME)
                                                .path(path)
                                                .build();
                                        // By the time the download finishes, the holder may have
                                        // been rebound to another row. Comparing its current
                                        // adapter position with the position captured at bind time
                                        // keeps a late image off the wrong message.
                                        if (holder.getAdapterPosition() == position) {
                                            ((ViewHolder) holder).sdv_message_details_own_text_img.setImageURI(uri);
                                        }
                                    }

                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });
                            } else {
                                Uri uri = new Uri.Builder()
                                        .scheme(UriUtil.LOCAL_FILE_SCHEME)
                                        .path(path)
                                        .build();
                                ((ViewHolder) holder).sdv_message_details_own_text_img.setImageURI(uri);

                            }
                            // Only the original entry, the one downloaded above, is kept.
                            if (type == 0) {
                                originalPath = path;
                            }
                        }
                        // Copied into a variable that is never reassigned, because the anonymous
                        // listener below can only capture effectively final locals, and
                        // originalPath changes inside the loop.
                        String previewPath = originalPath;

                        ((ViewHolder) holder).sdv_message_details_own_text_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Previews the one local file at previewPath, starting at index 0.
                                ImagePreview
                                        .getInstance()
                                        .setContext(MessageDetailsActivity.this)

                                        // Set the current position to be displayed.
                                        // 设置当前要显示的位置
                                        .setIndex(0)

                                        // 要显示的图片，支持url和本地文件。
                                        .setImage(previewPath)

                                        // 点击关闭
                                        .setEnableClickClose(true)

                                        // Turn on drag-down gestures to close pictures.
                                        // 开启下拉手势关闭
                                        .setEnableDragClose(true)

                                        // Turn on drag-up gestures to close pictures.
                                        // 开启上拉手势关闭
                                        .setEnableUpDragClose(true)

                                        // Start display picture---start
                                        // 开启显示图片---开始
                                        .start();
                            }
                        });

                    } else if (datasBeanList.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { // 自定义消息
                        ((ViewHolder) holder).ll_message_details_own_script.setVisibility(View.VISIBLE);
                        try {
                            // Custom messages carry UTF-8 JSON with scriptId, cover, name,
                            // userIcon and userName. The card shows the cover, the name and the
                            // author's icon and name, and a tap opens StageActivity with scriptId
                            // as "id".
                            JSONObject jsonObject = new JSONObject(new String(datasBeanList.get(position).getCustomElem().getData(), "UTF-8"));
                            String scriptId = jsonObject.getString("scriptId");
                            ((ViewHolder) holder).sdv_message_details_own_script_img.setImageURI(jsonObject.getString("cover"));
                            ((ViewHolder) holder).tv_message_details_own_script_name.setText(jsonObject.getString("name"));
                            ((ViewHolder) holder).sdv_message_details_own_script_zz_img.setImageURI(jsonObject.getString("userIcon"));
                            ((ViewHolder) holder).tv_message_details_own_script_zz_name.setText(jsonObject.getString("userName"));

                            ((ViewHolder) holder).ll_message_details_own_script.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MessageDetailsActivity.this, StageActivity.class);
                                    intent.putExtra("id", scriptId);
                                    startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            // A missing key or malformed JSON throws. The stack trace is logged,
                            // and the card stays visible with whatever fields were set before the
                            // failure.
                            e.printStackTrace();
                        }
                    }

                    ((ViewHolder) holder).sdv_message_details_own_img.setImageURI(datasBeanList.get(position).getFaceUrl());

                    ((ViewHolder) holder).sdv_message_details_own_img.setOnClickListener((v) -> {
                        // Same rule as the header avatar. The id passed is this message's sender.
                        if (getIntent().getStringExtra("rema") != null && TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                            Intent intent = new Intent(MessageDetailsActivity.this, PersonalHomeActivity.class);
                            intent.putExtra("id", datasBeanList.get(position).getSender());
                            intent.putExtra("rema", getIntent().getStringExtra("rema"));
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    });

                } else { // 其他消息
                    ((ViewHolder) holder).ll_message_details_own.setVisibility(View.GONE);
                    ((ViewHolder) holder).ll_message_details_other.setVisibility(View.VISIBLE);

                    ((ViewHolder) holder).tv_message_details_other_text.setVisibility(View.GONE);
                    ((ViewHolder) holder).sdv_message_details_other_text_img.setVisibility(View.GONE);
                    ((ViewHolder) holder).ll_message_details_other_script.setVisibility(View.GONE);

                    if (datasBeanList.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) { // 文字
                        ((ViewHolder) holder).tv_message_details_other_text.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tv_message_details_other_text.setText(datasBeanList.get(position).getTextElem().getText());
                    } else if (datasBeanList.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) { // 图片
                        ((ViewHolder) holder).sdv_message_details_other_text_img.setVisibility(View.VISIBLE);
                        // Mirrors the own-side image handling, including the download, the
                        // position check and the preview, but writes to the other-side image view.
                        List<V2TIMImageElem.V2TIMImage> list = datasBeanList.get(position).getImageElem().getImageList();
                        String originalPath = null;
                        for (V2TIMImageElem.V2TIMImage image : list) {
                            String uuid = image.getUUID();
                            int type = image.getType();
                            String path = Environment.getExternalStorageDirectory()
                                    + "/Android/data/" + getPackageName() + "/myUserID/" + uuid + ".jpg";
                            File file = new File(Environment.getExternalStorageDirectory()
                                    + "/Android/data/" + getPackageName() + "/myUserID/");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            boolean exists = new File(path).exists();
                            if (!exists && type == 0) {
                                image.downloadImage(path, new V2TIMDownloadCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Uri uri = new Uri.Builder()
                                                .scheme(UriUtil.LOCAL_FILE_SCHEME)
                                                .path(path)
                                                .build();
                                        // Same stale-holder guard as on the own side.
                                        if (holder.getAdapterPosition() == position) {
                                            ((ViewHolder) holder).sdv_message_details_other_text_img.setImageURI(uri);
                                        }
                                    }

                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });
                            } else {
                                Uri uri = new Uri.Builder()
                                        .scheme(UriUtil.LOCAL_FILE_SCHEME)
                                        .path(path)
                                        .build();
                                ((ViewHolder) holder).sdv_message_details_other_text_img.setImageURI(uri);

                            }
                            if (type == 0) {
                                originalPath = path;
                            }

                        }

                        // Effectively final copy for the click listener, as on the own side.
                        String previewPath = originalPath;
                        ((ViewHolder) holder).sdv_message_details_other_text_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagePreview
                                        .getInstance()
                                        .setContext(MessageDetailsActivity.this)

                                        // Set the current position to be displayed.
                                        // 设置当前要显示的位置
                                        .setIndex(0)

                                        // 要显示的图片，支持url和本地文件。
                                        .setImage(previewPath)

                                        // 点击关闭
                                        .setEnableClickClose(true)

                                        // Turn on drag-down gestures to close pictures.
                                        // 开启下拉手势关闭
                                        .setEnableDragClose(true)

                                        // Turn on drag-up gestures to close pictures.
                                        // 开启上拉手势关闭
                                        .setEnableUpDragClose(true)

                                        // Start display picture---start
                                        // 开启显示图片---开始
                                        .start();

                            }
                        });
                    } else if (datasBeanList.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { // 自定义消息
                        ((ViewHolder) holder).ll_message_details_other_script.setVisibility(View.VISIBLE);
                        try {
                            // Same JSON keys and the same StageActivity jump as the own-side card.
                            JSONObject jsonObject = new JSONObject(new String(datasBeanList.get(position).getCustomElem().getData(), "UTF-8"));
                            String scriptId = jsonObject.getString("scriptId");
                            ((ViewHolder) holder).sdv_message_details_other_script_img.setImageURI(jsonObject.getString("cover"));
                            ((ViewHolder) holder).tv_message_details_other_script_name.setText(jsonObject.getString("name"));
                            ((ViewHolder) holder).sdv_message_details_other_script_zz_img.setImageURI(jsonObject.getString("userIcon"));
                            ((ViewHolder) holder).tv_message_details_other_script_zz_name.setText(jsonObject.getString("userName"));
                            ((ViewHolder) holder).ll_message_details_other_script.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MessageDetailsActivity.this, StageActivity.class);
                                    intent.putExtra("id", scriptId);
                                    startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // While isZX is true, the peer's avatar is the bundled placeholder even on old
                    // messages that carry their own faceUrl. Otherwise each row uses its message's
                    // faceUrl.
                    if (isZX) {
                        Uri uri = new Uri.Builder()
                                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                                .path(String.valueOf(R.mipmap.icon_personal_home_zx_img))
                                .build();
                        ((ViewHolder) holder).sdv_message_details_other_img.setImageURI(uri);
                    } else {
                        ((ViewHolder) holder).sdv_message_details_other_img.setImageURI(datasBeanList.get(position).getFaceUrl());
                    }

                    ((ViewHolder) holder).sdv_message_details_other_img.setOnClickListener((v) -> {
                        // Opens the peer's PersonalHomeActivity under the same "rema" rule, using
                        // the message's sender as the id.
                        if (getIntent().getStringExtra("rema") != null && TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                            Intent intent = new Intent(MessageDetailsActivity.this, PersonalHomeActivity.class);
                            intent.putExtra("id", datasBeanList.get(position).getSender());
                            intent.putExtra("rema", getIntent().getStringExtra("rema"));
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    });

                }

            } else { // 本地无效数据部分
                // Turns the adapter position into an index into the local list. Example: with 5
                // SDK messages, position 5 gives newPosition 0, the first local entry, and
                // position 6 gives 1.
                int newPosition = position - datasBeanList.size();

                // Same time-header rule, but only compared among local entries. The first local
                // entry always shows its time, even when the last SDK message formats to the same
                // text.
                if (newPosition > 0 && TextUtils.equals(IMTime.getNewChatTime(invalidBeanList.get(newPosition - 1).getTimestamp() * 1000), IMTime.getNewChatTime(invalidBeanList.get(newPosition).getTimestamp() * 1000))) { // 与上一条时间相同时不显示时间
                    ((ViewHolder) holder).tv_message_details_time.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).tv_message_details_time.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tv_message_details_time.setText(IMTime.getNewChatTime(invalidBeanList.get(newPosition).getTimestamp() * 1000));
                }

                ((ViewHolder) holder).iv_message_details_lh.setVisibility(View.VISIBLE);

                ((ViewHolder) holder).ll_message_details_own.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).ll_message_details_other.setVisibility(View.GONE);

                ((ViewHolder) holder).tv_message_details_own_text.setVisibility(View.GONE);
                ((ViewHolder) holder).sdv_message_details_own_text_img.setVisibility(View.GONE);
                ((ViewHolder) holder).ll_message_details_own_script.setVisibility(View.GONE);

                // Local entries always use the own layout, with iv_message_details_lh shown as
                // their marker. Type "0" is text. Type "1" is an image read from the stored file
                // path. Any other type shows no content.
                if (TextUtils.equals(invalidData.get(newPosition).getType(), "0")) { // 文字
                    ((ViewHolder) holder).tv_message_details_own_text.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tv_message_details_own_text.setText(invalidData.get(newPosition).getText());
                } else if (TextUtils.equals(invalidData.get(newPosition).getType(), "1")) { // 图片
                    ((ViewHolder) holder).sdv_message_details_own_text_img.setVisibility(View.VISIBLE);
                    String path = invalidData.get(newPosition).getText();
                    // A file: URI built straight from the stored path, since local entries never
                    // involve a download.
                    Uri uri = new Uri.Builder()
                            .scheme(UriUtil.LOCAL_FILE_SCHEME)
                            .path(path)
                            .build();
                    ((ViewHolder) holder).sdv_message_details_own_text_img.setImageURI(uri);

                    ((ViewHolder) holder).sdv_message_details_own_text_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePreview
                                    .getInstance()
                                    .setContext(MessageDetailsActivity.this)

                                    // Set the current position to be displayed.
                                    // 设置当前要显示的位置
                                    .setIndex(0)

                                    // 要显示的图片，支持url和本地文件。
                                    .setImage(invalidData.get(newPosition).getText())

                                    // 点击关闭
                                    .setEnableClickClose(true)

                                    // Turn on drag-down gestures to close pictures.
                                    // 开启下拉手势关闭
                                    .setEnableDragClose(true)

                                    // Turn on drag-up gestures to close pictures.
                                    // 开启上拉手势关闭
                                    .setEnableUpDragClose(true)

                                    // Start display picture---start
                                    // 开启显示图片---开始
                                    .start();
                        }
                    });
                }

                ((ViewHolder) holder).sdv_message_details_own_img.setImageURI(SPAccess.getSPString(Constant.user_head_portrait));

                ((ViewHolder) holder).sdv_message_details_own_img.setOnClickListener((v) -> {
                    // Local rows have no V2TIMMessage sender, so the avatar and the id passed on
                    // come from the user head portrait and user id stored in SPAccess.
                    if (getIntent().getStringExtra("rema") != null && TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                        Intent intent = new Intent(MessageDetailsActivity.this, PersonalHomeActivity.class);
                        intent.putExtra("id", SPAccess.getSPString(Constant.user_id));
                        intent.putExtra("rema", getIntent().getStringExtra("rema"));
                        startActivity(intent);
                    } else {
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts both lists. It reads the activity's invalidData, which is the same list
            // object passed in as invalidBeanList.
            return datasBeanList.size() + invalidData.size();
        }

        /**
         * Holds every view of the row layout so binds skip the lookups. The own, other and
         * script-card groups are switched on and off per row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_message_details_time;
            private LinearLayout ll_message_details_own;
            private ImageView iv_message_details_lh;
            private LinearLayout ll_message_details_own_script;
            private SimpleDraweeView sdv_message_details_own_script_img;
            private TextView tv_message_details_own_script_name;
            private SimpleDraweeView sdv_message_details_own_script_zz_img;
            private TextView tv_message_details_own_script_zz_name;
            private SimpleDraweeView sdv_message_details_own_text_img;
            private TextView tv_message_details_own_text;
            private SimpleDraweeView sdv_message_details_own_img;
            private LinearLayout ll_message_details_other;
            private SimpleDraweeView sdv_message_details_other_img;
            private TextView tv_message_details_other_text;
            private SimpleDraweeView sdv_message_details_other_text_img;
            private LinearLayout ll_message_details_other_script;
            private SimpleDraweeView sdv_message_details_other_script_img;
            private TextView tv_message_details_other_script_name;
            private SimpleDraweeView sdv_message_details_other_script_zz_img;
            private TextView tv_message_details_other_script_zz_name;

            public ViewHolder(ItemMessageDetailsBinding binding) {
                super(binding.getRoot());
                tv_message_details_time = binding.tvMessageDetailsTime;
                ll_message_details_own = binding.llMessageDetailsOwn;
                iv_message_details_lh = binding.ivMessageDetailsLh;
                ll_message_details_own_script = binding.llMessageDetailsOwnScript;
                sdv_message_details_own_script_img = binding.sdvMessageDetailsOwnScriptImg;
                tv_message_details_own_script_name = binding.tvMessageDetailsOwnScriptName;
                sdv_message_details_own_script_zz_img = binding.sdvMessageDetailsOwnScriptZzImg;
                tv_message_details_own_script_zz_name = binding.tvMessageDetailsOwnScriptZzName;
                sdv_message_details_own_text_img = binding.sdvMessageDetailsOwnTextImg;
                tv_message_details_own_text = binding.tvMessageDetailsOwnText;
                sdv_message_details_own_img = binding.sdvMessageDetailsOwnImg;
                ll_message_details_other = binding.llMessageDetailsOther;
                sdv_message_details_other_img = binding.sdvMessageDetailsOtherImg;
                tv_message_details_other_text = binding.tvMessageDetailsOtherText;
                sdv_message_details_other_text_img = binding.sdvMessageDetailsOtherTextImg;
                ll_message_details_other_script = binding.llMessageDetailsOtherScript;
                sdv_message_details_other_script_img = binding.sdvMessageDetailsOtherScriptImg;
                tv_message_details_other_script_name = binding.tvMessageDetailsOtherScriptName;
                sdv_message_details_other_script_zz_img = binding.sdvMessageDetailsOtherScriptZzImg;
                tv_message_details_other_script_zz_name = binding.tvMessageDetailsOtherScriptZzName;
            }
        }
    }

    /**
     * Fills the emoji grid from one space-separated string, and appends a tapped emoji to the
     * activity's input field.
     */
    public class MessageEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each token between single spaces becomes one grid cell. A token can span more than one
         * char, and the split keeps it whole because it only cuts at spaces.
         */
        private String emoji = "😉 😀 😁 😂 😄 😅 😆 😇 😉 😊 🙂 🙃 ☺️ 😋 😌 😍 😘 😙 😜 😝 🤑 🤓 😎 🤗 🤡 🤠 😏 😶 😑 😒 🙄 🤔 😳 😞 😟 😠 😡 😔 😕 ☹️ 😣 😖 😫 😤 😮 😱 😨 😰 😯 😦 😢 😥 😪 😓 🤤 😭 😲 🤥 🤢 🤧 🤐 😷 🤕 😴 💤 💩 😈 👹 👺 💀 👻 👽 🤖 👏 👋 👍 👎 👊 🤞 🤝 ✌️ 👌 ✋ 💪 🙏 ☝️ 👆 👇 👈 👉 🖐 🤘 ✍️ 💅 👄 👅 👂 👃 🐨 🐶 🐱 🐭 🐹 🐰 🐻 🐼 🐨 🐯 🦁 🐮 🐷 🐽 🐸 🐙 🐵 🙈 🙉 🙊 🐒 🐔 🐧 🐦 🐤 🐥 🦆 🦅 🦉 🦇 🐺 🐗 🐴 🦄 🐝 🐛 🦋 🐌 🐞 🍇 🍎 🍐 🍊 🍋 🍌 🍉 🍓 🍈 🍒 🍑 🍍 🥝 🥑 🍅 🍆 🥒 🥕 🌶 🥔 🌽 🍠 🥜 🍯 🥐 🍞 🥖 🧀 🥚 🥓 🥞 🍗 🍖 🍤 🍳 🍔 🍟 🌭 🍕 🍝 🌮 🌯 🍜 🍲 🥗 🍥 🍣 🍱 🍛 🍙 🍚 🍘 🍢 🍡 🍧 🍨 🍦 🍰 🎂 🍮 🍬 🍭 🍫 🍿 🍩 🍪 🥛 🍺 🍻 🍷 🍸 🍹 🍾 🍶 🍵 ☕️ 🍼 🍴 🍽 🥙 🥘 🥂 🥃 🥄 🥥 🥦 🥨 🥩 🥪 🥫 🥟 🥠 🥧 🥤 🥣 🥡 🥢 🥭 🥬 🥯 🦴 🥮 🧁 🧂 🧄 🧅 🧈 🧇 🧆 🦪 🧃 🧉 🧊 🫐 🫑 🫒 🫓 🫔 🫕 🫖 🧋 ⚽️ 🏀 🏈 ⚾️ 🎾 🏐 🏉 🎱 ⛳️ 🏌 🏓 🏸 🏒 🏑 🏏 🎿 ⛷ 🏂 🤺 🤼‍♀️ 🤾‍♀️ 🤽‍♀️ ⛸ 🏹 🎣 🚣 🏊 🏄 🛀 ⛹ 🏋 🚴 🏇 🕴 🏆";
        private String[] emojis;
        private Context context;

        public MessageEmojiAdapter(Context context) {
            this.context = context;
            // One array entry per token. A token that appears twice in the string gives two cells.
            emojis = emoji.split(" ");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessageDetailsEmojiBinding binding = ItemMessageDetailsEmojiBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).tv_message_details_emoji.setText(emojis[position]);
            ((ViewHolder) holder).tv_message_details_emoji.setOnClickListener(v -> {
                // binding here is the activity's field, not the row binding local to
                // onCreateViewHolder. The append rebuilds the whole text, and setSelection then
                // moves the cursor to the end, so the emoji always lands after the existing text
                // wherever the cursor was.
                binding.etMessageDetailsToolContent.setText(binding.etMessageDetailsToolContent.getText().toString() + emojis[position]);
                binding.etMessageDetailsToolContent.setSelection(binding.etMessageDetailsToolContent.getText().length());
            });
        }

        @Override
        public int getItemCount() {
            // One cell per token from the split.
            return emojis.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_message_details_emoji;

            public ViewHolder(ItemMessageDetailsEmojiBinding binding) {
                super(binding.getRoot());
                tv_message_details_emoji = binding.tvMessageDetailsEmoji;
            }
        }
    }
}
