/*
 * Wraps the fragment_me_content_drafts layout in an object whose final fields point at its six
 * ID-bearing views. Both inflate overloads end in bind, which takes a view tree that already
 * exists, looks each view up by ID in a fixed order, and either constructs the binding or throws
 * naming the first ID it could not find. Once built, the instance only hands out these references,
 * and getRoot returns the top RelativeLayout.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentMeContentDraftsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the root to RelativeLayout, so a tree
     * with any other top view fails at that cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout llMeContentDrafts;

    @NonNull
    public final LinearLayout llMeContentDraftsSearch;

    @NonNull
    public final SmartRefreshLayout srlMeContentDrafts;

    @NonNull
    public final SlideRecyclerView srvMeContentDrafts;

    @NonNull
    public final TextView tvSearchOk;

    private FragmentMeContentDraftsBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etSearch, @NonNull LinearLayout llMeContentDrafts,
            @NonNull LinearLayout llMeContentDraftsSearch,
            @NonNull SmartRefreshLayout srlMeContentDrafts,
            @NonNull SlideRecyclerView srvMeContentDrafts, @NonNull TextView tvSearchOk) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.llMeContentDrafts = llMeContentDrafts;
        this.llMeContentDraftsSearch = llMeContentDraftsSearch;
        this.srlMeContentDrafts = srlMeContentDrafts;
        this.srvMeContentDrafts = srvMeContentDrafts;
        this.tvSearchOk = tvSearchOk;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeContentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent type to build layout
        // params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeContentDraftsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would otherwise
        // return the parent rather than the new root, and bind would search from the wrong view.
        // Passing parent still gives the root its layout params.
        View root = inflater.inflate(R.layout.fragment_me_content_drafts, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers asking for
        // attachment must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeContentDraftsBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes its ID into id before looking it up, so breaking out of this block
        // leaves id holding the first view that was absent. The later views are not checked.
        missingId: {
            id = R.id.et_search;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and yields null when no view carries the ID.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ll_me_content_drafts;
            LinearLayout llMeContentDrafts = ViewBindings.findChildViewById(rootView, id);
            if (llMeContentDrafts == null) {
                break missingId;
            }

            id = R.id.ll_me_content_drafts_search;
            LinearLayout llMeContentDraftsSearch = ViewBindings.findChildViewById(rootView, id);
            if (llMeContentDraftsSearch == null) {
                break missingId;
            }

            id = R.id.srl_me_content_drafts;
            SmartRefreshLayout srlMeContentDrafts = ViewBindings.findChildViewById(rootView, id);
            if (srlMeContentDrafts == null) {
                break missingId;
            }

            id = R.id.srv_me_content_drafts;
            SlideRecyclerView srvMeContentDrafts = ViewBindings.findChildViewById(rootView, id);
            if (srvMeContentDrafts == null) {
                break missingId;
            }

            id = R.id.tv_search_ok;
            TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchOk == null) {
                break missingId;
            }

            return new FragmentMeContentDraftsBinding((RelativeLayout) rootView, etSearch,
                    llMeContentDrafts, llMeContentDraftsSearch, srlMeContentDrafts,
                    srvMeContentDrafts, tvSearchOk);
        }
        // Yields a "package:type/name" string such as "com.dorlarix.wowsay:id/et_search".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
