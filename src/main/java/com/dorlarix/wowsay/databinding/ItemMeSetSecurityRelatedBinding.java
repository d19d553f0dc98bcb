/*
 * Binds item_me_set_security_related: a LinearLayout root holding two LinearLayouts, a
 * SimpleDraweeView and three TextViews. inflate creates the tree, adds it to the parent only when
 * asked, and passes the item root to bind. bind looks up the six children in declaration order and
 * either constructs the binding or throws with the resource name of the first child it could not
 * find. Callers then work through the public fields and getRoot.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Holds the views of item_me_set_security_related, one linked account. Every field is non-null
 * once bind returns, because bind throws rather than leave a view unset.
 */
public final class ItemMeSetSecurityRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMeSetSecurityRelatedTool;

  @NonNull
  public final LinearLayout llMeSetSecurityRelatedToolb;

  @NonNull
  public final SimpleDraweeView sdvMeSetSecurityRelatedImg;

  @NonNull
  public final TextView tvMeSetSecurityRelatedName;

  @NonNull
  public final TextView tvMeSetSecurityRelatedStatus;

  @NonNull
  public final TextView tvMeSetSecurityRelatedTime;

  /**
   * Private and unchecked; bind is the only caller and passes views it has already found.
   */
  private ItemMeSetSecurityRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMeSetSecurityRelatedTool,
      @NonNull LinearLayout llMeSetSecurityRelatedToolb,
      @NonNull SimpleDraweeView sdvMeSetSecurityRelatedImg,
      @NonNull TextView tvMeSetSecurityRelatedName, @NonNull TextView tvMeSetSecurityRelatedStatus,
      @NonNull TextView tvMeSetSecurityRelatedTime) {
    this.rootView = rootView;
    this.llMeSetSecurityRelatedTool = llMeSetSecurityRelatedTool;
    this.llMeSetSecurityRelatedToolb = llMeSetSecurityRelatedToolb;
    this.sdvMeSetSecurityRelatedImg = sdvMeSetSecurityRelatedImg;
    this.tvMeSetSecurityRelatedName = tvMeSetSecurityRelatedName;
    this.tvMeSetSecurityRelatedStatus = tvMeSetSecurityRelatedStatus;
    this.tvMeSetSecurityRelatedTime = tvMeSetSecurityRelatedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeSetSecurityRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeSetSecurityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_me_set_security_related, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which makes a non-null parent a precondition; with
      // null this throws NullPointerException.
      parent.addView(root);
    }
    // bind receives the item root whether or not it was attached, since inflate returned that root
    // and not the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMeSetSecurityRelatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_me_set_security_related_tool;
      // findChildViewById looks only below rootView, so a root that is not a ViewGroup stops here
      // with ll_me_set_security_related_tool as the reported id.
      LinearLayout llMeSetSecurityRelatedTool = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurityRelatedTool == null) {
        break missingId;
      }

      id = R.id.ll_me_set_security_related_toolb;
      LinearLayout llMeSetSecurityRelatedToolb = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurityRelatedToolb == null) {
        break missingId;
      }

      id = R.id.sdv_me_set_security_related_img;
      SimpleDraweeView sdvMeSetSecurityRelatedImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeSetSecurityRelatedImg == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_related_name;
      TextView tvMeSetSecurityRelatedName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedName == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_related_status;
      TextView tvMeSetSecurityRelatedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedStatus == null) {
        break missingId;
      }

      // The last check; reaching the return below means all six lookups succeeded.
      id = R.id.tv_me_set_security_related_time;
      TextView tvMeSetSecurityRelatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMeSetSecurityRelatedBinding((LinearLayout) rootView,
          llMeSetSecurityRelatedTool, llMeSetSecurityRelatedToolb, sdvMeSetSecurityRelatedImg,
          tvMeSetSecurityRelatedName, tvMeSetSecurityRelatedStatus, tvMeSetSecurityRelatedTime);
    }
    // getResourceName converts the numeric id into its qualified resource name, for example one
    // ending in id/tv_me_set_security_related_time if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so binding fails at once, instead of leaving a null public
    // field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
