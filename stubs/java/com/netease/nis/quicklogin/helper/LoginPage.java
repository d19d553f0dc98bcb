package com.netease.nis.quicklogin.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Part of the stand-in for the NetEase one-tap login SDK (com.netease.nis.quicklogin), which no
 * registry reachable here serves: the one-tap login page, shown full screen over the app's
 * activity as the UnifyUiConfig describes. The login button goes on only with the privacy box
 * ticked; then it calls the onLogin runnable. The page stays until dismissed (QuickLogin.quitActivity
 * or back).
 */
public final class LoginPage {

    private final Dialog dialog;
    private final CheckBox privacyBox;

    /** Builds the page for the activity; the masked number is shown at the top. */
    public LoginPage(Activity activity, UnifyUiConfig config, String maskedNumber, Runnable onLogin) {
        UnifyUiConfig.Builder c = config.builder;
        // The page is a full-screen dialog over the app's activity in this stub, whereas the
        // NetEase SDK opens its own login activity.
        dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        RelativeLayout root = new RelativeLayout(activity);
        Drawable background = drawable(activity, c.backgroundImage);
        if (background != null) {
            root.setBackground(background);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }

        TextView number = new TextView(activity);
        number.setText(maskedNumber);
        number.setTextColor(c.maskNumberColor);
        number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, c.maskNumberDpSize);
        root.addView(number, topCentered(activity, c.maskNumberTopYOffset, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView slogan = new TextView(activity);
        slogan.setText("本机号码认证服务由运营商提供");
        slogan.setTextColor(c.sloganColor);
        slogan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, c.sloganDpSize);
        root.addView(slogan, topCentered(activity, c.sloganTopYOffset, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView loginButton = new TextView(activity);
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setText(c.loginBtnText);
        loginButton.setTextColor(c.loginBtnTextColor);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, c.loginBtnTextDpSize);
        Drawable buttonBackground = drawable(activity, c.loginBtnBackgroundRes);
        if (buttonBackground != null) {
            loginButton.setBackground(buttonBackground);
        } else {
            loginButton.setBackgroundColor(0xFF1E90FF);
        }
        root.addView(loginButton, topCentered(activity, c.loginBtnTopYOffset, dp(activity, c.loginBtnWidth), dp(activity, c.loginBtnHeight)));

        LinearLayout privacyRow = new LinearLayout(activity);
        privacyRow.setOrientation(LinearLayout.HORIZONTAL);
        privacyBox = new CheckBox(activity);
        privacyBox.setChecked(c.privacyState);
        Drawable checked = drawable(activity, c.checkedImageName);
        Drawable unchecked = drawable(activity, c.unCheckedImageName);
        if (checked != null && unchecked != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_checked}, checked);
            states.addState(new int[]{}, unchecked);
            privacyBox.setButtonDrawable(states);
            privacyRow.addView(privacyBox, new LinearLayout.LayoutParams(dp(activity, c.privacyCheckBoxWidth), dp(activity, c.privacyCheckBoxHeight)));
        } else {
            privacyRow.addView(privacyBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView privacyText = new TextView(activity);
        privacyText.setText(privacyText(c));
        privacyText.setTextColor(c.privacyTextColor);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, c.privacyDpSize);
        privacyText.setLineSpacing(c.privacyLineSpacingAdd, c.privacyLineSpacingMult);
        privacyText.setOnClickListener(v -> privacyBox.toggle());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        textParams.leftMargin = dp(activity, c.privacyTextMarginLeft);
        privacyRow.addView(privacyText, textParams);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowParams.setMargins(dp(activity, c.privacyMarginLeft), 0, dp(activity, c.privacyMarginRight), dp(activity, c.privacyBottomYOffset));
        root.addView(privacyRow, rowParams);

        for (UnifyUiConfig.CustomView custom : c.customViews) {
            View view = custom.view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (custom.listener != null) {
                view.setOnClickListener(v -> custom.listener.onClick(activity.getApplicationContext(), activity, v));
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                root.addView(view, params);
            } else {
                root.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        loginButton.setOnClickListener(v -> {
            if (!privacyBox.isChecked()) {
                Toast.makeText(activity, "请先阅读并勾选同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            onLogin.run();
        });
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isPrivacyChecked() {
        return privacyBox.isChecked();
    }

    private static CharSequence privacyText(UnifyUiConfig.Builder c) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (c.privacyTextStart != null) {
            text.append(c.privacyTextStart);
        }
        appendProtocol(text, c.protocolText, c.privacyProtocolColor);
        if (!TextUtils.isEmpty(c.protocolText) && !TextUtils.isEmpty(c.protocol2Text)) {
            text.append("和");
        }
        appendProtocol(text, c.protocol2Text, c.privacyProtocolColor);
        if (c.privacyTextEnd != null) {
            text.append(c.privacyTextEnd);
        }
        return text;
    }

    private static void appendProtocol(SpannableStringBuilder text, String protocol, int color) {
        if (TextUtils.isEmpty(protocol)) {
            return;
        }
        int start = text.length();
        text.append(protocol);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static RelativeLayout.LayoutParams topCentered(Context context, int topDp, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = dp(context, topDp);
        return params;
    }

    /** A drawable of the app by name (drawable, then mipmap); null when there is none. */
    private static Drawable drawable(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        try {
            return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
