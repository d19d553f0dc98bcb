/*
 * Runs the device and microphone screens end to end: QR scans, binding, Wi-Fi over Bluetooth,
 * details, voices, volume and alerts. Each test logs in its own number and checks both the screens
 * and the server's device records, which it reads and changes through call by way of page, field,
 * row, bind and idOf. A WebView runs no script here, so press reads a guide page's onclick and
 * invokes the named methods on the screen's Android object through js. Screens open by draining
 * started intents with started and building the matching activity. nearby plays a Bluetooth device
 * whose writes land in written and whose replies return on the main looper.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.GuideDeviceActivity;
import com.dorlarix.wowsay.ui.activity.GuideDeviceBlueActivity;
import com.dorlarix.wowsay.ui.activity.GuideDeviceBlueBActivity;
import com.dorlarix.wowsay.ui.activity.GuideMikeActivity;
import com.dorlarix.wowsay.ui.activity.GuideMikeBlueActivity;
import com.dorlarix.wowsay.ui.activity.GuideMikeBlueBActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeDeviceActivity;
import com.dorlarix.wowsay.ui.activity.MeDeviceDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MeDeviceDetailsTimbreActivity;
import com.dorlarix.wowsay.ui.activity.MeDeviceDetailsWIFIActivity;
import com.dorlarix.wowsay.ui.activity.MeEwmActivity;
import com.dorlarix.wowsay.ui.activity.MeMicroActivity;
import com.dorlarix.wowsay.ui.activity.MeMicroDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MeMicroDetailsChdActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueGpsDialog;
import com.dorlarix.wowsay.ui.dialog.MeDeviceBindNoDialog;
import com.dorlarix.wowsay.ui.dialog.PromptNoElectricDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffDeviceDialog;
import com.dorlarix.wowsay.ui.fragment.MeDeviceDetailsTimbreGetFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.heaton.blelibrary.ble.StandInPeripheral;

/**
 * Devices and microphones. Where the app talks to android.bluetooth
 * itself (GuideDeviceBlue*, GuideMikeBlue*) the test plays the device on Robolectric's Bluetooth
 * shadows, answering as the BLE stand-in's StandInPeripheral does; the power-on guide uses the BLE
 * library stand-in (wowsay.ble.devices / wowsay.ble.wifi); QR scans read wowsay.scan.text.
 */
public class DeviceJobsTest extends AppTest {
    /**
     * The descriptor placed on the notify characteristic in nearby; a write to it is what makes
     * the played device send its notifications-on reply.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** What the phone wrote to the Bluetooth device played by {@link #nearby}. */
    private final List<String> written = new ArrayList<>();

