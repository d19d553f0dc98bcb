package com.netease.nis.quicklogin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the NetEase one-tap login SDK (com.netease.nis.quicklogin), which no registry
 * reachable here serves: holds the click listener of the custom views added to the login page.
 */
public class LoginUiHelper {

    public interface CustomViewListener {
        /** context: the app's; activity: the one the login page shows over; view: the clicked view. */
        void onClick(Context context, Activity activity, View view);
    }
}
