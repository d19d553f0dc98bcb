/*
 * Shows another user's profile: a header with a blurred avatar background, name, IP location, bio
 * and follow and fan counts, above a paged list of that user's scripts with like, collect,
 * comment, share and playlist actions. getUserInfo loads the profile for the "id" intent extra
 * and, for a code-200 response with data, picks one of four layouts: cancelled account, blocked by
 * the viewer, hidden by the other user's privacy setting, or normal. Only the normal layout starts
 * getUserScript, which loads ten items per page into datasBeanList, a list shared with the
 * adapter. Follow, unfollow, block and unblock each post userId and, on success, reset PageIndex
 * and rerun getUserInfo, so the screen is rebuilt from the server rather than patched locally.
 * Sharing goes to WeChat through the IWXAPI set up in initWaApi, or to in-app friends picked in
 * another activity, whose result arrives in onActivityResult and is sent as IM custom messages.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.WOWApplication;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityPersonalHomeBinding;
import com.dorlarix.wowsay.emtity.PersonalHomeBean;
import com.dorlarix.wowsay.emtity.PersonalHomeScriptBean;
import com.dorlarix.wowsay.ui.adapter.PersonalHomeScriptAdapter;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Every DataManager response below is observed on the main thread through AndroidSchedulers, so
 * the fields, list items and views those callbacks change are only touched from the UI thread.
 */
public class PersonalHomeActivity extends BaseActivity {

    /**
     * The binding is used only for the content root and the outer pull-to-refresh layout; every
     * other view is looked up by id in findId.
     */
    private ActivityPersonalHomeBinding binding;

    private AppBarLayout abl_personal_home_appbarlayout;
    private Toolbar t_personal_home_toolbar;
    private SimpleDraweeView sdv_personal_home_top_bg;
    private SimpleDraweeView sdv_personal_home_user_img;
    private TextView tv_personal_home_user_name;
    private TextView tv_personal_home_user_ip;
    private TextView tv_personal_home_user_introduction;
    private TextView tv_personal_home_user_gz_num;
    private TextView tv_personal_home_user_fs_num;
    private TextView tv_personal_home_title_bg;
    private View tv_personal_home_title_zw;
    private ImageView iv_title_return;
    private TextView iv_title_title;
    private LinearLayout ll_title_tool;

    private SimpleDraweeView sdv_me_user_title_img;
    private TextView tv_me_user_titie_name;

    /**
     * A second set of the same action controls. getUserInfo switches its visibility, labels and
     * icons in step with the first set, and findId gives both sets matching click handlers.
     */
    private ImageView tv_personal_home_user_lhh;
    private TextView tv_personal_home_user_gzz;
    private ImageView iv_personal_home_user_xxx;
    private TextView tv_personal_home_user_ylhh;

    /**
     * These controls form the placeholder panel that replaces the script list for cancelled,
     * blocked and privacy-hidden profiles.
     */
    private ImageView iv_personal_home_lh;
    private TextView tv_personal_home_lh_a;
    private TextView tv_personal_home_lh_b;
    private TextView tv_personal_home_lh_gohome;

    /**
     * The empty-list view. getUserScript shows it whenever datasBeanList is still empty after a
     * response or an error.
     */
    private LinearLayout ll_personal_home_no_data;

    private TextView tv_personal_home_user_lh;
    private TextView tv_personal_home_user_gz;
    private ImageView iv_personal_home_user_xx;
    private TextView tv_personal_home_user_ylh;

    /**
     * This inner layout is used only for load-more. Its own pull refresh is disabled in findId,
     * and pull-to-refresh belongs to binding.srlPersonalHome.
     */
    private SmartRefreshLayout srl_personal_home_content;
    private RecyclerView rv_personal_home_content;

    private PersonalHomeScriptAdapter adapter;

    /**
     * This is the backing list, held by reference by the adapter. getUserScript appends pages to
     * it, and the action callbacks change its items in place, each followed by
     * notifyDataSetChanged.
     */
    private List<PersonalHomeScriptBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();

    /**
     * Next page to request, starting at 1. getUserScript increments it only after a successful
     * page, and every path that calls getUserInfo sets it back to 1 first.
     */
    private int PageIndex = 1;
    /**
     * Handle of the running script-page request. It is disposed before a new page starts and
     * before a profile reload, so a stale page cannot be appended after a reset.
     */
    private ResourceSubscriber<PersonalHomeScriptBean> scriptSubscriber;

    /**
     * Both ids come from the last profile response. userId is posted by follow, unfollow, block
     * and unblock. wyUid is the IM user id used to open a chat; when it is empty, the message
     * buttons show a toast instead.
     */
    private String userId = "";
    private String wyUid = "";

    /**
     * Avatar URL and nickname from the last normal profile response. They feed the avatar preview
     * and the extras passed to the chat screen.
     */
    private String avatar = "";
    private String nickName = "";

    /**
     * Written by groupChange on every app-bar offset change.
     */
    private int lastState=1;//1：展开 2：关闭 0：中间

    /**
     * Index in datasBeanList of the script whose share dialog was opened last. It is -1 until a
     * share dialog opens, and onActivityResult drops a friend-share result while it is still -1.
     */
    private int zfPosition=-1;

