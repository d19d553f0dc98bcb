/*
 * Builds the UnifyUiConfig that the quick-login SDK uses to draw its login screen. It sets fixed
 * sizes, colours and offsets for the masked number, slogan, login button and privacy row, and adds
 * two custom views. Clicks on those views are reported through the single OnItemClickListener: 0
 * for the bottom layout's wx icon and 1 for the top image, which closes the screen first. The
 * "qita" text only closes the screen. The listener is read at click time, so it may be set before
 * or after getUiConfig.
 */
package com.dorlarix.wowsay.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;

public class UserLoginYJDLUiConfig {

    private OnItemClickListener mListener;

    /**
     * Each call creates new views and a new config. Their click handlers capture quickLogin and
     * this instance's listener field.
     */
    public UnifyUiConfig getUiConfig(Context context, QuickLogin quickLogin) {

        ImageView imageView = new ImageView(context);
        // Glide loads the drawable into the image view asynchronously, so the image may appear
        // after the config is built.
        Glide.with(imageView)
                .load(R.mipmap.icon_login_finish)
                .into(imageView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams take raw pixels, not dp. The image is 213x84 px, placed 40 px from the left
        // and 14 px from the top, so its visible size changes with screen density.
        layoutParams.setMargins(40, 14, 0, 0);
        layoutParams.width = 213;
        layoutParams.height = 84;
        imageView.setLayoutParams(layoutParams);


        // Inflating with a null parent discards the layout's own root layout attributes, which is
        // why explicit params are set right after.
        RelativeLayout rlContainerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_login_wy, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The layout is kept 180 px above the bottom edge and centred horizontally within the
        // relative container the SDK adds it to.
        params.setMargins(0, 0, 0, 180);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlContainerView.setLayoutParams(params);
        TextView tvLoginWyQita = rlContainerView.findViewById(R.id.tv_login_wy_qita);
        ImageView ivLoginWyWx= rlContainerView.findViewById(R.id.iv_login_wy_wx);
        // Only closes the quick-login screen. No listener callback is made.
        tvLoginWyQita.setOnClickListener(v -> {
            quickLogin.quitActivity();
        });
        // Reports position 0 without closing the screen, leaving what happens next to the
        // listener.
        ivLoginWyWx.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(0);
            }
        });

        // The top offsets place the number at 324, the slogan at 370 and the button at 420, so
        // they stack downward in that order. The two protocol links append
        // System.currentTimeMillis() as t, so each built config gets new URLs. Image and
        // background names are passed as resource-name strings for the SDK to resolve.
        return new UnifyUiConfig.Builder()

                .setMaskNumberColor(context.getResources().getColor(R.color.color_333333))
                .setMaskNumberDpSize(26)
                .setMaskNumberTopYOffset(324)

                .setSloganDpSize(13)
                .setSloganColor(context.getResources().getColor(R.color.color_333333))
                .setSloganTopYOffset(370)

                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextDpSize(16)
                .setLoginBtnTextColor(context.getResources().getColor(R.color.color_FFFFFF))
                .setLoginBtnWidth(330)
                .setLoginBtnHeight(44)
                .setLoginBtnBackgroundRes("shape_pub_button_yuan_bg")
                .setLoginBtnTopYOffset(420)

                .setPrivacyTextColor(context.getResources().getColor(R.color.color_777777))
                .setPrivacyProtocolColor(context.getResources().getColor(R.color.color_F8AE01))
                .setPrivacyDpSize(13)
                .setPrivacyBottomYOffset(26)
                .setPrivacyTextMarginLeft(10)
                .setPrivacyMarginLeft(26)
                .setPrivacyMarginRight(26)
                .setPrivacyState(false)
                .setCheckBoxGravity(Gravity.TOP)
                .setPrivacyCheckBoxWidth(16)
                .setPrivacyCheckBoxHeight(16)
                .setCheckedImageName("wy_icon_login_choice_ok")
                .setUnCheckedImageName("wy_icon_login_choice_no")
                .setPrivacyTextStart("注册登录即表示同意")
                .setPrivacyLineSpacing(1.0F,1.0F)
                .setProtocolText("《用户协议》")
                .setProtocolLink(Constant.HTML_DOMAIN + "server.html?t=" + System.currentTimeMillis())
                .setProtocol2Text("《隐私政策》")
                .setProtocol2Link(Constant.HTML_DOMAIN + "privacy.html?t=" + System.currentTimeMillis())
                .setPrivacyTextEnd("并授权闪验获取本机号码")
                .setProtocolPageNavBackIcon("wy_pub_jiantou_zuo_hei")
                .setProtocolPageNavBackIconWidth(8)
                .setProtocolPageNavBackIconHeight(15)


                .setBackgroundImage("wy_login_bg_img")
                .setHideNavigation(true)
                .setStatusBarColor(android.R.color.transparent)
                .addCustomView(imageView, "relative", 0, (ctx, activity, view) -> {
                    // The screen is closed before the listener hears position 1.
                    quickLogin.quitActivity();
                    if (mListener != null) {
                        mListener.onClick(1);
                    }
                })
                .addCustomView(rlContainerView, "relative", 0, null)
                .build(context);
    }

    /**
     * Replaces any earlier listener. Passing null stops both callbacks, since each click checks
     * for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * position is 0 for the wx icon in the bottom layout and 1 for the top image.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
