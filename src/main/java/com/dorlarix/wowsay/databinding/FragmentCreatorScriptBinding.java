/*
 * Binds the fragment_creator_script layout, whose root is a LinearLayout, to eight required child
 * views: a CheckBox, five LinearLayouts, a SlideRecyclerView and a TextView. inflate produces the
 * tree, and bind resolves every child by id, in the order the fields are declared, before calling
 * the private constructor. If any child is absent, bind ends with a NullPointerException naming
 * the first such id, so a returned holder never has a null field. Unlike the dialog holders, none
 * of the fields here is the root itself.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentCreatorScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCreatorScriptXzqAll;

  @NonNull
  public final LinearLayout llCreatorScriptBatch;

  @NonNull
  public final LinearLayout llCreatorScriptBatchDel;

  @NonNull
  public final LinearLayout llCreatorScriptBatchSet;

  @NonNull
  public final LinearLayout llCreatorScriptXzqAll;

  @NonNull
  public final LinearLayout llCreatorScriptXzqTool;

  /**
   * The field is typed as SlideRecyclerView, so if the view under this id in the layout is not a
   * SlideRecyclerView, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView srvReleaseScript;

  @NonNull
  public final TextView tvCreatorScriptXzqOk;

  private FragmentCreatorScriptBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCreatorScriptXzqAll, @NonNull LinearLayout llCreatorScriptBatch,
      @NonNull LinearLayout llCreatorScriptBatchDel, @NonNull LinearLayout llCreatorScriptBatchSet,
      @NonNull LinearLayout llCreatorScriptXzqAll, @NonNull LinearLayout llCreatorScriptXzqTool,
      @NonNull SlideRecyclerView srvReleaseScript, @NonNull TextView tvCreatorScriptXzqOk) {
    this.rootView = rootView;
    this.cbCreatorScriptXzqAll = cbCreatorScriptXzqAll;
    this.llCreatorScriptBatch = llCreatorScriptBatch;
    this.llCreatorScriptBatchDel = llCreatorScriptBatchDel;
    this.llCreatorScriptBatchSet = llCreatorScriptBatchSet;
    this.llCreatorScriptXzqAll = llCreatorScriptXzqAll;
    this.llCreatorScriptXzqTool = llCreatorScriptXzqTool;
    this.srvReleaseScript = srvReleaseScript;
    this.tvCreatorScriptXzqOk = tvCreatorScriptXzqOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatorScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatorScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true, it is added to parent
    // afterwards, so parent is required in that case.
    View root = inflater.inflate(R.layout.fragment_creator_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatorScriptBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Eight lookups follow, each setting id first. For example, if the first five are found and
    // ll_creator_script_xzq_tool is missing, the block exits at the sixth with id set to
    // R.id.ll_creator_script_xzq_tool, and the last two are never searched.
    missingId: {
      id = R.id.cb_creator_script_xzq_all;
      CheckBox cbCreatorScriptXzqAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorScriptXzqAll == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_batch;
      LinearLayout llCreatorScriptBatch = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBatch == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_batch_del;
      LinearLayout llCreatorScriptBatchDel = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBatchDel == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_batch_set;
      LinearLayout llCreatorScriptBatchSet = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBatchSet == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_xzq_all;
      LinearLayout llCreatorScriptXzqAll = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptXzqAll == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_xzq_tool;
      LinearLayout llCreatorScriptXzqTool = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptXzqTool == null) {
        break missingId;
      }

      id = R.id.srv_release_script;
      SlideRecyclerView srvReleaseScript = ViewBindings.findChildViewById(rootView, id);
      if (srvReleaseScript == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_xzq_ok;
      TextView tvCreatorScriptXzqOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptXzqOk == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type, even after all children were found.
      return new FragmentCreatorScriptBinding((LinearLayout) rootView, cbCreatorScriptXzqAll,
          llCreatorScriptBatch, llCreatorScriptBatchDel, llCreatorScriptBatchSet,
          llCreatorScriptXzqAll, llCreatorScriptXzqTool, srvReleaseScript, tvCreatorScriptXzqOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the package:type/entry string from getResourceName, for
    // example ending in id/tv_creator_script_xzq_ok when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