    /**
     * Runs before each test. It grants every permission the scan and Bluetooth flows ask for,
     * switches Bluetooth and location on, and stores the same user_agreement value that
     * openCreator sets. A test that needs one of these off undoes it itself, as
     * scanAfterGrantingCamera and guideAsksForLocationFromPageThread do.
     */
    @Before
    public void phone() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SPAccess.setSPString(Constant.user_agreement, "yty");
    }

    @After
    public void clearSettings() {
        // System properties last for the whole JVM, so each test's scan text and Bluetooth lists
        // are removed here rather than reaching the next test.
        for (String key : new String[]{"wowsay.scan.text", "wowsay.ble.devices", "wowsay.ble.wifi"}) {
            System.clearProperty(key);
        }
    }

    /** E1: the scan icons read device, microphone and user codes; any other code is not valid. */
    @Test
    public void scanQrCodes() throws Exception {
        MainActivity main = main("13715000001");
        // The scan text is JSON; type 1001 with a serial leads to the speaker's Bluetooth guide.
        scanText("{\"type\":\"1001\",\"sn\":\"WS15000001\"}");
        main.findViewById(R.id.iv_home_saoyisao).performClick();
        Intent guide = started(GuideDeviceBlueActivity.class);
        assertEquals("WS15000001", guide.getStringExtra("sn"));
        // The device's Wi-Fi name is the serial prefixed with WOW-.
        assertEquals("WOW-WS15000001", guide.getStringExtra("iotWifi"));

        scanText("{\"type\":\"1002\",\"sn\":\"WM25000001\"}");
        MeEwmActivity ewm = fromMe(main, R.id.iv_me_user_ewm, MeEwmActivity.class);
        ewm.findViewById(R.id.ll_me_ewm_sys).performClick();
        // The QR page starts the scanner; capture builds it and hands its result back to the QR
        // page.
        capture(ewm);
        Intent mike = started(GuideMikeBlueActivity.class);
        assertEquals("WM25000001", mike.getStringExtra("sn"));
        assertEquals("WOW-WM25000001", mike.getStringExtra("iotWifi"));

        // Type 1003 carries a uid instead of a serial and opens that user's home page.
        scanText("{\"type\":\"1003\",\"uid\":\"2\"}");
        ewm.findViewById(R.id.ll_me_ewm_sys).performClick();
        capture(ewm);
        assertEquals("2", started(PersonalHomeActivity.class).getStringExtra("id"));

        // Type 2001 is none of the three handled above, so the scan ends in the invalid-code
        // toast.
        scanText("{\"type\":\"2001\",\"sn\":\"WS15000001\"}");
        // fromMe left the Me tab showing; the home tab brings the scan icon back before it is
        // tapped.
        main.findViewById(R.id.rl_main_home).performClick();
        settle(100);
        main.findViewById(R.id.iv_home_saoyisao).performClick();
        waitFor(() -> "二维码无效".equals(toast()));
    }

    /** E1: a first scan asks for the camera; once the user grants it, the scan reads the code. */
    @Test
    public void scanAfterGrantingCamera() throws Exception {
        // Camera and storage are denied first, so the tap asks for them instead of scanning at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main("13715000011");
        scanText("{\"type\":\"1003\",\"uid\":\"2\"}");
        main.findViewById(R.id.iv_home_saoyisao).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The app holds what it asked for before the result arrives, as the system would arrange.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals("2", started(PersonalHomeActivity.class).getStringExtra("id"));
    }

    /** E2: a new speaker is found, bound, given the server and a Wi-Fi around it, and comes online on it; a microphone bound elsewhere is refused. */
    @Test
    public void bindSpeakerAndPutItOnWifi() throws Exception {
        // Another account binds the microphone first, so the server already has it bound elsewhere
        // when the account under test scans it.
        login("13715000092");
        bind("WM25000001", "AA:BB:CC:25:00:01", false);
        // Logs in again as the account under test; call and bind from here on act for this user.
        MainActivity main = main("13715000002");
        MeMicroActivity micro = fromMe(main, R.id.ll_me_user_ht, MeMicroActivity.class);
        scanText("{\"type\":\"1002\",\"sn\":\"WM25000001\"}");
        micro.findViewById(R.id.tv_me_device_bind_dev).performClick();
        GuideMikeBlueActivity mike = open(GuideMikeBlueActivity.class);
        nearby("WOW-WM25000001", "AA:BB:CC:25:00:01");
        press(mike, R.id.wv_guide_device_blue);
        // The refusal shows as MeDeviceBindNoDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MeDeviceBindNoDialog);

        MeDeviceActivity list = fromMe(main, R.id.ll_me_user_sb, MeDeviceActivity.class);
        scanText("{\"type\":\"1001\",\"sn\":\"WS15000001\"}");
        list.findViewById(R.id.tv_me_device_bind_dev).performClick();
        GuideDeviceBlueActivity guide = open(GuideDeviceBlueActivity.class);
        // Cleared so index 0 below is the speaker's first write, not one left over from the
        // microphone attempt.
        written.clear();
        nearby("WOW-WS15000001", "AA:BB:CC:15:00:01");
        // The networks the BLE library reports around the device, set through this property.
        System.setProperty("wowsay.ble.wifi", "home-wifi");
        press(guide, R.id.wv_guide_device_blue);
        GuideDeviceBlueBActivity wifiStep = open(GuideDeviceBlueBActivity.class);
        // The first message to the speaker starts with the server address, port and a client id
        // built from the serial; only that start is compared, and the whole message becomes the
        // failure text.
        assertTrue(written.get(0), written.get(0).startsWith("Sever:127.0.0.1\nPort:1883\nClientid:wow-WS15000001\n"));
        // page("1") lists the account's speakers; the new one is its first row.
        JsonObject mine = page("1").getAsJsonArray("datas").get(0).getAsJsonObject();
        String id = mine.get("id").getAsString();
        assertEquals("2", field(id, "onlineYn")); // activated, not yet on a network

        giveWifi(wifiStep, R.id.wv_guide_device_blue_b, "home-wifi", "12345678");
        // The last write is the network message: SSID and password on their own lines, ending in a
        // carriage return.
        assertEquals("SSID:home-wifi\nPASSW:12345678\r", written.get(written.size() - 1));
        // Waits until the server marks the device online, then checks the network name it
        // reported.
        onlineOn(id, "home-wifi");
        // Runs main-looper timers due within two seconds; only after that is the details screen
        // expected.
        elapse(2000);
        MeDeviceDetailsActivity details = open(MeDeviceDetailsActivity.class);
        assertEquals(id, details.getIntent().getStringExtra("id"));
        // shownOnline checks the connected state and returns the network name the Wi-Fi screen
        // shows.
        assertEquals("home-wifi", shownOnline(details));
    }

    /** E2: the guide page's button calls in on the WebView's own thread; with location off the guide asks for it on screen. */
    @Test
    public void guideAsksForLocationFromPageThread() throws Exception {
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Location is switched off completely, both the global switch and the GPS and network
        // providers.
        shadowOf(location).setLocationEnabled(false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The extras a speaker scan gives the guide.
        Intent scanned = new Intent().putExtra("sn", "WS15000006").putExtra("iotWifi", "WOW-WS15000006");
        GuideDeviceBlueActivity guide = Robolectric.buildActivity(GuideDeviceBlueActivity.class, scanned).setup().get();
        // The page's bridge call runs off the main thread, as a WebView calls its JavaScript
        // interface on its own thread.
        Thread bridge = new Thread(() -> {
            try {
                press(guide, R.id.wv_guide_device_blue);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridge.start();
        // join makes sure the bridge call has returned before the dialog is awaited on the main
        // looper.
        bridge.join();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GuideDeviceBlueGpsDialog);
    }

    /** E3: a speaker given the phone's network, which it cannot see, stays offline; found again by its Bluetooth name, it joins one around it. */
    @Test
    public void reconnectSpeakerToWifi() throws Exception {
        MainActivity main = main("13715000003");
        // Third argument false: bound, but neither activated nor online.
        String id = bind("WS15000002", "AA:BB:CC:15:00:02", false);
        // Two networks around the device; the network given to the device next is neither of them.
        System.setProperty("wowsay.ble.wifi", "home-wifi,office-5G");
        Intent mine = new Intent(main, MeDeviceDetailsActivity.class).putExtra("id", id);
        // The details open straight from the device id, with no list in between.
        MeDeviceDetailsActivity before = Robolectric.buildActivity(MeDeviceDetailsActivity.class, mine).setup().get();
        // the layout says 连接Wi-Fi before the reply too: the title tells that the reply with the device's IoT fields came
        waitFor(() -> "哇呜管理".equals(text(before, R.id.tv_title_title))
                && "连接Wi-Fi".equals(text(before, R.id.tv_me_device_details_wifi)));
        before.findViewById(R.id.ll_me_device_details_wifi).performClick();
        GuideDeviceBlueActivity blue = open(GuideDeviceBlueActivity.class);
        nearby("WOW-WS15000002", "AA:BB:CC:15:00:02");
        press(blue, R.id.wv_guide_device_blue);
        // cafe-wifi is not among the networks set above, so the device never reports itself online
        // on it.
        giveWifi(open(GuideDeviceBlueBActivity.class), R.id.wv_guide_device_blue_b, "cafe-wifi", "12345678");
        elapse(2000);
        MeDeviceDetailsActivity details = open(MeDeviceDetailsActivity.class);
        // both launch replies first (onResume's fills the PID line), so neither lands after the polling's
        waitFor(() -> "连接中".equals(text(details, R.id.tv_me_device_details_wifi))
                && "PID：WS15000002".equals(text(details, R.id.tv_me_device_details_sn)));
        // small steps off the 2 s grid, so that each poll runs a little late and one falls in the window's last 2 s
        for (int i = 0; i < 100 && !"连接失败".equals(text(details, R.id.tv_me_device_details_wifi)); i++) {
            // Each step adds 300 ms of clock. At most 100 steps, 30 s in all, run before the loop
            // gives up, and it stops early once the failure text shows.
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            settle(40);
        }
        waitFor(() -> "连接失败".equals(text(details, R.id.tv_me_device_details_wifi)));
        // After the failure the server still has the device offline ("2") with an empty network
        // name.
        assertEquals("2", field(id, "onlineYn"));
        assertEquals("", field(id, "wifiName"));
        // The first clickable span over characters 15 to 19 of this help text is tapped next; it
        // is expected to open the power-on guide.
        TextView help = details.findViewById(R.id.tv_me_device_details_wifi_no_bg);
        ((Spanned) help.getText()).getSpans(15, 19, ClickableSpan.class)[0].onClick(help);

        GuideDeviceActivity guide = open(GuideDeviceActivity.class);
        // Format name@MAC: the BLE library reports this single device, found again by its
        // Bluetooth name.
        System.setProperty("wowsay.ble.devices", "WOW-WS15000002@AA:BB:CC:15:00:02");
        press(guide, R.id.wv_guide_device);
        MeDeviceDetailsWIFIActivity networks = open(MeDeviceDetailsWIFIActivity.class);
        RecyclerView rows = networks.findViewById(R.id.rv_me_device_details_wifi);
        // Row 1 is the second network in the property, after home-wifi at row 0.
        assertEquals("office-5G", text(row(rows, 1), R.id.tv_me_device_details_wifi));
        row(rows, 1).findViewById(R.id.tv_me_device_details_wifi_lj).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        // An empty password is refused with a toast, and the dialog stays open for the second try.
        password.findViewById(R.id.tv_me_device_details_wifi_inp_ok).performClick();
        assertEquals("请输入密码", toast());
        ((EditText) password.findViewById(R.id.et_me_device_details_wifi_inp)).setText("87654321");
        password.findViewById(R.id.tv_me_device_details_wifi_inp_ok).performClick();
        waitFor(() -> "配网成功".equals(toast()));
        Intent back = started(MeDeviceDetailsActivity.class);
        // The details are started again with wifiStatus "yes", the extra
        // wifiWaitEndsForSpeakerUnboundElsewhere sets by hand.
        assertEquals("yes", back.getStringExtra("wifiStatus"));
        onlineOn(id, "office-5G");
        // Built from the very intent the app started, so its extras are those the app chose.
        assertEquals("office-5G", shownOnline(Robolectric.buildActivity(MeDeviceDetailsActivity.class, back).setup().get()));
    }

    /** E3: a speaker unbound from another phone while its details wait for it on Wi-Fi: the wait ends in 连接失败. */
    @Test
    public void wifiWaitEndsForSpeakerUnboundElsewhere() throws Exception {
        MainActivity main = main("13715000012");
        String id = bind("WS15000003", "AA:BB:CC:15:00:03", false); // manageMySpeaker unbinds it too
        // wifiStatus "yes" starts the details in the connecting state without going through the
        // guide.
        Intent back = new Intent(main, MeDeviceDetailsActivity.class).putExtra("id", id).putExtra("wifiStatus", "yes");
        MeDeviceDetailsActivity details = Robolectric.buildActivity(MeDeviceDetailsActivity.class, back).setup().get();
        waitFor(() -> "连接中".equals(text(details, R.id.tv_me_device_details_wifi)));
        // Unbinds the device at the server, as another phone would.
        call("POST", "app/device/userDel", idOf(id));
        // 21 seconds of main-looper time pass; the wait must have ended in failure by the next
        // check.
        elapse(21000);
        waitFor(() -> "连接失败".equals(text(details, R.id.tv_me_device_details_wifi)));
    }

    /** E9: the power-on and Wi-Fi help pages' control moves their guides on: a microphone's Wi-Fi list; a request to turn Bluetooth on. */
    @Test
    public void helpPagesMoveTheirGuidesOn() throws Exception {
        login("13715000009");
        // The power-on guide reads the devices and networks the BLE library reports from these two
        // properties.
        System.setProperty("wowsay.ble.devices", "WOW-WM25000009@AA:BB:CC:25:00:09");
        System.setProperty("wowsay.ble.wifi", "home-wifi");
        // A microphone power-on guide, with its title, the device's Wi-Fi name and an id.
        Intent powerOn = new Intent().putExtra("title", "话筒开机").putExtra("wifiName", "WOW-WM25000009").putExtra("id", "9");
        press(Robolectric.buildActivity(GuideMikeActivity.class, powerOn).setup().get(), R.id.wv_guide_mike);
        // The network list travels as text: a WIFI line, then home-wifi on its own line.
        assertEquals("WIFI\nhome-wifi", started(MeDeviceDetailsWIFIActivity.class).getStringExtra("wifiList"));

        // With Bluetooth off, both guides opened for Wi-Fi must ask the system to turn it on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        Intent wifi = new Intent().putExtra("title", "连接Wi-Fi");
        for (Activity guide : new Activity[]{Robolectric.buildActivity(GuideDeviceActivity.class, wifi).setup().get(),
                Robolectric.buildActivity(GuideMikeActivity.class, wifi).setup().get()}) {
            // The two guides keep their page in WebViews with different ids.
            press(guide, guide instanceof GuideDeviceActivity ? R.id.wv_guide_device : R.id.wv_guide_mike);
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(guide).getNextStartedActivity().getAction());
        }
    }

    /** E4: my speakers, and one speaker's name, volume, power and binding. */
    @Test
    public void manageMySpeaker() throws Exception {
        MainActivity main = main("13715000004");
        // Third argument true: bound, activated and online, so the list shows the speaker online.
        String id = bind("WS15000003", "AA:BB:CC:15:00:03", true);
        MeDeviceActivity list = fromMe(main, R.id.ll_me_user_sb, MeDeviceActivity.class);
        // The count in the header comes from the server's reply; waiting on it makes sure the row
        // is there.
        waitFor(() -> "我的设备（1）".equals(text(list, R.id.tv_me_device_num)));
        // row lays the list out first, so position 0 has a view holder.
        View speaker = row(list.findViewById(R.id.rv_me_device), 0);
        assertEquals("在线", text(speaker, R.id.tv_me_device_state));
        speaker.findViewById(R.id.ll_me_device).performClick();
        MeDeviceDetailsActivity details = open(MeDeviceDetailsActivity.class);
        waitFor(() -> "PID：WS15000003".equals(text(details, R.id.tv_me_device_details_sn)));

        details.findViewById(R.id.iv_me_device_details_name_no).performClick();
        EditText name = details.findViewById(R.id.et_me_device_details_name);
        // A name of only spaces is refused as empty.
        name.setText("  ");
        details.findViewById(R.id.iv_me_device_details_name_ok).performClick();
        assertEquals("请输入名称", toast());
        name.setText("客厅音箱");
        details.findViewById(R.id.iv_me_device_details_name_ok).performClick();
        // The new name is read back from the server, not from the screen.
        waitFor(() -> "客厅音箱".equals(field(id, "name")));

        // the volume dialog opens once the details' reply has given the screen its volume
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(details, "macVol") != null);
        details.findViewById(R.id.ll_me_device_details_vol).performClick();
        // The dialog's seek bar is set to 80, and the server must then hold macVol "80".
        settle(300);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sb_stage_seekbar)).setProgress(80);
        waitFor(() -> "80".equals(field(id, "macVol")));
        ShadowDialog.getLatestDialog().dismiss();

        // Power off: the server then shows the device offline ("2").
        details.findViewById(R.id.tv_me_device_details_off).performClick();
        waitFor(() -> "2".equals(field(id, "onlineYn")));
        // Unbinding closes the details and leaves the account's speaker list empty.
        details.findViewById(R.id.tv_me_device_details_del).performClick();
        waitFor(details::isFinishing);
        assertEquals(0, page("1").getAsJsonArray("datas").size());
    }

    /** E4: a speaker unbound from another phone: its details answer that it is gone, and its volume row then opens nothing. */
    @Test
    public void volumeOfSpeakerUnboundElsewhere() throws Exception {
        MainActivity main = main("13715000011");
        String id = bind("WS15000003", "AA:BB:CC:15:00:03", true); // manageMySpeaker unbinds it too
        // Unbound at once through the server, so the details open for a device this user no longer
        // has.
        call("POST", "app/device/userDel", idOf(id));
        Intent mine = new Intent(main, MeDeviceDetailsActivity.class).putExtra("id", id);
        MeDeviceDetailsActivity details = Robolectric.buildActivity(MeDeviceDetailsActivity.class, mine).setup().get();
        waitFor(() -> "设备不存在".equals(toast()));
        // Dialogs shown so far; the volume tap must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        details.findViewById(R.id.ll_me_device_details_vol).performClick();
        // Gives any dialog the tap would open time to appear before counting.
        settle(300);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** E5: a speaker's voice: the owned voices, a preview on the phone, and the choice. */
    @Test
    public void chooseSpeakerVoice() throws Exception {
        MainActivity main = main("13715000005");
        String id = bind("WS15000004", "AA:BB:CC:15:00:04", true);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer the app creates, so the preview's player can be
        // found from outside.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MeDeviceActivity list = fromMe(main, R.id.ll_me_user_sb, MeDeviceActivity.class);
        waitFor(() -> "我的设备（1）".equals(text(list, R.id.tv_me_device_num)));
        row(list.findViewById(R.id.rv_me_device), 0).findViewById(R.id.ll_me_device).performClick();
        open(MeDeviceDetailsActivity.class).findViewById(R.id.ll_me_device_details_timbre).performClick();
        MeDeviceDetailsTimbreActivity voices = open(MeDeviceDetailsTimbreActivity.class);
        waitFor(() -> "默认音色".equals(text(voices, R.id.tv_me_device_details_timbre_name)));
        // The owned voices sit in the timbre fragment's list, found among the activity's fragments
        // and read from its view.
        RecyclerView owned = ((FragmentActivity) voices).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeDeviceDetailsTimbreGetFragment).findFirst().get()
                .requireView().findViewById(R.id.rv_me_device_timbre);
        waitFor(() -> owned.getAdapter().getItemCount() == 3);
        View boy = row(owned, 1);
        assertEquals("活泼男孩", text(boy, R.id.tv_me_device_details_timbre_name));

        String url = server.baseUrl() + "files/seed/vp2.wav";
        // Robolectric's MediaPlayer needs media info for a source before it can play: here 1000 ms
        // long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        boy.findViewById(R.id.iv_me_device_details_timbre_try).performClick();
        // The preview counts as played once some player is STARTED on this exact URL.
        waitFor(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(url).equals(p.getDataSource())));
        // A preview changes nothing at the server: the row's voicePackId is still empty.
        assertEquals("", row(id, "voicePackId"));

        boy.findViewById(R.id.tv_me_device_details_timbre_sy).performClick();
        waitFor(() -> "活泼男孩".equals(text(voices, R.id.tv_me_device_details_timbre_name)));
        // Choosing the voice stores its pack id on the speaker's row.
        assertEquals("vp2", row(id, "voicePackId"));
    }

    /** E6: my microphones: Wi-Fi through the Bluetooth guide, a child, power and binding. */
    @Test
    public void manageMicrophone() throws Exception {
        MainActivity main = main("13715000006");
        // Bound offline; the microphone gets its Wi-Fi later through the guide.
        String id = bind("WM25000002", "AA:BB:CC:25:00:02", false);
        JsonObject me = new JsonObject();
        me.addProperty("nickName", "话筒妈妈");
        JsonArray children = new JsonArray();
        JsonObject child = new JsonObject();
        child.addProperty("name", "小米");
        child.addProperty("sex", "2");
        child.addProperty("birthday", "2019-05-01");
        children.add(child);
        me.add("children", children);
        // Gives the account one child, the only row the child picker should list.
        call("POST", "app/user/editInfo", me);

        MeMicroActivity micro = fromMe(main, R.id.ll_me_user_ht, MeMicroActivity.class);
        // A speaker code on the microphone screen ends in the invalid-code toast.
        scanText("{\"type\":\"1001\",\"sn\":\"WS15000001\"}");
        micro.findViewById(R.id.tv_me_device_bind_dev).performClick();
        waitFor(() -> "二维码无效".equals(toast()));
        waitFor(() -> "我的话筒（1）".equals(text(micro, R.id.tv_me_device_num)));
        row(micro.findViewById(R.id.rv_me_device), 0).findViewById(R.id.ll_me_device).performClick();
        MeMicroDetailsActivity details = open(MeMicroDetailsActivity.class);
        // Both texts must show, so the details reply has arrived before the Wi-Fi row is tapped.
        waitFor(() -> "话筒管理".equals(text(details, R.id.tv_title_title))
                && "连接Wi-Fi".equals(text(details, R.id.tv_me_device_details_wifi)));

        details.findViewById(R.id.ll_me_device_details_wifi).performClick();
        GuideMikeBlueActivity guide = open(GuideMikeBlueActivity.class);
        nearby("WOW-WM25000002", "AA:BB:CC:25:00:02");
        System.setProperty("wowsay.ble.wifi", "home-wifi");
        press(guide, R.id.wv_guide_device_blue);
        giveWifi(open(GuideMikeBlueBActivity.class), R.id.wv_guide_device_blue_b, "home-wifi", "12345678");
        // The microphone must be online at the server before the details open again.
        waitFor(() -> "1".equals(field(id, "onlineYn")));
        elapse(2000);
        MeMicroDetailsActivity after = open(MeMicroDetailsActivity.class);
        waitFor(() -> "Wi-Fi已连接".equals(text(after, R.id.tv_me_device_details_wifi)));

        after.findViewById(R.id.ll_me_device_details_timbre).performClick();
        MeMicroDetailsChdActivity pick = open(MeMicroDetailsChdActivity.class);
        RecyclerView kids = pick.findViewById(R.id.rv_me_micro_details_chd);
        waitFor(() -> kids.getAdapter().getItemCount() == 1);
        // Choosing the only child and confirming stores its name as the device's chdName.
        row(kids, 0).findViewById(R.id.iv_me_micro_details_chd_xzq).performClick();
        pick.findViewById(R.id.tv_me_micro_details_chd_ok).performClick();
        waitFor(pick::isFinishing);
        assertEquals("小米", field(id, "chdName"));

        after.findViewById(R.id.tv_me_device_details_off).performClick();
        waitFor(() -> "2".equals(field(id, "onlineYn")));
        after.findViewById(R.id.tv_me_device_details_del).performClick();
        waitFor(after::isFinishing);
        // page("2") lists the account's microphones; after unbinding it is empty.
        assertEquals(0, page("2").getAsJsonArray("datas").size());
    }

    /** E7: the phone's music volume keys set the speakers' volume; other streams leave it. */
    @Test
    public void volumeKeysSetSpeakerVolume() throws Exception {
        MainActivity main = main("13715000007");
        String id = bind("WS15000005", "AA:BB:CC:15:00:05", true);
        AudioManager audio = main.getSystemService(AudioManager.class);
        // A change on the ring stream must leave the speaker alone: the check below still finds
        // 50.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        main.sendBroadcast(volumeChanged(AudioManager.STREAM_RING));
        // A fixed wait, because nothing should change and waitFor cannot wait for nothing.
        settle(500);
        assertEquals("50", field(id, "macVol"));
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Music at three fifths of its maximum, in integer division.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max * 3 / 5, 0);
        main.sendBroadcast(volumeChanged(AudioManager.STREAM_MUSIC));
        // Same float steps as the app. With a maximum of 15: 15*3/5 is 9, 9/15f is 0.6, times 100
        // is 60, and the cast drops any fraction, so macVol "60" is expected.
        String expected = String.valueOf((int) (max * 3 / 5 / (float) max * 100));
        waitFor(() -> expected.equals(field(id, "macVol")));
    }

    /** E8: the service's IM alerts: a low battery, a speaker gone off; none over the stage page. */
    @Test
    public void deviceAlerts() throws Exception {
        MainActivity main = main("13715000008");
        ActivityManager tasks = main.getSystemService(ActivityManager.class);
        // MainActivity is reported on top, the state in which alerts are expected to show.
        onTop(tasks, main, MainActivity.class);
        // Once this speaker is online, the low-battery dialog is expected.
        String low = bind("WS15000007", "AA:BB:CC:15:00:07", true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptNoElectricDialog);
        assertEquals("哇呜音箱电量不足20%，请及时充电",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_no_electric_content)));
        // Waits until the server's onceEnter data lists no socs; quiet turns a failed read into
        // null, which Boolean.TRUE.equals treats as not yet.
        waitFor(() -> Boolean.TRUE.equals(quiet(() -> call("GET", "app/index/onceEnter", null).getAsJsonObject("data")
                .getAsJsonArray("socs").size() == 0)));

        // Shutting the speaker down at the server brings the offline dialog.
        call("POST", "app/device/shutdown", idOf(low));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StageOffDeviceDialog);
        Dialog off = ShadowDialog.getLatestDialog();
        assertEquals("《哇呜音箱已离线》", text(off.findViewById(R.id.tv_stage_off_device_title)));
        // Its confirm button leads to the device list.
        off.findViewById(R.id.tv_creator_script_branch_del_ok).performClick();
        started(MeDeviceActivity.class);

        // With the stage screen on top, no alert dialog may appear.
        onTop(tasks, main, StageActivity.class);
        String other = bind("WS15000008", "AA:BB:CC:15:00:08", true);
        // Counted before the three seconds after binding and the 2.5 s after the shutdown; neither
        // stretch may add a dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        elapse(3000);
        call("POST", "app/device/shutdown", idOf(other));
        settle(2500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    // ---------------------------------------------------------------------------------------------

    private static MainActivity main(String mobile) throws Exception {
        // Logs in first, so the MainActivity built next and any later call act as this user.
        login(mobile);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the Me tab and taps one of its entries. */
    private static <T extends Activity> T fromMe(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(R.id.rl_main_me).performClick();
        // Lets the tab switch finish before the entry is tapped.
        settle(100);
        main.findViewById(entry).performClick();
        return open(screen);
    }

    /** The next started screen of the class (others started meanwhile are passed over). */
    private static Intent started(Class<?> screen) {
        // A one-element holder, since the lambda can only write through an effectively final
        // reference.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each getNextStartedActivity uses up one intent. Intents of other screens are
            // dropped, and an empty queue returns false so that waitFor tries again.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents with no component, such as action-only ones, are passed over.
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Built from the exact intent the app started, so the screen sees the extras the app set.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The scan screen reads the code and hands it back to the screen that asked. */
    private static void capture(Activity asker) {
        Intent request = started(CaptureActivity.class);
        // The scanner built here reads its code from wowsay.scan.text and finishes with a result,
        // whose code and intent are handed to the asker.
        Activity scan = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        shadowOf(asker).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    private static void scanText(String text) {
        System.setProperty("wowsay.scan.text", text);
    }

    /** What the guide's web page calls on the object the screen gave it as "Android". */
    private static Object js(Activity screen, int webView, String method, String... args) throws Exception {
        // The object the screen registered on its WebView under the name Android.
        Object page = shadowOf((WebView) screen.findViewById(webView)).getJavascriptInterface("Android");
        Class<?>[] types = new Class<?>[args.length];
        // Every argument is a String, so the method is looked up with that many String parameters;
        // one with other parameter types is not found.
        Arrays.fill(types, String.class);
        Method called = page.getClass().getMethod(method, types);
        // On Android only methods annotated @JavascriptInterface can be called from page script,
        // so one without it fails here.
        assertTrue(method + " is not open to the page", called.isAnnotationPresent(JavascriptInterface.class));
        return called.invoke(page, (Object[]) args);
    }

    /**
     * Taps the control of the help page the guide's WebView loaded (a WebView runs no script under
     * Robolectric): the page, read from the stand-in, names the calls its control makes on the
     * screen's "Android" object, and those calls are made. Returns what the last one returned.
     */
    private static Object press(Activity screen, int webView) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        String page;
        // The URL the WebView last loaded is fetched directly and read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first onclick on the page is pressed.
        Matcher control = Pattern.compile("onclick=\"([^\"]*)\"").matcher(page);
        assertTrue(url + " has no control", control.find());
        Object result = null;
        // Finds each Android.name(args) call in that onclick, in order. Example: Android.foo('a',
        // 'b') calls foo with "a" and "b"; empty parentheses give no arguments.
        Matcher call = Pattern.compile("Android\\.(\\w+)\\(([^)]*)\\)").matcher(control.group(1));
        while (call.find()) {
            // Quotes are stripped, and arguments are split on commas along with the spaces around
            // them.
            String args = call.group(2).replace("'", "").trim();
            result = js(screen, webView, call.group(1), args.isEmpty() ? new String[0] : args.split("\\s*,\\s*"));
        }
        // Null when the onclick names no Android call.
        return result;
    }

    /** The device has reported itself on the network: online at the stand-in with that network's name. */
    private static void onlineOn(String id, String ssid) {
        waitFor(() -> "1".equals(field(id, "onlineYn")));
        assertEquals(ssid, field(id, "wifiName"));
    }

    /** The details show the device connected and on (its shutdown wired); returns the network its Wi-Fi row shows. */
    private static String shownOnline(MeDeviceDetailsActivity details) {
        waitFor(() -> "Wi-Fi已连接".equals(text(details, R.id.tv_me_device_details_wifi)));
        // The power-off control must have a click listener.
        assertTrue(details.findViewById(R.id.tv_me_device_details_off).hasOnClickListeners());
        // The Wi-Fi row of a connected device opens the Wi-Fi screen, whose network name is
        // returned.
        details.findViewById(R.id.ll_me_device_details_wifi).performClick();
        return text(open(MeDeviceDetailsWIFIActivity.class), R.id.tv_me_device_details_wifi_name);
    }

    /** The Wi-Fi step: the phone is on the network, the page checks it, an empty password is refused. */
    private static void giveWifi(Activity step, int webView, String ssid, String password) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The phone reports being connected to ssid, which the page's check reads.
        shadowOf((WifiManager) step.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The page's control returns true once it accepts the phone's network.
        assertEquals(true, press(step, webView));
        // One second of main-looper time for the password dialog to appear.
        elapse(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Wi-Fi名称：" + ssid, text(dialog.findViewById(R.id.tv_guide_device_blue_wifi_name)));
        // An empty password is refused first, then the given one is entered and confirmed.
        dialog.findViewById(R.id.tv_me_device_details_wifi_inp_ok).performClick();
        assertEquals("请输入密码", toast());
        ((EditText) dialog.findViewById(R.id.et_me_device_details_wifi_inp)).setText(password);
        dialog.findViewById(R.id.tv_me_device_details_wifi_inp_ok).performClick();
        // The success toast follows the played device's answer to the complete network message.
        waitFor(() -> "配网成功".equals(toast()));
    }

    /**
     * A device near the phone on Robolectric's Bluetooth: it advertises its name, and once connected
     * it answers as StandInPeripheral (its MAC when notifications go on, "Data Received!" to a
     * complete server or Wi-Fi message), with its notifications coming back on the main thread.
     */
    private void nearby(String name, String mac) {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // The device for this MAC; its shadow takes the advertised name.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Supplies the replies the device gives when notifications go on and to each write.
        StandInPeripheral end = new StandInPeripheral(name, mac);
        Handler main = new Handler(Looper.getMainLooper());
        // Runs when the app connects to this device. It gives the connection a service with a
        // write and a notify characteristic, and wraps the app's callback.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(StandInPeripheral.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(StandInPeripheral.NOTIFY_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // The notify characteristic gets the CCC descriptor, so the app can write it to turn
            // notifications on.
            notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(new BluetoothGattCharacteristic(StandInPeripheral.WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            // The callback the app passed when connecting; connection and discovery events go
            // straight through to it.
            BluetoothGattCallback app = shadow.getGattCallback();
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                    app.onConnectionStateChange(g, status, state);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                    // Any descriptor write counts as notifications on, and the device's reply is
                    // sent.
                    send(end.onNotifyEnabled());
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                    // Each write is recorded as UTF-8 text for the tests to inspect, then
                    // answered.
                    written.add(new String(characteristic.getValue(), StandardCharsets.UTF_8));
                    send(end.onWrite(characteristic.getValue()));
                }

                private void send(List<byte[]> values) {
                    for (byte[] value : values) {
                        // Each reply is posted to the main looper, so the app gets it on the main
                        // thread after the write callback has returned.
                        main.post(() -> {
                            // Set on the notify characteristic just before the app's changed
                            // callback reads it.
                            notify.setValue(value);
                            app.onCharacteristicChanged(gatt, notify);
                        });
                    }
                }
            });
            // The connection is reported later, on the main looper, not from inside the
            // interceptor.
            main.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
        // The scanner returns this device with an RSSI of -50 and no scan record.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** Binds a device to the stored user at the stand-in (as the guide does), and when asked activates it and puts it online. */
    private static String bind(String sn, String mac, boolean online) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("sn", sn);
        body.addProperty("mac", mac);
        // userEdit binds the serial and MAC to the stored user and answers with the new device's
        // id.
        String id = call("POST", "app/device/userEdit", body).getAsJsonObject("data").get("id").getAsString();
        if (online) {
            JsonObject device = new JsonObject();
            device.addProperty("mac", mac);
            // devActivate by MAC, then iot/online with the network name home, marks the device
            // activated and online.
            call("POST", "app/device/devActivate", device);
            device.addProperty("ssid", "home"); // the device joins its network and reports itself
            call("POST", "iot/online", device);
        }
        return id;
    }

    private static JsonObject idOf(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return body;
    }

    private static JsonObject page(String type) throws Exception {
        // First page, at most 10 devices of the type; these tests use type 1 for speakers and type
        // 2 for microphones.
        return call("GET", "app/device/userPage?type=" + type + "&page=1&pageSize=10", null).getAsJsonObject("data");
    }

    /** A field of the device's details at the stand-in ("" when it cannot be read). */
    private static String field(String id, String key) {
        // Reads the server's device details on each call; any failure, a missing key included,
        // makes quiet return null.
        return quiet(() -> call("GET", "app/device/userDevinfo?id=" + id, null).getAsJsonObject("data").get(key).getAsString());
    }

    /** A field of the device's row in my list at the stand-in. */
    private static String row(String id, String key) throws Exception {
        // Looks only at the first page of speakers and returns null when the id is not there.
        for (com.google.gson.JsonElement e : page("1").getAsJsonArray("datas")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    /**
     * Any exception from read gives null, so waitFor conditions can poll reads that may fail.
     */
    private static <T> T quiet(Callable<T> read) {
        try {
            return read.call();
        } catch (Exception e) {
            return null;
        }
    }

    /** The row view at the position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // Measured and laid out at 1080 by 1920 pixels, so the list makes view holders for its
        // visible rows; a position outside that area has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Time passes on the phone: timers due meanwhile run. */
    private static void elapse(long millis) {
        // Advances the main looper's clock by millis, running the tasks that fall due meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(100);
    }

    private static Intent volumeChanged(int stream) {
        // The broadcast the system sends when a stream's volume changes, carrying the stream type.
        return new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream);
    }

    /** The screen the system reports on top of the task. */
    private static void onTop(ActivityManager tasks, Context context, Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, screen);
        // The task list now holds a single task with this screen on top.
        shadowOf(tasks).setTasks(Collections.singletonList(task));
    }
}
