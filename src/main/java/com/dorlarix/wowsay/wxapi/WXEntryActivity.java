/*
 * Receives WeChat open-SDK callbacks and turns them into app navigation. onCreate creates the
 * IWXAPI and passes it the launch intent, and onNewIntent passes it later intents. onReq opens
 * MainActivity and then, based on JSON inside the request's messageExt, may open StageActivity or
 * LoginActivity. onResp forwards a successful auth code to LoginActivity or MeSetSecurityActivity
 * depending on the returned state. Both callbacks call finish, so the activity exists only to
 * dispatch.
 */
package com.dorlarix.wowsay.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.utils.SPAccess;

import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 通过WXAPIFactory工厂，获取IWXApI的示例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
		// 处理微信传入的Intent
		api.handleIntent(getIntent(), this);
	}

	// 复用Activity时，重新处理微信传入的Intent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns it rather than the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		// MainActivity is started first and unconditionally, even when parsing fails, so any later
		// screen opens above it.
		startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
		try {
			Gson gson = new Gson();
			// The request is serialised with Gson and reparsed so message.messageExt can be read
			// by field name. messageExt is itself JSON: {"type":"1","scriptId":"42"} leads to
			// StageActivity with id "42". A missing key throws and is caught below, leaving only
			// MainActivity.
			JSONObject jsonObject = new JSONObject(gson.toJson(req));
			String messageExt = jsonObject.getJSONObject("message").getString("messageExt");
			JSONObject jsonObjectConent = new JSONObject(messageExt);
			String type = jsonObjectConent.getString("type");
			String scriptId = jsonObjectConent.getString("scriptId");
			if (TextUtils.equals(type, "1")) {
				// Only a token equal to the empty string sends the user to LoginActivity.
				if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
					Intent intent = new Intent(this, StageActivity.class);
					intent.putExtra("id", scriptId);
					startActivity(intent);
				} else {
					startActivity(new Intent(WXEntryActivity.this, LoginActivity.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	// app发送消息给微信，处理返回消息的回调
	@Override
	public void onResp(BaseResp resp) {

		switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				// Other error codes start nothing and fall through to finish.
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					String code = ((SendAuth.Resp) resp).code;
					String state = ((SendAuth.Resp) resp).state;
					// The state string chosen in the auth request picks the target screen. Any
					// other state starts nothing.
					if (TextUtils.equals(state, "微信登录")) {
						Intent intent = new Intent(this, LoginActivity.class);
						intent.putExtra("code", code);
						startActivity(intent);
					} else if (TextUtils.equals(state, "绑定微信")) {
						Intent intent = new Intent(this, MeSetSecurityActivity.class);
						intent.putExtra("code", code);
						startActivity(intent);
					}
				}
			// The auth case has no break of its own and ends at this break. Every response type
			// then reaches finish.
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				break;
		}

		finish();
	}

}
