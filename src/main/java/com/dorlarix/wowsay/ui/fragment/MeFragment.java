/*
 * Shows the signed-in user's profile header above a five-tab pager of content lists, and routes
 * taps on the header to other screens. Login state is never cached: the code reads the stored user
 * token at each check, and an empty token means logged out, which sends any tap to LoginActivity.
 * getUserInfo fetches the profile when the fragment resumes, when it is shown again, and from
 * okLogin. It then fills the header views and copies fields into shared preferences; exitLogin
 * blanks both. The tab fragments receive this fragment in newInstance, pull-to-refresh passes to
 * the visible tab, and stopRefresh ends the refresh header animation.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.WOWApplication;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.emtity.MeUserInfoBean;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.MeDeviceActivity;
import com.dorlarix.wowsay.ui.activity.MeEditActivity;
import com.dorlarix.wowsay.ui.activity.MeEwmActivity;
import com.dorlarix.wowsay.ui.activity.MeFollowActivity;
import com.dorlarix.wowsay.ui.activity.MeImgDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MeLanguageActivity;
import com.dorlarix.wowsay.ui.activity.MeMicroActivity;
import com.dorlarix.wowsay.ui.activity.MeSetActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningXyActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.view.meview.NoScrollViewPager;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户
 */

public class MeFragment extends BaseFragment {

    /**
     * Pull-to-refresh container around the whole page; onCreateView turns load-more off, so only
     * the refresh gesture is used.
     */
    private SmartRefreshLayout srl_me;
    private AppBarLayout abl_me_appbarlayout;
    private Toolbar t_me_toolbar;
    private ScrollView sv_me_top;
    private SimpleDraweeView sdv_me_user_img;
    private TextView tv_me_user_name, tv_me_user_ip, tv_me_user_introduction;
    private ImageView iv_me_user_ewm;
    private RelativeLayout rl_me_user_chd;
    private TextView tv_me_user_chd_no;
    private LinearLayout ll_me_user_chd_ok;
    private ImageView iv_me_user_chd_icon;
    private TextView tv_me_user_chd_name, tv_me_user_chd_birthday;
    /**
     * Clickable stat rows (follow, fans, voice, device, mutual listening), each paired with a
     * count TextView below that getUserInfo fills and exitLogin resets to "0".
     */
    private LinearLayout ll_me_user_gz, ll_me_user_fs, ll_me_user_yy, ll_me_user_sb, ll_me_user_ht;
    private TextView tv_me_user_gz, tv_me_user_fs, tv_me_user_yy, tv_me_user_sb, tv_me_user_ht, tv_me_user_bj;
    private ImageView iv_me_user_set;
    private LinearLayout ll_me_user_shopping, ll_me_user_yskl;
    private RelativeLayout rl_me_user_title;
    private TextView tv_me_user_title_top;
    private SimpleDraweeView sdv_me_user_title_img;
    private TextView tv_me_user_titie_name;
    private XTabLayout xtl_me_user_content;
    private NoScrollViewPager nsvp_me_user_content;

    /**
     * The five tab fragments in a fixed order; indices 0 to 4 are cast to concrete types in the
     * refresh listener, exitLogin and okLogin, so this order must match initTab and its titles
     * array.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Values kept from the last successful profile fetch; they start as "" and exitLogin resets
     * them to "". qrCode and intro are passed to MeEwmActivity.
     */
    private String avatar = "", qrCode = "", intro = "";
    /**
     * Decides which voice-clone screen opens; it stays false until a fetch sets it, so the
     * MeTimbreCloningXyActivity screen opens first.
     */
    private boolean agreeVoiceClone = false;
    /**
     * App bar state recorded by groupChange: 1 when fully expanded, 2 when fully collapsed, 0 in
     * between.
     */
    private int lastState = 1;

