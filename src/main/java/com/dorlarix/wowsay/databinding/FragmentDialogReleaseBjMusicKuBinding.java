/*
 * Binds fragment_dialog_release_bj_music_ku, a RelativeLayout root holding a LinearLayout, a
 * RecyclerView and a SmartRefreshLayout from the scwang smart refresh library. inflate produces
 * the view tree, and bind checks the three children in turn, building the binding only when all
 * are present. The ids match those used by the music_sc binding, but each class inflates its own
 * layout resource.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.fragment_dialog_release_bj_music_ku, whose root is a RelativeLayout.
 */
public final class FragmentDialogReleaseBjMusicKuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id ll_me_device_no_data, which also appears in the sc layout's binding.
   */
  @NonNull
  public final LinearLayout llMeDeviceNoData;

  @NonNull
  public final RecyclerView rvDialogTalkYwzCommonly;

  /**
   * Refresh container from com.scwang.smart.refresh.layout, required like the other views.
   */
  @NonNull
  public final SmartRefreshLayout srlDialogTalkYwzCommonly;

  /**
   * Only bind reaches this, so none of the arguments can be null.
   */
  private FragmentDialogReleaseBjMusicKuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMeDeviceNoData, @NonNull RecyclerView rvDialogTalkYwzCommonly,
      @NonNull SmartRefreshLayout srlDialogTalkYwzCommonly) {
    this.rootView = rootView;
    this.llMeDeviceNoData = llMeDeviceNoData;
    this.rvDialogTalkYwzCommonly = rvDialogTalkYwzCommonly;
    this.srlDialogTalkYwzCommonly = srlDialogTalkYwzCommonly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReleaseBjMusicKuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReleaseBjMusicKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_release_bj_music_ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReleaseBjMusicKuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_me_device_no_data, rv_dialog_talk_ywz_commonly, then
    // srl_dialog_talk_ywz_commonly. The first null breaks out with id naming it.
    missingId: {
      id = R.id.ll_me_device_no_data;
      LinearLayout llMeDeviceNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceNoData == null) {
        break missingId;
      }

      id = R.id.rv_dialog_talk_ywz_commonly;
      RecyclerView rvDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogTalkYwzCommonly == null) {
        break missingId;
      }

      id = R.id.srl_dialog_talk_ywz_commonly;
      SmartRefreshLayout srlDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
      if (srlDialogTalkYwzCommonly == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentDialogReleaseBjMusicKuBinding((RelativeLayout) rootView, llMeDeviceNoData,
          rvDialogTalkYwzCommonly, srlDialogTalkYwzCommonly);
    }
    // For example, a layout lacking only srl_dialog_talk_ywz_commonly passes the first two checks
    // and reaches here with that id, which getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
