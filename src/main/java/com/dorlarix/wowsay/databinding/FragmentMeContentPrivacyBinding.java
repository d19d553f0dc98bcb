/*
 * Maps the fragment_me_content_privacy layout onto three public view fields plus a private root. A
 * caller either inflates the layout or hands an existing tree to bind. Both paths share the same
 * lookup, so a tree missing any of the three IDs yields a NullPointerException instead of a
 * binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentMeContentPrivacyBinding implements ViewBinding {
    /**
     * Reachable only through getRoot. It is the same object that was passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llMeContentPrivacy;

    @NonNull
    public final SmartRefreshLayout srlMeContentPrivacy;

    @NonNull
    public final SlideRecyclerView srvMeContentPrivacy;

    private FragmentMeContentPrivacyBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llMeContentPrivacy,
            @NonNull SmartRefreshLayout srlMeContentPrivacy,
            @NonNull SlideRecyclerView srvMeContentPrivacy) {
        this.rootView = rootView;
        this.llMeContentPrivacy = llMeContentPrivacy;
        this.srlMeContentPrivacy = srlMeContentPrivacy;
        this.srvMeContentPrivacy = srvMeContentPrivacy;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeContentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeContentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The new root is not attached during inflation, so the call returns it rather than
        // parent. Attaching, when requested, happens next with addView, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_me_content_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeContentPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor call to the
        // error path, with id still set to that lookup's ID.
        missingId: {
            id = R.id.ll_me_content_privacy;
            LinearLayout llMeContentPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llMeContentPrivacy == null) {
                break missingId;
            }

            id = R.id.srl_me_content_privacy;
            SmartRefreshLayout srlMeContentPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (srlMeContentPrivacy == null) {
                break missingId;
            }

            id = R.id.srv_me_content_privacy;
            SlideRecyclerView srvMeContentPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (srvMeContentPrivacy == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout. Otherwise bind
            // ends in a ClassCastException rather than the missing-ID error.
            return new FragmentMeContentPrivacyBinding((RelativeLayout) rootView,
                    llMeContentPrivacy, srlMeContentPrivacy, srvMeContentPrivacy);
        }
        // Produces a "package:id/name" string, e.g. "com.dorlarix.wowsay:id/srl_me_content_privacy".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
