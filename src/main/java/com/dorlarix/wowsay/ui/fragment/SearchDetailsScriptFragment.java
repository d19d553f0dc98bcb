/*
 * Shows paged search results for the query passed in as the "content" argument, and lets the user
 * like, collect, comment on, share or add each result to a play list. onCreateView wires the
 * adapter callbacks and the pull-to-refresh and load-more listeners to getSearchPage, which asks
 * for ten items per page, clears the shared scriptBean list only when PageIndex is 1, and advances
 * PageIndex after each successful page. Item actions call their own endpoints and, on code "200",
 * patch the matching scriptBean entry before refreshing the adapter, so a position must still
 * point at the same entry when the reply arrives. Sharing stores the tapped position in
 * zfPosition, which onActivityResult reads when the friend picker returns, and setName restarts
 * the search from page one.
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
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentSearchDetailsScriptBinding;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.ui.activity.HomeRecommFxhyActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.adapter.SearchDetailsScriptAdapter;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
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
 * Fragment holding one search tab; the query lives in the arguments bundle and in name, and all
 * result state lives in scriptBean and PageIndex.
 */
public class SearchDetailsScriptFragment extends BaseFragment {

    /**
     * Created in onCreateView, so setName and the network callbacks that touch it depend on the
     * view having been created first.
     */
    private FragmentSearchDetailsScriptBinding binding;

    /**
     * The same list instance is handed to the adapter, so every change here must be made in place
     * and followed by a notify call for the screen to show it; the field is never reassigned.
     */
    private List<HomeRecommendationListBean.DataBean.DatasBean> scriptBean = new ArrayList<HomeRecommendationListBean.DataBean.DatasBean>();
    private SearchDetailsScriptAdapter adapter;

    /**
     * Current query, read by the refresh and load-more listeners so they always search for the
     * latest value set by setName.
     */
    private String name = "";

    /**
     * One-based number of the next page to request. It goes back to 1 on pull-to-refresh and in
     * setName, and rises only after a page with data arrives; after the first page loads it is 2,
     * so load-more asks for page 2.
     */
    private int PageIndex = 1;

    /**
     * The page request in flight. A new one cancels it, so only the reply to the latest one is
     * applied.
     */
    private ResourceSubscriber<HomeRecommendationListBean> pageSubscriber;

    /**
     * Registered in initWaApi and unregistered in onDestroyView; it re-registers the app with the
     * share SDK whenever the matching broadcast arrives.
     */
    private BroadcastReceiver wxRefreshReceiver;

    /**
     * Position of the item whose share dialog was last opened; -1 means none yet, and
     * onActivityResult returns early in that case.
     */
    private int zfPosition = -1;
    private IWXAPI api;
    /**
     * Passed both to createWXAPI and to every registerApp call, so all three uses must agree.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The query goes into the arguments bundle because onCreateView reads it from there; creating
     * the fragment any other way leaves getArguments() null.
     */
    public static SearchDetailsScriptFragment newInstance(String content){
        SearchDetailsScriptFragment fragment = new SearchDetailsScriptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchDetailsScriptBinding.inflate(inflater, container, false);

        // Runs on every view creation, which pairs with the unregister in onDestroyView so the
        // receiver is registered at most once per view.
        initWaApi();

        name = getArguments().getString("content");

        adapter = new SearchDetailsScriptAdapter(getContext(), scriptBean);
        binding.rvHomeRecommendation.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHomeRecommendation.setAdapter(adapter);

        // Every callback below receives an adapter position and indexes scriptBean with it, so the
        // adapter and this list must stay in step.
        adapter.setOnItemClickListener(new SearchDetailsScriptAdapter.OnItemClickListener() {
            @Override
            public void onClickStage(String id) {
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

            @Override
            public void onClickPersonalHome(String id) {
                Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

            @Override
            public void onClickPlayListAdd(String id) {
                getPlayListAdd(id);
            }

            @Override
            public void onClickDZ(int position) {
                // TextUtils.equals returns false when either side is null, so any value other than
                // "1", null included, sends a like request; "1" sends an unlike.
                if (TextUtils.equals(scriptBean.get(position).getHasLike(),"1")){
                    getScriptUnlike(position);
                }else {
                    getScriptLike(position);
                }
            }

            @Override
            public void onClickSC(int position) {
                // Same rule as likes: only "1" counts as already collected, anything else sends a
                // collect request.
                if (TextUtils.equals(scriptBean.get(position).getHasCollect(),"1")){
                    getScriptUnCollect(position);
                }else {
                    getScriptCollect(position);
                }
            }

            @Override
            public void onClickPL(int position) {
                // The dialog gets the item id, author id and current comment value; its callback
                // writes the returned string back into the item so the list shows it without
                // reloading.
                HomeRecommPlDialog dialog = new HomeRecommPlDialog(scriptBean.get(position).getId(), scriptBean.get(position).getUserId(), scriptBean.get(position).getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String s) {
                        scriptBean.get(position).setComment(s);
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.show(getChildFragmentManager(),null);
            }

            @Override
            public void onClickZF(int position) {
                // Saved in a field because both the dialog callback and the later onActivityResult
                // need to know which item is being shared.
                zfPosition = position;

                HomeRecommFxDialog dialog = new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String s) {
                        // "3" opens the friend picker for a result; any other choice shares a web
                        // page through the SDK, with "1" choosing the chat session scene and
                        // everything else the timeline scene.
                        if (TextUtils.equals(s,"3")){
                            Intent intent = new Intent(getActivity(), HomeRecommFxhyActivity.class);
                            startActivityForResult(intent,Constant.HOME_RECOMM_FXHY);
                        }else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = scriptBean.get(zfPosition).getShareUrl();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = scriptBean.get(zfPosition).getTitle();
                            msg.description = scriptBean.get(zfPosition).getIntro();
                            // The thumbnail is always the same app resource, not the item's cover
                            // image.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);
                            msg.thumbData = bitmapToByteArray(thumb);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            if (TextUtils.equals(s,"1")){
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            }else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            api.sendReq(req);

                            // The share count is reported as soon as the request is handed to the
                            // SDK, without waiting for any reply from it.
                            getScriptShareAdd(zfPosition);
                        }
                    }
                });
                dialog.show(getChildFragmentManager(),null);
            }
        });

