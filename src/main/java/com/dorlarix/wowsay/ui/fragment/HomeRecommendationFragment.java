/*
 * Drives the home recommendation screen: a banner carousel, a row of category tabs and a paged
 * script list with like, collect, comment, share and play-list actions. getBanner loads carousel
 * and tab data first and then, whether it succeeds or fails, chains into getRecScriptPage for the
 * current tab, so one refresh reloads both. Several fields are shared across the asynchronous
 * callbacks: scriptBean is the adapter's backing list, PageIndex is the next page to request,
 * legoId is the selected tab's id, and pageSubscriber is the one list request kept for cancelling.
 * Most item actions first check a stored user token and open the login screen when it is empty.
 * Server replies carrying code "200" update the matching scriptBean entry in place and then redraw
 * the list.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.emtity.HomeRecommendationBannerBean;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.activity.HomeRecommFxhyActivity;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.adapter.HomeRecommendationAdapter;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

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
 * The layout nests two refresh layouts with split jobs, set up in findId: srl_home only pulls to
 * refresh, and srl_home_recommendation only loads more.
 */
public class HomeRecommendationFragment extends BaseFragment {
    //首页

    private SmartRefreshLayout srl_home;//刷新控件
    private Banner banner_Recommendation;//轮播图
    private RectangleIndicator ri_Recommendation;//轮播图指示器
    private XTabLayout xtl_Recommendation;//选项卡布局
    private SmartRefreshLayout srl_home_recommendation;//刷新控件
    private RecyclerView rv_home_recommendation;//列表数据

    /**
     * Replaced wholesale on each successful banner reply. Carousel clicks index into it by
     * position, so it must stay in step with what the banner adapter was given.
     */
    private List<HomeRecommendationBannerBean.DataBean> bannerBean = new ArrayList<>();//轮播图数据
    /**
     * Tab data kept in tab order. Index i matches tab i in xtl_Recommendation, and tab selection
     * relies on this to map a position to an id and its icons.
     */
    private List<HomeRecommendationBannerBean.LegoBean> legoBean = new ArrayList<>();//选项卡数据
    /**
     * Handed by reference to the adapter, so it is changed in place (cleared, appended, fields
     * set) and followed by notifyDataSetChanged. It is never replaced with a new list.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> scriptBean = new ArrayList<>();//剧本数据

    private HomeRecommendationAdapter adapter;

    /**
     * 1-based page number for the next list request. It is set to 1 before a reload so the reply
     * clears scriptBean first, and it advances after each reply that carries a data list.
     */
    private int PageIndex = 1;
    /**
     * Tab id sent with every list request. It stays "0" until a banner reply with at least one tab
     * arrives while no tabs exist yet.
     */
    private String legoId = "0";
    /**
     * Index of the tab whose icon is currently drawn as selected. It starts at 0 to match legoId
     * defaulting to the first tab's id.
     */
    private int curPage = 0;
    /**
     * Holds the latest list request so that a newer request or a refresh can dispose it. A
     * disposed subscriber gets no more callbacks, so a stale page can't be applied after a reset.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;

    /**
     * Puts the given type into the arguments bundle under key "type". Arguments are kept when the
     * system re-creates the fragment, while constructor parameters are not.
     */
    public static HomeRecommendationFragment newInstance(String type) {
        HomeRecommendationFragment fragment = new HomeRecommendationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up views, the WeChat API and the list adapter, then starts the first banner-then-list
     * load. The adapter exists before getBanner is called, so the later list reply has an adapter
     * to notify.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_recommendation, container, false);
        findId(view);

        //微信初始化
        initWaApi();

        //剧本列表
        adapter = new HomeRecommendationAdapter(getContext(), scriptBean);
        rv_home_recommendation.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_recommendation.setAdapter(adapter);

