/*
 * Lets the user type a topic or pick one from a server-loaded list, then passes the result to the
 * caller and closes. The field content is the single source of the result: the text watcher writes
 * it when typing, a list chip writes it when tapped, and the confirm button sends whatever it
 * holds. The adapter highlights the chip whose name equals content, so each change to content is
 * followed by a full adapter refresh. getTalkTheme loads the list off the main thread and installs
 * a fresh adapter. Its subscriptions live in a CompositeDisposable that is cleared when the view
 * is destroyed.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.DialogTalkThemeBinding;
import com.dorlarix.wowsay.databinding.ItemDialogTalkThemeBinding;
import com.dorlarix.wowsay.emtity.TalkThemeBean;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 话题选择弹窗
 */
public class TalkThemeDialog extends DialogFragment {

    private OnItemClickListener mListener;
    /**
     * Starts empty, so confirming without typing or picking sends "" while the button reads "跳过".
     * It is overwritten by typing and by chip taps, whichever came last.
     */
    private String content = "";

    public TalkThemeDialog() {
    }

    /**
     * The fragment system uses the no-argument constructor; only this one sets the listener, and
     * confirm checks it for null.
     */
    public TalkThemeDialog(OnItemClickListener mOnItemClickListener) {
        this.mListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * content 输入或选中的话题
         */
        void onClick(String content);
    }

    /**
     * Kept as a field because the text watcher, the adapter's click handler and the network
     * callback all update views after onCreateView returns.
     */
    private DialogTalkThemeBinding binding;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTalkThemeBinding.inflate(inflater, container, false);

        // Tapping rlTalkTheme closes the dialog without calling the listener.
        binding.rlTalkTheme.setOnClickListener(view -> dismiss());
        // Registering a click listener makes this view clickable, so taps on it are consumed here
        // instead of passing to the dismissing view behind it.
        binding.llTalkTheme.setOnClickListener(view -> {

        });

