/*
 * onResume resets PageIndex to 1 and calls getDevicePage, which the refresh and load-more
 * listeners also call. Each successful reply is added to datasBeanList, the very list object the
 * adapter reads, so notifyDataSetChanged is all the adapter needs. PageIndex advances only after a
 * good page, so a failed request is retried at the same page next time. Binding runs in order:
 * initLimits, then scan or the permission callback, then getDeviceDevQrcode with the scanned sn,
 * whose reply supplies the extras for the guide screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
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
import com.tencent.scanlib.kit.QBarCodeKit;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResult;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeDeviceBinding;
import com.dorlarix.wowsay.databinding.ItemMeDeviceBinding;
import com.dorlarix.wowsay.emtity.MeDeviceBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的设备
 * Lists the user's 哇呜 devices (device page type "1") with pull-to-refresh and paged load-more.
 * A row opens MeDeviceDetailsActivity; "绑定新设备" scans a device QR code (type "1001") and
 * starts the Bluetooth binding guide, GuideDeviceBlueActivity.
 */
public class MeDeviceActivity extends BaseActivity {

    /**
     * binding is assigned in onCreate before any listener or request can touch a view.
     */
    private ActivityMeDeviceBinding binding;
    private MeDeviceAdapter adapter;
    /**
     * This list is shared by reference with the adapter's mData. It must be changed in place with
     * clear and addAll and not reassigned, or the adapter would keep showing the old list.
     */
    private List<MeDeviceBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * The next page number to request, starting at 1. Refresh and onResume reset it to 1, and it
     * grows only after a page with code "200" and a non-null datas list has been appended.
     */
    private int PageIndex = 1;
    /**
     * total is read from the first page only. It drives the header count, and later pages do not
     * change it.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // The status bar is white, so the light-status-bar flag switches the system icons to a
        // dark colour that stays visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding=ActivityMeDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //返回
        binding.ivTitleReturn.setOnClickListener(view -> finish());
        //绑定新设备
        binding.tvMeDeviceBindDev.setOnClickListener(view -> initLimits());

        // The adapter receives datasBeanList itself, not a copy, which is what lets getDevicePage
        // update rows just by changing that list.
        adapter=new MeDeviceAdapter(MeDeviceActivity.this, datasBeanList);
        binding.rvMeDevice.setLayoutManager(new LinearLayoutManager(MeDeviceActivity.this));
        binding.rvMeDevice.setAdapter(adapter);

        //下拉刷新头部配置
        MaterialHeader aiHeader=new MaterialHeader(MeDeviceActivity.this);
        //手指下拉到触发阈值时的颜色值
        aiHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlMeDevice.setRefreshHeader(aiHeader);
        binding.srlMeDevice.setRefreshFooter(new ClassicsFooter(MeDeviceActivity.this));

        // Refresh restarts from page 1. The old rows stay on screen until the reply arrives, and
        // getDevicePage clears them only then.
        binding.srlMeDevice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PageIndex=1;
                getDevicePage();
            }
        });

        // Load-more reuses the current PageIndex, which already points one past the last page
        // loaded. After a first page of 10 rows PageIndex is 2, so the next call asks for page 2.
        binding.srlMeDevice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDevicePage();
            }
        });
    }

    /**
     * Fetches page PageIndex with a page size of 10, running the request on the io scheduler and
     * handling the reply on the main thread so views can be updated. The subscription goes into
     * the disposables inherited from BaseActivity.
     */
    private void getDevicePage() {
        disposables.add(DataManager.getDevicePage("1",String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeDeviceBean>() {
                    @Override
                    public void onNext(MeDeviceBean bean) {
                        // Both spinners are stopped first, whichever gesture started the request,
                        // so neither is left running whatever the response code.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getDatas() != null) {
                                // A page shorter than 10 rows marks the end of the list. With 23
                                // devices the pages hold 10, 10 and 3, and the third page turns
                                // off further load-more. With exactly 20 devices the end is only
                                // detected by a third, empty page.
                                if (bean.getData().getDatas().size()<10) {
                                    binding.srlMeDevice.finishLoadMoreWithNoMoreData();
                                }
                                // On page 1 the old rows are cleared here, after the reply, so the
                                // list never shows a blank gap during a refresh.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                    // total must be a decimal integer string, because parseInt
                                    // throws NumberFormatException on null or other text.
                                    total = Integer.parseInt(bean.getData().getTotal());
                                    binding.tvMeDeviceNum.setText("我的设备（"+total+"）");
                                }
                                // PageIndex advances only on this success path. A non-200 code or
                                // an error leaves it unchanged, so the next load-more asks for the
                                // same page again.
                                PageIndex++;
                                datasBeanList.addAll(bean.getData().getDatas());
                                // notifyDataSetChanged rebinds every row, which also refreshes the
                                // positions captured by the row click listeners.
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // For a non-200 code the server's code and msg go to ErrorUtils, and
                            // the list is left as it was.
                            ErrorUtils.errorUtils(MeDeviceActivity.this,bean.getCode(),bean.getMsg());
                        }
                        // The empty view follows the list contents rather than the reply. A failed
                        // refresh over existing rows keeps those rows and hides the empty view,
                        // and an empty first page shows it.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure both spinners stop, and PageIndex and the list stay untouched
                        // so the same page can be requested again.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        ErrorUtils.errorSystemUtils(MeDeviceActivity.this,t);
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Scanning starts at once only if camera, read storage and write storage are all granted.
     * Otherwise all three are requested together under request code 123, which
     * onRequestPermissionsResult checks for.
     */
    private void initLimits() {
        String cameraPermission = Manifest.permission.CAMERA;
        String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        /* 判断是否已有相机与存储权限 */
        if (ContextCompat.checkSelfPermission(MeDeviceActivity.this, cameraPermission) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(MeDeviceActivity.this, readStoragePermission) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(MeDeviceActivity.this, writeStoragePermission) == PackageManager.PERMISSION_GRANTED) {
            /* 已有权限，进行扫描 */
            scan();
        } else {
            /* 没有权限，申请权限 */
            String[] permissions={cameraPermission,readStoragePermission,writeStoragePermission};
            ActivityCompat.requestPermissions(MeDeviceActivity.this, permissions, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code used by initLimits, so results for other requests pass through
        // untouched.
        if(requestCode==123){
            // Only the first result, the camera permission in initLimits' array order, decides
            // whether scan runs, and an empty result array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                /* 请求权限成功 */
                scan();
            }else if (permissions.length > 0){
                ActivityCompat.shouldShowRequestPermissionRationale(MeDeviceActivity.this,permissions[0]);
            }
        }
    }

    /**
     * Initialises the scanning kit on each call. The default scanner is opened only inside the
     * init callback and only when errorCode is the string "0". Any other code shows errorMsg as a
     * toast.
     */
    private void scan() {
        final QBarCodeKit qBarCodeKit = QBarCodeKit.getInstance();
        qBarCodeKit.initQBarCodeKit("YOUR_QBAR_APP_ID", "YOUR_QBAR_APP_KEY", this, new QBarCodeKit.OnSdkKitInitCallback() {
            @Override
            public void onInitResult(String errorCode, String errorMsg) {
                if(TextUtils.equals(errorCode, "0")){
                    //sdk初始化成功后，会进入该回调函数内；此时可以调用open相关接口来打开默认扫码界面
                    qBarCodeKit.startDefaultQBarScan(MeDeviceActivity.this, new QBarSdkCallback() {
                        @Override
                        public void onIdentityResult(ScanResult result) {
                            // The scanned text must be a JSON object with a "type" key. Type
                            // "1001" sends its "sn" value on and any other type shows 二维码无效. Text
                            // that is not JSON, or that lacks either key, lands in the catch,
                            // which adds the parser's message to the same toast.
                            String resultStr = result.getData();
                            try {
                                JSONObject jsonObject=new JSONObject(resultStr);
                                if (TextUtils.equals(jsonObject.getString("type"),"1001")) {
                                    getDeviceDevQrcode(jsonObject.getString("sn"));
                                }else {
                                    ToastUtil.setMsg(MeDeviceActivity.this,"二维码无效");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.setMsg(MeDeviceActivity.this,"二维码无效"+e.getMessage());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMessage) {
                            // Scanner failures show the kit's numeric code and message as a toast,
                            // and nothing else happens.
                            ToastUtil.setMsg(MeDeviceActivity.this,"code:"+errorCode+"   "+"msg:"+errorMessage);
                        }
                    });
                }else{
                    //sdk初始化失败，可以在失败回调函数中处理失败情况
                    ToastUtil.setMsg(MeDeviceActivity.this,errorMsg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A second route for scanned content. A result for Constant.ME_DEVICE_BIND_DEV carrying
        // the extra "codedContent" goes through the same type "1001" check as the kit callback.
        // Other request codes and a null data intent are ignored.
        if (requestCode == Constant.ME_DEVICE_BIND_DEV && data != null) {
            String resultStr = data.getStringExtra("codedContent");
            try {
                JSONObject jsonObject=new JSONObject(resultStr);
                if (TextUtils.equals(jsonObject.getString("type"),"1001")) {
                    getDeviceDevQrcode(jsonObject.getString("sn"));
                }else {
                    ToastUtil.setMsg(this,"二维码无效");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.setMsg(this,"二维码无效"+e.getMessage());
            }
        }
    }

    /**
     * Sends the scanned sn to the server. On code "200" the guide screen gets the sn and iotWifi
     * from the reply's data object, not the raw scan text.
     */
    private void getDeviceDevQrcode(String sn) {
        disposables.add(DataManager.getDeviceDevQrcode(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once as a string and parsed as a JSON object. A
                            // missing data, sn, iotWifi, code or msg key throws here and is caught
                            // and only printed, so the user sees no message for it.
                            JSONObject jsonObject=new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data=jsonObject.getJSONObject("data");
                                Intent intent = new Intent(MeDeviceActivity.this, GuideDeviceBlueActivity.class);
                                intent.putExtra("sn", data.getString("sn"));
                                intent.putExtra("iotWifi", data.getString("iotWifi"));
                                startActivity(intent);
                            } else {
                                // A non-200 reply is passed to ErrorUtils with its code and msg,
                                // and no screen is opened.
                                ErrorUtils.errorUtils(MeDeviceActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network and other stream failures are handed to
                        // ErrorUtils.errorSystemUtils with the throwable.
                        ErrorUtils.errorSystemUtils(MeDeviceActivity.this,t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here reloads from page 1 each time the screen comes back, for example from the
        // details or binding screens. Because onResume also runs after onCreate, this call makes
        // the first load as well.
        PageIndex = 1;
        getDevicePage();
    }


    /**
     * An inner, non-static class, so it can call getResources and startActivity on the activity.
     * Its mData is the activity's own datasBeanList.
     */
    public class MeDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<MeDeviceBean.DataBean.DatasBean> mData;

        public MeDeviceAdapter(Context context, List<MeDeviceBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeDeviceBinding itemMeDeviceBinding= ItemMeDeviceBinding.inflate(LayoutInflater.from(context),parent,false);
            return new ViewHolder(itemMeDeviceBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both branches set the visibility of iv_me_device_img_gl because a recycled holder
            // keeps whatever state an earlier row left on it.
            if (mData.get(position).isRelation()) {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).sdv_me_device_img.setImageURI(mData.get(position).getIcon());
            ((ViewHolder) holder).tv_me_device_name.setText(mData.get(position).getName());
            // Only an onlineYn of exactly "1" shows 在线 with green styling. Any other value, null
            // included, shows 离线 in red.
            if (TextUtils.equals(mData.get(position).getOnlineYn(),"1")) {
                ((ViewHolder) holder).tv_me_device_state.setBackground(getResources().getDrawable(R.drawable.shape_me_device_zx_bg));
                ((ViewHolder) holder).tv_me_device_state.setTextColor(getResources().getColor(R.color.color_51D11D));
                ((ViewHolder) holder).tv_me_device_state.setText("在线");
            }else {
                ((ViewHolder) holder).tv_me_device_state.setBackground(getResources().getDrawable(R.drawable.shape_me_device_lx_bg));
                ((ViewHolder) holder).tv_me_device_state.setTextColor(getResources().getColor(R.color.color_ED1B1B));
                ((ViewHolder) holder).tv_me_device_state.setText("离线");
            }
            // Battery styling has three cases, and charging is tested first. If charging is "1" or
            // "2" the row gets the green bar and the charging icon whatever macSoc says. Otherwise
            // macSoc above 10 gives green without the icon, and 10 or less gives the red bar. For
            // example, charging "2" with macSoc "8" shows green at 8%, while charging null with
            // macSoc "8" shows red at 8%.
            if (TextUtils.equals(mData.get(position).getCharging(), "1") ||
                    TextUtils.equals(mData.get(position).getCharging(), "2")) {
                ((ViewHolder) holder).rl_me_device_elect.setBackgroundResource(R.mipmap.icon_me_device_lv);
                ((ViewHolder) holder).pb_me_device_elect_lv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).pb_me_device_elect_red.setVisibility(View.GONE);
                ((ViewHolder) holder).iv_me_device_elect_cd.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).pb_me_device_elect_lv.setProgress(Integer.parseInt(mData.get(position).getMacSoc()));
                ((ViewHolder) holder).tv_me_device_elect.setTextColor(ContextCompat.getColor(context,R.color.color_40C20B));
                ((ViewHolder) holder).tv_me_device_elect.setText(mData.get(position).getMacSoc() + "%");
            }else {
                // macSoc must be a decimal integer string in every branch because parseInt throws
                // on null or other text. The threshold is strict, so 10 is shown red and 11 green.
                // Each branch sets every battery view so a recycled holder keeps no leftovers.
                if (Integer.parseInt(mData.get(position).getMacSoc()) > 10) {
                    ((ViewHolder) holder).rl_me_device_elect.setBackgroundResource(R.mipmap.icon_me_device_lv);
                    ((ViewHolder) holder).pb_me_device_elect_lv.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).pb_me_device_elect_red.setVisibility(View.GONE);
                    ((ViewHolder) holder).iv_me_device_elect_cd.setVisibility(View.GONE);
                    ((ViewHolder) holder).pb_me_device_elect_lv.setProgress(Integer.parseInt(mData.get(position).getMacSoc()));
                    ((ViewHolder) holder).tv_me_device_elect.setTextColor(ContextCompat.getColor(context,R.color.color_40C20B));
                    ((ViewHolder) holder).tv_me_device_elect.setText(mData.get(position).getMacSoc() + "%");
                }else {
                    ((ViewHolder) holder).rl_me_device_elect.setBackgroundResource(R.mipmap.icon_me_device_red);
                    ((ViewHolder) holder).pb_me_device_elect_lv.setVisibility(View.GONE);
                    ((ViewHolder) holder).pb_me_device_elect_red.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).iv_me_device_elect_cd.setVisibility(View.GONE);
                    ((ViewHolder) holder).pb_me_device_elect_red.setProgress(Integer.parseInt(mData.get(position).getMacSoc()));
                    ((ViewHolder) holder).tv_me_device_elect.setTextColor(ContextCompat.getColor(context,R.color.color_ED1B1B));
                    ((ViewHolder) holder).tv_me_device_elect.setText(mData.get(position).getMacSoc() + "%");
                }
            }

            ((ViewHolder) holder).ll_me_device.setOnClickListener(view -> {
                // The listener reads mData at the position captured when this row was bound. Each
                // list change is followed by notifyDataSetChanged, which rebinds the rows and
                // keeps that position current.
                Intent intent = new Intent(MeDeviceActivity.this, MeDeviceDetailsActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // mData is the same object as datasBeanList, so the count follows every clear and
            // addAll made by getDevicePage.
            return mData.size();
        }

        /**
         * Keeps the item binding's views in fields, so onBindViewHolder reaches them without a
         * lookup each time a row is bound.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_me_device;
            private SimpleDraweeView sdv_me_device_img;
            private ImageView iv_me_device_img_gl;
            private TextView tv_me_device_name;
            private TextView tv_me_device_state;
            private RelativeLayout rl_me_device_elect;
            private ProgressBar pb_me_device_elect_lv;
            private ProgressBar pb_me_device_elect_red;
            private ImageView iv_me_device_elect_cd;
            private TextView tv_me_device_elect;

            public ViewHolder(ItemMeDeviceBinding binding) {
                super(binding.getRoot());
                ll_me_device=binding.llMeDevice;
                sdv_me_device_img=binding.sdvMeDeviceImg;
                iv_me_device_img_gl=binding.ivMeDeviceImgGl;
                tv_me_device_name=binding.tvMeDeviceName;
                tv_me_device_state=binding.tvMeDeviceState;
                rl_me_device_elect=binding.rlMeDeviceElect;
                pb_me_device_elect_lv=binding.pbMeDeviceElectLv;
                pb_me_device_elect_red=binding.pbMeDeviceElectRed;
                iv_me_device_elect_cd=binding.ivMeDeviceElectCd;
                tv_me_device_elect=binding.tvMeDeviceElect;
            }
        }
    }

}
