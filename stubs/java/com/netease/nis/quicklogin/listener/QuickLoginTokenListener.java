package com.netease.nis.quicklogin.listener;

/**
 * Stand-in for the NetEase one-tap login SDK (com.netease.nis.quicklogin), which no registry
 * reachable here serves: the answer to QuickLogin.onePass, once the user taps the login button.
 */
public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);
}
