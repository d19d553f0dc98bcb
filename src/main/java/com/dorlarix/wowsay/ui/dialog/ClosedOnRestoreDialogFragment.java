package com.dorlarix.wowsay.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that takes its data and listener in its constructor. The system recreates it (after
 * the phone turns) through the no-argument constructor, without them, so a recreated instance is
 * closed.
 */
public class ClosedOnRestoreDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }
}
