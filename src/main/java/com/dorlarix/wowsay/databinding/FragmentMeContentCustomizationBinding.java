/*
 * Binds fragment_me_content_customization, a RelativeLayout root whose LinearLayout,
 * SmartRefreshLayout and SlideRecyclerView children are all required. Both inflate overloads end
 * in bind. bind resolves the three ids in field order and constructs the binding only when none
 * came back null. The first missing id is turned into its full resource name and thrown in a
 * NullPointerException, so a caller never receives a partly filled binding.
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

public final class FragmentMeContentCustomizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMeContentCustomization;

  @NonNull
  public final SmartRefreshLayout srlMeContentCustomization;

  @NonNull
  public final SlideRecyclerView srvMeContentCustomization;

  /**
   * Private and called only from bind with three checked views, so the public fields can be used
   * without null tests.
   */
  private FragmentMeContentCustomizationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMeContentCustomization,
      @NonNull SmartRefreshLayout srlMeContentCustomization,
      @NonNull SlideRecyclerView srvMeContentCustomization) {
    this.rootView = rootView;
    this.llMeContentCustomization = llMeContentCustomization;
    this.srlMeContentCustomization = srlMeContentCustomization;
    this.srvMeContentCustomization = srvMeContentCustomization;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, typed as RelativeLayout to match the cast there.
    return rootView;
  }

  @NonNull
  public static FragmentMeContentCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, leaving the caller to place
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeContentCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView avoids adding the view twice. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me_content_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeContentCustomizationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Resolved first, so when several children are missing, ll_me_content_customization is the
      // one reported.
      id = R.id.ll_me_content_customization;
      LinearLayout llMeContentCustomization = ViewBindings.findChildViewById(rootView, id);
      if (llMeContentCustomization == null) {
        break missingId;
      }

      id = R.id.srl_me_content_customization;
      // A view of another class under this id is not caught by the null check; the generic lookup
      // makes this assignment throw ClassCastException.
      SmartRefreshLayout srlMeContentCustomization = ViewBindings.findChildViewById(rootView, id);
      if (srlMeContentCustomization == null) {
        break missingId;
      }

      id = R.id.srv_me_content_customization;
      SlideRecyclerView srvMeContentCustomization = ViewBindings.findChildViewById(rootView, id);
      if (srvMeContentCustomization == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here, after the three children have
      // been found.
      return new FragmentMeContentCustomizationBinding((RelativeLayout) rootView,
          llMeContentCustomization, srlMeContentCustomization, srvMeContentCustomization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout without one of these ids fails as soon as
    // bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
