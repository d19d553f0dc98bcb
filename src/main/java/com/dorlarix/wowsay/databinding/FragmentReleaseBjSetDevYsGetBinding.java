/*
 * Binds the views of the fragment_release_bj_set_dev_ys_get layout to typed final fields, so
 * callers reach the search box, its clear icon, three LinearLayouts, the list and its refresh
 * wrapper without their own lookups. Either inflate overload builds the tree and passes its root
 * to bind, which resolves seven ids in a fixed order and calls the private constructor only when
 * all are found. The first missing id raises a NullPointerException that names it, so no instance
 * ever has an unset field.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentReleaseBjSetDevYsGetBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, whose return type narrows ViewBinding's View
   * to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReleaseBjSetDevYsSearch;

  @NonNull
  public final ImageView ivReleaseBjSetDevYsSearchClear;

  @NonNull
  public final LinearLayout llMeDeviceNoData;

  @NonNull
  public final LinearLayout llReleaseBjSetDevYsSearch;

  @NonNull
  public final LinearLayout llReleaseBjSetDevYsTx;

  @NonNull
  public final RecyclerView rvMeDevice;

  @NonNull
  public final SmartRefreshLayout srlMeDevice;

  private FragmentReleaseBjSetDevYsGetBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etReleaseBjSetDevYsSearch,
      @NonNull ImageView ivReleaseBjSetDevYsSearchClear, @NonNull LinearLayout llMeDeviceNoData,
      @NonNull LinearLayout llReleaseBjSetDevYsSearch, @NonNull LinearLayout llReleaseBjSetDevYsTx,
      @NonNull RecyclerView rvMeDevice, @NonNull SmartRefreshLayout srlMeDevice) {
    this.rootView = rootView;
    this.etReleaseBjSetDevYsSearch = etReleaseBjSetDevYsSearch;
    this.ivReleaseBjSetDevYsSearchClear = ivReleaseBjSetDevYsSearchClear;
    this.llMeDeviceNoData = llMeDeviceNoData;
    this.llReleaseBjSetDevYsSearch = llReleaseBjSetDevYsSearch;
    this.llReleaseBjSetDevYsTx = llReleaseBjSetDevYsTx;
    this.rvMeDevice = rvMeDevice;
    this.srlMeDevice = srlMeDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleaseBjSetDevYsGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReleaseBjSetDevYsGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater even when not attaching, so the root's layout_
    // attributes become layout params for it; attaching is then done by addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_release_bj_set_dev_ys_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleaseBjSetDevYsGetBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed; when
    // several views are missing, only the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.et_release_bj_set_dev_ys_search;
      // findChildViewById searches rootView's descendants; a view found under this id but of
      // another class fails with ClassCastException on this assignment instead of reaching the
      // missing-view path.
      EditText etReleaseBjSetDevYsSearch = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseBjSetDevYsSearch == null) {
        break missingId;
      }

      id = R.id.iv_release_bj_set_dev_ys_search_clear;
      ImageView ivReleaseBjSetDevYsSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseBjSetDevYsSearchClear == null) {
        break missingId;
      }

      id = R.id.ll_me_device_no_data;
      LinearLayout llMeDeviceNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceNoData == null) {
        break missingId;
      }

      id = R.id.ll_release_bj_set_dev_ys_search;
      LinearLayout llReleaseBjSetDevYsSearch = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseBjSetDevYsSearch == null) {
        break missingId;
      }

      id = R.id.ll_release_bj_set_dev_ys_tx;
      LinearLayout llReleaseBjSetDevYsTx = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseBjSetDevYsTx == null) {
        break missingId;
      }

      id = R.id.rv_me_device;
      RecyclerView rvMeDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMeDevice == null) {
        break missingId;
      }

      id = R.id.srl_me_device;
      SmartRefreshLayout srlMeDevice = ViewBindings.findChildViewById(rootView, id);
      if (srlMeDevice == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new FragmentReleaseBjSetDevYsGetBinding((RelativeLayout) rootView, etReleaseBjSetDevYsSearch,
          ivReleaseBjSetDevYsSearchClear, llMeDeviceNoData, llReleaseBjSetDevYsSearch, llReleaseBjSetDevYsTx,
          rvMeDevice, srlMeDevice);
    }
    // Example: with ll_me_device_no_data absent, the edit text and clear icon are found, id
    // becomes R.id.ll_me_device_no_data, and the message ends with
    // com.dorlarix.wowsay:id/ll_me_device_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
