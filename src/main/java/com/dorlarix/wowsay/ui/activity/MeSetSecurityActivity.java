/*
 * Account security screen: it shows the bound phone number masked, opens screens to change the
 * phone, view related accounts or delete the account, and binds or unbinds a WeChat account. The
 * WeChat nickname cached in SPAccess under Constant.user_wx_nick_name is the shared state:
 * onResume reads it to choose between the "未授权" label and the nickname with an unbind button, and
 * the bind and unbind responses write it. Binding sends a SendAuth request through the IWXAPI
 * built in initWaApi, and onNewIntent posts the code extra of the incoming intent to
 * DataManager.getBindWxUser. A server code of 10005 opens MeSetSecurityWxReplaceActivity with the
 * old and new account details.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityBinding;
import com.dorlarix.wowsay.emtity.MeSetSSecurityWxReplaceBean;
import com.dorlarix.wowsay.ui.dialog.PromptDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeSetSecurityActivity extends BaseActivity {
    private ActivityMeSetSecurityBinding binding;
    /**
     * Built in initWaApi before any click listener is attached, so the WeChat row's handler can
     * call sendReq on it.
     */
    private IWXAPI api;
    /**
     * Kept so onDestroy can unregister the receiver that initWaApi registers.
     */
    private BroadcastReceiver wxReceiver;
    private static final String APP_ID = "YOUR_WX_APP_ID"; // 您的APP_ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeSetSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before the listeners are set, because the WeChat row's click handler uses api.
        initWaApi();

        binding.ivTitleReturn.setOnClickListener(view -> finish());
        // The dialog masks the stored number by keeping its first three characters and everything
        // from index 7 on, e.g. 13800001234 shows as 138****1234; only position 1 opens the phone
        // verification screen.
        binding.llMeSetPhone.setOnClickListener(view -> new PromptDialog(MeSetSecurityActivity.this,
                "更换绑定的手机号？",
                "当前绑定的手机号码为\n+86 " + SPAccess.getSPString(Constant.user_phone).substring(0, 3) + "****"
                        + SPAccess.getSPString(Constant.user_phone).substring(7, SPAccess.getSPString(Constant.user_phone).length()),
                "取消",
                "确认",
                new PromptDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 1) {
                            startActivity(new Intent(MeSetSecurityActivity.this,
                                    MeSetSecurityReplacePhoneVeriActivity.class));
                        }
                    }
                })
                .show());
        binding.llMeSetRelatedAccounts.setOnClickListener(view ->
                startActivity(new Intent(MeSetSecurityActivity.this,
                        MeSetSecurityRelatedActivity.class)));
        // Unbinding asks for confirmation first; only position 1 calls the server.
        binding.tvMeSetWxJb.setOnClickListener(view ->
                new PromptDialog(MeSetSecurityActivity.this,
                        "确认解绑",
                        "解绑微信账号后将无法继续使用它登录哇呜账号",
                        "取消",
                        "确认",
                        new PromptDialog.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 1) {
                                    DataManager.getUnbindWxUser()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResourceSubscriber<ResponseBody>() {
                                                @Override
                                                public void onNext(ResponseBody responseBody) {
                                                    try {
                                                        String readString = new JSONObject(responseBody.string()).toString();
                                                        JSONObject jsonObjectMsg = new JSONObject(readString);
                                                        if (!TextUtils.equals(jsonObjectMsg.getString("code"), "200")) {
                                                            ErrorUtils.errorUtils(MeSetSecurityActivity.this, jsonObjectMsg.getString("code"), jsonObjectMsg.getString("msg"));
                                                        } else {
                                                            // On success the cached nickname becomes an empty
                                                            // string, which onResume also reads as unbound, and
                                                            // the label becomes the placeholder that the WeChat
                                                            // row click checks.
                                                            SPAccess.setSPString(Constant.user_wx_nick_name, "");
                                                            binding.tvMeSetWxJb.setVisibility(View.GONE);
                                                            binding.tvMeSetWx.setText("未授权");
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable throwable) {
                                                    ErrorUtils.errorSystemUtils(MeSetSecurityActivity.this, throwable);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                }
                            }
                        })
                        .show());
        binding.llMeSetWx.setOnClickListener(view -> {
            // The label text doubles as the bind state: any trimmed text other than "未授权" counts
            // as already bound and only shows a toast.
            if (!TextUtils.equals(binding.tvMeSetWx.getText().toString().trim(), "未授权")) {
                ToastUtil.setMsg(MeSetSecurityActivity.this, "已绑定微信");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user-info authorization; the authorization code is read back in
                // onNewIntent.
                req.scope = "snsapi_userinfo";
                req.state = "绑定微信";
                api.sendReq(req);
            }
        });
        binding.llMeSetDel.setOnClickListener(view -> startActivity(new Intent(MeSetSecurityActivity.this, MeSetSecurityDelPhoneActivity.class)));
    }

    private void initWaApi() {
        // The final true asks the SDK to check the app signature, and registerApp links APP_ID to
        // the installed WeChat client.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Registers the app id again each time WeChat broadcasts its refresh action;
        // RECEIVER_EXPORTED lets that broadcast from another app reach this receiver.
        this.registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent delivered here is treated as a WeChat result: its code extra is sent
        // with type "0" to bind the account.
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("code", intent.getStringExtra("code"));
        jsonMap.put("type", "0");
        DataManager.getBindWxUser(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeSetSSecurityWxReplaceBean>() {
                    @Override
                    public void onNext(MeSetSSecurityWxReplaceBean bean) {
                        // Three outcomes: 200 binds and shows the nickname, 10005 hands over to
                        // the replace screen, and any other code goes to ErrorUtils.
                        if (!TextUtils.equals(bean.getCode(), "200")) {
                            if (!TextUtils.equals(bean.getCode(), "10005")) {
                                ErrorUtils.errorUtils(MeSetSecurityActivity.this, bean.getCode(), bean.getMsg());
                            } else {
                                // The replace screen needs both the old and the new account, so a
                                // response missing either is dropped without a message.
                                if (bean.getData() == null || bean.getData().getOld() == null || bean.getData().getNow() == null) {
                                    return;
                                }
                                // This local intent hides the method parameter; extras ending in b
                                // carry the now account, the rest carry the old one, and code
                                // passes the server's code on to the replace step.
                                Intent intent = new Intent(MeSetSecurityActivity.this, MeSetSecurityWxReplaceActivity.class);
                                intent.putExtra("code", bean.getData().getCode());
                                intent.putExtra("icon", bean.getData().getOld().getIcon());
                                intent.putExtra("name", bean.getData().getOld().getName());
                                intent.putExtra("regTime", bean.getData().getOld().getRegTime());
                                intent.putExtra("mobile", bean.getData().getOld().getMobile());
                                intent.putExtra("iconb", bean.getData().getNow().getIcon());
                                intent.putExtra("nameb", bean.getData().getNow().getName());
                                intent.putExtra("regTimeb", bean.getData().getNow().getRegTime());
                                intent.putExtra("mobileb", bean.getData().getNow().getMobile());
                                startActivity(intent);
                            }
                        } else {
                            // A 200 with no data leaves both the cache and the screen unchanged.
                            if (bean.getData() == null) {
                                return;
                            }
                            // Caching the nickname lets onResume show the bound state on later
                            // visits.
                            SPAccess.setSPString(Constant.user_wx_nick_name, bean.getData().getWxNickName());
                            binding.tvMeSetWxJb.setVisibility(View.VISIBLE);
                            binding.tvMeSetWx.setText(bean.getData().getWxNickName());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorUtils.errorSystemUtils(MeSetSecurityActivity.this, throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so a number changed in the replace-phone flow shows on return; it
        // uses the same 3-plus-from-index-7 mask as the dialog.
        binding.tvMeSetPhone.setText(SPAccess.getSPString(Constant.user_phone).substring(0, 3) + "****"
                + SPAccess.getSPString(Constant.user_phone).substring(7, SPAccess.getSPString(Constant.user_phone).length()));
        // Both the text "null" and an empty string count as no WeChat binding.
        if (TextUtils.equals(SPAccess.getSPString(Constant.user_wx_nick_name), "null")
                || TextUtils.equals(SPAccess.getSPString(Constant.user_wx_nick_name), "")) {
            binding.tvMeSetWx.setText("未授权");
            binding.tvMeSetWxJb.setVisibility(View.GONE);
        } else {
            binding.tvMeSetWx.setText(SPAccess.getSPString(Constant.user_wx_nick_name));
            binding.tvMeSetWxJb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WeChat refresh receiver is dropped with the screen.
        if (wxReceiver != null) {
            // The null check covers a destroy that comes before initWaApi has assigned the
            // receiver.
            unregisterReceiver(wxReceiver);
        }
    }
}
