/*
 * Binds a LinearLayout-rooted layout that holds a LinearLayout container, a ViewPager and an
 * XTabLayout. The inflate overloads produce the tree and pass it to bind, which resolves the three
 * ids in order and throws at the first one absent. bind only finds the views; the class does not
 * link the tab strip to the pager or give the pager an adapter. Any instance returned holds three
 * non-null references into the same tree as getRoot.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;

public final class FragmentDialogTalkYwzSoundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDialogReleaseBjMusic;

    @NonNull
    public final ViewPager vpDialogReleaseBjMusic;

    @NonNull
    public final XTabLayout xtlDialogReleaseBjMusic;

    private FragmentDialogTalkYwzSoundBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDialogReleaseBjMusic, @NonNull ViewPager vpDialogReleaseBjMusic,
            @NonNull XTabLayout xtlDialogReleaseBjMusic) {
        this.rootView = rootView;
        this.llDialogReleaseBjMusic = llDialogReleaseBjMusic;
        this.vpDialogReleaseBjMusic = vpDialogReleaseBjMusic;
        this.xtlDialogReleaseBjMusic = xtlDialogReleaseBjMusic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogTalkYwzSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogTalkYwzSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that the layout's own root reaches bind. When
        // attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_dialog_talk_ywz_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogTalkYwzSoundBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ll_dialog_release_bj_music;
            LinearLayout llDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
            if (llDialogReleaseBjMusic == null) {
                break missingId;
            }

            // The pager is looked up by its id like any other child. bind does not touch its pages
            // or adapter.
            id = R.id.vp_dialog_release_bj_music;
            ViewPager vpDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
            if (vpDialogReleaseBjMusic == null) {
                break missingId;
            }

            id = R.id.xtl_dialog_release_bj_music;
            XTabLayout xtlDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
            if (xtlDialogReleaseBjMusic == null) {
                break missingId;
            }

            // All three lookups have succeeded here. The remaining failure is a ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentDialogTalkYwzSoundBinding((LinearLayout) rootView, llDialogReleaseBjMusic,
                    vpDialogReleaseBjMusic, xtlDialogReleaseBjMusic);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, when
        // the pager is absent, the name ends in id/vp_dialog_release_bj_music.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
