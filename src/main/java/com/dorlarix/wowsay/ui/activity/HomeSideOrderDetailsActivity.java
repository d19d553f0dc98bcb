/*
 * Shows one order's details, loaded by the "id" intent extra, and lets the user copy the order
 * number, cancel the order or delete it. onCreate sets up the screen, wires the buttons and calls
 * getOrderDetail, which fills the views per order status and stores the server's order id in the
 * id field. getOrderDel and getOrderCan post that id: a successful delete closes the screen, and a
 * successful cancel reloads the details. For pending orders, a one-second CountDownTimer shows the
 * time left until 24 hours after creation. The timer is kept in a field so later status updates
 * and onDestroy can stop it.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityHomeSideOrderDetailsBinding;
import com.dorlarix.wowsay.emtity.HomeSideOrderDetailsBean;
import com.dorlarix.wowsay.utils.ClipboardUtil;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HomeSideOrderDetailsActivity extends BaseActivity {

    /**
     * Inflated in onCreate; every view read or write in this class goes through it, so it must
     * exist before any callback runs.
     */
    private ActivityHomeSideOrderDetailsBinding binding;
    /**
     * Order id taken from the detail response rather than from the intent; it stays null until the
     * first detail response with non-null data arrives.
     */
    private String id;
    /**
     * Only created in the pending branch; cancelled and set to null by the completed and cancelled
     * branches and by onDestroy.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white status bar needs the light-status-bar flag on the next line so the status bar
        // icons are drawn dark and stay visible.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏文字颜色
        //使用ViewBinding获取布局
        binding = ActivityHomeSideOrderDetailsBinding.inflate(getLayoutInflater());
        //获取布局的根视图
        View view = binding.getRoot();
        //通过根视图加载布局
        setContentView(view);

        // The back arrow just closes this screen without any request.
        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        
        // Results are delivered on the main thread after onCreate returns, so the listeners below
        // are always registered before any view is filled.
        getOrderDetail();
        // Copies whatever the order-number view currently shows, so before the details load it
        // copies the layout's initial text.
        binding.tvHomeSideOrderDetailsDdbhfz.setOnClickListener(view1 -> {
            /**
             * 复制
             */
            ClipboardUtil.copyTextToClipboard(this, binding.tvHomeSideOrderDetailsDdbh.getText().toString());
        });

        // The action depends on the button's own label: getOrderDetail sets "删除订单" for completed
        // and cancelled orders, which leads to a delete. Any other label, including the pending
        // label "取消订单", sends a cancel request.
        binding.tvHomeSideOrderDetailsDel.setOnClickListener(view1 -> {
            /**
             *  删除/取消
             */
            if (TextUtils.equals(binding.tvHomeSideOrderDetailsDel.getText().toString(),"删除订单")){
                getOrderDel();
            }else {
                getOrderCan();
            }
        });
        // Paying only shows a toast; no request is made.
        binding.tvHomeSideOrderDetailsCk.setOnClickListener(view1 -> {
            /**
             * 立即支付
             */
            ToastUtil.setMsg(this,"暂无支付");
        });
    }

    /**
     * Reads the "id" extra on every call, so the reload after a successful cancel fetches the same
     * order. The request runs on the io scheduler and the callbacks switch to the main thread so
     * they can touch views.
     */
    private void getOrderDetail() {
        DataManager.getOrderDetail(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<HomeSideOrderDetailsBean>() {
                    @Override
                    public void onNext(HomeSideOrderDetailsBean orderDetailsBean) {
                        // 处理请求成功的结果
                        if (TextUtils.equals(orderDetailsBean.getCode(),"200")){//成功
                            // With a 200 code but null data nothing on screen changes and no error
                            // is shown.
                            if (orderDetailsBean.getData()!=null){
                                // Stored before the status checks so delete and cancel work for
                                // every status, including unrecognised ones.
                                id = orderDetailsBean.getData().getId();
                                // Statuses are matched exactly. An unrecognised status skips all
                                // state-specific views but still fills the common fields after
                                // this chain.
                                if (TextUtils.equals(orderDetailsBean.getData().getOrderStatus(),"pending")){//待付款

                                    binding.llHomeSideOrderDetailsStatr.setBackground(ContextCompat.getDrawable(HomeSideOrderDetailsActivity.this,R.color.color_1A1D62EB));
                                    binding.ivHomeSideOrderDetailsStatr.setImageResource(R.mipmap.icon_home_side_order_details_fk);
                                    binding.tvHomeSideOrderDetailsStatr.setText("待付款");
                                    binding.tvHomeSideOrderDetailsStatr.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_175EEB));

                                    // createTime is parsed as epoch milliseconds, and the deadline
                                    // is that moment plus 24 hours as computed by
                                    // addTwentyFourHoursToTimestamp.
                                    long paymentDeadline = addTwentyFourHoursToTimestamp(Long.parseLong(orderDetailsBean.getData().getCreateTime()));
                                    // 获取当前系统时间的时间戳
                                    long currentTimestamp = System.currentTimeMillis();
                                    // 计算时间差
                                     timer= new CountDownTimer(paymentDeadline - currentTimestamp, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // 倒计时进行中，更新UI
                                            int hours = (int) (millisUntilFinished / (60 * 60 * 1000));
                                            int minutes = (int) ((millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000));
                                            int seconds = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
                                            binding.tvHomeSideOrderDetailsFk.setText("继续付款 剩余"+hours+":"+minutes+":"+seconds);
                                        }
                                        @Override
                                        public void onFinish() {
                                        }
                                    }.start();
                                    binding.tvHomeSideOrderDetailsFk.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_175EEB));
                                    // Pending orders have no payment or cancellation time, so that
                                    // row is hidden.
                                    binding.llHomeSideOrderDetailsFksj.setVisibility(View.GONE);
                                    binding.tvHomeSideOrderDetailsZt.setText("待付款");
                                    binding.tvHomeSideOrderDetailsZt.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_175EEB));
                                    binding.tvHomeSideOrderDetailsDel.setVisibility(View.VISIBLE);
                                    binding.tvHomeSideOrderDetailsCk.setVisibility(View.VISIBLE);
                                    binding.tvHomeSideOrderDetailsDel.setText("取消订单");
                                    binding.tvHomeSideOrderDetailsCk.setText("立即支付");
                                    binding.tvHomeSideOrderDetailsCk.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_FFFFFF));
                                    // The pay button gets white text and a filled background here;
                                    // the completed and cancelled branches hide it instead.
                                    binding.tvHomeSideOrderDetailsCk.setBackground(ContextCompat.getDrawable(HomeSideOrderDetailsActivity.this,R.drawable.shape_pub_button_yuan_bg));
                                }else if (TextUtils.equals(orderDetailsBean.getData().getOrderStatus(),"completed")){//已完成
                                    // Stops any countdown left from an earlier pending load, so
                                    // its ticks cannot overwrite the payment-time text set below.
                                    if (timer!=null){
                                        timer.cancel();
                                        timer=null;
                                    }
                                    binding.llHomeSideOrderDetailsStatr.setBackground(ContextCompat.getDrawable(HomeSideOrderDetailsActivity.this,R.color.color_1AFF9C3A));
                                    binding.ivHomeSideOrderDetailsStatr.setImageResource(R.mipmap.icon_home_side_order_details_wc);
                                    binding.tvHomeSideOrderDetailsStatr.setText("已完成");
                                    binding.tvHomeSideOrderDetailsStatr.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_FF9C3A));
                                    // In the completed state the label used for the countdown is
                                    // reused to show the payment date.
                                    binding.tvHomeSideOrderDetailsFk.setText("付款时间："+orderDetailsBean.getData().getPaymentDate());
                                    binding.tvHomeSideOrderDetailsFk.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_777777));
                                    binding.llHomeSideOrderDetailsFksj.setVisibility(View.VISIBLE);
                                    binding.tvHomeSideOrderDetailsFksj.setText("付款时间："+orderDetailsBean.getData().getPaymentDate());
                                    binding.tvHomeSideOrderDetailsZt.setText("已完成");
                                    binding.tvHomeSideOrderDetailsZt.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_FF9C3A));
                                    binding.tvHomeSideOrderDetailsDel.setVisibility(View.VISIBLE);
                                    binding.tvHomeSideOrderDetailsCk.setVisibility(View.GONE);
                                    binding.tvHomeSideOrderDetailsDel.setText("删除订单");
                                }else if (TextUtils.equals(orderDetailsBean.getData().getOrderStatus(),"cancelled")){//已取消
                                    // Reached after a successful cancel triggers a reload; this
                                    // stops the countdown that was started while the order was
                                    // still pending.
                                    if (timer!=null){
                                        timer.cancel();
                                        timer=null;
                                    }
                                    binding.llHomeSideOrderDetailsStatr.setBackground(ContextCompat.getDrawable(HomeSideOrderDetailsActivity.this,R.color.color_1A777777));
                                    binding.ivHomeSideOrderDetailsStatr.setImageResource(R.mipmap.icon_home_side_order_details_qx);
                                    binding.tvHomeSideOrderDetailsStatr.setText("已取消");
                                    binding.tvHomeSideOrderDetailsStatr.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_777777));
                                    // The countdown label is reused to show the cancellation time.
                                    binding.tvHomeSideOrderDetailsFk.setText("取消时间："+orderDetailsBean.getData().getCancelTime());
                                    binding.tvHomeSideOrderDetailsFk.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_777777));
                                    binding.llHomeSideOrderDetailsFksj.setVisibility(View.VISIBLE);
                                    binding.tvHomeSideOrderDetailsFksj.setText("取消时间："+orderDetailsBean.getData().getCancelTime());
                                    binding.tvHomeSideOrderDetailsZt.setText("已取消");
                                    binding.tvHomeSideOrderDetailsZt.setTextColor(ContextCompat.getColor(HomeSideOrderDetailsActivity.this,R.color.color_333333));
                                    binding.tvHomeSideOrderDetailsDel.setVisibility(View.VISIBLE);
                                    binding.tvHomeSideOrderDetailsCk.setVisibility(View.GONE);
                                    binding.tvHomeSideOrderDetailsDel.setText("删除订单");
                                }
                                // These common fields are filled for every status, including
                                // unrecognised ones, once data is non-null.
                                binding.sdvHomeSideOrderDetailsImg.setImageURI(orderDetailsBean.getData().getCover());
                                binding.tvHomeSideOrderDetailsName.setText(orderDetailsBean.getData().getName());
                                binding.tvHomeSideOrderDetailsXd.setText("下单时间："+orderDetailsBean.getData().getCreateTimeStr());
                                // The amount is shown exactly as returned, with the yuan sign
                                // prefixed.
                                binding.tvHomeSideOrderDetailsQian.setText("¥"+orderDetailsBean.getData().getPaymentAmount());
                                binding.tvHomeSideOrderDetailsDdbh.setText(orderDetailsBean.getData().getOrderNumber());
                            }
                        }else {
                            ErrorUtils.errorUtils(HomeSideOrderDetailsActivity.this,orderDetailsBean.getCode(),orderDetailsBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // 处理请求错误的结果
                        ErrorUtils.errorSystemUtils(HomeSideOrderDetailsActivity.this,t);
                    }

                    @Override
                    public void onComplete() {
                        // 请求完成
                    }
                });
    }

    /**
     * Sends the stored id to delete the order; on a 200 code the activity finishes and returns to
     * the previous screen.
     */
    private void getOrderDel() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        DataManager.getOrderDel(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // 处理请求成功的结果
                        try {
                            // The raw body is read as a string and parsed as JSON. A missing
                            // "code" or "msg" key or a malformed body throws, and the exception is
                            // caught below.
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"),"200")){//成功
                                finish();
                            }else {
                                ErrorUtils.errorUtils(HomeSideOrderDetailsActivity.this,jsonObject.getString("code"),jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Read and parse failures are only printed; the user sees no message
                            // and stays on the screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // 处理请求错误的结果
                        ErrorUtils.errorSystemUtils(HomeSideOrderDetailsActivity.this,t);
                    }

                    @Override
                    public void onComplete() {
                        // 请求完成
                    }
                });
    }

    /**
     * Sends the stored id to cancel the order. On success it reloads the details instead of
     * closing, so the view switches to the cancelled state and the button label becomes the delete
     * label.
     */
    private void getOrderCan() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        DataManager.getOrderCan(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // 处理请求成功的结果
                        try {
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"),"200")){//成功
                                // Reloading re-runs the status branches, which cancel the pending
                                // countdown and relabel the buttons.
                                getOrderDetail();
                            }else {
                                ErrorUtils.errorUtils(HomeSideOrderDetailsActivity.this,jsonObject.getString("code"),jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // As in getOrderDel, parse failures are only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // 处理请求错误的结果
                        ErrorUtils.errorSystemUtils(HomeSideOrderDetailsActivity.this,t);
                    }

                    @Override
                    public void onComplete() {
                        // 请求完成
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick from updating views after the activity is destroyed.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        super.onDestroy();
    }
    // 假设 timestamp 是一个以毫秒为单位的时间戳
    public long addTwentyFourHoursToTimestamp(long timestamp) {
        // 创建 Date 对象
        Date date = new Date(timestamp);

        // 创建日历对象，并设置为指定时间戳的日期
        Calendar calendar = Calendar.getInstance();
        // The calendar starts in the default time zone at the given instant; adding 24 to
        // HOUR_OF_DAY moves it one day forward, and the resulting milliseconds become the payment
        // deadline.
        calendar.setTime(date);

        // 在日历对象上增加 24 小时
        calendar.add(Calendar.HOUR_OF_DAY, 24);

        // 返回新的时间戳
        return calendar.getTime().getTime();
    }
}
