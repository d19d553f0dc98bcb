/*
 * Lists the voices of one device in a vertical RecyclerView, plays a preview of any of them, and
 * lets the user apply one to the device. newInstance writes the host activity and device id into
 * static fields shared by every instance. onCreateView creates the player and adapter around
 * timbreList and then loads the voice page; a "200" response with a non-empty list replaces the
 * list contents and refreshes the rows. Each row's try icon streams its audio through the single
 * shared player, and its tv_me_device_details_timbre_sy view posts the voice pack id, then on
 * "200" passes the row's details to the host activity. onDestroyView cancels the list request and
 * releases the player.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentMeDeviceDetailsTimbreGetBinding;
import com.dorlarix.wowsay.databinding.ItemMeDeviceDetailsTimbreBinding;
import com.dorlarix.wowsay.emtity.MeDeviceVoiceBean;
import com.dorlarix.wowsay.ui.activity.MeDeviceDetailsTimbreActivity;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

//获取声线页面
public class MeDeviceDetailsTimbreGetFragment extends BaseFragment {
    /**
     * Static, so every instance of this fragment sees the host set by the latest newInstance call;
     * onDestroy clears it when that activity is finishing.
     */
    private static MeDeviceDetailsTimbreActivity hostActivity;
    /**
     * Static device id, used for the list request and as "id" in the edit request; a later
     * newInstance call changes it for all existing instances.
     */
    private static String deviceId;
    private FragmentMeDeviceDetailsTimbreGetBinding binding;
    /**
     * A single player serves every row's preview; one tap's reset interrupts any preview already
     * playing.
     */
    private MediaPlayer player;
    /**
     * Held so onDestroyView can cancel the list request.
     */
    private Disposable voiceDisposable;
    private MeDeviceDetailsTimbreAdapter adapter;
    /**
     * Shared by reference with the adapter, which reads it directly on bind and for the item
     * count.
     */
    private List<MeDeviceVoiceBean.DataBean.DatasBean> timbreList = new ArrayList<>();

    /**
     * type is the only value put into the arguments Bundle; the host and id are kept in the static
     * fields instead.
     */
    public static MeDeviceDetailsTimbreGetFragment newInstance(MeDeviceDetailsTimbreActivity hostActivity,
                                                               String id, String type) {
        MeDeviceDetailsTimbreGetFragment.hostActivity = hostActivity;
        MeDeviceDetailsTimbreGetFragment.deviceId = id;
        MeDeviceDetailsTimbreGetFragment fragment = new MeDeviceDetailsTimbreGetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeDeviceDetailsTimbreGetBinding.inflate(inflater, container, false);
        // Created with the view and released in onDestroyView, so each view has its own player.
        player = new MediaPlayer();
        adapter = new MeDeviceDetailsTimbreAdapter(getContext(), timbreList);
        binding.rvMeDeviceTimbre.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMeDeviceTimbre.setAdapter(adapter);
        // Runs after the adapter is attached, so the response can update the rows in place.
        getDeviceVoicePage();
        return binding.getRoot();
    }

    private void getDeviceVoicePage() {
        // Unlike the clone page request, this one takes only the device id; work runs on the io
        // scheduler and results come back on the main thread.
        voiceDisposable = DataManager.getDeviceVoicePage(deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<MeDeviceVoiceBean>() {
                    @Override
                    public void onNext(MeDeviceVoiceBean meDeviceVoiceBean) {
                        // TextUtils.equals treats a null code as unequal to "200", so a null code
                        // reaches the error branch.
                        if (TextUtils.equals(meDeviceVoiceBean.getCode(), "200")) {
                            // When the list is missing or empty, whatever rows are already shown
                            // remain.
                            if (meDeviceVoiceBean.getData() != null && meDeviceVoiceBean.getData().getDatas() != null
                                    && !meDeviceVoiceBean.getData().getDatas().isEmpty()) {
                                // Refilling the same list object keeps the adapter's reference
                                // valid; notifyDataSetChanged then redraws every row.
                                timbreList.clear();
                                timbreList.addAll(meDeviceVoiceBean.getData().getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Skipped when the fragment has detached before the response arrives.
                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), meDeviceVoiceBean.getCode(), meDeviceVoiceBean.getMsg());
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
        // Cancels a pending list response before the view goes away, then frees the player's
        // native resources.
        voiceDisposable.dispose();
        player.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check against getActivity() keeps a host stored by a newer newInstance call
        // from being cleared by an older fragment.
        if (hostActivity != null && hostActivity == getActivity() && hostActivity.isFinishing()) {
            hostActivity = null;
        }
    }

    /**
     * Posts deviceId as "id" and the tapped row's id as "voicePackId"; an index past the end of
     * timbreList throws before any request is made.
     */
    private void getDeviceUserEdit(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", deviceId);
        map.put("voicePackId", timbreList.get(position).getId());
        DataManager.getDeviceUserEdit(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The OkHttp body can be read only once; the parsed object is printed
                            // and parsed again, so resObj carries the same fields.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String data = jsonObject.toString();
                            JSONObject resObj = new JSONObject(data);
                            // A missing "code" or "msg" key makes getString throw, and the catch
                            // below only prints it.
                            if (TextUtils.equals(resObj.getString("code"), "200")) {
                                if (hostActivity != null) {
                                    // The four values are read from timbreList when the response
                                    // arrives, so the host gets the row now at that index.
                                    hostActivity.setDev(timbreList.get(position).getAudioPlayUrl(), timbreList.get(position).isRelation(),
                                            timbreList.get(position).getCover(), timbreList.get(position).getName());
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
     * Inner class, so its click lambdas use the fragment's player and getDeviceUserEdit directly.
     */
    public class MeDeviceDetailsTimbreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MeDeviceVoiceBean.DataBean.DatasBean> timbreList;

        public MeDeviceDetailsTimbreAdapter(Context context, List<MeDeviceVoiceBean.DataBean.DatasBean> timbreList) {
            this.context = context;
            this.timbreList = timbreList;
        }

        /**
         * Holds the five views of one item; here the try icon stays visible so each row can be
         * previewed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_me_device_details_timbre_img;
            private ImageView iv_me_device_img_gl;
            private TextView tv_me_device_details_timbre_name;
            private ImageView iv_me_device_details_timbre_try;
            private TextView tv_me_device_details_timbre_sy;

            public ViewHolder(ItemMeDeviceDetailsTimbreBinding itemBinding) {
                super(itemBinding.getRoot());
                sdv_me_device_details_timbre_img = itemBinding.sdvMeDeviceDetailsTimbreImg;
                iv_me_device_img_gl = itemBinding.ivMeDeviceImgGl;
                tv_me_device_details_timbre_name = itemBinding.tvMeDeviceDetailsTimbreName;
                iv_me_device_details_timbre_try = itemBinding.ivMeDeviceDetailsTimbreTry;
                tv_me_device_details_timbre_sy = itemBinding.tvMeDeviceDetailsTimbreSy;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMeDeviceDetailsTimbreBinding itemBinding = ItemMeDeviceDetailsTimbreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Visibility is set in both branches because a recycled holder would otherwise show
            // the previous row's state.
            if (timbreList.get(position).isRelation()) {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).iv_me_device_img_gl.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).sdv_me_device_details_timbre_img.setImageURI(timbreList.get(position).getCover());
            ((ViewHolder) holder).tv_me_device_details_timbre_name.setText(timbreList.get(position).getName());
            ((ViewHolder) holder).iv_me_device_details_timbre_try.setOnClickListener(v -> {
                try {
                    // reset puts the shared player back to idle, which is needed before
                    // setDataSource whether or not another preview is playing.
                    player.reset();
                    player.setDataSource(timbreList.get(position).getAudioPlayUrl());
                    // prepareAsync readies the source off the main thread and playback starts once
                    // it is ready. Any failure here is only printed.
                    player.setOnPreparedListener(mp -> mp.start());
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            ((ViewHolder) holder).tv_me_device_details_timbre_sy.setOnClickListener(v -> {
                // position is the index captured at bind time and is looked up in timbreList when
                // tapped.
                getDeviceUserEdit(position);
            });
        }

        @Override
        public int getItemCount() {
            // Zero until a successful response fills timbreList.
            return timbreList.size();
        }
    }
}
