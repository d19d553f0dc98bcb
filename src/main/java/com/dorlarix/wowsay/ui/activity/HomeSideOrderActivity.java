/*
 * Shows the user's orders as a paged pull-to-refresh list, with buttons on each row to cancel,
 * delete, pay or open the order. getOrderPage fetches pages of ten, using PageIndex and
 * datasBeanList. Those two fields are shared with refresh, load-more, onResume and the cancel and
 * delete callbacks: page 1 replaces the list and later pages append to it. The inner adapter holds
 * the same list instance, so each change is followed by notifyDataSetChanged. Each pending row
 * runs a CountDownTimer toward a deadline 24 hours after the order was created, and that timer is
 * cancelled on rebind, on recycle and when onDestroy removes the adapter.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityHomeSideOrderBinding;
import com.dorlarix.wowsay.databinding.ItemHomeSideOrderBinding;
import com.dorlarix.wowsay.emtity.HomeSideOrderBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HomeSideOrderActivity extends BaseActivity {
    private ActivityHomeSideOrderBinding binding;
    private HomeSideOrderAdapter adapter;
    /**
     * The one list instance shared with the adapter. It is only changed in place (clear, addAll,
     * remove) and never reassigned, because the adapter keeps its own reference to this instance.
     */
    private List<HomeSideOrderBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh, on resume and after a
     * successful cancel, and it advances only after a "200" page whose data list is present. After
     * two such pages it holds 3.
     */
    private int PageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //进入页面设置字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityHomeSideOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // The adapter receives the field's list reference itself, so the adds and removes done in
        // the callbacks are what the rows display.
        adapter = new HomeSideOrderAdapter(HomeSideOrderActivity.this, datasBeanList);
        binding.rvHomeSideOrder.setLayoutManager(new LinearLayoutManager(HomeSideOrderActivity.this));
        binding.rvHomeSideOrder.setAdapter(adapter);


        MaterialHeader mMaterialHeader = new MaterialHeader(this);
        mMaterialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeSideOrder.setRefreshHeader(mMaterialHeader);
        binding.srlHomeSideOrder.setRefreshFooter(new ClassicsFooter(this));
        binding.srlHomeSideOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onNext clear the list before adding. The old rows
                // stay on screen until the new first page arrives.
                PageIndex = 1;
                getOrderPage();
            }
        });
        binding.srlHomeSideOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: onNext has already moved PageIndex one past the last page it
                // loaded.
                getOrderPage();
            }
        });
    }

    /**
     * Requests page PageIndex with page size "10" on the io scheduler, handles the result on the
     * main thread, and adds the subscription to the inherited disposables collection. The same
     * method serves first load, refresh, load-more, resume and reload-after-cancel; only PageIndex
     * tells them apart.
     */
    private void getOrderPage() {
        disposables.add(DataManager.getOrderPage(String.valueOf(PageIndex), "10").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<HomeSideOrderBean>() {
            @Override
            public void onNext(HomeSideOrderBean homeSideOrderBean) {
                // Both finish calls run on every reply, so the spinner stops whichever gesture
                // (refresh or load-more) started the request.
                binding.srlHomeSideOrder.finishRefresh();
                binding.srlHomeSideOrder.finishLoadMore();
                if (TextUtils.equals(homeSideOrderBean.getCode(), "200")) {
                    if (homeSideOrderBean.getData() != null && homeSideOrderBean.getData().getDatas() != null) {
                        // A short page marks the end of the data. For example, 7 items closes
                        // load-more with the no-more-data footer, while exactly 10 leaves it open.
                        // The next request then returns fewer than ten, possibly 0, and closes it.
                        if (homeSideOrderBean.getData().getDatas().size() < 10) {
                            binding.srlHomeSideOrder.finishLoadMoreWithNoMoreData();
                        }
                        // The list is cleared here rather than before the request, so a failed
                        // refresh leaves the old rows in place.
                        if (PageIndex == 1) {
                            datasBeanList.clear();
                        }
                        // This runs even when the page came back empty, as long as the data list
                        // was present.
                        PageIndex++;
                        datasBeanList.addAll(homeSideOrderBean.getData().getDatas());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    ErrorUtils.errorUtils(HomeSideOrderActivity.this,homeSideOrderBean.getCode(),homeSideOrderBean.getMsg());
                }
                // The empty view follows the whole accumulated list, not just this page, and it is
                // updated after both success and a non-"200" code.
                if (datasBeanList.isEmpty()) {
                    binding.llHomeSideOrderNoData.setVisibility(View.VISIBLE);
                }else {
                    binding.llHomeSideOrderNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                binding.srlHomeSideOrder.finishRefresh();
                binding.srlHomeSideOrder.finishLoadMore();
                // PageIndex is left unchanged on a network error, so the next load-more asks for
                // the same page again.
                ErrorUtils.errorSystemUtils(HomeSideOrderActivity.this,t);
                if (datasBeanList.isEmpty()) {
                    binding.llHomeSideOrderNoData.setVisibility(View.VISIBLE);
                }else {
                    binding.llHomeSideOrderNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Sends the row's id to the delete endpoint. On code "200" it removes that index from the
     * shared list locally rather than reloading, so position must still point at the same order
     * when the reply arrives.
     */
    private void getOrderDel(int position){
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", datasBeanList.get(position).getId());
        disposables.add(DataManager.getOrderDel(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() consumes the body, so it is read exactly once into a
                    // string. A parse failure or a missing "code" or "msg" key falls into the
                    // catch below and is only printed, with no message shown to the user.
                    String responseInfo = new JSONObject(responseBody.string()).toString();
                    JSONObject jObject = new JSONObject(responseInfo);
                    if (TextUtils.equals(jObject.getString("code"),"200")) {
                        datasBeanList.remove(position);
                        adapter.notifyDataSetChanged();
                    }else {
                        ErrorUtils.errorUtils(HomeSideOrderActivity.this,jObject.getString("code"),jObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(HomeSideOrderActivity.this,t);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Sends the row's id to the cancel endpoint. On "200" it reloads from page 1 instead of
     * editing the row, so the order comes back from the server as cancelled, together with its
     * cancel time.
     */
    private void getOrderCan(int position) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", datasBeanList.get(position).getId());
        disposables.add(DataManager.getOrderCan(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseInfo = new JSONObject(responseBody.string()).toString();
                    JSONObject jObject = new JSONObject(responseInfo);
                    if (TextUtils.equals(jObject.getString("code"),"200")) {
                        PageIndex = 1;
                        getOrderPage();
                    }else {
                        ErrorUtils.errorUtils(HomeSideOrderActivity.this,jObject.getString("code"),jObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(HomeSideOrderActivity.this,t);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * A non-static inner class, so its click handlers can call the activity's getOrderDel,
     * getOrderCan and startActivity directly.
     */
    public class HomeSideOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomeSideOrderBean.DataBean.DatasBean> datasBeanList;

        public HomeSideOrderAdapter(Context context, List<HomeSideOrderBean.DataBean.DatasBean> datasBeanList) {
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing false for attach leaves adding the row view to RecyclerView, which is what
            // onCreateViewHolder requires.
            ItemHomeSideOrderBinding binding = ItemHomeSideOrderBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }


        /**
         * The order status picks one of three looks. For any other status, the per-status views
         * keep whatever a previous bind left in them, because those views are only set inside the
         * branches. For a pending order, createTime must parse as epoch milliseconds. The
         * remaining time is createTime plus 24 hours minus now: created at 1,000,000 ms and viewed
         * at 4,600,000 ms, the remaining time is 86,400,000 − 3,600,000 = 82,800,000 ms, shown as
         * 23时0分0秒.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 重新绑定时先停止上一次的倒计时
            ((ViewHolder)holder).cancelCountDownTimer();
            //待支付
            if (TextUtils.equals(datasBeanList.get(position).getOrderStatus(), "pending")) {
                ((ViewHolder)holder).tv_home_side_order_state.setText("待支付");
                ((ViewHolder)holder).tv_home_side_order_state.setTextColor(ContextCompat.getColor(context, R.color.color_175EEB));
                ((ViewHolder)holder).startCountDownTimer(addTwentyFourHoursToTimestamp(Long.parseLong(datasBeanList.get(position).getCreateTime()))-System.currentTimeMillis());
                ((ViewHolder)holder).tv_home_side_order_fk.setTextColor(ContextCompat.getColor(context, R.color.color_175EEB));
                ((ViewHolder)holder).tv_home_side_order_del.setText("取消订单");
                ((ViewHolder)holder).tv_home_side_order_ck.setText("立即支付");
                ((ViewHolder)holder).tv_home_side_order_ck.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                ((ViewHolder)holder).tv_home_side_order_ck.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_pub_button_yuan_bg));

            //已完成
            }else if (TextUtils.equals(datasBeanList.get(position).getOrderStatus(),"completed")) {
                ((ViewHolder)holder).tv_home_side_order_state.setText("已完成");
                ((ViewHolder)holder).tv_home_side_order_state.setTextColor(ContextCompat.getColor(context, R.color.color_FF9C3A));
                ((ViewHolder)holder).tv_home_side_order_fk.setText("付款时间："+datasBeanList.get(position).getPaymentDate());
                ((ViewHolder)holder).tv_home_side_order_fk.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
                ((ViewHolder)holder).tv_home_side_order_del.setText("删除订单");
                ((ViewHolder)holder).tv_home_side_order_ck.setText("查看订单");
                ((ViewHolder)holder).tv_home_side_order_ck.setTextColor(ContextCompat.getColor(context, R.color.color_F8AE01));
                ((ViewHolder)holder).tv_home_side_order_ck.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_home_side_order_ck_bg));
            //已取消
            }else if (TextUtils.equals(datasBeanList.get(position).getOrderStatus(),"cancelled")) {
                ((ViewHolder)holder).tv_home_side_order_state.setText("已取消");
                ((ViewHolder)holder).tv_home_side_order_state.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
                ((ViewHolder)holder).tv_home_side_order_fk.setText("取消时间："+datasBeanList.get(position).getCancelTime());
                ((ViewHolder)holder).tv_home_side_order_fk.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
                ((ViewHolder)holder).tv_home_side_order_del.setText("删除订单");
                ((ViewHolder)holder).tv_home_side_order_ck.setText("查看订单");
                ((ViewHolder)holder).tv_home_side_order_ck.setTextColor(ContextCompat.getColor(context, R.color.color_F8AE01));
                ((ViewHolder)holder).tv_home_side_order_ck.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_home_side_order_ck_bg));
            }

            ((ViewHolder)holder).sdv_home_side_order_img.setImageURI(datasBeanList.get(position).getCover());
            ((ViewHolder)holder).tv_home_side_order_name.setText(datasBeanList.get(position).getName());
            ((ViewHolder)holder).tv_home_side_order_xd.setText("下单时间："+datasBeanList.get(position).getCreateTimeStr());
            ((ViewHolder)holder).tv_home_side_order_qian.setText("¥"+datasBeanList.get(position).getPaymentAmount());

            ((ViewHolder)holder).ll_home_side_order.setOnClickListener(v -> {
                Intent intent = new Intent(HomeSideOrderActivity.this, HomeSideOrderDetailsActivity.class);
                // The details screen receives the order id under the extra key "id".
                intent.putExtra("id",datasBeanList.get(position).getId());
                startActivity(intent);
            });
            ((ViewHolder)holder).tv_home_side_order_del.setOnClickListener(v -> {
                // The action is chosen by the label set above. "删除订单" (completed and cancelled
                // rows) deletes; any other label, which means the pending row's cancel label,
                // cancels.
                if (TextUtils.equals(((ViewHolder)holder).tv_home_side_order_del.getText().toString(),"删除订单")){
                    getOrderDel(position);
                }else {
                    getOrderCan(position);
                }
            });
            ((ViewHolder)holder).tv_home_side_order_ck.setOnClickListener(v -> {
                // Only the "查看订单" label opens the details screen. The pending row's pay label only
                // shows a toast.
                if (TextUtils.equals(((ViewHolder)holder).tv_home_side_order_ck.getText().toString(),"查看订单")){
                    Intent intent = new Intent(HomeSideOrderActivity.this, HomeSideOrderDetailsActivity.class);
                    intent.putExtra("id",datasBeanList.get(position).getId());
                    startActivity(intent);
                }else {
                    ToastUtil.setMsg(HomeSideOrderActivity.this,"暂无支付");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from the shared list, so it reflects the latest add or remove once
            // notifyDataSetChanged runs.
            return datasBeanList.size();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Stopping the timer here keeps a row that has scrolled off screen from writing
            // countdown text into a holder that is later reused for another order.
            super.onViewRecycled(holder);
            // 取消CountDownTimer，释放资源
            ((ViewHolder)holder).cancelCountDownTimer();
        }


        /**
         * Caches the row's views and owns at most one CountDownTimer. Binding cancels the old
         * timer before a new one can start, so two timers never write into the same payment line.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_home_side_order;
            private TextView tv_home_side_order_state;
            private SimpleDraweeView sdv_home_side_order_img;
            private TextView tv_home_side_order_name;
            private TextView tv_home_side_order_xd;
            private TextView tv_home_side_order_fk;
            private TextView tv_home_side_order_qian;
            private TextView tv_home_side_order_del;
            private TextView tv_home_side_order_ck;
            private CountDownTimer countDownTimer;
            public ViewHolder(ItemHomeSideOrderBinding binding) {
                super(binding.getRoot());
                ll_home_side_order = binding.llHomeSideOrder;
                tv_home_side_order_state = binding.tvHomeSideOrderState;
                sdv_home_side_order_img = binding.sdvHomeSideOrderImg;
                tv_home_side_order_name = binding.tvHomeSideOrderName;
                tv_home_side_order_xd = binding.tvHomeSideOrderXd;
                tv_home_side_order_fk = binding.tvHomeSideOrderFk;
                tv_home_side_order_qian = binding.tvHomeSideOrderQian;
                tv_home_side_order_del = binding.tvHomeSideOrderDel;
                tv_home_side_order_ck = binding.tvHomeSideOrderCk;
            }


            /**
             * The timer ticks every 1000 ms, and each tick rewrites the payment line with the time
             * left. If time is zero or negative, CountDownTimer calls onFinish at once without
             * ticking. onFinish sets the payment line with zero time left.
             */
            public void startCountDownTimer(long time) {
                // The timer is started right away and its reference is kept, so
                // cancelCountDownTimer can stop it later.
                countDownTimer  = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // 计算剩余的小时、分钟和秒数
                        int hours = (int) (millisUntilFinished / (3600 * 1000));
                        // The remaining time is split by integer division. For 5,025,000 ms: hours
                        // = 5,025,000 / 3,600,000 = 1; minutes = 1,425,000 / 60,000 = 23; seconds
                        // = 45,000 / 1000 = 45; shown as 1时23分45秒. Hours are not capped, so a
                        // deadline more than a day away would show 24 or more.
                        int minutes = (int) ((millisUntilFinished % (3600 * 1000)) / (60 * 1000));
                        int seconds = (int) ((millisUntilFinished % (60 * 1000)) / 1000);

                        // 在 TextView 中显示时间
                        tv_home_side_order_fk.setText("继续付款 剩余" + hours + "时" + minutes + "分" + seconds + "秒");
                    }

                    public void onFinish() {
                        tv_home_side_order_fk.setText("继续付款 剩余0时0分0秒");
                    }
                }.start();
            }

            // 取消CountDownTimer
            public void cancelCountDownTimer() {
                // The null check lets this be called on a holder that never started a timer, or
                // called twice. Setting the field to null marks the holder as having no running
                // timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }
    }

    //在时间戳上+24小时
    public long addTwentyFourHoursToTimestamp(long timestamp) {
        //需要毫秒
        Date date = new Date(timestamp);
        // The Calendar starts from the default time zone and locale. For the hour field,
        // GregorianCalendar adds a fixed number of milliseconds, so the result is timestamp +
        // 86,400,000. For example, 0 becomes 86,400,000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        return calendar.getTime().getTime();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is where the first page is loaded. Returning
        // from the details screen reloads from page 1 as well.
        PageIndex = 1;
        getOrderPage();
    }

    @Override
    protected void onDestroy() {
        // Removing the adapter recycles every holder, which cancels its timer in onViewRecycled.
        binding.rvHomeSideOrder.setAdapter(null);
        // The adapter is cleared before super.onDestroy, so the timers are stopped while the
        // activity's views are still attached.
        super.onDestroy();
    }

}
