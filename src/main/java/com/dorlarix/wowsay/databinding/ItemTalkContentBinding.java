/*
 * Holds direct references to the fifteen child views of the item_talk_content layout and to its
 * LinearLayout root, so callers can reach them without repeated lookups. Both inflate overloads
 * build the layout and pass the root to bind. bind finds each child by id in a fixed order and
 * builds the instance only when every lookup succeeds. Every field is final and is set once by the
 * private constructor, so an instance can only come from inflate or bind. If the layout lacks any
 * required id, bind throws instead of returning a partial binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemTalkContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private so that callers reach it only through getRoot,
   * which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTalkContentAi;

  @NonNull
  public final LinearLayout llTalkContentB;

  @NonNull
  public final LinearLayout llTalkContentStop;

  @NonNull
  public final RelativeLayout rlTalkContentA;

  @NonNull
  public final RelativeLayout rlTalkContentC;

  @NonNull
  public final RelativeLayout rlTalkContentImgC;

  @NonNull
  public final SimpleDraweeView sdvTalkContentImg;

  @NonNull
  public final SimpleDraweeView sdvTalkContentImgB;

  @NonNull
  public final SimpleDraweeView sdvTalkContentImgC;

  @NonNull
  public final SimpleDraweeView sdvTalkContentQxImg;

  @NonNull
  public final SimpleDraweeView sdvTalkContentQxImgC;

  @NonNull
  public final TextView tvTalkContentStopContent;

  @NonNull
  public final TextView tvTalkContentText;

  @NonNull
  public final TextView tvTalkContentTextB;

  @NonNull
  public final TextView tvTalkContentTextC;

  /**
   * Private, so every instance passes through bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemTalkContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTalkContentAi,
      @NonNull LinearLayout llTalkContentB, @NonNull LinearLayout llTalkContentStop,
      @NonNull RelativeLayout rlTalkContentA, @NonNull RelativeLayout rlTalkContentC,
      @NonNull RelativeLayout rlTalkContentImgC, @NonNull SimpleDraweeView sdvTalkContentImg,
      @NonNull SimpleDraweeView sdvTalkContentImgB, @NonNull SimpleDraweeView sdvTalkContentImgC,
      @NonNull SimpleDraweeView sdvTalkContentQxImg, @NonNull SimpleDraweeView sdvTalkContentQxImgC,
      @NonNull TextView tvTalkContentStopContent, @NonNull TextView tvTalkContentText,
      @NonNull TextView tvTalkContentTextB, @NonNull TextView tvTalkContentTextC) {
    this.rootView = rootView;
    this.ivTalkContentAi = ivTalkContentAi;
    this.llTalkContentB = llTalkContentB;
    this.llTalkContentStop = llTalkContentStop;
    this.rlTalkContentA = rlTalkContentA;
    this.rlTalkContentC = rlTalkContentC;
    this.rlTalkContentImgC = rlTalkContentImgC;
    this.sdvTalkContentImg = sdvTalkContentImg;
    this.sdvTalkContentImgB = sdvTalkContentImgB;
    this.sdvTalkContentImgC = sdvTalkContentImgC;
    this.sdvTalkContentQxImg = sdvTalkContentQxImg;
    this.sdvTalkContentQxImgC = sdvTalkContentQxImgC;
    this.tvTalkContentStopContent = tvTalkContentStopContent;
    this.tvTalkContentText = tvTalkContentText;
    this.tvTalkContentTextB = tvTalkContentTextB;
    this.tvTalkContentTextC = tvTalkContentTextC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent, so layout
   * attributes on the root element are not resolved against any container, and nothing is
   * attached.
   */
  @NonNull
  public static ItemTalkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters for
    // that parent, while attaching is left to the explicit addView below. A true attachToParent
    // therefore needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_talk_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup fails, the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTalkContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, which lands on the
    // error code below with id still holding the id that was just searched.
    missingId: {
      // Lookups stop at the first null, so only the first missing view in this sequence is
      // reported. Example: if sdv_talk_content_img_b and tv_talk_content_text_c are both absent,
      // the first seven lookups succeed, the eighth breaks, and only sdv_talk_content_img_b is
      // named. A view that has the id but is of another class fails with ClassCastException at the
      // assignment, not with the missing-view error.
      id = R.id.iv_talk_content_ai;
      ImageView ivTalkContentAi = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkContentAi == null) {
        break missingId;
      }

      id = R.id.ll_talk_content_b;
      LinearLayout llTalkContentB = ViewBindings.findChildViewById(rootView, id);
      if (llTalkContentB == null) {
        break missingId;
      }

      id = R.id.ll_talk_content_stop;
      LinearLayout llTalkContentStop = ViewBindings.findChildViewById(rootView, id);
      if (llTalkContentStop == null) {
        break missingId;
      }

      id = R.id.rl_talk_content_a;
      RelativeLayout rlTalkContentA = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkContentA == null) {
        break missingId;
      }

      id = R.id.rl_talk_content_c;
      RelativeLayout rlTalkContentC = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkContentC == null) {
        break missingId;
      }

      id = R.id.rl_talk_content_img_c;
      RelativeLayout rlTalkContentImgC = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkContentImgC == null) {
        break missingId;
      }

      id = R.id.sdv_talk_content_img;
      SimpleDraweeView sdvTalkContentImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkContentImg == null) {
        break missingId;
      }

      id = R.id.sdv_talk_content_img_b;
      SimpleDraweeView sdvTalkContentImgB = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkContentImgB == null) {
        break missingId;
      }

      id = R.id.sdv_talk_content_img_c;
      SimpleDraweeView sdvTalkContentImgC = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkContentImgC == null) {
        break missingId;
      }

      id = R.id.sdv_talk_content_qx_img;
      SimpleDraweeView sdvTalkContentQxImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkContentQxImg == null) {
        break missingId;
      }

      id = R.id.sdv_talk_content_qx_img_c;
      SimpleDraweeView sdvTalkContentQxImgC = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkContentQxImgC == null) {
        break missingId;
      }

      id = R.id.tv_talk_content_stop_content;
      TextView tvTalkContentStopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkContentStopContent == null) {
        break missingId;
      }

      id = R.id.tv_talk_content_text;
      TextView tvTalkContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkContentText == null) {
        break missingId;
      }

      id = R.id.tv_talk_content_text_b;
      TextView tvTalkContentTextB = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkContentTextB == null) {
        break missingId;
      }

      id = R.id.tv_talk_content_text_c;
      TextView tvTalkContentTextC = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkContentTextC == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. A root of any other type fails here
      // with ClassCastException, after all fifteen lookups have passed.
      return new ItemTalkContentBinding((LinearLayout) rootView, ivTalkContentAi, llTalkContentB,
          llTalkContentStop, rlTalkContentA, rlTalkContentC, rlTalkContentImgC, sdvTalkContentImg,
          sdvTalkContentImgB, sdvTalkContentImgC, sdvTalkContentQxImg, sdvTalkContentQxImgC,
          tvTalkContentStopContent, tvTalkContentText, tvTalkContentTextB, tvTalkContentTextC);
    }
    // getResourceName turns the numeric id into a package:id/entry name, for example
    // <package>:id/sdv_talk_content_img_b, which is appended to the message. The
    // NullPointerException is not caught here, so it reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
