/*
 * Bottom-anchored input panel for sending a reply that can @-mention friends. onCreateView binds
 * the views, starts one friend-list request that fills datasBeanList, and wires the send button;
 * the horizontal adapter reads that list by reference. While the user types, mTextWatcher
 * snapshots the text around each edit and asks AtUserHelper whether an @ was just entered, opening
 * the friend strip or an empty-state label when it was. Tapping a friend hides the strip and
 * appends a highlighted mention. On send, the text goes through AtUserHelper.toAtUser, user ids
 * are pulled from any @(name:…,id:…) markup into joinUserids, and the text is posted; a "200"
 * reply goes to mListener and closes the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.DialogHomeRecommPlInpBinding;
import com.dorlarix.wowsay.databinding.ItemHomeRecommPlInpHyBinding;
import com.dorlarix.wowsay.emtity.ReleaseFriendBean;
import com.dorlarix.wowsay.utils.AtUserHelper;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HomeRecommPlInpDialog extends ClosedOnRestoreDialogFragment {
    private DialogHomeRecommPlInpBinding binding;
    /**
     * Friend list shown in the mention strip. The adapter holds this same list object, so rows
     * appear by appending here and notifying the adapter.
     */
    private List<ReleaseFriendBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    private HomeFollowTopAdapter adapter;
    private String scriptId;
    private String cmtId;
    private OnItemClickListener mListener;

    /**
     * User ids parsed from the mention markup at send time. The list is cleared before each parse
     * and put into the request map as this same object, and a user mentioned twice appears twice.
     */
    private List<String> joinUserids = new ArrayList<>();

    /**
     * Leaves scriptId, cmtId and mListener null; only the three-argument constructor sets them.
     */
    public HomeRecommPlInpDialog() {
    }

    /**
     * A cmtId of "-1" means no cmtId is sent with the reply (see getCommentReply). mListener
     * receives the result of a successful send.
     */
    public HomeRecommPlInpDialog(String scriptId, String cmtId, OnItemClickListener mListener) {
        this.scriptId = scriptId;
        this.cmtId = cmtId;
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogHomeRecommPlInpBinding.inflate(inflater, container, false);

        // Taps on the outer layout close the dialog. The no-op listener makes llHomeRecommPl
        // clickable, so taps on that panel are consumed there and do not close it.
        binding.rlHomeRecommPl.setOnClickListener(view -> dismiss());
        binding.llHomeRecommPl.setOnClickListener(view -> {
        });

        // Horizontal friend strip. It starts empty and is filled by getFriendPage, which runs once
        // per view creation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        adapter = new HomeFollowTopAdapter(getContext(), datasBeanList);
        binding.rvHomeRecommPlHy.setLayoutManager(linearLayoutManager);
        binding.rvHomeRecommPlHy.setAdapter(adapter);

        getFriendPage();

        binding.etHomeRecommPlInp.addTextChangedListener(mTextWatcher);
        AtUserHelper.addSelectionChangeListener(binding.etHomeRecommPlInp);

        // The @ button opens the mention area: the friend strip if any friends have loaded,
        // otherwise the empty-state text. The divider is shown in both cases, the same as the
        // branch in afterTextChanged.
        binding.ivHomeRecommPlInpAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datasBeanList.isEmpty()) {
                    binding.rvHomeRecommPlHy.setVisibility(View.GONE);
                    binding.tvHomeRecommPlHy.setVisibility(View.VISIBLE);
                    binding.viewHomeRecommPlHy.setVisibility(View.VISIBLE);
                } else {
                    binding.rvHomeRecommPlHy.setVisibility(View.VISIBLE);
                    binding.tvHomeRecommPlHy.setVisibility(View.GONE);
                    binding.viewHomeRecommPlHy.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.ivHomeRecommPlInpSend.setOnClickListener(view -> {
            // The text is trimmed only for this check. Whitespace-only input is rejected with a
            // toast, while accepted text is sent untrimmed.
            if (TextUtils.equals(binding.etHomeRecommPlInp.getText().toString().trim(), "")) {
                if (getActivity() != null) {
                    ToastUtil.setMsg(getActivity(), "请输入内容");
                }
            } else {

                joinUserids.clear();

                // The helper is handed a fresh Editable copy of the field's content rather than
                // the field's own Editable.
                Editable spanningEditable = AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(binding.etHomeRecommPlInp.getText()));

                // Group 2 is the user id. Example: "hi @(name:Ann,id:a1B2)" adds "a1B2". The name
                // group is lazy and matches any character, including newlines, stopping at the
                // first ",id:" that is followed by letters or digits and a closing parenthesis.
                Pattern pattern = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)");
                Matcher matcher = pattern.matcher(spanningEditable);

                while (matcher.find()) {
                    joinUserids.add(matcher.group(2));
                }

                // joinUserids must be filled before this call, because the request map takes the
                // list as it stands.
                getCommentReply(spanningEditable);
            }
        });

        return binding.getRoot();
    }

    /**
     * Requests the friend list with fixed arguments on an IO thread and handles the result on the
     * main thread, where the list and adapter are updated. Success needs code "200" plus non-null
     * data and datas, and the rows are appended rather than replacing earlier ones. Any other
     * reply, or an error, shows the server message or the exception message as a toast while the
     * fragment still has an activity.
     */
    private void getFriendPage() {
        DataManager.getFriendPage("", "1", "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseFriendBean>() {
                    @Override
                    public void onNext(ReleaseFriendBean releaseFriendBean) {
                        if (TextUtils.equals(releaseFriendBean.getCode(), "200")
                                && releaseFriendBean.getData() != null && releaseFriendBean.getData().getDatas() != null) {
                            datasBeanList.addAll(releaseFriendBean.getData().getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (getActivity() != null) {
                                ToastUtil.setMsg(getActivity(), releaseFriendBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ToastUtil.setMsg(getActivity(), t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the reply request and posts it. scriptId is always sent, cmtId only when it is not
     * "-1", text is the converted string, and joinUserids holds the ids parsed from it. On a "200"
     * code, the response's data string and the sent text go to mListener before the dialog closes;
     * any other code shows the msg field. If the body cannot be read or lacks a key, the exception
     * is only printed, and the dialog stays open with no toast.
     */
    private void getCommentReply(Editable spanningEditable) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scriptId", scriptId);

        if (!TextUtils.equals(cmtId, "-1")) {
            params.put("cmtId", cmtId);
        }

        params.put("text", spanningEditable.toString());
        params.put("joinUserids", joinUserids);

        DataManager.getCommentReply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() consumes the body, so the text is read once
                            // here and every field comes from the parsed object.
                            String jsonString = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(jsonString);

                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                if (mListener != null) {
                                    mListener.onClick(jsonObject.getString("data"), spanningEditable.toString());
                                }
                                // Dismissal happens whether or not a listener is set.
                                dismiss();
                            } else {
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ToastUtil.setMsg(getActivity(), t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs each time the dialog starts. The window is made transparent, given the animation style,
     * pinned to the bottom and stretched to full width. Focus and the keyboard are then requested
     * 100 ms later rather than immediately.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        binding.etHomeRecommPlInp.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etHomeRecommPlInp.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) binding.etHomeRecommPlInp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //获取焦点后，弹出软键盘
                inputManager.showSoftInput(binding.etHomeRecommPlInp, InputMethodManager.SHOW_IMPLICIT);
                // With ADJUST_RESIZE the window shrinks above the keyboard instead of being
                // covered by it. A dialog closed within the delay has no window left to set.
                if (getDialog() != null) {
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }, 100);
    }

    /**
     * Snapshots shared across the three watcher callbacks of one edit: beforeTextChanged stores
     * the old text and selection, onTextChanged stores the new text, and afterTextChanged hands
     * all of them to AtUserHelper.
     */
    private int beforeEditStart;
    private int beforeEditEnd;
    private SpannableStringBuilder beforeText, afterText;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = new SpannableStringBuilder(s);
            beforeEditStart = binding.etHomeRecommPlInp.getSelectionStart();
            beforeEditEnd = binding.etHomeRecommPlInp.getSelectionEnd();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            afterText = new SpannableStringBuilder(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When AtUserHelper reports that an @ was just typed at the cursor, the mention area
            // opens the same way it does for the @ button.
            if (AtUserHelper.isInputAt(beforeText.toString(), afterText.toString(), binding.etHomeRecommPlInp.getSelectionEnd())) {
                if (datasBeanList.isEmpty()) {
                    binding.rvHomeRecommPlHy.setVisibility(View.GONE);
                    binding.tvHomeRecommPlHy.setVisibility(View.VISIBLE);
                    binding.viewHomeRecommPlHy.setVisibility(View.VISIBLE);
                } else {
                    binding.rvHomeRecommPlHy.setVisibility(View.VISIBLE);
                    binding.tvHomeRecommPlHy.setVisibility(View.GONE);
                    binding.viewHomeRecommPlHy.setVisibility(View.VISIBLE);
                }
            }
            // Runs after every edit, whether or not an @ was typed. It receives the watcher itself
            // along with the before and after snapshots and the earlier selection.
            AtUserHelper.isRemoveAt(binding.etHomeRecommPlInp, mTextWatcher, beforeText, afterText, s, beforeEditStart, beforeEditEnd);
        }
    };

    /**
     * Inner, non-static class, so rows can reach the dialog's binding, mTextWatcher and resources
     * when a friend is tapped.
     */
    public class HomeFollowTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<ReleaseFriendBean.DataBean.DatasBean> beanList;

        public HomeFollowTopAdapter(Context context, List<ReleaseFriendBean.DataBean.DatasBean> beanList) {
            this.context = context;
            this.beanList = beanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemHomeRecommPlInpHyBinding itemHomeRecommPlInpHyBinding = ItemHomeRecommPlInpHyBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemHomeRecommPlInpHyBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.sdv_home_recomm_pl_inp_hy.setImageURI(beanList.get(position).getIcon());
            viewHolder.tv_home_recomm_pl_inp_hy.setText(beanList.get(position).getNickName());

            // Picking a friend closes the whole mention area, then appends that friend's nickname
            // and id as a mention in the highlight colour.
            viewHolder.ll_home_recomm_pl_inp_hy.setOnClickListener(view -> {
                binding.rvHomeRecommPlHy.setVisibility(View.GONE);
                binding.tvHomeRecommPlHy.setVisibility(View.GONE);
                binding.viewHomeRecommPlHy.setVisibility(View.GONE);

                AtUserHelper.appendChooseUser(binding.etHomeRecommPlInp, beanList.get(position).getNickName(), beanList.get(position).getId(), mTextWatcher, getResources().getColor(R.color.color_3569EA));
            });
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_home_recomm_pl_inp_hy;
            private SimpleDraweeView sdv_home_recomm_pl_inp_hy;
            private TextView tv_home_recomm_pl_inp_hy;

            public ViewHolder(ItemHomeRecommPlInpHyBinding bindingItemRecommPlHy) {
                super(bindingItemRecommPlHy.getRoot());

                ll_home_recomm_pl_inp_hy = bindingItemRecommPlHy.llHomeRecommPlInpHy;
                sdv_home_recomm_pl_inp_hy = bindingItemRecommPlHy.sdvHomeRecommPlInpHy;
                tv_home_recomm_pl_inp_hy = bindingItemRecommPlHy.tvHomeRecommPlInpHy;
            }
        }
    }

    /**
     * data is the "data" field of a successful reply response, and text is the string that was
     * sent.
     */
    public interface OnItemClickListener {
        void onClick(String data, String text);
    }
}
