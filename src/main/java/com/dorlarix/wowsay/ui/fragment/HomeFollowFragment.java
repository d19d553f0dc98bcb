/*
 * Shows a logged-in user's follow feed, made of a header of followed accounts, a paged list of
 * scripts from those accounts, and a paged list of recommendations shown when no followed scripts
 * exist. A load starts at getFollowPage, whose reply, whatever its code, passes on to
 * getScriptPage; if the script list is still empty afterwards, PageIndex is reset and
 * getRecommendPage takes over. The three lists are given to HomeFollowAdapter once and changed in
 * place, so each change is followed by notifyDataSetChanged. PageIndex is shared by both paged
 * requests and is set to 1 before any fresh load. Row taps call like, collect, share, follow,
 * dislike and playlist endpoints, and sharing goes through the WeChat SDK or through V2TIMManager
 * custom messages.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentHomeFollowBinding;
import com.dorlarix.wowsay.emtity.HomeFollowListBean;
import com.dorlarix.wowsay.emtity.HomeFollowListScriptBean;
import com.dorlarix.wowsay.emtity.HomeFollowRecommendationBean;
import com.dorlarix.wowsay.ui.activity.HomeRecommFxhyActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.RecommendationFollowActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.adapter.HomeFollowAdapter;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
 * Every callback here uses binding and adapter, which are only set in onCreateView, so none of the
 * request or login methods can run before the view exists.
 */
public class HomeFollowFragment extends BaseFragment {
    /**
     * The same id is used to create the IWXAPI, to register it, and to register again whenever the
     * refresh broadcast arrives.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private FragmentHomeFollowBinding binding;
    private HomeFollowAdapter adapter;
    /**
     * Followed-account header data from getFollowPage; it is replaced as a whole on each load and
     * is not paged.
     */
    private List<HomeFollowListBean.DataBean.DatasBean> followBean = new ArrayList<>();
    /**
     * Script rows, appended page by page; page 1 of either paged request empties it, and the
     * positions passed to onClickDZ, onClickSC, onClickPL and onClickZF index this list.
     */
    private List<HomeFollowListScriptBean.DataBean.DatasBean> followScriptBean = new ArrayList<>();
    /**
     * Recommendation rows; the positions passed to onClickGZ and onClickDel index this list, and
     * page 1 of either paged request empties it.
     */
    private List<HomeFollowRecommendationBean.DataBean.DatasBean> followRecommBean = new ArrayList<>();
    /**
     * Next page number to request, shared by getScriptPage and getRecommendPage; it only goes up
     * after a page with data has been added, so a page that fails is asked for again with the same
     * number, e.g. after one full page of 10 scripts it is 2.
     */
    private int PageIndex = 1;
    private IWXAPI api;
    /**
     * Script index saved when the share dialog opens, because the WeChat branch and
     * onActivityResult read it later; -1 means no share has started, and onActivityResult then
     * stops.
     */
    private int zfPosition = -1;
    /**
     * Kept so onDestroyView can unregister the same instance; it is set to null there so a second
     * call does nothing.
     */
    private BroadcastReceiver receiver;
    /**
     * Holds the subscriptions of the three feed page requests, so exitLogin can cancel those loads
     * in one call.
     */
    private final CompositeDisposable feedRequests = new CompositeDisposable();

