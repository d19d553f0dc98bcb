/*
 * Holds references to the six ID-bearing views of the fragment_me_content_release layout. These
 * include an EditText and a TextView under et_search and tv_search_ok, the same IDs the drafts
 * layout uses. inflate builds the tree and hands it to bind, which looks the views up one by one
 * and either returns a new binding or throws with the resource name of the first ID not found. The
 * object keeps no state beyond these final references.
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

public final class FragmentMeContentReleaseBinding implements ViewBinding {
    /**
     * Private, so callers reach the top view only through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout llMeContentRelease;

    @NonNull
    public final LinearLayout llMeContentReleaseSearch;

    @NonNull
    public final SmartRefreshLayout srlMeContentRelease;

    @NonNull
    public final SlideRecyclerView srvMeContentRelease;

    @NonNull
    public final TextView tvSearchOk;

    private FragmentMeContentReleaseBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etSearch, @NonNull LinearLayout llMeContentRelease,
            @NonNull LinearLayout llMeContentReleaseSearch,
            @NonNull SmartRefreshLayout srlMeContentRelease,
            @NonNull SlideRecyclerView srvMeContentRelease, @NonNull TextView tvSearchOk) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.llMeContentRelease = llMeContentRelease;
        this.llMeContentReleaseSearch = llMeContentReleaseSearch;
        this.srlMeContentRelease = srlMeContentRelease;
        this.srvMeContentRelease = srvMeContentRelease;
        this.tvSearchOk = tvSearchOk;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeContentReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to attach getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeContentReleaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false on purpose: with true, inflate would return parent, and bind
        // would look for the IDs under parent instead of under the new layout.
        View root = inflater.inflate(R.layout.fragment_me_content_release, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must then be non-null, or addView
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeContentReleaseBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, a break here carries the failing ID out. For
        // instance, if only tv_search_ok is absent, all five earlier lookups succeed and id ends
        // as R.id.tv_search_ok.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ll_me_content_release;
            LinearLayout llMeContentRelease = ViewBindings.findChildViewById(rootView, id);
            if (llMeContentRelease == null) {
                break missingId;
            }

            id = R.id.ll_me_content_release_search;
            LinearLayout llMeContentReleaseSearch = ViewBindings.findChildViewById(rootView, id);
            if (llMeContentReleaseSearch == null) {
                break missingId;
            }

            id = R.id.srl_me_content_release;
            SmartRefreshLayout srlMeContentRelease = ViewBindings.findChildViewById(rootView, id);
            if (srlMeContentRelease == null) {
                break missingId;
            }

            id = R.id.srv_me_content_release;
            SlideRecyclerView srvMeContentRelease = ViewBindings.findChildViewById(rootView, id);
            if (srvMeContentRelease == null) {
                break missingId;
            }

            id = R.id.tv_search_ok;
            TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchOk == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. The root cast throws a
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new FragmentMeContentReleaseBinding((RelativeLayout) rootView, etSearch,
                    llMeContentRelease, llMeContentReleaseSearch, srlMeContentRelease,
                    srvMeContentRelease, tvSearchOk);
        }
        // Yields a string such as "com.dorlarix.wowsay:id/tv_search_ok".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
