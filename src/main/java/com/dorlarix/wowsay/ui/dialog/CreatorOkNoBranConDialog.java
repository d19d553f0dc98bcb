/*
 * Turns raw script text into a readable branch label and tells the user that this branch has no
 * content. The listener is called only on confirm. The text goes through three rewrites in order.
 * First, [(name:...,id:sbywz...)] tags shrink to the id's tail in brackets. Then codes from
 * CreatorScriptModel.setDevBean, and after them from the children of
 * CreatorScriptModel.ywzListBean, are swapped for their names. Those shared static lists are read
 * when onCreate runs. The close icon and the cancel button both dismiss without a callback.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.model.CreatorScriptModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreatorOkNoBranConDialog extends Dialog {

    private String content;
    private OnItemClickListener mListener;

    public CreatorOkNoBranConDialog(@NonNull Context context, String content, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.content = content;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_creator_ok_no_bran_con);
        TextView tvContent=this.findViewById(R.id.tv_creator_ok_branch_no_content);
        ImageView ivNo=this.findViewById(R.id.iv_creator_ok_branch_no_content_no);
        TextView tvNo=this.findViewById(R.id.tv_creator_ok_branch_no_content_no);
        TextView tvOk=this.findViewById(R.id.tv_creator_ok_branch_no_content_ok);

        //将id以sbywz开头的[(name:...,id:...)]标签替换为[id后缀]
        Pattern sbywzPattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
        // The matcher scans the original string, so reassigning content does not disturb it.
        // Example: [(name:Door,id:sbywzAB12)] becomes [AB12]. An id needs more than six characters
        // and the sbywz prefix to be shortened, and replaceAll rewrites every copy of that tag.
        Matcher sbywzMatcher = sbywzPattern.matcher(this.content);

        while (sbywzMatcher.find()) {
            String id = sbywzMatcher.group(2);
            if (id != null && id.length() > 6 && TextUtils.equals(id.substring(0, 5), "sbywz")) {
                this.content = this.content.replaceAll("\\[\\(name:" + Pattern.quote(sbywzMatcher.group(1)) + ",id:" + sbywzMatcher.group(2) + "\\)]", "[" + id.substring(5) + "]");
            }
        }

        //按setDevBean将指令编码替换为名称
        for (int t = 0; t < CreatorScriptModel.setDevBean.size(); t++) {
            // The code, with its first character replaced by an escaped bracket, is used as a
            // regular expression, and the name is inserted literally. Example: code [abc] with
            // name Jump turns x[abc]y into xJumpy.
            if (this.content.contains(CreatorScriptModel.setDevBean.get(t).getCode())) {
                this.content = this.content.replaceAll("\\[" + CreatorScriptModel.setDevBean.get(t).getCode().substring(1), Matcher.quoteReplacement(CreatorScriptModel.setDevBean.get(t).getName()));
            }
        }

        //按ywzListBean将指令编码替换为名称
        for (int t = 0; t < CreatorScriptModel.ywzListBean.getChd().size(); t++) {
            if (this.content.contains(CreatorScriptModel.ywzListBean.getChd().get(t).getCode())) {
                this.content = this.content.replaceAll("\\[" + CreatorScriptModel.ywzListBean.getChd().get(t).getCode().substring(1), Matcher.quoteReplacement(CreatorScriptModel.ywzListBean.getChd().get(t).getName()));
            }
        }

        // The label is built only after all three rewrites, so the user sees names rather than
        // codes.
        tvContent.setText("【" + this.content + "】分支内没有内容哦");

        ivNo.setOnClickListener(v -> {
            dismiss();
        });
        tvNo.setOnClickListener(v -> {
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
    }


    public interface OnItemClickListener {
        void onClick();
    }
}
