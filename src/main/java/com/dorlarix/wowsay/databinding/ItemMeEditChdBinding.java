/*
 * Binds item_me_edit_chd: a LinearLayout root holding an EditText, two LinearLayouts, a
 * RelativeLayout and three TextViews, all exposed as final public fields. inflate creates the tree
 * and then delegates to bind, while bind on its own can wrap a view that was inflated elsewhere.
 * bind checks the seven children in a fixed order and stops at the first one absent, so an
 * instance exists only with every field set.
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

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_edit_chd, whose root is a LinearLayout.
 */
public final class ItemMeEditChdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMeEditChdName;

  @NonNull
  public final LinearLayout llMeEditChdBoy;

  @NonNull
  public final LinearLayout llMeEditChdGirl;

  @NonNull
  public final RelativeLayout rlMeEditChdTitleDate;

  @NonNull
  public final TextView tvMeEditChdDate;

  @NonNull
  public final TextView tvMeEditChdDel;

  @NonNull
  public final TextView tvMeEditChdNum;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor itself stores the references without checking them.
   */
  private ItemMeEditChdBinding(@NonNull LinearLayout rootView, @NonNull EditText etMeEditChdName,
      @NonNull LinearLayout llMeEditChdBoy, @NonNull LinearLayout llMeEditChdGirl,
      @NonNull RelativeLayout rlMeEditChdTitleDate, @NonNull TextView tvMeEditChdDate,
      @NonNull TextView tvMeEditChdDel, @NonNull TextView tvMeEditChdNum) {
    this.rootView = rootView;
    this.etMeEditChdName = etMeEditChdName;
    this.llMeEditChdBoy = llMeEditChdBoy;
    this.llMeEditChdGirl = llMeEditChdGirl;
    this.rlMeEditChdTitleDate = rlMeEditChdTitleDate;
    this.tvMeEditChdDate = tvMeEditChdDate;
    this.tvMeEditChdDel = tvMeEditChdDel;
    this.tvMeEditChdNum = tvMeEditChdNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeEditChdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeEditChdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so inflate returns the item root that bind
    // needs rather than the parent.
    View root = inflater.inflate(R.layout.item_me_edit_chd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeEditChdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_me_edit_chd_name;
      // findChildViewById searches below rootView, not rootView itself, so a root that is not a
      // ViewGroup fails here and bind reports et_me_edit_chd_name.
      EditText etMeEditChdName = ViewBindings.findChildViewById(rootView, id);
      if (etMeEditChdName == null) {
        break missingId;
      }

      id = R.id.ll_me_edit_chd_boy;
      LinearLayout llMeEditChdBoy = ViewBindings.findChildViewById(rootView, id);
      if (llMeEditChdBoy == null) {
        break missingId;
      }

      id = R.id.ll_me_edit_chd_girl;
      LinearLayout llMeEditChdGirl = ViewBindings.findChildViewById(rootView, id);
      if (llMeEditChdGirl == null) {
        break missingId;
      }

      id = R.id.rl_me_edit_chd_title_date;
      RelativeLayout rlMeEditChdTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (rlMeEditChdTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_me_edit_chd_date;
      TextView tvMeEditChdDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEditChdDate == null) {
        break missingId;
      }

      id = R.id.tv_me_edit_chd_del;
      TextView tvMeEditChdDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEditChdDel == null) {
        break missingId;
      }

      id = R.id.tv_me_edit_chd_num;
      TextView tvMeEditChdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEditChdNum == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemMeEditChdBinding((LinearLayout) rootView, etMeEditChdName, llMeEditChdBoy,
          llMeEditChdGirl, rlMeEditChdTitleDate, tvMeEditChdDate, tvMeEditChdDel, tvMeEditChdNum);
    }
    // Only the first missing view is named: if tv_me_edit_chd_del and tv_me_edit_chd_num are both
    // absent, the break at tv_me_edit_chd_del ends the search and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