    /**
     * Steps run in order: findId must bind the fields first, because initTab, initListener and
     * initStatus all use views found there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        findId(view);
        initTab();
        initListener();
        initStatus();
        // 下拉刷新
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        srl_me.setRefreshHeader(header);
        // Shifts the refresh header down 50, so it starts below the top of the layout instead of
        // at the edge.
        srl_me.setHeaderInsetStart(50f);
        srl_me.setEnableLoadMore(false);
        srl_me.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When logged out, the code ends the refresh at once so the header does not keep
                // spinning, then opens login.
                if (TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    srl_me.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Refreshes only the visible tab, using the same index order as initTab; this
                    // branch does not finish the header itself, so it keeps spinning until
                    // stopRefresh is called.
                    int curr = nsvp_me_user_content.getCurrentItem();
                    switch (curr) {
                        case 0:
                            ((MeContentDraftsFragment) fragments.get(0)).startRefresh();
                            break;
                        case 1:
                            ((MeContentReleaseFragment) fragments.get(1)).startRefresh();
                            break;
                        case 2:
                            ((MeContentPrivacyFragment) fragments.get(2)).startRefresh();
                            break;
                        case 3:
                            ((MeContentLikeFragment) fragments.get(3)).startRefresh();
                            break;
                        case 4:
                            ((MeContentCollectionFragment) fragments.get(4)).startRefresh();
                            break;
                    }
                }
            }
        });
        return view;
    }

    /**
     * Binds every view and attaches the click listeners; each listener reads the token when
     * clicked, so a later login or logout takes effect without rebinding.
     */
    private void findId(View view) {
        srl_me = view.findViewById(R.id.srl_me);
        abl_me_appbarlayout = view.findViewById(R.id.abl_me_appbarlayout);
        t_me_toolbar = view.findViewById(R.id.t_me_toolbar);
        sv_me_top = view.findViewById(R.id.sv_me_top);
        sdv_me_user_img = view.findViewById(R.id.sdv_me_user_img);
        tv_me_user_name = view.findViewById(R.id.tv_me_user_name);
        tv_me_user_ip = view.findViewById(R.id.tv_me_user_ip);
        tv_me_user_introduction = view.findViewById(R.id.tv_me_user_introduction);
        iv_me_user_ewm = view.findViewById(R.id.iv_me_user_ewm);
        rl_me_user_chd = view.findViewById(R.id.rl_me_user_chd);
        tv_me_user_chd_no = view.findViewById(R.id.tv_me_user_chd_no);
        ll_me_user_chd_ok = view.findViewById(R.id.ll_me_user_chd_ok);
        iv_me_user_chd_icon = view.findViewById(R.id.iv_me_user_chd_icon);
        tv_me_user_chd_name = view.findViewById(R.id.tv_me_user_chd_name);
        tv_me_user_chd_birthday = view.findViewById(R.id.tv_me_user_chd_birthday);
        ll_me_user_gz = view.findViewById(R.id.ll_me_user_gz);
        ll_me_user_fs = view.findViewById(R.id.ll_me_user_fs);
        ll_me_user_yy = view.findViewById(R.id.ll_me_user_yy);
        ll_me_user_sb = view.findViewById(R.id.ll_me_user_sb);
        ll_me_user_ht = view.findViewById(R.id.ll_me_user_ht);
        tv_me_user_gz = view.findViewById(R.id.tv_me_user_gz);
        tv_me_user_fs = view.findViewById(R.id.tv_me_user_fs);
        tv_me_user_yy = view.findViewById(R.id.tv_me_user_yy);
        tv_me_user_sb = view.findViewById(R.id.tv_me_user_sb);
        tv_me_user_ht = view.findViewById(R.id.tv_me_user_ht);
        tv_me_user_bj = view.findViewById(R.id.tv_me_user_bj);
        iv_me_user_set = view.findViewById(R.id.iv_me_user_set);
        ll_me_user_shopping = view.findViewById(R.id.ll_me_user_shopping);
        ll_me_user_yskl = view.findViewById(R.id.ll_me_user_yskl);
        rl_me_user_title = view.findViewById(R.id.rl_me_user_title);
        tv_me_user_title_top = view.findViewById(R.id.tv_me_user_title_top);
        sdv_me_user_title_img = view.findViewById(R.id.sdv_me_user_title_img);
        tv_me_user_titie_name = view.findViewById(R.id.tv_me_user_titie_name);
        xtl_me_user_content = view.findViewById(R.id.xtl_me_user_content);
        nsvp_me_user_content = view.findViewById(R.id.nsvp_me_user_content);
        // Passes true to the pager's setNoScroll; in this file, pages change through the tab
        // layout and onMessageEvent's setCurrentItem.
        nsvp_me_user_content.setNoScroll(true);
        sdv_me_user_img.setOnClickListener(v -> {
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeImgDetailsActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        tv_me_user_name.setOnClickListener(v -> {    // 用户昵称
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeEditActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        tv_me_user_introduction.setOnClickListener(v -> {    // 用户介绍
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeEditActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        // Passes the qrCode and intro from the last fetch, or "" if no fetch has succeeded yet.
        iv_me_user_ewm.setOnClickListener(v -> {     // 生成二维码
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                Intent intent = new Intent(getActivity(), MeEwmActivity.class);
                intent.putExtra("qrCode", qrCode);
                intent.putExtra("intro", intro);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        // MeFollowActivity is shared by this row and the fans row; the "type" extra tells them
        // apart, with "1" here and "2" for fans.
        ll_me_user_gz.setOnClickListener(v -> {    // 关注
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                Intent intent = new Intent(getActivity(), MeFollowActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        ll_me_user_fs.setOnClickListener(v -> {    // 粉丝
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                Intent intent = new Intent(getActivity(), MeFollowActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        ll_me_user_yy.setOnClickListener(v -> {    // 语音
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeLanguageActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        ll_me_user_sb.setOnClickListener(v -> {    // 设备
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeDeviceActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        ll_me_user_ht.setOnClickListener(v -> {   // 互听
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeMicroActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        tv_me_user_bj.setOnClickListener(v -> {    // 编辑按钮
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeEditActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        iv_me_user_set.setOnClickListener(v -> {    // 设置按钮
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                startActivity(new Intent(getActivity(), MeSetActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        // Even when logged in, the shop row only shows a toast; the null check skips the toast
        // once the fragment is detached.
        ll_me_user_shopping.setOnClickListener(v -> {    // 商城
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                if(getActivity() != null) ToastUtil.setMsg(getActivity(),"待接入商城");
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        ll_me_user_yskl.setOnClickListener(v -> {    // 音色克隆
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
                // Users who have agreed to voice cloning go straight to MeTimbreCloningActivity,
                // and all others go to MeTimbreCloningXyActivity first; the flag comes from the
                // last profile fetch.
                if(agreeVoiceClone){
                    startActivity(new Intent(getActivity(), MeTimbreCloningActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), MeTimbreCloningXyActivity.class));
                }

            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

    }

    /**
     * Builds the five tab fragments, each given this fragment, and shows them in a pager whose
     * titles array has the same order.
     */
    private void initTab() {
        fragments = new ArrayList<>();
        fragments.add(MeContentDraftsFragment.newInstance(this));
        fragments.add(MeContentReleaseFragment.newInstance(this));
        fragments.add(MeContentPrivacyFragment.newInstance(this));
        fragments.add(MeContentLikeFragment.newInstance(this));
        fragments.add(MeContentCollectionFragment.newInstance(this));
        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"草稿箱", "自发布", "私密", "点赞", "收藏"});
        // With five pages, the farthest distance between two pages is four, so a limit of 5 keeps
        // every page's fragment built and retained once the pager has loaded.
        nsvp_me_user_content.setOffscreenPageLimit(5);
        nsvp_me_user_content.setAdapter(adapter);
        xtl_me_user_content.setupWithViewPager(nsvp_me_user_content);
    }

    private void initListener() {
        abl_me_appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar that is collapsed: for a total scroll range of 400, an
                // offset of -100 gives 0.25. That sets the title bar alpha to 0.25 and records
                // state 0; an offset of 0 gives state 1, and -400 gives state 2. A range of 0
                // makes 0/0, which is NaN in float, so the else branch runs.
                Float alphaValue = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                // This listener can fire while views are being laid out, so the title bar is
                // checked before its alpha is set.
                if (rl_me_user_title != null) {
                    rl_me_user_title.setAlpha(alphaValue);
                    if (alphaValue == 0) {
                        groupChange(1.0f, 1);
                    } else if (alphaValue == 1) {
                        groupChange(1.0f, 2);
                    } else {
                        groupChange(alphaValue, 0);
                    }
                }
            }
        });
    }

    /**
     * Sets the status-bar spacer's height and the toolbar's top margin to the status bar height
     * reported by BarUtils, so both start below it. The cast needs the toolbar's parent to be a
     * CollapsingToolbarLayout.
     */
    private void initStatus() {
        ViewGroup.LayoutParams layoutParamsTv = tv_me_user_title_top.getLayoutParams();
        layoutParamsTv.height = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        tv_me_user_title_top.setLayoutParams(layoutParamsTv);
        CollapsingToolbarLayout.LayoutParams layoutParamsTo = (CollapsingToolbarLayout.LayoutParams) t_me_toolbar.getLayoutParams();
        layoutParamsTo.topMargin = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        t_me_toolbar.setLayoutParams(layoutParamsTo);
    }

    /**
     * Only the state value is stored; the fraction argument is not used.
     */
    public void groupChange(float fraction, int value) {
        lastState = value;
    }

    /**
     * Ends the header animation that a tab refresh starts from the refresh listener, which does
     * not end it itself when logged in.
     */
    public void stopRefresh() {
        srl_me.finishRefresh();
    }

    /**
     * Fetches the profile again on every resume while logged in; resuming while logged out leaves
     * the views as they are, and exitLogin is what resets them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {   // 已经登录
            getUserInfo();
        }
    }

    /**
     * Registered in onStart but unregistered only in onDestroy, so events still arrive while the
     * fragment is stopped. The isRegistered check stops a second register call, which EventBus
     * rejects, when onStart runs again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 自定义事件
    @Subscribe()
    public void onMessageEvent(String msg) {
        // A prefix match, so any string event that starts with this text switches the pager to the
        // drafts tab at index 0.
        if (msg.startsWith("跳转我的草稿箱")) {
            nsvp_me_user_content.setCurrentItem(0);
        }
    }

    /**
     * Hiding and showing a fragment does not call onResume, so the profile is fetched here when it
     * becomes visible again while logged in.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), ""))) {   // 已经登录
            getUserInfo();
        }
    }

    // 获取用户信息
    private void getUserInfo() {
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the views below are updated.
        DataManager.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeUserInfoBean>() {
                    @Override
                    public void onNext(MeUserInfoBean meUserInfoBean) {
                        // Success is the string code "200"; any other code goes to ErrorUtils with
                        // the server message, and a "200" with null data changes nothing.
                        if (TextUtils.equals(meUserInfoBean.getCode(), "200")) {
                            if (meUserInfoBean.getData() != null) {
                                avatar = meUserInfoBean.getData().getIcon();
                                qrCode = meUserInfoBean.getData().getQrCode();
                                intro = meUserInfoBean.getData().getIntro();
                                agreeVoiceClone = meUserInfoBean.getData().isAgreeVoiceClone();
                                sdv_me_user_img.setImageURI(meUserInfoBean.getData().getIcon());
                                tv_me_user_name.setText(meUserInfoBean.getData().getNickName());
                                tv_me_user_ip.setText("IP属地：" + meUserInfoBean.getData().getIpAddr());
                                // A null or empty intro shows the prompt asking the user to fill
                                // in an introduction, the same text exitLogin sets.
                                if (meUserInfoBean.getData().getIntro() != null && !TextUtils.equals(meUserInfoBean.getData().getIntro(), "")) {
                                    tv_me_user_introduction.setText(meUserInfoBean.getData().getIntro());
                                } else {
                                    tv_me_user_introduction.setText("点击这里，填写简介");
                                }
                                // The QR button and the child block are shown here because
                                // exitLogin hides them.
                                iv_me_user_ewm.setVisibility(View.VISIBLE);
                                sdv_me_user_title_img.setImageURI(meUserInfoBean.getData().getIcon());
                                tv_me_user_titie_name.setText(meUserInfoBean.getData().getNickName());
                                tv_me_user_gz.setText(meUserInfoBean.getData().getFollows());
                                tv_me_user_fs.setText(meUserInfoBean.getData().getFans());
                                tv_me_user_yy.setText(meUserInfoBean.getData().getSounds());
                                tv_me_user_sb.setText(meUserInfoBean.getData().getDevices());
                                tv_me_user_ht.setText(meUserInfoBean.getData().getMike());
                                rl_me_user_chd.setVisibility(View.VISIBLE);
                                // Only the first child in the list is shown. Sex "1" picks the boy
                                // icon and "2" the girl icon; any other value leaves whatever icon
                                // was there before.
                                if (meUserInfoBean.getData().getChildren() != null && (!meUserInfoBean.getData().getChildren().isEmpty())) {
                                    tv_me_user_chd_no.setVisibility(View.GONE);
                                    ll_me_user_chd_ok.setVisibility(View.VISIBLE);
                                    if (TextUtils.equals(meUserInfoBean.getData().getChildren().get(0).getSex(), "1")) {
                                        iv_me_user_chd_icon.setImageResource(R.mipmap.icon_me_edit_boy);
                                    } else if (TextUtils.equals(meUserInfoBean.getData().getChildren().get(0).getSex(), "2")) {
                                        iv_me_user_chd_icon.setImageResource(R.mipmap.icon_me_edit_girl);
                                    }
                                    tv_me_user_chd_name.setText(meUserInfoBean.getData().getChildren().get(0).getName());
                                    tv_me_user_chd_birthday.setText(meUserInfoBean.getData().getChildren().get(0).getBirthday());
                                } else {
                                    tv_me_user_chd_no.setVisibility(View.VISIBLE);
                                    ll_me_user_chd_ok.setVisibility(View.GONE);
                                }
                                ViewGroup.LayoutParams linearParams = sv_me_top.getLayoutParams();
                                // Gray users get a 280dp header that includes the voice-clone row,
                                // and other users get 230dp without it. At a density of 3.0, 280dp
                                // becomes 840px and 230dp becomes 690px; the int cast truncates
                                // any fraction.
                                if (meUserInfoBean.getData().isGrayUser()) {
                                    linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, sv_me_top.getResources().getDisplayMetrics());
                                    ll_me_user_yskl.setVisibility(View.VISIBLE);
                                } else {
                                    linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, sv_me_top.getResources().getDisplayMetrics());
                                    ll_me_user_yskl.setVisibility(View.GONE);
                                }
                                sv_me_top.setLayoutParams(linearParams);
                                // Copies seven profile fields into preferences under Constant
                                // keys; exitLogin sets the same seven keys to "".
                                SPAccess.setSPString(Constant.user_id, meUserInfoBean.getData().getId());
                                SPAccess.setSPString(Constant.user_phone, meUserInfoBean.getData().getMobile());
                                SPAccess.setSPString(Constant.user_nick_name, meUserInfoBean.getData().getNickName());
                                SPAccess.setSPString(Constant.user_head_portrait, meUserInfoBean.getData().getIcon());
                                SPAccess.setSPString(Constant.user_wx_nick_name, meUserInfoBean.getData().getWxNickName());
                                SPAccess.setSPString(Constant.user_im_wy_uid, meUserInfoBean.getData().getWyUid());
                                SPAccess.setSPString(Constant.user_im_wy_utoken, meUserInfoBean.getData().getWyUtoken());
                            }
                        } else {
                            // The response can arrive after the fragment has been detached, and
                            // then getActivity returns null, so the error display is skipped.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), meUserInfoBean.getCode(), meUserInfoBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures go to ErrorUtils.errorSystemUtils, but only
                        // while the fragment still has an activity.
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 退出登录，修改用户信息
    public void exitLogin() {
        // Puts the header back into its logged-out look and clears the cached preference fields.
        // It then calls startRefresh on all five tabs in initTab order, so each tab reloads its
        // list for the logged-out state.
        avatar = "";
        qrCode = "";
        intro = "";
        sdv_me_user_img.setImageURI("");
        tv_me_user_name.setText("未登录");
        tv_me_user_ip.setText("IP属地：- -");
        tv_me_user_introduction.setText("点击这里，填写简介");
        // The QR button and the child block are hidden while logged out, and getUserInfo shows
        // them again after the next successful fetch.
        iv_me_user_ewm.setVisibility(View.GONE);
        sdv_me_user_title_img.setImageURI("");
        tv_me_user_titie_name.setText("未登录");
        tv_me_user_gz.setText("0");
        tv_me_user_fs.setText("0");
        tv_me_user_yy.setText("0");
        tv_me_user_sb.setText("0");
        tv_me_user_ht.setText("0");
        rl_me_user_chd.setVisibility(View.GONE);
        // Blanks the same seven preference keys that getUserInfo writes.
        SPAccess.setSPString(Constant.user_id, "");
        SPAccess.setSPString(Constant.user_phone, "");
        SPAccess.setSPString(Constant.user_nick_name, "");
        SPAccess.setSPString(Constant.user_head_portrait, "");
        SPAccess.setSPString(Constant.user_wx_nick_name, "");
        SPAccess.setSPString(Constant.user_im_wy_uid, "");
        SPAccess.setSPString(Constant.user_im_wy_utoken, "");
        //从新加载数据列表
        ((MeContentDraftsFragment) fragments.get(0)).startRefresh();
        ((MeContentReleaseFragment) fragments.get(1)).startRefresh();
        ((MeContentPrivacyFragment) fragments.get(2)).startRefresh();
        ((MeContentLikeFragment) fragments.get(3)).startRefresh();
        ((MeContentCollectionFragment) fragments.get(4)).startRefresh();
    }

    // 登录成功，刷新用户信息
    public void okLogin() {
        // The profile request runs asynchronously, and all five tabs start their own refresh right
        // away without waiting for it to finish.
        getUserInfo();
        //从新加载数据列表
        ((MeContentDraftsFragment) fragments.get(0)).startRefresh();
        ((MeContentReleaseFragment) fragments.get(1)).startRefresh();
        ((MeContentPrivacyFragment) fragments.get(2)).startRefresh();
        ((MeContentLikeFragment) fragments.get(3)).startRefresh();
        ((MeContentCollectionFragment) fragments.get(4)).startRefresh();

    }

}