        // In each callback that checks the token, a stored token equal to the empty string counts
        // as logged out, and LoginActivity opens instead of the action.
        adapter.setOnItemClickListener(new HomeRecommendationAdapter.OnItemClickListener() {
            @Override
            public void onClickStage(String id) {
                if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    Intent stageIntent = new Intent(getActivity(), StageActivity.class);
                    stageIntent.putExtra("id", id);
                    startActivity(stageIntent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onClickPersonalHome(String id) {
                if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    Intent creatorIntent = new Intent(getActivity(), PersonalHomeActivity.class);
                    creatorIntent.putExtra("id", id);
                    startActivity(creatorIntent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onClickPlayListAdd(String id) {
                // This branch has no token check, so only the server reply decides the outcome,
                // shown either as a toast or through ErrorUtils.
                getPlayListAdd(id);
            }

            @Override
            public void onClickDZ(int position) {
                if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    // hasLike "1" means liked, so a tap toggles: "1" calls unlike and any other
                    // value calls like. Unlike stores "2", which this check also reads as not
                    // liked.
                    if (TextUtils.equals(scriptBean.get(position).getHasLike(), "1")) {
                        getScriptUnlike(position);
                    } else {
                        getScriptLike(position);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onClickSC(int position) {
                if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    // Same toggle for collecting: hasCollect "1" calls uncollect and any other
                    // value, including the "2" written by uncollect, calls collect.
                    if (TextUtils.equals(scriptBean.get(position).getHasCollect(), "1")) {
                        getScriptUnCollect(position);
                    } else {
                        getScriptCollect(position);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onClickPL(int position) {
                if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    // The dialog gets the item's id, its user id and its current comment value.
                    // Its callback writes the returned text into the item's comment field and
                    // redraws, so the row shows the new value without a reload.
                    new HomeRecommPlDialog(scriptBean.get(position).getId(), scriptBean.get(position).getUserId(), scriptBean.get(position).getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                        @Override
                        public void onClick(String text) {
                            scriptBean.get(position).setComment(text);
                            adapter.notifyDataSetChanged();
                        }
                    }).show(getChildFragmentManager(), null);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onClickZF(int position) {
                if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                    // Kept in a field because the share choice arrives later, either in the dialog
                    // callback or in onActivityResult after the friend picker returns. Both read
                    // the item through this index.
                    zfPosition = position;
                    new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(String type) {
                            // Type "3" opens the friend picker and waits for its result in
                            // onActivityResult. Any other type shares the item to WeChat as a web
                            // page.
                            if (TextUtils.equals(type, "3")) {
                                Intent fxhyIntent = new Intent(getActivity(), HomeRecommFxhyActivity.class);
                                startActivityForResult(fxhyIntent, Constant.HOME_RECOMM_FXHY);
                            } else {    //微信分享
                                WXWebpageObject page = new WXWebpageObject();
                                // The page url, title and description are read from the item at
                                // zfPosition at the moment the share type is picked.
                                page.webpageUrl = scriptBean.get(zfPosition).getShareUrl();
                                WXMediaMessage msg = new WXMediaMessage(page);
                                msg.title = scriptBean.get(zfPosition).getTitle();
                                msg.description = scriptBean.get(zfPosition).getIntro();
                                // The thumbnail is the bundled icon resource, not the item's
                                // cover, turned into PNG bytes by bitmapToByteArray.
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);
                                byte[] bytes = bitmapToByteArray(bmp);
                                msg.thumbData = bytes; // 缩略图的封面

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.message = msg;
                                // Type "1" targets a chat session, and every other non-"3" type
                                // targets the timeline.
                                if (TextUtils.equals(type, "1")) {
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                } else {
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                }
                                // The share count is reported right after sendReq returns, without
                                // waiting for any reply from the WeChat app.
                                api.sendReq(req); // 发送微信消息
                                //分享接口调用
                                getScriptShareAdd(zfPosition);
                            }
                        }
                    }).show(getChildFragmentManager(), null);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        // Starts the load chain: banner and tabs first, then page 1 of the list for legoId.
        getBanner();

        return view;
    }

    /**
     * -1 means no share has been started yet. onActivityResult returns early on that value before
     * it indexes scriptBean.
     */
    private int zfPosition = -1;//分享选中的position

    /**
     * Besides finding views, configures the two refresh layouts so their gestures don't overlap.
     */
    private void findId(View view) {
        //刷新控件
        srl_home = view.findViewById(R.id.srl_home);
        //轮播图
        banner_Recommendation = view.findViewById(R.id.banner_Recommendation);
        //轮播图指示器
        ri_Recommendation = view.findViewById(R.id.ri_Recommendation);
        //选项卡布局
        xtl_Recommendation = view.findViewById(R.id.xtl_Recommendation);
        //刷新控件
        srl_home_recommendation = view.findViewById(R.id.srl_home_recommendation);
        //列表数据
        rv_home_recommendation = view.findViewById(R.id.rv_home_recommendation);

        //刷新
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        srl_home.setRefreshHeader(materialHeader);
        // Load-more is off here, so only the inner layout reacts when the list is scrolled to its
        // end.
        srl_home.setEnableLoadMore(false);
        srl_home.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Dropping the in-flight list request here keeps a reply to an older page from
                // arriving while PageIndex is 1 and being handled as a fresh first page during the
                // banner reload.
                PageIndex = 1;
                if (pageSubscriber != null) {
                    pageSubscriber.dispose();
                }
                getBanner();
            }
        });
        srl_home_recommendation.setEnableRefresh(false);
        srl_home_recommendation.setRefreshFooter(new ClassicsFooter(getActivity()));
        srl_home_recommendation.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded, for the current tab. PageIndex was
                // already advanced by the previous successful reply.
                getRecScriptPage(legoId);
            }
        });
    }

    private IWXAPI api;
    /**
     * The same id is used to create the API object, to register it, and to register again on each
     * refresh broadcast.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Kept so that onDestroyView can unregister it. It is set to null afterwards so a repeated
     * call skips unregistering.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * Creates the WeChat API handle and registers the app id, then listens for the broadcast named
     * in the filter and registers again each time it arrives. The receiver is registered on the
     * host activity rather than on the fragment, so it lives until onDestroyView removes it.
     */
    private void initWaApi() {
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);

        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver. That flag is
        // defined from API level 33.
        getActivity().registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers a new receiver each time a view is created, and this pairs each
        // registration with one removal. getActivity() is checked because it returns null once the
        // fragment is detached.
        if (wxReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
    }

    /**
     * Encodes the whole bitmap into memory as PNG and returns the bytes. PNG is lossless, so the
     * quality argument doesn't change the output, and no scaling is done, so the byte count
     * follows the bitmap's size.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// PNG类型，100表示不压缩
        return baos.toByteArray();
    }

    /**
     * Acts only when an intent came back and both the request code and the result code equal
     * Constant.HOME_RECOMM_FXHY. The "id" extra is a JSON array of strings, and each string is
     * used as the receiver of one custom one-to-one message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds a List of String rather
            // than guessing element types from the JSON.
            List<String> beans = new Gson().fromJson(data.getStringExtra("id"), type);
            // Returns when no share was started, because the loop below reads scriptBean at
            // zfPosition.
            if (zfPosition == -1) {
                return;
            }
            // One message per receiver and, on each success, one share report. For example,
            // picking 3 friends with every send succeeding calls getScriptShareAdd 3 times and
            // raises the forward count by 3.
            for (int i = 0; i < beans.size(); i++) {
                // The payload is the JSON of this map, sent as bytes. Its keys carry the item's
                // id, cover and title, plus the user icon and user name stored on the item.
                Map<String, String> map = new HashMap<>();
                map.put("scriptId", scriptBean.get(zfPosition).getId());
                map.put("cover", scriptBean.get(zfPosition).getCover());
                map.put("name", scriptBean.get(zfPosition).getTitle());
                map.put("userIcon", scriptBean.get(zfPosition).getUsericon());
                map.put("userName", scriptBean.get(zfPosition).getUsername());
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(map).getBytes(), beans.get(i), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        //分享接口调用
                        getScriptShareAdd(zfPosition);
                    }

                    // A failed send is ignored: no share report is made and nothing is shown to
                    // the user.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        }
    }

    /**
     * A reply counts as a success only with code "200" and non-null data and lego lists. Anything
     * else goes to ErrorUtils, but the list load at the end still runs, as it also does from
     * onError.
     */
    private void getBanner() {
        DataManager.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<HomeRecommendationBannerBean>() {
                    @Override
                    public void onNext(HomeRecommendationBannerBean homeRecommendationBannerBean) {
                        if (TextUtils.equals(homeRecommendationBannerBean.getCode(), "200") && homeRecommendationBannerBean.getData() != null && homeRecommendationBannerBean.getLego() != null) {
                            bannerBean.clear();
                            legoBean.clear();
                            bannerBean.addAll(homeRecommendationBannerBean.getData());
                            legoBean.addAll(homeRecommendationBannerBean.getLego());
                            //默认
                            if (xtl_Recommendation.getTabCount() <= 0) {
                                if (!legoBean.isEmpty()) {
                                    legoId = legoBean.get(0).getId();
                                }
                            }

                            //轮播图
                            banner_Recommendation.setAdapter(new BannerImageAdapter<HomeRecommendationBannerBean.DataBean>(bannerBean) {
                                @Override
                                public void onBindView(BannerImageHolder holder, HomeRecommendationBannerBean.DataBean data, int position, int size) {
                                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
                                }
                            }).addBannerLifecycleObserver(getActivity()).setIndicator(ri_Recommendation, false);
                            banner_Recommendation.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int position) {
                                    // The clicked item's type picks the target: "1" opens the
                                    // stage with content as the script id, "3" opens
                                    // CreatorActivity, and "2" or any other value does nothing.
                                    if (TextUtils.equals(bannerBean.get(position).getType(), "1")) {//剧本
                                        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                                            Intent stageIntent = new Intent(getActivity(), StageActivity.class);
                                            stageIntent.putExtra("id", bannerBean.get(position).getContent());
                                            startActivity(stageIntent);
                                        } else {
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                        }
                                    } else if (TextUtils.equals(bannerBean.get(position).getType(), "2")) {

                                    } else if (TextUtils.equals(bannerBean.get(position).getType(), "3")) {//主页
                                        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                                            Intent intent = new Intent(getActivity(), CreatorActivity.class);
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                        }
                                    }
                                }
                            });
                            //选项卡
                            if (xtl_Recommendation.getTabCount() <= 0 && getContext() != null) {
                                for (int i = 0; i < legoBean.size(); i++) {
                                    XTabLayout.Tab tab = xtl_Recommendation.newTab();
                                    View inflate = View.inflate(getContext(), R.layout.item_home_recommendation_zdy, null);
                                    SimpleDraweeView xtlImage = inflate.findViewById(R.id.sdv_item_tablayout_img);
                                    TextView xtlText = inflate.findViewById(R.id.tv_item_tablayout_name);
                                    // At build time the tab whose id equals legoId gets the
                                    // selected icon, and every other tab gets the unselected one.
                                    if (TextUtils.equals(legoId, legoBean.get(i).getId())) {
                                        xtlImage.setImageURI(legoBean.get(i).getSelectedIcon());
                                    } else {
                                        xtlImage.setImageURI(legoBean.get(i).getNotSelectedIcon());
                                    }
                                    xtlText.setText(legoBean.get(i).getLable());
                                    tab.setCustomView(inflate);
                                    xtl_Recommendation.addTab(tab);
                                }
                                // This listener is added in the same one-time block, so only one
                                // listener exists however many refreshes run.
                                xtl_Recommendation.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(XTabLayout.Tab tab) {
                                        // Skips tab positions that have no matching entry in
                                        // legoBean.
                                        if (legoBean.size() > tab.getPosition()) {
                                            legoId = legoBean.get(tab.getPosition()).getId();
                                            // Switching tabs restarts the list at page 1 for the
                                            // new id. getRecScriptPage disposes any earlier
                                            // request first.
                                            PageIndex = 1;
                                            getRecScriptPage(legoId);

                                            // Swaps the icons: the tab at curPage (the previous
                                            // selection) gets its unselected icon and the chosen
                                            // tab gets its selected one, then curPage moves. Going
                                            // from tab 0 to tab 2, for example, resets tab 0's
                                            // icon, highlights tab 2 and sets curPage to 2.
                                            SimpleDraweeView lastXtlImage = xtl_Recommendation.getTabAt(curPage).getCustomView().findViewById(R.id.sdv_item_tablayout_img);
                                            SimpleDraweeView selectedXtlImage = xtl_Recommendation.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.sdv_item_tablayout_img);
                                            lastXtlImage.setImageURI(legoBean.get(curPage).getNotSelectedIcon());
                                            selectedXtlImage.setImageURI(legoBean.get(tab.getPosition()).getSelectedIcon());

                                            curPage = tab.getPosition();
                                        }
                                    }

