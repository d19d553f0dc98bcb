/*
 * Two entry points share one login-invalid path. errorUtils handles a code from the response body,
 * and errorSystemUtils handles a thrown failure. Any other case only shows a toast. loginInvalid
 * shows a toast, empties the stored user_token and starts the login activity by class name.
 */
package com.dorlarix.wowsay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorlarix.wowsay.common.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 接口出错时的统一处理：把信息提示给用户。登录失效（返回码 401，或 HTTP 401）时清掉保存的 token
 * 并打开登录页。
 */
public class ErrorUtils {
    // 登录失效
    private static final String CODE_LOGIN_INVALID = "401";

    /**
     * 服务器返回了非 200 的 code：提示 msg。
     */
    public static void errorUtils(Context context, String code, String msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.equals(code, CODE_LOGIN_INVALID)) {
            // An empty msg falls back to the default re-login text.
            loginInvalid(context, TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
            return;
        }
        ToastUtil.setMsg(context, msg);
    }

    /**
     * 请求本身失败（网络、超时、HTTP 错误、解析错误）。
     */
    public static void errorSystemUtils(Context context, Throwable t) {
        if (context == null) {
            return;
        }
        if (t != null) {
            t.printStackTrace();
        }
        // The 401 check must come before the general HttpException branch, which would only toast
        // the code. SocketTimeoutException is a subclass of IOException, so its branch must also
        // come first.
        if (t instanceof HttpException && ((HttpException) t).code() == 401) {
            loginInvalid(context, "登录已失效，请重新登录");
        } else if (t instanceof SocketTimeoutException) {
            ToastUtil.setMsg(context, "网络请求超时，请稍后重试");
        } else if (t instanceof IOException) {
            ToastUtil.setMsg(context, "网络连接异常，请检查网络");
        } else if (t instanceof HttpException) {
            ToastUtil.setMsg(context, "服务器异常（" + ((HttpException) t).code() + "），请稍后重试");
        } else {
            ToastUtil.setMsg(context, "请求失败，请稍后重试");
        }
    }

    private static void loginInvalid(Context context, String msg) {
        ToastUtil.setMsg(context, msg);
        SPAccess.setSPString(Constant.user_token, "");
        Intent intent = new Intent().setClassName(context, "com.dorlarix.wowsay.ui.activity.LoginActivity");
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
