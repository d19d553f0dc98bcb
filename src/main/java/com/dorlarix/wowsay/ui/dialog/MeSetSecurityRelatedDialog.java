/*
 * Single-button result Dialog for account linking. Its title, button label and image depend on an
 * int type passed at construction. The content string is shown as given, and the one button calls
 * the optional listener before dismissing.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class MeSetSecurityRelatedDialog extends Dialog {

    /**
     * A value of 0 selects the linked look. Any other value, not just 1, selects the unlinked
     * look.
     */
    private int type;
    private String content;

    private OnItemClickListener mListener;

    public MeSetSecurityRelatedDialog(@NonNull Context context, int type,String content, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.type = type;
        this.content = content;
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_me_set_security_related);
        TextView tvTitle = findViewById(R.id.tv_dialog_prompt_no_electric_title);
        TextView tvContent = findViewById(R.id.tv_dialog_prompt_no_electric_content);
        TextView tvOk = findViewById(R.id.tv_dialog_prompt_no_electric_ok);
        ImageView ivImg = findViewById(R.id.iv_dialog_prompt_no_electric_img);

        // Example: type 0 gives the title 关联账号 with the button 查看. Type 1 or type 2 both give
        // 解除关联账号 with 我知道了 and the icon_me_set_security_related_no image.
        if(type==0){
            tvTitle.setText("关联账号");
            tvOk.setText("查看");
            ivImg.setImageResource(R.mipmap.icon_me_set_security_related_ok);
        }else{
            tvTitle.setText("解除关联账号");
            tvOk.setText("我知道了");
            ivImg.setImageResource(R.mipmap.icon_me_set_security_related_no);
        }

        tvContent.setText(content);
        tvOk.setOnClickListener(v->{
            if(mListener != null){
                mListener.onClick();
            }
            dismiss();
        });
    }
}
