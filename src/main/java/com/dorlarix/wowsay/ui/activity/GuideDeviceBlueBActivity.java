/*
 * Second onboarding page, driven by a web page through the "Android" bridge. When the page calls
 * inspectWifi, it reads the SSID of the phone's current Wi-Fi, strips the quotes, and shows a
 * confirm dialog followed by a password dialog. The SSID and password are handed to
 * GuideDeviceBlueActivity.setWifiData, which writes them over that activity's still-open Bluetooth
 * connection, and this page then closes. The boolean result also goes back to the page's script.
 */
package com.dorlarix.wowsay.ui.activity;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityGuideDeviceBlueBBinding;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueBOkDialog;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueErrorDialog;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueWIFIInpDialog;
import com.dorlarix.wowsay.utils.BarUtils;

public class GuideDeviceBlueBActivity extends BaseActivity {
    private ActivityGuideDeviceBlueBBinding binding;
    /**
     * SSID without its surrounding quotes, read later by the password dialog callback.
     */
    private String ssid = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(GuideDeviceBlueBActivity.this);
        binding = ActivityGuideDeviceBlueBBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        //顶部占位符
        ViewGroup.LayoutParams top_params = binding.viewReleaseTopSeat.getLayoutParams();
        top_params.height = new BarUtils().getStatusBarHeight(GuideDeviceBlueBActivity.this);
        binding.viewReleaseTopSeat.setLayoutParams(top_params);
        //底部占位符
        ViewGroup.LayoutParams bottom_params = binding.viewMainBottomSeat.getLayoutParams();
        bottom_params.height = new BarUtils().getNavigationBarHeight(GuideDeviceBlueBActivity.this);
        binding.viewMainBottomSeat.setLayoutParams(bottom_params);

        //返回
        binding.ivTitleReturn.setOnClickListener(v -> finish());

        binding.wvGuideDeviceBlueB.getSettings().setJavaScriptEnabled(true);
        binding.wvGuideDeviceBlueB.loadUrl(Constant.HTML_DOMAIN + "devhelp.html?type=2");
        binding.wvGuideDeviceBlueB.addJavascriptInterface(new WebAppInterface(), "Android");
    }

    public class WebAppInterface {
        /**
         * Empty: calls from the page have no effect here.
         */
        @JavascriptInterface
        public void nextStep(String step) {
        }

        @JavascriptInterface
        public boolean inspectWifi() {
            WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // "<unknown ssid>" is what Android reports when no Wi-Fi is connected or location
                // access is not available, so that case falls through to the error dialog.
                if (!TextUtils.equals(wifiInfo.getSSID(), "<unknown ssid>")) {
                    // getSSID wraps UTF-8 names in double quotes, so "\"Home\"" becomes Home. A
                    // name without quotes skips both dialogs but still returns true.
                    if (TextUtils.equals(String.valueOf(wifiInfo.getSSID().charAt(0)), "\"") &&
                            TextUtils.equals(String.valueOf(wifiInfo.getSSID().charAt(wifiInfo.getSSID().length() - 1)), "\"")) {
                        ssid = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
                        runOnUiThread(() -> new GuideDeviceBlueBOkDialog(GuideDeviceBlueBActivity.this, new GuideDeviceBlueBOkDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                GuideDeviceBlueWIFIInpDialog guideDeviceBlueWIFIInpDialog = new GuideDeviceBlueWIFIInpDialog(GuideDeviceBlueBActivity.this, ssid, new GuideDeviceBlueWIFIInpDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(String psw) {
                                        //SSID和密码
                                        GuideDeviceBlueActivity.setWifiData(ssid, psw);
                                        // setWifiData runs before this page finishes;
                                        // GuideDeviceBlueActivity finishes itself later, after its
                                        // two-second timer.
                                        finish();
                                    }
                                });
                                guideDeviceBlueWIFIInpDialog.show();
                            }
                        }).show());
                    }
                    return true;
                }
            }
            // Reached when there is no Wi-Fi manager or the SSID is the unknown marker.
            runOnUiThread(() -> new GuideDeviceBlueErrorDialog(GuideDeviceBlueBActivity.this).show());
            return false;
        }
    }
}
