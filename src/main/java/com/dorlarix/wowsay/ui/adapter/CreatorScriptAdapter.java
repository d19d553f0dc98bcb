/*
 * Binds each script line in a shared list of CreatorSendBean.LinesBean to one row layout, which
 * shows either a content editor or a branch-instruction editor depending on isBranch. When a row's
 * text field gains focus, it attaches one of two shared TextWatcher/InputFilter pairs and points
 * the adapter-level editText, positions and count view at that row. Typing therefore writes the
 * text and a token-aware character count straight back into that line object. Stored text is
 * redisplayed with link styling from AddSoundHelper and with icons loaded through Glide for the
 * dev and chd codes in CreatorScriptModel.ywzListBean. Buttons either forward line ids to an
 * OnItemClickListener or open dialogs whose results update the line and rebind the list, and the
 * batch methods switch selection mode and apply role codes, emo or sound to the chosen lines. When
 * the host is not CreatorScriptActivity, the last row also carries three controls that rewrite the
 * end and loop flags of the non-branch lines.
 */
package com.dorlarix.wowsay.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.ItemCreatorScriptBinding;
import com.dorlarix.wowsay.databinding.ItemCreatorScriptEquipmentBinding;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.CreatorScriptActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchWxtsDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptContWritDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptWJDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseYWZDialog;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.SelectionEditText;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

