/*
 * Gives typed access to the dialog_talk_theme layout: an EditText, an ImageView, two
 * LinearLayouts, a RecyclerView and a TextView under a RelativeLayout root. inflate creates the
 * tree, and bind resolves each child by id in declaration order. bind stops at the first absent
 * child with a NullPointerException that names it. On success, all seven fields are non-null and
 * fixed for the holder's lifetime.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogTalkThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTalkTheme;

  @NonNull
  public final ImageView ivTalkTheme;

  @NonNull
  public final LinearLayout llTalkTheme;

  @NonNull
  public final LinearLayout llTalkThemeHyp;

  /**
   * This is not a separate child: bind assigns the root view here, so rlTalkTheme and getRoot()
   * are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlTalkTheme;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvTalkThemeOk;

  private DialogTalkThemeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etTalkTheme,
      @NonNull ImageView ivTalkTheme, @NonNull LinearLayout llTalkTheme,
      @NonNull LinearLayout llTalkThemeHyp, @NonNull RelativeLayout rlTalkTheme,
      @NonNull RecyclerView rvSearchHistory, @NonNull TextView tvTalkThemeOk) {
    this.rootView = rootView;
    this.etTalkTheme = etTalkTheme;
    this.ivTalkTheme = ivTalkTheme;
    this.llTalkTheme = llTalkTheme;
    this.llTalkThemeHyp = llTalkThemeHyp;
    this.rlTalkTheme = rlTalkTheme;
    this.rvSearchHistory = rvSearchHistory;
    this.tvTalkThemeOk = tvTalkThemeOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent, so the root gets no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_talk_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkThemeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // Each step sets id before the lookup so the throw below can name this view. For example, if
      // et_talk_theme is found but iv_talk_theme is not, id equals R.id.iv_talk_theme when the
      // block is left.
      id = R.id.et_talk_theme;
      EditText etTalkTheme = ViewBindings.findChildViewById(rootView, id);
      if (etTalkTheme == null) {
        break missingId;
      }

      id = R.id.iv_talk_theme;
      ImageView ivTalkTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkTheme == null) {
        break missingId;
      }

      id = R.id.ll_talk_theme;
      LinearLayout llTalkTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTalkTheme == null) {
        break missingId;
      }

      id = R.id.ll_talk_theme_hyp;
      LinearLayout llTalkThemeHyp = ViewBindings.findChildViewById(rootView, id);
      if (llTalkThemeHyp == null) {
        break missingId;
      }

      // The root is taken by cast rather than by findChildViewById. The cast cannot return null,
      // so no check follows, and id keeps its previous value.
      RelativeLayout rlTalkTheme = (RelativeLayout) rootView;

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_talk_theme_ok;
      TextView tvTalkThemeOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkThemeOk == null) {
        break missingId;
      }

      // rootView is in effect passed twice: once as the root and once as rlTalkTheme.
      return new DialogTalkThemeBinding((RelativeLayout) rootView, etTalkTheme, ivTalkTheme,
          llTalkTheme, llTalkThemeHyp, rlTalkTheme, rvSearchHistory, tvTalkThemeOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
