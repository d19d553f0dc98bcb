/*
 * Shows the signed-in user's paged play list of scripts, and sends play-control requests for
 * single rows or for the whole list. onCreateView wires adapter callbacks, search,
 * pull-to-refresh, the select-all box and the batch buttons, and registers an IM message listener
 * that onDestroyView removes. Every control request parses a JSON reply and, on code "200", resets
 * PageIndex to 1 and reloads through getPlayListPage(true). setUI is the single gate on login
 * state: it runs on resume, when the page becomes visible, on login and logout changes, and on
 * some IM messages, and it reloads page 1 whenever a user token is present. All network work runs
 * on the io scheduler, and its results are handled on the main thread.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentHomePlayListBinding;
import com.dorlarix.wowsay.emtity.HomePlayListBean;
import com.dorlarix.wowsay.emtity.StageDetailsBranchBean;
import com.dorlarix.wowsay.ui.activity.HomePlayListSetActivity;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.adapter.HomePlayListAdapter;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomePlayListFragment extends BaseFragment {

    /**
     * View binding inflated in onCreateView. It stays null until then, which is why
     * setUserVisibleHint checks it before calling setUI.
     */
    private FragmentHomePlayListBinding binding;
    /**
     * IM listener created by v2tIMManager during onCreateView. onDestroyView unregisters it and
     * nulls it, so each view lifetime registers exactly one.
     */
    private V2TIMAdvancedMsgListener msgListener;

    private HomePlayListAdapter adapter;
    /**
     * Rows shown by the list. getPlayListPage clears this list or appends to it, and the batch
     * buttons filter it on isChoice() and getPlayStatus(). It is the same instance handed to the
     * adapter's constructor.
     */
    private List<HomePlayListBean.DataBean.DatasBean> datasBeanList = new ArrayList<>();

    /**
     * Next page number to request, starting at 1. Every reload sets it back to 1 first, and each
     * page that arrives with a non-null list raises it by one. Example: a refresh loads page 1 and
     * leaves 2, so the next load-more asks for page 2.
     */
    private int PageIndex = 1;

    /**
     * Builds the fragment and stores param1 in its arguments Bundle under the key "type". The
     * framework keeps that Bundle when it recreates the fragment.
     */
    public static HomePlayListFragment newInstance(String param1) {
        HomePlayListFragment fragment = new HomePlayListFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root view is returned at the end of
        // this method.
        binding = FragmentHomePlayListBinding.inflate(inflater, container, false);

        // Registers the IM listener before the list is built. The listener's handler checks
        // adapter for null, so it tolerates a message that arrives before the adapter exists.
        v2tIMManager();

        // The adapter is given datasBeanList. After every change to that list, this fragment calls
        // notifyDataSetChanged so the view matches it.
        adapter = new HomePlayListAdapter(getActivity(), getContext(), datasBeanList);
        binding.srvHomePlayList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.srvHomePlayList.setAdapter(adapter);

        // Row callbacks from the adapter. Each one either opens a screen or starts one of the
        // request methods below, and a successful request ends in a page-1 reload.
        adapter.setOnItemClickListener(new HomePlayListAdapter.OnItemClickListener() {
            @Override
            public void onClickSelectAllNo(boolean isChoice) {
                // Checks the select-all box only when every row is chosen: the first unchosen row
                // unchecks it and stops the loop. With an empty list the loop never runs, so the
                // box keeps its state.
                for (int i = 0; i < datasBeanList.size(); i++) {
                    if (datasBeanList.get(i).isChoice()) {
                        binding.cbHomePlayListQx.setChecked(true);
                    } else {
                        binding.cbHomePlayListQx.setChecked(false);
                        break;
                    }
                }
                // Grey icons are set for each unchosen row and the loop keeps going; the first
                // chosen row sets dark icons and stops it. The net effect is dark when at least
                // one row is chosen and grey when none is. Example: rows [no, yes, no] give grey,
                // then dark, then stop, so the buttons end up dark.
                for (int i = 0; i < datasBeanList.size(); i++) {
                    if (!datasBeanList.get(i).isChoice()) {
                        binding.ivHomePlayListAx.setImageResource(R.mipmap.icon_home_play_list_px);
                        binding.tvHomePlayListAx.setTextColor(ContextCompat.getColor(getContext(), R.color.color_777777));
                        binding.ivHomePlayListXh.setImageResource(R.mipmap.icon_home_play_list_xh);
                        binding.tvHomePlayListXh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_777777));
                        binding.ivHomePlayListTs.setImageResource(R.mipmap.icon_home_play_list_ts);
                        binding.tvHomePlayListTs.setTextColor(ContextCompat.getColor(getContext(), R.color.color_777777));
                    } else {
                        binding.ivHomePlayListAx.setImageResource(R.mipmap.icon_home_play_list_px_ok);
                        binding.tvHomePlayListAx.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                        binding.ivHomePlayListXh.setImageResource(R.mipmap.icon_home_play_list_xh_ok);
                        binding.tvHomePlayListXh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                        binding.ivHomePlayListTs.setImageResource(R.mipmap.icon_home_play_list_ts_ok);
                        binding.tvHomePlayListTs.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                        break;
                    }
                }
            }

            @Override
            public void onClickStage(String id) {
                // Opens StageActivity for the tapped row, passing its id as the "id" extra.
                Intent intent = new Intent(getActivity(), StageActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onClickZtBf(int playStatus, String id) {
                // Status 0 sends a pause for this row's id. Any other value sends continue.
                if (playStatus == 0) {
                    getPlayListPause(id);
                } else {
                    getPlayListContinue(id);
                }
            }

            @Override
            public void onClickTc(String id) {
                getPlayListExit(id);
            }

            @Override
            public void onClickTcZl(int type, String scriptId, String branchIds) {
                // Type 0 plays the script directly. Any other type first looks up the row's
                // branches through getBranchPlay, then plays the first one.
                if (type == 0) {
                    getPlay(scriptId);
                } else {
                    getBranchPlay(scriptId, branchIds);
                }
            }

            @Override
            public void onClickDel(String id) {
                // Closes the row's open swipe menu before the delete request starts. The reload
                // after a successful delete then rebuilds the rows.
                binding.srvHomePlayList.manualCloseMenu();
                getPlayListDelete(id);
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows only while the search box has text. Clearing by code through
            // ivSearchClear also passes through here and hides it.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.equals(s.toString(), "")) {
                    binding.ivSearchClear.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Empties the search box but does not reload. The list keeps the last results until search
        // is pressed or the list is refreshed.
        binding.ivSearchClear.setOnClickListener(v -> binding.etSearch.setText(""));

        // A search restarts paging at page 1 and replaces the list. getPlayListPage reads the
        // trimmed search text as the keyword on every call, load-more included.
        binding.tvSearchOk.setOnClickListener(v -> {
            PageIndex = 1;
            getPlayListPage(true);
        });

        // The label is compared with the text that getPlayListPage sets for list status "1". When
        // it matches, a pause is sent; otherwise (the status "2" text, or an unset label) continue
        // is sent. The id is empty, so no "id" key goes into the request map.
        binding.llHomePalyListZt.setOnClickListener(v -> {
            if (TextUtils.equals(binding.tvHomePalyListZt.getText().toString().trim(), "暂停播放")) {
                getPlayListPause("");
            } else {
                getPlayListContinue("");
            }
        });

        // Sends the close request for the whole list. Its success handler also posts an EventBus
        // event.
        binding.llHomePalyListTz.setOnClickListener(v -> {
            getPlayListClose();
        });

        // 设置下拉刷新样式
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        // Only colours the pull-down spinner of the Material header.
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));

        binding.srlHomePlayList.setRefreshHeader(materialHeader);
        binding.srlHomePlayList.setRefreshFooter(new ClassicsFooter(getActivity()));
        // A pull-down is a full reload from page 1, the same as a search.
        binding.srlHomePlayList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PageIndex = 1;
                getPlayListPage(true);
            }
        });

        // Load-more appends page PageIndex to the list without resetting it.
        binding.srlHomePlayList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPlayListPage(false);
            }
        });

        // Toggles against the box's current state. It also pushes the new value to the adapter
        // with setBatchAll and sets the three batch buttons dark when all are selected, grey when
        // none are. This mirrors the state that onClickSelectAllNo computes row by row.
        binding.llHomePlayListQx.setOnClickListener(v -> {
            if (binding.cbHomePlayListQx.isChecked()) {
                binding.cbHomePlayListQx.setChecked(false);
                adapter.setBatchAll(false);
                binding.ivHomePlayListAx.setImageResource(R.mipmap.icon_home_play_list_px);
                binding.tvHomePlayListAx.setTextColor(ContextCompat.getColor(getContext(), R.color.color_777777));
                binding.ivHomePlayListXh.setImageResource(R.mipmap.icon_home_play_list_xh);
                binding.tvHomePlayListXh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_777777));
                binding.ivHomePlayListTs.setImageResource(R.mipmap.icon_home_play_list_ts);
                binding.tvHomePlayListTs.setTextColor(ContextCompat.getColor(getContext(), R.color.color_777777));
            } else {
                binding.cbHomePlayListQx.setChecked(true);
                adapter.setBatchAll(true);
                binding.ivHomePlayListAx.setImageResource(R.mipmap.icon_home_play_list_px_ok);
                binding.tvHomePlayListAx.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                binding.ivHomePlayListXh.setImageResource(R.mipmap.icon_home_play_list_xh_ok);
                binding.tvHomePlayListXh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                binding.ivHomePlayListTs.setImageResource(R.mipmap.icon_home_play_list_ts_ok);
                binding.tvHomePlayListTs.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            }
        });

        // Gathers rows that are both chosen and have play status "0"; chosen rows with any other
        // status are skipped. The subset is sent as Gson JSON with playType "0". If nothing
        // qualifies, only a toast is shown and no screen opens.
        binding.llHomePlayListAx.setOnClickListener(v -> {
            List<HomePlayListBean.DataBean.DatasBean> chosenList = new ArrayList<>();
            for (int i = 0; i < datasBeanList.size(); i++) {
                if (datasBeanList.get(i).isChoice() && TextUtils.equals(datasBeanList.get(i).getPlayStatus(), "0")) {
                    chosenList.add(datasBeanList.get(i));
                }
            }

            if (chosenList.isEmpty()) {
                ToastUtil.setMsg(getContext(), "请选择剧本");
            } else {
                Intent intent = new Intent(getContext(), HomePlayListSetActivity.class);
                intent.putExtra("data", new Gson().toJson(chosenList));
                intent.putExtra("playType", "0");
                startActivity(intent);
            }
        });

        // Same filter as the button above, but it opens the settings screen with playType "1".
        binding.llHomePlayListXh.setOnClickListener(v -> {
            List<HomePlayListBean.DataBean.DatasBean> chosenList = new ArrayList<>();
            for (int i = 0; i < datasBeanList.size(); i++) {
                if (datasBeanList.get(i).isChoice() && TextUtils.equals(datasBeanList.get(i).getPlayStatus(), "0")) {
                    chosenList.add(datasBeanList.get(i));
                }
            }

            if (chosenList.isEmpty()) {
                ToastUtil.setMsg(getContext(), "请选择剧本");
            } else {
                Intent intent = new Intent(getContext(), HomePlayListSetActivity.class);
                intent.putExtra("data", new Gson().toJson(chosenList));
                intent.putExtra("playType", "1");
                startActivity(intent);
            }
        });

        // Same filter again, with playType "2". Example: three chosen rows whose statuses are "0",
        // "1" and "0" send a two-element JSON array.
        binding.llHomePlayListTs.setOnClickListener(v -> {
            List<HomePlayListBean.DataBean.DatasBean> chosenList = new ArrayList<>();
            for (int i = 0; i < datasBeanList.size(); i++) {
                if (datasBeanList.get(i).isChoice() && TextUtils.equals(datasBeanList.get(i).getPlayStatus(), "0")) {
                    chosenList.add(datasBeanList.get(i));
                }
            }

            if (chosenList.isEmpty()) {
                ToastUtil.setMsg(getContext(), "请选择剧本");
            } else {
                Intent intent = new Intent(getContext(), HomePlayListSetActivity.class);
                intent.putExtra("data", new Gson().toJson(chosenList));
                intent.putExtra("playType", "2");
                startActivity(intent);
            }
        });

        // Shown only when logged out (see setUI); opens the login screen.
        binding.tvHomeFollowTopNoLogin.setOnClickListener(v -> startActivity(new Intent(getContext(), LoginActivity.class)));

        return binding.getRoot();
    }

    /**
     * 播放列表分页
     */
    private void getPlayListPage(boolean refresh) {
        // refresh true replaces the list with page PageIndex, and false appends to it. The
        // select-all box is unchecked up front because the set of rows is about to change.
        binding.cbHomePlayListQx.setChecked(false);

        // Requests page PageIndex with a page size of "10" and the trimmed search text. The size
        // 10 is the threshold that the reply handler uses to detect the last page.
        DataManager
                .getPlayListPage(binding.etSearch.getText().toString().trim(), String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<HomePlayListBean>() {
                    @Override
                    public void onNext(HomePlayListBean dataBean) {
                        // Both spinners are stopped on every reply, whichever action started the
                        // request, so neither stays spinning.
                        binding.srlHomePlayList.finishRefresh();
                        binding.srlHomePlayList.finishLoadMore();

                        // A non-"200" code goes to ErrorUtils and leaves the list unchanged. A
                        // "200" reply with null data, or a null row list, also changes nothing,
                        // not even PageIndex.
                        if (TextUtils.equals(dataBean.getCode(), "200")) {
                            if (dataBean.getData() != null) {
                                if (dataBean.getData().getDatas() != null) {
                                    // Overall list status drives the bottom pause/stop pair: "0"
                                    // hides both, while "1" and "2" show them with the pause or
                                    // continue look. Any other value leaves them as they were.
                                    switch (dataBean.getData().getPlayStatus()) {
                                        case "0":
                                            binding.llHomePalyListZt.setVisibility(View.INVISIBLE);
                                            binding.llHomePalyListTz.setVisibility(View.INVISIBLE);
                                            break;
                                        case "1":
                                            binding.llHomePalyListZt.setVisibility(View.VISIBLE);
                                            binding.llHomePalyListTz.setVisibility(View.VISIBLE);
                                            binding.ivHomePalyListZt.setImageResource(R.mipmap.icon_home_play_list_zt);
                                            binding.tvHomePalyListZt.setText("暂停播放");
                                            break;
                                        case "2":
                                            binding.llHomePalyListZt.setVisibility(View.VISIBLE);
                                            binding.llHomePalyListTz.setVisibility(View.VISIBLE);
                                            binding.ivHomePalyListZt.setImageResource(R.mipmap.icon_home_play_list_bf);
                                            binding.tvHomePalyListZt.setText("继续播放");
                                            break;
                                    }

                                    // A short page ends paging. Example: 7 rows (fewer than 10)
                                    // marks no more data, while exactly 10 clears that flag, so
                                    // one more load-more request can still happen and may come
                                    // back empty.
                                    if (dataBean.getData().getDatas().size() < 10) {
                                        binding.srlHomePlayList.finishLoadMoreWithNoMoreData();
                                    } else {
                                        binding.srlHomePlayList.setNoMoreData(false);
                                    }

                                    // The list is cleared only here, after a good reply, so a
                                    // failed refresh keeps the old rows on screen.
                                    if (refresh) {
                                        datasBeanList.clear();
                                    }

                                    // PageIndex moves past the page just received, even when that
                                    // page is empty.
                                    PageIndex++;
                                    datasBeanList.addAll(dataBean.getData().getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), dataBean.getCode(), dataBean.getMsg());
                            }
                        }

                        // Runs after both success and error codes. The empty-state view follows
                        // whatever the list holds now.
                        if (datasBeanList.isEmpty()) {
                            binding.llHomeFollowTopZwgz.setVisibility(View.VISIBLE);
                        } else {
                            binding.llHomeFollowTopZwgz.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a network or parse failure, PageIndex and the list stay as they were,
                        // so a later load-more retries the same page.
                        binding.srlHomePlayList.finishRefresh();
                        binding.srlHomePlayList.finishLoadMore();

                        if (getActivity() != null) {
                            ToastUtil.setMsg(getActivity(), t.getMessage());
                        }

                        if (datasBeanList.isEmpty()) {
                            binding.llHomeFollowTopZwgz.setVisibility(View.VISIBLE);
                        } else {
                            binding.llHomeFollowTopZwgz.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 暂停
     * 播放列表中播放
     */
    private void getPlayListPause(String id) {
        // An empty id leaves out "id", which is how the bottom bar asks for the whole list. A null
        // id is not equal to "" and is put in as a null value.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.equals(id, "")) {
            map.put("id", id);
        }

        DataManager
                .getPlayListPause(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the OkHttp body once. A non-JSON body or a
                            // missing "code" or "msg" field throws a JSONException, which is
                            // caught below and only printed.
                            String string = body.string();
                            string = new JSONObject(string).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            // On success the whole list is reloaded from page 1, so statuses come
                            // from the server and no row is edited locally.
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                PageIndex = 1;
                                getPlayListPage(true);
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 继续
     * 播放列表中播放
     */
    private void getPlayListContinue(String id) {
        // Same optional-id rule as getPlayListPause: an empty id means the whole list.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.equals(id, "")) {
            map.put("id", id);
        }

        DataManager
                .getPlayListContinue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            string = new JSONObject(string).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                PageIndex = 1;
                                getPlayListPage(true);
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 全部剧本关闭悬浮窗
     */
    private void getPlayListClose() {
        HashMap<String, String> map = new HashMap<>();
        // "id" is always put with a null value; this method takes no id.
        map.put("id", null);
        DataManager
                .getPlayListClose(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            string = new JSONObject(string).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                PageIndex = 1;
                                getPlayListPage(true);
                                // Posted only after a successful close and after the reload has
                                // started. Subscribers to String events on the default EventBus
                                // receive this exact text.
                                EventBus.getDefault().post("浮窗关闭");
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 退出
     * 播放列表中播放
     */
    private void getPlayListExit(String id) {
        HashMap<String, String> map = new HashMap<>();
        // "id" is put even when it is empty or null; there is no empty-id case here, unlike pause
        // and continue.
        map.put("id", id);
        DataManager
                .getPlayListExit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            string = new JSONObject(string).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                PageIndex = 1;
                                getPlayListPage(true);
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 无分支
     * 播放列表中播放
     */
    private void getPlay(String scriptId) {
        HashMap<String, String> map = new HashMap<>();
        // Plays without a branch: only "scriptId" is sent, with no "linesId".
        map.put("scriptId", scriptId);

        DataManager
                .getPlay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            string = new JSONObject(string).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                PageIndex = 1;
                                getPlayListPage(true);
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * 有分支
     * 播放列表中播放
     */
    private void getBranchPlay(String scriptId, String branchIds) {
        // Two requests in sequence: branchIds is passed to the branch lookup, and the play request
        // starts only after that reply arrives with code "200" and a non-empty list.
        DataManager
                .getBranchPlay(branchIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<StageDetailsBranchBean>() {
                    @Override
                    public void onNext(StageDetailsBranchBean dataBean) {
                        if (TextUtils.equals(dataBean.getCode(), "200")) {
                            if (dataBean.getData() != null) {
                                // An empty or null branch list ends silently: no play request and
                                // no message.
                                if (!dataBean.getData().isEmpty()) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("scriptId", scriptId);
                                    // Only the first returned branch is used; its id becomes
                                    // "linesId" next to scriptId.
                                    map.put("linesId", dataBean.getData().get(0).getId());

                                    DataManager
                                            .getPlay(map)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResourceSubscriber<ResponseBody>() {
                                                @Override
                                                public void onNext(ResponseBody body) {
                                                    try {
                                                        String string = body.string();
                                                        string = new JSONObject(string).toString();
                                                        JSONObject jsonObject = new JSONObject(string);
                                                        if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                                            PageIndex = 1;
                                                            getPlayListPage(true);
                                                        } else {
                                                            if (getActivity() != null) {
                                                                ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
                            }
                        } else {
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), dataBean.getCode(), dataBean.getMsg());
                            }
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
     * 删除
     * 播放列表中播放
     */
    private void getPlayListDelete(String id) {
        // The id is sent as given. A successful delete reloads page 1 rather than removing the row
        // locally.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        DataManager
                .getPlayListDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            string = new JSONObject(string).toString();
                            JSONObject jsonObject = new JSONObject(string);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                PageIndex = 1;
                                getPlayListPage(true);
                            } else {
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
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
     * Called from outside the fragment on logout; setUI then hides the list and shows the login
     * prompt.
     */
    public void exitLogin() {
        setUI();
    }

    public void okLogin() {
        setUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume while logged in, so returning from the settings or stage
        // screens shows fresh statuses.
        setUI();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, when binding is still null; skipping
        // setUI then avoids touching the views.
        if (isVisibleToUser && binding != null) {
            setUI();
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onCreateView. Removing it stops messages that arrive after
        // the view is gone from calling setUI on the old binding, and lets a new view register its
        // own listener.
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        super.onDestroyView();
    }

    private void setUI() {
        // The user counts as logged in when the stored token is not the empty string.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            binding.llSearch.setVisibility(View.VISIBLE);
            binding.llHomeFollowTopNoLogin.setVisibility(View.GONE);
            binding.llHomePlayListTool.setVisibility(View.VISIBLE);
            binding.srlHomePlayList.setVisibility(View.VISIBLE);
            binding.llHomePlayListDbTool.setVisibility(View.VISIBLE);

            // Every logged-in pass reloads from page 1, so each caller of setUI also refreshes the
            // list.
            PageIndex = 1;
            getPlayListPage(true);
        } else {
            binding.llSearch.setVisibility(View.GONE);
            // The empty-state view is hidden too, so only the login prompt remains visible.
            binding.llHomeFollowTopZwgz.setVisibility(View.GONE);
            binding.llHomeFollowTopNoLogin.setVisibility(View.VISIBLE);
            binding.llHomePlayListTool.setVisibility(View.GONE);
            binding.srlHomePlayList.setVisibility(View.GONE);
            binding.llHomePlayListDbTool.setVisibility(View.GONE);
        }
    }

    /**
     * 腾讯云 - 监听消息
     */
    private void v2tIMManager() {
        // Each custom message from the "administrator" user whose JSON "type" is one of the listed
        // values triggers setUI, which reloads page 1 when logged in.
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                // Custom elements are the only kind handled here, because their payload is read
                // through getCustomElem below. Messages are also ignored unless they come from the
                // user ID "administrator".
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    if (TextUtils.equals(v2TIMMessage.getUserID(), "administrator")) {
                        try {
                            // The custom payload is read as UTF-8 JSON. Bad bytes, invalid JSON or
                            // a missing "type" key throws, and the catch below only prints it.
                            String data = new String(v2TIMMessage.getCustomElem().getData(), "UTF-8");
                            JSONObject jsonObject = new JSONObject(data);
                            String type = jsonObject.getString("type");
                            // Types that are not listed fall out of the switch and are ignored.
                            switch (type) {
                                case "script_branch":
                                    if (adapter != null) {
                                        adapter.offDialog();
                                    }
                                    // falls through to refresh the list
                                case "pause":
                                case "toast":
                                case "script_branch_info":
                                case "finish":
                                case "switch":
                                    // Every listed type, including "script_branch" after it closes
                                    // the adapter's dialog, ends in setUI and so in a list reload
                                    // when logged in.
                                    setUI();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Registers with the IM SDK's message manager; onDestroyView removes the same instance.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }
}
