/*
 * Shows a paged list of phrases fetched through DataManager.getPhrasesList inside a
 * pull-to-refresh layout, and hands a chosen phrase's text to the registered OnItemClickListener.
 * Pages of 10 are requested with PageIndex. The first view creation, a refresh or a return from
 * the add or edit screens resets it to 1, so the next successful response replaces dataBeanList,
 * while load-more appends to it. The inner adapter shares dataBeanList with the fragment and turns
 * each "[id]" device code and the child code in a row into an icon loaded with Glide, redrawing
 * the row as each icon arrives. The search screen's chosen phrase reaches the same listener
 * through onActivityResult.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentDialogTalkYwzCommonlyBinding;
import com.dorlarix.wowsay.databinding.ItemDialogTalkYwzCommonlyBinding;
import com.dorlarix.wowsay.emtity.DialogTalkYWZCommonlyBean;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlyActivity;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlyAddActivity;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlySearchActivity;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框内常用语组件
 */
public class DialogTalkYWZCommonlyFragment extends BaseFragment {

    /**
     * Inflated in onCreateView; the request callbacks use it to stop the refresh and load-more
     * indicators, so it has to exist before getPhrasesList runs.
     */
    private FragmentDialogTalkYwzCommonlyBinding binding;
    private HomeRecommendationAdapter adapter;

    /**
     * Set per instance by newInstance. These values are not in the arguments Bundle, and the
     * adapter reads them on every bind.
     */
    private TalkBean.DataBean.ChdBean chdBean;
    private List<TalkBean.DataBean.DevsBean> devsBeans;

    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList = new ArrayList<>();

    /**
     * Next page to request, starting at 1. It advances only after a successful page arrives, so a
     * failed or rejected request leaves it pointing at the same page for the next attempt.
     */
    private int PageIndex = 1;

    /**
     * Receives phrase text from a row tap or from the search screen's result; while null, both are
     * ignored.
     */
    private OnItemClickListener mListener;

    /**
     * Collects the phrase requests so onDestroyView can dispose any still pending before their
     * callbacks touch the binding of a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DialogTalkYWZCommonlyFragment() {
    }

    /**
     * Only "type" goes into the arguments Bundle. chdBean and devsBeans are kept on the new
     * instance.
     */
    public static DialogTalkYWZCommonlyFragment newInstance(TalkBean.DataBean.ChdBean chdBean, List<TalkBean.DataBean.DevsBean> devsBeans, String type) {
        DialogTalkYWZCommonlyFragment fragment = new DialogTalkYWZCommonlyFragment();
        fragment.chdBean = chdBean;
        fragment.devsBeans = devsBeans;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        binding = FragmentDialogTalkYwzCommonlyBinding.inflate(inflater, container, false);

        // The list is passed by reference; rows update through clear/addAll on dataBeanList
        // followed by notifyDataSetChanged.
        adapter = new HomeRecommendationAdapter(getContext(), dataBeanList);
        binding.rvDialogTalkYwzCommonly.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDialogTalkYwzCommonly.setAdapter(adapter);

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.parseColor("#F8AE01"));
        binding.srlDialogTalkYwzCommonly.setRefreshHeader(materialHeader);
        binding.srlDialogTalkYwzCommonly.setRefreshFooter(new ClassicsFooter(getContext()));

        binding.srlDialogTalkYwzCommonly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With PageIndex at 1, the next successful response clears the list before adding,
                // so a refresh replaces the rows instead of duplicating them.
                PageIndex = 1;

