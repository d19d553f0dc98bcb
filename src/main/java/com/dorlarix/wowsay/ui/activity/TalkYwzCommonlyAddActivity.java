/*
 * Lets the user write a new common phrase or edit an existing one, choosing the mode by whether
 * the starting intent carries an "id" extra. In edit mode the stored text comes from the "content"
 * extra. Device tags from the "devsBeans" JSON list and the child's code from the "chdBean" JSON
 * object are replaced in that text by icons loaded through Glide, and the result is passed through
 * AddSoundHelper before it is shown. Two text watchers keep a character counter current and hand
 * before and after snapshots of each edit to AddSoundHelper.isRemoveAt. On confirm the text is
 * converted back with AddSoundHelper.toAtUser and sent to the save or update call in DataManager;
 * a "200" reply sets the result and closes the screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityTalkYwzCommonlyAddBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TalkYwzCommonlyAddActivity extends BaseActivity {

    /**
     * View binding for the layout, set in onCreate before any view is used; every listener and
     * Glide callback reaches its views through it.
     */
    private ActivityTalkYwzCommonlyAddBinding binding;

    /**
     * Device entries decoded from the "devsBeans" extra; each entry's id forms a "[id]" tag to
     * search for, and its icon URL is loaded in place of that tag.
     */
    private List<TalkBean.DataBean.DevsBean> devsBeans;
    /**
     * Child entry decoded from the "chdBean" extra; its code string is searched for in the content
     * and replaced by its icon, in the same way as device tags.
     */
    private TalkBean.DataBean.ChdBean chdBean;

    /**
     * Selection start and end captured just before each edit by the second watcher and passed to
     * AddSoundHelper.isRemoveAt along with the text snapshots.
     */
    private int beforeEditStart;
    private int beforeEditEnd;
    /**
     * Copies of the text taken before and during each change; because they are copies, they keep
     * their content when the editor's own Editable changes afterwards.
     */
    private SpannableStringBuilder beforeText;
    private SpannableStringBuilder afterText;
    /**
     * Kept in a field so that its own afterTextChanged can pass this same watcher instance to
     * AddSoundHelper.isRemoveAt.
     */
    private TextWatcher textWatcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with zero alpha, then sets the light status bar flag so the
        // status bar icons are drawn dark on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView() .setSystemUiVisibility (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityTalkYwzCommonlyAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        chdBean = new Gson().fromJson(getIntent().getStringExtra("chdBean"), TalkBean.DataBean.ChdBean.class);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds DevsBean objects for the list.
        Type devsBeansType = new TypeToken<List<TalkBean.DataBean.DevsBean>>() {}.getType();
        devsBeans = new Gson().fromJson(getIntent().getStringExtra("devsBeans"), devsBeansType);

        // A missing "id" extra means add mode, with an empty editor and a counter of "0"; any
        // other value, even an empty string, means edit mode.
        if (getIntent().getStringExtra("id") == null) {
            binding.tvTitleName.setText("添加常用语");
            binding.etTalkYwzCommonlyAddContent.setText("");
            binding.tvTalkYwzCommonlyAddNum.setText("0");
        } else {
            binding.tvTitleName.setText("编辑常用语");
            String content = getIntent().getStringExtra("content");
            // Empty content skips all icon work and is set as it is.
            if (!TextUtils.equals(content, "")) {
                // One SpannableString is shared by the first display and by every Glide callback,
                // so spans added later accumulate on it.
                SpannableString spannable = new SpannableString(content);
                // Replace every "[id]" tag of a device with its icon once loaded
                for (int i = 0; i < devsBeans.size(); i++) {
                    // For a device with id 7 the tag is "[7]": in "hi[7][7]" the first search
                    // finds index 2 (end 5), the next search starts at 5 and finds index 5 (end
                    // 8), and the third returns -1 and stops the loop.
                    String input = "[" + devsBeans.get(i).getId() + "]";
                    if (content.contains(input)) {
                        int begin = 0;
                        for (int j = 0; j < content.length(); j++) {
                            final int index = content.indexOf(input, begin);
                            if (index == -1) {
                                break;
                            }
                            // index and end are final per occurrence, so each callback marks the
                            // range of its own match and not the last one found.
                            final int end = index + input.length();
                            // One Glide load starts per occurrence. Every callback adds its span
                            // to the same shared spannable and re-sets the whole text, so the last
                            // callback to finish shows all icons loaded so far, whatever order
                            // they arrive in. Once the user has changed the text it is left as is.
                            Glide.with(this).asBitmap().load(devsBeans.get(i).getIcon()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    // Scales the icon to 70 by 70 pixels with filtering, whatever
                                    // size the URL serves, before wrapping it in an ImageSpan.
                                    Bitmap bm = Bitmap.createScaledBitmap(resource, 70, 70, true);
                                    ImageSpan span = new ImageSpan(TalkYwzCommonlyAddActivity.this, bm);

                                    // The span covers exactly the tag's characters; with
                                    // EXCLUSIVE_EXCLUSIVE, text typed right at either edge is not
                                    // taken into the image span.
                                    spannable.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Builds the refreshed text from a fresh Editable copy
                                            // of the shared spannable and runs it through toAtUser
                                            // and parseAtUserLink, the same path used for the
                                            // first display.
                                            Editable obj = Editable.Factory.getInstance().newEditable(spannable);
                                            // The listener given to parseAtUserLink has an empty
                                            // onClick, so no click action is run from this screen.
                                            CharSequence charSequence = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(obj), getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                @Override
                                                public void onClick(String id) {

                                                }
                                            });

                                            // The comparison uses plain characters only, since
                                            // spans are not part of toString. Setting the text
                                            // here fires both watchers registered later in
                                            // onCreate, so the counter and isRemoveat run again.
                                            if (TextUtils.equals(binding.etTalkYwzCommonlyAddContent.getText().toString(), charSequence.toString())) {
                                                binding.etTalkYwzCommonlyAddContent.setText(charSequence);
                                            }
                                        }
                                    });

                                }
                            });
                            // Moving begin to the end of the match stops indexOf from finding the
                            // same occurrence again, so matches never overlap.
                            begin = end;
                        }
                    }
                }

                    // Replace every occurrence of the child's code with its icon once loaded
                    if (content.contains(chdBean.getCode())) {
                        int begin = 0;
                        for (int j = 0; j < content.length(); j++) {
                            // Same search as for device tags, but the child's code is matched
                            // bare, without added brackets.
                            final int index = content.indexOf(chdBean.getCode(), begin);
                            if (index == -1) {
                                break;
                            }
                            final int end = index + chdBean.getCode().length();
                            // Same handling as the device icon callback: scale the icon, span the
                            // match on the shared spannable, then refresh the editor only if its
                            // text is unchanged.
                            Glide.with(this).asBitmap().load(chdBean.getIcon()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap bm = Bitmap.createScaledBitmap(resource, 70, 70, true);
                                    ImageSpan span = new ImageSpan(TalkYwzCommonlyAddActivity.this, bm);

                                    spannable.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Editable obj = Editable.Factory.getInstance().newEditable(spannable);
                                            CharSequence charSequence = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(obj), getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                @Override
                                                public void onClick(String id) {

                                                }
                                            });

                                            if (TextUtils.equals(binding.etTalkYwzCommonlyAddContent.getText().toString(), charSequence.toString())) {
                                                binding.etTalkYwzCommonlyAddContent.setText(charSequence);
                                            }
                                        }
                                    });

                                }
                            });
                            begin = end;
                        }
                    }

                // Shows the text at once with whatever icon spans are already set; loads that
                // finish later refresh it through their own callbacks.
                Editable obj = Editable.Factory.getInstance().newEditable(spannable);
                CharSequence charSequence = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(obj), getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String id) {

                    }
                });

                binding.etTalkYwzCommonlyAddContent.setText(charSequence);

            } else {
                binding.etTalkYwzCommonlyAddContent.setText(content);
            }
            // Set by hand because the counting watcher is only added further down. It counts raw
            // characters, so a tag such as "[12]" still counts as 4 when an icon covers it.
            binding.tvTalkYwzCommonlyAddNum.setText(String.valueOf(binding.etTalkYwzCommonlyAddContent.getText().toString().length()));
        }
        // First watcher: after every change, including changes made by code, the counter shows the
        // new character count.
        binding.etTalkYwzCommonlyAddContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvTalkYwzCommonlyAddNum.setText(String.valueOf(s.toString().length()));
            }
        });
        binding.tvTalkYwzCommonlyAddOk.setOnClickListener(v -> {
            // Text that is empty or only whitespace shows a hint toast and sends nothing.
            if (TextUtils.equals(binding.etTalkYwzCommonlyAddContent.getText().toString().trim(), "")) {
                ToastUtil.setMsg(TalkYwzCommonlyAddActivity.this, "输入您的常用语，开启轻松陪娃模式～～～");
            } else {
                // The same "id" check as in onCreate chooses between update and save. The editor
                // text is first copied into a new Editable, so toAtUser works on a copy rather
                // than on the live editor content.
                if (getIntent().getStringExtra("id") == null) {
                    getPhrasesSave(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(binding.etTalkYwzCommonlyAddContent.getText())).toString());
                } else {
                    getPhrasesUpdate(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(binding.etTalkYwzCommonlyAddContent.getText())).toString());
                }
            }
        });

        // Second watcher, added after the counting one, so it runs after it on each change. It
        // saves the text and selection as they were before an edit and the text after it for
        // AddSoundHelper.isRemoveAt.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = new SpannableStringBuilder(s);

                beforeEditStart = binding.etTalkYwzCommonlyAddContent.getSelectionStart();
                beforeEditEnd = binding.etTalkYwzCommonlyAddContent.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddSoundHelper.isRemoveAt(binding.etTalkYwzCommonlyAddContent, textWatcher, beforeText, afterText, s, beforeEditStart, beforeEditEnd);
            }
        };
        binding.etTalkYwzCommonlyAddContent.addTextChangedListener(textWatcher);

        AddSoundHelper.addSelectionChangeListener(binding.etTalkYwzCommonlyAddContent);

    }

    /**
     * Sends the converted text under "phrase" to the save call; the request runs on the io
     * scheduler and the reply is handled on the main thread.
     */
    private void getPhrasesSave(String content) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("phrase", content);
        DataManager.getPhrasesSave(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once as a string and parsed. Any IOException or
                            // JSONException, including a missing "code" or "msg" key, is caught
                            // and only printed, and the screen stays open.
                            String result = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Only a "200" code counts as success: the caller gets
                            // TALK_YWZ_COMMONLY_ADD_BJ as the result code with an empty intent,
                            // then the screen closes. Any other code goes to ErrorUtils together
                            // with the server's "msg".
                            if (TextUtils.equals(code, "200")) {
                                setResult(Constant.TALK_YWZ_COMMONLY_ADD_BJ, new Intent());
                                finish();
                            } else {
                                ErrorUtils.errorUtils(TalkYwzCommonlyAddActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or stream failures go to ErrorUtils.errorSystemUtils; the screen
                        // stays open, so the same text can be sent again.
                        ErrorUtils.errorSystemUtils(TalkYwzCommonlyAddActivity.this, throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as getPhrasesSave, except that the map also carries the intent's "id" extra to
     * name the phrase being updated.
     */
    private void getPhrasesUpdate(String content) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id", getIntent().getStringExtra("id"));
        parms.put("phrase", content);
        DataManager.getPhrasesUpdate(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Parsed the same way as in getPhrasesSave, so a body that cannot be
                            // read or a missing key is only printed.
                            String result = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // As with saving, success sets TALK_YWZ_COMMONLY_ADD_BJ and closes the
                            // screen, and other codes go to ErrorUtils with the reply's "msg".
                            if (TextUtils.equals(code, "200")) {
                                setResult(Constant.TALK_YWZ_COMMONLY_ADD_BJ, new Intent());
                                finish();
                            } else {
                                ErrorUtils.errorUtils(TalkYwzCommonlyAddActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorUtils.errorSystemUtils(TalkYwzCommonlyAddActivity.this, throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