        binding.etTalkTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit replaces content, including an earlier chip choice.
                content = editable.toString();
                // Empty text hides the clear icon and turns the button into a grey "跳过". Non-empty
                // text shows the icon and the "开始托管" style. In both cases the list is refreshed so
                // a chip stays highlighted only while its name equals the typed text exactly.
                if (TextUtils.equals(content, "")) {
                    binding.ivTalkTheme.setVisibility(View.INVISIBLE);
                    binding.tvTalkThemeOk.setBackground(ContextCompat.getDrawable(getContext(),
                            R.drawable.shape_dialog_talk_theme_but_hui));
                    binding.tvTalkThemeOk.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                    binding.tvTalkThemeOk.setText("跳过");
                    // adapter is null until the first successful load, so an edit made before then
                    // only updates the button.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    binding.ivTalkTheme.setVisibility(View.VISIBLE);
                    binding.tvTalkThemeOk.setBackground(ContextCompat.getDrawable(getContext(),
                            R.drawable.shape_pub_button_yuan_bg));
                    binding.tvTalkThemeOk.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                    binding.tvTalkThemeOk.setText("开始托管");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.ivTalkTheme.setOnClickListener(view -> {
            // Clearing the text goes through the watcher above, which resets content, the button
            // and the highlight.
            binding.etTalkTheme.setText("");
        });

        binding.llTalkThemeHyp.setOnClickListener(view -> {
            // Clears the input first, so content is "" and no chip stays highlighted, then
            // requests the list again.
            binding.etTalkTheme.setText("");
            getTalkTheme();
        });

        // Sends content as it stands, which may be "", then dismisses.
        binding.tvTalkThemeOk.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(content);
            }
            dismiss();
        });
        // Initial load; results arrive later on the main thread.
        getTalkTheme();
        return binding.getRoot();
    }

    /**
     * Replaced on every successful load, not updated in place.
     */
    private TalkThemeAdapter adapter;

    /**
     * One container for every load request, so clearing it in onDestroyView stops all pending
     * callbacks at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches on the io scheduler and delivers on the main thread. Only code "200" with non-null
     * data builds the list, with a new wrapping row layout manager and a new adapter each time.
     * "200" with null data changes nothing. Any other code goes to ErrorUtils with the server's
     * code and message.
     */
    public void getTalkTheme() {
        disposables.add(DataManager.getTopicList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new
                                                                                                                   ResourceSubscriber<TalkThemeBean>() {
                                                                                                                       @Override
                                                                                                                       public void onNext(TalkThemeBean talkThemeBean) {
                                                                                                                           if (TextUtils.equals(talkThemeBean.getCode(), "200")) {
                                                                                                                               if (talkThemeBean.getData() != null) {
                                                                                                                                   FlexboxLayoutManager flexboxLayoutManager = new
                                                                                                                                           FlexboxLayoutManager(getActivity());
                                                                                                                                   //方向 主轴为水平方向，起点在左端
                                                                                                                                   flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                                                                                                                                   //换行
                                                                                                                                   flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

                                                                                                                                   // STRETCH makes chips on the same wrapped row share
                                                                                                                                   // that row's height.
                                                                                                                                   flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
                                                                                                                                   //创建Adapter并传入话题数据集合
                                                                                                                                   adapter = new TalkThemeAdapter(getContext(),
                                                                                                                                           talkThemeBean.getData());
                                                                                                                                   //为RecyclerView设置layoutManager
                                                                                                                                   binding.rvSearchHistory.setLayoutManager(flexboxLayoutManager);
                                                                                                                                   //为RecyclerView设置adapter
                                                                                                                                   binding.rvSearchHistory.setAdapter(adapter);
                                                                                                                               }
                                                                                                                           } else {
                                                                                                                               ErrorUtils.errorUtils(getActivity(), talkThemeBean.getCode(), talkThemeBean.getMsg());

                                                                                                                           }
                                                                                                                       }

                                                                                                                       @Override
                                                                                                                       public void onError(Throwable t) {
                                                                                                                           // The error is shown only while the dialog is
                                                                                                                           // attached to an activity.
                                                                                                                           if (getActivity() != null) {
                                                                                                                               ErrorUtils.errorSystemUtils(getActivity(), t);

                                                                                                                           }
                                                                                                                       }

                                                                                                                       @Override
                                                                                                                       public void onComplete() {

                                                                                                                       }
                                                                                                                   }
        ));

    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests but keeps the container usable, so getTalkTheme can
        // add to it again if the view is created again. It runs before super so no result reaches
        // a binding that is being torn down.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window transparent, pins it to the bottom at full width and sets its animation
        // each time the dialog starts.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialogWindowAnim;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    /*
     * 话题列表RecyclerView 适配器
     * */
    public class TalkThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The context is used for inflating and for loading drawables and colours.
         */
        private Context context;
        /**
         * Held as given by the server response and never changed here, so positions stay valid for
         * click handlers.
         */
        private List<TalkThemeBean.DataBean> datasBeanList;

        public TalkThemeAdapter(Context context, List<TalkThemeBean.DataBean> datasBeanList) {
            super();
            this.context = context;
            this.datasBeanList = datasBeanList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDialogTalkThemeBinding itemDialogTalkThemeBinding = ItemDialogTalkThemeBinding.inflate(LayoutInflater.from(context),
                    parent, false);
            return new ViewHolder(itemDialogTalkThemeBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The highlight uses an exact, case-sensitive match against content, so "Music" typed
            // does not match a chip named "music".
            if (TextUtils.equals(datasBeanList.get(position).getName(), content)) {
                ((ViewHolder) holder).tv_talk_theme.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.shape_dialog_talk_theme_huang));
                ((ViewHolder) holder).tv_talk_theme.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            } else {
                ((ViewHolder) holder).tv_talk_theme.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.shape_dialog_talk_theme_hui));
                ((ViewHolder) holder).tv_talk_theme.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            }
            ((ViewHolder) holder).tv_talk_theme.setText(datasBeanList.get(position).getName());
            ((ViewHolder) holder).tv_talk_theme.setOnClickListener(view -> {
                // A chip tap sets content and switches the button to "开始托管", but it leaves the
                // input field and clear icon unchanged, so the field can show other text than what
                // confirm will send. The full refresh moves the highlight from any earlier chip to
                // this one.
                content = datasBeanList.get(position).getName();

                binding.tvTalkThemeOk.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.shape_pub_button_yuan_bg));
                binding.tvTalkThemeOk.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                binding.tvTalkThemeOk.setText("开始托管");
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // The number of chips equals the number of topics in the last successful response.
            return datasBeanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Looked up once from the binding when the holder is made.
             */
            private TextView tv_talk_theme;

            public ViewHolder(ItemDialogTalkThemeBinding itemDialogTalkThemeBinding) {
                super(itemDialogTalkThemeBinding.getRoot());
                tv_talk_theme = itemDialogTalkThemeBinding.tvTalkTheme;
            }
        }
    }
}
