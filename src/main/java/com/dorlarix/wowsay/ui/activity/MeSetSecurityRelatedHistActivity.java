/*
 * Shows a screen listing the user's past association requests, which are loaded once from
 * DataManager.getRelationHistory() when the screen is created. The activity owns one list and
 * hands it to an inner RecyclerView adapter. The network callback refills that same list on the
 * main thread and tells the adapter to redraw. Each row shows an icon, a mobile number, and time
 * and status labels picked from the row's status code. Server error codes and request failures go
 * to ErrorUtils and never reach the list.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityRelatedHistBinding;
import com.dorlarix.wowsay.databinding.ItemMeSetSecurityRelatedHistBinding;
import com.dorlarix.wowsay.emtity.MeSetSecurityRelatedBean;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MeSetSecurityRelatedHistActivity extends BaseActivity {

    private ActivityMeSetSecurityRelatedHistBinding binding;
    private MeSetSecurityRelatedAdapter adapter;
    /**
     * This single list instance is shared with the adapter. It is filled in place and never
     * replaced, so the adapter's reference stays valid across loads.
     */
    private List<MeSetSecurityRelatedBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_FFFFFF),0);//白色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) ;//状态栏字体颜色-黑色

        binding = ActivityMeSetSecurityRelatedHistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {finish();});

        // The adapter gets the list reference before any data arrives, so the screen starts with
        // zero rows until a request succeeds.
        adapter = new MeSetSecurityRelatedAdapter(this,dataBeanList);
        binding.rvMeSetSecurityRelated.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeSetSecurityRelated.setAdapter(adapter);

        //进入此页面加载数据
        getRelationHistory();
    }

    //关联历史
    private void getRelationHistory() {

        //查询关联列表
        DataManager.getRelationHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeSetSecurityRelatedBean>() {
                    // This runs on the main thread because of observeOn, so it may touch the list
                    // and the adapter. Only the code "200" counts as success; any other code,
                    // including null, goes to ErrorUtils with the server message.
                    @Override
                    public void onNext(MeSetSecurityRelatedBean bean) {
                        if (!TextUtils.equals(bean.getCode(),"200")){
                            ErrorUtils.errorUtils(MeSetSecurityRelatedHistActivity.this,bean.getCode(),bean.getMsg());
                        }else {
                            // A null data field leaves the current rows as they are. A non-null
                            // empty list clears the screen.
                            if (bean.getData() != null) {
                                // Clearing and then calling addAll keeps the same object the
                                // adapter reads from, and notifyDataSetChanged makes it rebind
                                // every visible row.
                                dataBeanList.clear();
                                dataBeanList.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures land here, and the list keeps whatever it
                        // showed before.
                        ErrorUtils.errorSystemUtils(MeSetSecurityRelatedHistActivity.this,t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This is a non-static inner class, so it can call the activity's getResources() for the
     * status backgrounds.
     */
    public class MeSetSecurityRelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context context;
        private List<MeSetSecurityRelatedBean.DataBean> dataBeanList;

        public MeSetSecurityRelatedAdapter(Context context, List<MeSetSecurityRelatedBean.DataBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself.
            ItemMeSetSecurityRelatedHistBinding binding = ItemMeSetSecurityRelatedHistBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder only returns this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.sdv_me_set_security_related_img.setImageURI(dataBeanList.get(position).getIcon());
            viewHolder.tv_me_set_security_related_name.setText(dataBeanList.get(position).getMobile());

            // Status "1" is the only case that shows the second time line: the create time goes on
            // the first line and the modify time on the second, labelled as the cancel time. For
            // example, a status "1" row ends with two visible time lines and the "已取消" badge.
            if (TextUtils.equals(dataBeanList.get(position).getStatus(),"1")){

                viewHolder.tv_me_set_security_related_time_qx.setVisibility(View.VISIBLE);
                viewHolder.tv_me_set_security_related_time.setText("申请时间："+dataBeanList.get(position).getCreateTime());
                viewHolder.tv_me_set_security_related_time_qx.setText("取消申请时间："+dataBeanList.get(position).getModifyTime());
                viewHolder.tv_me_set_security_related_status.setBackground(getResources().getDrawable(R.drawable.shape_me_set_security_related_hist_hui_bg));
                viewHolder.tv_me_set_security_related_status.setText("已取消");

            }else if (TextUtils.equals(dataBeanList.get(position).getStatus(),"3")){

                // Status "3" hides the second line and shows the modify time as the rejection
                // time.
                viewHolder.tv_me_set_security_related_time_qx.setVisibility(View.GONE);
                viewHolder.tv_me_set_security_related_time.setText("拒绝时间："+dataBeanList.get(position).getModifyTime());
                viewHolder.tv_me_set_security_related_status.setBackground(getResources().getDrawable(R.drawable.shape_me_set_security_related_hist_huang_bg));
                viewHolder.tv_me_set_security_related_status.setText("已拒绝");

            }else if (TextUtils.equals(dataBeanList.get(position).getStatus(),"4")){

                // Status "4" also hides the second line, and the modify time becomes the release
                // time. Only "1", "3" and "4" set the time and status views; any other status sets
                // just the icon and the name.
                viewHolder.tv_me_set_security_related_time_qx.setVisibility(View.GONE);
                viewHolder.tv_me_set_security_related_time.setText("解除时间："+dataBeanList.get(position).getModifyTime());
                viewHolder.tv_me_set_security_related_status.setBackground(getResources().getDrawable(R.drawable.shape_me_set_security_related_hist_red_bg));
                viewHolder.tv_me_set_security_related_status.setText("已解除");
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it is 0 before the first successful load.
            return dataBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            private SimpleDraweeView sdv_me_set_security_related_img;
            private TextView tv_me_set_security_related_name;
            private TextView tv_me_set_security_related_time;
            private TextView tv_me_set_security_related_time_qx;
            private TextView tv_me_set_security_related_status;

            /**
             * The binding's views are copied into fields once, so binding a row needs no further
             * lookups.
             */
            public ViewHolder(ItemMeSetSecurityRelatedHistBinding binding) {
                super(binding.getRoot());

                sdv_me_set_security_related_img = binding.sdvMeSetSecurityRelatedImg;
                tv_me_set_security_related_name = binding.tvMeSetSecurityRelatedName;
                tv_me_set_security_related_time = binding.tvMeSetSecurityRelatedTime;
                tv_me_set_security_related_time_qx = binding.tvMeSetSecurityRelatedTimeQx;
                tv_me_set_security_related_status = binding.tvMeSetSecurityRelatedStatus;
            }
        }
    }
}