//创作者-剧本EditItemRecyclerViewAdapter
public class CreatorScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, Glide requests, dialogs, resources and the input-method service, and its
     * runtime type decides whether the footer controls on the last row appear.
     */
    private Activity activity;
    /**
     * Every dialog fragment this adapter opens is shown through this manager with an empty tag.
     */
    private FragmentManager fm;
    /**
     * Read once from the static CreatorScriptModel field when the adapter is built. Its dev and
     * chd lists supply the codes and icons for image spans, and its emo list supplies the emo icon
     * and name.
     */
    private ReleaseYwzBean.DataBean ywzListBean;
    /**
     * Read from CreatorScriptModel at construction and passed unchanged to ReleaseYWZDialog and
     * ReleaseBJDialog.
     */
    private List<String> scriptBean;
    /**
     * The rows shown by this adapter, mutated in place by the watchers, click handlers and batch
     * methods rather than copied.
     */
    private List<CreatorSendBean.LinesBean> linesListBean;
    /**
     * May be null; every call site checks it first, so clicks that need it simply do nothing until
     * setOnItemClickListener is called.
     */
    private OnItemClickListener mListener;
    /**
     * True while batch selection is on. Binding then shows the checkboxes, hides the add rows and
     * disables both text fields.
     */
    private boolean isEdit = false;
    /**
     * The text field that most recently gained focus. Both watchers and both filters read this
     * field rather than the view they are attached to, so it must be assigned before a watcher or
     * filter is attached.
     */
    private EditText editText;
    private TextWatcher textWatcher;
    private InputFilter filter;
    /**
     * Adapter index of the line that the focused field edits. The watchers and filters read and
     * write linesListBean at this index.
     */
    private int positions;
    /**
     * Selection bounds captured in beforeTextChanged and handed to AddSoundHelper.isRemoveAt
     * together with the text snapshots.
     */
    private int beforeEditStart;
    private int beforeEditEnd;
    /**
     * Copies of the text taken before and during each change, used only as arguments to
     * AddSoundHelper.isRemoveAt.
     */
    private SpannableStringBuilder beforeText;
    private SpannableStringBuilder afterText;
    /**
     * Count label of the focused row. In a branch row it points at the branch count label, so both
     * watchers write their totals here.
     */
    private TextView tv_creator_script_content_num;
    private TextWatcher textWatcherBranch;
    private InputFilter filterBranch;
    /**
     * Holder of the last content row that gained focus. The content watcher starts or stops the
     * blinking timer on it, and focus on a branch field never changes it.
     */
    private ViewHolder holder;
    /**
     * Adapter position whose field should take focus and show the keyboard on its next bind; -1
     * means none.
     */
    private int focusIndex = -1;

    //adapter加载布局-剧本
    public CreatorScriptAdapter(Activity activity, FragmentManager fm, List<CreatorSendBean.LinesBean> linesListBean) {
        // The four listeners built below are created once and shared by all rows. They are bound
        // to a row only through the fields editText, positions, tv_creator_script_content_num and
        // holder, which the focus listeners in onBindViewHolder set.
        this.activity = activity;
        this.fm = fm;
        this.ywzListBean= CreatorScriptModel.ywzListBean;
        this.scriptBean= CreatorScriptModel.scriptBean;
        this.linesListBean = linesListBean;

        // Watcher for content lines: after each edit it stores the text in getText/setText form
        // and recomputes textNum, the length shown in the count label.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text and selection before the edit, so isRemoveAt can compare
                // before, during and after states.
                beforeText =new SpannableStringBuilder(s);
                beforeEditStart= editText.getSelectionStart();
                beforeEditEnd=editText.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the text is read below, so any change isRemoveAt makes to the field
                // is already reflected in the stored content and the count.
                AddSoundHelper.isRemoveAt(editText, this, beforeText, afterText, s,beforeEditStart,beforeEditEnd);//删除(name:去掉@XX)的名字
                // Text that is blank after trimming is stored as an empty string. Anything else
                // passes through AddSoundHelper.toAtUser, and the resulting string is what the
                // token patterns below scan.
                String content="";
                if (!TextUtils.equals(editText.getText().toString().trim(), "")){
                    content=AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(editText.getText())).toString();
                }
                // Writes into whichever line positions names, so the focus listener must have set
                // positions for this row before the watcher fires.
                linesListBean.get(positions).setText(content);
                // The count is rebuilt from zero on every edit rather than adjusted by a delta, so
                // it stays consistent after pastes and deletions.
                linesListBean.get(positions).setTextNum(0);
                if (!TextUtils.equals(content, "")){
                    //正则表达式[(name:xxx,id:xxx)]
                    Matcher namepart = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]").matcher(content);
                    while (namepart.find()) {
                        linesListBean.get(positions).setTextNum(linesListBean.get(positions).getTextNum()+1);
                    }//正则表达式[dev]ID
                    Matcher devpart = Pattern.compile("\\[dev([A-Za-z0-9]+)]").matcher(content);
                    while (devpart.find()) {
                        linesListBean.get(positions).setTextNum(linesListBean.get(positions).getTextNum()+1);
                    }//正则表达式[chd]
                    Matcher chdpart = Pattern.compile("\\[chd]").matcher(content);
                    while (chdpart.find()) {
                        linesListBean.get(positions).setTextNum(linesListBean.get(positions).getTextNum()+1);
                    }
                }
                //过滤掉特殊字符
                content=content.replaceAll("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]","");
                content=content.replaceAll("\\[dev([A-Za-z0-9]+)]","");
                content=content.replaceAll("\\[chd]","");
                linesListBean.get(positions).setTextNum(linesListBean.get(positions).getTextNum()+content.length());
                tv_creator_script_content_num.setText(String.valueOf(linesListBean.get(positions).getTextNum()));

                // Above 100 the count area of the focused content row starts blinking; 101 starts
                // it and 100 or less stops it. This uses the holder field, which only content
                // focus sets.
                if (linesListBean.get(positions).getTextNum()>100){
                    holder.startCountDownTimer();
                }else {
                    holder.cancelCountDownTimer();
                }
            }
        };
        // Input filter for content lines. It returns null to accept the input unchanged, an empty
        // string to reject it, or a shortened prefix to accept part of it, keeping textNum within
        // 10000.
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The current text with "]" inserted at the cursor. A source equal to this, or
                // equal to the whole current text, is let through without any limit check.
                StringBuilder stringBuilder = new StringBuilder(editText.getText().toString()).insert(editText.getSelectionStart(), "]");
                // An empty source, such as a deletion, skips every check and falls through to
                // return null.
                if (!TextUtils.equals(source.toString(), "")){
                    if (TextUtils.equals(source.toString(), editText.getText().toString())){
                    }else {
                        if (TextUtils.equals(source.toString(), stringBuilder)) {
                        } else {
                            String pattern="\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]";//正则表达式[(name:xxx,id:xxx)]
                            Matcher namepart = Pattern.compile(pattern).matcher(source.toString());
                            Matcher devpart = Pattern.compile("\\[dev([A-Za-z0-9]+)]").matcher(source.toString());//正则表达式[dev]ID
                            Matcher chdpart = Pattern.compile("\\[chd]").matcher(source.toString());//正则表达式[chd]
                            // A source that is exactly one token is refused once textNum has
                            // reached 10000, because the token would add one more to the count.
                            if (namepart.matches() && linesListBean.get(positions).getTextNum() >=10000){
                                return "";
                            }
                            if (devpart.matches() && linesListBean.get(positions).getTextNum() >=10000) {
                                return "";
                            }
                            if (chdpart.matches() && linesListBean.get(positions).getTextNum() >=10000){
                                return "";
                            }

                            // These three matchers all scan the current field text with the
                            // name-token pattern, so each find() is true whenever the field
                            // already holds at least one [(name:...,id:...)] token.
                            Matcher namepart2 = Pattern.compile(pattern).matcher(editText.getText().toString());
                            Matcher namepart3 = Pattern.compile(pattern).matcher(editText.getText().toString());
                            Matcher namepart4 = Pattern.compile(pattern).matcher(editText.getText().toString());
                            // Plain text is shortened only when the source is not a token and the
                            // field holds no name token; otherwise it falls through to return null
                            // unchanged.
                            if (!namepart.matches() && !namepart2.find() && !devpart.matches() && !namepart3.find() && !chdpart.matches() && !namepart4.find()){
                                if ((10000 - linesListBean.get(positions).getTextNum()) < source.toString().length()){
                                    // Keeps only as many characters as remain under 10000. With
                                    // textNum 9997, pasting "hello" returns "hel". If the count is
                                    // already at or over the limit, Math.max makes the prefix
                                    // empty.
                                    return source.toString().substring(0, Math.max((10000 - linesListBean.get(positions).getTextNum()), 0));
                                }
                            }
                        }
                    }
                }
                // Returning null tells the framework to keep the source as typed.
                return null;
            }
        };
        // Watcher for branch lines. It follows the same steps as the content watcher but stores
        // into instruct and instructNum and never touches the blinking timer.
        textWatcherBranch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText =new SpannableStringBuilder(s);
                beforeEditStart= editText.getSelectionStart();
                beforeEditEnd=editText.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddSoundHelper.isRemoveAt(editText, this, beforeText, afterText, s,beforeEditStart,beforeEditEnd);//删除(name:去掉@XX)的名字
                String content="";
                if (!TextUtils.equals(editText.getText().toString().trim(), "")){
                    content=AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(editText.getText())).toString();
                }
                // Writes into the line at positions, which the branch focus listener sets to this
                // branch row's index.
                linesListBean.get(positions).setInstruct(content);
                // Counted the same way as the content text: each token adds 1 and every other
                // character adds 1.
                linesListBean.get(positions).setInstructNum(0);
                if (!TextUtils.equals(content, "")){
                    //正则表达式[(name:xxx,id:xxx)]
                    Matcher namepart = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]").matcher(content);
                    while (namepart.find()) {
                        linesListBean.get(positions).setInstructNum(linesListBean.get(positions).getInstructNum()+1);
                    }//正则表达式[dev]ID
                    Matcher devpart = Pattern.compile("\\[dev([A-Za-z0-9]+)]").matcher(content);
                    while (devpart.find()) {
                        linesListBean.get(positions).setInstructNum(linesListBean.get(positions).getInstructNum()+1);
                    }//正则表达式[chd]
                    Matcher chdpart = Pattern.compile("\\[chd]").matcher(content);
                    while (chdpart.find()) {
                        linesListBean.get(positions).setInstructNum(linesListBean.get(positions).getInstructNum()+1);
                    }
                }
                //过滤掉特殊字符
                content=content.replaceAll("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]","");
                content=content.replaceAll("\\[dev([A-Za-z0-9]+)]","");
                content=content.replaceAll("\\[chd]","");
                linesListBean.get(positions).setInstructNum(linesListBean.get(positions).getInstructNum()+content.length());
                // Writes to tv_creator_script_content_num, which the branch focus listener has
                // pointed at the branch count label.
                tv_creator_script_content_num.setText(String.valueOf(linesListBean.get(positions).getInstructNum()));
            }
        };
        // Same decision rules as the content filter, but the cap on instructNum is 50.
        filterBranch = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder stringBuilder = new StringBuilder(editText.getText().toString()).insert(editText.getSelectionStart(), "]");
                if (!TextUtils.equals(source.toString(), "")){
                    if (TextUtils.equals(source.toString(), editText.getText().toString())){
                    }else {
                        if (TextUtils.equals(source.toString(), stringBuilder)) {
                        } else {
                            String pattern="\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]";//正则表达式[(name:xxx,id:xxx)]
                            Matcher namepart = Pattern.compile(pattern).matcher(source.toString());
                            Matcher devpart = Pattern.compile("\\[dev([A-Za-z0-9]+)]").matcher(source.toString());//正则表达式[dev]ID
                            Matcher chdpart = Pattern.compile("\\[chd]").matcher(source.toString());//正则表达式[chd]
                            // A single whole token is refused once instructNum has reached 50.
                            if (namepart.matches() && linesListBean.get(positions).getInstructNum() >=50){
                                return "";
                            }
                            if (devpart.matches() && linesListBean.get(positions).getInstructNum() >=50) {
                                return "";
                            }
                            if (chdpart.matches() && linesListBean.get(positions).getInstructNum() >=50){
                                return "";
                            }

                            Matcher namepart2 = Pattern.compile(pattern).matcher(editText.getText().toString());
                            Matcher namepart3 = Pattern.compile(pattern).matcher(editText.getText().toString());
                            Matcher namepart4 = Pattern.compile(pattern).matcher(editText.getText().toString());
                            if (!namepart.matches() && !namepart2.find() && !devpart.matches() && !namepart3.find() && !chdpart.matches() && !namepart4.find()){
                                // With instructNum 48, pasting "abcd" keeps only "ab"; at 50 or
                                // more the kept prefix is empty.
                                if ((50 - linesListBean.get(positions).getInstructNum()) < source.toString().length()){
                                    return source.toString().substring(0, Math.max((50 - linesListBean.get(positions).getInstructNum()), 0));
                                }
                            }
                        }
                    }
                }
                return null;
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        ItemCreatorScriptBinding binding = ItemCreatorScriptBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).setEditTextEnabled(!isEdit);
        // In batch mode the checkbox is shown and both add rows are hidden. Branch rows later turn
        // the checkbox INVISIBLE so their layout still lines up with content rows.
        if (isEdit) {//批量编辑
            ((ViewHolder) holder).cb_creator_script_xz.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ll_creator_script_add.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_creator_script_add_jiexu.setVisibility(View.GONE);

            // getHeight returns 0 before the first layout pass, so 56 is used as the checkbox
            // height until a real measurement exists.
            int cb = 56;
            if (((ViewHolder) holder).cb_creator_script_xz.getHeight() != 0){
                cb = ((ViewHolder) holder).cb_creator_script_xz.getHeight();
            }

            int layout = ((ViewHolder) holder).ll_creator_script_mode.getHeight();
            // Centres the checkbox against the mode bar. With a bar of 160 and a checkbox of 56,
            // the margin is 104 and the top margin becomes 52.
            int margin=layout-cb;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ViewHolder) holder).cb_creator_script_xz.getLayoutParams();
            layoutParams.topMargin=margin/2;
            ((ViewHolder) holder).cb_creator_script_xz.setLayoutParams(layoutParams);
        } else {
            ((ViewHolder) holder).cb_creator_script_xz.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_creator_script_add.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ll_creator_script_add_jiexu.setVisibility(View.VISIBLE);
        }

        // Branch rows show the instruction editor and branch controls; every other row falls to
        // the content branch below.
        if (linesListBean.get(position).isBranch()) {//判断
            ((ViewHolder) holder).et_creator_script_branch_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus points the shared state at this row and attaches the branch
                    // watcher and filter. Losing focus detaches them, so only one field at a time
                    // feeds a watcher.
                    if (hasFocus) {
                        // Captures the position from this bind. A stale value can remain only
                        // until the row is bound again.
                        positions = position;
                        editText = ((ViewHolder) holder).et_creator_script_branch_content;
                        tv_creator_script_content_num = ((ViewHolder) holder).tv_creator_script_branch_content_num;
                        ((ViewHolder) holder).et_creator_script_branch_content.addTextChangedListener(textWatcherBranch);//输入框监听器
                        ((ViewHolder) holder).et_creator_script_branch_content.setFilters(new InputFilter[] {filterBranch});
                    } else {
                        ((ViewHolder) holder).et_creator_script_branch_content.removeTextChangedListener(textWatcherBranch);//删除编辑框监听器
                        ((ViewHolder) holder).et_creator_script_branch_content.setFilters(new InputFilter[] {});
                    }
                }
            });
            ((ViewHolder) holder).et_creator_script_branch_content.removeTextChangedListener(textWatcherBranch);//删除编辑框监听器
            ((ViewHolder) holder).et_creator_script_branch_content.setFilters(new InputFilter[] {});

            // The watcher and filter were removed just above, before any setText below, so filling
            // the field from the model does not run the watcher and overwrite the line at a stale
            // positions index.
            if (position==focusIndex){
                ((ViewHolder) holder).et_creator_script_branch_content.requestFocus();
                // Shows the soft keyboard for the field that setFocusIndex asked for.
                InputMethodManager imm = (InputMethodManager)activity.getSystemService((Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                // Reset so the focus and keyboard request happens on one bind only, not on every
                // later refresh.
                focusIndex=-1;
            }
            if (isEdit){
                ((ViewHolder) holder).cb_creator_script_xz.setVisibility(View.INVISIBLE);
            }else {
                ((ViewHolder) holder).cb_creator_script_xz.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).ll_creator_script_mode.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_creator_script_add.setVisibility(View.GONE);
            // A fenNum of 1 marks the first branch of a group, and only that branch shows the
            // group title bar.
            if (linesListBean.get(position).getFenNum() == 1){//数据数据判断
                ((ViewHolder) holder).ll_creator_script_mode_branch_title.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder) holder).ll_creator_script_mode_branch_title.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).ll_creator_script_mode_branch.setVisibility(View.VISIBLE);
            // The add button appears only under the last branch of a run, when the next line is
            // missing or is not a branch, and never in batch mode.
            if (isEdit){
                ((ViewHolder) holder).ll_creator_script_add_jiexu.setVisibility(View.GONE);
            }else {
                if (linesListBean.size() > position+1 && linesListBean.get(position+1).isBranch()){
                    ((ViewHolder) holder).ll_creator_script_add_jiexu.setVisibility(View.GONE);
                }else {
                    ((ViewHolder) holder).ll_creator_script_add_jiexu.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).tv_creator_script_mode_branch_num.setText(linesListBean.get(position).getFenNum()+"/"+linesListBean.get(position).getZongNum());
            // Branch rows display the instruct text; content rows display getText.
            String content =linesListBean.get(position).getInstruct();
            if (!TextUtils.equals(content, "")){
                // The text is set right away below with link styling but no icons. Each icon that
                // loads later adds its span to this same SpannableString and sets the text again,
                // so earlier icons stay in place.
                SpannableString spannableString = new SpannableString(content);
                // For every dev entry whose code occurs in the text, one image request is made per
                // occurrence.
                for (int i = 0; i < ywzListBean.getDev().size(); i++) {
                    if (content.contains(ywzListBean.getDev().get(i).getCode())) {
                        int startIndex = 0;
                        // The loop is bounded by the text length but ends at the first missing
                        // match. With code "C" in "xCyC", matches are found at 1 and 3, because
                        // startIndex moves past each match.
                        for (int j = 0; j < content.length(); j++) {
                            int index = content.indexOf(ywzListBean.getDev().get(i).getCode(), startIndex);
                            if (index == -1) {
                                break;
                            }
                            // End of the matched code, exclusive, so the span covers exactly the
                            // code characters.
                            int finalIndex = index + ywzListBean.getDev().get(i).getCode().length();
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(ywzListBean.getDev().get(i).getIcon())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Drops an image that arrives after this holder has
                                            // been rebound to a different position, so it is never
                                            // drawn into another line's text.
                                            if (holder.getAdapterPosition() != position) return;
                                            // Icons are scaled to 50 by 50 pixels before being
                                            // wrapped in an ImageSpan.
                                            Bitmap bitmap = Bitmap.createScaledBitmap(resource, 50, 50, true);
                                            ImageSpan span = new ImageSpan(activity, bitmap);
                                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either
                                            // edge of the code outside the image.
                                            spannableString.setSpan(span, index, finalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            // Rebuilds the link styling from the accumulated spans
                                            // and replaces the field text on the UI thread.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //处理后content
                                                    CharSequence pcontent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                        @Override
                                                        public void onClick(String id) {}
                                                    });
                                                    ((ViewHolder) holder).et_creator_script_branch_content.setText(pcontent);
                                                }
                                            });
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                            // Continues the search after this match, so overlapping occurrences
                            // are not matched.
                            startIndex = finalIndex;
                        }
                    }
                }
                // Same occurrence scan and image loading as the dev loop above, but using the chd
                // entries.
                for (int i = 0; i < ywzListBean.getChd().size(); i++) {
                    if (content.contains(ywzListBean.getChd().get(i).getCode())) {
                        int startIndex = 0;
                        for (int j = 0; j < content.length(); j++) {
                            int index = content.indexOf(ywzListBean.getChd().get(i).getCode(), startIndex);
                            if (index == -1) {
                                break;
                            }
                            int finalIndex = index + ywzListBean.getChd().get(i).getCode().length();
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(ywzListBean.getChd().get(i).getIcon())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (holder.getAdapterPosition() != position) return;
                                            Bitmap bitmap = Bitmap.createScaledBitmap(resource, 50, 50, true);
                                            ImageSpan span = new ImageSpan(activity, bitmap);
                                            spannableString.setSpan(span, index, finalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //处理后content
                                                    CharSequence pcontent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                        @Override
                                                        public void onClick(String id) {}
                                                    });
                                                    ((ViewHolder) holder).et_creator_script_branch_content.setText(pcontent);
                                                }
                                            });
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                            startIndex = finalIndex;
                        }
                    }
                }
                //处理后content
                CharSequence pcontent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String id) {}
                });
                ((ViewHolder) holder).et_creator_script_branch_content.setText(pcontent);

            }else {
                ((ViewHolder) holder).et_creator_script_branch_content.setText(content);
            }
            ((ViewHolder) holder).tv_creator_script_branch_content_num.setText(String.valueOf(linesListBean.get(position).getInstructNum()));//输入框内文字个数
            //插入动环ywz
            ((ViewHolder) holder).ll_creator_script_branch_ywz.setOnClickListener(v -> {
                ((ViewHolder) holder).et_creator_script_branch_content.requestFocus();
                // In batch mode the click only requests focus, which the disabled field ignores.
                if (isEdit){
                }else {
                    // The dialog is opened in mode 1 for branch rows; content rows use mode 0.
                    new ReleaseYWZDialog(ywzListBean, scriptBean, 1, new ReleaseYWZDialog.OnItemClickListener() {
                        @Override
                        public void onClickMusic(String id, String name) {
                            // Inserts the chosen entry as a name token only while instructNum is
                            // under 50. The content watcher is passed to appendChooseUser, not the
                            // branch watcher.
                            if (linesListBean.get(position).getInstructNum() < 50){
                                AddSoundHelper.appendChooseUser(((ViewHolder) holder).et_creator_script_branch_content, name, id, textWatcher, activity.getResources().getColor(R.color.color_F8AE01));
                            }
                        }
                        @Override
                        public void onClick(String userName, String code, String imgurl) {
                            // An empty userName means the entry is inserted as its code with an
                            // icon downloaded from imgurl, instead of as a name token.
                            if (TextUtils.equals(userName, "")){
                                // The download runs on a new thread because URL.openStream
                                // performs network I/O.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run(){
                                        try {
                                            SpannableString spannableString = new SpannableString(code);
                                            InputStream in = null;
                                            in = new URL(imgurl).openStream();
                                            Drawable drawable;
                                            try {
                                                // The stream is closed in the finally block whether
                                                // or not decoding succeeds.
                                                drawable = Drawable.createFromStream(in, "image");
                                            } finally {
                                                in.close();
                                            }
                                            // The drawable is sized to the same 50 by 50 box used
                                            // for icons loaded through Glide.
                                            drawable.setBounds(0, 0, 50, 50);
                                            ImageSpan imageSpan = new ImageSpan(drawable);
                                            // The span covers the entire code string, so the image
                                            // replaces the whole code in the displayed text.
                                            spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            // The field is touched on the UI thread. The code
                                            // string is inserted at the current cursor, so the
                                            // icon appears where the user is typing.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Editable editable = ((ViewHolder) holder).et_creator_script_branch_content.getText();
                                                    editable.insert(((ViewHolder) holder).et_creator_script_branch_content.getSelectionStart(), spannableString);
                                                }
                                            });
                                        } catch (Exception e) {
                                            // Any failure in the download or decode is only
                                            // printed, and nothing is inserted into the field.
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }else {
                                if (linesListBean.get(position).getInstructNum() < 50){
                                    // The code loses its first and last character and gains the
                                    // "sbywz" prefix. For example, "[x7]" becomes "sbywzx7".
                                    // setListData removes tokens by rebuilding this same form, so
                                    // both must change together.
                                    AddSoundHelper.appendChooseUser(((ViewHolder) holder).et_creator_script_branch_content, userName, "sb"+"ywz"+code.substring(1,code.length()-1), textWatcher, activity.getResources().getColor(R.color.color_F8AE01));
                                }
                            }
                        }
                    }).show(fm,"");
                }
            });
            //判断分支提示
            ((ViewHolder) holder).ll_creator_script_mode_branch_title.setOnClickListener(v -> {
                // Opens the branch tip dialog; it has no effect on the data.
                new CreatorScriptBranchWxtsDialog(activity).show();
            });
            //跳至
            ((ViewHolder) holder).ll_creator_script_mode_branch_title_b.setOnClickListener(v -> {
                // Each of these three buttons forwards this branch line's id to the listener and
                // does nothing when none is set.
                if (mListener!=null)mListener.onClickBranchGo(linesListBean.get(position).getLineId());
            });
            //添加接续
            ((ViewHolder) holder).ll_creator_script_add_jiexu.setOnClickListener(v -> {
                if (mListener!=null)mListener.onClickJiexu(linesListBean.get(position).getLineId());
            });
            //删除
            ((ViewHolder) holder).ll_release_script_del.setOnClickListener(v -> {
                // Status 2 tells the listener that a branch line is being deleted; content rows
                // pass 1.
                if (mListener!=null)mListener.onClickDelete(2, linesListBean.get(position).getLineId());
            });
        }else {//内容
            ((ViewHolder) holder).et_creator_script_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Same attach and detach rule as the branch field, but using the content
                    // watcher and filter, and it also records this holder for the blinking timer.
                    if (hasFocus) {
                        positions = position;
                        editText = ((ViewHolder) holder).et_creator_script_content;
                        tv_creator_script_content_num = ((ViewHolder) holder).tv_creator_script_content_num;
                        // Only content focus sets this field, which lets the content watcher start
                        // or stop this row's timer.
                        CreatorScriptAdapter.this.holder = (ViewHolder) holder;

                        ((ViewHolder) holder).et_creator_script_content.addTextChangedListener(textWatcher);//输入框监听器
                        ((ViewHolder) holder).et_creator_script_content.setFilters(new InputFilter[] {filter});
                    } else {
                        ((ViewHolder) holder).et_creator_script_content.removeTextChangedListener(textWatcher);//删除编辑框监听器
                        ((ViewHolder) holder).et_creator_script_content.setFilters(new InputFilter[] {});
                    }
                }
            });
            ((ViewHolder) holder).et_creator_script_content.removeTextChangedListener(textWatcher);//删除编辑框监听器
            ((ViewHolder) holder).et_creator_script_content.setFilters(new InputFilter[] {});

            // Handles a pending setFocusIndex request in the same way as for branch rows, then
            // clears it.
            if (position==focusIndex){
                ((ViewHolder) holder).et_creator_script_content.requestFocus();
                InputMethodManager imm = (InputMethodManager)activity.getSystemService((Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                focusIndex=-1;
            }
            ((ViewHolder) holder).ll_creator_script_mode.setVisibility(View.VISIBLE);
            // The add row stays hidden in batch mode because the batch block earlier in this
            // method already set it to GONE.
            if (!isEdit){
                ((ViewHolder) holder).ll_creator_script_add.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).ll_creator_script_mode_branch_title.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_creator_script_mode_branch.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_creator_script_add_jiexu.setVisibility(View.GONE);
            //设置选择
            ((ViewHolder) holder).cb_creator_script_xz.setOnCheckedChangeListener(null);
            ((ViewHolder) holder).cb_creator_script_xz.setChecked(linesListBean.get(position).isChoice());
            // Role codes are stored as one comma-separated string, and an empty string yields an
            // empty list.
            List<String> imgList=new ArrayList<>();
            if (!TextUtils.equals(linesListBean.get(position).getRoleCodes(), "")) {
                String[] split = linesListBean.get(position).getRoleCodes().split(",");
                // Arrays.asList returns a fixed-size list backed by the split array; the equipment
                // adapter only reads it.
                imgList = Arrays.asList(split);
            }
            // A fresh equipment adapter and layout manager are created on every bind, so the strip
            // always reflects the current roleCodes.
            ReleaseScriptEquipmentAdapter adapter=new ReleaseScriptEquipmentAdapter(imgList);
            ((ViewHolder) holder).irv_creator_script_dev.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            ((ViewHolder) holder).irv_creator_script_dev.setAdapter(adapter);
            // The strip shows at most three icons. For "a,b,c,d" it shows three and this label
            // shows the full count of 4.
            if (imgList.size() >3){
                ((ViewHolder) holder).tv_creator_script_dev_num.setVisibility(View.VISIBLE);
                // The count is coloured through an HTML font tag, which Html.fromHtml turns into
                // spans.
                String num ="等<font color='#F8AE03'>"+imgList.size()+"</font>位";
                ((ViewHolder) holder).tv_creator_script_dev_num.setText(Html.fromHtml(num));
            }else {
                ((ViewHolder) holder).tv_creator_script_dev_num.setVisibility(View.GONE);
            }

            // Finds the emo entry whose code equals the line's emo and shows its icon and name.
            for (int i=0;i<ywzListBean.getEmo().size();i++){
                if (TextUtils.equals(ywzListBean.getEmo().get(i).getCode(), linesListBean.get(position).getEmo())){
                    ((ViewHolder) holder).sdv_creator_script_qx.setImageURI(ywzListBean.getEmo().get(i).getIcon());
                    ((ViewHolder) holder).tv_creator_script_qx_name.setText(ywzListBean.getEmo().get(i).getName());
                }
            }
            //数据配置
            if (linesListBean.get(position).getScriptSoundTitle() != null && !TextUtils.equals(linesListBean.get(position).getScriptSoundTitle(), "null") && !TextUtils.equals(linesListBean.get(position).getScriptSoundTitle(), "")){
                ((ViewHolder) holder).iv_creator_script_bg_music.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_creator_script_bg_music.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_creator_script_bg_music.setText(linesListBean.get(position).getScriptSoundTitle());
            }else {
                ((ViewHolder) holder).iv_creator_script_bg_music.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).tv_creator_script_bg_music.setVisibility(View.INVISIBLE);
            }

            // Same display path as the branch instruct text, applied to the line's main text.
            String content =linesListBean.get(position).getText();
            if (!TextUtils.equals(content, "")){
                // As in branch rows, the text is set at once below and re-set each time an icon
                // loads, with spans accumulating on this object.
                SpannableString spannableString = new SpannableString(content);
                for (int i = 0; i < ywzListBean.getDev().size(); i++) {
                    if (content.contains(ywzListBean.getDev().get(i).getCode())) {
                        int startIndex = 0;
                        for (int j = 0; j < content.length(); j++) {
                            int index = content.indexOf(ywzListBean.getDev().get(i).getCode(), startIndex);
                            if (index == -1) {
                                break;
                            }
                            int finalIndex = index + ywzListBean.getDev().get(i).getCode().length();
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(ywzListBean.getDev().get(i).getIcon())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Ignores images for a holder that now shows another
                                            // position.
                                            if (holder.getAdapterPosition() != position) return;
                                            Bitmap bitmap = Bitmap.createScaledBitmap(resource, 50, 50, true);
                                            ImageSpan span = new ImageSpan(activity, bitmap);
                                            spannableString.setSpan(span, index, finalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //处理后content
                                                    CharSequence pcontent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                        @Override
                                                        public void onClick(String id) {}
                                                    });
                                                    ((ViewHolder) holder).et_creator_script_content.setText(pcontent);
                                                }
                                            });
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                            startIndex = finalIndex;
                        }
                    }
                }
                // Repeats the occurrence scan with the chd codes and icons.
                for (int i = 0; i < ywzListBean.getChd().size(); i++) {
                    if (content.contains(ywzListBean.getChd().get(i).getCode())) {
                        int startIndex = 0;
                        for (int j = 0; j < content.length(); j++) {
                            int index = content.indexOf(ywzListBean.getChd().get(i).getCode(), startIndex);
                            if (index == -1) {
                                break;
                            }
                            int finalIndex = index + ywzListBean.getChd().get(i).getCode().length();
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(ywzListBean.getChd().get(i).getIcon())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (holder.getAdapterPosition() != position) return;
                                            Bitmap bitmap = Bitmap.createScaledBitmap(resource, 50, 50, true);
                                            ImageSpan span = new ImageSpan(activity, bitmap);
                                            spannableString.setSpan(span, index, finalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //处理后content
                                                    CharSequence pcontent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                                        @Override
                                                        public void onClick(String id) {}
                                                    });
                                                    ((ViewHolder) holder).et_creator_script_content.setText(pcontent);
                                                }
                                            });
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                            startIndex = finalIndex;
                        }
                    }
                }
                //处理后content
                CharSequence pcontent = AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(spannableString)), activity.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                    @Override
                    public void onClick(String id) {}
                });
                ((ViewHolder) holder).et_creator_script_content.setText(pcontent);

            }else {
                ((ViewHolder) holder).et_creator_script_content.setText(content);
            }
            // Uses the stored count so a rebound row blinks or stops blinking without waiting for
            // an edit.
            if (linesListBean.get(position).getTextNum()>100){
                ((ViewHolder) holder).startCountDownTimer();
            }else {
                ((ViewHolder) holder).cancelCountDownTimer();
            }
            ((ViewHolder) holder).tv_creator_script_content_num.setText(String.valueOf(linesListBean.get(position).getTextNum()));//输入框内文字个数

            // An aiLine value of 1 shows the AI badge on the row.
            if (linesListBean.get(position).getAiLine() == 1){
                ((ViewHolder) holder).iv_creator_script_ai_title.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder) holder).iv_creator_script_ai_title.setVisibility(View.GONE);
            }
            // The branch button label switches when the line already has sub entries.
            if (linesListBean.get(position).getSub() == null || linesListBean.get(position).getSub().isEmpty()) {
                ((ViewHolder) holder).tv_creator_script_add_branch_name.setText("插入互动环节");
            } else {
                ((ViewHolder) holder).tv_creator_script_add_branch_name.setText("再加一个口令");
            }

            ((ViewHolder) holder).ll_creator_script_itme.setOnClickListener(v -> {//选中
                // Row taps matter only in batch mode. Each tap flips the line's choice flag and
                // reports the new value to the listener.
                if (isEdit){
                    if (!linesListBean.get(position).isChoice()){
                        linesListBean.get(position).setChoice(true);
                        if (mListener!=null)mListener.onClickSelectAllNo(true);
                    }else {
                        linesListBean.get(position).setChoice(false);
                        if (mListener!=null)mListener.onClickSelectAllNo(false);
                    }
                    // A full refresh rebinds the checkbox so it matches the flipped choice flag.
                    notifyDataSetChanged();
                }
            });

            ((ViewHolder) holder).cb_creator_script_xz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // This listener is attached after setChecked above, whose listener was cleared
                // first, so binding a row never reports a selection change.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    linesListBean.get(position).setChoice(isChecked);
                    if (mListener!=null)mListener.onClickSelectAllNo(isChecked);
                }
            });

            //设置(角色)
            ((ViewHolder) holder).ll_creator_script_dev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).et_creator_script_content.requestFocus();
                    // requestFocus before the dialog and clearFocus after run the focus listener,
                    // which detaches the watcher and filter again. In batch mode the field is not
                    // focusable, so the click does nothing.
                    if (isEdit){
                    }else {
                        // Status 0 opens the dialog at its first setting, as does the
                        // ll_creator_script_set button below.
                        getBJ(position,0);
                    }
                    ((ViewHolder) holder).et_creator_script_content.clearFocus();
                }
            });
            //设置(情绪)
            ((ViewHolder) holder).rl_creator_script_qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).et_creator_script_content.requestFocus();
                    if (isEdit){
                    }else {
                        // Status 1 is passed for the emo control.
                        getBJ(position,1);
                    }
                    ((ViewHolder) holder).et_creator_script_content.clearFocus();
                }
            });
            //设置背景音乐图标
            ((ViewHolder) holder).iv_creator_script_bg_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).et_creator_script_content.requestFocus();
                    if (isEdit){
                    }else {
                        // Status 2 is passed from both the sound icon and the sound title.
                        getBJ(position,2);
                    }
                    ((ViewHolder) holder).et_creator_script_content.clearFocus();
                }
            });
            //设置背景音乐名字
            ((ViewHolder) holder).tv_creator_script_bg_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).et_creator_script_content.requestFocus();
                    if (isEdit){
                    }else {
                        getBJ(position,2);
                    }
                    ((ViewHolder) holder).et_creator_script_content.clearFocus();
                }
            });
            //设置
            ((ViewHolder) holder).ll_creator_script_set.setOnClickListener(v -> {
                ((ViewHolder) holder).et_creator_script_content.requestFocus();
                if (isEdit){

                }else {
                    getBJ(position,0);
                }
                ((ViewHolder) holder).et_creator_script_content.clearFocus();
            });
            //插入动环ywz
            ((ViewHolder) holder).ll_creator_script_ywz.setOnClickListener(v -> {
                ((ViewHolder) holder).et_creator_script_content.requestFocus();
                // Same insert flow as the branch editor, but with dialog mode 0 and the 10000
                // limit on textNum.
                if (isEdit){
                }else {
                    new ReleaseYWZDialog(ywzListBean, scriptBean,0, new ReleaseYWZDialog.OnItemClickListener() {
                        @Override
                        public void onClickMusic(String id, String name) {
                            // Inserts a name token only while textNum is under 10000.
                            if (linesListBean.get(position).getTextNum() < 10000){
                                AddSoundHelper.appendChooseUser(((ViewHolder) holder).et_creator_script_content, name, id, textWatcher, activity.getResources().getColor(R.color.color_F8AE01));
                            }
                        }
                        @Override
                        public void onClick(String userName, String code, String imgurl) {
                            // An empty userName inserts the code with a downloaded 50 by 50 icon
                            // at the cursor, on the UI thread, after a background download.
                            if (TextUtils.equals(userName, "")){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run(){
                                        try {
                                            SpannableString spannableString = new SpannableString(code);
                                            InputStream in = null;
                                            in = new URL(imgurl).openStream();
                                            Drawable drawable;
                                            try {
                                                drawable = Drawable.createFromStream(in, "image");
                                            } finally {
                                                in.close();
                                            }
                                            drawable.setBounds(0, 0, 50, 50);
                                            ImageSpan imageSpan = new ImageSpan(drawable);
                                            // The image span covers the whole code string, so the
                                            // code shows only as the picture.
                                            spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Editable editable = ((ViewHolder) holder).et_creator_script_content.getText();
                                                    editable.insert(((ViewHolder) holder).et_creator_script_content.getSelectionStart(), spannableString);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }else {
                                if (linesListBean.get(position).getTextNum() < 10000){
                                    // This uses the same id form as the branch insert, "sbywz"
                                    // plus the code without its first and last character, and
                                    // setListData relies on it.
                                    AddSoundHelper.appendChooseUser(((ViewHolder) holder).et_creator_script_content, userName, "sb"+"ywz"+code.substring(1,code.length()-1), textWatcher, activity.getResources().getColor(R.color.color_F8AE01));
                                }
                            }
                        }
                    }).show(fm,"");
                }
            });
            //动点点试听
            ((ViewHolder) holder).iv_creator_script_dd_try.setOnClickListener(v -> {
                // Forwards this content line's id to the listener when one is set.
                if (mListener!=null)mListener.onClickDdTry(linesListBean.get(position).getLineId());
            });
            //抽卡助理
            ((ViewHolder) holder).iv_creator_script_content_czzl.setOnClickListener(v -> {
                if (mListener!=null)mListener.onClickCzzl(linesListBean.get(position).getLineId());
            });
            //添加(次)
            ((ViewHolder) holder).ll_creator_script_add_ci.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both add buttons pass only the line id; the listener is left to create the
                    // new lines.
                    if (mListener!=null)mListener.onClickCi(linesListBean.get(position).getLineId());
                }
            });
            //添加(分支)
            ((ViewHolder) holder).ll_creator_script_add_branch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null)mListener.onClickBranch(linesListBean.get(position).getLineId());
                }
            });
            //添加(AI写)
            ((ViewHolder) holder).ll_creator_script_add_ai.setOnClickListener(v -> {
                // After the dialog returns text, the line gets a fresh rId and the listener
                // receives the dialog text, this line's text and the text of the next content
                // line.
                CreatorScriptContWritDialog writDialog = new CreatorScriptContWritDialog(activity, new CreatorScriptContWritDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String content) {
                        // rIdSerial is a static counter on CreatorScriptModel, so every AI request
                        // from any row receives a new number.
                        CreatorScriptModel.rIdSerial++;
                        linesListBean.get(position).setrId(String.valueOf(CreatorScriptModel.rIdSerial));
                        if (mListener!=null){
                            String text = "";
                            // Skips branch lines to find the next content line. With lines A,
                            // branch, branch, B and position 0, this takes B's text; it stays
                            // empty when no content line follows or its text is null.
                            for (int i = position + 1; i < linesListBean.size(); i++) {
                                if (!linesListBean.get(i).isBranch()) {
                                    if (linesListBean.get(i).getText() != null) {
                                        text = linesListBean.get(i).getText();
                                    }
                                    break;
                                }
                            }
                            mListener.onClickAi(content, linesListBean.get(position).getText(), text);
                        }
                    }
                });
                writDialog.show(fm, "");
            });
            //删除
            ((ViewHolder) holder).ll_release_script_del.setOnClickListener(v -> {
                // Status 1 marks a content line for deletion.
                if (mListener!=null)mListener.onClickDelete(1, linesListBean.get(position).getLineId());
            });
        }

        // The footer controls exist only in the non-CreatorScriptActivity host, and only on the
        // last row.
        if (activity instanceof CreatorScriptActivity){//创作者
            ((ViewHolder) holder).ll_creator_script_zl.setVisibility(View.GONE);
        }else {//发布者
            if (linesListBean.size() - 1 == position) {
                ((ViewHolder) holder).ll_creator_script_zl.setVisibility(View.VISIBLE);
                // Walks back from the last row to the nearest non-branch line and defaults to 0.
                // For A, B, branch, branch it picks index 1.
                int lastLineIndex =0;
                for (int i=position;i>-1;i--){
                    if (!linesListBean.get(i).isBranch()){
                        lastLineIndex = i;
                        break;
                    }
                }
                // The loop flag is checked before the end flag, so a line with both set to "1"
                // shows the third option; when neither is "1", the first option is selected.
                if (TextUtils.equals(linesListBean.get(lastLineIndex).getLoop(), "1")) {
                    ((ViewHolder) holder).ll_creator_script_jx.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_jx.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_wj.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_wj.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_kl.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                    ((ViewHolder) holder).cb_creator_script_kl.setChecked(true);
                } else if (TextUtils.equals(linesListBean.get(lastLineIndex).getEnd(), "1")) {
                    ((ViewHolder) holder).ll_creator_script_jx.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_jx.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_wj.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                    ((ViewHolder) holder).cb_creator_script_wj.setChecked(true);
                    ((ViewHolder) holder).ll_creator_script_kl.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_kl.setChecked(false);
                } else {
                    ((ViewHolder) holder).ll_creator_script_jx.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                    ((ViewHolder) holder).cb_creator_script_jx.setChecked(true);
                    ((ViewHolder) holder).ll_creator_script_wj.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_wj.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_kl.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_kl.setChecked(false);
                }
                //继续
                ((ViewHolder) holder).ll_creator_script_jx.setOnClickListener(v -> {
                    // Clears both flags to "2" on every non-branch line. Branch lines are left
                    // untouched.
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (!linesListBean.get(i).isBranch()) {
                            linesListBean.get(i).setEnd("2");
                            linesListBean.get(i).setLoop("2");
                        }
                    }
                    ((ViewHolder) holder).ll_creator_script_jx.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                    ((ViewHolder) holder).cb_creator_script_jx.setChecked(true);
                    ((ViewHolder) holder).ll_creator_script_wj.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_wj.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_kl.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_kl.setChecked(false);
                    // The listener receives endStatus and loopStatus as strings; "2","2" means
                    // neither flag is set.
                    if (mListener != null) mListener.onClickEndLoop("2", "2");
                });
                //完结
                ((ViewHolder) holder).ll_creator_script_wj.setOnClickListener(v -> {
                    // After the loop, endLineIndex is the last non-branch line, and only that line
                    // is marked as the end.
                    int endLineIndex =-1;
                    // Resets every non-branch line and remembers the last one. For A, branch, B,
                    // branch, only B ends with end "1".
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (!linesListBean.get(i).isBranch()) {
                            linesListBean.get(i).setEnd("2");
                            linesListBean.get(i).setLoop("2");
                            endLineIndex = i;
                        }
                    }
                    linesListBean.get(endLineIndex).setEnd("1");
                    linesListBean.get(endLineIndex).setLoop("2");
                    ((ViewHolder) holder).ll_creator_script_jx.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_jx.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_wj.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                    ((ViewHolder) holder).cb_creator_script_wj.setChecked(true);
                    ((ViewHolder) holder).ll_creator_script_kl.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_kl.setChecked(false);
                    // Reports end "1" and loop "2" to the listener.
                    if (mListener != null) mListener.onClickEndLoop("1", "2");
                });
                //重新
                ((ViewHolder) holder).ll_creator_script_kl.setOnClickListener(v -> {
                    // Same reset as above, but the last non-branch line then gets loop "1" instead
                    // of end "1".
                    int loopLineIndex =-1;
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (!linesListBean.get(i).isBranch()) {
                            linesListBean.get(i).setEnd("2");
                            linesListBean.get(i).setLoop("2");
                            loopLineIndex = i;
                        }
                    }
                    linesListBean.get(loopLineIndex).setEnd("2");
                    linesListBean.get(loopLineIndex).setLoop("1");
                    ((ViewHolder) holder).ll_creator_script_jx.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_jx.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_wj.setBackground(ContextCompat.getDrawable(activity, R.drawable.layer_home_follow_content_bg));
                    ((ViewHolder) holder).cb_creator_script_wj.setChecked(false);
                    ((ViewHolder) holder).ll_creator_script_kl.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
                    ((ViewHolder) holder).cb_creator_script_kl.setChecked(true);
                    // Reports end "2" and loop "1" to the listener.
                    if (mListener != null) mListener.onClickEndLoop("2", "1");
                });
                //继续提示
                ((ViewHolder) holder).ll_creator_script_jx_ts.setOnClickListener(v ->
                        new CreatorScriptWJDialog(activity, "跳出当前互动环节的说明", "当前互动环节播放完毕后，将继续播放此环节外的剧本内容").show());
                //完结提示
                ((ViewHolder) holder).ll_creator_script_wj_ts.setOnClickListener(v ->
                        new CreatorScriptWJDialog(activity, "剧本完结说明", "选择后，剧本将在此处完结").show());
                //重新提示
                ((ViewHolder) holder).ll_creator_script_kl_ts.setOnClickListener(v ->
                        new CreatorScriptWJDialog(activity, "重选当前互动环节的说明", "当前互动环节播放完毕后，用户将重新选择此环节的互动口令").show());
            } else {
                ((ViewHolder) holder).ll_creator_script_zl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the views of one row layout that serves both line kinds, and the blinking timer of
     * that row's content count area.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_creator_script_itme;
        /**
         * Selection checkbox shown only in batch mode; it is GONE or INVISIBLE otherwise.
         */
        private CheckBox cb_creator_script_xz;
        private LinearLayout ll_creator_script_mode;
        private LinearLayout ll_creator_script_dev;
        private RecyclerView irv_creator_script_dev;
        private TextView tv_creator_script_dev_num;
        private RelativeLayout rl_creator_script_qx;
        private SimpleDraweeView sdv_creator_script_qx;
        private TextView tv_creator_script_qx_name;
        private ImageView iv_creator_script_bg_music;
        private TextView tv_creator_script_bg_music;
        private LinearLayout ll_creator_script_set;
        /**
         * Content field. It is the only field given AddSoundHelper's selection listener.
         */
        private SelectionEditText et_creator_script_content;
        /**
         * The count area that the timer blinks, alternating with iv_creator_script_content_czzl.
         */
        private LinearLayout ll_creator_script_content_zs;
        private TextView tv_creator_script_content_num;
        /**
         * Non-null only while blinking. startCountDownTimer and cancelCountDownTimer use it as the
         * on/off flag.
         */
        private CountDownTimer countDownTimer;
        private ImageView iv_creator_script_content_czzl;
        private LinearLayout ll_creator_script_ywz;
        private ImageView iv_creator_script_dd_try;
        private ImageView iv_creator_script_ai_title;
        private LinearLayout ll_creator_script_add;
        private LinearLayout ll_creator_script_add_ci;
        private LinearLayout ll_creator_script_add_branch;
        private ImageView iv_creator_script_add_branch_icon;
        private TextView tv_creator_script_add_branch_name;
        private LinearLayout ll_creator_script_add_ai;
        private LinearLayout ll_creator_script_mode_branch_title;
        private LinearLayout ll_creator_script_mode_branch;
        private LinearLayout ll_creator_script_mode_branch_title_b;
        private TextView tv_creator_script_mode_branch_num;
        private EditText et_creator_script_branch_content;
        private TextView tv_creator_script_branch_content_num;
        private LinearLayout ll_creator_script_branch_ywz;
        private LinearLayout ll_creator_script_add_jiexu;
        private LinearLayout ll_creator_script_zl;
        private LinearLayout ll_creator_script_jx;
        private CheckBox cb_creator_script_jx;
        private LinearLayout ll_creator_script_jx_ts;
        private LinearLayout ll_creator_script_wj;
        private CheckBox cb_creator_script_wj;
        private LinearLayout ll_creator_script_wj_ts;
        private LinearLayout ll_creator_script_kl;
        private CheckBox cb_creator_script_kl;
        private LinearLayout ll_creator_script_kl_ts;
        private LinearLayout ll_release_script_del;

        /**
         * Copies the binding's views into fields so the adapter can reach them with the same names
         * whichever line kind the row shows.
         */
        public ViewHolder(ItemCreatorScriptBinding binding) {
            super(binding.getRoot());
            ll_creator_script_itme=binding.llCreatorScriptItme;
            cb_creator_script_xz=binding.cbCreatorScriptXz;
            ll_creator_script_mode=binding.llCreatorScriptMode;
            ll_creator_script_dev=binding.llCreatorScriptDev;
            irv_creator_script_dev=binding.irvCreatorScriptDev;
            tv_creator_script_dev_num=binding.tvCreatorScriptDevNum;
            rl_creator_script_qx=binding.rlCreatorScriptQx;
            sdv_creator_script_qx=binding.sdvCreatorScriptQx;
            tv_creator_script_qx_name=binding.tvCreatorScriptQxName;
            iv_creator_script_bg_music=binding.ivCreatorScriptBgMusic;
            tv_creator_script_bg_music=binding.tvCreatorScriptBgMusic;
            ll_creator_script_set=binding.llCreatorScriptSet;
            et_creator_script_content=binding.etCreatorScriptContent;
            ll_creator_script_content_zs=binding.llCreatorScriptContentZs;
            tv_creator_script_content_num=binding.tvCreatorScriptContentNum;
            iv_creator_script_content_czzl=binding.ivCreatorScriptContentCzzl;
            ll_creator_script_ywz=binding.llCreatorScriptYwz;
            iv_creator_script_dd_try=binding.ivCreatorScriptDdTry;
            iv_creator_script_ai_title=binding.ivCreatorScriptAiTitle;
            ll_creator_script_add=binding.llCreatorScriptAdd;
            ll_creator_script_add_ci=binding.llCreatorScriptAddCi;
            ll_creator_script_add_branch=binding.llCreatorScriptAddBranch;
            iv_creator_script_add_branch_icon=binding.ivCreatorScriptAddBranchIcon;
            tv_creator_script_add_branch_name=binding.tvCreatorScriptAddBranchName;
            ll_creator_script_add_ai=binding.llCreatorScriptAddAi;
            ll_creator_script_mode_branch_title=binding.llCreatorScriptModeBranchTitle;
            ll_creator_script_mode_branch=binding.llCreatorScriptModeBranch;
            ll_creator_script_mode_branch_title_b=binding.llCreatorScriptModeBranchTitleB;
            tv_creator_script_mode_branch_num=binding.tvCreatorScriptModeBranchNum;
            et_creator_script_branch_content=binding.etCreatorScriptBranchContent;
            tv_creator_script_branch_content_num=binding.tvCreatorScriptBranchContentNum;
            ll_creator_script_branch_ywz=binding.llCreatorScriptBranchYwz;
            ll_creator_script_add_jiexu=binding.llCreatorScriptAddJiexu;
            ll_creator_script_zl=binding.llCreatorScriptZl;
            ll_creator_script_jx=binding.llCreatorScriptJx;
            cb_creator_script_jx=binding.cbCreatorScriptJx;
            ll_creator_script_jx_ts=binding.llCreatorScriptJxTs;
            ll_creator_script_wj=binding.llCreatorScriptWj;
            cb_creator_script_wj=binding.cbCreatorScriptWj;
            ll_creator_script_wj_ts=binding.llCreatorScriptWjTs;
            ll_creator_script_kl=binding.llCreatorScriptKl;
            cb_creator_script_kl=binding.cbCreatorScriptKl;
            ll_creator_script_kl_ts=binding.llCreatorScriptKlTs;
            ll_release_script_del=binding.llReleaseScriptDel;

            // Only the content field gets this listener; the branch field does not.
            AddSoundHelper.addSelectionChangeListener(et_creator_script_content);
        }

        /**
         * Enables or disables both text fields together. Disabling also makes them unfocusable and
         * clears focus, so the focus listeners detach the shared watchers and filters.
         */
        public void setEditTextEnabled(boolean enabled) {
            et_creator_script_content.setEnabled(enabled);
            et_creator_script_branch_content.setEnabled(enabled);
            if (enabled){
                et_creator_script_content.setFocusableInTouchMode(true);
                et_creator_script_content.setFocusable(true);
                et_creator_script_branch_content.setFocusableInTouchMode(true);
                et_creator_script_branch_content.setFocusable(true);
            }else {
                et_creator_script_content.setFocusableInTouchMode(false);
                et_creator_script_content.setFocusable(false);
                // clearFocus triggers the focus listener's lost-focus branch, which removes the
                // watcher and filter from this field.
                et_creator_script_content.clearFocus();
                et_creator_script_branch_content.setFocusableInTouchMode(false);
                et_creator_script_branch_content.setFocusable(false);
                et_creator_script_branch_content.clearFocus();
            }
        }
        /**
         * Starts blinking the count area against the icon every 500 ms until cancelCountDownTimer
         * runs.
         */
        public void startCountDownTimer() {
            // Each keystroke above the threshold calls this again; the guard keeps a single timer
            // per holder.
            if (countDownTimer != null) {
                return;
            }
            // A Long.MAX_VALUE duration means onFinish is never reached in practice, so only
            // cancel stops the ticks.
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 500) { // 每隔500毫秒闪烁一次
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick swaps which of the two views is visible, so exactly one of them
                    // shows at a time.
                    if (ll_creator_script_content_zs.getVisibility() == View.VISIBLE) {
                        ll_creator_script_content_zs.setVisibility(View.INVISIBLE);
                        iv_creator_script_content_czzl.setVisibility(View.VISIBLE);
                    } else {
                        ll_creator_script_content_zs.setVisibility(View.VISIBLE);
                        iv_creator_script_content_czzl.setVisibility(View.INVISIBLE);
                    }
                }
                @Override
                public void onFinish() {}
            }.start();
        }
        /**
         * Stops blinking and leaves the count visible and the icon hidden. It does nothing when no
         * timer is running.
         */
        public void cancelCountDownTimer() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                ll_creator_script_content_zs.setVisibility(View.VISIBLE);
                iv_creator_script_content_czzl.setVisibility(View.INVISIBLE);
            }
        }
    }
    //创作者-装备
    public class ReleaseScriptEquipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Role codes of one line, from the comma-separated roleCodes; an empty list means show one
         * placeholder.
         */
        private List<String> strings;

        /**
         * Keeps the list reference without copying it.
         */
        public ReleaseScriptEquipmentAdapter(List<String> strings) {
            this.strings = strings;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates through the outer adapter's activity, which this inner class can reach
            // because it is not static.
            ItemCreatorScriptEquipmentBinding binding = ItemCreatorScriptEquipmentBinding.inflate(LayoutInflater.from(activity), parent, false);
            // This ViewHolder is the equipment adapter's own nested class, not the outer row
            // holder.
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // For each code, looks up the entry in CreatorScriptModel.setDevBean with the same
            // code and shows its cover and name.
            if (strings != null && !strings.isEmpty()){//有数据
                ((ViewHolder)holder).tv_release_script_equipment_img_name.setVisibility(View.VISIBLE);
                for (int i=0;i<CreatorScriptModel.setDevBean.size();i++){
                    if (TextUtils.equals(CreatorScriptModel.setDevBean.get(i).getCode(), strings.get(position))){
                        ((ViewHolder)holder).sdv_release_script_equipment_img.setImageURI(CreatorScriptModel.setDevBean.get(i).getCover());
                        ((ViewHolder)holder).tv_release_script_equipment_img_name.setText(CreatorScriptModel.setDevBean.get(i).getName());
                    }
                }
            }else {//没有数据
                ((ViewHolder)holder).tv_release_script_equipment_img_name.setVisibility(View.GONE);
                // With no codes, the single placeholder item shows a local mipmap through a
                // res-scheme URI built from the resource id, and the name label is hidden.
                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_release_script_equipment_add)).build();
                ((ViewHolder)holder).sdv_release_script_equipment_img.setImageURI(uri);
            }
        }
        @Override
        public int getItemCount() {
            if (strings != null && !strings.isEmpty()){
                // Caps the strip at three items, for example 5 codes give 3 items, which matches
                // the "more than 3" label in the outer row.
                return strings.size() <=3 ? strings.size() : 3;
            }else {
                // One item is always shown for an empty list so the placeholder icon appears.
                return 1;
            }
        }
        /**
         * Holds the image and name views of one equipment item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv_release_script_equipment_img;
            private TextView tv_release_script_equipment_img_name;

            public ViewHolder(ItemCreatorScriptEquipmentBinding binding) {
                super(binding.getRoot());
                sdv_release_script_equipment_img=binding.sdvReleaseScriptEquipmentImg;
                tv_release_script_equipment_img_name=binding.tvReleaseScriptEquipmentImgName;
            }
        }
    }
    /**
     * Returns the line's lineId, which RecyclerView uses as the item id when stable ids are
     * enabled. The Long is unboxed here.
     */
    @Override
    public long getItemId(int position) {
        return linesListBean.get(position).getLineId();
    }
    /**
     * 返回获取多少个子项
     * 【必须要重写】
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // One row per line, covering content and branch lines alike.
        return linesListBean.size();
    }
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops a recycled holder's timer so it does not keep blinking once the view is reused for
        // another line.
        super.onViewRecycled(holder);
        ((ViewHolder) holder).cancelCountDownTimer();
    }
    //调用OnItemClickListener
    public void setOnItemClickListener(OnItemClickListener mListener) {
        // Replaces any earlier listener. Calls made while it is null are skipped.
        this.mListener = mListener;
    }
    /**
     * 监听接口
     * 【作用】：数据返回
     */
    public interface OnItemClickListener {
        //设置续播传窗口
        void onClickEndLoop(String endStatus,String loopStatus);
        //设置-是否判断
        void onClickBranch(Long lineId);
        //设置-判断分支
        void onClickBranchGo(Long lineId);
        //设置-添加
        void onClickJiexu(Long lineId);
        //抽卡助理
        void onClickCzzl(Long lineId);
        //设置选中
        void onClickSelectAllNo(boolean b);
        //动动点试听
        void onClickDdTry(Long lineId);
        //删除
        void onClickDelete(int status,Long lineId);
        //添加环节(次)
        void onClickCi(Long lineId);
        //AI写
        void onClickAi(String writ,String text,String jxtext);
    }
    //调用BJDialog
    public void getBJ(int position, int status) {
        // Opens ReleaseBJDialog preloaded with the line's role codes, emo and sound id. status
        // picks what the dialog starts on: 0 from the role and settings buttons, 1 from emo, 2
        // from sound.
        ArrayList<String> strings=new ArrayList<>();
        if (!TextUtils.equals(linesListBean.get(position).getRoleCodes(), "")){
            String[] split = linesListBean.get(position).getRoleCodes().split(",");
            strings = new ArrayList<>(Arrays.asList(split));
        }
        // The role code list is a new mutable ArrayList, so the dialog receives its own list
        // rather than a view over the split array.
        new ReleaseBJDialog(ywzListBean, scriptBean,strings,linesListBean.get(position).getEmo(),linesListBean.get(position).getScriptSoundId(), status,new ReleaseBJDialog.OnItemClickListener() {
            @Override
            public void onClickScript(List<String> listBeans,String str) {
                // Unless str is the literal "添加", str is removed from every line of
                // CreatorScriptModel.linesListBean, including nested sub lines.
                if (!TextUtils.equals(str,"添加")){
                    setListData(CreatorScriptModel.linesListBean.getLines(),str);
                }
                // Posted after the dialog's onClickScript callback, whether or not removal ran.
                EventBus.getDefault().post("dev数据更新完毕");
            }
            @Override
            public void onClick(List<String> strings, String str) {
                // str "0" means the dialog returned role codes; any other value means the first
                // string is the new emo.
                if (TextUtils.equals(str, "0")){
                    String devstr="";
                    // Joins the codes with commas and no trailing separator: ["a","b"] becomes
                    // "a,b", and an empty list gives "".
                    for (int i=0;i<strings.size();i++){
                        if (i==0){
                            devstr = strings.get(i);
                        }else {
                            devstr += ","+strings.get(i);
                        }
                    }
                    linesListBean.get(position).setRoleCodes(devstr);
                    ToastUtil.setMsg(activity, "角色设置成功");
                }else {
                    linesListBean.get(position).setEmo(strings.get(0));
                    ToastUtil.setMsg(activity, "情绪设置成功");
                }
                // Rebinds all rows so the equipment strip, emo and count labels show the new
                // values.
                notifyDataSetChanged();
            }
            @Override
            public void onMusicClick(String soundId, String soundTitle, String soundUrl,String loop) {
                // Stores all four sound fields on the single line; setBatchMusic does the same for
                // every chosen line.
                linesListBean.get(position).setScriptSoundId(soundId);
                linesListBean.get(position).setScriptSoundTitle(soundTitle);
                linesListBean.get(position).setScriptSoundUrl(soundUrl);
                linesListBean.get(position).setLoopStatus(loop);
                ToastUtil.setMsg(activity, "背景音乐设置成功");
                notifyDataSetChanged();
            }
        }).show(fm, "");
    }
    //递归删除对应的DEV
    public void setListData(List<CreatorSendBean.LinesBean> linesBean,String str){
        // For each line, removes str from roleCodes and removes every name token whose id was
        // built from str. It does the same for the sub entries' instruct text, then recurses into
        // their own sub lists.
        for (int i=0;i<linesBean.size();i++){
            if (linesBean.get(i).getRoleCodes().contains(str)) {
                // With "x,y,z": removing "x" (at index 0, comma present) drops "x," to give "y,z";
                // removing "z" drops ",z" to give "x,y"; removing "x" from "x" alone gives "".
                if (linesBean.get(i).getRoleCodes().indexOf(str)==0){
                    if (linesBean.get(i).getRoleCodes().contains(",")){
                        linesBean.get(i).setRoleCodes(linesBean.get(i).getRoleCodes().replace(str+",", ""));
                    }else {
                        linesBean.get(i).setRoleCodes(linesBean.get(i).getRoleCodes().replace(str, ""));
                    }
                }else {
                    linesBean.get(i).setRoleCodes(linesBean.get(i).getRoleCodes().replace(","+str, ""));
                }
            }
            //删除名字
            String pattern="\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]";//正则表达式[(name:xxx,id:xxx)]
            // Scans the line text for name tokens. Group 1 is the name and group 2 the id.
            Matcher m= Pattern.compile(pattern).matcher(linesBean.get(i).getText());
            while(m.find()) {
                // The id is matched against "sbywz" plus str without its first and last character,
                // the same form the insert handlers build.
                if (TextUtils.equals(m.group(2), "sbywz"+str.substring(1,str.length()-1))){
                    // Pattern.quote keeps characters in the name from acting as regex syntax, so
                    // only that exact token is removed.
                    linesBean.get(i).setText(linesBean.get(i).getText().replaceAll("\\[\\(name:"+Pattern.quote(m.group(1))+",id:"+m.group(2)+"\\)]", ""));
                }
            }
            //分支也要删除
            if (linesBean.get(i).getSub() != null && !linesBean.get(i).getSub().isEmpty()) {
                // Sub entries are scanned only in their instruct text.
                for (int j=0;j<linesBean.get(i).getSub().size();j++){
                    Matcher m1= Pattern.compile(pattern).matcher(linesBean.get(i).getSub().get(j).getInstruct());
                    while(m1.find()) {
                        if (TextUtils.equals(m1.group(2), "sbywz"+str.substring(1,str.length()-1))){
                            linesBean.get(i).getSub().get(j).setInstruct(linesBean.get(i).getSub().get(j).getInstruct().replaceAll("\\[\\(name:"+Pattern.quote(m1.group(1))+",id:"+m1.group(2)+"\\)]", ""));
                        }
                    }
                    if (linesBean.get(i).getSub().get(j).getSub() != null && !linesBean.get(i).getSub().get(j).getSub().isEmpty()){
                        // Recurses one level deeper for each sub entry that has its own sub list,
                        // so tokens are removed at any nesting depth.
                        setListData(linesBean.get(i).getSub().get(j).getSub(),str);
                    }
                }
            }
        }
    }
    /**
     * Sets batch mode, updates the fields of rows already on screen at once, and then refreshes
     * all rows.
     */
    public void setBatch(boolean b,RecyclerView recyclerView){
        isEdit = b;
        // 遍历所有子项进行操作
        for (int i = 0; i < getItemCount(); i++) {
            // Returns null for positions that are off screen or not yet laid out; those rows are
            // updated by the notifyDataSetChanged below.
            ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.setEditTextEnabled(!b);
            }
        }
        notifyDataSetChanged();
    }
    public void setBatchAll(boolean b){
        //All
        for (int j = 0; j < linesListBean.size(); j++) {
            // Sets every line's choice flag, branch lines included.
            linesListBean.get(j).setChoice(b);
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces roleCodes on every chosen line with the same comma-separated string.
     */
    public void setBatchDev(String roleCodes){
        for (int j = 0; j < linesListBean.size(); j++) {
            if (linesListBean.get(j).isChoice()){
                linesListBean.get(j).setRoleCodes(roleCodes);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Gives every chosen line the same emo code.
     */
    public void setBatchEmo(String emo){
        for (int j = 0; j < linesListBean.size(); j++) {
            if (linesListBean.get(j).isChoice()){
                linesListBean.get(j).setEmo(emo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the same sound id, title, URL and loop status to every chosen line.
     */
    public void setBatchMusic(String soundId, String soundTitle, String soundUrl,String loop){
        for (int j = 0; j < linesListBean.size(); j++) {
            if (linesListBean.get(j).isChoice()){
                linesListBean.get(j).setScriptSoundId(soundId);
                linesListBean.get(j).setScriptSoundTitle(soundTitle);
                linesListBean.get(j).setScriptSoundUrl(soundUrl);
                linesListBean.get(j).setLoopStatus(loop);
            }
        }
        notifyDataSetChanged();
    }

        /**
         * 设置获取焦点索引
         * @param index
         */
        public void setFocusIndex(int index) {
            // 设置获取焦点索引
            this.focusIndex = index;
            // 通知数据集改变，刷新RecyclerView
            notifyDataSetChanged();
        }
}
