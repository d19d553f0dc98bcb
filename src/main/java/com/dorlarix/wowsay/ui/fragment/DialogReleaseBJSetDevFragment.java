/*
 * Lists the roles whose codes appear in a given code list. Each row shows a cover, name, pack name
 * and intro, plus a play button for a sample clip, and the user can rename a role or open its pack
 * page. Rows are built by filtering the shared CreatorScriptModel.setDevBean by the code list.
 * That filter runs on each view creation, after the pack page returns, and on the "dev数据更新完毕"
 * EventBus message. One MediaPlayer per view plays one clip at a time, and playIndex marks the
 * playing row.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.databinding.FragmentDialogReleaseBjSetDevBinding;
import com.dorlarix.wowsay.databinding.ItemDialogReleaseBjSetDevBinding;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.ReleaseBJSetDevYsActivity;
import com.dorlarix.wowsay.ui.dialog.DialogReleaseBJDevNameDialog;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogReleaseBJSetDevFragment extends BaseFragment {

    /**
     * Set in onCreateView and used there to reach the list and the root view.
     */
    private FragmentDialogReleaseBjSetDevBinding binding;
    /**
     * The codes shown by this instance: the caller's list, which the role page changes in place.
     * A recreated instance reads the copy kept in the arguments Bundle.
     */
    private List<String> scriptBean;
    /**
     * The rows shown. The adapter is given this same list object, so each refresh clears and
     * refills it in place and then calls notifyDataSetChanged instead of building a new adapter.
     * The entries are the very objects held in setDevBean, not copies.
     */
    private List<DialogReleaseBJSetDevBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Adapter position of the row whose clip is playing or buffering, or -1 for none. Completion,
     * errors, pausing and hiding all set it back to -1.
     */
    private int playIndex = -1;
    /**
     * Created in onCreateView, then released and nulled in onDestroyView, so the null checks in
     * onPause and setUserVisibleHint skip any period without a view.
     */
    private MediaPlayer player;
    private HomeRecommendationAdapter adapter;

    /**
     * Keeps the caller's list itself in the field and a separate ArrayList copy in the arguments
     * under "codes" (a null list stays null), plus type under "type".
     */
    public static DialogReleaseBJSetDevFragment newInstance(List<String> str, String type) {
        DialogReleaseBJSetDevFragment fragment = new DialogReleaseBJSetDevFragment();
        fragment.scriptBean = str;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("codes", str == null ? null : new ArrayList<>(str));
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogReleaseBjSetDevBinding.inflate(inflater, container, false);
        if (scriptBean == null) {
            scriptBean = getArguments().getStringArrayList("codes");
        }
        // The fragment object can outlive its view and get onCreateView again, so the list is
        // emptied before refilling to avoid doubled rows.
        dataBeanList.clear();

        // Rows follow setDevBean order, not code-list order. With codes ["b","a"] and setDevBean
        // codes a, b, c, the rows are a then b. A code repeated in the list still gives one row,
        // and a code absent from setDevBean gives none.
        for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
            if (scriptBean.contains(CreatorScriptModel.setDevBean.get(i).getCode())) {
                dataBeanList.add(CreatorScriptModel.setDevBean.get(i));
            }
        }

        adapter = new HomeRecommendationAdapter(getContext(), dataBeanList);
        binding.rvDialogReleaseBjSetDev.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDialogReleaseBjSetDev.setAdapter(adapter);

        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
            }
        });
        // prepareAsync returns before the clip is ready, so playback is started from this callback
        // rather than in the click handler.
        player.setOnPreparedListener(mp -> mp.start());//开始播放
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; the row is reset and a toast is shown here instead.
        player.setOnErrorListener((mp, what, extra) -> {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            ToastUtil.setMsg(getContext(), "音频播放失败");
            return true;
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // A released player cannot be reused, which is why the next onCreateView creates a
            // fresh one.
            player.release();
            player = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 666 is the request code used when opening ReleaseBJSetDevYsActivity, and that page must
        // also return result code 666 or nothing is refreshed. The rebuild re-reads setDevBean so
        // the rows match its current contents.
        if (requestCode == 666 && resultCode == 666) {
            dataBeanList.clear();
            for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
                if (scriptBean.contains(CreatorScriptModel.setDevBean.get(i).getCode())) {
                    dataBeanList.add(CreatorScriptModel.setDevBean.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each row and wires three taps: the play icon, the role name (rename) and the pack name
     * (pack page). Its dataBeanList field is the fragment's own list object, so the fragment's
     * clear-and-refill shows up here.
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<DialogReleaseBJSetDevBean.DataBean> dataBeanList;

        public HomeRecommendationAdapter(Context context, List<DialogReleaseBJSetDevBean.DataBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(ItemDialogReleaseBjSetDevBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.sdv_dialog_release_bj_set_dev_img.setImageURI(dataBeanList.get(position).getCover());
            viewHolder.tv_dialog_release_bj_set_dev_img_name.setText(dataBeanList.get(position).getName());
            // Only the row equal to playIndex gets the playing icon, and every other row is set
            // back to the idle icon, since recycled views keep their last image.
            if (position == playIndex) {
                viewHolder.iv_dialog_release_bj_set_dev_st.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            } else {
                viewHolder.iv_dialog_release_bj_set_dev_st.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
            }
            viewHolder.tv_dialog_release_bj_set_dev_name.setText(dataBeanList.get(position).getName());

            viewHolder.tv_dialog_release_bj_set_dev_name_pack.setText(dataBeanList.get(position).getPackName());
            viewHolder.tv_dialog_release_bj_set_dev_js.setText(dataBeanList.get(position).getIntro());

            viewHolder.iv_dialog_release_bj_set_dev_st.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A clip counts as missing when it is null, the literal text "null" or empty;
                    // in that case only a toast is shown and playIndex is left as it was.
                    if (dataBeanList.get(position).getTryAudio() == null || TextUtils.equals(dataBeanList.get(position).getTryAudio(), "null") || TextUtils.equals(dataBeanList.get(position).getTryAudio(), "")) {
                        ToastUtil.setMsg(context, "暂无音频");
                    } else {
                        try {
                            // The row is marked before buffering so its icon changes at once. If
                            // reset, setDataSource or prepareAsync throws, the catch puts
                            // playIndex back to -1.
                            playIndex = position;
                            adapter.notifyDataSetChanged();
                            // reset returns the player to the idle state from any state, including
                            // stopped or errored, and setDataSource needs that state; tapping
                            // another row therefore cuts off the current clip.
                            player.reset();//重置为初始状态
                            player.setDataSource(dataBeanList.get(position).getTryAudio());
                            player.prepareAsync();//进行缓冲
                        } catch (Exception e) {
                            e.printStackTrace();
                            playIndex = -1;
                            adapter.notifyDataSetChanged();
                            ToastUtil.setMsg(context, "音频播放失败");
                        }
                    }
                }
            });

            viewHolder.tv_dialog_release_bj_set_dev_name.setOnClickListener(v -> {
                new DialogReleaseBJDevNameDialog(getContext(), dataBeanList.get(position).getName(), new DialogReleaseBJDevNameDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String str) {
                        // Renames every setDevBean entry that has this row's code, not just the
                        // first. Because rows hold those same objects, the row's bean changes too;
                        // the two TextViews are then set directly without notifying the adapter.
                        for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
                            if (TextUtils.equals(CreatorScriptModel.setDevBean.get(i).getCode(), dataBeanList.get(position).getCode())) {
                                CreatorScriptModel.setDevBean.get(i).setName(str);
                            }
                        }
                        ((ViewHolder) holder).tv_dialog_release_bj_set_dev_img_name.setText(str);
                        ((ViewHolder) holder).tv_dialog_release_bj_set_dev_name.setText(str);
                        // This fragment's own subscriber reacts only to "dev数据更新完毕", so this post
                        // does not trigger a rebuild here.
                        EventBus.getDefault().post("dev昵称已修改");
                    }
                }).show();
            });

            viewHolder.tv_dialog_release_bj_set_dev_name_pack.setOnClickListener(v -> {
                // The result comes back to onActivityResult under request code 666.
                Intent intent = new Intent(getActivity(), ReleaseBJSetDevYsActivity.class);
                intent.putExtra("code", dataBeanList.get(position).getCode());
                intent.putExtra("packId", dataBeanList.get(position).getPackId());
                intent.putExtra("name", dataBeanList.get(position).getName());
                startActivityForResult(intent, 666);
            });
        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout rl_dialog_release_bj_set_dev;
            private SimpleDraweeView sdv_dialog_release_bj_set_dev_img;
            private TextView tv_dialog_release_bj_set_dev_img_name;
            private ImageView iv_dialog_release_bj_set_dev_st;
            private TextView tv_dialog_release_bj_set_dev_name;
            private TextView tv_dialog_release_bj_set_dev_name_pack;
            private TextView tv_dialog_release_bj_set_dev_js;

            public ViewHolder(ItemDialogReleaseBjSetDevBinding view) {
                super(view.getRoot());
                rl_dialog_release_bj_set_dev = view.rlDialogReleaseBjSetDev;
                sdv_dialog_release_bj_set_dev_img = view.sdvDialogReleaseBjSetDevImg;
                tv_dialog_release_bj_set_dev_img_name = view.tvDialogReleaseBjSetDevImgName;
                iv_dialog_release_bj_set_dev_st = view.ivDialogReleaseBjSetDevSt;
                tv_dialog_release_bj_set_dev_name = view.tvDialogReleaseBjSetDevName;
                tv_dialog_release_bj_set_dev_name_pack = view.tvDialogReleaseBjSetDevNamePack;
                tv_dialog_release_bj_set_dev_js = view.tvDialogReleaseBjSetDevJs;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only on hiding. A non-null player means onCreateView has run, so adapter is set
        // too. After stop, the next tap's reset makes the player usable again.
        if (!isVisibleToUser) {
            if (player != null && player.isPlaying()) {
                playIndex = -1;
                adapter.notifyDataSetChanged();
                player.pause();//暂停
                player.stop();//停止播放
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            playIndex = -1;
            adapter.notifyDataSetChanged();
            player.pause();//暂停
            player.stop();//停止播放
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same object registers twice, so the check lets onStart run again
        // without error. Registration lasts until onDestroy, so messages can still arrive while
        // the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode this runs on the posting thread. Any other string is ignored,
     * and the matching one reruns the same code filter as onCreateView.
     */
    @Subscribe
    public void onMessageEvent(String str) {
        if (TextUtils.equals(str, "dev数据更新完毕")) {
            dataBeanList.clear();
            for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
                if (scriptBean.contains(CreatorScriptModel.setDevBean.get(i).getCode())) {
                    dataBeanList.add(CreatorScriptModel.setDevBean.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
