/*
 * Gives typed access to five views of the activity_me_set_security_related layout, among them a
 * RecyclerView and an EditText, plus the LinearLayout root. The one-argument inflate delegates to
 * the three-argument one, which inflates, optionally attaches, and passes the root to bind. bind
 * looks up the five ids in order and invokes the private constructor only after all of them
 * resolve.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Holds the views of activity_me_set_security_related. Every field is non-null once bind returns,
 * because bind throws rather than leave a view unset.
 */
public final class ActivityMeSetSecurityRelatedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same reference passed to bind, cast rather than copied.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMeSetSecurityRelatedAdd;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetSecurityRelatedHist;

  /**
   * Bound as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMeSetSecurityRelated;

  @NonNull
  public final TextView tvMeSetSecurityRelatedOk;

  /**
   * Only bind calls this, so its arguments have already passed the null checks.
   */
  private ActivityMeSetSecurityRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeSetSecurityRelatedAdd, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeSetSecurityRelatedHist,
      @NonNull RecyclerView rvMeSetSecurityRelated, @NonNull TextView tvMeSetSecurityRelatedOk) {
    this.rootView = rootView;
    this.etMeSetSecurityRelatedAdd = etMeSetSecurityRelatedAdd;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetSecurityRelatedHist = llMeSetSecurityRelatedHist;
    this.rvMeSetSecurityRelated = rvMeSetSecurityRelated;
    this.tvMeSetSecurityRelatedOk = tvMeSetSecurityRelatedOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_me_set_security_related, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityRelatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_me_set_security_related_add;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      EditText etMeSetSecurityRelatedAdd = ViewBindings.findChildViewById(rootView, id);
      if (etMeSetSecurityRelatedAdd == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_security_related_hist;
      LinearLayout llMeSetSecurityRelatedHist = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurityRelatedHist == null) {
        break missingId;
      }

      id = R.id.rv_me_set_security_related;
      RecyclerView rvMeSetSecurityRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvMeSetSecurityRelated == null) {
        break missingId;
      }

      // Checked last: if rv_me_set_security_related and tv_me_set_security_related_ok were both
      // missing, only rv_me_set_security_related would be named, because it comes first.
      id = R.id.tv_me_set_security_related_ok;
      TextView tvMeSetSecurityRelatedOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMeSetSecurityRelatedBinding((LinearLayout) rootView,
          etMeSetSecurityRelatedAdd, ivTitleReturn, llMeSetSecurityRelatedHist,
          rvMeSetSecurityRelated, tvMeSetSecurityRelatedOk);
    }
    // getResourceName converts the int id into a package:id/name string, for example ending in
    // id/tv_me_set_security_related_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
