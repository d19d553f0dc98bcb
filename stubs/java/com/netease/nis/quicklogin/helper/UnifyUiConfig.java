package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase one-tap login SDK (com.netease.nis.quicklogin), which no registry
 * reachable here serves: how the login page looks. Sizes and offsets are in dp, images are
 * drawable names. The stand-in page (LoginPage) uses the number, slogan, button, privacy and
 * background settings and the custom views; the protocol links, the protocol page's icon, the
 * checkbox gravity, navigation hiding and status-bar colour are accepted and not used.
 */
public class UnifyUiConfig {

    final Builder builder;

    private UnifyUiConfig(Builder builder) {
        this.builder = builder;
    }

    /**
     * A view the app adds to the page, with what its click calls (may be null). The page keeps the
     * view's own layout params; the view id and position type are not used.
     */
    static class CustomView {
        final View view;
        final LoginUiHelper.CustomViewListener listener;

        CustomView(View view, LoginUiHelper.CustomViewListener listener) {
            this.view = view;
            this.listener = listener;
        }
    }

    public static class Builder {
        int maskNumberColor = 0xFF333333;
        int maskNumberDpSize = 24;
        int maskNumberTopYOffset = 150;
        int sloganDpSize = 12;
        int sloganColor = 0xFF999999;
        int sloganTopYOffset = 190;
        String loginBtnText = "本机号码一键登录";
        int loginBtnTextDpSize = 16;
        int loginBtnTextColor = 0xFFFFFFFF;
        int loginBtnWidth = 300;
        int loginBtnHeight = 44;
        String loginBtnBackgroundRes;
        int loginBtnTopYOffset = 240;
        int privacyTextColor = 0xFF777777;
        int privacyProtocolColor = 0xFF1E90FF;
        int privacyDpSize = 12;
        int privacyBottomYOffset = 20;
        int privacyTextMarginLeft = 8;
        int privacyMarginLeft = 20;
        int privacyMarginRight = 20;
        boolean privacyState;
        int privacyCheckBoxWidth = 16;
        int privacyCheckBoxHeight = 16;
        String checkedImageName;
        String unCheckedImageName;
        String privacyTextStart = "登录即同意";
        float privacyLineSpacingAdd;
        float privacyLineSpacingMult = 1f;
        String privacyTextEnd = "";
        String protocolText;
        String protocol2Text;
        String backgroundImage;
        final List<CustomView> customViews = new ArrayList<>();

        public Builder setMaskNumberColor(int color) { maskNumberColor = color; return this; }
        public Builder setMaskNumberDpSize(int size) { maskNumberDpSize = size; return this; }
        public Builder setMaskNumberTopYOffset(int offset) { maskNumberTopYOffset = offset; return this; }
        public Builder setSloganDpSize(int size) { sloganDpSize = size; return this; }
        public Builder setSloganColor(int color) { sloganColor = color; return this; }
        public Builder setSloganTopYOffset(int offset) { sloganTopYOffset = offset; return this; }
        public Builder setLoginBtnText(String text) { loginBtnText = text; return this; }
        public Builder setLoginBtnTextDpSize(int size) { loginBtnTextDpSize = size; return this; }
        public Builder setLoginBtnTextColor(int color) { loginBtnTextColor = color; return this; }
        public Builder setLoginBtnWidth(int width) { loginBtnWidth = width; return this; }
        public Builder setLoginBtnHeight(int height) { loginBtnHeight = height; return this; }
        public Builder setLoginBtnBackgroundRes(String drawableName) { loginBtnBackgroundRes = drawableName; return this; }
        public Builder setLoginBtnTopYOffset(int offset) { loginBtnTopYOffset = offset; return this; }
        public Builder setPrivacyTextColor(int color) { privacyTextColor = color; return this; }
        public Builder setPrivacyProtocolColor(int color) { privacyProtocolColor = color; return this; }
        public Builder setPrivacyDpSize(int size) { privacyDpSize = size; return this; }
        public Builder setPrivacyBottomYOffset(int offset) { privacyBottomYOffset = offset; return this; }
        public Builder setPrivacyTextMarginLeft(int margin) { privacyTextMarginLeft = margin; return this; }
        public Builder setPrivacyMarginLeft(int margin) { privacyMarginLeft = margin; return this; }
        public Builder setPrivacyMarginRight(int margin) { privacyMarginRight = margin; return this; }
        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }
        public Builder setCheckBoxGravity(int gravity) { return this; }
        public Builder setPrivacyCheckBoxWidth(int width) { privacyCheckBoxWidth = width; return this; }
        public Builder setPrivacyCheckBoxHeight(int height) { privacyCheckBoxHeight = height; return this; }
        public Builder setCheckedImageName(String drawableName) { checkedImageName = drawableName; return this; }
        public Builder setUnCheckedImageName(String drawableName) { unCheckedImageName = drawableName; return this; }
        public Builder setPrivacyTextStart(String text) { privacyTextStart = text; return this; }
        public Builder setPrivacyLineSpacing(float add, float mult) { privacyLineSpacingAdd = add; privacyLineSpacingMult = mult; return this; }
        public Builder setPrivacyTextEnd(String text) { privacyTextEnd = text; return this; }
        public Builder setProtocolText(String text) { protocolText = text; return this; }
        public Builder setProtocolLink(String link) { return this; }
        public Builder setProtocol2Text(String text) { protocol2Text = text; return this; }
        public Builder setProtocol2Link(String link) { return this; }
        public Builder setProtocolPageNavBackIcon(String drawableName) { return this; }
        public Builder setProtocolPageNavBackIconWidth(int width) { return this; }
        public Builder setProtocolPageNavBackIconHeight(int height) { return this; }
        public Builder setBackgroundImage(String drawableName) { backgroundImage = drawableName; return this; }
        public Builder setHideNavigation(boolean hide) { return this; }
        public Builder setStatusBarColor(int color) { return this; }

        /**
         * All custom views here go straight onto the page root whatever positionType says; the
         * NetEase SDK uses it to put a view in the page body or in its title bar.
         */
        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            customViews.add(new CustomView(view, listener));
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
