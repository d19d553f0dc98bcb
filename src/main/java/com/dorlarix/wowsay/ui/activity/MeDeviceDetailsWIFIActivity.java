/*
 * Shows the Wi-Fi state during device setup. If the "wifiName" extra is non-empty, it shows that
 * network and a change button that only asks for a manual reset. Otherwise it lists networks
 * parsed from the "wifiList" extra, each with a connect button. Tapping connect opens an input
 * dialog; the entered text and the chosen name go to GuideDeviceActivity or GuideMikeActivity,
 * selected by the "source" extra, and the screen closes. The adapter holds the activity's own list
 * object, so getWifiList fills that list and then notifies the adapter.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeDeviceDetailsWifiBinding;
import com.dorlarix.wowsay.databinding.ItemMeDeviceDetailsWifiBinding;
import com.dorlarix.wowsay.ui.dialog.MeDeviceDetailsWIFIInpDialog;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的--移动设备详情wifi页
 */
public class MeDeviceDetailsWIFIActivity extends BaseActivity {

    private ActivityMeDeviceDetailsWifiBinding binding;
    /**
     * The same list object the adapter reads; it is filled only when no current network name is
     * passed in.
     */
    private List<String> wifiList = new ArrayList<>();
    /**
     * Created only on the list branch; getWifiList, which uses it, is called only there too.
     */
    private MeDeviceDetailsWIFIAdapter adapter;
    /**
     * Name of the row whose connect button was tapped last; the dialog callback reads this field
     * when it fires, so the most recent tap wins.
     */
    private String wifiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeDeviceDetailsWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        // A null or empty "wifiName" both count as no current network, which switches the screen
        // to list mode.
        if (getIntent().getStringExtra("wifiName") != null && !TextUtils.equals(getIntent().getStringExtra("wifiName"), "")) {
            binding.tvMeDeviceDetailsWifiTitle.setVisibility(View.VISIBLE);
            binding.llMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
            binding.tvMeDeviceDetailsWifiName.setText(getIntent().getStringExtra("wifiName"));

            binding.tvMeDeviceDetailsWifiLjwifi.setVisibility(View.GONE);
            binding.tvMeDeviceDetailsWifiGhwifi.setVisibility(View.VISIBLE);
        } else {
            binding.tvMeDeviceDetailsWifiTitle.setVisibility(View.GONE);
            binding.llMeDeviceDetailsWifi.setVisibility(View.GONE);

            binding.tvMeDeviceDetailsWifiLjwifi.setVisibility(View.VISIBLE);
            binding.tvMeDeviceDetailsWifiGhwifi.setVisibility(View.GONE);

            adapter = new MeDeviceDetailsWIFIAdapter(MeDeviceDetailsWIFIActivity.this, wifiList);
            binding.rvMeDeviceDetailsWifi.setLayoutManager(new LinearLayoutManager(this));
            binding.rvMeDeviceDetailsWifi.setAdapter(adapter);
            getWifiList();
        }

        // Wired on both branches, but the button is visible only when a current network name is
        // shown.
        binding.tvMeDeviceDetailsWifiGhwifi.setOnClickListener(view -> {
            ToastUtil.setMsg(MeDeviceDetailsWIFIActivity.this, "请手动重置");
        });
    }

    public class MeDeviceDetailsWIFIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<String> wifiList;

        /**
         * Keeps the given list itself rather than a copy, so changes made through the activity's
         * field show up here.
         */
        public MeDeviceDetailsWIFIAdapter(Context context, List<String> wifiList) {
            this.context = context;
            this.wifiList = wifiList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMeDeviceDetailsWifiBinding binding = ItemMeDeviceDetailsWifiBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_me_device_details_wifi.setText(wifiList.get(position));
            viewHolder.tv_me_device_details_wifi_lj.setText("连接");
            viewHolder.tv_me_device_details_wifi_lj.setOnClickListener(view -> {
                // Uses the position captured when the row was bound.
                wifiName = wifiList.get(position);
                // The dialog's result is passed on as the network key, paired with the tapped
                // name.
                MeDeviceDetailsWIFIInpDialog meDeviceDetailsWIFIInpDialog = new MeDeviceDetailsWIFIInpDialog(context, new MeDeviceDetailsWIFIInpDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String result) {
                        getWifiLian(wifiName, result);
                    }
                });
                meDeviceDetailsWIFIInpDialog.show();
            });
        }

        @Override
        public int getItemCount() {
            return wifiList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_me_device_details_wifi, tv_me_device_details_wifi_lj;

            public ViewHolder(@NonNull ItemMeDeviceDetailsWifiBinding binding) {
                super(binding.getRoot());
                tv_me_device_details_wifi = binding.tvMeDeviceDetailsWifi;
                tv_me_device_details_wifi_lj = binding.tvMeDeviceDetailsWifiLj;
            }
        }
    }

    private void getWifiList() {
        // Splits on newlines and skips index 0, so the first line is never listed: "head\nA\nB"
        // gives rows A and B. The "wifiList" extra must be present, or split is called on null.
        String[] wifiSplit = getIntent().getStringExtra("wifiList").split("\n");
        for (int i = 1; i < wifiSplit.length; i++) {
            wifiList.add(wifiSplit[i]);
        }
        // A full refresh, because the rows are added in one batch.
        adapter.notifyDataSetChanged();
    }

    private void getWifiLian(String wifiName, String wifiKey) {
        // A "source" of exactly "device" goes to GuideDeviceActivity; any other value, including a
        // missing one, goes to GuideMikeActivity. Both receive the "id" extra.
        if (TextUtils.equals(getIntent().getStringExtra("source"), "device")) {
            GuideDeviceActivity.setWifiData(wifiName, wifiKey, getIntent().getStringExtra("id"));
        } else {
            GuideMikeActivity.setWifiData(wifiName, wifiKey, getIntent().getStringExtra("id"));
        }
        // Closes right after handing over the data; this screen returns no result.
        finish();
    }
}
