/*
 * One-button notice Dialog that shows caller text and picks one of two images from an int type. A
 * type of 0 gives icon_promp_no_elect_dev, and any other value gives icon_promp_no_elect_micro.
 * The button only dismisses and reports nothing back.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class PromptNoElectricDialog extends Dialog {

    private int type;
    private String content;

    public PromptNoElectricDialog(@NonNull Context context, int type,String content) {
        super(context, R.style.newUseDialog);
        this.type = type;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_prompt_no_electric);
        TextView tvContent = findViewById(R.id.tv_dialog_prompt_no_electric_content);
        TextView tvOk = findViewById(R.id.tv_dialog_prompt_no_electric_ok);
        ImageView ivImg = findViewById(R.id.iv_dialog_prompt_no_electric_img);

        tvContent.setText(content);

        tvOk.setOnClickListener(v->dismiss());

        if(type==0){
            ivImg.setImageResource(R.mipmap.icon_promp_no_elect_dev);
        }else{
            ivImg.setImageResource(R.mipmap.icon_promp_no_elect_micro);
        }
    }
}
