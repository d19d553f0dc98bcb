package com.netease.nis.quicklogin.listener;

/**
 * Stand-in for the NetEase one-tap login SDK (com.netease.nis.quicklogin), which no registry
 * reachable here serves: the answer to QuickLogin.prefetchMobileNumber.
 */
public abstract class QuickLoginPreMobileListener {

    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
