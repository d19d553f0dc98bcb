/*
 * Shows the user's linked accounts and lets them send, answer and end link requests, each as a
 * DataManager call run on the io scheduler with its result handled on the main thread. onCreate
 * wires the input box, the history row and the list, then loads the list once. Every request that
 * succeeds reloads the list through getRelationList, which refills the one list instance the
 * adapter also holds. The adapter picks which action strip each row shows from its status string,
 * and its dialogs route the user's choice into getRelationDeal, which picks the agree, refuse or
 * unlink endpoint. Server codes other than "200" go to ErrorUtils.errorUtils with code and
 * message; transport errors go to errorSystemUtils.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityRelatedBinding;
import com.dorlarix.wowsay.databinding.ItemMeSetSecurityRelatedBinding;
import com.dorlarix.wowsay.emtity.MeSetSecurityRelatedBean;
import com.dorlarix.wowsay.ui.dialog.PromptDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 关联账号
 * Lists the linked ("安全关联") accounts from app/user/relation/list. A phone number typed here
 * (or passed in the optional "phone" extra) is sent as a link request; a pending request can be
 * agreed or refused, a linked account can be unlinked, and "关联历史" opens
 * MeSetSecurityRelatedHistActivity. Status "0" is a pending request and "2" a linked account;
 * the ended states (1 cancelled, 3 refused, 4 unlinked) belong to the history screen.
 */
public class MeSetSecurityRelatedActivity extends BaseActivity {

    /**
     * View binding for the whole screen; it is set in onCreate before any listener or request can
     * touch it.
     */
    private ActivityMeSetSecurityRelatedBinding binding;
    /**
     * Built in onCreate over dataBeanList; the list callback calls notifyDataSetChanged on it
     * after refilling that list.
     */
    private MeSetSecurityRelatedAdapter adapter;
    /**
     * The single list instance the adapter reads. getRelationList clears and refills it in place,
     * so assigning a new list to this field would leave the adapter showing the old one.
     */
    private List<MeSetSecurityRelatedBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // White status bar with zero alpha; the next line turns the status icons dark so they stay
        // visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);//白色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏字体颜色-黑色

        // Inflate and set the content view first, because every listener below reads views through
        // binding.
        binding = ActivityMeSetSecurityRelatedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        //关联历史
        binding.llMeSetSecurityRelatedHist.setOnClickListener(v ->
                startActivity(new Intent(this, MeSetSecurityRelatedHistActivity.class)));

        //消息里带来的手机号
        if (getIntent().getStringExtra("phone") != null) {
            // The extra only fills the box; nothing is sent until the user taps the confirm
            // button.
            binding.etMeSetSecurityRelatedAdd.setText(getIntent().getStringExtra("phone"));
        }

        //申请关联
        binding.tvMeSetSecurityRelatedOk.setOnClickListener(v -> {
            // Trimmed before checking, so spaces around the number neither count toward the length
            // nor reach the server.
            String mobile = binding.etMeSetSecurityRelatedAdd.getText().toString().trim();
            if (TextUtils.equals(mobile, "")) {
                ToastUtil.setMsg(this, "请输入手机号");
            } else if (mobile.length() != 11) {
                // Only the length is checked. Any 11-character entry goes on to getRelationAdd,
                // digits or not, while a 10- or 12-character entry stops here with a toast.
                ToastUtil.setMsg(this, "手机号输入错误");
            } else {
                getRelationAdd(mobile);
            }
        });

        // The adapter must exist before getRelationList runs, since that callback calls
        // notifyDataSetChanged on it.
        adapter = new MeSetSecurityRelatedAdapter(this, dataBeanList);
        binding.rvMeSetSecurityRelated.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeSetSecurityRelated.setAdapter(adapter);

