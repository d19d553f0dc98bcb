/*
 * Binds the activity_main layout to typed view references. inflate builds the view tree, and bind
 * finds eighteen views in it by ID and passes them, with the root, to a private constructor. The
 * views come in four sets named home, me, message and talk, each with an Ok ImageView, a No
 * ImageView, a Zi TextView and a RelativeLayout, plus a FrameLayout container and a release
 * ImageView. All references are final and set once, so a binding always matches the tree it was
 * built from. If the tree lacks any of these views, bind throws rather than returning a partial
 * binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view the layout was inflated into, or the one passed to bind. getRoot returns it, and bind
   * casts it to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final ImageView ivMainRelease;

  @NonNull
  public final ImageView mainButtonHomeNo;

  @NonNull
  public final ImageView mainButtonHomeOk;

  @NonNull
  public final TextView mainButtonHomeZi;

  @NonNull
  public final ImageView mainButtonMeNo;

  @NonNull
  public final ImageView mainButtonMeOk;

  @NonNull
  public final TextView mainButtonMeZi;

  @NonNull
  public final ImageView mainButtonMessageNo;

  @NonNull
  public final ImageView mainButtonMessageOk;

  @NonNull
  public final TextView mainButtonMessageZi;

  @NonNull
  public final ImageView mainButtonTalkNo;

  @NonNull
  public final ImageView mainButtonTalkOk;

  @NonNull
  public final TextView mainButtonTalkZi;

  @NonNull
  public final RelativeLayout rlMainHome;

  @NonNull
  public final RelativeLayout rlMainMe;

  @NonNull
  public final RelativeLayout rlMainMessage;

  @NonNull
  public final RelativeLayout rlMainTalk;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMainContainer,
      @NonNull ImageView ivMainRelease, @NonNull ImageView mainButtonHomeNo,
      @NonNull ImageView mainButtonHomeOk, @NonNull TextView mainButtonHomeZi,
      @NonNull ImageView mainButtonMeNo, @NonNull ImageView mainButtonMeOk,
      @NonNull TextView mainButtonMeZi, @NonNull ImageView mainButtonMessageNo,
      @NonNull ImageView mainButtonMessageOk, @NonNull TextView mainButtonMessageZi,
      @NonNull ImageView mainButtonTalkNo, @NonNull ImageView mainButtonTalkOk,
      @NonNull TextView mainButtonTalkZi, @NonNull RelativeLayout rlMainHome,
      @NonNull RelativeLayout rlMainMe, @NonNull RelativeLayout rlMainMessage,
      @NonNull RelativeLayout rlMainTalk) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.ivMainRelease = ivMainRelease;
    this.mainButtonHomeNo = mainButtonHomeNo;
    this.mainButtonHomeOk = mainButtonHomeOk;
    this.mainButtonHomeZi = mainButtonHomeZi;
    this.mainButtonMeNo = mainButtonMeNo;
    this.mainButtonMeOk = mainButtonMeOk;
    this.mainButtonMeZi = mainButtonMeZi;
    this.mainButtonMessageNo = mainButtonMessageNo;
    this.mainButtonMessageOk = mainButtonMessageOk;
    this.mainButtonMessageZi = mainButtonMessageZi;
    this.mainButtonTalkNo = mainButtonTalkNo;
    this.mainButtonTalkOk = mainButtonTalkOk;
    this.mainButtonTalkZi = mainButtonTalkZi;
    this.rlMainHome = rlMainHome;
    this.rlMainMe = rlMainMe;
    this.rlMainMessage = rlMainMessage;
    this.rlMainTalk = rlMainTalk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no layout parameters from a container,
    // and the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent is passed only so the root's layout
    // parameters are built for that parent, and attaching is done by addView below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout missing an expected ID fails here even after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is assigned before each lookup so that, after a break, it
    // names the first view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the throw below, while success
    // returns from inside it.
    missingId: {
      id = R.id.fl_main_container;
      // Returns null when no view below rootView carries the ID. The result is cast to the
      // declared type, so a view of another type under that ID would throw ClassCastException.
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.iv_main_release;
      ImageView ivMainRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivMainRelease == null) {
        break missingId;
      }

      id = R.id.main_button_home_no;
      ImageView mainButtonHomeNo = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonHomeNo == null) {
        break missingId;
      }

      id = R.id.main_button_home_ok;
      ImageView mainButtonHomeOk = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonHomeOk == null) {
        break missingId;
      }

      id = R.id.main_button_home_zi;
      TextView mainButtonHomeZi = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonHomeZi == null) {
        break missingId;
      }

      id = R.id.main_button_me_no;
      ImageView mainButtonMeNo = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMeNo == null) {
        break missingId;
      }

      id = R.id.main_button_me_ok;
      ImageView mainButtonMeOk = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMeOk == null) {
        break missingId;
      }

      id = R.id.main_button_me_zi;
      TextView mainButtonMeZi = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMeZi == null) {
        break missingId;
      }

      id = R.id.main_button_message_no;
      ImageView mainButtonMessageNo = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMessageNo == null) {
        break missingId;
      }

      id = R.id.main_button_message_ok;
      ImageView mainButtonMessageOk = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMessageOk == null) {
        break missingId;
      }

      id = R.id.main_button_message_zi;
      TextView mainButtonMessageZi = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMessageZi == null) {
        break missingId;
      }

      id = R.id.main_button_talk_no;
      ImageView mainButtonTalkNo = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonTalkNo == null) {
        break missingId;
      }

      id = R.id.main_button_talk_ok;
      ImageView mainButtonTalkOk = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonTalkOk == null) {
        break missingId;
      }

      id = R.id.main_button_talk_zi;
      TextView mainButtonTalkZi = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonTalkZi == null) {
        break missingId;
      }

      id = R.id.rl_main_home;
      RelativeLayout rlMainHome = ViewBindings.findChildViewById(rootView, id);
      if (rlMainHome == null) {
        break missingId;
      }

      id = R.id.rl_main_me;
      RelativeLayout rlMainMe = ViewBindings.findChildViewById(rootView, id);
      if (rlMainMe == null) {
        break missingId;
      }

      id = R.id.rl_main_message;
      RelativeLayout rlMainMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMainMessage == null) {
        break missingId;
      }

      id = R.id.rl_main_talk;
      RelativeLayout rlMainTalk = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTalk == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast needs the layout's root to be a
      // LinearLayout; otherwise a ClassCastException is thrown here.
      return new ActivityMainBinding((LinearLayout) rootView, flMainContainer, ivMainRelease,
          mainButtonHomeNo, mainButtonHomeOk, mainButtonHomeZi, mainButtonMeNo, mainButtonMeOk,
          mainButtonMeZi, mainButtonMessageNo, mainButtonMessageOk, mainButtonMessageZi,
          mainButtonTalkNo, mainButtonTalkOk, mainButtonTalkZi, rlMainHome, rlMainMe, rlMainMessage,
          rlMainTalk);
    }
    // Reached only through a break. The message carries the full resource name, such as
    // "com.dorlarix.wowsay:id/rl_main_talk", to show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. If rl_main_home is absent, rl_main_me and the later
    // IDs are never looked up, so a layout lacking several views reveals them one ID at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
