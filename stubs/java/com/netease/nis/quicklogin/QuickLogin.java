package com.netease.nis.quicklogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.LoginPage;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Stand-in for the NetEase one-tap login SDK (com.netease.nis.quicklogin), which no registry
 * reachable here serves. There is no carrier: the phone's one-tap token is the JVM system property
 * {@code wowsay.quicklogin.token}; the backend stand-in accepts it and maps it to a phone number.
 * Empty or unset means no SIM card, and prefetching fails.
 *
 * prefetchMobileNumber answers on the main thread with the token (as YDToken) and a masked
 * number. onePass then shows the login page (LoginPage, over the activity given to init) as the
 * UnifyUiConfig describes; tapping its login button with the privacy box ticked calls
 * onGetTokenSuccess(token, token): the token serves as YDToken and as the access code. quitActivity
 * closes the page.
 */
public class QuickLogin {

    private static final QuickLogin INSTANCE = new QuickLogin();
    private static final String MASKED_NUMBER = "***********";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String businessId;
    private UnifyUiConfig uiConfig;
    private String prefetchedToken;
    private LoginPage page;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.context = context;
        this.businessId = businessId;
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        final String token = System.getProperty("wowsay.quicklogin.token", "");
        final boolean initialized = context != null && !TextUtils.isEmpty(businessId);
        prefetchedToken = initialized && !TextUtils.isEmpty(token) ? token : null;
        handler.post(() -> {
            if (!initialized) {
                listener.onGetMobileNumberError("", "QuickLogin not initialized");
            } else if (TextUtils.isEmpty(token)) {
                listener.onGetMobileNumberError("", "no SIM card or mobile network");
            } else {
                listener.onGetMobileNumberSuccess(token, MASKED_NUMBER);
            }
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        final String token = prefetchedToken;
        handler.post(() -> {
            if (token == null) {
                listener.onGetTokenError("", "prefetchMobileNumber has not succeeded");
                return;
            }
            if (!(context instanceof Activity) || ((Activity) context).isFinishing() || uiConfig == null) {
                listener.onGetTokenError(token, "no activity or UI config to show the login page");
                return;
            }
            if (page != null) {
                page.dismiss();
            }
            page = new LoginPage((Activity) context, uiConfig, MASKED_NUMBER,
                    () -> listener.onGetTokenSuccess(token, token));
            page.show();
        });
    }

    /** Closes the login page. */
    public void quitActivity() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    /** Whether the privacy box of the open login page is ticked; false with no page open. */
    public boolean getPrivacyState() {
        return page != null && page.isPrivacyChecked();
    }
}
