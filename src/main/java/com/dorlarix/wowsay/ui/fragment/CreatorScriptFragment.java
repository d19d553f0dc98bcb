/*
 * Edits a branching script: linesListBean holds top-level lines, each line's getSub() holds
 * branches, and each branch's getSub() holds further lines. initData flattens the top level and
 * its branches into showLinesListBean, which the adapter shows, and assigns lineIds and branch
 * numbering. Edits come from adapter callbacks, dialogs, batch actions, the server segmentation
 * call and drags; each changes the tree and is then shown by calling initData again, after release
 * in the case of drags. Shared data lives in static fields of CreatorScriptModel: default dev and
 * emo codes, the role list and the branch list handed to a new branch screen. String messages on
 * EventBus trigger redraws or rebuilds while the fragment is registered, from onStart to
 * onDestroy.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentCreatorScriptBinding;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.CreatorScriptBranchActivity;
import com.dorlarix.wowsay.ui.adapter.CreatorScriptAdapter;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchAddDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchDelBDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchDelDialog;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built through its constructor arguments. Only the tag is stored in the fragment arguments, under
 * "type"; the activity, the id string and the line list are held in plain fields.
 */
public class CreatorScriptFragment extends BaseFragment {

    /**
     * View binding, set in onCreateView. setBatch and isEdit dereference it, so they need the view
     * to have been created first.
     */
    private FragmentCreatorScriptBinding binding;

    /**
     * Stays null until onCreateView. initData checks it, so the call made from the constructor
     * only builds the flattened list and notifies nothing.
     */
    private CreatorScriptAdapter adapter;

    /**
     * Owning activity. It is the context for the branch dialogs and the target of the try, AI,
     * end/loop and setQX callbacks.
     */
    private CreatorScriptBranchActivity activity;

    private LinearLayoutManager layoutManager;

    /**
     * Loading dialog shown while the segmentation request in getTextToline is running.
     */
    private LoadingDialog dialog;

    /**
     * Forwarded unchanged as the "id" extra when a branch is opened in a new
     * CreatorScriptBranchActivity.
     */
    private String ids;

    /**
     * Tree of top-level lines: each line's getSub() holds its branches, and each branch's getSub()
     * holds the lines inside it. The caller's list reference is kept, so edits made here are
     * visible to anything else holding that list.
     */
    private List<CreatorSendBean.LinesBean> linesListBean;

    /**
     * Flattened rows shown by the adapter: each top-level line followed by its branches. The
     * adapter receives this same list object, so initData refills it in place instead of assigning
     * a new list.
     */
    private List<CreatorSendBean.LinesBean> showLinesListBean = new ArrayList<>();

    /**
     * Added to the current epoch millisecond when a lineId is missing, so beans filled in during
     * the same millisecond still get distinct ids. For example, three lines handled at time T with
     * the counter at 0 get T, T+1 and T+2. The counter keeps growing across calls.
     */
    private final AtomicInteger idGenerator = new AtomicInteger(0);

    /**
     * Drag-to-reorder helper. setBatch detaches it in batch mode and reattaches it when batch mode
     * ends.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Runs initData before any view exists, so lineIds and branch numbering are set up front.
     * linesListBean must not be null, because initData iterates it immediately.
     */
    public CreatorScriptFragment(CreatorScriptBranchActivity activity, String ids, List<CreatorSendBean.LinesBean> linesListBean, String tag) {
        this.activity = activity;
        this.ids = ids;
        this.linesListBean = linesListBean;

        initData();

        Bundle args = new Bundle();
        args.putString("type", tag);
        setArguments(args);
    }

    /**
     * Rebuilds showLinesListBean from the tree. Top-level lines are flagged non-branch, and each
     * is followed by its branches. The branches are flagged as branches, with zongNum set to the
     * owner's branch count and fenNum to their 1-based position. Lines inside branches are not
     * added. Example: A with branches b1 and b2, then C, gives rows A, b1 (2, 1), b2 (2, 2), C.
     */
    private void initData() {
        // Cleared first because each call rebuilds the rows from scratch.
        showLinesListBean.clear();
        for (int i = 0; i < linesListBean.size(); i++) {
            // Callbacks locate items by lineId, so a bean with a null or zero id gets a fresh one
            // here; ids already set are kept.
            if (linesListBean.get(i).getLineId() == null || linesListBean.get(i).getLineId().equals(0L)) {
                linesListBean.get(i).setLineId(Instant.now().toEpochMilli() + idGenerator.getAndIncrement());
            }
            // The branch flag is reset on each pass, so a bean moved between levels by a drag or
            // delete gets the right flag on the next rebuild.
            linesListBean.get(i).setBranch(false);
            showLinesListBean.add(linesListBean.get(i));
            if (linesListBean.get(i).getSub() != null) {
                for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                    if (linesListBean.get(i).getSub().get(j).getLineId() == null || linesListBean.get(i).getSub().get(j).getLineId().equals(0L)) {
                        linesListBean.get(i).getSub().get(j).setLineId(Instant.now().toEpochMilli() + idGenerator.getAndIncrement());
                    }
                    linesListBean.get(i).getSub().get(j).setBranch(true);
                    // Numbering is recomputed from the current branch list each time, so removals
                    // and drags renumber the remaining branches.
                    linesListBean.get(i).getSub().get(j).setZongNum(linesListBean.get(i).getSub().size());
                    linesListBean.get(i).getSub().get(j).setFenNum(j + 1);
                    showLinesListBean.add(linesListBean.get(i).getSub().get(j));
                }
            }
        }
        // Runs only after the view exists. The insert operations tag a new line's rId, or a new
        // branch's instruct, with a marker string. Here the marker is cleared and the row holding
        // it becomes the scroll and focus target; if several rows carry markers, the last one
        // wins.
        if (adapter != null) {
            int scrollTo = -1;
            for (int i = 0; i < showLinesListBean.size(); i++) {
                if (!showLinesListBean.get(i).isBranch() && TextUtils.equals("Android新建的台词", showLinesListBean.get(i).getrId())) {
                    showLinesListBean.get(i).setrId("");
                    scrollTo = i;
                }
                if (showLinesListBean.get(i).isBranch() && TextUtils.equals("Android新建的分支", showLinesListBean.get(i).getInstruct())) {
                    showLinesListBean.get(i).setInstruct("");
                    scrollTo = i;
                }
            }
            // The whole row list was rebuilt, so a full refresh is used instead of item-level
            // notifications.
            adapter.notifyDataSetChanged();
            if (scrollTo != -1 && showLinesListBean.size() > scrollTo) {
                layoutManager.scrollToPosition(scrollTo);
                adapter.setFocusIndex(scrollTo);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCreatorScriptBinding.inflate(inflater, container, false);

        dialog = new LoadingDialog(getContext());

        layoutManager = new LinearLayoutManager(getContext());

        // The adapter gets showLinesListBean itself, so refills done by initData become visible
        // once the adapter is notified.
        adapter = new CreatorScriptAdapter(getActivity(), getChildFragmentManager(), showLinesListBean);

        // 启用稳定的ID
        adapter.setHasStableIds(true);

        binding.srvReleaseScript.setLayoutManager(layoutManager);
        binding.srvReleaseScript.setAdapter(adapter);

        // 创建ItemTouchHelper实例，并绑定到列表上
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback());
        itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);

