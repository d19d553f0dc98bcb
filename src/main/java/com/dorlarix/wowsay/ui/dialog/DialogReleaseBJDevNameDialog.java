/*
 * Edits a name. The current name is loaded into an input field, and a text watcher updates the
 * confirm button's background and a hint view as the text changes. Confirming passes the trimmed
 * text to the listener and closes. Blank input shows a toast and keeps the dialog open, while
 * cancel closes without a callback.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.utils.ToastUtil;

/**
 * 编辑哇呜昵称
 */
public class DialogReleaseBJDevNameDialog extends Dialog {

    private OnItemClickListener mListener;
    /**
     * Kept for the drawable lookups and toasts that run inside the listeners.
     */
    private Context context;
    private String name;

    public DialogReleaseBJDevNameDialog(Context context, String name, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.name = name;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_bj_dev_name);
        TextView ts = findViewById(R.id.tv_dialog_release_bj_dev_name_tx);
        EditText et_dialog_release_bj_dev_name_inp = findViewById(R.id.et_dialog_release_bj_dev_name_inp);
        TextView tv_dialog_release_bj_dev_name_no = findViewById(R.id.tv_dialog_release_bj_dev_name_no);
        TextView tv_dialog_release_bj_dev_name_ok = findViewById(R.id.tv_dialog_release_bj_dev_name_ok);

        // Registered before setText(name), so the prefilled name passes through afterTextChanged
        // and the hint and the button background start in the matching state instead of their
        // layout defaults.
        et_dialog_release_bj_dev_name_inp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the hint only at a length of exactly 2: "ab" shows it and "abc" hides it
                // again. INVISIBLE keeps the view's space, so the layout does not shift.
                if (editable.toString().length() == 2) {
                    ts.setVisibility(View.VISIBLE);
                } else {
                    ts.setVisibility(View.INVISIBLE);
                }
                // Tests raw emptiness without trimming, so whitespace-only text gets the active
                // background even though confirm will refuse it.
                if (editable.toString().isEmpty()) {
                    tv_dialog_release_bj_dev_name_ok.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_release_script_add_no_bg));
                } else {
                    tv_dialog_release_bj_dev_name_ok.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_pub_button_yuan_bg));
                }
            }
        });
        et_dialog_release_bj_dev_name_inp.setText(name);

        tv_dialog_release_bj_dev_name_no.setOnClickListener(view -> dismiss());
        tv_dialog_release_bj_dev_name_ok.setOnClickListener(view -> {
            // Trims before comparing, so whitespace-only names are refused with a toast. The
            // listener gets the same trimmed text, so " ab " arrives as "ab".
            if (TextUtils.equals(et_dialog_release_bj_dev_name_inp.getText().toString().trim(), "")) {
                ToastUtil.setMsg(context, "请为哇呜输入昵称");
            } else {
                if (mListener != null) {
                    mListener.onClick(et_dialog_release_bj_dev_name_inp.getText().toString().trim());
                }
                // Valid input closes the dialog even when no listener was given.
                dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(String name);
    }
}