    /**
     * The WeChat API handle and the receiver that re-registers the app id; onDestroy unregisters
     * the receiver.
     */
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;
    /**
     * The same id is used both to create the API and to register it, including each
     * re-registration from the receiver.
     */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**透明状态栏*/
        StatusBarUtil.setTransparentForImageView(this, null);
        /**状态栏字体，设置为深色*/
        StatusBarUtil.setLightMode(this);
        // The layout is inflated through view binding and set as the content view; findId looks
        // views up inside it, so findId must run after setContentView.
        binding = ActivityPersonalHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The outer layout handles only pull-to-refresh. Load-more is disabled here and left to
        // the inner list layout, so the two gestures never belong to the same layout.
        binding.srlPersonalHome.setEnableLoadMore(false);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlPersonalHome.setRefreshHeader(materialHeader);
        binding.srlPersonalHome.setHeaderInsetStart(50f);
        binding.srlPersonalHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets paging to the first page and reloads the profile. That reload
                // fetches the first script page again only when the profile turns out to be
                // normally viewable.
                PageIndex = 1;
                getUserInfo();
            }
        });

        // The order matters: findId assigns the view fields that initListener, initStatus and
        // getUserInfo all use. The WeChat API is set up first, so it exists before any share tap.
        initWaApi();
        findId();
        initListener();
        initStatus();
        getUserInfo();
    }

    /**
     * Loads the profile and rebuilds the header and the action buttons. It runs from onCreate,
     * from a pull and after each successful follow, unfollow, block or unblock, and every one of
     * those paths has already reset PageIndex to 1.
     */
    private void getUserInfo() {
        // Cancelling here matters because the caller has just reset PageIndex to 1. A page still
        // in flight would otherwise append old items and advance the index past page 1.
        if (scriptSubscriber != null) {
            scriptSubscriber.dispose();
        }
        // The profile request is not kept in a field. Overlapping calls, for example a pull during
        // a follow, each deliver their own response, and whichever arrives last decides the
        // screen.
        DataManager.getUserInfo(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<PersonalHomeBean>() {
                    @Override
                    public void onNext(PersonalHomeBean bean) {
                        // The pull spinner stops on every response, including error codes and null
                        // data, so a failed refresh does not leave it spinning.
                        binding.srlPersonalHome.finishRefresh();
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                // State "3" marks a cancelled account. The header gets fixed
                                // placeholder values, every action button is hidden, and the panel
                                // offers a button to MainActivity. userId, wyUid, avatar and
                                // nickName are not updated, and the early return skips the script
                                // request.
                                if (TextUtils.equals(bean.getData().getState(), "3")) {
                                    binding.srlPersonalHome.setEnableLoadMore(false);
                                    // Replaces the background view's hierarchy with a grey
                                    // placeholder and no fade. No new image request is set on that
                                    // view in this branch.
                                    GenericDraweeHierarchy genericDraweeHierarchy
                                            = new GenericDraweeHierarchyBuilder(getResources())
                                            .setFadeDuration(0)
                                            .setPlaceholderImage(new ColorDrawable(getResources().getColor(R.color.color_DBDBDB)))
                                            .build();
                                    sdv_personal_home_top_bg.setHierarchy(genericDraweeHierarchy);
                                    // A "res" scheme URI whose path is the resource id lets Fresco
                                    // load the bundled mipmap. The same icon fills both avatar
                                    // views.
                                    Uri uri = new Uri.Builder()
                                            .scheme("res")
                                            .path(String.valueOf(R.mipmap.icon_personal_home_zx_img))
                                            .build();
                                    sdv_personal_home_user_img.setImageURI(uri);
                                    sdv_me_user_title_img.setImageURI(uri);
                                    // "TA" is used as a neutral name, and the introduction reads
                                    // that the account has been cancelled.
                                    tv_personal_home_user_name.setText("TA");
                                    tv_me_user_titie_name.setText("TA");
                                    tv_personal_home_user_ip.setText("IP属地：" + "- -");
                                    tv_personal_home_user_introduction.setText("该账号已注销");
                                    tv_personal_home_user_gz_num.setText("0");
                                    tv_personal_home_user_fs_num.setText("0");
                                    srl_personal_home_content.setEnableLoadMore(false);
                                    tv_personal_home_user_lh.setVisibility(View.GONE);
                                    tv_personal_home_user_gz.setVisibility(View.GONE);
                                    iv_personal_home_user_xx.setVisibility(View.GONE);
                                    tv_personal_home_user_ylh.setVisibility(View.GONE);
                                    tv_personal_home_user_lhh.setVisibility(View.GONE);
                                    tv_personal_home_user_gzz.setVisibility(View.GONE);
                                    iv_personal_home_user_xxx.setVisibility(View.GONE);
                                    tv_personal_home_user_ylhh.setVisibility(View.GONE);
                                    iv_personal_home_lh.setVisibility(View.VISIBLE);
                                    tv_personal_home_lh_a.setVisibility(View.VISIBLE);
                                    tv_personal_home_lh_b.setVisibility(View.GONE);
                                    iv_personal_home_lh.setImageResource(R.mipmap.icon_personal_home_zx);
                                    tv_personal_home_lh_a.setText("该用户已注销，去看看其他用户吧");
                                    tv_personal_home_lh_gohome.setVisibility(View.VISIBLE);
                                    ll_personal_home_no_data.setVisibility(View.GONE);
                                    srl_personal_home_content.setVisibility(View.GONE);
                                    return;
                                }
                                // These fields are stored before the block and follow branching.
                                // That way the unblock button in the blocked layout still posts
                                // the right userId.
                                userId = bean.getData().getId();
                                wyUid = bean.getData().getWyUid();
                                avatar = bean.getData().getIcon();
                                nickName = bean.getData().getNickName();
                                // The background is blurred only when an icon URL exists.
                                // IterativeBoxBlurPostProcessor(1, 10) runs one blur pass with
                                // radius 10, and passing the old controller lets Fresco reuse it
                                // instead of building a new one.
                                if (bean.getData().getIcon() != null) {
                                    ImageRequest imageRequest = ImageRequestBuilder
                                            .newBuilderWithSource(Uri.parse(bean.getData().getIcon()))
                                            .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 10))     //设置模糊处理
                                            .build();
                                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                            .setOldController(sdv_personal_home_top_bg.getController())
                                            .setImageRequest(imageRequest)
                                            .build();
                                    sdv_personal_home_top_bg.setController(controller);
                                }
                                // Both avatar views and both name views get the same values, so
                                // whichever pair the layout shows stays current.
                                sdv_personal_home_user_img.setImageURI(bean.getData().getIcon());
                                sdv_me_user_title_img.setImageURI(bean.getData().getIcon());
                                tv_personal_home_user_name.setText(bean.getData().getNickName());
                                tv_me_user_titie_name.setText(bean.getData().getNickName());
                                tv_personal_home_user_ip.setText("IP属地：" + bean.getData().getIpAddr());
                                // The intro is written only when it is non-null and non-empty.
                                // Otherwise the view keeps the text it already had, which after a
                                // refresh may be the previous intro or the layout's default.
                                if (bean.getData().getIntro() != null) {
                                    if (!TextUtils.equals(bean.getData().getIntro(), "")) {
                                        tv_personal_home_user_introduction.setText(bean.getData().getIntro());
                                    }
                                }
                                tv_personal_home_user_gz_num.setText(bean.getData().getFollowCount());
                                tv_personal_home_user_fs_num.setText(bean.getData().getFansCount());

                                // isBlocked means the viewer has blocked this user. Only the two
                                // unblock buttons stay visible, and both call getUnblock. The
                                // panel says the user is blocked and that their works cannot be
                                // viewed, and the list is hidden.
                                if (bean.getData().isBlocked()) {
                                    srl_personal_home_content.setEnableLoadMore(false);
                                    tv_personal_home_user_lh.setVisibility(View.GONE);
                                    tv_personal_home_user_gz.setVisibility(View.GONE);
                                    iv_personal_home_user_xx.setVisibility(View.GONE);
                                    tv_personal_home_user_ylh.setVisibility(View.VISIBLE);
                                    tv_personal_home_user_lhh.setVisibility(View.GONE);
                                    tv_personal_home_user_gzz.setVisibility(View.GONE);
                                    iv_personal_home_user_xxx.setVisibility(View.GONE);
                                    tv_personal_home_user_ylhh.setVisibility(View.VISIBLE);
                                    iv_personal_home_lh.setVisibility(View.VISIBLE);
                                    tv_personal_home_lh_a.setVisibility(View.VISIBLE);
                                    tv_personal_home_lh_b.setVisibility(View.VISIBLE);
                                    iv_personal_home_lh.setImageResource(R.mipmap.icon_personal_home_lh);
                                    tv_personal_home_lh_a.setText("对方已被你拉黑");
                                    tv_personal_home_lh_b.setText("你已经拉黑对方，无法查看TA的作品");
                                    tv_personal_home_lh_gohome.setVisibility(View.GONE);
                                    ll_personal_home_no_data.setVisibility(View.GONE);
                                    srl_personal_home_content.setVisibility(View.GONE);
                                } else {
                                    // isUserBlocked is checked only when the viewer has not
                                    // blocked this user. Every action button is hidden, and the
                                    // panel reports that the works are hidden by the other user's
                                    // privacy setting. Unlike the blocked layout, there is no way
                                    // to unblock from here.
                                    if (bean.getData().isUserBlocked()) {
                                        srl_personal_home_content.setEnableLoadMore(false);
                                        tv_personal_home_user_lh.setVisibility(View.GONE);
                                        tv_personal_home_user_gz.setVisibility(View.GONE);
                                        iv_personal_home_user_xx.setVisibility(View.GONE);
                                        tv_personal_home_user_ylh.setVisibility(View.GONE);
                                        tv_personal_home_user_lhh.setVisibility(View.GONE);
                                        tv_personal_home_user_gzz.setVisibility(View.GONE);
                                        iv_personal_home_user_xxx.setVisibility(View.GONE);
                                        tv_personal_home_user_ylhh.setVisibility(View.GONE);
                                        iv_personal_home_lh.setVisibility(View.VISIBLE);
                                        tv_personal_home_lh_a.setVisibility(View.VISIBLE);
                                        tv_personal_home_lh_b.setVisibility(View.VISIBLE);
                                        iv_personal_home_lh.setImageResource(R.mipmap.icon_personal_home_lh);
                                        tv_personal_home_lh_a.setText("暂无内容");
                                        tv_personal_home_lh_b.setText("由于对方的隐私设置，无法查看TA的作品");
                                        tv_personal_home_lh_gohome.setVisibility(View.GONE);
                                        ll_personal_home_no_data.setVisibility(View.GONE);
                                        srl_personal_home_content.setVisibility(View.GONE);
                                    }else{
                                        // Normal case: the first script page is requested while
                                        // the buttons are set. PageIndex is already 1, because
                                        // every caller of getUserInfo resets it.
                                        getUserScript();
                                        // The primary button's label stores the follow state, and
                                        // the click handlers read it back. It reads "发消息" (send
                                        // message) when following and "关注" (follow) when not. The
                                        // icon button then means unfollow or open chat, and its
                                        // icon changes to match.
                                        if (bean.getData().isFollow()) {
                                            tv_personal_home_user_lh.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_gz.setVisibility(View.VISIBLE);
                                            iv_personal_home_user_xx.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_ylh.setVisibility(View.GONE);
                                            tv_personal_home_user_gz.setText("发消息");
                                            iv_personal_home_user_xx.setImageResource(R.mipmap.icon_personal_home_gz);
                                            tv_personal_home_user_lhh.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_gzz.setVisibility(View.VISIBLE);
                                            iv_personal_home_user_xxx.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_ylhh.setVisibility(View.GONE);
                                            tv_personal_home_user_gzz.setText("发消息");
                                            iv_personal_home_user_xxx.setImageResource(R.mipmap.icon_personal_home_gz);
                                        } else {
                                            tv_personal_home_user_lh.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_gz.setVisibility(View.VISIBLE);
                                            iv_personal_home_user_xx.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_ylh.setVisibility(View.GONE);
                                            tv_personal_home_user_gz.setText("关注");
                                            iv_personal_home_user_xx.setImageResource(R.mipmap.icon_personal_home_dh);
                                            tv_personal_home_user_lhh.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_gzz.setVisibility(View.VISIBLE);
                                            iv_personal_home_user_xxx.setVisibility(View.VISIBLE);
                                            tv_personal_home_user_ylhh.setVisibility(View.GONE);
                                            tv_personal_home_user_gzz.setText("关注");
                                            iv_personal_home_user_xxx.setImageResource(R.mipmap.icon_personal_home_dh);
                                        }
                                        // The placeholder panel is hidden and the list is shown.
                                        // The empty view stays hidden until getUserScript decides
                                        // from the loaded items.
                                        iv_personal_home_lh.setVisibility(View.GONE);
                                        tv_personal_home_lh_a.setVisibility(View.GONE);
                                        tv_personal_home_lh_b.setVisibility(View.GONE);
                                        tv_personal_home_lh_gohome.setVisibility(View.GONE);
                                        ll_personal_home_no_data.setVisibility(View.GONE);
                                        srl_personal_home_content.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // A non-200 code goes to ErrorUtils and leaves the screen unchanged. A
                            // 200 with null data also changes nothing beyond stopping the spinner.
                            ErrorUtils.errorUtils(PersonalHomeActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also stops the spinner, so the user can pull again.
                        binding.srlPersonalHome.finishRefresh();
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates the WeChat API with signature checking on and registers the app id. The receiver
     * registers again whenever the refresh action is broadcast. It is exported because that action
     * is sent by WeChat from outside this app, and it is stored in wxReceiver within the same
     * expression, so onDestroy can unregister it.
     */
    private void initWaApi() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    /**
     * Encodes the bitmap as PNG into an in-memory buffer. PNG is lossless, so the quality value of
     * 100 does not change the output. The bytes become the WeChat share thumbnail.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY) {
            // The anonymous TypeToken subclass keeps List<String> at runtime, which lets Gson
            // build a typed list instead of a raw one.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> strings = new Gson().fromJson(data.getStringExtra("id"), type);

            // The check comes after parsing. Without a chosen script, the recipients are read and
            // then dropped, and nothing is sent.
            if (zfPosition == -1) {
                return;
            }

            // Each recipient gets one custom message: a JSON object with the chosen script's id,
            // cover, title and author icon and name. Each successful send calls getScriptShareAdd,
            // so picking 3 friends with all sends succeeding raises the forward count by 3. Failed
            // sends are ignored.
            for (int i = 0; i < strings.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("scriptId", datasBeanList.get(zfPosition).getId());
                map.put("cover", datasBeanList.get(zfPosition).getCover());
                map.put("name", datasBeanList.get(zfPosition).getTitle());
                map.put("userIcon", datasBeanList.get(zfPosition).getUsericon());
                map.put("userName", datasBeanList.get(zfPosition).getUsername());
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(map).getBytes(), strings.get(i),
                        new V2TIMValueCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                // zfPosition is read when the send succeeds, not when it started,
                                // so the count goes to whichever script the field points at by
                                // then.
                                getScriptShareAdd(zfPosition);
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
            }
        }
    }

    /**
     * Requests page PageIndex, ten scripts at a time, for the "id" extra and appends the result.
     * For example, a first response of 10 items leaves the list at 10 and PageIndex at 2, with
     * more allowed. A second response of 4 items makes the list 14, PageIndex 3, and marks the
     * footer as having no more data.
     */
    private void getUserScript() {
        if (scriptSubscriber != null) {
            scriptSubscriber.dispose();
        }
        // The page size "10" must match the size test below, because a page shorter than this is
        // the only signal for the end of the data.
        scriptSubscriber = DataManager.getUserScript(getIntent().getStringExtra("id"), String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<PersonalHomeScriptBean>() {
                    @Override
                    public void onNext(PersonalHomeScriptBean bean) {
                        // The footer stops on every response, including error codes, so load-more
                        // never stays spinning.
                        srl_personal_home_content.finishLoadMore();
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                if (bean.getData().getDatas() != null) {
                                    // A short page marks the end. A full page clears any earlier
                                    // no-more flag, for example after a reset reload following an
                                    // exhausted list.
                                    if (bean.getData().getDatas().size() < 10) {
                                        srl_personal_home_content.finishLoadMoreWithNoMoreData();
                                    } else {
                                        srl_personal_home_content.setNoMoreData(false);
                                    }
                                    // The list is cleared only on page 1. A reset reload therefore
                                    // replaces the list, while later pages append to it. Clearing
                                    // happens only once data arrives, so the old items stay
                                    // visible until then.
                                    if (PageIndex == 1) {
                                        datasBeanList.clear();
                                    }
                                    // PageIndex advances only on a 200 response with a non-null
                                    // list. After an error or null data, the next load-more asks
                                    // for the same page again.
                                    PageIndex = PageIndex + 1;
                                    datasBeanList.addAll(bean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(PersonalHomeActivity.this, bean.getCode(), bean.getMsg());
                        }
                        // The empty check also runs after an error code, so the empty view and the
                        // load-more switch always reflect what the list holds. With items present,
                        // load-more is switched on again, but a no-more-data flag set above still
                        // stands.
                        if (datasBeanList.isEmpty()) {
                            srl_personal_home_content.setEnableLoadMore(false);
                            ll_personal_home_no_data.setVisibility(View.VISIBLE);
                        } else {
                            srl_personal_home_content.setEnableLoadMore(true);
                            ll_personal_home_no_data.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure PageIndex is not advanced, so the next load-more retries the
                        // same page. Items already loaded stay, and the empty view appears only if
                        // there were none.
                        srl_personal_home_content.finishLoadMore();
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                        if (datasBeanList.isEmpty()) {
                            srl_personal_home_content.setEnableLoadMore(false);
                            ll_personal_home_no_data.setVisibility(View.VISIBLE);
                        } else {
                            srl_personal_home_content.setEnableLoadMore(true);
                            ll_personal_home_no_data.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up every view, attaches all click handlers and builds the adapter over datasBeanList.
     * The adapter must exist before getUserScript's first response, which calls
     * notifyDataSetChanged on it.
     */
    private void findId() {
        abl_personal_home_appbarlayout = findViewById(R.id.abl_personal_home_appbarlayout);
        t_personal_home_toolbar = findViewById(R.id.t_personal_home_toolbar);
        sdv_personal_home_top_bg = findViewById(R.id.sdv_personal_home_top_bg);
        sdv_personal_home_user_img = findViewById(R.id.sdv_personal_home_user_img);
        tv_personal_home_user_name = findViewById(R.id.tv_personal_home_user_name);
        tv_personal_home_user_ip = findViewById(R.id.tv_personal_home_user_ip);
        tv_personal_home_user_introduction = findViewById(R.id.tv_personal_home_user_introduction);
        tv_personal_home_user_gz_num = findViewById(R.id.tv_personal_home_user_gz_num);
        tv_personal_home_user_fs_num = findViewById(R.id.tv_personal_home_user_fs_num);
        tv_personal_home_user_lh = findViewById(R.id.tv_personal_home_user_lh);
        tv_personal_home_user_gz = findViewById(R.id.tv_personal_home_user_gz);
        iv_personal_home_user_xx = findViewById(R.id.iv_personal_home_user_xx);
        tv_personal_home_user_ylh = findViewById(R.id.tv_personal_home_user_ylh);
        tv_personal_home_title_bg = findViewById(R.id.tv_personal_home_title_bg);
        tv_personal_home_title_zw = findViewById(R.id.tv_personal_home_title_zw);
        iv_title_return = findViewById(R.id.iv_title_return);
        iv_title_title = findViewById(R.id.iv_title_title);
        ll_title_tool = findViewById(R.id.ll_title_tool);
        sdv_me_user_title_img = findViewById(R.id.sdv_me_user_title_img);
        tv_me_user_titie_name = findViewById(R.id.tv_me_user_titie_name);
        tv_personal_home_user_lhh = findViewById(R.id.tv_personal_home_user_lhh);
        tv_personal_home_user_gzz = findViewById(R.id.tv_personal_home_user_gzz);
        iv_personal_home_user_xxx = findViewById(R.id.iv_personal_home_user_xxx);
        tv_personal_home_user_ylhh = findViewById(R.id.tv_personal_home_user_ylhh);
        iv_personal_home_lh = findViewById(R.id.iv_personal_home_lh);
        tv_personal_home_lh_a = findViewById(R.id.tv_personal_home_lh_a);
        tv_personal_home_lh_b = findViewById(R.id.tv_personal_home_lh_b);
        tv_personal_home_lh_gohome = findViewById(R.id.tv_personal_home_lh_gohome);
        ll_personal_home_no_data = findViewById(R.id.ll_personal_home_no_data);
        srl_personal_home_content = findViewById(R.id.srl_personal_home_content);
        rv_personal_home_content = findViewById(R.id.rv_personal_home_content);

        iv_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens a full-screen preview of the avatar URL from the last normal profile response. It
        // starts at index 0 and can be closed by a tap or by dragging either way.
        sdv_personal_home_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreview.getInstance()
                        .setContext(PersonalHomeActivity.this)
                        .setIndex(0)
                        .setImage(avatar)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .start();
            }
        });
        adapter = new PersonalHomeScriptAdapter(this, datasBeanList);
        rv_personal_home_content.setLayoutManager(new LinearLayoutManager(this));
        rv_personal_home_content.setAdapter(adapter);

        // Pull refresh is turned off on the inner layout. A load-more calls getUserScript, which
        // continues from the current PageIndex.
        srl_personal_home_content.setEnableRefresh(false);
        srl_personal_home_content.setRefreshFooter(new ClassicsFooter(this));
        srl_personal_home_content.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getUserScript();
            }
        });
        // Both block buttons and both unblock buttons call the same methods. Which of them are
        // visible is decided entirely by getUserInfo.
        tv_personal_home_user_lh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBlock();
            }
        });
        tv_personal_home_user_lhh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBlock();
            }
        });
        tv_personal_home_user_ylh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUnblock();
            }
        });
        tv_personal_home_user_ylhh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUnblock();
            }
        });
        // A "发消息" label means the viewer already follows this user, so a tap opens the chat; any
        // other label calls getFollow. If the intent's "rema" extra is "msg", the screen just
        // closes instead of opening another chat screen. An empty wyUid shows a toast saying there
        // is no user id yet.
        tv_personal_home_user_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(tv_personal_home_user_gz.getText().toString().trim(), "发消息")) {
                    if (getIntent().getStringExtra("rema") != null) {
                        if (TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                            finish();
                            return;
                        }
                    }
                    if (TextUtils.equals(wyUid, "")) {
                        ToastUtil.setMsg(PersonalHomeActivity.this, "暂无用户ID~");
                    } else {
                        // The chat screen gets the IM id, avatar URL and nickname from the last
                        // normal profile response.
                        Intent intent = new Intent(PersonalHomeActivity.this,MessageDetailsActivity.class);
                        intent.putExtra("id", wyUid);
                        intent.putExtra("faceUrl", avatar);
                        intent.putExtra("name",nickName);
                        startActivity(intent);
                        // The unread count of the one-to-one conversation keyed "c2c_" plus wyUid
                        // is cleared when the chat opens. Success and failure are both ignored.
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + wyUid, 0, 0,
                                new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                    }
                } else {
                    getFollow();
                }
            }
        });
        // The second primary button decides by the first button's label. getUserInfo sets both
        // labels together, so the two agree whenever they are visible.
        tv_personal_home_user_gzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(tv_personal_home_user_gz.getText().toString().trim(), "发消息")) {
                    if (getIntent().getStringExtra("rema") != null) {
                        if (TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                            finish();
                            return;
                        }
                    }
                    if (TextUtils.equals(wyUid, "")) {
                        ToastUtil.setMsg(PersonalHomeActivity.this, "暂无用户ID~");
                    } else {
                        Intent intent = new Intent(PersonalHomeActivity.this,MessageDetailsActivity.class);
                        intent.putExtra("id", wyUid);
                        intent.putExtra("faceUrl", avatar);
                        intent.putExtra("name",nickName);
                        startActivity(intent);
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + wyUid, 0, 0,
                                new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                    }
                } else {
                    getFollow();
                }
            }
        });
        // The icon button does the opposite of the primary button. While the label shows
        // following, it unfollows; otherwise it opens the chat, with the same "rema" and
        // empty-wyUid handling as above.
        iv_personal_home_user_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(tv_personal_home_user_gz.getText().toString().trim(), "发消息")) {
                    getUnfollow();
                } else {
                    if (getIntent().getStringExtra("rema") != null) {
                        if (TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                            finish();
                            return;
                        }
                    }
                    if (TextUtils.equals(wyUid, "")) {
                        ToastUtil.setMsg(PersonalHomeActivity.this, "暂无用户ID~");
                    } else {
                        Intent intent = new Intent(PersonalHomeActivity.this,MessageDetailsActivity.class);
                        intent.putExtra("id", wyUid);
                        intent.putExtra("faceUrl", avatar);
                        intent.putExtra("name",nickName);
                        startActivity(intent);
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + wyUid, 0, 0,
                                new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                    }
                }
            }
        });
        // The icon button of the second set also reads the first set's label, so it behaves
        // exactly like the icon button above.
        iv_personal_home_user_xxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(tv_personal_home_user_gz.getText().toString().trim(), "发消息")) {
                    getUnfollow();
                } else {
                    if (getIntent().getStringExtra("rema") != null) {
                        if (TextUtils.equals(getIntent().getStringExtra("rema"), "msg")) {
                            finish();
                            return;
                        }
                    }
                    if (TextUtils.equals(wyUid, "")) {
                        ToastUtil.setMsg(PersonalHomeActivity.this, "暂无用户ID~");
                    } else {
                        Intent intent = new Intent(PersonalHomeActivity.this,MessageDetailsActivity.class);
                        intent.putExtra("id", wyUid);
                        intent.putExtra("faceUrl", avatar);
                        intent.putExtra("name",nickName);
                        startActivity(intent);
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + wyUid, 0, 0,
                                new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                    }
                }
            }
        });
        // The go-home button appears only in the cancelled-account layout. It starts MainActivity
        // without finishing this screen, so this screen stays behind it in the back stack.
        tv_personal_home_lh_gohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalHomeActivity.this, MainActivity.class));
            }
        });
        // The adapter reports either a script id or a position in datasBeanList. Positions are
        // used directly as list indexes by the handlers below.
        adapter.setOnItemClickListener(new PersonalHomeScriptAdapter.OnItemClickListener() {
            @Override
            public void onClickStage(String id) {
                Intent intent = new Intent(PersonalHomeActivity.this, StageActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickPlayListAdd(String id) {
                getPlayListAdd(id);
            }

            @Override
            public void onClickDZ(int position) {
                // hasLike "1" means liked, so a tap toggles the state. The like methods write back
                // "1" or "2" together with the count the server returns.
                if (TextUtils.equals(datasBeanList.get(position).getHasLike(), "1")) {
                    getScriptUnlike(position);
                } else {
                    getScriptLike(position);
                }
            }

            @Override
            public void onClickSC(int position) {
                // hasCollect follows the same rule: "1" means collected, and any other value leads
                // to a collect request.
                if (TextUtils.equals(datasBeanList.get(position).getHasCollect(), "1")) {
                    getScriptUnCollect(position);
                } else {
                    getScriptCollect(position);
                }
            }

            @Override
            public void onClickPL(int position) {
                // The comment dialog gets the script id, the author's user id and the item's
                // current comment value. Its callback stores whatever value the dialog hands back
                // and redraws the list.
                HomeRecommPlDialog homeRecommPlDialog = new HomeRecommPlDialog(datasBeanList.get(position).getId(),datasBeanList.get(position).getUserId(), datasBeanList.get(position).getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String comment) {
                        datasBeanList.get(position).setComment(comment);
                        adapter.notifyDataSetChanged();
                    }
                });
                homeRecommPlDialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void onClickZF(int position) {
                // The position is saved in a field because the dialog callback below and
                // onActivityResult, which runs later, both read it from there.
                zfPosition = position;
                HomeRecommFxDialog homeRecommFxDialog = new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String type) {
                        // Type "3" opens the in-app friend picker for a result. Any other type is
                        // a WeChat share: "1" goes to a chat session and anything else to the
                        // timeline.
                        if (TextUtils.equals(type, "3")) {//分享给好友
                            Intent intent = new Intent(PersonalHomeActivity.this, HomeRecommFxhyActivity.class);
                            //点击后跳转
                            startActivityForResult(intent, Constant.HOME_RECOMM_FXHY);
                        } else {//微信分享
                            WXWebpageObject webpage = new WXWebpageObject();
                            // The web page carries the script's share URL, title and intro. The
                            // thumbnail comes from a bundled icon, not from the script's cover.
                            webpage.webpageUrl = datasBeanList.get(zfPosition).getShareUrl();

                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = datasBeanList.get(zfPosition).getTitle();
                            msg.description = datasBeanList.get(zfPosition).getIntro();
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);
                            msg.thumbData = bitmapToByteArray(bitmap);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            if (TextUtils.equals(type, "1")) {//微信好友
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {//朋友圈
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            // The share count is posted right after the request is handed to
                            // WeChat, without waiting for any reply from WeChat, so the count does
                            // not depend on what happens there.
                            api.sendReq(req);
                            getScriptShareAdd(zfPosition);
                        }
                    }
                });
                homeRecommFxDialog.show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Fades the title background and the title tool group in proportion to how far the app bar has
     * collapsed. For example, with a scroll range of 600, an offset of -150 gives a = 0.25: both
     * views get alpha 0.25, and groupChange(0.25, 0) hides the title. An offset of 0 gives a = 0
     * (expanded), and -600 gives a = 1 (collapsed).
     */
    private void initListener() {
        abl_personal_home_appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //系数
                float a = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                //a为渐变系数，设置为透明度
                if (tv_personal_home_title_bg != null) {
                    // Both operands are floats, so 150 / 600 yields 0.25 instead of the integer 0
                    // that int division would give.
                    tv_personal_home_title_bg.setAlpha(a);
                    ll_title_tool.setAlpha(a);
                    /**
                     * a为0时，完全展开，
                     * a为1时，完全折叠
                     */
                    if (a == 0) {
                        groupChange(1, 1);//完全展开
                    } else if (a == 1) {
                        groupChange(1, 2);//完全折叠
                    } else {
                        groupChange(a, 0);//中间状态
                    }

                }
            }
        });
    }

    /**
     * The status bar is made transparent in onCreate, so content is drawn beneath it. The spacer
     * height and the toolbar's top margin are both set to the status bar height, which pushes the
     * toolbar below it.
     */
    private void initStatus() {
        //获取到手机到状态栏高度 动态设置Toolbar
        ViewGroup.LayoutParams toolbarParams = tv_personal_home_title_zw.getLayoutParams();
        toolbarParams.height = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        tv_personal_home_title_zw.setLayoutParams(toolbarParams);
        CollapsingToolbarLayout.LayoutParams layoutParams =
                (CollapsingToolbarLayout.LayoutParams) t_personal_home_toolbar.getLayoutParams();
        layoutParams.topMargin = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        t_personal_home_toolbar.setLayoutParams(layoutParams);
    }

    //按折叠状态切换标题显示
    public void groupChange(float a, int state) {
        this.lastState = state;
        switch (state) {
            case 1://1：展开 2：关闭 0：中间
                iv_title_title.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_title_title.setVisibility(View.GONE);
                break;
            case 0:
                iv_title_title.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the script id. On code 200 it marks the item liked with "1" and replaces its like
     * count with the response's "data" string. o.string() reads the body once. Parse errors or
     * missing keys are caught and printed, which leaves the item unchanged.
     */
    private void getScriptLike(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", datasBeanList.get(position).getId());
        DataManager.getScriptLike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            // Any non-200 code is passed with its message to ErrorUtils, and the
                            // local item is left as it was.
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                datasBeanList.get(position).setHasLike("1");
                                datasBeanList.get(position).setLike(json.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unliking writes "2". onClickDZ tests only for "1", so any other value, including "2", counts
     * as not liked and leads to a like request on the next tap.
     */
    private void getScriptUnlike(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", datasBeanList.get(position).getId());
        DataManager.getScriptUnlike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                datasBeanList.get(position).setHasLike("2");
                                datasBeanList.get(position).setLike(json.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as a like, applied to the collected flag and count. On success the flag becomes
     * "1" and the count is replaced with the response's "data" string.
     */
    private void getScriptCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", datasBeanList.get(position).getId());
        DataManager.getScriptCollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                datasBeanList.get(position).setHasCollect("1");
                                datasBeanList.get(position).setCollect(json.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uncollecting writes "2", which onClickSC, like onClickDZ, treats as not collected because it
     * tests only for "1".
     */
    private void getScriptUnCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", datasBeanList.get(position).getId());
        DataManager.getScriptUnCollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                datasBeanList.get(position).setHasCollect("2");
                                datasBeanList.get(position).setCollect(json.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The server is told about one share. On success, the forward count is raised locally instead
     * of being read from the response, so "7" becomes "8". A null or non-numeric count throws
     * NumberFormatException, which the catch prints, leaving the display unchanged.
     */
    private void getScriptShareAdd(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", datasBeanList.get(position).getId());
        DataManager.getScriptShareAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                // Each call adds exactly one, so sending to several friends calls
                                // this once per successful message.
                                datasBeanList.get(position).setForward(String.valueOf(Integer.parseInt(datasBeanList.get(position).getForward()) + 1));
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts userId. On success it resets paging and reloads the whole profile, so the buttons are
     * rebuilt from the server's isFollow value rather than flipped locally, and the fan count
     * refreshes at the same time.
     */
    private void getFollow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        DataManager.getFollow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                PageIndex = 1;
                                getUserInfo();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getFollow. After the reload, the labels read "关注" again and the icon button
     * opens the chat.
     */
    private void getUnfollow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        DataManager.getUnfollow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                PageIndex = 1;
                                getUserInfo();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts userId and, on success, reloads the profile. It also clears the list at once, because
     * the blocked layout never calls getUserScript, and the old items would otherwise stay in the
     * adapter. The clear runs before the asynchronous reload delivers its response.
     */
    private void getBlock() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        DataManager.getBlock(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                PageIndex = 1;
                                getUserInfo();
                                datasBeanList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * After unblocking, the reload normally takes the normal layout, which requests page 1 and
     * refills the list emptied by getBlock.
     */
    private void getUnblock() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", userId);
        DataManager.getUnblock(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                PageIndex = 1;
                                getUserInfo();
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the script id to the playlist. On success it shows a toast that the script was added;
     * the list and its items are not changed.
     */
    private void getPlayListAdd(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        DataManager.getPlayListAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            JSONObject json = new JSONObject(new JSONObject(o.string()).toString());
                            if (TextUtils.equals(json.getString("code"), "200")) {
                                ToastUtil.setMsg(PersonalHomeActivity.this, "加入成功");
                            } else {
                                ErrorUtils.errorUtils(PersonalHomeActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(PersonalHomeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pairs with registerReceiver in initWaApi. The null check covers a destroy that happens
     * before initWaApi assigned the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WeChat refresh receiver is dropped with the screen.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }
}
