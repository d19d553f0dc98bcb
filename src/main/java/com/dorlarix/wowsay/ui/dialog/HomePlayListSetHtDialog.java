/*
 * Presents a bottom-anchored DialogFragment that lists the user's devices in a four-column grid
 * and lets the user choose one. onCreateView inflates the binding, makes the backdrop dismiss the
 * sheet, lets a drag handle resize the content panel, and starts the device request. onStart then
 * restyles the window into a full-width, transparent sheet at the bottom of the screen. On a "200"
 * response with a data list, the adapter is built on the main thread; it marks the device whose id
 * equals ids. Tapping an online device updates ids, notifies the listener and rebinds the grid,
 * and onDestroyView disposes the request.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.DialogHomePlayListSetHtBinding;
import com.dorlarix.wowsay.databinding.ItemDialogHomePlayListSetHtBinding;
import com.dorlarix.wowsay.emtity.MeDeviceBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class HomePlayListSetHtDialog extends DialogFragment {

    private DialogHomePlayListSetHtBinding binding;

    /**
     * Drag state shared between touch events: ACTION_DOWN captures initialHeight and initialY, and
     * every ACTION_MOVE reads them to compute _yDelta.
     */
    private int _yDelta;
    private int initialHeight;
    private int initialY;
    //选中的设备ID
    private String ids;
    /**
     * Null when the fragment is built through the empty constructor; the click handler checks for
     * null before calling it.
     */
    private OnItemClickListener mListeners;
    private ResourceSubscriber<MeDeviceBean> deviceSubscriber;

    public interface OnItemClickListener {
        void onClick(MeDeviceBean.DataBean.DatasBean devsBean);
    }

    /**
     * The empty constructor lets the framework recreate the fragment. An instance made this way
     * has null ids and no listener, so no device is marked, and a tap only updates ids and
     * rebinds.
     */
    public HomePlayListSetHtDialog() {
    }

    public HomePlayListSetHtDialog(String ids, OnItemClickListener mListeners) {
        this.ids = ids;
        this.mListeners = mListeners;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogHomePlayListSetHtBinding.inflate(inflater, container, false);

        binding.rlReleaseBj.setOnClickListener(view -> dismiss());

        // Dragging the handle changes llTalkBj's height directly through its layout params, and
        // nothing else is moved.
        binding.llTalkBjDrag.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Screen-relative Y is used, so the reading does not depend on where the handle
                // view sits.
                int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        initialHeight = binding.llTalkBj.getHeight();
                        initialY = Y;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        ViewGroup.LayoutParams layoutParams = binding.llTalkBj.getLayoutParams();
                        _yDelta = initialY - Y;
                        // The height grows as the finger moves up. For example, starting at 600 px
                        // and dragging from y=1500 to y=1400 gives a delta of 100 and a height of
                        // 700; dragging down shrinks it by the same amount.
                        layoutParams.height = initialHeight + _yDelta;
                        binding.llTalkBj.setLayoutParams(layoutParams);
                        break;
                    }
                }
                // Returning true, including for ACTION_DOWN, consumes the gesture so that the
                // following MOVE events keep coming to this listener.
                return true;
            }
        });

        getDevicePage();


        return binding.getRoot();
    }

    //设备
    private void getDevicePage() {
        // The request uses fixed arguments, and the result is observed on the main thread so the
        // adapter can be attached to the views directly.
        deviceSubscriber = DataManager.getDevicePage("2", "1", "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeDeviceBean>() {
                    @Override
                    public void onNext(MeDeviceBean meDeviceBean) {
                        if (TextUtils.equals(meDeviceBean.getCode(), "200")) {

                            if (meDeviceBean.getData() != null &&
                                    meDeviceBean.getData().getDatas() != null) {
                                TalkInpToolYWZAdapter talkInpToolYWZAdapter =
                                        new TalkInpToolYWZAdapter(getContext(), meDeviceBean.getData().getDatas());
                                // The layout manager and adapter are set only once a valid list
                                // has arrived; before that, the grid stays empty.
                                binding.rvDialogTalkBjEquipment.setLayoutManager(new GridLayoutManager(getContext(), 4));
                                binding.rvDialogTalkBjEquipment.setAdapter(talkInpToolYWZAdapter);
                            }
                        } else {
                            // getActivity can be null once the fragment is detached, and then the
                            // error is not shown.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), meDeviceBean.getCode(), meDeviceBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a late response from reaching the binding of
        // a view that is being torn down.
        if (deviceSubscriber != null) {
            deviceSubscriber.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window is ready by then. The transparent background
        // lets the layout's own shape show, and the width set here overrides the dialog's default
        // width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialogWindowAnim;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    public class TalkInpToolYWZAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MeDeviceBean.DataBean.DatasBean> devsBeans;

        /**
         * Uses the response list as it is; getItemCount and every bind read it by position.
         */
        public TalkInpToolYWZAdapter(Context context, List<MeDeviceBean.DataBean.DatasBean> devsBeans) {
            this.context = context;
            this.devsBeans = devsBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemDialogHomePlayListSetHtBinding binding = ItemDialogHomePlayListSetHtBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // The tick icon marks the device whose id equals ids. INVISIBLE rather than GONE keeps
            // its space, so the cells stay the same size.
            if (TextUtils.equals(devsBeans.get(i).getId(), ids)) {
                holder.iv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            } else {
                holder.iv_talk_inp_tool_ywz.setVisibility(View.INVISIBLE);
            }
            // A null or empty icon falls back to a bundled mipmap, loaded through Fresco's local
            // resource URI scheme with the resource id as the path.
            if (devsBeans.get(i).getIcon() == null || TextUtils.equals(devsBeans.get(i).getIcon(), "")) {
                Uri uri = new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.mipmap.icon_me_user_ip_img_b))
                        .build();
                holder.sdv_talk_inp_tool_ywz.setImageURI(uri);
            } else {
                holder.sdv_talk_inp_tool_ywz.setImageURI(devsBeans.get(i).getIcon());
            }
            holder.tv_talk_inp_tool_ywz_name.setText(devsBeans.get(i).getName());

            // An OnlineYn of "1" shows the device at full opacity with the two status texts
            // hidden. Any other value, including null, dims the image to 0.3 and shows those
            // texts.
            if (TextUtils.equals(devsBeans.get(i).getOnlineYn(), "1")) {
                holder.sdv_talk_inp_tool_ywz.setAlpha(1f);
                holder.iv_talk_inp_tool_ywz_ycy.setVisibility(View.GONE);
                holder.tv_talk_inp_tool_ywz_xlz.setVisibility(View.GONE);
                holder.tv_talk_inp_tool_ywz.setVisibility(View.GONE);
            } else {
                holder.sdv_talk_inp_tool_ywz.setAlpha(0.3f);
                holder.iv_talk_inp_tool_ywz_ycy.setVisibility(View.GONE);
                holder.tv_talk_inp_tool_ywz_xlz.setVisibility(View.VISIBLE);
                holder.tv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            }

            holder.ll_talk_inp_tool_ywz.setOnClickListener(view -> {
                // A tap on an offline device only shows a toast and leaves the selection
                // unchanged.
                if (!TextUtils.equals(devsBeans.get(i).getOnlineYn(), "1")) {
                    ToastUtil.setMsg(context, "哇呜离线，请检查哇呜");
                } else {
                    // ids is the fragment's own field, so the new choice survives rebinds. The
                    // sheet stays open after a pick, and the listener receives the whole device
                    // bean.
                    ids = devsBeans.get(i).getId();
                    if (mListeners != null) {
                        mListeners.onClick(devsBeans.get(i));
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return devsBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_talk_inp_tool_ywz;
            private ImageView iv_talk_inp_tool_ywz;
            private SimpleDraweeView sdv_talk_inp_tool_ywz;
            private ImageView iv_talk_inp_tool_ywz_ycy;
            private TextView tv_talk_inp_tool_ywz_xlz;
            private TextView tv_talk_inp_tool_ywz;
            private TextView tv_talk_inp_tool_ywz_name;

            public ViewHolder(ItemDialogHomePlayListSetHtBinding binding) {
                super(binding.getRoot());
                ll_talk_inp_tool_ywz = binding.llTalkInpToolYwz;
                iv_talk_inp_tool_ywz = binding.ivTalkInpToolYwz;
                sdv_talk_inp_tool_ywz = binding.sdvTalkInpToolYwz;
                iv_talk_inp_tool_ywz_ycy = binding.ivTalkInpToolYwzYcy;
                tv_talk_inp_tool_ywz_xlz = binding.tvTalkInpToolYwzXlz;
                tv_talk_inp_tool_ywz = binding.tvTalkInpToolYwz;
                tv_talk_inp_tool_ywz_name = binding.tvTalkInpToolYwzName;
            }

        }
    }
}
