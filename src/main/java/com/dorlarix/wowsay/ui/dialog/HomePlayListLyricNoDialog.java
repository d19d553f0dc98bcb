/*
 * Shows a dialog with a title and a text passage whose placeholder tokens are filled in from
 * script details fetched for scriptId. onCreate sets the title, then starts an RxJava request on
 * the io scheduler whose result arrives on the main thread. On a "200" code the subscriber
 * rewrites content in three passes: role codes become role names, [chd] becomes a name, and effect
 * tokens become a name and id form. It then styles the text through AddSoundHelper, and only then
 * attaches the confirm button. onStop disposes the request, and other codes and errors go to
 * ErrorUtils with the activity.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomePlayListLyricNoDialog extends Dialog {

    private String title;
    /**
     * Template text that each pass in onNext overwrites in turn; its final value is what is shown.
     */
    private String content;
    /**
     * Sent to DataManager.getRecScriptInfo together with a fixed second argument.
     */
    private String scriptId;
    private Activity activity;
    private OnItemClickListener mListener;
    /**
     * Kept so that onStop can cancel the request if the dialog stops before the response arrives.
     */
    private Disposable loadDisposable;

    public HomePlayListLyricNoDialog(Activity activity, String scriptId, String title, String content, OnItemClickListener mListener) {
        super(activity, R.style.newUseDialog);
        this.activity = activity;
        this.scriptId = scriptId;
        this.title = title;
        this.content = content;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_play_list_lyric_no);

        TextView tv_stage_bottom_lyric_no_title = findViewById(R.id.tv_stage_bottom_lyric_no_title);
        TextView tv_stage_bottom_lyric_no_content = findViewById(R.id.tv_stage_bottom_lyric_no_content);
        TextView tv_stage_bottom_lyric_no_ok = findViewById(R.id.tv_stage_bottom_lyric_no_ok);
        tv_stage_bottom_lyric_no_title.setText(title);

        loadDisposable = DataManager.getRecScriptInfo(scriptId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<StageDetailsBean>() {
                    @Override
                    public void onNext(StageDetailsBean stageDetailsBean) {

                        if (TextUtils.equals(stageDetailsBean.getCode(), "200")) {

                            if (stageDetailsBean.getData() != null &&
                                    stageDetailsBean.getData().getRole() != null) {
                                for (int i = 0; i < stageDetailsBean.getData().getRole().size(); i++) {
                                    // Empty role codes are skipped, because every text contains
                                    // the empty string.
                                    if (!TextUtils.equals(stageDetailsBean.getData().getRole().get(i).getCode(), "")) {
                                        if (content.contains(stageDetailsBean.getData().getRole().get(i).getCode())) {

                                            // The pattern is built by dropping the code's first
                                            // character and putting an escaped bracket in front,
                                            // so a code such as [r1] becomes the regex \[r1] and
                                            // every occurrence is replaced. This relies on each
                                            // code starting with a bracket. quoteReplacement keeps
                                            // a $ or backslash in a name literal, and a null name
                                            // simply deletes the token.
                                            content = content.replaceAll("\\[" + stageDetailsBean.getData().getRole().get(i).getCode().substring(1),
                                                    Matcher.quoteReplacement(stageDetailsBean.getData().getRole().get(i).getName() != null ?
                                                            stageDetailsBean.getData().getRole().get(i).getName() : ""));
                                        }
                                    }

                                }
                            }

                            // This pass runs even when the role list is absent; a missing chd
                            // object falls back to a fixed default name.
                            if (stageDetailsBean.getData() != null &&
                                    content.contains("[chd]")) {
                                content = content.replaceAll("\\[chd]",
                                        Matcher.quoteReplacement(stageDetailsBean.getData().getChd() != null ?
                                                stageDetailsBean.getData().getChd().getName() : "宝贝"));
                            }

                            if (stageDetailsBean.getData() != null && stageDetailsBean.getData().getEffeAudios() != null) {
                                // Matches tokens made of [effe, one or more ASCII letters or
                                // digits, and a closing bracket, for example [effe42].
                                Pattern pattern = Pattern.compile("\\[effe([A-Za-z0-9]+)]");
                                // The matcher keeps scanning the string as it was before this
                                // loop. Reassigning content inside the loop does not affect it, so
                                // every original token is visited even after earlier ones have
                                // been replaced.
                                Matcher mats = pattern.matcher(content);
                                while (mats.find()) {
                                    for (int i = 0; i < stageDetailsBean.getData().getEffeAudios().size(); i++) {
                                        String token = mats.group();
                                        // substring(5, length - 1) strips the five-character [effe
                                        // prefix and the closing bracket, so [effe42] gives 42,
                                        // which is compared with each effect audio id.
                                        if (TextUtils.equals(stageDetailsBean.getData().getEffeAudios().get(i).getId(),
                                                token.substring(5, token.length() - 1))) {

                                            // The token becomes [(name:Title,id:42)], which the
                                            // effect pattern no longer matches. A token with no
                                            // matching id is left as it was.
                                            content = content.replaceAll("\\[" + token.substring(1),
                                                    Matcher.quoteReplacement("[(name:" +
                                                            stageDetailsBean.getData().getEffeAudios().get(i).getTitle() +
                                                            ",id:" +
                                                            stageDetailsBean.getData().getEffeAudios().get(i).getId() + ")]"));
                                        }
                                    }
                                }
                            }

                            // The link click handler is empty, so tapping highlighted parts does
                            // nothing.
                            CharSequence styledContent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(content)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                @Override
                                public void onClick(String id) {

                                }
                            });
                            tv_stage_bottom_lyric_no_content.setText(styledContent);

                            // The confirm listener is attached only on success, so after a non-200
                            // code or an error, tapping the button does nothing.
                            tv_stage_bottom_lyric_no_ok.setOnClickListener(view -> {
                                if (mListener != null) {
                                    mListener.onClick();
                                }
                                dismiss();
                            });

                        } else {
                            // The code and message from the response are handed to ErrorUtils with
                            // the activity, and the content view stays unfilled.
                            ErrorUtils.errorUtils(activity, stageDetailsBean.getCode(), stageDetailsBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtils.errorSystemUtils(activity, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null only if onStop runs before onCreate has subscribed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    public interface OnItemClickListener {
        void onClick();
    }

}
