/*
 * Binds the activity_message_details layout, whose LinearLayout root carries twelve required child
 * views: an EditText, four ImageViews, three LinearLayouts, two RecyclerViews, a Fresco
 * SimpleDraweeView and a TextView. Callers read the views through public final fields after
 * calling inflate or bind; nothing here sets adapters, text or listeners. bind is the only path to
 * the private constructor. It walks the twelve ids in the same order the constructor takes them
 * and stops at the first one it cannot find. The fields are final and set once, so a binding stays
 * tied to the tree it was built from, and inflating again yields a new tree and a new binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ActivityMessageDetailsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMessageDetailsToolContent;

  @NonNull
  public final ImageView ivMessageDetailsCaidanImg;

  @NonNull
  public final ImageView ivMessageDetailsToolEmoji;

  @NonNull
  public final ImageView ivMessageDetailsToolSend;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMessageDetailsCaidan;

  @NonNull
  public final LinearLayout llMessageDetailsLh;

  @NonNull
  public final LinearLayout llMessageDetailsTool;

  @NonNull
  public final RecyclerView rvMessageDetails;

  @NonNull
  public final RecyclerView rvMessageDetailsEmoji;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsHyImg;

  @NonNull
  public final TextView tvMessageDetailsHyName;

  private ActivityMessageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMessageDetailsToolContent,
      @NonNull ImageView ivMessageDetailsCaidanImg, @NonNull ImageView ivMessageDetailsToolEmoji,
      @NonNull ImageView ivMessageDetailsToolSend, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMessageDetailsCaidan, @NonNull LinearLayout llMessageDetailsLh,
      @NonNull LinearLayout llMessageDetailsTool, @NonNull RecyclerView rvMessageDetails,
      @NonNull RecyclerView rvMessageDetailsEmoji, @NonNull SimpleDraweeView sdvMessageDetailsHyImg,
      @NonNull TextView tvMessageDetailsHyName) {
    this.rootView = rootView;
    this.etMessageDetailsToolContent = etMessageDetailsToolContent;
    this.ivMessageDetailsCaidanImg = ivMessageDetailsCaidanImg;
    this.ivMessageDetailsToolEmoji = ivMessageDetailsToolEmoji;
    this.ivMessageDetailsToolSend = ivMessageDetailsToolSend;
    this.ivTitleReturn = ivTitleReturn;
    this.llMessageDetailsCaidan = llMessageDetailsCaidan;
    this.llMessageDetailsLh = llMessageDetailsLh;
    this.llMessageDetailsTool = llMessageDetailsTool;
    this.rvMessageDetails = rvMessageDetails;
    this.rvMessageDetailsEmoji = rvMessageDetailsEmoji;
    this.sdvMessageDetailsHyImg = sdvMessageDetailsHyImg;
    this.tvMessageDetailsHyName = tvMessageDetailsHyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, so bind receives the
    // right view. parent is still used for the root's layout params. The addView below does the
    // attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups only decides which id is reported. For example, if both
      // ll_message_details_tool and tv_message_details_hy_name are absent, the error names
      // ll_message_details_tool, the earlier one.
      id = R.id.et_message_details_tool_content;
      EditText etMessageDetailsToolContent = ViewBindings.findChildViewById(rootView, id);
      if (etMessageDetailsToolContent == null) {
        break missingId;
      }

      id = R.id.iv_message_details_caidan_img;
      ImageView ivMessageDetailsCaidanImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDetailsCaidanImg == null) {
        break missingId;
      }

      id = R.id.iv_message_details_tool_emoji;
      ImageView ivMessageDetailsToolEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDetailsToolEmoji == null) {
        break missingId;
      }

      id = R.id.iv_message_details_tool_send;
      ImageView ivMessageDetailsToolSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDetailsToolSend == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_message_details_caidan;
      LinearLayout llMessageDetailsCaidan = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsCaidan == null) {
        break missingId;
      }

      id = R.id.ll_message_details_lh;
      LinearLayout llMessageDetailsLh = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsLh == null) {
        break missingId;
      }

      id = R.id.ll_message_details_tool;
      LinearLayout llMessageDetailsTool = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsTool == null) {
        break missingId;
      }

      id = R.id.rv_message_details;
      RecyclerView rvMessageDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageDetails == null) {
        break missingId;
      }

      id = R.id.rv_message_details_emoji;
      RecyclerView rvMessageDetailsEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageDetailsEmoji == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_hy_img;
      // SimpleDraweeView is looked up like any other view; a view with this id of another class
      // would fail the generic cast with ClassCastException rather than break out as missing.
      SimpleDraweeView sdvMessageDetailsHyImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsHyImg == null) {
        break missingId;
      }

      id = R.id.tv_message_details_hy_name;
      TextView tvMessageDetailsHyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsHyName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMessageDetailsBinding((LinearLayout) rootView, etMessageDetailsToolContent,
          ivMessageDetailsCaidanImg, ivMessageDetailsToolEmoji, ivMessageDetailsToolSend,
          ivTitleReturn, llMessageDetailsCaidan, llMessageDetailsLh, llMessageDetailsTool,
          rvMessageDetails, rvMessageDetailsEmoji, sdvMessageDetailsHyImg, tvMessageDetailsHyName);
    }
    // id still holds the id that failed, and getResourceName turns it into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