        //进入此页面加载数据
        getRelationList();
    }

    //关联列表
    private void getRelationList() {
        // On a response whose code is not the string "200", the current rows stay as they are and
        // the code and message go to ErrorUtils.
        DataManager.getRelationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeSetSecurityRelatedBean>() {
                    @Override
                    public void onNext(MeSetSecurityRelatedBean bean) {
                        if (!TextUtils.equals(bean.getCode(), "200")) {
                            ErrorUtils.errorUtils(MeSetSecurityRelatedActivity.this, bean.getCode(), bean.getMsg());
                        } else {
                            // Clearing first makes a reload replace the rows rather than append to
                            // them; a null data field leaves the list empty, so no rows show.
                            dataBeanList.clear();
                            if (bean.getData() != null) {
                                dataBeanList.addAll(bean.getData());
                            }
                            // A full refresh is used because both the content and the row count
                            // can change.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeSetSecurityRelatedActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //申请关联
    private void getRelationAdd(String mobile) {
        // The number is sent as the single form field "mobile".
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        DataManager.getRelationAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The raw body is parsed by hand. A parse failure, or a missing code
                            // or msg key, lands in the catch and is only printed, with no message
                            // shown to the user.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                ToastUtil.setMsg(MeSetSecurityRelatedActivity.this, "关联申请已发送");
                                // On success the box is cleared and the list is reloaded, so the
                                // screen shows whatever the server now returns.
                                binding.etMeSetSecurityRelatedAdd.setText("");
                                getRelationList();
                            } else {
                                ErrorUtils.errorUtils(MeSetSecurityRelatedActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeSetSecurityRelatedActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 同意 / 拒绝 / 解除 关联
     *
     * @param type 0拒绝 1同意 2解除
     * @param id   关联记录id
     */
    private void getRelationDeal(int type, String id) {
        // All three actions send only the record id.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        Flowable<ResponseBody> flowable;
        // type 1 agrees, 0 refuses, and any other value unlinks; the unlink dialog below passes 2.
        if (type == 1) {
            flowable = DataManager.getRelationAgree(map);
        } else if (type == 0) {
            flowable = DataManager.getRelationRefuse(map);
        } else {
            flowable = DataManager.getRelationRelieve(map);
        }
        // All three endpoints share this handler. On code "200" the list reloads, so the row that
        // was acted on changes or disappears according to the server's new data.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                getRelationList();
                            } else {
                                ErrorUtils.errorUtils(MeSetSecurityRelatedActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeSetSecurityRelatedActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 适配器
     */
    public class MeSetSecurityRelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Used only to get the LayoutInflater for new rows.
         */
        private Context context;
        /**
         * The same list object as the activity's field, not a copy; the activity changes it and
         * then notifies this adapter.
         */
        private List<MeSetSecurityRelatedBean.DataBean> dataBeanList;

        public MeSetSecurityRelatedAdapter(Context context, List<MeSetSecurityRelatedBean.DataBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView adds the row view itself.
            ItemMeSetSecurityRelatedBinding binding = ItemMeSetSecurityRelatedBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The icon is loaded by URL through the Fresco view, and the name line shows the
            // account's mobile number.
            viewHolder.sdv_me_set_security_related_img.setImageURI(dataBeanList.get(position).getIcon());
            viewHolder.tv_me_set_security_related_name.setText(dataBeanList.get(position).getMobile());

            // The row layout follows the status string. "0" shows the answer strip and the request
            // time, "2" shows the unlink strip and a time, and any other value shows neither strip
            // and an empty status.
            if (TextUtils.equals(dataBeanList.get(position).getStatus(), "0")) {
                //待同意
                viewHolder.tv_me_set_security_related_status.setTextColor(getResources().getColor(R.color.color_F8AE01));
                viewHolder.tv_me_set_security_related_status.setText("待同意");
                viewHolder.tv_me_set_security_related_time.setText("申请时间：" + dataBeanList.get(position).getCreateTime());
                viewHolder.ll_me_set_security_related_tool.setVisibility(View.VISIBLE);
                viewHolder.ll_me_set_security_related_toolb.setVisibility(View.GONE);
            } else if (TextUtils.equals(dataBeanList.get(position).getStatus(), "2")) {
                //已关联
                viewHolder.tv_me_set_security_related_status.setTextColor(getResources().getColor(R.color.color_51D11D));
                viewHolder.tv_me_set_security_related_status.setText("已关联");
                // A linked row shows modifyTime under the 关联时间 label, where a pending row shows
                // createTime.
                viewHolder.tv_me_set_security_related_time.setText("关联时间：" + dataBeanList.get(position).getModifyTime());
                viewHolder.ll_me_set_security_related_tool.setVisibility(View.GONE);
                viewHolder.ll_me_set_security_related_toolb.setVisibility(View.VISIBLE);
            } else {
                // Both strips are hidden explicitly, because a recycled row may still show a strip
                // from the item it held before.
                viewHolder.tv_me_set_security_related_status.setText("");
                viewHolder.tv_me_set_security_related_time.setText("申请时间：" + dataBeanList.get(position).getCreateTime());
                viewHolder.ll_me_set_security_related_tool.setVisibility(View.GONE);
                viewHolder.ll_me_set_security_related_toolb.setVisibility(View.GONE);
            }

            //处理关联申请
            viewHolder.ll_me_set_security_related_tool.setOnClickListener(v ->
                    new PromptDialog(MeSetSecurityRelatedActivity.this,
                            "关联申请",
                            dataBeanList.get(position).getMobile() + " 申请与您建立安全关联",
                            "拒绝",
                            "同意",
                            new PromptDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int type) {
                                    // The dialog's type is forwarded unchanged, so the answer it
                                    // reports is exactly the value getRelationDeal branches on.
                                    getRelationDeal(type, dataBeanList.get(position).getId());
                                }
                            })
                            .show());

            //解除关联
            viewHolder.ll_me_set_security_related_toolb.setOnClickListener(v ->
                    new PromptDialog(MeSetSecurityRelatedActivity.this,
                            "解除关联",
                            "确定解除与 " + dataBeanList.get(position).getMobile() + " 的安全关联吗？",
                            "取消",
                            "确认",
                            new PromptDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int type) {
                                    // Only the confirm answer (type 1) acts, and the unlink is
                                    // then sent as type 2; cancelling does nothing.
                                    if (type == 1) {
                                        getRelationDeal(2, dataBeanList.get(position).getId());
                                    }
                                }
                            })
                            .show());
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count matches after each refill and notify.
            return dataBeanList.size();
        }

        /**
         * Takes the row's views from the item binding once, so binding a row later does not look
         * them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_me_set_security_related_img;
            private TextView tv_me_set_security_related_name;
            private TextView tv_me_set_security_related_status;
            private TextView tv_me_set_security_related_time;
            private LinearLayout ll_me_set_security_related_tool;
            private LinearLayout ll_me_set_security_related_toolb;

            public ViewHolder(ItemMeSetSecurityRelatedBinding binding) {
                super(binding.getRoot());

                sdv_me_set_security_related_img = binding.sdvMeSetSecurityRelatedImg;
                tv_me_set_security_related_name = binding.tvMeSetSecurityRelatedName;
                tv_me_set_security_related_status = binding.tvMeSetSecurityRelatedStatus;
                tv_me_set_security_related_time = binding.tvMeSetSecurityRelatedTime;
                ll_me_set_security_related_tool = binding.llMeSetSecurityRelatedTool;
                // tool is the answer strip shown for pending rows; toolb is the unlink strip shown
                // for linked rows.
                ll_me_set_security_related_toolb = binding.llMeSetSecurityRelatedToolb;
            }
        }
    }
}