    /**
     * Builds the fragment and stores type in its arguments under the key "type".
     */
    public static HomeFollowFragment newInstance(String type) {
        HomeFollowFragment fragment = new HomeFollowFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds the view, connects the adapter callbacks and the refresh layout, then starts the
     * first load only for a logged-in user. initWaApi runs first because the share callback uses
     * api.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHomeFollowBinding.inflate(inflater, container, false);
        initWaApi();
        // The same three list objects are passed here and are changed in place later, which is why
        // every change is followed by notifyDataSetChanged instead of a new adapter.
        adapter = new HomeFollowAdapter(getContext(), followBean, followScriptBean, followRecommBean);
        binding.rvHomeFollowContent.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHomeFollowContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeFollowAdapter.OnItemClickListener() {
            @Override
            public void onClickPersonalHome(String id) {
                // Opens the personal page of the tapped account, passing its id as the extra "id".
                Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickRecomm() {
                startActivity(new Intent(getActivity(), RecommendationFollowActivity.class));
            }

            @Override
            public void onClickStage(String id) {
                // Opens the stage screen for the given id under the extra "id".
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickPlayListAdd(String id) {
                // The id comes straight from the adapter, so no list in this fragment is changed
                // by adding to the playlist.
                getPlayListAdd(id);
            }

            @Override
            public void onClickDZ(int position) {
                // hasLike "1" means the script is liked now, so a tap unlikes it; any other value,
                // null included, since TextUtils.equals accepts null, leads to a like.
                if (TextUtils.equals(followScriptBean.get(position).getHasLike(), "1")) {
                    getScriptUnlike(position);
                } else {
                    getScriptLike(position);
                }
            }

            @Override
            public void onClickSC(int position) {
                // Same rule as likes: hasCollect "1" means collected, so a tap removes it, and any
                // other value adds it.
                if (TextUtils.equals(followScriptBean.get(position).getHasCollect(), "1")) {
                    getScriptUnCollect(position);
                } else {
                    getScriptCollect(position);
                }
            }

            @Override
            public void onClickPL(int position) {
                // The dialog gets the script id, its author id and the current comment count; its
                // callback hands back the new count, which replaces the stored one so the row
                // shows it.
                new HomeRecommPlDialog(followScriptBean.get(position).getId(), followScriptBean.get(position).getUserId(), followScriptBean.get(position).getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String plNum) {
                        followScriptBean.get(position).setComment(plNum);
                        adapter.notifyDataSetChanged();
                    }
                }).show(getChildFragmentManager(), null);
            }

            @Override
            public void onClickZF(int position) {
                // Stored in a field, not just captured, because onActivityResult runs after the
                // friend picker closes and has no other way to know which script was being shared;
                // a second tap on another row replaces it.
                zfPosition = position;
                new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String type) {
                        // Type "3" opens the in-app friend picker, whose result comes back through
                        // onActivityResult with Constant.HOME_RECOMM_FXHY; every other type shares
                        // a web page through WeChat.
                        if (TextUtils.equals(type, "3")) {
                            Intent intent = new Intent(getActivity(), HomeRecommFxhyActivity.class);
                            startActivityForResult(intent, Constant.HOME_RECOMM_FXHY);
                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = followScriptBean.get(zfPosition).getShareUrl();

                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = followScriptBean.get(zfPosition).getTitle();
                            msg.description = followScriptBean.get(zfPosition).getIntro();
                            // The thumbnail is a fixed app image, not the script cover, encoded to
                            // PNG bytes for the message.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);
                            msg.thumbData = bitmapToByteArray(thumb);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;

                            // Type "1" sends to a WeChat chat; any other type that reaches this
                            // branch goes to the timeline.
                            if (TextUtils.equals(type, "1")) {
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }

                            api.sendReq(req);
                            // The share count is raised as soon as the request is handed to the
                            // SDK; the result of sendReq is not checked.
                            getScriptShareAdd(zfPosition);
                        }
                    }
                }).show(getChildFragmentManager(), null);
            }

            @Override
            public void onClickGZ(int position) {
                // Follow and dislike positions refer to followRecommBean, not to the script list.
                getFollow(position);
            }

            @Override
            public void onClickDel(int position) {
                getDislike(position);
            }
        });

        // Both gestures stay off until the first script page arrives, when getScriptPage turns
        // them on, so neither refresh nor load-more can start before a feed exists.
        binding.srlHomeFollowContent.setEnableRefresh(false);
        binding.srlHomeFollowContent.setEnableLoadMore(false);
        MaterialHeader refreshHeader = new MaterialHeader(getContext());
        refreshHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeFollowContent.setRefreshHeader(refreshHeader);
        binding.srlHomeFollowContent.setRefreshFooter(new ClassicsFooter(getContext()));

        binding.srlHomeFollowContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts the whole chain from the followed-account header, with
                // PageIndex reset first so the script page 1 clears the old rows.
                PageIndex = 1;
                getFollowPage();
            }
        });

        binding.srlHomeFollowContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The list to page is chosen from what is shown: scripts present means the next
                // script page; no scripts means getScriptPage already switched to recommendations,
                // so the next recommendation page is asked for.
                if (!followScriptBean.isEmpty()) {
                    getScriptPage();
                } else {
                    getRecommendPage();
                }
            }
        });

        // The first load only runs when a stored token is present; okLogin can start it later.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            getFollowPage();
        }
        return binding.getRoot();
    }

    /**
     * Creates the WeChat API object for the host activity and registers the app, then listens for
     * WeChat's refresh broadcast to register again. The receiver is registered on the activity, so
     * onDestroyView must unregister it from that activity, and it is exported so a broadcast sent
     * by another app can reach it.
     */
    private void initWaApi() {
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);

        // Re-register with WeChat whenever it asks apps to refresh their registration
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        getActivity().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    /**
     * Undoes the registration made in initWaApi; since onCreateView registers again whenever the
     * view is created, this keeps one receiver per view. The null checks cover a missing activity
     * and a repeated call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Encodes the bitmap as PNG into memory; PNG is lossless, so the quality value 100 has no
     * effect, and the byte size depends only on the image.
     */
    public static byte[] bitmapToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * Handles the friend picker's result: both request and result code must equal
     * HOME_RECOMM_FXHY, and the extra "id" holds a JSON array of IM user ids. Each id gets its own
     * custom message, so an array of three ids sends three messages, and each message that
     * succeeds raises the share count by one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a closed picker, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> imIds = new Gson().fromJson(data.getStringExtra("id"), listType);
            // Without a saved share position there is no script to send, so the picked ids are
            // ignored.
            if (zfPosition == -1) return;
            for (int i = 0; i < imIds.size(); i++) {
                // The payload carries the script id, cover, title under "name", and author icon
                // and name, serialised with Gson and sent as the message's byte data.
                Map<String, String> scriptData = new HashMap<>();
                scriptData.put("scriptId", followScriptBean.get(zfPosition).getId());
                scriptData.put("cover", followScriptBean.get(zfPosition).getCover());
                scriptData.put("name", followScriptBean.get(zfPosition).getTitle());
                scriptData.put("userIcon", followScriptBean.get(zfPosition).getUsericon());
                scriptData.put("userName", followScriptBean.get(zfPosition).getUsername());
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(scriptData).getBytes(), imIds.get(i), new V2TIMValueCallback<V2TIMMessage>() {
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
     * Asks for page "1" of size "10" of followed accounts, independent of PageIndex, and replaces
     * the header data. The subscription goes into feedRequests so exitLogin can cancel it.
     */
    private void getFollowPage() {
        feedRequests.add(DataManager.getFollowPage("", "1", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeFollowListBean>() {
                    @Override
                    public void onNext(HomeFollowListBean homeFollowListBean) {
                        if (!TextUtils.equals(homeFollowListBean.getCode(), "200")) {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), homeFollowListBean.getCode(), homeFollowListBean.getMsg());
                            }

                        } else {
                            if (homeFollowListBean.getData() != null && homeFollowListBean.getData().getDatas() != null) {
                                followBean.clear();
                                followBean.addAll(homeFollowListBean.getData().getDatas());
                                // The unread count arrives as a string and is parsed, e.g. "3"
                                // becomes 3, before the adapter gets it.
                                adapter.setUpdatenum(Integer.parseInt(homeFollowListBean.getData().getUnreadCount()));
                            }
                        }
                        // Called after either branch, so an error code for the header still lets
                        // the script list load; only a transport error in onError ends the chain.
                        getScriptPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the refresh indicator is stopped, because this request is started
                        // by the first load, a refresh, a follow or a login, never by load-more.
                        binding.srlHomeFollowContent.finishRefresh();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Loads page PageIndex of followed scripts with page size 10, and falls back to
     * recommendations when the script list is still empty after the reply.
     */
    private void getScriptPage() {
        feedRequests.add(DataManager.getScriptPage(String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeFollowListScriptBean>() {
                    @Override
                    public void onNext(HomeFollowListScriptBean homeFollowListScriptBean) {
                        // Both gestures are turned on and both indicators stopped before the body
                        // is read, so the request ends whichever gesture started it and whatever
                        // the reply code.
                        binding.srlHomeFollowContent.setEnableRefresh(true);
                        binding.srlHomeFollowContent.setEnableLoadMore(true);
                        binding.srlHomeFollowContent.finishRefresh();
                        binding.srlHomeFollowContent.finishLoadMore();
                        if (!TextUtils.equals(homeFollowListScriptBean.getCode(), "200")) {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), homeFollowListScriptBean.getCode(), homeFollowListScriptBean.getMsg());
                            }
                        } else {
                            if (homeFollowListScriptBean.getData() != null && homeFollowListScriptBean.getData().getDatas() != null) {
                                // A page shorter than 10 ends paging, e.g. 7 rows marks the footer
                                // as finished; a last page of exactly 10 is only detected when the
                                // next request returns fewer.
                                if (homeFollowListScriptBean.getData().getDatas().size() < 10)
                                    binding.srlHomeFollowContent.finishLoadMoreWithNoMoreData();
                                // Page 1 empties both lists, so a refresh replaces old scripts and
                                // drops recommendations shown before the user had followed
                                // scripts.
                                if (PageIndex == 1) {
                                    followScriptBean.clear();
                                    followRecommBean.clear();
                                }
                                // Raised only after a page with data is added, so an error code or
                                // a missing body leaves the same page to be requested next time.
                                PageIndex++;
                                followScriptBean.addAll(homeFollowListScriptBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // No followed scripts: fall back to recommendations
                        if (followScriptBean.isEmpty()) {
                            // The check reads the list, not the reply, so it also runs when the
                            // script request returned an error code and no scripts were loaded
                            // before; the reset lets the recommendation request start from its
                            // page 1 with the clearing and footer reset that page brings.
                            PageIndex = 1;
                            getRecommendPage();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a transport error PageIndex is unchanged and no fallback runs; only
                        // the indicators are stopped.
                        binding.srlHomeFollowContent.finishRefresh();
                        binding.srlHomeFollowContent.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Loads page PageIndex of recommendations with page size 10 and appends them to
     * followRecommBean.
     */
    private void getRecommendPage() {
        feedRequests.add(DataManager.getRecommendPage("", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HomeFollowRecommendationBean>() {
                    @Override
                    public void onNext(HomeFollowRecommendationBean homeFollowRecommendationBean) {
                        // Only load-more is stopped: this request starts from load-more or from
                        // getScriptPage's fallback, and getScriptPage has already ended the
                        // refresh.
                        binding.srlHomeFollowContent.finishLoadMore();
                        if (!TextUtils.equals(homeFollowRecommendationBean.getCode(), "200")) {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), homeFollowRecommendationBean.getCode(), homeFollowRecommendationBean.getMsg());
                            }
                        } else {
                            if (homeFollowRecommendationBean.getData() != null && homeFollowRecommendationBean.getData().getDatas() != null) {
                                // On page 1 the footer's no-more-data state is cleared first,
                                // because an empty script page may have set it just before the
                                // fallback, which would otherwise block paging the
                                // recommendations.
                                if (PageIndex == 1)
                                    binding.srlHomeFollowContent.setNoMoreData(false);
                                if (homeFollowRecommendationBean.getData().getDatas().size() < 10)
                                    binding.srlHomeFollowContent.finishLoadMoreWithNoMoreData();
                                // On the fallback path followScriptBean is already empty; clearing
                                // it again also covers a first recommendation page reached by
                                // load-more.
                                if (PageIndex == 1) {
                                    followScriptBean.clear();
                                    followRecommBean.clear();
                                }
                                // Raised after each page with data, e.g. a first page of 10
                                // recommendations leaves PageIndex at 2 for the next load-more.
                                PageIndex++;
                                followRecommBean.addAll(homeFollowRecommendationBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.srlHomeFollowContent.finishLoadMore();
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Likes the script at position by its id; on code "200" the row is marked liked and its count
     * is taken from the reply's "data" field rather than worked out locally.
     */
    private void getScriptLike(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", followScriptBean.get(position).getId());
        DataManager.getScriptLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once and parsed; a JSON or read error lands in the
                            // catch block, so a malformed reply changes no row.
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                followScriptBean.get(position).setHasLike("1");
                                followScriptBean.get(position).setLike(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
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
     * Unlikes the script at position; on success hasLike becomes "2", which onClickDZ treats as
     * not liked, and the count comes from the reply's "data".
     */
    private void getScriptUnlike(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", followScriptBean.get(position).getId());
        DataManager.getScriptUnlike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                followScriptBean.get(position).setHasLike("2");
                                followScriptBean.get(position).setLike(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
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
     * Collects the script at position; on success hasCollect becomes "1" and the collect count is
     * replaced by the reply's "data".
     */
    private void getScriptCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", followScriptBean.get(position).getId());
        DataManager.getScriptCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                followScriptBean.get(position).setHasCollect("1");
                                followScriptBean.get(position).setCollect(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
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
     * Removes the script at position from the collection; on success hasCollect becomes "2", read
     * as not collected by onClickSC, and the count comes from "data".
     */
    private void getScriptUnCollect(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", followScriptBean.get(position).getId());
        DataManager.getScriptUnCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                followScriptBean.get(position).setHasCollect("2");
                                followScriptBean.get(position).setCollect(resObj.getString("data"));
                                adapter.notifyDataSetChanged();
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
     * Reports a share of the script at position, then raises its forward count locally by one,
     * e.g. "12" becomes "13"; unlike the like and collect replies, the reply's "data" is not read
     * here.
     */
    private void getScriptShareAdd(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", followScriptBean.get(position).getId());
        DataManager.getScriptShareAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                // Integer.parseInt on the stored count would throw for a
                                // non-numeric string, which the catch block below absorbs, leaving
                                // the count as it was.
                                followScriptBean.get(position).setForward(String.valueOf(Integer.parseInt(followScriptBean.get(position).getForward()) + 1));
                                adapter.notifyDataSetChanged();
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
     * Follows the account of recommendation i; on success the whole feed is reloaded from page 1,
     * because the new follow can produce followed scripts that replace the recommendation list.
     */
    private void getFollow(int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", followRecommBean.get(i).getId());
        DataManager.getFollow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                PageIndex = 1;
                                getFollowPage();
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
     * Tells the server the recommendation at position is unwanted; the item itself is captured
     * now, before the request, so the reply removes the same object whatever happens to the list
     * meanwhile.
     */
    private void getDislike(int position) {
        HashMap<String, String> map = new HashMap<>();
        HomeFollowRecommendationBean.DataBean.DatasBean item = followRecommBean.get(position);
        map.put("id", item.getId());
        DataManager.getDislike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                // The tapped row is removed from followRecommBean by identity, so
                                // earlier removals cannot shift it.
                                followRecommBean.remove(item);
                                adapter.notifyDataSetChanged();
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
     * Adds the given play id to the playlist; on success only a fixed toast is shown and no list
     * is changed.
     */
    private void getPlayListAdd(String playid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", playid);
        DataManager.getPlayListAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = new JSONObject(responseBody.string()).toString();
                            JSONObject resObj = new JSONObject(value);
                            if (!TextUtils.equals(resObj.getString("code"), "200")) {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), resObj.getString("code"), resObj.getString("msg"));
                                }
                            } else {
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), "加入成功");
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
     * Called on logout. It cancels in-flight feed requests and disables both gestures, so no request
     * can start, then empties all three lists so nothing from the previous account stays visible.
     */
    public void exitLogin() {
        // clear disposes the current feed subscriptions but keeps the container usable, so later
        // loads started by okLogin can add to it again.
        feedRequests.clear();
        binding.srlHomeFollowContent.setEnableRefresh(false);
        binding.srlHomeFollowContent.setEnableLoadMore(false);
        followBean.clear();
        followScriptBean.clear();
        followRecommBean.clear();
        // PageIndex is left as it is here; okLogin resets it before loading again.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a fresh load after login from page 1; the refresh and load-more gestures come back on
     * when the first script page arrives.
     */
    public void okLogin() {
        PageIndex = 1;
        getFollowPage();
    }
}
