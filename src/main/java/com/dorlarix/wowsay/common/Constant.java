/*
 * Gathers app-wide constants in one class: base addresses for API, web-page and WebSocket
 * endpoints, string keys naming user fields and search histories, and integer codes that tell push
 * and search callbacks apart.
 */
package com.dorlarix.wowsay.common;

/**
 * Every member is static; the String fields are not final and so can be reassigned at run time,
 * while the int codes are final and distinct, running from 10010 to 10041.
 */
public class Constant {
    //正式
    public static String DOMAIN = "http://app.company.example/";
    public static String HTML_DOMAIN = "https://h5.company.example/";


    /**
     * Shares its host with DOMAIN under the ws scheme, so changing the host means editing both.
     */
    public static String DOMAIN_WS = "ws://app.company.example/app/WSAiLaoshi/";

    //用户ID
    public static String user_id = "USER_ID";
    //用户手机号码
    public static String user_phone = "USER_PHONE";
    //用户微信昵称
    public static String user_wx_nick_name = "USER_WX_NICK_NAME";
    //用户昵称
    public static String user_nick_name = "USER_NICK_NAME";
    //用户登录token
    public static String user_token = "USER_TOKEN";
    //用户协议信息
    public static String user_agreement = "USER_AGREEMENT";
    //用户头像
    public static String user_head_portrait = "USER_HEAD_PORTRAIT";
    //网易云用户id
    public static String user_im_wy_uid = "USER_IM_WY_UID";
    //网易云用户密钥
    public static String user_im_wy_utoken = "USER_IM_WY_UTOKEN";
    //常规产品链接搜索
    public static String search_history_data = "SEARCH_HISTORY_DATA";
    //发布2.0本机声音
    public static String search_history_release_bj_music_data = "SEARCH_HISTORY_RELEASE_BJ_MUSIC_DATA";
    //发布2.0渝味知识点
    public static String search_history_release_ywz_sound_data = "SEARCH_HISTORY_RELEASE_YWZ_SOUND_DATA";
    //极光推送 声音设备绑定
    public static final int ME_DEVICE_BIND_DEV = 10010;
    //极光推送 推荐分享或获益
    public static final int HOME_RECOMM_FXHY = 10020;
    //通用声音搜索回调
    public static final int TALK_YWZ_COMMONLY_SEARCH = 10030;
    //通用声音音标添加背景乐回调
    public static final int TALK_YWZ_COMMONLY_ADD_BJ = 10031;
    //发布渝味知识点页面搜索回调
    public static final int RELEASE_YWZ_SOUND_SEARCH = 10040;
    //发布本机声音页面搜索回调
    public static final int RELEASE_BJ_MUSIC_SEARCH = 10041;

}
