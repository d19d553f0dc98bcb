/*
 * Gives typed access to the ywz_sound layout's LinearLayout, ViewPager and XTabLayout; the tab
 * strip comes from the xtablayout library. inflate creates the view tree and hands it to bind.
 * bind resolves the three IDs in declaration order and throws on the first that is absent, so a
 * binding is built only when all three views are present.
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

/**
 * Binding for R.layout.fragment_dialog_release_ywz_sound, whose root is a LinearLayout.
 */
public final class FragmentDialogReleaseYwzSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogReleaseBjMusic;

  @NonNull
  public final ViewPager vpDialogReleaseBjMusic;

  @NonNull
  public final XTabLayout xtlDialogReleaseBjMusic;

  private FragmentDialogReleaseYwzSoundBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDialogReleaseYwzSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReleaseYwzSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. The addView below does the attaching
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_release_ywz_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReleaseYwzSoundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that
    // could not be found.
    missingId: {
      id = R.id.ll_dialog_release_bj_music;
      LinearLayout llDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
      if (llDialogReleaseBjMusic == null) {
        break missingId;
      }

      id = R.id.vp_dialog_release_bj_music;
      ViewPager vpDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
      if (vpDialogReleaseBjMusic == null) {
        break missingId;
      }

      id = R.id.xtl_dialog_release_bj_music;
      // findChildViewById is generic, so a view under this ID that is not an XTabLayout fails with
      // ClassCastException at this assignment instead of returning null.
      XTabLayout xtlDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
      if (xtlDialogReleaseBjMusic == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new FragmentDialogReleaseYwzSoundBinding((LinearLayout) rootView, llDialogReleaseBjMusic,
          vpDialogReleaseBjMusic, xtlDialogReleaseBjMusic);
    }
    // The message carries the full resource name, for example one ending in
    // id/vp_dialog_release_bj_music when the ViewPager is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
