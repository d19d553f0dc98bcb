/*
 * Holds typed references to the views of the item_personal_home_script layout, so callers can
 * reach them without doing their own id lookups. Both inflate methods build the view tree and pass
 * it to bind. bind finds every required child by id and hands them all to the private constructor.
 * bind can also be called directly on a view that is already inflated. The root must be a
 * LinearLayout, and it is stored twice, as rootView and as llPersonalHomeContent. If a required
 * child is absent, bind throws a NullPointerException naming that child's resource instead of
 * returning a partly filled binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;

/**
 * Every public field is final and set once by the private constructor, so a binding keeps pointing
 * at the views it was bound to. A different view tree needs a new call to bind.
 */
public final class ItemPersonalHomeScriptBinding implements ViewBinding {
  /**
   * This is the view passed to bind and returned by getRoot. It is the same object as
   * llPersonalHomeContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPersonalHomeContentDz;

  @NonNull
  public final ImageView ivPersonalHomeContentFmHd;

  @NonNull
  public final ImageView ivPersonalHomeContentSc;

  @NonNull
  public final LinearLayout llHomePalyListAdd;

  /**
   * This view is not looked up by id. bind stores the root view itself here, so it equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout llPersonalHomeContent;

  @NonNull
  public final LinearLayout llPersonalHomeContentDz;

  @NonNull
  public final LinearLayout llPersonalHomeContentPl;

  @NonNull
  public final LinearLayout llPersonalHomeContentSc;

  @NonNull
  public final LinearLayout llPersonalHomeContentZf;

  /**
   * This is a Fresco SimpleDraweeView, the image view class of the Fresco library, not a plain
   * ImageView field.
   */
  @NonNull
  public final SimpleDraweeView sdvPersonalHomeContentFm;

  /**
   * This field is typed as the app's HomeFollowTextView, so the layout must put that class under
   * this id for bind to succeed.
   */
  @NonNull
  public final HomeFollowTextView tvPersonalHomeContentContent;

  @NonNull
  public final TextView tvPersonalHomeContentDz;

  @NonNull
  public final TextView tvPersonalHomeContentPl;

  @NonNull
  public final TextView tvPersonalHomeContentSc;

  @NonNull
  public final TextView tvPersonalHomeContentTime;

  @NonNull
  public final TextView tvPersonalHomeContentTitle;

