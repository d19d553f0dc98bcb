/*
 * Second page of the setup guide. It loads mikehelp.html?type=2 in a WebView and exposes
 * inspectWifi to the page script. inspectWifi reads the phone's current Wi-Fi SSID and, when it is
 * quoted, strips the quotes and shows a confirm dialog followed by a password dialog. It then
 * passes the SSID and password to GuideMikeBlueActivity.setWifiData, which sends them over the
 * Bluetooth connection that screen still holds, and finishes this screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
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
import com.dorlarix.wowsay.databinding.ActivityGuideMikeBlueBBinding;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueBOkDialog;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueErrorDialog;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueWIFIInpDialog;
import com.dorlarix.wowsay.utils.BarUtils;

public class GuideMikeBlueBActivity extends BaseActivity {
    private ActivityGuideMikeBlueBBinding binding;
    /**
     * Filled by inspectWifi from a quoted SSID and read later by the password dialog and
     * setWifiData.
     */
    private String ssid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        binding = ActivityGuideMikeBlueBBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams layoutParamsTopSeat = binding.viewReleaseTopSeat.getLayoutParams();
        layoutParamsTopSeat.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(layoutParamsTopSeat);

        ViewGroup.LayoutParams layoutParamsBottomSeat = binding.viewMainBottomSeat.getLayoutParams();
        layoutParamsBottomSeat.height = new BarUtils().getNavigationBarHeight(this);
        binding.viewMainBottomSeat.setLayoutParams(layoutParamsBottomSeat);

        binding.ivTitleReturn.setOnClickListener(view -> finish());

        binding.wvGuideDeviceBlueB.getSettings().setJavaScriptEnabled(true);
        binding.wvGuideDeviceBlueB.loadUrl(Constant.HTML_DOMAIN+"mikehelp.html?type=2");
        binding.wvGuideDeviceBlueB.addJavascriptInterface(new WebAppInterface(), "Android");
    }

    public class WebAppInterface {
        /** 下一步 */
        @JavascriptInterface
        public void nextStep(String type) {

        }
        /** 检查wifi */
        @JavascriptInterface
        public boolean inspectWifi() {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE); // 获取WifiManager对象
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo(); // 获取当前连接信息
                if (TextUtils.equals(wifiInfo.getSSID(),"<unknown ssid>")){
                    runOnUiThread(() -> new GuideDeviceBlueErrorDialog(GuideMikeBlueBActivity.this).show());
                    return false;
                }else {
                    // The SSID is taken only when it is wrapped in double quotes: "\"Home\""
                    // becomes Home. An SSID without quotes returns true with no dialog, and ssid
                    // keeps its previous value.
                    if (TextUtils.equals(String.valueOf(wifiInfo.getSSID().charAt(0)),"\"") && TextUtils.equals(String.valueOf(wifiInfo.getSSID().charAt(wifiInfo.getSSID().length()-1)),"\"")){
                        ssid = wifiInfo.getSSID().substring(1,wifiInfo.getSSID().length()-1);
                        runOnUiThread(() -> new GuideDeviceBlueBOkDialog(GuideMikeBlueBActivity.this, new GuideDeviceBlueBOkDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                GuideDeviceBlueWIFIInpDialog guideDeviceBlueWIFIInpDialog = new GuideDeviceBlueWIFIInpDialog(GuideMikeBlueBActivity.this,ssid, new GuideDeviceBlueWIFIInpDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(String psw) {
                                        // The credentials are written while GuideMikeBlueActivity
                                        // still holds the connection. Its timer then opens the
                                        // details screen.
                                        GuideMikeBlueActivity.setWifiData(ssid,psw);
                                        // Finishing here returns to GuideMikeBlueActivity, which
                                        // its own timer finishes two seconds after a write has
                                        // started.
                                        finish();
                                    }
                                });
                                guideDeviceBlueWIFIInpDialog.show();
                            }
                        }).show());
                    }
                    return true;
                }
            } else {
                runOnUiThread(() -> new GuideDeviceBlueErrorDialog(GuideMikeBlueBActivity.this).show());
                return false;
            }
        }
    }
}