        // Hands the same helper to the list view, which setBatch later switches into and out of
        // batch mode.
        binding.srvReleaseScript.setItemTouchHelper(itemTouchHelper, binding.srvReleaseScript);

        // Most callbacks receive a lineId rather than a row position and search linesListBean for
        // it. Row positions in the flattened list don't match indexes in the tree once branches
        // are shown.
        adapter.setOnItemClickListener(new CreatorScriptAdapter.OnItemClickListener() {
            @Override
            public void onClickSelectAllNo(boolean select) {
                // The batch buttons get full opacity when any top-level line is chosen and 0.3
                // otherwise. The batch handlers below read this opacity to decide whether anything
                // is selected. With an empty list neither loop runs and the toolbar is left as it
                // was.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).isChoice()) {
                        binding.llCreatorScriptBatchDel.setAlpha(1F);
                        binding.llCreatorScriptBatchSet.setAlpha(1F);
                        break;
                    } else {
                        binding.llCreatorScriptBatchDel.setAlpha(0.3F);
                        binding.llCreatorScriptBatchSet.setAlpha(0.3F);
                    }
                }
                // The select-all box stays checked only if all lines are chosen; the first
                // unchosen line unchecks it and stops the scan.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).isChoice()) {
                        binding.cbCreatorScriptXzqAll.setChecked(true);
                    } else {
                        binding.cbCreatorScriptXzqAll.setChecked(false);
                        break;
                    }
                }
            }

            @Override
            public void onClickDdTry(Long lineId) {
                // Only top-level lines match. The activity gets that line's index in linesListBean
                // together with 1.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        activity.onClickDdTry(i, 1);

                        break;
                    }
                }
            }

            @Override
            public void onClickCzzl(Long lineId) {// 按接口返回的分段拆分台词
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        // A lineId that belongs to a branch finds no top-level match, so no
                        // request is sent.
                        getTextToline(i);

                        break;
                    }
                }
            }

            @Override
            public void onClickCi(Long lineId) {// 在该台词后新建台词，分支移到新台词下
                // Inserts an empty line right after the matched one and moves the matched line's
                // branches onto it, so the branches keep following the last line of that stretch.
                // Example: A has branches b1 and b2 and is followed by C. Afterwards the order is
                // A, then the new line holding copies of b1 and b2, then C.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        // Each moved branch becomes a new bean built from the old one's instruct,
                        // instructNum and nested lines. initData gives it a lineId if it has none,
                        // and the old branch list is then emptied.
                        List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(i).getSub().get(j).getInstruct(), linesListBean.get(i).getSub().get(j).getInstructNum(), linesListBean.get(i).getSub().get(j).getSub()));
                            }
                            linesListBean.get(i).getSub().clear();
                        }
                        // The new line takes over the matched line's end and loop values, and its
                        // rId carries the new-line marker, which initData clears after scrolling
                        // to it. The matched line is then given "2" for both values.
                        linesListBean.add(i + 1, new CreatorSendBean.LinesBean("Android新建的台词", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, linesBeans, linesListBean.get(i).getEnd(), linesListBean.get(i).getLoop()));
                        linesListBean.get(i).setEnd("2");
                        linesListBean.get(i).setLoop("2");

                        initData();

                        break;
                    }
                }
            }

            // Adds a branch to a top-level line. On the last line, a branch holding one blank line
            // is added at once. On any other line a dialog asks first: choice 0 moves every
            // following top-level line into the new branch, and any other choice adds a branch
            // holding one blank line.
            @Override
            public void onClickBranch(Long lineId) {// 添加分支
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        if (i == linesListBean.size() - 1) {
                            if (linesListBean.get(i).getSub() == null) {
                                List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                // New blank lines take the first dev code and first emo code of
                                // CreatorScriptModel.ywzListBean, so both lists must hold at least
                                // one entry whenever lines or branches are created.
                                linesBeans.add(new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                List<CreatorSendBean.LinesBean> list = new ArrayList<>();
                                list.add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                linesListBean.get(i).setSub(list);
                            } else {
                                List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                linesBeans.add(new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                linesListBean.get(i).getSub().add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                            }
                            initData();
                        } else {
                            // The dialog answers later, so the index is captured now; it assumes
                            // the tree is unchanged by the time the answer arrives.
                            int finalI = i;
                            new CreatorScriptBranchAddDialog(activity, new CreatorScriptBranchAddDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    if (position == 0) {
                                        if (linesListBean.get(finalI).getSub() == null) {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            // The following lines are copied into the branch
                                            // before that range is cleared from the top level;
                                            // clearing first would leave nothing to copy. Example:
                                            // with A, B, C and choice 0 on A, A gets a new branch
                                            // holding B and C, and the top level becomes just A.
                                            linesBeans.addAll(linesListBean.subList(finalI + 1, linesListBean.size()));
                                            linesListBean.subList(finalI + 1, linesListBean.size()).clear();

                                            List<CreatorSendBean.LinesBean> list = new ArrayList<>();
                                            list.add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                            linesListBean.get(finalI).setSub(list);
                                        } else {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            linesBeans.addAll(linesListBean.subList(finalI + 1, linesListBean.size()));
                                            linesListBean.subList(finalI + 1, linesListBean.size()).clear();

                                            linesListBean.get(finalI).getSub().add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                        }
                                    } else {
                                        if (linesListBean.get(finalI).getSub() == null) {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            linesBeans.add(new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                            List<CreatorSendBean.LinesBean> list = new ArrayList<>();
                                            list.add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                            linesListBean.get(finalI).setSub(list);
                                        } else {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            linesBeans.add(new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                            linesListBean.get(finalI).getSub().add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                        }
                                    }
                                    initData();
                                }
                            }).show();
                        }

                        break;
                    }
                }
            }

            // Forwarded to the activity only when one was supplied.
            @Override
            public void onClickAi(String dev, String emo, String text) {
                if (activity != null) {
                    activity.onClickAi(dev, emo, text);
                }
            }

            // Opens a branch in a new CreatorScriptBranchActivity. The owner's whole branch list
            // is published through the static CreatorScriptModel.linesBean. The intent carries
            // only the id string and the branch index j as "ziPosition".
            @Override
            public void onClickBranchGo(Long lineId) {
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                            if (lineId.equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                CreatorScriptModel.linesBean = linesListBean.get(i).getSub();
                                // Each empty branch of that owner gets one placeholder line with
                                // the default dev and emo codes, and non-empty branches are left
                                // alone. The default dev code is added to
                                // CreatorScriptModel.scriptBean once, if it is missing.
                                for (int ii = 0; ii < CreatorScriptModel.linesBean.size(); ii++) {
                                    if (CreatorScriptModel.linesBean.get(ii).getSub() == null || CreatorScriptModel.linesBean.get(ii).getSub().isEmpty()) {
                                        if (!CreatorScriptModel.scriptBean.contains(CreatorScriptModel.ywzListBean.getDev().get(0).getCode())) {
                                            CreatorScriptModel.scriptBean.add(CreatorScriptModel.ywzListBean.getDev().get(0).getCode());
                                        }
                                        if (CreatorScriptModel.linesBean.get(ii).getSub() == null) {
                                            CreatorScriptModel.linesBean.get(ii).setSub(new ArrayList<>());
                                        }
                                        CreatorScriptModel.linesBean.get(ii).getSub().add(new CreatorSendBean.LinesBean("0", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                    }
                                }
                                Intent intent = new Intent(getContext(), CreatorScriptBranchActivity.class);
                                intent.putExtra("id", ids);
                                intent.putExtra("ziPosition", j);
                                startActivity(intent);

                                break;
                            }
                        }
                    }
                }
            }

            // Continues after a branch. A new top-level line is inserted right after the branch's
            // owner, carrying the new-line marker and the owner's end and loop values. The owner
            // is set to "2" for both and keeps its branches.
            @Override
            public void onClickJiexu(Long lineId) {
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                            if (lineId.equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                linesListBean.add(i + 1, new CreatorSendBean.LinesBean("Android新建的台词", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, linesListBean.get(i).getEnd(), linesListBean.get(i).getLoop()));
                                linesListBean.get(i).setEnd("2");
                                linesListBean.get(i).setLoop("2");

                                initData();

                                break;
                            }
                        }
                    }
                }
            }

            // Sends the values together with the tag stored under "type" by the constructor.
            @Override
            public void onClickEndLoop(String end, String loop) {
                activity.setEndLoop(end, loop, getArguments().getString("type"));
            }

            // post 1 deletes a top-level line by lineId, post 2 deletes a branch; other values
            // only close the list menu.
            @Override
            public void onClickDelete(int post, Long lineId) {
                binding.srvReleaseScript.manualCloseMenu();
                if (post == 1) {
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (lineId.equals(linesListBean.get(i).getLineId())) {
                            // The deleted line's end and loop are kept so they can be handed to
                            // the line that takes its place.
                            String end = linesListBean.get(i).getEnd();
                            String loop = linesListBean.get(i).getLoop();

                            // Branches of the line above come first, then those of the deleted
                            // line, all rebuilt as new beans. When the deleted line is not the
                            // first, the line above receives these branches together with the
                            // deleted line's end and loop. Example: A (with a1) then B (with b1);
                            // deleting B leaves A with copies of a1 and b1, plus B's end and loop.
                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                            if (i != 0) {
                                if (!(linesListBean.get(i - 1).getSub() == null || linesListBean.get(i - 1).getSub().isEmpty())) {
                                    for (int j = 0; j < linesListBean.get(i - 1).getSub().size(); j++) {
                                        linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(i - 1).getSub().get(j).getInstruct(), linesListBean.get(i - 1).getSub().get(j).getInstructNum(), linesListBean.get(i - 1).getSub().get(j).getSub()));
                                    }
                                }
                            }
                            if (!(linesListBean.get(i).getSub() == null || linesListBean.get(i).getSub().isEmpty())) {
                                for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                    linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(i).getSub().get(j).getInstruct(), linesListBean.get(i).getSub().get(j).getInstructNum(), linesListBean.get(i).getSub().get(j).getSub()));
                                }
                            }
                            // Removing the first line rebuilds a blank line when the list would
                            // otherwise be empty or when there are branches to keep. That line
                            // keeps the collected branches and the end/loop values.
                            if (i == 0) {
                                linesListBean.remove(i);
                                if (linesListBean.isEmpty() || !linesBeans.isEmpty()) {
                                    linesListBean.add(i, new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, linesBeans, end, loop));
                                }
                            } else {
                                linesListBean.remove(i);
                                linesListBean.get(i - 1).setEnd(end);
                                linesListBean.get(i - 1).setLoop(loop);
                                linesListBean.get(i - 1).setSub(linesBeans);
                            }

                            initData();

                            break;
                        }
                    }
                } else if (post == 2) {
                    // Deletes a branch. If it is the owner's only branch, a dialog offers two
                    // paths. Choice 0 asks for confirmation and then drops the branch with its
                    // lines. Any other choice drops the branch and puts its lines back into the
                    // top level right after the owner. With several branches, only the
                    // confirmation is shown.
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (lineId.equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    if (linesListBean.get(i).getSub().size() == 1) {
                                        // Indexes are captured for the dialog callbacks, which run
                                        // later; they assume the tree has not changed in between.
                                        int finalI = i;
                                        int finalJ = j;
                                        new CreatorScriptBranchDelDialog(activity, new CreatorScriptBranchDelDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick(int post) {
                                                if (post == 0) {
                                                    new CreatorScriptBranchDelBDialog(activity, new CreatorScriptBranchDelBDialog.OnItemClickListener() {
                                                        @Override
                                                        public void onClick() {
                                                            linesListBean.get(finalI).getSub().remove(finalJ);
                                                            initData();
                                                        }
                                                    }).show();
                                                } else {
                                                    // The branch's line list is read before the branch
                                                    // is removed. Example: A has one branch holding x
                                                    // and y, followed by B; the result is A, x, y, B.
                                                    List<CreatorSendBean.LinesBean> linesBeans = linesListBean.get(finalI).getSub().get(finalJ).getSub();
                                                    linesListBean.get(finalI).getSub().remove(finalJ);
                                                    linesListBean.addAll(finalI + 1, linesBeans);
                                                    initData();
                                                }
                                            }
                                        }).show();
                                    } else {
                                        int finalI = i;
                                        int finalJ = j;
                                        new CreatorScriptBranchDelBDialog(activity, new CreatorScriptBranchDelBDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick() {
                                                linesListBean.get(finalI).getSub().remove(finalJ);
                                                initData();
                                            }
                                        }).show();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });

        // Toggles select-all. The checkbox, the batch-button opacity and the adapter's choice
        // state all flip together.
        binding.llCreatorScriptXzqAll.setOnClickListener(v -> {
            if (binding.cbCreatorScriptXzqAll.isChecked()) {
                binding.llCreatorScriptBatchDel.setAlpha(0.3F);
                binding.llCreatorScriptBatchSet.setAlpha(0.3F);
                binding.cbCreatorScriptXzqAll.setChecked(false);
                adapter.setBatchAll(false);
            } else {
                binding.llCreatorScriptBatchDel.setAlpha(1F);
                binding.llCreatorScriptBatchSet.setAlpha(1F);
                binding.cbCreatorScriptXzqAll.setChecked(true);
                adapter.setBatchAll(true);
            }
        });

        // Hands the confirm action to the activity's setQX.
        binding.tvCreatorScriptXzqOk.setOnClickListener(v -> activity.setQX());

        // Batch delete. An opacity other than 1 means no line is chosen, so a toast is shown and
        // nothing is removed.
        binding.llCreatorScriptBatchDel.setOnClickListener(v -> {
            if (binding.llCreatorScriptBatchDel.getAlpha() != 1F) {
                ToastUtil.setMsg(getContext(), "请选择台词");
                return;
            }
            binding.cbCreatorScriptXzqAll.setChecked(false);
            List<CreatorSendBean.LinesBean> collectedBranches = new ArrayList<>();
            // Walks from the end so that removals don't shift indexes still to be visited. offset
            // ends as the smallest removed index. collectedBranches takes the branches of each run
            // of removed lines as new beans, in top-to-bottom order, and hands them to the nearest
            // kept line above; initData later gives them fresh lineIds. The
            // alpha guard above ensures at least one chosen line; with none, offset would stay -1.
            int offset = -1;
            for (int i = linesListBean.size() - 1; i > -1; i--) {
                if (linesListBean.get(i).isChoice()) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int j = linesListBean.get(i).getSub().size() - 1; j > -1; j--) {
                            collectedBranches.add(0, new CreatorSendBean.LinesBean(linesListBean.get(i).getSub().get(j).getInstruct(), linesListBean.get(i).getSub().get(j).getInstructNum(), linesListBean.get(i).getSub().get(j).getSub()));
                        }
                    }
                    linesListBean.remove(i);
                    offset = i;
                } else if (!collectedBranches.isEmpty()) {
                    if (linesListBean.get(i).getSub() == null) {
                        linesListBean.get(i).setSub(new ArrayList<>());
                    }
                    linesListBean.get(i).getSub().addAll(collectedBranches);
                    collectedBranches.clear();
                }
            }
            // After the loop, collectedBranches is non-empty only when the removed run reached
            // index 0, since a kept line above would have taken the branches. If every line was
            // removed, one new placeholder line holding those branches is added.
            if (linesListBean.isEmpty()) {
                linesListBean.add(new CreatorSendBean.LinesBean("0", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, collectedBranches));
            } else {
                // offset 0 means the first line was removed, so a placeholder line is put at the
                // top with any branches left over. Example: A, B, C with A and B chosen leaves C,
                // and a placeholder holding A's and B's branches is inserted before it.
                if (offset == 0) {
                    linesListBean.add(0, new CreatorSendBean.LinesBean("0", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, collectedBranches));
                } else {
                    // Otherwise offset - 1 is the kept line directly above the topmost removal,
                    // and collectedBranches is empty here. That line's current branches, including
                    // any handed down during the loop, are rebuilt as new beans in the same order
                    // and replace its list.
                    if (linesListBean.get(offset - 1).getSub() != null) {
                        for (int j = linesListBean.get(offset - 1).getSub().size() - 1; j > -1; j--) {
                            collectedBranches.add(0, new CreatorSendBean.LinesBean(linesListBean.get(offset - 1).getSub().get(j).getInstruct(), linesListBean.get(offset - 1).getSub().get(j).getInstructNum(), linesListBean.get(offset - 1).getSub().get(j).getSub()));
                        }
                    }
                    linesListBean.get(offset - 1).setSub(collectedBranches);
                }
            }
            // The selection is gone, so the buttons return to 0.3 before the rebuild.
            binding.llCreatorScriptBatchDel.setAlpha(0.3F);
            binding.llCreatorScriptBatchSet.setAlpha(0.3F);
            initData();
        });

        // Batch edit. It is guarded by the delete button's opacity because the two buttons are set
        // together everywhere in this class.
        binding.llCreatorScriptBatchSet.setOnClickListener(v -> {
            if (binding.llCreatorScriptBatchDel.getAlpha() != 1F) {
                ToastUtil.setMsg(getContext(), "请选择台词");
                return;
            }
            // The dialog is pre-selected with the first entry of CreatorScriptModel.scriptBean, or
            // with nothing when that list is empty.
            List<String> devBean = new ArrayList<>();
            if (!CreatorScriptModel.scriptBean.isEmpty()) {
                devBean.add(CreatorScriptModel.scriptBean.get(0));
            }
            new ReleaseBJDialog(CreatorScriptModel.ywzListBean, CreatorScriptModel.scriptBean, devBean, CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", 0, new ReleaseBJDialog.OnItemClickListener() {
                // Any value other than the add entry is treated as a role id and stripped from the
                // whole script. The dev-updated message is then posted; this fragment also
                // receives it and answers with a redraw.
                @Override
                public void onClickScript(List<String> devBean, String scriptBean) {
                    if (!TextUtils.equals(scriptBean, "添加")) {
                        setListData(CreatorScriptModel.linesListBean.getLines(), scriptBean);
                    }
                    EventBus.getDefault().post("dev数据更新完毕");
                }

                @Override
                public void onClick(List<String> devBean, String emoBean) {
                    // emo "0" means devBean holds role codes. They are joined with commas, so
                    // ["a", "b"] becomes "a,b", and passed to adapter.setBatchDev. Otherwise
                    // devBean's first entry goes to adapter.setBatchEmo.
                    if (TextUtils.equals(emoBean, "0")) {
                        String ids = "";
                        for (int i = 0; i < devBean.size(); i++) {
                            if (i == 0) {
                                ids = devBean.get(i);
                            } else {
                                ids = ids + "," + devBean.get(i);
                            }
                        }
                        adapter.setBatchDev(ids);
                        ToastUtil.setMsg(getContext(), "角色设置成功");
                    } else {
                        adapter.setBatchEmo(devBean.get(0));
                        ToastUtil.setMsg(getContext(), "情绪设置成功");
                    }
                }

                // Passes the picked music fields straight to adapter.setBatchMusic.
                @Override
                public void onMusicClick(String id, String title, String url, String logo) {
                    adapter.setBatchMusic(id, title, url, logo);
                    ToastUtil.setMsg(getContext(), "背景音乐设置成功");
                }
            }).show(getChildFragmentManager(), "");
        });

        return binding.getRoot();
    }

    /**
     * Entering batch mode detaches the drag helper so rows cannot be reordered while choosing,
     * sets the button opacity from whether any line is already chosen, and shows the batch
     * toolbars. Leaving it reattaches the helper and hides them. Requires the view to exist.
     */
    public void setBatch(boolean batch) {
        if (batch) {
            itemTouchHelper.attachToRecyclerView(null);

            for (int i = 0; i < linesListBean.size(); i++) {
                if (linesListBean.get(i).isChoice()) {
                    binding.llCreatorScriptBatchDel.setAlpha(1F);
                    binding.llCreatorScriptBatchSet.setAlpha(1F);
                    break;
                } else {
                    binding.llCreatorScriptBatchDel.setAlpha(0.3F);
                    binding.llCreatorScriptBatchSet.setAlpha(0.3F);
                }
            }
            binding.srvReleaseScript.setBatch(true);
            adapter.setBatch(true, binding.srvReleaseScript);
            binding.llCreatorScriptBatch.setVisibility(View.VISIBLE);
            binding.llCreatorScriptXzqTool.setVisibility(View.VISIBLE);
        } else {
            itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);
            binding.srvReleaseScript.setBatch(false);
            adapter.setBatch(false, binding.srvReleaseScript);
            binding.llCreatorScriptBatch.setVisibility(View.GONE);
            binding.llCreatorScriptXzqTool.setVisibility(View.GONE);
        }
    }

    /**
     * Batch mode is read from the batch toolbar's visibility, which setBatch sets; no separate
     * flag is kept.
     */
    public boolean isEdit() {
        return binding.llCreatorScriptBatch.getVisibility() == View.VISIBLE;
    }

    // 自定义的ItemTouchHelper.Callback，处理台词的拖动排序
    public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
        // 定义哪些拖动方向可用
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Vertical drag only; a swipe direction of 0 means rows are never swiped.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        // 当项目被拖动时调用
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
            // 获取要移动的项目的起始位置和目标位置
            int fromPosition = fromViewHolder.getAdapterPosition();
            // Both positions index the flattened rows. The tree is first updated to match the new
            // order, and then the two rows are swapped.
            int toPosition = toViewHolder.getAdapterPosition();

            // 分支项不能拖到第一位
            if (showLinesListBean.get(fromPosition).isBranch() && toPosition == 0) {
                return false;
            }
            // 第一条台词带有分支时不能拖动
            if (fromPosition == 0 && showLinesListBean.get(fromPosition).getSub() != null && !showLinesListBean.get(fromPosition).getSub().isEmpty()) {
                return false;
            }

            // Dragging a top-level line. dangqianFenLiu becomes the tree index of the line owning
            // the row just above the dragged one: that line itself, or the owner of that branch
            // row. currentPosition becomes the tree index of the dragged line. The row above comes
            // earlier in the tree, so it is found before the loop breaks.
            if (!showLinesListBean.get(fromPosition).isBranch()) {
                int dangqianFenLiu = -1;
                int currentPosition = -1;
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (fromPosition != 0) {
                        if (showLinesListBean.get(fromPosition - 1).getLineId().equals(linesListBean.get(i).getLineId())) {
                            dangqianFenLiu = i;
                        }
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (showLinesListBean.get(fromPosition - 1).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    dangqianFenLiu = i;
                                }
                            }
                        }
                    }
                    if (showLinesListBean.get(fromPosition).getLineId().equals(linesListBean.get(i).getLineId())) {
                        currentPosition = i;
                        break;
                    }
                }

                // Target is a branch row. newPosition and newPositionNum locate its owner and its
                // index in that owner's list.
                if (showLinesListBean.get(toPosition).isBranch()) {
                    int newPosition = -1;
                    int newPositionNum = -1;
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (showLinesListBean.get(toPosition).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    newPosition = i;
                                    newPositionNum = j;
                                    break;
                                }
                            }
                        }
                    }
                    // Moving up over a branch: that branch now sits below the dragged line, so it
                    // moves to the front of the dragged line's branches. Example: rows P, p1, A;
                    // dragging A onto p1 gives P, A, p1, with p1 now owned by A.
                    if (fromPosition > toPosition) {
                        if (linesListBean.get(currentPosition).getSub() == null) {
                            linesListBean.get(currentPosition).setSub(new ArrayList<>());
                        }
                        linesListBean.get(currentPosition).getSub().add(0, linesListBean.get(newPosition).getSub().get(newPositionNum));
                        linesListBean.get(newPosition).getSub().remove(newPositionNum);
                    } else {
                        // Moving down over its own branches: the branches up to and including the
                        // target row now sit above the dragged line, so they move to the line
                        // owning the row above. Example: rows P, A, a1, a2; dragging A onto a1
                        // gives P, a1, A, a2, with a1 owned by P.
                        if (linesListBean.get(dangqianFenLiu).getSub() == null) {
                            linesListBean.get(dangqianFenLiu).setSub(new ArrayList<>());
                        }
                        linesListBean.get(dangqianFenLiu).getSub().addAll(linesListBean.get(newPosition).getSub().subList(0, newPositionNum + 1));
                        linesListBean.get(currentPosition).getSub().subList(0, newPositionNum + 1).clear();
                    }
                } else {
                    // Target is a top-level line, found by lineId in the tree.
                    int newPosition = -1;
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (showLinesListBean.get(toPosition).getLineId().equals(linesListBean.get(i).getLineId())) {
                            newPosition = i;
                            break;
                        }
                    }
                    // Moving up: after the swap, the dragged line's branches sit under the target,
                    // so they move to it. Example: rows B, A, a1; dragging A onto B gives A, B,
                    // a1, with a1 owned by B. Moving down is the mirror case: the target's
                    // branches move to the dragged line.
                    if (fromPosition > toPosition) {
                        if (linesListBean.get(currentPosition).getSub() != null) {
                            if (linesListBean.get(newPosition).getSub() == null) {
                                linesListBean.get(newPosition).setSub(new ArrayList<>());
                            }
                            linesListBean.get(newPosition).getSub().addAll(linesListBean.get(currentPosition).getSub());
                            linesListBean.get(currentPosition).getSub().clear();
                        }
                    } else if (linesListBean.get(newPosition).getSub() != null) {
                        if (linesListBean.get(currentPosition).getSub() == null) {
                            linesListBean.get(currentPosition).setSub(new ArrayList<>());
                        }
                        linesListBean.get(currentPosition).getSub().addAll(linesListBean.get(newPosition).getSub());
                        linesListBean.get(newPosition).getSub().clear();
                    }

                    // When either line is the last one, the two exchange end and loop values, so
                    // the values stay with whichever line ends up last. Example: B then A, with A
                    // last; dragging A up makes B last, and B takes A's end and loop.
                    if (currentPosition == linesListBean.size() - 1) {
                        String loop = linesListBean.get(newPosition).getLoop();
                        String end = linesListBean.get(newPosition).getEnd();
                        linesListBean.get(newPosition).setLoop(linesListBean.get(currentPosition).getLoop());
                        linesListBean.get(newPosition).setEnd(linesListBean.get(currentPosition).getEnd());
                        linesListBean.get(currentPosition).setLoop(loop);
                        linesListBean.get(currentPosition).setEnd(end);
                    } else if (newPosition == linesListBean.size() - 1) {
                        String loop = linesListBean.get(currentPosition).getLoop();
                        String end = linesListBean.get(currentPosition).getEnd();
                        linesListBean.get(currentPosition).setLoop(linesListBean.get(newPosition).getLoop());
                        linesListBean.get(currentPosition).setEnd(linesListBean.get(newPosition).getEnd());
                        linesListBean.get(newPosition).setLoop(loop);
                        linesListBean.get(newPosition).setEnd(end);
                    }

                    // The tree order is swapped to match the rows; the row swap follows below.
                    Collections.swap(linesListBean, currentPosition, newPosition);
                }
            } else {
                // Dragging a branch row. shFenLiuBen and shFenLiuZiBen locate the owner and index
                // of the dragged branch, which is then taken out of its owner.
                int shFenLiuBen = -1;
                int shFenLiuZiBen = -1;

                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                            if (showLinesListBean.get(fromPosition).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                shFenLiuBen = i;
                                shFenLiuZiBen = j;
                                break;
                            }
                        }
                    }
                }

                // The bean is held before removal so it can be reinserted elsewhere.
                CreatorSendBean.LinesBean itemToRemove = linesListBean.get(shFenLiuBen).getSub().get(shFenLiuZiBen);
                // 从所属台词的分支列表中移除该分支
                linesListBean.get(shFenLiuBen).getSub().remove(shFenLiuZiBen);

                // nPosition is the row that will sit directly above the branch after the move: the
                // row above the target when moving up, or the target itself when moving down.
                int nPosition = fromPosition > toPosition ? toPosition - 1 : toPosition;

                int xinshFenLiuBen = -1;
                int xinshFenLiuZiBen = -1;
                // The branch joins that row. If the row is a top-level line, it goes to the front
                // of that line's branches; if the row is a branch, it goes right after it in that
                // owner's list. Example: rows A, a1, B, b1; dragging b1 up onto B puts it after a1
                // in A's list, giving A, a1, b1, B.
                if (!showLinesListBean.get(nPosition).isBranch()) {
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (showLinesListBean.get(nPosition).getLineId().equals(linesListBean.get(i).getLineId())) {
                            xinshFenLiuBen = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (showLinesListBean.get(nPosition).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    xinshFenLiuBen = i;
                                    xinshFenLiuZiBen = j;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (xinshFenLiuZiBen != -1) {
                    linesListBean.get(xinshFenLiuBen).getSub().add(xinshFenLiuZiBen + 1, itemToRemove);
                } else {
                    if (linesListBean.get(xinshFenLiuBen).getSub() == null) {
                        linesListBean.get(xinshFenLiuBen).setSub(new ArrayList<>());
                    }
                    linesListBean.get(xinshFenLiuBen).getSub().add(0, itemToRemove);
                }
            }

            // 交换两个项目的位置
            Collections.swap(showLinesListBean, fromPosition, toPosition);

            // 通知适配器项目的位置已经改变
            adapter.notifyItemMoved(fromPosition, toPosition);

            // 返回true表示拖动操作成功
            return true;
        }

        // 当项目被滑动时调用，我们在这里不使用滑动功能
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * When the drag ends (state idle), initData runs 100 ms later to rebuild the rows from the
         * tree. onMove only swapped row pairs and left zongNum and fenNum as they were.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // 拖拽结束后延迟刷新列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 100);
            }
        }
    }

    /**
     * Removes role id from the lines in linesBeans and, recursively, from the lines inside each
     * branch. roleCodes is a comma-separated list: removing "a" from "a,b" gives "b", removing "b"
     * from "a,b" gives "a", and removing "a" from "a" gives "". id needs at least two characters,
     * because its first and last characters are cut off below.
     */
    public void setListData(List<CreatorSendBean.LinesBean> linesBeans, String id) {
        for (int i = 0; i < linesBeans.size(); i++) {
            if (linesBeans.get(i).getRoleCodes().contains(id)) {
                if (linesBeans.get(i).getRoleCodes().indexOf(id) == 0) {
                    if (linesBeans.get(i).getRoleCodes().contains(",")) {
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replace(id + ",", ""));
                    } else {
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replace(id, ""));
                    }
                } else {
                    linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replace("," + id, ""));
                }
            }
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");

            Matcher matcher = pattern.matcher(linesBeans.get(i).getText());

            while (matcher.find()) {
                String nameId = matcher.group(2); // 获取id部分的字符串
                if (TextUtils.equals(nameId, "sbywz" + id.substring(1, id.length() - 1))) {
                    // The matcher keeps scanning the original string, since setText stores a new
                    // string, so later tags are still found after a replacement.
                    linesBeans.get(i).setText(linesBeans.get(i).getText().replace("[(name:" + matcher.group(1) + ",id:" + matcher.group(2) + ")]", ""));
                }
            }

            if (!(linesBeans.get(i).getSub() == null || linesBeans.get(i).getSub().isEmpty())) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    // Branch instructions can hold the same tags and are cleaned the same way.
                    Pattern xin = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");

                    Matcher xinmatcher = xin.matcher(linesBeans.get(i).getSub().get(j).getInstruct());

                    while (xinmatcher.find()) {
                        String nxin = xinmatcher.group(2); // 获取id部分的字符串
                        if (TextUtils.equals(nxin, "sbywz" + id.substring(1, id.length() - 1))) {
                            linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replace("[(name:" + xinmatcher.group(1) + ",id:" + xinmatcher.group(2) + ")]", ""));
                        }
                    }

                    // Lines inside the branch are handled by the recursive call.
                    if (!(linesBeans.get(i).getSub().get(j).getSub() == null || linesBeans.get(i).getSub().get(j).getSub().isEmpty())) {
                        setListData(linesBeans.get(i).getSub().get(j).getSub(), id);
                    }
                }
            }
        }
    }

    private void getTextToline(int post) {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("text", linesListBean.get(post).getText());
        DataManager.getTextToline(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The loading dialog closes as soon as a response arrives, before parsing,
                        // so it is also gone if parsing throws.
                        dialog.dismiss();
                        try {
                            String str = new JSONObject(responseBody.string()).toString();

                            JSONObject jsonObject = new JSONObject(str);

                            // Only code "200" counts as success. Any other code is passed with msg
                            // to ErrorUtils while the fragment is attached.
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("segments");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i == 0) {
                                        linesListBean.get(post).setText((String) jsonArray.get(i));
                                        linesListBean.get(post).setTextNum(linesListBean.get(post).getText().length());
                                    } else {
                                        List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                        // post + i - 1 is the line created for the previous
                                        // segment, or the original line when i is 1. Its branches
                                        // move to the new line and its own list is emptied.
                                        if (linesListBean.get(post + i - 1).getSub() != null) {
                                            for (int j = 0; j < linesListBean.get(post + i - 1).getSub().size(); j++) {
                                                linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(post + i - 1).getSub().get(j).getInstruct(), linesListBean.get(post + i - 1).getSub().get(j).getInstructNum(), linesListBean.get(post + i - 1).getSub().get(j).getSub()));
                                            }
                                            linesListBean.get(post + i - 1).getSub().clear();
                                        }

                                        CreatorSendBean.LinesBean newLinesBean = new CreatorSendBean.LinesBean(linesListBean.get(post + i - 1).getrId(),
                                                linesListBean.get(post + i - 1).getRoleCodes(),
                                                linesListBean.get(post + i - 1).getEmo(),
                                                linesListBean.get(post + i - 1).getScriptSoundId(),
                                                linesListBean.get(post + i - 1).getScriptSoundTitle(),
                                                linesListBean.get(post + i - 1).getScriptSoundUrl(),
                                                (String) jsonArray.get(i),
                                                ((String) jsonArray.get(i)).length(),
                                                linesListBean.get(post + i - 1).getAiLine(),
                                                linesListBean.get(post + i - 1).isChoice(),
                                                linesBeans,
                                                linesListBean.get(post + i - 1).getEnd(),
                                                linesListBean.get(post + i - 1).getLoop());

                                        linesListBean.get(post + i - 1).setEnd("2");
                                        linesListBean.get(post + i - 1).setLoop("2");
                                        // Inserting at post + i keeps the segments in order after
                                        // the original line.
                                        linesListBean.add(post + i, newLinesBean);
                                    }
                                }

                                initData();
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
                        // Network or stream failures also close the dialog, and are reported only
                        // while the fragment is attached.
                        dialog.dismiss();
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
     * Registers for EventBus messages; the isRegistered check avoids registering twice when
     * onStart runs again. Registration lasts until onDestroy, not onStop.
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

    /**
     * Handles plain string messages on the posting thread. The dev-updated message only redraws;
     * the continuation message rebuilds rows from the tree; the nickname message renames tags
     * across CreatorScriptModel.linesListBean and then redraws.
     */
    @Subscribe
    public void onMessageEvent(String data) {
        if (TextUtils.equals(data, "dev数据更新完毕")) {
            adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(data, "哇呜续写更新")) {
            initData();
        } else if (TextUtils.equals(data, "dev昵称已修改")) {
            setListDataDev(CreatorScriptModel.linesListBean.getLines());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renames inline tags. For each [(name:N,id:I)] in a line's text or a branch's instruct, the
     * code of each CreatorScriptModel.setDevBean entry is trimmed of its first and last character
     * and prefixed with "sbywz". When the result equals I, that entry's name is written into the
     * tag. Example: code "x12y" named "New" turns [(name:Old,id:sbywz12)] into
     * [(name:New,id:sbywz12)]. Lines inside branches are handled recursively.
     */
    public void setListDataDev(List<CreatorSendBean.LinesBean> linesBeans) {
        for (int i = 0; i < linesBeans.size(); i++) {
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            Matcher matcher = pattern.matcher(linesBeans.get(i).getText());

            while (matcher.find()) {
                String nameId = matcher.group(2); // 获取id部分的字符串
                for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                    // The replacement rebuilds the exact tag text from the match, so only that
                    // tag, and identical copies of it, change.
                    if (TextUtils.equals("sbywz" + CreatorScriptModel.setDevBean.get(j).getCode().substring(1, CreatorScriptModel.setDevBean.get(j).getCode().length() - 1), nameId)) {
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replace("[(name:" + matcher.group(1) + ",id:" + matcher.group(2) + ")]", "[(name:" + CreatorScriptModel.setDevBean.get(j).getName() + ",id:" + matcher.group(2) + ")]"));
                    }
                }
            }

            if (!(linesBeans.get(i).getSub() == null || linesBeans.get(i).getSub().isEmpty())) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    Pattern xin = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");

                    Matcher xinmatcher = xin.matcher(linesBeans.get(i).getSub().get(j).getInstruct());

                    while (xinmatcher.find()) {
                        String nxin = xinmatcher.group(2); // 获取id部分的字符串

                        for (int k = 0; k < CreatorScriptModel.setDevBean.size(); k++) {
                            if (TextUtils.equals("sbywz" + CreatorScriptModel.setDevBean.get(k).getCode().substring(1, CreatorScriptModel.setDevBean.get(k).getCode().length() - 1), nxin)) {
                                linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replace("[(name:" + xinmatcher.group(1) + ",id:" + xinmatcher.group(2) + ")]", "[(name:" + CreatorScriptModel.setDevBean.get(k).getName() + ",id:" + xinmatcher.group(2) + ")]"));
                            }
                        }
                    }

                    if (!(linesBeans.get(i).getSub().get(j).getSub() == null || linesBeans.get(i).getSub().get(j).getSub().isEmpty())) {
                        setListDataDev(linesBeans.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }
}
