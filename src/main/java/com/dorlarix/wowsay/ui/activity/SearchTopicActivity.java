/*
 * Shows a paged list of scripts for the topic named by the "topic" extra, with pull-to-refresh and
 * load-more, and lets the user like, collect, comment on and forward each item. getSearchPage
 * fetches pages of 10 into scriptBean, which the adapter draws from the same list object. The
 * like, collect and share-count requests each change one entry in place and then redraw.
 * Forwarding either sends to WeChat through the IWXAPI set up in initWaApi, or goes to
 * HomeRecommFxhyActivity, whose chosen ids onActivityResult turns into custom IM messages.
 * zfPosition carries the forwarded item's index from the share dialog into those later steps.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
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
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivitySearchTopicBinding;
import com.dorlarix.wowsay.emtity.SearchTopicBean;
import com.dorlarix.wowsay.ui.adapter.SearchTopicScriptAdapter;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;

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
 * 话题剧本列表页面
 */
public class SearchTopicActivity extends BaseActivity {
    /**
     * Kept as a field because the async callbacks in getSearchPage use it after onCreate returns.
     */
    private ActivitySearchTopicBinding binding;
    /**
     * Shared with the adapter, so it is always changed in place. It is cleared only when a page-1
     * response arrives.
     */
    private List<SearchTopicBean.DataBean.DatasBean> scriptBean = new ArrayList<>();
    private SearchTopicScriptAdapter adapter;
    /**
     * The next 1-based page to request. It moves forward only after a successful response whose
     * data list is non-null.
     */
    private int PageIndex = 1;
    //分享时候自建
    private IWXAPI api;
    /**
     * -1 until the first forward dialog opens. After that it keeps the last forwarded index.
     */
    private int zfPosition = -1;
    /**
     * Used both to create the IWXAPI and to register it again from the broadcast receiver.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏底色为白色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //设置状态栏字体为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivitySearchTopicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before any share click, since the WeChat branch of onClickZF calls api.sendReq.
        initWaApi();
        //点击返回按钮
        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });
        binding.tvSearchTopicTitle.setText(getIntent().getStringExtra("topic"));
        // Shows 0 until the first response supplies the count from its data.
        binding.tvSearchTopicLll.setText("0次浏览");
        adapter = new SearchTopicScriptAdapter(this, scriptBean);
        binding.rvHomeRecommendation.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHomeRecommendation.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchTopicScriptAdapter.OnItemClickListener() {
            @Override
            public void onClickStage(String id) {
                Intent intent = new Intent(SearchTopicActivity.this, StageActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickPersonalHome(String id) {
                Intent intent = new Intent(SearchTopicActivity.this, PersonalHomeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickDZ(int position) {
                // Only "1" counts as liked. Any other value, including the "2" written by
                // getScriptUnlike, leads to a like request.
                if (TextUtils.equals(scriptBean.get(position).getHasLike(), "1")) {
                    //已点赞，取消点赞
                    getScriptUnlike(position);
                } else {
                    //未点赞，点赞
                    getScriptLike(position);
                }
            }

            @Override
            public void onClickSC(int position) {
                // Works like the like toggle: "1" means collected, and any other value sends a
                // collect request.
                if (TextUtils.equals(scriptBean.get(position).getHasCollect(), "1")) {
                    //已收藏，取消收藏
                    getScriptUnCollect(position);
                } else {
                    //未收藏，收藏
                    getScriptCollect(position);
                }
            }

            @Override
            public void onClickPL(int position) {
                // The dialog gets the item's id, author id and current comment value. The string
                // it passes back replaces that comment field before the list is redrawn.
                HomeRecommPlDialog dialog = new HomeRecommPlDialog(scriptBean.get(position).getId(), scriptBean.get(position).getUserId(), scriptBean.get(position).getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String s) {
                        scriptBean.get(position).setComment(s);
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void onClickZF(int position) {
                // Stored because both the dialog callback and onActivityResult run later and need
                // to know which item is being forwarded.
                zfPosition = position;
                HomeRecommFxDialog dialog = new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String s) {
                        // "3" opens the in-app friend picker. Every other choice shares the item
                        // to WeChat as a web page.
                        if (TextUtils.equals(s, "3")) {
                            //发送给好友
                            Intent intent = new Intent(SearchTopicActivity.this, HomeRecommFxhyActivity.class);
                            // The result is handled only when both the request code and the result
                            // code equal this constant.
                            startActivityForResult(intent, Constant.HOME_RECOMM_FXHY);
                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = scriptBean.get(zfPosition).getShareUrl();
                            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = scriptBean.get(zfPosition).getTitle();
                            msg.description = scriptBean.get(zfPosition).getIntro();
                            // The thumbnail is a fixed app image, not the script's cover.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);

                            msg.thumbData = bitmapToByteArray(thumb);
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            //表示发送给微信好友
                            if (TextUtils.equals(s, "1")) {
                                // Choice "1" picks the chat, anything else the timeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            //调用api接口，发送数据到微信
                            api.sendReq(req);
                            // The share count is increased right after the request is handed to
                            // the API. The outcome of the WeChat share is never checked here.
                            getScriptShareAdd(zfPosition);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        });
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeRecommendation.setRefreshHeader(materialHeader);
        binding.srlHomeRecommendation.setRefreshFooter(new ClassicsFooter(this));
        binding.srlHomeRecommendation.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the page number is reset here. The old items stay on screen until the
                // page-1 response clears and replaces them.
                PageIndex = 1;
                getSearchPage();
            }
        });
        binding.srlHomeRecommendation.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for whatever page PageIndex points to now, which is advanced after each
                // successful load.
                getSearchPage();
            }
        });
        // The first load; PageIndex is still 1, so the list gets filled from scratch.
        getSearchPage();
    }

    private void initWaApi() {
        // The true argument turns on the SDK's signature check for this app.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Registers the app again whenever the refresh broadcast named below arrives.
        // RECEIVER_EXPORTED lets a broadcast sent by another app reach it.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        // 动态注册广播
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    // Bitmap 转 字节数组
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result without an Intent, is ignored.
        if (data == null) {
            return;
        }
        //发送给好友
        if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY) {
            Type type = new TypeToken<List<String>>() {}.getType();
            Gson gson = new Gson();
            // The "id" extra is a JSON array of recipient ids. For example, ["a","b"] produces two
            // messages.
            List<String> strings = gson.fromJson(data.getStringExtra("id"), type);
            // Nothing is sent unless a forward dialog has set an item index.
            if (zfPosition == -1) {
                return;
            }
            // The same five fields are serialized once per recipient inside the loop, giving
            // identical payloads.
            Map<String, String> m = new HashMap<>();
            m.put("scriptId", scriptBean.get(zfPosition).getId());
            m.put("cover", scriptBean.get(zfPosition).getCover());
            m.put("name", scriptBean.get(zfPosition).getTitle());
            m.put("userIcon", scriptBean.get(zfPosition).getUsericon());
            m.put("userName", scriptBean.get(zfPosition).getUsername());
            for (int i = 0; i < strings.size(); i++) {
                // One custom C2C message goes out per recipient, and each success calls
                // getScriptShareAdd. So forwarding to 3 friends that all succeed adds 3 to the
                // forward count.
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(m).getBytes(), strings.get(i), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        getScriptShareAdd(zfPosition);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }
    }

    /**
     * 获取话题剧本列表
     */
    private void getSearchPage() {
        // The page size is passed as the string "10", and the topic is read from the Intent again
        // on every call.
        DataManager.getRecTopicScriptPage(String.valueOf(PageIndex), "10", getIntent().getStringExtra("topic")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<SearchTopicBean>() {
            @Override
            public void onNext(SearchTopicBean searchTopicBean) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                binding.srlHomeRecommendation.finishRefresh();
                binding.srlHomeRecommendation.finishLoadMore();
                if (TextUtils.equals(searchTopicBean.getCode(), "200")) {
                    if (searchTopicBean.getData() != null && searchTopicBean.getData().getDatas() != null) {
                        // A page with fewer than 10 items is treated as the last one. For example,
                        // 4 items shows the no-more-data footer.
                        if (searchTopicBean.getData().getDatas().size() < 10) {
                            binding.srlHomeRecommendation.finishLoadMoreWithNoMoreData();
                        }
                        // Clearing only for page 1 is what makes a refresh replace the list while
                        // a load-more appends to it.
                        if (PageIndex == 1) {
                            scriptBean.clear();
                        }
                        // For example, a first page of 10 items moves PageIndex from 1 to 2, so
                        // the next load-more asks for page 2.
                        PageIndex++;
                        scriptBean.addAll(searchTopicBean.getData().getDatas());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On a non-200 code the list and PageIndex are left unchanged, so a later
                    // load-more asks for the same page again.
                    ErrorUtils.errorUtils(SearchTopicActivity.this, searchTopicBean.getCode(), searchTopicBean.getMsg());
                }
                // The view count is updated whenever data is present, even for a non-200 code.
                if (searchTopicBean.getData() != null) {
                    binding.tvSearchTopicLll.setText(searchTopicBean.getData().getNum() + "次浏览");
                }

                // The empty-state view follows the list size after this response, so a failed
                // first load still shows it.
                if (scriptBean.isEmpty()) {
                    binding.llHomeRecommendationNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llHomeRecommendationNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                // PageIndex is not touched on failure, so the next load-more retries the same
                // page.
                binding.srlHomeRecommendation.finishRefresh();
                binding.srlHomeRecommendation.finishLoadMore();
                ErrorUtils.errorSystemUtils(SearchTopicActivity.this, t);
                if (scriptBean.isEmpty()) {
                    binding.llHomeRecommendationNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llHomeRecommendationNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 剧本点赞
     */
    private void getScriptLike(int position) {
        HashMap<String, String> map = new HashMap<>();
        // Only the index is captured. The entry at that index is looked up again when the response
        // arrives, after any refresh in between.
        map.put("id", scriptBean.get(position).getId());
        DataManager.getScriptLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once, so it is turned into a string and parsed a
                    // single time before "code" and "data" are read.
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // The server's "data" field holds the new like count, which replaces the
                        // local one.
                        scriptBean.get(position).setHasLike("1");
                        scriptBean.get(position).setLike(jsonObject.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        ErrorUtils.errorUtils(SearchTopicActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // Parse errors, and keys missing from the JSON, end here: the stack trace is
                    // printed and the list is not changed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(SearchTopicActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 剧本取消点赞
     */
    private void getScriptUnlike(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", scriptBean.get(position).getId());
        DataManager.getScriptUnlike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // "2" marks the item as not liked, which onClickDZ reads as "send a like
                        // next".
                        scriptBean.get(position).setHasLike("2");
                        scriptBean.get(position).setLike(jsonObject.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        ErrorUtils.errorUtils(SearchTopicActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(SearchTopicActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 剧本收藏
     */
    private void getScriptCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", scriptBean.get(position).getId());
        DataManager.getScriptCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // "data" carries the updated collect count from the server.
                        scriptBean.get(position).setHasCollect("1");
                        scriptBean.get(position).setCollect(jsonObject.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        ErrorUtils.errorUtils(SearchTopicActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(SearchTopicActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 剧本取消收藏
     */
    private void getScriptUnCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", scriptBean.get(position).getId());
        DataManager.getScriptUnCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // "2" marks the item as not collected, so the next tap sends a collect
                        // request.
                        scriptBean.get(position).setHasCollect("2");
                        scriptBean.get(position).setCollect(jsonObject.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        ErrorUtils.errorUtils(SearchTopicActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(SearchTopicActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 剧本转发次数加一
     */
    private void getScriptShareAdd(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", scriptBean.get(position).getId());
        DataManager.getScriptShareAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // The count is increased locally instead of being read from the response.
                        // For example, "7" becomes "8". A value that is not a number makes
                        // parseInt throw, which lands in the catch below.
                        scriptBean.get(position).setForward(String.valueOf(Integer.parseInt(scriptBean.get(position).getForward()) + 1));
                        adapter.notifyDataSetChanged();
                    } else {
                        ErrorUtils.errorUtils(SearchTopicActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(SearchTopicActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
