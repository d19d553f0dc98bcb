/*
 * Shows a short, centred toast with a custom layout. The first call builds one Toast and its
 * message TextView and keeps both in static fields. Every later call only replaces the text and
 * shows that same toast again.
 */
package com.dorlarix.wowsay.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlarix.wowsay.R;

public class ToastUtil {
    private static Toast mToast;
    private static TextView mTextView;

    public static void setMsg(Context context, String msg) {
        // The static toast and view are built from the application context, so they do not hold on
        // to the Activity that made the first call.
        context = context.getApplicationContext();
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the first call builds the toast. mTextView is set in the same block, so it is
        // non-null whenever mToast is.
        if (mToast == null) {
            mToast = new Toast(context);
            mToast.setGravity(Gravity.CENTER, 0, 0); // 设置toast位置,外用中心
            mToast.setDuration(Toast.LENGTH_SHORT); // toast显示时间,外用短时间
            View view = li.inflate(R.layout.view_toast_center, null);
            mTextView = view.findViewById(R.id.toast_msg);
            mToast.setView(view);
        }
        // After the first call, only the text changes. The layout, made with the application
        // context, stays in use.
        mTextView.setText(msg);
        mToast.show();
    }
}
