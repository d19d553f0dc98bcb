/*
 * Inflates or binds the fragment_message layout into a holder of its RelativeLayout root and
 * eleven child views. These are five LinearLayouts, a title RelativeLayout, a SlideRecyclerView,
 * three TextViews and a plain View. Both inflate overloads hand the new root to bind. bind looks
 * the ids up in alphabetical order and builds the holder only when every one is found. Otherwise
 * it throws a NullPointerException that names the first missing id in that order.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMessageNoData;

  @NonNull
  public final LinearLayout llMessagePlat;

  @NonNull
  public final LinearLayout llMessageTool;

  @NonNull
  public final LinearLayout llMessageXzgz;

  @NonNull
  public final LinearLayout llMessageZhsc;

  @NonNull
  public final RelativeLayout rlMessageTitle;

  @NonNull
  public final SlideRecyclerView rvMessageHy;

  @NonNull
  public final TextView tvMessagePlatNum;

  @NonNull
  public final TextView tvMessageXzgzNum;

  @NonNull
  public final TextView tvMessageZhscNum;

  @NonNull
  public final View viewReleaseTopSeat;

  /**
   * Private; bind calls it once all eleven views have been found non-null.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMessageNoData, @NonNull LinearLayout llMessagePlat,
      @NonNull LinearLayout llMessageTool, @NonNull LinearLayout llMessageXzgz,
      @NonNull LinearLayout llMessageZhsc, @NonNull RelativeLayout rlMessageTitle,
      @NonNull SlideRecyclerView rvMessageHy, @NonNull TextView tvMessagePlatNum,
      @NonNull TextView tvMessageXzgzNum, @NonNull TextView tvMessageZhscNum,
      @NonNull View viewReleaseTopSeat) {
    this.rootView = rootView;
    this.llMessageNoData = llMessageNoData;
    this.llMessagePlat = llMessagePlat;
    this.llMessageTool = llMessageTool;
    this.llMessageXzgz = llMessageXzgz;
    this.llMessageZhsc = llMessageZhsc;
    this.rlMessageTitle = rlMessageTitle;
    this.rvMessageHy = rvMessageHy;
    this.tvMessagePlatNum = tvMessagePlatNum;
    this.tvMessageXzgzNum = tvMessageXzgzNum;
    this.tvMessageZhscNum = tvMessageZhscNum;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, so the layout's root params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the branch below adds the root manually and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and returns null on no match, which ends
      // the block.
      id = R.id.ll_message_no_data;
      LinearLayout llMessageNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMessageNoData == null) {
        break missingId;
      }

      id = R.id.ll_message_plat;
      LinearLayout llMessagePlat = ViewBindings.findChildViewById(rootView, id);
      if (llMessagePlat == null) {
        break missingId;
      }

      id = R.id.ll_message_tool;
      LinearLayout llMessageTool = ViewBindings.findChildViewById(rootView, id);
      if (llMessageTool == null) {
        break missingId;
      }

      id = R.id.ll_message_xzgz;
      LinearLayout llMessageXzgz = ViewBindings.findChildViewById(rootView, id);
      if (llMessageXzgz == null) {
        break missingId;
      }

      id = R.id.ll_message_zhsc;
      LinearLayout llMessageZhsc = ViewBindings.findChildViewById(rootView, id);
      if (llMessageZhsc == null) {
        break missingId;
      }

      // The title bar is itself a RelativeLayout, and the lookup casts to that type, so another
      // view type under this id throws ClassCastException.
      id = R.id.rl_message_title;
      RelativeLayout rlMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageTitle == null) {
        break missingId;
      }

      // The list must be a SlideRecyclerView, not a plain RecyclerView.
      id = R.id.rv_message_hy;
      SlideRecyclerView rvMessageHy = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageHy == null) {
        break missingId;
      }

      // If both tv_message_plat_num and view_release_top_seat were missing, only
      // tv_message_plat_num would be reported, because the block exits at the first null.
      id = R.id.tv_message_plat_num;
      TextView tvMessagePlatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagePlatNum == null) {
        break missingId;
      }

      id = R.id.tv_message_xzgz_num;
      TextView tvMessageXzgzNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageXzgzNum == null) {
        break missingId;
      }

      id = R.id.tv_message_zhsc_num;
      TextView tvMessageZhscNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageZhscNum == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type with this id is accepted.
      id = R.id.view_release_top_seat;
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed, and the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentMessageBinding((RelativeLayout) rootView, llMessageNoData, llMessagePlat,
          llMessageTool, llMessageXzgz, llMessageZhsc, rlMessageTitle, rvMessageHy, tvMessagePlatNum,
          tvMessageXzgzNum, tvMessageZhscNum, viewReleaseTopSeat);
    }
    // Converts the int id of the failed lookup into its package:type/entry resource name so the
    // message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
