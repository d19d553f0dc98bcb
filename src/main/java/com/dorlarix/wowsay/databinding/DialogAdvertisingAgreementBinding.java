/*
 * Binds the three TextViews of the dialog_advertising_agreement layout, under a LinearLayout root,
 * to final fields. inflate and bind follow the same checked path, and bind throws rather than
 * returning a partly filled instance.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogAdvertisingAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once in the constructor and never null, since bind refuses to build an instance when any
     * of the three is missing.
     */
    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvUserAgreementNo;

    @NonNull
    public final TextView tvUserAgreementOk;

    private DialogAdvertisingAgreementBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvUserAgreement, @NonNull TextView tvUserAgreementNo,
            @NonNull TextView tvUserAgreementOk) {
        this.rootView = rootView;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserAgreementNo = tvUserAgreementNo;
        this.tvUserAgreementOk = tvUserAgreementOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdvertisingAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdvertisingAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields the inflated root itself with
        // parent-derived LayoutParams; attaching to a null parent when attachToParent is true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_advertising_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdvertisingAgreementBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // The three lookups run in order; if tv_user_agreement_no is absent, the break leaves id
        // equal to R.id.tv_user_agreement_no and tv_user_agreement_ok is never searched.
        missingId: {
            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement_no;
            TextView tvUserAgreementNo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreementNo == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement_ok;
            TextView tvUserAgreementOk = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreementOk == null) {
                break missingId;
            }

            // A root other than a LinearLayout makes this cast throw ClassCastException.
            return new DialogAdvertisingAgreementBinding((LinearLayout) rootView, tvUserAgreement, tvUserAgreementNo,
                    tvUserAgreementOk);
        }
        // The reported name comes from getResourceName, so the example above yields a message
        // ending in id/tv_user_agreement_no.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