                getPhrasesList();
            }
        });

        binding.srlDialogTalkYwzCommonly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: PageIndex already points one past the last page that loaded.
                getPhrasesList();
            }
        });

        binding.llDialogTalkYwzCommonlySearch.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TalkYwzCommonlySearchActivity.class);
            // chdBean and devsBeans are sent as JSON strings because they live on the fragment
            // instance, not in its arguments.
            intent.putExtra("chdBean", new Gson().toJson(chdBean));
            intent.putExtra("devsBeans", new Gson().toJson(devsBeans));
            startActivityForResult(intent, Constant.TALK_YWZ_COMMONLY_SEARCH);
        });

        binding.llDialogTalkYwzCommonlyAdd.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TalkYwzCommonlyAddActivity.class);
            // Add and edit share the TALK_YWZ_COMMONLY_ADD_BJ request code, so returning from
            // either one reloads from page 1.
            startActivityForResult(intent, Constant.TALK_YWZ_COMMONLY_ADD_BJ);
        });

        binding.llDialogTalkYwzCommonlyEdit.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TalkYwzCommonlyActivity.class);
            intent.putExtra("chdBean", new Gson().toJson(chdBean));
            intent.putExtra("devsBeans", new Gson().toJson(devsBeans));
            startActivityForResult(intent, Constant.TALK_YWZ_COMMONLY_ADD_BJ);
        });

        // dataBeanList lives on the fragment and can outlast a destroyed view, so each new view
        // starts over from an empty list and page 1.
        dataBeanList.clear();
        PageIndex = 1;
        getPhrasesList();

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without a result Intent nothing happens; resultCode is never checked, so any returned
        // Intent is acted on.
        if (data == null) {
            return;
        }

        if (requestCode == Constant.TALK_YWZ_COMMONLY_SEARCH) {
            if (mListener != null) {
                // The searched phrase goes to the host exactly as a row tap would.
                mListener.onClick(data.getStringExtra("content"));
            }
        } else if (requestCode == Constant.TALK_YWZ_COMMONLY_ADD_BJ) {
            PageIndex = 1;

            getPhrasesList();
        }
    }

    private void getPhrasesList() {
        // Asks for page PageIndex with a page size of "10" and an empty first argument. The work
        // runs on the io scheduler and results are observed on the main thread, where the views
        // are updated.
        disposables.add(DataManager.getPhrasesList("", String.valueOf(PageIndex), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<DialogTalkYWZCommonlyBean>() {
                    @Override
                    public void onNext(DialogTalkYWZCommonlyBean data) {

                        // Both indicators are finished whichever gesture started the request, and
                        // before the code check, so they stop even when the server returns an
                        // error code.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();

                        // Any code other than "200" is reported through ErrorUtils and leaves both
                        // the list and PageIndex unchanged.
                        if (!TextUtils.equals(data.getCode(), "200")) {

                            if (getActivity() != null) {
                                ErrorUtils.errorUtils(getActivity(), data.getCode(), data.getMsg());
                            }
                        } else if (data.getData() != null && data.getData().getDatas() != null) {

                            // A short page means the end was reached; for example, 7 items on a
                            // page switches the footer into its no-more-data state.
                            if (data.getData().getDatas().size() < 10) {
                                binding.srlDialogTalkYwzCommonly.finishLoadMoreWithNoMoreData();
                            }

                            // PageIndex still holds the page that was just requested, so a value
                            // of 1 means this response starts a fresh list.
                            if (PageIndex == 1) {
                                dataBeanList.clear();
                            }

                            // Advanced before the items are added; for example, once page 1
                            // arrives PageIndex becomes 2, ready for the next load-more.
                            PageIndex++;

                            dataBeanList.addAll(data.getData().getDatas());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // A failed request also stops both indicators and leaves PageIndex alone,
                        // so retrying asks for the same page.
                        binding.srlDialogTalkYwzCommonly.finishRefresh();
                        binding.srlDialogTalkYwzCommonly.finishLoadMore();

                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests before the view goes, so their callbacks never reach the stale
        // binding; clear still allows new requests after a later onCreateView.
        disposables.clear();
        super.onDestroyView();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(String content);
    }

    /**
     * An inner class so that binding can read the fragment's devsBeans, chdBean, mListener and
     * getActivity().
     */
    public class HomeRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList;

        public HomeRecommendationAdapter(Context context, List<DialogTalkYWZCommonlyBean.DataBean.DatasBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            ItemDialogTalkYwzCommonlyBinding itemBinding = ItemDialogTalkYwzCommonlyBinding.inflate(LayoutInflater.from(context), parent, false);

            return new ViewHolder(itemBinding);
        }

        /**
         * Each bind builds one SpannableString for the row, starts an icon load for every code
         * match it finds, then sets the text at once and again as each icon arrives.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            String content = dataBeanList.get(position).getPhrase();
            // Only a phrase equal to "" is set as plain text in the else branch; any other value
            // is scanned for codes.
            if (!TextUtils.equals(content, "")) {

                // The tag marks which SpannableString this holder currently shows, so that late
                // icon callbacks can detect a holder that has since been rebound.
                SpannableString spannableString = new SpannableString(content);
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setTag(spannableString);


                // A device's marker is its id wrapped in square brackets; for example, id 12 gives
                // "[12]".
                for (int i = 0; i < devsBeans.size(); i++) {
                    String code = "[" + devsBeans.get(i).getId() + "]";

                    if (!content.contains(code)) {
                        continue;
                    }

                    int index = 0;
                    int count = 0;
                    // Walks every occurrence from index onward, and each match starts its own
                    // Glide load of the same icon.
                    while ((index = content.indexOf(code, index)) != -1) {
                        // count is the number of matches so far, and this caps the loop at
                        // content.length() matches.
                        if (count >= content.length()) {
                            break;
                        }

                        // End of the marker, exclusive; for example, "[12]" found at 5 spans 5 to
                        // 9, and the search resumes at 9, so matches never overlap.
                        int nextIndex = index + code.length();

                        // Copied into an effectively final local so the anonymous target can
                        // capture the match position.
                        int finalIndex = index;
                        Glide.with(getActivity()).asBitmap().load(devsBeans.get(i).getIcon()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                // The load can finish after the fragment has detached, and then
                                // the icon is dropped.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Every icon is scaled to 70 by 70 pixels, whatever its source
                                // size.
                                Bitmap bitmap = Bitmap.createScaledBitmap(resource, 70, 70, true);
                                ImageSpan imageSpan = new ImageSpan(getActivity(), bitmap);
                                // The image span covers the whole marker, so the icon is drawn in
                                // place of the code characters.
                                spannableString.setSpan(imageSpan, finalIndex, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // The row text is set on the UI thread after each icon arrives,
                                // if the holder still shows this row, replacing the earlier render.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This is an identity check. A rebound holder carries a
                                        // different SpannableString, or null for an empty phrase,
                                        // so this result is discarded.
                                        if (((ViewHolder) holder).tv_dialog_talk_ywz_commonly.getTag() != spannableString) {
                                            return;
                                        }

                                        // The text runs through AddSoundHelper.toAtUser and
                                        // parseAtUserLink with color_F8AE01 and a click handler
                                        // that does nothing, the same chain used for the first
                                        // render below.
                                        CharSequence charSequence = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), getActivity().getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                            @Override
                                            public void onClick(String name) {

                                            }
                                        });

                                        ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(charSequence);
                                    }
                                });
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                        // The search continues just past this marker.
                        index = nextIndex;
                        count++;
                    }
                }


                // Unlike device ids, the child code is matched exactly as returned, with no
                // brackets added. The child is null until Talk's info has loaded.
                String code = chdBean == null ? null : chdBean.getCode();
                if (code != null && content.contains(code)) {
                    int index = 0;
                    int count = 0;
                    while ((index = content.indexOf(code, index)) != -1) {
                        if (count >= content.length()) {
                            break;
                        }

                        int nextIndex = index + code.length();

                        int finalIndex = index;
                        // The same span, scaling and rebind check as for the devices, but with the
                        // child's single icon.
                        Glide.with(getActivity()).asBitmap().load(chdBean.getIcon()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                if (getActivity() == null) {
                                    return;
                                }
                                Bitmap bitmap = Bitmap.createScaledBitmap(resource, 70, 70, true);
                                ImageSpan imageSpan = new ImageSpan(getActivity(), bitmap);
                                spannableString.setSpan(imageSpan, finalIndex, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((ViewHolder) holder).tv_dialog_talk_ywz_commonly.getTag() != spannableString) {
                                            return;
                                        }

                                        CharSequence charSequence = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), getActivity().getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                            @Override
                                            public void onClick(String name) {

                                            }
                                        });

                                        ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(charSequence);
                                    }
                                });
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                        index = nextIndex;
                        count++;
                    }
                }


                // Renders straight away with whatever spans exist so far; each icon that arrives
                // later re-renders the same SpannableString.
                CharSequence charSequence = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), getActivity().getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String name) {

                    }
                });

                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(charSequence);
            } else {
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setTag(null);
                ((ViewHolder) holder).tv_dialog_talk_ywz_commonly.setText(content);
            }

            ((ViewHolder) holder).ll_dialog_talk_ywz_commonly.setOnClickListener(v -> {
                // The listener is read at tap time, so one registered after binding still gets
                // taps; the phrase is looked up by the position captured at bind time.
                if (mListener != null) {
                    mListener.onClick(dataBeanList.get(position).getPhrase());
                }
            });
        }

        @Override
        public int getItemCount() {

            // Reflects the fragment's shared list, which is filled by getPhrasesList.
            return dataBeanList.size();
        }


        /**
         * Caches the row container, which takes taps, and the phrase TextView from the item
         * binding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout ll_dialog_talk_ywz_commonly;
            private TextView tv_dialog_talk_ywz_commonly;

            public ViewHolder(ItemDialogTalkYwzCommonlyBinding binding) {
                super(binding.getRoot());
                ll_dialog_talk_ywz_commonly = binding.llDialogTalkYwzCommonly;
                tv_dialog_talk_ywz_commonly = binding.tvDialogTalkYwzCommonly;
            }
        }


    }
}