        // The header spinner is tinted with a fixed colour; the footer uses the library's default
        // look.
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlHomeRecommendation.setRefreshHeader(header);
        binding.srlHomeRecommendation.setRefreshFooter(new ClassicsFooter(getContext()));

        binding.srlHomeRecommendation.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply's handler clear the old results before adding the
                // new ones.
                PageIndex = 1;
                getSearchPage(name);
            }
        });

        binding.srlHomeRecommendation.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps PageIndex as it is, since the last successful page already moved
                // it to the next one.
                getSearchPage(name);
            }
        });

        // Initial load for the query taken from the arguments.
        getSearchPage(name);

        return binding.getRoot();
    }

    /**
     * Creates the SDK handle, registers the app with it, and installs a receiver that repeats the
     * registration when the refresh broadcast arrives.
     */
    private void initWaApi() {
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
        wxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        // The exported flag lets a broadcast sent by another app reach this receiver, which is how
        // the refresh broadcast is delivered.
        getActivity().registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getActivity() can already be null at this point, and unregistering needs the same
        // activity that registered the receiver.
        if (wxRefreshReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(wxRefreshReceiver);
        }
        // Clearing the field stops a second onDestroyView from trying to unregister the same
        // receiver again.
        wxRefreshReceiver = null;
    }
    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent carries no receiver list, so there is nothing to send.
        if (data == null){
            return;
        }
        // The friend picker is expected to answer with a result code equal to the request code;
        // any other pairing is ignored.
        if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY){
            Type listType = new TypeToken<List<String>>() {}.getType();
            // The "id" extra holds a JSON array of strings, each one a receiver id.
            List<String> list = new Gson().fromJson(data.getStringExtra("id"), listType);

            if (zfPosition == -1){
                return;
            }

            // One custom one-to-one message goes to each receiver, carrying the item id, cover,
            // title and author details as JSON. Each successful send calls getScriptShareAdd, so
            // sharing with three friends adds three to the count.
            for (int i = 0; i < list.size(); i++) {
                Map<String,String> map = new HashMap<>();
                map.put("scriptId",scriptBean.get(zfPosition).getId());
                map.put("cover",scriptBean.get(zfPosition).getCover());
                map.put("name",scriptBean.get(zfPosition).getTitle());
                map.put("userIcon",scriptBean.get(zfPosition).getUsericon());
                map.put("userName",scriptBean.get(zfPosition).getUsername());

                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(map).getBytes(), list.get(i), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        getScriptShareAdd(zfPosition);
                    }

                    // A failed send is dropped without feedback, and the share count is not raised
                    // for it.
                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }
    }

    /**
     * Disposing the previous subscriber means a slow reply to an older query or page can no longer
     * overwrite results from a newer request.
     */
    private void getSearchPage(String content){
        if (pageSubscriber != null) {
            pageSubscriber.dispose();
        }
        // Page size is fixed at "10", and the check for a short page below relies on that same
        // number.
        pageSubscriber = DataManager.getSearchPage(content, "0", String.valueOf(PageIndex),"10").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<HomeRecommendationListBean>() {
            @Override
            public void onNext(HomeRecommendationListBean bean) {
                // Both indicators are stopped because this handler cannot tell whether a refresh
                // or a load-more started the request.
                binding.srlHomeRecommendation.finishRefresh();
                binding.srlHomeRecommendation.finishLoadMore();
                if (TextUtils.equals(bean.getCode(),"200")){
                    if (bean.getData() != null && bean.getData().getDatas() != null){
                        // A page shorter than ten items is taken as the last one; receiving seven
                        // items disables further load-more until setName or a new refresh clears
                        // the flag.
                        if (bean.getData().getDatas().size() < 10){
                            binding.srlHomeRecommendation.finishLoadMoreWithNoMoreData();
                        }

                        // The list is cleared only when the reply to page 1 arrives, so old
                        // results stay on screen while a refresh is running.
                        if (PageIndex == 1){
                            scriptBean.clear();
                        }
                        PageIndex++;

                        scriptBean.addAll(bean.getData().getDatas());

                        adapter.notifyDataSetChanged();
                    }
                }else {
                    if (getActivity()!=null) {
                        ErrorUtils.errorUtils(getActivity(), bean.getCode(), bean.getMsg());
                    }
                }

                // The empty view is updated after success and after server error codes alike, so
                // it always matches the list's current contents.
                if (scriptBean.isEmpty()){
                    binding.llHomeRecommendationNoData.setVisibility(View.VISIBLE);
                }else {
                    binding.llHomeRecommendationNoData.setVisibility(View.GONE);
                }
            }

            // PageIndex is left unchanged on failure, so the next load-more asks for the same page
            // again.
            @Override
            public void onError(Throwable e) {
                binding.srlHomeRecommendation.finishRefresh();
                binding.srlHomeRecommendation.finishLoadMore();
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
                if (scriptBean.isEmpty()){
                    binding.llHomeRecommendationNoData.setVisibility(View.VISIBLE);
                }else {
                    binding.llHomeRecommendationNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the item id; on "200" marks the item as liked and replaces its like count with the
     * "data" string the server returns, rather than counting locally.
     */
    private void getScriptLike(int position){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());
        DataManager.getScriptLike(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                // The body is read as text and parsed as JSON; a parse failure or a missing key
                // lands in the catch block and leaves the item unchanged.
                try {
                    String data = bean.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String s = jsonObject.toString();
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals(obj.getString("code"), "200")) {
                        scriptBean.get(position).setHasLike("1");
                        scriptBean.get(position).setLike(obj.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity()!=null) {
                            ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirror of getScriptLike: on "200" the flag becomes "2" and the like count again comes from
     * the server's "data" field.
     */
    private void getScriptUnlike(int position){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());
        DataManager.getScriptUnlike(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                try {
                    String data = bean.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String s = jsonObject.toString();
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals(obj.getString("code"), "200")) {
                        scriptBean.get(position).setHasLike("2");
                        scriptBean.get(position).setLike(obj.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity()!=null) {
                            ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On "200" sets the collect flag to "1" and takes the new collect count from the reply's
     * "data" field.
     */
    private void getScriptCollect(int position){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());
        DataManager.getScriptCollect(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                try {
                    String data = bean.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String s = jsonObject.toString();
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals(obj.getString("code"), "200")) {
                        scriptBean.get(position).setHasCollect("1");
                        scriptBean.get(position).setCollect(obj.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity()!=null) {
                            ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * On "200" sets the collect flag to "2" and takes the collect count from the server, as in
     * getScriptCollect.
     */
    private void getScriptUnCollect(int position){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());
        DataManager.getScriptUnCollect(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                try {
                    String data = bean.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String s = jsonObject.toString();
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals(obj.getString("code"), "200")) {
                        scriptBean.get(position).setHasCollect("2");
                        scriptBean.get(position).setCollect(obj.getString("data"));
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity()!=null) {
                            ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports one share of the item and, on "200", adds one to the stored forward count locally; a
     * count of "12" becomes "13".
     */
    private void getScriptShareAdd(int position){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scriptBean.get(position).getId());
        DataManager.getScriptShareAdd(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                try {
                    String data = bean.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String s = jsonObject.toString();
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals(obj.getString("code"), "200")) {
                        // If the stored count is null or not a number, parseInt throws, the catch
                        // block logs it, and the count stays as it was.
                        scriptBean.get(position).setForward(String.valueOf(Integer.parseInt(scriptBean.get(position).getForward())+1));
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getActivity()!=null) {
                            ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds the item with this id to the play list and only shows a toast on success; no list data
     * changes here.
     */
    private void getPlayListAdd(String id){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        DataManager.getPlayListAdd(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                try {
                    String data = bean.string();
                    JSONObject jsonObject = new JSONObject(data);
                    String s = jsonObject.toString();
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals(obj.getString("code"), "200")) {
                        if (getActivity()!=null) {
                            ToastUtil.setMsg(getActivity(), "加入成功");
                        }
                    } else {
                        if (getActivity()!=null) {
                            ErrorUtils.errorUtils(getActivity(), obj.getString("code"), obj.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity()!=null) {
                    ErrorUtils.errorSystemUtils(getActivity(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Restarts the search for a new query. The view must already exist because binding is used
     * directly. The arguments are updated too, so a recreated view searches for the same query.
     */
    public void setName(String content){
        this.name = content;
        getArguments().putString("content", content);
        PageIndex = 1;
        // Clears the no-more-data state left by a short page for the previous query, so load-more
        // works again for the new one.
        binding.srlHomeRecommendation.setNoMoreData(false);
        // The old results stay visible until the page 1 reply arrives and clears them.
        getSearchPage(name);
    }
}
