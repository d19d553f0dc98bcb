/*
 * Shows a bottom dialog where the user picks one device from a four-column grid, fetched from the
 * server when the view is created. When playType is "2", devices already assigned to other
 * playlist entries are marked as used before the grid is built. A tap on a row selects that
 * device, clears the current selection, or shows a toast, and the listener gets the new device or
 * null. The panel's height can be changed by dragging a handle, and the pending request is
 * disposed of when the view is destroyed.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.DialogHomePlayListSetJsBinding;
import com.dorlarix.wowsay.databinding.ItemDialogHomePlayListSetJsBinding;
import com.dorlarix.wowsay.emtity.HomePlayListBean;
import com.dorlarix.wowsay.emtity.MeDeviceBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class HomePlayListSetJsDialog extends DialogFragment {

    private DialogHomePlayListSetJsBinding binding;

    /**
     * Playlist entries, each with its own device list; read only when playType is "2", to find
     * devices held by entries other than the one at positions.
     */
    private List<HomePlayListBean.DataBean.DatasBean> beanLists;

    /**
     * Id of the currently selected device. The adapter compares each row against it, sets it to a
     * new id on selection and sets it to "" on deselection.
     */
    private String ids;

    /**
     * Index in beanLists of the entry being edited; devices found only in this entry are not
     * marked as used.
     */
    private int positions;

    private String playType;

    /**
     * The framework re-creates fragments through this constructor, and then every field set by the
     * other constructor is left null or 0.
     */
    public HomePlayListSetJsDialog() {
    }

    public HomePlayListSetJsDialog(List<HomePlayListBean.DataBean.DatasBean> beanLists, String ids, int positions, String playType, OnItemClickListener mListeners) {
        this.beanLists = beanLists;
        this.ids = ids;
        this.positions = positions;
        this.playType = playType;
        this.mListeners = mListeners;
    }

    private OnItemClickListener mListeners;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogHomePlayListSetJsBinding.inflate(inflater, container, false);

        binding.rlReleaseBj.setOnClickListener(view -> dismiss());


        // Dragging the handle resizes llTalkBj by the vertical distance moved since the finger
        // went down.
        binding.llTalkBjDrag.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                final int Y = (int) event.getRawY();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The height and raw Y at touch-down are the base for every later move
                        // event of the same gesture.
                        initialHeight = binding.llTalkBj.getHeight();
                        initialY = Y;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:


                        ViewGroup.LayoutParams layoutParams = binding.llTalkBj.getLayoutParams();

                        _yDelta = initialY - Y;

                        // For example, a start height of 400 px at raw Y 900 and a finger now at Y
                        // 850 give a delta of 50 and a height of 450, so dragging up makes the
                        // panel taller.
                        layoutParams.height = initialHeight + _yDelta;

                        binding.llTalkBj.setLayoutParams(layoutParams);
                        break;
                }
                // Every event is consumed, which keeps the move events of the gesture coming to
                // this listener.
                return true;
            }
        });

        getDevicePage();


        return binding.getRoot();
    }

    /**
     * Drag state that is kept between separate touch events.
     */
    private int initialHeight;
    private int initialY;
    private int _yDelta;

    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private ResourceSubscriber<MeDeviceBean> devicePageSubscriber;

    private void getDevicePage() {

        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views directly; the three arguments are fixed.
        devicePageSubscriber = DataManager.getDevicePage("1", "1", "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeDeviceBean>() {
                    @Override
                    public void onNext(MeDeviceBean data) {
                        // Only code "200" counts as success; any other code and its message go to
                        // ErrorUtils.
                        if (TextUtils.equals(data.getCode(), "200")) {
                            if (data.getData() != null && data.getData().getDatas() != null) {

                                // Marks each fetched device whose id appears in the device list of
                                // another entry. For example, with positions 1, a device in
                                // beanLists[0] gets used "1", but one found only in beanLists[1]
                                // keeps the flag the server sent.
                                if (TextUtils.equals(playType, "2")) {
                                    for (int i = 0; i < data.getData().getDatas().size(); i++) {
                                        for (int j = 0; j < beanLists.size(); j++) {
                                            for (int k = 0; k < beanLists.get(j).getDevBean().size(); k++) {
                                                if (TextUtils.equals(data.getData().getDatas().get(i).getId(), beanLists.get(j).getDevBean().get(k).getId())) {
                                                    if (j != positions) {
                                                        data.getData().getDatas().get(i).setUsed("1");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                                // A new adapter is built for each successful response, over the
                                // same list that was just marked.
                                TalkInpToolYWZAdapter adapter = new TalkInpToolYWZAdapter(getContext(), data.getData().getDatas());
                                binding.rvDialogTalkBjEquipment.setLayoutManager(new GridLayoutManager(getContext(), 4));
                                binding.rvDialogTalkBjEquipment.setAdapter(adapter);


                            }
                        } else {
                            // The response can arrive after the dialog has been detached, so
                            // errors are reported only while an activity is attached.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), data.getCode(), data.getMsg());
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


    @Override
    public void onDestroyView() {
        // Disposing stops late callbacks from reaching binding after the view is gone.
        if (devicePageSubscriber != null) {
            devicePageSubscriber.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so it is styled here: transparent
        // background, anchored to the bottom, full width, with the dialogWindowAnim animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;

            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
        }
    }


    /**
     * Binds each device's icon, name, online state and selection mark, and changes the outer ids
     * and the devices' used flags when the user taps a row.
     */
    public class TalkInpToolYWZAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<MeDeviceBean.DataBean.DatasBean> devsBeans;

        public TalkInpToolYWZAdapter(Context context, List<MeDeviceBean.DataBean.DatasBean> devsBeans) {
            this.context = context;
            this.devsBeans = devsBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            ItemDialogHomePlayListSetJsBinding itemBinding = ItemDialogHomePlayListSetJsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {


            // The check mark shows only on the row whose id equals ids; other rows use INVISIBLE,
            // so the layout keeps the same size.
            if (TextUtils.equals(devsBeans.get(position).getId(), ids)) {
                ((ViewHolder) holder).iv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_talk_inp_tool_ywz.setVisibility(View.INVISIBLE);
            }


            // An online device that is used but not selected gets getIconH and the ycy overlay. An
            // offline device gets getIconH and both offline texts, whatever its used flag.
            if (TextUtils.equals(devsBeans.get(position).getOnlineYn(), "1")) {

                if (TextUtils.equals(devsBeans.get(position).getUsed(), "1") && !TextUtils.equals(devsBeans.get(position).getId(), ids)) {
                    ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(devsBeans.get(position).getIconH());
                    ((ViewHolder) holder).iv_talk_inp_tool_ywz_ycy.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(devsBeans.get(position).getIcon());
                    ((ViewHolder) holder).iv_talk_inp_tool_ywz_ycy.setVisibility(View.GONE);
                }

                ((ViewHolder) holder).tv_talk_inp_tool_ywz_xlz.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.GONE);

            } else {

                ((ViewHolder) holder).sdv_talk_inp_tool_ywz.setImageURI(devsBeans.get(position).getIconH());
                ((ViewHolder) holder).iv_talk_inp_tool_ywz_ycy.setVisibility(View.GONE);

                ((ViewHolder) holder).tv_talk_inp_tool_ywz_xlz.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_talk_inp_tool_ywz.setVisibility(View.VISIBLE);

            }

            ((ViewHolder) holder).tv_talk_inp_tool_ywz_name.setText(devsBeans.get(position).getName());


            ((ViewHolder) holder).ll_talk_inp_tool_ywz.setOnClickListener(view -> {


                // Tapping the selected row clears the selection, frees that device and sends null
                // to the listener.
                if (TextUtils.equals(devsBeans.get(position).getId(), ids)) {

                    ids = "";

                    devsBeans.get(position).setUsed("0");

                    if (mListeners != null) {
                        mListeners.onClick(null);
                    }

                    // The whole list is rebound because the check mark and the overlays of other
                    // rows depend on ids.
                    notifyDataSetChanged();

                } else {

                    if (TextUtils.equals(devsBeans.get(position).getOnlineYn(), "1")) {


                        // A device used by another entry cannot be picked; the user sees a toast
                        // and nothing changes.
                        if (TextUtils.equals(devsBeans.get(position).getUsed(), "1")) {
                            ToastUtil.setMsg(context, "哇呜已参演");
                        } else {

                            // Frees the previous selection by id, so that device is again shown as
                            // selectable.
                            for (int i = 0; i < devsBeans.size(); i++) {

                                if (TextUtils.equals(ids, devsBeans.get(i).getId())) {

                                    devsBeans.get(i).setUsed("0");

                                }
                            }

                            // The new device is marked used but still shows its normal icon,
                            // because the bind check excludes the row whose id equals ids.
                            ids = devsBeans.get(position).getId();
                            devsBeans.get(position).setUsed("1");
                            if (mListeners != null) {
                                mListeners.onClick(devsBeans.get(position));
                            }

                            notifyDataSetChanged();
                        }


                    } else {
                        // Offline devices cannot be selected; only a toast is shown.
                        ToastUtil.setMsg(context, "哇呜离线，请检查哇呜");
                    }


                }


            });


        }

        @Override
        public int getItemCount() {
            // Never null here, because the adapter is only built after the device list has been
            // checked for null.
            return devsBeans.size();
        }


        /**
         * Caches the views of one row from its binding, so binding a row needs no further lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_talk_inp_tool_ywz;//哇呜选择区域

            private SimpleDraweeView sdv_talk_inp_tool_ywz;//图标

            private ImageView iv_talk_inp_tool_ywz_ycy;

            private TextView tv_talk_inp_tool_ywz_xlz;//已掉线文字

            private TextView tv_talk_inp_tool_ywz;//已掉线悬浮

            private TextView tv_talk_inp_tool_ywz_name;//名称

            private ImageView iv_talk_inp_tool_ywz;//对号

            public ViewHolder(ItemDialogHomePlayListSetJsBinding binding) {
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

    /**
     * Receives the newly selected device, or null when the selection is cleared.
     */
    public interface OnItemClickListener {
        void onClick(MeDeviceBean.DataBean.DatasBean datasBean);
    }
}