                                    @Override
                                    public void onTabUnselected(XTabLayout.Tab tab) {
                                    }

                                    @Override
                                    public void onTabReselected(XTabLayout.Tab tab) {
                                    }
                                });
                            }
                        } else {
                            if (getActivity() != null) {
                                // errorUtils receives the server's code and msg, while
                                // errorSystemUtils in onError receives the throwable instead.
                                ErrorUtils.errorUtils(getActivity(), homeRecommendationBannerBean.getCode(), homeRecommendationBannerBean.getMsg());
                            }
                        }
                        //列表数据
                        getRecScriptPage(legoId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                        //列表数据
                        getRecScriptPage(legoId);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests page PageIndex, 10 items per page, for the given tab id. The page number then
     * decides whether the reply replaces the list or is appended to it.
     */
    private void getRecScriptPage(String id) {
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        pageSubscriber = DataManager.getRecScriptPage(id, String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
                    @Override
                    public void onNext(HomeRecommendationListBean homeRecommendationListBean) {
                        // Both indicators are stopped on every reply, because this one method
                        // serves pull-to-refresh, tab changes and load-more.
                        srl_home.finishRefresh();
                        srl_home_recommendation.finishLoadMore();
                        if (TextUtils.equals(homeRecommendationListBean.getCode(), "200")) {
                            if (homeRecommendationListBean.getData() != null && homeRecommendationListBean.getData().getDatas() != null) {
                                // A page shorter than 10 is taken as the last one and turns
                                // load-more off, while a full page turns it back on. For example,
                                // pages of 10 then 4 items leave 14 rows, PageIndex at 3 and no
                                // more data. A final page of exactly 10 allows one more load,
                                // which returns fewer items and then stops.
                                if (homeRecommendationListBean.getData().getDatas().size() < 10) {
                                    srl_home_recommendation.finishLoadMoreWithNoMoreData();
                                } else {
                                    srl_home_recommendation.setNoMoreData(false);
                                }
                                // Page 1 replaces the list and later pages append to it. PageIndex
                                // advances whenever a data list came back, even an empty one. A
                                // reply with an error code or no list leaves PageIndex unchanged,
                                // so the next load asks for the same page.
                                if (PageIndex == 1) {
                                    scriptBean.clear();
                                }
                                PageIndex++;
                                scriptBean.addAll(homeRecommendationListBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), homeRecommendationListBean.getCode(), homeRecommendationListBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request stops both indicators and leaves PageIndex and the list
                        // unchanged.
                        srl_home.finishRefresh();
                        srl_home_recommendation.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 点赞
     *
     * @param position
     */
    private void getScriptLike(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());

        DataManager.getScriptLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read once as a string and parsed. getString throws when
                            // code, data or msg is missing, and the catch then skips every update.
                            String response = new JSONObject(body.string()).toString();
                            JSONObject resObj = new JSONObject(response);
                            if (TextUtils.equals(resObj.getString("code"), "200")) {//请求成功
                                // On success the item is marked liked and its like count is
                                // replaced by the server's data value, so the count shown comes
                                // from the server rather than a local +1.
                                scriptBean.get(position).setHasLike("1");
                                scriptBean.get(position).setLike(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 取消点赞
     *
     * @param position
     */
    private void getScriptUnlike(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());

        DataManager.getScriptUnlike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = new JSONObject(body.string()).toString();
                            JSONObject resObj = new JSONObject(response);
                            if (TextUtils.equals(resObj.getString("code"), "200")) {//请求成功
                                // Unliking writes "2", which onClickDZ reads as not liked. The
                                // count again comes from the server's data value.
                                scriptBean.get(position).setHasLike("2");
                                scriptBean.get(position).setLike(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 收藏
     *
     * @param position
     */
    private void getScriptCollect(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());

        DataManager.getScriptCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = new JSONObject(body.string()).toString();
                            JSONObject resObj = new JSONObject(response);
                            if (TextUtils.equals(resObj.getString("code"), "200")) {//请求成功
                                // Marks the item collected and takes its collect count from the
                                // server's data value.
                                scriptBean.get(position).setHasCollect("1");
                                scriptBean.get(position).setCollect(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 取消收藏
     *
     * @param position
     */
    private void getScriptUnCollect(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());

        DataManager.getScriptUnCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = new JSONObject(body.string()).toString();
                            JSONObject resObj = new JSONObject(response);
                            if (TextUtils.equals(resObj.getString("code"), "200")) {//请求成功
                                // Uncollecting writes "2", which onClickSC reads as not collected.
                                // The count is taken from the server.
                                scriptBean.get(position).setHasCollect("2");
                                scriptBean.get(position).setCollect(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 分享接口调用
     *
     * @param position
     */
    private void getScriptShareAdd(int position) {
        HashMap<String, String> params = new HashMap<>();
        // position indexes scriptBean when this runs, and every caller in this file passes
        // zfPosition.
        params.put("id", scriptBean.get(position).getId());

        DataManager.getScriptShareAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = new JSONObject(body.string()).toString();
                            JSONObject resObj = new JSONObject(response);
                            if (TextUtils.equals(resObj.getString("code"), "200")) {//请求成功
                                // The forward count is stored as a string, so it is parsed,
                                // incremented and stored back: "12" becomes "13". A non-numeric
                                // value throws, the catch absorbs it, and the count stays as it
                                // was.
                                scriptBean.get(position).setForward(String.valueOf(Integer.parseInt(scriptBean.get(position).getForward()) + 1));
                                adapter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 加入待播清单
     *
     * @param id
     */
    private void getPlayListAdd(String id) {
        HashMap<String, String> params = new HashMap<>();
        // Only the id is sent. A success shows a toast and changes no list item.
        params.put("id", id);

        DataManager.getPlayListAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = new JSONObject(body.string()).toString();
                            JSONObject resObj = new JSONObject(response);
                            if (TextUtils.equals(resObj.getString("code"), "200")) {//请求成功
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), "加入成功");
                                }
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Public hook used after logout or login. It restarts from page 1 and reloads the banner, tab
     * data and list, so fields such as hasLike and hasCollect come back again from the server.
     */
    public void exitLogin() {
        PageIndex = 1;
        getBanner();
    }

    /**
     * Does the same reload as exitLogin. The chosen tab in legoId survives because the tabs
     * already exist, and getBanner only resets legoId when there are none.
     */
    public void okLogin() {
        PageIndex = 1;
        getBanner();
    }
}
