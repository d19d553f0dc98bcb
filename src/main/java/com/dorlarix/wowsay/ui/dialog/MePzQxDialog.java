/*
 * Plain two-button confirmation Dialog that uses the shared newUseDialog theme and a fixed layout.
 * The negative text only dismisses. The positive text calls the optional listener and then
 * dismisses, so the callback fires only on a confirm tap.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class MePzQxDialog extends Dialog {

    private MePzQxDialog.OnItemClickListener mListener;

    public MePzQxDialog(@NonNull Context context, MePzQxDialog.OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_me_pz_qx);
        TextView tvNo = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tvOk = findViewById(R.id.tv_creator_script_branch_del_ok);

        tvNo.setOnClickListener(v->dismiss());

        // A null listener still lets the confirm tap close the dialog.
        tvOk.setOnClickListener(v->{
            if(mListener != null){
                mListener.onClick();
            }
            dismiss();
        });
    }

}
