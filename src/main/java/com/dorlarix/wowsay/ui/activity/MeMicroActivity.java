/*
 * Lists devices fetched page by page from DataManager.getDevicePage in a pull-to-refresh
 * RecyclerView, and starts binding a new device by scanning a QR code. onResume and a pull-down
 * reset PageIndex to 1 and reload, while a pull-up asks for the next page of ten; the subscriber
 * in getDevicePage clears datasBeanList on page 1, appends every accepted page, advances PageIndex
 * and notifies the adapter that shares that list. The bind button checks camera and storage
 * permissions, then scan() initialises the QBar SDK and opens its scanner. A decoded JSON payload
 * of type "1002" passes its sn to getDeviceDevQrcode, which opens GuideMikeBlueActivity on code
 * "200"; onActivityResult decodes the same payload shape from an intent extra.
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
import com.dorlarix.wowsay.databinding.ActivityMeMicroBinding;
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

public class MeMicroActivity extends BaseActivity {

    /**
     * View binding for the activity layout, set in onCreate before any listener or callback
     * touches a view.
     */
    private ActivityMeMicroBinding binding;
    private MeDeviceAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; getDevicePage mutates it in place and
     * then notifies, so reassigning the field would leave the adapter showing the old list.
     */
    private List<MeDeviceBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();
    /**
     * Page number sent with the next request: starts at 1, is reset to 1 by refresh and onResume,
     * and is incremented after each accepted page, so a pull-up asks for the page after the last
     * one loaded.
     */
    private int PageIndex = 1;
    /**
     * Total device count parsed from the first page's response and shown in the header text; later
     * pages leave it unchanged.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white with alpha 0, and the light-status-bar flag on the next line
        // switches its icons to dark so they stay visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Inflated and set as content before the click listeners and adapter below are attached to
        // its views.
        binding=ActivityMeMicroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //返回
        binding.ivTitleReturn.setOnClickListener(view -> finish());
        //绑定新设备
        binding.tvMeDeviceBindDev.setOnClickListener(view -> initLimits());

        // The adapter gets the same list instance that getDevicePage fills, so no data is copied
        // between them.
        adapter=new MeDeviceAdapter(MeMicroActivity.this, datasBeanList);
        binding.rvMeDevice.setLayoutManager(new LinearLayoutManager(MeMicroActivity.this));
        binding.rvMeDevice.setAdapter(adapter);

        //下拉刷新头部配置
        MaterialHeader aiHeader=new MaterialHeader(MeMicroActivity.this);
        //手指下拉到触发阈值时的颜色值
        aiHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        // Pull-down header whose progress colour is the orange set just above; the classic footer
        // below drives load-more.
        binding.srlMeDevice.setRefreshHeader(aiHeader);
        binding.srlMeDevice.setRefreshFooter(new ClassicsFooter(MeMicroActivity.this));

        // Resetting PageIndex to 1 before fetching makes the response branch clear the list and
        // refresh the total instead of appending.
        binding.srlMeDevice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PageIndex=1;
                getDevicePage();
            }
        });

        // Load-more keeps the current PageIndex, which already points past the last page received.
        binding.srlMeDevice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDevicePage();
            }
        });
    }

    /**
     * Requests page PageIndex with a page size of "10" on the io scheduler and handles the reply
     * on the main thread. Example: onResume loads page 1 with 10 items and PageIndex becomes 2; a
     * pull-up then requests page 2, and if it returns 4 items they are appended and load-more is
     * closed with no more data.
     */
    private void getDevicePage() {
        DataManager.getDevicePage("2",String.valueOf(PageIndex),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeDeviceBean>() {
                    @Override
                    public void onNext(MeDeviceBean bean) {
                        // Both indicators are finished whichever gesture started the request,
                        // since the same method serves refresh, load-more and onResume.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getDatas() != null) {
                                // A page shorter than the page size of 10 is taken as the last
                                // one; a full page of exactly 10 leaves load-more open, and the
                                // next pull may return an empty page.
                                if (bean.getData().getDatas().size()<10) {
                                    binding.srlMeDevice.finishLoadMoreWithNoMoreData();
                                }
                                // Only the first page clears old rows and updates the header;
                                // Integer.parseInt needs total to be a decimal string.
                                if (PageIndex == 1) {
                                    datasBeanList.clear();
                                    total = Integer.parseInt(bean.getData().getTotal());
                                    binding.tvMeDeviceNum.setText("我的话筒（"+total+"）");
                                }
                                // PageIndex advances only when the code is "200" and the data list
                                // is non-null, so an error reply leaves it pointing at the same
                                // page for the next attempt.
                                PageIndex++;
                                datasBeanList.addAll(bean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // Non-"200" codes are handed with their message to ErrorUtils, and the
                            // current rows stay on screen.
                            ErrorUtils.errorUtils(MeMicroActivity.this,bean.getCode(),bean.getMsg());
                        }
                        // The empty view follows the list's contents rather than the response, so
                        // a failed refresh over existing rows keeps them visible and hides the
                        // placeholder.
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a transport error the indicators still have to be stopped, and
                        // PageIndex is left unchanged so a retry repeats the same page.
                        binding.srlMeDevice.finishRefresh();
                        binding.srlMeDevice.finishLoadMore();
                        ErrorUtils.errorSystemUtils(MeMicroActivity.this,t);
                        if (datasBeanList.isEmpty()) {
                            binding.llMeDeviceNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.llMeDeviceNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Scans directly only when camera, read-storage and write-storage are all granted; otherwise
     * it requests all three under request code 123, which onRequestPermissionsResult matches.
     */
    private void initLimits() {
        String cameraPermission = Manifest.permission.CAMERA;
        String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        /* 判断是否已有相机与存储权限 */
        if (ContextCompat.checkSelfPermission(MeMicroActivity.this, cameraPermission) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(MeMicroActivity.this, readStoragePermission) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(MeMicroActivity.this, writeStoragePermission) == PackageManager.PERMISSION_GRANTED) {
            /* 已有权限，进行扫描 */
            scan();
        } else {
            /* 没有权限，申请权限 */
            String[] permissions={cameraPermission,readStoragePermission,writeStoragePermission};
            ActivityCompat.requestPermissions(MeMicroActivity.this, permissions, 123);
        }
    }

    /**
     * Reacts only to request code 123 and checks grantResults[0], the result for the camera
     * permission, which is first in the array requested by initLimits.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==123){
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                /* 请求权限成功 */
                scan();
            }else if (permissions.length > 0){
                ActivityCompat.shouldShowRequestPermissionRationale(MeMicroActivity.this,permissions[0]);
            }
        }
    }

    /**
     * Initialises the QBar SDK on every call and opens the default scan screen only inside the
     * init callback, so the scanner is never started before initialisation reports back.
     */
    private void scan() {
        final QBarCodeKit qBarCodeKit = QBarCodeKit.getInstance();
        qBarCodeKit.initQBarCodeKit("YOUR_QBAR_APP_ID", "YOUR_QBAR_APP_KEY", this, new QBarCodeKit.OnSdkKitInitCallback() {
            @Override
            public void onInitResult(String errorCode, String errorMsg) {
                // An error code of "0" is the only value treated as a successful init; any other
                // code shows the SDK's message as a toast.
                if(TextUtils.equals(errorCode, "0")){
                    //sdk初始化成功后，会进入该回调函数内；此时可以调用open相关接口来打开默认扫码界面
                    qBarCodeKit.startDefaultQBarScan(MeMicroActivity.this, new QBarSdkCallback() {
                        @Override
                        public void onIdentityResult(ScanResult result) {
                            // The scan result is expected to be a JSON object with "type" and
                            // "sn"; a non-JSON string or a missing key throws JSONException, which
                            // the catch below turns into the invalid-code toast with the exception
                            // message.
                            String resultStr = result.getData();
                            try {
                                JSONObject jsonObject=new JSONObject(resultStr);
                                // Only payloads whose type is "1002" go on to the server lookup;
                                // any other type is rejected as an invalid code.
                                if (TextUtils.equals(jsonObject.getString("type"),"1002")) {
                                    getDeviceDevQrcode(jsonObject.getString("sn"));
                                }else {
                                    ToastUtil.setMsg(MeMicroActivity.this,"二维码无效");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.setMsg(MeMicroActivity.this,"二维码无效"+e.getMessage());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMessage) {
                            // Scanner failures are shown with both the numeric code and the
                            // message so the user sees the raw SDK error.
                            ToastUtil.setMsg(MeMicroActivity.this,"code:"+errorCode+"   "+"msg:"+errorMessage);
                        }
                    });
                }else{
                    //sdk初始化失败，可以在失败回调函数中处理失败情况
                    ToastUtil.setMsg(MeMicroActivity.this,errorMsg);
                }
            }
        });
    }

    /**
     * Handles a result for Constant.ME_DEVICE_BIND_DEV carrying data by reading the "codedContent"
     * extra and applying the same type "1002" and sn parsing as the scan callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.ME_DEVICE_BIND_DEV && data != null) {
            String resultStr = data.getStringExtra("codedContent");
            try {
                JSONObject jsonObject=new JSONObject(resultStr);
                if (TextUtils.equals(jsonObject.getString("type"),"1002")) {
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
     * Looks up the scanned device by sn and reads the raw ResponseBody as JSON, since the reply is
     * handled here without a typed bean.
     */
    private void getDeviceDevQrcode(String sn) {
        DataManager.getDeviceDevQrcode(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() consumes the body, so it is read exactly once
                            // here and all later lookups use the parsed JSONObject.
                            JSONObject jsonObject=new JSONObject(new JSONObject(responseBody.string()).toString());
                            // On code "200" the "data" object must contain both "sn" and
                            // "iotWifi"; either missing throws JSONException and no screen is
                            // opened.
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data=jsonObject.getJSONObject("data");
                                Intent intent = new Intent(MeMicroActivity.this, GuideMikeBlueActivity.class);
                                intent.putExtra("sn", data.getString("sn"));
                                intent.putExtra("iotWifi", data.getString("iotWifi"));
                                startActivity(intent);
                            } else {
                                // Other codes are passed to ErrorUtils with the server's "msg",
                                // which must also be present or the catch below swallows the
                                // error.
                                ErrorUtils.errorUtils(MeMicroActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed, so the user sees no toast when the
                            // reply is malformed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or HTTP failures go to ErrorUtils.errorSystemUtils, and nothing
                        // on this screen changes.
                        ErrorUtils.errorSystemUtils(MeMicroActivity.this,t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Serves as the initial load, since onCreate does not fetch, and reloads page 1 each time the
     * activity returns, for example after the guide or details screen, so newly bound devices
     * appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageIndex = 1;
        getDevicePage();
    }

    /**
     * Renders each device row from the shared list, choosing the relation marker, online badge and
     * battery style from the item's string fields.
     */
    public class MeDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<MeDeviceBean.DataBean.DatasBean> mData;

        /**
         * Keeps the list by reference, so changes made by getDevicePage show up after
         * notifyDataSetChanged.
         */
        public MeDeviceAdapter(Context context, List<MeDeviceBean.DataBean.DatasBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but attachToRoot false, because the
            // RecyclerView attaches the row itself.
            ItemMeDeviceBinding itemMeDeviceBinding= ItemMeDeviceBinding.inflate(LayoutInflater.from(context),parent,false);
            return new ViewHolder(itemMeDeviceBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every branch sets visibility explicitly in both directions because holders are
            // recycled and would otherwise keep a previous row's state.
            if (mData.get(position).isRelation()) {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).sdv_me_device_img.setImageURI(mData.get(position).getIcon());
            ((ViewHolder) holder).tv_me_device_name.setText(mData.get(position).getName());
            // An onlineYn of "1" gives the green online badge; any other value, null included,
            // gives the red offline badge.
            if (TextUtils.equals(mData.get(position).getOnlineYn(),"1")) {
                ((ViewHolder) holder).tv_me_device_state.setBackground(getResources().getDrawable(R.drawable.shape_me_device_zx_bg));
                ((ViewHolder) holder).tv_me_device_state.setTextColor(getResources().getColor(R.color.color_51D11D));
                ((ViewHolder) holder).tv_me_device_state.setText("在线");
            }else {
                ((ViewHolder) holder).tv_me_device_state.setBackground(getResources().getDrawable(R.drawable.shape_me_device_lx_bg));
                ((ViewHolder) holder).tv_me_device_state.setTextColor(getResources().getColor(R.color.color_ED1B1B));
                ((ViewHolder) holder).tv_me_device_state.setText("离线");
            }
            // Charging values "1" and "2" both show the green bar with the charging icon; macSoc
            // must be a decimal string because it is parsed for the progress value and shown with
            // "%".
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
                // When not charging, battery above 10 stays green and 10 or below turns red.
                // Example: macSoc "35" shows a green bar at 35%, while "10" or "8" shows the red
                // bar at 10% or 8%.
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
                // The click handler captures the position from this bind and opens the details
                // screen with that device's id.
                Intent intent = new Intent(MeMicroActivity.this, MeMicroDetailsActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the shared list, so it grows as pages are appended.
            return mData.size();
        }

        /**
         * Caches each row view once per holder so onBindViewHolder reaches views through fields
         * instead of looking them up on every bind.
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

            /**
             * Copies every view reference from the item binding; the root passed to super is the
             * view the RecyclerView recycles.
             */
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
