/*
 * Binds a layout whose LinearLayout root contains a single RecyclerView. Both inflate overloads
 * inflate the layout resource and hand the tree to bind. bind finds the list by id and wraps it
 * together with the root. If the list is absent, it throws and names that id.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class FragmentDialogTalkBjEmotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvDialogTalkBjEmotion;

    private FragmentDialogTalkBjEmotionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvDialogTalkBjEmotion) {
        this.rootView = rootView;
        this.rvDialogTalkBjEmotion = rvDialogTalkBjEmotion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogTalkBjEmotionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root takes no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogTalkBjEmotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, and any attaching happens on the next lines. This
        // way bind receives the inflated root itself and not the parent it was added to.
        View root = inflater.inflate(R.layout.fragment_dialog_talk_bj_emotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogTalkBjEmotionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rv_dialog_talk_bj_emotion;
            RecyclerView rvDialogTalkBjEmotion = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogTalkBjEmotion == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the bound tree's root to be that type. Any other
            // root type throws ClassCastException.
            return new FragmentDialogTalkBjEmotionBinding((LinearLayout) rootView, rvDialogTalkBjEmotion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
