/*
 * Lets the user pick one of the account's children and link that child to a device. On start it
 * takes a preselected child id from the intent, fetches the user info and lists its children.
 * Tapping a row's selector icon stores that child's id in chdId and rebinds every row, so only the
 * matching row shows the checked icon. The confirm button sends the intent's device id and chdId
 * to the join call and closes the screen on a "200" code. Tapping the body of a row opens a detail
 * screen for that child.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeMicroDetailsChdBinding;
import com.dorlarix.wowsay.databinding.ItemMeMicroDetailsChdBinding;
import com.dorlarix.wowsay.emtity.MeUserInfoBean;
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

public class MeMicroDetailsChdActivity extends BaseActivity {
    private ActivityMeMicroDetailsChdBinding binding;
    /**
     * The adapter is given this same list instance, so clearing and refilling it, then calling
     * notifyDataSetChanged, is how the visible list is updated.
     */
    private List<MeUserInfoBean.DataBean.ChildrenBean> datasBeanList = new ArrayList<>();
    private MeDeviceAdapter adapter;
    /**
     * Id of the selected child. The adapter compares each row's id with it to choose the icon, and
     * the confirm button will not submit while it equals the empty string.
     */
    private String chdId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // Asks for dark status bar icons so they stay visible on the white bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeMicroDetailsChdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Replaces the empty default with the id passed by the caller, so a child can already be
        // selected when the list first binds.
        chdId = getIntent().getStringExtra("chdId");

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        adapter = new MeDeviceAdapter(this, datasBeanList);
        binding.rvMeMicroDetailsChd.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeMicroDetailsChd.setAdapter(adapter);

        // Loads on an IO thread and handles the reply on the main thread, where the list and views
        // may be changed.
        DataManager.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeUserInfoBean>() {
                    @Override public void onNext(MeUserInfoBean beanResponse) {
                        // Only a "200" code replaces the list. Any other code goes with its
                        // message to ErrorUtils, and the current list stays as it is.
                        if (TextUtils.equals(beanResponse.getCode(),"200")) {
                            if (beanResponse.getData() != null) {
                                if (beanResponse.getData().getChildren() != null) {
                                    datasBeanList.clear();
                                    datasBeanList.addAll(beanResponse.getData().getChildren());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(MeMicroDetailsChdActivity.this, beanResponse.getCode(), beanResponse.getMsg());
                        }
                        // Runs after both branches so the empty placeholder matches the list. For
                        // example, a "200" reply with no children still shows it.
                        if (datasBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }
                    @Override public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(MeMicroDetailsChdActivity.this, e);
                        // A failure leaves the list untouched, so the placeholder appears only if
                        // no earlier load filled it.
                        if (datasBeanList.isEmpty()){
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }
                    @Override public void onComplete() {
                    }
                });

        binding.tvMeMicroDetailsChdOk.setOnClickListener(v -> {
            if (TextUtils.equals(chdId,"")) {
                // Shows a toast asking the user to choose a child, and sends nothing.
                ToastUtil.setMsg(this, "请选择孩子");
            } else {
                HashMap<String, String> params = new HashMap<>();
                // The device id is read from the "id" extra when the button is tapped, not stored
                // in onCreate.
                params.put("devId", getIntent().getStringExtra("id"));
                params.put("chdId", chdId);
                DataManager.getUserJoinChd(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // responseBody.string() consumes the body, so it can be read
                                    // only once. Any parse failure, or a missing "code" or "msg"
                                    // key, lands in the catch and is reported to the user.
                                    String json = new JSONObject(responseBody.string()).toString();
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                        // On success the screen only closes. No local state is
                                        // refreshed first.
                                        finish();
                                    } else {
                                        ErrorUtils.errorUtils(MeMicroDetailsChdActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ErrorUtils.errorSystemUtils(MeMicroDetailsChdActivity.this, e);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                ErrorUtils.errorSystemUtils(MeMicroDetailsChdActivity.this, e);
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * An inner class, so it can read and write the activity's chdId and start activities from the
     * activity. It renders the list instance the activity fills.
     */
    public class MeDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<MeUserInfoBean.DataBean.ChildrenBean> mData;

        public MeDeviceAdapter(Context context, List<MeUserInfoBean.DataBean.ChildrenBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeMicroDetailsChdBinding itemBinding = ItemMeMicroDetailsChdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new MeDeviceAdapter.ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row gets its icon by matching its id against chdId, so rows bound after a
            // selection show the new choice.
            if (TextUtils.equals(chdId,mData.get(position).getId())) {
                ((ViewHolder) holder).iv_me_micro_details_chd_xzq.setImageResource(R.mipmap.icon_release_friend_ok);
            } else {
                ((ViewHolder) holder).iv_me_micro_details_chd_xzq.setImageResource(R.mipmap.icon_release_friend_no);
            }

            ((ViewHolder) holder).tv_me_micro_details_chd_name.setText(mData.get(position).getName());

            ((ViewHolder) holder).iv_me_micro_details_chd_xzq.setOnClickListener(v -> {
                // Rebinding the whole list, not just this row, is what clears the checked icon on
                // the row chosen before.
                chdId = mData.get(position).getId();
                notifyDataSetChanged();
            });

            ((ViewHolder) holder).ll_me_micro_details_chd.setOnClickListener(v -> {
                // Passes only the fields the detail screen shows: sex, name and birthday. The
                // child's id is not sent.
                Intent intent = new Intent(MeMicroDetailsChdActivity.this, MeMicroDetailsChdBActivity.class);
                intent.putExtra("sex", mData.get(position).getSex());
                intent.putExtra("name", mData.get(position).getName());
                intent.putExtra("birthday", mData.get(position).getBirthday());
                startActivity(intent);
            });
        }
        @Override
        public int getItemCount() {
            return mData.size();
        }
        /**
         * Keeps the row's views from its binding so onBindViewHolder does not look them up on
         * every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_me_micro_details_chd;
            private ImageView iv_me_micro_details_chd_xzq;
            private TextView tv_me_micro_details_chd_name;
            public ViewHolder(ItemMeMicroDetailsChdBinding binding) {
                super(binding.getRoot());
                ll_me_micro_details_chd = binding.llMeMicroDetailsChd;
                iv_me_micro_details_chd_xzq = binding.ivMeMicroDetailsChdXzq;
                tv_me_micro_details_chd_name = binding.tvMeMicroDetailsChdName;
            }
        }
    }
}
