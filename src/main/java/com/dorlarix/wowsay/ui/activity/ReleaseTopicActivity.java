/*
 * Lets the user type a topic or pick one from a server list, then finishes with result code 1 and
 * the text in the "topic" extra. The watcher keeps typed text prefixed with "#" and queries
 * getTopic for empty text or any text containing "#". Each successful response replaces the list
 * with a new adapter over the returned data. Only the latest request is kept; a new query or
 * onDestroy disposes the one before it.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityReleaseTopicBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseTopicListBinding;
import com.dorlarix.wowsay.emtity.ReleaseTopicBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 发布话题
 */
public class ReleaseTopicActivity extends BaseActivity {

    ActivityReleaseTopicBinding binding;

    /**
     * The pending topic request, disposed when a new query starts and in onDestroy.
     */
    private ResourceSubscriber<ReleaseTopicBean> topicSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityReleaseTopicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Focus starts in the topic box so the user can type at once.
        binding.etReleaseTopic.requestFocus();

        // First load with an empty query.
        getTopic("");

        binding.etReleaseTopic.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "#", such as the text left when the user deletes everything after the
                // prefix, is cleared. That setText runs this watcher again with empty text, which
                // loads the list without a filter, and the return skips a query for "#".
                if (s.toString().contains("#")) {
                    if (s.toString().length() == 1) {
                        binding.etReleaseTopic.setText("");
                        return;
                    }
                }
                // Text without "#" gets the prefix, so typing "a" becomes "#a". The setText runs
                // this watcher again with "#a", which sends the query, and the cursor is moved
                // back to the end.
                if (!s.toString().isEmpty()) {
                    if (!s.toString().contains("#")) {
                        binding.etReleaseTopic.setText("#" + s);
                        binding.etReleaseTopic.setSelection(binding.etReleaseTopic.getText().length());
                    }
                }
                // Empty text, or text with "#" anywhere in it, is sent as the query.
                if (s.toString().isEmpty() || s.toString().contains("#")) {
                    getTopic(s.toString());
                }
            }
        });

        binding.tvReleaseTopic.setOnClickListener(view -> {
            // Text that is empty after trimming only shows a toast; otherwise the trimmed text,
            // including its "#" prefix, is returned.
            if (TextUtils.equals(binding.etReleaseTopic.getText().toString().trim(), "")) {
                ToastUtil.setMsg(ReleaseTopicActivity.this, "请输入话题");
            } else {
                Intent intent = new Intent();
                intent.putExtra("topic", binding.etReleaseTopic.getText().toString().trim());
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (topicSubscriber != null) {
            topicSubscriber.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取话题列表数据
     */
    private void getTopic(String topic) {
        // Disposing the older request stops a stale result from replacing a newer list.
        if (topicSubscriber != null) {
            topicSubscriber.dispose();
        }
        topicSubscriber = DataManager.getTopic(topic).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<ReleaseTopicBean>() {
            @Override
            public void onNext(ReleaseTopicBean bean) {
                // Each success builds a new adapter and layout manager instead of updating the old
                // list.
                if (TextUtils.equals(bean.getCode(), "200")) {
                    ReleaseTopicAdapter adapter = new ReleaseTopicAdapter(ReleaseTopicActivity.this, bean.getData());
                    binding.rvReleaseTopic.setLayoutManager(new LinearLayoutManager(ReleaseTopicActivity.this));
                    binding.rvReleaseTopic.setAdapter(adapter);
                } else {
                    ErrorUtils.errorUtils(ReleaseTopicActivity.this, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are only reported; the list shown stays as it was.
                ErrorUtils.errorSystemUtils(ReleaseTopicActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 适配器
     */
    public class ReleaseTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * The response's data list, used as given.
         */
        private List<ReleaseTopicBean.DataBean> mData;

        public ReleaseTopicAdapter(Context context, List<ReleaseTopicBean.DataBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemReleaseTopicListBinding itemBinding = ItemReleaseTopicListBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).tv_release_topic.setText(mData.get(position).getTitle());
            ((ViewHolder) holder).tv_release_topic_num.setText(mData.get(position).getLook() + "次浏览");
            ((ViewHolder) holder).rl_release_topic.setOnClickListener(view -> {
                // Tapping a row returns its title with the same result code 1 as confirm, so the
                // caller treats both ways the same.
                Intent intent = new Intent();
                intent.putExtra("topic", mData.get(position).getTitle());
                setResult(1, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            // Item count comes straight from the response list.
            return mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout rl_release_topic;
            private TextView tv_release_topic;
            private TextView tv_release_topic_num;

            public ViewHolder(ItemReleaseTopicListBinding itemBinding) {
                super(itemBinding.getRoot());
                // Caches the row's views from the binding for onBindViewHolder.
                rl_release_topic = itemBinding.rlReleaseTopic;
                tv_release_topic = itemBinding.tvReleaseTopic;
                tv_release_topic_num = itemBinding.tvReleaseTopicNum;
            }
        }
    }
}