  @NonNull
  public final TextView tvPersonalHomeContentZf;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ItemPersonalHomeScriptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPersonalHomeContentDz, @NonNull ImageView ivPersonalHomeContentFmHd,
      @NonNull ImageView ivPersonalHomeContentSc, @NonNull LinearLayout llHomePalyListAdd,
      @NonNull LinearLayout llPersonalHomeContent, @NonNull LinearLayout llPersonalHomeContentDz,
      @NonNull LinearLayout llPersonalHomeContentPl, @NonNull LinearLayout llPersonalHomeContentSc,
      @NonNull LinearLayout llPersonalHomeContentZf,
      @NonNull SimpleDraweeView sdvPersonalHomeContentFm,
      @NonNull HomeFollowTextView tvPersonalHomeContentContent,
      @NonNull TextView tvPersonalHomeContentDz, @NonNull TextView tvPersonalHomeContentPl,
      @NonNull TextView tvPersonalHomeContentSc, @NonNull TextView tvPersonalHomeContentTime,
      @NonNull TextView tvPersonalHomeContentTitle, @NonNull TextView tvPersonalHomeContentZf) {
    this.rootView = rootView;
    this.ivPersonalHomeContentDz = ivPersonalHomeContentDz;
    this.ivPersonalHomeContentFmHd = ivPersonalHomeContentFmHd;
    this.ivPersonalHomeContentSc = ivPersonalHomeContentSc;
    this.llHomePalyListAdd = llHomePalyListAdd;
    this.llPersonalHomeContent = llPersonalHomeContent;
    this.llPersonalHomeContentDz = llPersonalHomeContentDz;
    this.llPersonalHomeContentPl = llPersonalHomeContentPl;
    this.llPersonalHomeContentSc = llPersonalHomeContentSc;
    this.llPersonalHomeContentZf = llPersonalHomeContentZf;
    this.sdvPersonalHomeContentFm = sdvPersonalHomeContentFm;
    this.tvPersonalHomeContentContent = tvPersonalHomeContentContent;
    this.tvPersonalHomeContentDz = tvPersonalHomeContentDz;
    this.tvPersonalHomeContentPl = tvPersonalHomeContentPl;
    this.tvPersonalHomeContentSc = tvPersonalHomeContentSc;
    this.tvPersonalHomeContentTime = tvPersonalHomeContentTime;
    this.tvPersonalHomeContentTitle = tvPersonalHomeContentTitle;
    this.tvPersonalHomeContentZf = tvPersonalHomeContentZf;
  }

  /**
   * Returns the top view of the bound tree, which is the same object as llPersonalHomeContent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalHomeScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalHomeScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false and the root is attached by hand below. This way
    // parent still supplies layout parameters for the root, and bind receives the inflated item
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_personal_home_script, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws because a child is missing, the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemPersonalHomeScriptBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // This is a labelled block. Each failed lookup breaks out with id still holding the id that
    // failed, and only a full pass reaches the return inside the block. For example, if both
    // tv_personal_home_content_dz and tv_personal_home_content_time are absent, the message names
    // the dz id, because it is tried first.
    missingId: {
      id = R.id.iv_personal_home_content_dz;
      // findChildViewById is generic, so this assignment casts the found view. A view of a
      // different class under this id throws a ClassCastException rather than giving null.
      ImageView ivPersonalHomeContentDz = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalHomeContentDz == null) {
        break missingId;
      }

      id = R.id.iv_personal_home_content_fm_hd;
      ImageView ivPersonalHomeContentFmHd = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalHomeContentFmHd == null) {
        break missingId;
      }

      id = R.id.iv_personal_home_content_sc;
      ImageView ivPersonalHomeContentSc = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalHomeContentSc == null) {
        break missingId;
      }

      id = R.id.ll_home_paly_list_add;
      LinearLayout llHomePalyListAdd = ViewBindings.findChildViewById(rootView, id);
      if (llHomePalyListAdd == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so id is not changed. A root that is not a
      // LinearLayout throws a ClassCastException at this point, after the four lookups above have
      // already passed.
      LinearLayout llPersonalHomeContent = (LinearLayout) rootView;

      id = R.id.ll_personal_home_content_dz;
      LinearLayout llPersonalHomeContentDz = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalHomeContentDz == null) {
        break missingId;
      }

      id = R.id.ll_personal_home_content_pl;
      LinearLayout llPersonalHomeContentPl = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalHomeContentPl == null) {
        break missingId;
      }

      id = R.id.ll_personal_home_content_sc;
      LinearLayout llPersonalHomeContentSc = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalHomeContentSc == null) {
        break missingId;
      }

      id = R.id.ll_personal_home_content_zf;
      LinearLayout llPersonalHomeContentZf = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalHomeContentZf == null) {
        break missingId;
      }

      id = R.id.sdv_personal_home_content_fm;
      SimpleDraweeView sdvPersonalHomeContentFm = ViewBindings.findChildViewById(rootView, id);
      if (sdvPersonalHomeContentFm == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_content;
      HomeFollowTextView tvPersonalHomeContentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentContent == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_dz;
      TextView tvPersonalHomeContentDz = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentDz == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_pl;
      TextView tvPersonalHomeContentPl = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentPl == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_sc;
      TextView tvPersonalHomeContentSc = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentSc == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_time;
      TextView tvPersonalHomeContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentTime == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_title;
      TextView tvPersonalHomeContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_home_content_zf;
      TextView tvPersonalHomeContentZf = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHomeContentZf == null) {
        break missingId;
      }

      // This return is reached only when all sixteen lookups found a view. The root is cast again
      // for the rootView argument.
      return new ItemPersonalHomeScriptBinding((LinearLayout) rootView, ivPersonalHomeContentDz,
          ivPersonalHomeContentFmHd, ivPersonalHomeContentSc, llHomePalyListAdd,
          llPersonalHomeContent, llPersonalHomeContentDz, llPersonalHomeContentPl,
          llPersonalHomeContentSc, llPersonalHomeContentZf, sdvPersonalHomeContentFm,
          tvPersonalHomeContentContent, tvPersonalHomeContentDz, tvPersonalHomeContentPl,
          tvPersonalHomeContentSc, tvPersonalHomeContentTime, tvPersonalHomeContentTitle,
          tvPersonalHomeContentZf);
    }
    // This line is reached only by a break, so id is always assigned here. getResourceName expands
    // id into its full package:type/entry name, so a failed tv_personal_home_content_title lookup
    // reports that entry under the app's id type.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the NullPointerException message, so the crash text says
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
